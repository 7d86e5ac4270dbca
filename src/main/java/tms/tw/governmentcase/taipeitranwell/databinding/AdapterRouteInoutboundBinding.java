/*
 * Binds the adapter_route_inoutbound layout: a stop row with a stop name, an estimated time and
 * its image, an arrow, bike, metro and light images, two divider views, and a RecyclerView of
 * buses. Both inflate overloads produce the tree and call bind. bind resolves thirteen child ids
 * in a fixed order and throws a NullPointerException naming the first missing one. The root
 * ConstraintLayout is stored both privately for getRoot and publicly as routeInoutboundLayout, so
 * both fields always point at the same view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterRouteInoutboundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowDirection;

  @NonNull
  public final ConstraintLayout divider;

  @NonNull
  public final CustomTextView estimationTime;

  @NonNull
  public final ImageView estimationTimeImage;

  /**
   * A Guideline is an invisible ConstraintLayout positioning helper. It is still a required child
   * here, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline14;

  @NonNull
  public final ImageView inoutBoundBikeImage;

  /**
   * The inner RecyclerView has no adapter or layout manager set here; the caller must supply both
   * before it can show rows.
   */
  @NonNull
  public final RecyclerView inoutBoundBusRecycler;

  @NonNull
  public final View inoutBoundDividerDown;

  @NonNull
  public final View inoutBoundDividerUp;

  @NonNull
  public final ImageView inoutBoundMrtImage;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ConstraintLayout routeInoutboundLayout;

  @NonNull
  public final CustomTextView stopName;

  private AdapterRouteInoutboundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowDirection, @NonNull ConstraintLayout divider,
      @NonNull CustomTextView estimationTime, @NonNull ImageView estimationTimeImage,
      @NonNull Guideline guideline14, @NonNull ImageView inoutBoundBikeImage,
      @NonNull RecyclerView inoutBoundBusRecycler, @NonNull View inoutBoundDividerDown,
      @NonNull View inoutBoundDividerUp, @NonNull ImageView inoutBoundMrtImage,
      @NonNull ImageView lightImage, @NonNull LinearLayout linearLayout3,
      @NonNull ConstraintLayout routeInoutboundLayout, @NonNull CustomTextView stopName) {
    this.rootView = rootView;
    this.arrowDirection = arrowDirection;
    this.divider = divider;
    this.estimationTime = estimationTime;
    this.estimationTimeImage = estimationTimeImage;
    this.guideline14 = guideline14;
    this.inoutBoundBikeImage = inoutBoundBikeImage;
    this.inoutBoundBusRecycler = inoutBoundBusRecycler;
    this.inoutBoundDividerDown = inoutBoundDividerDown;
    this.inoutBoundDividerUp = inoutBoundDividerUp;
    this.inoutBoundMrtImage = inoutBoundMrtImage;
    this.lightImage = lightImage;
    this.linearLayout3 = linearLayout3;
    this.routeInoutboundLayout = routeInoutboundLayout;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, giving a detached view with no container layout params.
   */
  @NonNull
  public static AdapterRouteInoutboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is turned off in the inflater call and done afterwards with addView. A true
   * attachToParent with a null parent would fail at that call.
   */
  @NonNull
  public static AdapterRouteInoutboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_route_inoutbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in order: arrow_direction, divider, estimation_time, estimation_time_image,
   * guideline14, inout_bound_bike_image, inout_bound_bus_recycler, inout_bound_divider_down,
   * inout_bound_divider_up, inout_bound_mrt_image, light_image, linearLayout3, stop_name. The
   * first null stops the checks with id still set to that view's id.
   */
  @NonNull
  public static AdapterRouteInoutboundBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.arrow_direction;
      ImageView arrowDirection = ViewBindings.findChildViewById(rootView, id);
      if (arrowDirection == null) {
        break missingId;
      }

      id = R.id.divider;
      ConstraintLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.estimation_time;
      CustomTextView estimationTime = ViewBindings.findChildViewById(rootView, id);
      if (estimationTime == null) {
        break missingId;
      }

      id = R.id.estimation_time_image;
      ImageView estimationTimeImage = ViewBindings.findChildViewById(rootView, id);
      if (estimationTimeImage == null) {
        break missingId;
      }

      id = R.id.guideline14;
      Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
      if (guideline14 == null) {
        break missingId;
      }

      id = R.id.inout_bound_bike_image;
      ImageView inoutBoundBikeImage = ViewBindings.findChildViewById(rootView, id);
      if (inoutBoundBikeImage == null) {
        break missingId;
      }

      id = R.id.inout_bound_bus_recycler;
      RecyclerView inoutBoundBusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (inoutBoundBusRecycler == null) {
        break missingId;
      }

      id = R.id.inout_bound_divider_down;
      View inoutBoundDividerDown = ViewBindings.findChildViewById(rootView, id);
      if (inoutBoundDividerDown == null) {
        break missingId;
      }

      id = R.id.inout_bound_divider_up;
      View inoutBoundDividerUp = ViewBindings.findChildViewById(rootView, id);
      if (inoutBoundDividerUp == null) {
        break missingId;
      }

      id = R.id.inout_bound_mrt_image;
      ImageView inoutBoundMrtImage = ViewBindings.findChildViewById(rootView, id);
      if (inoutBoundMrtImage == null) {
        break missingId;
      }

      id = R.id.light_image;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The child lookup does not search the root itself, so the root is cast instead. This throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout routeInoutboundLayout = (ConstraintLayout) rootView;

      id = R.id.stop_name;
      CustomTextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView and once as routeInoutboundLayout.
      return new AdapterRouteInoutboundBinding((ConstraintLayout) rootView, arrowDirection, divider,
          estimationTime, estimationTimeImage, guideline14, inoutBoundBikeImage,
          inoutBoundBusRecycler, inoutBoundDividerDown, inoutBoundDividerUp, inoutBoundMrtImage,
          lightImage, linearLayout3, routeInoutboundLayout, stopName);
    }
    // id holds the id whose lookup returned null; its resource name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
