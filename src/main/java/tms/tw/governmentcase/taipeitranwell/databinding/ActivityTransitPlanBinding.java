/*
 * Gives typed, final access to the views of the activity_transit_plan layout so callers avoid
 * repeated id lookups. inflate builds the layout tree, optionally adds it to a parent, and hands
 * its root to bind; bind can also be called directly on a tree inflated elsewhere. bind looks up
 * each required id in a fixed order, wraps the four included sub-layouts in their own binding
 * objects, and constructs an instance only when every lookup succeeds. Otherwise it throws, naming
 * the first id that was not found, so no half-filled binding reaches a caller.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

/**
 * Every field is final and set once by the private constructor, which only bind calls after all
 * lookups have returned non-null, so each public field of an instance refers to a real view or
 * nested binding.
 */
public final class ActivityTransitPlanBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind casts it to RelativeLayout, so a layout whose root is another
     * type fails there with a ClassCastException.
     */
    private final RelativeLayout rootView;

    public final Button addCalendar;

    public final Button addPocket;

    public final RelativeLayout backBt;

    public final TextView bikeBt;

    public final TextView curTime;

    public final RelativeLayout emptyView;

    public final ImageView leftLayout;

    public final TextView mainFunBt;

    /**
     * Holds a nested binding rather than a view; the children of the included layout are reached
     * through its own fields, and its root is the view found under moreinfo_title.
     */
    public final IncludeNearbyMenuTitleBinding moreinfoTitle;

    public final IncludeNearbyMenuBinding nearbyMenu;

    public final TextView pocketTour;

    public final LinearLayout searchResultVw;

    public final TextView searchingHint;

    public final ImageView tpArrow;

    public final CoordinatorLayout transitCoor;

    /**
     * Nested binding for the divider include, built by DividerBinding.bind from the view found
     * under transit_divider.
     */
    public final DividerBinding transitDivider;

    public final ImageView transitDot;

    public final LinearLayout transitDotSec;

    public final ImageView transitDragBar;

    /**
     * The lookup's generic result is cast to CustomTextView at assignment, so a view of another
     * class under transit_from throws a ClassCastException instead of being treated as missing.
     */
    public final CustomTextView transitFrom;

    public final ImageView transitFromImg;

    public final LinearLayout transitFromSec;

    public final LinearLayout transitFullPlan;

    public final ConstraintLayout transitInput;

    public final LinearLayout transitMoreInfoBs;

    public final Space transitPlanBarTransparent;

    public final RecyclerView transitResultList;

    public final ConstraintLayout transitSearchSec;

    public final CustomTextView transitTo;

    public final ImageView transitToImg;

    public final TextView transitUseBus;

    public final TextView transitUseMrt;

    public final TextView transitUseTrain;

    public final ImageView transitionSwitch;

    /**
     * Nested binding for the travel_plan include; ItemTravelPlanBinding.bind runs inside this
     * class's bind, so it is complete before this object exists.
     */
    public final ItemTravelPlanBinding travelPlan;

    public final RecyclerView travelPlanDetail;

    /**
     * Parameters are assigned purely by position, and many share a type such as TextView or
     * ImageView, so a reordered argument in bind would compile and silently put a view in the
     * wrong field.
     */
    private ActivityTransitPlanBinding(RelativeLayout rootView, Button addCalendar, Button addPocket,
            RelativeLayout backBt, TextView bikeBt, TextView curTime, RelativeLayout emptyView,
            ImageView leftLayout, TextView mainFunBt, IncludeNearbyMenuTitleBinding moreinfoTitle,
            IncludeNearbyMenuBinding nearbyMenu, TextView pocketTour, LinearLayout searchResultVw,
            TextView searchingHint, ImageView tpArrow, CoordinatorLayout transitCoor,
            DividerBinding transitDivider, ImageView transitDot, LinearLayout transitDotSec,
            ImageView transitDragBar, CustomTextView transitFrom, ImageView transitFromImg,
            LinearLayout transitFromSec, LinearLayout transitFullPlan, ConstraintLayout transitInput,
            LinearLayout transitMoreInfoBs, Space transitPlanBarTransparent,
            RecyclerView transitResultList, ConstraintLayout transitSearchSec, CustomTextView transitTo,
            ImageView transitToImg, TextView transitUseBus, TextView transitUseMrt,
            TextView transitUseTrain, ImageView transitionSwitch, ItemTravelPlanBinding travelPlan,
            RecyclerView travelPlanDetail) {
        this.rootView = rootView;
        this.addCalendar = addCalendar;
        this.addPocket = addPocket;
        this.backBt = backBt;
        this.bikeBt = bikeBt;
        this.curTime = curTime;
        this.emptyView = emptyView;
        this.leftLayout = leftLayout;
        this.mainFunBt = mainFunBt;
        this.moreinfoTitle = moreinfoTitle;
        this.nearbyMenu = nearbyMenu;
        this.pocketTour = pocketTour;
        this.searchResultVw = searchResultVw;
        this.searchingHint = searchingHint;
        this.tpArrow = tpArrow;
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

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is left unattached and the layout parameters
     * declared on the XML root are not generated against any container; the caller must attach
     * getRoot() itself.
     */
    public static ActivityTransitPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, or parent.addView throws
     * a NullPointerException.
     */
    public static ActivityTransitPlanBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent; parent is still passed so the root's layout parameters are built for that
        // container.
        View root = inflater.inflate(R.layout.activity_transit_plan, parent, false);
        if (attachToParent) {
            // Attaching here, after inflation, keeps root as the value passed to bind whichever
            // way attachToParent is set.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTransitPlanBinding bind(View rootView) {
        // Every view is required; the first one not found is reported by its resource name.
        int id;
        // id always holds the id of the lookup in progress, so a break leaves it naming the view
        // that failed; for example, if add_calendar is found but add_pocket is not, control leaves
        // the block with id equal to R.id.add_pocket, which the code after the block turns into
        // the error text.
        missingId: {
            id = R.id.add_calendar;
            // ViewBindings.findChildViewById searches the views under rootView and yields null
            // when none carries the id; that null is the only signal of a missing view in this
            // method.
            Button addCalendar = ViewBindings.findChildViewById(rootView, id);
            if (addCalendar == null) {
                break missingId;
            }

            id = R.id.add_pocket;
            Button addPocket = ViewBindings.findChildViewById(rootView, id);
            if (addPocket == null) {
                break missingId;
            }

            id = R.id.backBt;
            RelativeLayout backBt = ViewBindings.findChildViewById(rootView, id);
            if (backBt == null) {
                break missingId;
            }

            id = R.id.bikeBt;
            TextView bikeBt = ViewBindings.findChildViewById(rootView, id);
            if (bikeBt == null) {
                break missingId;
            }

            id = R.id.cur_time;
            TextView curTime = ViewBindings.findChildViewById(rootView, id);
            if (curTime == null) {
                break missingId;
            }

            id = R.id.emptyView;
            RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.left_layout;
            ImageView leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.mainFunBt;
            TextView mainFunBt = ViewBindings.findChildViewById(rootView, id);
            if (mainFunBt == null) {
                break missingId;
            }

            id = R.id.moreinfo_title;
            // An include is first found as a plain View so its presence is checked like any other
            // id before its own binding is built.
            View moreinfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (moreinfoTitle == null) {
                break missingId;
            }
            // Because the nested bind runs here, any exception it raises surfaces before the
            // lookups later in this list, such as nearby_menu, are attempted.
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

            id = R.id.searchingHint;
            TextView searchingHint = ViewBindings.findChildViewById(rootView, id);
            if (searchingHint == null) {
                break missingId;
            }

            id = R.id.tp_arrow;
            ImageView tpArrow = ViewBindings.findChildViewById(rootView, id);
            if (tpArrow == null) {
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
            // Same pattern: DividerBinding.bind is applied to the view found under
            // transit_divider, and the resulting binding, not the raw view, is what the
            // constructor stores.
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
            // Last of the four nested bindings; all four are passed to the constructor in place of
            // their raw views.
            ItemTravelPlanBinding binding_travelPlan = ItemTravelPlanBinding.bind(travelPlan);

            id = R.id.travel_plan_detail;
            RecyclerView travelPlanDetail = ViewBindings.findChildViewById(rootView, id);
            if (travelPlanDetail == null) {
                break missingId;
            }

            // Reached only when every lookup above succeeded. The cast of rootView happens last,
            // so a wrong root type shows up only after all ids were found. Arguments follow the
            // constructor's parameter order exactly.
            return new ActivityTransitPlanBinding((RelativeLayout) rootView, addCalendar, addPocket,
                    backBt, bikeBt, curTime, emptyView, leftLayout, mainFunBt, binding_moreinfoTitle,
                    binding_nearbyMenu, pocketTour, searchResultVw, searchingHint, tpArrow,
                    transitCoor, binding_transitDivider, transitDot, transitDotSec, transitDragBar,
                    transitFrom, transitFromImg, transitFromSec, transitFullPlan, transitInput,
                    transitMoreInfoBs, transitPlanBarTransparent, transitResultList, transitSearchSec,
                    transitTo, transitToImg, transitUseBus, transitUseMrt, transitUseTrain,
                    transitionSwitch, binding_travelPlan, travelPlanDetail);
        }
        // Only reached through a break; getResourceName turns the int id into a full
        // package:type/entry name, so the message ends in, for example, id/add_pocket rather than
        // a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers expecting a binding see a thrown failure
        // rather than a null they would need to test.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
