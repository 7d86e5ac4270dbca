package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.ViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment.InBoundFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment.OutBoundFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.AllBusRoutesInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.util.CustomInfoDialogUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ProgressDialogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

/**
 * Shows live arrival data for one route, with two tabs: page 0 is toward the destination (去程) and
 * page 1 is toward the departure (回程).
 */
public class DetailBusInfoActivity extends BaseActivity {

    @BindView(R.id.pager)
    public ViewPager mViewPager;
    String mRouteName;
    String mDeparture;
    String mDestination;
    int mDirection;
    private ProgressDialogUtil mPgDiaUtil;
    private AlertDialog mAlertDia;
    @BindView(R.id.tabs)
    TabLayout mTablayout;
    @BindView(R.id.title_view)
    public TextView mRouteNameTextView;
    @BindView(R.id.inOutBound)
    TextView inOutBound;
    String mCity;
    String mRouteId;
    @BindView(R.id.right_img)
    public ImageView mBusRouteMoreInfo;
    InBoundFragment mInBoundFragment;
    OutBoundFragment mOutBoundFragment;
    String mFavStation;
    //上方回點of List
    ArrayList<InOutboundInfo> mInOutboundInfo = new ArrayList<>();

    //往點下方List
    ArrayList<InOutboundInfo> mInBoundInfo = new ArrayList<>();

    //返點下方List
    ArrayList<InOutboundInfo> mOutBoundInfo = new ArrayList<>();

    private ViewPagerAdapter mViewPagerAdapter;
    private OnAboutDataReceivedListener mAboutDataListener;

    private android.app.AlertDialog dialog = null;

