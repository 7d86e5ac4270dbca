/*
 * Holds direct references to the views of the adapter_near_bus_info layout so a caller can set the
 * route name, departure and estimated time without looking each view up again. Both inflate
 * overloads build the view tree and pass its root to bind. bind checks each required child id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * root ConstraintLayout is kept both as the private root and as the public nearBusLayout field, so
 * both refer to the same view.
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
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterNearBusInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView estimationTime;

  @NonNull
  public final LinearLayout estimationTimeLayout;

  @NonNull
  public final CustomTextView nearBusDeparture;

  @NonNull
  public final ConstraintLayout nearBusLayout;

  @NonNull
  public final TextView nearBusRouteName;

  @NonNull
  public final View view4;

  private AdapterNearBusInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView estimationTime, @NonNull LinearLayout estimationTimeLayout,
      @NonNull CustomTextView nearBusDeparture, @NonNull ConstraintLayout nearBusLayout,
      @NonNull TextView nearBusRouteName, @NonNull View view4) {
    this.rootView = rootView;
    this.estimationTime = estimationTime;
    this.estimationTimeLayout = estimationTimeLayout;
    this.nearBusDeparture = nearBusDeparture;
    this.nearBusLayout = nearBusLayout;
    this.nearBusRouteName = nearBusRouteName;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AdapterNearBusInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; parent only lets it create matching layout params.
   * The view is added to parent by hand when attachToParent is true, which needs a non-null parent
   * because addView is called on it.
   */
  @NonNull
  public static AdapterNearBusInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_near_bus_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in this order: estimation_time, estimation_time_layout, near_bus_departure,
   * near_bus_routeName, view4. If near_bus_departure is absent, for example, id still holds that
   * value when the block is left, and the exception reports its name.
   */
  @NonNull
  public static AdapterNearBusInfoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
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

      id = R.id.near_bus_departure;
      CustomTextView nearBusDeparture = ViewBindings.findChildViewById(rootView, id);
      if (nearBusDeparture == null) {
        break missingId;
      }

      // The child lookup searches only below the root, so the root itself is taken by a cast. A
      // root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout nearBusLayout = (ConstraintLayout) rootView;

      id = R.id.near_bus_routeName;
      TextView nearBusRouteName = ViewBindings.findChildViewById(rootView, id);
      if (nearBusRouteName == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new AdapterNearBusInfoBinding((ConstraintLayout) rootView, estimationTime,
          estimationTimeLayout, nearBusDeparture, nearBusLayout, nearBusRouteName, view4);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
