/*
 * Hosts the traffic-info home screen: a ViewPager of feature fragments kept in step with a bottom
 * navigation bar, plus start-up housekeeping. On creation it starts one location feed whose fixes
 * are passed to fragment listeners. It refreshes the bus-route table at most once per calendar day
 * and brings push-topic and channel subscriptions in line with stored settings. It also requests
 * the app version and a light-data list. Tab selections move the pager and record the current tab
 * for analytics, and swipes check the matching menu item.
 */
package tms.tw.governmentcase.taipeitranwell.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseFragment;
import com.draranix.base.base.BaseGetLocationActivity;
import com.draranix.base.util.LocationUtil;
import com.draranix.base.util.PermissionUtil;
import com.draranix.base.util.ProfileStorageUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.TrafficFuncViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.guide.MainTPInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.SettingsActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.util.SetChannelDialogUtil;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.ga.FirebaseAnalyticsMgr;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDownload;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.util.AnalysisUtil;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;
import com.draranix.lite.util.DateUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ProgressDialogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;

/**
 * Fragments reach this activity for the shared location, map registration and page changes. It
 * also receives permission results, which it forwards to every pager fragment.
 */
public class TrafficInfoMainActivity extends BaseGetLocationActivity implements PermissionUtil.PermissionResultCallback {

    // 主服務入口
    private static final int MAIN = 0;
    // 公車動態
    private static final int BUS_DYNAMIC = 1;
    // ubike
    private static final int UBIKE = 2;
    //其它
    private static final int OTHER_TRAFFIC = 3;
    // 活動識別碼 - 設定
    public static final int RESULT_FROM_SETTING = 1011;
    /**
     * Created in doOnCreate; sendGA uses it, so sendGA must not run before doOnCreate.
     */
    private FirebaseAnalyticsMgr mFbAMgr;
    // BottomNavigationView
    @BindView(R.id.bus_info_bottom_navigation)
    public BottomNavigationView mBottomNavigationView;

    @BindView(R.id.trafficFun_viewpager)
    public ViewPager mTrafficFunViewPager;

    /**
     * Holds one of MAIN, BUS_DYNAMIC, UBIKE or OTHER_TRAFFIC and picks the analytics screen name
     * in sendGA. It is set from the selected navigation item, not from the pager position.
     */
    private int mSelectedItem = MAIN;

    private boolean doubleBackToExitPressedOnce;
    /**
     * Shared location source; its callback stores the latest fix and forwards it to every
     * registered listener.
     */
    public LocationUtil mMyLu;

    /**
     * A set, so adding the same listener twice still delivers each fix to it once. It is emptied
     * in onStop, so fragments have to register again after the activity restarts.
     */
    private HashSet<LocationListener> mLocationListener = new HashSet<>();
    /**
     * Stays null until the first non-null fix arrives; a later null fix leaves the previous value
     * in place.
     */
    private LatLng mNowLatLng;

    private AppDatabase appDatabase;

    private ProgressDialog progressDialog;
    /**
     * Queue of district channel ids still to subscribe. subDistChannel takes ids from the front
     * until the queue is empty.
     */
    private List<String> addDistIdList = new ArrayList<>();

    /**
     * Progress dialog shown while the district channel chain runs. It is dismissed when the chain
     * ends or a request fails.
     */
    private AlertDialog dialog;

    /**
     * Gets every location callback, including null locations, which are forwarded unchanged.
     */
    public interface LocationListener {
        void onLocationUpdated(Location loc);
    }

    public void clickMyLocation() {
        gotoCurLocation(-1);
    }

    // Move Camera to Taipei City
    public void gotoDefaultLocation() {
        gotoLocation(LocationUtil.TAIPEI_CITY_GOV, 16f);
    }

    public void assignMap(GoogleMap gMap) {
        // Adds the map to the inherited mGMap collection.
        mGMap.add(gMap);
    }

    public void addLocationListener(LocationListener listener) {
        // Registration lasts only until the next onStop, which clears all listeners.
        mLocationListener.add(listener);
    }

    public LatLng getLocation() {
        // May return null before the first fix or when no fix has arrived yet.
        return mNowLatLng;
    }

    public boolean checkNetwork() {
        return checkNetworkEnabled(true);
    }

