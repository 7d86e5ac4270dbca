/*
 * Binds the activity_bike_detail_info layout to typed fields, including three included sub-layouts
 * that are wrapped in their own binding objects. inflate builds the tree from the resource and
 * hands it to bind, and bind can also be used on a tree built elsewhere. Lookups run in a fixed
 * order, and the first absent id stops the process with an exception that names it. As a result,
 * every field of a built instance is set.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityBikeDetailInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of an included sub-layout, and the same holds for bikeMoreInfo and titleVw. The views
   * inside it are reached through that object, not through fields of this class.
   */
  @NonNull
  public final ViewBikeResourceAvailableBinding availableTitle;

  @NonNull
  public final RelativeLayout bikeBlackTransparent;

  @NonNull
  public final ViewBikeMoreInfoBinding bikeMoreInfo;

  @NonNull
  public final ImageView budBackCurrent;

  @NonNull
  public final CustomTextView dockAddress;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final TitleLayoutBinding titleVw;

  @NonNull
  public final ImageView trafficInfoImg;

  /**
   * Private, so instances are made only by bind after every lookup has succeeded.
   */
  private ActivityBikeDetailInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBikeResourceAvailableBinding availableTitle,
      @NonNull RelativeLayout bikeBlackTransparent, @NonNull ViewBikeMoreInfoBinding bikeMoreInfo,
      @NonNull ImageView budBackCurrent, @NonNull CustomTextView dockAddress,
      @NonNull LinearLayout titleView, @NonNull TitleLayoutBinding titleVw,
      @NonNull ImageView trafficInfoImg) {
    this.rootView = rootView;
    this.availableTitle = availableTitle;
    this.bikeBlackTransparent = bikeBlackTransparent;
    this.bikeMoreInfo = bikeMoreInfo;
    this.budBackCurrent = budBackCurrent;
    this.dockAddress = dockAddress;
    this.titleView = titleView;
    this.titleVw = titleVw;
    this.trafficInfoImg = trafficInfoImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBikeDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBikeDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach even when a parent is given, so the returned root is always
    // this layout's own top view. Attaching, if asked for, happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_bike_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBikeDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.available_title;
      // The include is first found as a plain View, then wrapped by the nested binding's bind,
      // which resolves the views inside it.
      View availableTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableTitle == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception, which escapes here without going
      // through the error path below. Its message then names the inner id.
      ViewBikeResourceAvailableBinding binding_availableTitle = ViewBikeResourceAvailableBinding.bind(availableTitle);

      id = R.id.bike_black_transparent;
      RelativeLayout bikeBlackTransparent = ViewBindings.findChildViewById(rootView, id);
      if (bikeBlackTransparent == null) {
        break missingId;
      }

      id = R.id.bike_more_info;
      View bikeMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (bikeMoreInfo == null) {
        break missingId;
      }
      ViewBikeMoreInfoBinding binding_bikeMoreInfo = ViewBikeMoreInfoBinding.bind(bikeMoreInfo);

      id = R.id.bud_back_current;
      ImageView budBackCurrent = ViewBindings.findChildViewById(rootView, id);
      if (budBackCurrent == null) {
        break missingId;
      }

      id = R.id.dock_address;
      CustomTextView dockAddress = ViewBindings.findChildViewById(rootView, id);
      if (dockAddress == null) {
        break missingId;
      }

      id = R.id.title_view;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // title_view and titleVw are different ids: the first maps to a LinearLayout field, the
      // second to an included layout binding.
      id = R.id.titleVw;
      View titleVw = ViewBindings.findChildViewById(rootView, id);
      if (titleVw == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleVw = TitleLayoutBinding.bind(titleVw);

      id = R.id.traffic_info_img;
      ImageView trafficInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (trafficInfoImg == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's top element is not a RelativeLayout.
      return new ActivityBikeDetailInfoBinding((RelativeLayout) rootView, binding_availableTitle,
          bikeBlackTransparent, binding_bikeMoreInfo, budBackCurrent, dockAddress, titleView,
          binding_titleVw, trafficInfoImg);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
