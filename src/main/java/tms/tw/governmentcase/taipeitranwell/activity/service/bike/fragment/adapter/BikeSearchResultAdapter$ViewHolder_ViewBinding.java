/*
 * Connects BikeSearchResultAdapter.ViewHolder to its item view. It looks up the station name,
 * delete icon and row layout by id and stores them in the holder's fields. Utils.findRequiredView
 * throws if an id is absent, using the given description in the message. unbind clears those
 * fields, and a second unbind throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BikeSearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BikeSearchResultAdapter.ViewHolder target;

    public BikeSearchResultAdapter$ViewHolder_ViewBinding(BikeSearchResultAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mBikeStationNameTxtVw = Utils.findRequiredViewAsType(source, R.id.bike_station_name, "field 'mBikeStationNameTxtVw'", TextView.class);
        target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'mDeleteIcon'", ImageView.class);
        target.mBikeListView = Utils.findRequiredView(source, R.id.bike_lbs_layout, "field 'mBikeListView'");
    }

    @Override
    public void unbind() {
        BikeSearchResultAdapter.ViewHolder target = this.target;
        // A cleared target marks this binding as already unbound, so a repeated unbind fails
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBikeStationNameTxtVw = null;
        target.mDeleteIcon = null;
        target.mBikeListView = null;
    }
}
