/*
 * Connects TransitPocketFavFragment to its layout: it fills the empty-state layout and list fields
 * and routes add_favorite clicks to OnAddFav through a debouncing listener. unbind clears the
 * fields and the listener once and throws if called again.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class TransitPocketFavFragment_ViewBinding implements Unbinder {
  private TransitPocketFavFragment target;

  private View addFavoriteView;

  public TransitPocketFavFragment_ViewBinding(final TransitPocketFavFragment target, View source) {
    this.target = target;

    View view;
    target.mAddFavoriteLayout = Utils.findRequiredViewAsType(source, R.id.add_favorite_group, "field 'mAddFavoriteLayout'", NestedScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.pocket_list, "field 'rv'", RecyclerView.class);
    // add_favorite is needed only as a click target, so it is kept here to let unbind detach its
    // listener rather than stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.add_favorite, "method 'OnAddFav'");
    addFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAddFav();
      }
    });
  }

  @Override
  public void unbind() {
    TransitPocketFavFragment target = this.target;
    // Clearing target before nulling the fields makes repeated unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddFavoriteLayout = null;
    target.rv = null;

    addFavoriteView.setOnClickListener(null);
    addFavoriteView = null;
  }
}
