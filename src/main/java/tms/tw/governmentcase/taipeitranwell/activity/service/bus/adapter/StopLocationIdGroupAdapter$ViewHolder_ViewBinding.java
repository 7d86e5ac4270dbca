/*
 * Wires a StopLocationIdGroupAdapter.ViewHolder to its row layout by looking up four TextViews by
 * resource id and assigning them to the holder's fields, then clears those fields again on unbind.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class StopLocationIdGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private StopLocationIdGroupAdapter.ViewHolder target;

  @UiThread
  public StopLocationIdGroupAdapter$ViewHolder_ViewBinding(StopLocationIdGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not a
    // TextView; the quoted field name goes into that error message.
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area_eng, "field 'mArea'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.mGroupTv = Utils.findRequiredViewAsType(source, R.id.groupTv, "field 'mGroupTv'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopLocationIdGroupAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArea = null;
    target.area = null;
    target.mGroupTv = null;
    target.mDistance = null;
  }
}
