/*
 * Holds typed references to the views of the toolbar_layout resource: a ConstraintLayout root with
 * two FrameLayout header slots and three TextViews. Callers either use one of the inflate
 * overloads, which always finish in bind, or call bind on a view they inflated themselves. bind
 * resolves every child by ID once and stores it in a final field, so the references never change
 * for the life of the object and getRoot hands back the same root that was bound.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ToolbarLayoutBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout headerLeftLayout;

    @NonNull
    public final TextView headerLeftText;

    @NonNull
    public final FrameLayout headerRightLayout;

    @NonNull
    public final TextView headerRightText;

    @NonNull
    public final TextView rightText;

    private ToolbarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout headerLeftLayout, @NonNull TextView headerLeftText, @NonNull FrameLayout headerRightLayout, @NonNull TextView headerRightText, @NonNull TextView rightText) {
        this.rootView = rootView;
        this.headerLeftLayout = headerLeftLayout;
        this.headerLeftText = headerLeftText;
        this.headerRightLayout = headerRightLayout;
        this.headerRightText = headerRightText;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // layout_ attributes on the root are not applied until the root is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that suit it; attaching is done
        // below rather than by the inflater because the inflater would then return the parent, and
        // bind needs the layout's own root. If attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that a missing view can be reported below.
        int id;
        // If header_right_layout is absent, the first two lookups succeed, the remaining two are
        // skipped, and the message ends with its name in package:id/header_right_layout form.
        missingId: {
            id = R.id.header_left_layout;
            FrameLayout headerLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLeftLayout == null) {
                break missingId;
            }

            id = R.id.header_left_text;
            TextView headerLeftText = ViewBindings.findChildViewById(rootView, id);
            if (headerLeftText == null) {
                break missingId;
            }

            id = R.id.header_right_layout;
            FrameLayout headerRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerRightLayout == null) {
                break missingId;
            }

            id = R.id.header_right_text;
            TextView headerRightText = ViewBindings.findChildViewById(rootView, id);
            if (headerRightText == null) {
                break missingId;
            }

            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            // The cast assumes the bound view is the layout's ConstraintLayout root; passing a
            // view of another type throws ClassCastException here.
            return new ToolbarLayoutBinding((ConstraintLayout) rootView, headerLeftLayout,
                    headerLeftText, headerRightLayout, headerRightText, rightText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
