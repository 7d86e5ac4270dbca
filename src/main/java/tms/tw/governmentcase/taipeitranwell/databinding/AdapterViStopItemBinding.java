/*
 * Binds layout adapter_vi_stop_item: a ConstraintLayout root, also exposed as itemBtn, and a
 * single text view stop. bind checks that stop exists under the root before the private
 * constructor stores both references.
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

public final class AdapterViStopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root itself, so anything set on itemBtn applies to the whole item view.
   */
  @NonNull
  public final ConstraintLayout itemBtn;

  @NonNull
  public final CustomTextView stop;

  private AdapterViStopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBtn, @NonNull CustomTextView stop) {
    this.rootView = rootView;
    this.itemBtn = itemBtn;
    this.stop = stop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent; attaching is handled below.
    View root = inflater.inflate(R.layout.adapter_vi_stop_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViStopItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, never with the missing-id message.
      ConstraintLayout itemBtn = (ConstraintLayout) rootView;

      id = R.id.stop;
      CustomTextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      return new AdapterViStopItemBinding((ConstraintLayout) rootView, itemBtn, stop);
    }
    // stop is the only lookup that can break out, so this path always reports stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
