/*
 * Binds the fragment_near_smile_bike_station layout, pairing a nested binding for the included
 * available_title section with the ShimmerRecyclerView bike_list. Both inflate methods end in
 * bind. bind looks up the two children in order and throws with the name of the first missing id.
 * The included section is wrapped through ViewBikeResourceAvailable1Binding.bind before bike_list
 * is checked.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FragmentNearSmileBikeStationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewBikeResourceAvailable1Binding availableTitle;

  @NonNull
  public final ShimmerRecyclerView bikeList;

  private FragmentNearSmileBikeStationBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBikeResourceAvailable1Binding availableTitle,
      @NonNull ShimmerRecyclerView bikeList) {
    this.rootView = rootView;
    this.availableTitle = availableTitle;
    this.bikeList = bikeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearSmileBikeStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearSmileBikeStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_near_smile_bike_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearSmileBikeStationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.available_title;
      // Looked up as a plain View because it is the root of an included layout. Its typed children
      // are reached through the nested binding built next.
      View availableTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableTitle == null) {
        break missingId;
      }
      // Built before bike_list is checked, so this nested bind runs even when bike_list later
      // turns out to be missing.
      ViewBikeResourceAvailable1Binding binding_availableTitle = ViewBikeResourceAvailable1Binding.bind(availableTitle);

      id = R.id.bike_list;
      ShimmerRecyclerView bikeList = ViewBindings.findChildViewById(rootView, id);
      if (bikeList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException.
      return new FragmentNearSmileBikeStationBinding((RelativeLayout) rootView,
          binding_availableTitle, bikeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
