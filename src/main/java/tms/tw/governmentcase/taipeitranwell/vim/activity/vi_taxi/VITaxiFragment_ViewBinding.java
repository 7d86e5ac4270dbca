/*
 * Binds the fragment's `taxiRecycler` field to its view by id, and fails at bind time if the
 * layout lacks that view. `unbind` clears the field and can be called only once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VITaxiFragment_ViewBinding implements Unbinder {
  private VITaxiFragment target;

  public VITaxiFragment_ViewBinding(VITaxiFragment target, View source) {
    this.target = target;

    target.taxiRecycler = Utils.findRequiredViewAsType(source, R.id.taxiRecycler, "field 'taxiRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VITaxiFragment target = this.target;
    // Clearing `target` first makes a second `unbind` throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taxiRecycler = null;
  }
}
