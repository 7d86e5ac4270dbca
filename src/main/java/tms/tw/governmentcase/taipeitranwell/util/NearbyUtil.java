/*
 * Shows nearby transit stops on a Google map and a details panel for the tapped stop. A checkable
 * menu builds a bitmask of stop types in mCurType. showPositions sends that mask, a center and a
 * radius to the nearby-info API on a worker thread, then redraws the markers on the UI thread,
 * each tagged with its NearbyInfo. The map's marker click listener reads that tag to fill and show
 * the bottom panel, and loads a bus stop's route list in the background. Bike stations passed in
 * by callers get their own marker list, cleared separately, and panel show and hide events reach
 * the optional StateCallback.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.util.LocationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.NearBusInfoAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.NearBusInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.NearbyInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;

public class NearbyUtil {
    private static final String LOG_TAG = "NearbyUtil";
    /**
     * Each TYPE_X bit equals 1 << TYPE_IDX_X. The bits mark selected types in mCurType and in the
     * request, while the indexes pick labels from mNearbyInfoType and match NearbyInfo.type. For
     * example, bus index 3 gives bit 8.
     */
    private static final int TYPE_TRAIN = 1;
    private static final int TYPE_IDX_TRAIN = 0;
    private static final int TYPE_MRT = 2;
    private static final int TYPE_IDX_MRT = 1;
    private static final int TYPE_BUS = 8;
    private static final int TYPE_IDX_BUS = 3;
    private static final int TYPE_TRANSFER_STATION = 4;
    private static final int TYPE_IDX_TRANSFER_STATION = 2;
    private static final int TYPE_BIKE = 16;
    private static final int TYPE_IDX_BIKE = 4;
    /**
     * Label index for the bike stations drawn by showBikePositions; it has no request bit.
     */
    private static final int TYPE_IDX_BIKE2 = 5;

    private Activity mAct;
    private GoogleMap mGmap;
    private MapDrawerHelper mMdh;
    /**
     * Type labels from resources, indexed by a type index.
     */
    private String[] mNearbyInfoType;
    private View mNearbyInfo;
    private StateCallback mScb;
    /**
     * Bitmask of menu-selected types; 0 means none, and then showPositions only clears markers.
     */
    private int mCurType = 0;
    /**
     * Last clicked marker of any kind; set to null when the panel hides.
     */
    private Marker mCurMarker;
    private BottomSheetBehavior mBsb;
    /**
     * Markers drawn by showBikePositions, kept so that clearBikeMarker can remove exactly these.
     */
    private List<Marker> mBikeMarkers = new ArrayList<>();
    /**
     * Sent as the language request parameter.
     */
    private String local_language;

    public NearbyUtil(Activity act, GoogleMap gmap, ViewGroup bottomSheetContainer, View menu, StateCallback cb) {
        // If any required argument is null, this logs and returns before a field is set; cb may be
        // null, since every use checks it.
        if (act == null || gmap == null || bottomSheetContainer == null || menu == null) {
            Log.w(LOG_TAG, "Invalid input, act=" + act + ", gmap=" + gmap + ", bottomSheetContainer" + bottomSheetContainer + ", menu=" + menu);
            return;
        }

        mAct = act;
        mGmap = gmap;
        mScb = cb;

        mMdh = new MapDrawerHelper(mAct, mGmap);
        mNearbyInfoType = mAct.getResources().getStringArray(R.array.nearby_type);
        mGmap.setOnInfoWindowCloseListener(new GoogleMap.OnInfoWindowCloseListener() {
            @Override
            public void onInfoWindowClose(Marker marker) {
                // Only the marker whose details are in the panel hides it; closing another
                // marker's window leaves the panel open.
                if (marker.equals(mCurMarker)) {
                    hideInfoWindow();
                }
            }
        });

        // The behavior never hides and peeks at a fixed dimension; showNearbyInfo attaches it to
        // the panel only for bus stops.
        mBsb = new BottomSheetBehavior();
        mBsb.setPeekHeight(mAct.getResources().getDimensionPixelSize(R.dimen.distance_240));
        mBsb.setHideable(false);
        // Inflated against the container, so it keeps its layout's place (the bottom) when no behavior moves it.
        mNearbyInfo = mAct.getLayoutInflater().inflate(R.layout.include_nearby, bottomSheetContainer, false);
        bottomSheetContainer.addView(mNearbyInfo);
        // Starts hidden until a nearby marker is clicked.
        mNearbyInfo.setVisibility(View.GONE);

        setNearbyMenu(menu);

        // Installs the default listener so that nearby markers open the panel before any caller
        // sets its own.
        setOnMarkerClickListener(null);

        Locale locale = mAct.getResources().getConfiguration().locale;
        // Any Chinese locale maps to ZH, and every other language to EN.
        if(locale.getLanguage().equals("zh")){
            local_language = "ZH";
        }else{
            local_language = "EN";
        }
    }

    public void setOnMarkerClickListener(final GoogleMap.OnMarkerClickListener l) {
        setOnMarkerClickListener(l, null);
    }

    public void setOnMarkerClickListener(final GoogleMap.OnMarkerClickListener l, LocationUtil lu) {
        // Each call replaces the map's listener, so only the latest l and lu apply.
        mGmap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Object tag = marker.getTag();
                // Recorded for every clicked marker, so the info window close listener can match
                // it.
                mCurMarker = marker;
                // Only markers from showPositions carry a NearbyInfo tag; others, such as bike
                // markers tagged with BikeStationByLBS, go to l.
                if (tag instanceof NearbyInfo) {
                    showNearbyInfo((NearbyInfo) tag, lu);
                } else if (l != null) {
                    l.onMarkerClick(marker);
                }
                // Returning false keeps the map's default click handling, which moves the camera
                // to the marker and opens its info window.
                return false;
            }
        });
    }

    public BottomSheetBehavior getBottomSheetBehavior() {
        return mBsb;
    }

    public void showPositions() {
        LatLng center = mGmap.getCameraPosition().target;
        // Searches around the current camera target with radius 1000 and the menu's type mask.
        showPositions(center.latitude, center.longitude, 1000, mCurType);
    }

    public boolean isInfoWindowShowing() {
        return mNearbyInfo.getVisibility() == View.VISIBLE;
    }

    public void hideInfoWindow() {
        handleNearbyInfo(false);
    }

    public boolean isUsingNearby() {
        return mCurType != 0;
    }

    public void clearMarkers() {
        mMdh.clearAllMarker();
    }

    private void showPositions(double lat, double lng, int radius, int type) {
        // With no type selected, no request is sent and the markers are removed.
        if (type == 0) {
            clearMarkers();
            return;
        }

        // Must be called on the UI thread; the dialog stays up until the result is drawn.
        final ProgressDialog pd = ProgressDialog.show(
                mAct,
                null,
                mAct.getString(R.string.loading_dialog_content),
                true);

        final Map<String, String> params = new HashMap<>();
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));
        params.put("radius", String.valueOf(radius));
        // Each flag is 1 when its bit is set in type. For type 10 (8|2), busInfo and MRTInfo are 1
        // and the rest are 0.
        params.put("busInfo", ((type & TYPE_BUS) == TYPE_BUS) ? "1" : "0");
        params.put("trainInfo", ((type & TYPE_TRAIN) == TYPE_TRAIN) ? "1" : "0");
        params.put("MRTInfo", ((type & TYPE_MRT) == TYPE_MRT) ? "1" : "0");
        params.put("ubikeInfo", ((type & TYPE_BIKE) == TYPE_BIKE) ? "1" : "0");
        params.put("busTranInfo", ((type & TYPE_TRANSFER_STATION) == TYPE_TRANSFER_STATION) ? "1" : "0");
        params.put("language", local_language);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request blocks, hence the worker thread; map changes go back to the UI
                // thread.
                final String result = ApiRequest.requestApiSync(mAct, ApiList.GET_NEARBY_INFO, params);
                final List<NearbyInfo> list = JsonUtil.getGsonData(result, new TypeToken<List<NearbyInfo>>(){}.getType());
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Markers are cleared even when parsing yields null, which leaves an empty
                        // map.
                        clearMarkers();
                        if (list != null) {
                            for (NearbyInfo ni : list) {
                                // The marker kind is 100 plus the type index, and the NearbyInfo
                                // tag is what later opens the panel on click.
                                mMdh.drawMarker(ni.lat, ni.lng, 100 + ni.type, ni.stationName, mNearbyInfoType[ni.type], ni);
                            }
                        }
                        pd.dismiss();
                    }
                });
            }
        }).start();
    }

    public void showBikePositions(List<BikeStationByLBS> bikes) {
        // Runs on the UI thread, so callers may pass bikes from a worker thread.
        mAct.runOnUiThread(()->{
            // Replaces only the earlier bike markers; other nearby markers stay.
            clearBikeMarker();
            Marker marker = null;
            for (BikeStationByLBS b : bikes) {
                // Status "0" to "3" pick the not-open, normal, no-bike and no-dock markers; other
                // statuses draw no new marker.
                switch (b.getStatus()) {
                    case "0":
                        // Every bike station uses the TYPE_IDX_BIKE2 label and keeps its
                        // BikeStationByLBS as the tag.
                        marker = mMdh.drawMarker(new LatLng(b.getLat(),b.getLng()), MapDrawerHelper.MARKER_TYPE_BIKE_2_NOTOPEN, b.getStationName(), mNearbyInfoType[TYPE_IDX_BIKE2], b);
                        break;
                    case "1":
                        marker = mMdh.drawMarker(new LatLng(b.getLat(),b.getLng()), MapDrawerHelper.MARKER_TYPE_BIKE_2_NORMAL, b.getStationName(), mNearbyInfoType[TYPE_IDX_BIKE2], b);
                        break;
                    case "2":
                        marker = mMdh.drawMarker(new LatLng(b.getLat(),b.getLng()), MapDrawerHelper.MARKER_TYPE_BIKE_2_NOCAR, b.getStationName(), mNearbyInfoType[TYPE_IDX_BIKE2], b);
                        break;
                    case "3":
                        marker = mMdh.drawMarker(new LatLng(b.getLat(),b.getLng()), MapDrawerHelper.MARKER_TYPE_BIKE_2_NODOCK, b.getStationName(), mNearbyInfoType[TYPE_IDX_BIKE2], b);
                        break;
                }
                if (marker!=null) mBikeMarkers.add(marker);
            }
        });
    }

    public void clearBikeMarker(){
        if(mBikeMarkers == null )return;

        // Removes each marker from the map before emptying the list, so a second call does
        // nothing.
        for( Marker b : mBikeMarkers){
            b.remove();
        }

        mBikeMarkers.clear();
    }

    private void handleNearbyInfo(boolean show) {
        // On hide, this closes the current marker's info window and forgets the marker; on show,
        // the marker is kept.
        if (!show && mCurMarker != null) {
            mCurMarker.hideInfoWindow();
            mCurMarker = null;
        }
        mNearbyInfo.setVisibility(show? View.VISIBLE : View.GONE);
        // Reports View.VISIBLE or View.GONE to the callback.
        if (mScb != null) {
            mScb.onStateChanged(show? View.VISIBLE : View.GONE);
        }
    }

    private void showNearbyInfo(final NearbyInfo ni, LocationUtil lu) {
        // Buses get a stop list, other types a detail panel.
        boolean isBus = (ni.type == TYPE_IDX_BUS);
        // Two sibling sections share the panel, and only one of them shows.
        mNearbyInfo.findViewById(R.id.nearby_info_bus).setVisibility(isBus? View.VISIBLE : View.GONE);
        mNearbyInfo.findViewById(R.id.nearby_info).setVisibility(isBus? View.GONE : View.VISIBLE);

        View title;
        if (isBus) {
            title = mNearbyInfo.findViewById(R.id.nearby_title_bus_sec);
            final RecyclerView rv = ((RecyclerView) mNearbyInfo.findViewById(R.id.nearby_bus_list));
            rv.setLayoutManager(new LinearLayoutManager(mAct));
            // The panel shows at once while the route list for this stop loads in the background.
            final ProgressDialog pd = ProgressDialog.show(
                    mAct,
                    null,
                    mAct.getString(R.string.loading_dialog_content),
                    true);
            final Map<String, String> params = new HashMap<>();
            params.put("stopId", ni.stationID);
            params.put("language", local_language);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Requests the routes by stop ID and language.
                    final String result =
                            ApiRequest.requestApiSync(mAct, ApiList.GET_BUS_LIST_OF_STATION, params);
                    final List<NearBusInfo> list =
                            JsonUtil.getGsonDataResult(result, new TypeToken<List<NearBusInfo>>(){}.getType() );

                    mAct.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A new adapter and layout manager are set each time the panel opens,
                            // replacing the previous stop's list.
                            rv.setAdapter(new NearBusInfoAdapter(mAct, list, null));
                            pd.dismiss();
                        }
                    });
                }
            }).start();
        } else {
            title = mNearbyInfo.findViewById(R.id.nearby_title_sec);
            View navigation = mNearbyInfo.findViewById(R.id.nearby_navigation);
            View bike = mNearbyInfo.findViewById(R.id.nearby_bike);
            // Train, MRT and transfer stations offer navigation; any other non-bus type shows bike
            // availability instead.
            if (ni.type == TYPE_IDX_TRAIN || ni.type == TYPE_IDX_MRT || ni.type == TYPE_IDX_TRANSFER_STATION) {
                bike.setVisibility(View.GONE);
                navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plans a route from the current position to the station, then closes the
                        // panel.
                        TransitPlanActivity.navFromCurToTarget(mAct, ni.stationName, ni.lat, ni.lng);
                        hideInfoWindow();
                    }
                });
                navigation.setVisibility(View.VISIBLE);
            } else {
                navigation.setVisibility(View.GONE);
                // Only the title block of the bike item is used; the detail and the divider stay
                // hidden.
                bike.findViewById(R.id.bike_resource_title).setVisibility(View.VISIBLE);
                bike.findViewById(R.id.bike_resource_detail).setVisibility(View.GONE);
                bike.findViewById(R.id.bike_item_divider).setVisibility(View.GONE);
                ((TextView)bike.findViewById(R.id.available_car_num)).setText(ni.info.availBike);
                ((TextView)bike.findViewById(R.id.available_dock_num)).setText(ni.info.capacity);
                ((TextView)bike.findViewById(R.id.bike_station_name)).setText(ni.info.statusDesc);

                // Without a location source, measure from the default map center
                Location curLocation = lu != null ? lu.getLocation() : null;
                // Straight-line meters, truncated: 123.9 becomes 123 and shows as 123m.
                long distance = (long) LocationUtil.getDistanceOfMeter(
                        (curLocation != null ? curLocation.getLatitude() : LocationUtil.TAIPEI_CITY_GOV.latitude),
                        (curLocation != null ? curLocation.getLongitude() : LocationUtil.TAIPEI_CITY_GOV.longitude),
                        ni.lat,
                        ni.lng);
                ((TextView)bike.findViewById(R.id.distance)).setText( distance + "m");
                bike.setVisibility(View.VISIBLE);
            }
        }

        ((TextView) title.findViewById(R.id.nearby_title)).setText(ni.stationName + " (" + mNearbyInfoType[ni.type] + ")");

	    // Closing also returns the sheet to its collapsed, peek-height state.
	    title.findViewById(R.id.nearby_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInfoWindow();
                mBsb.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Only bus panels get the sheet behavior and can be dragged. For other types the behavior
        // is removed, so the panel stays at its layout position.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mNearbyInfo.getLayoutParams();
        params.setBehavior(isBus? mBsb : null);
        // Shown last, after both sections are filled.
        handleNearbyInfo(true);
    }

    /**
     * Binds each menu item's icon, name and toggle from four parallel resource arrays, matched by
     * position. If a companion array is shorter than the item id array, the lookup throws, and the
     * catch logs it and leaves the remaining items unbound.
     */
    private void setNearbyMenu(View root) {
        try {
            Context context = root.getContext();
            TypedArray nearbyItemIds = context.getResources().obtainTypedArray(R.array.nearby_menu_itemids);
            final int N = nearbyItemIds.length();
            int[] itemIds = new int[N];
            for (int i = 0; i < N; i++) {
                itemIds[i] = nearbyItemIds.getResourceId(i, 0);// 0 is dummy value
            }
            nearbyItemIds.recycle();

            TypedArray nearbyItemImgs = context.getResources().obtainTypedArray(R.array.nearby_menu_imgids);
            final int I = nearbyItemImgs.length();
            int[] itemImgIds = new int[I];
            for (int i = 0; i < I; i++) {
                itemImgIds[i] = nearbyItemImgs.getResourceId(i, 0);// 0 is dummy value
            }
            nearbyItemImgs.recycle();

            String[] itemNames = context.getResources().getStringArray(R.array.nearby_menu_name);
            // Holds the bit position that each item toggles in mCurType.
            final int[] itemIdxs = context.getResources().getIntArray(R.array.nearby_menu_idx);
            for (int i = 0; i < N; i++) {
                View view = root.findViewById(itemIds[i]);
                ((ImageView) view.findViewById(R.id.icon)).setImageResource(itemImgIds[i]);
                ((TextView) view.findViewById(R.id.text)).setText(itemNames[i]);
                final ImageView iv = (ImageView) view.findViewById(R.id.check);
                final int idx = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int idx_bit = itemIdxs[idx];
                        // Toggles the item's bit. With mCurType 0 and a bit index of 3, the first
                        // click sets 8 and shows the check, and a second click clears it. The map
                        // is not refreshed here.
                        int bit_filter = (1 << idx_bit);
                        boolean selected = ((mCurType & bit_filter) == bit_filter);
                        mCurType = selected ? (mCurType & ~bit_filter) : (mCurType | bit_filter);
                        iv.setVisibility( selected ? View.GONE : View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "[setNearbyMenu]", e);
        }
    }

    /**
     * Told of panel visibility as View.VISIBLE or View.GONE.
     */
    public interface StateCallback {
        public void onStateChanged(int state);
    }
}
