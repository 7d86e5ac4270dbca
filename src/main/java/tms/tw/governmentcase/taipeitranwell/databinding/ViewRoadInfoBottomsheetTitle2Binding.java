/*
 * Binds a second bottom-sheet title layout: a ConstraintLayout root with a LinearLayout, an area
 * TextView, an image and a station-name TextView. The inflate overloads create
 * view_road_info_bottomsheet_title2 and route it to bind, which is also usable on its own. bind
 * resolves the children by id in a fixed order and builds the binding only when every one is
 * found; the first missing id ends the lookups with an exception.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewRoadInfoBottomsheetTitle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the child whose id is R.id.LinearLayout; the root is held separately in rootView.
   */
  @NonNull
  public final LinearLayout LinearLayout;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView stationName;

  private ViewRoadInfoBottomsheetTitle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearLayout, @NonNull TextView areaTv, @NonNull ImageView img,
      @NonNull TextView stationName) {
    this.rootView = rootView;
    this.LinearLayout = LinearLayout;
    this.areaTv = areaTv;
    this.img = img;
    this.stationName = stationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoadInfoBottomsheetTitle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoadInfoBottomsheetTitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag; addView attaches afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_road_info_bottomsheet_title2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoadInfoBottomsheetTitle2Binding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported in the exception.
    int id;
    // Order is LinearLayout, areaTv, img, station_name; the id station_name feeds the field
    // stationName. Only the first absent id reaches the exception.
    missingId: {
      id = R.id.LinearLayout;
      LinearLayout LinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout == null) {
        break missingId;
      }

      id = R.id.areaTv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a non-ConstraintLayout root
      // fails here.
      return new ViewRoadInfoBottomsheetTitle2Binding((ConstraintLayout) rootView, LinearLayout,
          areaTv, img, stationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
