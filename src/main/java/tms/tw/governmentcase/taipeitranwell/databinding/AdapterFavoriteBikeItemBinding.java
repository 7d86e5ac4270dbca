/*
 * Gives typed access to the views of the favourite bike station row layout, so adapter code can
 * fill a row without repeated id lookups. Either inflate overload expands
 * adapter_favorite_bike_item and hands the root to bind. bind looks up each required child by id
 * in a fixed order and builds the immutable holder, and getRoot returns that same root. If any
 * lookup fails, or the root is not a ConstraintLayout, bind throws rather than returning a partly
 * filled binding.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterFavoriteBikeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availableBikeNum;

  @NonNull
  public final TextView availableDockNum;

  @NonNull
  public final CustomTextView bikeStationName;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider15;

  @NonNull
  public final Guideline guideline6;

  /**
   * Points to the same object as rootView, because bind casts the root here instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout nearBusLayout;

  @NonNull
  public final ImageView sortHandle;

  private AdapterFavoriteBikeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView availableBikeNum,
      @NonNull TextView availableDockNum, @NonNull CustomTextView bikeStationName,
      @NonNull ImageView deleteBtn, @NonNull View divider, @NonNull View divider15,
      @NonNull Guideline guideline6, @NonNull ConstraintLayout nearBusLayout,
      @NonNull ImageView sortHandle) {
    this.rootView = rootView;
    this.availableBikeNum = availableBikeNum;
    this.availableDockNum = availableDockNum;
    this.bikeStationName = bikeStationName;
    this.deleteBtn = deleteBtn;
    this.divider = divider;
    this.divider15 = divider15;
    this.guideline6 = guideline6;
    this.nearBusLayout = nearBusLayout;
    this.sortHandle = sortHandle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFavoriteBikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFavoriteBikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent. The parent is still passed so the root gets layout params that suit it. Attaching,
    // when requested, happens through addView below.
    View root = inflater.inflate(R.layout.adapter_favorite_bike_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFavoriteBikeItemBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names exactly the view that was missing.
    // Checks run in field order, so if both delete_btn and sort_handle are absent, the message
    // names delete_btn.
    int id;
    missingId: {
      id = R.id.available_bike_num;
      TextView availableBikeNum = ViewBindings.findChildViewById(rootView, id);
      if (availableBikeNum == null) {
        break missingId;
      }

      id = R.id.available_dock_num;
      TextView availableDockNum = ViewBindings.findChildViewById(rootView, id);
      if (availableDockNum == null) {
        break missingId;
      }

      id = R.id.bike_station_name;
      CustomTextView bikeStationName = ViewBindings.findChildViewById(rootView, id);
      if (bikeStationName == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      // No lookup is done here: the root itself fills this field. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout, before sort_handle is
      // checked.
      ConstraintLayout nearBusLayout = (ConstraintLayout) rootView;

      id = R.id.sort_handle;
      ImageView sortHandle = ViewBindings.findChildViewById(rootView, id);
      if (sortHandle == null) {
        break missingId;
      }

      return new AdapterFavoriteBikeItemBinding((ConstraintLayout) rootView, availableBikeNum,
          availableDockNum, bikeStationName, deleteBtn, divider, divider15, guideline6,
          nearBusLayout, sortHandle);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, a missing
    // divider15 yields a message ending in ":id/divider15".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
