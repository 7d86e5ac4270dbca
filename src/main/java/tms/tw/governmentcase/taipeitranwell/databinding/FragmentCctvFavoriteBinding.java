/*
 * Binds the fragment_cctv_favorite layout to six typed fields under a ConstraintLayout root. Both
 * inflate methods inflate without attaching, add the root to the parent when asked, and pass the
 * root to bind. bind looks up the six ids in order and stops at the first absent one, throwing a
 * NullPointerException that names it. Otherwise it casts the root and builds the binding, whose
 * fields are final and set once by the private constructor.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * rootView stays private behind getRoot, while the six views are public final fields for the
 * owning screen to read.
 */
public final class FragmentCctvFavoriteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addFavorite;

    @NonNull
    public final NestedScrollView addFavoriteGroup;

    @NonNull
    public final ExpandableListView expandFavoriteList;

    @NonNull
    public final LinearLayout favoriteLayout;

    /**
     * Required like the rest: removing textView13 or textView14 from the layout makes bind throw.
     */
    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    private FragmentCctvFavoriteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addFavorite, @NonNull NestedScrollView addFavoriteGroup,
            @NonNull ExpandableListView expandFavoriteList, @NonNull LinearLayout favoriteLayout,
            @NonNull TextView textView13, @NonNull TextView textView14) {
        this.rootView = rootView;
        this.addFavorite = addFavorite;
        this.addFavoriteGroup = addFavoriteGroup;
        this.expandFavoriteList = expandFavoriteList;
        this.favoriteLayout = favoriteLayout;
        this.textView13 = textView13;
        this.textView14 = textView14;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCctvFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCctvFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes from inflate with attach set to false; a given parent only shapes the
        // root's layout params until the addView below, which needs that parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_cctv_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCctvFavoriteBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            // Lookups run from add_favorite first to textView14 last, so when several ids are gone
            // the message names the earliest of them.
            id = R.id.add_favorite;
            TextView addFavorite = ViewBindings.findChildViewById(rootView, id);
            if (addFavorite == null) {
                break missingId;
            }

            id = R.id.add_favorite_group;
            // A view under add_favorite_group that is not a NestedScrollView fails this assignment
            // with a ClassCastException rather than reaching the null check.
            NestedScrollView addFavoriteGroup = ViewBindings.findChildViewById(rootView, id);
            if (addFavoriteGroup == null) {
                break missingId;
            }

            id = R.id.expand_favorite_list;
            ExpandableListView expandFavoriteList = ViewBindings.findChildViewById(rootView, id);
            if (expandFavoriteList == null) {
                break missingId;
            }

            id = R.id.favorite_layout;
            LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
            if (favoriteLayout == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            // Argument order follows the field order. addFavorite and the two numbered TextViews
            // share a type, so a swap would still compile while wiring the wrong views.
            return new FragmentCctvFavoriteBinding((ConstraintLayout) rootView, addFavorite,
                    addFavoriteGroup, expandFavoriteList, favoriteLayout, textView13, textView14);
        }
        // This line is reached only through a break, and id still holds the id whose lookup came
        // back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
