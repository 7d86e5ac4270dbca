/*
 * Shows bike-sharing stations, plus optional cycling-route and point layers, on a Google Map
 * inside a fragment with a draggable bottom sheet that lists nearby stations. Startup begins in
 * doOnCreate, which registers a location listener and polls every second until onMapReady has
 * stored the map; it then centers the camera and calls getNearBikeStationInfo. Server responses
 * are parsed into shared list fields and passed to mHandler as message codes, whose handler draws
 * station markers, the downloaded route KML or the other points. The nine toggles in
 * mBikeMapDetailSelected change the map only when drawUserSelectDataByCameraLocation runs, which
 * happens from the search-here button, the retry card or closing the legend panel. While the
 * fragment is visible, a self-restarting 30-second CountDownTimer reloads stations around either
 * the user's position or the last searched point.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.data.kml.KmlLayer;
import com.draranix.base.base.BaseFragment;
import com.draranix.base.util.LocationUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.BikeDetailInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.BikeSearchActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeMapDetailInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData.BusFakeData;
import tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment.MyFavMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.CustomInfoWindowAdapter;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.util.AnimationUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.MapDrawerHelper;
import tms.tw.governmentcase.taipeitranwell.util.NearbyUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

/**
 * Implements OnMapReadyCallback so onViewCreated can request the map asynchronously. Most map work
 * needs mMap and mMapDrawHelper, which onMapReady sets. Code that can run before that either polls
 * (mGetNearbyBikeInfo) or returns while mMap is null (the location listener).
 */
public class SmileBikeFragment extends BaseFragment implements OnMapReadyCallback {
    public static final int BIKE_TYPE_1 = 1;
    public static final int BIKE_TYPE_2 = 2;
    private static final int LOCATION_INTERVAL = 100;
    private static final float LOCATION_DISTANCE = 10;
    /**
     * Message codes for mHandler. A response callback stores its data in a field and sends one of
     * these codes, and handleMessage then calls the matching draw or load method. onPause drops
     * any of these that are still queued.
     */
    private static final int UPDATE_BIKE_DOCK = 0;
    private static final int UPDATE_KML_BIKE_ROAD = 1;
    private static final int UPDATE_BIKE_OTHERS = 2;
    /**
     * Null until onMapReady. The location listener and the startup poll both check it before
     * moving the camera.
     */
    public GoogleMap mMap;
    private SupportMapFragment supportMapFragment;
    private BottomSheetBehavior mBtSBehavior;
    private String[] mMapDetailTitle;
    private String[] mBikeMapDetailTitle;
    private MapDrawerHelper mMapDrawHelper;
    private NearbyUtil mNu;
    private boolean isFirstOpen;
    /**
     * Latest known user position. It is filled by the activity's location listener, by the startup
     * poll, or with the BusFakeData fallback coordinate when nothing else is known. The refresh
     * timer, the back-to-location button, the camera-idle distance check and getBikeOtherData all
     * read it.
     */
    private LatLng mNowLatLng;
    /**
     * Camera target captured on each camera-idle event. It is copied into mLastUserSearchLatLng
     * when the user taps search-here.
     */
    private LatLng mNowCameraCenter;
    /**
     * Center of the last search-here request. While mIsUseUserLocation is true, the 30-second
     * refresh uses it instead of mNowLatLng. It stays null until the first search, and
     * getNearBikeStationInfo returns early on null.
     */
    private LatLng mLastUserSearchLatLng;
    private TextView mOneBikeStationName;
    /**
     * Gate for the search-here button. An idle event that finds this false only sets it to true,
     * so the first idle after a marker tap or after NearbyUtil's visibility callback does not show
     * the button.
     */
    private boolean isMoveToLocation = false;
    /**
     * Zoom used for every camera move in this fragment.
     */
    private final float zoomLevel = 16f;
    /**
     * Stations from the last successful station request, sorted nearest first. Each response
     * replaces the whole list, which drawBikeDock, the bottom-sheet callback and
     * NearBikeStationFragment all share.
     */
    public List<BikeStationByLBS> mBikeStationByLBS = new ArrayList<>();
    private NearBikeStationFragment mNearBikeStationFragment;
    private BikeStationByLBS mOneBikeStationByLBS;
    /**
     * Bike type passed to the search and detail activities and returned by getBikeType. It starts
     * at 2, the value of BIKE_TYPE_2.
     */
    private int pos = 2;
    /**
     * One flag per entry of the BikeMapDetailTitle array, in the same order. Flags 0 to 2 are
     * route KML layers (downloaded, asset kml_2, asset kml_3) and flags 3 to 8 are point
     * categories drawn by drawBikeOtherPoints. onMapDetailClick flips them and
     * drawUserSelectDataByCameraLocation reads them.
     */
    private boolean[] mBikeMapDetailSelected = new boolean[9];
    private boolean[] mMapDetailSelected = new boolean[5];
    /**
     * Body of the route KML response, wrapped as a stream that LoadBikeRoadKML reads into a
     * KmlLayer. A stream can be read through only once, so each redraw fetches a fresh body via
     * getBikeRoadKML.
     */
    private InputStream mBikeRoadKMLIS;
    /**
     * Buckets that dataClassify fills from mBikeMapDetailInfo, one per point type, for
     * drawBikeOtherPoints to draw. They are cleared and refilled on each detail response rather
     * than replaced.
     */
    private List<BikeMapDetailInfo> mBikeDoor = new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeRent = new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeAttraction = new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeHoliday = new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeEmergencyBikeDoor = new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeEmergencyCarDoor = new ArrayList<>();
    /**
     * Raw point list parsed from the last detail-info response; null until one arrives.
     */
    private List<BikeMapDetailInfo> mBikeMapDetailInfo;
    /**
     * Runs the draw step that matches each message code above. The marker listener and the
     * sheet-close listener also post animation runnables here. It uses the no-argument Handler
     * constructor, so it delivers on the Looper of the thread that constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_BIKE_DOCK: {
                    drawBikeDock();
                    break;
                }
                case UPDATE_KML_BIKE_ROAD: {
                    LoadBikeRoadKML();
                    break;
                }
                case UPDATE_BIKE_OTHERS: {
                    drawBikeOtherPoints();
                    break;
                }
            }
        }
    };

    private ObjectAnimator mAnimator;
    private KmlLayer mBikeRoadLayer;
    private KmlLayer mRoadWithPeoLayer;
    private KmlLayer mRoadWithoutPeoLayer;
    /**
     * True after a search-here request or a retry, false after the back-to-location button. It
     * chooses the point that the 30-second refresh reloads around.
     */
    private boolean mIsUseUserLocation;

