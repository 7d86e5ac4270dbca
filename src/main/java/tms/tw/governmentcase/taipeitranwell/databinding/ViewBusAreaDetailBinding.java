/*
 * Holds typed references into the view_bus_area_detail layout: a ConstraintLayout root, two
 * TextViews, a Guideline, an ImageView and a CustomTextView. Both inflate overloads build the view
 * tree and delegate to bind. bind checks the five children in declaration order and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * id it could not find.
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

public final class ViewBusAreaDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final TextView distance;

  /**
   * A Guideline is still a View in the layout, so it must be present and is checked like the other
   * children.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CustomTextView stationName;

  private ViewBusAreaDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaTv,
      @NonNull TextView distance, @NonNull Guideline guideline11, @NonNull ImageView img,
      @NonNull CustomTextView stationName) {
    this.rootView = rootView;
    this.areaTv = areaTv;
    this.distance = distance;
    this.guideline11 = guideline11;
    this.img = img;
    this.stationName = stationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must place
    // getRoot() in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bus_area_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusAreaDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order areaTv, distance, guideline11, img, station_name; if both
    // distance and img are missing, the break happens at distance and only that id is reported.
    missingId: {
      id = R.id.areaTv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.station_name;
      CustomTextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      return new ViewBusAreaDetailBinding((ConstraintLayout) rootView, areaTv, distance,
          guideline11, img, stationName);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
