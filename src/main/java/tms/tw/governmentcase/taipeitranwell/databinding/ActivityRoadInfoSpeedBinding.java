/*
 * Binds the road-speed screen, a ConstraintLayout with a RecyclerView, a RelativeLayout, a
 * LinearLayout with a CustomTextView and three included layouts, to typed fields. Each included
 * layout is wrapped in its own binding: ViewRoadInfoBottomsheetTitleBinding,
 * ViewRoadSpeedHintBinding or TitleLayoutBinding. inflate builds from activity_road_info_speed and
 * passes the root to bind. bind checks seven ids in a fixed order and either returns a complete
 * instance or throws naming the first absent id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityRoadInfoSpeedBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CustomTextView. A different view class under cms_detail_content fails with
   * ClassCastException in bind rather than being reported as missing.
   */
  @NonNull
  public final CustomTextView cmsDetailContent;

  @NonNull
  public final LinearLayout cmsDetailVw;

  /**
   * Holds the nested binding for the included cms_titleVw view, not the view itself.
   */
  @NonNull
  public final ViewRoadInfoBottomsheetTitleBinding cmsTitleVw;

  @NonNull
  public final RecyclerView roadInfoSpeedView;

  @NonNull
  public final RelativeLayout roadSpeedBlackTransparent;

  /**
   * Holds the nested binding for the included road_speed_hint_view.
   */
  @NonNull
  public final ViewRoadSpeedHintBinding roadSpeedHintView;

  @NonNull
  public final TitleLayoutBinding titleLayout;

  private ActivityRoadInfoSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView cmsDetailContent, @NonNull LinearLayout cmsDetailVw,
      @NonNull ViewRoadInfoBottomsheetTitleBinding cmsTitleVw,
      @NonNull RecyclerView roadInfoSpeedView,
      @NonNull RelativeLayout roadSpeedBlackTransparent,
      @NonNull ViewRoadSpeedHintBinding roadSpeedHintView,
      @NonNull TitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.cmsDetailContent = cmsDetailContent;
    this.cmsDetailVw = cmsDetailVw;
    this.cmsTitleVw = cmsTitleVw;
    this.roadInfoSpeedView = roadInfoSpeedView;
    this.roadSpeedBlackTransparent = roadSpeedBlackTransparent;
    this.roadSpeedHintView = roadSpeedHintView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadInfoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadInfoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_road_info_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadInfoSpeedBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.cms_detail_content;
      CustomTextView cmsDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (cmsDetailContent == null) {
        break missingId;
      }

      // The ids cms_detailVw and cms_titleVw keep their mixed-case names, and the lookups here
      // must match the layout's ids exactly.
      id = R.id.cms_detailVw;
      LinearLayout cmsDetailVw = ViewBindings.findChildViewById(rootView, id);
      if (cmsDetailVw == null) {
        break missingId;
      }

      id = R.id.cms_titleVw;
      View cmsTitleVw = ViewBindings.findChildViewById(rootView, id);
      if (cmsTitleVw == null) {
        break missingId;
      }
      // Each included view is converted as soon as it is found. If a later lookup fails, the
      // bindings already built are discarded.
      ViewRoadInfoBottomsheetTitleBinding binding_cmsTitleVw = ViewRoadInfoBottomsheetTitleBinding.bind(cmsTitleVw);

      id = R.id.road_info_speed_view;
      RecyclerView roadInfoSpeedView = ViewBindings.findChildViewById(rootView, id);
      if (roadInfoSpeedView == null) {
        break missingId;
      }

      id = R.id.road_speed_black_transparent;
      RelativeLayout roadSpeedBlackTransparent = ViewBindings.findChildViewById(rootView, id);
      if (roadSpeedBlackTransparent == null) {
        break missingId;
      }

      id = R.id.road_speed_hint_view;
      View roadSpeedHintView = ViewBindings.findChildViewById(rootView, id);
      if (roadSpeedHintView == null) {
        break missingId;
      }
      ViewRoadSpeedHintBinding binding_roadSpeedHintView = ViewRoadSpeedHintBinding.bind(roadSpeedHintView);

      // title_layout is checked last. For example, if only it is absent, all six earlier views and
      // both nested bindings are built before the throw names title_layout.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleLayout = TitleLayoutBinding.bind(titleLayout);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after all seven lookups succeed.
      return new ActivityRoadInfoSpeedBinding((ConstraintLayout) rootView, cmsDetailContent,
          cmsDetailVw, binding_cmsTitleVw, roadInfoSpeedView, roadSpeedBlackTransparent,
          binding_roadSpeedHintView, binding_titleLayout);
    }
    // getResourceName gives the full package:type/entry name that the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
