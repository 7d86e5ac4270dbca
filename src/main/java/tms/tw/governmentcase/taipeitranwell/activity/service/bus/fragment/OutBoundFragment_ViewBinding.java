/*
 * Binds and releases the fragment's list view: the constructor finds the outbound_info view under
 * the given root and stores it as a RecyclerView on the fragment, and unbind later clears that
 * reference.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class OutBoundFragment_ViewBinding implements Unbinder {
    private OutBoundFragment target;

    public OutBoundFragment_ViewBinding(OutBoundFragment target, View source) {
        this.target = target;

        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.outbound_info, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OutBoundFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
    }
}