    @BindView(R.id.textvw)
    public TextView textvw;
    @BindView(R.id.bike_bottom_sheet_view)
    public View mBikeBSB;
    @BindView(R.id.bike_info_bottom_sheet)
    public View mBikeDetailBSB;
    @BindView(R.id.nearby_menu_title)
    public View mPSTitleVw;
    @BindView(R.id.re_search_vw)
    public View mReSearchVw;
    @BindView(R.id.bike_more_info_title)
    public View mMoreInfoTitleVw;
    @BindView(R.id.bike_more_info)
    public View mMoreInfoView;
    @BindView(R.id.bike_black_transparent)
    public View mBikeBlackTransparentView;
    @BindView(R.id.status_normal)
    public View mStatusNormal;
    @BindView(R.id.status_no_car)
    public View mStatusNoCar;
    @BindView(R.id.status_no_dock)
    public View mStatusNoDock;
    @BindView(R.id.status_not_open)
    public View mStatusNotOpen;
    @BindView(R.id.map_detail_title1)
    public View mMapDetailTitle1;
    @BindView(R.id.bike_road_view)
    public View mRoadVw;
    @BindView(R.id.bike_road_with_people_view)
    public View mRoadWithPeoVw;
    @BindView(R.id.bike_road_without_people_view)
    public View mRoadWithoutPeoVw;
    @BindView(R.id.map_detail_title2)
    public View mMapDetailTitle2;
    @BindView(R.id.one_bike_bsb)
    public View mOneBikeBSB;
    @BindView(R.id.bike_door_view)
    public View mBikeDoorVw;
    @BindView(R.id.bike_rent_view)
    public View mBikeRentVw;
    @BindView(R.id.bike_emergency_bike_view)
    public View mBikeEmergencyBikeVw;
    @BindView(R.id.bike_emergency_car_view)
    public View mBikeEmergencyCarVw;
    @BindView(R.id.bike_attraction_view)
    public View mBikeAttractionVw;
    @BindView(R.id.bike_holiday_on_view)
    public View mBikeHolidayVw;
    @BindView(R.id.searchbar_objVw)
    public View mSearBarObjVw;
    @BindView(R.id.nearby_more_btn)
    View mNearbyMoreBtn;
    @BindView(R.id.one_bike_title_vw)
    public View mOneBikeTitleVw;
    @BindView(R.id.one_bike_info_item)
    public View mOneBikeInfoItem;
    @BindView(R.id.bs_frame_layout)
    View bs_frame_layout;
    @BindView(R.id.available_title)
    public View mAvailableView;
    @BindView(R.id.nearby_station_layout)
    View mNearbyBikeStationVw;
    @BindView(R.id.circle_section)
    public LinearLayout circle_section;

    @BindView(R.id.nearby_station_text)
    TextView mNearByBikeStationNum;
    @BindView(R.id.nearby_item_train)
    public View mMapDetailTrainStation;
    @BindView(R.id.nearby_item_bus)
    public View mMapDetailBUS;
    @BindView(R.id.nearby_item_bike)
    public View mMapDetailUBike;
    @BindView(R.id.nearby_item_mrt)
    public View mMapDetailMRT;
    @BindView(R.id.nearby_item_transfer_station)
    public View mMapDetailTransfer;
    @BindView(R.id.no_data_txt)
    public View mSearchNoDataTv;
    @BindView(R.id.stats_bar_mask)
    View stats_bar_mask;

