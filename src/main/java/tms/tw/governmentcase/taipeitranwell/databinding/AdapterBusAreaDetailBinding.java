/*
 * Binds the adapter_bus_area_detail layout. Four CustomTextView children, a LinearLayout and a
 * plain View are found by id beneath a ConstraintLayout root and stored in final fields. Both
 * inflate overloads end in bind, which either returns a binding with every view present or throws
 * a NullPointerException naming the first id not found.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterBusAreaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView direction;

  @NonNull
  public final CustomTextView distance;

  @NonNull
  public final CustomTextView estimationTime;

  @NonNull
  public final LinearLayout estimationTimeLayout;

  @NonNull
  public final CustomTextView routeName;

  @NonNull
  public final View view2;

  private AdapterBusAreaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView direction, @NonNull CustomTextView distance,
      @NonNull CustomTextView estimationTime, @NonNull LinearLayout estimationTimeLayout,
      @NonNull CustomTextView routeName, @NonNull View view2) {
    this.rootView = rootView;
    this.direction = direction;
    this.distance = distance;
    this.estimationTime = estimationTime;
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
  public static AdapterBusAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBusAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root, which bind needs. Attaching
    // is done by addView only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_bus_area_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBusAreaDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in this order: direction, distance, estimation_time, estimation_time_layout,
    // route_name, view2. The error names the earliest missing one, e.g. estimation_time if only
    // direction and distance exist.
    missingId: {
      id = R.id.direction;
      // The lookup result is cast to CustomTextView at this assignment. A view of a different
      // class under this id fails with ClassCastException, not the missing-view message.
      CustomTextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.distance;
      CustomTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.estimation_time;
      CustomTextView estimationTime = ViewBindings.findChildViewById(rootView, id);
      if (estimationTime == null) {
        break missingId;
      }

      id = R.id.estimation_time_layout;
      LinearLayout estimationTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (estimationTimeLayout == null) {
        break missingId;
      }

      id = R.id.route_name;
      CustomTextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The constructor receives the root cast to ConstraintLayout, which fails if the layout's
      // top element has another type.
      return new AdapterBusAreaDetailBinding((ConstraintLayout) rootView, direction, distance,
          estimationTime, estimationTimeLayout, routeName, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
