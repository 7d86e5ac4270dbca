/*
 * Assigns BusCarNumberFragment's busRecycler from the inflated layout and clears it on unbind; a
 * missing busRecycler id, or a view there that is not a RecyclerView, throws during construction.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class BusCarNumberFragment_ViewBinding implements Unbinder {
  private BusCarNumberFragment target;

  @UiThread
  public BusCarNumberFragment_ViewBinding(BusCarNumberFragment target, View source) {
    this.target = target;

    target.busRecycler = Utils.findRequiredViewAsType(source, R.id.busRecycler, "field 'busRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusCarNumberFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busRecycler = null;
  }
}
