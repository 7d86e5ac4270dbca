/*
 * Lets the user pick a bike favorite group for a station passed in the launching intent or, when
 * the "edit" extra is true, reorder and delete the groups themselves. doOnCreate loads the groups
 * and favorites from the Room database once, hands the group list to FavoriteCategoryAdapter and
 * sets up the title bar for the chosen mode. Row taps set selectedGroup, and the add buttons
 * insert a new group. The done button either rewrites the groups in their on-screen order or
 * stores the station under the selected group. The mode read at start decides which branch
 * onViewClicked and onFinishEditClick take.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity;

import android.app.AlertDialog;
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
import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.FavoriteCategoryAdapter;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

// 新增我的最愛的分類
public class BikeFavoriteCategoryActivity extends BaseActivity implements OnStartDragListener, FavoriteCategoryAdapter.RecyclerViewClickListener {
    /**
     * Default for the "type" extra when the intent has none.
     */
    public static final int FAV_BIKE_TYPE_1 = 1;
    public static final int FAV_BIKE_TYPE_2 = 2;
    AppDatabase mDB;
    private Bike2FavoriteDao bike2FavoriteDao;
    private Bike2FavoriteGroupDao bike2FavoriteGroupDao;
    /**
     * Snapshot of the groups: positions tapped in the list index into it, and onAddClick replaces
     * it with a fresh load.
     */
    private List<Bike2FavoriteGroup> bike2FavoriteGroupList;
    /**
     * Favorites loaded once in doOnCreate; checkDuplicate reads this snapshot, not the live table.
     */
    private List<Bike2Favorite> bike2FavoriteList;
    private String local_language;
    private int selectedGroup = -1; // 選中要加至哪一組的最愛，預設為尚未選中
    /**
     * Station to be added in choose mode, read from the "station" extra.
     */
    private BikeStationByLBS mBikeStation;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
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
    private boolean mEditMode;

    private int type;

    @Override
    public void doOnCreate() {
        local_language = StartApplication.local_language;
        mDB = AppDatabase.getInstance(this);

        bike2FavoriteGroupDao = mDB.Bike2FavoriteGroupDao();
        bike2FavoriteGroupList = bike2FavoriteGroupDao.loadAllRecords();

        bike2FavoriteDao = mDB.Bike2FavoriteDao();
        bike2FavoriteList = bike2FavoriteDao.loadAllRecords();

        Intent intent = getIntent();
        mEditMode = intent.getBooleanExtra("edit", false);
        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle even in edit mode.
        mBikeStation = (BikeStationByLBS) intent.getExtras().getSerializable("station");
        type = intent.getExtras().getInt("type", FAV_BIKE_TYPE_1);

        mTitle.setText(mEditMode ? R.string.fav_edit_group_title : R.string.fav_choose_group_title);

        mRecyclerView.hasFixedSize();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The activity is passed as the adapter's listeners, since it implements both
        // OnStartDragListener and FavoriteCategoryAdapter.RecyclerViewClickListener.
        mCategoryAdapter = new FavoriteCategoryAdapter(this, bike2FavoriteGroupList, this, this, mEditMode, local_language);
        mRecyclerView.setAdapter(mCategoryAdapter);

        if (mEditMode) {
            mEditView.setVisibility(View.VISIBLE);
            mEditView.setText(R.string.action_done);
            // mItemTouchHelper is assigned only here, so in choose mode it stays null.
            SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(mCategoryAdapter, true, false);
            mItemTouchHelper = new ItemTouchHelper(swipeAndDragHelper);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
            mTitle2.setVisibility(View.GONE);
        } else {
            // Choose mode shows cancel and done and hides the left image, so the user leaves
            // either by cancelling or by confirming a group.
            mCancel.setVisibility(View.VISIBLE);
            mCancel.setText(R.string.action_cancel);
            mCancel.setTextColor(getResources().getColor(R.color.text_color_purple_2));
            mEditView.setVisibility(View.VISIBLE);
            mEditView.setText(R.string.action_done);
            mEditView.setTextColor(getResources().getColor(R.color.text_color_purple_2));
            mImg.setVisibility(View.GONE);
            mTitle2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getString(R.string.main_item_bike), null);
    }

    @OnClick({R.id.add_btn, R.id.add_new_category})
    public void onAddClick(View _v) {
        // 1.跳出輸入分類名稱的dialog
        final EditText edittext = new EditText(this);
        edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        // The name is saved as typed, even if it is empty. After the insert, the whole group list
        // is reloaded and pushed to the adapter so the new row appears and tapped positions stay
        // aligned with bike2FavoriteGroupList.
        new AlertDialog.Builder(this)
                .setTitle(R.string.bus_new_favorite_category_input)
                .setView(edittext)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // 2.點了之後存入DB中
                    String groupName = edittext.getText().toString();
                    bike2FavoriteGroupDao.insertRecord(new Bike2FavoriteGroup(groupName));
                    bike2FavoriteGroupList = bike2FavoriteGroupDao.loadAllRecords();
                    mCategoryAdapter.updateDate(bike2FavoriteGroupList);
                    dialog.dismiss();


                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }

    ItemTouchHelper mItemTouchHelper;
    FavoriteCategoryAdapter mCategoryAdapter;

    /**
     * Forwards a drag request to the ItemTouchHelper attached in edit mode.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder vh) {
        mItemTouchHelper.startDrag(vh);
    }

    /**
     * Only choose mode records the tapped position; in edit mode selectedGroup is never set and
     * stays -1.
     */
    @Override
    public void onViewClicked(int pos) {
        if (!mEditMode) selectedGroup = pos;
    }

    @Override
    public void onItemDuplicate() {
    }

    @OnClick(R.id.right_tv)
    public void onFinishEditClick(View _v) {
        if (mEditMode) {
            // The adapter's current list gives both which groups survive and their new order.
            List<Bike2FavoriteGroup> groups = mCategoryAdapter.getCurrentList();
            // A group taken off the list is deleted, and its favorites with it.
            List<Bike2Favorite> favorites = bike2FavoriteDao.loadAllRecords();
            // A stored group is kept if any listed group has the same _id. For example, stored ids
            // 1, 2, 3 with listed ids 3, 1 delete group 2 and drop its favorites from the
            // in-memory copy.
            for (Bike2FavoriteGroup stored : bike2FavoriteGroupDao.loadAllRecords()) {
                boolean kept = false;
                for (Bike2FavoriteGroup origin : groups) kept |= origin._id == stored._id;
                if (!kept) {
                    bike2FavoriteGroupDao.deleteRecord(stored);
                    favorites.removeIf(f -> f.groupId == stored._id);
                }
            }
            // The surviving favorites replace the whole table in one transaction, so no stored
            // favorite keeps the id of a deleted group.
            bike2FavoriteDao.deleteAllAndInsertArrayInTransaction(favorites);
            // Each kept group is deleted and reinserted in list order, which gives it a new id.
            // updateGroupId then moves its favorites from the old id to the new one; for example,
            // a group with id 3 reinserted as 7 carries its favorites over to 7.
            for (Bike2FavoriteGroup origin : groups) {
                int originGroupId = origin._id;
                bike2FavoriteGroupDao.deleteRecord(origin);

                Bike2FavoriteGroup new_ = new Bike2FavoriteGroup(origin.groupName);
                int groupId = (int) bike2FavoriteGroupDao.insertRecord(new_);
                bike2FavoriteDao.updateGroupId(originGroupId, groupId);
            }
            finish();
        } else if (selectedGroup != -1) {
            if (checkDuplicate()) {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.bike_fragment_error_11))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                    // Coordinates are stored as strings, and the group id comes from the tapped
                    // position in bike2FavoriteGroupList.
                    Bike2Favorite fav = new Bike2Favorite(mBikeStation.getStationID(), mBikeStation.getStationName(),
                            mBikeStation.getAddress(), String.valueOf(mBikeStation.getLng()),
                            String.valueOf(mBikeStation.getLat()), bike2FavoriteGroupList.get(selectedGroup)._id);
                    mDB.Bike2FavoriteDao().insertRecord(fav);
                    finish();
            }
        }
    }

    @OnClick(R.id.left_tv)
    public void onCancelClick() {
        finish();
    }

    /**
     * Returns true when the station is already a favorite in the selected group. For example, a
     * station saved in group 2 blocks group 2 but may still be added to group 5. Only the snapshot
     * taken in doOnCreate is checked.
     */
    private boolean checkDuplicate() {
        boolean result = false;
        for (Bike2Favorite fb2 : bike2FavoriteList) {
            String stationID = fb2.stationID;
            if (stationID.equals(mBikeStation.getStationID())){
                if (fb2.groupId == bike2FavoriteGroupList.get(selectedGroup)._id) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_favorite_category;
    }
}
