/*
 * Binds the view_bike_resource_available2 layout, a ConstraintLayout root, to two TextViews, a
 * Guideline and two LinearLayouts. bind resolves the five children in field order and stops at the
 * first one missing; the inflate overloads inflate the layout and then call bind, so every
 * instance holds all five.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewBikeResourceAvailable2Binding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * availableCarNum and availableDockNum are declared as plain TextView, so any TextView
     * subclass under those IDs still passes the cast in bind.
     */
    @NonNull
    public final TextView availableCarNum;

    @NonNull
    public final TextView availableDockNum;

    /**
     * Required like the other children even though a Guideline draws nothing; deleting it from the
     * layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout p;

    private ViewBikeResourceAvailable2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView availableCarNum, @NonNull TextView availableDockNum, @NonNull Guideline guideline2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout p) {
        this.rootView = rootView;
        this.availableCarNum = availableCarNum;
        this.availableDockNum = availableDockNum;
        this.guideline2 = guideline2;
        this.linearLayout2 = linearLayout2;
        this.p = p;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBikeResourceAvailable2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params are built from the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBikeResourceAvailable2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done here rather than by the inflater so that bind receives the layout root
        // instead of the parent. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_bike_resource_available2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBikeResourceAvailable2Binding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported below.
        int id;
        // A failed lookup breaks out with id left at that view's ID; later lookups do not run.
        missingId: {
            id = R.id.available_car_num;
            TextView availableCarNum = ViewBindings.findChildViewById(rootView, id);
            if (availableCarNum == null) {
                break missingId;
            }

            id = R.id.available_dock_num;
            TextView availableDockNum = ViewBindings.findChildViewById(rootView, id);
            if (availableDockNum == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.p;
            LinearLayout p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            // The cast requires the bound view to be a ConstraintLayout, otherwise
            // ClassCastException is thrown here.
            return new ViewBikeResourceAvailable2Binding((ConstraintLayout) rootView,
                    availableCarNum, availableDockNum, guideline2, linearLayout2, p);
        }
        // If available_dock_num is absent, only available_car_num has been found and the message
        // ends with the package:id/available_dock_num name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
