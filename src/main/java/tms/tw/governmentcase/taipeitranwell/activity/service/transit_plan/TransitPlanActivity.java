/*
 * Owns the location source for the trip plan screen, fans each update out to registered listeners,
 * and keeps the newest fix for getLocation. doOnCreate builds the LocationUtil, seeds the fix from
 * the last known location, and only then adds the fragment; onStop halts updates.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.content.Context;

import com.draranix.base.base.BaseGetLocationActivity;
import com.draranix.base.util.LocationUtil;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashSet;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * The trip plan screen: hosts TransitPlanFragment, which reads this activity's intent (extra
 * "EXTRA_POCKET_PLAN") and its location updates.
 */
public class TransitPlanActivity extends BaseGetLocationActivity {
    public LocationUtil mMyLu;
    /**
     * A set, so a listener added twice is still called once per update. The order of calls is not
     * fixed, and a listener must not add another from inside its callback.
     */
    private final HashSet<LocationUtil.LocationCallback> mLocationListener = new HashSet<>();
    private LatLng mNowLatLng;

    public static void navFromCurToTarget(Context c, String name, double lat, double lng) {
        TransitPlanFragment.navFromCurToTarget(c, name, lat, lng);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_transit_plan_host;
    }

    @Override
    protected void doOnCreate() {
        mMyLu = new LocationUtil(this, loc -> {
            // A null fix keeps the previous position but is still passed to every listener.
            if (loc != null)
                mNowLatLng = new LatLng(loc.getLatitude(), loc.getLongitude());
            for (LocationUtil.LocationCallback listener : mLocationListener)
                listener.onLocationUpdated(loc);
        });
        setLocationUtil(mMyLu);
        // The fragment asks for the location when it starts, before any update: the last known fix.
        if (mMyLu.requestUpdate(mRequestOnce) && mMyLu.getLocation() != null)
            mNowLatLng = new LatLng(mMyLu.getLocation().getLatitude(), mMyLu.getLocation().getLongitude());
        getSupportFragmentManager().beginTransaction().replace(R.id.transit_plan_container, new TransitPlanFragment()).commit();
    }

    public void addLocationListener(LocationUtil.LocationCallback listener) {
        mLocationListener.add(listener);
    }

    /**
     * Null until a fix has arrived or the last known one was read.
     */
    public LatLng getLocation() {
        return mNowLatLng;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMyLu.stopUpdate();
    }
}
