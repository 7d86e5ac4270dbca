/*
 * Serves as the home screen of the visually impaired mode. Buttons and spoken commands open the
 * feature screens. When the screen is created, it downloads the bus route table at most once per
 * day, then checks for an app update. Each resume checks the audible-signal data and downloads it
 * into whichever of two Room databases is not in use, then flips a stored A/B flag. The
 * audible-signal beacon scanner is started on create and stopped shortly after each onStart. A
 * notifier is re-added in onStop, and the scanner is stopped for good on destroy or back. The
 * reservation button queries get-off reminders first and only then the reservations.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.lite.util.DateUtil;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import com.draranix.base.util.ProfileStorageUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStopDownload;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_audible_sign.VIAudibleSignActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_audible_sign.VISurveyActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.VIBusMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_direction.VIDirectionActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIFavoriteMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_info.VIInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.VINearStopActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_phone.VIPhoneActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus.VIReHaBusActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIGetOffReminderActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIReservationStatusDetailActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIReservationStatusMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.vo.SearchOffVo;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.VIRoutePlanMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_setting.VISettingActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.VITaxiActivity;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;
import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignVo;
import tms.tw.governmentcase.taipeitranwell.vim.room.ViDb;
import tms.tw.governmentcase.taipeitranwell.vim.room.ViSignBDb;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Beacon;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.CrossRoad;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.IBeaconData;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Intersection;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

public class VIMainActivity extends VIBaseActivity {
    // 應用程式資料庫
    private AppDatabase appDatabase;
    /**
     * Written by the audible-sign check response and read later by the download thread in
     * getV2AudibleSignDb. It is stored as the local update time only when that thread flips the
     * databases.
     */
    private String updateTime;
    /**
     * Holds the "fromTMActivity" launch extra. "true" lets initSubOnCreate show the set-homepage
     * overlay; the field is then cleared so the overlay appears at most once per value.
     */
    private String fromTMActivityStr;

    // viewBind 物件
    @BindView(R.id.content_view)
    RelativeLayout content_view;
    @BindView(R.id.bt_direction_read)
    LinearLayout bt_direction_read;
    @BindView(R.id.bt_btsr)
    LinearLayout bt_btsr;
    @BindView(R.id.bt_favorite)
    LinearLayout bt_favorite;
    /**
     * This overlay and its three children form the set-homepage prompt. It is shown only by
     * initSubOnCreate, and hidden by either of its buttons.
     */
    @BindView(R.id.set_homepage_layout)
    RelativeLayout setHomepageLayout;
    @BindView(R.id.set_homepage_cancel)
    TextView setHomepageCancel;
    @BindView(R.id.set_homepage_confirm)
    TextView setHomepageConfirm;
    @BindView(R.id.set_homepage_text)
    TextView setHomepageText;
    @BindView(R.id.main_title)
    TextView main_title;

    /**
     * Spinner for the reservation lookup chain. It is opened in reqGetOffReservationBus and closed
     * by the result and error branches of that request or of reqReservationBus. It cannot be
     * cancelled by the user.
     */
    private ProgressDialog progressDialog;

    // 確認dialog
    private CustomDialogUtil dialog;

    // 藍芽權限申請器
    private final ActivityResultLauncher<String[]> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
                // The result maps each requested permission to whether it was granted. The
                // audible-sign screen opens with request code 997 only when no entry is false; a
                // partial or full denial does nothing more. The launcher is created at field
                // initialization because AndroidX requires registration before the activity
                // starts.
                if (!result.containsValue(false)) {
                    startActivityForResult(new Intent(this, VIAudibleSignActivity.class), 997);
                }
            });

    /**
     * Built lazily by initFocues and reused, so every delayed post runs the same runnable.
     */
    private Runnable task;

    /**
     * Request code 998 lets onActivityResult tell a finished survey apart from other screens. Only
     * RESULT_OK leads to the thank-you dialog.
     */
    private void goSurvey() {
        startActivityForResult(new Intent(this, VISurveyActivity.class), 998);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_main;
    }

    /**
     * Reads the launch flag before the base class continues creating the screen.
     */
    @Override
    public void doOnCreate() {
        // 取得intent的bundle
        Bundle get = getIntent().getExtras();

        try {
            // getExtras() is null when the activity is launched without extras, so this throws and
            // the catch falls back to "". A bundle without the key gives null, which the later
            // "true".equals check treats like false.
            fromTMActivityStr = get.getString("fromTMActivity");
        } catch (Exception e) {
            fromTMActivityStr = "";
        }
        // Blanks the extra on the retained intent, so any later read of this activity's intent no
        // longer sees "true".
        getIntent().putExtra("fromTMActivity", "");
        // Runs only after fromTMActivityStr is set, so anything the base class triggers from here
        // already sees the value.
        super.doOnCreate();
    }


    @Override
    public void initSubOnCreate() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料準備中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // With both cancel options off, neither the back key nor an outside touch closes the
        // spinner; only the request callbacks do.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // 初始化應用程式資料庫
        appDatabase = AppDatabase.getInstance(this);

        // The lookup key is today's date as yyyyMMdd, the same format reqAllBusRoute stores after
        // a successful download. A record exists only if today's download succeeded. Without a
        // record the route download runs and starts the version check itself in both its
        // callbacks. In either branch the version check follows once.
        BusStopDownload busStopDownload = appDatabase.BusStopDownloadDao().queryByTime(DateUtil.dateToString(new Date(), "yyyyMMdd"));
        if (busStopDownload == null) {
            reqAllBusRoute();
        } else {
            LogUtil.d("AllBusRoute", "今天已經下載過路線");

            reqAppVersion();
        }

        // 檢查是否初始化分類資料
        AppDatabase.getInstance(this).VIFavoriteGroupDao().checkInit();

        // The overlay needs both conditions: the stored home page is not "VIMain", and the screen
        // was opened with the flag "true". The flag is cleared at once, so running this method
        // again does not show the overlay a second time.
        if (!ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE).equals("VIMain") && "true".equals(fromTMActivityStr)) {
            fromTMActivityStr = "";
            setHomepageLayout.setVisibility(View.VISIBLE);
            // The empty listener makes the overlay consume touches, so taps on it do not reach the
            // buttons underneath.
            setHomepageLayout.setOnClickListener(v -> {
            });
            // Confirming stores "VIMain" so the condition above is false from then on. Both
            // buttons hide the overlay and re-run initFocues, whose task then targets the title
            // instead of the prompt text.
            setHomepageConfirm.setOnClickListener(v -> {
                ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "VIMain");
                setHomepageLayout.setVisibility(View.GONE);
                initFocues();
            });
            setHomepageCancel.setOnClickListener(v -> {
                setHomepageLayout.setVisibility(View.GONE);
                initFocues();
            });
        }

        // Failures here, including a class that cannot be linked, are only printed, so the home
        // screen still opens without the scanner.
        try {
            VIAudibleSignActivity.startScanning(this);
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
        // Runs after the overlay decision, so the delayed focus lands on the prompt text when the
        // overlay is visible.
        initFocues();
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clearing sHasScanNotifier is what makes the next onStop register a notifier again.
        new Handler(getMainLooper()).postDelayed(() -> {
            // 背景服務先關閉掃描, 回到首頁 onStop 時會再啟用背景服務
            // As in doOnCreate, a scanner that cannot start does not close the screen.
            try {
                VIAudibleSignActivity.stopScanning(VIMainActivity.this, false);
                VIAudibleSignActivity.sHasScanNotifier = false;
            } catch (Exception | LinkageError e) {
                e.printStackTrace();
            }
        }, 500L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen triggers a network check and, when
        // it answers, the full audible-sign download.
        getAudibleSignDbCheck();
    }

    @Override
    protected void onStop() {
        try {
            // Skips registration while the flag says a notifier is already added. Errors are
            // caught before super.onStop so the lifecycle call still runs.
            if (!VIAudibleSignActivity.sHasScanNotifier) {
                VIAudibleSignActivity.addBeaconNotifier(this);
            }
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    protected void doOnDestroy() {
        stopScanningForGood();
    }

    /** Stops the audible-signal scanner for good; as in doOnCreate, one that cannot load is only printed. */
    private void stopScanningForGood() {
        try {
            // Passes true here, while onStart passes false for the temporary stop.
            VIAudibleSignActivity.stopScanning(VIMainActivity.this, true);
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs the same stop when the object is finalized; errors are only printed, so
        // super.finalize still runs.
        stopScanningForGood();

        super.finalize();
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first; the scanner is then stopped and, half a second later, the
        // whole process exits rather than only this activity.
        super.onBackPressed();

        // 完全關閉掃描後結束 App
        stopScanningForGood();
        new Handler(getMainLooper()).postDelayed(() -> System.exit(0), 500L);
    }

    /**
     * 語音辨識結果處理
     */
    @Override
    protected void onSpeechToTxtResult(List<String> list) {
        // Each candidate transcript is checked in order against the keywords by substring. The
        // first branch that returns wins, so a transcript containing both "路線搜尋" and "設定" opens
        // route search. The yes, download and "don't need" branches act only while the confirm
        // dialog is showing; otherwise the loop moves on to the next candidate. The 119 video
        // keyword is consumed without any action.
        if (list == null || list.size() == 0) {
            return;
        }
        for (String str : list) {
            if (str.contains("路線搜尋")) {
                btBTSRClick();
                return;
            } else if (str.contains("站牌搜尋")) {
                btSBStopClick();
                return;
            } else if (str.contains(getString(R.string.text_appointment_status))) {
                btSBClick();
                return;
            } else if (str.contains("常用路線")) {
                btFavoriteClick();
                return;
            } else if (str.contains("設定")) {
                btSettingClick();
                return;
            } else if (str.contains(getString(R.string.text_ride_guide))) {
                clickRideGuide();
                return;
            } else if (str.contains(getString(R.string.text_taxi))) {
                clickTaxi();
                return;
            } else if (str.contains(getString(R.string.text_rehabus))) {
                clickReHaBus();
                return;
            } else if (str.contains(getString(R.string.text_video_cam_119))) {
                return;
            } else if (str.contains(getString(R.string.text_yes))) {
                // These checks keep the spoken answers from acting when no confirm dialog is on
                // screen.
                if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                    dialog.dismiss();
                    // Opens the app whose package name is in the pkg_name_119 resource.
                    startActivity(getPackageManager().
                            getLaunchIntentForPackage(getString(R.string.pkg_name_119)));
                    return;
                }
            } else if (str.contains(getString(R.string.text_goto_download))) {
                if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                    dialog.dismiss();
                    // Opens the store listing for the same package when that app has to be
                    // downloaded first.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.pkg_name_119))));
                    return;
                }
            } else if (str.contains(getString(R.string.text_dont_need))) {
                if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                    dialog.dismiss();
                    return;
                }
            }
        }
        // Reached when the list is empty of matches or only held dialog answers while no dialog
        // was showing.
        speak("無法辨識，請重新輸入", true);
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String btInComeTxt) {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Together with the calls from the overlay buttons, dialog close and permission results,
        // each one posts one more delayed focus run.
        initFocues();
    }

    /**
     * This moves accessibility focus one second later: to the home-page prompt text while the
     * overlay is visible, otherwise to the title. The runnable is built once and reused. Each call
     * posts one more run on the UI thread.
     */
    private void initFocues() {
        if (task == null) {
            task = () -> {
                // Returns when the bound view has been cleared, so a run that fires late does
                // nothing.
                if (main_title == null) return;
                if (setHomepageLayout.getVisibility() == View.VISIBLE) {
                    setHomepageText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                } else {
                    main_title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            };
        }
        main_title.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }

    @OnClick(R.id.bt_direction_read)
    public void btDirectionReadClick() {
        IntentUtil.intentStartToActivity(this, VIDirectionActivity.class);
    }

    @OnClick(R.id.bt_btsr)
    public void btBTSRClick() {
        // Request code 901 is shared by the bus, route-plan, favorite and reservation screens.
        // onActivityResult handles only 997 and 998, so results under 901 are ignored.
        Bundle bundle = new Bundle();
        bundle.putInt("action", 0);
        IntentUtil.intentBundleStartToActivityResult(this, VIBusMainActivity.class, bundle, 901);
    }

    /**
     * The bt_sb_stop button and the spoken "站牌搜尋" both open the route-plan screen.
     */
    @OnClick(R.id.bt_sb_stop)
    public void btSBStopClick() {
        IntentUtil.intentStartToActivityResult(this, VIRoutePlanMainActivity.class, 901);
    }

    @OnClick(R.id.bt_sb)
    public void btSBClick() {
        // Goes through the network and auth checks of the reservation lookup chain instead of
        // opening a screen directly.
        reqGetOffReservationBus();
    }

    @OnClick(R.id.bt_favorite)
    public void btFavoriteClick() {
        IntentUtil.intentStartToActivityResult(this, VIFavoriteMainActivity.class, 901);
    }

    @OnClick(R.id.bt_setting)
    public void btSettingClick() {
        IntentUtil.intentStartToActivity(this, VISettingActivity.class);
    }

    @OnClick(R.id.bt_info)
    public void infoOnClick() {
        IntentUtil.intentStartToActivity(this, VIInfoMainActivity.class);
    }

    @OnClick(R.id.bt_nearStop)
    public void nearStopClick() {
        IntentUtil.intentStartToActivity(this, VINearStopActivity.class);
    }

    @OnClick(R.id.bt_4)
    public void clickAudibleSign() {
        // The audible-sign screen is never opened offline; a toast is shown instead.
        if (!checkNetworkEnabled()) {
            Toast.makeText(VIMainActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // From Android 12 (API 31) Bluetooth scanning and connecting are runtime permissions.
            // Only BLUETOOTH_CONNECT is checked, but both are requested together. Older versions
            // open the screen directly. Any exception from the launch is swallowed, leaving the
            // user on this screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                        != PackageManager.PERMISSION_GRANTED) {
                    String[] permissions = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
                    activityResultLauncher.launch(permissions);
                } else {
                    startActivityForResult(new Intent(this, VIAudibleSignActivity.class), 997);
                }
            } else {
                startActivityForResult(new Intent(this, VIAudibleSignActivity.class), 997);
            }
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.bt_rideGuide)
    public void clickRideGuide() {
        Bundle bundle = new Bundle();
        // Passes status 1001 in the bundle, as read by VIPhoneActivity.
        bundle.putInt("status", 1001);
        IntentUtil.intentBundleStartToActivity(this, VIPhoneActivity.class, bundle);
    }

    @OnClick(R.id.bt_taxi)
    public void clickTaxi() {
        IntentUtil.intentStartToActivity(this, VITaxiActivity.class);
    }

    @OnClick(R.id.bt_rehabus)
    public void clickReHaBus() {
        IntentUtil.intentStartToActivity(this, VIReHaBusActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the audible-sign screen, cancelled or not, offers the survey unless the
        // stored survey version equals "10.3.12". A stored null or another value opens it. Calling
        // equals on the literal handles a null stored value.
        if (requestCode == 997) {
            if (!"10.3.12".equals(ProfileStorageUtil.getInstance().getSurveySatisfactionCheckVersion())) {
                goSurvey();
            }
        } else if (requestCode == 998 && resultCode == RESULT_OK) {
            showSurveyHint();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new intent directly; getIntent() still returns the first intent because
        // setIntent is not called. A missing extra defaults to false.
        if (intent.getBooleanExtra("goSurvey", false)) {
            goSurvey();
        }
    }

    /**
     * APP版本檢測
     */
    private void reqAppVersion() {
        HashMap<String, String> map = new HashMap<>();
        // Posts os=android; the reply is expected to be a JSON object with a "version" field.
        map.put("os", "android");
        ApiRequest.connectionApi(VIMainActivity.this, ApiList.GET_APP_VERSION, map, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int i, String requestResult) {
                // optString returns "" for a missing "version", so that case is silent. A null
                // body or unparseable JSON gets the failure toast. A connection error is only
                // logged.
                if (requestResult != null) {
                    try {
                        JSONObject object = new JSONObject(requestResult);
                        String sVer = object.optString("version");
                        if (!sVer.isEmpty()) {
                            showUpdateDialog(sVer);
                        }
                    } catch (Exception e) {
                        //noinspection ConstantConditions
                        Toast.makeText(VIMainActivity.this, "取得APP版本失敗，請稍後再試！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //noinspection ConstantConditions
                    Toast.makeText(VIMainActivity.this, "取得APP版本失敗，請稍後再試！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onConnectionError(int i, String requestResult) {
                LogUtil.e("AppVersion", requestResult == null ? "error" : requestResult);
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * APP 更新提醒
     */
    private void showUpdateDialog(String sVer) {
        // Prompts only when AppUtils.needUpdate reports the server version as newer and the user
        // has not chosen to skip. Once skipped, this class does not reset the flag, so later
        // versions are not prompted here either.
        if (AppUtils.needUpdate(this, sVer)) {
            // 如果不是跳過
            if (!ProfileStorageUtil.getInstance().getSkipAppUpdateFlag()) {
                new CustomDialogUtil(1, getString(R.string.text_appointment_status),
                        getString(R.string.text_confirm_update_version), getString(R.string.text_update),
                        getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                    @Override
                    public void OnPositiveClick() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK opens the store app in its own task; the market scheme URI
                        // points at this app's own package.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("market://details?id=tms.tw.governmentcase.taipeitranwell"));
                        startActivity(intent);
                    }

                    @Override
                    public void OnNegativeClick() {
                        // Closing the dialog sets the skip flag that the check above reads.
                        ProfileStorageUtil.getInstance().setSkipAppUpdateFlag(true);
                    }
                }).show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    /**
     * 先確認是否有下車提醒預約, 沒有再查詢預約公車
     */
    private void reqGetOffReservationBus() {
        // The chain stops here offline with a toast, before the spinner is shown.
        if (!checkNetworkEnabled()) {
            Toast.makeText(VIMainActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }

        // When this returns false nothing is requested and the spinner is not shown.
        if (ToolUtil.getAuthCode(VIMainActivity.this)) {
            progressDialog.show();

            HashMap<String, String> map = new HashMap<>();
            String authCode = ToolUtil.getAuthCode();
            map.put("authCode", authCode);
            // The request sends the auth code with getOffReservationBusId fixed to "1".
            map.put("getOffReservationBusId", "1");

            ApiRequest.connectionApi(VIMainActivity.this, ApiList.GET_V2_SEARCH_OFF_RESERVATION_BUS, map, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int i, String requestResult) {
                    try {
                        Gson gson = new Gson();
                        // A null or empty body makes Gson return null. The dereference then
                        // throws, and the catch only closes the spinner, with no message.
                        SearchOffVo offVo = gson.fromJson(requestResult, SearchOffVo.class);

                        // A non-empty dynamicInfo list means there are get-off reminders. They are
                        // serialized back to JSON for the reminder screen, and reservations are
                        // not queried.
                        if (offVo.getDynamicInfo() != null && !offVo.getDynamicInfo().isEmpty()) {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }
                            Bundle b = new Bundle();
                            b.putString("data", gson.toJson(offVo.getDynamicInfo()));
                            b.putBoolean("homeVis", false);
                            IntentUtil.intentBundleStartToActivityResult(VIMainActivity.this, VIGetOffReminderActivity.class, b, 901);
                        } else {
                            // The spinner stays open here and is closed by reqReservationBus. The
                            // shared VIToolUtil.getOffResBusSelect selection is reset to 0.
                            reqReservationBus();
                            VIToolUtil.getOffResBusSelect = 0;
                        }
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onConnectionError(int i, String requestResult) {
                    //noinspection ConstantConditions
                    Toast.makeText(VIMainActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);

        }
    }

    /**
     * Called only from reqGetOffReservationBus while its spinner is showing. Every path that gets
     * a response or connection error closes the spinner.
     */
    private void reqReservationBus() {
        if (ToolUtil.getAuthCode(VIMainActivity.this)) {

            HashMap<String, String> map = new HashMap<>();
            map.put("authCode", ToolUtil.getAuthCode());
            ApiRequest.connectionApi(VIMainActivity.this, VIApiList.SEARCH_RESERVATION_BUS, map, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int i, String requestResult) {
                    JsonArray jsonArray;
                    try {
                        // A null or malformed body throws while parsing, and the method then only
                        // closes the spinner. A body without "dynamicInfo" yields a null array,
                        // which is handled below.
                        jsonArray = new JsonParser().parse(requestResult).getAsJsonObject().getAsJsonArray("dynamicInfo");
                    } catch (Exception e) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        return;
                    }

                    // The dialog is built before branching and has only a close button, since the
                    // positive text is null. Closing it re-runs initFocues.
                    CustomDialogUtil customDialogUtil = new CustomDialogUtil(
                            1,
                            getString(R.string.text_appointment_status),
                            getString(R.string.text_not_remind_bus_content),
                            null,
                            getString(R.string.text_close),
                            new CustomDialogUtil.OnItemClickListener() {
                                @Override
                                public void OnPositiveClick() {

                                }

                                @Override
                                public void OnNegativeClick() {
                                    initFocues();
                                }
                            });

                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }

                    if (jsonArray == null) {
                        customDialogUtil.show(getSupportFragmentManager(), "dialog");
                    } else {
                        // The screen chosen depends on the list size. null shows the
                        // no-reservation dialog, and exactly 1 opens its detail. Any other size, 0
                        // and 3 alike, opens the reservation list screen.
                        List list = JsonUtil.getList(jsonArray.toString());
                        if (list == null) {
                            customDialogUtil.show(getSupportFragmentManager(), "dialog");
                        } else if (list.size() == 1) {
                            Bundle b = new Bundle();
                            // The single element is passed as Serializable, so JsonUtil.getList
                            // must produce serializable items.
                            b.putSerializable("vi_res_data", (Serializable) list.get(0));
                            b.putBoolean("homeVis", false);
                            IntentUtil.intentBundleStartToActivityResult(VIMainActivity.this, VIReservationStatusDetailActivity.class, b, 901);
                        } else {
                            Bundle b = new Bundle();
                            b.putInt("go_home", 0);
                            b.putBoolean("homeVis", false);
                            Intent intent = new Intent(VIMainActivity.this, VIReservationStatusMainActivity.class);
                            intent.putExtras(b);
                            startActivityForResult(intent, 901);
                        }
                    }
                }

                @Override
                public void onConnectionError(int i, String requestResult) {
                    //noinspection ConstantConditions
                    Toast.makeText(VIMainActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }

    /**
     * Both permission outcomes end by re-running the delayed accessibility focus.
     */
    @Override
    public void allGranted(List<String> grantedList) {
        super.allGranted(grantedList);
        initFocues();
    }

    @Override
    public void permissionDenied(List<String> permitList, List<String> deniedList) {
        super.permissionDenied(permitList, deniedList);
        initFocues();
    }

    private void showSurveyHint() {
        // An information-only dialog; both click handlers are empty, so closing it has no further
        // effect.
        new CustomDialogUtil(1, null, "感謝您的回饋", null, "確定", new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {

            }

            @Override
            public void OnNegativeClick() {

            }
        }).show(getSupportFragmentManager(), "SurveyDialog");
    }

    /**
     * 每天第一次進入時, 下載路線表
     */
    private void reqAllBusRoute() {
        // A GET with no parameters. The reply is a JSON object whose "result" array holds the
        // routes.
        ApiRequest.connectionApi(VIMainActivity.this, ApiList.GET_ALL_BUS_ROUTE, null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int i, String requestResult) {
                LogUtil.d("AllBusRoute", "requestResult = " + requestResult);
                Gson gson = new Gson();

                List<BusTable> busList;
                JsonArray jsonArray;

                try {
                    jsonArray = new JsonParser().parse(requestResult).
                            getAsJsonObject().getAsJsonArray("result");

                    // The TypeToken keeps the generic element type, so Gson builds BusTable
                    // objects and not maps.
                    busList = gson.fromJson(jsonArray, new TypeToken<List<BusTable>>() {
                    }.getType());

                    // The table is replaced, and today's download recorded, only for a non-empty
                    // list. An empty list, a missing array or a parse error leaves both unchanged,
                    // so the next create tries again.
                    if (busList != null && busList.size() != 0) {

                        appDatabase.BusTableDao().deleteAllAndInsertArrayInTransaction(busList);

                        // The key uses the same yyyyMMdd format as the lookup in initSubOnCreate,
                        // so later opens on the same day skip the download.
                        BusStopDownload busStopDownload = new BusStopDownload(DateUtil.dateToString(new Date(), "yyyyMMdd"), "", "1");
                        appDatabase.BusStopDownloadDao().insertRecord(busStopDownload);
                    }
                } catch (Exception ignored) {

                }
                // Runs after success and after ignored errors alike, as does the error callback.
                // The version check therefore always follows the route download attempt.
                reqAppVersion();
            }

            @Override
            public void onConnectionError(int i, String requestResult) {
                LogUtil.d("AllBusRoute", "error status = " + i);
                LogUtil.d("AllBusRoute", "error requestResult = " + requestResult);
                reqAppVersion();
            }

        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }

    /**
     * 檢查語音節點是否需要更新
     */
    private void getAudibleSignDbCheck() {

        // Logs which of the two audible-sign databases, A or B, is currently in use.
        Log.e("connectionDBCheck", "目前連接資料庫為 " + ProfileStorageUtil.getInstance().getAudibleChangeDb() + "資料庫");
        ApiRequest.connectionApi(VIMainActivity.this, ApiList.GET_AUDIBLE_SIGN_DB_CHECK, null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int i, String requestResult) {
                LogUtil.d("AudibleSignDbCheck", "requestResult = " + requestResult);

                try {
                    JSONObject jsonObject = new JSONObject(requestResult);
                    // A reply without "updateTime" throws JSONException here, so no download
                    // starts. Any reply that carries it leads to the full download.
                    updateTime = jsonObject.getString("updateTime");

                    String localAudibleSignUpdateTime = (ProfileStorageUtil.getInstance().getAudibleSignUpdateTime());

                    getV2AudibleSignDb();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionError(int i, String requestResult) {
                LogUtil.d("AudibleSignDbCheck", "error status = " + i);
                LogUtil.d("AudibleSignDbCheck", "error requestResult = " + requestResult);
            }

        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }

    /**
     * 下載語音號誌資料, 寫入目前未使用的資料庫後切換
     */
    private void getV2AudibleSignDb() {
        ApiRequest.connectionApi(VIMainActivity.this, ApiList.GET_V2_AUDIBLE_SIGN_DB, null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int i, String requestResult) {
                LogUtil.d("AudibleSignDbCheck", "requestResult = " + requestResult);

                // Parsing the payload and replacing the Room tables happen on a new thread.
                Thread thread = new Thread(() -> {
                    AudibleSignVo audibleSignVo;

                    try {
                        Gson gson = new Gson();
                        audibleSignVo = gson.fromJson(requestResult, AudibleSignVo.class);

                        if (audibleSignVo != null) {
                            // The stored flag names the database in use, and writes go to the
                            // other one. With "A", data goes into ViSignBDb and the flag becomes
                            // "B". With any other value, data goes into ViDb and the flag becomes
                            // "A".
                            String localChangeDb = ProfileStorageUtil.getInstance().getAudibleChangeDb();  //目前有在使用的room
                            String localChangeIBeaconDb = ProfileStorageUtil.getInstance().getAudibleChangeIBeaconDb();
                            List<Beacon> beaconData = audibleSignVo.getBeaconDevice();  //Api beacon資料
                            List<CrossRoad> crossRoadData = audibleSignVo.getCrossroadData();//Api cross資料
                            List<Intersection> intersectionData = audibleSignVo.getIntersectionDataNew();
                            List<IBeaconData> IBeaconData = audibleSignVo.getSbrightData();

                            // The swap happens only if beacon, crossroad or intersection data is
                            // non-empty; iBeacon data alone does not trigger it. Each table in the
                            // target database is replaced only when its own list is non-empty, so
                            // an empty list leaves that table as it was.
                            if ((beaconData != null && !beaconData.isEmpty()) || (crossRoadData != null && !crossRoadData.isEmpty()) || (intersectionData != null && !intersectionData.isEmpty())) {
                                if (localChangeDb.equals("A")) {
                                    Log.e("dbUpdateCheck", "B 資料庫目前正在更新");

                                    //有更新資料時重新建立資料庫
                                    if (beaconData != null && !beaconData.isEmpty()) {
                                        ViSignBDb.getDB(VIMainActivity.this).getAudibleSignDao().deleteAndInsertBeaconDataInTransaction(beaconData);
                                    }

                                    if (crossRoadData != null && !crossRoadData.isEmpty()) {
                                        ViSignBDb.getDB(VIMainActivity.this).getAudibleSignDao().deleteAndInsertCrossRoadDataInTransaction(crossRoadData);
                                    }

                                    if (intersectionData != null && !intersectionData.isEmpty()) {
                                        ViSignBDb.getDB(VIMainActivity.this).getAudibleSignDao().deleteAndInsertIntersectionDataInTransaction(intersectionData);
                                    }

                                    if (IBeaconData != null && !IBeaconData.isEmpty()) {
                                        ViSignBDb.getDB(VIMainActivity.this).getAudibleSignDao().deleteAndInsertIBeaconDataInTransaction(IBeaconData);
                                    }
                                } else {
                                    Log.e("dbUpdateCheck", "A 資料庫目前正在更新");

                                    //有更新資料時重新建立資料庫
                                    if (beaconData != null && !beaconData.isEmpty()) {
                                        ViDb.getDB(VIMainActivity.this).getAudibleSignDao().deleteAndInsertBeaconDataInTransaction(beaconData);
                                    }

                                    if (crossRoadData != null && !crossRoadData.isEmpty()) {
                                        ViDb.getDB(VIMainActivity.this).getAudibleSignDao().deleteAndInsertCrossRoadDataInTransaction(crossRoadData);
                                    }

                                    if (intersectionData != null && !intersectionData.isEmpty()) {
                                        ViDb.getDB(VIMainActivity.this).getAudibleSignDao().deleteAndInsertIntersectionDataInTransaction(intersectionData);
                                    }

                                    if (IBeaconData != null && !IBeaconData.isEmpty()) {
                                        ViDb.getDB(VIMainActivity.this).getAudibleSignDao().deleteAndInsertIBeaconDataInTransaction(IBeaconData);
                                    }
                                }

                                // The flags flip only after every write above finishes. An
                                // exception part-way skips this, and the database in use stays the
                                // same.
                                ProfileStorageUtil.getInstance().setAudibleChangeDb(localChangeDb.equals("A") ? "B" : "A");  //每次更新資料都會將該次更新的資料庫設為目前正使用的資料庫
                                // The iBeacon flag flips from its own current value, so two flags
                                // that differ stay different. For example, "A" and "B" become "B"
                                // and "A".
                                ProfileStorageUtil.getInstance().setAudibleChangeIBeaconDb(localChangeIBeaconDb.equals("A") ? "B" : "A");
                                // Stores the value the updateTime field holds when this thread
                                // reaches this point.
                                ProfileStorageUtil.getInstance().setAudibleSignUpdateTime(updateTime);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                thread.start();
            }

            @Override
            public void onConnectionError(int i, String requestResult) {
                // Download errors are only logged; the stored flags and update time stay
                // unchanged.
                LogUtil.d("AudibleSignDb", "error status = " + i);
                LogUtil.d("AudibleSignDb", "error requestResult = " + requestResult);
            }

        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }


}
