/*
 * Gives typed access to the two views of the activity_transit_pocket layout: a RecyclerView and an
 * included title layout wrapped in its own binding. inflate builds the tree and passes its root to
 * bind, which looks up each id in order, throws naming the first one missing, and builds the
 * instance only when both are found.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityTransitPocketBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView pocketList;

    /**
     * Nested binding built by TitleLayoutBinding.bind from the view under pocket_title; any
     * exception raised inside it surfaces from this class's bind.
     */
    public final TitleLayoutBinding pocketTitle;

    private ActivityTransitPocketBinding(LinearLayout rootView, RecyclerView pocketList,
            TitleLayoutBinding pocketTitle) {
        this.rootView = rootView;
        this.pocketList = pocketList;
        this.pocketTitle = pocketTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityTransitPocketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTransitPocketBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so root is the layout's own root; parent must be non-null when
        // attachToParent is true, since addView is then called on it.
        View root = inflater.inflate(R.layout.activity_transit_pocket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTransitPocketBinding bind(View rootView) {
        // Every view is required; the first one not found is reported by its resource name.
        int id;
        missingId: {
            id = R.id.pocket_list;
            RecyclerView pocketList = ViewBindings.findChildViewById(rootView, id);
            if (pocketList == null) {
                break missingId;
            }

            id = R.id.pocket_title;
            View pocketTitle = ViewBindings.findChildViewById(rootView, id);
            if (pocketTitle == null) {
                break missingId;
            }
            TitleLayoutBinding binding_pocketTitle = TitleLayoutBinding.bind(pocketTitle);

            // The root is cast to LinearLayout only after both lookups succeed.
            return new ActivityTransitPocketBinding((LinearLayout) rootView, pocketList, binding_pocketTitle
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
