/*
 * Shows the user's favorite bus groups as scrollable tabs, refreshes live arrival data for their
 * saved stops about every 25 seconds, and lets the user reserve a boarding for the selected group.
 * On creation, groups joined with their buses are loaded from the Room DAOs, and each group gets a
 * RecyclerView page plus an adapter kept by group id. getDynamicInfo sends one stop-keyed map to
 * every adapter, and each of its callbacks starts a CountDownTimer whose finish calls it again;
 * onPause and onStop cancel that chain and onPostResume restarts it. Quick reservation runs
 * fastReservationOnCilck, then checkStopNear, then reqReservationBus, and the follow-up dialogs
 * may call reqCancelResBus or open the reservation status screen.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.permission.LocationHelper;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.JoinVIFavorite;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroupDao;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter.VIFavoriteGroupAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter.VIFavoritePagerAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIReservationStatusMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.page.VIRouteSearchTakePage;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

/**
 * The class registers itself as the listener of every group adapter, so a tapped row in any tab
 * reaches onItemClick along with its bus and group.
 */
public class VIFavoriteMainActivity extends VIBaseActivity implements VIFavoriteGroupAdapter.OnItemClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.noGroup)
    TextView noGroup;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.fast_reservation)
    TextView fastReservationBtn;

    /**
     * Loaded once in initSubOnCreate, and its index order matches both mPages and the tabs, so the
     * selected tab position is used directly as an index into it.
     */
    private List<JoinVIFavorite> mJoinVIFavorite;
    private VIFavoriteBusDao mVIFavoriteBusDao;
    private VIFavoriteGroupDao mVIFavoriteGroupDao;
    private List<View> mPages;
    private ProgressDialog progressDialog;
    private CustomDialogUtil confirmDialog, cancelOffResDialog;
    /**
     * Holds the bus count of the last group seen by the build loop, and is read only when there is
     * exactly one group.
     */
    private int favItemSize;
    /**
     * Adapters are kept by group _id so each dynamic-info refresh can reach every page without
     * going through the ViewPager.
     */
    private HashMap<Integer, VIFavoriteGroupAdapter> mVISearchBusStationAdapterMap;
    /**
     * Null means no poll is pending: every stop path cancels and nulls it, and onPostResume uses
     * null to decide whether to start a new one.
     */
    private CountDownTimer countDownTimer;

    private LocationHelper locationHelper;
    /**
     * These are the minimum time in milliseconds and distance in metres between updates passed to
     * requestLocationUpdates.
     */
    private static final int LOCATION_INTERVAL = 100; //millisecond
    private static final float LOCATION_DISTANCE = 10; //10m
    private LocationManager mLocationManager = null;

    /**
     * Built once and reused, so each resume posts the same Runnable instead of a new one.
     */
    private Runnable task;

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_favorite_main;
    }

    @Override
    public void initSubOnCreate() {
        mVIFavoriteBusDao = AppDatabase.getInstance(this).VIFavoriteBusDao();
        mVIFavoriteGroupDao = AppDatabase.getInstance(this).VIFavoriteGroupDao();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料準備中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // checkpermission runs before initializeLocationManager, but that method returns early
        // unless a location permission is already granted, so updates are only registered when
        // permission was held at this point.
        locationHelper = new LocationHelper(this);
        locationHelper.checkpermission();
        initializeLocationManager();
        mJoinVIFavorite = mVIFavoriteGroupDao.selectAllByJoin();
        mPages = new ArrayList<>();
        mVISearchBusStationAdapterMap = new HashMap<>();
        // One page per group: the page's RecyclerView itself becomes the ViewPager page, not the
        // page object's root view.
        for (JoinVIFavorite item : mJoinVIFavorite) {
            VIRouteSearchTakePage viRouteSearchTakePage = new VIRouteSearchTakePage(this);
            View view = viRouteSearchTakePage.getRootView();
            RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), linearLayoutManager.getOrientation());
            mRecyclerView.addItemDecoration(dividerItemDecoration);
            favItemSize = item.mVIFavoriteBusArray.size();
            VIFavoriteGroupAdapter viFavoritePageAdapter = new VIFavoriteGroupAdapter(this, item.mVIFavoriteBusArray, item.mVIFavoriteGroup, this);
            // The adapter is stored under its group id so getDynamicInfo can update it later, and
            // the same adapter also serves the visible list.
            mVISearchBusStationAdapterMap.put(item.mVIFavoriteGroup._id, viFavoritePageAdapter);
            mRecyclerView.setAdapter(viFavoritePageAdapter);
            mPages.add(mRecyclerView);
        }
        // The empty hint appears only with exactly one group that has no buses; with two or more
        // groups it stays hidden even if all of them are empty.
        if (mJoinVIFavorite.size() == 1 && favItemSize == 0) {
            noGroup.setVisibility(View.VISIBLE);
        }
        viewpager.setAdapter(new VIFavoritePagerAdapter(mPages, mJoinVIFavorite));
        // The limit equals the number of groups, so every page stays attached while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(mJoinVIFavorite.size());
        viewpager.setCurrentItem(0);
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener is added after setCurrentItem(0), so the button's state on first
                // display comes from the layout; after that, the first tab hides it and INVISIBLE
                // keeps its space in the layout.
                if (position == 0) {
                    fastReservationBtn.setVisibility(View.INVISIBLE);
                } else {
                    fastReservationBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Shown when a reservation is complete. Its positive button opens the reservation status
        // screen with go_home=1 and homeVis=true under request code 901, and onActivityResult
        // rebuilds this screen when it returns.
        confirmDialog = new CustomDialogUtil(1,
                getString(R.string.text_get_on_remind),
                getString(R.string.text_reverse_done),
                getString(R.string.text_goto_appointment_status),
                getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("go_home", 1);
                bundle.putBoolean("homeVis", true);
                IntentUtil.intentBundleStartToActivityResult(VIFavoriteMainActivity.this, VIReservationStatusMainActivity.class, bundle, 901);
            }

            @Override
            public void OnNegativeClick() {

            }
        });
        // Shown after a successful reservation request. Its positive button moves on to
        // confirmDialog, while its negative button cancels the reservation on the server through
        // reqCancelResBus.
        cancelOffResDialog = new CustomDialogUtil(1,
                null,
                getString(R.string.text_get_on_remind_done_setting_off_remind),
                getString(R.string.text_yes),
                getString(R.string.text_dont_need), new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                confirmDialog.show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void OnNegativeClick() {
                reqCancelResBus();
            }
        });
        // The first fetch happens here, and its callback starts the polling chain.
        getDynamicInfo();
    }

    private void getDynamicInfo() {
        // When offline, the method returns before any timer is started, so polling pauses until
        // onPostResume finds countDownTimer null and starts it again.
        if (!checkNetworkEnabled()) {
            Toast.makeText(this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.i("Acme_Tag", "更新公車動態");
        HashMap<String, Object> conditionsMap = new HashMap<>();
        conditionsMap.put("language", "ZH");
        List<HashMap<String, String>> conditions = new ArrayList<>();

        // The request covers favorite buses from every group, one condition per bus made of
        // routeID and start stopID. With no buses it returns without arming a timer.
        List<VIFavoriteBus> mVIFavoriteBusList = mVIFavoriteBusDao.selectAll();
        if (mVIFavoriteBusList == null || mVIFavoriteBusList.size() == 0)
            return;
        for (VIFavoriteBus item : mVIFavoriteBusList) {
            HashMap<String, String> map = new HashMap<>();
            map.put("routeID", item.routeId);
            map.put("stopID", item.startStopId);
            conditions.add(map);
        }
        conditionsMap.put("conditions", conditions);
        ApiRequest.connectionApiForJson(this, VIApiList.SEARCH_BUS_DYNAMICS, conditionsMap, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int resultCode, String data) {
                try {
                    HashMap<String, String> result = JsonUtil.getMap(data);
                    String dynamicInfo = result.get("dynamicInfo");
                    List<HashMap<String, String>> busDynamicInfoList = JsonUtil.getList(dynamicInfo);
                    // Entries are indexed only by stopID, so when two entries share a stop, the
                    // later one wins. For example, two routes both reporting stop S1 leave only
                    // the second entry under S1.
                    HashMap<String, HashMap<String, String>> dynamicInfoMap = new HashMap<>();
                    for (HashMap<String, String> map : busDynamicInfoList) {
                        dynamicInfoMap.put(map.get("stopID"), map);
                    }
                    // Every adapter receives the same map and looks up the stops of its own buses
                    // in it.
                    for (Integer item : mVISearchBusStationAdapterMap.keySet()) {
                        VIFavoriteGroupAdapter viSearchBusStationAdapter = mVISearchBusStationAdapterMap.get(item);
                        viSearchBusStationAdapter.setDynamicInfo(dynamicInfoMap);
                    }
                } catch (Exception e) {
                    Toast.makeText(VIFavoriteMainActivity.this, "無法取得即時動態資訊", Toast.LENGTH_SHORT).show();
                }
                // The timer is restarted after both success and failure, so refreshes keep coming
                // about every 25 seconds plus the request time.
                startCountDownTimer();
            }

            @Override
            public void onConnectionError(int resultCode, String data) {
                Toast.makeText(VIFavoriteMainActivity.this, "無法取得即時動態資訊", Toast.LENGTH_SHORT).show();
                startCountDownTimer();
            }
        }, null);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        initFocues();
        // The null check keeps a second timer from starting when a response callback has already
        // armed one.
        if (countDownTimer == null) {
            startCountDownTimer();
        }
    }

    private void initFocues() {
        // After each resume, the title gets an accessibility focus event one second later, so
        // screen readers start at the page title.
        if (task == null) {
            task = () -> {
                if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            };
        }
        title.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public void doOnDestroy() {
        // Every listener registered in initializeLocationManager is removed, so the location
        // service stops calling back into this activity.
        if (mLocationManager != null) {
            for (LocationListener listener : mLocationListeners) {
                mLocationManager.removeUpdates(listener);
            }
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops here, and onPostResume restarts it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This cancels on pause as well, so a screen that is visible but paused does no polling;
        // onStop repeats the same cleanup.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request from this screen uses code 901, and any result relaunches the same intent
        // and finishes this instance, so groups and adapters reload from the database after
        // details, group management or reservation status.
        startActivity(getIntent());
        finish();
    }

    /**
     * The base class requires these speech and text-to-speech hooks, and this screen leaves all
     * three empty.
     */
    @Override
    protected void onSpeechRecognizerBtTxt(String item) {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> item) {

    }

    @Override
    protected void onTTSReady() {

    }

    @OnClick({R.id.back_bt})
    public void backBtClick() {
        finish();
    }

    @Override
    public void onItemClick(int position, VIFavoriteBus item, VIFavoriteGroup mVIFavoriteGroup) {
        if (!checkNetworkEnabled()) {
            Toast.makeText(this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // The bus is handed to the detail screen as Gson JSON under the key "items", and the group
        // argument is not passed on.
        bundle.putString("items", gson.toJson(item));
        IntentUtil.intentBundleStartToActivityResult(this, VIFavoriteDetailActivity.class, bundle, 901);
    }

    @OnClick(R.id.fast_reservation)
    public void fastReservationOnCilck() {
        if (!checkNetworkEnabled()) {
            Toast.makeText(this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.i("Acme_tag", tabs.getSelectedTabPosition() + "");
        // The tab index selects the group, and this works because the tabs come from the pager
        // adapter built on the same list.
        JoinVIFavorite item = mJoinVIFavorite.get(tabs.getSelectedTabPosition());
        List<VIFavoriteBus> list= item.mVIFavoriteBusArray;
        // An empty group cannot be reserved, so the user gets the error dialog and no location
        // lookup happens.
        if(list == null || list.size() == 0){
            showError(getString(R.string.text_no_group_info_cant_reserve));
            return;
        }
        try {
            Location GPS_Location = getLastKnownLocation();
            // A missing fix or one at exactly latitude 0 and longitude 0 counts as no location,
            // and the user sees a close-only dialog.
            if (GPS_Location == null || (GPS_Location.getLatitude() == 0 && GPS_Location.getLongitude() == 0)) {
                CustomDialogUtil customDialogUtilSuccess = new CustomDialogUtil(1, null,
                        "無法取得使用者定位",
                        null,
                        "關閉",
                        new CustomDialogUtil.OnItemClickListener() {
                            @Override
                            public void OnPositiveClick() {

                            }

                            @Override
                            public void OnNegativeClick() {

                            }
                        });
                customDialogUtilSuccess.show(getSupportFragmentManager(), "dialog");
                return;
            }
            double mLatitude = GPS_Location.getLatitude();
            double mLongitude = GPS_Location.getLongitude();
            checkStopNear(mLatitude, mLongitude);
        } catch (Exception e) {

        }
    }

    private void reqReservationBus() {
        if (!checkNetworkEnabled()) {
            Toast.makeText(this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }
        // The request goes ahead only when ToolUtil.getAuthCode(this) returns true, and the code
        // itself then comes from the no-argument overload.
        if (!ToolUtil.getAuthCode(this))
            return;
        HashMap<String, Object> mRequestMap = new HashMap<>();
        String authCode = ToolUtil.getAuthCode();
        Gson gson = new Gson();
        mRequestMap.put("authCode", authCode);
        JoinVIFavorite item = mJoinVIFavorite.get(tabs.getSelectedTabPosition());
        List<VIFavoriteBus> list= item.mVIFavoriteBusArray;
        List<HashMap<String, String>> data = new ArrayList<>();
        // Each bus in the selected group becomes one entry with its route, start stop and end stop
        // ids, sent in group order under "datas".
        for (VIFavoriteBus items : list) {
            HashMap<String, String> datas = new HashMap<>();
            datas.put("routeID", items.routeId);
            datas.put("startStopID", items.startStopId);
            datas.put("endStopID", items.endStopId);
            data.add(datas);
        }
        mRequestMap.put("datas", data);
        // The auth code is left out of the log
        LogUtil.i("myTag", gson.toJson(data));
        ApiRequest.connectionApiForJson(VIFavoriteMainActivity.this, VIApiList.RESERVATION_BUS, mRequestMap, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int resultCode, String data) {
                try {
                    HashMap<String, String> map = JsonUtil.getMap(data);
                    // Success requires a "status" value equal to "true", ignoring case. A missing
                    // status throws inside the try, so it leads to the same error dialog.
                    if (map == null || map.size() == 0 || !map.get("status").equalsIgnoreCase("true")) {
                        showError(getString(R.string.text_error_cant_reserve));
                    } else {
                        // A confirmed reservation goes on to the remind dialog instead of straight
                        // to confirmDialog.
                        cancelOffResDialog.show(getSupportFragmentManager(), "dialog");
                    }
                } catch (Exception e) {
                    showError(getString(R.string.text_error_cant_reserve));
                }
            }

            @Override
            public void onConnectionError(int resultCode, String data) {
                showError(getString(R.string.text_error_cant_reserve));
            }
        }, null);
    }

    private void reqCancelResBus() {
        if (!ToolUtil.getAuthCode(this))
            return;
        HashMap<String, String> mRequestMap = new HashMap<>();
        mRequestMap.put("authCode", ToolUtil.getAuthCode());
        // This POST sends only the auth code, and its callbacks close the progress dialog if it is
        // showing before reporting the result.
        ApiRequest.connectionApi(this, VIApiList.CANCEL_RESERVATION_BUS, mRequestMap, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int resultCode, String data) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                try {
                    HashMap<String, String> map = JsonUtil.getMap(data);
                    if (map == null || map.size() == 0 || !map.get("status").equalsIgnoreCase("true")) {
                        showError(getString(R.string.text_error_cant_cancel_reserve));
                    } else {
                        // A successful cancellation also ends at confirmDialog, whose positive
                        // button leads to the reservation status screen.
                        confirmDialog.show(getSupportFragmentManager(), "dialog");
                    }
                } catch (Exception e) {
                    showError(getString(R.string.text_error_cant_cancel_reserve));
                }
            }

            @Override
            public void onConnectionError(int resultCode, String data) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                showError(getString(R.string.text_error_cant_cancel_reserve));
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, new HashMap<String, String>());
    }

    /**
     * The spinner opens first, and every branch of the callback closes it or hands over to
     * reqReservationBus after dismissing it.
     */
    void checkStopNear(double Lat, double Lon) {
        progressDialog.show();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("lng", String.format("%.8f", Lon));
        requestMap.put("lat", String.format("%.8f", Lat));
        // Routes near the fix are requested with a radius value of 300, together with the app's
        // current language.
        requestMap.put("radius", "300");
        requestMap.put("language", StartApplication.local_language);
        ApiRequest.connectionApi(this, ApiList.GET_BUS_ROUTE_BY_GPS, requestMap, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int resultCode, String data) {
                try {
                    JsonObject o = new JsonParser().parse(data).getAsJsonObject();
                    JsonArray mJsonArray = o.getAsJsonArray("result");
                    Gson gson = new Gson();
                    java.lang.reflect.Type mType = new TypeToken<List<BusRouteGroupByGPS>>() {
                    }.getType();
                    List<BusRouteGroupByGPS> mBusRouteGroupByGPSList = gson.fromJson(mJsonArray, mType);
                    JoinVIFavorite item = mJoinVIFavorite.get(tabs.getSelectedTabPosition());
                    List<VIFavoriteBus> list = item.mVIFavoriteBusArray;
                    // Only the start stop of the group's first bus is compared. For example, if
                    // that bus starts at stop S and any returned route has stopID S, the whole
                    // group is reserved.
                    for (BusRouteGroupByGPS bg : mBusRouteGroupByGPSList) {
                        if (list.get(0).startStopId.equals(bg.getStopID())) {
                            progressDialog.dismiss();
                            reqReservationBus();
                            return;
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    // When no nearby stop matches, the user is told they are not within boarding
                    // range and nothing is sent.
                    CustomDialogUtil customDialogUtilSuccess = new CustomDialogUtil(1, getString(R.string.text_get_on_remind),
                            getString(R.string.text_not_reaching_the_boarding_range),
                            null,
                            getString(R.string.text_close),
                            new CustomDialogUtil.OnItemClickListener() {
                                @Override
                                public void OnPositiveClick() {

                                }

                                @Override
                                public void OnNegativeClick() {

                                }
                            });
                    customDialogUtilSuccess.show(getSupportFragmentManager(), "dialog");
                } catch (Exception e) {
                    // A parse failure only closes the spinner, with no message shown.
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }

            }

            @Override
            public void onConnectionError(int resultCode, String data) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                Toast.makeText(VIFavoriteMainActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Shows a close-only dialog with the given message, and any exception from show is swallowed,
     * so an error that comes after the screen is gone does not crash.
     */
    @Override
    protected void showError(String msg) {
        CustomDialogUtil customDialogUtilSuccess = new CustomDialogUtil(1,
                null,
                msg,
                null,
                "關閉",
                new CustomDialogUtil.OnItemClickListener() {
                    @Override
                    public void OnPositiveClick() {

                    }

                    @Override
                    public void OnNegativeClick() {

                    }
                });
        try {
            customDialogUtilSuccess.show(getSupportFragmentManager(), "dialog");
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.group_management})
    public void groupManagementOnCilck() {
        // This uses the shared request code 901, so returning from group management reloads this
        // screen through onActivityResult.
        IntentUtil.intentStartToActivityResult(this, VIGroupMainActivity.class, 901);
    }

    private void startCountDownTimer() {
        Log.e("MyTag", "startCountDownTimer");
        // Any earlier timer is cancelled first, so at most one countdown is ever pending.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // isScreenResumed comes from the base class; when the screen is not resumed no timer is
        // armed, and onPostResume later starts one.
        if (!isScreenResumed) {
            return;
        }

        // The timer runs 25000 ms with a 1000 ms tick that only logs the remaining seconds, and
        // the refresh happens in onFinish.
        countDownTimer = new CountDownTimer(25000, 1000) {

            public void onTick(long millisUntilFinished) {
                Log.d("Acme_Tag", "" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                try {
                    getDynamicInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();
    }

    /**
     * Keeps the latest fix from one provider in the shared mLastLocation field, so the GPS and
     * network listeners overwrite each other's values.
     */
    private class LocationListener implements android.location.LocationListener {
        public LocationListener(String provider) {
            LogUtil.i("myTag", "LocationListener " + provider);
            // Both listeners are constructed in the field initializer, so mLastLocation first
            // holds an empty network-provider Location until initializeLocationManager replaces
            // it.
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            LogUtil.i("myTag", "onLocationChanged: " + location);
            if (location == null)
                return;
            // When a value is already held, set copies the new fix into the existing object;
            // otherwise a copy is made.
            if (mLastLocation == null) {
                mLastLocation = new Location(location);
            } else {
                mLastLocation.set(location);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogUtil.i("myTag", "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogUtil.i("myTag", "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtil.i("myTag", "onStatusChanged: " + provider);
        }
    }

    /**
     * Index 0 is the GPS listener and index 1 the network listener, and initializeLocationManager
     * registers them by those indexes.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    Location mLastLocation;

    private void initializeLocationManager() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }

        // Either fine or coarse permission is enough, and without both of them no updates are
        // registered.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            // Each provider is registered in its own try block, so a missing provider skips only
            // that registration.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[0]);
        } catch (Exception ex) {
            LogUtil.i("myTag", "gps provider does not exist " + ex.getMessage());
        }

        try {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[1]);
        } catch (Exception ex) {
            LogUtil.i("myTag", "network provider does not exist, " + ex.getMessage());
        }

        // The field is seeded from the best last known fix, which may be null when no provider has
        // one.
        mLastLocation = getLastKnownLocation();
    }

    private Location getLastKnownLocation() {
        mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are checked, and with none enabled the method returns null.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            // The permission check repeats for each provider, and it returns null when neither
            // location permission is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // Keep the most accurate fix among the enabled providers
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                // Accuracy is a radius, so a smaller value is better; for example, a GPS fix of 8
                // replaces a network fix of 40.
                bestLocation = l;
            }
        }
        return bestLocation;
    }
}
