/*
 * Connects CctvFavoriteFragment to its layout. The constructor assigns the two containers and the
 * expandable list to the fragment's fields and routes debounced taps on add_favorite to OnAddFav.
 * unbind clears those fields and removes that listener. Each required lookup throws if its id is
 * absent, and a second unbind throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CctvFavoriteFragment_ViewBinding implements Unbinder {
  private CctvFavoriteFragment target;

  private View addFavoriteView;

  @UiThread
  public CctvFavoriteFragment_ViewBinding(final CctvFavoriteFragment target, View source) {
    this.target = target;

    View view;
    target.mFavoriteLayout = Utils.findRequiredViewAsType(source, R.id.favorite_layout, "field 'mFavoriteLayout'", LinearLayout.class);
    target.mAddFavoriteLayout = Utils.findRequiredViewAsType(source, R.id.add_favorite_group, "field 'mAddFavoriteLayout'", NestedScrollView.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_favorite_list, "field 'mExpandableListView'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.add_favorite, "method 'OnAddFav'");
    // Kept only so unbind can detach the listener, since add_favorite has no field on the
    // fragment.
    addFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAddFav();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CctvFavoriteFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavoriteLayout = null;
    target.mAddFavoriteLayout = null;
    target.mExpandableListView = null;

    addFavoriteView.setOnClickListener(null);
    addFavoriteView = null;
  }
}
