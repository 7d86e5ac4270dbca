/*
 * Shows the user's favorite groups as a list so that a bus stop or bike station passed in the
 * launching intent can be added to one of them, and lets groups be created, deleted, renamed and
 * reordered. onCreate reads the extras, fills mFavGroupList through Favorite.getFavoriteGroupList,
 * and binds it either to a plain ListView through FavAdapter or, because mUseOldStyle starts
 * false, to a DragListView through FavGroupListAdapter. Both adapters show one extra row after the
 * last group, and clicking that row creates a group through handleClick. Changes are written back
 * with Favorite.saveFavoriteGroupList and redrawn with updateUI, while the base activity's
 * edit-mode flag gates dragging and swiping.
 */
package tms.tw.governmentcase.taipeitranwell.favorite;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.AnalyticsUtil;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.vo.FavBike;
import tms.tw.governmentcase.taipeitranwell.VO.FavBusStop;
import tms.tw.governmentcase.taipeitranwell.VO.FavGroupDraggable;
import tms.tw.governmentcase.taipeitranwell.utils.Draggable;
import tms.tw.governmentcase.taipeitranwell.utils.ListPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.utils.ListSwipeGestureDetector;
import tms.tw.governmentcase.taipeitranwell.utils.NoFooterActivity;

public class FavoriteAdd extends NoFooterActivity implements Draggable{
    /**
     * Set from the intent extras. When both keys are present only the bus stop is read, so at most
     * one of mBusStop and mBike is non-null, and handleClick checks mBusStop first.
     */
    private FavBusStop mBusStop;
    private FavBike mBike;
    /**
     * The same list object is handed to whichever adapter is built and to every Favorite call, so
     * the edits those calls make are what updateUI shows.
     */
    private List<Pair<Long, FavGroupDraggable>> mFavGroupList = new ArrayList<>();

