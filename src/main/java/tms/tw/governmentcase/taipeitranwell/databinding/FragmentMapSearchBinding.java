/*
 * Binds the fragment_map_search layout, a RelativeLayout root whose fifteen required children are
 * exposed as final fields. Nine are plain views and six are roots of included layouts; bind passes
 * each of these to its own binding class's bind, so the nested bindings are stored instead of the
 * raw views. bind checks the children in a fixed order and builds each nested binding as soon as
 * its view is found. It constructs this binding only once all fifteen are in hand. If a nested
 * bind throws, the exception passes through unchanged and later children are not looked up.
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

public final class FragmentMapSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built over the view found at R.id.TEBSTitleVw rather than that view itself.
   */
  @NonNull
  public final ViewRoadInfoBottomsheetTitleBinding TEBSTitleVw;

  @NonNull
  public final RelativeLayout TEVw;

  @NonNull
  public final ImageView cmsListBtn;

  @NonNull
  public final ViewRoadInfoMapMenuBinding mapSearchMoreInfo;

  /**
   * mapSearchMoreInfoTitle and teMenuTitle share one binding class but wrap two separately found
   * views, so each field holds its own instance.
   */
  @NonNull
  public final ViewRoadInfoBottomsheetTitle1Binding mapSearchMoreInfoTitle;

  @NonNull
  public final RelativeLayout mapSearchMoreInfoVw;

  @NonNull
  public final RelativeLayout moreInfoBlackTransparent;

  @NonNull
  public final RelativeLayout roadSpeedHintBlackTransparent;

  @NonNull
  public final ImageView roadSpeedHintBtn;

  @NonNull
  public final ViewHighwaySpeedHintBinding speedHintView;

  @NonNull
  public final ViewRoadInfoBottomsheetTitle1Binding teMenuTitle;

  @NonNull
  public final LinearLayout trafficEventBottomSheetView;

  @NonNull
  public final RelativeLayout trafficIssueBlackTransparent;

  @NonNull
  public final ImageView trafficIssueBtn;

  @NonNull
  public final ViewTrafficIssueMenuBinding trafficIssueMenu;

  /**
   * Private; bind is the only caller and passes nested bindings for the six included layouts.
   */
  private FragmentMapSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewRoadInfoBottomsheetTitleBinding TEBSTitleVw, @NonNull RelativeLayout TEVw,
      @NonNull ImageView cmsListBtn, @NonNull ViewRoadInfoMapMenuBinding mapSearchMoreInfo,
      @NonNull ViewRoadInfoBottomsheetTitle1Binding mapSearchMoreInfoTitle,
      @NonNull RelativeLayout mapSearchMoreInfoVw, @NonNull RelativeLayout moreInfoBlackTransparent,
      @NonNull RelativeLayout roadSpeedHintBlackTransparent, @NonNull ImageView roadSpeedHintBtn,
      @NonNull ViewHighwaySpeedHintBinding speedHintView,
      @NonNull ViewRoadInfoBottomsheetTitle1Binding teMenuTitle,
      @NonNull LinearLayout trafficEventBottomSheetView,
      @NonNull RelativeLayout trafficIssueBlackTransparent, @NonNull ImageView trafficIssueBtn,
      @NonNull ViewTrafficIssueMenuBinding trafficIssueMenu) {
    this.rootView = rootView;
    this.TEBSTitleVw = TEBSTitleVw;
    this.TEVw = TEVw;
    this.cmsListBtn = cmsListBtn;
    this.mapSearchMoreInfo = mapSearchMoreInfo;
    this.mapSearchMoreInfoTitle = mapSearchMoreInfoTitle;
    this.mapSearchMoreInfoVw = mapSearchMoreInfoVw;
    this.moreInfoBlackTransparent = moreInfoBlackTransparent;
    this.roadSpeedHintBlackTransparent = roadSpeedHintBlackTransparent;
    this.roadSpeedHintBtn = roadSpeedHintBtn;
    this.speedHintView = speedHintView;
    this.teMenuTitle = teMenuTitle;
    this.trafficEventBottomSheetView = trafficEventBottomSheetView;
    this.trafficIssueBlackTransparent = trafficIssueBlackTransparent;
    this.trafficIssueBtn = trafficIssueBtn;
    this.trafficIssueMenu = trafficIssueMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root RelativeLayout are dropped and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is this layout's RelativeLayout. If attachToParent is true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Fixed-order lookups; a miss breaks out with id at the missing child. Example: if TEVw and
    // cms_list_btn are present but map_search_more_info is not, id holds R.id.map_search_more_info
    // and the message names it.
    missingId: {
      id = R.id.TEBSTitleVw;
      // Looked up as a plain View and converted on the next line; the nested bind runs only after
      // the null check has passed, so it never receives null.
      View TEBSTitleVw = ViewBindings.findChildViewById(rootView, id);
      if (TEBSTitleVw == null) {
        break missingId;
      }
      // Built before any later lookup runs, so an exception thrown inside this nested bind
      // propagates at once and no later ids are checked; id plays no part in reporting it.
      ViewRoadInfoBottomsheetTitleBinding binding_TEBSTitleVw = ViewRoadInfoBottomsheetTitleBinding.bind(TEBSTitleVw);

      id = R.id.TEVw;
      RelativeLayout TEVw = ViewBindings.findChildViewById(rootView, id);
      if (TEVw == null) {
        break missingId;
      }

      id = R.id.cms_list_btn;
      ImageView cmsListBtn = ViewBindings.findChildViewById(rootView, id);
      if (cmsListBtn == null) {
        break missingId;
      }

      id = R.id.map_search_more_info;
      View mapSearchMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchMoreInfo == null) {
        break missingId;
      }
      ViewRoadInfoMapMenuBinding binding_mapSearchMoreInfo = ViewRoadInfoMapMenuBinding.bind(mapSearchMoreInfo);

      id = R.id.map_search_more_info_title;
      View mapSearchMoreInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchMoreInfoTitle == null) {
        break missingId;
      }
      ViewRoadInfoBottomsheetTitle1Binding binding_mapSearchMoreInfoTitle = ViewRoadInfoBottomsheetTitle1Binding.bind(mapSearchMoreInfoTitle);

      id = R.id.map_search_more_infoVw;
      RelativeLayout mapSearchMoreInfoVw = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchMoreInfoVw == null) {
        break missingId;
      }

      id = R.id.more_info_black_transparent;
      RelativeLayout moreInfoBlackTransparent = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoBlackTransparent == null) {
        break missingId;
      }

      id = R.id.road_speed_hint_black_transparent;
      RelativeLayout roadSpeedHintBlackTransparent = ViewBindings.findChildViewById(rootView, id);
      if (roadSpeedHintBlackTransparent == null) {
        break missingId;
      }

      id = R.id.road_speed_hint_btn;
      ImageView roadSpeedHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (roadSpeedHintBtn == null) {
        break missingId;
      }

      id = R.id.speed_hint_view;
      View speedHintView = ViewBindings.findChildViewById(rootView, id);
      if (speedHintView == null) {
        break missingId;
      }
      // Same pattern as the other includes: found as a View, then wrapped by its own binding
      // before the te_menu_title lookup begins.
      ViewHighwaySpeedHintBinding binding_speedHintView = ViewHighwaySpeedHintBinding.bind(speedHintView);

      id = R.id.te_menu_title;
      View teMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (teMenuTitle == null) {
        break missingId;
      }
      ViewRoadInfoBottomsheetTitle1Binding binding_teMenuTitle = ViewRoadInfoBottomsheetTitle1Binding.bind(teMenuTitle);

      id = R.id.traffic_event_bottom_sheet_view;
      LinearLayout trafficEventBottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (trafficEventBottomSheetView == null) {
        break missingId;
      }

      id = R.id.traffic_issue_black_transparent;
      RelativeLayout trafficIssueBlackTransparent = ViewBindings.findChildViewById(rootView, id);
      if (trafficIssueBlackTransparent == null) {
        break missingId;
      }

      id = R.id.traffic_issue_btn;
      ImageView trafficIssueBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficIssueBtn == null) {
        break missingId;
      }

      id = R.id.traffic_issue_menu;
      View trafficIssueMenu = ViewBindings.findChildViewById(rootView, id);
      if (trafficIssueMenu == null) {
        break missingId;
      }
      ViewTrafficIssueMenuBinding binding_trafficIssueMenu = ViewTrafficIssueMenuBinding.bind(trafficIssueMenu);

      // All fifteen references are non-null here. The cast makes a root that is not a
      // RelativeLayout fail with ClassCastException.
      return new FragmentMapSearchBinding((RelativeLayout) rootView, binding_TEBSTitleVw, TEVw,
          cmsListBtn, binding_mapSearchMoreInfo, binding_mapSearchMoreInfoTitle, mapSearchMoreInfoVw,
          moreInfoBlackTransparent, roadSpeedHintBlackTransparent, roadSpeedHintBtn,
          binding_speedHintView, binding_teMenuTitle, trafficEventBottomSheetView,
          trafficIssueBlackTransparent, trafficIssueBtn, binding_trafficIssueMenu);
    }
    // id names only a lookup that failed in this method; errors raised by nested binds never reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