    public static String local_language;
    private static final int GET_DATA = 0;
    private static final int UPDATE_VIEW = 1;
    private static final int REMOVE_IN_BOUND = 0;
    private static final int REMOVE_OUT_BOUND = 1;
    /**
     * Refresh loop. GET_DATA starts a fetch at once. UPDATE_VIEW redraws, then schedules the next
     * fetch 20000 ms (20 s) later. A failed or empty response never sends UPDATE_VIEW, so the loop
     * pauses until the next onResume.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DATA:
                    mHandler.postDelayed(getDataRunnable, 0);
                    break;
                case UPDATE_VIEW:
                    // mDirection is 0 or 1 and is the tab position, so REMOVE_IN_BOUND also means
                    // "outbound tab" here.
                    int mPosition = scrollToPosition(mDirection);
                    // A fragment's adapter may not exist yet if its view was never created, so
                    // updating it is skipped until then.
                    if (mInBoundFragment.getAdapter() != null) {
                        mInBoundFragment.updateData(mInBoundInfo, mOutBoundInfo);
                    }

                    if (mOutBoundFragment.getAdapter() != null) {
                        mOutBoundFragment.updateData(mOutBoundInfo, mInBoundInfo);
                    }
                    if (mDirection == REMOVE_IN_BOUND) {// 去程
                        mInBoundFragment.scrollToPostion(mPosition);

                        // The flag limits the skipped-stop alert to once per direction for the
                        // life of this activity, even though the list is rebuilt on every refresh.
                        if (!mInBoundStopSkipList.isEmpty() && !mInBoundShowStopSkipAlert) {
                            showStopSkipAlert(mInBoundStopSkipList);
                            mInBoundShowStopSkipAlert = true;
                        }

                    } else {// 回程
                        mOutBoundFragment.scrollToPostion(mPosition);
                        if (!mOutBoundStopSkipList.isEmpty() && !mOutBoundShowStopSkipAlert) {
                            showStopSkipAlert(mOutBoundStopSkipList);
                            mOutBoundShowStopSkipAlert = true;
                        }
                    }
                    mHandler.postDelayed(getDataRunnable, 20000);
                    break;
                default:
            }

        }
    };
    private Runnable getDataRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A post that arrives after finish() is ignored, so no dialog is shown on a
                // closing window.
                if (!isFinishing()) {
                    // Dismissed in classifyInOutBoundRouteData or onConnectionError.
                    mAlertDia.show();
                    getInOutBoundBusInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @OnClick(R.id.title_left_img)
    public void onBackClick() {
        finish();
    }

    public void setAboutDataListener(OnAboutDataReceivedListener listener) {
        mAboutDataListener = listener;
    }

    @Override
    public void doOnCreate() {
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();

        FirebaseAnalytics.getInstance(this)
                .setCurrentScreen(this, getString(R.string.main_item_bus), null);

        // Runs on every resume, including the first, which starts the refresh loop.
        mHandler.sendEmptyMessage(GET_DATA);
    }

    @Override
    public void doOnDestroy() {
        // Drops the pending refresh so the 20 s loop stops with the activity.
        mHandler.removeCallbacks(getDataRunnable);
    }

    //初始化
    void initView() {
        // Only "zh" maps to ZH; every other locale uses the English route and stop names.
        if (getResources().getConfiguration().locale.getLanguage().equals("zh")) {
            local_language = "ZH";
        } else {
            local_language = "EN";
        }

        mPgDiaUtil = new ProgressDialogUtil(this);
        mAlertDia = mPgDiaUtil.newProgressDialogType(1, null, null);
        AllBusRoutesInfo mAllBusRouteInfo = (AllBusRoutesInfo) getIntent().getSerializableExtra("busInfo");

        if (local_language.equals("ZH")) {
            mRouteName = mAllBusRouteInfo.getRouteName();
            mDeparture = mAllBusRouteInfo.getDeparture();
            mDestination = mAllBusRouteInfo.getDestination();
        } else {
            mRouteName = mAllBusRouteInfo.getRouteNameEn();
            mDeparture = mAllBusRouteInfo.getDepartureEn();
            mDestination = mAllBusRouteInfo.getDestinationEn();
        }

        mCity = String.valueOf(mAllBusRouteInfo.getCity());
        mRouteId = mAllBusRouteInfo.getRouteID();
        mFavStation = mAllBusRouteInfo.getFavStation();
        // Throws NumberFormatException if the extra is not numeric. It picks the tab opened first.
        mDirection = Integer.parseInt(mAllBusRouteInfo.getDirection());

        setUpViewPager(mViewPager);
        mTablayout.setupWithViewPager(mViewPager);

        //設置 Tab Item 顯示請看ToolUtil.setTabItemFixSize
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            // Tab 0 is labelled with the destination it heads to, and tab 1 with the departure.
            String ret = String.format(getString(R.string.bus_fav_direction), i == 0 ? mDestination
                    : mDeparture);
            if (!"ZH".equals(StartApplication.local_language)) {
                // Taller tabs for non-ZH labels. For example, at density 3.0 the height is 180 px.
                // Setting it on each pass gives the same result.
                int density = (int) (getResources().getDisplayMetrics().density * 60);
                mTablayout.setSelectedTabIndicatorHeight(density);
                ViewGroup.LayoutParams params = mTablayout.getLayoutParams();
                params.height = density;
                mTablayout.setLayoutParams(params);
            }
            if (tab != null) {
                tab.setCustomView(ToolUtil
                        .setTabItemFixSize(this, ret, R.color.tablayout_text_color_2, 21));
            }
        }

        // 选择一个Tab
        mTablayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // Keeps mDirection in step with the page so later refreshes scroll and alert for
                // the visible direction.
                mDirection = tab.getPosition();// 0:去程、1:回程
                if (mDirection == REMOVE_IN_BOUND) {// 去程
                    if (!mInBoundStopSkipList.isEmpty() && !mInBoundShowStopSkipAlert) {
                        showStopSkipAlert(mInBoundStopSkipList);
                        mInBoundShowStopSkipAlert = true;
                    }

                } else {// 回程
                    if (!mOutBoundStopSkipList.isEmpty() && !mOutBoundShowStopSkipAlert) {
                        showStopSkipAlert(mOutBoundStopSkipList);
                        mOutBoundShowStopSkipAlert = true;
                    }
                }
            }
        });
        mViewPager.setCurrentItem(mDirection);
        mRouteNameTextView.setText(mRouteName);

        mBusRouteMoreInfo.setVisibility(View.VISIBLE);
        mBusRouteMoreInfo.setImageResource(R.drawable.bus_detail_more_map_info);
        mBusRouteMoreInfo.setOnClickListener((view) -> showDiaLog());
    }

    void setUpViewPager(ViewPager viewPager) {

        // Insertion order sets the page index: inbound is 0 and outbound is 1, the same as
        // REMOVE_IN_BOUND and REMOVE_OUT_BOUND.
        mInBoundFragment = new InBoundFragment();
        mOutBoundFragment = new OutBoundFragment();
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // 去程字眼
        mViewPagerAdapter.addFragment(mInBoundFragment, getString(R.string.go, mDestination));
        // 回程字眼
        mViewPagerAdapter.addFragment(mOutBoundFragment, getString(R.string.go, mDeparture));

        viewPager.setAdapter(mViewPagerAdapter);

        // Both fragments receive the same Bundle.
        Bundle bundle = new Bundle();
        bundle.putString("routeId", mRouteId);
        bundle.putString("city", mCity);
        bundle.putString("departure", mDeparture);
        bundle.putString("destination", mDestination);
        bundle.putString("routeName", mRouteName);
        mInBoundFragment.setArguments(bundle);
        mOutBoundFragment.setArguments(bundle);
    }

    public String getRouteId() {
        return mRouteId;
    }

    public String getCity() {
        return mCity;
    }

    // 获取往、返公车资料[json]
    void getInOutBoundBusInfo() {
        // Cancels any queued fetch so only one refresh is pending at a time.
        mHandler.removeCallbacks(getDataRunnable);
        if (mInOutboundInfo != null || mInOutboundInfo.size() > 0 && mInBoundInfo != null
                || mInBoundInfo.size() > 0 && mOutBoundInfo != null || mOutBoundInfo.size() > 0) {
            mInOutboundInfo.clear();
            mInBoundInfo.clear();
            mOutBoundInfo.clear();
        }

        HashMap<String, String> requestData = new HashMap<>();
        requestData.put("routeId", mRouteId);
        requestData.put("city", mCity);
        requestData.put("language", local_language);

        ApiRequest.Callback callback = new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    JsonParser jsonParser = new JsonParser();
                    // The response must be a JSON array whose first element holds a "dynamicInfo"
                    // array. A parse failure is only logged, so no UPDATE_VIEW follows.
                    JsonArray infoIndex = jsonParser.parse(requestResult).getAsJsonArray();
                    JsonObject dynamicIndex = infoIndex.get(0).getAsJsonObject();
                    JsonArray infoDynamic = dynamicIndex.getAsJsonArray("dynamicInfo");

                    Gson gson = new Gson();

                    mInOutboundInfo = gson.fromJson(infoDynamic,
                            new TypeToken<List<InOutboundInfo>>() {
                            }.getType());

                    LogUtil.d("dev", "mInOutboundInfo = " + requestResult);

                    classifyInOutBoundRouteData();

                } catch (Exception e) {
                    LogUtil.e("OutBoundFragment.class", "往返公車列表查詢錯誤", e);
                }
            }

            @Override
            public void onConnectionError(int statusCode, String errorResponse) {
                LogUtil.d("OutBoundFragment.class", "error status = " + statusCode);
                LogUtil.d("OutBoundFragment.class", "error requestResult = " + errorResponse);

                try {
                    mAlertDia.dismiss();
                } catch (Exception e) {
                }
            }
        };

        ApiRequest.connectionApi(this, ApiList.GET_INOUT_BOUND_ROUTE_DATA, requestData, callback,
                ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    // 将上方返点資料分类成，去程和返程
    void classifyInOutBoundRouteData() {
        // Ends the progress dialog shown by getDataRunnable.
        mAlertDia.dismiss();

        if (mInOutboundInfo != null && mInOutboundInfo.size() > 0) {
            // The skip lists are rebuilt from each response and not appended across refreshes.
            mInBoundStopSkipList = new ArrayList<>();
            mOutBoundStopSkipList = new ArrayList<>();
            for (int i = 0; i < mInOutboundInfo.size(); i++) {
                // Status "0" marks the outbound (去程) direction; any other status goes to the
                // return list.
                if (mInOutboundInfo.get(i).getStatus().equals("0")) {
                    mInBoundInfo.add(mInOutboundInfo.get(i));
                    // Estimate type "2" marks a stop that the bus skips, which is collected for
                    // the alert.
                    if ("2".equals(mInOutboundInfo.get(i).getEstimatetimeType())) {
                        mInBoundStopSkipList.add(mInOutboundInfo.get(i).getStopName());
                    }
                } else {
                    mOutBoundInfo.add(mInOutboundInfo.get(i));
                    if ("2".equals(mInOutboundInfo.get(i).getEstimatetimeType())) {
                        mOutBoundStopSkipList.add(mInOutboundInfo.get(i).getStopName());
                    }
                }
            }

            // When one direction has no stops, the tabs are replaced by one label and the empty
            // page is removed. The size check stops the removal from running again once one page
            // is left.
            if ((mInBoundInfo.isEmpty() || mOutBoundInfo.isEmpty())
                    && mViewPagerAdapter.pagerListSize() != 1) {
                mTablayout.setVisibility(View.GONE);
                inOutBound.setVisibility(View.VISIBLE);

                String arrital = "";

                if (!mInBoundInfo.isEmpty()) {
                    arrital = getString(R.string.go, mDestination);
                } else if (!mOutBoundInfo.isEmpty()) {
                    arrital = getString(R.string.go, mDeparture);
                }
                inOutBound.setText(arrital);

                // 移除沒有資料的那一頁
                int fragmentInOutBoundType = REMOVE_IN_BOUND;

                if (!mInBoundInfo.isEmpty()) {
                    if (mOutBoundInfo.isEmpty()) {
                        fragmentInOutBoundType = REMOVE_OUT_BOUND;
                    } else {
                        // -99 means both directions have data and both pages are kept.
                        fragmentInOutBoundType = -99;
                    }
                }

                if (fragmentInOutBoundType != -99) {
                    mViewPagerAdapter.removeFragment(fragmentInOutBoundType);
                }
            }


            mHandler.sendEmptyMessage(UPDATE_VIEW);
        }

    }

    // 站牌预设置
    private int scrollToPosition(int direction) {
        int position = 0;
        if (direction == REMOVE_IN_BOUND) {// 去程
            while (position < mInBoundInfo.size()) {
                if (!mInBoundInfo.get(position).getStopName().equals(mFavStation)) {
                    position = position + 1;
                } else {
                    return position;
                }
            }
        } else {
            while (position < mOutBoundInfo.size()) {
                if (!mOutBoundInfo.get(position).getStopName().equals(mFavStation)) {
                    position = position + 1;
                } else {
                    return position;
                }
            }
        }
        return position;
    }

    /**
     * The AlertDialog is built once and reused. The view inflated on later calls is not attached.
     */
    private void showDiaLog() {

        LayoutInflater inflate = getLayoutInflater();
        View view = LayoutInflater.from(this)
                .inflate(R.layout.alertdialog_bus_detail_route_map, null);
        TextView busPng = view.findViewById(R.id.alerdialog_bus_route_png);
        busPng.setOnClickListener((arg0) -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            Intent intentPng = new Intent().setClass(this, BusRoutePictureActivity.class);
            intentPng.putExtra("routeId", mRouteId);
            intentPng.putExtra("routeName", mRouteName);
            intentPng.putExtra("city", mCity);
            startActivity(intentPng);
        });
        TextView busPoint = view.findViewById(R.id.alerdialog_bus_route_point);
        busPoint.setOnClickListener((arg0) -> {
            if (!isFinishing()) {
                dialog.dismiss();
            }
            // Passes the selected tab so the next screen can open on the same direction.
            int position = mTablayout.getSelectedTabPosition();
            Intent intentPoint = new Intent().setClass(this,
                    SpecificRouteIDStationsActivity.class);
            intentPoint.putExtra("routeId", mRouteId);
            intentPoint.putExtra("routeName", mRouteName);
            intentPoint.putExtra("city", mCity);
            intentPoint.putExtra("des", mDestination);
            intentPoint.putExtra("dep", mDeparture);
            intentPoint.putExtra("pos", position);
            startActivity(intentPoint);
        });

