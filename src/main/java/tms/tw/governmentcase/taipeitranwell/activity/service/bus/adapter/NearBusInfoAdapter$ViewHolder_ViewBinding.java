/*
 * Connects a NearBusInfoAdapter.ViewHolder to its row. The constructor looks up four required
 * views by id into the holder's fields and routes clicks on the row container to onItemClick
 * through a debouncing listener. unbind clears those fields and the listener again. The calls must
 * come in that order; a second unbind throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class NearBusInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearBusInfoAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same container view.
   */
  private View view;

  public NearBusInfoAdapter$ViewHolder_ViewBinding(final NearBusInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these ids fails when the holder is built.
    target.mEstimationTimeLayout = Utils.findRequiredViewAsType(source, R.id.estimation_time_layout, "field 'mEstimationTimeLayout'", LinearLayout.class);
    target.mEstimationTime = Utils.findRequiredViewAsType(source, R.id.estimation_time, "field 'mEstimationTime'", TextView.class);
    target.mDepature = Utils.findRequiredViewAsType(source, R.id.near_bus_departure, "field 'mDepature'", TextView.class);
    target.mRouteName = Utils.findRequiredViewAsType(source, R.id.near_bus_routeName, "field 'mRouteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.near_bus_layout, "method 'onItemClick'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NearBusInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEstimationTimeLayout = null;
    target.mEstimationTime = null;
    target.mDepature = null;
    target.mRouteName = null;

    view.setOnClickListener(null);
    view = null;
  }
}
