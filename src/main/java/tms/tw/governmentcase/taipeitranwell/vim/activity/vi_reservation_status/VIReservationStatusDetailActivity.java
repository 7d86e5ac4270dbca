/*
 * Shows one bus reservation to a visually impaired rider and keeps its arrival status current
 * while the screen is in front. Each onResume calls reqGetOffReservationBus; when that query
 * returns reservation data, the reminder screen opens for a result and onActivityResult relaunches
 * this screen. When it returns nothing, reqReservationBus reads the older reservation query,
 * vibrates and speaks according to the estimated time, and starts a 25-second CountDownTimer whose
 * onFinish repeats the whole cycle. onPause, onStop and doOnDestroy cancel the timer, and
 * startCountDownTimer refuses to start once the screen is no longer resumed. The two buttons
 * either reopen the reservation settings or cancel the reminder through the server.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTableDao;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off.VIReverseGetOffActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.vo.SearchOffVo;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

public class VIReservationStatusDetailActivity extends VIBaseActivity {

    //假資料
    public static final String fakeResult = "{\"status\":\"true\",\"errorMsg\":\"\",\"dynamicInfo\":[{\"id\":\"1\",\"estimateStation\":\"5\",\"endStopName\":\"中和站\",\"routeName\":\"藍33\",\"routeID\":\"54321\",\"startStopID\":\"1029\",\"endStopID\":\"1039\"}]}";

    @BindView(R.id.txt_bus_name)
    CustomTextView txt_bus_name;
    @BindView(R.id.txt_min)
    TextView txt_min;
    @BindView(R.id.bus_dir)
    TextView bus_dir;
    @BindView(R.id.to_station)
    TextView to_station;

    @BindView(R.id.homeBtn)
    LinearLayout homeBtn;

    /**
     * Reservation fields taken from the "vi_res_data" extra; routeName, routeID, startStopID,
     * endStopID, startStopName and endStopName are read from it.
     */
    private HashMap<String, String> item;
    @BindView(R.id.layout_02)
    ConstraintLayout layout_02;

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_reservation_status_detail;
    }

    private CountDownTimer countDownTimer;
    private ProgressDialog progressDialog;
    private BusTableDao mBusTableDao;

    /**
     * Reads the launch extras, builds a blocking progress dialog and fills the static texts;
     * polling starts later in onResume, not here.
     */
    @Override
    public void initSubOnCreate() {
        // Resets the shared selection index in VIToolUtil each time this screen is created.
        VIToolUtil.getOffResBusSelect = 0;
        item = (HashMap<String, String>) getIntent().getExtras().getSerializable("vi_res_data");
        // The home button stays visible unless the caller passes homeVis=false; a missing extra
        // counts as true.
        if (!getIntent().getExtras().getBoolean("homeVis", true)) {
            homeBtn.setVisibility(View.GONE);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料準備中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Neither the back key nor a touch outside closes the dialog, so only the request
        // callbacks below dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        mBusTableDao = AppDatabase.getInstance(this).BusTableDao();

        txt_bus_name.setText(item.get("routeName"));
        // Until the first answer arrives, the screen reader reads a loading text for the minutes
        // field.
        txt_min.setContentDescription(getString(R.string.text_loading));


        // Gives the whole route block one spoken sentence, "<start> boarding, <end> getting off",
        // so the reader announces it as a unit.
        layout_02.setContentDescription(item.get("startStopName") + "上車，" + item.get("endStopName") + "下車");

        to_station.setText(item.get("endStopName"));
        bus_dir.setText(item.get("startStopName"));
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Moves screen-reader focus to the minutes field one second after the screen comes up, so
        // it is announced first; the null check covers the field being cleared by unbinding before
        // the delay ends.
        Runnable runnable = () -> {
            if (txt_min != null) txt_min.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        txt_min.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries on every resume, so returning from another screen refreshes the status and
        // restarts polling.
        reqGetOffReservationBus();
    }

    @Override
    public void doOnDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the timer on pause and stop ends polling while the screen is hidden; onResume
        // starts it again.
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
        // Whatever result comes back from the reminder screen (request 901), this screen is
        // reopened with its own intent and the old instance finished, so it starts over with the
        // same extras.
        startActivity(getIntent());
        finish();
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> results) {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String txt) {

    }

    @OnClick(R.id.backBtn)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.homeBtn)
    public void homeBtClick() {
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        // CLEAR_TOP makes a VIMainActivity already in the task come to the front, with the screens
        // above it removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    //重複執行 CountDownTimer
    private void startCountDownTimer() {
        // Any running timer is dropped first, so at most one countdown exists at a time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // A late network answer that arrives after the screen was paused does not start a new
        // countdown.
        if (!isScreenResumed) {
            return;
        }
        // Runs for 25 s with 1 s ticks; ticks only log the remaining seconds (24, 23, …), and the
        // next query is made only in onFinish.
        countDownTimer = new CountDownTimer(25 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("MyTag", (millisUntilFinished / 1000) + " - VIReservationStatusDetailActivity");
            }

            @Override
            public void onFinish() {
                try {
                    reqGetOffReservationBus();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //查詢預約公車是否到站了
    private void reqReservationBus() {
        // The authorization check gates the request; when it fails, nothing is sent and no timer
        // is restarted, so polling stops.
        if (ToolUtil.getAuthCode(this)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("authCode", ToolUtil.getAuthCode());
            ApiRequest.connectionApi(this, VIApiList.SEARCH_RESERVATION_BUS, param, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int status, String requestResult) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        Log.d("MyTag", requestResult);
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(requestResult).getAsJsonObject();
                        List<HashMap<String, String>> busList = JsonUtil.getList(object.getAsJsonArray("dynamicInfo").toString());
                        for (HashMap<String, String> map : busList) {
                            // Only the first entry whose routeName matches this reservation's
                            // route, ignoring case, is used; the break skips the rest.
                            if (map.get("routeName").equalsIgnoreCase(item.get("routeName"))) {
                                //判斷要報那一種類型
                                if (map.get("estimatetime").equalsIgnoreCase(getString(R.string.text_coming_soon))) {
                                    VIToolUtil.vibrator3s(VIReservationStatusDetailActivity.this);
                                    speak(getString(R.string.text_bus_coming_stop), false);
                                } else if (map.get("estimatetime").equalsIgnoreCase("3分")
                                        || map.get("estimatetime").equalsIgnoreCase("2分")
                                        || map.get("estimatetime").equalsIgnoreCase("1分")) {
                                    //廣播進站鈴聲
                                    VIToolUtil.getVibrator(VIReservationStatusDetailActivity.this);
                                    speak(String.format(getString(R.string.text_bus_arrive_time_content), map.get("estimatetime")), false);
                                } else if (map.get("estimatetime").equalsIgnoreCase("5分") || map.get("estimatetime").equalsIgnoreCase("4分")) {
                                    //廣播再等幾分
                                    speak(String.format(getString(R.string.text_bus_arrive_time_content), map.get("estimatetime")), false);
                                }
                                // The text and spoken description are updated for every matched
                                // entry, whatever branch above was taken.
                                txt_min.setContentDescription(String.format(getString(R.string.text_bus_arrive_time_content), map.get("estimatetime")));
                                txt_min.setText(map.get("estimatetime"));
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // A malformed reply or a missing field falls here, leaving the last shown
                        // time unchanged.
                        e.printStackTrace();
                    }
                    // Placed after the try block, so the next poll is scheduled even when parsing
                    // fails.
                    startCountDownTimer();
                }

                @Override
                public void onConnectionError(int status, String requestResult) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        // A connection failure still schedules another try in 25 seconds.
                        startCountDownTimer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }
    //新版的預約查詢
    private void reqGetOffReservationBus() {
        if (ToolUtil.getAuthCode(this)) {
            // The dialog stays up through the fallback query too; it is closed in that query's
            // callbacks or before opening the reminder screen.
            progressDialog.show();
            HashMap<String, String> param = new HashMap<>();
            param.put("authCode", ToolUtil.getAuthCode());
            // The request always asks for reservation id "1".
            param.put("getOffReservationBusId", "1");
            ApiRequest.connectionApi(this, ApiList.GET_V2_SEARCH_OFF_RESERVATION_BUS, param, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int status, String requestResult) {
                    Gson gson = new Gson();
                    SearchOffVo vo = null;
                    try {
                        vo = gson.fromJson(requestResult, SearchOffVo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An unreadable reply, or an empty or missing dynamicInfo, falls back to the
                    // older reservation query, which keeps the dialog up until it answers.
                    if (vo == null || vo.getDynamicInfo() == null || vo.getDynamicInfo().isEmpty()) {
                        reqReservationBus();
                    } else {
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        // The reminder screen gets the dynamicInfo list as a JSON string under
                        // "data", with the home button shown; request code 901 routes its return
                        // to onActivityResult.
                        bundle.putString("data", gson.toJson(vo.getDynamicInfo()));
                        bundle.putBoolean("homeVis", true);
                        IntentUtil.intentBundleStartToActivityResult(VIReservationStatusDetailActivity.this,
                                VIGetOffReminderActivity.class, bundle, 901);
                    }
                }

                @Override
                public void onConnectionError(int status, String requestResult) {
                    // No timer is started on this path, so after a connection error polling
                    // resumes only on the next onResume.
                    Toast.makeText(VIReservationStatusDetailActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
                    if (progressDialog != null) {
                        progressDialog.cancel();
                        progressDialog.dismiss();
                    }
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }

    //修改設定
    @OnClick(R.id.bt_01)
    public void bt01OnClick() {
        //導回預約下車設定
        BusTable bt = mBusTableDao.queryByRouteId(item.get("routeID"));

        Bundle bundle = new Bundle();
        // Type 1002 is passed to the get-off settings screen along with route, city and the two
        // stop ids.
        bundle.putInt("type", 1002);
        bundle.putString("routeId", item.get("routeID"));
        bundle.putString("city", String.valueOf(bt.city));
        bundle.putString("startStop", item.get("startStopID"));
        bundle.putString("endStop", item.get("endStopID"));
        IntentUtil.intentBundleStartToActivity(this, VIReverseGetOffActivity.class, bundle);
    }

    //取消提醒
    @OnClick(R.id.bt_02)
    public void bt02OnClick() {
        // Asks for confirmation first; only the positive button sends the cancel request, and the
        // negative button does nothing.
        new CustomDialogUtil(1,
                "取消提醒", "是否取消上車提醒",
                "確定", "關閉", new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                reqCancelResBus();
            }

            @Override
            public void OnNegativeClick() {
            }
        }).show(getSupportFragmentManager(), "dialog");

    }

    //要取消的打API
    private void reqCancelResBus() {
        // Cancels the reminder through the ON_THE_BUS endpoint, sending only the auth code.
        if (ToolUtil.getAuthCode(this)) {
            HashMap<String, String> param = new HashMap<>();
            param.put("authCode", ToolUtil.getAuthCode());
            ApiRequest.connectionApi(this, VIApiList.ON_THE_BUS, param, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int status, String requestResult) {
                    try {
                        HashMap<String, String> map = JsonUtil.getMap(requestResult);
                        // Success needs a non-empty reply whose status is "true" in any case. A
                        // reply without status throws in equalsIgnoreCase and reaches the catch,
                        // so it also shows the error dialog.
                        if (map == null || map.size() == 0 || !map.get("status").equalsIgnoreCase("true")) {
                            showError();
                        } else {
                            new CustomDialogUtil(1,
                                    "上車提醒", "取消完成",
                                    null, "關閉", new CustomDialogUtil.OnItemClickListener() {
                                @Override
                                public void OnPositiveClick() {

                                }

                                @Override
                                public void OnNegativeClick() {
                                    // Closing the "cancel done" dialog returns to the main screen.
                                    homeBtClick();
                                }
                            }).show(getSupportFragmentManager(), "dialog");
                        }
                    } catch (Exception e) {
                        showError();
                    }
                }

                @Override
                public void onConnectionError(int status, String requestResult) {
                    showError();
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }

    /**
     * Shows the cancel-failure message with a single close button whose handlers do nothing.
     */
    private void showError() {
        new CustomDialogUtil(1,
                null, "出現錯誤，取消失敗！",
                null, "關閉", new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
            }

            @Override
            public void OnNegativeClick() {

            }
        }).show(getSupportFragmentManager(), "dialog");
    }

}
