/*
 * Binds the five views of a bus-stop row to a VISearchBusStationAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id under the row's root view and stores it in the
 * matching holder field. unbind nulls those fields once and refuses a second call.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VISearchBusStationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VISearchBusStationAdapter.ViewHolder target;

  public VISearchBusStationAdapter$ViewHolder_ViewBinding(VISearchBusStationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the row layout must contain all five ids with these view types.
    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", CustomTextView.class);
    target.estimatetime = Utils.findRequiredViewAsType(source, R.id.estimatetime, "field 'estimatetime'", TextView.class);
    target.item_layout_01 = Utils.findRequiredViewAsType(source, R.id.item_layout_01, "field 'item_layout_01'", ConstraintLayout.class);
    target.item_01 = Utils.findRequiredViewAsType(source, R.id.item_01, "field 'item_01'", RelativeLayout.class);
    target.busStatusRecycler = Utils.findRequiredViewAsType(source, R.id.busStatusRecycler, "field 'busStatusRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VISearchBusStationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_01 = null;
    target.estimatetime = null;
    target.item_layout_01 = null;
    target.item_01 = null;
    target.busStatusRecycler = null;
  }
}
