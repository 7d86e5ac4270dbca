/*
 * Connects a FavoriteCategoryAdapter.ViewHolder to the views of one row. The constructor finds
 * four child views by id and stores them in the holder's fields. It also sends clicks on the item
 * layout to onItemClick through a debouncing listener. unbind undoes all of this.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class FavoriteCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteCategoryAdapter.ViewHolder target;

  private View itemLayoutView;

  public FavoriteCategoryAdapter$ViewHolder_ViewBinding(final FavoriteCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mDisplayView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDisplayView'", TextView.class);
    target.mSortHandleView = Utils.findRequiredViewAsType(source, R.id.sort_handle, "field 'mSortHandleView'", ImageView.class);
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'mDeleteView'", ImageView.class);
    target.mGroupSelectView = Utils.findRequiredViewAsType(source, R.id.select_img, "field 'mGroupSelectView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_layout, "method 'onItemClick'");
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteCategoryAdapter.ViewHolder target = this.target;
    // Because target is set to null here, calling unbind a second time reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisplayView = null;
    target.mSortHandleView = null;
    target.mDeleteView = null;
    target.mGroupSelectView = null;

    // The listener is detached so the view no longer refers back to the holder once the binding is
    // cleared.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
