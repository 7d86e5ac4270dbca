/*
 * Looks up the five views of one route row by id and stores them in the given ViewHolder's fields.
 * findRequiredViewAsType throws if a view is missing or of another type. unbind clears those
 * fields and throws if called a second time.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VINearStopDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VINearStopDetailAdapter.ViewHolder target;

  public VINearStopDetailAdapter$ViewHolder_ViewBinding(VINearStopDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", CustomTextView.class);
    target.estimatetime = Utils.findRequiredViewAsType(source, R.id.estimatetime, "field 'estimatetime'", TextView.class);
    target.item_layout_01 = Utils.findRequiredViewAsType(source, R.id.item_layout_01, "field 'item_layout_01'", ConstraintLayout.class);
    target.item_01 = Utils.findRequiredViewAsType(source, R.id.item_01, "field 'item_01'", RelativeLayout.class);
    target.busStatusRecycler = Utils.findRequiredViewAsType(source, R.id.busStatusRecycler, "field 'busStatusRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VINearStopDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared, so a repeat call hits the check above.
    this.target = null;

    target.txt_01 = null;
    target.estimatetime = null;
    target.item_layout_01 = null;
    target.item_01 = null;
    target.busStatusRecycler = null;
  }
}
