/*
 * ButterKnife-style binder: the constructor looks up the required RecyclerView in the source view
 * and assigns it to InBoundFragment.mRecycleView. unbind clears that field and the target
 * reference; a second call throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class InBoundFragment_ViewBinding implements Unbinder {
    private InBoundFragment target;

    public InBoundFragment_ViewBinding(InBoundFragment target, View source) {
        this.target = target;

        // Fails if R.id.inbound_info is missing or is not a RecyclerView.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.inbound_info, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InBoundFragment target = this.target;
        // The null target marks that unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycleView = null;
    }
}
