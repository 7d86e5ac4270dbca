/*
 * Holds typed references to every view with an ID that the fragment_transit_plan layout must
 * contain, so callers reach those views through fields instead of repeated lookups. Both inflate
 * overloads lead to bind, which searches the root for each required ID in a fixed order, wraps the
 * four included sub-layouts in their own binding objects, and builds this object only once every
 * lookup has succeeded. The first ID not found stops the search and is reported by name in a
 * NullPointerException. The fields never change after construction, so one instance stays tied to
 * one inflated view tree.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

/**
 * Instances come only from bind, since the constructor is private; each field is final and holds a
 * non-null view or nested binding from the same tree.
 */
public final class FragmentTransitPlanBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind casts the view it is given to RelativeLayout, so a
   * root of any other type fails with ClassCastException, and only after all child lookups have
   * succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addCalendar;

  @NonNull
  public final Button addPocket;

  @NonNull
  public final TextView curTime;

  @NonNull
  public final RelativeLayout favBt;

  @NonNull
  public final ImageView leftLayout;

  /**
   * Binding for an included layout: bind finds the include's root view by ID and passes it to
   * IncludeNearbyMenuTitleBinding.bind, so this field exposes that sub-layout's own views rather
   * than a bare View.
   */
  @NonNull
  public final IncludeNearbyMenuTitleBinding moreinfoTitle;

  /**
   * Wrapped the same way, through IncludeNearbyMenuBinding.bind on the view found under
   * nearby_menu.
   */
  @NonNull
  public final IncludeNearbyMenuBinding nearbyMenu;

  @NonNull
  public final TextView pocketTour;

  @NonNull
  public final LinearLayout searchResultVw;

  @NonNull
  public final CoordinatorLayout transitCoor;

  /**
   * Divider include, wrapped by DividerBinding.bind instead of being kept as a raw View.
   */
  @NonNull
  public final DividerBinding transitDivider;

  @NonNull
  public final ImageView transitDot;

  @NonNull
  public final LinearLayout transitDotSec;

  @NonNull
  public final ImageView transitDragBar;

  @NonNull
  public final CustomTextView transitFrom;

  @NonNull
  public final ImageView transitFromImg;

  @NonNull
  public final LinearLayout transitFromSec;

  @NonNull
  public final LinearLayout transitFullPlan;

  @NonNull
  public final ConstraintLayout transitInput;

  @NonNull
  public final LinearLayout transitMoreInfoBs;

  @NonNull
  public final Space transitPlanBarTransparent;

  @NonNull
  public final RecyclerView transitResultList;

  @NonNull
  public final ConstraintLayout transitSearchSec;

  @NonNull
  public final CustomTextView transitTo;

  @NonNull
  public final ImageView transitToImg;

  @NonNull
  public final TextView transitUseBus;

  @NonNull
  public final TextView transitUseMrt;

  @NonNull
  public final TextView transitUseTrain;

  @NonNull
  public final ImageView transitionSwitch;

  /**
   * Included item layout wrapped through ItemTravelPlanBinding.bind; it is looked up after
   * transitionSwitch and before travelPlanDetail.
   */
  @NonNull
  public final ItemTravelPlanBinding travelPlan;

  @NonNull
  public final RecyclerView travelPlanDetail;

  /**
   * Only stores its arguments and checks nothing, so the non-null guarantee on every field rests
   * on bind having verified each view first.
   */
  private FragmentTransitPlanBinding(@NonNull RelativeLayout rootView, @NonNull Button addCalendar,
      @NonNull Button addPocket, @NonNull TextView curTime, @NonNull RelativeLayout favBt,
      @NonNull ImageView leftLayout, @NonNull IncludeNearbyMenuTitleBinding moreinfoTitle,
      @NonNull IncludeNearbyMenuBinding nearbyMenu, @NonNull TextView pocketTour,
      @NonNull LinearLayout searchResultVw, @NonNull CoordinatorLayout transitCoor,
      @NonNull DividerBinding transitDivider, @NonNull ImageView transitDot,
      @NonNull LinearLayout transitDotSec, @NonNull ImageView transitDragBar,
      @NonNull CustomTextView transitFrom, @NonNull ImageView transitFromImg,
      @NonNull LinearLayout transitFromSec, @NonNull LinearLayout transitFullPlan,
      @NonNull ConstraintLayout transitInput, @NonNull LinearLayout transitMoreInfoBs,
      @NonNull Space transitPlanBarTransparent, @NonNull RecyclerView transitResultList,
      @NonNull ConstraintLayout transitSearchSec, @NonNull CustomTextView transitTo,
      @NonNull ImageView transitToImg, @NonNull TextView transitUseBus,
      @NonNull TextView transitUseMrt, @NonNull TextView transitUseTrain,
      @NonNull ImageView transitionSwitch, @NonNull ItemTravelPlanBinding travelPlan,
      @NonNull RecyclerView travelPlanDetail) {
    this.rootView = rootView;
    this.addCalendar = addCalendar;
    this.addPocket = addPocket;
    this.curTime = curTime;
    this.favBt = favBt;
    this.leftLayout = leftLayout;
    this.moreinfoTitle = moreinfoTitle;
    this.nearbyMenu = nearbyMenu;
    this.pocketTour = pocketTour;
    this.searchResultVw = searchResultVw;
    this.transitCoor = transitCoor;
    this.transitDivider = transitDivider;
    this.transitDot = transitDot;
    this.transitDotSec = transitDotSec;
    this.transitDragBar = transitDragBar;
    this.transitFrom = transitFrom;
    this.transitFromImg = transitFromImg;
    this.transitFromSec = transitFromSec;
    this.transitFullPlan = transitFullPlan;
    this.transitInput = transitInput;
    this.transitMoreInfoBs = transitMoreInfoBs;
    this.transitPlanBarTransparent = transitPlanBarTransparent;
    this.transitResultList = transitResultList;
    this.transitSearchSec = transitSearchSec;
    this.transitTo = transitTo;
    this.transitToImg = transitToImg;
    this.transitUseBus = transitUseBus;
    this.transitUseMrt = transitUseMrt;
    this.transitUseTrain = transitUseTrain;
    this.transitionSwitch = transitionSwitch;
    this.travelPlan = travelPlan;
    this.travelPlanDetail = travelPlanDetail;
  }

  /**
   * Satisfies ViewBinding and returns the same RelativeLayout on every call, the top of the tree
   * that all the fields live under.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout parameters declared on the root in the layout are not
   * applied; use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentTransitPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransitPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asked to attach; the parent
    // is still passed so the root's layout parameters are created for that container.
    View root = inflater.inflate(R.layout.fragment_transit_plan, parent, false);
    // Attaching by hand here means parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException; the root is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when attaching, a missing ID throws while the root
    // is already inside the parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout; every call checks all required IDs again
   * and returns a new binding, with nothing cached.
   */
  @NonNull
  public static FragmentTransitPlanBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when a lookup fails and the block is left, id still
    // names the view that was not found.
    int id;
    // Labeled block: every break jumps past the return to the error path below, so reaching the
    // constructor call proves that all lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; for example, if add_calendar
      // and add_pocket are found but cur_time is not, id holds R.id.cur_time at the break and
      // later IDs are never searched. findChildViewById looks only below rootView, not at rootView
      // itself.
      id = R.id.add_calendar;
      Button addCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addCalendar == null) {
        break missingId;
      }

      id = R.id.add_pocket;
      Button addPocket = ViewBindings.findChildViewById(rootView, id);
      if (addPocket == null) {
        break missingId;
      }

      id = R.id.cur_time;
      TextView curTime = ViewBindings.findChildViewById(rootView, id);
      if (curTime == null) {
        break missingId;
      }

      id = R.id.favBt;
      RelativeLayout favBt = ViewBindings.findChildViewById(rootView, id);
      if (favBt == null) {
        break missingId;
      }

      id = R.id.left_layout;
      ImageView leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.moreinfo_title;
      // Included layouts are fetched as a plain View because only their root is needed at this
      // point; the nested bind on the next step checks that layout's own required children.
      View moreinfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreinfoTitle == null) {
        break missingId;
      }
      // A failure inside this nested bind throws with the included layout's missing ID, not
      // moreinfo_title, and stops this method before nearby_menu is searched.
      IncludeNearbyMenuTitleBinding binding_moreinfoTitle = IncludeNearbyMenuTitleBinding.bind(moreinfoTitle);

      id = R.id.nearby_menu;
      View nearbyMenu = ViewBindings.findChildViewById(rootView, id);
      if (nearbyMenu == null) {
        break missingId;
      }
      IncludeNearbyMenuBinding binding_nearbyMenu = IncludeNearbyMenuBinding.bind(nearbyMenu);

      id = R.id.pocket_tour;
      TextView pocketTour = ViewBindings.findChildViewById(rootView, id);
      if (pocketTour == null) {
        break missingId;
      }

      id = R.id.search_result_vw;
      LinearLayout searchResultVw = ViewBindings.findChildViewById(rootView, id);
      if (searchResultVw == null) {
        break missingId;
      }

      id = R.id.transit_coor;
      CoordinatorLayout transitCoor = ViewBindings.findChildViewById(rootView, id);
      if (transitCoor == null) {
        break missingId;
      }

      id = R.id.transit_divider;
      View transitDivider = ViewBindings.findChildViewById(rootView, id);
      if (transitDivider == null) {
        break missingId;
      }
      // The divider include is checked before transit_dot is looked up, so a broken divider ends
      // the search here.
      DividerBinding binding_transitDivider = DividerBinding.bind(transitDivider);

      id = R.id.transit_dot;
      ImageView transitDot = ViewBindings.findChildViewById(rootView, id);
      if (transitDot == null) {
        break missingId;
      }

      id = R.id.transit_dot_sec;
      LinearLayout transitDotSec = ViewBindings.findChildViewById(rootView, id);
      if (transitDotSec == null) {
        break missingId;
      }

      id = R.id.transit_drag_bar;
      ImageView transitDragBar = ViewBindings.findChildViewById(rootView, id);
      if (transitDragBar == null) {
        break missingId;
      }

      id = R.id.transit_from;
      CustomTextView transitFrom = ViewBindings.findChildViewById(rootView, id);
      if (transitFrom == null) {
        break missingId;
      }

      id = R.id.transit_from_img;
      ImageView transitFromImg = ViewBindings.findChildViewById(rootView, id);
      if (transitFromImg == null) {
        break missingId;
      }

      id = R.id.transit_from_sec;
      LinearLayout transitFromSec = ViewBindings.findChildViewById(rootView, id);
      if (transitFromSec == null) {
        break missingId;
      }

      id = R.id.transit_full_plan;
      LinearLayout transitFullPlan = ViewBindings.findChildViewById(rootView, id);
      if (transitFullPlan == null) {
        break missingId;
      }

      id = R.id.transit_input;
      ConstraintLayout transitInput = ViewBindings.findChildViewById(rootView, id);
      if (transitInput == null) {
        break missingId;
      }

      id = R.id.transit_more_info_bs;
      LinearLayout transitMoreInfoBs = ViewBindings.findChildViewById(rootView, id);
      if (transitMoreInfoBs == null) {
        break missingId;
      }

      id = R.id.transit_plan_bar_transparent;
      Space transitPlanBarTransparent = ViewBindings.findChildViewById(rootView, id);
      if (transitPlanBarTransparent == null) {
        break missingId;
      }

      id = R.id.transit_result_list;
      RecyclerView transitResultList = ViewBindings.findChildViewById(rootView, id);
      if (transitResultList == null) {
        break missingId;
      }

      id = R.id.transit_search_sec;
      ConstraintLayout transitSearchSec = ViewBindings.findChildViewById(rootView, id);
      if (transitSearchSec == null) {
        break missingId;
      }

      id = R.id.transit_to;
      CustomTextView transitTo = ViewBindings.findChildViewById(rootView, id);
      if (transitTo == null) {
        break missingId;
      }

      id = R.id.transit_to_img;
      ImageView transitToImg = ViewBindings.findChildViewById(rootView, id);
      if (transitToImg == null) {
        break missingId;
      }

      id = R.id.transit_use_bus;
      TextView transitUseBus = ViewBindings.findChildViewById(rootView, id);
      if (transitUseBus == null) {
        break missingId;
      }

      id = R.id.transit_use_mrt;
      TextView transitUseMrt = ViewBindings.findChildViewById(rootView, id);
      if (transitUseMrt == null) {
        break missingId;
      }

      id = R.id.transit_use_train;
      TextView transitUseTrain = ViewBindings.findChildViewById(rootView, id);
      if (transitUseTrain == null) {
        break missingId;
      }

      id = R.id.transition_switch;
      ImageView transitionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (transitionSwitch == null) {
        break missingId;
      }

      id = R.id.travel_plan;
      View travelPlan = ViewBindings.findChildViewById(rootView, id);
      if (travelPlan == null) {
        break missingId;
      }
      ItemTravelPlanBinding binding_travelPlan = ItemTravelPlanBinding.bind(travelPlan);

      id = R.id.travel_plan_detail;
      RecyclerView travelPlanDetail = ViewBindings.findChildViewById(rootView, id);
      if (travelPlanDetail == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly: several neighbours share
      // a type (TextView, LinearLayout, ImageView, RecyclerView), so a swap would still compile
      // but put views in the wrong fields.
      return new FragmentTransitPlanBinding((RelativeLayout) rootView, addCalendar, addPocket,
          curTime, favBt, leftLayout, binding_moreinfoTitle, binding_nearbyMenu, pocketTour,
          searchResultVw, transitCoor, binding_transitDivider, transitDot, transitDotSec,
          transitDragBar, transitFrom, transitFromImg, transitFromSec, transitFullPlan,
          transitInput, transitMoreInfoBs, transitPlanBarTransparent, transitResultList,
          transitSearchSec, transitTo, transitToImg, transitUseBus, transitUseMrt, transitUseTrain,
          transitionSwitch, binding_travelPlan, travelPlanDetail);
    }
    // Reached only through a break; getResourceName turns the failing ID into its
    // package:type/entry name, which ends in id/cur_time in the example above, and throws
    // Resources.NotFoundException itself if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, and the message tells the
    // caller which required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
