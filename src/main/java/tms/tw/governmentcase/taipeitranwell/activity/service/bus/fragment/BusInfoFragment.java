/*
 * Shows the bus screen: a map of nearby bus stops and three stacked bottom sheets, holding a
 * nearby-stop list, the stop locations that share one stop name, and live arrival data for one
 * stop location. A GPS query around the user or the camera center returns routes. classifyData
 * groups them by stop name and then by stop_location_id into mTotalGropData, and the handler then
 * draws one marker per stop location and fills the child list fragment. OP_MODE records which
 * sheet is active. Each transition sets OP_MODE first and then hides a sheet, and that sheet's
 * hidden callback reads OP_MODE to pick the next sheet. While the live-data sheet is open, a
 * self-restarting 30-second timer re-queries the selected routes.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseFragment;
import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;
import com.draranix.base.util.LocationUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.BusInfoSearchActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.DetailBusInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData.BusFakeData;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.AreaDetalAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.BusRouteGPSAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.StopLocationIdGroupAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.AllBusRoutesInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.MessageCenterActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.vo.MessageOBj;
import tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment.MyFavMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.CustomInfoWindowAdapter;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.util.AnalysisUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.MapDrawerHelper;
import tms.tw.governmentcase.taipeitranwell.util.NearbyUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

/**
 * Acts as the map callback, the map click and camera-move listener, and the click listener for all
 * three lists: the nearby-stop groups in NearBusStationFragment, the stop-location groups in the
 * area sheet, and the route rows in the detail sheet.
 */
