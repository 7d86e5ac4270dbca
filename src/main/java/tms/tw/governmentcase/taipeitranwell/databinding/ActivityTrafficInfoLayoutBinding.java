/*
 * Binds the activity_traffic_info_layout layout, giving typed access to its bottom navigation, two
 * guidelines, home button area and view pager. inflate inflates the layout detached and passes the
 * root to bind. bind looks up five children in a fixed order and stops at the first absent one
 * with a NullPointerException naming its id. The drawerLayout field is not looked up but is the
 * root itself.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityTrafficInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView busInfoBottomNavigation;

  /**
   * Holds the same object as rootView, since bind assigns the root to it instead of searching for
   * a child.
   */
  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout homeBtnLayout;

  @NonNull
  public final ViewPager trafficFunViewpager;

  private ActivityTrafficInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView busInfoBottomNavigation, @NonNull RelativeLayout drawerLayout,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout homeBtnLayout, @NonNull ViewPager trafficFunViewpager) {
    this.rootView = rootView;
    this.busInfoBottomNavigation = busInfoBottomNavigation;
    this.drawerLayout = drawerLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.homeBtnLayout = homeBtnLayout;
    this.trafficFunViewpager = trafficFunViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; the root is added to parent below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_traffic_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.bus_info_bottom_navigation;
      BottomNavigationView busInfoBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (busInfoBottomNavigation == null) {
        break missingId;
      }

      // No id check here: the root is cast, so drawerLayout can never be missing, but a root that
      // is not a RelativeLayout throws ClassCastException.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      // Guidelines are required like any other child; a layout missing either one fails bind.
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.home_btn_layout;
      ConstraintLayout homeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnLayout == null) {
        break missingId;
      }

      id = R.id.trafficFun_viewpager;
      ViewPager trafficFunViewpager = ViewBindings.findChildViewById(rootView, id);
      if (trafficFunViewpager == null) {
        break missingId;
      }

      // rootView and drawerLayout receive the same view.
      return new ActivityTrafficInfoLayoutBinding((RelativeLayout) rootView,
          busInfoBottomNavigation, drawerLayout, guideline1, guideline2, homeBtnLayout,
          trafficFunViewpager);
    }
    // Example: if bus_info_bottom_navigation and guideline1 are found but guideline2 is not, id
    // holds R.id.guideline2 and the message ends with id/guideline2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
