/*
 * Binds the adapter_bike_station_gps_list_item row to seven typed references, one of which,
 * bikeLbsLayout, is the ConstraintLayout root itself. inflate builds the tree and passes its root
 * to bind. bind resolves the six child ids in order and builds the instance only once all are
 * found. A missing id stops the search at that view and is reported by resource name in a
 * NullPointerException.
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

public final class AdapterBikeStationGpsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableCarNum;

  @NonNull
  public final TextView availableDockNum;

  @NonNull
  public final View bikeItemDivider;

  @NonNull
  public final ConstraintLayout bikeLbsLayout;

  @NonNull
  public final TextView bikeStationName;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout topView;

  private AdapterBikeStationGpsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableCarNum, @NonNull TextView availableDockNum,
      @NonNull View bikeItemDivider, @NonNull ConstraintLayout bikeLbsLayout,
      @NonNull TextView bikeStationName, @NonNull TextView distance,
      @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.availableCarNum = availableCarNum;
    this.availableDockNum = availableDockNum;
    this.bikeItemDivider = bikeItemDivider;
    this.bikeLbsLayout = bikeLbsLayout;
    this.bikeStationName = bikeStationName;
    this.distance = distance;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBikeStationGpsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBikeStationGpsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root pick up layout params for it, while attachToRoot false keeps
    // the inflater returning the row root for bind. addView is called only when attachToParent is
    // true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_bike_station_gps_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBikeStationGpsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: with available_car_num and available_dock_num present but bike_item_divider absent,
    // the break leaves id at bike_item_divider and the remaining lookups are skipped.
    missingId: {
      id = R.id.available_car_num;
      TextView availableCarNum = ViewBindings.findChildViewById(rootView, id);
      if (availableCarNum == null) {
        break missingId;
      }

      id = R.id.available_dock_num;
      TextView availableDockNum = ViewBindings.findChildViewById(rootView, id);
      if (availableDockNum == null) {
        break missingId;
      }

      id = R.id.bike_item_divider;
      View bikeItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (bikeItemDivider == null) {
        break missingId;
      }

      // The root cast comes after three lookups, so those missing views are reported before a
      // non-ConstraintLayout root raises ClassCastException.
      ConstraintLayout bikeLbsLayout = (ConstraintLayout) rootView;

      id = R.id.bike_station_name;
      TextView bikeStationName = ViewBindings.findChildViewById(rootView, id);
      if (bikeStationName == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already stored as
      // bikeLbsLayout.
      return new AdapterBikeStationGpsListItemBinding((ConstraintLayout) rootView, availableCarNum,
          availableDockNum, bikeItemDivider, bikeLbsLayout, bikeStationName, distance, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
