/*
 * Wraps the view_bike_resource_available layout as a ConstraintLayout root plus six typed child
 * references, so callers reach these views without doing their own lookups. Callers either use
 * inflate, which inflates the layout and hands the root to bind, or call bind directly on an
 * existing root. bind resolves each child by id in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names it; on success each field is set once
 * and then stays fixed.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ViewBikeResourceAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView avDocktv;

  @NonNull
  public final TextView availableCarNum;

  @NonNull
  public final TextView availableDockNum;

  @NonNull
  public final ConstraintLayout bikeResourceDetail;

  @NonNull
  public final LinearLayout bikeResourceTitle;

  @NonNull
  public final Guideline guideline2;

  private ViewBikeResourceAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView avDocktv, @NonNull TextView availableCarNum,
      @NonNull TextView availableDockNum, @NonNull ConstraintLayout bikeResourceDetail,
      @NonNull LinearLayout bikeResourceTitle, @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.avDocktv = avDocktv;
    this.availableCarNum = availableCarNum;
    this.availableDockNum = availableDockNum;
    this.bikeResourceDetail = bikeResourceDetail;
    this.bikeResourceTitle = bikeResourceTitle;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBikeResourceAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBikeResourceAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attachToRoot false, so parent still supplies
    // layout params, and the view is added by hand below; when attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_bike_resource_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBikeResourceAvailableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the missing
    // view; for example, a layout without available_car_num exits at the second check with id set
    // to R.id.available_car_num, and the message ends in id/available_car_num.
    missingId: {
      id = R.id.av_docktv;
      CustomTextView avDocktv = ViewBindings.findChildViewById(rootView, id);
      if (avDocktv == null) {
        break missingId;
      }

      id = R.id.available_car_num;
      TextView availableCarNum = ViewBindings.findChildViewById(rootView, id);
      if (availableCarNum == null) {
        break missingId;
      }

      id = R.id.available_dock_num;
      TextView availableDockNum = ViewBindings.findChildViewById(rootView, id);
      if (availableDockNum == null) {
        break missingId;
      }

      id = R.id.bike_resource_detail;
      ConstraintLayout bikeResourceDetail = ViewBindings.findChildViewById(rootView, id);
      if (bikeResourceDetail == null) {
        break missingId;
      }

      id = R.id.bike_resource_title;
      LinearLayout bikeResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (bikeResourceTitle == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException instead of the missing-view error.
      return new ViewBikeResourceAvailableBinding((ConstraintLayout) rootView, avDocktv,
          availableCarNum, availableDockNum, bikeResourceDetail, bikeResourceTitle, guideline2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
