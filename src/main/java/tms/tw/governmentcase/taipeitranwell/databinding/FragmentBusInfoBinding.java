/*
 * Turns the fragment_bus_info layout into one typed object that holds every view the screen needs,
 * so callers use fields instead of repeated id lookups. Either inflate method builds the view tree
 * and passes its root to bind. bind looks up 34 required ids in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names it. Four of those ids are
 * found as plain views and then wrapped by another binding class's bind. Once bind succeeds, the
 * result only holds references: every field is final and is set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.base.ui.MarqueeTextView;
import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

/**
 * The fields follow the layout's ids. rootView is private and reached through getRoot, while the
 * rest are public so the owning screen can read them directly.
 */
public final class FragmentBusInfoBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, which must itself be a RelativeLayout for the cast in bind to
     * succeed.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView areaDetailNoDataTxt;

    @NonNull
    public final TextView areaDetailReSearchClickable;

    @NonNull
    public final LinearLayout areaDetailReSearchVw;

    /**
     * This is not a view but the binding of the view found under bnearby_area_detail_titleVw, so
     * callers go through this object to reach what that binding exposes.
     */
    @NonNull
    public final ViewBusAreaDetailBinding bnearbyAreaDetailTitleVw;

    @NonNull
    public final ViewRoadInfoBottomsheetTitleBinding bnearbyAreaTitleVw;

    @NonNull
    public final CoordinatorLayout bottomSheetView;

    @NonNull
    public final FrameLayout bsFrameLayout;

    @NonNull
    public final RelativeLayout busBlackTransparent;

    @NonNull
    public final RelativeLayout busInfoBottomSheet;

    /**
     * Like the two title bindings above, this wraps the view found under bus_more_info in
     * IncludeNearbyMenuBinding instead of exposing the view itself.
     */
    @NonNull
    public final IncludeNearbyMenuBinding busMoreInfo;

    @NonNull
    public final ShimmerRecyclerView busNearbyAreaDetailRv;

    @NonNull
    public final LinearLayout busNearbyAreaDetailVw;

    @NonNull
    public final RelativeLayout busNearbyAreaDetailVwBottomSheet;

    /**
     * This is a plain RecyclerView, while the detail list above is a ShimmerRecyclerView; bind
     * requires each id to carry the class declared here.
     */
    @NonNull
    public final RecyclerView busNearbyAreaRv;

    @NonNull
    public final LinearLayout busNearbyAreaVw;

    @NonNull
    public final RelativeLayout busNearbyAreaVwBottomSheet;

    @NonNull
    public final RelativeLayout busNearbyGroupVw;

    @NonNull
    public final ImageView circleMoreInfo;

    @NonNull
    public final ImageView circleMyLocation;

    @NonNull
    public final LinearLayout circleSection;

    @NonNull
    public final RelativeLayout favBt;

    @NonNull
    public final TextView groupNoDataTxt;

    @NonNull
    public final TextView groupReSearchClickable;

    @NonNull
    public final LinearLayout groupReSearchVw;

    @NonNull
    public final ConstraintLayout marquee;

    @NonNull
    public final TextView nearbyMoreBtn;

    @NonNull
    public final ConstraintLayout nearbyStationLayout;

    /**
     * The declared type matters: bind assigns the looked-up view to a CustomTextView local, so a
     * layout that puts another class under nearby_station_text fails there with a
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final CustomTextView nearbyStationText;

    @NonNull
    public final TextView reSearchTxt;

    /**
     * Wraps the searchbar_objVw view in ViewMapSearchBarBinding, as with the other nested
     * bindings.
     */
    @NonNull
    public final ViewMapSearchBarBinding searchbarObjVw;

    @NonNull
    public final LinearLayout searchbarObjVwLayer;

    @NonNull
    public final ImageView speakIcon;

    /**
     * The same rule as nearbyStationText applies: bind fails with a ClassCastException unless
     * speakMsgText is a MarqueeTextView.
     */
    @NonNull
    public final MarqueeTextView speakMsgText;

    /**
     * Typed as plain View, so any view class under stats_bar_mask is accepted.
     */
    @NonNull
    public final View statsBarMask;

    /**
     * Private, so bind is the only way to get an instance. The arguments are positional and many
     * share a type (several TextView, LinearLayout and RelativeLayout parameters), so a swapped
     * pair in the call from bind would still compile while wiring the wrong views.
     */
    private FragmentBusInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView areaDetailNoDataTxt, @NonNull TextView areaDetailReSearchClickable,
            @NonNull LinearLayout areaDetailReSearchVw,
            @NonNull ViewBusAreaDetailBinding bnearbyAreaDetailTitleVw,
            @NonNull ViewRoadInfoBottomsheetTitleBinding bnearbyAreaTitleVw,
            @NonNull CoordinatorLayout bottomSheetView, @NonNull FrameLayout bsFrameLayout,
            @NonNull RelativeLayout busBlackTransparent,
            @NonNull RelativeLayout busInfoBottomSheet, @NonNull IncludeNearbyMenuBinding busMoreInfo,
            @NonNull ShimmerRecyclerView busNearbyAreaDetailRv,
            @NonNull LinearLayout busNearbyAreaDetailVw,
            @NonNull RelativeLayout busNearbyAreaDetailVwBottomSheet,
            @NonNull RecyclerView busNearbyAreaRv, @NonNull LinearLayout busNearbyAreaVw,
            @NonNull RelativeLayout busNearbyAreaVwBottomSheet,
            @NonNull RelativeLayout busNearbyGroupVw, @NonNull ImageView circleMoreInfo,
            @NonNull ImageView circleMyLocation, @NonNull LinearLayout circleSection,
            @NonNull RelativeLayout favBt, @NonNull TextView groupNoDataTxt,
            @NonNull TextView groupReSearchClickable, @NonNull LinearLayout groupReSearchVw,
            @NonNull ConstraintLayout marquee, @NonNull TextView nearbyMoreBtn,
            @NonNull ConstraintLayout nearbyStationLayout,
            @NonNull CustomTextView nearbyStationText, @NonNull TextView reSearchTxt,
            @NonNull ViewMapSearchBarBinding searchbarObjVw,
            @NonNull LinearLayout searchbarObjVwLayer, @NonNull ImageView speakIcon,
            @NonNull MarqueeTextView speakMsgText, @NonNull View statsBarMask) {
        // These are plain assignments with no checks here, because bind has already ensured that
        // every reference is non-null before calling.
        this.rootView = rootView;
        this.areaDetailNoDataTxt = areaDetailNoDataTxt;
        this.areaDetailReSearchClickable = areaDetailReSearchClickable;
        this.areaDetailReSearchVw = areaDetailReSearchVw;
        this.bnearbyAreaDetailTitleVw = bnearbyAreaDetailTitleVw;
        this.bnearbyAreaTitleVw = bnearbyAreaTitleVw;
        this.bottomSheetView = bottomSheetView;
        this.bsFrameLayout = bsFrameLayout;
        this.busBlackTransparent = busBlackTransparent;
        this.busInfoBottomSheet = busInfoBottomSheet;
        this.busMoreInfo = busMoreInfo;
        this.busNearbyAreaDetailRv = busNearbyAreaDetailRv;
        this.busNearbyAreaDetailVw = busNearbyAreaDetailVw;
        this.busNearbyAreaDetailVwBottomSheet = busNearbyAreaDetailVwBottomSheet;
        this.busNearbyAreaRv = busNearbyAreaRv;
        this.busNearbyAreaVw = busNearbyAreaVw;
        this.busNearbyAreaVwBottomSheet = busNearbyAreaVwBottomSheet;
        this.busNearbyGroupVw = busNearbyGroupVw;
        this.circleMoreInfo = circleMoreInfo;
        this.circleMyLocation = circleMyLocation;
        this.circleSection = circleSection;
        this.favBt = favBt;
        this.groupNoDataTxt = groupNoDataTxt;
        this.groupReSearchClickable = groupReSearchClickable;
        this.groupReSearchVw = groupReSearchVw;
        this.marquee = marquee;
        this.nearbyMoreBtn = nearbyMoreBtn;
        this.nearbyStationLayout = nearbyStationLayout;
        this.nearbyStationText = nearbyStationText;
        this.reSearchTxt = reSearchTxt;
        this.searchbarObjVw = searchbarObjVw;
        this.searchbarObjVwLayer = searchbarObjVwLayer;
        this.speakIcon = speakIcon;
        this.speakMsgText = speakMsgText;
        this.statsBarMask = statsBarMask;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout and returns the same object given
     * to bind, which is the top of the inflated tree.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent, so the root gets no layout params from a container
     * and nothing is attached.
     */
    @NonNull
    public static FragmentBusInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true needs a non-null parent, because that path calls
     * parent.addView.
     */
    @NonNull
    public static FragmentBusInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. A given parent only lets the inflater build
        // layout params for the root from the layout's attributes, and the call returns the new
        // root rather than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_bus_info, parent, false);
        if (attachToParent) {
            // Attaching here instead of through inflate keeps root pointing at the inflated view
            // while still adding it with the params built above.
            parent.addView(root);
        }
        // Both inflate paths end here, so they share bind's checks and its exception.
        return bind(root);
    }

    /**
     * Each id is searched among rootView's descendants, and the checks run in the written order.
     * If several ids are absent, the error names the earliest one: with both
     * area_detail_no_data_txt and stats_bar_mask gone, the message reports
     * area_detail_no_data_txt.
     */
    @NonNull
    public static FragmentBusInfoBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // id is reassigned before each lookup and never after it, so at a break it holds
            // exactly the id that failed.
            id = R.id.area_detail_no_data_txt;
            TextView areaDetailNoDataTxt = ViewBindings.findChildViewById(rootView, id);
            if (areaDetailNoDataTxt == null) {
                break missingId;
            }

            id = R.id.area_detail_re_search_clickable;
            TextView areaDetailReSearchClickable = ViewBindings.findChildViewById(rootView, id);
            if (areaDetailReSearchClickable == null) {
                break missingId;
            }

            id = R.id.area_detail_re_search_vw;
            LinearLayout areaDetailReSearchVw = ViewBindings.findChildViewById(rootView, id);
            if (areaDetailReSearchVw == null) {
                break missingId;
            }

            // Included layouts are looked up as plain View. Only after the null check is the view
            // handed to ViewBusAreaDetailBinding.bind, before any later id is examined.
            id = R.id.bnearby_area_detail_titleVw;
            View bnearbyAreaDetailTitleVw = ViewBindings.findChildViewById(rootView, id);
            if (bnearbyAreaDetailTitleVw == null) {
                break missingId;
            }
            // It is the binding object, not the raw view, that reaches the constructor.
            ViewBusAreaDetailBinding binding_bnearbyAreaDetailTitleVw = ViewBusAreaDetailBinding.bind(bnearbyAreaDetailTitleVw);

            id = R.id.bnearby_area_titleVw;
            View bnearbyAreaTitleVw = ViewBindings.findChildViewById(rootView, id);
            if (bnearbyAreaTitleVw == null) {
                break missingId;
            }
            ViewRoadInfoBottomsheetTitleBinding binding_bnearbyAreaTitleVw = ViewRoadInfoBottomsheetTitleBinding.bind(bnearbyAreaTitleVw);

            id = R.id.bottom_sheet_view;
            CoordinatorLayout bottomSheetView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetView == null) {
                break missingId;
            }

            id = R.id.bs_frame_layout;
            FrameLayout bsFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (bsFrameLayout == null) {
                break missingId;
            }

            id = R.id.bus_black_transparent;
            RelativeLayout busBlackTransparent = ViewBindings.findChildViewById(rootView, id);
            if (busBlackTransparent == null) {
                break missingId;
            }

            id = R.id.bus_info_bottom_sheet;
            RelativeLayout busInfoBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (busInfoBottomSheet == null) {
                break missingId;
            }

            id = R.id.bus_more_info;
            View busMoreInfo = ViewBindings.findChildViewById(rootView, id);
            if (busMoreInfo == null) {
                break missingId;
            }
            IncludeNearbyMenuBinding binding_busMoreInfo = IncludeNearbyMenuBinding.bind(busMoreInfo);

            id = R.id.bus_nearby_area_detailRv;
            ShimmerRecyclerView busNearbyAreaDetailRv = ViewBindings.findChildViewById(rootView, id);
            if (busNearbyAreaDetailRv == null) {
                break missingId;
            }

            id = R.id.bus_nearby_area_detailVw;
            LinearLayout busNearbyAreaDetailVw = ViewBindings.findChildViewById(rootView, id);
            if (busNearbyAreaDetailVw == null) {
                break missingId;
            }

            id = R.id.bus_nearby_area_detailVw_bottom_sheet;
            RelativeLayout busNearbyAreaDetailVwBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (busNearbyAreaDetailVwBottomSheet == null) {
                break missingId;
            }

            id = R.id.bus_nearby_areaRv;
            RecyclerView busNearbyAreaRv = ViewBindings.findChildViewById(rootView, id);
            if (busNearbyAreaRv == null) {
                break missingId;
            }

            id = R.id.bus_nearby_areaVw;
            LinearLayout busNearbyAreaVw = ViewBindings.findChildViewById(rootView, id);
            if (busNearbyAreaVw == null) {
                break missingId;
            }

            id = R.id.bus_nearby_areaVw_bottom_sheet;
            RelativeLayout busNearbyAreaVwBottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (busNearbyAreaVwBottomSheet == null) {
                break missingId;
            }

            id = R.id.bus_nearby_groupVw;
            RelativeLayout busNearbyGroupVw = ViewBindings.findChildViewById(rootView, id);
            if (busNearbyGroupVw == null) {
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

            id = R.id.group_no_data_txt;
            TextView groupNoDataTxt = ViewBindings.findChildViewById(rootView, id);
            if (groupNoDataTxt == null) {
                break missingId;
            }

            id = R.id.group_re_search_clickable;
            TextView groupReSearchClickable = ViewBindings.findChildViewById(rootView, id);
            if (groupReSearchClickable == null) {
                break missingId;
            }

            id = R.id.group_re_search_vw;
            LinearLayout groupReSearchVw = ViewBindings.findChildViewById(rootView, id);
            if (groupReSearchVw == null) {
                break missingId;
            }

            id = R.id.marquee;
            ConstraintLayout marquee = ViewBindings.findChildViewById(rootView, id);
            if (marquee == null) {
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

            id = R.id.re_search_txt;
            TextView reSearchTxt = ViewBindings.findChildViewById(rootView, id);
            if (reSearchTxt == null) {
                break missingId;
            }

            id = R.id.searchbar_objVw;
            View searchbarObjVw = ViewBindings.findChildViewById(rootView, id);
            if (searchbarObjVw == null) {
                break missingId;
            }
            // This is the last of the four nested bindings; from here on, the lookups return plain
            // typed views again.
            ViewMapSearchBarBinding binding_searchbarObjVw = ViewMapSearchBarBinding.bind(searchbarObjVw);

            id = R.id.searchbar_objVw_layer;
            LinearLayout searchbarObjVwLayer = ViewBindings.findChildViewById(rootView, id);
            if (searchbarObjVwLayer == null) {
                break missingId;
            }

            id = R.id.speakIcon;
            ImageView speakIcon = ViewBindings.findChildViewById(rootView, id);
            if (speakIcon == null) {
                break missingId;
            }

            id = R.id.speakMsgText;
            MarqueeTextView speakMsgText = ViewBindings.findChildViewById(rootView, id);
            if (speakMsgText == null) {
                break missingId;
            }

            // This is the final required id, so passing this check means all 34 lookups returned a
            // view.
            id = R.id.stats_bar_mask;
            View statsBarMask = ViewBindings.findChildViewById(rootView, id);
            if (statsBarMask == null) {
                break missingId;
            }

            // rootView is cast only at this point, so a root that is not a RelativeLayout gets
            // through every lookup and then fails with a ClassCastException instead of the
            // missing-view error.
            return new FragmentBusInfoBinding((RelativeLayout) rootView, areaDetailNoDataTxt,
                    areaDetailReSearchClickable, areaDetailReSearchVw,
                    binding_bnearbyAreaDetailTitleVw, binding_bnearbyAreaTitleVw, bottomSheetView,
                    bsFrameLayout, busBlackTransparent, busInfoBottomSheet, binding_busMoreInfo,
                    busNearbyAreaDetailRv, busNearbyAreaDetailVw, busNearbyAreaDetailVwBottomSheet,
                    busNearbyAreaRv, busNearbyAreaVw, busNearbyAreaVwBottomSheet,
                    busNearbyGroupVw, circleMoreInfo, circleMyLocation, circleSection, favBt,
                    groupNoDataTxt, groupReSearchClickable, groupReSearchVw, marquee, nearbyMoreBtn,
                    nearbyStationLayout, nearbyStationText, reSearchTxt, binding_searchbarObjVw,
                    searchbarObjVwLayer, speakIcon, speakMsgText, statsBarMask);
        }
        // getResourceName returns the full package:type/entry form, so the message reads like
        // "Missing required view with ID: <package>:id/bus_nearby_areaRv" rather than showing the
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of inflate and bind never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