    /**
     * Recenters on the user, falling back to the BusFakeData TaipeiCityGov coordinate when no
     * location is known. Stations are not reloaded here. Clearing mIsUseUserLocation makes the
     * next timer tick load them around mNowLatLng.
     */
    @OnClick(R.id.bike_back_to_now_location)
    public void onBikeBackToNowLocation() {
        mIsUseUserLocation = false;
        if (mNowLatLng == null) {
            mNowLatLng = new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat), Double.parseDouble(BusFakeData.TaipeiCityGovLng));
        }
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(mNowLatLng, zoomLevel);
        mMap.moveCamera(cu);
        mSearchNearByIcon.setVisibility(View.GONE);
    }

    /**
     * Opens the legend panel: swaps the four status icons to the ubike_2 set, shows the dim
     * overlay and slides mMoreInfoView up. The matching close handler is attached in
     * onViewCreated.
     */
    @OnClick(R.id.bike_more_info_bt)
    public void onClickBikeMoreInfoBt() {
        ((ImageView) mStatusNormal.findViewById(R.id.img)).setImageResource(R.drawable.ubike_2_normal);
        ((ImageView) mStatusNoCar.findViewById(R.id.img)).setImageResource(R.drawable.ubike_2_no_car);
        ((ImageView) mStatusNoDock.findViewById(R.id.img)).setImageResource(R.drawable.ubike_2_no_dock);
        ((ImageView) mStatusNotOpen.findViewById(R.id.img)).setImageResource(R.drawable.ubike_2_not_open);

        mBikeBlackTransparentView.setVisibility(View.VISIBLE);
        Animation aniSlide = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_up);
        mMoreInfoView.startAnimation(aniSlide);
    }

    /**
     * Toggles one layer flag per row and mirrors it in that row's check mark. Nothing is drawn
     * here. The choice takes effect when the legend panel is closed or a search-here runs, because
     * both call drawUserSelectDataByCameraLocation.
     */
    @OnClick({R.id.bike_road_view, R.id.bike_road_with_people_view, R.id.bike_road_without_people_view, R.id.bike_door_view, R.id.bike_rent_view, R.id.bike_emergency_bike_view, R.id.bike_emergency_car_view, R.id.bike_attraction_view, R.id.bike_holiday_on_view})
    void onMapDetailClick(View vw) {
        switch (vw.getId()) {
            case R.id.bike_road_view: {
                // The assignment inside the condition flips the flag and tests the new value. If
                // the flag was false it becomes true and the check is shown; a second tap makes it
                // false and hides the check.
                if (mBikeMapDetailSelected[0] = !mBikeMapDetailSelected[0]) {
                    ((ImageView) mRoadVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mRoadVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.bike_road_with_people_view: {
                if (mBikeMapDetailSelected[1] = !mBikeMapDetailSelected[1]) {
                    ((ImageView) mRoadWithPeoVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mRoadWithPeoVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.bike_road_without_people_view: {
                if (mBikeMapDetailSelected[2] = !mBikeMapDetailSelected[2]) {
                    ((ImageView) mRoadWithoutPeoVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mRoadWithoutPeoVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.bike_door_view: {
                if (mBikeMapDetailSelected[3] = !mBikeMapDetailSelected[3]) {
                    ((ImageView) mBikeDoorVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeDoorVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.bike_rent_view: {
                if (mBikeMapDetailSelected[4] = !mBikeMapDetailSelected[4]) {
                    ((ImageView) mBikeRentVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeRentVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.bike_emergency_bike_view: {
                if (mBikeMapDetailSelected[5] = !mBikeMapDetailSelected[5]) {
                    ((ImageView) mBikeEmergencyBikeVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeEmergencyBikeVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.bike_emergency_car_view: {
                if (mBikeMapDetailSelected[6] = !mBikeMapDetailSelected[6]) {
                    ((ImageView) mBikeEmergencyCarVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeEmergencyCarVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.bike_attraction_view: {
                if (mBikeMapDetailSelected[7] = !mBikeMapDetailSelected[7]) {
                    ((ImageView) mBikeAttractionVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeAttractionVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            }
            case R.id.bike_holiday_on_view: {
                if (mBikeMapDetailSelected[8] = !mBikeMapDetailSelected[8]) {
                    ((ImageView) mBikeHolidayVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeHolidayVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            }
        }
    }

    /**
     * Search-here button. It reloads everything around the current camera center instead of the
     * user's position, and makes that center the point the timer refreshes.
     */
    @OnClick(R.id.transit_search_current_area)
    void onSearchNearByClick() {
        mIsUseUserLocation = true;
        mLastUserSearchLatLng = mNowCameraCenter;
        // If a single station's sheet is open, it is swapped back for the station list sheet so
        // the new results can be seen.
        if (mOneBikeBSB.getVisibility() == View.VISIBLE) {
            mOneBikeBSB.setVisibility(View.GONE);
            mBikeDetailBSB.setVisibility(View.VISIBLE);
        }
        drawUserSelectDataByCameraLocation();
        mSearchNearByIcon.setVisibility(View.GONE);
    }

    /**
     * Opens the detail screen for the station whose marker was last tapped, passing the station
     * object and pos. The tap is ignored unless the single-station sheet is showing.
     */
    @OnClick(R.id.one_bike_i)
    void OnOneBikeViewClick() {
        if (mOneBikeBSB.getVisibility() == View.VISIBLE) {
            Intent i = new Intent();
            Bundle b = new Bundle();
            b.putSerializable("station", mOneBikeStationByLBS);
            b.putInt("type", pos);
            i.putExtras(b);
            i.setClass(getActivity(), BikeDetailInfoActivity.class);
            startActivity(i);
        }
    }

    /**
     * Retry card shown after a failed station request. It repeats the search-here flow, so it
     * reloads around mNowCameraCenter.
     */
    @OnClick(R.id.re_search_card)
    void OnAPIErrorRetry() {
        onSearchNearByClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_smile_bike;
    }

    /**
     * Runs before the view exists. It loads the title arrays that label the layer rows, hooks into
     * the activity's location updates, and starts the one-second poll that does the first station
     * load once the map is ready.
     */
    @Override
    public void doOnCreate() {
        isFirstOpen = true;
        mBikeMapDetailTitle = getResources().getStringArray(R.array.BikeMapDetailTitle);
        mMapDetailTitle = getResources().getStringArray(R.array.MapDetailTitle);
        Arrays.fill(mMapDetailSelected, Boolean.FALSE);
        Arrays.fill(mMapDetailSelected, Boolean.FALSE);
        // The cast requires this fragment to be hosted by a TrafficInfoMainActivity.
        if (getActivity() != null) {
            ((TrafficInfoMainActivity) getActivity()).addLocationListener(new TrafficInfoMainActivity.LocationListener() {
                @Override
                public void onLocationUpdated(Location location) {
                    // Every update refreshes mNowLatLng, but only the first update that arrives
                    // after the map is ready recenters the camera and loads stations. If the map
                    // is still null, isFirstOpen stays true so a later update does it.
                    if (location != null) {
                        mNowLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                        if (mMap == null) return;
                        if (isFirstOpen) {
                            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(mNowLatLng, zoomLevel);
                            mMap.moveCamera(cu);
                            getNearBikeStationInfo(mNowLatLng);
                            isFirstOpen = false;
                            mSearchNearByIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
        // Schedules mGetNearbyBikeInfo, which reschedules itself every second until mMap is set.
        mNearHandler.postDelayed(mGetNearbyBikeInfo, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Wires the views after binding. It requests the map, builds the bottom sheet and child list,
     * sets the fixed texts and icons of the legend and layer rows, and attaches the click
     * listeners that are not bound by annotation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBarMask();
        textvw.setHint(getResources().getString(R.string.search_bike_bar_hint));
        // The map is a child fragment in this layout; onMapReady receives the GoogleMap later.
        supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.bike_map);
        supportMapFragment.getMapAsync(this);

        initView();

        mMapDetailUBike.setVisibility(View.GONE);

        // Raises the station sheet to half height only from the collapsed state; in any other
        // state the button does nothing.
        mNearbyMoreBtn.setOnClickListener(view1 -> {
            if (mBtSBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mBtSBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            }
        });

        // Opens the station search screen with function "smileSearch" and the current bike type.
        // The zero arguments to overridePendingTransition turn off the activity animation.
        mSearBarObjVw.findViewById(R.id.search_bar).setOnClickListener(view1 -> {
            Intent i = new Intent();
            Bundle b = new Bundle();
            b.putString("function", "smileSearch");
            b.putInt("youBike", pos);
            i.putExtras(b);
            i.setClass(getActivity(), BikeSearchActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(0, 0);
        });


        mSearBarObjVw.findViewById(R.id.naviImg).setOnClickListener(view1 -> {

        });


        ((TextView) mMoreInfoTitleVw.findViewById(R.id.text)).setTextColor(getResources().getColor(R.color.text_color_light_purple));
        ((TextView) mMoreInfoTitleVw.findViewById(R.id.text)).setText(getString(R.string.bike_fragment_info_01));
        ((ImageView) mMoreInfoTitleVw.findViewById(R.id.img)).setOnClickListener(new View.OnClickListener() {
            // Closes the legend panel: restores the status icons, slides the panel down, hides the
            // overlay and then redraws with the current layer flags. This redraw is where toggles
            // made in onMapDetailClick reach the map.
            @Override
            public void onClick(View v) {
                ((ImageView) mStatusNormal.findViewById(R.id.img)).setImageResource(R.drawable.ubike_2_normal);
                ((ImageView) mStatusNoCar.findViewById(R.id.img)).setImageResource(R.drawable.ubike_2_no_car);
                ((ImageView) mStatusNoDock.findViewById(R.id.img)).setImageResource(R.drawable.ubike_2_no_dock);
                ((ImageView) mStatusNotOpen.findViewById(R.id.img)).setImageResource(R.drawable.ubike_2_not_open);
                Animation aniSlide = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_down);
                mMoreInfoView.startAnimation(aniSlide);
                mBikeBlackTransparentView.setVisibility(View.GONE);
                drawUserSelectDataByCameraLocation();
            }
        });
        ((TextView) mPSTitleVw.findViewById(R.id.menu_title)).setText(R.string.nearby_menu_title3);
        ((ImageView) mStatusNormal.findViewById(R.id.img)).setImageResource(R.drawable.ubike_normal);
        ((TextView) mStatusNormal.findViewById(R.id.text)).setText(getString(R.string.bike_fragment_info_02));
        ((ImageView) mStatusNoCar.findViewById(R.id.img)).setImageResource(R.drawable.ubike_no_car);
        ((TextView) mStatusNoCar.findViewById(R.id.text)).setText(getString(R.string.bike_fragment_info_03));
        ((ImageView) mStatusNoDock.findViewById(R.id.img)).setImageResource(R.drawable.ubike_no_dock);
        ((TextView) mStatusNoDock.findViewById(R.id.text)).setText(getString(R.string.bike_fragment_info_04));
        ((ImageView) mStatusNotOpen.findViewById(R.id.img)).setImageResource(R.drawable.ubike_not_open);
        ((TextView) mStatusNotOpen.findViewById(R.id.text)).setText(getString(R.string.bike_fragment_info_05));
        ((TextView) mMapDetailTitle1.findViewById(R.id.text)).setText(getString(R.string.bike_fragment_info_06));
        ((ImageView) mRoadVw.findViewById(R.id.icon)).setImageResource(R.drawable.ubike_road);
        ((TextView) mRoadVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[0]);
        ((ImageView) mRoadWithPeoVw.findViewById(R.id.icon)).setImageResource(R.drawable.ubike_with_people);
        ((TextView) mRoadWithPeoVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[1]);
        ((ImageView) mRoadWithoutPeoVw.findViewById(R.id.icon)).setImageResource(R.drawable.ubike_without_people);
        ((TextView) mRoadWithoutPeoVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[2]);
        ((TextView) mMapDetailTitle2.findViewById(R.id.text)).setText(getString(R.string.menu_other_info));
        ((ImageView) mBikeDoorVw.findViewById(R.id.icon)).setImageResource(R.drawable.ubike_door);
        ((TextView) mBikeDoorVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[3]);
        ((ImageView) mBikeRentVw.findViewById(R.id.icon)).setImageResource(R.drawable.ubike_rent);
        ((TextView) mBikeRentVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[4]);
        ((ImageView) mBikeEmergencyBikeVw.findViewById(R.id.icon)).setImageResource(R.drawable.ubiker_emergency_bike);
        ((TextView) mBikeEmergencyBikeVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[5]);
        ((ImageView) mBikeEmergencyCarVw.findViewById(R.id.icon)).setImageResource(R.drawable.ubike_emergency_car);
        ((TextView) mBikeEmergencyCarVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[6]);
        ((ImageView) mBikeAttractionVw.findViewById(R.id.icon)).setImageResource(R.drawable.ubike_attraction);
        ((TextView) mBikeAttractionVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[7]);
        ((ImageView) mBikeHolidayVw.findViewById(R.id.icon)).setImageResource(R.drawable.ubike_holiday);
        ((TextView) mBikeHolidayVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[8]);
        // Kept in a field so the marker listener can set the selected station's name without a
        // view lookup on every tap.
        mOneBikeStationName = ((TextView) mOneBikeTitleVw.findViewById(R.id.text));
        ((ImageView) mOneBikeTitleVw.findViewById(R.id.img)).setOnClickListener(new View.OnClickListener() {
            // Closing the single-station sheet brings back the station list sheet. The animation
            // calls are posted to mHandler, so they run after this click has been handled.
            @Override
            public void onClick(View v) {
                mOneBikeBSB.setVisibility(View.GONE);
                mBikeDetailBSB.setVisibility(View.VISIBLE);
                mHandler.post(() -> {
                    AnimationUtil.flyingInOutView(getActivity(), null, mBikeBSB, 0);
                    AnimationUtil.flyingInOutView(getActivity(), null, mBikeBSB, 1);
                });
            }
        });
        // Opens the favourites screen with extra value "1" and no transition animation.
        view.findViewById(R.id.favBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyFavMainActivity.class);
                intent.putExtra("value", "1");
                startActivity(intent);
                getActivity().overridePendingTransition(0, 0);
            }
        });
    }

    private int mSelectFragment = 0;

    /**
     * Restarts the 30-second refresh only when this fragment is the visible page;
     * setUserVisibleHint handles later visibility changes.
     */
    @Override
    public void doOnResume() {
        circle_section.setVisibility(View.VISIBLE);
        if (getUserVisibleHint()) {
            BikeCountDownTimer();
        }
    }

    @Override
    public void onPause() {
        // Drops queued draw messages and posted animations, so a response that is still queued
        // when the fragment pauses is never drawn. The refresh timer is stopped as well.
        mHandler.removeCallbacksAndMessages(null);
        if (mBikeCountDownTimer != null) {
            mBikeCountDownTimer.cancel();
        }

        super.onPause();
    }

    private CountDownTimer mBikeCountDownTimer;

    /**
     * Cancels any running timer before creating a new one, so repeated calls leave one timer
     * active.
     */
    private void BikeCountDownTimer() {
        LogUtil.e("acmeapp","new Bike update timer");
        if (mBikeCountDownTimer != null) {
            mBikeCountDownTimer.cancel();
        }
        // The interval equals the total length, so onTick does nothing and onFinish fires once
        // after 30 s. onFinish reloads stations and calls this method again, which gives a reload
        // every 30 s until cancelUpdateTimer or onPause cancels it.
        mBikeCountDownTimer = new CountDownTimer(1000 * 30, 1000 * 30) { // adjust the milli seconds here
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Reloads around the user's position unless the last action was a search-here, in
                // which case the search point is reused. A null point makes getNearBikeStationInfo
                // clear the markers and return.
                if (!mIsUseUserLocation) {
                    getNearBikeStationInfo(mNowLatLng);
                } else {
                    getNearBikeStationInfo(mLastUserSearchLatLng);
                }
                BikeCountDownTimer();
            }
        }.start();
    }

    /**
     * Lets the host start the refresh (resumeUpdateTimer) or stop it (cancelUpdateTimer);
     * setUserVisibleHint calls both.
     */
    public void resumeUpdateTimer(){
        BikeCountDownTimer();
    }

    public void cancelUpdateTimer(){
        if (mBikeCountDownTimer != null) {
            mBikeCountDownTimer.cancel();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Configures the map once it exists. It sets up the drawing helper, the fallback location,
     * info windows, bottom padding, the NearbyUtil overlay with its marker listener, the disabled
     * gestures and controls, the permission-dependent my-location layer, and the camera-idle
     * listener that decides when to offer search-here.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMapDrawHelper = new MapDrawerHelper(requireContext(), googleMap);
        // Fills mNowLatLng with the fallback coordinate when no location has arrived yet, so the
        // distance check and getBikeOtherData have a point to work from.
        if (mNowLatLng == null) {
            mNowLatLng = new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat), Double.parseDouble(BusFakeData.TaipeiCityGovLng));
        }
        if (getActivity() != null) {
            ((TrafficInfoMainActivity) getActivity()).assignMap(mMap);
        }
        // Reserves 210 dp at the bottom of the map, which moves the camera's center point and the
        // map's own controls up by that amount.
        mMap.setPadding(0, 0, 0, ToolUtil.dp2pixel(getActivity(), 210));
        CustomInfoWindowAdapter customInfoWindowAdapter = new CustomInfoWindowAdapter(getActivity(), 1);
        mMap.setInfoWindowAdapter(customInfoWindowAdapter);

        // NearbyUtil draws into the bottom-sheet container and the position switch. Its callback,
        // on VISIBLE, hides the search-here button and the station list sheet and clears
        // isMoveToLocation, so the next camera idle does not show the button.
        mNu = new NearbyUtil(getActivity(), mMap, (ViewGroup) getView().findViewById(R.id.bike_bottom_sheet_view), getView().findViewById(R.id.position_switch), (state -> {
            if (state == View.VISIBLE) {
                isMoveToLocation = false;
                mSearchNearByIcon.setVisibility(View.GONE);
                mBikeDetailBSB.setVisibility(View.GONE);
            }
        }));
        // A tapped marker with a tag is treated as a station and fills the single-station sheet. A
        // marker without a tag closes that sheet.
        mNu.setOnMarkerClickListener(marker -> {
            isMoveToLocation = false;
            mSearchNearByIcon.setVisibility(View.GONE);
            // Every non-null tag is read as a BikeStationByLBS, so markers that carry any other
            // tag object must not reach this listener.
            if (marker.getTag() != null) {
                mHandler.post(() -> {
                    AnimationUtil.flyingInOutView(getActivity(), null, mBikeBSB, 0);
                    AnimationUtil.flyingInOutView(getActivity(), null, mBikeBSB, 1);
                });
                // Switches from the list sheet to the single-station sheet. If the single-station
                // sheet is already open, it only gets new content.
                if (mBikeDetailBSB.getVisibility() == View.VISIBLE) {
                    mBikeDetailBSB.setVisibility(View.GONE);
                    mOneBikeBSB.setVisibility(View.VISIBLE);
                }
                mOneBikeStationByLBS = (BikeStationByLBS) marker.getTag();
                mOneBikeStationName.setText(((BikeStationByLBS) marker.getTag()).getStationName());
                String ab = ((BikeStationByLBS) marker.getTag()).getAvailBike();
                // Null or empty counts become "" so the equals checks below can run on them.
                if (TextUtils.isEmpty(ab)) {
                    ab = "";
                }
                String cap = ((BikeStationByLBS) marker.getTag()).getCapacity();
                if (TextUtils.isEmpty(cap)) {
                    cap = "";
                }
                // A count of exactly "0" is shown in red. For example, availBike "0" turns
                // available_car_num red, while "5" keeps the purple color. The capacity value in
                // the second field follows the same rule, with black as its normal color, and a
                // distance of "350" is shown as "350m".
                if (ab.equals("0")) {
                    ((TextView) mOneBikeInfoItem.findViewById(R.id.available_car_num)).setTextColor(getResources().getColor(R.color.red));
                } else {
                    ((TextView) mOneBikeInfoItem.findViewById(R.id.available_car_num)).setTextColor(getResources().getColor(R.color.text_color_purple_2));
                }
                ((TextView) mOneBikeInfoItem.findViewById(R.id.available_car_num)).setText(ab);
                if (cap.equals("0")) {
                    ((TextView) mOneBikeInfoItem.findViewById(R.id.available_dock_num)).setTextColor(getResources().getColor(R.color.red));
                } else {
                    ((TextView) mOneBikeInfoItem.findViewById(R.id.available_dock_num)).setTextColor(getResources().getColor(R.color.black));
                }
                ((TextView) mOneBikeInfoItem.findViewById(R.id.available_dock_num)).setText(cap);
                ((TextView) mOneBikeInfoItem.findViewById(R.id.bike_station_name)).setText(((BikeStationByLBS) marker.getTag()).getStationName());
                ((TextView) mOneBikeInfoItem.findViewById(R.id.distance)).setText(((BikeStationByLBS) marker.getTag()).getDistance() + "m");
            } else {
                if (mOneBikeBSB.getVisibility() == View.VISIBLE) {
                    mOneBikeBSB.setVisibility(View.GONE);
                }

            }
            // Returns false, so the listener does not mark the click as consumed.
            return false;
        });
        mMap.setTrafficEnabled(false);
        mMap.setIndoorEnabled(false);
        mMap.setBuildingsEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        // The my-location layer requires fine-location permission, so it is enabled only when that
        // permission is granted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(false);
        } else {
            mMap.setMyLocationEnabled(true);
        }
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);

        // Starts at the fallback coordinate even when a location is known; the location listener
        // or the startup poll moves the camera to the user afterwards.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat), Double.parseDouble(BusFakeData.TaipeiCityGovLng)), zoomLevel);
        mMap.moveCamera(cu);

        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // latlng at the center of the camera
                mNowCameraCenter = mMap.getCameraPosition().target;
                // Shows search-here once the camera comes to rest more than 100 m from the user,
                // but only after an earlier idle has set isMoveToLocation. Example: the first idle
                // after the startup move sets the flag, the user then pans 250 m, and the next
                // idle shows the button. A distance of 0 from distanceBetweenTowPoint keeps it
                // hidden.
                if (distanceBetweenTowPoint() > 100 && isMoveToLocation) {
                    mSearchNearByIcon.setVisibility(View.VISIBLE);
                } else {
                    isMoveToLocation = true;
                }
            }
        });
    }

    /**
     * Page visibility drives the refresh: becoming visible restarts the timer and becoming hidden
     * cancels it.
     */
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
     * Sizes the status-bar mask to the status bar height plus 3 px, so 72 becomes 75. Nothing
     * happens when the view is null.
     */
    private void setStatusBarMask() {
        if (stats_bar_mask != null) {
            int statusBarHeight = StartApplication.statusBarHeight;
            ViewGroup.LayoutParams rules = stats_bar_mask.getLayoutParams();
            rules.height = statusBarHeight + 3;
            stats_bar_mask.setLayoutParams(rules);
        }
    }

    public int getBikeType() {
        return pos;
    }

    /**
     * Sets up the station list sheet: its state behaviour, snapping to half height, and the child
     * fragment that shows the sorted stations inside bs_frame_layout.
     */
    void initView() {
        mBtSBehavior = BottomSheetBehavior.from(mBikeDetailBSB);
        // Turning fit-to-contents off gives the sheet the half-expanded state that the more button
        // and onSlide rely on.
        mBtSBehavior.setFitToContents(false);
        BottomSheetBehavior.BottomSheetCallback bsCb = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                    // Expanded or half-expanded shows the child station list only when stations
                    // exist and hides the compact nearby-count row. Collapsed does the reverse.
                    case BottomSheetBehavior.STATE_EXPANDED:
                    case BottomSheetBehavior.STATE_HALF_EXPANDED:
                        if (bs_frame_layout != null) {
                            if (mBikeStationByLBS != null && mBikeStationByLBS.size() > 0) {
                                bs_frame_layout.setVisibility(View.VISIBLE);
                            } else {
                                bs_frame_layout.setVisibility(View.GONE);
                            }
                        }
                        if (mNearbyBikeStationVw != null) {
                            mNearbyBikeStationVw.setVisibility(View.GONE);
                        }
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (bs_frame_layout != null) {
                            bs_frame_layout.setVisibility(View.GONE);
                        }
                        if (mNearbyBikeStationVw != null) {
                            mNearbyBikeStationVw.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                circle_section.clearAnimation();
                // While the sheet settles after a drag, an offset between 0.33 and 0.66 forces it
                // to half height. For example, a release at 0.5 snaps to the middle instead of
                // opening fully or collapsing.
                if (mBtSBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    LogUtil.e("state", mBtSBehavior.getState() + "");
                    if (slideOffset > 0.33f && slideOffset < 0.66f) {
                        LogUtil.e("slideOffset:", slideOffset + "");
                        mBtSBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                    }
                }
            }
        };
        mBtSBehavior.addBottomSheetCallback(bsCb);
        mBtSBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // A fresh instance is created here, so isAdded is false and the add branch runs. That
        // branch hands over any stations already loaded before adding the fragment to
        // bs_frame_layout.
        mNearBikeStationFragment = new NearBikeStationFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mNearBikeStationFragment.isAdded()) {
            ft.show(mNearBikeStationFragment);
        } else {
            if (mBikeStationByLBS != null && !mBikeStationByLBS.isEmpty())
                mNearBikeStationFragment.setData(mBikeStationByLBS);
            ft.add(R.id.bs_frame_layout, mNearBikeStationFragment, "NearBusStation");
        }
        ft.commit();
    }

    @BindView(R.id.transit_search_current_area)
    public Button mSearchNearByIcon;

    private Handler mNearHandler = new Handler();

    /**
     * Startup poll. It retries each second until mMap is set, then centers on the best known point
     * and loads stations once. Without fine-location permission it uses the fallback coordinate;
     * with it, it uses the activity's location, and LocationUtil.TAIPEI_CITY_GOV if that is still
     * null.
     */
    private Runnable mGetNearbyBikeInfo = new Runnable() {
        @Override
        public void run() {
            if (mNowLatLng == null && getActivity() != null) {
                LogUtil.e("acmeapp","mNowLatLng is null, try to update it");
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    mNowLatLng = new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat), Double.parseDouble(BusFakeData.TaipeiCityGovLng));
                } else {
                    mNowLatLng = ((TrafficInfoMainActivity) getActivity()).getLocation();
                }
            }
            if (mMap != null) {
                if (mNowLatLng != null) {
                    // Removes any copy of this runnable that is still queued, so the first load
                    // happens once.
                    mNearHandler.removeCallbacks(mGetNearbyBikeInfo);
                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(mNowLatLng, zoomLevel);
                    mMap.moveCamera(cu);
                    getNearBikeStationInfo(mNowLatLng);
                } else {
                    mNearHandler.removeCallbacks(mGetNearbyBikeInfo);
                    CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(LocationUtil.TAIPEI_CITY_GOV, zoomLevel);
                    mMap.moveCamera(cu);
                    getNearBikeStationInfo(LocationUtil.TAIPEI_CITY_GOV);
                }
            } else {
                // The map is not ready yet, so it tries again in a second.
                mNearHandler.postDelayed(mGetNearbyBikeInfo, 1000);
            }
        }
    };

    /**
     * Requests stations near latlng, then stores, sorts and shows them. Markers are cleared first,
     * even when latlng is null. In that case the method returns without a request and the map is
     * left with no station markers.
     */
    void getNearBikeStationInfo(LatLng latlng) {
        mMapDrawHelper.clearBikeOnMap();
        HashMap<String, String> parameters = new HashMap<>();
        String lat = "";
        String lng = "";
        if (latlng == null) return;
        // Coordinates are sent as strings with eight decimals; for example, latitude 25.0375
        // becomes "25.03750000". The distance value 1000 and the app language are sent in the same
        // POST.
        lat = String.format("%.8f", latlng.latitude);
        lng = String.format("%.8f", latlng.longitude);
        parameters.put("lng", lng);
        parameters.put("lat", lat);
        parameters.put("distance", "1000" + "");
        parameters.put("language", StartApplication.local_language);
        String url = ApiList.GET_BIKE_2_LIST_BY_GPS;
        ApiRequest.connectionApi(getActivity(), url, parameters, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    LogUtil.d("SmileBikeFragment.class", "requestResult = " + requestResult);
                    JsonParser jsonPaser = new JsonParser();
                    JsonObject jsonResult = jsonPaser.parse(requestResult).getAsJsonObject();
                    JsonArray jsonStationList = jsonResult.getAsJsonArray("stations");
                    Gson gson = new Gson();
                    // Replaces the shared list. A missing or null stations array yields null,
                    // which takes the empty branch below.
                    mBikeStationByLBS = gson.fromJson(jsonStationList, new TypeToken<List<BikeStationByLBS>>() {
                    }.getType());
                    if (mBikeStationByLBS != null && mBikeStationByLBS.size() > 0) {
                        // Sorts nearest first by parsing the distance strings; for example, "350",
                        // "120", "800" are ordered 120, 350, 800. A non-numeric distance throws
                        // and lands in the catch, which shows the retry card.
                        Collections.sort(mBikeStationByLBS, (e1, e2) -> Integer.parseInt(e1.getDistance()) - Integer.parseInt(e2.getDistance()));
                        mNearByBikeStationNum.setText(String.format(getString(R.string.bus_nearby_bike_count), mBikeStationByLBS.size()));
                        mSearchNoDataTv.setVisibility(View.GONE);
                        mReSearchVw.setVisibility(View.GONE);
                        // Markers are drawn when mHandler processes UPDATE_BIKE_DOCK, after this
                        // callback returns. The child list receives the same sorted list object.
                        mHandler.sendEmptyMessage(UPDATE_BIKE_DOCK);
                        if (mNearBikeStationFragment != null) {
                            mNearBikeStationFragment.setData(mBikeStationByLBS);
                        }
                    } else {
                        // With no stations, it hides the list, shows the no-data text with a count
                        // of 0 and gives the child list an empty list.
                        bs_frame_layout.setVisibility(View.GONE);
                        mSearchNoDataTv.setVisibility(View.VISIBLE);
                        mReSearchVw.setVisibility(View.GONE);
                        mNearByBikeStationNum.setText(String.format(getString(R.string.bus_nearby_bike_count), 0));
                        mNearBikeStationFragment.setData(new ArrayList<>());
                    }
                } catch (Exception e) {
                    // A parse or display failure shows a toast, hides the list and the no-data
                    // text, shows the retry card and empties the child list. All of this is
                    // skipped when the fragment is detached.
                    LogUtil.e("SmileBikeFragment.class", "微笑單車站點查詢錯誤", e);
                    if (getActivity() != null) {
                        ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_01));
                        if (bs_frame_layout != null) {
                            bs_frame_layout.setVisibility(View.GONE);
                        }
                        if (mSearchNoDataTv != null) {
                            mSearchNoDataTv.setVisibility(View.GONE);
                        }
                        if (mReSearchVw != null) {
                            mReSearchVw.setVisibility(View.VISIBLE);
                        }
                        mNearBikeStationFragment.setData(new ArrayList<>());
                    }
                }
            }

            // A network failure shows the retry card but leaves mBikeStationByLBS and the child
            // list as they were. The station markers were already cleared at the start of the
            // request.
            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.d("SmileBikeFragment.class", "error status = " + status);
                LogUtil.d("SmileBikeFragment.class", "error requestResult = " + requestResult);
                try {
                    ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_01));
                    bs_frame_layout.setVisibility(View.GONE);
                    mSearchNoDataTv.setVisibility(View.GONE);
                    mReSearchVw.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    LogUtil.e("acmeapp", "微笑單車查詢錯誤");
                }
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Requests every point category around mNowLatLng (not the search point), sending the distance
     * value 10000 and "1" for each category. The response is bucketed by dataClassify and drawn
     * through UPDATE_BIKE_OTHERS, which draws only the categories currently switched on.
     */
    void getBikeOtherData() {
        HashMap<String, String> parameters = new HashMap<>();
        String lat = "";
        String lng = "";

        parameters.put("distance", "10000" + "");
        parameters.put("language", StartApplication.local_language);
        lng = String.format("%.8f", mNowLatLng.longitude);
        lat = String.format("%.8f", mNowLatLng.latitude);
        parameters.put("lng", lng);
        parameters.put("lat", lat);
        parameters.put("bikeIO", "1");
        parameters.put("bikeRent", "1");
        parameters.put("sightseeingSpots", "1");
        parameters.put("bikeOnMRT", "1");
        parameters.put("evacuationDoorForCar", "1");
        parameters.put("evacuationDoorForBike", "1");

        ApiRequest.connectionApi(getActivity(), ApiList.GET_BIKE_MAP_DETAIL_INFO, parameters, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    JsonParser jsonPaser = new JsonParser();
                    JsonObject jsonResult = jsonPaser.parse(requestResult).getAsJsonObject();
                    JsonArray jsonOtherBikeList = jsonResult.getAsJsonArray("datas");
                    Gson gson = new Gson();
                    mBikeMapDetailInfo = gson.fromJson(jsonOtherBikeList, new TypeToken<List<BikeMapDetailInfo>>() {
                    }.getType());
                    // dataClassify runs inside this try. A null datas array or an entry with no
                    // type therefore throws into the catch below and shows the error toast instead
                    // of drawing.
                    dataClassify();
                    Message msg = new Message();
                    msg.what = UPDATE_BIKE_OTHERS;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    LogUtil.e("SmileBikeFragment.class", "微笑單車其他點位查詢錯誤", e);
                    ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_02));
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.d("SmileBikeFragment.class", "error status = " + status);
                LogUtil.d("SmileBikeFragment.class", "error requestResult = " + requestResult);
                LogUtil.e("SmileBikeFragment.class", "微笑單車其他點位查詢錯誤");
                ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_02));
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Downloads the route KML with GET and keeps it as a UTF-8 byte stream; UPDATE_KML_BIKE_ROAD
     * then turns it into a map layer.
     */
    void getBikeRoadKML() {
        ApiRequest.connectionApi(getActivity(), ApiList.GET_BIKE_ROAD_KML, null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    LogUtil.d("SmileBikeFragment.class", "requestResult = " + requestResult);
                    mBikeRoadKMLIS = new ByteArrayInputStream(requestResult.getBytes(StandardCharsets.UTF_8));

                    Message msg = new Message();
                    msg.what = UPDATE_KML_BIKE_ROAD;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    LogUtil.e("SmileBikeFragment.class", "parser KML fail", e);
                    ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_03));
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.d("SmileBikeFragment.class", "error status = " + status);
                LogUtil.d("SmileBikeFragment.class", "error requestResult = " + requestResult);
                ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_03));
            }
        }, ApiRequest.HttpConnectType.HTTP_GET, null);

    }

    /**
     * Draws one marker per station and picks the marker type from the status string: "0" NOTOPEN,
     * "1" NORMAL, "2" NOCAR, "3" NODOCK. Any other status draws nothing. Each station is handed to
     * drawMarker, and the marker listener in onMapReady expects station objects as tags.
     */
    void drawBikeDock() {
        try {
            String status;
            for (int i = 0; i < mBikeStationByLBS.size(); i++) {
                final BikeStationByLBS bike = mBikeStationByLBS.get(i);
                LatLng tmp = new LatLng(mBikeStationByLBS.get(i).getLat(), mBikeStationByLBS.get(i).getLng());
                status = bike.getStatus();
                int index = -1;
                switch (status) {
                    case "0": {
                        index = 0;
                        break;
                    }
                    case "1": {
                        index = 1;
                        break;
                    }
                    case "2": {
                        index = 2;
                        break;
                    }
                    case "3": {
                        index = 3;
                        break;
                    }
                }
                // each station status gets its own marker type
                switch (index) {
                    case -1: {
                        break;
                    }
                    case 0: {
                        mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_2_NOTOPEN, bike.getStationName(), "YouBike", bike);
                        break;
                    }
                    case 1: {
                        mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_2_NORMAL, bike.getStationName(), "YouBike", bike);
                        break;
                    }
                    case 2: {
                        mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_2_NOCAR, bike.getStationName(), "YouBike", bike);
                        break;
                    }
                    case 3: {
                        mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_2_NODOCK, bike.getStationName(), "YouBike", bike);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // One exception, such as a station with a null status, ends the loop, so later
            // stations get no marker; the error is only logged.
            String s = e.toString();
            LogUtil.e(SmileBikeFragment.class, "error :" + s);
        }
    }

    /**
     * On the UI thread, builds a KmlLayer from the downloaded stream and adds it to the map. With
     * no stream it shows an error toast; a parse failure is only printed.
     */
    void LoadBikeRoadKML() {
        LogUtil.e("dev_user", "LoadBikeRoadKML");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBikeRoadKMLIS != null) {
                    try {
                        mBikeRoadLayer = new KmlLayer(mMap, mBikeRoadKMLIS, getActivity().getApplicationContext());
                        mBikeRoadLayer.addLayerToMap();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_04));
                }
            }
        });
    }

    /**
     * Adds the route layer stored in the app assets as bike_road_kml_2.kml. Nothing is downloaded,
     * and a failure is only printed.
     */
    void LoadRoadWithPeoKML() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream inputStream = getActivity().getAssets().open("bike_road_kml_2.kml");
                    mRoadWithPeoLayer = new KmlLayer(mMap, inputStream, getActivity());
                    mRoadWithPeoLayer.addLayerToMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds the route layer stored in the app assets as bike_road_kml_3.kml, the same way as
     * LoadRoadWithPeoKML.
     */
    void LoadRoadWithoutPeoKML() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream inputStream = getActivity().getAssets().open("bike_road_kml_3.kml");
                    mRoadWithoutPeoLayer = new KmlLayer(mMap, inputStream, getActivity());
                    mRoadWithoutPeoLayer.addLayerToMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // sorts the detail points into lists by their type
    void dataClassify() {
        // Clearing first means each response replaces the previous buckets, while the list objects
        // themselves are kept.
        mBikeDoor.clear();
        mBikeRent.clear();
        mBikeAttraction.clear();
        mBikeHoliday.clear();
        mBikeEmergencyCarDoor.clear();
        mBikeEmergencyBikeDoor.clear();
        for (BikeMapDetailInfo info : mBikeMapDetailInfo) {
            // Type "1" goes to mBikeDoor, "2" to mBikeRent, "3" to mBikeAttraction, "4" to
            // mBikeHoliday, "5" to mBikeEmergencyCarDoor and "6" to mBikeEmergencyBikeDoor; any
            // other code is dropped. For example, types 1, 3, 3, 9 give one door, two attractions
            // and nothing for 9.
            switch (info.getType()) {
                case "1": {
                    mBikeDoor.add(info);
                    break;
                }
                case "2": {
                    mBikeRent.add(info);
                    break;
                }
                case "3": {
                    mBikeAttraction.add(info);
                    break;
                }
                case "4": {
                    mBikeHoliday.add(info);
                    break;
                }
                case "5": {
                    mBikeEmergencyCarDoor.add(info);
                    break;
                }
                case "6": {
                    mBikeEmergencyBikeDoor.add(info);
                    break;
                }
            }
        }
    }

    /**
     * For each point category switched on (flags 3 to 8), draws that bucket, or shows that
     * category's empty-data toast if the bucket is empty. Categories switched off are skipped.
     * Each category has its own try, so a bad coordinate stops only the remaining markers of that
     * category.
     */
    void drawBikeOtherPoints() {
        if (mBikeMapDetailSelected[3]) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mBikeDoor == null || mBikeDoor.isEmpty()) {
                            ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_05));
                        } else {
                            for (int i = 0; i < mBikeDoor.size(); i++) {
                                // Coordinates arrive as strings and are parsed here; a non-numeric
                                // value throws.
                                LatLng tmp = new LatLng(Double.parseDouble(mBikeDoor.get(i).getLat()), Double.parseDouble(mBikeDoor.get(i).getLng()));
                                mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_DOOR, mBikeDoor.get(i).getTitle(), null, null);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("acmeapp", "自行車出入口錯誤");
                    }
                }
            });
        }

        if (mBikeMapDetailSelected[4]) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mBikeRent == null || mBikeRent.isEmpty()) {
                            ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_06));
                        } else {
                            for (int i = 0; i < mBikeRent.size(); i++) {
                                LatLng tmp = new LatLng(Double.parseDouble(mBikeRent.get(i).getLat()), Double.parseDouble(mBikeRent.get(i).getLng()));
                                mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_RENT, mBikeRent.get(i).getTitle(), null, null);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("acmeapp", "自行車租賃站錯誤");
                    }
                }
            });
        }
        // Flag 5, the emergency-bike row, draws mBikeEmergencyBikeDoor, which holds type "6"
        // entries. Flag 6 below draws the type "5" entries in mBikeEmergencyCarDoor.
        if (mBikeMapDetailSelected[5]) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mBikeEmergencyBikeDoor == null || mBikeEmergencyBikeDoor.isEmpty()) {
                            ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_07));
                        } else {
                            for (int i = 0; i < mBikeEmergencyBikeDoor.size(); i++) {
                                LatLng tmp = new LatLng(Double.parseDouble(mBikeEmergencyBikeDoor.get(i).getLat()), Double.parseDouble(mBikeEmergencyBikeDoor.get(i).getLng()));
                                mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_EMERGENCY_UBIKE, mBikeEmergencyBikeDoor.get(i).getTitle(), null, null);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("acmeapp", "疏散門(匝道腳踏車)錯誤");
                    }
                }
            });

        }
        if (mBikeMapDetailSelected[6]) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mBikeEmergencyCarDoor == null || mBikeEmergencyCarDoor.isEmpty()) {
                            ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_08));
                        } else {
                            for (int i = 0; i < mBikeEmergencyCarDoor.size(); i++) {
                                LatLng tmp = new LatLng(Double.parseDouble(mBikeEmergencyCarDoor.get(i).getLat()), Double.parseDouble(mBikeEmergencyCarDoor.get(i).getLng()));
                                mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_EMERGENCY_CAR, mBikeEmergencyCarDoor.get(i).getTitle(), null, null);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("acmeapp", "疏散門(匝道小客車)錯誤");
                    }
                }
            });
        }
        if (mBikeMapDetailSelected[7]) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mBikeAttraction == null || mBikeAttraction.isEmpty()) {
                            ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_09));
                        } else {
                            for (int i = 0; i < mBikeAttraction.size(); i++) {
                                LatLng tmp = new LatLng(Double.parseDouble(mBikeAttraction.get(i).getLat()), Double.parseDouble(mBikeAttraction.get(i).getLng()));
                                mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_ATTRACTION, mBikeAttraction.get(i).getTitle(), null, null);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("acmeapp", "觀光景點錯誤");
                    }
                }
            });
        }
        if (mBikeMapDetailSelected[8]) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mBikeHoliday == null || mBikeHoliday.isEmpty()) {
                            ToolUtil.showToast(getActivity(), getString(R.string.bike_fragment_error_10));
                        } else {
                            for (int i = 0; i < mBikeHoliday.size(); i++) {
                                LatLng tmp = new LatLng(Double.parseDouble(mBikeHoliday.get(i).getLat()), Double.parseDouble(mBikeHoliday.get(i).getLng()));
                                mMapDrawHelper.drawMarker(tmp, MapDrawerHelper.MARKER_TYPE_BIKE_HOLIDAY, mBikeHoliday.get(i).getTitle(), null, null);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e("acmeapp", "假日自行車可上捷運錯誤");
                    }
                }
            });
        }
    }

    /**
     * Full redraw around the last search point. It wipes the map, reloads stations, all point data
     * and NearbyUtil's positions, and re-adds each route layer whose flag is set. If no search has
     * happened yet, mLastUserSearchLatLng is null and no station request is made.
     */
    void drawUserSelectDataByCameraLocation() {
        // GoogleMap.clear removes every marker and overlay, including KML layers added earlier,
        // which is why the enabled route layers are loaded again below.
        mMap.clear();
        getNearBikeStationInfo(mLastUserSearchLatLng);
        getBikeOtherData();
        mNu.showPositions();
        if (mBikeMapDetailSelected[0]) {
            getBikeRoadKML();
        }
        if (mBikeMapDetailSelected[1]) {
            LoadRoadWithPeoKML();
        }
        if (mBikeMapDetailSelected[2]) {
            LoadRoadWithoutPeoKML();
        }
    }

    /**
     * Returns the meters between the camera center and the user. It returns 0 when the user
     * position is unknown or either camera coordinate is exactly 0, which keeps the search-here
     * button hidden.
     */
    private double distanceBetweenTowPoint() {
        if (mNowCameraCenter.latitude == 0 || mNowCameraCenter.longitude == 0 || mNowLatLng == null) {
            return 0;
        }
        return LocationUtil.getDistanceOfMeter(mNowCameraCenter.latitude, mNowCameraCenter.longitude, mNowLatLng.latitude, mNowLatLng.longitude);
    }


    /**
     * Registering a click handler makes this background clickable, so taps on it are consumed
     * instead of reaching the views beneath.
     */
    @OnClick(R.id.bike_more_info_bg)
    void OnMoreInfoBgClick() {

    }
}
