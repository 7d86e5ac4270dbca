/*
 * Fills the five row views of VIGroupMainActivity's bus-list ViewHolder,
 * VIFavoriteGroupAdapter.ViewHolder, by id from the row view: the row layout, the start and end
 * stop texts, the route title and the estimate text. unbind clears them once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VIFavoriteGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VIFavoriteGroupAdapter.ViewHolder target;

  /**
   * Each lookup throws if its id is missing from the row or the view has the wrong type, so the
   * row layout must contain all five views.
   */
  public VIFavoriteGroupAdapter$ViewHolder_ViewBinding(VIFavoriteGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.item_layout_01 = Utils.findRequiredViewAsType(source, R.id.item_layout_01, "field 'item_layout_01'", LinearLayout.class);
    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", CustomTextView.class);
    target.txt_02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt_02'", CustomTextView.class);
    target.title_01 = Utils.findRequiredViewAsType(source, R.id.title_01, "field 'title_01'", CustomTextView.class);
    target.dynamic_01 = Utils.findRequiredViewAsType(source, R.id.dynamic_01, "field 'dynamic_01'", TextView.class);
  }

  @Override
  public void unbind() {
    VIFavoriteGroupAdapter.ViewHolder target = this.target;
    // Calling unbind again after bindings were cleared throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_layout_01 = null;
    target.txt_01 = null;
    target.txt_02 = null;
    target.title_01 = null;
    target.dynamic_01 = null;
  }
}
