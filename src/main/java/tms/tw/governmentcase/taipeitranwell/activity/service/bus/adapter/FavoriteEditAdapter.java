/*
 * Drives the edit screen for favourite bus stops: it renders group headers and favourite rows from
 * one shared list and applies drags, swipes and delete taps to that list in place. Item rows get
 * route names from mBusMap and stop names from dynamicInfoList. In EN mode, header titles that
 * match a built-in category are swapped for English text. SwipeAndDragHelper calls onViewMoved and
 * onViewSwiped, and the delete button calls onClick. Each of these sets mEditFlag so
 * getEditedItemList can tell the screen whether anything changed, while header drags are handed to
 * OnGroupChangeListener instead of being moved here.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.holder.FavItem;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.util.LanguageUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

/**
 * Rows come in two kinds, headers (HEADER_TYPE) and favourites (ITEM_TYPE), kept in one flat
 * list in display order. A favourite belongs to the nearest header above it.
 */
public class FavoriteEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeAndDragHelper.ActionCompletionContract, View.OnClickListener {
    Context mCtx;
    /**
     * This is the caller's list itself, not a copy, so every move or removal here changes the list
     * the screen passed in.
     */
    List<FavItem> mItemList;
    private final OnStartDragListener mDragStartListener;
    private final OnGroupChangeListener mGroupChangeListener;
    /**
     * Route metadata keyed by route ID; a FavoriteBus whose routeId is absent gets no route name
     * or direction text set when bound.
     */
    HashMap<String, BusTable> mBusMap;
    /**
     * Only the exact value "EN" turns on header translation in onBindViewHolder, and it must not
     * be null since equals is called on it.
     */
    String mLanguage;
    /**
     * Searched in order for each bound item to find its stop name, so it must not be null.
     */
    private ArrayList<BusDyanamicInfo.DynamicInfoBean> dynamicInfoList;
    /**
     * Starts false and becomes true after the first move, swipe or delete; nothing here resets it.
     */
    private boolean mEditFlag;
    private List<FavoriteGroup> mFavoriteGroupList;

    /**
     * Keeps references to the given lists and map without copying them.
     */
    public FavoriteEditAdapter(Context context, List<FavItem> favItems, List<FavoriteGroup> favoriteGroupList, HashMap<String, BusTable> busTables,
                               OnStartDragListener startDragListener, OnGroupChangeListener onGroupChangeListener, String language, ArrayList<BusDyanamicInfo.DynamicInfoBean> dynamicInfoList) {
        mEditFlag = false;
        mCtx = context;
        mItemList = favItems;
        mFavoriteGroupList = favoriteGroupList;
        mDragStartListener = startDragListener;
        mGroupChangeListener = onGroupChangeListener;
        mBusMap = busTables;
        mLanguage = language;
        this.dynamicInfoList = dynamicInfoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;

        // HEADER_TYPE is a group header, anything else is a favorite item
        switch (viewType) {
            case FavoriteEditActivity.HEADER_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_favorite_list_group, parent, false);
                holder = new SectionHeaderViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_bus_item, parent, false);
                holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // ITEM_TYPE rows drag from their handle. Returning false lets the touch continue to other
        // handlers.
        if (getItemViewType(position) == FavoriteEditActivity.ITEM_TYPE) {
            FavoriteBus fb = mItemList.get(position).getFb();
            ((ItemViewHolder) holder).onBinViewHolder(fb, (v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            });
        } else {
            // In EN mode the group name is compared with the Chinese-locale text of four built-in
            // category strings, and on a match the English-locale text of the same resource is
            // shown instead. For example, a header whose groupName equals the zh bus_no_category
            // string is titled with the en bus_no_category string; names matching none of the four
            // are shown as they are.
            if (mLanguage.equals("EN")) {
                @SuppressLint("StringFormatMatches") String bus_no_category = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_no_category);
                @SuppressLint("StringFormatMatches") String bus_fav_category_on_duty = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
                @SuppressLint("StringFormatMatches") String bus_fav_category_off_duty = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
                @SuppressLint("StringFormatMatches") String bus_favorite_category_holiday = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_holiday);

