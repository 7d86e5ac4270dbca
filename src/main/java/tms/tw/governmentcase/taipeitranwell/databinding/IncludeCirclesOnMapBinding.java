/*
 * Binds the include_circles_on_map layout, a LinearLayout root holding two ImageViews,
 * circle_more_info and circle_my_location. bind finds both below the root and then exposes the
 * root twice, through getRoot and as circleSection, or throws a NullPointerException naming the
 * first missing image.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class IncludeCirclesOnMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circleMoreInfo;

  @NonNull
  public final ImageView circleMyLocation;

  /**
   * Same object as rootView, not a separate child; bind never searches for it, so it can never be
   * the cause of the missing-ID error.
   */
  @NonNull
  public final LinearLayout circleSection;

  private IncludeCirclesOnMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circleMoreInfo, @NonNull ImageView circleMyLocation,
      @NonNull LinearLayout circleSection) {
    this.rootView = rootView;
    this.circleMoreInfo = circleMoreInfo;
    this.circleMyLocation = circleMyLocation;
    this.circleSection = circleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCirclesOnMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCirclesOnMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_circles_on_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCirclesOnMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched before circle_my_location; if both are absent, the error names circle_more_info.
      id = R.id.circle_more_info;
      ImageView circleMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (circleMoreInfo == null) {
        break missingId;
      }

      id = R.id.circle_my_location;
      ImageView circleMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (circleMyLocation == null) {
        break missingId;
      }

      // The root layout itself is the circle section.
      LinearLayout circleSection = (LinearLayout) rootView;

      // Both root arguments receive the same cast view, so getRoot() and circleSection are the
      // same object for every instance built here; a root that is not a LinearLayout throws
      // ClassCastException.
      return new IncludeCirclesOnMapBinding((LinearLayout) rootView, circleMoreInfo,
          circleMyLocation, circleSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
