/*
 * Binds the adapter_bus_arrival_notice row. Five children are located by id, itemView is the
 * ConstraintLayout root itself, and the private constructor stores them alongside rootView.
 * Callers inflate through this class or pass an existing root to bind. Both paths make bind the
 * only way an instance is created, so a returned binding has no null fields. The first absent id
 * is reported by its resource name in a NullPointerException.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterBusArrivalNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final CustomTextView direction;

  @NonNull
  public final CustomTextView getOnStation;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ConstraintLayout itemView;

  @NonNull
  public final CustomTextView routeName;

  @NonNull
  public final CustomTextView timeReminder;

  private AdapterBusArrivalNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull CustomTextView direction,
      @NonNull CustomTextView getOnStation, @NonNull ImageView imageView6,
      @NonNull ConstraintLayout itemView, @NonNull CustomTextView routeName,
      @NonNull CustomTextView timeReminder) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.direction = direction;
    this.getOnStation = getOnStation;
    this.imageView6 = imageView6;
    this.itemView = itemView;
    this.routeName = routeName;
    this.timeReminder = timeReminder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBusArrivalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBusArrivalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater hands back the row's own root. A true attachToParent
    // then adds it with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_bus_arrival_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBusArrivalNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The four lookups before itemView run first. If delete_icon and direction exist but
    // get_on_station does not, id is left at get_on_station and the message names it.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.direction;
      CustomTextView direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.get_on_station;
      CustomTextView getOnStation = ViewBindings.findChildViewById(rootView, id);
      if (getOnStation == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // No id lookup here; the root is cast instead. This throws ClassCastException if the root is
      // not a ConstraintLayout, and only after the four earlier views were found.
      ConstraintLayout itemView = (ConstraintLayout) rootView;

      id = R.id.routeName;
      // This row looks up routeName, a different id from the route_name looked up by the bus area
      // detail bindings, so the layout must use this exact id.
      CustomTextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.time_reminder;
      CustomTextView timeReminder = ViewBindings.findChildViewById(rootView, id);
      if (timeReminder == null) {
        break missingId;
      }

      return new AdapterBusArrivalNoticeBinding((ConstraintLayout) rootView, deleteIcon, direction,
          getOnStation, imageView6, itemView, routeName, timeReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