                String group_name = mItemList.get(position).getFg().groupName;
                if (group_name.equals(bus_no_category)) {
                    @SuppressLint("StringFormatMatches") String bus_fav_no_category = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_no_category);
                    ((SectionHeaderViewHolder) holder).onBinViewHolder(bus_fav_no_category, position);
                } else if (group_name.equals(bus_fav_category_on_duty)) {
                    @SuppressLint("StringFormatMatches") String bus_fav_category_on_duty0 = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_on_duty);
                    ((SectionHeaderViewHolder) holder).onBinViewHolder(bus_fav_category_on_duty0, position);
                } else if (group_name.equals(bus_fav_category_off_duty)) {
                    @SuppressLint("StringFormatMatches") String bus_fav_category_off_duty0 = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_off_duty);
                    ((SectionHeaderViewHolder) holder).onBinViewHolder(bus_fav_category_off_duty0, position);
                } else if (group_name.equals(bus_favorite_category_holiday)) {
                    @SuppressLint("StringFormatMatches") String bus_fav_category_off_duty0 = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_holiday);
                    ((SectionHeaderViewHolder) holder).onBinViewHolder(bus_fav_category_off_duty0, position);
                } else
                    ((SectionHeaderViewHolder) holder).onBinViewHolder(group_name, position);
            } else
                ((SectionHeaderViewHolder) holder).onBinViewHolder(mItemList.get(position).getFg().groupName, position);

        }


    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty rather than failing.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types must be ITEM_TYPE or HEADER_TYPE. Binding casts every row that is not ITEM_TYPE
        // to SectionHeaderViewHolder.
        return mItemList.get(position).getType();
    }

    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        // Item rows move only if the target group has no clashing route. Example with [H1, A, B,
        // H2, C], dragging A from 1 to 3: the list becomes [H1, B, H2, A, C], so A now sits under
        // H2 because group membership follows position.
        if (getItemViewType(oldPosition) == FavoriteEditActivity.ITEM_TYPE) {
            FavItem source = mItemList.get(oldPosition);
            // The row is reinserted as a new FavItem built from the source; its FavoriteBus
            // groupId is not changed here.
            FavItem copy = new FavItem(source);
            if (checkDuplicatedItemInGroup(oldPosition, newPosition, source)) {
                // A clash leaves the list untouched and only tells the listener.
                mDragStartListener.onItemDuplicate();
                return;
            }
            mItemList.remove(oldPosition);
            mItemList.add(newPosition, copy);
            mEditFlag = true;
            notifyItemMoved(oldPosition, newPosition);
        } else if (getItemViewType(oldPosition) == FavoriteEditActivity.HEADER_TYPE && getItemViewType(newPosition) == FavoriteEditActivity.HEADER_TYPE) {
            FavItem sourceGroup = mItemList.get(oldPosition);
            FavItem targetGroup = mItemList.get(newPosition);
            LogUtil.e("jimmy", "oldPosition : " + oldPosition + " newPosition : " + newPosition);
            mEditFlag = true;
            mGroupChangeListener.onGroupChange(sourceGroup, targetGroup);
        }
    }

    @Override
    public void onViewSwiped(int position) {
        // Swiping a header does nothing, so a group row cannot be removed this way.
        if (getItemViewType(position) == FavoriteEditActivity.ITEM_TYPE) {
            mItemList.remove(position);
            notifyItemRemoved(position);
            mEditFlag = true;
        }
    }

    @Override
    public void onClick(View v) {
        ItemViewHolder holder = (ItemViewHolder) v.getTag();
        // The holder comes from the tag set when the row was bound. The position is read once,
        // before any notify runs.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
            return;
        // Deleting the last item of a group leaves its header in place.
        mItemList.remove(position);
        notifyItemRemoved(position);
        mEditFlag = true;
    }

    /**
     * Returns null when nothing changed, otherwise the same list object the constructor received,
     * now in its edited order.
     */
    public List<FavItem> getEditedItemList() {
        if (mEditFlag)
            return mItemList;
        return null;
    }

    /**
     * Tells whether moving selectedItem from oldP to newP would put it in a group that already
     * holds a favourite of the same route with a different FavoriteBus groupId. Only routeId is
     * compared, not stop or direction.
     */
    boolean checkDuplicatedItemInGroup(int oldP, int newP, FavItem selectedItem) {
        // A shallow copy simulates the move so the real list is changed only if the check passes.
        List<FavItem> tmp = new ArrayList<>();
        for (FavItem item : mItemList) {
            tmp.add(item);
        }
        tmp.remove(oldP);
        tmp.add(newP, selectedItem);

        boolean flag = false;
        // Stays -1 if no header lies at or above newP in the simulated list.
        int groupId = -1;
        // find the group the item would land in
        for (int i = newP; i >= 0; i--) {
            if (tmp.get(i).getType() == FavoriteEditActivity.HEADER_TYPE) {
                groupId = tmp.get(i).getFg()._id;
                break;
            }
        }

        // Walks the real list with flag true while inside the target group's section; the first
        // item there with the same routeId but a different groupId returns true. In the example
        // above the target is H2, and C clashes if it has A's routeId but not A's groupId.
        for (FavItem item : mItemList) {
            if (item.getType() == FavoriteEditActivity.HEADER_TYPE) {
                if (item.getFg()._id == groupId) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            if (flag && item.getType() == FavoriteEditActivity.ITEM_TYPE) {
                if (item.getFb().routeId.equals(selectedItem.getFb().routeId) && item.getFb().groupId != selectedItem.getFb().groupId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives the dragged header and the header it was dropped on, since the adapter does not
     * reorder its own list for header moves.
     */
    public interface OnGroupChangeListener {
        void onGroupChange(FavItem sourceGroup, FavItem targetGroup);
    }

    /**
     * Header row whose sort handle starts a drag on touch-down; its edit text is hidden on this
     * screen.
     */
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitle;
        TextView textEdit;
        ImageView handle;

        public SectionHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            sectionTitle = (TextView) itemView.findViewById(R.id.textViewGroup);
            textEdit = (TextView) itemView.findViewById(R.id.textEdit);
            handle = (ImageView) itemView.findViewById(R.id.sort_handle);
            handle.setVisibility(View.VISIBLE);
        }

        void onBinViewHolder(final String section, int position) {
            sectionTitle.setText(section);
            textEdit.setVisibility(View.GONE);
            handle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    mDragStartListener.onStartDrag(this);
                }
                return false;
            });
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView handle;
        TextView busName;
        TextView dir;
        LinearLayout estimation_time_layout;

        ImageView delete_btn;

        /**
         * Every item row shows its delete button and sort handle and hides the time layout.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            delete_btn = (ImageView) itemView.findViewById(R.id.delete_btn);
            delete_btn.setVisibility(View.VISIBLE);
            // All item rows share the adapter as one click listener, and the tag set in
            // onBinViewHolder tells it which row was tapped.
            delete_btn.setOnClickListener(FavoriteEditAdapter.this);

            name = (TextView) itemView.findViewById(R.id.stop_name);
            handle = (ImageView) itemView.findViewById(R.id.sort_handle);
            handle.setVisibility(View.VISIBLE);

            busName = (TextView) itemView.findViewById(R.id.bus_name);
            dir = (TextView) itemView.findViewById(R.id.bus_direction);
            estimation_time_layout = (LinearLayout) itemView.findViewById(R.id.estimation_time_layout);
            estimation_time_layout.setVisibility(View.GONE);

        }

        void onBinViewHolder(final FavoriteBus fb, View.OnTouchListener onTouchListener) {
            BusTable bt = mBusMap.get(fb.routeId);
            if (bt != null) {
                // Route text follows the device locale's language, not mLanguage: "zh" gives the
                // Chinese fields, any other language the English ones.
                String language = mCtx.getResources().getConfiguration().locale.getLanguage();
                busName.setText(language.equals("zh") ? bt.routeName : bt.routeNameEn);
                // A direction other than "DEP", in any case, shows the departure terminal, while
                // "DEP" shows the destination. Both fill the same bus_fav_direction format string.
                if (!fb.direction.equalsIgnoreCase("DEP"))
                    dir.setText(mCtx.getString(R.string.bus_fav_direction, language.equals("zh") ? bt.departure : bt.departureEn));
                else
                    dir.setText(mCtx.getString(R.string.bus_fav_direction, language.equals("zh") ? bt.destination : bt.destinationEn));
            }

            // The stop name comes from the first entry whose stop ID matches, ignoring case. With
            // no match the name is left empty. The list must not be null.
            name.setText("");
            for (BusDyanamicInfo.DynamicInfoBean dynamicInfoBean : dynamicInfoList) {
                if (dynamicInfoBean.getStopID().equalsIgnoreCase(fb.stopId)) {
                    name.setText(dynamicInfoBean.getStopName());
                    break;
                }
            }
            // The listener is set again on each bind so it drags the holder now shown.
            handle.setOnTouchListener(onTouchListener);
            delete_btn.setTag(this);
        }
    }
}
