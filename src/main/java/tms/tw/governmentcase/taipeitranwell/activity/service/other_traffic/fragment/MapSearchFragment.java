/*
 * Shows one kind of traffic data on a Google map at a time: highway or urban road speed as KML
 * layers, camera (CCTV) markers, CMS sign markers, or markers for six kinds of traffic event.
 * Tapping an entry in the more-info menu sets mSelectedCategory, shows the progress dialog and
 * starts a POST request. The response callback parses the JSON, or stores the KML text, into
 * fields and then posts a DRAW_* message to mHandler, which dismisses the dialog, clears the map
 * and draws the new data. Marker taps read mSelectedCategory again, either to open the camera list
 * screen or to fill the shared bottom sheet with the tapped item's fields. Two location listeners
 * keep one shared mLastLocation current, which feeds the back-to-location button, the fallback
 * request coordinates and the distance check that reveals the search-this-area button.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.data.kml.KmlLayer;
import com.draranix.base.base.BaseFragment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData.BusFakeData;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CCTVListActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CMSListActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.CustomInfoWindowAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.IssueSwitchAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CCTV;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CMS;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.TrafficEvent;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.MapDrawerHelper;
import tms.tw.governmentcase.taipeitranwell.util.ProgressDialogUtil;

/**
 * Acts as its own map-ready callback, marker-click and info-window-click listener, and item
 * listener for the issue switch adapter. As a result, every map event is routed through
 * mSelectedCategory below.
 */
