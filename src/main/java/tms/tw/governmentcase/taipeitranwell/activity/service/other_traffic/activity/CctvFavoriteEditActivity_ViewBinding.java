/*
 * Looks up the title text and the list in the favorite-camera edit activity's layout and stores
 * them in that activity's fields, then clears both on unbind. A binding object serves one target,
 * and unbind may run only once, since a second call throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Binds CctvFavoriteEditActivity's @BindView fields. It has no click handlers, so unbind() only clears fields.
 */
public class CctvFavoriteEditActivity_ViewBinding implements Unbinder {
  private CctvFavoriteEditActivity target;

  public CctvFavoriteEditActivity_ViewBinding(CctvFavoriteEditActivity target) {
    // Searches the window's decor view, so this form works only after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public CctvFavoriteEditActivity_ViewBinding(CctvFavoriteEditActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CctvFavoriteEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
  }
}
