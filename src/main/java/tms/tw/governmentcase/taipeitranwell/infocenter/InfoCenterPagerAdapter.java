/*
 * Turns a message result into two paged lists, real-time messages on page 0 and traffic messages
 * on page 1, each shown in its own vertical RecyclerView. update flattens every group into one
 * list per page: a header row, then the group's messages or a "no data" row, then a blank trailing
 * row. Each row's Sort is packed as group.Sort * SORT_GROUP_COUNT_MAX plus the message's own Sort.
 * Both the binder and the click listener unpack that value: the remainder, together with a leading
 * "#" in Title, marks a header row, and the quotient selects the group type.
 */
package tms.tw.governmentcase.taipeitranwell.infocenter;

import android.content.Context;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.VO.GetMessageResult;
import tms.tw.governmentcase.taipeitranwell.utils.ListPagerAdapter;

public class InfoCenterPagerAdapter extends ListPagerAdapter<GetMessageResult.Messages> {
    /**
     * Multiplier that packs group and message order into one int. For example, group Sort 3 and
     * message Sort 7 give 30007: 30007 / 10000 = 3 recovers the group, and 30007 % 10000 = 7 is
     * non-zero, so the row is an ordinary message. A message Sort of 10000 or more would spill
     * into the next group's range.
     */
    private static int SORT_GROUP_COUNT_MAX = 10000;
    /**
     * Maps a group's Sort to its Type for page 0; update fills it and the click listener reads it.
     * The traffic map below does the same for page 1.
     */
    private SparseArray<String> mRealTimeGroupsType = new SparseArray<>();
    private SparseArray<String> mTrafficGroupsType = new SparseArray<>();
    /**
     * Localized "no data" text shown as the only row of an empty group.
     */
    private final String mNoInfo;

