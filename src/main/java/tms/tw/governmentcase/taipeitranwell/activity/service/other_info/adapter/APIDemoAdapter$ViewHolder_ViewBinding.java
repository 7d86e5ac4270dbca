/*
 * Binds an APIDemoAdapter row holder's two text views and its item layout by looking up each id in
 * the row view, and clears those fields again on unbind. The constructor fails if any id is
 * missing or has the wrong view type.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class APIDemoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private APIDemoAdapter.ViewHolder target;

  public APIDemoAdapter$ViewHolder_ViewBinding(APIDemoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
    target.txt_02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt_02'", TextView.class);
    target.item_layout_01 = Utils.findRequiredViewAsType(source, R.id.item_layout_01, "field 'item_layout_01'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    APIDemoAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_01 = null;
    target.txt_02 = null;
    target.item_layout_01 = null;
  }
}
