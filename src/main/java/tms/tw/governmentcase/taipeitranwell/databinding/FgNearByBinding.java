/*
 * Binds the nearby screen layout, giving typed handles to the map container, bottom sheets,
 * carrier pager, tabs, buttons and masks under a ConstraintLayout root. Both inflate methods
 * inflate fg_near_by and hand the view to bind. bind resolves every child in a fixed order and
 * stops at the first one missing. The group title child is wrapped in its own binding class, so
 * that lookup also passes through ViewRoadInfoBottomsheetTitleBinding.bind. A binding object is
 * built only when all fifteen children are found.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FgNearByBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allCategoryBsb;

  @NonNull
  public final RelativeLayout busGroupBsb;

  @NonNull
  public final RecyclerView busGroupList;

  @NonNull
  public final ViewPager2 carrierList;

  /**
   * Typed as plain View, so any widget carrying the drag_bar ID satisfies the lookup.
   */
  @NonNull
  public final View dragBar;

  @NonNull
  public final Button getClusterData;

  @NonNull
  public final Button getData;

  /**
   * Holds a nested binding instead of a raw view; its fields come from the nested class's own bind
   * call on the group_titleVw child.
   */
  @NonNull
  public final ViewRoadInfoBottomsheetTitleBinding groupTitleVw;

  @NonNull
  public final ImageView infoViewBt;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ImageView myLocBt;

  @NonNull
  public final TextView searchingHint;

  @NonNull
  public final Button sendEvent;

  @NonNull
  public final View statsBarMask;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so callers obtain instances only through bind, after every argument has been checked
   * for null.
   */
  private FgNearByBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allCategoryBsb, @NonNull RelativeLayout busGroupBsb,
      @NonNull RecyclerView busGroupList, @NonNull ViewPager2 carrierList, @NonNull View dragBar,
      @NonNull Button getClusterData, @NonNull Button getData,
      @NonNull ViewRoadInfoBottomsheetTitleBinding groupTitleVw, @NonNull ImageView infoViewBt,
      @NonNull FragmentContainerView map, @NonNull ImageView myLocBt,
      @NonNull TextView searchingHint, @NonNull Button sendEvent, @NonNull View statsBarMask,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.allCategoryBsb = allCategoryBsb;
    this.busGroupBsb = busGroupBsb;
    this.busGroupList = busGroupList;
    this.carrierList = carrierList;
    this.dragBar = dragBar;
    this.getClusterData = getClusterData;
    this.getData = getData;
    this.groupTitleVw = groupTitleVw;
    this.infoViewBt = infoViewBt;
    this.map = map;
    this.myLocBt = myLocBt;
    this.searchingHint = searchingHint;
    this.sendEvent = sendEvent;
    this.statsBarMask = statsBarMask;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgNearByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached, so parent only provides layout parameters, and addView runs
   * only when asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FgNearByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_near_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgNearByBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookups run in this order, and that order decides which ID an error names; if both
      // drag_bar and map were missing, the message would name drag_bar, since it is checked fifth
      // and map tenth.
      id = R.id.allCategoryBsb;
      ConstraintLayout allCategoryBsb = ViewBindings.findChildViewById(rootView, id);
      if (allCategoryBsb == null) {
        break missingId;
      }

      id = R.id.busGroupBsb;
      RelativeLayout busGroupBsb = ViewBindings.findChildViewById(rootView, id);
      if (busGroupBsb == null) {
        break missingId;
      }

      id = R.id.busGroupList;
      RecyclerView busGroupList = ViewBindings.findChildViewById(rootView, id);
      if (busGroupList == null) {
        break missingId;
      }

      id = R.id.carrierList;
      ViewPager2 carrierList = ViewBindings.findChildViewById(rootView, id);
      if (carrierList == null) {
        break missingId;
      }

      id = R.id.drag_bar;
      View dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      id = R.id.getClusterData;
      Button getClusterData = ViewBindings.findChildViewById(rootView, id);
      if (getClusterData == null) {
        break missingId;
      }

      id = R.id.getData;
      Button getData = ViewBindings.findChildViewById(rootView, id);
      if (getData == null) {
        break missingId;
      }

      id = R.id.group_titleVw;
      // The raw child is checked here first, so a missing title container is reported by this
      // label like the other children.
      View group_titleVw = ViewBindings.findChildViewById(rootView, id);
      if (group_titleVw == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from here unchanged, not through
      // the missingId path, and it stops the remaining lookups.
      ViewRoadInfoBottomsheetTitleBinding groupTitleVw = ViewRoadInfoBottomsheetTitleBinding.bind(group_titleVw);

      id = R.id.infoViewBt;
      ImageView infoViewBt = ViewBindings.findChildViewById(rootView, id);
      if (infoViewBt == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.myLocBt;
      ImageView myLocBt = ViewBindings.findChildViewById(rootView, id);
      if (myLocBt == null) {
        break missingId;
      }

      id = R.id.searchingHint;
      TextView searchingHint = ViewBindings.findChildViewById(rootView, id);
      if (searchingHint == null) {
        break missingId;
      }

      id = R.id.sendEvent;
      Button sendEvent = ViewBindings.findChildViewById(rootView, id);
      if (sendEvent == null) {
        break missingId;
      }

      // Also a plain View, for the same reason as dragBar; only its presence is enforced, not its
      // class.
      id = R.id.statsBarMask;
      View statsBarMask = ViewBindings.findChildViewById(rootView, id);
      if (statsBarMask == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor means all fifteen children were found.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // even though every child lookup succeeded.
      return new FgNearByBinding((ConstraintLayout) rootView, allCategoryBsb, busGroupBsb,
          busGroupList, carrierList, dragBar, getClusterData, getData, groupTitleVw, infoViewBt,
          map, myLocBt, searchingHint, sendEvent, statsBarMask, tabLayout);
    }
    // id still holds the ID from the failed check, so getResourceName turns it into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
