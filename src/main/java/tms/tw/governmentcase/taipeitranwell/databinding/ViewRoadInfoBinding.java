/*
 * Binds the road information menu: a LinearLayout with six included menu items, each exposed not
 * as a raw view but as its own ViewCityInfoMenuItemBinding. inflate builds view_road_info and
 * defers to bind. bind finds each included view by id and wraps it with
 * ViewCityInfoMenuItemBinding.bind before moving to the next id. The outer binding is built only
 * after all six lookups and wrappings succeed; a missing included view stops the process and
 * throws with that view's id.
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

public final class ViewRoadInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the city_speed_view include, not the included view itself.
   */
  @NonNull
  public final ViewCityInfoMenuItemBinding citySpeedView;

  @NonNull
  public final ViewCityInfoMenuItemBinding highwaySpeedView;

  @NonNull
  public final ViewCityInfoMenuItemBinding infoCmsView;

  @NonNull
  public final ViewCityInfoMenuItemBinding item6;

  @NonNull
  public final ViewCityInfoMenuItemBinding trafficInfoView;

  @NonNull
  public final ViewCityInfoMenuItemBinding videoView;

  private ViewRoadInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewCityInfoMenuItemBinding citySpeedView,
      @NonNull ViewCityInfoMenuItemBinding highwaySpeedView,
      @NonNull ViewCityInfoMenuItemBinding infoCmsView, @NonNull ViewCityInfoMenuItemBinding item6,
      @NonNull ViewCityInfoMenuItemBinding trafficInfoView,
      @NonNull ViewCityInfoMenuItemBinding videoView) {
    this.rootView = rootView;
    this.citySpeedView = citySpeedView;
    this.highwaySpeedView = highwaySpeedView;
    this.infoCmsView = infoCmsView;
    this.item6 = item6;
    this.trafficInfoView = trafficInfoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; with attachToParent true, addView attaches the root and parent
    // must be non-null.
    View root = inflater.inflate(R.layout.view_road_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoadInfoBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported in the exception.
    int id;
    // Six ids are checked in the order city_speed_view, highway_speed_view, info_cms_view, item6,
    // traffic_info_view, video_view. The first absent one is named in the exception and later ones
    // are skipped.
    missingId: {
      id = R.id.city_speed_view;
      // Looked up as a plain View; its typed handling is left to ViewCityInfoMenuItemBinding.bind.
      View citySpeedView = ViewBindings.findChildViewById(rootView, id);
      if (citySpeedView == null) {
        break missingId;
      }
      // Wrapping happens right after each find, so the nested bind for this item runs before
      // highway_speed_view is searched; anything it throws ends this bind at that point.
      ViewCityInfoMenuItemBinding binding_citySpeedView = ViewCityInfoMenuItemBinding.bind(citySpeedView);

      id = R.id.highway_speed_view;
      View highwaySpeedView = ViewBindings.findChildViewById(rootView, id);
      if (highwaySpeedView == null) {
        break missingId;
      }
      ViewCityInfoMenuItemBinding binding_highwaySpeedView = ViewCityInfoMenuItemBinding.bind(highwaySpeedView);

      id = R.id.info_cms_view;
      View infoCmsView = ViewBindings.findChildViewById(rootView, id);
      if (infoCmsView == null) {
        break missingId;
      }
      ViewCityInfoMenuItemBinding binding_infoCmsView = ViewCityInfoMenuItemBinding.bind(infoCmsView);

      id = R.id.item6;
      View item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }
      ViewCityInfoMenuItemBinding binding_item6 = ViewCityInfoMenuItemBinding.bind(item6);

      id = R.id.traffic_info_view;
      View trafficInfoView = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfoView == null) {
        break missingId;
      }
      ViewCityInfoMenuItemBinding binding_trafficInfoView = ViewCityInfoMenuItemBinding.bind(trafficInfoView);

      id = R.id.video_view;
      View videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      ViewCityInfoMenuItemBinding binding_videoView = ViewCityInfoMenuItemBinding.bind(videoView);

      // The six nested bindings are passed in the order the constructor declares its parameters.
      // The LinearLayout cast comes last, so a wrong root type fails only after every lookup.
      return new ViewRoadInfoBinding((LinearLayout) rootView, binding_citySpeedView,
          binding_highwaySpeedView, binding_infoCmsView, binding_item6, binding_trafficInfoView,
          binding_videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
