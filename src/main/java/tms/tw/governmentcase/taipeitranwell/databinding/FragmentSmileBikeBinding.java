/*
 * Binds the fragment_smile_bike layout, either by inflating it or by wrapping a view that is
 * already inflated, and exposes its twenty-three named views as public final fields, five of them
 * as bindings of included layouts. Both inflate overloads end in bind, the only place instances
 * are built. bind looks up each id in a fixed order under rootView and stops at the first one
 * missing. Callers reach the whole tree through getRoot and the fields, with no further
 * findViewById calls.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class FragmentSmileBikeBinding implements ViewBinding {
  /**
   * Root of the hierarchy, kept private and handed out only through getRoot; bind casts it to
   * RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the layout included at available_title rather than the bare view, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final ViewBikeResourceAvailable1Binding availableTitle;

  @NonNull
  public final RelativeLayout bikeBlackTransparent;

  @NonNull
  public final CoordinatorLayout bikeBottomSheetView;

  @NonNull
  public final RelativeLayout bikeInfoBottomSheet;

  /**
   * Another included layout: bind found the bike_more_info view and wrapped it in its own binding
   * before storing it.
   */
  @NonNull
  public final ViewBikeMoreInfoBinding bikeMoreInfo;

  @NonNull
  public final FrameLayout bsFrameLayout;

  @NonNull
  public final ImageView circleMoreInfo;

  @NonNull
  public final ImageView circleMyLocation;

  @NonNull
  public final LinearLayout circleSection;

  @NonNull
  public final RelativeLayout favBt;

  @NonNull
  public final TextView nearbyMoreBtn;

  @NonNull
  public final ConstraintLayout nearbyStationLayout;

  @NonNull
  public final CustomTextView nearbyStationText;

  @NonNull
  public final TextView noDataTxt;

  @NonNull
  public final LinearLayout oneBikeBsb;

  /**
   * Binding of the included item layout at one_bike_info_item, built the same way as the other
   * nested bindings in bind.
   */
  @NonNull
  public final AdapterBikeStationGpsListItemBinding oneBikeInfoItem;

  @NonNull
  public final ViewRoadInfoBottomsheetTitleBinding oneBikeTitleVw;

  @NonNull
  public final TextView reSearchClickable;

  @NonNull
  public final TextView reSearchTxt;

  @NonNull
  public final LinearLayout reSearchVw;

  /**
   * Search bar view wrapped in its layout's binding; searchbarObjVwLayer below is a separate
   * LinearLayout with its own id.
   */
  @NonNull
  public final ViewMapSearchBarBinding searchbarObjVw;

  @NonNull
  public final LinearLayout searchbarObjVwLayer;

  @NonNull
  public final View statsBarMask;

  /**
   * Private, so bind is the only caller, and it runs only after every lookup has succeeded; as a
   * result no field of a built instance is null.
   */
  private FragmentSmileBikeBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewBikeResourceAvailable1Binding availableTitle,
      @NonNull RelativeLayout bikeBlackTransparent,
      @NonNull CoordinatorLayout bikeBottomSheetView,
      @NonNull RelativeLayout bikeInfoBottomSheet, @NonNull ViewBikeMoreInfoBinding bikeMoreInfo,
      @NonNull FrameLayout bsFrameLayout, @NonNull ImageView circleMoreInfo,
      @NonNull ImageView circleMyLocation, @NonNull LinearLayout circleSection,
      @NonNull RelativeLayout favBt, @NonNull TextView nearbyMoreBtn,
      @NonNull ConstraintLayout nearbyStationLayout, @NonNull CustomTextView nearbyStationText,
      @NonNull TextView noDataTxt, @NonNull LinearLayout oneBikeBsb,
      @NonNull AdapterBikeStationGpsListItemBinding oneBikeInfoItem,
      @NonNull ViewRoadInfoBottomsheetTitleBinding oneBikeTitleVw,
      @NonNull TextView reSearchClickable, @NonNull TextView reSearchTxt,
      @NonNull LinearLayout reSearchVw, @NonNull ViewMapSearchBarBinding searchbarObjVw,
      @NonNull LinearLayout searchbarObjVwLayer, @NonNull View statsBarMask) {
    this.rootView = rootView;
    this.availableTitle = availableTitle;
    this.bikeBlackTransparent = bikeBlackTransparent;
    this.bikeBottomSheetView = bikeBottomSheetView;
    this.bikeInfoBottomSheet = bikeInfoBottomSheet;
    this.bikeMoreInfo = bikeMoreInfo;
    this.bsFrameLayout = bsFrameLayout;
    this.circleMoreInfo = circleMoreInfo;
    this.circleMyLocation = circleMyLocation;
    this.circleSection = circleSection;
    this.favBt = favBt;
    this.nearbyMoreBtn = nearbyMoreBtn;
    this.nearbyStationLayout = nearbyStationLayout;
    this.nearbyStationText = nearbyStationText;
    this.noDataTxt = noDataTxt;
    this.oneBikeBsb = oneBikeBsb;
    this.oneBikeInfoItem = oneBikeInfoItem;
    this.oneBikeTitleVw = oneBikeTitleVw;
    this.reSearchClickable = reSearchClickable;
    this.reSearchTxt = reSearchTxt;
    this.reSearchVw = reSearchVw;
    this.searchbarObjVw = searchbarObjVw;
    this.searchbarObjVwLayer = searchbarObjVwLayer;
    this.statsBarMask = statsBarMask;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmileBikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no layout parameters from a parent, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmileBikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and passes parent only so layout parameters are
    // built from it. Attaching is done by addView below, which means bind receives the layout's
    // own root in both cases. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_smile_bike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the freshly inflated layout surfaces here as the exception
    // thrown by bind.
    return bind(root);
  }

  @NonNull
  public static FragmentSmileBikeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.available_title;
      // findChildViewById searches the children of rootView, not rootView itself, so a root that
      // is not a ViewGroup finds nothing and fails here.
      View availableTitle = ViewBindings.findChildViewById(rootView, id);
      if (availableTitle == null) {
        break missingId;
      }
      // The included view is handed to its own binding's bind, and that result, not the raw view,
      // is what the constructor receives.
      ViewBikeResourceAvailable1Binding binding_availableTitle = ViewBikeResourceAvailable1Binding.bind(availableTitle);

      id = R.id.bike_black_transparent;
      RelativeLayout bikeBlackTransparent = ViewBindings.findChildViewById(rootView, id);
      if (bikeBlackTransparent == null) {
        break missingId;
      }

      id = R.id.bike_bottom_sheet_view;
      CoordinatorLayout bikeBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (bikeBottomSheetView == null) {
        break missingId;
      }

      id = R.id.bike_info_bottom_sheet;
      RelativeLayout bikeInfoBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bikeInfoBottomSheet == null) {
        break missingId;
      }

      id = R.id.bike_more_info;
      View bikeMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (bikeMoreInfo == null) {
        break missingId;
      }
      ViewBikeMoreInfoBinding binding_bikeMoreInfo = ViewBikeMoreInfoBinding.bind(bikeMoreInfo);

      id = R.id.bs_frame_layout;
      FrameLayout bsFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bsFrameLayout == null) {
        break missingId;
      }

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

      id = R.id.circle_section;
      LinearLayout circleSection = ViewBindings.findChildViewById(rootView, id);
      if (circleSection == null) {
        break missingId;
      }

      id = R.id.favBt;
      RelativeLayout favBt = ViewBindings.findChildViewById(rootView, id);
      if (favBt == null) {
        break missingId;
      }

      id = R.id.nearby_more_btn;
      TextView nearbyMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMoreBtn == null) {
        break missingId;
      }

      id = R.id.nearby_station_layout;
      ConstraintLayout nearbyStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStationLayout == null) {
        break missingId;
      }

      id = R.id.nearby_station_text;
      CustomTextView nearbyStationText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyStationText == null) {
        break missingId;
      }

      id = R.id.no_data_txt;
      TextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.one_bike_bsb;
      LinearLayout oneBikeBsb = ViewBindings.findChildViewById(rootView, id);
      if (oneBikeBsb == null) {
        break missingId;
      }

      id = R.id.one_bike_info_item;
      View oneBikeInfoItem = ViewBindings.findChildViewById(rootView, id);
      if (oneBikeInfoItem == null) {
        break missingId;
      }
      AdapterBikeStationGpsListItemBinding binding_oneBikeInfoItem = AdapterBikeStationGpsListItemBinding.bind(oneBikeInfoItem);

      id = R.id.one_bike_title_vw;
      View oneBikeTitleVw = ViewBindings.findChildViewById(rootView, id);
      if (oneBikeTitleVw == null) {
        break missingId;
      }
      ViewRoadInfoBottomsheetTitleBinding binding_oneBikeTitleVw = ViewRoadInfoBottomsheetTitleBinding.bind(oneBikeTitleVw);

      id = R.id.re_search_clickable;
      TextView reSearchClickable = ViewBindings.findChildViewById(rootView, id);
      if (reSearchClickable == null) {
        break missingId;
      }

      id = R.id.re_search_txt;
      TextView reSearchTxt = ViewBindings.findChildViewById(rootView, id);
      if (reSearchTxt == null) {
        break missingId;
      }

      id = R.id.re_search_vw;
      LinearLayout reSearchVw = ViewBindings.findChildViewById(rootView, id);
      if (reSearchVw == null) {
        break missingId;
      }

      id = R.id.searchbar_objVw;
      View searchbarObjVw = ViewBindings.findChildViewById(rootView, id);
      if (searchbarObjVw == null) {
        break missingId;
      }
      ViewMapSearchBarBinding binding_searchbarObjVw = ViewMapSearchBarBinding.bind(searchbarObjVw);

      id = R.id.searchbar_objVw_layer;
      LinearLayout searchbarObjVwLayer = ViewBindings.findChildViewById(rootView, id);
      if (searchbarObjVwLayer == null) {
        break missingId;
      }

      id = R.id.stats_bar_mask;
      View statsBarMask = ViewBindings.findChildViewById(rootView, id);
      if (statsBarMask == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups have returned a view. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new FragmentSmileBikeBinding((RelativeLayout) rootView, binding_availableTitle,
          bikeBlackTransparent, bikeBottomSheetView, bikeInfoBottomSheet, binding_bikeMoreInfo,
          bsFrameLayout, circleMoreInfo, circleMyLocation, circleSection, favBt, nearbyMoreBtn,
          nearbyStationLayout, nearbyStationText, noDataTxt, oneBikeBsb, binding_oneBikeInfoItem,
          binding_oneBikeTitleVw, reSearchClickable, reSearchTxt, reSearchVw, binding_searchbarObjVw,
          searchbarObjVwLayer, statsBarMask);
    }
    // Reached only through a break. For example, if circle_section is absent, the first eight
    // lookups pass and id still holds R.id.circle_section, so getResourceName returns its full
    // package:id/circle_section name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
