/*
 * Binds the adapter_bike_search_result row. bind looks up five child views by id, uses the root
 * RelativeLayout itself as bikeLbsLayout, and passes all of them to the private constructor. Both
 * inflate overloads funnel into bind, so a returned binding never holds a null view. A missing id
 * ends in a NullPointerException naming that id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterBikeSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bikeItemDivider;

  @NonNull
  public final RelativeLayout bikeLbsLayout;

  @NonNull
  public final LinearLayout bikeList;

  @NonNull
  public final CustomTextView bikeStationName;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final FrameLayout distanceSec;

  private AdapterBikeSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull View bikeItemDivider, @NonNull RelativeLayout bikeLbsLayout,
      @NonNull LinearLayout bikeList, @NonNull CustomTextView bikeStationName,
      @NonNull ImageView deleteIcon, @NonNull FrameLayout distanceSec) {
    this.rootView = rootView;
    this.bikeItemDivider = bikeItemDivider;
    this.bikeLbsLayout = bikeLbsLayout;
    this.bikeList = bikeList;
    this.bikeStationName = bikeStationName;
    this.deleteIcon = deleteIcon;
    this.distanceSec = distanceSec;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBikeSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBikeSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this row's root rather than the parent. addView
    // attaches it afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_bike_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBikeSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. id is set before each one, so the break leaves the id of the
    // first missing view.
    missingId: {
      id = R.id.bike_item_divider;
      View bikeItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (bikeItemDivider == null) {
        break missingId;
      }

      // No lookup for bikeLbsLayout: the root is cast directly. A missing divider is therefore
      // reported before a root type mismatch can surface as ClassCastException.
      RelativeLayout bikeLbsLayout = (RelativeLayout) rootView;

      id = R.id.bike_list;
      LinearLayout bikeList = ViewBindings.findChildViewById(rootView, id);
      if (bikeList == null) {
        break missingId;
      }

      id = R.id.bike_station_name;
      // The lookup result is cast to CustomTextView on assignment. A view of another class under
      // this id throws ClassCastException instead of the missing-view error.
      CustomTextView bikeStationName = ViewBindings.findChildViewById(rootView, id);
      if (bikeStationName == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.distance_sec;
      FrameLayout distanceSec = ViewBindings.findChildViewById(rootView, id);
      if (distanceSec == null) {
        break missingId;
      }

      return new AdapterBikeSearchResultBinding((RelativeLayout) rootView, bikeItemDivider,
          bikeLbsLayout, bikeList, bikeStationName, deleteIcon, distanceSec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
