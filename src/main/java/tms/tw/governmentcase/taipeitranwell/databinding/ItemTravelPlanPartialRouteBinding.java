/*
 * Wraps the item_travel_plan_partial_route layout, a LinearLayout root with two ImageViews and one
 * TextView, exposing those views as final fields. The inflate overloads build the tree from XML
 * and pass its root to bind. bind finds tp_route_arrow, tp_route_description and tp_route_type
 * beneath it in that order, and the private constructor only stores the results. Calling bind
 * directly also makes a binding for a view tree inflated elsewhere.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ItemTravelPlanPartialRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tpRouteArrow;

  @NonNull
  public final TextView tpRouteDescription;

  @NonNull
  public final ImageView tpRouteType;

  private ItemTravelPlanPartialRouteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tpRouteArrow, @NonNull TextView tpRouteDescription,
      @NonNull ImageView tpRouteType) {
    this.rootView = rootView;
    this.tpRouteArrow = tpRouteArrow;
    this.tpRouteDescription = tpRouteDescription;
    this.tpRouteType = tpRouteType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelPlanPartialRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is not attached and gets no LayoutParams from its layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelPlanPartialRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this layout's top view; parent, if given,
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_travel_plan_partial_route, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelPlanPartialRouteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any lookup returning null jumps past the return to the throw, so a binding is
    // never built with a null field.
    missingId: {
      id = R.id.tp_route_arrow;
      ImageView tpRouteArrow = ViewBindings.findChildViewById(rootView, id);
      if (tpRouteArrow == null) {
        break missingId;
      }

      id = R.id.tp_route_description;
      TextView tpRouteDescription = ViewBindings.findChildViewById(rootView, id);
      if (tpRouteDescription == null) {
        break missingId;
      }

      id = R.id.tp_route_type;
      ImageView tpRouteType = ViewBindings.findChildViewById(rootView, id);
      if (tpRouteType == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last; a root of another class throws ClassCastException
      // rather than the missing-view exception.
      return new ItemTravelPlanPartialRouteBinding((LinearLayout) rootView, tpRouteArrow,
          tpRouteDescription, tpRouteType);
    }
    // id still holds the value set just before the failing lookup, for example R.id.tp_route_type
    // if only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