    private FavAdapter mAdapter;
    private FavGroupListAdapter mListAdapter;
    private GestureDetectorCompat mDetector;
    /**
     * While false, onCreate takes the DragListView branch, so mAdapter stays null and item clicks
     * reach handleClick through FavGroupListAdapter's listener instead of a ListView listener.
     */
    private boolean mUseOldStyle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View listLayout = View.inflate(this, R.layout.favorite_group_list, null);
        final RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.content_layout);
        mainLayout.addView(listLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));

        // These defaults stay in effect when the activity starts without extras.
        String analyticsDescription = "最愛群組";
        String title = "群組";
        boolean delFavGroup = false;
        final Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("busStop")) {
                mBusStop = (FavBusStop) b.getSerializable("busStop");
                if (mBusStop != null)
                    title = mBusStop.getStopName();
                else
                    title = "(empty)";
                analyticsDescription = "加到最愛";
            } else if (b.containsKey("bikeStop")) {
                mBike = (FavBike) b.getSerializable("bikeStop");
                if (mBike != null)
                    title = mBike.getTitleName();
                else
                    title = "(empty)";
                analyticsDescription = "加到最愛";
            }
            // delFavGroup is read only by the ListView branch, where it picks the delete listener
            // and title over the add ones.
            delFavGroup = b.getBoolean("delFavGroup", false);

        } else {
            // With no extras there is no stop or station to add, so the group-selection view is
            // hidden and the list serves only to manage groups.
            final View selectGroup = listLayout.findViewById(R.id.select_group);
            if (selectGroup != null)
                selectGroup.setVisibility(View.GONE);
        }
        mTitle.setText(title);
        AnalyticsUtil.sendGoogleAnalytics(this, analyticsDescription);

        // Filled before either adapter is built, so the first layout already shows the stored
        // groups.
        Favorite.getFavoriteGroupList(this, mFavGroupList);
        View list;
        if (mUseOldStyle) {
            if (delFavGroup) {
                mTitle.setText("刪除群組");
            }
            mRightText.setVisibility(View.GONE);
            mAdapter = new FavAdapter(this, mFavGroupList);
            list = findViewById(R.id.listView);
            final ListView listView = (ListView) list;
            listView.setAdapter(mAdapter);
            // The chosen listener fixes for the whole screen whether tapping an existing group
            // adds the item to it or deletes the group.
            listView.setOnItemClickListener(delFavGroup ? new onDelItemClick()
                    : new onAddItemClick());
        } else {
            list = findViewById(R.id.drag_list);
            mListAdapter = new FavGroupListAdapter(false, this,
                    new ListPagerAdapter.ListOnItemClickListener() {

                        // Type 0 adds or creates and type 1 deletes. Type 2 renames when an item
                        // is supplied; otherwise it falls back to the add path, which at the last
                        // position creates a group.
                        public void onItemClick(final Object item, int position, final int type) {
                            if (type == 0) {
                                handleClick(position, true);
                            } else if (type == 1) {
                                handleClick(position, false);
                            } else if (type == 2) {
                                if (item != null) {
                                    renameGroup(((Pair<Long, FavGroupDraggable>) item).second);
                                } else {
                                    handleClick(position, true);
                                }
                            }
                        }
                    });
            mListAdapter.setItemList(mFavGroupList);

            final DragListView dList = (DragListView) list;
            dList.setLayoutManager(new LinearLayoutManager(this));
            dList.setCanDragHorizontally(false);
            // A dragged group cannot be dropped below the bottom row of the list.
            dList.setCanNotDragBelowBottomItem(true);
            dList.setAdapter(mListAdapter, false);
            // mDetector is created only in this branch, which is why dispatchTouchEvent checks it
            // for null.
            mDetector = new GestureDetectorCompat(this, new FavoriteGroupGestureDetector(dList.getRecyclerView()));
        }

        list.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to the gesture detector first. If the detector consumes it, normal
        // dispatch is skipped; otherwise super delivers it as usual. In the ListView branch
        // mDetector is null, so every event goes straight to super.
        return mDetector != null && mDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean getDragEnabled() {
        // Dragging follows the same edit-mode flag as FavoriteGroupGestureDetector.
        return mIsEditMode;
    }

    @Override
    public boolean getOnlySupportDel() {
        return false;
    }

    @Override
    protected void onClickRightText() {
        super.onClickRightText();
        // The list is saved only when the base handler leaves edit mode off. The refresh then uses
        // false, which only notifies the adapter and does not pass the list again.
        if (!mIsEditMode) {
            Favorite.saveFavoriteGroupList(this, mFavGroupList);
        }
        updateUI(false);
    }

    /**
     * A position equal to the list size is the extra trailing row. For example, with 3 groups,
     * positions 0 to 2 are groups and 3 creates a new one. For an existing group, isAdd chooses
     * between adding the item and deleting the group. When neither mBusStop nor mBike is set,
     * adding does nothing.
     */
    private void handleClick(int position, boolean isAdd) {
        if (position == mFavGroupList.size()) {
            // The callback saves and then rebuilds the adapter's items, because the new group
            // changes the list's length.
            Favorite.addNewGroup(this, mFavGroupList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Favorite.saveFavoriteGroupList(FavoriteAdd.this, mFavGroupList);
                    updateUI();
                }
            });
        } else {
            if (isAdd) {
                if (mBusStop != null) {
                    // On a false result, only the other message is shown: nothing is saved and the
                    // screen stays open. On success the groups are saved and the activity closes.
                    final boolean addResult = Favorite.addFav(mFavGroupList.get(position).second, mBusStop);
                    Toast.makeText(this, addResult ? "加入成功" : "已在此群組中", Toast.LENGTH_SHORT).show();
                    if (addResult) {
                        Favorite.saveFavoriteGroupList(FavoriteAdd.this, mFavGroupList);
                        finish();
                    }
                } else if (mBike != null) {
                    final boolean addResult = Favorite.addFav(mFavGroupList.get(position).second, mBike);
                    Toast.makeText(this, addResult ? "加入成功" : "已在此群組中", Toast.LENGTH_SHORT).show();
                    if (addResult) {
                        Favorite.saveFavoriteGroupList(FavoriteAdd.this, mFavGroupList);
                        finish();
                    }
                }
            } else {
                // Saving and redrawing happen only in the dialog callback, after Favorite.delGroup
                // has dealt with the list.
                Favorite.delGroup(this, mFavGroupList, mFavGroupList.get(position).second, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Favorite.saveFavoriteGroupList(FavoriteAdd.this, mFavGroupList);
                        updateUI();
                    }
                });
            }
        }
    }

    /**
     * Edits the given group object in place, so the rename is saved with the rest of
     * mFavGroupList. An empty entry leaves the name unchanged and shows a message, and the dialog
     * closes after either button.
     */
    private void renameGroup(final FavGroupDraggable group) {
        final EditText et = new EditText(this);
        et.setText(group.getFavName());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("變更群組名稱")
                .setView(et)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        CharSequence newName = et.getText();
                        if (newName != null && newName.length() != 0) {
                            group.setFavName(newName.toString());
                            Toast.makeText(getBaseContext(), "變更成功", Toast.LENGTH_SHORT).show();
                            Favorite.saveFavoriteGroupList(FavoriteAdd.this, mFavGroupList);
                            updateUI();
                        } else {
                            Toast.makeText(getBaseContext(), "名稱不得為空", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        AlertDialog d = builder.create();
        // The window exists only after create(). Setting resize mode makes the dialog shrink when
        // the keyboard opens, so the text field stays visible.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        d.show();
    }

    private void updateUI() {
        updateUI(true);
    }

    /**
     * Passing true hands mFavGroupList to the drag adapter again after adds or deletes, while
     * false only notifies it. The ListView adapter already holds the list reference, so notifying
     * it is enough in both cases.
     */
    private void updateUI(boolean updateData) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mListAdapter != null) {
            if (updateData) {
                mListAdapter.setItemList(mFavGroupList);
            } else {
                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    private class onAddItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            handleClick(position, true);
        }
    }

    private class onDelItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            handleClick(position, false);
        }
    }

    /**
     * Backs the ListView branch by reading the shared list directly. getCount reports one more row
     * than there are groups so that a create-group prompt appears at the end.
     */
    private class FavAdapter extends BaseAdapter {
        private List<Pair<Long, FavGroupDraggable>> mFavList;
        private LayoutInflater myInflater;
        private FavAdapter(Context context, List<Pair<Long, FavGroupDraggable>> favList) {
            mFavList = favList;
            myInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mFavList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return mFavList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reused rows take their holder from the view tag, so the IDs are looked up only once
            // per inflated row.
            ViewHolder viewHolder = new ViewHolder();
            if (convertView == null) {
                convertView = myInflater.inflate(R.layout.favorite_add_item, null);
                viewHolder.TitleTypeTv = (TextView) convertView.findViewById(R.id.TitleTypeTv);
                viewHolder.favAddGroupIV = (ImageView) convertView.findViewById(R.id.favAddGroupIV);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The row whose position equals the group count is the prompt row. Every other row
            // shows a group name with the add icon hidden.
            if (position == mFavList.size()) {
                viewHolder.TitleTypeTv.setTextColor(getResources().getColor(R.color.black));
                viewHolder.TitleTypeTv.setText("點選並新增群組");
            } else {
                viewHolder.TitleTypeTv.setTextColor(getResources().getColor(R.color.black));
                viewHolder.TitleTypeTv.setText(mFavList.get(position).second.getFavName());
                viewHolder.favAddGroupIV.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView TitleTypeTv;
            private ImageView favAddGroupIV;
        }
    }

    /**
     * Backs the drag list. Like FavAdapter, it reports one row past mItemList for the create-group
     * prompt, and item clicks go to the listener passed in onCreate.
     */
    private class FavGroupListAdapter extends ListPagerAdapter.DragListAdapter<FavGroupDraggable, FavGroupListAdapter.FavGroupViewHolder> {
        private int mItemTitleColor;
        private int mAddTitleColor;

        private FavGroupListAdapter(boolean dragOnLongPress, Draggable d, ListPagerAdapter.ListOnItemClickListener l) {
            super(dragOnLongPress, d, l);
        }

        @Override
        public int getItemCount() {
            return mItemList.size() + 1;
        }

        @Override
        public long getUniqueItemId(int position) {
            // The trailing prompt row has no item in mItemList, so it gets the fixed id -2 instead
            // of asking the superclass.
            return position < mItemList.size() ? super.getUniqueItemId(position) : -2;
        }

        @Override
        public FavGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Zero means the colors are not loaded yet. They are resolved once, from the first
            // parent's context, and reused for every later row.
            if (mItemTitleColor == 0) {
                mItemTitleColor = context.getResources().getColor(R.color.black);
                mAddTitleColor = context.getResources().getColor(R.color.blue);
            }
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_drag_del, parent, false);
            // Each row is the drag-and-delete frame from item_drag_del with the favorite_add_item
            // content placed inside its main_item container, so both adapters share the same title
            // and icon IDs.
            ViewGroup mainItem = (ViewGroup) itemView.findViewById(R.id.main_item);
            final View content = View.inflate(context, R.layout.favorite_add_item, null);
            if (content.getParent() == null)
                mainItem.addView(content);
            return new FavGroupViewHolder(itemView, mListener);
        }

        @Override
        public void onBindViewHolder(FavGroupViewHolder holder, int position) {
            // The superclass binds first, and the title, color and icon are then set for either
            // the prompt row or a group row.
            super.onBindViewHolder(holder, position);
            if (position == mItemList.size()) {
                holder.mTitle.setText("點選並新增群組");
                holder.mTitle.setTextColor(mAddTitleColor);
                holder.mAddGroupImage.setVisibility(View.VISIBLE);
            } else {
                holder.mTitle.setText(mItemList.get(position).second.getFavName());
                holder.mTitle.setTextColor(mItemTitleColor);
                holder.mAddGroupImage.setVisibility(View.GONE);
            }
        }

        class FavGroupViewHolder extends ListPagerAdapter.DragListAdapter.DragListViewHolder {
            private TextView mTitle;
            private View mAddGroupImage;

            private FavGroupViewHolder(View itemView, ListPagerAdapter.ListViewHolderOnClickListener l) {
                super(itemView, l);
                mTitle = (TextView) itemView.findViewById(R.id.TitleTypeTv);
                mAddGroupImage = itemView.findViewById(R.id.favAddGroupIV);
            }
        }
    }

    /**
     * Swipe gestures on the drag list are turned on only while the activity is in edit mode.
     */
    private class FavoriteGroupGestureDetector extends ListSwipeGestureDetector {
        FavoriteGroupGestureDetector(View list) {
            super(list);
        }

        @Override
        public boolean isDragEnabled() {
            return mIsEditMode;
        }
    }
}
