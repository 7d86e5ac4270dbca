/*
 * Loads the bus station list from the API and shows it both as a RecyclerView list and as map
 * markers. The request starts in doOnCreate, and the map loads on its own once the view exists. A
 * one-second polling Runnable waits until both mMap and a non-empty mBusStation are present, then
 * centres the camera on the first station and draws one marker per station. Tapping a marker's
 * info window looks up the station by its name and opens BusStationInfoActivity with that
 * station's URL, name and coordinates.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseFragment;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.BusStationInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.BusStationAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.CustomInfoWindowAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.BusStation;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.util.MapDrawerHelper;

public class CityBusStationInfo extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {
    /**
     * Stays null until onMapReady runs, and mCheckDataReady keeps polling while it is null.
     */
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    private MapDrawerHelper mMapDrawHelper;
    /**
     * Null until the first successful parse; each later response replaces the whole list.
     */
    private List<BusStation> mBusStation;
    /**
     * Created on the first non-empty list and reused after that; setAdapter only attaches it again
     * and notifies it.
     */
    private BusStationAdapter mAdapter;
    /**
     * Created with the fragment, so it posts mCheckDataReady on the looper of the thread that
     * built the fragment.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    public void doOnCreate() {
        // The request starts before the map exists, so the data and the map can become ready in
        // either order; mCheckDataReady waits for both.
        getTransitStation();
    }

    @Override
    public void doOnResume() {
        // Attaches the list again when returning to the page; before the first response arrives
        // this does nothing.
        setAdapter();
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_page_city_bus_station;
    }

    @Override
    public void doOnViewCreated() {
        super.doOnViewCreated();
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // The first readiness check runs one second after the view is created.
        mHandler.postDelayed(mCheckDataReady, 1 * 1000);
    }

    @Override
    public void onDestroyView() {
        // Drops any pending poll so the Runnable cannot touch the map or the list after the view
        // is gone.
        mHandler.removeCallbacks(mCheckDataReady);
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMapDrawHelper = new MapDrawerHelper(getContext(), googleMap);

        // Turns off the traffic, indoor and building layers and most map controls, leaving the
        // station markers as the only overlay.
        mMap.setTrafficEnabled(false);
        mMap.setIndoorEnabled(false);
        mMap.setBuildingsEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        CustomInfoWindowAdapter customInfoWindowAdapter = new CustomInfoWindowAdapter(getActivity());
        mMap.setInfoWindowAdapter(customInfoWindowAdapter);
        mMap.setOnMarkerClickListener(this);
        mMap.setOnInfoWindowClickListener(this);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning false lets the map also apply its default marker-click behaviour on top of the
        // info window shown here.
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Markers exist only after drawStationMaker ran on a non-empty list, so mBusStation is set
        // here. Every station whose name matches the marker title, ignoring case, starts its own
        // activity, because the loop does not stop at the first match.
        for (int index = 0; index < mBusStation.size(); index++) {
            if (mBusStation.get(index).getStationName().equalsIgnoreCase(marker.getTitle())) {
                Intent intent = new Intent(getContext(), BusStationInfoActivity.class);
                intent.putExtra("url", mBusStation.get(index).getWebUrl());
                intent.putExtra("station_name", mBusStation.get(index).getStationName());
                intent.putExtra("lat", mBusStation.get(index).getLat());
                intent.putExtra("lng", mBusStation.get(index).getLng());
                startActivity(intent);
            }
        }
    }

    /**
     * Reposts itself every second until both the map and a non-empty list exist, then draws once.
     * Example: the map is ready at 0.8 s and the response arrives at 2.5 s; the checks at 1 s and
     * 2 s fail, and the check at 3 s draws.
     */
    private Runnable mCheckDataReady = new Runnable() {
        @Override
        public void run() {
            if (mMap == null || mBusStation == null || mBusStation.size() <= 0) {
                mHandler.postDelayed(mCheckDataReady, 1 * 1000);
            } else {
                // Removes any other queued copy so the markers are drawn once per successful
                // check.
                mHandler.removeCallbacks(mCheckDataReady);
                drawStationMaker();
            }
        }
    };

    private void drawStationMaker() {
        // Runs the marker drawing on the UI thread, where the map and its markers have to be
        // changed.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LatLng latLng;
                mMapDrawHelper.clearCarInMap();
                // Index 0 is safe because mCheckDataReady only calls this with a non-empty list;
                // the camera centres on the first station at zoom 12.
                latLng = new LatLng(mBusStation.get(0).getLat(), mBusStation.get(0).getLng());
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
                for (int stationCount = 0; stationCount < mBusStation.size(); stationCount++) {
                    latLng = new LatLng(mBusStation.get(stationCount).getLat(), mBusStation.get(stationCount).getLng());
                    // Each marker's title is the station name, which onInfoWindowClick later
                    // matches against.
                    mMapDrawHelper.drawMarker(latLng, MapDrawerHelper.MARKER_TYPE_POSITION_BUS_STATION, mBusStation.get(stationCount).getStationName(), null, null);
                }
            }
        });
    }

    void getTransitStation() {
        // Empties the old list before the new request. Until the response replaces the list, a
        // poll sees it as empty and keeps waiting.
        if (mBusStation != null && mBusStation.size() > 0) {
            mBusStation.clear();
        }

        ApiRequest.connectionApi(getActivity(), ApiList.GET_BUS_STATION_LIST, null, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, final String requestResult) {
                // The status is not checked. A body that is not a JSON array throws, and the
                // exception is caught and logged, leaving mBusStation as it was.
                try {
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(requestResult).getAsJsonArray();
                    Gson gson = new Gson();
                    mBusStation = gson.fromJson(jsonArray, new TypeToken<List<BusStation>>() {
                    }.getType());
                    setAdapter();
                } catch (Exception e) {
                    Log.e("CityBusStationInfo", "常用公車站牌等候時間查詢錯誤", e);
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                // Errors are only logged, so mBusStation stays unset and mCheckDataReady keeps
                // polling every second until the view is destroyed.
                Log.d("CityBusStationInfo", "error status = " + status);
                Log.d("CityBusStationInfo", "error requestResult = " + requestResult);
            }
        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }

    void setAdapter() {
        // A null or empty list leaves the RecyclerView untouched.
        if (mBusStation != null && mBusStation.size() > 0) {
            if (mAdapter == null) {
                mAdapter = new BusStationAdapter(getContext(), mBusStation);
            }

            // A new LinearLayoutManager is set on every call, including each resume.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }
}
