/*
 * Shows live data for every route at one stop and refreshes it periodically. The stop's routes
 * arrive in the "data" extra from VINearStopActivity. Each resume posts their route and stop IDs
 * to the bus dynamics API, sorts the returned entries by route name and hands them to the adapter.
 * A successful response starts a 25-second countdown whose finish repeats the query; onPause and
 * doOnDestroy cancel it, so polling runs only while the screen is in front. Choosing an entry
 * opens VINearStopNotifyActivity with that entry.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.util.IntentUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter.VINearStopDetailAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.BusDynamicsVo;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.RoutesVo;

public class VINearStopDetailActivity extends VIBaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detailRecycler)
    RecyclerView detailRecycler;

    private VINearStopDetailAdapter adapter;
    /**
     * These are the routes at this stop, read once from the launching intent and reused for every
     * query.
     */
    private ArrayList<RoutesVo.ResultBean> routesList;
    /**
     * Drives polling: each run ends in getBusRoutes, and only a successful response starts it
     * again.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_near_stop_detail;
    }

    @Override
    public void initSubOnCreate() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        detailRecycler.setLayoutManager(linearLayoutManager);

        // The click callback sends the chosen dynamic-info entry as a parcelable under "data".
        adapter = new VINearStopDetailAdapter(this, new ArrayList<>(),(data,bean)->{
            Bundle bundle = new Bundle();
            bundle.putParcelable("data",bean);
            IntentUtil.intentBundleStartToActivity(this,VINearStopNotifyActivity.class, bundle);
        });
        detailRecycler.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            routesList = extras.getParcelableArrayList("data");
            // The title comes from the first route, so the passed list must not be empty.
            title.setText(routesList.get(0).getStopName());
        }

        // This runs 25000 ms in total with 1000 ms ticks. The ticks do nothing and only onFinish
        // matters, so the timer acts as a one-shot 25-second delay.
        countDownTimer = new CountDownTimer(25000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                getBusRoutes();
            }
        };
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume queries at once instead of waiting for the timer, which onPause has
        // cancelled.
        getBusRoutes();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops the pending refresh while the screen is hidden; onResume restarts
        // the cycle.
        countDownTimer.cancel();
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> result) {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String ev) {

    }

    @Override
    protected void doOnDestroy() {
        super.doOnDestroy();
        countDownTimer.cancel();
    }

    @OnClick({R.id.backBtn})
    public void backBtClick() {
        finish();
    }
    @OnClick({R.id.homeBtn})
    public void homeBtClick() {
        // If VIMainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the
        // activities above it, this one included, and brings it forward.
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        /**
         * set speech text after render ui
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        };
        title.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    private void  getBusRoutes(){
        HashMap<String, Object> request = new HashMap<>();
        request.put("language", StartApplication.local_language);
        // There is one condition per route, e.g. two routes at the stop give conditions [{routeID,
        // stopID}, {routeID, stopID}] in the JSON body alongside language.
        List<HashMap<String,String>> list = new ArrayList<>();
        for(RoutesVo.ResultBean bean : routesList){
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("routeID",bean.getRouteID());
            hashMap.put("stopID",bean.getStopID());
            list.add(hashMap);
        }
        request.put("conditions",list);
        ApiRequest.connectionApiForJson(this,
                ApiList.GET_BUS_V2_SEARCH_DYNAMICS,
                request,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int responseCode, String responseResult) {
                        try {
                            Gson gson = new Gson();
                            BusDynamicsVo data = gson.fromJson(responseResult, new TypeToken<BusDynamicsVo>() {
                            }.getType());
                            // The list is copied into a new one before sorting, so the parsed
                            // object's own list keeps its order.
                            ArrayList<BusDynamicsVo.DynamicInfoBean> dynamicInfo = new ArrayList<>(data.getDynamicInfo());
                            Collections.sort(dynamicInfo, (obj1, obj2) -> {
                                // Collator compares by English collation rather than char codes,
                                // so "a" sorts before "B", where String.compareTo would put "B"
                                // first. Digits still compare one character at a time, so "12"
                                // comes before "2".
                                return Collator.getInstance(Locale.ENGLISH).compare(obj1.getRouteName(),obj2.getRouteName());
                            });
                            adapter.updateData(dynamicInfo);
                            // A response that arrives after onPause must not restart polling; this
                            // check keeps the timer stopped until the next resume.
                            if (isScreenResumed) {
                                countDownTimer.start();
                            }
                        } catch (Exception e) {
                            LogUtil.e("IISI", "取得多筆公車資料錯誤");
                        }
                    }

                    @Override
                    public void onConnectionError(int responseCode, String responseResult) {
                        LogUtil.e("IISI", "取得多筆公車資料錯誤");
                    }
                },
                null
        );
    }

}
