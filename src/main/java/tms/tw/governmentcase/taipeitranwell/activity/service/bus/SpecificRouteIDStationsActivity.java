/*
 * Draws the stops of one bus route direction on a Google map, with one tab for each direction.
 * doOnCreate reads the extras, builds the tabs, puts a map fragment under them and starts the stop
 * request. The map and the answer may arrive in either order, and both call showStations, which
 * draws only once both are present. Switching tabs redraws from the same stop list.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draranix.base.base.BaseActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

/**
 * 路線站點地圖: the stops of one direction on a map. Tab 0 is status "0" (towards the destination)
 * and tab 1 status "1", in the order of DetailBusInfoActivity, whose selected tab arrives as "pos".
 */
public class SpecificRouteIDStationsActivity extends BaseActivity implements OnMapReadyCallback {
    private TextView mTitle;
    private TabLayout mTabs;

    private String mRouteId;
    private String mCity;
    private GoogleMap mMap;
    /**
     * Starts empty rather than null, so showStations can test its size before the answer arrives.
     */
    private JsonArray mStations = new JsonArray();

    @Override
    protected void doOnCreate() {
        mTitle = findViewById(R.id.title_view);
        mTabs = findViewById(R.id.tabs);
        Bundle bundle = getIntent().getExtras();
        mRouteId = bundle.getString("routeId");
        mCity = bundle.getString("city");
        mTitle.setText(bundle.getString("routeName"));
        // Tab 0 is labelled with the des extra and tab 1 with dep.
        mTabs.addTab(mTabs.newTab().setText(getString(R.string.go, bundle.getString("des"))));
        mTabs.addTab(mTabs.newTab().setText(getString(R.string.go, bundle.getString("dep"))));
        // The tab named by pos is picked before the listener is added, so this first pick draws
        // nothing; a pos with no tab leaves the first tab selected.
        TabLayout.Tab tab = mTabs.getTabAt(bundle.getInt("pos"));
        if (tab != null) {
            tab.select();
        }
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showStations();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The map fills the screen below the tabs.
        FrameLayout mapFrame = new FrameLayout(this);
        // The generated id lets the fragment transaction below place the map in this frame.
        mapFrame.setId(View.generateViewId());
        // A height of 0 with top and bottom constraints stretches the frame from the tabs down to
        // the bottom of their ConstraintLayout parent.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        params.topToBottom = R.id.tabs;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        ((ViewGroup) mTabs.getParent()).addView(mapFrame, params);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // commitNow adds the fragment at once instead of at a later pass of the main thread.
        getSupportFragmentManager().beginTransaction().add(mapFrame.getId(), mapFragment).commitNow();
        mapFragment.getMapAsync(this);

        reqStations();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        showStations();
    }

    private void reqStations() {
        HashMap<String, String> data = new HashMap<>();
        data.put("routeId", mRouteId);
        data.put("city", mCity);
        data.put("language", StartApplication.local_language);
        ApiRequest.connectionApi(this, ApiList.GET_BUS_STATION_LOCATION_OF_SPECIFIC_ROUTEID, data, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    // The answer must be a JSON array; anything else is logged, and the stop list
                    // stays as it was.
                    mStations = JsonParser.parseString(requestResult).getAsJsonArray();
                    showStations();
                } catch (Exception e) {
                    LogUtil.e("SpecificRouteIDStationsActivity", "路線站點查詢錯誤", e);
                }
            }

            @Override
            public void onConnectionError(int statusCode, String errorResponse) {
                LogUtil.d("SpecificRouteIDStationsActivity", "error status = " + statusCode);
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Marks the stops of the selected direction in order and joins them with a line.
     */
    private void showStations() {
        if (mMap == null || mStations.size() == 0) {
            return;
        }
        // Clearing first removes the markers and line of the other direction when the tab changes.
        mMap.clear();
        // The tab index is the status text that stops are matched on: tab 1 keeps only the stops
        // whose status is "1".
        String status = String.valueOf(mTabs.getSelectedTabPosition());
        PolylineOptions line = new PolylineOptions();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (JsonElement e : mStations) {
            JsonObject station = e.getAsJsonObject();
            if (!status.equals(station.get("status").getAsString())) {
                continue;
            }
            // Each kept stop is read for lat, lon and stopName, and joins the line in the order of
            // the answer.
            LatLng position = new LatLng(station.get("lat").getAsDouble(), station.get("lon").getAsDouble());
            mMap.addMarker(new MarkerOptions().position(position).title(station.get("stopName").getAsString()));
            line.add(position);
            bounds.include(position);
        }
        mMap.addPolyline(line);
        // LatLngBounds.Builder.build throws when nothing was included, so the camera moves only
        // when at least one stop matched; it then fits them all with 100 pixels of padding.
        if (!line.getPoints().isEmpty()) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_specific_routeid_stations;
    }
}
