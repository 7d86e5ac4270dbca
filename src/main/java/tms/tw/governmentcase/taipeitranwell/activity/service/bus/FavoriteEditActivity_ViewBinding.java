/*
 * Connects FavoriteEditActivity to its layout: it finds the list, the title and the two side text
 * views by id into the activity's fields, and only the right view gets a click listener, which
 * calls onFinishClick. unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class FavoriteEditActivity_ViewBinding implements Unbinder {
  private FavoriteEditActivity target;

  private View rightView;

  @UiThread
  public FavoriteEditActivity_ViewBinding(FavoriteEditActivity target) {
    // Uses the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteEditActivity_ViewBinding(final FavoriteEditActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightView' and method 'onFinishClick'");
    target.mRightView = Utils.castView(view, R.id.right_tv, "field 'mRightView'", TextView.class);
    rightView = view;
    // Debounced so a fast second tap is dropped rather than saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    // left_tv is bound as a field only; no click handler is set on it here.
    target.mLeftView = Utils.findRequiredViewAsType(source, R.id.left_tv, "field 'mLeftView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleView = null;
    target.mRightView = null;
    target.mLeftView = null;

    rightView.setOnClickListener(null);
    rightView = null;
  }
}