    /**
     * Binds rows for a single page and draws two kinds of row: a centered colored category header,
     * or a normal title and date row with an arrow and a divider.
     */
    class InfoCenterListAdapter extends NormalListAdapter<GetMessageResult.Messages,
            InfoCenterListAdapter.InfoCenterViewHolder> {

        private InfoCenterListAdapter(ListOnItemClickListener l) {
            super(l);
        }

        class InfoCenterViewHolder extends NormalListViewHolder {
            private TextView mTitle;
            private TextView mDatetime;
            private View mArrow;
            private View mDivider;
            private View mItem;

            private InfoCenterViewHolder(View itemView, ListViewHolderOnClickListener l) {
                super(itemView, l);
                mTitle = (TextView) itemView.findViewById(R.id.ItemTypeTv);
                mDatetime = (TextView) itemView.findViewById(R.id.ItemTitleTv);
                mArrow = itemView.findViewById(R.id.nextIV);
                mDivider = itemView.findViewById(R.id.divider);
                mItem = itemView;
            }
        }

        /**
         * The resource colors and the screen density are looked up once, on the first holder
         * creation. A zero mDefTitleColor means they are not loaded yet, so onBindViewHolder
         * depends on onCreateViewHolder having run first.
         */
        @Override
        public InfoCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            if(mDefTitleColor == 0){
                mDefTitleColor = context.getResources().getColor(R.color.black);
                mDefDatetimeColor = context.getResources().getColor(R.color.date_color);
                mDefBgColor = context.getResources().getColor(R.color.white);
                mCatItemBgColor = context.getResources().getColor(R.color.info_category_item_bg);
                mDensity = context.getResources().getDisplayMetrics().density;
            }
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_newsinfo, parent, false);
            return new InfoCenterViewHolder(itemView, mListener);
        }

        /**
         * Cached colors and density used by onBindViewHolder; they stay zero until the first
         * onCreateViewHolder call.
         */
        private int mDefTitleColor;
        private int mDefDatetimeColor;
        private int mDefBgColor;
        private int mCatItemBgColor;
        private float mDensity;

        @Override
        public void onBindViewHolder(InfoCenterViewHolder holder, int position) {
            GetMessageResult.Messages m = mItemList.get(position);

            // A header row has a Sort that is an exact multiple of 10000 (for example 30000) and a
            // Title starting with "#". Its Title then holds the background color string, DateTime
            // holds the text color, and Key holds the label.
            if(m.Sort % SORT_GROUP_COUNT_MAX == 0 && m.Title.startsWith("#")){   //只有類別沒對應訊息
                // Fallbacks used when parsing fails: -1 is 0xFFFFFFFF (opaque white text) and
                // -0x1000000 is 0xFF000000 (opaque black background).
                int titleTextColor = -1;
                int titleBgColor = -0x1000000;
                try {
                    // Spaces are stripped before Color.parseColor, which throws on a malformed
                    // string. If the text color parses but the background does not, the parsed
                    // text color is kept and the black fallback background is used.
                    titleTextColor = Color.parseColor(m.DateTime.replace(" ", ""));
                    titleBgColor = Color.parseColor(m.Title.replace(" ", ""));
                } catch (Exception e) {
                    Log.w("InfoCenterListAdapter", "[onBindViewHolder]", e);
                }

                // The whole row gets the category background unless the parsed title background
                // equals -1 (opaque white), in which case the row is plain white.
                holder.mItem.setBackgroundColor(titleBgColor != -1?  mCatItemBgColor : 0xFFFFFFFF);
                holder.mTitle.setText(m.Key);
                holder.mTitle.setTextColor(titleTextColor);
                holder.mTitle.setBackgroundColor(titleBgColor);
                holder.mTitle.setGravity(Gravity.CENTER);
                // Converts dp to pixels: a 150dp minimum width and 5dp padding, each multiplied by
                // the display density.
                holder.mTitle.setMinWidth((int) (150 * mDensity));
                int padding = (int) (5 * mDensity);
                holder.mTitle.setPadding(padding, padding, padding, padding);
                holder.mDatetime.setVisibility(View.GONE);
                holder.mArrow.setVisibility(View.GONE);
                holder.mDivider.setVisibility(View.GONE);
            } else {
                // Holders are recycled, so every property the header branch changed (background,
                // gravity, min width, padding, visibility) is reset here. Otherwise a message row
                // could keep a header's styling.
                holder.mItem.setBackgroundColor(0xFFFFFFFF);
                holder.mTitle.setText(m.Title);
                holder.mTitle.setTextColor(mDefTitleColor);
                holder.mTitle.setBackgroundColor(mDefBgColor);
                holder.mTitle.setGravity(Gravity.START);
                holder.mTitle.setMinWidth(0);
                holder.mTitle.setPadding(0, 0, 0, 0);
                holder.mDatetime.setText(m.DateTime);
                holder.mDatetime.setTextColor(mDefDatetimeColor);
                holder.mDatetime.setVisibility(View.VISIBLE);
                holder.mArrow.setVisibility(View.VISIBLE);
                holder.mDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each page is a fresh vertical RecyclerView bound to the adapter created for that page.
     */
    @Override
    protected View initView(RecyclerView.Adapter adapter, int position) {
        RecyclerView rv = new RecyclerView(mContext);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        return rv;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        return new InfoCenterListAdapter(mListener);
    }

    InfoCenterPagerAdapter(Context context, final ViewPager pager, final InfoListOnItemClickListener l) {
        // A null listener goes to the superclass; mListener is then set below as a wrapper around
        // l.
        super(context, pager, null);
        String[] titles = context.getResources().getStringArray(R.array.info_page_tabs);
        for (int i = 0; i < titles.length; i++) {
            // Tab titles are stored by index, and update later refreshes one list per stored
            // title.
            mTitle.append(i, titles[i]);
        }
        mNoInfo = context.getString(R.string.News_NoData);
        setDragEnabled(false);

        // Wraps l: clicks on header rows are dropped, and the group type is resolved before the
        // call is forwarded with the message Key.
        mListener = new ListOnItemClickListener() {   // 這個和adapter的listener略有不同，請注意
            @Override
            public void onItemClick(Object item, int position, int type) {
                if (l == null)
                    return;
                GetMessageResult.Messages m = (GetMessageResult.Messages) item;
                if (m.Sort % SORT_GROUP_COUNT_MAX == 0 && m.Title.startsWith("#"))
                    return;

                // The current pager page picks the map: page 0 uses the real-time groups and any
                // other page uses traffic. A Sort of 30007 looks up group 3, and a missing group
                // yields null.
                String s = (pager.getCurrentItem() == 0)? mRealTimeGroupsType.get(m.Sort / SORT_GROUP_COUNT_MAX) :
                        mTrafficGroupsType.get(m.Sort / SORT_GROUP_COUNT_MAX);

                l.onClickInfoItem(s, m.Key);
            }
        };
    }

    interface InfoListOnItemClickListener{
        void onClickInfoItem(String type, String id);
    }

    /**
     * With non-null content, rebuilds both page lists and records each group's type. Every tab is
     * refreshed in either case.
     */
    void update(GetMessageResult content) {
        if (content != null) {
            List<GetMessageResult.Messages> realTimeGroups = new ArrayList<>();
            List<GetMessageResult.Messages> trafficGroups = new ArrayList<>();
            for (GetMessageResult.MessageGroup group : content.RealTimeGroups) {
                // Base Sort for the group: Sort 2 becomes 20000, which every row of the group
                // carries or adds to.
                int curSortGroup = group.Sort * SORT_GROUP_COUNT_MAX;
                realTimeGroups.add(new GetMessageResult.Messages(curSortGroup, group.Color, group.FontColor, group.Type));
                mRealTimeGroupsType.append(group.Sort, group.Type);
                if (group.Content.size() == 0) { //沒群組訊息
                    realTimeGroups.add(new GetMessageResult.Messages(curSortGroup, "#FFFFFF", "#000000", mNoInfo));
                } else {
                    for (GetMessageResult.Messages msg : group.Content) {
                        // Changes the incoming message in place so that its Sort encodes the
                        // group, e.g. 5 in group 2 becomes 20005.
                        msg.Sort += curSortGroup;
                        realTimeGroups.add(msg);
                    }
                }
                // Trailing blank row that separates this group from the next one.
                realTimeGroups.add(new GetMessageResult.Messages(curSortGroup, "#FFFFFF", "#000000", "")); // 最後要多一個空白line
            }

            for (GetMessageResult.MessageGroup group : content.TrafficGroups) {
                int curSortGroup = group.Sort * SORT_GROUP_COUNT_MAX;
                trafficGroups.add(new GetMessageResult.Messages(curSortGroup, group.Color, group.FontColor, group.Type));
                mTrafficGroupsType.append(group.Sort, group.Type);
                if (group.Content.size() == 0) { //沒群組訊息
                    trafficGroups.add(new GetMessageResult.Messages(curSortGroup, "#FFFFFF", "#000000", mNoInfo));
                } else {
                    for (GetMessageResult.Messages msg : group.Content) {
                        msg.Sort += curSortGroup;
                        trafficGroups.add(msg);
                    }
                }
                trafficGroups.add(new GetMessageResult.Messages(curSortGroup, "#FFFFFF", "#000000", "")); // 最後要多一個空白line
            }

            // Index 0 and 1 line up with the pager pages that the click listener checks.
            mNormalAllListContent.append(0, realTimeGroups);
            mNormalAllListContent.append(1, trafficGroups);
        }

        // Refreshes each tab's list, including when content was null.
        for (int i = 0; i < mTitle.size(); i++) {
            updateList(i);
        }
    }
}
