/*
 * Shows a flat list of favorite bike stations in edit mode, with group headers mixed in, and
 * applies drags, swipes and delete-button clicks to that list. Each station belongs to the nearest
 * header above it. Station drags are checked against the target group by simulating the move on a
 * copy before changing the real list. Header-onto-header drags are passed to OnGroupChangeListener
 * instead of being moved here. Every accepted change also marks the adapter as edited, so
 * getEditedItemList can tell the caller whether anything changed.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity.BikeFavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.holder.FavItem;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationDynamics;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavorite;
import tms.tw.governmentcase.taipeitranwell.util.LanguageUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

/**
 * Edit-mode list of favorite bike stations with group headers mixed in. HEADER_TYPE items are
 * group headers and ITEM_TYPE items are stations. Moves, swipes and deletes change mItemList
 * directly and set mEditFlag, which getEditedItemList reads.
 */
public class BikeFavoriteEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeAndDragHelper.ActionCompletionContract, View.OnClickListener {

    Context mCtx;
    /**
     * The constructor stores the caller's list itself, not a copy, so every move, swipe and delete
     * here also changes the caller's list.
     */
    List<FavItem> mItemList;
    private final OnStartDragListener mDragStartListener;
    private final OnGroupChangeListener mGroupChangeListener;
    private List<Bike2FavoriteGroup> bike2FavoriteGroupList;
    /**
     * Starts false and is set by an accepted station move, a header-onto-header drop, a swipe or a
     * delete click. It is never reset here, so after the first edit getEditedItemList keeps
     * returning the list.
     */
    private boolean mEditFlag = false;
    String mLanguage;
    /**
     * Compared with BIKE_TYPE_1 in ItemViewHolder to decide which favorite class a bound item is
     * cast to, and so whose stationID is looked up.
     */
    int type;
    /**
     * Source of the displayed station names: each bound station row scans it for entries whose
     * station ID equals the row's.
     */
    ArrayList<BikeStationDynamics.DynamicInfoBean> dynamicInfoList;

    /**
     * Receives header-onto-header drops. For those, the adapter itself does not reorder mItemList.
     */
    public interface OnGroupChangeListener {
        void onGroupChange(FavItem sourceItem, FavItem targetItem);
    }

    public BikeFavoriteEditAdapter(Context ctx, List<FavItem> items, List<Bike2FavoriteGroup> groupList, OnStartDragListener dragListener, OnGroupChangeListener groudChangeListener, String language, int t, ArrayList<BikeStationDynamics.DynamicInfoBean> list) {
        mCtx = ctx;
        mItemList = items;
        bike2FavoriteGroupList = groupList;
        mDragStartListener = dragListener;
        mGroupChangeListener = groudChangeListener;
        mLanguage = language;
        type = t;
        dynamicInfoList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // HEADER_TYPE is a group header, anything else is a station item
        if (viewType == BikeFavoriteEditActivity.HEADER_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_favorite_list_group, parent, false);

            return new SectionHeaderViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_bike_item, parent, false);

