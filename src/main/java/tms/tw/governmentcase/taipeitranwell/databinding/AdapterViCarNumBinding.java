/*
 * Wraps the adapter_vi_car_num layout: a ConstraintLayout root holding a CustomTextView for
 * carNum. The root itself is also exposed as itemBtn. Either inflate overload loads the layout and
 * passes the root to bind. bind checks for carNum, then casts the root, and returns the holder.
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

@SuppressWarnings("all")
public final class AdapterViCarNumBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; itemBtn refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView carNum;

  /**
   * Refers to the root rather than a child, so anything set on it applies to the whole item.
   */
  @NonNull
  public final ConstraintLayout itemBtn;

  private AdapterViCarNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView carNum, @NonNull ConstraintLayout itemBtn) {
    this.rootView = rootView;
    this.carNum = carNum;
    this.itemBtn = itemBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViCarNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViCarNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_vi_car_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViCarNumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // carNum is the only lookup that can fail here; if it does, id still holds R.id.carNum for
      // the message.
      id = R.id.carNum;
      CustomTextView carNum = ViewBindings.findChildViewById(rootView, id);
      if (carNum == null) {
        break missingId;
      }

      // The cast replaces a lookup because the root, not a child, plays this role; it throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout itemBtn = (ConstraintLayout) rootView;

      return new AdapterViCarNumBinding((ConstraintLayout) rootView, carNum, itemBtn);
    }
    // For example, a layout without carNum throws with a name ending in "id/carNum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
