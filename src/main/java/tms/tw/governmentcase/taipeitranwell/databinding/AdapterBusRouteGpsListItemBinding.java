/*
 * Holds one item layout's root together with four TextViews that callers fill in. Views come from
 * inflate, which creates the tree from the layout resource, or from bind on an existing view. bind
 * resolves each TextView by id in turn, and the constructor stores them in final fields, so the
 * references never change for the life of the binding. A lookup that returns null aborts with a
 * NullPointerException carrying the resource name of that id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AdapterBusRouteGpsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView busGpsGroupName;

  @NonNull
  public final TextView busGpsGroupSize;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView unit;

  private AdapterBusRouteGpsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView busGpsGroupName, @NonNull TextView busGpsGroupSize,
      @NonNull TextView distance, @NonNull TextView unit) {
    this.rootView = rootView;
    this.busGpsGroupName = busGpsGroupName;
    this.busGpsGroupSize = busGpsGroupSize;
    this.distance = distance;
    this.unit = unit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Covariant return, so callers get the ConstraintLayout type without a cast.
    return rootView;
  }

  @NonNull
  public static AdapterBusRouteGpsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBusRouteGpsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_bus_route_gps_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBusRouteGpsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id assignment must come before each lookup because the code after the block reads id
      // to report which view was absent; moving it after findChildViewById would report the
      // previous id.
      id = R.id.bus_gps_group_name;
      TextView busGpsGroupName = ViewBindings.findChildViewById(rootView, id);
      if (busGpsGroupName == null) {
        break missingId;
      }

      id = R.id.bus_gps_group_size;
      TextView busGpsGroupSize = ViewBindings.findChildViewById(rootView, id);
      if (busGpsGroupSize == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      return new AdapterBusRouteGpsListItemBinding((ConstraintLayout) rootView, busGpsGroupName,
          busGpsGroupSize, distance, unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
