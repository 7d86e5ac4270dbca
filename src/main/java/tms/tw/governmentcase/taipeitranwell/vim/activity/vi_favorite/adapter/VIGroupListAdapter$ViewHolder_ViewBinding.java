/*
 * Fills VIGroupListAdapter.ViewHolder's title, modify button and delete button by id from a row
 * view. The lookups throw when a view is missing or has the wrong type. unbind clears the three
 * fields and may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VIGroupListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VIGroupListAdapter.ViewHolder target;

  public VIGroupListAdapter$ViewHolder_ViewBinding(VIGroupListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title_01 = Utils.findRequiredViewAsType(source, R.id.title_01, "field 'title_01'", CustomTextView.class);
    target.bt_modify = Utils.findRequiredViewAsType(source, R.id.bt_modify, "field 'bt_modify'", ImageView.class);
    target.bt_delete = Utils.findRequiredViewAsType(source, R.id.bt_delete, "field 'bt_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    VIGroupListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.title_01 = null;
    target.bt_modify = null;
    target.bt_delete = null;
  }
}
