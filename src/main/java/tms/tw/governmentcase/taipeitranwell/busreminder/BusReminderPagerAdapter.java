/*
 * Shows bus reminders as a swipeable set of pages, each holding a vertical DragListView of
 * reminders, with page titles taken from the bus_reminder_tabs string array. update stores a
 * converted list under a page type and refreshes that page, and initView and initAdapter give each
 * page its view and a BusReminderListAdapter. Each row is a delete container with a reminder
 * layout inside it, and its colours and icon follow the reminder's IsOpen flag. Tapping the icon
 * flips that flag in place, redraws the list, then forwards the click with TYPE_TOGGLE to the
 * outer listener.
 */
package tms.tw.governmentcase.taipeitranwell.busreminder;

import android.content.Context;
import android.content.res.Resources;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetRemindDefault.GetRemindDetail;
import tms.tw.governmentcase.taipeitranwell.utils.Draggable;
import tms.tw.governmentcase.taipeitranwell.utils.ListPagerAdapter;

public class BusReminderPagerAdapter extends ListPagerAdapter<GetRemindDetail> {

    BusReminderPagerAdapter(Context c, ViewPager pager, PagerListOnItemClickListener l) {
        super(c, pager, l);
        String[] titles = c.getResources().getStringArray(R.array.bus_reminder_tabs);
        // Title index i becomes the key for page i, so the array order must match the page order.
        for (int i = 0; i < titles.length; i++) {
            mTitle.append(i, titles[i]);
        }
    }

    /**
     * A null list is ignored and leaves the page as it was; type is the page key that the
     * converted data is stored under.
     */
    void update(List<GetRemindDetail> allReminder, int  type) {
        if (null != allReminder) {
            mDragAllListContent.append(type, convertData(allReminder));
            updateList(type);
        }
    }

    @Override
    public boolean getOnlySupportDel(){
        return true;
    }

    @Override
    protected View initView(RecyclerView.Adapter adapter, int pos) {
        View v = View.inflate(mContext, R.layout.drag_list,null);
        DragListView list = v.findViewById(R.id.drag_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setCanDragHorizontally(false);
        // The cast requires initAdapter to return a DragItemAdapter; false tells DragListView that
        // rows have no fixed size.
        list.setAdapter((DragItemAdapter) adapter, false);
        return v;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        // false turns off drag-on-long-press, and this pager is passed as the Draggable.
        return new BusReminderListAdapter(false, this,mListener);
    }

    class BusReminderListAdapter extends DragListAdapter<GetRemindDetail, BusReminderListAdapter.BusReminderViewHolder> {

        /**
         * Click type sent when the reminder icon is tapped, so it is told apart from other row
         * clicks.
         */
        public static final int TYPE_TOGGLE = 10;
        /**
         * These three colours are read from resources on the first onCreateViewHolder call, with 0
         * in mReminderTextColor meaning not loaded yet.
         */
        private int mDisabledTextColor;
        private int mOtherTextColor;
        private int mReminderTextColor;

        private BusReminderListAdapter(boolean dragOnLongPress,Draggable d,ListOnItemClickListener l) {
            super(dragOnLongPress,d,l);
            // Replaces the base listener so a toggle is applied to the data before the outer
            // listener hears of the click.
            mListener = new ListViewHolderOnClickListener() {
                @Override
                public void onViewClick(int position, int type) {
                    // getAdapterPosition can be -1 or stale during layout changes, so an
                    // out-of-range position yields no reminder and nothing happens.
                    GetRemindDetail reminder = position >= 0 && position < mItemList.size() ? mItemList.get(position).second : null;
                    if (TYPE_TOGGLE == type && null != reminder) {
                        // Any value other than "Y", including null, becomes "Y"; "Y" becomes "N".
                        reminder.IsOpen = "Y".equals(reminder.IsOpen) ? "N" : "Y";
                        // Full redraw so the row rebinds its colours and icon for the new state.
                        notifyDataSetChanged();
                    }
                    // Runs for every click type, after any toggle, so the listener sees the
                    // updated IsOpen.
                    if (null != l && null != reminder) {
                        GetRemindDetail detail = position >= 0 && position < mItemList.size() ? mItemList.get(position).second : null;
                        l.onItemClick(detail, position, type);
                    }
                }
            };
        }
        @Override
        public BusReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            if (0 == mReminderTextColor) {
                Resources res = parent.getContext().getResources();
                mDisabledTextColor = res.getColor(R.color.gray);
                mReminderTextColor = res.getColor(R.color.bus_reminder_text);
                mOtherTextColor = res.getColor(R.color.black);
            }

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_drag_del, parent, false);
            // The swipe-to-delete frame comes from item_drag_del; the reminder content is inflated
            // without attaching and then added into its main_item container.
            ViewGroup mainItem = (ViewGroup) v.findViewById(R.id.main_item);
            View content = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_bus_reminder, parent, false);
            if (null == content.getParent()) {
                mainItem.addView(content);
            }
            return new BusReminderViewHolder(v,mListener);
        }

        @Override
        public void onBindViewHolder(BusReminderViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            GetRemindDetail data = mItemList.get(position).second;
            // Only the exact string "Y" counts as open; every other value draws the row grey with
            // the off icon.
            boolean isOpen = "Y".equals(data.IsOpen);

            holder.mTitle.setText(data.RouteName + " " + data.RouteSubName);
            holder.mTitle.setTextColor(isOpen ? mOtherTextColor : mDisabledTextColor);

            holder.mStation.setText(data.StationName);
            holder.mStation.setTextColor(isOpen ? mOtherTextColor : mDisabledTextColor);

            holder.mInfo.setText(data.Remind);
            // Open reminders show their remind text in the reminder colour, not black.
            holder.mInfo.setTextColor(isOpen ? mReminderTextColor : mDisabledTextColor);

            holder.mIcon.setImageResource(isOpen ? R.drawable.icon_reminder_on : R.drawable.icon_reminder_off);
        }

        class BusReminderViewHolder extends DragListViewHolder {
            private TextView mTitle;
            private TextView mStation;
            private TextView mInfo;
            private ImageView mIcon;

            private BusReminderViewHolder(View itemView,ListViewHolderOnClickListener l) {
                super(itemView, l);

                View mainItem = itemView.findViewById(R.id.main_item);
                mTitle = (TextView) mainItem.findViewById(R.id.reminder_title);
                mStation = (TextView) mainItem.findViewById(R.id.reminder_station);
                mInfo = (TextView) mainItem.findViewById(R.id.reminder_info);
                mIcon = (ImageView) mainItem.findViewById(R.id.reminder_icon);

                mIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != l) {
                            // The position is read at tap time, not at bind time, so it follows
                            // later moves and deletions.
                            l.onViewClick(getAdapterPosition(), TYPE_TOGGLE);
                        }
                    }
                });
            }
        }
    }
}
