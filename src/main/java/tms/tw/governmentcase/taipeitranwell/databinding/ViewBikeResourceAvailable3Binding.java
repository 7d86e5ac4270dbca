/*
 * Binds the view_bike_resource_available3 layout, a ConstraintLayout root, to a nested
 * ConstraintLayout and three CustomTextViews. bind looks up the four children by ID in order and
 * builds the binding only when all are present; the inflate overloads inflate the layout and then
 * go through the same bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ViewBikeResourceAvailable3Binding implements ViewBinding {
    /**
     * Private and returned by getRoot; the cast in bind requires a ConstraintLayout root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bikeResourceTitle;

    /**
     * Declared as CustomTextView, so each view under borrow, repayable and stationName must be
     * that class or a subclass or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CustomTextView borrow;

    @NonNull
    public final CustomTextView repayable;

    @NonNull
    public final CustomTextView stationName;

    private ViewBikeResourceAvailable3Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bikeResourceTitle, @NonNull CustomTextView borrow, @NonNull CustomTextView repayable, @NonNull CustomTextView stationName) {
        this.rootView = rootView;
        this.bikeResourceTitle = bikeResourceTitle;
        this.borrow = borrow;
        this.repayable = repayable;
        this.stationName = stationName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBikeResourceAvailable3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBikeResourceAvailable3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always gets the layout root; a null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_bike_resource_available3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBikeResourceAvailable3Binding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported below.
        int id;
        // The first absent view breaks out with id naming it; the lookups after it are skipped.
        missingId: {
            id = R.id.bike_resource_title;
            ConstraintLayout bikeResourceTitle = ViewBindings.findChildViewById(rootView, id);
            if (bikeResourceTitle == null) {
                break missingId;
            }

            id = R.id.borrow;
            CustomTextView borrow = ViewBindings.findChildViewById(rootView, id);
            if (borrow == null) {
                break missingId;
            }

            id = R.id.repayable;
            CustomTextView repayable = ViewBindings.findChildViewById(rootView, id);
            if (repayable == null) {
                break missingId;
            }

            // The ID is spelled stationName in camelCase, and the layout must match that spelling.
            id = R.id.stationName;
            CustomTextView stationName = ViewBindings.findChildViewById(rootView, id);
            if (stationName == null) {
                break missingId;
            }

            return new ViewBikeResourceAvailable3Binding((ConstraintLayout) rootView,
                    bikeResourceTitle, borrow, repayable, stationName);
        }
        // If repayable is absent, the message ends with its name in package:id/repayable form, and
        // stationName is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
