/*
 * Provides the pages of a ViewPager in which each page is one favorite group, shown as a draggable
 * list of its bus stops and bike stations. update copies each group's name into mTitle and its
 * favorites into mDragAllListContent, keyed by page index, then has the base ListPagerAdapter
 * refresh each list. initView and initAdapter build each page's DragListView and
 * FavoriteListAdapter. Each row's layout is chosen from the favorite's runtime class, and binding
 * fills in either bike availability or bus direction and arrival time.
 */
package tms.tw.governmentcase.taipeitranwell.favorite;

import android.content.Context;
import androidx.core.util.Pair;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.DragListView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.vo.Fav;
import tms.tw.governmentcase.taipeitranwell.base.vo.FavBike;
import tms.tw.governmentcase.taipeitranwell.VO.FavBusStop;
import tms.tw.governmentcase.taipeitranwell.VO.FavGroupDraggable;
import tms.tw.governmentcase.taipeitranwell.utils.Draggable;
import tms.tw.governmentcase.taipeitranwell.utils.ListPagerAdapter;

public class FavoritePagerAdapter extends ListPagerAdapter<Fav> {
    FavoritePagerAdapter(Context context, ViewPager pager, ListPagerAdapter.PagerListOnItemClickListener l) {
        super(context, pager, l);
        setEmptyViewId(R.layout.favorite_empty_view);
    }