    @Override
    public void doOnCreate() {
        // Publishes this instance through a static field so other screens can reach it.
        StartApplication.mTrafficInfoMainActivity = this;
        // Firebase Analytics
        mFbAMgr = FirebaseAnalyticsMgr.init(this);
        // Location update for entire fragment
        mMyLu = new LocationUtil(this, new LocationUtil.LocationCallback() {
            @Override
            public void onLocationUpdated(Location loc) {
                // Only non-null fixes update mNowLatLng, but listeners below are called in both
                // cases.
                if (loc != null)
                    mNowLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());

                if (!mLocationListener.isEmpty())
                    for (LocationListener listener : mLocationListener)
                        listener.onLocationUpdated(loc);
            }
        });
        // Hands the location source to the base class, which owns starting it; onStop stops it
        // here.
        setLocationUtil(mMyLu);
        appDatabase = AppDatabase.getInstance(this);

        //Progress
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.data_ready));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // The download record is keyed by today's date as yyyyMMdd. A record dated today means
        // routes were already fetched, so the request is skipped. On the first launch of a new day
        // no record matches and the full route list is fetched again.
        BusStopDownload busStopDownload = appDatabase.BusStopDownloadDao().queryByTime(DateUtil.dateToString(new Date(), "yyyyMMdd"));
        if (busStopDownload == null) {
            //取得公車所有路線
            reqAllBusRoute();
        } else {
            LogUtil.d("AllBusRoute", "今天已經下載過路線");
        }

        // Must run before the subscription code because setUpDrawer and the pager listeners rely
        // on the bound views.
        initView();
        // 取消訂閱所有訊息
        FirebaseMessaging.getInstance().unsubscribeFromTopic("MASTER_NOTIFY");
        // 上版推播訂閱狀況
        String preUseVer = ProfileStorageUtil.getInstance().getVersionName();

        // The stored message setting decides whether the topic and channel "2" are switched on (1)
        // or off (any other value).
        int msgSettingStatus = appDatabase.SystemSettingDao().queryMsgSetting();
        // 訂閱重要訊息
        if (msgSettingStatus == 1) {
            FirebaseMessaging.getInstance().subscribeToTopic("MASTER_NOTIFY");
            // 訂閱訊息
            setChannelToFTIT("2", true);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("MASTER_NOTIFY");
            if (!TextUtils.isEmpty(preUseVer))
                setChannelToFTIT("2", false);
        }

        //記錄 App 進場 版本
        ProfileStorageUtil.getInstance().setVersionName("10.3.12");
        // Created here, before the district dialog can finish, because subDistChannel and the
        // channel callbacks show and dismiss this dialog.
        dialog = new ProgressDialogUtil(this).newProgressDialogType(1, true, null, null);

        //設定 即時 路況訊息 推播
        if (ProfileStorageUtil.getInstance().getAskSettingNotiDistFlag()) {
            // The flag is cleared before the dialog is shown, so the district question is asked at
            // most once even if the user dismisses it.
            ProfileStorageUtil.getInstance().setAskSettingNotiDistFlag(false);
            SetChannelDialogUtil dialogUtil = new SetChannelDialogUtil();
            dialogUtil.setOnItemClickListener(addDistIdList -> {
                Gson gson = new Gson();
                // The full selection is saved as JSON before the list is used as the subscription
                // queue. The saved copy keeps every id even though subDistChannel removes items
                // from the list.
                ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_SETTING_NOTI_DIST_JSON, gson.toJson(addDistIdList));
                LogUtil.i("DistIdList", "addDistIdList:" + gson.toJson(addDistIdList));
                // The listener's own list object becomes the queue, so subDistChannel removes
                // items from that same list.
                this.addDistIdList = addDistIdList;
                subDistChannel();
            });
            dialogUtil.show(getSupportFragmentManager(), "SetChannelDialogUtil");
        }

        String homePage = ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE);
        // Any stored home page other than "TrafficMain", including an empty one, triggers the
        // prompt. Only confirming stores it, so cancelling shows the prompt again on the next
        // creation.
        if (!homePage.equals("TrafficMain")) {
            new android.app.AlertDialog.Builder(this)
                    .setMessage("是否設定為首頁?")
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");
                    })
                    .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {

                    })
                    .show();
        }

        // 檢查 app 更新
        getAppUpdateInfo();

        // Fetches the light-data list and stores the raw response under "lightRouteList". A
        // connection error stores an empty string, so later readers see an empty value instead of
        // stale data.
        ApiRequest.connectionApi(TrafficInfoMainActivity.this, ApiList.GET_LIGHT_DATA_LIST, null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int httpStatus, String requestResult) {
                try {
                    ProfileStorageUtil.getInstance().setSharedPreferencesData("lightRouteList", requestResult);
                } catch (Exception e) {
                    ProfileStorageUtil.getInstance().setSharedPreferencesData("lightRouteList", "");
                }
            }

            @Override
            public void onConnectionError(int httpStatus, String requestResult) {
                LogUtil.i("myTag", requestResult);
                ProfileStorageUtil.getInstance().setSharedPreferencesData("lightRouteList", "");
            }
        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }


    /**
     * Each call sends one subscribe request for the head of the queue and removes it. The
     * request's callback calls this again until the queue is empty. Example: [A, B] sends A and
     * leaves [B]; the callback sends B and leaves []; the next callback dismisses the dialog.
     */
    private void subDistChannel() {
        dialog.show();
        if (!addDistIdList.isEmpty()) {
            setChannelToFTIT(addDistIdList.get(0), true);
            addDistIdList.remove(0);
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_traffic_info_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Firebase Analytics
        sendGA();
        // The guide screen opens on the first resume only. The flag is written after starting it,
        // so later resumes skip it.
        if (TextUtils.isEmpty(ProfileStorageUtil.getInstance().getSharedPreferencesData("guide_show_flag"))) {
            startActivity(MainTPInfoActivity.class);
            ProfileStorageUtil.getInstance().setSharedPreferencesData("guide_show_flag", "true");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing here means fragments must call addLocationListener again after the activity
        // returns from the background.
        mLocationListener.clear();
        mMyLu.stopUpdate();
    }

    /**
     * Clears everything super stored, so a recreated activity receives an empty bundle and
     * rebuilds its state from scratch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so it removes what super saved rather than being overwritten by it.
        outState.clear();
    }

    /**
     * Called on every bottom-navigation selection. A failed request or any exception is ignored,
     * and the outcome of the review flow is not used.
     */
    public void checkAppReview() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            try {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(vTask -> {

                    });
                }
            } catch (Exception ignored) {

            }
        });

    }

    /**
     * Only fine location is requested; the list from super is ignored.
     */
    @Override
    protected ArrayList<String> getRequiredPermissions() {
        super.getRequiredPermissions();
        ArrayList<String> perm = new ArrayList<>();
        perm.add(Manifest.permission.ACCESS_FINE_LOCATION);
        return perm;
    }

    private void initView() {
        // The adapter's page order must match getViewPagerIdx and the menu positions used in
        // onPageSelected.
        mTrafficFunViewPager.setAdapter(new TrafficFuncViewPagerAdapter(getSupportFragmentManager()));
        mTrafficFunViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // With Chinese, the menu keeps all four items and up to four pages on each side stay
        // loaded. Other languages keep two.
        if (StartApplication.local_language.equals("ZH")) {
            mTrafficFunViewPager.setOffscreenPageLimit(4);
        } else {
            mTrafficFunViewPager.setOffscreenPageLimit(2);
        }
        mBottomNavigationView.setOnItemSelectedListener(mOnItemSelectedListener);
        mBottomNavigationView.setItemIconTintList(null);
        // Selecting before the items are removed fires the selection listener. That listener calls
        // checkAppReview and sendGA during start-up.
        mBottomNavigationView.setSelectedItemId(R.id.navigation_near_by);
        // Removing these two items in other languages leaves two menu entries, near-by and main.
        // onPageSelected treats page indexes as menu positions, so they must match the pager
        // pages.
        if (!StartApplication.local_language.equals("ZH")) {
            mBottomNavigationView.getMenu().removeItem(R.id.navigation_rehabus);
        }
        if (!StartApplication.local_language.equals("ZH")) {
            mBottomNavigationView.getMenu().removeItem(R.id.navigation_taxi_designated_drive);
        }
        setUpDrawer();

    }

    private NavigationBarView.OnItemSelectedListener mOnItemSelectedListener
            = new NavigationBarView.OnItemSelectedListener() {

        // Maps a menu id to a pager page. Example: with Chinese, main gives 3; otherwise main
        // gives 1, the second page, because rehabus and taxi are removed from the menu. Unknown
        // ids and near-by fall back to 0.
        private int getViewPagerIdx(int itemId) {
            switch (itemId) {
                case R.id.navigation_rehabus:
                    return 1;
                case R.id.navigation_taxi_designated_drive:
                    return 2;
                case R.id.navigation_main:
                    if (StartApplication.local_language.equals("ZH")) {
                        return 3;
                    } else {
                        return 1;
                    }
            }
            return 0;
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem navItem) {

            // Requests the in-app review flow on each tab selection, before the page changes.
            checkAppReview();
            switch (navItem.getItemId()) {
                case R.id.navigation_main:
                case R.id.navigation_near_by:
                case R.id.navigation_rehabus:
                case R.id.navigation_taxi_designated_drive:
                    // 將要切換的 Fragment 由 ViewPager 代理操作
                    int idx = getViewPagerIdx(navItem.getItemId());
                    mTrafficFunViewPager.setCurrentItem(idx);
                    // 找出目前的選項
                    if (navItem.getItemId() == R.id.navigation_near_by) {
                        mSelectedItem = MAIN;
                    } else if (navItem.getItemId() == R.id.navigation_rehabus) {
                        mSelectedItem = BUS_DYNAMIC;
                    } else if (navItem.getItemId() == R.id.navigation_taxi_designated_drive) {
                        mSelectedItem = UBIKE;
                    } else if (navItem.getItemId() == R.id.navigation_main) {
                        mSelectedItem = OTHER_TRAFFIC;
                    }

                    sendGA();
                    break;

            }
            // Returning true for every item, even ones not in the switch, lets the bar show that
            // item as selected.
            return true;
        }
    };

    /**
     * ViewPager 的異動監聽器，目的是配合 ViewPager 目前畫面來異動 BottomNavigationView
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            //復康巴士頁面計次
            if (mBottomNavigationView.getMenu().getItem(i).getTitle().equals("復康巴士")) {
                AnalysisUtil.usageFrequency(mActivity, "RehaBus");
            }
            // Checking the item marks it selected without going through the selection listener, so
            // a swipe does not trigger the review request.
            mBottomNavigationView.getMenu().getItem(i).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void onBackPressed() {

        doubleBackToExitPressedOnce = true;
        // A confirmation dialog replaces the default back behaviour; the activity finishes only on
        // confirm.
        new android.app.AlertDialog.Builder(this)
                .setMessage(R.string.exit_app)
                .setPositiveButton(R.string.action_confirm, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        TrafficInfoMainActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.action_cancel, (dialogInterface, i) -> doubleBackToExitPressedOnce = false)
                .show();

        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When settings returns RESULT_OK, this screen is replaced by VIMainActivity, with an
        // extra marking where it came from, and this activity finishes. Any other result leaves
        // the screen as it is.
        if (requestCode == RESULT_FROM_SETTING) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, VIMainActivity.class);
                intent.putExtra("fromTMActivity", "true");
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    private void setStatusBarMask() {
    }

    private void setUpDrawer() {
    }

    //替換當前 ViewPager 【Fragment】
    public void changePage(int position) {
        // Null-checked because the pager may not be bound yet when another screen calls this.
        if (mTrafficFunViewPager != null) {
            mTrafficFunViewPager.setCurrentItem(position);
        }
    }

    private void sendGA() {
        // Logs the screen name matching the current tab. Values outside the four constants log
        // nothing.
        switch (mSelectedItem) {
            case MAIN:
                mFbAMgr.setScreen(this, getString(R.string.main_navigation));
                break;
            case BUS_DYNAMIC:
                mFbAMgr.setScreen(this, getString(R.string.main_bus_info));
                break;
            case UBIKE:
                mFbAMgr.setScreen(this, getString(R.string.main_bike_info));
                break;
            case OTHER_TRAFFIC:
                mFbAMgr.setScreen(this, getString(R.string.main_other_traffic_info));
                break;
        }
    }

    /**
     * Goes to the first page and marks the MAIN tab, then closes the favourites screen so the user
     * lands here. sendGA is not called, so no new screen name is logged.
     */
    public void goAddBusFav() {
        mTrafficFunViewPager.setCurrentItem(0);
        mSelectedItem = MAIN;
        finishFav();
    }

    private void finishFav() {
        // Any exception is swallowed, including when no favourites activity reference is held, and
        // the static reference is then not cleared.
        try {
            StartApplication.mMyFavMainActivity.finish();
            StartApplication.mMyFavMainActivity = null;
        } catch (Exception e) {

        }
    }

    /**
     * Replaces the whole route table with the server list in one transaction, then stores today's
     * download record. A later doOnCreate on the same day skips the request. An empty list, a
     * parse failure or a connection error falls back to checkRouteLocalData, and no record is
     * written, so the next launch tries again.
     */
    private void reqAllBusRoute() {
        ApiRequest.connectionApi(this, ApiList.GET_ALL_BUS_ROUTE, null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int httpStatus, String requestResult) {
                LogUtil.d("AllBusRoute", "requestResult = " + requestResult);
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                try {
                    // The routes are expected under a "result" array in a JSON object. A missing
                    // key or a non-object body throws and goes to the fallback.
                    JsonObject jsonObject = parser.parse(requestResult).getAsJsonObject();

                    List<BusTable> busTableList = gson.fromJson(jsonObject.getAsJsonArray("result")
                            , new TypeToken<List<BusTable>>() {
                            }.getType());
                    if (busTableList == null || busTableList.size() == 0) {
                        checkRouteLocalData();
                    } else {
                        // Written before the download record, so a failed insert leaves no record
                        // and the download is retried.
                        appDatabase.BusTableDao().deleteAllAndInsertArrayInTransaction(busTableList);

                        BusStopDownload busStopDownload = new BusStopDownload(DateUtil.dateToString(new Date(), "yyyyMMdd"), "", "1");
                        appDatabase.BusStopDownloadDao().insertRecord(busStopDownload);
                    }

                } catch (Exception e) {
                    checkRouteLocalData();
                }
            }

            @Override
            public void onConnectionError(int httpStatus, String requestResult) {
                LogUtil.d("AllBusRoute", "error status = " + httpStatus);
                LogUtil.d("AllBusRoute", "error requestResult = " + requestResult);
                checkRouteLocalData();
            }
        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }

    /**
     * Seeds the route table from the bundled AllRoutes.json, but only when the table is empty.
     * Data from an earlier download is kept rather than replaced by the bundled copy.
     */
    private void checkRouteLocalData() {
        if (appDatabase.BusTableDao().countAll() == 0) {
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            String jsonString = ToolUtil.loadJSONFile(this, "AllRoutes.json");
            JsonObject jsonObject = parser.parse(jsonString).getAsJsonObject();
            List<BusTable> busTableList = gson.fromJson(jsonObject.getAsJsonArray("result")
                    , new TypeToken<List<BusTable>>() {
                    }.getType());
            appDatabase.BusTableDao().deleteAllAndInsertArrayInTransaction(busTableList);
        }
    }

    /**
     * 設定 訊息 推播
     *
     * @param isOpen :使用者設定是否 所選的 whichChannel 為開啟
     */
    public void setChannelToFTIT(final String channelId, final boolean isOpen) {
        // No request is sent unless the auth code and notification check passes. In that case the
        // callbacks never run, the district chain does not advance and its dialog is dismissed.
        if (ToolUtil.getAuthCodeAndNotifyStatus(this)) {
            // Builds the subscribe request: "subscride" is "0" when isOpen is true and "1" when it
            // is false, sent with the channel id and auth code.
            String authCode = ToolUtil.getAuthCode();
            LogUtil.d(SettingsActivity.class, "設定 頻道");
            HashMap<String, String> params = new HashMap<>();
            params.put("channel_id", channelId);
            params.put("subscride", isOpen ? "0" : "1");
            params.put("auth_code", authCode);

            ApiRequest.connectionApi(this, ApiList.USER_SET_NOTIFY_CHANNEL, params, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int httpStatus, String requestResult) {
                    // Channel "2" is the message channel tied to the stored message setting. Its
                    // reply updates that setting and does not touch the district queue or dialog.
                    if (channelId.equals("2")) {
                        try {
                            HashMap<String, String> map = JsonUtil.getMap(requestResult);
                            // Status "200" stores the requested state. An "already subscribed"
                            // message stores 1 and a "not yet subscribed" message stores 0, so the
                            // setting follows the server when the request was redundant. Any other
                            // reply shows a failure toast and changes nothing.
                            if (map.get("status") != null && map.get("status").equals("200")) {
                                AppDatabase.getInstance(TrafficInfoMainActivity.this).SystemSettingDao().updateMsgSetting(isOpen ? 1 : 0);
                            } else if (map.get("msg") != null && map.get("msg").contains("已訂閱此頻道")) {
                                AppDatabase.getInstance(TrafficInfoMainActivity.this).SystemSettingDao().updateMsgSetting(1);
                            } else if (map.get("msg") != null && map.get("msg").contains("此頻道尚未訂閱")) {
                                AppDatabase.getInstance(TrafficInfoMainActivity.this).SystemSettingDao().updateMsgSetting(0);
                            } else {
                                Toast.makeText(TrafficInfoMainActivity.this, "推播訊息設定失敗，請稍後再試！", Toast.LENGTH_SHORT).show();
                                LogUtil.e("USER_SET_NOTIFY_CHANNEL", requestResult);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any channel other than "2" is part of the district chain, so the next
                        // queued id is sent; once the queue is empty the dialog is dismissed. The
                        // reply body is not checked here.
                        if (!addDistIdList.isEmpty()) {
                            subDistChannel();
                        } else {
                            dialog.dismiss();
                        }

                    }
                }

                @Override
                public void onConnectionError(int httpStatus, String requestResult) {
                    // A connection error ends the chain: the dialog closes and any ids left in the
                    // queue are not sent.
                    Toast.makeText(TrafficInfoMainActivity.this, "推播訊息設定失敗，請稍後再試！", Toast.LENGTH_SHORT).show();
                    LogUtil.e("USER_SET_NOTIFY_CHANNEL", requestResult);
                    dialog.dismiss();
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        } else if (!channelId.equals("2")) {
            // When the check fails for a district channel, the chain stops here and its dialog is
            // closed. For channel "2" nothing is shown or changed.
            dialog.dismiss();
        }
    }


    /**
     * Posts the OS name and reads back the published version. Only a "status" of "true" with a
     * non-null "version" leads to the update check. Other replies show a toast, and a parse
     * exception is only printed.
     */
    private void getAppUpdateInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("os", "android");

        ApiRequest.connectionApi(this, ApiList.GET_APP_VERSION, params, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int httpStatus, String result) {
                try {
                    HashMap<String, String> map = JsonUtil.getMap(result);
                    if (map.get("status") != null && map.get("status").equals("true")) {
                        if (map.get("version") != null) {
                            String ver = map.get("version");
                            checkVersionUpdate(ver);
                        }
                    } else {
                        Toast.makeText(TrafficInfoMainActivity.this, "取得APP版本失敗，請稍後再試！", Toast.LENGTH_SHORT).show();
                        LogUtil.e("GET_APP_VERSION FAIL:", result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionError(int httpStatus, String result) {
                Toast.makeText(TrafficInfoMainActivity.this, "取得APP版本失敗，請稍後再試！", Toast.LENGTH_SHORT).show();
                LogUtil.e("GET_APP_VERSION FAIL:", result);
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }


    private void checkVersionUpdate(String sVer) {
        // The dialog appears only when AppUtils.needUpdate reports the given version as newer and
        // the user has not declined before. Cancelling sets the skip flag, which suppresses the
        // prompt on later launches.
        if (AppUtils.needUpdate(this, sVer) && !ProfileStorageUtil.getInstance().getSkipAppUpdateFlag()) {
            LogUtil.e("iisi", "find newest version");
            new android.app.AlertDialog.Builder(this)
                    .setMessage(R.string.app_update_hint)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                        final String appPackageName = this.getPackageName();
                        // Opens the store app's details page for this package. If no activity
                        // handles that intent, it falls back to the store's web page.
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> {
                        ProfileStorageUtil.getInstance().setSkipAppUpdateFlag(true);
                    })
                    .show();
        } else {
            LogUtil.e("iisi", "no update");
        }
    }


    @Override
    public void allGranted(List<String> grantedPerms) {
        super.allGranted(grantedPerms);
        // A null adapter means the pager is not set up yet, so there are no fragments to notify.
        TrafficFuncViewPagerAdapter v = (TrafficFuncViewPagerAdapter)mTrafficFunViewPager.getAdapter();
        if(v == null) return;
        for(BaseFragment bf: v.getFragments()){
            // Each fragment gets a result with request code 0, fine location and grant result 0,
            // which equals PackageManager.PERMISSION_GRANTED. This lets fragments start location
            // work as if they had asked themselves.
            bf.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        }
    }

    @Override
    public void permissionDenied(List<String> grantedPerms, List<String> notGrantedPerms) {
        super.permissionDenied(grantedPerms, notGrantedPerms);
    }

    @Override
    public void neverAskAgain(String perm) {
        super.neverAskAgain(perm);
    }
}
