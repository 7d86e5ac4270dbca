/*
 * Lists bus stops near the user for the screen-reader interface. On every resume the current
 * location is sent to the routes-by-GPS API. The returned routes are grouped by stop name, the
 * count is shown in des, and the adapter receives the ordered names along with a name-to-routes
 * map. Choosing a stop passes that stop's routes to VINearStopDetailActivity under the "data" key.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop;

import android.location.Location;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.util.IntentUtil;
import com.draranix.base.util.LocationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter.VINearStopItemAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.RoutesVo;

public class VINearStopActivity extends VIBaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.nearRecycler)
    RecyclerView nearRecycler;

    /**
     * Read in onResume; if it is null, getBusRoutes falls back to fixed coordinates.
     */
    private Location lc;

    private VINearStopItemAdapter adapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_near_stop;
    }

    @Override
    public void initSubOnCreate() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        nearRecycler.setLayoutManager(linearLayoutManager);

        // The adapter starts empty and is filled by updateData after each response. Its click
        // callback receives one stop's routes and sends them as a parcelable list under "data",
        // the key VINearStopDetailActivity reads.
        adapter = new VINearStopItemAdapter(this, new ArrayList<>(),new HashMap<>(),(data,list)->{
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data", list);
            IntentUtil.intentBundleStartToActivity(this, VINearStopDetailActivity.class, bundle);
        });
        nearRecycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location and list are refreshed on each resume, so returning from the detail screen runs
        // the query again.
        lc = getCurLocation();
        getBusRoutes();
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
    }

    @OnClick({R.id.backBtn})
    public void backBtClick() {
        finish();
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
        // The one-second delay lets the list screen render before the title takes accessibility
        // focus.
        title.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    private void getBusRoutes() {
        HashMap<String, String> request = new HashMap<>();
        // If lc is null, getLatitude throws a NullPointerException before either value is stored,
        // so the catch supplies both coordinates from LocationUtil.TAIPEI_CITY_GOV.
        try {
            request.put("lat", String.valueOf(lc.getLatitude()));
            request.put("lng", String.valueOf(lc.getLongitude()));
        } catch (Exception e) {
            request.put("lat", String.valueOf(LocationUtil.TAIPEI_CITY_GOV.latitude));
            request.put("lng", String.valueOf(LocationUtil.TAIPEI_CITY_GOV.longitude));
        }
        request.put("distance", "300");
        request.put("language", StartApplication.local_language);
        ApiRequest.connectionApi(this,
                ApiList.GET_ROUTES_BY_GPS,
                request,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int responseCode, String responseResult) {
                        try {
                            Gson gson = new Gson();
                            RoutesVo data = gson.fromJson(responseResult, new TypeToken<RoutesVo>() {
                            }.getType());

                            // stop keeps each name once, in first-seen order, for the list, while
                            // hashMap collects every route under that name; e.g. results A at X, B
                            // at Y and C at X give stop [X, Y], with X→[A, C] and Y→[B].
                            ArrayList<String> stop = new ArrayList<>();
                            HashMap<String, ArrayList<RoutesVo.ResultBean>> hashMap = new HashMap<>();

                            for (RoutesVo.ResultBean resultBean : data.getResult()) {
                                ArrayList<RoutesVo.ResultBean> beans = hashMap.get(resultBean.getStopName());
                                if(beans == null){
                                    beans = new ArrayList<>();
                                    beans.add(resultBean);
                                    stop.add(resultBean.getStopName());
                                    hashMap.put(resultBean.getStopName(),beans);
                                }else{
                                    beans.add(resultBean);
                                }
                            }

                            // The count shown is the number of distinct stop names, not of routes;
                            // in the example above it is 2.
                            des.setText(String.format(getString(R.string.text_search_stop_result),stop.size()));
                            adapter.updateData(stop,hashMap);
                        } catch (Exception e) {
                            LogUtil.e("IISI", "取得多筆公車資料錯誤");
                        }
                    }

                    // Connection failures are only logged too; the query runs again only on the
                    // next resume.
                    @Override
                    public void onConnectionError(int responseCode, String responseResult) {
                        LogUtil.e("IISI", "取得多筆公車資料錯誤");
                    }
                },
                ApiRequest.HttpConnectType.HTTP_POST,
                null
        );
    }
}
