/*
 * Lets the user manage CCTV favorite groups, in one of two modes chosen by the "edit" intent
 * extra. In edit mode, groups can be dragged or swiped and are added through a dialog; Done then
 * deletes the groups missing from the adapter's list and re-stores the rest in list order. In
 * choose mode, tapping a row records a group index, and Done saves the CCTV from the "cctv" extra
 * into that group unless it is already there. After saving, it posts an EventBus message and
 * finishes. Groups and favorites are read from Room DAOs when the screen is created. The selected
 * index is shared between the click callback and the Done handler.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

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
import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.FavoriteCategoryAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.CctvFavoriteFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CCTV;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavorite;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

public class CctvFavoriteCategoryActivity extends BaseActivity implements OnStartDragListener, FavoriteCategoryAdapter.RecyclerViewClickListener {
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
    FavoriteCategoryAdapter mCategoryAdapter;
    ItemTouchHelper mItemTouchHelper;
    private List<CctvFavoriteGroup> mFavoriteGroupList;
    private List<CctvFavorite> mFavoriteList;
    private boolean mEditMode;

    private CCTV mCctv;
    AppDatabase mDB;
    private CctvFavoriteDao mCctvFavoriteDao;
    private CctvFavoriteGroupDao mFavoriteGroupDao;

    private String local_language;

    /**
     * Index into mFavoriteGroupList; -1 means no group has been tapped yet. While it stays -1,
     * Done does nothing in choose mode.
     */
    private int selectedGroup = -1;

    @Override
    public void doOnCreate() {
        local_language = StartApplication.local_language;

        mDB = AppDatabase.getInstance(this);
        mFavoriteGroupDao = mDB.CctvFavoriteGroupDao();
        // These DAO loads run synchronously during creation. mFavoriteList is not reloaded
        // afterwards, so the duplicate check sees only the favorites that existed when the screen
        // opened.
        mFavoriteGroupList = mFavoriteGroupDao.loadAllRecords();

        mCctvFavoriteDao = mDB.CctvFavoriteDao();
        mFavoriteList = mCctvFavoriteDao.loadAllRecords();

        Intent intent = getIntent();
        mEditMode = intent.getBooleanExtra("edit", false);
        // The intent must carry extras, since getExtras() is dereferenced directly. mCctv is read
        // only on the choose path.
        mCctv = (CCTV) intent.getExtras().getSerializable("cctv");

        mTitle.setText(mEditMode ? R.string.fav_edit_group_title : R.string.fav_choose_group_title);

        mRecyclerView.hasFixedSize();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity serves as both the drag-start listener and the row-click listener for the
        // adapter.
        mCategoryAdapter = new FavoriteCategoryAdapter(this, mFavoriteGroupList, this, this, mEditMode, local_language);
        mRecyclerView.setAdapter(mCategoryAdapter);
        if (mEditMode) {
            mEditView.setVisibility(View.VISIBLE);
            mEditView.setText(R.string.action_done);
            // The ItemTouchHelper exists only in edit mode. onStartDrag relies on it, because
            // mItemTouchHelper stays null in choose mode.
            SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(mCategoryAdapter, true, false);
            mItemTouchHelper = new ItemTouchHelper(swipeAndDragHelper);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
            mTitle2.setVisibility(View.GONE);
        } else {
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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_favorite_category;
    }

    /**
     * Handles both add_new_category and add_btn. Whatever text is typed is inserted as a new
     * group, including an empty name. The list is then reloaded from the database, so that
     * selectedGroup and the adapter index into the same fresh list.
     */
    @OnClick({R.id.add_new_category, R.id.add_btn})
    public void onAddClick(View button) {
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        new AlertDialog.Builder(this)
                .setTitle(R.string.bus_new_favorite_category_input)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String groupName = input.getText().toString();
                        mFavoriteGroupDao.insertRecord(new CctvFavoriteGroup(groupName));
                        mFavoriteGroupList = mFavoriteGroupDao.loadAllRecords();
                        mCategoryAdapter.updateDate(mFavoriteGroupList);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Only choose mode remembers the tapped position; taps in edit mode are ignored here.
     */
    @Override
    public void onViewClicked(int position) {
        if (!mEditMode) {
            selectedGroup = position;
        }
    }

    @OnClick(R.id.right_tv)
    public void onFinishEditClick(View button) {
        if (mEditMode) {
            // The adapter's current list reflects the user's reordering and removals, and it is
            // the source of truth for what survives.
            List<CctvFavoriteGroup> groupList = mCategoryAdapter.getCurrentList();
            // A group taken off the list is deleted, and its favorites with it.
            List<CctvFavorite> favorites = mCctvFavoriteDao.loadAllRecords();
            // A stored group is kept when any group in the edited list has the same _id. Otherwise
            // the group is deleted and its favorites are dropped from the in-memory copy. Example:
            // stored ids 1, 2 and 3 with an edited list of 3 then 1: group 2 is deleted, and
            // favorites with groupId 2 are removed.
            for (CctvFavoriteGroup stored : mFavoriteGroupDao.loadAllRecords()) {
                boolean kept = false;
                for (CctvFavoriteGroup group : groupList) kept |= group._id == stored._id;
                if (!kept) {
                    mFavoriteGroupDao.deleteRecord(stored);
                    favorites.removeIf(f -> f.groupId == stored._id);
                }
            }
            // The favorites table is rewritten with only the surviving favorites, through the
            // DAO's delete-all-and-insert transaction method.
            mCctvFavoriteDao.deleteAllAndInsertArrayInTransaction(favorites);
            // Each remaining group is deleted and inserted again in the edited order, so it
            // receives a new generated id. The favorites pointing at the old id are then moved to
            // the new one. Example: group 3, listed first, is re-inserted and gets id 4, and
            // favorites with groupId 3 become 4. Group 1 comes next.
            for (CctvFavoriteGroup group : groupList) {
                int dbId = group._id;
                mFavoriteGroupDao.deleteRecord(group);
                int newId = (int) mFavoriteGroupDao.insertRecord(new CctvFavoriteGroup(group.groupName));
                mCctvFavoriteDao.updateGroupId(dbId, newId);
            }
            finish();
        } else if (selectedGroup != -1) {
            // A duplicate is the same cctvId already stored under the chosen group's _id. The same
            // camera may still sit in other groups.
            if (checkDuplicate()) {
                new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.bike_fragment_error_11))
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // The new favorite copies the camera's id, name, stream URL and preview image URL,
                // and it links to the group at the selected index.
                mDB.CctvFavoriteDao().insertRecord(new CctvFavorite(mCctv.getCctvId(),
                        mCctv.getCctvName(), mCctv.getVideoStreamURL(), mCctv.getVideoPreviewImgUrl(),
                        mFavoriteGroupList.get(selectedGroup)._id));
                // Subscribers to CctvFavoriteFragment.MessageEvent are notified that a favorite
                // was added before this screen closes.
                EventBus.getDefault().post(new CctvFavoriteFragment.MessageEvent(true));
                finish();
            }
        }
    }

    @OnClick(R.id.left_tv)
    public void onCancelClick() {
        finish();
    }

    /**
     * Expects selectedGroup to be a valid index into mFavoriteGroupList. Callers only reach this
     * method when it is not -1.
     */
    private boolean checkDuplicate() {
        for (CctvFavorite favorite : mFavoriteList) {
            if (favorite.cctvId.equals(mCctv.getCctvId()) && favorite.groupId == mFavoriteGroupList.get(selectedGroup)._id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Required by the adapter's listener interface; duplicates are handled in onFinishEditClick
     * instead.
     */
    @Override
    public void onItemDuplicate() {
        //Not used
    }
}