            return new ItemViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // ITEM_TYPE rows bind a station. Every other type is bound as a group header.
        if (getItemViewType(position) == BikeFavoriteEditActivity.ITEM_TYPE) {
            Bike2Favorite fb2 = mItemList.get(position).getFb2();

            ((ItemViewHolder) holder).onBinViewHolder(fb2, (View v, MotionEvent event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(holder);
                    }
                    return false;
                });

        } else {
            // In English mode the group name is compared with the zh-locale values of four
            // built-in category strings. A match is shown with the en-locale value of the same
            // string resource, so built-in groups are translated while other group names are shown
            // as held in the item.
            if (mLanguage.equals("EN")) {
                String fb3GroupNameCH;
                String fb3GroupNameTW = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_no_category);
                String fb3GroupNameON = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
                String fb3GroupNameOFF = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
                String fb3GroupNameHoliday = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_holiday);
                String fb3ItemGroupName = mItemList.get(position).getFg2().groupName;

                if (fb3ItemGroupName.equals(fb3GroupNameTW)) {
                    fb3GroupNameCH = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_no_category);

                    ((SectionHeaderViewHolder) holder).onBinViewHolder(fb3GroupNameCH, position);
                } else if (fb3ItemGroupName.equals(fb3GroupNameON)) {
                    fb3GroupNameCH = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_on_duty);

                    ((SectionHeaderViewHolder) holder).onBinViewHolder(fb3GroupNameCH, position);
                } else if (fb3ItemGroupName.equals(fb3GroupNameOFF)) {
                    fb3GroupNameCH = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_off_duty);

                    ((SectionHeaderViewHolder) holder).onBinViewHolder(fb3GroupNameCH, position);
                } else if (fb3ItemGroupName.equals(fb3GroupNameHoliday)) {
                    fb3GroupNameCH = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_holiday);

                    ((SectionHeaderViewHolder) holder).onBinViewHolder(fb3GroupNameCH, position);
                } else {

                    ((SectionHeaderViewHolder) holder).onBinViewHolder(fb3ItemGroupName, position);
                }

            } else {
                String fb3ItemGroupName = mItemList.get(position).getFg2().groupName;

                ((SectionHeaderViewHolder) holder).onBinViewHolder(fb3ItemGroupName, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type also picks the layout in onCreateViewHolder, where HEADER_TYPE means
        // header.
        int findType = mItemList.get(position).getType();
        return findType;
    }

    /**
     * 1.cant move above group
     * 2.cant move group
     * 3.cant move dup station above target group
     *
     * @param oldPosition
     * @param newPosition
     */
    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        // Only two drags change anything: a station dropped anywhere but position 0, and a header
        // dropped on another header. A header dropped on a station does nothing.
        if (getItemViewType(oldPosition) == BikeFavoriteEditActivity.ITEM_TYPE) {
            FavItem oItem = mItemList.get(oldPosition);
            // The copy is both the item tested for duplicates and the one reinserted into the
            // list.
            FavItem selectedItem = new FavItem(oItem);

            if (newPosition == 0) {
                return; // can't move above the first group
            }

            if (checkDuplicatedItemInGroup(oldPosition, newPosition, selectedItem)) {
                mDragStartListener.onItemDuplicate();
            } else {
                // Removing first and then inserting at newPosition works in either direction. For
                // example, [H, a, b, c] moved 1 to 3 becomes [H, b, c] and then [H, b, c, a].
                if (oldPosition < newPosition) {
                    mItemList.remove(oldPosition);
                    mItemList.add(newPosition, selectedItem);
                } else {
                    mItemList.remove(oldPosition);
                    mItemList.add(newPosition, selectedItem);
                }
                mEditFlag = true;
                // Sent after the list change so that the RecyclerView's positions match mItemList.
                notifyItemMoved(oldPosition, newPosition);
            }
        } else if (getItemViewType(oldPosition) == BikeFavoriteEditActivity.HEADER_TYPE &&
                getItemViewType(newPosition) == BikeFavoriteEditActivity.HEADER_TYPE) {
            // Groups are not moved in the list here,
            // the change is handed to the group change listener
            FavItem oItem = mItemList.get(oldPosition);
            FavItem tItem = mItemList.get(newPosition);

            LogUtil.e("jimmy", "oldPosition : " + oldPosition + " newPosition : " + newPosition);
            // Set even though mItemList is unchanged here, so a group reorder still makes
            // getEditedItemList return the list.
            mEditFlag = true;
            mGroupChangeListener.onGroupChange(oItem, tItem);
        }
    }

    @Override
    public void onViewSwiped(int position) {
        // Any swiped row is removed, header or station; there is no type check here.
        mItemList.remove(position);
        notifyItemRemoved(position);
        mEditFlag = true;
    }

    /**
     * Delete Button click
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The tag is the ItemViewHolder set while binding. getAdapterPosition accounts for pending
        // moves and removals, and NO_POSITION means the row is already leaving the list, so that
        // click is ignored.
        ItemViewHolder pvh = (ItemViewHolder) view.getTag();
        int position = pvh.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        mItemList.remove(position);
        notifyItemRemoved(position);
        mEditFlag = true;
    }

    /**
     * Returns null when nothing was edited. Otherwise it returns mItemList itself, the same object
     * given to the constructor.
     */
    public List<FavItem> getEditedItemList() {
        if (mEditFlag == true) {
            return mItemList;
        } else {
            return null;
        }
    }

    /**
     * Rebinds every row from mItemList without reporting which items changed.
     */
    public void updateList() {
        notifyDataSetChanged();
    }

    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitle;
        TextView textEdit;
        ImageView handle;

        /**
         * The sort handle is always shown for headers, and onBinViewHolder hides the edit label on
         * every bind.
         */
        public SectionHeaderViewHolder(View itemView) {
            super(itemView);

            sectionTitle = (TextView) itemView.findViewById(R.id.textViewGroup);
            textEdit = (TextView) itemView.findViewById(R.id.textEdit);
            handle = (ImageView) itemView.findViewById(R.id.sort_handle);
            handle.setVisibility(View.VISIBLE);
        }

        void onBinViewHolder(String item, int position) {
            sectionTitle.setText(item);
            textEdit.setVisibility(View.GONE);

            // Touching the handle starts dragging this header immediately, as station handles do.
            handle.setOnTouchListener((View v, MotionEvent event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        mDragStartListener.onStartDrag(SectionHeaderViewHolder.this);
                    }
                    return false;
                }
            );
        }
    }

    /**
     * Return true if the selected station already exists, from another group, under the target group
     *
     * @param selectedItem
     */
    boolean checkDuplicatedItemInGroup(int oldP, int newP, FavItem selectedItem) {
        // Example: take [H1, A in group 1, H2, A in group 2], where H1 and H2 have _id 1 and 2.
        // Dragging index 1 to 3 gives the copy [H1, H2, A g2, A g1]. The nearest header above
        // index 3 is H2, and H2 already holds station A with a different groupId, so the method
        // returns true and onViewMoved rejects the move.
        List<FavItem> testList;
        int testGroupId;
        boolean isGroupOnfound = false;
        boolean result = false;

        // The move is simulated on a copy so that the target group can be found without touching
        // mItemList.
        testList = new ArrayList<FavItem>(mItemList);
        testList.remove(oldP);
        testList.add(newP, selectedItem);

        testGroupId = -1;
        // Walking back from the drop position finds the nearest header above it, which is the
        // group the station would join. testGroupId stays -1 if no header is found.
        for (int i = newP; i >= 0; i--) {
            if (testList.get(i).getType() == BikeFavoriteEditActivity.HEADER_TYPE) {
                testGroupId = testList.get(i).getFg2()._id;
                break;
            }
        }

        // isGroupOnfound turns on at the target group's header and off at the next header, so only
        // stations inside the target group are compared. A match needs the same stationID and a
        // different groupId, so a station dragged within its own group never matches itself.
        for (FavItem item : mItemList) {
            if (item.getType() == BikeFavoriteEditActivity.HEADER_TYPE) {
                if (item.getFg2()._id == testGroupId) {
                    isGroupOnfound = true;
                } else {
                    isGroupOnfound = false;
                }
            }
            if (isGroupOnfound == true) {
                if (item.getType() == BikeFavoriteEditActivity.ITEM_TYPE) {
                    String id1 = item.getFb2().stationID;
                    String id2 = selectedItem.getFb2().stationID;
                    int group1 = item.getFb2().groupId;
                    int group2 = selectedItem.getFb2().groupId;
                    if (id1.equals(id2) && group1 != group2) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView delete_btn;
        ImageView handle;
        ConstraintLayout bikeInfoLayout;
        ConstraintLayout nearBusLayout;

        /**
         * Makes the delete button and sort handle visible and routes delete clicks to the
         * adapter's onClick. The ConstraintSet then centers the name vertically in near_bus_layout
         * and places it after the delete button with a distance_10 margin. This is done once per
         * holder, not on every bind.
         */
        ItemViewHolder(View v) {
            super(v);
            delete_btn = (ImageView) v.findViewById(R.id.delete_btn);
            delete_btn.setVisibility(View.VISIBLE);
            delete_btn.setOnClickListener(BikeFavoriteEditAdapter.this);

            name = (TextView) v.findViewById(R.id.bike_station_name);

            handle = (ImageView) v.findViewById(R.id.sort_handle);
            handle.setVisibility(View.VISIBLE);

            nearBusLayout = (ConstraintLayout) v.findViewById(R.id.near_bus_layout);
            ConstraintSet set = new ConstraintSet();
            set.clone(nearBusLayout);
            set.connect(name.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(name.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            set.connect(name.getId(), ConstraintSet.START, delete_btn.getId(), ConstraintSet.END,
                    (int) mCtx.getResources().getDimension(R.dimen.distance_10));
            set.applyTo(nearBusLayout);
        }

        void onBinViewHolder(Object item, View.OnTouchListener dragListener) {
            Bike2Favorite bike2Favorite = null;
            BikeFavorite bikeFavorite = null;
            // BIKE_TYPE_1 binds a BikeFavorite, any other type a Bike2Favorite
            if (type == BikeFavoriteEditActivity.BIKE_TYPE_1) bikeFavorite = (BikeFavorite) item;
            else bike2Favorite = (Bike2Favorite) item;
            // The last matching entry sets the name. With no match, the name text is left empty.
            name.setText("");
            // Every entry is checked for every bound row. The nested ternary takes the station ID
            // from whichever favorite object was cast, or an empty string if that object is null.
            for(BikeStationDynamics.DynamicInfoBean bean : dynamicInfoList) {
                if(bean.getStationID().equals(type == BikeFavoriteEditActivity.BIKE_TYPE_1 ? bikeFavorite != null ? bikeFavorite.stationID : "" : bike2Favorite != null ? bike2Favorite.stationID : "")) {
                    name.setText(bean.getStationName());
                }
            }

            // Set again on every bind because holders are reused for different rows.
            handle.setOnTouchListener(dragListener);

            // the delete button click looks up this holder through its tag
            delete_btn.setTag(this);
        }
    }
}
