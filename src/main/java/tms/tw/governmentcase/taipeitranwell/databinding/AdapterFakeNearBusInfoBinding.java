/*
 * Binds a ConstraintLayout root to five children held only as View. inflate builds the tree and
 * calls bind, which resolves the five ids in sequence and stores the views through the private
 * constructor. If any id finds no view, bind throws a NullPointerException naming the first such
 * id, and no binding is created.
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

public final class AdapterFakeNearBusInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five children are typed View, so a caller needs a cast for text or image calls.
   */
  @NonNull
  public final View direction;

  @NonNull
  public final View distance;

  @NonNull
  public final View estimationTimeLayout;

  @NonNull
  public final View routeName;

  @NonNull
  public final View view2;

  private AdapterFakeNearBusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View direction, @NonNull View distance, @NonNull View estimationTimeLayout,
      @NonNull View routeName, @NonNull View view2) {
    this.rootView = rootView;
    this.direction = direction;
    this.distance = distance;
    this.estimationTimeLayout = estimationTimeLayout;
    this.routeName = routeName;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFakeNearBusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFakeNearBusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the root joins it through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_fake_near_bus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFakeNearBusInfoBinding bind(@NonNull View rootView) {
    int id;
    // The order is direction, distance, estimation_time_layout, route_name, view2. If distance and
    // view2 are both absent, the message names distance, because the block exits at the first
    // null.
    missingId: {
      id = R.id.direction;
      View direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.distance;
      View distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.estimation_time_layout;
      View estimationTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimationTimeLayout == null) {
        break missingId;
      }

      id = R.id.route_name;
      View routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The fields are final, so a binding always refers to the views found here.
      return new AdapterFakeNearBusInfoBinding((ConstraintLayout) rootView, direction, distance,
          estimationTimeLayout, routeName, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
