/*
 * Shows a list of planned bus legs passed in as JSON, adds live arrival data to them, and lets the
 * user reserve boarding on the first leg. Setup parses the legs, puts their count in the title,
 * builds two chained dialogs and a progress spinner, requests dynamic info keyed by stop ID for
 * the adapter, and attaches the list. Reserving runs a chain: the best last-known location is
 * checked against stops within radius 300, a match triggers the reservation request, and success
 * opens a follow-up dialog that can send the cancel request. The shared spinner opens at the start
 * of this chain and is closed by its error, mismatch and cancel paths.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.permission.LocationHelper;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIGroupAddActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIReservationStatusMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.adapter.VIRoutePlanResultsAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPRsObject;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

/**
 * Acts as the adapter's row click listener, so each tapped row opens the detail screen.
 */
public class VIRoutePlanResultsActivity extends VIBaseActivity implements VIRoutePlanResultsAdapter.OnItemClickListener {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;


    /**
     * Legs parsed from the launching intent; assigned only in initSubOnCreate and read by the
     * dynamic-info, reservation, proximity and group-add paths.
     */
    private List<VIRPRsObject> dataList ;
    private VIRoutePlanResultsAdapter mVIRoutePlanResultsAdapter;
    /**
     * Non-cancelable spinner shared by the proximity, reservation and cancel requests; it is
     * opened only in checkStopNear.
     */
    private ProgressDialog progressDialog;
    private LocationManager mLocationManager = null;
    /**
     * Each LocationListener constructor replaces this with an empty Location for its provider.
     * Because the array below builds GPS first, after field setup this holds the network
     * provider's empty instance until a real fix arrives.
     */
    Location mLastLocation;
    private Gson gson ;
    private LocationHelper locationHelper ;
    /**
     * Minimum time in milliseconds and minimum distance in metres between updates, as passed to
     * requestLocationUpdates.
     */
    private static final int LOCATION_INTERVAL = 100 ;
    private static final float LOCATION_DISTANCE = 10;
    private CustomDialogUtil confirmDialog ;
    private CustomDialogUtil cancelOffResDialog ;
    /**
     * Index 0 listens to GPS and index 1 to the network provider; initializeLocationManager
     * registers them by these positions.
     */
    LocationListener[] mLocationListeners = new LocationListener[]
            {
                    new LocationListener(LocationManager.GPS_PROVIDER),
                    new LocationListener(LocationManager.NETWORK_PROVIDER)
            };


    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_route_plan_results;
    }

    @Override
    public void initSubOnCreate() {
        // Expects the launching intent to carry the legs under bus_stop_data; without extras,
        // bundle is null and the getString call throws.
        Bundle bundle = getIntent().getExtras();
        gson= new Gson();

        dataList = gson.fromJson(bundle.getString("bus_stop_data"), new TypeToken<List<VIRPRsObject>>(){}.getType());
        // The title resource's placeholder receives the leg count; for example, three parsed legs
        // put 3 into it.
        String replaceTmp = String.format(getString(R.string.text_search_bus_result), dataList.size());

        title.setText(replaceTmp);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料準備中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Neither the back key nor outside taps can close the spinner, so only request callbacks
        // or dialog buttons dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        locationHelper = new LocationHelper(this);
        locationHelper.checkpermission();

        // Shown after a successful cancel request or from cancelOffResDialog's positive button.
        // Its positive button opens the reservation status screen with request code 901. Its
        // negative button closes the spinner that the reservation flow left open.
        confirmDialog = new CustomDialogUtil(1, null, getString(R.string.text_reverse_done_2), getString(R.string.text_goto_appointment_status), getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                Bundle bundle1 = new Bundle();
                bundle1.putInt("go_home", 1);
                bundle1.putBoolean("homeVis", true);
                IntentUtil.intentBundleStartToActivityResult(VIRoutePlanResultsActivity.this, VIReservationStatusMainActivity.class, bundle1, 901);

            }

            @Override
            public void OnNegativeClick() {
                if(progressDialog!=null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
            }
        });

        // Shown when the reservation succeeds. The positive button goes straight to confirmDialog,
        // while the negative button sends the cancel request, whose success also ends at
        // confirmDialog.
        cancelOffResDialog = new CustomDialogUtil(1, null, getString(R.string.text_get_on_remind_done_setting_off_remind), getString(R.string.text_yes), getString(R.string.text_dont_need), new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                confirmDialog.show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void OnNegativeClick() {
                reqCancelResBus();
            }
        });
        // dataList must already be parsed at this point, since the request is built from it.
        getDynamicInfo();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(llm);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recycler_view.getContext(), llm.getOrientation());
        recycler_view.addItemDecoration(dividerItemDecoration);

        mVIRoutePlanResultsAdapter = new VIRoutePlanResultsAdapter(dataList, this);
        recycler_view.setAdapter(mVIRoutePlanResultsAdapter);
    }

    /**
     * Sends one routeID/stopID condition per leg, using the leg's start stop, and gives the
     * adapter the replies indexed by stopID. Replies that share a stopID overwrite one another, so
     * only the last one for that stop is kept. Any parse failure or connection error shows a short
     * toast instead, and exceptions from showing the toast itself are swallowed.
     */
    private void getDynamicInfo() {
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("language","ZH");
        List<HashMap<String, String>> conditions = new ArrayList<>();
        for(VIRPRsObject item : dataList){
            HashMap<String, String> condition = new HashMap<>();
            condition.put("routeID", item.getRouteId());
            condition.put("stopID", item.getStartStopId());
            conditions.add(condition);
        }
        parms.put("conditions", conditions);

        ApiRequest.connectionApiForJson(this, VIApiList.SEARCH_BUS_DYNAMICS, parms, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestCode, String result) {
                try {
                    HashMap<String, String> resultHash = JsonUtil.getMap(result);
                    List<HashMap<String, String>> dynamicInfo = JsonUtil.getList(resultHash.get("dynamicInfo"));

                    // Dynamic info keyed by stop ID
                    HashMap<String, HashMap<String, String>> dynamicInfoHash = new HashMap<>();
                    for(HashMap<String, String> item : dynamicInfo){
                        dynamicInfoHash.put(item.get("stopID"), item);
                    }
                    mVIRoutePlanResultsAdapter.setDynamicInfo(dynamicInfoHash);
                }
                catch (Exception e) {
                    try {
                        Toast.makeText(VIRoutePlanResultsActivity.this, "無法取得即時動態資訊", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onConnectionError(int requestCode, String result) {
                try {
                    Toast.makeText(VIRoutePlanResultsActivity.this, "無法取得即時動態資訊", Toast.LENGTH_SHORT).show();

                }
                catch (Exception ex) {
                }

            }
        },null);
    }

    /**
     * One second after the screen resumes, sends a focus accessibility event from the title so
     * accessibility services move to it. The null check covers title having been set to null
     * before the delay ends.
     */
    private void initFocues() {
        Runnable runnable;
        runnable = () -> { if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };
        title.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        initFocues();
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String speechToTxt) {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> results) {

    }

    @Override
    protected void onTTSReady() {

    }

    /**
     * Neither the request code nor the result code is checked, so returning from any screen
     * launched with 901 triggers the relaunch below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restart this screen to refresh its content
        startActivity(getIntent());
        finish();
    }

    @OnClick(R.id.backBtn)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.homeBtn)
    public void homeBtClick() {
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        // CLEAR_TOP removes the activities stacked above an existing main screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Passes the tapped leg as JSON under tranData. When the detail screen returns,
     * onActivityResult relaunches this list.
     */
    @Override
    public void onItemClick(int position, VIRPRsObject data) {
        Bundle bundle = new Bundle();
        bundle.putString("tranData", gson.toJson(data));
        IntentUtil.intentBundleStartToActivityResult(this, VIRoutePlanResultActivity.class, bundle, 901);
    }

    /**
     * Starts the reservation chain from the best last-known fix. A location of exactly 0,0 is
     * treated like null, and either case shows an info dialog. Exceptions are swallowed, leaving
     * no dialog at all.
     */
    @OnClick(R.id.bt01)
    public void bt01OnClick() {
        try {
            Location loc = getLastKnownLocation();
            if (loc != null && (loc.getLatitude() != 0 || loc.getLongitude() != 0)) {
                checkStopNear(loc.getLatitude(), loc.getLongitude());
            } else {
                (new CustomDialogUtil(1, null, "無法取得使用者定位", null, "關閉", new CustomDialogUtil.OnItemClickListener() {
                    @Override
                    public void OnPositiveClick() {
                    }

                    @Override
                    public void OnNegativeClick() {
                    }
                })).show(getSupportFragmentManager(), "dialog");
            }
        }catch(Exception e) {

        }
    }

    /**
     * The progress dialog shown by checkStopNear stays open during this request. On success it is
     * closed by the cancel-request callbacks or by the close button of confirmDialog.
     */
    private void reqReservationBus() {
    // When this check fails, the request is skipped and the spinner opened by checkStopNear is
    // closed.
    if(ToolUtil.getAuthCode(this)) {

        HashMap<String, Object> parms = new HashMap<>();
        parms.put("authCode", ToolUtil.getAuthCode());
        List<HashMap<String, String>> datas = new ArrayList<>();
        // Unlike the dynamic-info request, each entry here also carries the leg's end stop.
        for (VIRPRsObject data : dataList) {
            HashMap<String, String> hmp = new HashMap<>();
            hmp.put("routeID", data.getRouteId());
            hmp.put("startStopID", data.getStartStopId());
            hmp.put("endStopID", data.getEndStopId());
            datas.add(hmp);
        }
        parms.put("datas", datas);
        LogUtil.i("myTag", gson.toJson(parms));
        ApiRequest.connectionApiForJson(this, VIApiList.RESERVATION_BUS, parms, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestCode, String result) {
                try {
                    HashMap<String, String> resp_hmp = JsonUtil.getMap(result);
                    if (resp_hmp != null && resp_hmp.size() != 0) {
                        // A missing status key makes get return null and this call throw. That
                        // lands in the catch and shows the same error as a false status.
                        if (resp_hmp.get("status").equalsIgnoreCase("true")) {
                            cancelOffResDialog.show(getSupportFragmentManager(), "dialog");
                        } else {
                            showError();
                        }
                    } else {
                        showError();
                    }
                } catch (Exception e) {
                    showError();
                }
            }

            @Override
            public void onConnectionError(int requestCode, String result) {
                showError();
            }
        }, new HashMap<>());
    } else if(progressDialog!=null) {
        progressDialog.cancel();
        progressDialog.dismiss();
    }
    }
    /**
     * Cancels the reservation with only the auth code, through connectionApi with HTTP_POST rather
     * than connectionApiForJson. Both callbacks close the spinner first. Only a status of true
     * leads to confirmDialog; every other outcome shows the cannot-cancel message.
     */
    private void reqCancelResBus() {

    if(ToolUtil.getAuthCode(this)) {

        HashMap<String, String> parms = new HashMap<>();
        parms.put("authCode", ToolUtil.getAuthCode());

        ApiRequest.connectionApi(this, VIApiList.CANCEL_RESERVATION_BUS, parms, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestCode, String result) {
                if(progressDialog!=null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                try {
                    HashMap<String, String> resp_hmp = JsonUtil.getMap(result);
                    if (resp_hmp != null && resp_hmp.size() != 0) {
                        if (resp_hmp.get("status").equalsIgnoreCase("true")) {
                            confirmDialog.show(getSupportFragmentManager(), "dialog");
                        } else {
                            showError(getString(R.string.text_error_cant_cancel_reserve));
                        }
                    } else {
                        showError(getString(R.string.text_error_cant_cancel_reserve));
                    }
                } catch (Exception e) {
                    showError(getString(R.string.text_error_cant_cancel_reserve));
                }
            }

            @Override
            public void onConnectionError(int requestCode, String result) {
                if(progressDialog!=null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                showError(getString(R.string.text_error_cant_cancel_reserve));
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, new HashMap<>());
    }
    }

    /**
     * Opens the spinner, then asks for bus routes within radius 300 of the given point, sending
     * coordinates with eight decimals (for example, 25.0478 becomes 25.04780000). If the reply's
     * result array contains the first leg's start stop, the flow moves on to reqReservationBus
     * with the spinner still open. Otherwise the spinner closes and a not-in-range dialog appears.
     */
    void checkStopNear(double Lat, double Lon) {

        progressDialog.show();
        HashMap<String, String> parms = new HashMap<>();
        parms.put("lng", String.format("%.8f", Lon));
        parms.put("lat", String.format("%.8f", Lat));
        parms.put("radius", "300");
        parms.put("language", StartApplication.local_language);

        ApiRequest.connectionApi(this, ApiList.GET_BUS_ROUTE_BY_GPS, parms, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestCode, String result) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject element = (JsonObject) parser.parse(result);
                    JsonArray jsonArray = element.getAsJsonObject().getAsJsonArray("result");
                    List<BusRouteGroupByGPS> list = new Gson().fromJson(jsonArray, new TypeToken<List<BusRouteGroupByGPS>>() {
                    }.getType());
                    // Reserve only when the first boarding stop is among the nearby stops
                    boolean isGetOn = false ;
                    for(BusRouteGroupByGPS item : list ){
                        // With an empty dataList this get throws only when the reply listed some
                        // stops, and the catch then closes the spinner without a dialog. An empty
                        // reply skips the loop and shows the not-in-range dialog.
                        String tmpAge = dataList.get(0).getStartStopId() ;

                        String age = item.getStopID() ;
                        if( tmpAge.equals(age) ){
                            isGetOn = true ;
                            break;
                        }
                    }
                    if(isGetOn){
                        reqReservationBus();

                    }else{
                        if(progressDialog!=null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        (new CustomDialogUtil(1, getString(R.string.text_get_on_remind), getString(R.string.text_not_reaching_the_boarding_range), null, getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                            @Override
                            public void OnPositiveClick() {
                            }

                            @Override
                            public void OnNegativeClick() {
                            }
                        })).show(getSupportFragmentManager(), "dialog");
                    }




                } catch (Exception e) {
                    // Parse failures close the spinner silently, with no message to the user.
                    if(progressDialog!=null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }

                }
            }

            @Override
            public void onConnectionError(int requestCode, String result) {
                if(progressDialog!=null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                // Connection errors close the spinner and show a network toast.
                Toast.makeText(VIRoutePlanResultsActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    @OnClick(R.id.bt02)
    public void bt02OnClick() {
        // Hands the whole leg list as JSON under dataList to the group-add screen. Its result also
        // relaunches this screen through onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putString("dataList", gson.toJson(dataList));
        IntentUtil.intentBundleStartToActivityResult(this, VIGroupAddActivity.class, bundle, 901);
    }


    /**
     * Closes the spinner before delegating to the String overload with the cannot-reserve message;
     * every reservation failure path ends the chain here.
     */
    private void showError() {
        if(progressDialog!=null) {
            progressDialog.cancel();
            progressDialog.dismiss();
        }
        showError(getString(R.string.text_error_cant_reserve));
    }

    /**
     * Registers both listeners for updates only when fine or coarse location is granted. A
     * provider that is absent or rejects registration is logged and skipped, so the other can
     * still register. It then copies the best last-known fix into mLastLocation, keeping the old
     * value when none exists.
     */
    private void initializeLocationManager() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
        if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0 && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        }
        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);
        } catch (java.lang.Exception ex) {
            LogUtil.i("myTag", "gps provider does not exist " + ex.getMessage());
        }
        try {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                    mLocationListeners[1]);
        } catch (java.lang.Exception ex) {
            LogUtil.i("myTag", "network provider does not exist, " + ex.getMessage());
        }
        Location lastKnown = getLastKnownLocation();
        if (lastKnown != null) {
            mLastLocation = lastKnown;
        }
    }
    /**
     * Scans every enabled provider and keeps the fix with the smallest accuracy radius; for
     * example, a 12 m network fix beats a 40 m GPS fix. Returns null when no provider has a fix or
     * when neither location permission is granted. Each call also reassigns mLocationManager.
     */
    private Location getLastKnownLocation() {
        mLocationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0 && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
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
     * Copies each non-null update into the shared mLastLocation in place with set, so the field
     * keeps the same object while its values change. The other callbacks only log.
     */
    private class LocationListener implements android.location.LocationListener {

        public LocationListener(String provider) {
            LogUtil.i("myTag", "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            LogUtil.i("myTag", "onLocationChanged: " + location);
            if (location == null)
                return;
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
}
