/*
 * Permission-aware activity that tracks the device location through LocationUtil and moves every
 * GoogleMap in mGMap to it. initBase creates a LocationUtil whose callback recentres the maps at
 * zoom 16 on each non-null fix. When location permission is reported granted, updates start and,
 * if enabled, the my-location layer is turned on for each map; updates stop in onStop.
 * getCurLocation falls back to the fixed LocationUtil.TAIPEI_CITY_GOV point or to a permission
 * request when no real fix can be read.
 */
package com.draranix.base.base;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.draranix.common.ILog;
import com.draranix.base.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGetLocationActivity extends BaseWarnActivity {
    private LocationUtil mLu;

    /**
     * Passed to requestUpdate when permission is granted, letting subclasses ask for a single
     * update instead of a stream.
     */
    protected boolean mRequestOnce = false;

    protected boolean mGMapLocationEnabled = false;
    protected List<GoogleMap> mGMap = new ArrayList<>();
    /**
     * Last location permission state recorded by the StateHandler; it starts at 2, and state 1 is
     * what switches getCurLocation to the fixed fallback point.
     */
    protected int mLocPermissionState = 2;

    @Override
    protected void initBase() {
        super.initBase();

        mLu = new LocationUtil(this, new LocationUtil.LocationCallback() {
            @Override
            public void onLocationUpdated(Location location) {
                if (location != null) {
                    if (ILog.isLoggable(Log.DEBUG)) {
                        ILog.i(LOG_TAG, "[onLocationUpdated] lc=" + location);
                    }
                    gotoLocation(new LatLng(location.getLatitude(), location.getLongitude()), 16.0f);
                }
            }
        });
    }

    @Override
    protected void onStop() {
        // Stops updates when the activity is no longer visible; the next grant reported to
        // handleState requests them again.
        mLu.stopUpdate();
        super.onStop();
    }

    @Override
    protected void handleState(int permissionType, int permissionState) {
        // permission type 1 is location, state 0 is granted
        if (permissionType == 1 && permissionState == 0) {
            mLu.requestUpdate(mRequestOnce);
            // The my-location layer is only enabled once permission is granted, and only on maps
            // that subclasses have already added to mGMap.
            if (mGMapLocationEnabled && mGMap != null) {
                for (GoogleMap map : mGMap) {
                    map.setMyLocationEnabled(true);
                }
            }
        }
        super.handleState(permissionType, permissionState);
    }

    @Override
    protected StateHandler getStateHandler() {
        return new StateHandler() {
            @Override
            public void handleState(int permissionType, int permissionState) {
                if (permissionType == 1) {
                    mLocPermissionState = permissionState;
                }
            }
        };
    }

    /**
     * A null argument is ignored, so the existing LocationUtil stays in place.
     */
    protected void setLocationUtil(LocationUtil lu) {
        if (lu != null) {
            mLu = lu;
        }
    }

    protected Location getCurLocation() {
        if (LocationUtil.hasLocationPermission(this) && LocationUtil.isLocationProviderEnabled(this)) {
            Location lc = mLu.getLocation();
            if (ILog.isLoggable(Log.DEBUG)) {
                ILog.i(LOG_TAG, "[getCurLocation] lc=" + lc);
            }
            return lc;
        } else {
            // Without a usable fix, any state other than 1 triggers a new permission request and
            // returns null; state 1 returns a Location built from the fixed
            // LocationUtil.TAIPEI_CITY_GOV coordinates.
            if (mLocPermissionState != 1) {
                checkPermission(getRequiredPermissions());
            } else {
                Location lc = new Location("");
                lc.setLatitude(LocationUtil.TAIPEI_CITY_GOV.latitude);
                lc.setLongitude(LocationUtil.TAIPEI_CITY_GOV.longitude);
                return lc;
            }
        }
        return null;
    }

    protected boolean gotoCurLocation(float zoom) {
        Location cl = getCurLocation();
        // A null current location falls back to the same fixed point, so the camera always moves
        // when maps exist.
        LatLng ll = cl != null ? new LatLng(cl.getLatitude(), cl.getLongitude()) : LocationUtil.TAIPEI_CITY_GOV;
        return gotoLocation(ll, zoom);
    }

    protected boolean gotoLocation(LatLng latLng, float zoom) {
        if (mGMap == null || latLng == null) {
            return false;
        }
        for (GoogleMap map : mGMap) {
            // A negative zoom means keep the current zoom; it is read from the first map only and
            // then reused, so zoom -1 with a first map at 12 moves every map at zoom 12.
            if (zoom < 0) {
                zoom = map.getCameraPosition().zoom;
            }
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
        return true;
    }

    protected LocationUtil getLocationUtil() {
        return mLu;
    }
}
