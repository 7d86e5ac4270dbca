/*
 * Lets the user either pick a favorite group for one bus stop or edit the list of groups,
 * depending on the "edit" boolean extra. doOnCreate loads every group and every saved favorite bus
 * from the Room database, reads the stop details from the Intent and builds the group list in one
 * of the two modes. In picking mode a row tap only records its position, and Done inserts a
 * FavoriteBus into that group unless an equal entry already exists. In edit mode rows can be
 * dragged, and Done rewrites the group table in the adapter's order and moves each bus to its
 * group's new id.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;
import com.draranix.base.util.InputFilterUtils;
import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.FavoriteCategoryAdapter;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

public class FavoriteCategoryActivity extends BaseActivity  implements OnStartDragListener,
        FavoriteCategoryAdapter.RecyclerViewClickListener{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    FavoriteCategoryAdapter mCategoryAdapter;
    ItemTouchHelper mItemTouchHelper;
    AppDatabase mDB;
    public static final String FAVIROTE_DIRECTION_DEPARTURE = "DEP";
    public static final String FAVIROTE_DIRECTION_DESTINATION = "DES";
    private String mRouteId;
    private String mDirection;
    private String mStopName;
    /**
     * Copied from StartApplication in doOnCreate and handed to the adapter; being static, it is
     * shared by every instance of this activity.
     */
    public static String local_language;
    @BindView(R.id.title_view)
    TextView mTitle;
    @BindView(R.id.title_2)
    TextView mTitle2;
    @BindView(R.id.right_tv)
    TextView mEditView;
    @BindView(R.id.left_tv)
    TextView mCancel;
    @BindView(R.id.title_left_img)
    ImageView mImg;
    /**
     * Read from the "edit" extra; false when the extra is absent.
     */
    private boolean mEditMode;
    /**
     * Rows shown by the adapter; positions reported to onViewClicked index into this list, so it
     * is replaced together with the adapter data whenever a group is added.
     */
    private List<FavoriteGroup> mFavoriteGroupList;
    private FavoriteGroupDao mFavoriteGroupDao;
    /**
     * Snapshot of every favorite bus, loaded once in doOnCreate and read only by
     * checkDuplicatedItemInGroup.
     */
    private List<FavoriteBus> mFavoriteBusList;
    private FavoriteBusDao mFavoriteBusDao;
    private String mStopId;
    /**
     * Position of the tapped group, or -1 while nothing has been chosen.
     */
    private int selectedGroup = -1;


    @Override
    public void doOnCreate() {
        local_language = StartApplication.local_language;
        mDB = AppDatabase.getInstance(this);
        mFavoriteGroupDao = mDB.FavoriteGroupDao();
        mFavoriteGroupList = mFavoriteGroupDao.loadAllRecords();
        mFavoriteBusDao = mDB.FavoriteBusDao();
        mFavoriteBusList = mFavoriteBusDao.loadAllRecords();
        // parseIntent must run before the title and adapter are set up, since both depend on
        // mEditMode.
        parseIntent();
        mTitle.setText(mEditMode ? R.string.fav_edit_group_title : R.string.fav_choose_group_title);
        mRecyclerView.hasFixedSize();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCategoryAdapter = new FavoriteCategoryAdapter(this, mFavoriteGroupList, this, this, mEditMode, local_language);
        mRecyclerView.setAdapter(mCategoryAdapter);
        // Edit mode attaches the drag helper, so mItemTouchHelper exists only in this mode;
        // picking mode shows a Cancel button and the second title instead.
        if (mEditMode) {
            mEditView.setVisibility(View.VISIBLE);
            mEditView.setText(R.string.action_done);
            SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(mCategoryAdapter, true, false);
            mItemTouchHelper = new ItemTouchHelper(swipeAndDragHelper);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
            mTitle2.setVisibility(View.GONE);
        } else {
            mCancel.setVisibility(View.VISIBLE);
            mCancel.setText(R.string.action_cancel);
            mEditView.setVisibility(View.VISIBLE);
            mEditView.setText(R.string.action_done);
            mImg.setVisibility(View.GONE);
            mTitle2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports the screen to Firebase Analytics under the bus menu title string.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, this.getString(R.string.main_item_bus), null /* class override */);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_favorite_category;
    }

    /**
     * Missing extras leave the strings null and mEditMode false.
     */
    private void parseIntent() {
        Intent i = getIntent();
        mRouteId = i.getStringExtra("routeId");
        mDirection = i.getStringExtra("direction");
        mStopName = i.getStringExtra("stopName");
        mStopId = i.getStringExtra("stopId");
        mEditMode = i.getBooleanExtra("edit", false);
    }

    @OnClick({R.id.add_new_category, R.id.add_btn})
    public void onAddClick(View view) {
        final EditText input = new EditText(this);
        InputFilterUtils.setEditTextLength(input, 10);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(this)
                .setTitle(R.string.bus_new_favorite_category_input)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String groupName = input.getText().toString();
                        // The group list is reloaded rather than patched so the new row carries
                        // the id the database gave it, and the adapter and mFavoriteGroupList stay
                        // in step for later taps.
                        mFavoriteGroupDao.insertRecord(new FavoriteGroup(groupName));
                        mFavoriteGroupList = mFavoriteGroupDao.loadAllRecords();
                        mCategoryAdapter.updateDate(mFavoriteGroupList);
                        dialog.dismiss();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        }).show();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Only valid in edit mode, since mItemTouchHelper is created only there.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onViewClicked(int position) {
        // Taps in edit mode do not select a group.
        if (mEditMode)
            return;
        selectedGroup = position;
    }

    @OnClick(R.id.right_tv)
    public void onFinishEditClick(View v) {
        // A group taken off the list is deleted with its buses. Each group left is deleted by name
        // and inserted again in the adapter's current order. The id returned by the insert becomes
        // its new _id.
        if (mEditMode) {
            List<FavoriteGroup> updateList = mCategoryAdapter.getCurrentList();
            for (FavoriteGroup stored : mFavoriteGroupDao.loadAllRecords()) {
                boolean kept = false;
                // Linear scan: kept ends true if any adapter entry has the stored row's _id. For
                // stored ids 1, 2, 3 and adapter ids 3, 1, group 2 is deleted with its buses.
                for (FavoriteGroup entry : updateList) kept |= entry._id == stored._id;
                if (!kept) {
                    mFavoriteGroupDao.deleteRecordByName(stored.groupName);
                    mFavoriteBusDao.deleteRecordByGroupId(stored._id);
                }
            }
            // Re-insert the groups in their new order and move their buses to the new group ids
            Set<String> deletedNames = new HashSet<>();
            for (FavoriteGroup entry : updateList) {
                int oldId = entry._id;
                // add returns true only the first time a name is met, so each name is deleted
                // once. With two groups both named "Work", the first entry removes both rows and
                // inserts one; the second only inserts, so the row just inserted is not removed by
                // a second delete by that name.
                if (deletedNames.add(entry.groupName))
                    mFavoriteGroupDao.deleteRecordByName(entry.groupName);
                int newId = (int)mFavoriteGroupDao.insertRecord(new FavoriteGroup(entry.groupName));
                // Buses still carry the group's old _id until this call switches them to newId.
                mFavoriteBusDao.updateGroupId(oldId, newId);
            }
            this.finish();
        } else {
            // With no group tapped, Done does nothing and the activity stays open.
            if (selectedGroup == -1)
                return;
            // selectedGroup indexes mFavoriteGroupList, so it must be the adapter position in that
            // same list.
            FavoriteBus fb = new FavoriteBus(mFavoriteGroupList.get(selectedGroup)._id, mRouteId, mDirection, mStopName, mStopId);
            // On a duplicate the alert is shown and the activity stays open so another group can
            // be chosen.
            if (checkDuplicatedItemInGroup(fb)) {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.bike_fragment_error_11))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                mDB.FavoriteBusDao().insertRecord(fb);
                this.finish();
            }
        }
    }

    @OnClick(R.id.left_tv)
    public void onCancelClick() {
        this.finish();
    }

    @Override
    public void onItemDuplicate() {

    }

    /**
     * Returns true when the snapshot in mFavoriteBusList already holds a bus with the same route,
     * direction, stop name and group id; stopId is not compared. Example: route R, direction DEP,
     * stop X in group 2 matches an identical stored row in group 2 but not the same stop stored in
     * group 3.
     */
    boolean checkDuplicatedItemInGroup(FavoriteBus fb) {
        for (FavoriteBus fbItem : mFavoriteBusList) {
            if (fbItem.routeId.equals(fb.routeId) && fbItem.direction.equals(fb.direction) &&
                    fbItem.stopName.equals(fb.stopName) && fbItem.groupId == fb.groupId) {
                return true;
            }
        }
        return false;
    }
}
