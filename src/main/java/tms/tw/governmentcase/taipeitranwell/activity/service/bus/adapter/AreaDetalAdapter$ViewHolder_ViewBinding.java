/*
 * Finds the five views of an area-detail row by resource ID and stores them in the fields of an
 * AreaDetalAdapter.ViewHolder, then clears them again on unbind. The constructor must run first.
 * Unbind nulls target before it clears the fields, so a second call throws IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class AreaDetalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaDetalAdapter.ViewHolder target;

  public AreaDetalAdapter$ViewHolder_ViewBinding(AreaDetalAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the ID or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mEstimationTimeLayout = Utils.findRequiredViewAsType(source, R.id.estimation_time_layout, "field 'mEstimationTimeLayout'", LinearLayout.class);
    target.mRouteName = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'mRouteName'", TextView.class);
    target.mEstimationTime = Utils.findRequiredViewAsType(source, R.id.estimation_time, "field 'mEstimationTime'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mDirection = Utils.findRequiredViewAsType(source, R.id.direction, "field 'mDirection'", TextView.class);
  }

  @Override
  public void unbind() {
    AreaDetalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEstimationTimeLayout = null;
    target.mRouteName = null;
    target.mEstimationTime = null;
    target.mDistance = null;
    target.mDirection = null;
  }
}
