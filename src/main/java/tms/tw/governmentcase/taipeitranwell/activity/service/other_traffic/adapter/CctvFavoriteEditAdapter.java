/*
 * Backs the drag-and-swipe editing screen for CCTV favorites over one flat list of CctvFavItem
 * entries, where getType picks a header or favorite row. SwipeAndDragHelper calls onViewMoved and
 * onViewSwiped, touching a drag handle starts a drag through OnStartDragListener, and delete
 * buttons are routed to onClick. Favorite moves, swipes and deletes change the list in place and
 * notify the RecyclerView. A move that would put a camera into a group that already holds it under
 * another groupId is refused through onItemDuplicate. Header-onto-header moves only call
 * OnGroupChangeListener. getEditedItemList exposes the list only after one of these edits.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CctvFavoriteEditActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.holder.CctvFavItem;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavorite;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.util.LanguageUtil;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

/**
 * Flat list that mixes group headers (HEADER_TYPE, data from getFg) and favorites (ITEM_TYPE,
 * data from getFb). A favorite belongs to the nearest header above it. Moves, swipes and deletes
 * set mEditFlag.
 */
public class CctvFavoriteEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SwipeAndDragHelper.ActionCompletionContract, View.OnClickListener {
    private Context mCtx;
    /**
     * The caller's list object is kept, not copied, so every move and removal here also changes
     * the list the caller passed in.
     */
    private List<CctvFavItem> mItemList;
    private List<CctvFavoriteGroup> mCctvFavoriteGroup;
    /**
     * Starts drags from either holder type and receives onItemDuplicate when
     * checkDuplicatedItemInGroup refuses a move.
     */
    private final OnStartDragListener mDragStartListener;
    private final OnGroupChangeListener mGroupChangeListener;
    //1. 增加編輯變更狀態
    private boolean mEditFlag = false;

    /**
     * Compared with "EN" exactly, as in CctvExListViewAdapter, to choose whether built-in category
     * names are shown in English.
     */
    private String mLanguage;

