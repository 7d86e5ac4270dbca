/*
 * Binds the adapter_bus_fake_area_detail layout, holding four children as plain View references
 * under a ConstraintLayout root. bind looks them up by the same ids the bus area detail binding
 * uses, but with no narrower type, so it only checks that each id exists. A missing id ends bind
 * with a NullPointerException naming it.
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

public final class AdapterBusFakeAreaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View direction;

  @NonNull
  public final View estimationTimeLayout;

  @NonNull
  public final View routeName;

  @NonNull
  public final View view2;

  private AdapterBusFakeAreaDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View direction, @NonNull View estimationTimeLayout, @NonNull View routeName,
      @NonNull View view2) {
    this.rootView = rootView;
    this.direction = direction;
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
  public static AdapterBusFakeAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBusFakeAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's root. addView attaches it when
    // requested, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.adapter_bus_fake_area_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBusFakeAreaDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first id that cannot be found is left in id. For example, with direction present and
    // estimation_time_layout absent, the message names estimation_time_layout.
    missingId: {
      id = R.id.direction;
      View direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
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

      // The root cast is the only type check in this binding; a non-ConstraintLayout top element
      // throws ClassCastException here.
      return new AdapterBusFakeAreaDetailBinding((ConstraintLayout) rootView, direction,
          estimationTimeLayout, routeName, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
