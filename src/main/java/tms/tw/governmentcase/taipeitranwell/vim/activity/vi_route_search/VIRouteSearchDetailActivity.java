/*
 * Shows one bus route with a chosen boarding and alighting stop, polls the arrival estimate for
 * the boarding stop, and lets the user reserve a boarding reminder. initSubOnCreate reads three
 * JSON extras, builds the dialogs, starts location updates and makes the first getDynamicInfo
 * call. Every dynamic-info callback, success or error, restarts a 25-second CountDownTimer whose
 * onFinish calls getDynamicInfo again, so polling runs until onPause, onStop or doOnDestroy
 * cancels the timer. The confirm button runs a chain: last known location, then checkStopNear,
 * then reqReservationBus, then cancelOffResDialog, which leads to confirmDialog either directly or
 * through reqCancelResBus. The single progressDialog is shared by these requests and is closed
 * inside their callbacks.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search;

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

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.permission.LocationHelper;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIGroupAddActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off.VIReverseGetOffActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIReservationStatusMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPRsObject;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

/**
 * 路線搜尋詳細資料
 */
public class VIRouteSearchDetailActivity extends VIBaseActivity {

    /**
     * Holds the arrival estimate text and its spoken description; both are rewritten on every poll
     * and fall back to a "can't get information" string on failure.
     */
    @BindView(R.id.txt_dynamic)
    TextView txt_dynamic;
    /**
     * The three sub labels are set once in initSubOnCreate, to the route name, the boarding stop
     * name and the alighting stop name.
     */
    @BindView(R.id.txt_sub_01)
    TextView txt_sub_01;
    @BindView(R.id.txt_sub_02)
    TextView txt_sub_02;
    @BindView(R.id.txt_sub_03)
    TextView txt_sub_03;

    /**
     * Gets one combined accessibility description covering both stops, built in initSubOnCreate.
     */
    @BindView(R.id.layout_03)
    public View layout_03;

    /**
     * Parsed from the "start_stop" extra. Its stop ID keys the arrival lookup, the in-range check
     * and every reservation request.
     */
    private InOutboundInfo startStop;    //開始站牌
    private InOutboundInfo endStop;      //結束站牌
    private BusTable mBusTable;       //公車路線

    /**
     * Shared spinner that cannot be dismissed by the user. It is shown by getDynamicInfo and
     * checkStopNear and only closed from request callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in initSubOnCreate and reused later by reqReservationBus and favoriteBtClick, so
     * those need initSubOnCreate to have run first.
     */
    private Gson gson;

    private CustomDialogUtil confirmDialog;           //預約確認訊息
    private CustomDialogUtil cancelOffResDialog;      //設定下車提醒訊息
    /**
     * Null whenever no poll is pending. The lifecycle methods cancel it and set it to null, and
     * onPostResume checks for null to decide whether to start one.
     */
    private CountDownTimer countDownTimer;

    private String speakStr = "";

