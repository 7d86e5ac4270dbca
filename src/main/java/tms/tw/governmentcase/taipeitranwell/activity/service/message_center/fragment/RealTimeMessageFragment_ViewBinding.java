/*
 * Binds the fragment's floating list and error text to views found by id in its content view, and
 * nulls both on unbind. A second unbind throws IllegalStateException because the target is cleared
 * first.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draranix.widget.floatinggrouplist.FloatingGroupList;

import tms.tw.governmentcase.taipeitranwell.R;

public class RealTimeMessageFragment_ViewBinding implements Unbinder {
    private RealTimeMessageFragment target;

    public RealTimeMessageFragment_ViewBinding(RealTimeMessageFragment target, View source) {
        this.target = target;

        // This throws if msg_list is missing or is not a FloatingGroupList, so
        // fragment_real_time_msg must provide both ids.
        target.mFloatingGroupList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'mFloatingGroupList'", FloatingGroupList.class);
        target.mErrorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'mErrorMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        RealTimeMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFloatingGroupList = null;
        target.mErrorMsg = null;
    }
}
