/*
 * Connects the route_inoutbound_layout view in a row of InoutBoundAdapter to
 * ViewHolder.onItemClick through a debouncing click listener, and unbind undoes that. unbind
 * clears the listener and both references, and a second call throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class InoutBoundAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InoutBoundAdapter.ViewHolder target;

    private View routeInoutboundLayout;

    @UiThread
    public InoutBoundAdapter$ViewHolder_ViewBinding(final InoutBoundAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws at bind time, naming onItemClick, if the row layout has no
        // route_inoutbound_layout view.
        view = Utils.findRequiredView(source, R.id.route_inoutbound_layout, "method 'onItemClick'");
        routeInoutboundLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        routeInoutboundLayout.setOnClickListener(null);
        routeInoutboundLayout = null;
    }
}
