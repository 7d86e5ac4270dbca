/*
 * Binds NearBusListActivity's title text and route list by id and makes the title's left image
 * call btMapClick through a debouncing click listener. unbind may run only once; it clears both
 * activity fields and removes that listener. It reaches the image through view7f09057d, because
 * the image itself is not stored on the activity.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;

import tms.tw.governmentcase.taipeitranwell.R;

public class NearBusListActivity_ViewBinding implements Unbinder {
    private NearBusListActivity target;

    private View view7f09057d;

    public NearBusListActivity_ViewBinding(NearBusListActivity target) {
        // Searches the window's decor view, so the content view must be set before binding or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public NearBusListActivity_ViewBinding(final NearBusListActivity target, View source) {
        this.target = target;

        View view;
        target.mStationNameTextView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mStationNameTextView'", TextView.class);
        target.mNearBusListRecycler = Utils.findRequiredViewAsType(source, R.id.near_bus_list, "field 'mNearBusListRecycler'", ShimmerRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left_img, "method 'btMapClick'");
        view7f09057d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btMapClick();
            }
        });
    }

    @Override
    public void unbind() {
        NearBusListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mStationNameTextView = null;
        target.mNearBusListRecycler = null;

        // Removing the listener stops a later tap from calling btMapClick on the unbound activity.
        view7f09057d.setOnClickListener(null);
        view7f09057d = null;
    }
}
