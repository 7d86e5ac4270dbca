/*
 * Binds the road-info screen, a LinearLayout holding a TabLayout, a ViewPager and an included
 * title, to typed fields. inflate builds from activity_road_info and hands the root to bind. bind
 * finds the tabs and pager directly, converts the title into a TitleLayoutBinding, and throws with
 * the resource name of the first missing id. The tabs and pager are returned as separate fields
 * with no link made between them here, so connecting them is left to the caller.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityRoadInfoBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout roadInfoTabs;

  @NonNull
  public final ViewPager roadInfoViewpager;

  @NonNull
  public final TitleLayoutBinding title;

  private ActivityRoadInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout roadInfoTabs, @NonNull ViewPager roadInfoViewpager,
      @NonNull TitleLayoutBinding title) {
    this.rootView = rootView;
    this.roadInfoTabs = roadInfoTabs;
    this.roadInfoViewpager = roadInfoViewpager;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_road_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadInfoBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id and throws.
    int id;
    missingId: {
      // The order is tabs, pager, then title. If both the tabs and the pager are missing, only
      // road_info_tabs is named.
      id = R.id.road_info_tabs;
      TabLayout roadInfoTabs = ViewBindings.findChildViewById(rootView, id);
      if (roadInfoTabs == null) {
        break missingId;
      }

      id = R.id.road_info_viewpager;
      ViewPager roadInfoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (roadInfoViewpager == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityRoadInfoBinding((LinearLayout) rootView, roadInfoTabs, roadInfoViewpager,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
