/*
 * Wraps a layout whose root is itself a ShimmerRecyclerView. Because of that, bind does no child
 * lookup and never reports a missing ID.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewShimmerListBinding implements ViewBinding {
  @NonNull
  private final ShimmerRecyclerView rootView;

  /**
   * recycleView and the root are the same object, so getRoot() and this field return one view.
   */
  @NonNull
  public final ShimmerRecyclerView recycleView;

  private ViewShimmerListBinding(@NonNull ShimmerRecyclerView rootView,
      @NonNull ShimmerRecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ShimmerRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShimmerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_shimmer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShimmerListBinding bind(@NonNull View rootView) {
    // With no lookup to fail on, a null rootView is caught here and raises a NullPointerException
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a ShimmerRecyclerView throws ClassCastException here instead of
    // the missing-ID message used by the other bindings.
    ShimmerRecyclerView recycleView = (ShimmerRecyclerView) rootView;

    return new ViewShimmerListBinding((ShimmerRecyclerView) rootView, recycleView);
  }
}
