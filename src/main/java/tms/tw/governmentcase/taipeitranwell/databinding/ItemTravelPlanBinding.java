/*
 * Binds the item_travel_plan layout, a LinearLayout root with six required descendants: an
 * ImageView, three TextViews, a HorizontalScrollView and an inner LinearLayout. Both inflate
 * overloads inflate detached and call bind. bind looks up tp_arrow, tp_cost, tp_hsv, tp_route,
 * tp_start_time and tp_time in that order. It then passes all six with the root to the private
 * constructor. The first absent id ends binding with a NullPointerException that names it.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ItemTravelPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tpArrow;

  @NonNull
  public final TextView tpCost;

  /**
   * tpHsv and tpRoute are looked up separately from the root, each by its own id, rather than one
   * through the other.
   */
  @NonNull
  public final HorizontalScrollView tpHsv;

  @NonNull
  public final LinearLayout tpRoute;

  @NonNull
  public final TextView tpStartTime;

  @NonNull
  public final TextView tpTime;

  private ItemTravelPlanBinding(@NonNull LinearLayout rootView, @NonNull ImageView tpArrow,
      @NonNull TextView tpCost, @NonNull HorizontalScrollView tpHsv, @NonNull LinearLayout tpRoute,
      @NonNull TextView tpStartTime, @NonNull TextView tpTime) {
    this.rootView = rootView;
    this.tpArrow = tpArrow;
    this.tpCost = tpCost;
    this.tpHsv = tpHsv;
    this.tpRoute = tpRoute;
    this.tpStartTime = tpStartTime;
    this.tpTime = tpTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root, not the parent, is bound; attaching
    // afterwards through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_travel_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tp_arrow;
      ImageView tpArrow = ViewBindings.findChildViewById(rootView, id);
      if (tpArrow == null) {
        break missingId;
      }

      id = R.id.tp_cost;
      TextView tpCost = ViewBindings.findChildViewById(rootView, id);
      if (tpCost == null) {
        break missingId;
      }

      id = R.id.tp_hsv;
      // findChildViewById searches the whole subtree below rootView, so views nested at any depth
      // are found, but a wrong view class under an id throws ClassCastException at the assignment.
      HorizontalScrollView tpHsv = ViewBindings.findChildViewById(rootView, id);
      if (tpHsv == null) {
        break missingId;
      }

      id = R.id.tp_route;
      LinearLayout tpRoute = ViewBindings.findChildViewById(rootView, id);
      if (tpRoute == null) {
        break missingId;
      }

      id = R.id.tp_start_time;
      TextView tpStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tpStartTime == null) {
        break missingId;
      }

      id = R.id.tp_time;
      TextView tpTime = ViewBindings.findChildViewById(rootView, id);
      if (tpTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemTravelPlanBinding((LinearLayout) rootView, tpArrow, tpCost, tpHsv, tpRoute,
          tpStartTime, tpTime);
    }
    // Example: if tp_start_time is absent, the first four lookups pass, tp_time is never checked,
    // and the message ends with a name of the form package:id/tp_start_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
