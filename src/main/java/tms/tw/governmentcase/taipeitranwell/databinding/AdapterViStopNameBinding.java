/*
 * Wraps the adapter_vi_stop_name layout in a holder with typed references to its root and its name
 * text view. Either inflate overload hands the inflated root to bind, which finds the child and
 * builds the holder, or throws if the child is absent.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterViStopNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBtn;

  @NonNull
  public final CustomTextView name;

  private AdapterViStopNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBtn, @NonNull CustomTextView name) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViStopNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViStopNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params that match it. Attaching is done by
    // hand below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_vi_stop_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ConstraintLayout and also serves as itemBtn, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  public static AdapterViStopNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    ConstraintLayout itemBtn = (ConstraintLayout) rootView;

    int id;
    // A failed lookup stores its ID and breaks out of this block, skipping the return and reaching
    // the throw.
    missingId: {
      CustomTextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        id = R.id.name;
        break missingId;
      }

      return new AdapterViStopNameBinding((ConstraintLayout) rootView, itemBtn, name);
    }

    // The message names the missing view by its resource name, for example an id entry "name",
    // rather than by its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
