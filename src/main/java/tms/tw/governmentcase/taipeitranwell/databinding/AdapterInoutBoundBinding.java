/*
 * Holds only the root of the inbound and outbound adapter row layout, since nothing inside that
 * layout is referenced by id. inflate expands adapter_inout_bound and passes the result to bind,
 * which only checks for null and casts.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AdapterInoutBoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdapterInoutBoundBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInoutBoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInoutBoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_inout_bound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInoutBoundBinding bind(@NonNull View rootView) {
    // With no child lookups to dereference rootView, this explicit check is what stops a null
    // root: a cast of null succeeds in Java and would build a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new AdapterInoutBoundBinding((ConstraintLayout) rootView);
  }
}
