/*
 * Binds the traffic fragment's floating list and error text to views found by id in its content
 * view, and nulls both on unbind. Calling unbind a second time throws IllegalStateException
 * because the target has already been cleared.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draranix.widget.floatinggrouplist.FloatingGroupList;

import tms.tw.governmentcase.taipeitranwell.R;

public class TrafficDisasterFragment_ViewBinding implements Unbinder {
    private TrafficDisasterFragment target;

    public TrafficDisasterFragment_ViewBinding(TrafficDisasterFragment target, View source) {
        this.target = target;

        target.mFloatingGroupList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'mFloatingGroupList'", FloatingGroupList.class);
        // The error text goes into mErrorMsg1, the field name TrafficDisasterFragment declares; a
        // missing or mistyped error_msg view throws here.
        target.mErrorMsg1 = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'mErrorMsg1'", TextView.class);
    }

    @Override
    public void unbind() {
        TrafficDisasterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFloatingGroupList = null;
        target.mErrorMsg1 = null;
    }
}
