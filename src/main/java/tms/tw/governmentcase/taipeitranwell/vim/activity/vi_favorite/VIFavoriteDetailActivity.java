/*
 * Shows one saved favourite bus trip, read from the "items" extra as JSON, and polls the arrival
 * estimate for its boarding stop, speaking and vibrating as the bus gets close. Polling is a
 * chain: onResume calls getData, each response or connection error calls startCountDownTimer, and
 * that timer calls getData again 25 seconds later; onPause, onStop and doOnDestroy break the chain
 * by cancelling the timer. Boarding reservation is a second chain: bt01OnClick reads the best last
 * known location, checkStopNear asks which stops lie within 300 of it, and reqReservationBus books
 * the trip only if the favourite's boarding stop is among them. After a successful booking,
 * cancelOffResDialog either leads to the reservation status screen or calls reqCancelResBus.
 * progressDialog is opened in checkStopNear and must be closed by whichever callback ends that
 * chain.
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
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.permission.LocationHelper;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTableDao;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBusDao;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off.VIReverseGetOffActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIReservationStatusMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

public class VIFavoriteDetailActivity extends VIBaseActivity {

    /**
     * bus_dir is filled with the boarding stop name and to_station with the alighting stop name in
     * initSubOnCreate, not with a direction.
     */
    @BindView(R.id.bus_dir)
    public TextView bus_dir;
    @BindView(R.id.to_station)
    public TextView to_station;
    @BindView(R.id.txt_bus_name)
    public TextView txt_bus_name;
    /**
     * Shows the latest arrival estimate text and is also the view that initFocues sends
     * accessibility focus to, so the estimate is read first after each resume.
     */
    @BindView(R.id.txt_min)
    public TextView txt_min;
    /**
     * Its content description carries the whole trip as one spoken phrase built in
     * initSubOnCreate.
     */
    @BindView(R.id.layout_02)
    public ConstraintLayout layout_02;

    private String speakStr = "";
    /**
     * The only pending poll; it is cancelled and set to null before any new one is created and
     * whenever the screen pauses, stops or is destroyed.
     */
    private CountDownTimer countDownTimer;
    /**
     * Not cancelable by the user, so it stays up until a request callback in checkStopNear,
     * reqReservationBus or reqCancelResBus closes it.
     */
    private ProgressDialog progressDialog;
    private VIFavoriteBusDao mVIFavoriteBusDao;
    private BusTableDao mBusTableDao;
    /**
     * The favourite passed in; its routeId, startStopId and endStopId feed every request on this
     * screen, and deleteOnClick passes this same object to the DAO for removal.
     */
    private VIFavoriteBus mVIFavoriteBus;
    /**
     * Shown only after a booking succeeds; the positive button opens a second dialog leading to
     * the reservation status screen, the negative button cancels the booking through
     * reqCancelResBus.
     */
    private CustomDialogUtil cancelOffResDialog;

    //获取经纬
    private LocationHelper locationHelper;

    /**
     * Passed to requestLocationUpdates as the minimum time between updates in milliseconds;
     * LOCATION_DISTANCE is the minimum movement in metres.
     */
    private static final int LOCATION_INTERVAL = 100;
    private static final float LOCATION_DISTANCE = 10;
    /**
     * Written by the listeners and by initializeLocationManager; bt01OnClick does not read it and
     * fetches a fresh last known location instead.
     */
    Location mLastLocation;
    private LocationManager mLocationManager = null;


    @Override
    public void initSubOnCreate() {
        // getExtras returns null when the intent has no extras, so this screen needs an "items"
        // string holding a serialized VIFavoriteBus.
        Bundle b = getIntent().getExtras();
        mVIFavoriteBus = new Gson().fromJson(b.getString("items"), VIFavoriteBus.class);
        mVIFavoriteBusDao = AppDatabase.getInstance(this).VIFavoriteBusDao();
        mBusTableDao = AppDatabase.getInstance(this).BusTableDao();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料準備中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The permission check runs before registration, but initializeLocationManager registers
        // listeners only if fine or coarse location is already granted at this point; otherwise it
        // returns without listening.
        locationHelper = new LocationHelper(this);
        locationHelper.checkpermission();
        initializeLocationManager();
        txt_bus_name.setText(mVIFavoriteBus.routeName);
        // Placeholder read by the screen reader until the first getData response writes the real
        // estimate.
        txt_min.setContentDescription("讀取中");
        layout_02.setContentDescription(mVIFavoriteBus.startStopName + "上車，" + mVIFavoriteBus.endStopName + "下車");
        to_station.setText(mVIFavoriteBus.endStopName);
        bus_dir.setText(mVIFavoriteBus.startStopName);
        // The dialog is built once here and reused for every successful booking in
        // reqReservationBus.
        cancelOffResDialog = new CustomDialogUtil(1, null, getString(R.string.text_get_on_remind_done_setting_off_remind), getString(R.string.text_yes), getString(R.string.text_dont_need), new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                CustomDialogUtil customDialogUtil = new CustomDialogUtil(1, null, getString(R.string.text_reverse_done_2), getString(R.string.text_goto_appointment_status), getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                    @Override
                    public void OnPositiveClick() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("go_home", 1);
                        bundle.putBoolean("homeVis", true);
                        // Request code 901; whatever comes back, onActivityResult relaunches this
                        // screen.
                        IntentUtil.intentBundleStartToActivityResult(VIFavoriteDetailActivity.this, VIReservationStatusMainActivity.class, bundle, 901);
                    }

                    @Override
                    public void OnNegativeClick() {

                    }
                });
                customDialogUtil.show(getSupportFragmentManager(), "dialog");
            }

            @Override
            public void OnNegativeClick() {
                // The "don't need" answer undoes the booking that was just made.
                reqCancelResBus();
            }
        });
    }

    @Override
    protected void onSpeechToTxtResult(List<String> item) {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String item) {

    }

    private Runnable task;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        initFocues();
    }

    /**
     * The task is built once and reused. Each resume posts another run one second later on the
     * UI thread, so the accessibility event fires after the layout has settled.
     */
    private void initFocues() {
        if (task == null) {
            task = () -> { if (txt_min != null) txt_min.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };
        }
        txt_min.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public void onResume() {
        // Starts the polling chain on each resume; startCountDownTimer cancels any earlier timer,
        // so repeated resumes leave only the most recently started timer pending.
        super.onResume();
        getData();
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    public void doOnDestroy() {
        // Both listeners are unregistered so location updates stop reaching this activity once it
        // is destroyed.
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
    public int setContentViewId() {
        return R.layout.activity_vi_favorite_detail;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops while the screen is not visible and restarts through getData in onResume.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, whatever its request or result code, relaunches this activity with
        // its original intent and closes the current instance, so initSubOnCreate runs again with
        // the same favourite and fresh state.
        startActivity(getIntent());
        finish();
    }

    @OnClick(R.id.bt_back)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.bt_home)
    public void homeBtClick() {
        Intent i = new Intent(getApplicationContext(), VIMainActivity.class);
        // CLEAR_TOP means that if VIMainActivity is already in the task, the activities above it,
        // this one included, are finished and it is brought to the front.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @OnClick(R.id.bt_delete)
    public void deleteOnClick() {
        CustomDialogUtil customDialogUtil = new CustomDialogUtil(1, null, "是否刪除?", "刪除", "取消", new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                // Removes the favourite through the DAO and closes the screen, so the detail view
                // never stays open for a deleted entry.
                mVIFavoriteBusDao.deleteRecord(mVIFavoriteBus);
                finish();
            }

            @Override
            public void OnNegativeClick() {
                //nothing
            }
        });
        customDialogUtil.show(getSupportFragmentManager(), "dialog");
    }

    @OnClick(R.id.confirmOffBtn)
    public void confirmOffBtnClick() {
        Bundle bundle = new Bundle();
        // The route row supplies the city code needed by the next screen; without it the screen
        // shows an error and does not navigate.
        BusTable mBusTable = mBusTableDao.queryByRouteId(mVIFavoriteBus.routeId);
        if (mBusTable == null) {
            showError("出現錯誤，無法取得公車資訊");
            return;
        }
        // type 1001 plus the route, city and both stop ids are what VIReverseGetOffActivity
        // receives for setting the get-off reminder.
        bundle.putInt("type", 1001);
        bundle.putString("routeId", mVIFavoriteBus.routeId);
        bundle.putString("city", String.valueOf(mBusTable.city));
        bundle.putString("startStop", mVIFavoriteBus.startStopId);
        bundle.putString("endStop", mVIFavoriteBus.endStopId);
        IntentUtil.intentBundleStartToActivity(this, VIReverseGetOffActivity.class, bundle);
    }

    /**
     * Any previous timer is cancelled first so only one poll is ever pending. onTick only logs, so
     * the effect is a single getData call 25 000 ms after each response or connection error that
     * arrives while the screen is resumed.
     */
    private void startCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // isScreenResumed comes from the base class; a response that arrives after the screen has
        // paused or stopped does not restart polling.
        if (!isScreenResumed) {
            return;
        }
        countDownTimer = new CountDownTimer(25000, 1000) {
            public void onTick(long millisUntilFinished) {
                Log.d("MyTag", millisUntilFinished / 1000 + " - VIFavoriteDetailActivity");
            }

            public void onFinish() {
                try {
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    public void getData() {
        // The route row is looked up on every poll; if it is missing, no request is sent and no
        // timer is started, so polling ends until the next resume.
        BusTable mBusTable = mBusTableDao.queryByRouteId(mVIFavoriteBus.routeId);
        if (mBusTable == null) {
            showError("出現錯誤，無法取得公車資訊");
            return;
        }
        HashMap<String, String> arg = new HashMap<>();
        arg.put("routeId", mVIFavoriteBus.routeId);
        arg.put("city", String.valueOf(mBusTable.city));
        arg.put("language", "ZH");
        // Sends routeId, the route's city and a fixed "ZH" language as a POST; both callbacks
        // restart the timer, so polling continues after network failures.
        ApiRequest.connectionApi(this, ApiList.GET_INOUT_BOUND_ROUTE_DATA, arg, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestCode, String requestResult) {
                try {
                    Log.d("MyTag", requestResult);
                    // Expects a JSON array whose first element holds a "dynamicInfo" array of
                    // per-stop estimates; any other shape throws, is caught below, and only the
                    // timer restart then runs.
                    JsonArray jsonArray = new JsonParser().parse(requestResult).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("dynamicInfo");
                    List<InOutboundInfo> mInOutboundInfo = new Gson().fromJson(jsonArray, new TypeToken<List<InOutboundInfo>>() {
                    }.getType());
                    // The first entry whose stop id matches the boarding stop, compared ignoring
                    // case, is used and the loop stops there; if none match, txt_min keeps its
                    // previous text.
                    for (InOutboundInfo items : mInOutboundInfo) {
                        if (items.getStopID().equalsIgnoreCase(mVIFavoriteBus.startStopId)) {
                            // Alerts depend on the literal estimate text: "即將到站" gives a 3-second
                            // vibration and a fixed spoken alert, "1分" to "3分" vibrate and speak
                            // the value, "4分" and "5分" only speak it, and any other text only
                            // updates the view. For example "2分" calls getVibrator, speaks "2分"
                            // and sets txt_min to "2分".
                            if (items.getEstimatetime().equalsIgnoreCase("即將到站")) {
                                VIToolUtil.vibrator3s(VIFavoriteDetailActivity.this);
                                speak("公車即將到站", false);
                            } else if (items.getEstimatetime().equalsIgnoreCase("3分") || items.getEstimatetime().equalsIgnoreCase("2分") || items.getEstimatetime().equalsIgnoreCase("1分")) {
                                VIToolUtil.getVibrator(VIFavoriteDetailActivity.this);
                                speak(items.getEstimatetime(), false);
                            } else if (items.getEstimatetime().equalsIgnoreCase("5分") || items.getEstimatetime().equalsIgnoreCase("4分")) {
                                speak(items.getEstimatetime(), false);
                            }
                            txt_min.setContentDescription(items.getEstimatetime());
                            txt_min.setText(items.getEstimatetime());
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not parsing succeeded, so a malformed response still schedules
                // the next poll.
                startCountDownTimer();
            }

            @Override
            public void onConnectionError(int requestCode, String requestResult) {
                try {
                    startCountDownTimer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    @OnClick(R.id.bt_01)
    public void bt01OnClick() {
        try {
            // Uses getLastKnownLocation directly rather than mLastLocation, so the result is the
            // most accurate cached fix across the enabled providers at the moment of the click.
            Location location = getLastKnownLocation();
            // A missing fix, or one whose longitude is 0, shows a dialog with only a close button,
            // and no request is sent.
            if (location == null || location.getLongitude() == 0 || location.getLongitude() == 0) {
                CustomDialogUtil customDialogUtil = new CustomDialogUtil(1, null, "無法取得使用者定位",
                        null, "關閉", new CustomDialogUtil.OnItemClickListener() {
                    @Override
                    public void OnPositiveClick() {
                    }

                    @Override
                    public void OnNegativeClick() {

                    }
                });
                customDialogUtil.show(getSupportFragmentManager(), "dialog");
            } else {
                // A usable fix starts the nearby-stop check that gates the booking.
                checkStopNear(location.getLatitude(), location.getLongitude());
            }

        } catch (Exception e) {

        }
    }

    /**
     * Sends the request only when ToolUtil.getAuthCode(this) is true; otherwise it closes the
     * progress dialog. The payload holds a list with a single
     * route and stop entry. The progress dialog opened in checkStopNear is closed in both
     * callbacks here.
     */
    private void reqReservationBus() {
        // The boolean overload decides whether a booking may be sent at all; the no-argument
        // overload supplies the code placed in the payload.
        if (ToolUtil.getAuthCode(this)) {
            HashMap<String, Object> arg = new HashMap<>();
            String authCode = ToolUtil.getAuthCode();
            Gson gson = new Gson();
            arg.put("authCode", authCode);
            List<HashMap<String, String>> datas = new ArrayList<>();
            HashMap<String, String> data = new HashMap<>();
            data.put("routeID", mVIFavoriteBus.routeId);
            data.put("startStopID", mVIFavoriteBus.startStopId);
            data.put("endStopID", mVIFavoriteBus.endStopId);
            datas.add(data);
            // The body is sent as JSON through connectionApiForJson, so "datas" goes out as an
            // array of objects with routeID, startStopID and endStopID.
            arg.put("datas", datas);
            LogUtil.i("myTag", gson.toJson(datas));
            ApiRequest.connectionApiForJson(this, VIApiList.RESERVATION_BUS, arg, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int requestCode, String requestResult) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    try {
                        HashMap<String, String> map = JsonUtil.getMap(requestResult);
                        // Success needs a non-empty map whose "status" equals "true", ignoring
                        // case; a map without "status" throws inside the try and falls through to
                        // the error message like any other failure.
                        if (map != null && map.size() != 0 && map.get("status").equalsIgnoreCase("true")) {
                            cancelOffResDialog.show(getSupportFragmentManager(), "dialog");
                            return;
                        }
                    } catch (Exception e) {
                    }
                    showError(getString(R.string.text_error_cant_reserve));

                }

                @Override
                public void onConnectionError(int requestCode, String requestResult) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    showError(getString(R.string.text_error_cant_reserve));
                }
            }, new HashMap<String, String>());
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void reqCancelResBus() {
        // Sends only the auth code, so the request names no route; it shows no progress dialog
        // itself, but its callbacks still close one if it is open.
        if (ToolUtil.getAuthCode(this)) {
            HashMap<String, String> arg = new HashMap<>();
            arg.put("authCode", ToolUtil.getAuthCode());
            ApiRequest.connectionApi(this, VIApiList.CANCEL_RESERVATION_BUS, arg, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int requestCode, String requestResult) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    try {
                        HashMap<String, String> map = JsonUtil.getMap(requestResult);
                        if (map != null && map.size() != 0 && map.get("status").equalsIgnoreCase("true")) {
                            // On success it offers the same reservation-status shortcut as
                            // cancelOffResDialog, again with request code 901.
                            CustomDialogUtil customDialogUtil = new CustomDialogUtil(1, null, getString(R.string.text_reverse_done_2), getString(R.string.text_goto_appointment_status), getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                                @Override
                                public void OnPositiveClick() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("go_home", 1);
                                    bundle.putBoolean("homeVis", true);
                                    IntentUtil.intentBundleStartToActivityResult(VIFavoriteDetailActivity.this, VIReservationStatusMainActivity.class, bundle, 901);
                                }

                                @Override
                                public void OnNegativeClick() {

                                }
                            });
                            customDialogUtil.show(getSupportFragmentManager(), "dialog");
                        }
                    } catch (Exception e) {
                        showError(getString(R.string.text_error_cant_reserve));
                    }
                }

                @Override
                public void onConnectionError(int requestCode, String requestResult) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    showError(getString(R.string.text_error_cant_reserve));
                }

            }, ApiRequest.HttpConnectType.HTTP_POST, new HashMap<String, String>());
        }
    }

    void checkStopNear(double Lat, double Lon) {
        // The dialog opens before the request; each exit path below closes it, except a stop
        // match, which hands that job to reqReservationBus.
        progressDialog.show();
        HashMap<String, String> args = new HashMap<>();
        // Coordinates are sent as text with eight decimals, along with a fixed radius of "300" and
        // the app-wide language setting.
        args.put("lng", String.format("%.8f", Lon));
        args.put("lat", String.format("%.8f", Lat));
        args.put("radius", "300");
        args.put("language", StartApplication.local_language);
        ApiRequest.connectionApi(this, ApiList.GET_BUS_ROUTE_BY_GPS, args, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestCode, String requestResult) {
                try {
                    // Expects an object with a "result" array of nearby stops; a different shape
                    // throws and the catch below only closes the dialog, with no message.
                    JsonArray jsonArray = new JsonParser().parse(requestResult).getAsJsonObject().getAsJsonArray("result");
                    List<BusRouteGroupByGPS> mBusRouteGroupByGPS = new Gson().fromJson(jsonArray, new TypeToken<List<BusRouteGroupByGPS>>() {
                    }.getType());
                    for (BusRouteGroupByGPS item : mBusRouteGroupByGPS) {
                        // Booking goes ahead only when the favourite's boarding stop id exactly
                        // equals one of the returned stop ids; otherwise the "not within boarding
                        // range" dialog is shown.
                        if (mVIFavoriteBus.startStopId.equals(item.getStopID())) {
                            reqReservationBus();
                            return;
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                    CustomDialogUtil customDialogUtil = new CustomDialogUtil(1, getString(R.string.text_get_on_remind), getString(R.string.text_not_reaching_the_boarding_range), null, getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                        @Override
                        public void OnPositiveClick() {

                        }

                        @Override
                        public void OnNegativeClick() {

                        }
                    });
                    customDialogUtil.show(getSupportFragmentManager(), "dialog");
                } catch (Exception e) {
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onConnectionError(int requestCode, String requestResult) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                    progressDialog.dismiss();
                }
                // Connection failures give a short toast instead of a dialog.
                Toast.makeText(VIFavoriteDetailActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }


    /**
     * One instance per provider; each copies incoming fixes into the activity's shared
     * mLastLocation.
     */
    private class LocationListener implements android.location.LocationListener {

        public LocationListener(String provider)//传入参数
        {
            LogUtil.i("myTag", "LocationListener " + provider);

            // Constructing a listener replaces mLastLocation with an empty Location for that
            // provider; the field initializer builds the GPS listener and then the network one, so
            // before onCreate mLastLocation is an empty network-provider location.
            mLastLocation = new Location(provider);//以传入的定位方式实例化
        }

        @Override
        public void onLocationChanged(Location location)//当位置改变的时候回调这个方法
        {
            LogUtil.i("myTag", "onLocationChanged: " + location);

            if (location == null) {
                return;
            }
            // Copies the fix into the existing object when there is one, so every listener writes
            // into the same Location instance.
            if (mLastLocation == null) {
                mLastLocation = new Location(location);
            } else {
                mLastLocation.set(location);//保存此时的位置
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

    //这里对GPS与网络两种定位方式进行实例化
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    private void initializeLocationManager() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }

        // At least one of fine or coarse location must already be granted; with neither, no
        // listener is registered and mLastLocation keeps its placeholder value.
        if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        try {
            // Each provider is registered in its own try so that a device without GPS still gets
            // network updates, and the reverse.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);//通过GPS获取位置
        } catch (Exception ex) {
            LogUtil.i("myTag", "gps provider does not exist " + ex.getMessage());//如果该设备不支持GPS定位则抛出异常
        }
        try {
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[1]);
        } catch (Exception ex) {
            LogUtil.i("myTag", "network provider does not exist, " + ex.getMessage());
        }
        // Seeds mLastLocation with the best cached fix, or null when none exists, instead of the
        // empty placeholder.
        mLastLocation = getLastKnownLocation();
    }

    private Location getLastKnownLocation()//获取目前的位置
    {
        // Overwrites mLocationManager on every call, so this method works even if
        // initializeLocationManager has not run.
        mLocationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {//获取手机支持的定位方式，并逐个判断哪个定位精度较高
            // Checked on each pass through the loop; without either permission the method returns
            // null at the first enabled provider, and with no enabled providers the loop is
            // skipped and null is returned as well.
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // Smaller accuracy values are better, so with a GPS fix accurate to 20 m and a network
            // fix accurate to 50 m the GPS fix is kept.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }



}
