/*
 * Shows a visually-impaired rider the get-off reminder for a reserved bus: the route name, how
 * many stops away the bus is, and the stop to get off at. The first entries come as JSON from the
 * intent. After that the screen refreshes by posting the selected index to a search endpoint,
 * restarted by a 25-second timer while the screen is resumed. If a refresh returns no entries, it
 * falls back to a reservation search that opens a status screen or shows a dialog. Buttons cycle
 * through the returned buses, re-reserve once the device is within 300 of the start stop, cancel
 * the reminder, or open the car-number change screen. Shared state is infoList, selectPosition and
 * selectInfo, plus the static VIToolUtil.getOffResBusSelect, which keeps the chosen index across
 * screens.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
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
import tms.tw.governmentcase.taipeitranwell.permission.PermissionResultCallback;
import tms.tw.governmentcase.taipeitranwell.permission.PermissionUtils;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTableDao;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off.VIReverseGetOffActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.vo.SearchOffVo;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

// 下車提醒
public class VIGetOffReminderActivity extends VIBaseActivity implements PermissionResultCallback {

    /**
     * Entries from the intent, later replaced wholesale by each non-empty refresh;
     * reqReservationBus sends every entry in it, not just the selected one.
     */
    private List<SearchOffVo.DynamicInfoBean> infoList = new ArrayList<>();
    /**
     * The entry currently displayed, always taken from infoList at selectPosition or index 0; it
     * stays null until intent data or a refresh succeeds, yet the click handlers and checkStopNear
     * read it.
     */
    private SearchOffVo.DynamicInfoBean selectInfo;
    /**
     * One spinner shared by every request; it is shown before getData and the "not on bus" flow,
     * and each result or error path cancels and dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Both are built once in initSubOnCreate. cancelOffResDialog follows a successful
     * re-reservation; its positive button opens confirmDialog, and its negative button cancels
     * through reqCancelResBus, whose success also ends in confirmDialog.
     */
    private CustomDialogUtil confirmDialog, cancelOffResDialog;
    /**
     * At most one live timer; startCountDownTimer and onPause cancel and null it before anything
     * else.
     */
    private CountDownTimer countDownTimer;
    private PermissionUtils permissionUtils; // Permission Utils
    /**
     * Filled with the fine and coarse location permissions in initSubOnCreate before the check is
     * requested.
     */
    private ArrayList<String> permissions = new ArrayList<>(); //Permission Variables
    /**
     * Minimum time in milliseconds between updates, passed as minTime to both
     * requestLocationUpdates calls.
     */
    private static final int LOCATION_INTERVAL = 100;  // 100 ms 更新
    /**
     * Minimum distance in meters between updates, passed as minDistance alongside
     * LOCATION_INTERVAL.
     */
    private static final float LOCATION_DISTANCE = 10f;  // 每 10m 的間格更新
    /**
     * Used only to look up the city stored for the selected route when changing the car number.
     */
    private BusTableDao mBusTableDao;
    /**
     * Written by the listeners and by initializeLocationManager; each LocationListener constructor
     * replaces it, and onLocationChanged copies into whatever object it references at that moment.
     */
    Location mLastLocation;
    /**
     * Created lazily in initializeLocationManager, and reassigned on every getLastKnownLocation
     * call.
     */
    private LocationManager mLocationManager = null;
    /**
     * Zero-based index into infoList; getData sends it to the server one-based, so index 0 goes
     * out as "1".
     */
    private int selectPosition = 0;
    public static final String fakeResult = "{\"updateTime\":\"2019-07-29 13:01:33\",\"dynamicInfo\":[]}";

    @BindView(R.id.to_station)
    public TextView to_station;

    @BindView(R.id.carNum)
    TextView carNum;

    @BindView(R.id.homeBtn)
    LinearLayout homeBtn;

    @BindView(R.id.txt_bus_name)
    public TextView txt_bus_name;

    @BindView(R.id.txt_min)
    public TextView txt_min;

    /**
     * Cycles to the next bus; hidden whenever there is one entry or fewer, since there is nothing
     * to switch to.
     */
    @BindView(R.id.bt_01)
    View getOnOtherBusBtn;

    @BindView(R.id.bt_02)
    View notGetBusBtn;

    @BindView(R.id.bt_03)
    View cancelRemindBtn;

    /**
     * The speech-recognition and TTS hooks from VIBaseActivity do nothing here; this screen speaks
     * only through speak() in carNumClick.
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

    /**
     * Layout that holds the bound views above.
     */
    @Override
    protected int setContentViewId() {
        return R.layout.activity_viget_off_reminder;
    }

    /**
     * Location listeners are registered only after PermissionUtils reports the grant; any
     * exception is dropped so a failing location service does not stop the screen.
     */
    @Override
    public void PermissionGranted(int request_code) {
        try {
            initializeLocationManager();
        } catch (Exception ex) {

        }
    }

    /**
     * The partial, denied and never-ask outcomes do nothing, so no listeners are registered;
     * getLastKnownLocation then returns null and the "not on bus" flow shows the no-location
     * dialog.
     */
    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {

    }

    @Override
    public void PermissionDenied(int request_code) {

    }

    @Override
    public void NeverAskAgain(int request_code) {

    }

    /**
     * Back returns to VIMainActivity through back() instead of just finishing this activity.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Each resume starts a refresh; on success getData restarts the 25-second timer that onPause
     * cancelled, so polling resumes with the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Runnable task = () -> {
            if (txt_min != null) txt_min.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        // One second after resume, txt_min gets a focus accessibility event so a screen reader
        // moves to the minutes text. The task is posted to the view and runs on the UI thread.
        txt_min.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * Unregisters both listeners from mLocationManager, skipped if no manager was ever obtained.
     */
    @Override
    public void doOnDestroy() {
        if (mLocationManager != null) {
            for (LocationListener listener : mLocationListeners) {
                mLocationManager.removeUpdates(listener);
            }
        }
    }

    /**
     * Stops the polling chain while hidden; startCountDownTimer also refuses to start when
     * isScreenResumed is false.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initSubOnCreate() {
        // 權限判斷（Check the permission）
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // Request code 1 is passed to check_permission, and the PermissionResultCallback methods
        // here ignore it.
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionUtils = new PermissionUtils(this, this);
        permissionUtils.check_permission(permissions, "Need GPS permission for getting your location", 1);

        // 進度條
        progressDialog = new ProgressDialog(this);
        // Non-cancelable spinner so the user cannot dismiss it while a request is in flight; only
        // the callbacks close it.
        progressDialog.setMessage("資料準備中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // db
        AppDatabase tDb = AppDatabase.getInstance(VIGetOffReminderActivity.this);
        mBusTableDao = tDb.BusTableDao();

        // 完成
        confirmDialog = new CustomDialogUtil(1, getString(R.string.text_get_on_remind),
                getString(R.string.text_reverse_done), getString(R.string.text_goto_appointment_status),
                getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {

            @Override
            public void OnPositiveClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("go_home", 1); // 回到首頁一次
                bundle.putBoolean("homeVis", true);
                IntentUtil.intentBundleStartToActivityResult(VIGetOffReminderActivity.this, VIReservationStatusMainActivity.class, bundle, 901);
                finish();
            }

            @Override
            public void OnNegativeClick() {
                finish();
            }
        });

        // Asked after a successful re-reservation; it has no title and two choices.
        cancelOffResDialog = new CustomDialogUtil(1,
                null, getString(R.string.text_get_on_remind_done_setting_off_remind),
                getString(R.string.text_yes), getString(R.string.text_dont_need), new CustomDialogUtil.OnItemClickListener() {

            @Override
            public void OnPositiveClick() {
                confirmDialog.show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void OnNegativeClick() {
                reqCancelResBus();
            }
        });

        // The intent's "data" extra is a JSON array of DynamicInfoBean; a missing bundle leaves
        // every view unset until the first refresh from onResume.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            try {
                // Gson returns null for an empty string, so a missing "data" leaves infoList null
                // and skips the block below.
                String result = mBundle.getString("data", "");
                // homeVis defaults to true, so the home button is hidden only when a caller passes
                // false explicitly.
                if (mBundle.getBoolean("homeVis", true) == false) // 預設是true
                    homeBtn.setVisibility(View.GONE);

                infoList = new Gson().fromJson(result, new TypeToken<List<SearchOffVo.DynamicInfoBean>>() {
                }.getType());

                if (infoList != null) {
                    // Restores the bus chosen on an earlier visit. An out-of-range saved index,
                    // for example 3 with two entries, shows entry 0 and keeps selectPosition at
                    // its current value. An empty list makes get(0) throw, which the catch below
                    // absorbs.
                    if (VIToolUtil.getOffResBusSelect < infoList.size()) {
                        selectPosition = VIToolUtil.getOffResBusSelect;
                        selectInfo = infoList.get(VIToolUtil.getOffResBusSelect);
                    } else
                        selectInfo = infoList.get(0);

                    // Needs at least two entries for cycling to make sense.
                    getOnOtherBusBtn.setVisibility(infoList.size() <= 1 ? View.GONE : View.VISIBLE);
                    setData();
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP returns to an existing VIMainActivity by clearing the screens above
     * it; goSurvey asks the main screen for its survey step.
     */
    @OnClick(R.id.back)
    public void back() {
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("goSurvey", true);
        startActivity(intent);
    }

    /**
     * Same navigation as back(): clear to VIMainActivity with goSurvey set.
     */
    @OnClick(R.id.homeBtn)
    public void homeBtnClick() {
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("goSurvey", true);
        startActivity(intent);
    }

    // 搭乘其他車輛
    @OnClick(R.id.bt_01)
    void getOnOtherBusClick() {
        // Wraps around, so with three entries the index goes 0→1→2→0; with an empty list the test
        // 0 < -1 fails and the index stays 0.
        if (selectPosition < infoList.size() - 1)
            selectPosition += 1;
        else
            selectPosition = 0;

        // Stored statically so the choice survives leaving and re-entering this screen.
        VIToolUtil.getOffResBusSelect = selectPosition;

        // Nothing changes on screen until the refresh for the new index returns and runs setData.
        getData();
    }

    // 尚未上車
    @OnClick(R.id.bt_02)
    void notGetBusClick() {

        // Confirming "not on the bus yet" re-reserves from the current position; closing does
        // nothing.
        CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                getString(R.string.text_not_get_on_bus), getString(R.string.text_reschedule_the_bus),
                getString(R.string.text_confirm), getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                progressDialog.show();
                try {
                    // Best cached fix across enabled providers; null when permission is missing or
                    // no provider has a fix.
                    Location nowLoc = getLastKnownLocation();

                    if (nowLoc != null) {
                        // A fix at exactly 0,0 is treated as no location, the same as null.
                        if (nowLoc.getLatitude() != 0 || nowLoc.getLongitude() != 0) {
                            checkStopNear(nowLoc.getLatitude(), nowLoc.getLongitude());
                        } else {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }

                            // Close-only notice that the user's location could not be obtained;
                            // the spinner is closed first so the two do not stack.
                            CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                                    null, "無法取得使用者定位", null, "關閉", new CustomDialogUtil.OnItemClickListener() {
                                @Override
                                public void OnPositiveClick() {

                                }

                                @Override
                                public void OnNegativeClick() {

                                }
                            });
                            customDialogUtil.show(getSupportFragmentManager(), "dialog");
                        }
                    } else {

                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                                null, "無法取得使用者定位", null, "關閉", new CustomDialogUtil.OnItemClickListener() {
                            @Override
                            public void OnPositiveClick() {

                            }

                            @Override
                            public void OnNegativeClick() {

                            }
                        });
                        customDialogUtil.show(getSupportFragmentManager(), "dialog");


                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void OnNegativeClick() {

            }
        });

        customDialogUtil.show(getSupportFragmentManager(), "dialog");
    }

    // 變更車號
    @OnClick(R.id.bt_04)
    void changeCarNumClick() {

        // Reads the city saved for this route from the local table; a route with no row makes
        // busTable null here.
        BusTable busTable = mBusTableDao.queryByRouteId(selectInfo.getRouteID());

        Bundle busBundle = new Bundle();
        // Type 1002 together with route, city and both stop IDs tell VIReverseGetOffActivity which
        // reservation to change.
        busBundle.putInt("type", 1002);
        busBundle.putString("routeId", selectInfo.getRouteID());
        busBundle.putString("city", String.valueOf(busTable.city));
        busBundle.putString("startStop", selectInfo.getStartStopID());
        busBundle.putString("endStop", selectInfo.getEndStopID());
        IntentUtil.intentBundleStartToActivity(this, VIReverseGetOffActivity.class, busBundle);
    }

    @OnClick(R.id.img_car)
    void carNumClick() {
        // Reads the displayed car number aloud, formatted into the text_travel_by_bus template.
        String carNumText = carNum.getText().toString();
        String text = String.format(getString(R.string.text_travel_by_bus), carNumText);
        speak(text, false);
    }

    // 取消提醒
    @OnClick(R.id.bt_03)
    void cancelRemindClick() {

        // Confirming cancels the reminder through reqOnTheBus; closing leaves it as is.
        CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                "取消提醒", "是否取消下車提醒？", "確定", "關閉", new CustomDialogUtil.OnItemClickListener() {

            @Override
            public void OnPositiveClick() {

                reqOnTheBus();
            }

            @Override
            public void OnNegativeClick() {
            }
        });

        customDialogUtil.show(getSupportFragmentManager(), "dialog");
    }

    private void setData() {

        // Only the selected entry drives these views; the car number and button visibility are set
        // in getData instead.
        txt_bus_name.setText(selectInfo.getRouteName());
        // EstimateStation holds stops remaining or a marker: "0" shows arriving, "-1" departed,
        // "999" not yet dispatched, and any other value such as "3" shows "3站" (3 stops).
        if ("0".equals(selectInfo.getEstimateStation())) {
            txt_min.setText("進站");
        } else if ("-1".equals(selectInfo.getEstimateStation())) {
            txt_min.setText("離站");
        } else if ("999".equals(selectInfo.getEstimateStation())) {
            txt_min.setText("尚未發車");
        } else
            txt_min.setText(String.format("%s站", selectInfo.getEstimateStation()));

        to_station.setText(selectInfo.getEndStopName()); // 下車
        // The screen reader announces the text prefixed with 下車站 (get-off stop), not the bare stop
        // name.
        to_station.setContentDescription("下車站" + selectInfo.getEndStopName()); //下車
    }

    /**
     * A new timer always replaces the old one, so two refresh chains never overlap.
     */
    private void startCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Prevents a late network reply from restarting polling after onPause.
        if (!isScreenResumed) {
            return;
        }
        // A one-shot 25-second countdown whose ticks only log; onFinish calls getData, and a
        // successful getData calls back here, forming a 25-second polling loop that stops on any
        // error or empty result.
        countDownTimer = new CountDownTimer(25000, 1000) {
            @Override
            public void onFinish() {
                try {
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("MyTag", millisUntilFinished / 1000 + " - VIGetOffReminderActivity");
            }
        };
        countDownTimer.start();
    }

    /**
     * Refreshes the selected reservation; without an auth code it returns before showing the
     * spinner, so the screen keeps its last data.
     */
    private void getData() {

        if (!ToolUtil.getAuthCode(VIGetOffReminderActivity.this)) {
            return;
        }

        progressDialog.show();

        HashMap<String, String> postMap = new HashMap<String, String>();
        postMap.put("authCode", ToolUtil.getAuthCode());
        // One-based position of the selected bus, for example selectPosition 1 is sent as "2".
        postMap.put("getOffReservationBusId", Integer.toString((selectPosition + 1)));
        ApiRequest.connectionApi(VIGetOffReminderActivity.this, ApiList.GET_V2_SEARCH_OFF_RESERVATION_BUS, postMap, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestCode, String result) {
                // A result that Gson cannot parse makes this callback throw; nothing here catches
                // it.
                SearchOffVo searchOffVo = new Gson().fromJson(result, SearchOffVo.class);

                // An empty or missing list means no get-off reservation is active, so the flow
                // hands over to the general reservation search, which closes the spinner itself.
                if (searchOffVo.getDynamicInfo() == null || searchOffVo.getDynamicInfo().isEmpty()) {
                    reqSearchReservationBus();
                } else {

                    Log.d("MyTag", "refresh data");

                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    infoList = searchOffVo.getDynamicInfo();

                    // One entry hides the cycle button and several show it, matching the rule used
                    // at startup.
                    if (infoList.size() == 1) {
                        carNum.setText(infoList.get(0).getCarNumber());
                        carNum.setVisibility(View.VISIBLE);
                        getOnOtherBusBtn.setVisibility(View.GONE);
                    } else if (infoList.size() > 1) {
                        carNum.setText(infoList.get(0).getCarNumber());
                        carNum.setVisibility(View.VISIBLE);
                        getOnOtherBusBtn.setVisibility(View.VISIBLE);
                    } else {
                        carNum.setVisibility(View.GONE);
                        getOnOtherBusBtn.setVisibility(View.GONE);
                    }

                    // selectPosition carries over between refreshes, so it picks an entry from the
                    // list the server has just returned, or falls back to the first entry.
                    if (selectPosition >= infoList.size())
                        selectPosition = 0;
                    selectInfo = infoList.get(selectPosition);

                    setData();
                    // Only the success path restarts the timer; the empty branch and the error
                    // path end the polling.
                    startCountDownTimer();
                }
            }

            // A network failure closes the spinner and shows a toast; polling resumes only on the
            // next resume or cycle click.
            @Override
            public void onConnectionError(int requestCode, String result) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                Toast.makeText(VIGetOffReminderActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Looks up every current reservation to decide where to send the user once the get-off lookup
     * comes back empty.
     */
    private void reqSearchReservationBus() {
        if (!ToolUtil.getAuthCode(VIGetOffReminderActivity.this)) {
            return;
        }

        HashMap<String, String> postMap = new HashMap<String, String>();
        postMap.put("authCode", ToolUtil.getAuthCode());

        ApiRequest.connectionApi(this, VIApiList.SEARCH_RESERVATION_BUS, postMap,
                new ApiRequest.Callback() {

                    @Override
                    public void onRequestResult(int requestCode, String result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        JsonArray ja;
                        try {
                            // A reply that is not an object holding a dynamicInfo array returns
                            // silently with the spinner already closed.
                            JsonElement je = new JsonParser().parse(result);
                            ja = je.getAsJsonObject().getAsJsonArray("dynamicInfo");
                        } catch (Exception e) {
                            return;
                        }

                        // Shown when there is nothing to remind about; its close button returns to
                        // VIMainActivity with goSurvey.
                        CustomDialogUtil notRemindDialog = new CustomDialogUtil(1, getString(R.string.text_appointment_status),
                                getString(R.string.text_not_remind_bus_content), null, getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                            @Override
                            public void OnPositiveClick() {


                            }

                            @Override
                            public void OnNegativeClick() {
                                Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("goSurvey", true);
                                startActivity(intent);
                            }
                        });

                        // getAsJsonArray returns null when the key is absent, which counts as no
                        // reservations.
                        if (ja == null) {
                            notRemindDialog.show(VIGetOffReminderActivity.this.getSupportFragmentManager(), "dialog");
                        } else {
                            List list = JsonUtil.getList(ja.toString());
                            if (list == null) {
                                notRemindDialog.show(VIGetOffReminderActivity.this.getSupportFragmentManager(), "dialog");
                            } else if (list.size() == 1) {
                                Bundle mBundle2 = new Bundle();
                                mBundle2.putSerializable("vi_res_data", (Serializable) list.get(0));
                                mBundle2.putBoolean("homeVis", true);
                                IntentUtil.intentBundleStartToActivityResult(VIGetOffReminderActivity.this, VIReservationStatusDetailActivity.class, mBundle2, 901);
                            } else {
                                // Zero or several reservations open the status list with go_home
                                // 0, unlike the 1 that confirmDialog sends.
                                Bundle bundle = new Bundle();
                                bundle.putInt("go_home", 0);
                                bundle.putBoolean("homeVis", true);
                                IntentUtil.intentBundleStartToActivityResult(VIGetOffReminderActivity.this, VIReservationStatusMainActivity.class, bundle, 901);
                            }
                        }
                    }

                    @Override
                    public void onConnectionError(int requestCode, String result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        Toast.makeText(VIGetOffReminderActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
                    }
                }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    // 尚未上車
    void checkStopNear(double Lat, double Lon) {

        HashMap<String, String> postMap = new HashMap<String, String>();
        // Coordinates go out with eight decimals, and the search radius is fixed at "300".
        postMap.put("lng", String.format("%.8f", Lon));
        postMap.put("lat", String.format("%.8f", Lat));
        postMap.put("radius", "300");
        postMap.put("language", StartApplication.local_language);

        ApiRequest.connectionApi(VIGetOffReminderActivity.this, ApiList.GET_BUS_ROUTE_BY_GPS, postMap, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestCode, String result) {
                try {
                    JsonElement je = new JsonParser().parse(result);
                    JsonArray ja = je.getAsJsonObject().getAsJsonArray("result");

                    List<BusRouteGroupByGPS> busRouteGroupByGPSList = new Gson().fromJson(ja, new TypeToken<List<BusRouteGroupByGPS>>() {
                    }.getType());

                    Boolean isNearStop = false;
                    // Matches stops by start-stop ID; the first match returns at once, and
                    // reqReservationBus later closes the spinner.
                    for (BusRouteGroupByGPS busRouteGroupByGPS : busRouteGroupByGPSList) {
                        if (selectInfo.getStartStopID().equals(busRouteGroupByGPS.getStopID())) {
                            reqReservationBus();
                            isNearStop = true;
                            return;
                        }
                    }
                    // No nearby stop matched, so the user is told they are not yet within boarding
                    // range.
                    if (!isNearStop) {

                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        // 尚未達搭乘範圍
                        CustomDialogUtil customDialogUtil = new CustomDialogUtil(1, getString(R.string.text_get_on_remind),
                                getString(R.string.text_not_reaching_the_boarding_range), null, getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                            @Override
                            public void OnPositiveClick() {

                            }

                            @Override
                            public void OnNegativeClick() {
                            }
                        });
                        customDialogUtil.show(getSupportFragmentManager(), "dialog");
                    }
                } catch (Exception e) {
                    // A malformed reply or null list only closes the spinner, with no message to
                    // the user.
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onConnectionError(int requestCode, String result) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                Toast.makeText(VIGetOffReminderActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Re-submits the reservation for every entry in infoList, not just the selected one, as a JSON
     * body.
     */
    private void reqReservationBus() {

        if (!ToolUtil.getAuthCode(VIGetOffReminderActivity.this)) {
            return;
        }
        // Values are Objects because "datas" holds a list of maps that connectionApiForJson
        // serializes.
        HashMap<String, Object> postMap = new HashMap<>();
        String authCode = ToolUtil.getAuthCode();
        Gson gson = new Gson();

        postMap.put("authCode", authCode);

        List<HashMap<String, String>> dataList = new ArrayList<>();
        for (SearchOffVo.DynamicInfoBean infoBean : infoList) {
            HashMap<String, String> data = new HashMap<>();
            data.put("routeID", infoBean.getRouteID());
            data.put("startStopID", infoBean.getStartStopID());
            data.put("endStopID", infoBean.getEndStopID());
            dataList.add(data);
        }
        postMap.put("datas", dataList);

        // Logs the exact datas array being sent.
        LogUtil.i("myTag", gson.toJson(dataList));

        ApiRequest.connectionApiForJson(this, VIApiList.RESERVATION_BUS, postMap,
                new ApiRequest.Callback() {

                    @Override
                    public void onRequestResult(int requestCode, String result) {

                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        try {
                            HashMap<String, String> mMap = JsonUtil.getMap(result);

                            if (mMap != null && mMap.size() != 0) {
                                // A reply without a status key throws here and falls into the
                                // catch, which shows the same error as a false status.
                                if (mMap.get("status").equalsIgnoreCase("true")) {

                                    // A fresh reservation starts again from the first bus, so the
                                    // saved index is reset.
                                    VIToolUtil.getOffResBusSelect = 0;
                                    cancelOffResDialog.show(getSupportFragmentManager(), "dialog");
                                } else
                                    showError(getString(R.string.text_error_cant_reserve));
                            } else
                                showError(getString(R.string.text_error_cant_reserve));
                        } catch (Exception e) {
                            showError(getString(R.string.text_error_cant_reserve));
                        }
                    }

                    @Override
                    public void onConnectionError(int requestCode, String result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        showError(getString(R.string.text_error_cant_reserve));
                    }
                }, null);
    }

    /**
     * Cancels the reservation after the user declines the follow-up reminder; no spinner is shown
     * for this call, so the dismiss calls only close any left open.
     */
    private void reqCancelResBus() {
        if (!ToolUtil.getAuthCode(VIGetOffReminderActivity.this)) {
            return;
        }
        HashMap<String, String> postMap = new HashMap<String, String>();
        postMap.put("authCode", ToolUtil.getAuthCode());

        ApiRequest.connectionApi(this, VIApiList.CANCEL_RESERVATION_BUS, postMap,
                new ApiRequest.Callback() {

                    @Override
                    public void onRequestResult(int requestCode, String result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        try {
                            HashMap<String, String> mMap = JsonUtil.getMap(result);

                            if (mMap != null && mMap.size() != 0) {
                                if (mMap.get("status").equalsIgnoreCase("true")) {
                                    // A successful cancel ends in confirmDialog, the same place
                                    // the "yes" choice reaches.
                                    confirmDialog.show(getSupportFragmentManager(), "dialog");
                                } else
                                    showError(getString(R.string.text_error_cant_cancel_reserve));
                            } else
                                showError(getString(R.string.text_error_cant_cancel_reserve));
                        } catch (Exception e) {
                            showError(getString(R.string.text_error_cant_cancel_reserve));
                        }
                    }

                    @Override
                    public void onConnectionError(int requestCode, String result) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        showError(getString(R.string.text_error_cant_cancel_reserve));
                    }
                }, ApiRequest.HttpConnectType.HTTP_POST, new HashMap<String, String>());
    }

    /**
     * Cancels the get-off reminder by reporting the rider as on the bus; the spinner is neither
     * shown nor closed on this path.
     */
    private void reqOnTheBus() {
        if (!ToolUtil.getAuthCode(VIGetOffReminderActivity.this)) {
            return;
        }
        HashMap<String, String> postMap = new HashMap<String, String>();
        postMap.put("authCode", ToolUtil.getAuthCode());

        ApiRequest.connectionApi(this, VIApiList.ON_THE_BUS, postMap,
                new ApiRequest.Callback() {

                    @Override
                    public void onRequestResult(int requestCode, String result) {

                        try {
                            HashMap<String, String> mMap = JsonUtil.getMap(result);

                            if (mMap != null && mMap.size() != 0) {
                                if (mMap.get("status").equalsIgnoreCase("true")) {
                                    // Resets the saved bus index before showing a "cancel done"
                                    // dialog whose only button returns home.
                                    VIToolUtil.getOffResBusSelect = 0;
                                    CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                                            "下車提醒", "取消完成", null, "回首頁", new CustomDialogUtil.OnItemClickListener() {
                                        @Override
                                        public void OnPositiveClick() {

                                        }

                                        @Override
                                        public void OnNegativeClick() {

                                            Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            intent.putExtra("goSurvey", true);
                                            startActivity(intent);

                                        }
                                    });
                                    customDialogUtil.show(getSupportFragmentManager(), "dialog");
                                } else
                                    showError("出現錯誤，取消失敗！");
                            } else
                                showError("出現錯誤，取消失敗！");
                        } catch (Exception e) {
                            showError("出現錯誤，取消失敗！");
                        }
                    }

                    @Override
                    public void onConnectionError(int requestCode, String result) {
                        // A connection failure here shows a plain network error dialog, not a
                        // toast as getData does.
                        showError("網路異常");
                    }
                }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Replaces the base error display with a close-only dialog without a title.
     */
    @Override
    protected void showError(String msg) {

        CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                null, msg, null, "關閉", new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
            }

            @Override
            public void OnNegativeClick() {

            }
        });
        // Any exception from show is dropped, so an error that arrives after the screen stops
        // cannot crash the network callback.
        try {
            customDialogUtil.show(getSupportFragmentManager(), "dialog");
        } catch (Exception ex) {

        }
    }

    /**
     * One instance per provider; both write into the shared mLastLocation.
     */
    private class LocationListener implements android.location.LocationListener {
        public LocationListener(String provider) {
            LogUtil.i("myTag", "LocationListener " + provider);
            // A placeholder Location tagged with the provider, so mLastLocation is non-null even
            // before any fix arrives.
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            LogUtil.i("myTag", "onLocationChanged: " + location);

            // Null updates are ignored so mLastLocation keeps its last good values.
            if (location == null)
                return;

            // Copies the fix into the existing object rather than replacing the reference.
            mLastLocation.set(location);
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
     * Index 0 is the GPS listener and index 1 the network listener, the order
     * initializeLocationManager relies on; the field initializer runs during construction, so the
     * network listener's placeholder is the one left in mLastLocation.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    /**
     * Registers both listeners once permission exists, then seeds mLastLocation from the best
     * cached fix.
     */
    private void initializeLocationManager() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }

        // Registration is skipped only when neither fine nor coarse location is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Each provider gets its own try, so a device without GPS still registers the network
        // listener.
        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[0]);
        } catch (Exception e) {
            LogUtil.i("myTag", "gps provider does not exist " + e.getMessage());
        }

        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[1]);
        } catch (Exception e) {
            LogUtil.i("myTag", "network provider does not exist, " + e.getMessage());
        }
        // Replaces the placeholder with a real cached fix when one exists; with none, the
        // placeholder stays.
        Location lastKnown = getLastKnownLocation();
        if (lastKnown != null) {
            mLastLocation = lastKnown;
        }
    }

    /**
     * Chooses among enabled providers the cached fix with the smallest accuracy radius; for
     * example GPS at 8 m beats network at 40 m.
     */
    private Location getLastKnownLocation() {
        mLocationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;

        for (String provider : providers) {
            // Without either location permission the method returns null instead of calling
            // getLastKnownLocation.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Location l = mLocationManager.getLastKnownLocation(provider);

            // A provider with no cached fix is skipped, not counted as a result.
            if (l == null) {
                continue;
            }
            // 取精確度最佳的位置
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }
}
