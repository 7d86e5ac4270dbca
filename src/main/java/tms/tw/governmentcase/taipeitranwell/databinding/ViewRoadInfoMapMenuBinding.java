/*
 * Binds the map menu layout: a LinearLayout root holding six menu entries, each wrapped in its own
 * ViewRoadInfoMapMenuItemBinding so callers reach every entry's image and text through nested
 * fields. bind walks the six IDs in a fixed order and binds each entry as soon as it is found. The
 * first absent ID stops the walk and is reported by resource name. The inflate overloads only
 * create the view tree and hand it to bind, so all checks live in bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewRoadInfoMapMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the six entry fields holds a nested binding, not a View; the entry's own root view
   * comes from its getRoot().
   */
  @NonNull
  public final ViewRoadInfoMapMenuItemBinding citySpeedView;

  @NonNull
  public final ViewRoadInfoMapMenuItemBinding highwaySpeedView;

  @NonNull
  public final ViewRoadInfoMapMenuItemBinding infoCmsView;

  @NonNull
  public final ViewRoadInfoMapMenuItemBinding moreInfoBlackTransparent;

  @NonNull
  public final ViewRoadInfoMapMenuItemBinding trafficInfoView;

  @NonNull
  public final ViewRoadInfoMapMenuItemBinding videoView;

  private ViewRoadInfoMapMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ViewRoadInfoMapMenuItemBinding citySpeedView,
      @NonNull ViewRoadInfoMapMenuItemBinding highwaySpeedView,
      @NonNull ViewRoadInfoMapMenuItemBinding infoCmsView,
      @NonNull ViewRoadInfoMapMenuItemBinding moreInfoBlackTransparent,
      @NonNull ViewRoadInfoMapMenuItemBinding trafficInfoView,
      @NonNull ViewRoadInfoMapMenuItemBinding videoView) {
    this.rootView = rootView;
    this.citySpeedView = citySpeedView;
    this.highwaySpeedView = highwaySpeedView;
    this.infoCmsView = infoCmsView;
    this.moreInfoBlackTransparent = moreInfoBlackTransparent;
    this.trafficInfoView = trafficInfoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoadInfoMapMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoadInfoMapMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets matching layout params. It is attached by hand below,
    // so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_road_info_map_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoadInfoMapMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.city_speed_view;
      // The lookup is typed as plain View because the child is handed to the item binding below,
      // not kept directly.
      View citySpeedView = ViewBindings.findChildViewById(rootView, id);
      if (citySpeedView == null) {
        break missingId;
      }
      // Each entry is bound right after it is found. If city_speed_view lacks its img or text, the
      // item's bind throws and names that inner ID before any later entry ID is checked.
      ViewRoadInfoMapMenuItemBinding binding_citySpeedView = ViewRoadInfoMapMenuItemBinding.bind(citySpeedView);

      id = R.id.highway_speed_view;
      View highwaySpeedView = ViewBindings.findChildViewById(rootView, id);
      if (highwaySpeedView == null) {
        break missingId;
      }
      ViewRoadInfoMapMenuItemBinding binding_highwaySpeedView = ViewRoadInfoMapMenuItemBinding.bind(highwaySpeedView);

      id = R.id.info_cms_view;
      View infoCmsView = ViewBindings.findChildViewById(rootView, id);
      if (infoCmsView == null) {
        break missingId;
      }
      ViewRoadInfoMapMenuItemBinding binding_infoCmsView = ViewRoadInfoMapMenuItemBinding.bind(infoCmsView);

      id = R.id.more_info_black_transparent;
      View moreInfoBlackTransparent = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBlackTransparent == null) {
        break missingId;
      }
      ViewRoadInfoMapMenuItemBinding binding_moreInfoBlackTransparent = ViewRoadInfoMapMenuItemBinding.bind(moreInfoBlackTransparent);

      id = R.id.traffic_info_view;
      View trafficInfoView = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfoView == null) {
        break missingId;
      }
      ViewRoadInfoMapMenuItemBinding binding_trafficInfoView = ViewRoadInfoMapMenuItemBinding.bind(trafficInfoView);

      // Order decides the report. If both traffic_info_view and video_view are absent, only
      // traffic_info_view appears in the message, because the walk stops at the first gap.
      id = R.id.video_view;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      ViewRoadInfoMapMenuItemBinding binding_videoView = ViewRoadInfoMapMenuItemBinding.bind(videoView);

      // Reached only when all six entries were found and bound; the cast requires the layout root
      // to be a LinearLayout.
      return new ViewRoadInfoMapMenuBinding((LinearLayout) rootView, binding_citySpeedView,
          binding_highwaySpeedView, binding_infoCmsView, binding_moreInfoBlackTransparent,
          binding_trafficInfoView, binding_videoView);
    }
    // id still holds the last ID tried, which is the missing one, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
