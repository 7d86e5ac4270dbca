/*
 * Binds the item_travel_plan_full_bus layout, a LinearLayout root with three TextViews, to typed
 * final fields. inflate builds the view tree and passes it to bind. bind resolves
 * tp_full_bus_brick, tp_full_bus_info and tpRide in that order and throws a NullPointerException
 * naming the first one that is absent.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ItemTravelPlanFullBusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tpFullBusBrick;

  @NonNull
  public final TextView tpFullBusInfo;

  @NonNull
  public final TextView tpRide;

  private ItemTravelPlanFullBusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tpFullBusBrick, @NonNull TextView tpFullBusInfo, @NonNull TextView tpRide) {
    this.rootView = rootView;
    this.tpFullBusBrick = tpFullBusBrick;
    this.tpFullBusInfo = tpFullBusInfo;
    this.tpRide = tpRide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelPlanFullBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelPlanFullBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent;
    // parent only supplies LayoutParams, and any attaching is done by addView.
    View root = inflater.inflate(R.layout.item_travel_plan_full_bus, parent, false);
    // Calling with attachToParent true and a null parent fails on this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelPlanFullBusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup jumps past the return to the throw below, so no binding is
    // ever built with a null field.
    missingId: {
      id = R.id.tp_full_bus_brick;
      TextView tpFullBusBrick = ViewBindings.findChildViewById(rootView, id);
      if (tpFullBusBrick == null) {
        break missingId;
      }

      id = R.id.tp_full_bus_info;
      TextView tpFullBusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tpFullBusInfo == null) {
        break missingId;
      }

      // This resource id is spelled in camelCase, unlike the two snake_case ids above; renaming it
      // in the layout requires changing this reference too.
      id = R.id.tpRide;
      TextView tpRide = ViewBindings.findChildViewById(rootView, id);
      if (tpRide == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemTravelPlanFullBusBinding((LinearLayout) rootView, tpFullBusBrick, tpFullBusInfo,
          tpRide);
    }
    // Reached only through a break, so id holds the id that failed. For example, a layout lacking
    // tp_full_bus_info stops there, and tpRide is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