    /**
     * Passed to requestLocationUpdates as the minimum time between updates, in milliseconds.
     * LOCATION_DISTANCE is the minimum movement, in meters.
     */
    private static final int LOCATION_INTERVAL = 100;
    private static final float LOCATION_DISTANCE = 10f;
    /**
     * Set lazily by initializeLocationManager and reassigned on every getLastKnownLocation call.
     * doOnDestroy uses it to unregister the listeners.
     */
    private LocationManager mLocationManager = null;
    /**
     * Index 0 is the GPS listener and index 1 the network listener. initializeLocationManager
     * registers them by these indexes. Both write into the same shared mLastLocation.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };
    /**
     * Each LocationListener constructor replaces this with an empty Location, so after field setup
     * it holds the network one until initializeLocationManager seeds it. confirmBtClick does not
     * read it and queries getLastKnownLocation instead.
     */
    Location mLastLocation;
    private LocationHelper locationHelper;

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_route_search_detail;
    }

    @Override
    public void initSubOnCreate() {

        // The extras must carry "start_stop", "end_stop" and "bus_no" as JSON. A missing key makes
        // Gson return null, and the setText calls below would then throw.
        final Bundle bundle = getIntent().getExtras();
        gson = new Gson();
        // The anonymous TypeToken only captures the type. For a plain class this is equivalent to
        // passing InOutboundInfo.class.
        startStop = gson.fromJson(bundle.getString("start_stop"), new TypeToken<InOutboundInfo>() {
        }.getType());
        endStop = gson.fromJson(bundle.getString("end_stop"), new TypeToken<InOutboundInfo>() {
        }.getType());
        mBusTable = gson.fromJson(bundle.getString("bus_no"), new TypeToken<BusTable>() {
        }.getType());

        // Must be built before getDynamicInfo is called at the end of this method, because that
        // call shows it straight away.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料準備中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        locationHelper = new LocationHelper(this);
        locationHelper.checkpermission();

        //開啟定位
        try {
            initializeLocationManager();
        } catch (Exception e) {
        }

        txt_sub_01.setText(mBusTable.routeName);
        txt_sub_02.setText(startStop.getStopName());
        txt_sub_03.setText(endStop.getStopName());

        txt_sub_01.setContentDescription(mBusTable.routeName);
        txt_dynamic.setContentDescription(getString(R.string.text_loading));
        // For a boarding stop "A" and an alighting stop "B", the description reads "於A上車 B 下車".
        layout_03.setContentDescription("於" + startStop.getStopName() + "上車 "
                + endStop.getStopName() + " 下車");

        // Shown at the end of the reservation flow. The positive button opens reservation status,
        // and the negative button returns to the main screen.
        confirmDialog = new CustomDialogUtil(1, null,
                getString(R.string.text_reverse_done_2),
                getString(R.string.text_goto_appointment_status),
                getString(R.string.text_goto_main_page),
                new CustomDialogUtil.OnItemClickListener() {

                    @Override
                    public void OnPositiveClick() {
                        //跳轉到預約狀態查詢
                        Bundle bundle = new Bundle();
                        bundle.putInt("go_home", 1);
                        bundle.putBoolean("homeVis", true);
                        // Request code 901 means that on return onActivityResult relaunches this
                        // screen with its original intent.
                        IntentUtil.intentBundleStartToActivityResult(VIRouteSearchDetailActivity.this,
                                VIReservationStatusMainActivity.class, bundle, 901);
                    }

                    @Override
                    public void OnNegativeClick() {

                        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, an existing VIMainActivity in the task is
                        // brought forward and the activities above it, this one included, are
                        // finished.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }
                });

        // Shown only after reqReservationBus gets status "true". It asks whether an alighting
        // reminder is also wanted.
        cancelOffResDialog = new CustomDialogUtil(1, null,
                getString(R.string.text_get_on_remind_done_setting_off_remind),
                getString(R.string.text_yes),
                getString(R.string.text_dont_need),
                new CustomDialogUtil.OnItemClickListener() {

                    @Override
                    public void OnPositiveClick() {
                        //確認、需要提醒下車
                        confirmDialog.show(getSupportFragmentManager(), "dialog");
                    }

                    @Override
                    public void OnNegativeClick() {
                        //不需要，取消預約
                        reqCancelResBus();
                    }

                });

        // First poll. The refresh timer is started from this call's callbacks rather than here.
        getDynamicInfo();
    }

    /**
     * 【取得動態資訊】
     */
    private void getDynamicInfo() {
        // Runs on every timer-driven refresh as well, so the spinner briefly covers the screen
        // every 25 seconds.
        progressDialog.show();

        // The body is {"language":"ZH","conditions":[{"routeID":...,"stopID":...}]}, and only the
        // boarding stop is requested.
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", "ZH");

        List<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> model = new HashMap<>();
        model.put("routeID", mBusTable.routeId);
        model.put("stopID", startStop.getStopID());
        list.add(model);
        params.put("conditions", list);

        ApiRequest.connectionApiForJson(this, VIApiList.SEARCH_BUS_DYNAMICS,
                params, new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int what, String str) {
                        // The spinner is closed before parsing so that a parse failure cannot
                        // leave it on screen.
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        try {
                            // Each entry of "dynamicInfo" is indexed by its stopID. If two entries
                            // share an ID, the later one wins.
                            HashMap<String, String> hashMap = JsonUtil.getMap(str);
                            List<HashMap<String, String>> data = JsonUtil.getList(hashMap.get("dynamicInfo"));
                            HashMap<String, HashMap<String, String>> updateMap = new HashMap<>();

                            for (HashMap<String, String> valueMap : data) {
                                updateMap.put(valueMap.get("stopID"), valueMap);
                            }

                            // If the boarding stop is missing from the response, get returns null.
                            // The resulting exception is handled by the catch block below, which
                            // shows the failure toast.
                            String estimateTime = updateMap.get(startStop.getStopID()).get("estimatetime");

                            // Matching is by exact text, ignoring case. The "coming soon" string
                            // triggers a 3-second vibration and an alert. "1分" to "3分" vibrate and
                            // speak the time. "4分" and "5分" only speak it. Anything else, for
                            // example "12分", is only displayed, and "10分" does not match "1分".
                            if (estimateTime.equalsIgnoreCase(getString(R.string.text_coming_soon))) {
                                //震動、語音提醒
                                VIToolUtil.vibrator3s(VIRouteSearchDetailActivity.this);
                                speak(getString(R.string.text_bus_coming_stop), false);
                            } else if (estimateTime.equalsIgnoreCase("3分")
                                    || estimateTime.equalsIgnoreCase("2分") || estimateTime.equalsIgnoreCase("1分")) {
                                VIToolUtil.getVibrator(VIRouteSearchDetailActivity.this);
                                speak(String.format(getString(R.string.text_bus_arrive_time_content_2), estimateTime), false);
                            } else if (estimateTime.equalsIgnoreCase("5分")
                                    || estimateTime.equalsIgnoreCase("4分")) {
                                speak(String.format(getString(R.string.text_bus_arrive_time_content_2), estimateTime), false);
                            }

                            txt_dynamic.setText(updateMap.get(startStop.getStopID()).get("estimatetime"));

                            // The raw estimate is wrapped in a string template so screen readers
                            // hear a full sentence rather than the bare value.
                            txt_dynamic.setContentDescription(String.format(getString(R.string.text_bus_arrive_time_content),
                                    updateMap.get(startStop.getStopID()).get("estimatetime")));

                        } catch (Exception e) {
                            // Reached for bad JSON, a missing "dynamicInfo" or a missing boarding
                            // stop. A failure while setting the fallback text only prints the
                            // original exception.
                            Toast.makeText(VIRouteSearchDetailActivity.this,
                                    getString(R.string.bus_get_dynamic_information_fail), Toast.LENGTH_SHORT).show();
                            try {
                                txt_dynamic.setText(getString(R.string.text_bus_cant_get_information));
                                txt_dynamic.setContentDescription(getString(R.string.text_bus_cant_get_information));
                            } catch (Exception e1) {
                                e.printStackTrace();
                            }
                        }

                        /**
                         * 【計時器】
                         * 每25秒執行一次
                         */
                        startCountDownTimer();
                    }

                    @Override
                    public void onConnectionError(int what, String errMsg) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        try {
                            Toast.makeText(VIRouteSearchDetailActivity.this,
                                    getString(R.string.bus_get_dynamic_information_fail), Toast.LENGTH_SHORT).show();

                            txt_dynamic.setText(getString(R.string.text_bus_cant_get_information));
                            txt_dynamic.setContentDescription(getString(R.string.text_bus_cant_get_information));
                            /**
                             * 【計時器】
                             * 每25秒執行一次
                             */
                            startCountDownTimer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, null);

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // onPause sets the timer to null, so coming back starts a fresh 25-second wait. The next
        // refresh happens when that wait ends, not immediately.
        if (countDownTimer == null) {
            startCountDownTimer();
        }

        /**
         * 【一秒後將無障礙焦點移到動態資訊】
         */
        Runnable runnable = () -> {
            // The null check guards the delayed run, which happens a second after the post.
            if (txt_dynamic != null) txt_dynamic.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        // The focus event is posted to the view and sent on the main thread one second after
        // resume.
        txt_dynamic.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected void onActivityResult(int request_code, int result_code, Intent intent) {
        super.onActivityResult(request_code, result_code, intent);
        // Any result from any child started for a result relaunches this screen with the same
        // intent and finishes the current instance. This reloads the same route and stops with a
        // fresh state.
        startActivity(getIntent());
        finish();
    }

    /**
     * The three base-class hooks are left empty because this screen takes no action on speech or
     * recognition events.
     */
    @Override
    protected void onTTSReady() {
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String txt) {
    }

    @Override
    protected void onSpeechToTxtResult(List<String> items) {
    }

    @OnClick(R.id.back_bt)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.home_btn)
    public void homeBtnClick() {
        // Same navigation as the negative button of confirmDialog.
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 【確認上車提醒】
     */
    @OnClick(R.id.confirm_bt)
    public void confirmBtClick() {
        // Any exception in this handler is discarded, and the tap then does nothing.
        try {
            //取得使用者定位
            Location mLocation = getLastKnownLocation();

            // A fix with both coordinates exactly zero counts as no fix. So do a null result,
            // which getLastKnownLocation returns when permission is missing or no enabled provider
            // has a cached location.
            if (mLocation != null && (mLocation.getLatitude() != 0 || mLocation.getLongitude() != 0)) {

                checkStopNear(mLocation.getLatitude(),
                        mLocation.getLongitude());
            } else {
                // A close-only dialog whose listeners do nothing.
                CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                        null, "無法取得使用者定位",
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
                customDialogUtil.show(getSupportFragmentManager(), "dialog");
            }

        } catch (Exception e) {

        }
    }

    /**
     * 【確認下車提醒】
     */
    @OnClick(R.id.confirm_off_bt)
    public void confirmOffBtnClick() {
        // The route, city and both stop IDs are forwarded as strings together with the fixed type
        // value. String.valueOf turns the city into text whatever its field type.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1001);
        bundle.putString("routeId", mBusTable.routeId);
        bundle.putString("city", String.valueOf(mBusTable.city));
        bundle.putString("startStop", startStop.getStopID());
        bundle.putString("endStop", endStop.getStopID());

        IntentUtil.intentBundleStartToActivity(this, VIReverseGetOffActivity.class, bundle);
    }


    /**
     * 【確認是否在預約的站牌範圍內】
     *
     * @param Lat 緯度
     * @param Lon 經度
     */
    void checkStopNear(double Lat, double Lon) {
        // On the in-range path the spinner stays up. It is then closed by reqReservationBus's
        // callbacks.
        progressDialog.show();

        HashMap<String, String> params = new HashMap<>();
        // Coordinates are formatted to eight decimals, so 25.033 becomes "25.03300000". The radius
        // is sent as the fixed string "300".
        params.put("lng", String.format("%.8f", Lon));
        params.put("lat", String.format("%.8f", Lat));
        params.put("radius", "300");
        params.put("language", StartApplication.local_language);
        ApiRequest.connectionApi(this, ApiList.GET_BUS_ROUTE_BY_GPS,
                params, new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int what, String str) {
                        try {
                            JsonParser jsonParser = new JsonParser();
                            JsonObject jsonObject = jsonParser.parse(str).getAsJsonObject();
                            JsonArray jsonArray = jsonObject.getAsJsonArray("result");
                            Gson gson = new Gson();

                            //解析路線
                            List<BusRouteGroupByGPS> busRoutes = gson.fromJson(jsonArray, new TypeToken<List<BusRouteGroupByGPS>>() {
                            }.getType());

                            //如果符合在預約範圍內繼續預約，否則提示在預約範圍外
                            boolean isInRange = false;
                            // The user counts as in range only if one of the returned entries has
                            // the boarding stop's ID. The loop stops at the first match, and an
                            // empty result means out of range.
                            for (BusRouteGroupByGPS busRoute : busRoutes) {
                                if (startStop.getStopID().equals(busRoute.getStopID())) {
                                    isInRange = true;
                                    break;
                                }
                            }

                            // Only the in-range branch goes on to the reservation request. Every
                            // other outcome closes the spinner here or in the catch block.
                            if (isInRange) {
                                //呼叫預約公車通知
                                reqReservationBus();
                            } else {
                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                    progressDialog.dismiss();
                                }

                                CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                                        getString(R.string.text_get_on_remind), getString(R.string.text_not_reaching_the_boarding_range),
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
                                customDialogUtil.show(getSupportFragmentManager(), "dialog");
                            }

                        } catch (Exception e) {
                            // A parse failure, including a missing "result" array, closes the
                            // spinner without showing a message.
                            if (progressDialog != null) {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }
                        }

                    }

                    @Override
                    public void onConnectionError(int what, String errMsg) {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        Toast.makeText(VIRouteSearchDetailActivity.this,
                                "網路異常，請檢查網路連線",
                                Toast.LENGTH_SHORT).show();
                    }
                }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * 【預約公車通知】
     */
    private void reqReservationBus() {

        // The request is sent only when ToolUtil.getAuthCode(this) returns true. Otherwise nothing
        // is sent and no callback runs.
        if (ToolUtil.getAuthCode(this)) {

            // The body is {"authCode":...,"datas":[{"routeID","startStopID","endStopID"}]}, always
            // with one entry.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("authCode", ToolUtil.getAuthCode());

            List<HashMap<String, String>> list = new ArrayList<>();
            HashMap<String, String> model = new HashMap<>();
            model.put("routeID", mBusTable.routeId);
            model.put("startStopID", startStop.getStopID());
            model.put("endStopID", endStop.getStopID());
            list.add(model);
            params.put("datas", list);
            LogUtil.i("myTag", gson.toJson(list));
            ApiRequest.connectionApiForJson(this, VIApiList.RESERVATION_BUS,
                    params, new ApiRequest.Callback() {
                        @Override
                        public void onRequestResult(int what, String str) {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }
                            try {
                                HashMap<String, String> result = JsonUtil.getMap(str);

                                // Success requires a non-empty map whose "status" equals "true",
                                // ignoring case. A missing "status" throws, and the catch block
                                // turns that into showError.
                                if (result != null && result.size() != 0
                                        && result.get("status").equalsIgnoreCase("true")) {

                                    //詢問是否設定下車提醒
                                    cancelOffResDialog.show(getSupportFragmentManager(), "dialog");
                                } else {
                                    showError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showError();
                            }
                        }

                        @Override
                        public void onConnectionError(int what, String errMsg) {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }
                            showError();
                        }
                    }, new HashMap<String, String>());
        }
    }

    /**
     * 【取消預約公車通知】
     */
    private void reqCancelResBus() {

        // Gated like reqReservationBus. The body carries only the auth code and is sent as a POST.
        if (ToolUtil.getAuthCode(this)) {

            HashMap<String, String> params = new HashMap<>();
            params.put("authCode", ToolUtil.getAuthCode());
            ApiRequest.connectionApi(this, VIApiList.CANCEL_RESERVATION_BUS,
                    params, new ApiRequest.Callback() {
                        @Override
                        public void onRequestResult(int what, String str) {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }
                            try {
                                HashMap<String, String> result = JsonUtil.getMap(str);


                                // On success it shows the same confirmation dialog as the "yes"
                                // path. Failures show the cancel-specific error text rather than
                                // the reservation one.
                                if (result != null && result.size() != 0
                                        && result.get("status").equalsIgnoreCase("true")) {

                                    //顯示預約完成訊息
                                    confirmDialog.show(getSupportFragmentManager(), "dialog");

                                } else {
                                    //顯示取消預約失敗訊息
                                    showError(getString(R.string.text_error_cant_cancel_reserve));
                                }

                            } catch (Exception e) {
                                //顯示取消預約失敗訊息
                                showError(getString(R.string.text_error_cant_cancel_reserve));
                            }
                        }

                        @Override
                        public void onConnectionError(int what, String errMsg) {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }
                            //顯示取消預約失敗訊息
                            showError(getString(R.string.text_error_cant_cancel_reserve));
                        }
                    }, ApiRequest.HttpConnectType.HTTP_POST, new HashMap<String, String>());
        }
    }

    /**
     * Default error for the reservation request, with the generic "can't reserve" text.
     */
    private void showError() {
        showError(getString(R.string.text_error_cant_reserve));
    }

    @Override
    protected void showError(String str) {
        CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                null, str,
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

        // Exceptions from show are dropped, so an error dialog may simply not appear.
        try {
            customDialogUtil.show(getSupportFragmentManager(), "dialog");
        } catch (Exception e) {
        }
    }


    @OnClick(R.id.favorite_bt)
    public void favoriteBtClick() {

        // Builds a single-entry list describing this route and its two stops, then serializes it
        // as the "dataList" extra.
        List<VIRPRsObject> dataList = new ArrayList<>();
        VIRPRsObject object = new VIRPRsObject(mBusTable.routeId, mBusTable.routeName,
                startStop.getStopID(), startStop.getStopName(),
                endStop.getStopID(), endStop.getStopName());

        dataList.add(object);

        Bundle bundle = new Bundle();
        bundle.putString("dataList", gson.toJson(dataList));
        // Request code 901 brings this screen back through the relaunch in onActivityResult.
        IntentUtil.intentBundleStartToActivityResult(this, VIGroupAddActivity.class, bundle, 901);
    }

    /**
     * 【計時器】
     * 每25秒執行一次
     */
    private void startCountDownTimer() {
        // Any pending timer is cancelled first, so at most one timer is ever pending.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // When the base-class flag isScreenResumed is false, the method returns after clearing the
        // timer. Polling then pauses until onPostResume starts it again.
        if (!isScreenResumed) {
            return;
        }

        // Runs for 25000 ms with 1000 ms ticks. A tick at 24999 ms logs 24, because integer
        // division drops the fraction.
        countDownTimer = new CountDownTimer(25000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                long sec = millisUntilFinished / 1000;    //剩餘秒數
                Log.d("MyTag", sec + " - VIRouteSearchDetailActivity");

            }

            @Override
            public void onFinish() {
                // getDynamicInfo restarts this timer from its callback, which closes the polling
                // loop.
                try {
                    //重新設定一次
                    getDynamicInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void doOnDestroy() {
        // Unregisters both provider listeners and cancels the timer, so no poll fires after the
        // screen is destroyed.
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
        // onPause already clears the timer. The null check makes this second cancel harmless.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 【開啟定位功能】
     */
    private void initializeLocationManager() {
        // The location manager is only fetched when it is still null.
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        // If neither fine nor coarse location is granted, the method returns without registering
        // any listener or reading a cached fix.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        try {
            // Each provider is registered in its own try, so a missing GPS provider does not stop
            // network registration.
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
        // Seeds mLastLocation with the best cached fix. If none exists, the empty Location from
        // the listener constructor stays in place.
        Location lastKnown = getLastKnownLocation();
        if (lastKnown != null) {
            mLastLocation = lastKnown;
        }
    }

    /**
     * 【取得最精確的最後已知定位】
     */
    private Location getLastKnownLocation() {

        // Reassigns the shared field on every call. getProviders(true) lists only enabled
        // providers, so with none enabled the method returns null.
        mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {

            // The permission check runs inside the loop. It returns null at the first provider
            // when neither permission is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            } else {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null) {
                    continue;
                }
                // Keeps the fix with the smallest accuracy radius. With GPS at 5 m and network at
                // 30 m, the GPS fix is returned.
                if (bestLocation == null
                        || l.getAccuracy() < bestLocation.getAccuracy()) {
                    bestLocation = l;
                }

            }

        }
        return bestLocation;
    }

    /**
     * One instance per provider. Both share the outer mLastLocation.
     */
    private class LocationListener implements android.location.LocationListener {
        public LocationListener(String provider) {
            LogUtil.i("myTag", "LocationListener " + provider);
            // Each construction replaces the shared Location, so the second listener built decides
            // its initial provider.
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            LogUtil.i("myTag", "onLocationChanged: " + location);
            if (location == null) {
                return;
            }
            // Copies into the shared object with set, so the newest update from either provider
            // wins regardless of accuracy.
            mLastLocation.set(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // The provider and status callbacks only log. Disabling a provider leaves the last
            // copied fix in place.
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
}
