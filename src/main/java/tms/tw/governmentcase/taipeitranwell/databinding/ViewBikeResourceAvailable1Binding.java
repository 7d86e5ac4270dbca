/*
 * Binds the view_bike_resource_available1 layout: a ConstraintLayout root holding a nested
 * ConstraintLayout, three CustomTextView fields and two Guideline views. bind looks up all six
 * children by ID in turn and returns a binding only when every one is present and of the declared
 * type. The inflate overloads inflate the layout and end in the same bind, so every instance holds
 * six non-null children plus the root.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ViewBikeResourceAvailable1Binding implements ViewBinding {
    /**
     * Private and returned by getRoot; the cast in bind requires the layout's root to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bikeResourceTitle;

    /**
     * The field type is what the lookup in bind is cast to, so a plain TextView under the borrow
     * ID would throw ClassCastException there.
     */
    @NonNull
    public final CustomTextView borrow;

    /**
     * Guidelines are bound like any other child, so removing either from the layout makes bind
     * fail even though a Guideline draws nothing.
     */
    @NonNull
    public final Guideline guideline10;

    @NonNull
    public final Guideline guideline7;

    @NonNull
    public final CustomTextView repayable;

    @NonNull
    public final CustomTextView stationName;

    private ViewBikeResourceAvailable1Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bikeResourceTitle, @NonNull CustomTextView borrow, @NonNull Guideline guideline10, @NonNull Guideline guideline7, @NonNull CustomTextView repayable, @NonNull CustomTextView stationName) {
        this.rootView = rootView;
        this.bikeResourceTitle = bikeResourceTitle;
        this.borrow = borrow;
        this.guideline10 = guideline10;
        this.guideline7 = guideline7;
        this.repayable = repayable;
        this.stationName = stationName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBikeResourceAvailable1Binding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes produce no layout params at this
        // point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBikeResourceAvailable1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; bind needs the layout's own root, which the
        // inflater would not return if it attached the root itself. attachToParent true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_bike_resource_available1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBikeResourceAvailable1Binding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported below.
        int id;
        // The first absent view ends the block with id still set to its ID, so the message names
        // exactly one view even when several are missing.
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

            id = R.id.guideline10;
            Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
            if (guideline10 == null) {
                break missingId;
            }

            id = R.id.guideline7;
            Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
            if (guideline7 == null) {
                break missingId;
            }

            id = R.id.repayable;
            CustomTextView repayable = ViewBindings.findChildViewById(rootView, id);
            if (repayable == null) {
                break missingId;
            }

            // This ID is spelled stationName in camelCase, unlike the snake_case IDs above, and
            // the layout must use exactly that spelling.
            id = R.id.stationName;
            CustomTextView stationName = ViewBindings.findChildViewById(rootView, id);
            if (stationName == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order
            // above.
            return new ViewBikeResourceAvailable1Binding((ConstraintLayout) rootView,
                    bikeResourceTitle, borrow, guideline10, guideline7, repayable, stationName);
        }
        // For example, if guideline7 is absent, bind_resource_title, borrow and guideline10 are
        // found, repayable and stationName are never looked up, and the message ends with the
        // package:id/guideline7 name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
