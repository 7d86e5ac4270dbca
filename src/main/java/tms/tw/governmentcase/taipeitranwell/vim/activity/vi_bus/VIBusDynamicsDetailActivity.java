/*
 * Shows the live arrival time of one bus route at one stop on a voice-guided screen, and speaks
 * and vibrates as the bus gets close. The route, the direction flag and the stop arrive in the
 * launching intent and are read once in initSubOnCreate. onResume calls getData; its response or
 * error starts a 25-second timer that calls getData again, so the screen polls while it stays
 * resumed. onPause, onStop and doOnDestroy cancel the timer. Spoken commands can close the screen
 * or open the main menu.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIToolUtil;

public class VIBusDynamicsDetailActivity extends VIBaseActivity {

    @BindView(R.id.mic_bt)
    public ImageView mic_bt;
    @BindView(R.id.txt_bus_name)
    public CustomTextView txt_bus_name;
    @BindView(R.id.txt_min)
    public TextView txt_min;
    @BindView(R.id.bus_dir)
    public CustomTextView bus_dir;
    @BindView(R.id.to_station)
    public CustomTextView to_station;

    @BindView(R.id.layout_01)
    public LinearLayout layout_01;
    @BindView(R.id.layout_02)
    public LinearLayout layout_02;
    /**
     * Holds at most one running timer, because startCountDownTimer cancels any previous one before
     * creating another.
     */
    private CountDownTimer countDownTimer;

    private String speakStr = "";

    private BusTable mBusTable;
    private String isStatus;
    private InOutboundInfo bus_station;

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_bus_dynamics_detail;
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String txtStr) {
    }

    @Override
    protected void onTTSReady() {
    }

    @Override
    public void initSubOnCreate() {
        // The extras bus_no and bus_station must hold JSON for a BusTable and an InOutboundInfo,
        // and isStatus must be present; a missing value ends in a NullPointerException below.
        Bundle bundle = getIntent().getExtras();
        Gson gson = new Gson();
        mBusTable = gson.fromJson(bundle.getString("bus_no"), BusTable.class);
        isStatus = bundle.getString("isStatus");
        bus_station = gson.fromJson(bundle.getString("bus_station"), InOutboundInfo.class);
        txt_bus_name.setText(mBusTable.routeName);
        layout_01.setContentDescription("讀取中");
        // An isStatus of "1" makes the departure terminal the heading; any other value uses the
        // destination.
        layout_02.setContentDescription("往" + (isStatus.equals("1") ? mBusTable.departure : mBusTable.destination) + "方向, " + bus_station.getStopName());
        to_station.setText(bus_station.getStopName());
        bus_dir.setText("往" + (isStatus.equals("1") ? mBusTable.departure : mBusTable.destination) + "方向");

        mic_bt.setOnClickListener(speechRecognizerListener);
    }

    /**
     * Sends the route id, the city and language ZH as an HTTP POST. Success, a parse failure and a
     * connection error all end by starting the next timer, so polling continues.
     */
    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("routeId", mBusTable.routeId);
        params.put("city", String.valueOf(mBusTable.city));
        params.put("language", "ZH");
        ApiRequest.connectionApi(this, ApiList.GET_INOUT_BOUND_ROUTE_DATA, params, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int requestCode, String requestResult) {
                try {
                    Log.d("MyTag", requestResult);
                    JsonArray jsonElements = new JsonParser().parse(requestResult).getAsJsonArray();
                    // Only the first element of the response array is read, and its dynamicInfo
                    // array is decoded into stop records.
                    jsonElements = jsonElements.get(0).getAsJsonObject().getAsJsonArray("dynamicInfo");
                    List<InOutboundInfo> startList = new Gson().fromJson(jsonElements, new TypeToken<List<InOutboundInfo>>(){}.getType());
                    for (InOutboundInfo stopInfo : startList) {
                        // Uses the first record whose stop ID matches the chosen stop, ignoring
                        // case; if none matches, the screen keeps its previous time.
                        if (stopInfo.getStopID().equalsIgnoreCase(bus_station.getStopID())) {
                            // Alerts rise with urgency. 即將到站 gives a three-second vibration and a
                            // spoken notice. 1 to 3 minutes gives a vibration and the spoken time,
                            // and 4 or 5 minutes gives speech only. Any other value, such as 6分,
                            // only updates the display.
                            if(stopInfo.getEstimatetime().equalsIgnoreCase("即將到站")){
                                VIToolUtil.vibrator3s(VIBusDynamicsDetailActivity.this);
                                speak("公車即將到站", false);
                            }else if(stopInfo.getEstimatetime().equalsIgnoreCase("3分") || stopInfo.getEstimatetime().equalsIgnoreCase("2分") || stopInfo.getEstimatetime().equalsIgnoreCase("1分")){
                                VIToolUtil.getVibrator(VIBusDynamicsDetailActivity.this);
                                speak("公車到站時間:" + stopInfo.getEstimatetime(), false);
                            }else if(stopInfo.getEstimatetime().equalsIgnoreCase("5分") || stopInfo.getEstimatetime().equalsIgnoreCase("4分")){
                                speak("公車到站時間:" + stopInfo.getEstimatetime(), false);
                            }

                            layout_01.setContentDescription("公車到站時間:" + stopInfo.getEstimatetime());
                            txt_min.setText(stopInfo.getEstimatetime());
                            break;
                        }
                    }
                }catch (Exception e){}
                // Runs even after a parse error, because the catch above falls through to here.
                startCountDownTimer();
            }

            @Override
            public void onConnectionError(int errorCode, String errorText) {
                try {
                    startCountDownTimer();
                }catch (Exception e){}
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        final Runnable runnable = new Runnable() {
            public void run() {
                // layout_01 is checked because unbinding may have cleared it by the time the
                // delayed task runs.
                if (layout_01 != null) layout_01.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        };
        // Moves accessibility focus to the arrival-time block one second after each resume.
        layout_01.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected void onSpeechToTxtResult(List<String> results) {
        if(results != null && results.size() != 0){

            for (String txt : results) {
                // Candidates are checked in order. The first one holding a back word finishes the
                // screen, and the first holding a close, home or menu word opens the main screen.
                // If none match, the user is asked to speak again; a null or empty list does
                // nothing.
                if (txt.contains("返回") || txt.contains("上一層") || txt.contains("上一步") || txt.contains("back") || txt.contains("上一層")) { // 返回
                    finish();
                    return;
                } else if (txt.contains("關閉") || txt.contains("首頁") || txt.contains("選單")) { // 首頁
                    homeBtClick();
                    return;
                }
            }

            speak("無法辨識，請重新輸入", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here restarts the polling loop each time the screen returns, since pausing
        // cancelled the timer.
        getData();
    }

    @Override
    public void doOnDestroy() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity relaunches this screen with its original intent and
        // closes the current copy.
        startActivity(getIntent());
        finish();
    }

    @OnClick(R.id.back_bt)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.home_bt)
    public void homeBtClick() {
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        // CLEAR_TOP removes any activities above an existing VIMainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    private void startCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // When isScreenResumed is false, no timer is made, and polling stops until getData is
        // called again.
        if (!isScreenResumed) {
            return;
        }

        // Refresh the arrival data every 25 seconds
        countDownTimer = new CountDownTimer(25*1000, 1000) {

            // Ticks only log the remaining seconds. The 25 seconds count from when the response
            // arrived, so the real gap between requests is 25 seconds plus the request time.
            public void onTick(long millisUntilFinished) {
                Log.d("MyTag",(millisUntilFinished / 1000) + " - VIBusDynamicsDetailActivity");
            }

            public void onFinish() {
                try {
                    getData();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
