/*
 * Binds the view_bike_more_info layout, a LinearLayout whose children are included sub-layouts, to
 * typed fields. Unlike a flat binding, each field holds another binding object: bind finds the
 * root view of each include by ID, then passes that view to the matching nested binding's bind,
 * which resolves the include's own children. The inflate overloads create the layout and finish in
 * bind, so both entry points yield the same object graph of seventeen nested bindings under one
 * root. Because several fields share a type, the ID each one was bound from is what tells them
 * apart.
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

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewBikeMoreInfoBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot as a LinearLayout; the cast in bind fixes this type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nine fields share the ViewMapDetailItemBinding type, one per include; they differ only in
     * the ID bind found them under, so picking the wrong field silently edits a different include.
     */
    @NonNull
    public final ViewMapDetailItemBinding bikeAttractionView;

    @NonNull
    public final ViewMapDetailItemBinding bikeDoorView;

    @NonNull
    public final ViewMapDetailItemBinding bikeEmergencyBikeView;

    @NonNull
    public final ViewMapDetailItemBinding bikeEmergencyCarView;

    @NonNull
    public final ViewMapDetailItemBinding bikeHolidayOnView;

    /**
     * The only field of type ViewRoadInfoBottomsheetTitle1Binding, built from the include with ID
     * bike_more_info_title.
     */
    @NonNull
    public final ViewRoadInfoBottomsheetTitle1Binding bikeMoreInfoTitle;

    @NonNull
    public final ViewMapDetailItemBinding bikeRentView;

    @NonNull
    public final ViewMapDetailItemBinding bikeRoadView;

    @NonNull
    public final ViewMapDetailItemBinding bikeRoadWithPeopleView;

    @NonNull
    public final ViewMapDetailItemBinding bikeRoadWithoutPeopleView;

    /**
     * mapDetailTitle1 and mapDetailTitle2 share one type and are bound from the IDs
     * map_detail_title1 and map_detail_title2 respectively.
     */
    @NonNull
    public final ViewMapDetailTableTitleBinding mapDetailTitle1;

    @NonNull
    public final ViewMapDetailTableTitleBinding mapDetailTitle2;

    /**
     * Bound from the position_switch include through IncludeNearbyMenuBinding.
     */
    @NonNull
    public final IncludeNearbyMenuBinding positionSwitch;

    /**
     * The four status fields all use ViewRoadInfoMapMenuItemBinding and are bound in the order no
     * car, no dock, normal, not open.
     */
    @NonNull
    public final ViewRoadInfoMapMenuItemBinding statusNoCar;

    @NonNull
    public final ViewRoadInfoMapMenuItemBinding statusNoDock;

    @NonNull
    public final ViewRoadInfoMapMenuItemBinding statusNormal;

    @NonNull
    public final ViewRoadInfoMapMenuItemBinding statusNotOpen;

    /**
     * Private, so an instance only exists after bind has built every nested binding; each argument
     * must sit at its own parameter position, since a swap between same-typed arguments still
     * compiles.
     */
    private ViewBikeMoreInfoBinding(@NonNull LinearLayout rootView, @NonNull ViewMapDetailItemBinding bikeAttractionView, @NonNull ViewMapDetailItemBinding bikeDoorView, @NonNull ViewMapDetailItemBinding bikeEmergencyBikeView, @NonNull ViewMapDetailItemBinding bikeEmergencyCarView, @NonNull ViewMapDetailItemBinding bikeHolidayOnView, @NonNull ViewRoadInfoBottomsheetTitle1Binding bikeMoreInfoTitle, @NonNull ViewMapDetailItemBinding bikeRentView, @NonNull ViewMapDetailItemBinding bikeRoadView, @NonNull ViewMapDetailItemBinding bikeRoadWithPeopleView, @NonNull ViewMapDetailItemBinding bikeRoadWithoutPeopleView, @NonNull ViewMapDetailTableTitleBinding mapDetailTitle1, @NonNull ViewMapDetailTableTitleBinding mapDetailTitle2, @NonNull IncludeNearbyMenuBinding positionSwitch, @NonNull ViewRoadInfoMapMenuItemBinding statusNoCar, @NonNull ViewRoadInfoMapMenuItemBinding statusNoDock, @NonNull ViewRoadInfoMapMenuItemBinding statusNormal, @NonNull ViewRoadInfoMapMenuItemBinding statusNotOpen) {
        this.rootView = rootView;
        this.bikeAttractionView = bikeAttractionView;
        this.bikeDoorView = bikeDoorView;
        this.bikeEmergencyBikeView = bikeEmergencyBikeView;
        this.bikeEmergencyCarView = bikeEmergencyCarView;
        this.bikeHolidayOnView = bikeHolidayOnView;
        this.bikeMoreInfoTitle = bikeMoreInfoTitle;
        this.bikeRentView = bikeRentView;
        this.bikeRoadView = bikeRoadView;
        this.bikeRoadWithPeopleView = bikeRoadWithPeopleView;
        this.bikeRoadWithoutPeopleView = bikeRoadWithoutPeopleView;
        this.mapDetailTitle1 = mapDetailTitle1;
        this.mapDetailTitle2 = mapDetailTitle2;
        this.positionSwitch = positionSwitch;
        this.statusNoCar = statusNoCar;
        this.statusNoDock = statusNoDock;
        this.statusNormal = statusNormal;
        this.statusNotOpen = statusNotOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBikeMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not turned into layout params
        // until the caller adds the root somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBikeMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call because it would then return the parent
        // instead of the layout root that bind expects. With attachToParent true, a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.view_bike_more_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBikeMoreInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported below.
        int id;
        // Each block finds an include's root and immediately binds it, so the block stops at the
        // first absent include, leaving id set to that include's ID.
        missingId: {
            id = R.id.bike_attraction_view;
            // The lookup result is kept as a plain View because the nested binding's bind, not
            // this method, decides what type that root must be.
            View bikeAttractionView = ViewBindings.findChildViewById(rootView, id);
            if (bikeAttractionView == null) {
                break missingId;
            }
            // The nested bind runs right after its lookup, so any exception it throws for the
            // include's inner views surfaces before any later top-level ID is checked.
            ViewMapDetailItemBinding viewBikeAttractionView = ViewMapDetailItemBinding.bind(bikeAttractionView);

            id = R.id.bike_door_view;
            View bikeDoorView = ViewBindings.findChildViewById(rootView, id);
            if (bikeDoorView == null) {
                break missingId;
            }
            ViewMapDetailItemBinding viewBikeDoorView = ViewMapDetailItemBinding.bind(bikeDoorView);

            id = R.id.bike_emergency_bike_view;
            View bikeEmergencyBikeView = ViewBindings.findChildViewById(rootView, id);
            if (bikeEmergencyBikeView == null) {
                break missingId;
            }
            ViewMapDetailItemBinding viewBikeEmergencyBikeView = ViewMapDetailItemBinding.bind(bikeEmergencyBikeView);

            id = R.id.bike_emergency_car_view;
            View bikeEmergencyCarView = ViewBindings.findChildViewById(rootView, id);
            if (bikeEmergencyCarView == null) {
                break missingId;
            }
            ViewMapDetailItemBinding viewBikeEmergencyCarView = ViewMapDetailItemBinding.bind(bikeEmergencyCarView);

            id = R.id.bike_holiday_on_view;
            View bikeHolidayOnView = ViewBindings.findChildViewById(rootView, id);
            if (bikeHolidayOnView == null) {
                break missingId;
            }
            ViewMapDetailItemBinding viewBikeHolidayOnView = ViewMapDetailItemBinding.bind(bikeHolidayOnView);

            id = R.id.bike_more_info_title;
            View bikeMoreInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (bikeMoreInfoTitle == null) {
                break missingId;
            }
            // This is the one lookup handed to ViewRoadInfoBottomsheetTitle1Binding; the
            // surrounding ones go to ViewMapDetailItemBinding, so an ID moved between them must
            // also switch binding class.
            ViewRoadInfoBottomsheetTitle1Binding viewBikeMoreInfoTitle = ViewRoadInfoBottomsheetTitle1Binding.bind(bikeMoreInfoTitle);

            id = R.id.bike_rent_view;
            View bikeRentView = ViewBindings.findChildViewById(rootView, id);
            if (bikeRentView == null) {
                break missingId;
            }
            ViewMapDetailItemBinding viewBikeRentView = ViewMapDetailItemBinding.bind(bikeRentView);

            id = R.id.bike_road_view;
            View bikeRoadView = ViewBindings.findChildViewById(rootView, id);
            if (bikeRoadView == null) {
                break missingId;
            }
            ViewMapDetailItemBinding viewBikeRoadView = ViewMapDetailItemBinding.bind(bikeRoadView);

            id = R.id.bike_road_with_people_view;
            View bikeRoadWithPeopleView = ViewBindings.findChildViewById(rootView, id);
            if (bikeRoadWithPeopleView == null) {
                break missingId;
            }
            ViewMapDetailItemBinding viewBikeRoadWithPeopleView = ViewMapDetailItemBinding.bind(bikeRoadWithPeopleView);

            id = R.id.bike_road_without_people_view;
            View bikeRoadWithoutPeopleView = ViewBindings.findChildViewById(rootView, id);
            if (bikeRoadWithoutPeopleView == null) {
                break missingId;
            }
            ViewMapDetailItemBinding viewBikeRoadWithoutPeopleView = ViewMapDetailItemBinding.bind(bikeRoadWithoutPeopleView);

            id = R.id.map_detail_title1;
            View mapDetailTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (mapDetailTitle1 == null) {
                break missingId;
            }
            // Both table titles go through ViewMapDetailTableTitleBinding.bind, each on its own
            // root view found above.
            ViewMapDetailTableTitleBinding viewMapDetailTitle1 = ViewMapDetailTableTitleBinding.bind(mapDetailTitle1);

            id = R.id.map_detail_title2;
            View mapDetailTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (mapDetailTitle2 == null) {
                break missingId;
            }
            ViewMapDetailTableTitleBinding viewMapDetailTitle2 = ViewMapDetailTableTitleBinding.bind(mapDetailTitle2);

            id = R.id.position_switch;
            View positionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (positionSwitch == null) {
                break missingId;
            }
            // The position_switch root is bound as an IncludeNearbyMenuBinding, the only one of
            // that type here.
            IncludeNearbyMenuBinding viewPositionSwitch = IncludeNearbyMenuBinding.bind(positionSwitch);

            id = R.id.status_no_car;
            View statusNoCar = ViewBindings.findChildViewById(rootView, id);
            if (statusNoCar == null) {
                break missingId;
            }
            // The last four lookups each feed ViewRoadInfoMapMenuItemBinding.bind, matching the
            // four status fields.
            ViewRoadInfoMapMenuItemBinding viewStatusNoCar = ViewRoadInfoMapMenuItemBinding.bind(statusNoCar);

            id = R.id.status_no_dock;
            View statusNoDock = ViewBindings.findChildViewById(rootView, id);
            if (statusNoDock == null) {
                break missingId;
            }
            ViewRoadInfoMapMenuItemBinding viewStatusNoDock = ViewRoadInfoMapMenuItemBinding.bind(statusNoDock);

            id = R.id.status_normal;
            View statusNormal = ViewBindings.findChildViewById(rootView, id);
            if (statusNormal == null) {
                break missingId;
            }
            ViewRoadInfoMapMenuItemBinding viewStatusNormal = ViewRoadInfoMapMenuItemBinding.bind(statusNormal);

            id = R.id.status_not_open;
            View statusNotOpen = ViewBindings.findChildViewById(rootView, id);
            if (statusNotOpen == null) {
                break missingId;
            }
            ViewRoadInfoMapMenuItemBinding viewStatusNotOpen = ViewRoadInfoMapMenuItemBinding.bind(statusNotOpen);

            // The lookups above run in the same order as these arguments; a new include needs a
            // lookup, a field, a constructor parameter and an argument here, kept at the same
            // position.
            return new ViewBikeMoreInfoBinding((LinearLayout) rootView, viewBikeAttractionView,
                    viewBikeDoorView, viewBikeEmergencyBikeView, viewBikeEmergencyCarView,
                    viewBikeHolidayOnView, viewBikeMoreInfoTitle, viewBikeRentView, viewBikeRoadView,
                    viewBikeRoadWithPeopleView, viewBikeRoadWithoutPeopleView, viewMapDetailTitle1,
                    viewMapDetailTitle2, viewPositionSwitch, viewStatusNoCar, viewStatusNoDock,
                    viewStatusNormal, viewStatusNotOpen);
        }
        // Reached only through break, with id naming the first include root not found; nested
        // bindings built before that point are dropped. For example, if status_normal is absent,
        // fifteen nested bindings have already been built, status_not_open is never checked, and
        // the message ends with the resource name of status_normal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
