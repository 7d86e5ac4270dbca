/*
 * Lists the bus routes that serve one stop. The stop id and name arrive as intent extras, the list
 * comes from the GET_BUS_LIST_OF_STATION API and goes to a NearBusInfoAdapter, and tapping a row
 * opens DetailBusInfoActivity for that route. Loading runs through mHandler: each onResume sends
 * GET_DATA, which posts getDataRunnable, and that shows the loading dialog and calls getContent.
 * The request callback sends REFRESH_VIEW only when the answer holds at least one route.
 * REFRESH_VIEW replaces the shimmer placeholder with the data and schedules the next fetch 20
 * seconds later, so polling continues for as long as non-empty answers keep arriving.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseActivity;
import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.NearBusInfoAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.AllBusRoutesInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.NearBusInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ProgressDialogUtil;

/**
 * 站牌周圍公車列表
 */
public class NearBusListActivity extends BaseActivity
        implements NearBusInfoAdapter.NearBusRecyclerViewClickListener {
    /**
     * Route-map choice dialog, created on the first showMapDiaLog call and shown again on later
     * calls.
     */
    private android.app.AlertDialog dialog = null;
    private static final int GET_DATA = 0; // 取得公車資訊
    private static final int REFRESH_VIEW = 1; // 更新畫面

    /**
     * UI
     */
    @BindView(R.id.title_view)
    TextView mStationNameTextView;
    @BindView(R.id.near_bus_list)
    ShimmerRecyclerView mNearBusListRecycler;

    /**
     * Util、Adapter
     */
    private ProgressDialogUtil mPgDiaUtil;
    private NearBusInfoAdapter mNearBusInfoAdapter;

    /**
     * Data
     */
    private String mStopId;
    private String mStopName;
    private String mRouteId, mRouteName, mCity;
    private AlertDialog mAlertDia;
    /**
     * Current route list. getContent replaces it on each fetch, and onViewClicked indexes into it
     * by row position.
     */
    private List<NearBusInfo> mNearBusInfo = new ArrayList<NearBusInfo>();


    @OnClick(R.id.title_left_img)
    public void btMapClick() {
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_near_bus_list;
    }

    @Override
    public void doOnCreate() {
        Bundle bundle = this.getIntent().getExtras();
        mStopId = bundle.getString("stopId");
        mStopName = bundle.getString("stopName");
        mStationNameTextView.setText(mStopName);

        mPgDiaUtil = new ProgressDialogUtil(this);
        // Loading dialog shared by every fetch: getDataRunnable shows it and each callback path
        // dismisses it.
        mAlertDia = mPgDiaUtil.newProgressDialogType(1, null, null);

        mNearBusListRecycler.setLayoutManager(new LinearLayoutManager(this));
        mNearBusInfoAdapter = new NearBusInfoAdapter(this, mNearBusInfo, this);
        mNearBusListRecycler.setAdapter(mNearBusInfoAdapter);
        mNearBusListRecycler.showShimmerAdapter();
    }

    @Override
    public void onResume(){
        super.onResume();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, getString(R.string.main_item_bus), null);
        // Starting a fetch here is harmless even if a 20-second refresh is still queued, because
        // getContent first removes any pending getDataRunnable.
        mHandler.sendEmptyMessage(GET_DATA);
    }

    @Override
    public void doOnDestroy() {
        // Drops queued refreshes when the activity is destroyed, which ends the 20-second loop.
        mHandler.removeCallbacks(getDataRunnable);
    }

    /**
     * Created with the looper of the thread that builds the activity. The API callback can
     * therefore send REFRESH_VIEW and the views are updated on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try{
                switch (msg.what) {

                    case GET_DATA:
                        // Even with zero delay the runnable goes through the queue, so the fetch
                        // starts after the current message finishes.
                        mHandler.postDelayed(getDataRunnable, 0);
                        break;

                    case REFRESH_VIEW:
                        mAlertDia.dismiss();
                        if (mNearBusInfoAdapter != null) {
                            mNearBusListRecycler.hideShimmerAdapter();
                            mNearBusInfoAdapter.updateData(mNearBusInfo);
                        }
                        // The next fetch is scheduled only after a non-empty refresh. An empty
                        // answer or a connection error sends no REFRESH_VIEW, so polling stops
                        // until the next onResume.
                        mHandler.postDelayed(getDataRunnable, 20000);//每20秒跑一次
                        break;
                }
            }catch (Exception e){}
        }
    };

    /**
     * 顯示讀取中並取得公車資訊
     */
    private Runnable getDataRunnable = new Runnable() {
        @Override
        public void run() {
            mAlertDia.show();
            getContent();
        }
    };

    /**
     * 取得公車資訊
     */
    void getContent() {
        // Cancels any queued fetch so only one timer chain runs, whether this call came from
        // onResume or from the 20-second timer.
        mHandler.removeCallbacks(getDataRunnable);
        // Starts a new list; an answer without a result list leaves null here.
        mNearBusInfo = new ArrayList<NearBusInfo>();

        // POST body: the stop id from the intent and the app's current language.
        HashMap<String, String> paramsEngine = new HashMap<String, String>();
        paramsEngine.put("stopId", mStopId);
        paramsEngine.put("language", StartApplication.local_language);
        ApiRequest.connectionApi(this, ApiList.GET_BUS_LIST_OF_STATION,
                paramsEngine, new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int status,
                                                String requestResult) {
                        // Every answer hides the loading dialog, also one that shows no buses.
                        mAlertDia.dismiss();
                        try {
                            // Expects an object whose result member is an array of routes.
                            // Unparsable text or a non-object answer throws into the catch below,
                            // which only logs it.
                            JsonElement jsonElement = new JsonParser().parse(requestResult);
                            JsonObject jObject = jsonElement.getAsJsonObject();
                            JsonArray jsonElementEx = jObject.getAsJsonArray("result");
                            Gson gson = new Gson();
                            mNearBusInfo = gson.fromJson(jsonElementEx, new TypeToken<List<NearBusInfo>>() {}.getType());

                            // Only a non-empty list sends REFRESH_VIEW, which then hands the list
                            // just parsed to the adapter.
                            if(mNearBusInfo != null && mNearBusInfo.size()>0){
                                mHandler.sendEmptyMessage(REFRESH_VIEW);
                            }
                        } catch (Exception e) {
                            LogUtil.e("NearBusListActivity", "站牌周圍公車列表查詢錯誤", e);
                        }
                    }

                    @Override
                    public void onConnectionError(int status,
                                                  String requestResult) {
                        LogUtil.d("NearBusListActivity", "error status = " + status);
                        LogUtil.d("NearBusListActivity", "error requestResult = "
                                + requestResult);
                        // A connection error is only logged and closes the dialog, and no retry is
                        // scheduled.
                        mAlertDia.dismiss();
                    }
                }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * 選擇路線圖狀態
     **/
    private void showMapDiaLog() {
        // Builds a dialog offering the route picture or the route's stops. Both listeners read
        // mRouteId, mRouteName and mCity at tap time, so they use whichever route onViewClicked
        // recorded last.
        LayoutInflater inflater = this.getLayoutInflater();
        LayoutInflater factory = LayoutInflater.from(this);
        final View titleView = factory.inflate(R.layout.alertdialog_bus_detail_route_map, null);
        TextView alerDialogRoutePic = (TextView) titleView.findViewById(R.id.alerdialog_bus_route_png);
        alerDialogRoutePic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent()
                        .setClass(NearBusListActivity.this,
                                BusRoutePictureActivity.class);
                intent.putExtra("routeId", mRouteId);
                intent.putExtra("routeName", mRouteName);
                intent.putExtra("city", mCity);
                NearBusListActivity.this.startActivity(intent);
            }
        });

        TextView alerDialogRoutePoint = (TextView) titleView.findViewById(R.id.alerdialog_bus_route_point);
        alerDialogRoutePoint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent()
                        .setClass(NearBusListActivity.this,
                                SpecificRouteIDStationsActivity.class);
                intent.putExtra("routeId", mRouteId);
                intent.putExtra("routeName", mRouteName);
                intent.putExtra("city", mCity);
                NearBusListActivity.this.startActivity(intent);
            }
        });
        // The first call creates, shows and fills the dialog. Later calls only show the existing
        // dialog again, with the content view set on the first call.
        if (dialog == null) {
            dialog = new android.app.AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setCancelable(true);
            dialog.getWindow().setContentView(titleView);
        }else{
            dialog.show();
        }

    }

    @Override
    public void onViewClicked(View caller, int poisition, String RouteIDInfo, String RouteNameInfo, String CityInfo) {
        try {
            mRouteId = RouteIDInfo;
            mRouteName = RouteNameInfo;
            mCity = CityInfo;

            // Any exception here, such as a position outside the current list, is caught below and
            // the tap does nothing.
            NearBusInfo nearBusInfoitem = mNearBusInfo.get(poisition);
            // Route name, departure and destination are each passed twice, so two constructor
            // slots get the same value, and the last argument is null.
            AllBusRoutesInfo allBusRoutesInfo = new AllBusRoutesInfo(
                    nearBusInfoitem.getRouteID(),
                    nearBusInfoitem.getRouteName(),
                    nearBusInfoitem.getRouteName(),
                    nearBusInfoitem.getDeparture(),
                    nearBusInfoitem.getDeparture(),
                    nearBusInfoitem.getDestination(),
                    nearBusInfoitem.getDestination(),
                    nearBusInfoitem.getCity(),
                    nearBusInfoitem.getStatus(),
                    null
            );
            Intent intent = new Intent(NearBusListActivity.this, DetailBusInfoActivity.class);
            intent.putExtra("busInfo", allBusRoutesInfo);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
