/*
 * Shows the user's bus reservation status and keeps polling for it. Each resume opens a spinner
 * and first asks the server for get-off reminders; a non-empty answer opens the reminder screen,
 * otherwise it asks for boarding reservations. One boarding reservation opens the detail screen
 * directly, while zero or several show a headline with the count and fill the list. After a
 * boarding answer or a connection failure, a 25-second timer restarts the whole cycle while the
 * screen is resumed; pause, stop and destroy cancel that timer. The bt_01 button sends the
 * on-the-bus request and reports the outcome in a dialog.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.adapter.VISResAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.vo.SearchOffVo;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

public class VIReservationStatusMainActivity extends VIBaseActivity implements VISResAdapter.OnItemClickListener
{
    /**
     * The single pending poll timer, null when none is scheduled; cancelled on pause, stop and
     * destroy so a hidden screen does not keep polling.
     */
    private CountDownTimer countDownTimer;
    private VISResAdapter mVISResAdapter;

    @BindView(R.id.txt_01)
    public TextView txt_01;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    /**
     * Read from the "go_home" extra: 0 makes back finish this screen, while any other value sends
     * back to the main screen.
     */
    int isGoHome = 0;
    @BindView(R.id.homeBtn)
    LinearLayout homeBtn;
    /**
     * Backing list given to the adapter when it is created; later results replace the adapter's
     * contents through setItems.
     */
    private List<HashMap<String, String>> items;
    /**
     * Spinner shown while a request runs; rebuilt on each resume, set to null by
     * startCountDownTimer and rebuilt again when the timer fires.
     */
    private ProgressDialog progressDialog;

    @Override
    public void initSubOnCreate() {
        // Resets this shared static to 0 every time the screen is created.
        VIToolUtil.getOffResBusSelect = 0;

        Bundle bundle = getIntent().getExtras();
        // getExtras() is used without a null check, so the screen must be started with extras; a
        // missing "go_home" key reads as 0.
        isGoHome = bundle.getInt("go_home");

        // The home button is hidden only when "homeVis" is explicitly false, because a missing key
        // defaults to true.
        if (!bundle.getBoolean("homeVis", true))
            homeBtn.setVisibility(View.GONE);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("資料準備中，請稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Both calls make the spinner non-dismissable, so only the request callbacks can close it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);

        items = new ArrayList<>();
        mVISResAdapter = new VISResAdapter(this, items, this);
        recycler_view.setAdapter(mVISResAdapter);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_reservation_status_main;
    }

    // 請求以搭乘方式的預約狀態
    private void reqReservationBus(){
        // Without an auth code nothing is sent, so no callback runs and the poll timer is not
        // restarted from this path.
        if (!ToolUtil.getAuthCode(VIReservationStatusMainActivity.this))
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("authCode", ToolUtil.getAuthCode());

        ApiRequest.connectionApi(this, VIApiList.SEARCH_RESERVATION_BUS, params,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int requestType, String result) {
                        try {
                            if (progressDialog!=null){
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }

                            Log.d("MyTag", result);

                            // 將資料轉成Map，放進ListMap
                            JsonObject jobj = new JsonParser().parse(result).getAsJsonObject();

                            // A missing "dynamicInfo" array or a non-object body throws here and
                            // lands in the catch, which shows the no-reservation text over an
                            // empty list.
                            List maps = JsonUtil.getList(jobj.getAsJsonArray("dynamicInfo").toString());

                            // Exactly one reservation skips the list and opens the detail screen
                            // with request code 902, whose return goes to the main screen. Any
                            // other count fills the headline instead; for example, 3 entries
                            // formats the string with 3.
                            if (maps.size() == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("vi_res_data", (Serializable) maps.get(0));
                                bundle.putBoolean("homeVis", true);
                                IntentUtil.intentBundleStartToActivityResult(VIReservationStatusMainActivity.this, VIReservationStatusDetailActivity.class, bundle, 902);
                            }else {
                                String say = String.format(getString(R.string.text_several_get_on_reserve), maps.size());

                                txt_01.setText(say);

                                mVISResAdapter.setItems(maps);
                            }
                        }catch (Exception e){
                            // The inner try guards the fallback UI update; if that also fails,
                            // only the original exception is printed.
                            try {
                                txt_01.setText(getString(R.string.text_not_reserve_setting));
                                mVISResAdapter.setItems(new ArrayList<HashMap<String, String>>());
                            }catch (Exception ex){
                                e.printStackTrace();
                            }
                        }
                        // Runs after both success and parse failure, so the 25-second poll
                        // restarts whatever the response.
                        startCountDownTimer();
                    }

                    @Override
                    public void onConnectionError(int requestType, String error) {
                        if (progressDialog!=null){
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                        // A connection failure also restarts the poll, so the screen retries later
                        // without user action.
                        startCountDownTimer();
                    }
                }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Created once and reused, so every call to initFocues posts the same Runnable.
     */
    private Runnable task;
    /**
     * After a 3-second delay, sends a focus accessibility event on the headline so a screen reader
     * announces the status text. Each call posts a new delay, and earlier posts are not removed.
     */
    private void initFocues(){
        if(task == null) {
            task = new Runnable() {
                @Override
                public void run() {
                    if (txt_01 != null) txt_01.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            };
        }
        if (txt_01 != null) txt_01.postDelayed(task, TimeUnit.SECONDS.toMillis(3));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        initFocues();
    }

    @Override
    protected void onSpeechToTxtResult(List<String> items) {

    }

    // 請求下車提醒
    private void reqGetOffReservationBus(){
        if(!ToolUtil.getAuthCode(VIReservationStatusMainActivity.this))
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("authCode", ToolUtil.getAuthCode());
        // The reminder query carries the auth code plus the fixed id "1".
        params.put("getOffReservationBusId", "1");

        ApiRequest.connectionApi(this, ApiList.GET_V2_SEARCH_OFF_RESERVATION_BUS, params,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int requestType, String result) {
                        Gson gson = new Gson();

                        SearchOffVo vo = null;
                        try {
                            // A parse failure leaves vo null, and the check below then handles it.
                            vo = gson.fromJson(result, SearchOffVo.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                        if (vo == null) {
                            // A null or unparseable body is treated like a network failure: a
                            // toast appears and the spinner closes, with no fallback to the
                            // boarding request and no timer restart.
                            onConnectionError(requestType, result);
                            return;
                        }

                        // Pending get-off reminders take priority. The list is serialized back to
                        // JSON and the reminder screen opens with code 901, whose return
                        // relaunches this screen. With no reminders, the code chains to the
                        // boarding request and leaves the spinner open until that request answers.
                        if (vo.getDynamicInfo() != null && !vo.getDynamicInfo().isEmpty()) {
                            if (progressDialog!=null){
                                progressDialog.cancel();
                                progressDialog.dismiss();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("data", gson.toJson(vo.getDynamicInfo()));
                            bundle.putBoolean("homeVis", true);
                            IntentUtil.intentBundleStartToActivityResult(VIReservationStatusMainActivity.this, VIGetOffReminderActivity.class, bundle, 901);
                        }else{
                            reqReservationBus();
                        }
                    }

                    @Override
                    public void onConnectionError(int requestType, String error) {
                        Toast.makeText(VIReservationStatusMainActivity.this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
                        if (progressDialog!=null){
                            progressDialog.cancel();
                            progressDialog.dismiss();
                        }
                    }
                }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String subItem) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Any spinner left from an earlier cycle is dismissed before a fresh one is built and
        // shown, and then a new poll cycle begins with the reminder request.
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.text_get_reserve_info_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        reqGetOffReservationBus();
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    public void doOnDestroy() {
        // Destroy, stop and pause all cancel the timer. Only a boarding response or timer expiry
        // schedules it again, and each resume starts a new cycle.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 902, the direct single-reservation detail, goes to the main screen. Any other code,
        // including 901 from the reminder or list detail, relaunches this activity with its
        // original intent and finishes the current instance, which reloads everything.
        if (requestCode==902)
            homeBtClick();
        else
        {
            startActivity(getIntent());
            finish();
        }
    }

    @OnClick(R.id.backBtn)
    public void backBtClick(){
        if (isGoHome == 0)
            finish();
        else
            homeBtClick();
    }

    @Override
    public void onBackPressed() {
        if (isGoHome == 0)
            finish();
        else
            homeBtClick();
    }

    @OnClick(R.id.homeBtn)
    public void homeBtClick(){
        // CLEAR_TOP brings an existing main screen to the front and removes the activities above
        // it in the task, including this one.
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position, HashMap<String, String> item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("vi_res_data", item);
        bundle.putBoolean("homeVis", true);
        IntentUtil.intentBundleStartToActivityResult(this, VIReservationStatusDetailActivity.class, bundle, 901);
    }

    /**
     * Closes and drops the spinner, then restarts the single poll timer while the screen is
     * resumed. Focus is moved only when
     * a spinner was actually open.
     */
    private void startCountDownTimer() {
        if (progressDialog!=null){
            progressDialog.cancel();
            progressDialog.dismiss();
            progressDialog = null;
            initFocues();
        }

        // A response arriving after the screen has left the resumed state only closes the spinner
        // and schedules no new poll.
        if (!isScreenResumed)
            return;

        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Counts down for 25000 ms in 1000 ms ticks, logging the remaining seconds (24, 23, …),
        // then fires onFinish once.
        countDownTimer = new CountDownTimer(25000, 1000) {
            @Override
            public void onTick(long l) {
                Log.d("MyTag", ""+l/1000);
            }

            @Override
            public void onFinish() {
                try {
                    // startCountDownTimer nulled the spinner, so a new one is normally built each
                    // time the timer fires.
                    if (progressDialog==null) {
                        progressDialog = new ProgressDialog(VIReservationStatusMainActivity.this);
                        progressDialog.setMessage(getString(R.string.text_get_reserve_info_please_wait));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                    }
                    progressDialog.show();
                    // Starts the next cycle; if that cycle reaches the boarding request, its
                    // response schedules the following timer.
                    reqGetOffReservationBus();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @OnClick(R.id.bt_01)
    public void bt01OnClick(){
        // Success requires a parsed response whose "status" equals "true", ignoring case. Every
        // other outcome, including a missing "status" key that throws inside the try, falls
        // through to showError.
        if (!ToolUtil.getAuthCode(VIReservationStatusMainActivity.this))
            return;

        HashMap<String, String > params = new HashMap<>();
        params.put("authCode", ToolUtil.getAuthCode());

        ApiRequest.connectionApi(VIReservationStatusMainActivity.this, VIApiList.ON_THE_BUS, params,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int requestType, String result) {
                        try {
                            HashMap<String, String > res = JsonUtil.getMap(result);

                            if (res != null && res.size() != 0 && res.get("status").equalsIgnoreCase("true")){
                                String msg = getString(R.string.text_cancel_reserve);

                                // On success both dialog buttons lead to the main screen.
                                new CustomDialogUtil(1, null,
                                        msg, null,
                                        getString(R.string.text_goto_main_page), new CustomDialogUtil.OnItemClickListener() {
                                    @Override
                                    public void OnPositiveClick() {
                                        homeBtClick();
                                    }

                                    @Override
                                    public void OnNegativeClick() {
                                        homeBtClick();
                                    }
                                }).show(getSupportFragmentManager(), "dialog");
                                // Returning here skips the shared showError call below.
                                return;
                            }
                        }catch (Exception e){
                        }

                        showError();
                    }

                    @Override
                    public void onConnectionError(int requestType, String error) {
                        showError();
                    }
                }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Generic failure dialog whose button handlers do nothing, so it only informs the user before
     * closing.
     */
    private void showError() {
        new CustomDialogUtil(1, null,
                "出現錯誤，請稍候再試！", null,
                "關閉", new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {

            }

            @Override
            public void OnNegativeClick() {

            }
        }).show(getSupportFragmentManager(), "dialog");
    }
}
