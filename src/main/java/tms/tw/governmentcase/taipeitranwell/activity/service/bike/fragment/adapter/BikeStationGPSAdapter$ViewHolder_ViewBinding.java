/*
 * Connects BikeStationGPSAdapter.ViewHolder to its item view. It stores the four text views for
 * bike count, dock value, station name and distance in the holder. It also routes clicks on the
 * row layout to the holder's onItemClick. unbind clears the fields and detaches that click
 * listener, and a second unbind throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BikeStationGPSAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BikeStationGPSAdapter.ViewHolder target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View bikeLbsLayoutView;

    public BikeStationGPSAdapter$ViewHolder_ViewBinding(final BikeStationGPSAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mAvailCarNumTxtVw = Utils.findRequiredViewAsType(source, R.id.available_car_num, "field 'mAvailCarNumTxtVw'", TextView.class);
        target.mAvailDockNumTxtVw = Utils.findRequiredViewAsType(source, R.id.available_dock_num, "field 'mAvailDockNumTxtVw'", TextView.class);
        target.mBikeStationNameTxtVw = Utils.findRequiredViewAsType(source, R.id.bike_station_name, "field 'mBikeStationNameTxtVw'", TextView.class);
        target.mDistanceTxtView = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistanceTxtView'", TextView.class);
        bikeLbsLayoutView = Utils.findRequiredView(source, R.id.bike_lbs_layout, "method 'onItemClick'");
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // quick double tap reaches onItemClick only once.
        bikeLbsLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BikeStationGPSAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvailCarNumTxtVw = null;
        target.mAvailDockNumTxtVw = null;
        target.mBikeStationNameTxtVw = null;
        target.mDistanceTxtView = null;

        // Removing the listener stops the row view from keeping a reference to the unbound holder.
        bikeLbsLayoutView.setOnClickListener(null);
        bikeLbsLayoutView = null;
    }
}
