/*
 * Connects BikeDetailInfoActivity's fields to views looked up under a root view and routes their
 * clicks to the activity's handler methods. Eight views are both stored on the activity and
 * forwarded to onMapDetailClick along with the clicked view, so that one handler must tell them
 * apart by the view it receives. Three more views are click-only and call OnBackClick,
 * OnBikeMoreInfoClick and OnAddFavoritClick. Every clickable view is also kept in a field here so
 * unbind can detach its listener.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BikeDetailInfoActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null afterwards marks the binding as spent.
     */
    private BikeDetailInfoActivity target;

    /**
     * Clickable views are kept here so that unbind can remove their listeners; the activity's own
     * fields do not cover the three click-only views.
     */
    private View view7f0900bb;
    private View view7f0900bc;
    private View view7f0900bd;
    private View view7f0900ad;
    private View view7f0900b8;
    private View view7f0900ae;
    private View view7f0900af;
    private View view7f0900aa;
    private View view7f0900b0;
    private View view7f09057d;
    private View view7f0905a9;
    private View view7f09044f;

    public BikeDetailInfoActivity_ViewBinding(BikeDetailInfoActivity target) {
        // Looks up views from the window's decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup requires the view to exist; the quoted string names the field or method and is
     * used to describe a missing view.
     */
    public BikeDetailInfoActivity_ViewBinding(final BikeDetailInfoActivity target, View source) {
        this.target = target;

        // Plain View fields are bound without listeners; only the TextView fields are checked
        // against a type.
        target.mBikeMoreInfoView = Utils.findRequiredView(source, R.id.bike_more_info, "field 'mBikeMoreInfoView'");
        target.mTranparentView = Utils.findRequiredView(source, R.id.bike_black_transparent, "field 'mTranparentView'");
        target.mTitle = Utils.findRequiredView(source, R.id.titleVw, "field 'mTitle'");
        target.mDockAddress = Utils.findRequiredViewAsType(source, R.id.dock_address, "field 'mDockAddress'", TextView.class);
        target.mAvailableCarNumText = Utils.findRequiredViewAsType(source, R.id.available_car_num, "field 'mAvailableCarNumText'", TextView.class);
        target.mAvailableDockNumText = Utils.findRequiredViewAsType(source, R.id.available_dock_num, "field 'mAvailableDockNumText'", TextView.class);
        target.mAvailableTitle = Utils.findRequiredView(source, R.id.available_title, "field 'mAvailableTitle'");
        // The same pattern repeats for each map-detail view: find it, store it on the activity,
        // then attach a debouncing listener that passes the clicked view to onMapDetailClick.
        view7f0900bb = Utils.findRequiredView(source, R.id.bike_road_view, "field 'mRoadVw' and method 'onMapDetailClick'");
        target.mRoadVw = view7f0900bb;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a burst
        // of taps triggers the handler once.
        view7f0900bb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapDetailClick(p0);
            }
        });
        view7f0900bc = Utils.findRequiredView(source, R.id.bike_road_with_people_view, "field 'mRoadWithPeoVw' and method 'onMapDetailClick'");
        target.mRoadWithPeoVw = view7f0900bc;
        view7f0900bc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapDetailClick(p0);
            }
        });
        view7f0900bd = Utils.findRequiredView(source, R.id.bike_road_without_people_view, "field 'mRoadWithoutPeoVw' and method 'onMapDetailClick'");
        target.mRoadWithoutPeoVw = view7f0900bd;
        view7f0900bd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapDetailClick(p0);
            }
        });
        view7f0900ad = Utils.findRequiredView(source, R.id.bike_door_view, "field 'mBikeDoorVw' and method 'onMapDetailClick'");
        target.mBikeDoorVw = view7f0900ad;
        view7f0900ad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapDetailClick(p0);
            }
        });
        view7f0900b8 = Utils.findRequiredView(source, R.id.bike_rent_view, "field 'mBikeRentVw' and method 'onMapDetailClick'");
        target.mBikeRentVw = view7f0900b8;
        view7f0900b8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapDetailClick(p0);
            }
        });
        view7f0900ae = Utils.findRequiredView(source, R.id.bike_emergency_bike_view, "field 'mBikeEmergencyBikeVw' and method 'onMapDetailClick'");
        target.mBikeEmergencyBikeVw = view7f0900ae;
        view7f0900ae.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapDetailClick(p0);
            }
        });
        view7f0900af = Utils.findRequiredView(source, R.id.bike_emergency_car_view, "field 'mBikeEmergencyCarVw' and method 'onMapDetailClick'");
        target.mBikeEmergencyCarVw = view7f0900af;
        view7f0900af.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapDetailClick(p0);
            }
        });
        view7f0900aa = Utils.findRequiredView(source, R.id.bike_attraction_view, "field 'mBikeAttractionVw' and method 'onMapDetailClick'");
        target.mBikeAttractionVw = view7f0900aa;
        view7f0900aa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapDetailClick(p0);
            }
        });
        view7f0900b0 = Utils.findRequiredView(source, R.id.bike_holiday_on_view, "field 'mBikeHolidayVw' and method 'onMapDetailClick'");
        target.mBikeHolidayVw = view7f0900b0;
        view7f0900b0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMapDetailClick(p0);
            }
        });
        // The back, more-info and favourite buttons are held only here, not on the activity, and
        // their handlers take no argument.
        view7f09057d = Utils.findRequiredView(source, R.id.title_left_img, "method 'OnBackClick'");
        view7f09057d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBackClick();
            }
        });
        view7f0905a9 = Utils.findRequiredView(source, R.id.traffic_info_img, "method 'OnBikeMoreInfoClick'");
        view7f0905a9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBikeMoreInfoClick();
            }
        });
        view7f09044f = Utils.findRequiredView(source, R.id.right_img, "method 'OnAddFavoritClick'");
        view7f09044f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnAddFavoritClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the field be nulled first, so a second unbind finds null and throws.
        BikeDetailInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view.
        target.mBikeMoreInfoView = null;
        target.mTranparentView = null;
        target.mTitle = null;
        target.mDockAddress = null;
        target.mAvailableCarNumText = null;
        target.mAvailableDockNumText = null;
        target.mAvailableTitle = null;
        target.mRoadVw = null;
        target.mRoadWithPeoVw = null;
        target.mRoadWithoutPeoVw = null;
        target.mBikeDoorVw = null;
        target.mBikeRentVw = null;
        target.mBikeEmergencyBikeVw = null;
        target.mBikeEmergencyCarVw = null;
        target.mBikeAttractionVw = null;
        target.mBikeHolidayVw = null;

        // Detaches each listener before dropping the view, because each anonymous listener holds
        // the activity through the captured target.
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f0900bc.setOnClickListener(null);
        view7f0900bc = null;
        view7f0900bd.setOnClickListener(null);
        view7f0900bd = null;
        view7f0900ad.setOnClickListener(null);
        view7f0900ad = null;
        view7f0900b8.setOnClickListener(null);
        view7f0900b8 = null;
        view7f0900ae.setOnClickListener(null);
        view7f0900ae = null;
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f0900aa.setOnClickListener(null);
        view7f0900aa = null;
        view7f0900b0.setOnClickListener(null);
        view7f0900b0 = null;
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
        view7f0905a9.setOnClickListener(null);
        view7f0905a9 = null;
        // After this line, all twelve view fields and target are null.
        view7f09044f.setOnClickListener(null);
        view7f09044f = null;
    }
}
