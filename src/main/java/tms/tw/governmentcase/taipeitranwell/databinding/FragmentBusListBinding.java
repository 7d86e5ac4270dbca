/*
 * Binds the fragment_bus_list layout, whose only required view is the ShimmerRecyclerView under
 * bus_route_gps_list. inflate builds the tree and passes its root to bind. bind finds that one id,
 * casts the root to CoordinatorLayout, and throws a NullPointerException naming the id if it is
 * missing.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FragmentBusListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ShimmerRecyclerView busRouteGpsList;

    private FragmentBusListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ShimmerRecyclerView busRouteGpsList) {
        this.rootView = rootView;
        this.busRouteGpsList = busRouteGpsList;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the inflated root, not the parent, is returned for bind; the
        // addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bus_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBusListBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.bus_route_gps_list;
            ShimmerRecyclerView busRouteGpsList = ViewBindings.findChildViewById(rootView, id);
            if (busRouteGpsList == null) {
                break missingId;
            }

            // With a single lookup, reaching this return means the list was found, but the cast
            // still fails with a ClassCastException if the root is not a CoordinatorLayout.
            return new FragmentBusListBinding((CoordinatorLayout) rootView, busRouteGpsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
