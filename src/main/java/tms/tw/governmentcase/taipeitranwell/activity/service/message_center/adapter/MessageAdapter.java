/*
 * Extends a floating-group list adapter. Rows of view type 0 keep the base adapter's own holder
 * and binding, and every other row becomes a message row inflated from adapter_message. For a
 * message row, the item at that position is read as one of two message bean types. Its update time
 * and title are shown, and a click opens MessageDetailActivity with the item's content, link and
 * image list. An item of neither bean type shows empty text and opens the detail screen with empty
 * extras.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draranix.widget.floatinggrouplist.FloatingGroupList;
import com.draranix.widget.floatinggrouplist.ListAdapters;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.MessageDetailActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.vo.MessageOBj;

public class MessageAdapter<T> extends FloatingGroupList.FloatingGroupListAdapter<T> {

    public MessageAdapter(int childResId, FloatingGroupList floatingGroupList, ListAdapters.ListOnItemClickListener listener) {
        super(childResId, floatingGroupList, listener);
    }

    @Override
    public ListAdapters.NormalListAdapter.NormalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 goes to the base class, and any other type gets a MessageViewHolder.
        // onBindViewHolder depends on this split when it casts the holder.
        if (viewType == 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_message, parent, false);
        return new MessageViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(ListAdapters.NormalListAdapter.NormalListViewHolder holder, int position) {
        // This must match the split in onCreateViewHolder: a non-zero type is assumed to hold a
        // MessageViewHolder, or the cast below throws ClassCastException.
        if (getItemViewType(position) == 0) {
            super.onBindViewHolder(holder, position);
        } else {
            T item = mItemList.get(position);
            // Empty defaults cover an item of neither bean type. The row then shows a blank date
            // and message, and imgURLs stays null in the intent.
            String updateTime = "";
            String title = "";
            String content = "";
            String linkURL = "";
            ArrayList<String> imgURLs = null;
            // Both bean types expose the same five getters, so each branch copies the same fields.
            if (item instanceof MessageOBj.TrafficGroupsBean) {
                MessageOBj.TrafficGroupsBean g = (MessageOBj.TrafficGroupsBean) item;
                updateTime = g.getUpdateTime();
                title = g.getTitle();
                content = g.getContent();
                linkURL = g.getLinkURL();
                imgURLs = g.getImgURLs();
            } else if (item instanceof MessageOBj.RealtimeGroupBean) {
                MessageOBj.RealtimeGroupBean g = (MessageOBj.RealtimeGroupBean) item;
                updateTime = g.getUpdateTime();
                title = g.getTitle();
                content = g.getContent();
                linkURL = g.getLinkURL();
                imgURLs = g.getImgURLs();
            }
            MessageViewHolder messageView = (MessageViewHolder) holder;
            // The intent is built when the row is bound, so a click opens the item bound most
            // recently to this holder.
            Context c = messageView.itemView.getContext();
            Intent intent = new Intent(c, MessageDetailActivity.class);
            // The detail screen receives the content text under the key "title"; the row's own
            // title goes only to mMsg.
            intent.putExtra("title", content);
            intent.putExtra("url", linkURL);
            intent.putStringArrayListExtra("imgArray", imgURLs);
            // Every visibility is set each time because holders are recycled, and the group title
            // is hidden on every message row.
            messageView.mGroupTitle.setVisibility(View.GONE);
            messageView.mRightArrow.setVisibility(View.VISIBLE);
            messageView.mLine.setVisibility(View.VISIBLE);
            messageView.mDate.setVisibility(View.VISIBLE);
            messageView.mMsg.setVisibility(View.VISIBLE);
            messageView.mDate.setText(updateTime);
            messageView.mMsg.setText(title);
            // Setting a new listener replaces the one from any earlier bind, so a recycled row
            // opens only its current item.
            messageView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    c.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holder for message rows. ButterKnife.bind in the constructor fills its fields through the
     * generated binding class, which needs them non-private.
     */
    public class MessageViewHolder extends ListAdapters.NormalListAdapter.NormalListViewHolder {
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.msg) TextView mMsg;
        @BindView(R.id.groupTitle) TextView mGroupTitle;
        @BindView(R.id.line) View mLine;
        @BindView(R.id.imageView2) ImageView mRightArrow;

        public MessageViewHolder(View itemView, final ListAdapters.ListViewHolderOnClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
        }
    }

}
