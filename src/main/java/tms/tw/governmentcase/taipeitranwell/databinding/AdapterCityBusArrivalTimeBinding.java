/*
 * Provides typed access to three TextViews and three Guidelines under a ConstraintLayout root.
 * Either inflate overload builds the tree and calls bind, which resolves all six children by id in
 * a fixed order and passes them to the private constructor. A lookup returning null stops binding
 * and throws a NullPointerException naming that id, so callers never receive a binding with an
 * empty field.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AdapterCityBusArrivalTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dir;

  /**
   * The guidelines are required just like the TextViews: bind fails if any of the three is absent
   * from the layout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView time;

  private AdapterCityBusArrivalTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dir, @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull TextView routeName, @NonNull TextView time) {
    this.rootView = rootView;
    this.dir = dir;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.routeName = routeName;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCityBusArrivalTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCityBusArrivalTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added after inflation; a null parent in that case
    // fails at addView.
    View root = inflater.inflate(R.layout.adapter_city_bus_arrival_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCityBusArrivalTimeBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in the order dir, guideline, guideline1, guideline2, routeName, time,
    // and id stops at the first failure. For example, if every view except guideline1 is present,
    // the message carries guideline1's name.
    missingId: {
      id = R.id.dir;
      TextView dir = ViewBindings.findChildViewById(rootView, id);
      if (dir == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.routeName;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast comes last, after all six children are found.
      return new AdapterCityBusArrivalTimeBinding((ConstraintLayout) rootView, dir, guideline,
          guideline1, guideline2, routeName, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
