/*
 * Shows one bike station in detail: name, address and counts, a walking route to it on a Google
 * map, and optional layers of nearby points and bike-road KML overlays. doOnCreate reads the
 * station from the intent extras, fills the header and layer rows, asks for the map and requests
 * nearby points, which dataClassify sorts into six lists. onStart posts mGetLoc, then
 * mGetPolyLine, then getNavigationPlan, whose route is decoded into decodedPath and drawn by
 * drawWalk. Toggling a layer row flips its flag, and drawMapDetailInfo redraws the route plus
 * every selected layer on the first map in mGMap, which onMapReady supplies.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.data.kml.KmlLayer;
import com.draranix.base.base.BaseGetLocationActivity;
import com.draranix.base.util.LocationUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity.BikeFavoriteCategoryActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeMapDetailInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData.BusFakeData;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.MapDrawerHelper;

public class BikeDetailInfoActivity extends BaseGetLocationActivity implements OnMapReadyCallback {
    /**
     * Intent extra key for the BikeStationByLBS this screen shows; doOnCreate reads it and
     * OnAddFavoritClick passes the station on under the same key.
     */
    public final static  String Station = "station";
    /**
     * Extra key for an int that this screen only passes through; doOnCreate defaults it to 1 when
     * absent, and OnAddFavoritClick writes it under the literal "type", which equals this value.
     */
    public static final String TYPE = "type";

    /**
     * Title bar include holding the station name in title_view and the add icon in right_img, both
     * set by initTitle.
     */
    @BindView(R.id.titleVw)
    View mTitle;
    /**
     * Header block where initTitle hides bike_resource_title, shows bike_resource_detail and
     * writes the available bike count and the capacity.
     */
    @BindView(R.id.available_title)
    View mAvailableTitle;

    /**
     * Each of the nine layer rows below has icon, text and check children; initTitle fills icon
     * and text from mBikeMapDetailTitle indices 0 to 8 in this order, and onMapDetailClick toggles
     * check.
     */
    @BindView(R.id.bike_road_view)
    View mRoadVw;
    @BindView(R.id.bike_road_with_people_view)
    View mRoadWithPeoVw;
    @BindView(R.id.bike_road_without_people_view)
    View mRoadWithoutPeoVw;
    @BindView(R.id.bike_door_view)
    View mBikeDoorVw;
    @BindView(R.id.bike_rent_view)
    View mBikeRentVw;
    @BindView(R.id.bike_emergency_bike_view)
    View mBikeEmergencyBikeVw;
    @BindView(R.id.bike_emergency_car_view)
    View mBikeEmergencyCarVw;
    @BindView(R.id.bike_attraction_view)
    View mBikeAttractionVw;
    @BindView(R.id.bike_holiday_on_view)
    View mBikeHolidayVw;
    /**
     * Slide-up panel holding the layer rows; tapping it runs OnBikeMoreInfoClick.
     */
    @BindView(R.id.bike_more_info)
    public View mBikeMoreInfoView;

    /**
     * Dimming overlay made visible when the more-info panel slides up.
     */
    @BindView(R.id.bike_black_transparent)
    public View mTranparentView;

    @BindView(R.id.available_car_num)
    public TextView mAvailableCarNumText;
    @BindView(R.id.available_dock_num)
    public TextView mAvailableDockNumText;
    /**
     * Shows the station address, set in initTitle.
     */
    @BindView(R.id.dock_address)
    public TextView mDockAddress;

    /**
     * Map fragment found in doOnCreate; the map it loads arrives in onMapReady.
     */
    private SupportMapFragment supportMapFragment;


    /**
     * Flags read by drawMapDetailInfo, in the same index order as the titles in
     * mBikeMapDetailTitle. The click handler toggles mMapDetailSelected and hands it over here.
     */
    private boolean[] mBikeMapDetailSelected = new boolean[9];
    // one flag per map detail option, indices 0..8
    private boolean[] mMapDetailSelected = new boolean[9];
    /**
     * Row labels from the BikeMapDetailTitle string array; initTitle reads indices 0 to 8, so the
     * array needs at least nine entries or ArrayIndexOutOfBoundsException is thrown.
     */
    private String[] mBikeMapDetailTitle;
    /**
     * Nearby points parsed by Gson from the response's datas array; dataClassify splits them into
     * the six lists below.
     */
    private List<BikeMapDetailInfo> mBikeMapDetailInfo;
    /**
     * Per-category lists filled by dataClassify and read by drawMapDetailInfo; nothing here clears
     * them, so each successful response appends its items.
     */
    private List<BikeMapDetailInfo> mBikeDoor=new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeRent=new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeAttraction=new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeHoliday=new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeEmergencyBikeDoor=new ArrayList<>();
    private List<BikeMapDetailInfo> mBikeEmergencyCarDoor=new ArrayList<>();

    /**
     * Station being shown; initTitle, getNavigationPlan, drawWalk, getMapDetailData and
     * OnAddFavoritClick all read it, so it must be set before initTitle runs.
     */
    private BikeStationByLBS mBikeStation;
    private int Counter = 5;
    /**
     * Kept as a field, so points included by every onMapLoaded pass accumulate in the same
     * builder.
     */
    private LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
    /**
     * Latest KmlLayer per road overlay; each Load method replaces the reference with a fresh layer
     * read from assets.
     */
    private KmlLayer mBikeRoadLayer, mRoadWithPeoLayer, mRoadWithoutPeoLayer;
    /**
     * Walking route points from the last decoded response; null until a route response parses, and
     * read by drawWalk and onMapLoaded.
     */
    private List<LatLng> decodedPath;
    /**
     * Marker helper bound to the first map; created in onMapReady, so drawWalk and the marker
     * loops need that to have run.
     */
    private MapDrawerHelper mMapDrawHelper;
    /**
     * Runs mGetLoc on the main looper, since the activity is constructed on the main thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Second main-thread handler, used only for mGetPolyLine, so onStop and the nearby-point
     * callbacks can cancel that runnable by itself.
     */
    private Handler mPLHandler = new Handler();

    /**
     * Int from the TYPE extra, default 1, handed unchanged to the favourite screen.
     */
    private int type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bike_detail_info;
    }

    @Override
    public void doOnCreate() {
        // Titles are loaded before initTitle, which indexes them.
        mBikeMapDetailTitle = getResources().getStringArray(R.array.BikeMapDetailTitle);
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Asynchronous: onMapReady fires later, so nothing in doOnCreate may touch mGMap.
        supportMapFragment.getMapAsync(this);
        // getExtras() returns null for an intent without extras, so callers must pass a bundle
        // holding a BikeStationByLBS under Station for this cast and the reads after it.
        mBikeStation = (BikeStationByLBS) getIntent().getExtras().getSerializable(Station);
        type=getIntent().getExtras().getInt(TYPE,1);
        Arrays.fill(mMapDetailSelected,false);
        initTitle();
        // The nearby points are fetched once per creation, while the route is requested again on
        // every start.
        getMapDetailData(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the route chain: mGetLoc runs on mHandler and posts mGetPolyLine to mPLHandler,
        // which calls getNavigationPlan; onStop cancels both if still queued.
        mHandler.post(mGetLoc);
        // Reports the screen to Firebase Analytics under the bike item's name.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getString(R.string.main_item_bike), null);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // This map becomes index 0 of mGMap, the entry every later drawing call reads.
        mGMap.add(googleMap);
        mMapDrawHelper = new MapDrawerHelper(this, mGMap.get(0));
        // Starting view at zoom 14, centred on the coordinates BusFakeData holds as strings and
        // parsed to doubles here; onMapLoaded may move it to the route later.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat), Double.parseDouble(BusFakeData.TaipeiCityGovLng)), 14));
        mGMap.get(0).getUiSettings().setMyLocationButtonEnabled(false);
        // Fits the camera once tiles have loaded, but only if the route was decoded by then; a
        // route that arrives later is drawn without moving the camera.
        mGMap.get(0).setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (decodedPath != null && decodedPath.size() > 0) {
                    for (LatLng lng : decodedPath) {
                        latLngBuilder.include(lng);
                    }
                    LatLngBounds bounds = latLngBuilder.build();
                    // 150 is padding in pixels around the route bounds; build() throws on an empty
                    // builder, which the size check above rules out.
                    mGMap.get(0).animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));
                }
            }
        });

        // Leaves the my-location layer off when neither fine nor coarse permission is granted;
        // otherwise LocationUtil decides.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(BikeDetailInfoActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (LocationUtil.hasLocationPermission(this)) {
            mGMap.get(0).setMyLocationEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels only runnables still waiting in the queues; the next onStart queues the chain
        // again.
        mHandler.removeCallbacks(mGetLoc);
        mPLHandler.removeCallbacks(mGetPolyLine);
    }

    @OnClick(R.id.back_img)
    public void OnBackClick() {
        finish();
    }

    @OnClick(R.id.bike_more_info)
    public void OnBikeMoreInfoClick() {
        // Shows the dimming overlay first, then slides the panel up with the translate_up
        // animation.
        mTranparentView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.translate_up);
        mBikeMoreInfoView.startAnimation(animation);
    }


    @OnClick(R.id.favorit_ly)
    void OnAddFavoritClick() {
        // Opens the favourite-category screen with the same station and type, under the same keys
        // this screen reads.
        Intent intent = new Intent(this, BikeFavoriteCategoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(Station, mBikeStation);
        bundle.putInt("type",type);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Fills the header, the address and the nine layer rows from mBikeStation and
     * mBikeMapDetailTitle; both must already be set, as doOnCreate ensures.
     */
    void initTitle() {
        mAvailableTitle.findViewById(R.id.bike_resource_title).setVisibility(View.GONE);
        mAvailableTitle.findViewById(R.id.bike_resource_detail).setVisibility(View.VISIBLE);
        ((TextView) mAvailableTitle.findViewById(R.id.available_car_num)).setText(mBikeStation.getAvailBike());
        ((TextView) mAvailableTitle.findViewById(R.id.available_dock_num)).setText(mBikeStation.getCapacity());
        ((TextView) mTitle.findViewById(R.id.title_view)).setText(mBikeStation.getStationName());
        ((ImageView) mTitle.findViewById(R.id.right_img)).setVisibility(View.VISIBLE);
        ((ImageView) mTitle.findViewById(R.id.right_img)).setImageDrawable(getResources().getDrawable(R.drawable.icon_add));
        mDockAddress.setText(mBikeStation.getAddress());
        ((ImageView) mRoadVw.findViewById(R.id.icon)).setImageResource(R.drawable.bike_detail_road);
        ((TextView) mRoadVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[0]);
        ((ImageView) mRoadWithPeoVw.findViewById(R.id.icon)).setImageResource(R.drawable.bike_detail_road);
        ((TextView) mRoadWithPeoVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[1]);
        ((ImageView) mRoadWithoutPeoVw.findViewById(R.id.icon)).setImageResource(R.drawable.bike_detail_road);
        ((TextView) mRoadWithoutPeoVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[2]);
        ((ImageView) mBikeDoorVw.findViewById(R.id.icon)).setImageResource(R.drawable.bike_detail_door);
        ((TextView) mBikeDoorVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[3]);
        ((ImageView) mBikeRentVw.findViewById(R.id.icon)).setImageResource(R.drawable.bike_detail_river_rent);
        ((TextView) mBikeRentVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[4]);
        ((ImageView) mBikeEmergencyBikeVw.findViewById(R.id.icon)).setImageResource(R.drawable.bike_detail_emergency_door);
        ((TextView) mBikeEmergencyBikeVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[5]);
        ((ImageView) mBikeEmergencyCarVw.findViewById(R.id.icon)).setImageResource(R.drawable.bike_detail_emergency_door);
        ((TextView) mBikeEmergencyCarVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[6]);
        ((ImageView) mBikeAttractionVw.findViewById(R.id.icon)).setImageResource(R.drawable.bike_detail_attraction);
        ((TextView) mBikeAttractionVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[7]);
        ((ImageView) mBikeHolidayVw.findViewById(R.id.icon)).setImageResource(R.drawable.bike_detail_holiday_on);
        ((TextView) mBikeHolidayVw.findViewById(R.id.text)).setText(mBikeMapDetailTitle[8]);
        // The more-info panel is shared with the bike map (SmileBikeFragment), which fills its position menu,
        // station-status legend and section titles; this screen fills only the layer rows, so the rest stays out.
        for (int id : new int[]{R.id.position_switch, R.id.status_normal, R.id.status_no_car, R.id.status_no_dock, R.id.status_not_open, R.id.map_detail_title1, R.id.map_detail_title2}) {
            mBikeMoreInfoView.findViewById(id).setVisibility(View.GONE);
        }
    }

    /**
     * First hop of the route chain: drops any other queued copy of itself, then hands off to
     * mPLHandler.
     */
    private Runnable mGetLoc = new Runnable() {
        public void run() {
            mHandler.removeCallbacks(mGetLoc);
            mPLHandler.post(mGetPolyLine);
        }
    };

    /**
     * Any exception thrown directly by getNavigationPlan, such as from a null station, is
     * swallowed here; response errors are handled inside its callback.
     */
    private Runnable mGetPolyLine = new Runnable() {
        @Override
        public void run() {
            try {
                getNavigationPlan();
            } catch (Exception ignored) {

            }
        }
    };

    /**
     * Requests a route from the current location to the station through ApiList.GET_POLY_ARRAY and
     * hands the first route's encoded overview polyline to decodePolyLine.
     */
    void getNavigationPlan() {
        LogUtil.d("devlog", "getNavigationPlan");
        Location curLocation = getCurLocation();
        // Without a known location the origin falls back to LocationUtil.TAIPEI_CITY_GOV, so a
        // route is still requested.
        if (curLocation == null) {
            curLocation = new Location("");
            curLocation.setLatitude(LocationUtil.TAIPEI_CITY_GOV.latitude);
            curLocation.setLongitude(LocationUtil.TAIPEI_CITY_GOV.longitude);
        }

        HashMap<String, String> map = new HashMap<>();
        // Coordinates go out as plain double strings built by concatenation, so 25.0375 is sent as
        // "25.0375".
        map.put("origin_lat", curLocation.getLatitude() + "");
        map.put("origin_lng", curLocation.getLongitude() + "");
        map.put("destination_lat", mBikeStation.getLat() + "");
        map.put("destination_lng", mBikeStation.getLng() + "");
        ApiRequest.connectionApi(this, ApiList.GET_POLY_ARRAY, map, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    LogUtil.d("BikeDetailInfoActivity", "requestResult = " + requestResult);
                    // Expects routes[0].overview_polyline.points; an empty routes array or a
                    // missing key throws JSONException, which the catch logs, leaving decodedPath
                    // unchanged.
                    JSONObject jsonObject = new JSONObject(requestResult);
                    JSONArray jsonArray = jsonObject.getJSONArray("routes");
                    JSONObject firstObj = jsonArray.getJSONObject(0);
                    JSONObject overviewObj = firstObj.getJSONObject("overview_polyline");
                    String pointsArray = overviewObj.getString("points");
                    // decodedPath is set before drawing, so if drawing throws because the map is
                    // not ready yet, the catch logs it and onMapLoaded and later redraws still
                    // find the route.
                    decodePolyLine(pointsArray);
                } catch (Exception e) {
                    LogUtil.e("BikeDetailInfoActivity", "Ubike路徑導航錯誤", e);
                }

            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.d("BikeDetailInfoActivity", "error status = " + status);
                LogUtil.d("BikeDetailInfoActivity", "error requestResult = " + requestResult);
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    void decodePolyLine(String path) {
        // PolyUtil.decode turns the encoded polyline string into the ordered list of LatLng
        // points.
        decodedPath = PolyUtil.decode(path);
        drawWalk();
    }

    /**
     * Adds the route as a 12 px polyline in text_color_purple_2 plus a route-end marker, and draws
     * nothing when no route was decoded. It does not clear the map; drawMapDetailInfo clears first
     * and then calls it.
     */
    void drawWalk() {
        if (decodedPath != null && decodedPath.size() > 0) {
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.addAll(decodedPath);
            polylineOptions.color(getResources().getColor(R.color.text_color_purple_2));
            polylineOptions.width(12);
            mGMap.get(0).addPolyline(polylineOptions);

            // The end marker goes at the route's last decoded point, labelled with the station
            // name, not at the station's own coordinates.
            mMapDrawHelper.drawMarker(decodedPath.get(decodedPath.size() - 1),MapDrawerHelper.MARKER_TYPE_BIKE_ROUTE_END, mBikeStation.getStationName(),null,null);
        }
    }

    @OnClick({R.id.bike_road_view, R.id.bike_road_with_people_view, R.id.bike_road_without_people_view,
            R.id.bike_door_view, R.id.bike_rent_view, R.id.bike_emergency_bike_view, R.id.bike_emergency_car_view,
            R.id.bike_attraction_view, R.id.bike_holiday_on_view
    })
    void onMapDetailClick(View v) {
        // Each case flips its flag and shows or hides the check mark. INVISIBLE keeps the row's
        // layout space. Only deselecting options 3 to 8 clears the map; the three road
        // options do not. The selected layers are then drawn again.
        switch (v.getId()) {
            case R.id.bike_road_view:
                // Example: a first tap on the road row sets flag 0 true and shows its check, so
                // the redraw loads bike_road_kml_1; a second tap sets it false and hides the
                // check, and the redraw's clear leaves that overlay off.
                mMapDetailSelected[0] = !mMapDetailSelected[0];
                if (mMapDetailSelected[0]) {
                    ((ImageView) mRoadVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mRoadVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.bike_road_with_people_view:
                mMapDetailSelected[1] = !mMapDetailSelected[1];
                if (mMapDetailSelected[1]) {
                    ((ImageView) mRoadWithPeoVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mRoadWithPeoVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.bike_road_without_people_view:
                mMapDetailSelected[2] = !mMapDetailSelected[2];
                if (mMapDetailSelected[2]) {
                    ((ImageView) mRoadWithoutPeoVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mRoadWithoutPeoVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.bike_door_view:
                mMapDetailSelected[3] = !mMapDetailSelected[3];
                if (mMapDetailSelected[3]) {
                    ((ImageView) mBikeDoorVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeDoorVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                    mGMap.get(0).clear();
                }
                break;
            case R.id.bike_rent_view:
                mMapDetailSelected[4] = !mMapDetailSelected[4];
                if (mMapDetailSelected[4]) {
                    ((ImageView) mBikeRentVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeRentVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                    mGMap.get(0).clear();
                }
                break;
            case R.id.bike_emergency_bike_view:
                mMapDetailSelected[5] = !mMapDetailSelected[5];
                if (mMapDetailSelected[5]) {
                    ((ImageView) mBikeEmergencyBikeVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeEmergencyBikeVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                    mGMap.get(0).clear();
                }
                break;
            case R.id.bike_emergency_car_view:
                mMapDetailSelected[6] = !mMapDetailSelected[6];
                if (mMapDetailSelected[6]) {
                    ((ImageView) mBikeEmergencyCarVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeEmergencyCarVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                    mGMap.get(0).clear();
                }
                break;
            case R.id.bike_attraction_view:
                mMapDetailSelected[7] = !mMapDetailSelected[7];
                if (mMapDetailSelected[7]) {
                    ((ImageView) mBikeAttractionVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeAttractionVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                    mGMap.get(0).clear();
                }
                break;
            case R.id.bike_holiday_on_view:
                mMapDetailSelected[8] = !mMapDetailSelected[8];
                if (mMapDetailSelected[8]) {
                    ((ImageView) mBikeHolidayVw.findViewById(R.id.check)).setVisibility(View.VISIBLE);
                } else {
                    ((ImageView) mBikeHolidayVw.findViewById(R.id.check)).setVisibility(View.INVISIBLE);
                    mGMap.get(0).clear();
                }
                break;
        }
        // After this both fields refer to the same array, so later toggles change what
        // drawMapDetailInfo reads directly.
        mBikeMapDetailSelected = mMapDetailSelected;
        drawMapDetailInfo();
    }

    /**
     * Asks ApiList.GET_BIKE_MAP_DETAIL_INFO for points around the station with every category flag
     * set to "1", parses the datas array with Gson and sorts the points with dataClassify.
     */
    void getMapDetailData(final int mode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("distance", "10000");
        map.put("language", "ZH");
        // %.8f gives eight decimals, so 121.5 is sent as "121.50000000"; the getter must return a
        // numeric type for this format.
        map.put("lng", String.format("%.8f", mBikeStation.getLng()));
        map.put("lat", String.format("%.8f", mBikeStation.getLat()));
        map.put("bikeIO", "1");
        map.put("bikeRent", "1");
        map.put("sightseeingSpots", "1");
        map.put("bikeOnMRT", "1");
        map.put("evacuationDoorForCar", "1");
        map.put("evacuationDoorForBike", "1");
        ApiRequest.connectionApi(this, ApiList.GET_BIKE_MAP_DETAIL_INFO, map, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    // Removes any mGetPolyLine still queued on mPLHandler when this response
                    // arrives; the parse-failure and connection-error paths do the same.
                    mPLHandler.removeCallbacks(mGetPolyLine);
                    JsonParser jsonParser = new JsonParser();
                    JsonElement jsonElement = jsonParser.parse(requestResult);
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    JsonArray jsonArray = jsonObject.getAsJsonArray("datas");
                    LogUtil.e("devlog", "jsonArray:" + jsonArray);
                    Gson gson = new Gson();
                    // The TypeToken subclass carries the generic List<BikeMapDetailInfo> type to
                    // Gson, which a plain class literal cannot express because of erasure.
                    mBikeMapDetailInfo = gson.fromJson(jsonArray, new TypeToken<List<BikeMapDetailInfo>>() {
                    }.getType());
                    // A missing datas key leaves jsonArray null, Gson returns a null list, and the
                    // loop in dataClassify throws NullPointerException, which the catch below
                    // logs.
                    dataClassify();
                } catch (Exception e) {
                    LogUtil.e("BikeDetailInfoActivity", "微笑單車周邊點位取得失敗", e);
                    mPLHandler.removeCallbacks(mGetPolyLine);
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.d("SmileBikeFragment.class", "error status = " + status);
                LogUtil.d("SmileBikeFragment.class", "error requestResult = " + requestResult);
                mPLHandler.removeCallbacks(mGetPolyLine);
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }


    /**
     * Clears the map, redraws the route if one was decoded, then redraws only the layers whose
     * flag in mBikeMapDetailSelected is set.
     * Index 3 maps to mBikeDoor, 4 to mBikeRent, 5 to mBikeEmergencyBikeDoor, 6 to
     * mBikeEmergencyCarDoor, 7 to mBikeAttraction and 8 to mBikeHoliday. Note that type code "5"
     * feeds index 6 and code "6" feeds index 5.
     */
    void drawMapDetailInfo() {
        // Clearing removes every polyline, marker and KML overlay, which is why the route is
        // redrawn next and each selected layer is rebuilt from scratch.
        mGMap.get(0).clear();
        drawWalk();
        if (mBikeMapDetailSelected[0]) {
            // The three road overlays are read again from asset files on every redraw rather than
            // reused.
            LoadBikeRoadKML();
        }
        if (mBikeMapDetailSelected[1]) {
            LoadRoadWithPeoKML();
        }
        if (mBikeMapDetailSelected[2]) {
            LoadRoadWithoutPeoKML();
        }
        if (mBikeMapDetailSelected[3]) {
            // runOnUiThread runs the block at once when already on the UI thread, as during a
            // click, and otherwise queues it on the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<mBikeDoor.size();i++) {
                        // Lat and lng come as strings; a non-numeric value throws
                        // NumberFormatException and stops the rest of this loop.
                        LatLng latLng = new LatLng(Double.parseDouble(mBikeDoor.get(i).getLat()), Double.parseDouble(mBikeDoor.get(i).getLng()));
                        mMapDrawHelper.drawMarker(latLng, MapDrawerHelper.MARKER_TYPE_BIKE_DOOR, mBikeDoor.get(i).getTitle(), null, null);
                    }
                }
            });
        }
        if (mBikeMapDetailSelected[4]) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<mBikeRent.size();i++) {
                        LatLng latLng = new LatLng(Double.parseDouble(mBikeRent.get(i).getLat()), Double.parseDouble(mBikeRent.get(i).getLng()));
                        mMapDrawHelper.drawMarker(latLng, MapDrawerHelper.MARKER_TYPE_BIKE_RENT, mBikeRent.get(i).getTitle(), null, null);
                    }
                }
            });
        }

        if (mBikeMapDetailSelected[5]) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<mBikeEmergencyBikeDoor.size();i++) {
                        LatLng latLng = new LatLng(Double.parseDouble(mBikeEmergencyBikeDoor.get(i).getLat()), Double.parseDouble(mBikeEmergencyBikeDoor.get(i).getLng()));
                        mMapDrawHelper.drawMarker(latLng, MapDrawerHelper.MARKER_TYPE_BIKE_EMERGENCY_UBIKE, mBikeEmergencyBikeDoor.get(i).getTitle(), null, null);
                    }
                }
            });
        }

        if (mBikeMapDetailSelected[6]) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<mBikeEmergencyCarDoor.size();i++) {
                        LatLng latLng = new LatLng(Double.parseDouble(mBikeEmergencyCarDoor.get(i).getLat()), Double.parseDouble(mBikeEmergencyCarDoor.get(i).getLng()));
                        mMapDrawHelper.drawMarker(latLng, MapDrawerHelper.MARKER_TYPE_BIKE_EMERGENCY_CAR, mBikeEmergencyCarDoor.get(i).getTitle(), null, null);
                    }
                }
            });
        }

        if (mBikeMapDetailSelected[7]) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<mBikeAttraction.size();i++) {
                        LatLng latLng = new LatLng(Double.parseDouble(mBikeAttraction.get(i).getLat()), Double.parseDouble(mBikeAttraction.get(i).getLng()));
                        mMapDrawHelper.drawMarker(latLng, MapDrawerHelper.MARKER_TYPE_BIKE_ATTRACTION, mBikeAttraction.get(i).getTitle(), null, null);
                    }
                }
            });
        }
        if (mBikeMapDetailSelected[8]) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for(int i=0;i<mBikeHoliday.size();i++) {
                        LatLng latLng = new LatLng(Double.parseDouble(mBikeHoliday.get(i).getLat()), Double.parseDouble(mBikeHoliday.get(i).getLng()));
                        mMapDrawHelper.drawMarker(latLng, MapDrawerHelper.MARKER_TYPE_BIKE_HOLIDAY, mBikeHoliday.get(i).getTitle(), null, null);
                    }
                }
            });
        }
    }

    /**
     * Reads bike_road_kml_1.kml from assets and adds it to the map as a KmlLayer; a missing or
     * malformed file has its stack trace printed and the overlay is skipped.
     */
    void LoadBikeRoadKML() {
        LogUtil.e("devlog", "LoadBikeRoadKML");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = getAssets().open("bike_road_kml_1.kml");
                    mBikeRoadLayer = new KmlLayer(mGMap.get(0), in, BikeDetailInfoActivity.this);
                    mBikeRoadLayer.addLayerToMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as LoadBikeRoadKML, but for the bike_road_kml_2.kml asset, kept in mRoadWithPeoLayer.
     */
    void LoadRoadWithPeoKML() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = getAssets().open("bike_road_kml_2.kml");
                    mRoadWithPeoLayer = new KmlLayer(mGMap.get(0), in, BikeDetailInfoActivity.this);
                    mRoadWithPeoLayer.addLayerToMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as LoadBikeRoadKML, but for the bike_road_kml_3.kml asset, kept in
     * mRoadWithoutPeoLayer.
     */
    void LoadRoadWithoutPeoKML() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = getAssets().open("bike_road_kml_3.kml");
                    mRoadWithoutPeoLayer = new KmlLayer(mGMap.get(0), in, BikeDetailInfoActivity.this);
                    mRoadWithoutPeoLayer.addLayerToMap();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends each point to a list by its string type code "1" to "6"; any other code is dropped. A
     * null code makes the string switch throw NullPointerException, which the caller's catch logs,
     * and points sorted before it stay in their lists.
     */
    void dataClassify(){
        for(BikeMapDetailInfo bikeMapDetailInfo:mBikeMapDetailInfo){
            switch(bikeMapDetailInfo.getType()){
                case "1": mBikeDoor.add(bikeMapDetailInfo);
                break;
                case "2": mBikeRent.add(bikeMapDetailInfo);
                break;
                case "3": mBikeAttraction.add(bikeMapDetailInfo);
                break;
                case "4": mBikeHoliday.add(bikeMapDetailInfo);
                break;
                case "5": mBikeEmergencyCarDoor.add(bikeMapDetailInfo);
                break;
                case "6": mBikeEmergencyBikeDoor.add(bikeMapDetailInfo);
                break;
            }

        }
    }
}