public class BusInfoFragment extends BaseFragment implements OnMapReadyCallback
        , GoogleMap.OnMapClickListener, GoogleMap.OnCameraMoveListener
        , BusRouteGPSAdapter.OnGroupClickListener
        , StopLocationIdGroupAdapter.StopLocationIdGroupClickListener,
        AreaDetalAdapter.OnItemClickListener {

    public LinearLayout circle_section;
    public GoogleMap mMap;
    public TextView mSearchNoDataTv;
    public View mAreaDetailSearchNoDataTv;
    public View mAreaDetailReSearchVw;
    public View mMoreInfoView;
    public View mBusBlackTransparentView;
    public View mTrafficInfoBt;
    public View mReSearchVw;
    public RelativeLayout mBusInfoBottomSheet;
    View mSearBarObjVw;
    View bs_frame_layout;
    TextView speakMsgText;
    View mNearbyStationLayout;
    TextView mNearbyStationText;
    TextView mNearbyMoreBtn;
    TextView mReSearchTxt;
    TextView mGroupReSearchClickable;
    View mBackCurrentLocationBt;
    View stats_bar_mask;
    // bottom sheet area main
    private View mBusAreaBottomSheet;
    View mNearGroupVw;
    View mNearAreaVw;
    RecyclerView mNearAreaRv;
    View mNbAreaTitleVw;
    TextView textvw, mAreaTitle;
    Button mSearchNearByIcon;
    View mNearAreaDetailVw;
    View mNbAreaDetailVw;
    TextView mAreaStationName;
    TextView mAreaTv;
    TextView mAreaDistance;
    ShimmerRecyclerView mNearAreaDetailRv;
    // micro map
    View mMapDetailTitleVw;
    View mMapDetailTrainStation;
    View mMapDetailBUS;
    View mMapDetailMRT;
    View mMapDetailTransfer;
    View mMapDetailUBike;
    private String[] mMapDetailTitle;
    private boolean[] mMapDetailSelected = new boolean[5];

    private static final float LOCATION_DISTANCE = 10f;
    private static final int LOCATION_INTERVAL = 100;
    /**
     * 車站dragger
     */
    private BottomSheetBehavior mBtSBehavior;
    /**
     * 區域dragger
     */
    private BottomSheetBehavior mAreaBtSBehavior;
    /**
     * 所有車源動態資訊dragger
     */
    private BottomSheetBehavior mAreaDetailBtSBehavior;
    private View mBusAreaDetailBottomSheet;
    /**
     * Set true in doOnCreate and cleared by the first location fix that arrives after the map
     * exists, so only that first fix recenters the camera and starts a nearby query.
     */
    private boolean isFirstOpen = false;
    /**
     * Arms the "search this area" button. After a programmatic camera move this is false, so the
     * next camera-idle event only sets it back to true instead of showing the button; later user
     * pans can then show it.
     */
    private boolean isMoveToLocation =false;
    private Location mNowLocation;
    /**
     * Raw route list parsed from the latest GPS query; each response replaces it, and classifyData
     * rebuilds every derived grouping from it.
     */
    private List<BusRouteGroupByGPS> mBusRouteGroupByGPSDatas = new ArrayList<>();
    /**
     * One inner list per distinct stop name, each holding every route at that name sorted by
     * distance; the outer list is sorted by each group's nearest route.
     */
    private List<List<BusRouteGroupByGPS>> mBusSameStationName = new ArrayList<>();
    /**
     * Distinct stop names in first-seen order, used only while classifyData fills
     * mBusSameStationName, to map a name to its group index.
     */
    private List<String> mStopName = new ArrayList<>();
    private List<String> mStopLocationId = new ArrayList<>();
    /**
     * Stop-location groups for the stop name picked from the nearby list; doOnResume hands it back
     * to the area adapter.
     */
    private List<List<BusRouteGroupByGPS>> mBusSameStopLocationId = new ArrayList<>();
    /**
     * Live arrival rows for the selected stop location; each detail query replaces it and the
     * handler passes it to the detail adapter.
     */
    private List<BusDyanamicInfo.DynamicInfoBean> mAreaDetailData = new ArrayList<>();
    /**
     * Three levels: stop name, then stop location under that name, then the routes at that
     * location. Index 0 of each innermost list carries the map marker for that location.
     */
    private List<List<List<BusRouteGroupByGPS>>> mTotalGropData = new ArrayList<>();
    /**
     * Parallel to mTotalGropData: entry i is the number of stop locations under stop name i,
     * stored as a string for the list fragment.
     */
    private List<String> mSameStationNameNum = new ArrayList<>();
    /**
     * Routes at the stop location whose live data is shown; getSeveralBusInfo builds its request
     * from this list and returns early while it is empty.
     */
    private List<BusRouteGroupByGPS> mSpecificAreaBusInfo = new ArrayList<>();
    private AreaDetalAdapter mADAdapter;
    private StopLocationIdGroupAdapter mSLIDAdapter;
    private MapDrawerHelper mMapDrawHelper;
    /**
     * The periodic refresh for the detail sheet. It is cancelled whenever that sheet closes, the
     * screen pauses or the page becomes invisible.
     */
    private CountDownTimer mCountDownTimer;
    private CountDownTimer mFavCountDownTimer;
    /**
     * Zoom used by every camera move in this class that recenters on a point.
     */
    private float zoomLevel = 17;
    private NearbyUtil mNu;

    private NearBusStationFragment mNearBusStationFragment;
    private int mSelectFragment = 0;
    /**
     * Current user position. It falls back to the default coordinates when no fix or permission is
     * available, and it is the reference point for the camera-distance check.
     */
    private LatLng mNowLatLng;
    /**
     * Camera target recorded at each camera-idle event; the area search queries around it, so it
     * must be set before onSearchNearByClick runs.
     */
    private LatLng mNowCameraCenter;
    /**
     * Navigation modes: main sheet collapsed, main sheet open, area sheet showing, and detail
     * sheet showing. Sheet callbacks branch on these values.
     */
    private static final int NEAR_STATION_MODE_COLLAPSED = 0;
    private static final int NEAR_STATION_MODE_OPEN = 1;
    private static final int NEAR_STATION_AREA_MODE = 2;
    private static final int NEAR_STATION_AREA_DETAIL_MODE = 3;
    /**
     * Must be assigned before a sheet is hidden, because the hidden-state callbacks read it to
     * decide which sheet to reveal next.
     */
    private int OP_MODE = NEAR_STATION_MODE_COLLAPSED;

    private Location mLastLocation;

    private SupportMapFragment supportMapFragment;
    /**
     * Message codes for mHandler; network callbacks send them so map and list updates go through
     * the handler's looper.
     */
    private static final int UPDATEMAP = 1;
    private static final int UPDATE_NEAR_BUS_FRAGMENT_VIEW = 2;
    private static final int UPDATE_AREA_DETAIL_VIEW = 3;
    /**
     * Bound to the looper of the thread that creates the fragment. onPause removes all its pending
     * messages, so a result that arrives while paused but is not yet handled is dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Drops the message once the fragment is detached, since every branch needs
                // resources or views.
                if (getContext() == null) return;
                switch (msg.what) {
                    case UPDATEMAP: {
                        CameraPosition cp = new CameraPosition.Builder()
                                .target(new LatLng(mNowLocation.getLatitude(),
                                        mNowLocation.getLongitude())).zoom(zoomLevel).build();
                        mMap.addMarker(new MarkerOptions().position(new LatLng(
                                mNowLocation.getLongitude(), mNowLocation.getAltitude())));
                        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cp));
                    }
                    break;
                    case UPDATE_NEAR_BUS_FRAGMENT_VIEW: {
                        // Fills the child list only when grouping produced data and the fragment
                        // is still attached; markers are redrawn either way.
                        if (mBusSameStationName != null && mBusSameStationName.size() > 0
                                && mSameStationNameNum != null && mSameStationNameNum.size() > 0
                                && isAdded()) {
                            mNearBusStationFragment.setData(mBusSameStationName, mSameStationNameNum);
                            // The count shown in the collapsed header comes from the child
                            // fragment after it has received the new data.
                            mNearbyStationText.setText(String.format(getString(R.string.bus_nearby_stop_count)
                                    , mNearBusStationFragment.getBusItem()));
                        }
                        // Markers must be drawn before anything reads getMy_marker from the
                        // groups, because classifyData cleared the map and only this call creates
                        // the new markers.
                        drawMarker();
                        mNu.showPositions();
                    }
                    break;
                    case UPDATE_AREA_DETAIL_VIEW: {
                        // The shimmer placeholder stays up one more second after the real rows are
                        // bound; the null check covers the view being gone by then.
                        mADAdapter.updateData(mAreaDetailData, mSpecificAreaBusInfo);
                        mNearAreaDetailRv.postDelayed(() -> {
                            if (mNearAreaDetailRv != null) {
                                mNearAreaDetailRv.hideShimmerAdapter();
                            }
                        }, 1000);
                    }
                    break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Cancels any running refresh first, so only one timer chain exists at a time.
     */
    private void CountDownTimer() {
        cancelUpdateTimer();
        // Total time and tick interval are both 30000 ms, so the timer does nothing until
        // onFinish, which refreshes and then schedules the next 30-second round.
        mCountDownTimer = new CountDownTimer(30000, 30000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                getSeveralBusInfo();
                CountDownTimer();
            }
        }.start();
    }

    /**
     * Stops the chain; the timer is not restarted until CountDownTimer is called again.
     */
    public void cancelUpdateTimer() {
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
    }

    /**
     * Restarts the refresh only while the detail list is visible. Before findView runs the view
     * field is null, and the catch logs the resulting exception.
     */
    public void resumeUpdateTimer() {
        try {
            if (mNearAreaDetailVw.getVisibility() == View.VISIBLE) {
                CountDownTimer();
            }
        } catch (Exception e) {
            LogUtil.e("resumeUpdateTimer:", e.toString());
        }
    }

    /**
     * Opens the message center when the marquee message text is tapped.
     */
    void OnMsgClick() {
        Intent msg = new Intent().setClass(getActivity(), MessageCenterActivity.class);
        startActivity(msg);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_bus_info;
    }

    @Override
    public void doOnCreate() {
        this.isFirstOpen = true;
        mMapDetailTitle = getResources().getStringArray(R.array.MapDetailTitle);
        getMessageData();
        if (getActivity() != null) {
            ((TrafficInfoMainActivity) getActivity()).addLocationListener(new TrafficInfoMainActivity.LocationListener() {
                @Override
                public void onLocationUpdated(Location location) {
                    if (location != null) {
                        // The position is stored even before the map exists, so mGetNearbyBusInfo
                        // can use it once onMapReady has run.
                        mNowLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        if (mMap == null) {
                            return;
                        }
                        if (isFirstOpen) {
                            // Move camera and zoom
                            CameraUpdate CU = CameraUpdateFactory.newLatLngZoom(mNowLatLng,
                                    zoomLevel);
                            mMap.moveCamera(CU);
                            // This first query skips the network check, so the request goes out
                            // even offline; later searches pass true.
                            getNearByBusStationInfo(mNowLatLng.latitude, mNowLatLng.longitude, false);
                            isFirstOpen = false;
                            // The camera was just moved to the user, so the area-search button is
                            // hidden.
                            mSearchNearByIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            });
        }
        mNearHandler.postDelayed(mGetNearbyBusInfo, 1000);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findView(view);
        supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null) {
            ((TrafficInfoMainActivity) getActivity()).checkAppReview();
        }
    }

    /**
     * Binds every view field by id and wires the click handlers. The area title and detail header
     * views must be found before their child text views are looked up.
     */
    private void findView(View view) {
        this.circle_section = (LinearLayout) view.findViewById(R.id.circle_section);
        this.mSearBarObjVw = view.findViewById(R.id.searchbar_objVw);
        this.mBusInfoBottomSheet = (RelativeLayout) view.findViewById(R.id.bus_info_bottom_sheet);
        this.mBusAreaBottomSheet = view.findViewById(R.id.bus_nearby_areaVw_bottom_sheet);
        this.mBusAreaDetailBottomSheet = view.findViewById(R.id.bus_nearby_area_detailVw_bottom_sheet);
        this.mSearchNoDataTv = (TextView) view.findViewById(R.id.group_no_data_txt);
        this.mReSearchVw = view.findViewById(R.id.group_re_search_vw);
        this.mAreaDetailSearchNoDataTv = view.findViewById(R.id.area_detail_no_data_txt);
        this.mAreaDetailReSearchVw = view.findViewById(R.id.area_detail_re_search_vw);
        this.mMoreInfoView = view.findViewById(R.id.bus_more_info);
        this.mBusBlackTransparentView = view.findViewById(R.id.bus_black_transparent);
        this.mTrafficInfoBt = view.findViewById(R.id.circle_more_info);
        this.mMapDetailTitleVw = view.findViewById(R.id.nearby_menu_title);
        this.mMapDetailMRT = view.findViewById(R.id.nearby_item_mrt);
        this.mMapDetailBUS = view.findViewById(R.id.nearby_item_bus);
        this.mMapDetailTrainStation = view.findViewById(R.id.nearby_item_train);
        this.mMapDetailTransfer = view.findViewById(R.id.nearby_item_transfer_station);
        this.mMapDetailUBike = view.findViewById(R.id.nearby_item_bike);
        this.mNearGroupVw = view.findViewById(R.id.bus_nearby_groupVw);
        this.mNearAreaVw = view.findViewById(R.id.bus_nearby_areaVw);
        this.mNearAreaDetailVw = view.findViewById(R.id.bus_nearby_area_detailVw);
        this.mNearAreaRv = (RecyclerView) view.findViewById(R.id.bus_nearby_areaRv);
        this.mNearAreaDetailRv = (ShimmerRecyclerView) view.findViewById(R.id.bus_nearby_area_detailRv);
        this.mNbAreaTitleVw = view.findViewById(R.id.bnearby_area_titleVw);
        this.mNbAreaDetailVw = view.findViewById(R.id.bnearby_area_detail_titleVw);
        this.mBackCurrentLocationBt = view.findViewById(R.id.circle_my_location);
        this.mSearchNearByIcon = (Button) view.findViewById(R.id.transit_search_current_area);
        this.textvw = (TextView) view.findViewById(R.id.textvw);
        this.stats_bar_mask = view.findViewById(R.id.stats_bar_mask);
        this.bs_frame_layout = view.findViewById(R.id.bs_frame_layout);
        this.speakMsgText = (TextView) view.findViewById(R.id.speakMsgText);
        this.mNearbyStationLayout = view.findViewById(R.id.nearby_station_layout);
        this.mNearbyStationText = (TextView) view.findViewById(R.id.nearby_station_text);
        this.mNearbyMoreBtn = (TextView) view.findViewById(R.id.nearby_more_btn);
        this.mReSearchTxt = (TextView) view.findViewById(R.id.re_search_txt);
        this.mGroupReSearchClickable = (TextView) view.findViewById(R.id.group_re_search_clickable);
        this.mAreaTitle = (TextView) mNbAreaTitleVw.findViewById(R.id.text);
        this.mAreaStationName = (TextView) mNbAreaDetailVw.findViewById(R.id.station_name);
        this.mAreaTv = (TextView) mNbAreaDetailVw.findViewById(R.id.areaTv);
        this.mAreaDistance = (TextView) mNbAreaDetailVw.findViewById(R.id.distance);

        speakMsgText.setOnClickListener(view1 -> OnMsgClick());
        view.findViewById(R.id.area_detail_re_search_clickable).setOnClickListener(view12 -> OnAreaDetailClick());
        view.findViewById(R.id.group_re_search_clickable).setOnClickListener(view12 -> OnGpReSearchClick());
        view.findViewById(R.id.menu_close).setOnClickListener(view13 -> OnMoreInfoClick());
        view.findViewById(R.id.circle_my_location).setOnClickListener(view14 -> onBackToNowLocation());
        view.findViewById(R.id.circle_more_info).setOnClickListener(view15 -> onMoreInfoClick());
        // The "more" button only lifts a collapsed main sheet to half height; in any other state
        // it does nothing.
        mNearbyMoreBtn.setOnClickListener(v -> {
            if (mBtSBehavior.getState() == STATE_COLLAPSED) {
                mBtSBehavior.setState(STATE_HALF_EXPANDED);
            }
        });
        // Opens favorites with the extra "value" set to "0" and no transition animation.
        view.findViewById(R.id.favBt).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MyFavMainActivity.class);
            intent.putExtra("value", "0");
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        });
    }

    @Override
    public void doOnResume() {
        if (getUserVisibleHint()) {
            if (mAreaDetailBtSBehavior.getState() != STATE_HIDDEN) {
                if (mBusSameStopLocationId != null && mBusSameStopLocationId.size() > 0) {
                    mSLIDAdapter.setData(mBusSameStopLocationId);
                }
                getSeveralBusInfo();
                CountDownTimer();
                mNearAreaDetailRv.showShimmerAdapter();
            }

        }
    }

    @Override
    public void onPause() {
        mHandler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            resumeUpdateTimer();
        } else {
            cancelUpdateTimer();
        }
    }

    /**
     * Builds the three sheet behaviors and their state callbacks, wires the search bar and close
     * buttons, adds the nearby-stop child fragment, and sets up both list adapters. The main sheet
     * starts collapsed and the other two start hidden.
     */
    void initView() {
        setStatusBarMask();
        mBtSBehavior = BottomSheetBehavior.from(mBusInfoBottomSheet);
        // With fit-to-contents off, BottomSheetBehavior supports STATE_HALF_EXPANDED as a separate
        // resting position, which every sheet here relies on.
        mBtSBehavior.setFitToContents(false);
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    // No break here, so the expanded state falls through into the half-expanded
                    // handling below.
                    case STATE_EXPANDED: {
                        if (mNearbyStationLayout != null) {
                            mNearbyStationLayout.setVisibility(View.GONE);
                        }
                    }
                    case STATE_HALF_EXPANDED: {
                        if (mNearbyStationLayout != null) {
                            mNearbyStationLayout.setVisibility(View.GONE);
                        }
                        // When the re-search prompt is up, the list frame and the no-data text are
                        // hidden so only the prompt shows.
                        if (mReSearchVw != null && mReSearchVw.getVisibility() == View.VISIBLE) {
                            if (bs_frame_layout != null) {
                                bs_frame_layout.setVisibility(View.GONE);
                            }
                            if (mSearchNoDataTv != null) {
                                mSearchNoDataTv.setVisibility(View.GONE);
                            }
                        }
                        // Any lettered markers from a stop selection go back to the normal bus
                        // icon once the main list is open again.
                        resetMarkerStyle();
                    }
                    break;
                    case STATE_COLLAPSED: {
                        if (mNearbyStationLayout != null) {
                            mNearbyStationLayout.setVisibility(View.VISIBLE);
                        }
                        // Markers are reset only when neither the area sheet nor the detail sheet
                        // is visible; otherwise their letters still match an open sheet.
                        if (mAreaBtSBehavior.getState() == STATE_HIDDEN
                                && mAreaDetailBtSBehavior.getState() == STATE_HIDDEN) {
                            resetMarkerStyle();
                        }
                        // The main sheet becomes hideable only just before code hides it; once it
                        // settles collapsed, hiding is turned off again so a drag cannot dismiss
                        // it.
                        mBtSBehavior.setHideable(false);
                    }
                    break;
                    case STATE_HIDDEN: {
                        // The main sheet is hidden on the way into the area view, so this reveals
                        // the area sheet at half height.
                        if (OP_MODE == NEAR_STATION_AREA_MODE) {
                            mBusInfoBottomSheet.setVisibility(View.INVISIBLE);
                            mBusAreaBottomSheet.setVisibility(View.VISIBLE);
                            mAreaBtSBehavior.setState(STATE_HALF_EXPANDED);
                        }
                    }
                    break;
                    case STATE_DRAGGING:
                        break;
                    case STATE_SETTLING:
                        break;
                    default: {
                    }
                    break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };
        mBtSBehavior.addBottomSheetCallback(bottomSheetCallback);
        // Start state: the main sheet is collapsed and visible.
        mBtSBehavior.setState(STATE_COLLAPSED);
        mAreaBtSBehavior = BottomSheetBehavior.from(mBusAreaBottomSheet);
        mAreaBtSBehavior.setFitToContents(false);
        mAreaBtSBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The area sheet reacts only to becoming visible or becoming hidden; other states
                // are ignored.
                switch (newState) {
                    case STATE_EXPANDED:
                    case STATE_HALF_EXPANDED: {
                        // If the mode has already returned to the open main list, an area sheet
                        // that rises is hidden again at once and the markers are reset.
                        if (OP_MODE == NEAR_STATION_MODE_OPEN) {
                            mAreaBtSBehavior.setState(STATE_HIDDEN);
                            resetMarkerStyle();
                        }
                    }
                    break;
                    case STATE_HIDDEN: {
                        // After the area sheet hides, the main sheet is made non-hideable again
                        // and one of three follow-ups runs, chosen by OP_MODE.
                        mBusAreaBottomSheet.setVisibility(View.INVISIBLE);
                        mBtSBehavior.setHideable(false);
                        if (OP_MODE == NEAR_STATION_MODE_OPEN) {
                            mBtSBehavior.setState(STATE_HALF_EXPANDED);
                            mBusInfoBottomSheet.setVisibility(View.VISIBLE);
                        } else if (OP_MODE == NEAR_STATION_AREA_MODE) {
                            OP_MODE = NEAR_STATION_MODE_COLLAPSED;
                            mBtSBehavior.setState(STATE_COLLAPSED);
                            mBusInfoBottomSheet.setVisibility(View.VISIBLE);
                            resetMarkerStyle();
                        } else if (OP_MODE == NEAR_STATION_AREA_DETAIL_MODE) {
                            mBusInfoBottomSheet.setVisibility(View.INVISIBLE);
                            mBusAreaDetailBottomSheet.setVisibility(View.VISIBLE);
                            mAreaDetailBtSBehavior.setState(STATE_HALF_EXPANDED);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Both secondary sheets must be hideable because hiding is how every transition between
        // sheets starts.
        mAreaBtSBehavior.setHideable(true);
        mAreaBtSBehavior.setState(STATE_HIDDEN);
        mAreaDetailBtSBehavior = BottomSheetBehavior.from(mBusAreaDetailBottomSheet);
        mAreaDetailBtSBehavior.setFitToContents(false);
        mAreaDetailBtSBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    // When the detail sheet opens, the main sheet is hidden too, in case it is
                    // still up.
                    case STATE_HALF_EXPANDED: {
                        if (mBtSBehavior.getState() != STATE_HIDDEN) {
                            mBtSBehavior.setState(STATE_HIDDEN);
                            mBusInfoBottomSheet.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                    case STATE_HIDDEN: {
                        // Mirrors the area sheet: OP_MODE decides whether to go back to the main
                        // list, back to the area sheet, or all the way to the collapsed main
                        // sheet.
                        mBusAreaDetailBottomSheet.setVisibility(View.INVISIBLE);
                        if (OP_MODE == NEAR_STATION_MODE_OPEN) {
                            mBtSBehavior.setState(STATE_HALF_EXPANDED);
                            mBusInfoBottomSheet.setVisibility(View.VISIBLE);
                        } else if (OP_MODE == NEAR_STATION_AREA_MODE) {
                            mAreaBtSBehavior.setState(STATE_HALF_EXPANDED);
                            mBusAreaBottomSheet.setVisibility(View.VISIBLE);
                        } else if (OP_MODE == NEAR_STATION_AREA_DETAIL_MODE) {
                            OP_MODE = NEAR_STATION_MODE_COLLAPSED;
                            mBusInfoBottomSheet.setVisibility(View.VISIBLE);
                            mBtSBehavior.setState(STATE_COLLAPSED);
                            resetMarkerStyle();
                        }
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        mAreaDetailBtSBehavior.setHideable(true);
        mAreaDetailBtSBehavior.setState(STATE_HIDDEN);
        // The search bar opens the bus search screen with no transition animation.
        mSearBarObjVw.findViewById(R.id.search_bar).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), BusInfoSearchActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        });
        // The navigation icon only records a usage event here.
        mSearBarObjVw.findViewById(R.id.naviImg).setOnClickListener(
                v -> AnalysisUtil.usageFrequency(getActivity(), "travel"));
        TextView textvw = (TextView) mSearBarObjVw.findViewById(R.id.textvw);
        textvw.setHint(R.string.bus_search_bar_hint);
        mNbAreaTitleVw.findViewById(R.id.img).findViewById(R.id.img).setOnClickListener(
                v -> {
                    // Setting open mode before hiding makes the area sheet's hidden callback bring
                    // back the half-expanded main list.
                    OP_MODE = NEAR_STATION_MODE_OPEN;
                    mAreaBtSBehavior.setState(STATE_HIDDEN);
                });
        mNbAreaDetailVw.findViewById(R.id.img).findViewById(R.id.img).setOnClickListener(
                v -> {
                    // Leaving the detail sheet stops the live-data refresh, and area mode makes
                    // its hidden callback reopen the area sheet.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    OP_MODE = NEAR_STATION_AREA_MODE;
                    mAreaDetailBtSBehavior.setState(STATE_HIDDEN);
                });
        // The bus entry is removed from the nearby menu because this screen already shows buses.
        mMoreInfoView.findViewById(R.id.nearby_item_bus).setVisibility(View.GONE);
        ((ImageView) mMapDetailTitleVw.findViewById(R.id.menu_close))
                .setVisibility(View.VISIBLE);
        ((TextView) mMapDetailTitleVw.findViewById(R.id.menu_title))
                .setText(R.string.nearby_menu_title2);
        // A fresh child fragment is created for every call, so the add branch places it in
        // bs_frame_layout under the tag "NearBusStation".
        mNearBusStationFragment = new NearBusStationFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (mNearBusStationFragment.isAdded()){
            fragmentTransaction.show(mNearBusStationFragment);
        }
        else {
            fragmentTransaction.add(R.id.bs_frame_layout, mNearBusStationFragment, "NearBusStation");
        }
        fragmentTransaction.commit();
        // Group taps in the child list call OnGroupItemClick on this fragment.
        mNearBusStationFragment.setListener(this);
        mNearAreaRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSLIDAdapter = new StopLocationIdGroupAdapter(getActivity(), this);
        mNearAreaRv.setAdapter(mSLIDAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mNearAreaDetailRv.setLayoutManager(llm);
        // The detail adapter starts with the current, usually empty, data; later results are
        // pushed through updateData by the handler.
        mADAdapter = new AreaDetalAdapter(getActivity(), mAreaDetailData,this);
        mNearAreaDetailRv.setAdapter(mADAdapter);
        // Layout used for the shimmer placeholder rows while live data loads.
        mNearAreaDetailRv.setDemoLayoutReference(R.layout.adapter_bus_fake_area_detail);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LogUtil.d(BusInfoFragment.class, "onMapReady");
        // Falls back to the default coordinates so later camera moves and distance checks have a
        // position before any fix arrives.
        if (mNowLatLng == null) {
            mNowLatLng = new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat),
                    Double.parseDouble(BusFakeData.TaipeiCityGovLng));
        }
        mMap = googleMap;
        mMapDrawHelper = new MapDrawerHelper(getContext(), mMap);
        if (getActivity() != null)
            ((TrafficInfoMainActivity) getActivity()).assignMap(mMap);

        // A 210 dp bottom padding keeps map content and the camera center above the collapsed
        // bottom sheet.
        mMap.setPadding(0, 0, 0, ToolUtil.dp2pixel(getActivity(), 210));
        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getActivity(), 1));
        mNu = new NearbyUtil(getActivity(), mMap, (ViewGroup) getView().findViewById(R.id.bottom_sheet_view),
                getView().findViewById(R.id.bus_more_info), new NearbyUtil.StateCallback() {
            @Override
            public void onStateChanged(int status) {
                // VISIBLE (the nearby sheet shows) hides the main sheet and GONE shows it. Any
                // other value leaves it unchanged.
                if (status == View.VISIBLE) {
                    mBusInfoBottomSheet.setVisibility(View.GONE);
                }
                if (status == View.GONE) {
                    mBusInfoBottomSheet.setVisibility(View.VISIBLE);
                }
            }
        });
        // A marker tap highlights every stop location that shares the tapped stop's name with
        // letters A, B and so on, resets all other markers, fills the area sheet with those
        // locations and moves into area mode.
        mNu.setOnMarkerClickListener(marker -> {
            isMoveToLocation =false;
            BusRouteGroupByGPS selectItem = (BusRouteGroupByGPS) marker.getTag();
            for (int i = 0; i < mTotalGropData.size(); i++) {
                // Groups are matched by stop name through the first route of the first location in
                // each group, so every location under the tapped name is lettered, not only the
                // tapped marker.
                if (!mTotalGropData.get(i).get(0).get(0).getStopName().equals(selectItem.getStopName())) {
                    List<List<BusRouteGroupByGPS>> notNeedToChange = mTotalGropData.get(i);
                    for (List<BusRouteGroupByGPS> notNd : notNeedToChange) {
                        Marker thisMarker = notNd.get(0).getMy_marker();
                        thisMarker.setZIndex(0);
                        thisMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_bus_normal));
                    }
                } else {
                    List<List<BusRouteGroupByGPS>> needToChange = mTotalGropData.get(i);
                    int key = 0;
                    for (List<BusRouteGroupByGPS> nd : needToChange) {
                        // The key is the location's position within its name group, so the nearest
                        // location gets A and also shows its info window.
                        changeSameGroupMarkerIcon(nd.get(0), key);
                        key++;
                    }
                    ((TextView) mNbAreaTitleVw.findViewById(R.id.text))
                            .setText(needToChange.get(0).get(0).getStopName());
                    mSLIDAdapter.setData(mTotalGropData.get(i));
                }
            }
            LogUtil.e("iisi", "marker : mBtSBehavior.getState() = " + mBtSBehavior.getState());
            LogUtil.e("iisi", "marker : mAreaBtSBehavior.getState() = " + mAreaBtSBehavior.getState());
            LogUtil.e("iisi", "marker : mAreaDetailBtSBehavior.getState() = "
                    + mAreaDetailBtSBehavior.getState());
            // From either main-sheet mode, hiding the main sheet in area mode lets its hidden
            // callback reveal the area sheet. From detail mode, hiding the detail sheet returns to
            // the area sheet. In area mode the sheet is already up and only its content changed.
            switch (OP_MODE) {
                case NEAR_STATION_MODE_COLLAPSED:
                case NEAR_STATION_MODE_OPEN:{
                    OP_MODE = NEAR_STATION_AREA_MODE;
                    mBtSBehavior.setHideable(true);
                    mBtSBehavior.setState(STATE_HIDDEN);
                }
                break;
                case NEAR_STATION_AREA_DETAIL_MODE: {
                    OP_MODE = NEAR_STATION_AREA_MODE;
                    mAreaDetailBtSBehavior.setState(STATE_HIDDEN);
                }
                break;
                case NEAR_STATION_AREA_MODE:
                default:
                    break;
            }
            // Returns false, the value this handler gives back for every marker tap.
            return false;
        }, ((TrafficInfoMainActivity) getActivity()).mMyLu);
        mMap.setTrafficEnabled(false);
        mMap.setIndoorEnabled(false);
        mMap.setBuildingsEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);//右下角的放大縮小功能
        mMap.getUiSettings().setMapToolbarEnabled(false);//右下角的導覽及開啟 Google Map功能
        // The map's own location layer is turned on only when fine-location permission is granted;
        // its default button stays off because the screen has its own.
        if (ActivityCompat.checkSelfPermission(getActivity()
                , Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(false);
        } else {
            mMap.setMyLocationEnabled(true);
        }
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);// 关闭倾斜手势
        mMap.getUiSettings().setRotateGesturesEnabled(false);// 关闭旋转手势
        mMap.setOnMapClickListener(this);
        // The camera starts on the default coordinates and the activity is then asked to go to its
        // default location; the first fix later recenters it.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat),
                        Double.parseDouble(BusFakeData.TaipeiCityGovLng)), zoomLevel);
        mMap.moveCamera(update);

        if (getActivity() != null) {
            ((TrafficInfoMainActivity) getActivity()).gotoDefaultLocation();
        }
        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {

            @Override
            public void onCameraMoveStarted(int reason) {
            }
        });

        // Shows the area-search button only when the camera center is more than 100 m from the
        // user and isMoveToLocation is armed; the first idle after a programmatic move just
        // re-arms the flag.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {

            @Override
            public void onCameraIdle() {
                mNowCameraCenter = mMap.getCameraPosition().target;
                if(distanceBetweenTowPoint()>100&&isMoveToLocation){
                    mSearchNearByIcon.setVisibility(View.VISIBLE);
                }
                else{
                    isMoveToLocation =true;
                }
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        LogUtil.d("jimmy", "onMapClick");
        try {
            switch (OP_MODE) {
                case NEAR_STATION_AREA_MODE:{
                    OP_MODE = NEAR_STATION_MODE_OPEN;
                    mAreaBtSBehavior.setState(STATE_HIDDEN);
                }
                break;
                case NEAR_STATION_AREA_DETAIL_MODE: {
                    OP_MODE = NEAR_STATION_MODE_OPEN;
                    mAreaDetailBtSBehavior.setState(STATE_HIDDEN);
                }
                break;
                case NEAR_STATION_MODE_COLLAPSED:
                case NEAR_STATION_MODE_OPEN:
                default:
                    break;
            }
            //For Marker Icon Reset
            for (int i = 0; i < mTotalGropData.size(); i++) {
                //nearby station marker icon
                List<List<BusRouteGroupByGPS>> needToRest = mTotalGropData.get(i);
                for (List<BusRouteGroupByGPS> data : needToRest) {
                    Marker marker = data.get(0).getMy_marker();
                    // Z-index 0 undoes the 100 that changeSameGroupMarkerIcon gives highlighted
                    // markers.
                    marker.setZIndex(0);
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_bus_normal));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCameraMove() {
        LogUtil.d("jimmy", "onCameraMove");
    }

    @OnClick(R.id.transit_search_current_area)
    void onSearchNearByClick() {
        if (mAreaDetailBtSBehavior.getState() != STATE_HIDDEN) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
        switch (OP_MODE) {
            case NEAR_STATION_AREA_MODE: {
                OP_MODE = NEAR_STATION_MODE_OPEN;
                mAreaBtSBehavior.setState(STATE_HIDDEN);
            }
            break;
            case NEAR_STATION_AREA_DETAIL_MODE: {
                OP_MODE = NEAR_STATION_MODE_OPEN;
                mAreaDetailBtSBehavior.setState(STATE_HIDDEN);
            }
            break;
            case NEAR_STATION_MODE_COLLAPSED:
            case NEAR_STATION_MODE_OPEN:
            default:
                break;
        }
        mSearchNearByIcon.setVisibility(View.GONE);
        // The network check is on, so when offline this only shows the re-search prompt.
        getNearByBusStationInfo(mNowCameraCenter.latitude, mNowCameraCenter.longitude, true);
    }

    @Override
    public void OnGroupItemClick(List<BusRouteGroupByGPS> data) {
        LogUtil.e("jimmy", "OnGroupItemClick");
        ((TextView) mNbAreaTitleVw.findViewById(R.id.text))
                .setText(data.get(0).getStopName());
        // The return value is stored after the call, because getSameStationGroupNum clears
        // mBusSameStopLocationId as it finishes.
        mBusSameStopLocationId = getSameStationGroupNum(data);
        for (int i = 0; i < mBusSameStopLocationId.size(); i++) {
            changeSameGroupMarkerIcon(mBusSameStopLocationId.get(i).get(0), i);
        }
        mSLIDAdapter.setData(mBusSameStopLocationId);
        OP_MODE = NEAR_STATION_AREA_MODE;
        mBtSBehavior.setHideable(true);
        mBtSBehavior.setState(STATE_HIDDEN);
    }

    @Override
    public void StopLocationIdGroupItemClick(final List<BusRouteGroupByGPS> data, final int p) {
        LogUtil.e("jimmy", "StopLocationIdGroupItemClick");
        // The shared list is refilled, not replaced, and the live-data requests read it on every
        // refresh.
        mSpecificAreaBusInfo.clear();
        mSpecificAreaBusInfo.addAll(data);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAreaDistance.setText(data.get(0).getDistance() + "m");
                mAreaStationName.setText(data.get(0).getStopName());
                // The position is turned into the same letter as the marker, for example p = 0
                // gives 'A' and p = 2 gives 'C'.
                mAreaTv.setText(String.format(getString(R.string.bus_area_item), getCharForNumber((p + 1))));
            }
        });
        mNearAreaDetailRv.showShimmerAdapter();
        getSeveralBusInfo();
        CountDownTimer();
        OP_MODE = NEAR_STATION_AREA_DETAIL_MODE;
        // OP_MODE is set before the hide, so the area sheet's hidden callback opens the detail
        // sheet.
        mAreaBtSBehavior.setState(STATE_HIDDEN);
    }

    @Override
    public void OnAreaDetailItemClick(BusRouteGroupByGPS data) {
        LogUtil.e("jimmy", "OnAreaDetailItemClick");
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        Intent intent = new Intent();
        intent.putExtra("busInfo", new AllBusRoutesInfo(data.getRouteID(), data.getRouteName()
                , data.getRouteName(), data.getDeparture(), data.getDeparture()
                , data.getDestination(), data.getDestination(), data.getCity()
                , data.getStatus(), null));
        intent.setClass(getActivity(), DetailBusInfoActivity.class);
        startActivity(intent);
    }

    private void setStatusBarMask() {
        if (stats_bar_mask != null) {
            int statusBarHeight = StartApplication.statusBarHeight;
            ViewGroup.LayoutParams params = stats_bar_mask.getLayoutParams();
            // The mask is the status bar height plus 3 px, for example 72 px becomes 75 px.
            params.height = statusBarHeight + 3;
            stats_bar_mask.setLayoutParams(params);
        }
    }

    /**
     * 附近的車站要用到
     */
    private Handler mNearHandler = new Handler();
    /**
     * Retries every second until both a position and the map exist. Without fine-location
     * permission it uses the default coordinates; otherwise it asks the activity, which may still
     * return null and lead to another retry. On success it centers the camera and runs a
     * network-checked nearby query.
     */
    private Runnable mGetNearbyBusInfo = new Runnable() {
        @Override
        public void run() {
            if (mNowLatLng == null && getActivity() != null) {
                LogUtil.e("iisi", "bus mNowLatLng is null, try to update it");
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    mNowLatLng = new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat),
                            Double.parseDouble(BusFakeData.TaipeiCityGovLng));
                } else {
                    mNowLatLng = ((TrafficInfoMainActivity) getActivity()).getLocation();
                }
            }
            if (mNowLatLng != null && mMap != null) {
                LogUtil.e("iisi", "mNowLatLng ok");
                // Clears any other queued copy of this runnable so the query runs only once.
                mNearHandler.removeCallbacks(mGetNearbyBusInfo);
                CameraUpdate CU = CameraUpdateFactory.newLatLngZoom(mNowLatLng,
                        zoomLevel);
                mMap.moveCamera(CU);
                getNearByBusStationInfo(mNowLatLng.latitude, mNowLatLng.longitude, true);
            } else {
                LogUtil.e("iisi", "mNowLatLng null retry");
                mNearHandler.postDelayed(mGetNearbyBusInfo, 1000);
            }
        }
    };

    void getNearByBusStationInfo(double Lat, double Lng, boolean checkNetwork) {
        // Queries routes within a 1000 m radius of the point and rebuilds the groups and markers.
        // It then switches the main sheet between list, no-data text and re-search prompt. With
        // checkNetwork set, an offline device only shows the re-search prompt; if the check itself
        // throws, the request goes ahead.
        try {
            if (checkNetwork && !((TrafficInfoMainActivity) requireActivity()).checkNetwork()) {
                LogUtil.d("IISI", "no network error requestResult");
                if (mReSearchVw != null) {
                    mReSearchVw.setVisibility(View.VISIBLE);
                }
                return;
            }
        } catch (Exception e) {

        }
        HashMap<String, String> requestMap = new HashMap<>();
        // Coordinates go out with eight decimal places, for example 25.0375 becomes "25.03750000".
        requestMap.put("lng", String.format("%.8f", Lng));
        requestMap.put("lat", String.format("%.8f", Lat));
        requestMap.put("radius", "1000");
        requestMap.put("language", StartApplication.local_language);
        // Sent as an HTTP POST. The reply is handled in the callback below, which updates the map
        // and views.
        ApiRequest.connectionApi(getActivity(), ApiList.GET_BUS_ROUTE_BY_GPS, requestMap, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    // The routes come from the "result" array of the response object; a missing
                    // field or malformed text throws and lands in the catch below.
                    JsonArray TaipeiCityBusRouteByGPSJsonObs = new JsonParser().parse(requestResult)
                            .getAsJsonObject().getAsJsonArray("result");
                    Gson gson = new Gson();
                    mBusRouteGroupByGPSDatas = gson.fromJson(TaipeiCityBusRouteByGPSJsonObs,
                            new TypeToken<List<BusRouteGroupByGPS>>() {
                            }.getType());
                    // The data fetched
                    classifyData();
                    // classifyData has already cleared the map and the groups. The handler message
                    // redraws the markers and fills the child list only when at least one route
                    // came back.
                    if (mBusRouteGroupByGPSDatas != null && mBusRouteGroupByGPSDatas.size() > 0) {
                        mHandler.sendEmptyMessage(UPDATE_NEAR_BUS_FRAGMENT_VIEW);
                        // With the sheet open, the list frame is shown and both prompts are
                        // hidden; when collapsed only the no-data text is hidden, since the frame
                        // is covered anyway.
                        if (mBtSBehavior.getState() != STATE_COLLAPSED) {
                            if (bs_frame_layout != null) {
                                bs_frame_layout.setVisibility(View.VISIBLE);
                            }
                            if (mSearchNoDataTv != null) {
                                mSearchNoDataTv.setVisibility(View.GONE);
                            }
                            if (mReSearchVw != null) {
                                mReSearchVw.setVisibility(View.GONE);
                            }
                        } else {
                            if (mSearchNoDataTv != null) {
                                mSearchNoDataTv.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        // An empty result clears the child list, sets the count to 0 and shows the
                        // no-data text.
                        LogUtil.e("iisi", "not found ");
                        if (isAdded()) {
                            mNearBusStationFragment.setData(new ArrayList<>(), new ArrayList<>());
                        }
                        mNearbyStationText.setText(String.format(getString(R.string.bus_nearby_stop_count), 0));
                        if (mBtSBehavior.getState() != STATE_COLLAPSED) {
                            if (mSearchNoDataTv != null) {
                                mSearchNoDataTv.setVisibility(View.VISIBLE);
                            }
                            if (mReSearchVw != null) {
                                mReSearchVw.setVisibility(View.GONE);
                            }
                        } else {
                            if (mSearchNoDataTv != null) {
                                mSearchNoDataTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse or grouping failure, for example a non-numeric distance, is handled
                    // the same way as an empty result.
                    LogUtil.e("IISI", "查詢附近站牌錯誤", e);
                    if (isAdded()) {
                        mNearBusStationFragment.setData(new ArrayList<>(), new ArrayList<>());
                    }
                    mNearbyStationText.setText(String.format(getString(R.string.bus_nearby_stop_count), 0));
                    if (mBtSBehavior.getState() != STATE_COLLAPSED) {
                        if (mSearchNoDataTv != null) {
                            mSearchNoDataTv.setVisibility(View.VISIBLE);
                        }
                        if (mReSearchVw != null) {
                            mReSearchVw.setVisibility(View.GONE);
                        }
                    } else {
                        if (mSearchNoDataTv != null) {
                            mSearchNoDataTv.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.d("IISI", "error status = " + status);
                LogUtil.d("IISI", "error requestResult = " + requestResult);
                if (bs_frame_layout != null) {
                    bs_frame_layout.setVisibility(View.GONE);
                }
                if (mSearchNoDataTv != null) {
                    mSearchNoDataTv.setVisibility(View.GONE);
                }
                if (mReSearchVw != null) {
                    mReSearchVw.setVisibility(View.VISIBLE);
                }
            }

        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }


    void getSeveralBusInfo() {
        // Requests live arrival data for every route in mSpecificAreaBusInfo and switches the
        // detail sheet between list, no-data text and re-search prompt. It returns without
        // changing any view when offline or when no stop location is selected.
        try {
            if (!((TrafficInfoMainActivity) requireActivity()).checkNetwork()) {
                LogUtil.d("IISI", "getSeveralBusInfo network error");
                return;
            }
        } catch (Exception e) {

        }
        HashMap<String, Object> requestMap = new HashMap();
        requestMap.put("language", StartApplication.local_language);
        List conditions = new ArrayList();
        // Nothing is requested when no stop location has been selected yet.
        if (mSpecificAreaBusInfo == null || mSpecificAreaBusInfo.size() == 0) {
            return;
        }

        // One condition per route, for example two routes at a stop give [{routeID, stopID},
        // {routeID, stopID}].
        for (BusRouteGroupByGPS i : mSpecificAreaBusInfo) {
            HashMap conditionsMap = new HashMap();
            conditionsMap.put("routeID", i.getRouteID());
            conditionsMap.put("stopID", i.getStopID());
            conditions.add(conditionsMap);
        }
        requestMap.put("conditions", conditions);
        // The request body is sent as JSON, with the condition list under "conditions".
        ApiRequest.connectionApiForJson(getActivity(), ApiList.SEARCH_BUS_DYNAMICS, requestMap, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    JsonArray TaipeiCityBusRouteByGPSJsonObs = new JsonParser().parse(requestResult)
                            .getAsJsonObject().getAsJsonArray("dynamicInfo");
                    Gson gson = new Gson();
                    mAreaDetailData = gson.fromJson(TaipeiCityBusRouteByGPSJsonObs,
                            new TypeToken<List<BusDyanamicInfo.DynamicInfoBean>>() {
                            }.getType());
                    // The data fetched
                    if (mAreaDetailData != null && mAreaDetailData.size() > 0) {
                        // The adapter is updated through the handler, while list visibility is
                        // switched here in the callback.
                        mHandler.sendEmptyMessage(UPDATE_AREA_DETAIL_VIEW);
                        mNearAreaDetailRv.setVisibility(View.VISIBLE);
                        mAreaDetailSearchNoDataTv.setVisibility(View.GONE);
                        mAreaDetailReSearchVw.setVisibility(View.GONE);
                    } else {
                        // An empty reply hides the list and shows the no-data text.
                        mNearAreaDetailRv.setVisibility(View.GONE);
                        mAreaDetailSearchNoDataTv.setVisibility(View.VISIBLE);
                        mAreaDetailReSearchVw.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parse failure hides the list and offers the re-search prompt.
                    LogUtil.e("IISI", "取得多筆公車資料錯誤");
                    if (mNearAreaDetailRv != null) {
                        mNearAreaDetailRv.setVisibility(View.GONE);
                    }
                    if (mAreaDetailSearchNoDataTv != null) {
                        mAreaDetailSearchNoDataTv.setVisibility(View.GONE);
                    }
                    if (mAreaDetailReSearchVw != null) {
                        mAreaDetailReSearchVw.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.e("IISI", "取得多筆公車資料錯誤");
                if (mNearAreaDetailRv != null) {
                    mNearAreaDetailRv.setVisibility(View.VISIBLE);
                }
                if (mAreaDetailSearchNoDataTv != null) {
                    mAreaDetailSearchNoDataTv.setVisibility(View.GONE);
                }
                if (mAreaDetailReSearchVw != null) {
                    mAreaDetailReSearchVw.setVisibility(View.GONE);
                }
            }

        }, null);

    }

    void classifyData() {
        // Rebuilds every grouping from mBusRouteGroupByGPSDatas. Example: routes at names A (300
        // m), B (100 m) and A (50 m) give name groups A [50, 300] and B [100], ordered A then B by
        // nearest distance. Each name group is then split by stop location into mTotalGropData,
        // and its location count goes into mSameStationNameNum. All shared lists and the map's
        // markers are cleared first; drawMarker recreates the markers later.
        mBusSameStationName.clear();
        mStopName.clear();
        mStopLocationId.clear();
        mTotalGropData.clear();
        mBusSameStopLocationId.clear();
        mSameStationNameNum.clear();
        mMap.clear();
        // 找出有幾種同名的站牌
        for (BusRouteGroupByGPS d : mBusRouteGroupByGPSDatas) {
            // Each new name opens an empty group at the same index it gets in mStopName.
            if (!mStopName.contains(d.getStopName())) {
                mStopName.add(d.getStopName());
                List<BusRouteGroupByGPS> temp = new ArrayList<>();
                mBusSameStationName.add(temp);
            }
        }
        for (int i = 0; i < mBusRouteGroupByGPSDatas.size(); i++) {
            // 尋找目標所以
            int index = mStopName.indexOf(mBusRouteGroupByGPSDatas.get(i).getStopName());
            // indexOf always finds the name here because the previous loop added every name.
            mBusSameStationName.get(index).add(mBusRouteGroupByGPSDatas.get(i));
        }
        // 同站名內排序
        for (List<BusRouteGroupByGPS> i : mBusSameStationName) {
            // Distances are parsed as integers, so a non-numeric value throws
            // NumberFormatException and the caller's catch treats the response as failed.
            Collections.sort(i, (sn1, sn2) ->
                    Integer.parseInt(sn1.getDistance()) - Integer.parseInt(sn2.getDistance()));
        }
        // 同站名間排序
        Collections.sort(mBusSameStationName, (sn1, sn2) ->
                Integer.parseInt(sn1.get(0).getDistance()) - Integer.parseInt(sn2.get(0).getDistance()));
        // Because each name group is already sorted, each location group under it is ordered by
        // its nearest route, so index 0 is the closest location.
        for (int i = 0; i < mBusSameStationName.size(); i++) {
            // 同站名下依站牌分組，每個站牌底下有一或多筆 route 資訊，這邊用BusR做暫存
            List<List<BusRouteGroupByGPS>> BusR = getSameStationGroupNum(mBusSameStationName.get(i));
            mTotalGropData.add(new ArrayList<>());
            for (int k = 0; k < BusR.size(); k++) {
                mTotalGropData.get(i).add(BusR.get(k));
            }
            // 同站名站牌的數量
            mSameStationNameNum.add(String.valueOf(mTotalGropData.get(i).size()));
        }
    }

    // 1 -> A ... 26 -> Z
    private String getCharForNumber(int i) {
        // Positions outside 1..26 give null, and the formatted area label then shows "null".
        return i > 0 && i < 27 ? String.valueOf((char) (i + 64)) : null;
    }

    // 如果站名相同，但是站牌號碼不同的話，在累積用
    private List<List<BusRouteGroupByGPS>> getSameStationGroupNum(List<BusRouteGroupByGPS> s) {
        // Splits one name group into stop-location groups in first-seen order, keeping input order
        // inside each group. Example: location ids [x, y, x] give [[first, third], [second]]. It
        // also clears mBusSameStopLocationId before returning.
        List<List<BusRouteGroupByGPS>> Srn = new ArrayList<>();
        List<String> temp = new ArrayList<>();
        for (BusRouteGroupByGPS d : s) {
            // 如果 temp 裡面沒有，就多開一項
            if (!temp.contains(d.getStop_location_id())) {
                temp.add(d.getStop_location_id());
                List<BusRouteGroupByGPS> temp2 = new ArrayList<>();
                Srn.add(temp2);
            }
        }
        for (BusRouteGroupByGPS d : s) {
            Srn.get(temp.indexOf(d.getStop_location_id())).add(d);
        }
        mBusSameStopLocationId.clear();
        return Srn;
    }


    /**
     * One marker per stop location, placed at the first route's coordinates. The marker is stored
     * on that route, which is why the other methods read markers through get(0).
     */
    void drawMarker() {
        for (List<List<BusRouteGroupByGPS>> data : mTotalGropData) {
            for (int i = 0; i < data.size(); i++) {
                List<BusRouteGroupByGPS> tempData = data.get(i);
                BusRouteGroupByGPS bb = tempData.get(0);
                // A non-numeric latitude or longitude throws here, and the handler's catch stops
                // the rest of the drawing.
                Marker marker = mMapDrawHelper.drawMarker(
                        new LatLng(Double.parseDouble(bb.getLat())
                                , Double.parseDouble(bb.getLng())), 49,
                        bb.getStopName(), null, bb);
                bb.setMy_marker(marker);
            }
        }
    }

    /**
     * Raises the marker above the others and sets its letter icon by position: 0 gives A and 25
     * gives Z. Keys above 25 keep the current icon but still get the higher z-index, and a group
     * with no marker is skipped.
     */
    void changeSameGroupMarkerIcon(BusRouteGroupByGPS o, int key) {
        Marker targetMarker = o.getMy_marker();
        if (targetMarker == null) {
            return;
        }
        targetMarker.setZIndex(100);
        switch (key) {
            case 0:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_a));
                // Only the first location's info window is opened, so the nearest stop is
                // labelled.
                if (!targetMarker.isInfoWindowShown()) {
                    targetMarker.showInfoWindow();
                }
                break;
            case 1:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_b));
                break;
            case 2:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_c));
                break;
            case 3:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_d));
                break;
            case 4:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_e));
                break;
            case 5:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_f));
                break;
            case 6:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_g));
                break;
            case 7:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_h));
                break;
            case 8:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_i));
                break;
            case 9:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_j));
                break;
            case 10:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_k));
                break;
            case 11:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_l));
                break;
            case 12:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_m));
                break;
            case 13:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_n));
                break;
            case 14:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_o));
                break;
            case 15:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_p));
                break;
            case 16:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_q));
                break;
            case 17:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_r));
                break;
            case 18:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_s));
                break;
            case 19:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_t));
                break;
            case 20:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_u));
                break;
            case 21:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_v));
                break;
            case 22:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_w));
                break;
            case 23:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_x));
                break;
            case 24:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_y));
                break;
            case 25:
                targetMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_z));
                break;
            default:
                break;
        }
    }

    /**
     * Sets every stop marker back to the normal icon and closes any open info window. Z-index is
     * left unchanged, and an exception, such as a group with no marker, ends the loop early.
     */
    void resetMarkerStyle() {
        try {
            for (List<List<BusRouteGroupByGPS>> data : mTotalGropData) {
                for (List<BusRouteGroupByGPS> d : data) {
                    Marker m = d.get(0).getMy_marker();
                    m.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_bus_normal));
                    if (m.isInfoWindowShown()){
                        m.hideInfoWindow();
                    }
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * Returns the camera center's distance from the user in meters, or 0 when there is no user
     * position or either camera coordinate is exactly 0, so those cases never pass the 100 m
     * check.
     */
    private double distanceBetweenTowPoint() {
        if (mNowCameraCenter.latitude == 0.0 || mNowCameraCenter.longitude == 0.0 || mNowLatLng == null){
            return 0;
        }
        return LocationUtil.getDistanceOfMeter(mNowCameraCenter.latitude,
                mNowCameraCenter.longitude,
                mNowLatLng.latitude,
                mNowLatLng.longitude);
    }

    /**
     * The re-search prompt runs the same area search as the floating button.
     */
    void OnGpReSearchClick() {
        onSearchNearByClick();
    }

    void OnAreaDetailClick() {
        NbAreaDetailClose();
    }

    /**
     * Used by the detail sheet's re-search link: it stops the live refresh and, only in detail
     * mode, goes back to the area sheet through the detail sheet's hidden callback.
     */
    private void NbAreaDetailClose() {
        LogUtil.e("iisi", "NbAreaDetailClose");
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        switch (OP_MODE) {
            case NEAR_STATION_AREA_DETAIL_MODE: {
                OP_MODE = NEAR_STATION_AREA_MODE;
                mAreaDetailBtSBehavior.setState(STATE_HIDDEN);
            }
            break;
            case NEAR_STATION_AREA_MODE:
            case NEAR_STATION_MODE_COLLAPSED:
            case NEAR_STATION_MODE_OPEN:
            default:
                break;
        }
    }

    /**
     * Opens the nearby menu by showing the dim overlay and sliding the menu up; OnMoreInfoClick,
     * wired to the menu's close button, reverses it.
     */
    void onMoreInfoClick() {
        // show black_transparent view
        mBusBlackTransparentView.setVisibility(View.VISIBLE);
        // slide up moreinfo view
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_up);
        mMoreInfoView.startAnimation(animation);
    }

    /**
     * Recenters on the user, or on the default coordinates when there is no position, and hides
     * the area-search button.
     */
    public void onBackToNowLocation() {
        if (mNowLatLng == null) {
            mNowLatLng = new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat),
                    Double.parseDouble(BusFakeData.TaipeiCityGovLng));
        }
        CameraUpdate CU = CameraUpdateFactory.newLatLngZoom(mNowLatLng,
                zoomLevel);

        mMap.moveCamera(CU);
        mSearchNearByIcon.setVisibility(View.GONE);
        // Cleared so the camera-idle event caused by this move re-arms the flag instead of showing
        // the button.
        isMoveToLocation =false;
    }

    void OnMoreInfoClick() {
        // Closing the menu asks NearbyUtil to redraw its positions before the overlay hides and
        // the menu slides down.
        mNu.showPositions();
        mBusBlackTransparentView.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_down);
        mMoreInfoView.startAnimation(animation);
    }

    private void getMessageData() {
        // Picks the Chinese or English message endpoint from the app language and sends a GET. The
        // marquee then shows the title of the first realtime group of type "0", or the welcome
        // text when there is none.
        ApiRequest.connectionApi(getActivity(),
                StartApplication.local_language.equals("ZH") ? ApiList.GET_MESSAGE_CENTER_DATAS : ApiList.GET_MESSAGE_CENTER_DATAS_EN,
                null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    // The data fetched
                    Gson gson = new Gson();
                    MessageOBj messageOBj = gson.fromJson(requestResult, MessageOBj.class);
                    List<MessageOBj.RealtimeGroupBean> realtimeGroup = messageOBj.getRealtimeGroup();
                    List<MessageOBj.RealtimeGroupBean> finalList = new ArrayList<>();
                    if (realtimeGroup != null && !realtimeGroup.isEmpty()) {
                        for (MessageOBj.RealtimeGroupBean groupBean : realtimeGroup) {
                            // Only type "0" groups are kept, and each one gets the first
                            // message-center tab title as its group title.
                            if (groupBean.getType().equals("0")) {
                                groupBean.setGroupTitle(getString(R.string.message_center_sub_tab_01));
                                finalList.add(groupBean);
                            }
                        }
                    }
                    // A parse failure is only logged, and the marquee keeps whatever text it
                    // already had.
                    speakMsgText.setText(!finalList.isEmpty()?finalList.get(0).getTitle():getString(R.string.main_welcome));
                } catch (Exception e) {
                    LogUtil.e("MessageCenterActivity", "取得訊息錯誤", e);
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.d("MessageCenterActivity", "error status = " + status);
                LogUtil.d("MessageCenterActivity", "error requestResult = " + requestResult);
                if (BusFakeData.isDebugData) {
                    String FakeMsg = BusFakeData.FakeMsg;
                    Gson gson = new Gson();
                    MessageOBj messageOBjs = gson.fromJson(FakeMsg, MessageOBj.class);
                }
            }

        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }
}
