/*
 * Runs a transit route planner on a Google map. The user picks a start and a stop through a
 * chooser activity, a background thread posts their coordinates to the travel-plan API, and the
 * answer is turned into route groups listed as summaries. Tapping a summary fills the full-plan
 * bottom sheet with its stops and draws its legs as colored polylines with start, intermediate and
 * end markers. The search bar, result list, full plan, more-info menu and nearby sheet share
 * visibility state that the back button, the nearby callback and the close buttons step through in
 * layers. NearbyUtil and both sheet behaviors are created only in onMapReady, so the back button
 * and drawing need the map to be loaded first.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseFragment;
import com.draranix.base.util.LocationUtil;
import com.draranix.widget.floatinggrouplist.ListAdapters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment.MyFavMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment.TransitPocketFavFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PocketPlan;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.ResultTravelPlan;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.ResultTravelPlan.Bus;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.ResultTravelPlan.RouteGroup;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.ResultTravelPlan.RouteMultiPoint;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.ResultTravelPlan.RoutePoint;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult.SearchLocation;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.TravelPlanResult;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.TravelPlanResult.PathsBean;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.ga.FirebaseAnalyticsMgr;
import com.draranix.lite.util.DateUtil;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.NearbyUtil;

/**
 * Hosted by TransitPlanActivity: getActivity() is cast to it for location updates, the current
 * position and its location util.
 */
public class TransitPlanFragment extends BaseFragment implements OnMapReadyCallback {
    private static final String LOG_TAG = "TransitPlanActivity";
    /**
     * Bundle key under which the last known position is handed to the chooser activity.
     */
    public static final String KEY_LATLNG = "LatLng";

    @BindView(R.id.favBt)
    RelativeLayout favBt;
    @BindView(R.id.transit_search_sec)
    View mSearchSec;
    @BindView(R.id.transit_full_plan)
    View mFullPlan;
    @BindView(R.id.transit_from)
    TextView mInputFrom;
    @BindView(R.id.transit_to)
    TextView mInputTo;
    @BindView(R.id.left_layout)
    View mLayoutLeft;
    @BindView(R.id.circle_section)
    View mCircleSec;
    @BindView(R.id.transit_more_info_bs)
    View mMoreInfoMenu;

    @BindView(R.id.search_result_vw)
    View mPlanListDesView;
    @BindView(R.id.transit_result_list)
    RecyclerView mPlanList;
    @BindView(R.id.transit_search_current_area)
    View mSearchCurArea;

    private BottomSheetBehavior mBsb;
    private ImageView travelFullPlanTitleClose;
    private TravelPlanListAdapter mTravelPlanListAdapter;
    private TravelPlanFullAdapter mTravelPlanFullAdapter;

    private ResultTravelPlan mTravelPlan;
    /**
     * Each started search increments this counter. A result reaches the list only if its captured
     * id still matches, so a slower, older request cannot overwrite a newer list.
     */
    private int mSearchId;

    /**
     * Markers and polylines drawn for the selected plan, kept so that clearFullPlan can remove
     * them from the map.
     */
    private List<Marker> mPoints = new ArrayList<>();
    private List<Polyline> mLines = new ArrayList<>();

    private GoogleMap mMap;
    private NearbyUtil mNu;
    private FirebaseAnalyticsMgr mFbAMgr;
    private BottomSheetBehavior mNearbyBsb;

    /**
     * Zoom used when centering on the device position, both at start and by the my-position
     * button.
     */
    private int zoomLevel = 16;
    private LatLng mNowLatLng;

    private String mLanguage;
    /**
     * Type stamped on both locations when a pocket plan is saved. It is 67 by default, or the
     * start type of a pocket plan passed in.
     */
    private int mType;
    private static final int UPDATE_MAP = 1;
    /**
     * Chooser request codes. onActivityResult uses them to decide whether the chosen place goes to
     * the from field or the to field.
     */
    private static final int REQUEST_START = 1;
    private static final int REQUEST_STOP = 2;