public class MapSearchFragment extends BaseFragment implements OnMapReadyCallback, IssueSwitchAdapter.OnItemClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    /**
     * What codes for mHandler. Their values line up with mSelectedCategory, so category 2 (CCTV)
     * is drawn by DRAW_CCTV_INFO = 2, and so on.
     */
    private static final int DRAW_HIGHWAY_SPEED = 0;
    private static final int DRAW_URBAN_ROAD_SPEED = 1;
    private static final int DRAW_CCTV_INFO = 2;
    private static final int DRAW_CMS_INFO = 3;
    private static final int DRAW_TRAFFIC_INFO = 4;

    //定位更新的時間間隔(ms), 亦作為顯示搜尋按鈕的距離門檻(m)
    private static final int LOCATION_INTERVAL = 100;
    //最短移動距離
    private static final float LOCATION_DISTANCE = 10;
    private static final String TAG = "MapSearchFragment.class";

    /**
     * Replaced wholesale by parserCCTV and parserCMS on each response. mHandler and the click
     * handlers read them later, so they hold whatever the latest response produced.
     */
    private List<CCTV> mCCTVList;
    private List<CMS> mCMSList;

    //事件datalist
    private List<TrafficEvent.TrafficEventsBean> mTrafficEvents;
    /**
     * All six lists are assigned together in one pass of parserTrafficEvent. Each index of
     * isSelected and mSwitchTitle refers to the list in this declaration order.
     */
    private List<TrafficEvent.TrafficControlsBean> mTrafficControls;
    private List<TrafficEvent.AccidentIntersectionsBean> mAccidentIntersections;
    private List<TrafficEvent.ConstructionsBean> mConstructions;
    private List<TrafficEvent.SignFaultsBean> mSignFaults;
    private List<TrafficEvent.TrafficBarriersBean> mTrafficBarriers;

    /**
     * The more-info button and its slide-up panel with the five category entries, plus the panel's
     * title row, which holds the close button.
     */
    @BindView(R.id.map_search_more_info)
    View mMapSearchMoreInfo;
    @BindView(R.id.map_search_more_infoVw)
    View mMapSearchMoreInfoVw;
    @BindView(R.id.map_search_more_info_title)
    View mMoreInfoTitle;
    @BindView(R.id.highway_speed_view)
    View mHighwaySpeedVw;
    @BindView(R.id.city_speed_view)
    View mCitySpeedVw;
    @BindView(R.id.video_view)
    View mVideoVw;
    @BindView(R.id.info_cms_view)
    View mInfoCMSVw;
    @BindView(R.id.traffic_info_view)
    View mTrafficInfoVw;
    @BindView(R.id.te_menu_title)
    View mTrafficEventMenuTitleVw;

    /**
     * The six filter rows of the traffic-event menu, in the same order as isSelected, from index 0
     * to index 5.
     */
    @BindView(R.id.traffic_event_menu_item1)
    View mTrafficEventMenuItem1Vw1;
    @BindView(R.id.traffic_event_menu_item2)
    View mTrafficEventMenuItem1Vw2;
    @BindView(R.id.traffic_event_menu_item3)
    View mTrafficEventMenuItem1Vw3;
    @BindView(R.id.traffic_event_menu_item4)
    View mTrafficEventMenuItem1Vw4;
    @BindView(R.id.traffic_event_menu_item5)
    View mTrafficEventMenuItem1Vw5;
    @BindView(R.id.traffic_event_menu_item6)
    View mTrafficEventMenuItem1Vw6;
    /**
     * Not bound by ButterKnife. initView looks each one up inside its menu row, so they stay null
     * until initView has run.
     */
    ImageView mTrafficEvent1CheckImg;
    ImageView mTrafficEvent2CheckImg;
    ImageView mTrafficEvent3CheckImg;
    ImageView mTrafficEvent4CheckImg;
    ImageView mTrafficEvent5CheckImg;
    ImageView mTrafficEvent6CheckImg;

    /**
     * Up to six text rows of the shared detail bottom sheet. The detail methods fill the rows they
     * need and hide the rest.
     */
    @BindView(R.id.content1)
    TextView mCt1;
    @BindView(R.id.content2)
    TextView mCt2;
    @BindView(R.id.content3)
    TextView mCt3;
    @BindView(R.id.content4)
    TextView mCt4;
    @BindView(R.id.content5)
    TextView mCt5;
    @BindView(R.id.content6)
    TextView mCt6;

    @BindView(R.id.circle_section)
    LinearLayout circle_section;
    @BindView(R.id.more_info_black_transparent)
    View mOtherTrafficTransparentView;        // more info 的半透明效果
    @BindView(R.id.road_speed_hint_black_transparent)
    View mSpeedHintBackground;
    /**
     * Legend panel for the road speed colours, with its dimmed background in mSpeedHintBackground.
     */
    @BindView(R.id.speed_hint_view)
    View mSpeedHintVw;
    @BindView(R.id.hint1)
    View mSpeedHint1Vw;
    @BindView(R.id.hint2)
    View mSpeedHint2Vw;
    @BindView(R.id.hint3)
    View mSpeedHint3Vw;
    @BindView(R.id.hint4)
    View mSpeedHint4Vw;
    @BindView(R.id.hint6)
    View mSpeedHint6Vw;
    @BindView(R.id.hint7)
    View mSpeedHint7Vw;
    @BindView(R.id.hint8)
    View mSpeedHint8Vw;
    @BindView(R.id.hint9)
    View mSpeedHint9Vw;
    /**
     * One bottom sheet shared by the CMS and traffic-event details. mTEBSTitleVw is its title row.
     */
    @BindView(R.id.traffic_event_bottom_sheet_view)
    View mTrafficEventDetailVw;
    @BindView(R.id.speed_hint_title1)
    View mSpeedHintTitle;

    /**
     * Dimmed background and container of the traffic-event filter menu. They are always animated
     * together as a pair.
     */
    @BindView(R.id.traffic_issue_black_transparent)
    View mIssueMenuBackground;
    @BindView(R.id.TEVw)
    View TEVw;
    @BindView(R.id.traffic_issue_menu)
    View mIssueMenu;
    @BindView(R.id.TEBSTitleVw)
    View mTEBSTitleVw;

    /**
     * True while the detail sheet is showing. It lets the close paths slide the sheet down only
     * when it is actually open.
     */
    private boolean isTrafficDetailVwOpen;

    //畫在地圖的提示框text的陣列
    private String[] mBubbleEventArray;
    private String[] mBubbleTrafficControl;
    /**
     * showTrafficEvenDetail reads indices 0 to 4 of this array. It reads indices 0 to 2 of
     * mBubbleEventArray.
     */
    private String[] mBubbleAccidentArray;
    /**
     * Indices 0 to 5 are read when a construction marker is shown.
     */
    private String[] mBubbleConstructionArray;
    private String[] mBubbleSignFault;
    private String[] mBubbleTrafficBarriers;
    /**
     * Set in doOnCreate and cleared after the first location fix has moved the camera, so the
     * automatic recentring happens only once.
     */
    private boolean isFirstOpen;
    /**
     * Used to skip the first camera-idle event after the map starts, or after a marker tap. That
     * idle only rearms the flag instead of revealing the search button.
     */
    private boolean isMoveToLocation;
    /**
     * Camera target at the last idle or search tap. It is null until then, and the fetch methods
     * fall back to mLastLocation while it is.
     */
    private LatLng mNowCameraCenter;

    /**
     * A fresh KmlLayer is built for every response. The previous layer is dropped from the map by
     * mMap.clear() in mHandler.
     */
    private KmlLayer mHighWayKMlLayer;
    /**
     * Holds the latest KML text as a byte stream until drawKML hands it to KmlLayer. It is
     * replaced on every response or fallback.
     */
    private InputStream mHighWayMLIS;
    private KmlLayer mUrbanLoadKMlLayer;
    private InputStream mUrbanLoadMLIS;

    /**
     * Search-this-area button. onCameraIdle reveals it, and it is hidden again on tap or when a
     * road speed category is chosen.
     */
    @BindView(R.id.transit_search_current_area)
    Button mSearchNearByIcon;

    /**
     * Stays null until onMapReady, so code reached before the map is ready must check it.
     */
    private GoogleMap mMap;
    private MapDrawerHelper mMapDrawHelper;
    private LocationManager mLocationManager;
    /**
     * Zoom used for every camera move in this fragment.
     */
    private float zoomLevel = 14;

    private ProgressDialogUtil mPgDiaUtil;
    /**
     * Progress dialog shown before each category fetch. Every draw message and most failure paths
     * dismiss it.
     */
    private AlertDialog mAlertDia;
    @BindView(R.id.traffic_issue_btn)
    ImageView mTrafficIssueBtn;
    @BindView(R.id.cms_list_btn)
    ImageView mCMSListBtn;
    @BindView(R.id.road_speed_hint_btn)
    View mRoadSpeedHintBtn;

    /**
     * Six category titles in isSelected order. They become marker titles, and
     * showTrafficEvenDetail compares marker titles against them to tell the category apart.
     */
    private List<String> mSwitchTitle = new ArrayList<>();
    /**
     * Filter flags for the six traffic-event kinds. All are false until doOnCreate fills them with
     * true.
     */
    private boolean[] isSelected = new boolean[6];

    /**
     * 0 highway speed, 1 urban speed, 2 CCTV, 3 CMS, 4 traffic events. It decides what a marker
     * tap or a search-this-area tap does.
     */
    private int mSelectedCategory = 0;

    /**
     * Layout that BaseFragment inflates. It must hold the map fragment and every view bound below.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_map_search;
    }

    /**
     * Non-view setup: location updates, the progress dialog, bubble label arrays and category
     * titles.
     */
    @Override
    public void doOnCreate() {
        isFirstOpen = true;
        initializeLocationManager();
        mPgDiaUtil = new ProgressDialogUtil(getActivity());
        mAlertDia = mPgDiaUtil.newProgressDialogType(1, null, null);
        // Every event kind starts selected, so the first traffic-event draw shows all six.
        Arrays.fill(isSelected, true);
        mBubbleEventArray = getResources().getStringArray(R.array.BubbleEventArray);
        mBubbleTrafficControl = getResources().getStringArray(R.array.BubbleTrafficControlArray);
        mBubbleAccidentArray = getResources().getStringArray(R.array.BubbleAccidentArray);
        mBubbleConstructionArray = getResources().getStringArray(R.array.BubbleConstructionArray);
        mBubbleSignFault = getResources().getStringArray(R.array.BubbleSignFaultArray);
        mBubbleTrafficBarriers = getResources().getStringArray(R.array.BubbleTrafficBarrierArray);

        // The order here must match isSelected and the drawing loop in drawUserSelectedMarker.
        // Index 2, for example, is both the accident title and the accident filter.
        mSwitchTitle.add(getResources().getString(R.string.search_traffic_event));
        mSwitchTitle.add(getResources().getString(R.string.search_traffic_control));
        mSwitchTitle.add(getResources().getString(R.string.search_traffic_anecdote));
        mSwitchTitle.add(getResources().getString(R.string.search_traffic_construction));
        mSwitchTitle.add(getResources().getString(R.string.search_traffic_fault));
        mSwitchTitle.add(getResources().getString(R.string.search_traffic_obstacle));
    }

    private SupportMapFragment mSupportMapFragment;

    /**
     * Asks for the map asynchronously, so onMapReady may arrive after initView has already run.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes R.id.map in this fragment's layout is a SupportMapFragment.
        mSupportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mSupportMapFragment.getMapAsync(this);

        initView();
    }

    /**
     * Makes the circle_section container visible again each time the fragment resumes.
     */
    @Override
    public void doOnResume() {
        circle_section.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters both listeners so location updates stop once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mLocationManager != null) {
            for (LocationListener listener : mLocationListeners) {
                mLocationManager.removeUpdates(listener);
            }
        }
        super.onDestroy();
    }

    /**
     * Fills the reusable row layouts with icons and text and wires the close buttons of the menus
     * and sheets. It finishes by showing check marks for the preselected filters.
     */
    void initView() {
        ((TextView) mSpeedHintTitle.findViewById(R.id.text)).setText(R.string.road_speed_hint);
        ((ImageView) mSpeedHintTitle.findViewById(R.id.img)).setOnClickListener(view -> animateView(mSpeedHintBackground, mSpeedHintVw, 0));

        ((ImageView) mSpeedHint1Vw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_green);
        ((TextView) mSpeedHint1Vw.findViewById(R.id.txVw)).setText(getString(R.string.traffic_smooth));

        ((ImageView) mSpeedHint2Vw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_orange);
        ((TextView) mSpeedHint2Vw.findViewById(R.id.txVw)).setText(getString(R.string.traffic_light));

        ((ImageView) mSpeedHint3Vw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_red);
        ((TextView) mSpeedHint3Vw.findViewById(R.id.txVw)).setText(getString(R.string.traffic_heavy));

        ((ImageView) mSpeedHint4Vw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_gray);
        ((TextView) mSpeedHint4Vw.findViewById(R.id.txVw)).setText(getString(R.string.road_detail_rate_no_data));

        ((ImageView) mSpeedHint6Vw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_green);
        ((TextView) mSpeedHint6Vw.findViewById(R.id.txVw)).setText(getString(R.string.traffic_smooth));

        ((ImageView) mSpeedHint7Vw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_orange);
        ((TextView) mSpeedHint7Vw.findViewById(R.id.txVw)).setText(getString(R.string.traffic_light));

        ((ImageView) mSpeedHint8Vw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_red);
        ((TextView) mSpeedHint8Vw.findViewById(R.id.txVw)).setText(getString(R.string.traffic_heavy));

        ((ImageView) mSpeedHint9Vw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_gray);
        ((TextView) mSpeedHint9Vw.findViewById(R.id.txVw)).setText(getString(R.string.road_detail_rate_no_data));

        ((TextView) mMoreInfoTitle.findViewById(R.id.text)).setVisibility(View.INVISIBLE);
        ((TextView) mMoreInfoTitle.findViewById(R.id.text2)).setVisibility(View.VISIBLE);
        ((TextView) mMoreInfoTitle.findViewById(R.id.text2)).setText(R.string.other_traffic_map_detail_title);
        ((ImageView) mMoreInfoTitle.findViewById(R.id.img)).setOnClickListener((View.OnClickListener) view -> {
            // Closes the more-info panel and its dimmed background with the slide-down animation.
            animateView(mOtherTrafficTransparentView, mMapSearchMoreInfoVw, 0);
        });

        //高快速道路資訊
        ((ImageView) mHighwaySpeedVw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_menu_high_spd_rate);
        ((TextView) mHighwaySpeedVw.findViewById(R.id.text)).setText(R.string.other_traffic_high_road_speed);

        //市區道路資訊
        ((ImageView) mCitySpeedVw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_menu_urban_spd_rate);
        ((TextView) mCitySpeedVw.findViewById(R.id.text)).setText(R.string.other_traffic_city_road_speed);

        //即時影像
        ((ImageView) mVideoVw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_menu_cctv);
        ((TextView) mVideoVw.findViewById(R.id.text)).setText(R.string.other_traffic_real_time_video);

        // CMS資訊
        ((ImageView) mInfoCMSVw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_menu_cms);
        ((TextView) mInfoCMSVw.findViewById(R.id.text)).setText(R.string.other_traffic_cms);

        //路況事件資訊
        ((ImageView) mTrafficInfoVw.findViewById(R.id.img)).setImageResource(R.drawable.road_info_menu_traffic_event);
        ((TextView) mTrafficInfoVw.findViewById(R.id.text)).setText(R.string.other_traffic_traffic_event);

        ((TextView) mTrafficEventMenuTitleVw.findViewById(R.id.text)).setText(R.string.search_traffic_choose);
        ((ImageView) mTrafficEventMenuTitleVw.findViewById(R.id.img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the filter menu also applies the filter: the markers are redrawn from
                // the stored lists using the current isSelected flags.
                animateView(mIssueMenuBackground, TEVw, 0);
                // Replaces the adapter set in onMapReady with one built with argument 1. Info
                // windows drawn from now on use it.
                CustomInfoWindowAdapter adapter = new CustomInfoWindowAdapter(getActivity(), 1);
                mMap.setInfoWindowAdapter(adapter);
                // Warns when any of the six lists is still null, meaning no complete traffic event
                // response has been parsed yet. parserTrafficEvent fills all six in one pass.
                if (mTrafficEvents == null || mTrafficControls == null ||
                        mAccidentIntersections == null || mConstructions == null ||
                        mSignFaults == null || mTrafficBarriers == null) {
                    Toast.makeText(getActivity(), "取得路況事件列表錯誤 :列表為空", Toast.LENGTH_LONG).show();
                } else {
                    // Drawing goes through mHandler, like a fresh response, so the dialog is
                    // dismissed and the map is cleared before the markers are redrawn.
                    Message message = new Message();
                    message.what = DRAW_TRAFFIC_INFO;
                    mHandler.sendMessage(message);
                }
            }
        });

        ((TextView) mTrafficEventMenuItem1Vw1.findViewById(R.id.text)).setText(R.string.search_traffic_event);
        // Each check image is kept in a field so OnTrafficMenuClick and initAllTrafficEvent can
        // toggle it.
        mTrafficEvent1CheckImg = (ImageView) mTrafficEventMenuItem1Vw1.findViewById(R.id.check);
        ((ImageView) mTrafficEventMenuItem1Vw1.findViewById(R.id.icon)).setImageResource(R.drawable.warning);

        ((TextView) mTrafficEventMenuItem1Vw2.findViewById(R.id.text)).setText(R.string.search_traffic_control);
        mTrafficEvent2CheckImg = (ImageView) mTrafficEventMenuItem1Vw2.findViewById(R.id.check);
        ((ImageView) mTrafficEventMenuItem1Vw2.findViewById(R.id.icon)).setImageResource(R.drawable.road_block);

        ((TextView) mTrafficEventMenuItem1Vw3.findViewById(R.id.text)).setText(R.string.search_traffic_anecdote);
        mTrafficEvent3CheckImg = (ImageView) mTrafficEventMenuItem1Vw3.findViewById(R.id.check);
        ((ImageView) mTrafficEventMenuItem1Vw3.findViewById(R.id.icon)).setImageResource(R.drawable.car_accident);

        ((TextView) mTrafficEventMenuItem1Vw4.findViewById(R.id.text)).setText(R.string.search_traffic_construction);
        mTrafficEvent4CheckImg = (ImageView) mTrafficEventMenuItem1Vw4.findViewById(R.id.check);
        ((ImageView) mTrafficEventMenuItem1Vw4.findViewById(R.id.icon)).setImageResource(R.drawable.helmet);

        ((TextView) mTrafficEventMenuItem1Vw5.findViewById(R.id.text)).setText(R.string.search_traffic_fault);
        mTrafficEvent5CheckImg = (ImageView) mTrafficEventMenuItem1Vw5.findViewById(R.id.check);
        ((ImageView) mTrafficEventMenuItem1Vw5.findViewById(R.id.icon)).setImageResource(R.drawable.lighterror);

        ((TextView) mTrafficEventMenuItem1Vw6.findViewById(R.id.text)).setText(R.string.search_traffic_obstacle);
        mTrafficEvent6CheckImg = (ImageView) mTrafficEventMenuItem1Vw6.findViewById(R.id.check);
        ((ImageView) mTrafficEventMenuItem1Vw6.findViewById(R.id.icon)).setImageResource(R.drawable.traffic_control);

        // Runs after the six check images are assigned above; otherwise the setVisibility calls
        // would find null fields.
        initAllTrafficEvent();

        ((ImageView) mTEBSTitleVw.findViewById(R.id.img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only slides the sheet down when it is open, so tapping close twice does not
                // replay the animation.
                if (isTrafficDetailVwOpen) {
                    animateView(mTrafficEventDetailVw, mTrafficEventDetailVw, 0);
                    isTrafficDetailVwOpen = false;
                }
            }
        });
    }

    /**
     * Animates to mLastLocation. Before any fix this is the placeholder set in the
     * LocationListener constructor, whose latitude and longitude are both 0.
     */
    @OnClick(R.id.transit_login)
    public void OnBackCurrentClick() {
        //回到定位座標
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new
                LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()), zoomLevel);
        // The CameraUpdate is built first, but it is only applied once the map exists.
        if (mMap != null) {
            mMap.animateCamera(cu);
        }
    }

    /**
     * Toggles one filter flag and its check mark. The map is not redrawn until the menu is closed.
     */
    @OnClick({R.id.traffic_event_menu_item1, R.id.traffic_event_menu_item2, R.id.traffic_event_menu_item3
            , R.id.traffic_event_menu_item4, R.id.traffic_event_menu_item5, R.id.traffic_event_menu_item6})
    void OnTrafficMenuClick(View v) {
        switch (v.getId()) {
            case R.id.traffic_event_menu_item1:
                // The assignment flips the flag and tests its new value. For example, true becomes
                // false, so the condition is true and the check mark is hidden.
                if (!(isSelected[0] = !isSelected[0])) {
                    mTrafficEvent1CheckImg.setVisibility(View.GONE);
                } else {
                    mTrafficEvent1CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent1CheckImg.setImageResource(R.drawable.app_check);
                }
                break;
            case R.id.traffic_event_menu_item2:
                if (!(isSelected[1] = !isSelected[1])) {
                    mTrafficEvent2CheckImg.setVisibility(View.GONE);
                } else {
                    mTrafficEvent2CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent2CheckImg.setImageResource(R.drawable.app_check);
                }
                break;
            case R.id.traffic_event_menu_item3:
                if (!(isSelected[2] = !isSelected[2])) {
                    mTrafficEvent3CheckImg.setVisibility(View.GONE);
                } else {
                    mTrafficEvent3CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent3CheckImg.setImageResource(R.drawable.app_check);
                }
                break;
            case R.id.traffic_event_menu_item4:
                if (!(isSelected[3] = !isSelected[3])) {
                    mTrafficEvent4CheckImg.setVisibility(View.GONE);
                } else {
                    mTrafficEvent4CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent4CheckImg.setImageResource(R.drawable.app_check);
                }
                break;
            case R.id.traffic_event_menu_item5:
                if (!(isSelected[4] = !isSelected[4])) {
                    mTrafficEvent5CheckImg.setVisibility(View.GONE);
                } else {
                    mTrafficEvent5CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent5CheckImg.setImageResource(R.drawable.app_check);
                }
                break;
            case R.id.traffic_event_menu_item6:
                if (!(isSelected[5] = !isSelected[5])) {
                    mTrafficEvent6CheckImg.setVisibility(View.GONE);
                } else {
                    mTrafficEvent6CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent6CheckImg.setImageResource(R.drawable.app_check);
                }
                break;
        }
    }

    /**
     * Configures the map once it exists: map layers and gestures, listeners, the info window
     * adapter and the starting camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // Marker drawing and clearing go through this helper. mHandler relies on it, so no draw
        // message can be handled before this point.
        mMapDrawHelper = new MapDrawerHelper(getContext(), googleMap);

        // Turns off the built-in traffic, indoor and 3D building layers.
        mMap.setTrafficEnabled(false);
        mMap.setIndoorEnabled(false);
        mMap.setBuildingsEnabled(false);

        //設定GGmap 定位點
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The my-location dot is enabled only with fine location permission granted; coarse
            // alone leaves it off.
            mMap.setMyLocationEnabled(false);
        } else {
            mMap.setMyLocationEnabled(true);
        }
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // The built-in my-location button is off; the transit_login button and OnBackCurrentClick
        // do that job.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);

        // Adapter built with argument 2 for the info windows; the filter menu's close button
        // replaces it later.
        CustomInfoWindowAdapter adapter = new CustomInfoWindowAdapter(getActivity(), 2);
        mMap.setInfoWindowAdapter(adapter);
        mMap.setOnInfoWindowClickListener(this);

        //設定marker click事件及鏡頭停止移動事件
        mMap.setOnMarkerClickListener(this);
        // Reveals the search button once the camera settles more than LOCATION_INTERVAL (100)
        // metres from mLastLocation, but only when isMoveToLocation is set.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Stored so the next category fetch and the distance check use where the user is
                // looking now.
                mNowCameraCenter = mMap.getCameraPosition().target;
                // For example, after the first idle isMoveToLocation is still false, so the else
                // branch only sets it to true. A later idle 150 m away then shows the button.
                if (distanceBetweenTowPoint() > LOCATION_INTERVAL && isMoveToLocation)
                    mSearchNearByIcon.setVisibility(View.VISIBLE);
                else
                    isMoveToLocation = true;
            }
        });

        //鏡頭移動到台北市政府
        LatLng location = new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat), Double.parseDouble(BusFakeData.TaipeiCityGovLng));
        // moveCamera jumps to the starting point with no animation. The first location fix can
        // then animate away from it.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(location, zoomLevel);
        mMap.moveCamera(cu);

        // The search button starts hidden, whatever the layout says.
        mSearchNearByIcon.setVisibility(View.GONE);
    }

    /**
     * Never null once the fragment is constructed, because each LocationListener constructor
     * assigns it. Real fixes are copied into this same object.
     */
    private Location mLastLocation;

    /**
     * Created without an explicit Looper, so messages run on the looper of the thread that built
     * the fragment. Each case dismisses the dialog, then removes markers through the helper and
     * mMap.clear() before drawing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cases read the shared list and stream fields when the message is handled, not
            // when it is posted.
            switch (msg.what) {
                case DRAW_HIGHWAY_SPEED:
                    mAlertDia.dismiss();
                    mMapDrawHelper.clearAllMarker();
                    // Also removes any KML layer on the map, so switching from road speed to
                    // markers leaves no old lines behind.
                    mMap.clear();
                    drawKML(0);
                    break;
                case DRAW_URBAN_ROAD_SPEED:
                    mAlertDia.dismiss();
                    mMapDrawHelper.clearAllMarker();
                    mMap.clear();
                    drawKML(1);
                    break;
                case DRAW_CCTV_INFO:
                    mAlertDia.dismiss();

                    mMapDrawHelper.clearAllMarker();
                    mMap.clear();
                    // Coordinates come as strings and are parsed here. The camera name becomes the
                    // marker title that the CCTV click handlers later match on.
                    for (CCTV cctv : mCCTVList) {
                        mMapDrawHelper.drawMarker(Double.parseDouble(cctv.getLat()), Double.parseDouble(cctv.getLng()),
                                MapDrawerHelper.MARKER_TYPE_CCTV, cctv.getCctvName(), null, null);
                    }
                    break;
                case DRAW_CMS_INFO:
                    mAlertDia.dismiss();
                    mMapDrawHelper.clearAllMarker();
                    mMap.clear();
                    for (CMS cms : mCMSList) {
                        mMapDrawHelper.drawMarker(Double.parseDouble(cms.getLat()), Double.parseDouble(cms.getLng()),
                                MapDrawerHelper.MARKER_TYPE_CMS, null, null, null);
                    }
                    break;
                case DRAW_TRAFFIC_INFO:
                    mAlertDia.dismiss();
                    mMapDrawHelper.clearAllMarker();
                    mMap.clear();
                    drawUserSelectedMarker();
                    break;
            }
        }
    };

    /**
     * Adapter callback that flips the flag at position p, which must be 0 to 5 for the six-slot
     * array.
     */
    @Override
    public void OnItemClick(int p) {
        if (!isSelected[p])
            isSelected[p] = true;
        else
            isSelected[p] = false;
    }

    /**
     * Each of the three detail methods checks mSelectedCategory on its own, so only one of them
     * acts on a given tap.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        LogUtil.e("onMarkerClick:", "" + mSelectedCategory);
        // Keeps the camera idle that follows this tap from revealing the search button.
        isMoveToLocation = false;
        showCCTVCDetail(marker);
        showCMSDetail(marker);
        showTrafficEvenDetail(marker);
        // Returning true consumes the tap, so the map's default behaviour is suppressed and the
        // detail methods decide whether an info window shows.
        return true;
    }

    /**
     * Only acts for the CCTV category; taps on other info windows are ignored.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        LogUtil.e("onInfoWindowClick:", "" + mSelectedCategory);

        if (mSelectedCategory == 2) {

            Intent intent = new Intent(getActivity(), CCTVListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CCTVList", (Serializable) mCCTVList);
            // Matches by title and exact coordinates. If several cameras match, the last one's
            // values are kept; if none match, the bundle carries only the list.
            for (CCTV cctv : mCCTVList) {
                if (marker.getTitle().equals(cctv.getCctvName())
                        && marker.getPosition().latitude == Double.parseDouble(cctv.getLat())
                        && marker.getPosition().longitude == Double.parseDouble(cctv.getLng())) {
                    bundle.putString("url", cctv.getVideoStreamURL());
                    bundle.putString("title", cctv.getCctvName());
                    bundle.putString("imgUrl", cctv.getVideoPreviewImgUrl());
                    bundle.putString("roadType", cctv.getRoadType());
                    bundle.putString("cctvId", cctv.getCctvId());
                }
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Opens the category menu with its dimmed background, if both views are bound.
     */
    @OnClick(R.id.map_search_more_info)
    public void OnMoreInfoClick() {
        if (mOtherTrafficTransparentView != null && mMapSearchMoreInfoVw != null)
            animateView(mOtherTrafficTransparentView, mMapSearchMoreInfoVw, 1);
    }

    /**
     * Opens the filter menu and closes the detail sheet, so the two never show at once.
     */
    @OnClick(R.id.traffic_issue_btn)
    public void OnTrafficIssueBtnClick() {
        animateView(mIssueMenuBackground, TEVw, 1);
        if (isTrafficDetailVwOpen) {
            animateView(mTrafficEventDetailVw, mTrafficEventDetailVw, 0);
            isTrafficDetailVwOpen = false;
        }
    }

    /**
     * Opens the CMS list screen with the current list passed as a Serializable extra.
     */
    @OnClick(R.id.cms_list_btn)
    public void OnCMSListClick() {
        // With no list loaded, or an empty one, the tap only writes a log line.
        if (mCMSList != null && mCMSList.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("CMSList", (Serializable) mCMSList);
            Intent intent = new Intent(getActivity(), CMSListActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            LogUtil.e("mapdev", "無法取得CMS列表");
        }
    }

    /**
     * Selecting a category sets mSelectedCategory, updates which floating buttons show, closes the
     * menu background and starts that category's fetch with the dialog showing.
     */
    @OnClick({R.id.highway_speed_view, R.id.city_speed_view, R.id.video_view, R.id.info_cms_view, R.id.traffic_info_view})
    public void OnItemClick(View v) {
        switch (v.getId()) {
            case R.id.highway_speed_view:
                mSelectedCategory = 0;
                mTrafficIssueBtn.setVisibility(View.GONE);
                mSearchNearByIcon.setVisibility(View.GONE);
                mCMSListBtn.setVisibility(View.GONE);
                mRoadSpeedHintBtn.setVisibility(View.VISIBLE);
                mOtherTrafficTransparentView.setVisibility(View.GONE);
                // Dismissed by the matching case in mHandler, or by the request's failure path.
                mAlertDia.show();
                getRoadKML(mSelectedCategory);
                break;
            case R.id.city_speed_view:
                mSelectedCategory = 1;
                mTrafficIssueBtn.setVisibility(View.GONE);
                mSearchNearByIcon.setVisibility(View.GONE);
                mCMSListBtn.setVisibility(View.GONE);
                mRoadSpeedHintBtn.setVisibility(View.VISIBLE);
                mOtherTrafficTransparentView.setVisibility(View.GONE);
                mAlertDia.show();
                getRoadKML(mSelectedCategory);
                break;
            // The CCTV, CMS and event categories leave the search button's visibility as it is,
            // unlike the two road speed categories above.
            case R.id.video_view:
                mSelectedCategory = 2;
                mTrafficIssueBtn.setVisibility(View.GONE);
                mCMSListBtn.setVisibility(View.GONE);
                mRoadSpeedHintBtn.setVisibility(View.GONE);
                mOtherTrafficTransparentView.setVisibility(View.GONE);
                mAlertDia.show();
                getCCTVList(false);
                break;
            case R.id.info_cms_view:
                mSelectedCategory = 3;
                mTrafficIssueBtn.setVisibility(View.GONE);
                mCMSListBtn.setVisibility(View.VISIBLE);
                mRoadSpeedHintBtn.setVisibility(View.GONE);
                mOtherTrafficTransparentView.setVisibility(View.GONE);
                mAlertDia.show();
                getCMSInfo(false);
                break;
            case R.id.traffic_info_view:
                mSelectedCategory = 4;
                mTrafficIssueBtn.setVisibility(View.VISIBLE);
                mCMSListBtn.setVisibility(View.GONE);
                mRoadSpeedHintBtn.setVisibility(View.GONE);
                mOtherTrafficTransparentView.setVisibility(View.GONE);
                mAlertDia.show();
                getTrafficEvent(false);
                break;
        }
    }

    /**
     * Binding an empty click handler makes the legend view clickable, so taps on it are consumed
     * and do not reach the views behind it.
     */
    @OnClick({R.id.speed_hint_view})
    void OnTrafficEventViewClick() {

    }

    /**
     * Opens the road speed colour legend.
     */
    @OnClick(R.id.road_speed_hint_btn)
    void OnSpeedHintClick() {
        animateView(mSpeedHintBackground, mSpeedHintVw, 1);
    }

    /**
     * Re-fetches the current category for wherever the camera is now looking.
     */
    @OnClick(R.id.transit_search_current_area)
    void OnSearchNearByClick() {
        LogUtil.e("mapdev", "OnSearchNearByClick");
        mSearchNearByIcon.setVisibility(View.GONE);
        // Read again here so the fetch uses the exact current target even if no camera idle has
        // fired since the last move.
        mNowCameraCenter = mMap.getCameraPosition().target;
        drawUserSelectDataByCameraLocation();
    }

    /**
     * Empty handler that only makes the dimmed background clickable, so taps on it are consumed.
     */
    @OnClick(R.id.traffic_issue_black_transparent)
    public void OnIssueMenuBackgroundClick() {
    }

    /**
     * Registers both listeners with minimum time LOCATION_INTERVAL ms and minimum distance
     * LOCATION_DISTANCE m.
     */
    private void initializeLocationManager() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        }

        // Returns without requesting updates only when neither fine nor coarse permission is
        // granted. mLastLocation then stays at the placeholder.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Each request is wrapped on its own, so a missing network provider does not stop the GPS
        // request below.
        try {
            //先取得網路的定位資訊
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[1]);
        } catch (Exception ex) {
            LogUtil.i("myTag", "network provider does not exist, " + ex.getMessage());
        }
        try {
            //再取得GPS的定位資訊
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    LOCATION_INTERVAL, LOCATION_DISTANCE, mLocationListeners[0]);
        } catch (Exception ex) {
            LogUtil.i("myTag", "gps provider does not exist " + ex.getMessage());
        }
    }

    /**
     * Index 0 listens to GPS and index 1 to the network, and both write the same mLastLocation.
     * Whichever reports last wins. Constructing them here also gives mLastLocation its first
     * value.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener(LocationManager.GPS_PROVIDER),
            new LocationListener(LocationManager.NETWORK_PROVIDER)
    };

    /**
     * Named like the platform interface it implements; inside this class the simple name refers to
     * this inner class.
     */
    private class LocationListener implements android.location.LocationListener {

        /**
         * Each construction replaces mLastLocation with an empty Location for its provider, so
         * after both it holds the network-provider placeholder at 0, 0.
         */
        public LocationListener(String provider) {
            LogUtil.i("myTag", "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            LogUtil.i("myTag", "onLocationChanged: " + location);
            if (location == null)
                return;

            // set copies the fix into the existing object, so code holding mLastLocation sees the
            // update.
            if (mLastLocation != null) {
                mLastLocation.set(location);
            }

            // With no map yet, isFirstOpen stays true, so the first fix after onMapReady still
            // recentres the camera.
            if (mMap == null)
                return;

            //第一次取得定位時將鏡頭移到目前位置
            if (isFirstOpen) {
                // Animates once to the first fix and then clears isFirstOpen. Later fixes only
                // update mLastLocation.
                CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new
                        LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()), zoomLevel);
                mMap.animateCamera(cu);
                isFirstOpen = false;
            }
        }

        @Override
        public void onProviderDisabled(String provider)  // GPS/network 被關閉
        {
            LogUtil.i("myTag", "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) // GPS/network 被開啟
        {
            LogUtil.i("myTag", "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) //gps/network provider状态变化
        {
            LogUtil.i("myTag", "onStatusChanged: " + provider);
        }
    }

    /**
     * Requests the KML for road speed type 0 (highway) or any other value (urban). The text is
     * stored in the matching stream field, and a draw message is posted.
     */
    void getRoadKML(int type) {
        HashMap<String, String> requestData = new HashMap<>();
        // The request carries only the type and no coordinates, so fetching again for a new camera
        // position asks for the same layer.
        requestData.put("type", String.valueOf(type));
        ApiRequest.connectionApi(getActivity(), ApiList.GET_ROAD_SPEED_KML, requestData,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int i, String s) {
                        try {
                            Log.d(TAG, "requestResult = " + s);
                            Message message = new Message();
                            if (type == 0) {
                                // Wraps the response text as UTF-8 bytes, the form KmlLayer reads
                                // from.
                                mHighWayMLIS = new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
                                message.what = DRAW_HIGHWAY_SPEED;
                            } else {
                                mUrbanLoadMLIS = new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
                                message.what = DRAW_URBAN_ROAD_SPEED;
                            }
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            Log.e(TAG, "KML取得錯誤", e);
                            if (mAlertDia != null) {
                                mAlertDia.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onConnectionError(int i, String s) {
                        Log.d(TAG, "error status = " + i);
                        Log.d(TAG, "error requestResult = " + s);

                        // In debug mode a connection error falls back to built-in sample KML and
                        // draws it like a real response.
                        if (BusFakeData.isDebugData) {
                            String data = "";
                            if (type == 0) {
                                data = BusFakeData.FakeHighWayKML;
                                mHighWayMLIS = new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));
                            } else {
                                data = BusFakeData.FakeUrbanKML;
                                mUrbanLoadMLIS = new ByteArrayInputStream(data.getBytes(StandardCharsets.UTF_8));
                            }
                            Message message = new Message();
                            if (type == 0) {
                                message.what = DRAW_HIGHWAY_SPEED;
                            } else {
                                message.what = DRAW_URBAN_ROAD_SPEED;
                            }
                            mHandler.sendMessage(message);
                        }

                        // Dismissed here on every error, even after the debug data has been posted
                        // for drawing.
                        if (mAlertDia != null) {
                            mAlertDia.dismiss();
                        }
                    }
                },
                ApiRequest.HttpConnectType.HTTP_POST, null);

    }

    /**
     * Requests cameras within a 1000 radius of a point. isValue true forces the device location;
     * false prefers the camera centre.
     */
    void getCCTVList(boolean isValue) {
        HashMap<String, String> requestData = new HashMap<>();
        String distance = "1000";
        requestData.put("distance", distance);
        if (isValue) {
            requestData.put("lng", String.valueOf(mLastLocation.getLongitude()));
            requestData.put("lat", String.valueOf(mLastLocation.getLatitude()));
        } else {
            // Before the first camera idle mNowCameraCenter is null, so the device location, or
            // its 0, 0 placeholder, is sent instead.
            if (mNowCameraCenter != null) {
                requestData.put("lng", String.valueOf(mNowCameraCenter.longitude));
                requestData.put("lat", String.valueOf(mNowCameraCenter.latitude));
            } else {
                requestData.put("lng", String.valueOf(mLastLocation.getLongitude()));
                requestData.put("lat", String.valueOf(mLastLocation.getLatitude()));
            }
        }
        requestData.put("language", "ZH");
        ApiRequest.connectionApi(getActivity(), ApiList.GET_REAL_TIME_VIDEO, requestData,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int i, String s) {
                        try {
                            Log.d(TAG, "requestResult = " + s);
                            // Any parse exception is caught below and only dismisses the dialog,
                            // so the previous list stays in mCCTVList.
                            parserCCTV(s);
                        } catch (Exception e) {
                            Log.e(TAG, "CCTV列表取得錯誤", e);
                            if (mAlertDia != null) {
                                mAlertDia.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onConnectionError(int i, String s) {
                        Log.d(TAG, "error status = " + i);
                        Log.d(TAG, "error requestResult = " + s);
                        // In debug mode a connection error parses the built-in sample instead,
                        // which posts a draw message if the list is non-empty.
                        if (BusFakeData.isDebugData) {
                            String FakeCCTV = BusFakeData.FakeCCTV;
                            parserCCTV(FakeCCTV);
                        }
                        if (mAlertDia != null) {
                            mAlertDia.dismiss();
                        }
                    }
                },
                ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Same point selection as getCCTVList, but with a 5000 radius, and it asks for all six event
     * kinds.
     */
    void getTrafficEvent(boolean isValue) {
        HashMap<String, String> requestData = new HashMap<>();
        String distance = "5000";
        requestData.put("distance", distance);
        if (isValue) {
            requestData.put("lng", String.valueOf(mLastLocation.getLongitude()));
            requestData.put("lat", String.valueOf(mLastLocation.getLatitude()));
        } else {
            if (mNowCameraCenter != null) {
                requestData.put("lng", String.valueOf(mNowCameraCenter.longitude));
                requestData.put("lat", String.valueOf(mNowCameraCenter.latitude));
            } else {
                requestData.put("lng", String.valueOf(mLastLocation.getLongitude()));
                requestData.put("lat", String.valueOf(mLastLocation.getLatitude()));
            }
        }
        requestData.put("language", "ZH");
        // Every kind is always requested as "1". The isSelected filter is applied only when
        // drawing, so toggling a filter needs no new request.
        requestData.put("trafficEvent", "1");
        requestData.put("trafficControl", "1");
        requestData.put("accidentIntersection", "1");
        requestData.put("construction", "1");
        requestData.put("signFault", "1");
        requestData.put("trafficBarrier", "1");
        ApiRequest.connectionApi(getActivity(), ApiList.GET_TRAFFIC_EVENT, requestData,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int i, String s) {
                        try {
                            LogUtil.d(TAG, "requestResult = " + s);
                            parserTrafficEvent(s);
                        } catch (Exception e) {
                            LogUtil.e(TAG, "路況事件清單取得錯誤", e);
                            if (mAlertDia != null) {
                                mAlertDia.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onConnectionError(int i, String s) {
                        LogUtil.d(TAG, "error status = " + i);
                        LogUtil.d(TAG, "error requestResult = " + s);
                        // Unlike the CCTV and CMS fallbacks, parse errors on the debug data are
                        // caught and logged here.
                        try {
                            if (BusFakeData.isDebugData) {
                                String FakeTrafficEvent = BusFakeData.FakeTrafficEvent;
                                parserTrafficEvent(FakeTrafficEvent);
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, "error :" + e.toString());
                        }
                        if (mAlertDia != null) {
                            mAlertDia.dismiss();
                        }
                    }
                },
                ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Same request shape as getCCTVList with a 1000 radius, for CMS signs. The parsed list also
     * feeds OnCMSListClick.
     */
    void getCMSInfo(boolean isValue) {
        HashMap<String, String> requestData = new HashMap<>();
        String distance = "1000";
        requestData.put("distance", distance);
        if (isValue) {
            requestData.put("lng", String.valueOf(mLastLocation.getLongitude()));
            requestData.put("lat", String.valueOf(mLastLocation.getLatitude()));
        } else {
            if (mNowCameraCenter != null) {
                requestData.put("lng", String.valueOf(mNowCameraCenter.longitude));
                requestData.put("lat", String.valueOf(mNowCameraCenter.latitude));
            } else {
                requestData.put("lng", String.valueOf(mLastLocation.getLongitude()));
                requestData.put("lat", String.valueOf(mLastLocation.getLatitude()));
            }
        }
        requestData.put("language", "ZH");
        ApiRequest.connectionApi(getActivity(), ApiList.GET_CMS_LIST, requestData,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int i, String s) {
                        try {
                            Log.d(TAG, "requestResult = " + s);
                            // Success posts DRAW_CMS_INFO through parserCMS. A parse exception
                            // only dismisses the dialog.
                            parserCMS(s);
                        } catch (Exception e) {
                            Log.e(TAG, "路況清單取得錯誤", e);
                            mAlertDia.dismiss();
                        }
                    }

                    @Override
                    public void onConnectionError(int i, String s) {
                        Log.d(TAG, "error status = " + i);
                        Log.d(TAG, "error requestResult = " + s);
                        if (BusFakeData.isDebugData) {
                            String FakeCMS = BusFakeData.FakeCMS;
                            parserCMS(FakeCMS);
                        }
                        if (mAlertDia != null) {
                            mAlertDia.dismiss();
                        }
                    }
                },
                ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Draws the stored lists whose isSelected flag is true, in index order 0 to 5. For example,
     * flags true,false,true,false,false,false draw only events and accidents.
     */
    void drawUserSelectedMarker() {
        for (int i = 0; i < isSelected.length; i++) {
            LogUtil.e("mapdev", "isSelected: " + isSelected[i]);
            if (isSelected[i]) {
                if (i == 0) {
                    drawTrafficEventMarker();
                } else if (i == 1) {
                    drawTrafficControlMarker();
                } else if (i == 2) {
                    drawAccidentIntersectionMarker();
                } else if (i == 3) {
                    drawConstructionMarker();
                } else if (i == 4) {
                    drawSignFaultMarker();
                } else if (i == 5) {
                    drawTrafficBarrierMarker();
                }
            }
        }
    }

    /**
     * Each event marker gets title mSwitchTitle index 0 and carries its bean, which
     * showTrafficEvenDetail reads back from the marker tag.
     */
    void drawTrafficEventMarker() {
        LogUtil.e("mapdev", "drawTrafficEventMarker!!! size:" + mTrafficEvents.size());
        for (TrafficEvent.TrafficEventsBean trafficEvent : mTrafficEvents) {
            // Coordinates arrive as strings; Double.parseDouble throws on a malformed value.
            mMapDrawHelper.drawMarker(Double.parseDouble(trafficEvent.getLat()), Double.parseDouble(trafficEvent.getLng()),
                    MapDrawerHelper.MARKER_TYPE_TRAFFIC_EVENT, mSwitchTitle.get(0), null, trafficEvent);
        }
    }

    /**
     * Traffic control markers use title index 1 and carry their bean like the event markers.
     */
    void drawTrafficControlMarker() {
        LogUtil.e("mapdev", "drawTrafficControlMarker!!!" + mTrafficControls.size());
        for (TrafficEvent.TrafficControlsBean trafficControl : mTrafficControls) {
            mMapDrawHelper.drawMarker(Double.parseDouble(trafficControl.getLat()), Double.parseDouble(trafficControl.getLng()),
                    MapDrawerHelper.MARKER_TYPE_TRAFFIC_CONTROL, mSwitchTitle.get(1), null, trafficControl);
        }
    }

    /**
     * Accident intersection markers use title index 2.
     */
    void drawAccidentIntersectionMarker() {
        LogUtil.e("mapdev", "drawAccidentIntersectionMarker!!!" + mAccidentIntersections.size());
        for (TrafficEvent.AccidentIntersectionsBean accidentIntersections : mAccidentIntersections) {
            mMapDrawHelper.drawMarker(Double.parseDouble(accidentIntersections.getLat()), Double.parseDouble(accidentIntersections.getLng()),
                    MapDrawerHelper.MARKER_TYPE_ACCIDENT_INTERSECTION, mSwitchTitle.get(2), null, accidentIntersections);
        }
    }

    /**
     * Construction markers use title index 3.
     */
    void drawConstructionMarker() {
        LogUtil.e("mapdev", "drawConstructionMarker!!!" + mConstructions.size());
        for (TrafficEvent.ConstructionsBean construction : mConstructions) {
            mMapDrawHelper.drawMarker(Double.parseDouble(construction.getLat()), Double.parseDouble(construction.getLng()),
                    MapDrawerHelper.MARKER_TYPE_CONSTRUCTION, mSwitchTitle.get(3), null, construction);
        }
    }

    /**
     * Sign fault markers use title index 4.
     */
    void drawSignFaultMarker() {
        LogUtil.e("mapdev", "drawSignFaultMarker!!!" + mSignFaults.size());
        for (TrafficEvent.SignFaultsBean signFault : mSignFaults) {
            mMapDrawHelper.drawMarker(Double.parseDouble(signFault.getLat()), Double.parseDouble(signFault.getLng()),
                    MapDrawerHelper.MARKER_TYPE_SIGN_FAULT, mSwitchTitle.get(4), null, signFault);
        }
    }

    /**
     * Traffic barrier markers use title index 5.
     */
    void drawTrafficBarrierMarker() {
        LogUtil.e("mapdev", "drawTrafficBarrierMarker!!!" + mTrafficBarriers.size());
        for (TrafficEvent.TrafficBarriersBean trafficBarrier : mTrafficBarriers) {
            mMapDrawHelper.drawMarker(Double.parseDouble(trafficBarrier.getLat()), Double.parseDouble(trafficBarrier.getLng()),
                    MapDrawerHelper.MARKER_TYPE_TRAFFIC_BARRIER, mSwitchTitle.get(5), null, trafficBarrier);
        }
    }

    /**
     * 因為已從http取得到新的KML檔字串, 所以重新建置一個kmlLayer來顯示之
     */
    void drawKML(int type) {
        // Builds the layer for type 0 from mHighWayMLIS and for any other type from
        // mUrbanLoadMLIS, then adds it to the map that mHandler has just cleared. Parse and read
        // errors are only printed.
        try {
            if (type == 0) {
                // KmlLayer reads the stream given here, which is why a new stream is stored for
                // every response.
                mHighWayKMlLayer = new KmlLayer(mMap, mHighWayMLIS, getActivity().getApplicationContext());
                mHighWayKMlLayer.addLayerToMap();
            } else {
                mUrbanLoadKMlLayer = new KmlLayer(mMap, mUrbanLoadMLIS, getActivity().getApplicationContext());
                mUrbanLoadKMlLayer.addLayerToMap();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the JSON response into mCCTVList and posts DRAW_CCTV_INFO only when at least one
     * camera came back. An empty list just dismisses the dialog and leaves the map as it was.
     */
    void parserCCTV(String ccvtList) {
        // Rejects both a null string and the literal text "null" as a body.
        if (ccvtList != null && !ccvtList.equals("null")) {
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(ccvtList).getAsJsonObject();
            // Cameras are read from the "locations" array of the top-level object.
            JsonArray locations = json.getAsJsonArray("locations");
            Gson gson = new Gson();
            mCCTVList = gson.fromJson(locations, new TypeToken<List<CCTV>>() {
            }.getType());
            if (!mCCTVList.isEmpty()) {
                Log.d("mapdev", "mCCTVList.size() = " + mCCTVList.size());
                Message message = new Message();
                message.what = DRAW_CCTV_INFO;
                mHandler.sendMessage(message);
            } else {
                mAlertDia.dismiss();
            }
        } else {
            mAlertDia.dismiss();
            Log.e("mapdev", "取得CCTV列表錯誤 : 列表為空");
        }
    }

    /**
     * Same steps as parserCCTV for CMS signs, also reading the "locations" array.
     */
    void parserCMS(String cmsList) {
        if (cmsList != null && !cmsList.equals("null")) {
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(cmsList).getAsJsonObject();
            JsonArray locations = json.getAsJsonArray("locations");
            Gson gson = new Gson();
            mCMSList = gson.fromJson(locations, new TypeToken<List<CMS>>() {
            }.getType());
            if (!mCMSList.isEmpty()) {
                Log.d("mapdev", "mCMSList.size() = " + mCMSList.size());
                Message message = new Message();
                message.what = DRAW_CMS_INFO;
                mHandler.sendMessage(message);
            } else {
                mAlertDia.dismiss();
            }
        } else {
            mAlertDia.dismiss();
            LogUtil.e("mapdev", "取得CMS列表錯誤 : 列表為空");
        }
    }

    /**
     * Parses all six event arrays into their lists and then posts DRAW_TRAFFIC_INFO. Empty arrays
     * still redraw, which just clears the map.
     */
    void parserTrafficEvent(String trafficEvents) {
        if (trafficEvents != null && !trafficEvents.equals("null")) {
            JsonParser parser = new JsonParser();
            JsonObject json = parser.parse(trafficEvents).getAsJsonObject();
            // Each of the six keys must be present and hold an array; otherwise an exception ends
            // parsing before the draw message is sent.
            JsonArray trafficEventJsonArray = json.get("trafficEvents").getAsJsonArray();
            Gson gson = new Gson();
            mTrafficEvents = gson.fromJson(trafficEventJsonArray, new TypeToken<List<TrafficEvent.TrafficEventsBean>>() {
            }.getType());
            JsonArray trafficControlsJsonArray = json.get("trafficControls").getAsJsonArray();
            mTrafficControls = gson.fromJson(trafficControlsJsonArray, new TypeToken<List<TrafficEvent.TrafficControlsBean>>() {
            }.getType());
            JsonArray accidentIntersectionsJsonArray = json.get("accidentIntersections").getAsJsonArray();
            mAccidentIntersections = gson.fromJson(accidentIntersectionsJsonArray, new TypeToken<List<TrafficEvent.AccidentIntersectionsBean>>() {
            }.getType());
            JsonArray constructionsJsonArray = json.get("constructions").getAsJsonArray();
            mConstructions = gson.fromJson(constructionsJsonArray, new TypeToken<List<TrafficEvent.ConstructionsBean>>() {
            }.getType());
            JsonArray signFaultsJsonArray = json.get("signFaults").getAsJsonArray();
            mSignFaults = gson.fromJson(signFaultsJsonArray, new TypeToken<List<TrafficEvent.SignFaultsBean>>() {
            }.getType());
            JsonArray trafficBarriersJsonArray = json.get("trafficBarriers").getAsJsonArray();
            mTrafficBarriers = gson.fromJson(trafficBarriersJsonArray, new TypeToken<List<TrafficEvent.TrafficBarriersBean>>() {
            }.getType());

            // Posted only after all six lists are assigned, so drawUserSelectedMarker never sees a
            // partly filled set.
            Message message = new Message();
            message.what = DRAW_TRAFFIC_INFO;
            mHandler.sendMessage(message);
        } else {
            mAlertDia.dismiss();
            LogUtil.e("mapdev", "取得路況事件列表錯誤 : 列表為空");
        }
    }

    /**
     * Type 0 plays translate_down on fg and hides fg and bg; any other type shows both and plays
     * translate_up. bg may be null when there is no dimmed background.
     */
    private void animateView(View bg, View fg, int type) {
        if (type == 0) {
            // The animation starts before the view is set to GONE.
            fg.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.translate_down));
            fg.setVisibility(View.GONE);
            if (bg != null)
                bg.setVisibility(View.GONE);
        } else {
            // fg is made visible before the animation starts.
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_up);
            fg.setVisibility(View.VISIBLE);
            fg.startAnimation(anim);
            if (bg != null)
                bg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For the CCTV category, shows the tapped marker's info window and opens the camera list
     * screen. The matching camera's stream and preview details are passed along.
     */
    void showCCTVCDetail(Marker marker) {
        if (mSelectedCategory == 2) {
            marker.showInfoWindow();

            Intent intent = new Intent(getActivity(), CCTVListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CCTVList", (Serializable) mCCTVList);
            // Uses the same title-and-coordinate match as onInfoWindowClick; the last match wins.
            for (CCTV cctv : mCCTVList) {
                if (marker.getTitle().equals(cctv.getCctvName())
                        && marker.getPosition().latitude == Double.parseDouble(cctv.getLat())
                        && marker.getPosition().longitude == Double.parseDouble(cctv.getLng())) {
                    bundle.putString("url", cctv.getVideoStreamURL());
                    bundle.putString("title", cctv.getCctvName());
                    bundle.putString("imgUrl", cctv.getVideoPreviewImgUrl());
                    bundle.putString("roadType", cctv.getRoadType());
                    bundle.putString("cctvId", cctv.getCctvId());
                }
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * For the CMS category, hides the info window and shows the matching sign's name and message
     * in the bottom sheet, using only the first text row.
     */
    void showCMSDetail(Marker marker) {
        if (mSelectedCategory == 3) {
            marker.hideInfoWindow();
            for (CMS cms : mCMSList) {
                // Matches on exact coordinate equality, which holds when the marker was placed
                // from the same parsed strings.
                if (marker.getPosition().latitude == Double.parseDouble(cms.getLat())
                        && marker.getPosition().longitude == Double.parseDouble(cms.getLng())) {
                    ((TextView) mTEBSTitleVw.findViewById(R.id.text)).setText(cms.getCmsName());
                    mCt1.setText(cms.getCmsMsg());
                    mCt2.setVisibility(View.GONE);
                    mCt3.setVisibility(View.GONE);
                    mCt4.setVisibility(View.GONE);
                    mCt5.setVisibility(View.GONE);
                    mCt6.setVisibility(View.GONE);
                    // Opened inside the loop, so every sign at exactly those coordinates opens the
                    // sheet again, and the last one's text remains.
                    animateView(null, mTrafficEventDetailVw, 1);
                    isTrafficDetailVwOpen = true;
                }
            }
        }
    }

    /**
     * For the event category, reads the marker title to pick the bean type and label array, fills
     * the sheet rows, then always opens the sheet.
     */
    void showTrafficEvenDetail(Marker marker) {
        if (mSelectedCategory == 4) {
            marker.showInfoWindow();
            LogUtil.e("mapdev", "mSelectedCategory :" + mSelectedCategory);
            // The first category is found with contains while the others use equals on the full
            // title.
            if (marker.getTitle().contains(mSwitchTitle.get(0))) {
                // Casts the marker tag to the bean of the category its title names, so a tag of
                // another type fails with a class cast error.
                TrafficEvent.TrafficEventsBean trafficEvent = (TrafficEvent.TrafficEventsBean) marker.getTag();
                ((TextView) mTEBSTitleVw.findViewById(R.id.text)).setText(mSwitchTitle.get(0));
                mCt1.setText(mBubbleEventArray[0] + trafficEvent.getEventTime());
                mCt2.setVisibility(View.VISIBLE);
                mCt2.setText(mBubbleEventArray[1] + trafficEvent.getEventContent());
                mCt3.setVisibility(View.VISIBLE);
                mCt3.setText(mBubbleEventArray[2] + trafficEvent.getEventLocation());
                mCt4.setVisibility(View.GONE);
                mCt5.setVisibility(View.GONE);
                mCt6.setVisibility(View.GONE);
            }

            // Traffic control uses the general event labels at indices 0 to 2.
            if (marker.getTitle().equals(mSwitchTitle.get(1))) {
                TrafficEvent.TrafficControlsBean trafficControl = (TrafficEvent.TrafficControlsBean) marker.getTag();
                ((TextView) mTEBSTitleVw.findViewById(R.id.text)).setText(mSwitchTitle.get(1));
                mCt1.setText(mBubbleEventArray[0] + trafficControl.getEventTime());
                mCt1.setVisibility(View.VISIBLE);
                mCt2.setText(mBubbleEventArray[1] + trafficControl.getEventContent());
                mCt2.setVisibility(View.VISIBLE);
                mCt3.setText(mBubbleEventArray[2] + trafficControl.getEventLocation());
                mCt4.setVisibility(View.GONE);
                mCt5.setVisibility(View.GONE);
                mCt6.setVisibility(View.GONE);
            }

            if (marker.getTitle().equals(mSwitchTitle.get(2))) {
                TrafficEvent.AccidentIntersectionsBean accidentIntersections = (TrafficEvent.AccidentIntersectionsBean) marker.getTag();
                ((TextView) mTEBSTitleVw.findViewById(R.id.text)).setText(mSwitchTitle.get(2));
                // Accident rows use mBubbleAccidentArray indices 0 to 4; rows 4 and 5 both read
                // getEventTimeRange.
                mCt1.setText(mBubbleAccidentArray[0] + accidentIntersections.getEventCount());
                mCt2.setText(mBubbleAccidentArray[1] + accidentIntersections.getEventType());
                mCt2.setVisibility(View.VISIBLE);
                mCt3.setText(mBubbleAccidentArray[2] + accidentIntersections.getEventLocation());
                mCt3.setVisibility(View.VISIBLE);
                mCt4.setVisibility(View.VISIBLE);
                mCt4.setText(mBubbleAccidentArray[3] + accidentIntersections.getEventTimeRange());
                mCt5.setVisibility(View.VISIBLE);
                mCt5.setText(mBubbleAccidentArray[4] + accidentIntersections.getEventTimeRange());
                mCt6.setVisibility(View.GONE);
            }

            if (marker.getTitle().equals(mSwitchTitle.get(3))) {
                TrafficEvent.ConstructionsBean constructions = (TrafficEvent.ConstructionsBean) marker.getTag();
                ((TextView) mTEBSTitleVw.findViewById(R.id.text)).setText(mSwitchTitle.get(3));
                // Construction fills all six rows, using mBubbleConstructionArray indices 0 to 5.
                mCt1.setText(mBubbleConstructionArray[0] + constructions.getEventLocation());

                mCt2.setVisibility(View.VISIBLE);
                mCt2.setText(mBubbleConstructionArray[1] + constructions.getEventStartDate());
                mCt3.setVisibility(View.VISIBLE);
                mCt3.setText(mBubbleConstructionArray[2] + constructions.getEventEndDate());
                mCt4.setVisibility(View.VISIBLE);
                mCt4.setText(mBubbleConstructionArray[3] + constructions.getEventUnit());
                mCt5.setVisibility(View.VISIBLE);
                mCt5.setText(mBubbleConstructionArray[4] + constructions.getEventTime());
                mCt6.setVisibility(View.VISIBLE);
                mCt6.setText(mBubbleConstructionArray[5] + constructions.getEventNote());
            }

            if (marker.getTitle().equals(mSwitchTitle.get(4))) {
                TrafficEvent.SignFaultsBean signFaults = (TrafficEvent.SignFaultsBean) marker.getTag();
                ((TextView) mTEBSTitleVw.findViewById(R.id.text)).setText(mSwitchTitle.get(4));
                mCt1.setText(mBubbleEventArray[0] + signFaults.getEventTime());
                mCt2.setVisibility(View.VISIBLE);
                mCt2.setText(mBubbleEventArray[1] + signFaults.getEventContent());
                mCt3.setVisibility(View.VISIBLE);
                mCt3.setText(mBubbleEventArray[2] + signFaults.getEventLocation());
                mCt4.setVisibility(View.GONE);
                mCt5.setVisibility(View.GONE);
                mCt6.setVisibility(View.GONE);
            }

            if (marker.getTitle().equals(mSwitchTitle.get(5))) {
                TrafficEvent.TrafficBarriersBean trafficBarriers = (TrafficEvent.TrafficBarriersBean) marker.getTag();
                ((TextView) mTEBSTitleVw.findViewById(R.id.text)).setText(mSwitchTitle.get(5));
                mCt1.setText(mBubbleEventArray[0] + trafficBarriers.getEventTime());
                mCt2.setText(mBubbleEventArray[1] + trafficBarriers.getEventContent());
                mCt3.setText(mBubbleEventArray[2] + trafficBarriers.getEventLocation());
                mCt4.setVisibility(View.GONE);
                mCt5.setVisibility(View.GONE);
                mCt6.setVisibility(View.GONE);
            }
            // Reached even when no title matched, so the sheet then opens with whatever the rows
            // held before.
            animateView(null, mTrafficEventDetailVw, 1);
            isTrafficDetailVwOpen = true;
        }
    }

    /**
     * Fetches the current category again. Each fetch reads mNowCameraCenter, which
     * OnSearchNearByClick has just refreshed.
     */
    void drawUserSelectDataByCameraLocation() {
        LogUtil.e("mapdev", "mSelectedCategory :" + mSelectedCategory);
        Message message = new Message();
        if (mSelectedCategory == 0) {
            // The two road speed categories ignore position, as noted in getRoadKML.
            getRoadKML(0);
        } else if (mSelectedCategory == 1) {
            getRoadKML(1);

        } else if (mSelectedCategory == 2) {
            getCCTVList(false);
        } else if (mSelectedCategory == 3) {
            getCMSInfo(false);
        } else if (mSelectedCategory == 4) {
            getTrafficEvent(false);
        }
    }

    /**
     * Shows a check mark on each filter row whose flag is set. Rows whose flag is false keep
     * whatever visibility the layout gives them.
     */
    void initAllTrafficEvent() {

        for (int i = 0; i < isSelected.length; i++) {
            if (isSelected[i]) {
                if (i == 0) {
                    mTrafficEvent1CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent1CheckImg.setImageResource(R.drawable.app_check);
                } else if (i == 1) {
                    mTrafficEvent2CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent2CheckImg.setImageResource(R.drawable.app_check);
                } else if (i == 2) {
                    mTrafficEvent3CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent3CheckImg.setImageResource(R.drawable.app_check);
                } else if (i == 3) {
                    mTrafficEvent4CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent4CheckImg.setImageResource(R.drawable.app_check);
                } else if (i == 4) {
                    mTrafficEvent5CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent5CheckImg.setImageResource(R.drawable.app_check);
                } else if (i == 5) {
                    mTrafficEvent6CheckImg.setVisibility(View.VISIBLE);
                    mTrafficEvent6CheckImg.setImageResource(R.drawable.app_check);
                }
            }
        }
    }

    /**
     * 两点间距离
     */
    private float distanceBetweenTowPoint() {
        // Gives 0 when either camera coordinate is exactly 0. A 0 result never passes the
        // greater-than-100 check in onCameraIdle.
        if (mNowCameraCenter.latitude != 0 && mNowCameraCenter.longitude != 0 && mLastLocation != null) {
            Location cameraLocation = new Location("cameraloc");
            cameraLocation.setLatitude(mNowCameraCenter.latitude);
            cameraLocation.setLongitude(mNowCameraCenter.longitude);
            // Straight-line distance in metres between the device location and the camera centre.
            // For example, 150 m makes onCameraIdle reveal the search button.
            return mLastLocation.distanceTo(cameraLocation);
        }
        // Reached only when a camera coordinate is zero or mLastLocation is null.
        return 0;
    }
}
