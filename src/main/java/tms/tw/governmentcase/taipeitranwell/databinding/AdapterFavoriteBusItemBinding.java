/*
 * Binds the views of the favourite bus stop row, with route name, direction, stop name and
 * estimate text, to typed fields for adapter use. inflate expands adapter_favorite_bus_item and
 * always finishes in bind. bind resolves the children in declaration order and stops at the first
 * one that is absent, reporting its resource name in a NullPointerException. The resulting object
 * only holds references, and getRoot returns the inflated root.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterFavoriteBusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView busDirection;

  @NonNull
  public final CustomTextView busName;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final CustomTextView estimationTime;

  @NonNull
  public final LinearLayout estimationTimeLayout;

  /**
   * Same object as rootView; bind fills it by casting the root, so a listener set here is set on
   * the whole row.
   */
  @NonNull
  public final ConstraintLayout nearBusLayout;

  @NonNull
  public final ImageView sortHandle;

  @NonNull
  public final CustomTextView stopName;

  @NonNull
  public final View view3;

  private AdapterFavoriteBusItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView busDirection, @NonNull CustomTextView busName,
      @NonNull ImageView deleteBtn, @NonNull CustomTextView estimationTime,
      @NonNull LinearLayout estimationTimeLayout, @NonNull ConstraintLayout nearBusLayout,
      @NonNull ImageView sortHandle, @NonNull CustomTextView stopName, @NonNull View view3) {
    this.rootView = rootView;
    this.busDirection = busDirection;
    this.busName = busName;
    this.deleteBtn = deleteBtn;
    this.estimationTime = estimationTime;
    this.estimationTimeLayout = estimationTimeLayout;
    this.nearBusLayout = nearBusLayout;
    this.sortHandle = sortHandle;
    this.stopName = stopName;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFavoriteBusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFavoriteBusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the call returns the row root, which bind needs.
    // attachToParent then decides separately whether addView puts it into parent.
    View root = inflater.inflate(R.layout.adapter_favorite_bus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFavoriteBusItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message after the labelled block reports the
    // first absent child. For example, if stop_name is missing while the earlier five checks pass,
    // id holds R.id.stop_name at the break.
    int id;
    missingId: {
      id = R.id.bus_direction;
      CustomTextView busDirection = ViewBindings.findChildViewById(rootView, id);
      if (busDirection == null) {
        break missingId;
      }

      id = R.id.bus_name;
      CustomTextView busName = ViewBindings.findChildViewById(rootView, id);
      if (busName == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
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

      // Casting instead of searching means this step cannot break out of the block, but it throws
      // ClassCastException if the root is some other ViewGroup.
      ConstraintLayout nearBusLayout = (ConstraintLayout) rootView;

      id = R.id.sort_handle;
      ImageView sortHandle = ViewBindings.findChildViewById(rootView, id);
      if (sortHandle == null) {
        break missingId;
      }

      id = R.id.stop_name;
      CustomTextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument, so the constructor receives the
      // same reference as both root and nearBusLayout.
      return new AdapterFavoriteBusItemBinding((ConstraintLayout) rootView, busDirection, busName,
          deleteBtn, estimationTime, estimationTimeLayout, nearBusLayout, sortHandle, stopName,
          view3);
    }
    // Reached only through a break; a successful bind returns from inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