    /**
     * A non-null list rebuilds every page from scratch, keyed 0, 1, 2 and so on in list order; for
     * example, 3 groups give pages 0 to 2. A null list refreshes only the page at curTab, leaving
     * titles and contents as they were.
     */
    void update(List<Pair<Long, FavGroupDraggable>> favGroupList, int curTab) {
        if (favGroupList != null) {
            int i = 0;
            mTitle.clear();
            mDragAllListContent.clear();
            for (Pair<Long, FavGroupDraggable> favGroup : favGroupList) {
                mTitle.append(i, favGroup.second.getFavName());
                mDragAllListContent.append(i, favGroup.second.getFavList());
                updateList(i);
                i++;
            }
            notifyDataSetChanged(); // must do this to remove destroyed item
        } else {
            updateList(curTab);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager treat every page as changed on
        // notifyDataSetChanged and recreate it. This is what removes pages for groups that no
        // longer exist.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    protected View initView(RecyclerView.Adapter adapter, int position) {
        final View v = View.inflate(mContext, R.layout.drag_list, null);
        final DragListView list = (DragListView) v.findViewById(R.id.drag_list);
        list.setBackgroundColor(mContext.getResources().getColor(R.color.transparentwhite));
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setCanDragHorizontally(false);
        list.setAdapter((DragItemAdapter) adapter, false);
        return v;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        return new FavoritePagerAdapter.FavoriteListAdapter(false, this, mListener);
    }

    private class FavoriteListAdapter extends ListPagerAdapter.DragListAdapter<Fav, FavoriteListAdapter.FavoriteViewHolder> {
        /**
         * These type codes drive onCreateViewHolder. Zero, returned for anything that is neither a
         * bus stop nor a bike, falls into its warning branch.
         */
        private final int ITEM_TYPE_BUS_STOP = 1;
        private final int ITEM_TYPE_BIKE = 2;

        private final String BUS_ITEM_ARRAY[];

        private FavoriteListAdapter(boolean dragOnLongPress, Draggable d, ListPagerAdapter.ListOnItemClickListener l) {
            super(dragOnLongPress, d, l);
            BUS_ITEM_ARRAY = mContext.getResources().getStringArray(R.array.BusItemArray);
        }

        @Override
        public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View v;
            if (viewType == ITEM_TYPE_BUS_STOP) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.favorite_list_item_busstop, parent, false);
            } else if (viewType == ITEM_TYPE_BIKE) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.favorite_list_item_bike, parent, false);
            } else {
                // An unknown type still gets a holder, built around an empty view, and a warning
                // is logged instead of failing.
                v = new View(parent.getContext());
                Log.w("FavoriteListAdapter", "[onCreateViewHolder] Invalid type=" + viewType);
            }
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_del, parent, false);
            final ViewGroup mainItem = (ViewGroup) itemView.findViewById(R.id.main_item);
            if (v.getParent() == null)
                mainItem.addView(v);
            return new FavoriteViewHolder(itemView, mListener);
        }

        @Override
        public void onBindViewHolder(FavoriteViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final String status = mContext.getString(R.string.Loading2);

            // mBikeNumTv is set only when the holder found the bike layout's IDs, so it tells the
            // two row kinds apart here.
            if (holder.mBikeNumTv != null) {
                FavBike bike = (FavBike) mItemList.get(position).second;
                String description = bike.getTitleName();
                String canStoppedStr = bike.getCanStopped();
                // A null station count means availability is not loaded yet. In that case the
                // loading text is appended to the title, and the counts and icon are not touched.
                if (canStoppedStr != null) {
                    String canBorrowStr = bike.getCanBorrow();
                    int canStopped = Integer.parseInt(canStoppedStr);
                    int canBorrow = Integer.parseInt(canBorrowStr);
                    holder.mSpaceNumTv.setText(canStoppedStr);
                    holder.mBikeNumTv.setText(canBorrowStr);
                    // The icon follows the two counts. Both positive gives smile01, 0 bikes with
                    // spaces gives smile02, and bikes with 0 spaces gives smile03. Anything else,
                    // such as both 0 or a negative value, gives smile04.
                    if (canBorrow > 0 && canStopped > 0) {
                        holder.mListImg.setImageResource(R.drawable.smile01);
                    } else if (canBorrow == 0 && canStopped > 0) {
                        holder.mListImg.setImageResource(R.drawable.smile02);
                    } else if (canBorrow > 0 && canStopped == 0) {
                        holder.mListImg.setImageResource(R.drawable.smile03);
                    } else {
                        holder.mListImg.setImageResource(R.drawable.smile04);
                    }
                } else {
                    description += " " + status;
                }
                holder.mListTv.setText(description);

            } else {
                FavBusStop bus = (FavBusStop) mItemList.get(position).second;
                String RouteName = bus.getRouteName();
                String RouteStart = bus.getRouteStart();
                String RouteEnd = bus.getRouteEnd();
                String StopName = bus.getStopName();
                final String GoBackId = bus.getGoBackId();

                // A GoBackId of "0" selects the route end as the destination, green text and the
                // go trip time. Any other value, including null, selects the route start, blue
                // text and the back trip time.
                String destination = "0".equals(GoBackId) ? RouteEnd : RouteStart;
                int color = mContext.getResources().getColor("0".equals(GoBackId) ? R.color.green : R.color.blue);

                String goTripTime = "0".equals(GoBackId) ? bus.getGoTripTime() : bus.getBackTripTime();
                // A null or empty time is replaced by the loading text, so the formatted line
                // always has all four parts.
                if (TextUtils.isEmpty(goTripTime))
                    goTripTime = status;

                holder.mListTv.setText(String.format(mContext.getString(R.string.Favorite_ItemBus),
                        RouteName, StopName, destination, goTripTime));

                holder.mListTv.setTextColor(color);
                holder.mListImg.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemViewType(int position) {
            final Object item = mItemList.get(position).second;
            return item instanceof FavBusStop ? ITEM_TYPE_BUS_STOP : item instanceof FavBike ? ITEM_TYPE_BIKE : 0;
        }

        class FavoriteViewHolder extends ListPagerAdapter.DragListAdapter.DragListViewHolder {
            private TextView mListTv;
            private ImageView mListImg;
            private TextView mBikeNumTv;
            private TextView mSpaceNumTv;

            private FavoriteViewHolder(View itemView, ListPagerAdapter.ListViewHolderOnClickListener l) {
                super(itemView, l);
                mListTv = (TextView) itemView.findViewById(R.id.ListTv01);
                mListImg = (ImageView) itemView.findViewById(R.id.ListItemImg);
                // The bike layout has no ListTv01, so a null result switches the lookups to the
                // bike row's IDs. Only in that case is mBikeNumTv set, which onBindViewHolder
                // relies on.
                if (mListTv == null) {
                    mListTv = (TextView) itemView.findViewById(R.id.OneInfo_AddressTV);
                    mBikeNumTv = (TextView) itemView.findViewById(R.id.OneInfo_UseNumTV);
                    mSpaceNumTv = (TextView) itemView.findViewById(R.id.OneInfo_CapNumTV);
                    mListImg = (ImageView) itemView.findViewById(R.id.OneInfo_ListImg);
                }
            }
        }
    }
}