    /**
     * Back steps out one layer at a time. With the result list hidden, it first closes the
     * more-info menu. Otherwise, if a nearby info window shows, it collapses that sheet or, once
     * collapsed, hides the window and brings back the full plan. Otherwise it collapses the
     * full-plan sheet or, once collapsed, closes the plan or clears both inputs. With the result
     * list shown, it hides the list, clears the inputs and shows the favorites button again.
     */
    @OnClick(R.id.left_back)
    void clickLeftBack() {
        if (mPlanListDesView.getVisibility() == View.GONE) {
            if (mMoreInfoMenu.getVisibility() == View.VISIBLE) {
                mMoreInfoMenu.setVisibility(View.GONE);
            } else if (mNu.isInfoWindowShowing()) {
                int state = mNearbyBsb.getState();
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    mNearbyBsb.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    mNu.hideInfoWindow();
                    if (mFullPlan.getVisibility() == View.GONE) {
                        mFullPlan.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                int state = mBsb.getState();
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    mBsb.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (mFullPlan.getVisibility() == View.VISIBLE) {
                        clearFullPlan();
                    } else {
                        mInputFrom.setText("");
                        mInputTo.setText("");
                        mLayoutLeft.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            mPlanListDesView.setVisibility(View.GONE);
            mInputFrom.setText("");
            mInputTo.setText("");
            mLayoutLeft.setVisibility(View.GONE);
            favBt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The camera-idle listener shows this button again after the map moves while nearby mode is
     * on.
     */
    @OnClick(R.id.transit_search_current_area)
    void clickSearchCurArea() {
        mSearchCurArea.setVisibility(View.GONE);
        mNu.showPositions();
    }

    @OnClick(R.id.transit_pocket_plan)
    void clickPocketTour() {
        IntentUtil.intentStartToActivity(getActivity(), TransitPocketActivity.class);
        mMoreInfoMenu.setVisibility(View.GONE);
    }

    /**
     * Setting the plan to INVISIBLE rather than GONE marks it as only covered. The menu's close
     * button and the nearby callback restore only INVISIBLE plans, so a plan that was cleared to
     * GONE stays closed.
     */
    @OnClick(R.id.more_info)
    void clickMoreInfo() {
        mMoreInfoMenu.setVisibility(View.VISIBLE);
        if (mFullPlan.getVisibility() == View.VISIBLE) {
            mFullPlan.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Swaps texts and SearchLocation tags together so each label stays paired with its
     * coordinates. With both fields empty nothing happens. With one filled it only moves sides:
     * from "A" and to "" become from "" and to "A", and no search starts.
     */
    @OnClick(R.id.switch_to_from)
    void clickSwitch() {
        String start = mInputFrom.getText().toString();
        String stop = mInputTo.getText().toString();

        if (start.isEmpty() && stop.isEmpty()) return;

        mLayoutLeft.setVisibility(View.GONE);
        mInputFrom.setText(stop);
        mInputTo.setText(start);

        Object tag = mInputFrom.getTag();
        mInputFrom.setTag(mInputTo.getTag());
        mInputTo.setTag(tag);

        if (!start.isEmpty() && !stop.isEmpty()) {
            searchTravelPlans();
        }
    }

    @OnClick(R.id.my_position)
    void clickMyPosition() {
        gotoCurLocation(zoomLevel);
    }

    /**
     * Opens the chooser with a hint for the tapped field and, when known, the current position.
     * The request code routes the result back to that field.
     */
    @OnClick({R.id.transit_from, R.id.transit_to})
    void clickTransitFromTo(View v) {
        if (getActivity() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (mNowLatLng != null) {
            bundle.putParcelable(KEY_LATLNG, mNowLatLng);
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.transit_from:
                bundle.putString("EXTRA_SEARCH_HINT", getString(R.string.search_start));
                intent.putExtras(bundle);
                intent.setClass(getActivity(), TransitChooseActivity.class);
                startActivityForResult(intent, REQUEST_START);
                break;
            case R.id.transit_to:
                bundle.putString("EXTRA_SEARCH_HINT", getString(R.string.search_stop));
                intent.putExtras(bundle);
                intent.setClass(getActivity(), TransitChooseActivity.class);
                startActivityForResult(intent, REQUEST_STOP);
                break;
        }
    }

    /**
     * Opens favorites with the extra value "2" and no transition animation.
     */
    @OnClick(R.id.favBt)
    void favBtClick() {
        Intent it = new Intent();
        it.setClass(getActivity(), MyFavMainActivity.class);
        it.putExtra("value", "2");
        startActivity(it);
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Saves the start and stop, read from the field tags, as a pocket plan stamped with mType,
     * then shows a success or error message. Confirming posts a
     * TransitPocketFavFragment.MessageEvent(true) on the default EventBus. Any exception, such as
     * one from a field that has no tag, is only logged and no dialog appears.
     */
    @OnClick(R.id.pocket_touch)
    void clickAddPocket() {
        try {
            SearchLocation start = (SearchLocation) mInputFrom.getTag();
            start.mType = mType;
            SearchLocation stop = (SearchLocation) mInputTo.getTag();
            stop.mType = mType;
            boolean isSuccess = TransitPocketActivity.savePocketPlan(getActivity(), new PocketPlan(start, stop), null);
            new AlertDialog.Builder(getActivity()).setMessage(isSuccess ? R.string.transit_add_pocket_ok : R.string.bike_fragment_error_11).setPositiveButton(android.R.string.ok, (dialog, which) -> EventBus.getDefault().post(new TransitPocketFavFragment.MessageEvent(true))).show();
        } catch (Exception e) {
            LogUtil.w(TransitPlanActivity.class, "[clickAddPocket]", e);
        }
    }

    /**
     * Builds the calendar description from the plan's points. Example: a walking point A with
     * detail "Walk" and time "5mins", followed by the arrival point B, gives
     * ">>A\nWalk(5mins)\n>>B\n". The arrival point adds its empty detail and no time.
     */
    @OnClick(R.id.calendar)
    void clickAddCalendar() {
        List<RoutePoint> itemList = mTravelPlanFullAdapter.getItemList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < itemList.size(); i++) {
            RoutePoint routePoint = itemList.get(i);

            sb.append(">>").append(routePoint.StartName).append("\n");
            // Bus legs list each bus by car number. The time is kept as is when it equals the
            // depot or arriving label; otherwise it becomes an arrival sentence with the time and
            // the stop name.
            if ("1".equals(routePoint.Type)) {
                for (int j = 0; j < routePoint.Bus.size(); j++) {
                    Bus bus = routePoint.Bus.get(j);
                    sb.append(routePoint.Bus.get(j).CarNo).append("\n");
                    sb.append(getString(R.string.transit_bus_at_depot).equals(bus.Time) || getString(R.string.transit_bus_arriving).equals(bus.Time) ? bus.Time : getString(R.string.transit_bus_arrival, bus.Time, routePoint.StartName));
                    if (j < routePoint.Bus.size() - 1) {
                        sb.append("\n");
                    }
                }
            } else {
                sb.append(routePoint.Detail);
            }
            // Every point but the last gets its duration. The last one is the synthetic arrival
            // point, whose time is empty.
            if (i < itemList.size() - 1) {
                sb.append("(").append(routePoint.Time).append(")\n");
            }
        }
        LogUtil.d("clickAddCalendar", sb.toString());
        startActivity(getIntentAfterSetting(sb.toString()));
    }

    /**
     * Creates the analytics manager and picks the language code from the device locale: "zh" gives
     * "tw", anything else gives "en". It then sets the default type and subscribes to the
     * activity's location updates so that mNowLatLng follows the device; null fixes are ignored.
     */
    @Override
    public void doOnCreate() {
        mFbAMgr = new FirebaseAnalyticsMgr(getActivity());
        mLanguage = "zh".equals(getResources().getConfiguration().locale.getLanguage()) ? "tw" : "en";
        setType(67);

        if (getActivity() != null) {
            ((TransitPlanActivity) getActivity()).addLocationListener(loc -> {
                if (loc != null)
                    mNowLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            });
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_transit_plan;
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();

        // The map loads asynchronously, and everything that needs it is wired in onMapReady.
        final SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        // The full-plan header reuses the summary row layout; its arrow becomes a cross that
        // clears the plan.
        View fullPlanTitle = rootView.findViewById(R.id.travel_plan);
        travelFullPlanTitleClose = fullPlanTitle.findViewById(R.id.tp_arrow);
        travelFullPlanTitleClose.setImageResource(R.drawable.app_cross2);
        travelFullPlanTitleClose.setOnClickListener(v -> clearFullPlan());

        mTravelPlanFullAdapter = new TravelPlanFullAdapter(null);
        RecyclerView rVTravelPlanDetail = rootView.findViewById(R.id.travel_plan_detail);
        rVTravelPlanDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rVTravelPlanDetail.setAdapter(mTravelPlanFullAdapter);

        // Tapping a summary binds it again into the full-plan header by wrapping the header in a
        // list view holder that has no click listener. It then loads the route points into the
        // detail list, draws the route and swaps the search bar for the full plan.
        mTravelPlanListAdapter = new TravelPlanListAdapter((data, position, type) -> {
            if (data instanceof RouteGroup) {
                RouteGroup rg = (RouteGroup) data;
                TravelPlanListAdapter.TravelPlanListViewHolder vh = mTravelPlanListAdapter.new TravelPlanListViewHolder(fullPlanTitle, null);
                TravelPlanListAdapter.setRouteGroupView(vh, rg);
                mTravelPlanFullAdapter.setItemList(rg.RoutePoints);
                drawPathOnMap(getActivity(), mMap, rg, mPoints, mLines);

                mSearchSec.setVisibility(View.GONE);
                showFullPlan();
            }
        });
        mPlanList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPlanList.setAdapter(mTravelPlanListAdapter);

        // Closing the more-info menu restores a full plan it had covered, then runs the area
        // search, which also hides the search-area button.
        View moreInfoTitle = rootView.findViewById(R.id.moreinfo_title);
        ((TextView) moreInfoTitle.findViewById(R.id.menu_title)).setText(R.string.menu_other_info);
        ImageView close = moreInfoTitle.findViewById(R.id.menu_close);
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(v -> {
            mMoreInfoMenu.setVisibility(View.GONE);
            if (mFullPlan.getVisibility() == View.INVISIBLE) {
                mFullPlan.setVisibility(View.VISIBLE);
            }
            clickSearchCurArea();
        });
    }

    /**
     * Reads the hosting activity's intent on every start, so a passed pocket plan is applied and a
     * search runs each time the fragment starts. With no plan, the search does something only if
     * both fields already hold text.
     */
    @Override
    public void onStart() {
        super.onStart();
        Intent intent = getActivity().getIntent();
        startByData(intent);
    }

    /**
     * Stops the camera polling loop so it does not keep rescheduling after the view is gone.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(initMapCamera);
        super.onDestroyView();
    }

    /**
     * Handles only successful chooser results. Other results go to the superclass. A null result
     * writes an empty text and a null tag into the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_START || requestCode == REQUEST_STOP)) {
            mLayoutLeft.setVisibility(View.GONE);
            SearchLocation sl = null;
            if (data != null)
                sl = (SearchLocation) data.getSerializableExtra("EXTRA_SEARCH_PLACE");

            try {
                // The chosen place may carry a resource label as its Content. The
                // use-current-location label is replaced by the device position and its address,
                // and the choose-on-map label by the address of the picked coordinates. Lookup
                // errors are ignored, so the label stays.
                if (sl != null && getString(R.string.transit_use_cur_location).equals(sl.Content)) {
                    getCurSearchLocation(sl);
                }
                if (sl != null && getString(R.string.transit_choose_location_on_map).equals(sl.Content) && getActivity() != null) {
                    sl.Content = LocationUtil.getAddress(getActivity(), sl.Lat, sl.Lon);
                }
            } catch (Exception e) {}

            String content = sl != null ? sl.Content : "";

            TextView tv = null;
            if (requestCode == REQUEST_START) {
                tv = mInputFrom;
            } else if (requestCode == REQUEST_STOP) {
                tv = mInputTo;
            }

            if (tv != null) {
                tv.setText(content);
                tv.setTag(sl);
            }
            // A search runs after every pick, but it does nothing until both fields hold text.
            searchTravelPlans();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // The callback receives the nearby panel's visibility. While the panel is visible it
        // covers the full plan and closes the more-info menu. When the panel goes away it restores
        // a covered plan and the search bar.
        mNu = new NearbyUtil(getActivity(), mMap, (ViewGroup) getView().findViewById(R.id.transit_coor),
                (ViewGroup) getView().findViewById(R.id.nearby_menu),
                mode -> {
                    if (mode == View.VISIBLE) {
                        if (mFullPlan.getVisibility() == View.VISIBLE) {
                            mFullPlan.setVisibility(View.INVISIBLE);
                        }
                        mMoreInfoMenu.setVisibility(View.GONE);
                    } else {
                        if (mFullPlan.getVisibility() == View.INVISIBLE) {
                            mFullPlan.setVisibility(View.VISIBLE);
                        }
                        mSearchSec.setVisibility(View.VISIBLE);
                    }
                });
        if (getActivity() != null) {
            // Returning false lets the map still run its default marker behavior.
            mNu.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return false;
                }
            }, ((TransitPlanActivity) getActivity()).mMyLu);
        }
        // Both sheets share this callback, which reacts to nothing.
        BottomSheetBehavior.BottomSheetCallback bscb = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                }
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                }
            };
        mBsb = BottomSheetBehavior.from(mFullPlan);
        mBsb.setBottomSheetCallback(bscb);
        mNearbyBsb = mNu.getBottomSheetBehavior();
        mNearbyBsb.setBottomSheetCallback(bscb);
        // The location dot needs location permission. The built-in button is turned off because
        // the my_position button moves the camera instead.
        if (LocationUtil.hasLocationPermission(getActivity())) {
            mMap.setMyLocationEnabled(true);
        }
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);

        mMap.setOnCameraIdleListener(() -> {
            if (mNu.isUsingNearby()) {
                mSearchCurArea.setVisibility(View.VISIBLE);
            }
        });

        // Starts at the city-government coordinate at zoom 16, then begins polling for the device
        // position after 200 ms.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(LocationUtil.TAIPEI_CITY_GOV, 16);
        mMap.moveCamera(cameraUpdate);

        mCircleSec.setVisibility(View.VISIBLE);
        mHandler.postDelayed(initMapCamera, 200);
    }

    /**
     * A pocket plan whose start is null, as built by navFromCurToTarget, gets the current location
     * as its start. If that fails, the from field is left untouched. The plan's stop is then
     * written, and the start's type becomes mType.
     */
    private void startByData(Intent intent) {
        PocketPlan pp = (PocketPlan) intent.getSerializableExtra("EXTRA_POCKET_PLAN");
        if (pp != null) {
            if (pp.mFrom == null) {
                try {
                    pp.mFrom = getCurSearchLocation(null);
                } catch (Exception e) {}
            }
            if (pp.mFrom != null) {
                mInputFrom.setText(pp.mFrom.Content);
                mInputFrom.setTag(pp.mFrom);
                setType(pp.mFrom.mType);
            }
            mInputTo.setText(pp.mTo.Content);
            mInputTo.setTag(pp.mTo);
        }
        searchTravelPlans();
    }
    private void setType(int type) {this.mType = type;}

    /**
     * Polls once a second until a position, from the listener or from the activity, and the map
     * both exist. It then moves the camera there at zoomLevel and stops rescheduling.
     */
    private Runnable initMapCamera = new Runnable() {
        @Override
        public void run() {
            if (mNowLatLng == null && getActivity() != null) {
                mNowLatLng = ((TransitPlanActivity) getActivity()).getLocation();
            }
            if (mNowLatLng != null && mMap != null) {
                mHandler.removeCallbacks(initMapCamera);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(mNowLatLng, zoomLevel);
                mMap.moveCamera(cameraUpdate);
            } else {
                mHandler.postDelayed(initMapCamera, 1000);
            }
        }
    };

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment. On UPDATE_MAP it drops a marker at mNowLatLng and centers the camera there, so
     * both the map and the position must be set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_MAP) {
                CameraPosition cameraPosition = new CameraPosition.Builder().target(mNowLatLng).zoom(zoomLevel).build();
                mMap.addMarker(new MarkerOptions().position(mNowLatLng));
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    };

    /**
     * Raises the circle section's bottom margin to distance_200 so it sits above the open plan
     * sheet, and hides the result list while a plan is open.
     */
    private void showFullPlan() {
        travelFullPlanTitleClose.setVisibility(View.VISIBLE);
        mFullPlan.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCircleSec.getLayoutParams();
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.distance_200);
        mPlanListDesView.setVisibility(View.GONE);
    }

    /**
     * Reverses showFullPlan. It brings back the search bar and results, hides and collapses the
     * sheet, resets the margin to distance_30 and removes the drawn markers and lines from the
     * map.
     */
    private void clearFullPlan() {
        mSearchSec.setVisibility(View.VISIBLE);
        mPlanListDesView.setVisibility(View.VISIBLE);

        mFullPlan.setVisibility(View.GONE);
        mBsb.setState(BottomSheetBehavior.STATE_COLLAPSED);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mCircleSec.getLayoutParams();
        lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.distance_30);
        for (Marker m : mPoints) {
            m.remove();
        }
        for (Polyline l : mLines) {
            l.remove();
        }
    }

    /**
     * Fills sl, or a new SearchLocation when sl is null, with the activity's current position and
     * its address. With no position it shows a toast and returns null, which also discards a
     * passed sl.
     */
    private SearchLocation getCurSearchLocation(SearchLocation sl) {
        LatLng latLng = ((TransitPlanActivity) getActivity()).getLocation();
        if (latLng != null) {
            String start;
            double lat = latLng.latitude;
            double lng = latLng.longitude;
            start = LocationUtil.getAddress(getActivity(), lat, lng);
            if (sl == null) {
                sl = new SearchLocation(start, lat, lng);
            } else {
                sl.Lat = lat;
                sl.Lon = lng;
                sl.Content = start;
            }
        } else {
            Toast.makeText(getActivity(), "無法取得位置", Toast.LENGTH_SHORT).show();
            sl = null;
        }
        return sl;
    }

    /**
     * Runs only when both fields hold text. The start and stop coordinates come from the field
     * tags. The API is called synchronously, which is why the request runs on its own thread; the
     * UI is touched only through runOnUiThread.
     */
    private void searchTravelPlans() {
        String start = mInputFrom.getText().toString();
        String stop = mInputTo.getText().toString();
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(stop)) {
            try {
                showProgress(false);
                SearchLocation from = (SearchLocation) mInputFrom.getTag();
                SearchLocation to = (SearchLocation) mInputTo.getTag();
                // The id is captured before the thread starts, so a later search invalidates this
                // one's result.
                final int searchId = ++mSearchId;
                new Thread(() -> {
                    Map<String, Object> parameters = new HashMap<>();
                    parameters.put("language", StartApplication.local_language);
                    parameters.put("startLat", from.Lat);
                    parameters.put("startLng", from.Lon);
                    parameters.put("endLat", to.Lat);
                    parameters.put("endLng", to.Lon);
                    LogUtil.d("parameters", parameters.toString());
                    Gson gson = new Gson();
                    ArrayList<TravelPlanResult> queryRes = JsonUtil.getGsonData(ApiRequest.requestPostBodyApiSync(getActivity(), ApiList.TRANSIT_TRAVEL_PLAN, gson.toJson(parameters)),
                            new TypeToken<List<TravelPlanResult>>() {}.getType());
                    // A null or unparsable response ends with a toast and a hidden progress
                    // indicator. This failure path does not check the search id.
                    ResultTravelPlan travelPlan = queryRes != null ? setTravelPlan(queryRes) : null;
                    if (travelPlan == null) {
                        Log.w(LOG_TAG, "mTravelPlan is null");
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                hideProgress();
                                Toast.makeText(activity, "Can not get data", Toast.LENGTH_SHORT).show();
                            });
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                // A result from an older search is dropped once a newer one started.
                                if (searchId != mSearchId) return;
                                // Clears any open plan before listing the new groups. It then
                                // shows the back layout and hides the favorites button until back
                                // is pressed.
                                clearFullPlan();
                                mTravelPlanListAdapter.setItemList(travelPlan.RouteGroups);
                                mMoreInfoMenu.setVisibility(View.GONE);
                                mSearchCurArea.setVisibility(View.GONE);
                                favBt.setVisibility(View.INVISIBLE);
                                mLayoutLeft.setVisibility(View.VISIBLE);
                                hideProgress();
                            });
                        }
                    }
                }).start();
            } catch (Exception e) {
                Log.w(LOG_TAG, "[searchTravelPlans]", e);
            }
        }
    }
    /**
     * Converts each API result into a RouteGroup numbered from 1, with the cost as text and
     * durations suffixed with a minute unit by language ("ZH" gets the Chinese unit). Each path
     * becomes a RoutePoint sorted from 1, and one extra arrival point closes each group. It is
     * synchronized because overlapping search threads all write mTravelPlan.
     */
    private synchronized ResultTravelPlan setTravelPlan(List<TravelPlanResult> queryRes) {
        mTravelPlan = new ResultTravelPlan();
        mTravelPlan.ErrorMsg = "";
        mTravelPlan.IsSuccess = true;
        List<RouteGroup> routeGroupList = new ArrayList<>();
        for (int i = 0 ; i < queryRes.size(); i++) {
            TravelPlanResult querResult = queryRes.get(i);
            RouteGroup rg = new RouteGroup();
            rg.Cost = "" + querResult.totalCost;
            rg.TravelTime = querResult.totalDuration + (StartApplication.local_language.equals("ZH") ? "分" : "min");
            rg.StartTime = querResult.departureTime;
            rg.No = i + 1;

            List<RoutePoint> routePointList = new ArrayList<>();
            for (int j = 0 ; j < querResult.paths.size(); j++) {
                PathsBean path = querResult.paths.get(j);
                RoutePoint routePoint = new RoutePoint();
                routePoint.StartName = path.startName;
                routePoint.EndName = path.endName;
                routePoint.Time = path.duration + (StartApplication.local_language.equals("ZH") ? "分" : "mins");
                // Maps API path types to the type strings used by the adapters and the map. 0
                // becomes "8", 5 becomes "0", and 1, 2, 3, 4 and 6 keep their number. Other values
                // leave Type unset.
                switch (path.type) {
                    case 0 :
                        routePoint.Type = "8";
                        break;
                    case 1 :
                        routePoint.Type = "1";
                        break;
                    case 2 :
                        routePoint.Type = "2";
                        break;
                    case 3 :
                        routePoint.Type = "3";
                        break;
                    case 4 :
                        routePoint.Type = "4";
                        break;
                    case 5 :
                        routePoint.Type = "0";
                        break;
                    case 6 :
                        routePoint.Type = "6";
                        break;
                }

                // Types 0, 1, 2 and 8 join summary and short name with a slash, which
                // setRouteGroupView and the full adapter later split on. Other types show only the
                // summary.
                if (path.type==2 || path.type==8 || path.type==0) {
                    routePoint.Detail = path.summary + "/" + path.shortName;
                } else if (path.type==1) {
                    routePoint.Detail = path.summary + "/" + path.shortName;
                } else {
                    routePoint.Detail = path.summary;
                }
                // Type 5 legs append the distance. For example, summary "Walk" and distance 300
                // give "Walk(300 m)" outside ZH.
                if (path.type==5) {
                    routePoint.Detail = String.format(StartApplication.local_language.equals("ZH") ? "%s(%s公尺)" : "%s(%s m)", routePoint.Detail, path.distance);
                }
                // A type 1 leg gets one Bus whose car number is the short name and whose time is
                // empty. The full adapter then lists buses for it instead of the detail.
                if (path.type==1) {
                    List<Bus> busList = new ArrayList<>();
                    Bus bus = new Bus();
                    bus.CarNo = path.shortName;
                    bus.FormStation = path.startName;
                    bus.Time = "";
                    busList.add(bus);
                    routePoint.Bus = busList;
                }

                routePoint.Sort = j + 1;
                // Consecutive polyline points become segments, so n points give n-1 segments
                // sorted from 0. For example, 4 points give 0→1, 1→2 and 2→3; a single point gives
                // none.
                List<RouteMultiPoint> routeMutiPointList = new ArrayList<>();
                for (int k = 0; k < path.polyline.size()-1; k++) {
                    RouteMultiPoint routeMultiPoint = new RouteMultiPoint();
                    routeMultiPoint.StartPointLat = path.polyline.get(k).lat;
                    routeMultiPoint.StartPointLon = path.polyline.get(k).lng;
                    routeMultiPoint.EndPointLat = path.polyline.get(k+1).lat;
                    routeMultiPoint.EndPointLon = path.polyline.get(k+1).lng;
                    routeMultiPoint.Sort = k;
                    routeMutiPointList.add(routeMultiPoint);
                }

                routePoint.RouteMutiPoints = routeMutiPointList;
                routePointList.add(routePoint);

            }

            // The arrival point starts at the last leg's end name, with empty detail, type and
            // time. Its Sort equals the list size, which is how the full adapter recognizes it.
            // Because it reads the last point, each result needs at least one path.
            RoutePoint tempRp = routePointList.get(routePointList.size()-1);
            RoutePoint rpEnd = new RoutePoint();
            rpEnd.StartName = tempRp.EndName;
            rpEnd.EndName = "";
            rpEnd.Sort = tempRp.Sort + 1;
            rpEnd.Detail = "";
            rpEnd.Type = "";
            rpEnd.Time = "";
            routePointList.add(rpEnd);

            rg.RoutePoints = routePointList;
            routeGroupList.add(rg);
        }

        mTravelPlan.RouteGroups = routeGroupList;
        return mTravelPlan;
    }
    /**
     * Draws one polyline per route point, made of its segment starts plus the final segment's end.
     * The first drawn point's first segment gets the start marker, later points get intermediate
     * markers, and the last end point gets the end marker. Points without a segment list are
     * skipped.
     */
    private static void drawPathOnMap(Context c, GoogleMap map, RouteGroup rg, List<Marker> points, List<Polyline> lines) {
        List<RoutePoint> routePoints = rg.RoutePoints;
        if (routePoints == null) {
            return;
        }

        LatLng last = null;
        boolean isStart = true;
        for (int i = 0, size = routePoints.size(); i < size; i++) {
            RoutePoint rp = routePoints.get(i);
            int color = Color.parseColor("#6C6DFF");
            List<RouteMultiPoint> routeMultiPoints = rp.RouteMutiPoints;
            if (routeMultiPoints == null) {
                continue;
            }
            List<LatLng> llList = new ArrayList<>();
            for (int j = 0, size1 = routeMultiPoints.size(); j < size1; j++) {
                RouteMultiPoint mp = routeMultiPoints.get(j);
                LatLng ll1 = new LatLng(mp.StartPointLat, mp.StartPointLon);
                LatLng ll2 = new LatLng(mp.EndPointLat, mp.EndPointLon);

                llList.add(ll1);
                if (j == 0) {
                    int res = isStart ? R.drawable.tp_point_start : R.drawable.tp_point_intermediate;
                    isStart = false;
                    drawPointOnMap(map, ll1, points, res);
                }
                if (j == size1 - 1) {
                    llList.add(ll2);
                    last = ll2;
                }
            }
            // Each type string has its own line color. Type "4" and unknown types keep the initial
            // color.
            switch (rp.Type) {
                case "0" :
                    color = Color.parseColor("#6C6DFF");
                    break;
                case "1" :
                    color = Color.parseColor("#70AD47");
                    break;
                case "2" :
                    color = Color.parseColor("#1E4A97");
                    break;
                case "3" :
                    color = Color.parseColor("#CC5D27");
                    break;
                case "6" :
                    color = Color.parseColor("#FFC000");
                    break;
                case "8" :
                    color = Color.parseColor("#AF109F");
                    break;
            }
            drawLineOnMap(map, llList, lines, color);
        }
        if (last != null) {
            drawPointOnMap(map, last, points, R.drawable.tp_point_end);
        }
    }
    /**
     * Markers are centered on the coordinate and are recorded in points when a list is given.
     */
    private static void drawPointOnMap(GoogleMap map, LatLng latLng, List<Marker> points, int res) {
        Marker m = map.addMarker(new MarkerOptions().position(latLng)
                .anchor(0.5f,0.5f)
                .icon(BitmapDescriptorFactory.fromResource(res)));
        if (points != null) {
            points.add(m);
        }
    }
    /**
     * Starts the transit plan activity with a pocket plan that has only a target; startByData then
     * fills the start from the current location. c must be an Activity.
     */
    public static void navFromCurToTarget(Context c, String name, double lat, double lng) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_POCKET_PLAN",
                new PocketPlan(null, new SearchLocation(name, lat, lng)));
        IntentUtil.intentBundleStartToActivity((Activity) c, TransitPlanActivity.class, bundle);
    }


    /**
     * Lists route groups as summary rows. setRouteGroupView is static so that it can also fill the
     * full-plan header.
     */
    private static class TravelPlanListAdapter extends ListAdapters.NormalListAdapter<RouteGroup, TravelPlanListAdapter.TravelPlanListViewHolder> {

        private TravelPlanListAdapter(final ListAdapters.ListOnItemClickListener l) {
            super(l);
        }

        @Override
        public TravelPlanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_travel_plan, parent, false);
            return new TravelPlanListViewHolder(v, mListener);
        }

        /**
         * A position beyond the list binds a null entry, which leaves the row's views unchanged.
         */
        @Override
        public void onBindViewHolder(TravelPlanListViewHolder holder, int position) {
            RouteGroup entry = null;
            if (mItemList != null && position < mItemList.size()) {
                entry = mItemList.get(position);
            }
            setRouteGroupView(holder, entry);
        }

        /**
         * A cost of "0" is made INVISIBLE, which keeps the row layout. The start time is
         * reformatted from yyyy-MM-dd HH:mm:ss to HH:mm; a null or unparsable time shows an empty
         * time.
         */
        private static void setRouteGroupView(TravelPlanListViewHolder holder, RouteGroup rg) {
            if (rg != null) {
                Context context = holder.mTime.getContext();
                holder.mArrow.setVisibility(View.GONE);
                holder.mTime.setText(rg.TravelTime);
                if (TextUtils.equals(rg.Cost, "0")) {
                    holder.mCost.setVisibility(View.INVISIBLE);
                } else {
                    holder.mCost.setVisibility(View.VISIBLE);
                    holder.mCost.setText(context.getString(R.string.transit_route_cost, rg.Cost));
                }

                try {
                    if (rg.StartTime != null) {
                        String d1s = DateUtil.dateToString(DateUtil.stringToDate(rg.StartTime, "yyyy-MM-dd HH:mm:ss"), "HH:mm");
                        holder.mStartTime.setText(context.getString(R.string.transit_cur_time, d1s));
                    } else {
                        holder.mStartTime.setText(context.getString(R.string.transit_cur_time, ""));
                    }
                } catch (Exception e) {holder.mStartTime.setText(context.getString(R.string.transit_cur_time, ""));}

                holder.mRoute.removeAllViews();

                // Skips the arrival point. The first leg keeps the layout's icon and gets no arrow
                // or text. Later legs show their type icon and, when the detail has a slash after
                // its first character and no Chinese word for walking, only the text after the
                // slash: "X/Y" shows "Y".
                int size = rg.RoutePoints.size() - 1;// 補上end分最後的
                for (int i = 0; i < size; i++) {
                    RoutePoint rp = rg.RoutePoints.get(i);
                    int res;
                    if ("1".equals(rp.Type)) {
                        res = R.drawable.ic_bus;
                    } else if ("2".equals(rp.Type)) {
                        res = R.drawable.ic_mrt;
                    } else if ("6".equals(rp.Type)) {
                        res = R.drawable.ic_bike;
                    } else if ("8".equals(rp.Type) || "3".equals(rp.Type)) {
                        res = R.drawable.ic_train;
                    } else {
                        res = R.drawable.ic_walk;
                    }

                    View v = LayoutInflater.from(context).inflate(R.layout.item_travel_plan_partial_route, holder.mRoute, false);
                    v.findViewById(R.id.tp_route_arrow).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                    TextView description = v.findViewById(R.id.tp_route_description);
                    if (i != 0 && !TextUtils.isEmpty(rp.Detail)) {
                        ImageView busIcon = v.findViewById(R.id.tp_route_type);
                        busIcon.setImageResource(res);
                        int index = rp.Detail.indexOf("/");
                        if (!rp.Detail.contains("步行") && index > 0) {
                            description.setText(rp.Detail.substring(index + 1));
                        }
                    }
                    // 不要 start rp 的細節
                    if (i == 0 || TextUtils.isEmpty(rp.Detail)) description.setText("");
                    holder.mRoute.addView(v);
                }
            }
        }

        private class TravelPlanListViewHolder extends ListAdapters.NormalListAdapter.NormalListViewHolder {
            TextView mTime;
            TextView mCost;
            TextView mStartTime;
            ViewGroup mRoute;
            ImageView mArrow;

            /**
             * The listener is null when this holder wraps the full-plan header, so taps there do
             * nothing.
             */
            private TravelPlanListViewHolder(View itemView, final ListAdapters.ListViewHolderOnClickListener l) {
                super(itemView, l);
                mTime = itemView.findViewById(R.id.tp_time);
                mCost = itemView.findViewById(R.id.tp_cost);
                mStartTime = itemView.findViewById(R.id.tp_start_time);
                mRoute = itemView.findViewById(R.id.tp_route);
                mArrow = itemView.findViewById(R.id.tp_arrow);

                // A gesture detector on the row's route strip reports a single tap there as a
                // click at the adapter position with type 0, while the strip still handles its own
                // scrolling.
                final GestureDetector detector = new GestureDetector(itemView.getContext(),
                        new GestureDetector.OnGestureListener() {
                            @Override
                            public boolean onDown(MotionEvent e) { return false;}

                            @Override
                            public boolean onSingleTapUp(MotionEvent e) {
                                if (l != null) {
                                    l.onViewClick(getAdapterPosition(), 0);
                                    return true;
                                }
                                return false;
                            }

                            @Override
                            public void onShowPress(MotionEvent e) {}
                            @Override
                            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {return false;}
                            @Override
                            public void onLongPress(MotionEvent e) {}
                            @Override
                            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {return false;}
                        });
                itemView.findViewById(R.id.tp_hsv).setOnTouchListener((v, event) -> {
                    detector.onTouchEvent(event);
                    return false;// 回傳false讓事件繼續傳遞
                });
                // Rows that have a listener, which means list rows rather than the header, drop
                // the arrow's start margin.
                if (l != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.findViewById(R.id.tp_arrow).getLayoutParams();
                    lp.setMarginStart(0);
                }
            }
        }
    }
    /**
     * Lists one plan's route points as a vertical timeline of stops.
     */
    private static class TravelPlanFullAdapter extends ListAdapters.NormalListAdapter<RoutePoint, TravelPlanFullAdapter.TravelPlanFullViewHolder> {
        /**
         * Maps a line name in the current language to its background drawable. Names and drawables
         * come from two resource arrays matched by index.
         */
        private Map<String, Integer> mMrtLineColor = new HashMap<>();

        private TravelPlanFullAdapter(final ListAdapters.ListOnItemClickListener l) {
            super(l);
        }

        @Override
        public TravelPlanFullAdapter.TravelPlanFullViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rebuilds the name-to-drawable map each time a holder is created, using the parent's
            // context. The drawable array must list entries in the same order as the name arrays
            // and hold at least as many.
            String[] brickNames;
            int[] brickColors;
            Context context = parent.getContext();
            if (StartApplication.local_language.equals("ZH")) {
                brickNames = context.getResources().getStringArray(R.array.travel_plan_mrt_type_name);
            } else {
                brickNames = context.getResources().getStringArray(R.array.travel_plan_mrt_type_name_en);
            }
            TypedArray ta = context.getResources().obtainTypedArray(R.array.travel_plan_mrt_type_bgid);
            brickColors = new int[ta.length()];
            for (int i = 0; i < brickColors.length; i++) {
                brickColors[i] = ta.getResourceId(i, 0);
            }
            ta.recycle();
            for (int i = 0; i < brickNames.length; i++) {
                mMrtLineColor.put(brickNames[i], brickColors[i]);
            }

            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_travel_plan_full, parent, false);
            return new TravelPlanFullViewHolder(v, mListener);
        }

        @Override
        public void onBindViewHolder(TravelPlanFullAdapter.TravelPlanFullViewHolder holder, int position) {
            RoutePoint entry = null;
            if (mItemList != null && position < mItemList.size()) {
                entry = mItemList.get(position);
            }
            // The first Sort gets the start dot. The arrival point, whose Sort equals the list
            // size, gets the end dot, no connecting line and no type icon, and its name goes
            // through the arrival format. Others get the intermediate dot. Type "8" details are
            // wrapped in the train label.
            if (entry != null) {
                Context context = holder.mTime.getContext();
                String detail = entry.Detail;
                boolean isPointEnd = entry.Sort == mItemList.size();
                int image_res = 0;
                if (!isPointEnd) {
                    if ("0".equals(entry.Type)) {
                        image_res = R.drawable.ic_walk;
                    } else if ("1".equals(entry.Type)) {
                        image_res = R.drawable.ic_bus;
                    } else if ("2".equals(entry.Type)) {
                        image_res = R.drawable.ic_mrt;
                    } else if ("3".equals(entry.Type)) {
                        image_res = R.drawable.ic_train;
                    } else if ("6".equals(entry.Type)) {
                        image_res = R.drawable.ic_bike;
                    } else if ("8".equals(entry.Type)) {
                        image_res = R.drawable.ic_train;
                        detail = context.getString(R.string.transit_use_train) + "("  + detail + ")";
                    }
                }

                if (image_res != 0) {
                    holder.mType.setImageResource(image_res);
                }
                holder.mTime.setText(entry.Time);

                int pointRes = entry.Sort == 1 ? R.drawable.tp_point_start : isPointEnd ? R.drawable.tp_point_end : R.drawable.tp_point_intermediate;
                holder.mLine.setVisibility(isPointEnd ? View.GONE : View.VISIBLE);
                holder.mPoint.setImageResource(pointRes);
                String stopName = isPointEnd ? String.format(context.getString(R.string.arrival), entry.StartName) : entry.StartName;
                // For MRT legs ("2"), the text after the slash is the line name. It is shown as a
                // colored brick, with a default background for unknown names, and it replaces the
                // detail text.
                String[] busMRT = entry.Detail.split("/");
                String mrt = "2".equals(entry.Type) && busMRT.length > 1 ? busMRT[1] : "";
                if (!TextUtils.isEmpty(mrt)) {
                    Integer colorId = mMrtLineColor.get(mrt);
                    holder.mColorBrick.setText(mrt);
                    holder.mColorBrick.setBackgroundResource(colorId != null ? colorId : R.drawable.bg_travel_full_mrt_br);
                    detail = "";
                }
                holder.mColorBrick.setVisibility(TextUtils.isEmpty(mrt) ? View.GONE : View.VISIBLE);
                holder.mName.setText(stopName);
                holder.mBusInfo.removeAllViews();
                // Legs with buses show one row per bus instead of the detail. The time text is
                // kept when it equals the depot or arriving label; otherwise it becomes an arrival
                // sentence with the stop name.
                if (entry.Bus != null) {
                    holder.mDetail.setVisibility(View.GONE);
                    for (Bus bus : entry.Bus) {
                        View v = LayoutInflater.from(context).inflate(R.layout.item_travel_plan_full_bus, holder.mBusInfo, false);
                        TextView brickName = v.findViewById(R.id.tp_full_bus_brick);
                        brickName.setText(bus.CarNo);

                        String busInfo = context.getString(R.string.transit_bus_at_depot).equals(bus.Time) || context.getString(R.string.transit_bus_arriving).equals(bus.Time)
                                ? bus.Time : context.getString(R.string.transit_bus_arrival, bus.Time, stopName);

                        TextView brickInfo = v.findViewById(R.id.tp_full_bus_info);
                        brickInfo.setText(busInfo);
                        holder.mBusInfo.addView(v);
                    }
                    holder.mBusInfo.setVisibility(View.VISIBLE);
                } else {
                    holder.mBusInfo.setVisibility(View.GONE);
                    holder.mDetail.setText(detail);
                    holder.mDetail.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
                }
            }
        }

        private class TravelPlanFullViewHolder extends ListAdapters.NormalListAdapter.NormalListViewHolder {
            private ImageView mType;
            private ImageView mPoint;
            private View mLine;
            private TextView mTime;
            private TextView mColorBrick;
            private TextView mName;
            private TextView mDetail;
            private ViewGroup mBusInfo;

            private TravelPlanFullViewHolder(View itemView, final ListAdapters.ListViewHolderOnClickListener l) {
                super(itemView, l);
                mType = itemView.findViewById(R.id.tp_full_type);
                mPoint = itemView.findViewById(R.id.tp_full_point);
                mLine = itemView.findViewById(R.id.tp_full_line);
                mTime = itemView.findViewById(R.id.tp_full_time);
                mColorBrick = itemView.findViewById(R.id.tp_full_name_color_brick);
                mName = itemView.findViewById(R.id.tp_full_name);
                mDetail = itemView.findViewById(R.id.tp_full_detail);
                mBusInfo = itemView.findViewById(R.id.tp_full_bus_info);
            }
        }
    }

    /**
     * Builds an edit intent for the calendar event MIME type. It carries the route text as
     * description and the current time as start, with an empty title and location. The extra keys
     * match Android's CalendarContract event fields.
     */
    public Intent getIntentAfterSetting(String text) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra("title", "");
        intent.putExtra("description", text);
        intent.putExtra("beginTime", System.currentTimeMillis());
        intent.putExtra("eventLocation", "");
        return intent;
    }
    /**
     * Falls back to the city-government coordinate while no position is known.
     */
    protected boolean gotoCurLocation(float zoom) {
        return gotoLocation(mNowLatLng == null ? LocationUtil.TAIPEI_CITY_GOV : mNowLatLng, zoom);
    }
    /**
     * Returns false without moving when the map is not ready. A negative zoom keeps the current
     * zoom.
     */
    protected boolean gotoLocation(LatLng latLng, float zoom) {
        if (mMap == null || latLng == null) return false;

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom < 0 ? mMap.getCameraPosition().zoom : zoom);
        mMap.moveCamera(cameraUpdate);
        return true;
    }

    /**
     * Adds one polyline of width 15 in the given color. It is recorded in lines even when llList
     * is empty, so clearFullPlan removes it as well.
     */
    private static void drawLineOnMap(GoogleMap map, List<LatLng> llList, List<Polyline> lines, int color) {
        PolylineOptions rectLine = new PolylineOptions();
        for (int j = 0; j < llList.size(); j++) {
            rectLine.add(llList.get(j));
            rectLine.color(color).width(15);
        }
        lines.add(map.addPolyline(rectLine));
    }

}
