/*
 * Binds the five views of one reservation-status list row to the holder's public fields, then
 * clears them again. The constructor looks up each id inside the row view and stores the typed
 * view on the target. Unbind must come after the constructor and may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VISResAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private VISResAdapter.ViewHolder target;

  public VISResAdapter$ViewHolder_ViewBinding(VISResAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", CustomTextView.class);
    target.txt_02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt_02'", CustomTextView.class);
    target.txt_03 = Utils.findRequiredViewAsType(source, R.id.txt_03, "field 'txt_03'", CustomTextView.class);
    target.estimatetime = Utils.findRequiredViewAsType(source, R.id.estimatetime, "field 'estimatetime'", TextView.class);
    target.item_layout_01 = Utils.findRequiredViewAsType(source, R.id.item_layout_01, "field 'item_layout_01'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VISResAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, so double release is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_01 = null;
    target.txt_02 = null;
    target.txt_03 = null;
    target.estimatetime = null;
    target.item_layout_01 = null;
  }
}
