/*
 * Shows one planned bus ride (route, boarding stop, alighting stop) received as JSON. It keeps
 * polling the arrival estimate for the boarding stop and lets the user reserve boarding when they
 * are close enough. getDynamicInfo fetches the estimate, updates the label, speaks or vibrates,
 * and then calls startCountDownTimer, which fetches again after 25 seconds; onPause and onStop
 * break that loop, and onPostResume restarts it. The boarding button runs confirmBtClick, then
 * checkStopNear, then reqReservationBus, with a shared progress dialog across the chain; a
 * successful reservation opens cancelOffResDialog, whose buttons lead to confirmDialog or
 * reqCancelResBus. Two location listeners registered at creation keep mLastLocation current.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning;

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
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTableDao;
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
 * Each request and label on this screen reads its route and stop IDs from mVIRPRsObject, so that
 * field must be set before anything else runs.
 */
public class VIRoutePlanResultActivity extends VIBaseActivity {

    @BindView(R.id.txt_sub_01)
    TextView txt_sub_01;
    @BindView(R.id.txt_sub_02)
    TextView txt_sub_02;
    @BindView(R.id.txt_sub_03)
    TextView txt_sub_03;
    @BindView(R.id.txt_dynamic)
    TextView txt_dynamic;
    @BindView(R.id.confirm_content_view)
    ConstraintLayout confirm_content_view;
    @BindView(R.id.layout_03)
    ConstraintLayout layout_03;

    /**
     * Parsed once in initSubOnCreate from the "tranData" extra. The labels, the estimate poll, the
     * boarding check, both reservation calls and the favourite action all read their IDs from this
     * object.
     */
    private VIRPRsObject mVIRPRsObject;

    private Gson gson;
    /**
     * At most one poll timer exists at a time. startCountDownTimer cancels the old one before
     * creating a new one, and null means no poll is pending.
     */
    private CountDownTimer countDownTimer;
    /**
     * Shared by the boarding chain: checkStopNear shows it, and the failure branches of the later
     * steps cancel and dismiss it.
     */
    private ProgressDialog progressDialog;
    /**
     * onPause sets this and onPostResume clears it. While it is true, startCountDownTimer returns
     * at once, so a response that arrives in the background schedules no further poll.
     */
    private boolean isScreenPaused = false;

    private BusTableDao mBusTableDao;

    private CustomDialogUtil cancelOffResDialog;
    private CustomDialogUtil confirmDialog;

    private LocationHelper locationHelper;

    private LocationManager mLocationManager = null;
    /**
     * Passed to requestLocationUpdates as the minimum time between updates (100 ms) and the
     * minimum distance between updates (10 metres).
     */
    private static final int LOCATION_INTERVAL = 100;
    private static final float LOCATION_DISTANCE = 10f;