        TextView departureTime = view.findViewById(R.id.alerdialog_bus_route_departure_time);
        departureTime.setOnClickListener((arg0) -> {
            Intent intentRouteInfo = new Intent(this, BusRouteInfoActivity.class);
            intentRouteInfo.putExtra("routeId", mRouteId);
            intentRouteInfo.putExtra("routeName", mRouteName);
            intentRouteInfo.putExtra("city", mCity);
            startActivity(intentRouteInfo);
        });

        if (dialog == null) {
            dialog = new android.app.AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setCancelable(true);
            // The content view is set after show(), which replaces the standard AlertDialog layout
            // with this view.
            dialog.getWindow().setContentView(view);

        } else {
            dialog.show();
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_detail_bus_info;
    }

    public interface OnAboutDataReceivedListener {

        void onDataReceived(String inBoundDirection, String outBoundDirection);
    }

    private boolean mInBoundShowStopSkipAlert;
    private List<String> mInBoundStopSkipList = new ArrayList<>();
    private boolean mOutBoundShowStopSkipAlert;
    private List<String> mOutBoundStopSkipList = new ArrayList<>();

    /**
     * Shows one alert listing skipped stop names.
     */
    private void showStopSkipAlert(List<String> stopSkipList) {
        // This early return also keeps deleteCharAt below from running on an empty builder.
        if (stopSkipList.isEmpty()) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        for (String stop : stopSkipList) {
            builder.append("【");
            builder.append(stop);
            builder.append("】、");
        }
        // Removes the trailing "、". For stops A and B, "【A】、【B】、" becomes "【A】、【B】".
        builder.deleteCharAt(builder.length() - 1);

        CustomInfoDialogUtil du = new CustomInfoDialogUtil();
        du.setType(0, new CustomInfoDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                du.dismiss();
            }

            @Override
            public void OnNegativeClick() {
                du.dismiss();
            }
        });
        du.setContent(builder.toString());
        du.show(getSupportFragmentManager(), "CustomInfoDialogUtil");// 站牌提醒
    }

}
