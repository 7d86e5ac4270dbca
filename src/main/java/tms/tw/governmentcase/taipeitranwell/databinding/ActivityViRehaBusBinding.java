/*
 * Binds the views of layout activity_vi_reha_bus to typed final fields. The inflate methods create
 * the tree from that layout and give its root to bind. bind resolves six child views by ID in a
 * fixed order and builds the instance through the private constructor. If any view is absent, bind
 * throws a NullPointerException naming it instead of returning, so each field of a returned object
 * holds a view.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityViRehaBusBinding implements ViewBinding {
    /**
     * Layout root returned by getRoot; it must be a ConstraintLayout, because bind casts the given
     * view to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout backBtn;

    @NonNull
    public final CustomTextView des;

    /**
     * Bound from R.id.itemRecycler; bind searches for it among all views under the root.
     */
    @NonNull
    public final RecyclerView itemRecycler;

    @NonNull
    public final CustomTextView title;

    @NonNull
    public final ConstraintLayout titleLayout;

    /**
     * Private, so instances come only from bind, after all six views have been found.
     */
    private ActivityViRehaBusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull LinearLayout backBtn, @NonNull CustomTextView des,
            @NonNull RecyclerView itemRecycler, @NonNull CustomTextView title,
            @NonNull ConstraintLayout titleLayout) {
        this.rootView = rootView;
        this.back = back;
        this.backBtn = backBtn;
        this.des = des;
        this.itemRecycler = itemRecycler;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViRehaBusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViRehaBusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, and parent only supplies layout params; addView does
        // the attaching, so bind always gets the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_vi_reha_bus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViRehaBusBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this labelled block is the single failure path: id holds the ID of the
        // lookup that failed. For example, if R.id.title is missing, the fifth lookup breaks with
        // id equal to R.id.title, and titleLayout is never searched for.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.backBtn;
            LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.des;
            CustomTextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.itemRecycler;
            RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
            if (itemRecycler == null) {
                break missingId;
            }

            id = R.id.title;
            CustomTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // Only reached when no lookup broke out; the cast fails with ClassCastException if the
            // root view is of another type.
            return new ActivityViRehaBusBinding((ConstraintLayout) rootView, back, backBtn, des,
                    itemRecycler, title, titleLayout);
        }
        // The resource name, such as package:id/title, makes the message readable; the exception
        // keeps a binding with null fields from ever being returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
