/*
 * Wires the five view fields of a message-row holder to views found by id in the row, and nulls
 * them again on unbind. The constructor fills the fields, and unbind may run once after it; a
 * second call throws IllegalStateException because the target reference has already been cleared.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
    private MessageAdapter.MessageViewHolder target;

    public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the row or the view has another
        // type, so adapter_message must supply all five ids.
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
        target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.groupTitle, "field 'mGroupTitle'", TextView.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        // The right-arrow field is looked up under the id imageView2, so the row layout must keep
        // that id.
        target.mRightArrow = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mRightArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageAdapter.MessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDate = null;
        target.mMsg = null;
        target.mGroupTitle = null;
        target.mLine = null;
        target.mRightArrow = null;
    }
}
