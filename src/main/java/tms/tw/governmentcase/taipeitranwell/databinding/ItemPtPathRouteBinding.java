/*
 * Binds the item_pt_path_route layout, a ConstraintLayout root with four required descendants:
 * constraintLayout6, linearLayout3, stopName and stopStatus. The inflate overloads produce the
 * detached root and delegate to bind. bind looks up the four ids in that order, stops at the first
 * one absent, and throws a NullPointerException naming it. Otherwise it passes all four views with
 * the root to the private constructor, so a bound instance never holds a null view.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ItemPtPathRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id; it is a different object from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView stopStatus;

  private ItemPtPathRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout6, @NonNull LinearLayout linearLayout3,
      @NonNull TextView stopName, @NonNull TextView stopStatus) {
    this.rootView = rootView;
    this.constraintLayout6 = constraintLayout6;
    this.linearLayout3 = linearLayout3;
    this.stopName = stopName;
    this.stopStatus = stopStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPtPathRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPtPathRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root; attachToParent set to true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_pt_path_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPtPathRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraintLayout6;
      // findChildViewById searches only below rootView, so the root itself can never satisfy this
      // lookup even though it is also a ConstraintLayout.
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // stopName and stopStatus are checked after the two layouts, so a layout missing all four
      // reports only constraintLayout6.
      id = R.id.stopName;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.stopStatus;
      TextView stopStatus = ViewBindings.findChildViewById(rootView, id);
      if (stopStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound view is not a ConstraintLayout.
      return new ItemPtPathRouteBinding((ConstraintLayout) rootView, constraintLayout6,
          linearLayout3, stopName, stopStatus);
    }
    // Example: with stopStatus absent, the first three lookups succeed, id holds R.id.stopStatus,
    // and the message ends with a name of the form package:id/stopStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