    /**
     * Index 0 is the GPS listener and index 1 the network listener, matching the order used in
     * initializeLocationManager. Each constructor assigns a fresh empty Location to mLastLocation,
     * so after field setup it holds the network one at 0,0.
     */
    LocationListener[] mLocationListeners = new LocationListener[] {
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };
    /**
     * No initializer, so field setup leaves the Location assigned by the listener constructors in
     * place. After construction it is never null; updates copy into it with set().
     */
    Location mLastLocation;

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_route_plan_result;
    }

    @Override
    public void initSubOnCreate() {
        // The launching intent must carry a "tranData" string with a VIRPRsObject in JSON. With no
        // extras at all, getExtras returns null and the next call throws.
        Bundle bundle = getIntent().getExtras();
        gson = new Gson();
        mVIRPRsObject = gson.fromJson(bundle.getString("tranData"),VIRPRsObject.class);

        // Used only by confirmOffBtnClick, which looks up the route's city here.
        mBusTableDao =  AppDatabase.getInstance(this).BusTableDao();

        // The dialog is not cancellable by back press or outside touch, so it stays up until code
        // in the boarding chain dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料準備中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // initializeLocationManager is called only here. If neither location permission is granted
        // at this moment, it returns without registering the listeners.
        locationHelper = new LocationHelper(this);
        locationHelper.checkpermission();
        initializeLocationManager();

        txt_sub_01.setText(mVIRPRsObject.getRouteName());
        txt_sub_02.setText(mVIRPRsObject.getStartStopName());
        txt_sub_03.setText(mVIRPRsObject.getEndStopName());


        // Screen-reader text. txt_dynamic announces a loading state until the first estimate
        // response replaces its description.
        txt_sub_01.setContentDescription(mVIRPRsObject.getRouteName());
        txt_dynamic.setContentDescription("讀取中");
        layout_03.setContentDescription("上車站 "+ mVIRPRsObject.getStartStopName() + "，下車站 " + mVIRPRsObject.getEndStopName());

        // Shown after a reservation step succeeds. The positive button opens the reservation
        // status screen for a result, and the negative button returns to VIMainActivity.
        confirmDialog = new CustomDialogUtil(1, null, getString(R.string.text_reverse_done_2),
                getString(R.string.text_goto_appointment_status), getString(R.string.text_goto_main_page), new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                Bundle bundle = new Bundle();
                bundle.putInt("go_home",1);
                bundle.putBoolean("homeVis",true);
                // Request code 901. When that screen returns, onActivityResult relaunches this
                // activity.
                IntentUtil.intentBundleStartToActivityResult(VIRoutePlanResultActivity.this, VIReservationStatusMainActivity.class, bundle,901);
            }

            @Override
            public void OnNegativeClick() {
                Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
                // CLEAR_TOP: if VIMainActivity is already in the task, the activities above it are
                // finished instead of a new copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Shown only when reqReservationBus gets status "true". Positive goes straight to
        // confirmDialog; negative first calls reqCancelResBus, which shows confirmDialog only if
        // that call also succeeds.
        cancelOffResDialog = new CustomDialogUtil(1, null, getString(R.string.text_get_on_remind_done_setting_off_remind),
                getString(R.string.text_yes), getString(R.string.text_dont_need), new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                confirmDialog.show(getSupportFragmentManager(),"dialog");


            }

            @Override
            public void OnNegativeClick() {
                reqCancelResBus();
            }
        });


        // First poll. Every later poll is chained through startCountDownTimer from the response
        // callbacks.
        getDynamicInfo();

    }

    /**
     * Sends one condition (route plus boarding stop) with language "ZH" as a JSON request. The
     * response's "dynamicInfo" list is then indexed by stopID to find the boarding stop's
     * "estimatetime".
     */
    private void getDynamicInfo(){
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("language","ZH");

        List<HashMap<String, Object>> conditions = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();

        map.put("routeID",mVIRPRsObject.getRouteId());
        map.put("stopID",mVIRPRsObject.getStartStopId());
        conditions.add(map);

        paramMap.put("conditions",conditions);
        ApiRequest.connectionApiForJson(this, VIApiList.SEARCH_BUS_DYNAMICS, paramMap, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestToken, String result) {

                try{

                    HashMap<String,String> hashMap = JsonUtil.getMap(result);

                    List<HashMap<String, String>> tmp = JsonUtil.getList(hashMap.get("dynamicInfo"));
                    // Keyed by stopID so the boarding stop can be found directly. If two entries
                    // share a stopID, the later one replaces the earlier.
                    HashMap<String,HashMap<String, String>> list = new HashMap<>();
                    for (HashMap<String, String> listObj : tmp){
                        list.put(listObj.get("stopID"),listObj);
                    }
                    // If the boarding stop is missing from the response, or it has no
                    // "estimatetime", a null is dereferenced here or on the next line. Control
                    // then goes to the catch, which shows the failure text.
                    String time = list.get(mVIRPRsObject.getStartStopId()).get("estimatetime");
                    // Alert tiers: the arriving text gives a 3-second vibration plus speech; "1分"
                    // to "3分" give getVibrator plus speech; "4分" and "5分" give speech only; any
                    // other value only updates the label. For example, "2分" speaks the time and
                    // vibrates.
                    if(time.equalsIgnoreCase("即將到站")){
                        VIToolUtil.vibrator3s(VIRoutePlanResultActivity.this);
                        speak("公車即將到站",false);
                    }else if(time.equalsIgnoreCase("3分") || time.equalsIgnoreCase("2分") || time.equalsIgnoreCase("1分")){
                        VIToolUtil.getVibrator(VIRoutePlanResultActivity.this);
                        speak("公車到站時間"+time,false);
                    }else if(time.equalsIgnoreCase("5分") || time.equalsIgnoreCase("4分")){
                        speak("公車到站時間"+time,false);
                    }

                    txt_dynamic.setText(list.get(mVIRPRsObject.getStartStopId()).get("estimatetime"));
                    txt_dynamic.setContentDescription("公車到站時間："+list.get(mVIRPRsObject.getStartStopId()).get("estimatetime"));

                }catch (Exception e){
                    Toast.makeText(VIRoutePlanResultActivity.this, "無法取得即時動態資訊", Toast.LENGTH_SHORT).show();
                    // Nested try, so a failure while setting the view cannot escape the callback.
                    // It prints the outer exception, not the inner one.
                    try{
                        txt_dynamic.setText("無法取得公車資訊");
                        txt_dynamic.setContentDescription("無法取得公車資訊");
                    }catch (Exception e1){
                        e.printStackTrace();
                    }

                }

                // While the screen is in front, the poll timer restarts after every response, whether
                // it parsed or failed, so one reply is enough to keep the arrival estimate refreshing.
                startCountDownTimer();

            }

            @Override
            public void onConnectionError(int requestToken, String errorMsg) {
                try{
                    Toast.makeText(VIRoutePlanResultActivity.this, "無法取得即時動態資訊", Toast.LENGTH_SHORT).show();
                    txt_dynamic.setText("無法取得公車資訊");
                    txt_dynamic.setContentDescription("無法取得公車資訊");
                    // Restarting the timer here keeps polling going through network failures, not
                    // just after successful replies.
                    startCountDownTimer();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },null);

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Only true after onPause, so the first resume after creation skips this, because
        // initSubOnCreate has already fetched.
        if (isScreenPaused) {
            isScreenPaused = false;
            getDynamicInfo();
        }
        // Runs one second after each resume, posted to the view on the main thread.
        Runnable task= () -> {
            // 要執行的工作
            if (txt_dynamic != null) txt_dynamic.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        };
        txt_dynamic.postDelayed(task, TimeUnit.SECONDS.toMillis(1));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For any request or result code, relaunches this screen with the same intent and tranData
        // and closes the current copy, so the screen rebuilds and polls afresh.
        startActivity(getIntent());
        finish();
    }

    @OnClick(R.id.backBt)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.goto_homepage)
    public void homeBtClick(){


        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @OnClick(R.id.confirm_bus_on_btn)
    public void confirmBtClick(){

        try{
            // Reads the providers' cached fixes through getLastKnownLocation rather than
            // mLastLocation. A fix at exactly 0,0 counts as no location, and any exception in this
            // handler is swallowed with no message.
            Location location = getLastKnownLocation();
            if (location == null || (location.getLatitude() == 0 && location.getLongitude() == 0)){
                new CustomDialogUtil(1, null, "無法取得使用者定位", null, "關閉",
                        new CustomDialogUtil.OnItemClickListener() {
                    @Override
                    public void OnPositiveClick() {

                    }

                    @Override
                    public void OnNegativeClick() {

                    }
                }).show(getSupportFragmentManager(),"dialog");
            }else {
                checkStopNear(location.getLatitude(),location.getLongitude());
            }

        }catch (Exception e){

        }


    }

    @OnClick(R.id.setup_bus_off_btn)
    public void confirmOffBtnClick(){

        Bundle bundle = new Bundle();
        // A BusTable row for this route must exist, because its city field is read directly to
        // build the extras.
        BusTable bt = mBusTableDao.queryByRouteId(mVIRPRsObject.getRouteId());

        // Type 1001 and the route and stop IDs go to VIReverseGetOffActivity in the bundle.
        bundle.putInt("type", 1001);
        bundle.putString("routeId", mVIRPRsObject.getRouteId());
        bundle.putString("city", String.valueOf(bt.city));
        bundle.putString("startStop", mVIRPRsObject.getStartStopId());
        bundle.putString("endStop",mVIRPRsObject.getEndStopId());

        IntentUtil.intentBundleStartToActivity(this, VIReverseGetOffActivity.class, bundle);

    }

    /**
     * Asks the route-by-GPS API for the stops within radius "300" of the user and checks whether
     * the planned boarding stop is among them. Only then is the reservation sent.
     */
    void checkStopNear(double Lat, double Lon){

        // Stays visible into reqReservationBus when the stop matches. Every other outcome here
        // dismisses it.
        progressDialog.show();
        HashMap<String, String> param = new HashMap<>();

        // Coordinates are sent as strings with eight decimals; for example, longitude 121.5
        // becomes "121.50000000".
        param.put("lng", String.format("%.8f",Lon));
        param.put("lat", String.format("%.8f",Lat));
        param.put("radius", "300");
        param.put("language",StartApplication.local_language);

        ApiRequest.connectionApi(this, ApiList.GET_BUS_ROUTE_BY_GPS, param, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestToken, String result) {
                try {

                    // Expects an object with a "result" array. A parse failure or missing key
                    // drops into the catch, which only dismisses the progress dialog and shows
                    // nothing to the user.
                    JsonArray jsonArray = new JsonParser().parse(result).getAsJsonObject().getAsJsonArray("result");
                    List<BusRouteGroupByGPS> busRouteList = new Gson().fromJson(jsonArray, new TypeToken<List<BusRouteGroupByGPS>>() {
                    }.getType());



                    // The boarding stop must be among the stops near the user
                    boolean canOnCar = false;
                    for (BusRouteGroupByGPS busDataSet : busRouteList){

                        // IDs are compared exactly. The first nearby stop with the same ID ends
                        // the search.
                        if(mVIRPRsObject.getStartStopId().equals(busDataSet.getStopID())){
                            canOnCar = true;

                            break;
                        }
                    }

                    if(canOnCar){
                        reqReservationBus();
                    }else{

                        if(progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }

                        new CustomDialogUtil(1, getString(R.string.text_get_on_remind), getString(R.string.text_not_reaching_the_boarding_range),
                                null, getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                            @Override
                            public void OnPositiveClick() {

                            }

                            @Override
                            public void OnNegativeClick() {

                            }
                        }).show(getSupportFragmentManager(),"dialog");


                    }

                } catch (Exception e) {
                    if(progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }


            }

            @Override
            public void onConnectionError(int requestToken, String errorMsg) {
                if(progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                Toast.makeText(VIRoutePlanResultActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            }
        }, ApiRequest.HttpConnectType.HTTP_POST,null);
    }



    /**
     * ToolUtil.getAuthCode(this) acts as a gate. When it returns false, only the progress dialog
     * is closed. Otherwise one segment (route, start stop, end stop) is posted under "datas" with
     * the auth code.
     */
    private void reqReservationBus(){
        if(ToolUtil.getAuthCode(this)){
            HashMap<String, Object> param = new HashMap<>();
            param.put("authCode", ToolUtil.getAuthCode());
            List<HashMap<String, Object>> segmentsDataList = new ArrayList<>();
            HashMap<String, Object> segmentsData;
            segmentsData = new HashMap<>();
            segmentsData.put("routeID", mVIRPRsObject.getRouteId());
            segmentsData.put("startStopID", mVIRPRsObject.getStartStopId());
            segmentsData.put("endStopID", mVIRPRsObject.getEndStopId());
            segmentsDataList.add(segmentsData);
            param.put("datas", segmentsDataList);
            LogUtil.i("myTag",gson.toJson(segmentsDataList));

            ApiRequest.connectionApiForJson(this, VIApiList.RESERVATION_BUS, param, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int requestToken, String result) {
                    try{
                        HashMap<String,String> resultStatus = JsonUtil.getMap(result);
                        // A null or empty map is an error. A map without "status" throws on
                        // equalsIgnoreCase and also ends in showError through the catch.
                        if(resultStatus!=null && resultStatus.size()!=0){
                            if(resultStatus.get("status").equalsIgnoreCase("true")){
                                // The progress dialog is not dismissed on this branch before
                                // cancelOffResDialog opens.
                                cancelOffResDialog.show(getSupportFragmentManager(),"dialog");

                            }else{
                                showError();
                            }
                        }else {
                            showError();
                        }
                    }catch (Exception e){
                        showError();
                    }
                }

                @Override
                public void onConnectionError(int requestToken, String errorMsg) {
                    if(progressDialog != null){
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    showError();
                }
            }, null);
        }else if(progressDialog != null){
            progressDialog.cancel();
            progressDialog.dismiss();
        }
    }

    /**
     * Posts only the auth code. It dismisses the progress dialog as soon as any response arrives,
     * then shows confirmDialog on status "true". If the auth gate fails, nothing happens and no
     * dialog is touched.
     */
    private void reqCancelResBus(){
        if(ToolUtil.getAuthCode(this)){
            HashMap<String, String> param = new HashMap<>();
            param.put("authCode", ToolUtil.getAuthCode());

            ApiRequest.connectionApi(this, VIApiList.CANCEL_RESERVATION_BUS, param, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int requestToken, String result) {
                    if(progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }

                    try{
                        HashMap<String,String> resultStatus = JsonUtil.getMap(result);
                        if(resultStatus!=null && resultStatus.size()!=0){
                            if(resultStatus.get("status").equalsIgnoreCase("true")){
                                confirmDialog.show(getSupportFragmentManager(),"dialog");
                            }else{
                                showError(getString(R.string.text_error_cant_reserve));
                            }
                        }else {
                            showError(getString(R.string.text_error_cant_reserve));
                        }
                    }catch (Exception e){
                        showError(getString(R.string.text_error_cant_reserve));
                    }


                }

                @Override
                public void onConnectionError(int requestToken, String errorMsg) {
                    if(progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    showError(getString(R.string.text_error_cant_reserve));

                }
            }, ApiRequest.HttpConnectType.HTTP_POST, new HashMap<String, String>());
        }
    }



    @OnClick(R.id.add_favorite)
    public void favoriteBtClick(){

        // The single plan is serialised as a one-element JSON array under "dataList". Request code
        // 901 means the return path goes through onActivityResult, which restarts this screen.
        List<VIRPRsObject> collectionDataList = new ArrayList<>();
        collectionDataList.add(mVIRPRsObject);
        Bundle bundle = new Bundle();
        bundle.putString("dataList", gson.toJson(collectionDataList) );
        IntentUtil.intentBundleStartToActivityResult(this, VIGroupAddActivity.class, bundle, 901);

    }

    /**
     * Closes the progress dialog first, then delegates to the String overload with the reservation
     * error text. This lets the reservation callbacks end with one call.
     */
    private void showError(){
        if(progressDialog != null){
            progressDialog.cancel();
            progressDialog.dismiss();
        }
        showError(getString(R.string.text_error_cant_reserve));

    }





    /**
     * Returns early while the screen is paused, and otherwise replaces any running timer. The loop
     * is: the timer finishes, getDynamicInfo runs, its callback calls this method again, and a new
     * 25-second wait starts.
     */
    private void startCountDownTimer() {

        if (isScreenPaused) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 25000 ms total with 1000 ms ticks. Ticks only log the remaining seconds (24, 23, …), and
        // onFinish after 25 s triggers the next fetch.
        countDownTimer = new CountDownTimer(25000, 1000) {
            public void onTick(long millisUntilFinished) {
                long f1 = millisUntilFinished / 1000;

                Log.d("MyTag", f1 + " - VIRoutePlanResultActivity");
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
     * This screen ignores the base class's speech-input and text-to-speech-ready hooks.
     */
    @Override
    protected void onSpeechRecognizerBtTxt(String result) {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> result) {

    }

    @Override
    protected void onTTSReady() {

    }

    /**
     * Unregisters both location listeners and stops any pending poll, so neither keeps calling
     * into this activity after it is destroyed.
     */
    @Override
    public void doOnDestroy() {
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
        // Cancels the timer without touching isScreenPaused; onPause, which precedes onStop, has
        // already set it.
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before the timer is cancelled, so a request already in flight cannot
        // schedule a new poll when its response arrives.
        isScreenPaused = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Gets the system LocationManager once, then registers the GPS and network listeners only if
     * at least one location permission is held. Each provider has its own try, so a missing
     * provider does not stop the other from registering.
     */
    private void initializeLocationManager() {

        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[0]);
        } catch (Exception e) {
            LogUtil.i("myTag","gps provider does not exist " + e.getMessage());
        }

        try {
            mLocationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[1]);
        } catch (Exception e) {
            LogUtil.i("myTag","network provider does not exist, " + e.getMessage());
        }
        // Seeds mLastLocation from cached fixes so it holds something before the first update
        // arrives. With no cached fix it keeps the listeners' empty Location.
        Location lastKnown = getLastKnownLocation();
        if (lastKnown != null) {
            mLastLocation = lastKnown;
        }
    }

    private Location getLastKnownLocation() {

        // Fetches the LocationManager again on every call. Across all enabled providers it keeps
        // the cached fix with the smallest accuracy radius; for example, GPS at 15 m beats network
        // at 40 m.
        mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            // Checked for each provider, so a missing permission makes the whole method return
            // null, not just skip that provider.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }

        return bestLocation;
    }

    /**
     * Shares its simple name with android.location.LocationListener, which it implements. Both
     * instances write into the activity's single mLastLocation.
     */
    private class LocationListener implements android.location.LocationListener
    {



        public LocationListener(String provider)
        {
            LogUtil.i("myTag","LocationListener " + provider);
            // Runs during field setup, so each new listener replaces mLastLocation with an empty
            // Location for its provider.
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location)
        {

            LogUtil.i("myTag","onLocationChanged: " + location);
            if (location == null) { return; }

            // Copies the fix into the shared object rather than replacing the reference. Whichever
            // provider reported last determines what mLastLocation holds.
            mLastLocation.set(location);

        }

        @Override
        public void onProviderDisabled(String provider)
        {
            LogUtil.i("myTag","onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider)
        {
            LogUtil.i("myTag","onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
            LogUtil.i("myTag","onStatusChanged: " + provider);
        }
    }


}