    public CctvFavoriteEditAdapter(Context ctx, List<CctvFavItem> itemList,
                                     List<CctvFavoriteGroup> groups,
                                    OnGroupChangeListener listener,
                                    OnStartDragListener dragListener, String lan){
        mCtx = ctx;
        mItemList = itemList;
        mCctvFavoriteGroup = groups;
        mDragStartListener = dragListener;
        mGroupChangeListener = listener;
        mLanguage = lan;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // HEADER_TYPE: group header, ITEM_TYPE: favorite item
        if (viewType != CctvFavoriteEditActivity.HEADER_TYPE) {
            // Any type other than HEADER_TYPE gets the bike item layout; ItemViewHolder hides its
            // bike and dock counts.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_favorite_bike_item, parent, false);
            return new ItemViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_favorite_list_group, parent, false);
        return new SectionHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Favorite rows bind their CctvFavorite; every other row is bound as a header, reading its
        // group from getFg.
        if(getItemViewType(position)==CctvFavoriteEditActivity.ITEM_TYPE){
            CctvFavorite favItem = mItemList.get(position).getFb();
            ((ItemViewHolder)holder).onBinViewHolder(favItem, new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A drag begins on touch-down of the handle; returning false leaves the event
                    // free for other handlers such as the handle's own press state.
                    if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
                        mDragStartListener.onStartDrag(holder);
                    }
                    return false;
                }
            });
        } else {
            // Uses the same zh-to-en swap of the four built-in category names as
            // CctvExListViewAdapter.getGroupView, so stored Chinese names show in English.
            if(mLanguage.equals("EN")){

                String noCategoryZH = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_no_category);
                String favCatOnDutyZH = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_on_duty);
                String favCatOffDutyZH = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_off_duty);
                String favCatHolidayZH = LanguageUtil.getLocalizedResources(mCtx, new Locale("zh")).getString(R.string.bus_favorite_category_holiday);

                String itemGroup = mItemList.get(position).getFg().groupName;
                if(itemGroup.equals(noCategoryZH)) {

                    String noCategory = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_no_category);
                    ((SectionHeaderViewHolder)holder).onBinViewHolder(noCategory, position);

                } else if(itemGroup.equals(favCatOnDutyZH)) {

                    String favCatOnDuty = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_on_duty);
                    ((SectionHeaderViewHolder)holder).onBinViewHolder(favCatOnDuty, position);

                }else if(itemGroup.equals(favCatOffDutyZH)) {

                    String favCatOffDuty = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_off_duty);
                    ((SectionHeaderViewHolder)holder).onBinViewHolder(favCatOffDuty, position);

                } else if(itemGroup.equals(favCatHolidayZH)) {

                    String favCatHoliday = LanguageUtil.getLocalizedResources(mCtx, new Locale("en")).getString(R.string.bus_favorite_category_holiday);
                    ((SectionHeaderViewHolder)holder).onBinViewHolder(favCatHoliday, position);

                } else {
                    ((SectionHeaderViewHolder)holder).onBinViewHolder(itemGroup, position);
                }

            } else {
                ((SectionHeaderViewHolder)holder).onBinViewHolder(mItemList.get(position).getFg().groupName, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (mItemList == null) ? 0 : mItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types come straight from each CctvFavItem, so the list entries themselves decide
        // header versus favorite.
        return mItemList.get(position).getType();
    }

    @Override
    public void onViewMoved(int oldPosition, int newPosition) {
        //1. 判斷移動對象抓取 onStartDrag(holder)
        if(getItemViewType(oldPosition)==CctvFavoriteEditActivity.ITEM_TYPE){
            CctvFavItem store = mItemList.get(oldPosition);
            // A copy is what gets reinserted, and it is also what checkDuplicatedItemInGroup
            // places at the drop position.
            CctvFavItem copy = new CctvFavItem(store);
            //2. 判斷移動使用者的目標位置為 group不能 swap
            if(newPosition == 0) return;

            //3. 判斷如果此群組內有重複的項目(CctvId) 則顯示提示dialog
            if(checkDuplicatedItemInGroup(oldPosition, newPosition, copy)){
                // A refused move leaves mItemList, mEditFlag and the views untouched.
                mDragStartListener.onItemDuplicate();
            } else {
                // Remove-then-insert shifts the rows in between. For example, with old 2 and new
                // 4, rows 3 and 4 move up one place and the moved favorite lands at index 4, which
                // matches what notifyItemMoved animates.
                mItemList.remove(oldPosition);
                mItemList.add(newPosition, copy);
                //2. 將編輯狀態置為true
                mEditFlag = true;

                //1. 增加動畫效果
                notifyItemMoved(oldPosition, newPosition);
            }
        }else if(getItemViewType(oldPosition)==CctvFavoriteEditActivity.HEADER_TYPE &&
                getItemViewType(newPosition)==CctvFavoriteEditActivity.HEADER_TYPE){
            // Swapping two headers does not change mItemList here; regrouping is left to the
            // listener, which gets the dragged header and the one under the drop point.
            CctvFavItem to = mItemList.get(newPosition);
            CctvFavItem from = mItemList.get(oldPosition);
            mEditFlag = true;
            mGroupChangeListener.onGroupChange(from, to);
        }
    }

    @Override
    public void onViewSwiped(int position) {
        // Only favorite rows are removed by a swipe; a swiped header stays in the list and no
        // change is reported.
        if(getItemViewType(position)==CctvFavoriteEditActivity.ITEM_TYPE) {
            mItemList.remove(position);
            notifyItemRemoved(position);

            //2. 將編輯狀態置為true
            mEditFlag = true;
        }
    }

    @Override
    public void onClick(View v) {
        //1. viewHolder remove item
        ItemViewHolder übyVH = (ItemViewHolder)v.getTag();
        // The holder comes from the tag set in ItemViewHolder.onBinViewHolder. NO_POSITION means
        // the holder no longer maps to a list row, for example while its removal is still
        // animating, so nothing is removed.
        int position = übyVH.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        mItemList.remove(position);
        this.notifyItemRemoved(position);
        mEditFlag = true;
    }

    public List<CctvFavItem> getEditedItemList(){
        // Returns null until a move, swipe, delete or header swap has set mEditFlag; after that it
        // returns the same list the adapter keeps editing.
        return (mEditFlag) ? mItemList : null;
    }

    /**
     * First finds the target group by replaying the move on a copy of the list and walking up from
     * newP to the nearest header. It then scans the unchanged mItemList section by section and
     * returns true when a favorite in the target section has the same cctvId but a different
     * groupId from the moved favorite. For example, moving camera X from group 1 into a group 2
     * that already lists X with groupId 2 returns true. Reordering X inside its own group meets
     * only X itself, whose groupId is equal, and returns false.
     */
    boolean checkDuplicatedItemInGroup(int oldP, int newP, CctvFavItem fItem){
        //先在mItemList的副本上進行交換，再將item往前移位，如果找到header 停下
        //如果遇到其他cctv xx 但groupId號不相同，則提示已有此cctv xx
        List<CctvFavItem> originItemList = new ArrayList<>();
        for(CctvFavItem item : mItemList){
            originItemList.add(item);
        }

        originItemList.remove(oldP);
        originItemList.add(newP, fItem);
        // Stays -1 if no header lies at or above newP, and then no section is checked unless a
        // group has _id -1.
        int targeGid = -1;
        for(int i = newP; i>=0; i--){
            if(originItemList.get(i).getType() == CctvFavoriteEditActivity.HEADER_TYPE){
                targeGid = originItemList.get(i).getFg()._id;
                break;
            }
        }
        boolean conductChecking = false;
        for(CctvFavItem originItem : mItemList){
            if(originItem.getType() == CctvFavoriteEditActivity.HEADER_TYPE){
                // conductChecking is reset at every header, so only favorites under headers with
                // the target _id are compared.
                conductChecking = (originItem.getFg()._id == targeGid)? true : false;
            }
            if(conductChecking && originItem.getType() == CctvFavoriteEditActivity.ITEM_TYPE){
                if(originItem.getFb().cctvId.equals(fItem.getFb().cctvId)){
                    if(originItem.getFb().groupId != fItem.getFb().groupId){
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Receives the header being dragged and the header at the drop position; the adapter's own
     * list is not reordered for such moves.
     */
    public interface OnGroupChangeListener {
        void onGroupChange(CctvFavItem from, CctvFavItem target);
    }

    /**
     * Reuses the bike favorite row layout, hiding the bike and dock counts and showing the delete
     * button and sort handle.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView delete_btn;

        TextView name;

        ImageView handle;

        TextView available_bike_num;

        TextView available_dock_num;

        TextView stop_address;

        LinearLayout vacancy_layout;

        LinearLayout available_layout;

        ItemViewHolder(View itemView) {
            super(itemView);

            delete_btn = itemView.findViewById(R.id.delete_btn);
            delete_btn.setVisibility(View.VISIBLE);
            // Delete clicks go to the adapter's onClick, which finds this holder through the
            // button's tag.
            delete_btn.setOnClickListener(CctvFavoriteEditAdapter.this);

            name = itemView.findViewById(R.id.bike_station_name);

            handle = itemView.findViewById(R.id.sort_handle);
            handle.setVisibility(View.VISIBLE);

            available_bike_num = itemView.findViewById(R.id.available_bike_num);
            available_bike_num.setVisibility(View.GONE);

            available_dock_num = itemView.findViewById(R.id.available_dock_num);
            available_dock_num.setVisibility(View.GONE);
        }

        void onBinViewHolder(final CctvFavorite item, View.OnTouchListener onTouchListener){
            name.setText(item.cctvName);

            handle.setOnTouchListener(onTouchListener);
            // The holder is stored as the tag on every bind so that onClick can find the current
            // adapter position of a recycled row.
            delete_btn.setTag(this);
        }

    }

    /**
     * Header row holder; its sort handle is always shown so that groups can be dragged as well.
     */
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView sectionTitle;

        TextView textEdit;

        ImageView handle;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.textViewGroup);
            textEdit = itemView.findViewById(R.id.textEdit);
            handle = itemView.findViewById(R.id.sort_handle);
            handle.setVisibility(View.VISIBLE);
        }

        //設置item data value。
        void onBinViewHolder(final String groupName, int position){
            sectionTitle.setText(groupName);

            //edit. delete mode    隱藏
            textEdit.setVisibility(View.GONE);

            handle.setOnTouchListener((view, event) -> {
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
                    // Passes this header holder to the drag helper on touch-down; returning false
                    // does not consume the touch.
                    mDragStartListener.onStartDrag(this);
                }
                return false;
            });
        }
    }
}
