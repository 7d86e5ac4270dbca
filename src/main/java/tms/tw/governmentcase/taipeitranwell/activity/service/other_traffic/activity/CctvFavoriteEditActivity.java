/*
 * Lets the user rearrange every CCTV favorite and group in one flat list. Each group appears as a
 * header row followed by its favorites as item rows. Rows are dragged and swiped through an
 * ItemTouchHelper. When two headers trade places, the listener reassigns each favorite to the
 * header above it and rebuilds the flat list in the new group order. Done wipes both tables and
 * re-inserts everything from the adapter's edited list in order. It then returns RESULT_OK with a
 * "page" extra of "PAGE_CCTV".
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;
import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.CctvFavoriteEditAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.holder.CctvFavItem;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavorite;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

public class CctvFavoriteEditActivity extends BaseActivity implements OnStartDragListener {
    private AppDatabase mDB;
    private CctvFavoriteDao mCctvFavoriteDao;
    private CctvFavoriteGroupDao mFavoriteGroupDao;

    /**
     * Row kinds in CctvFavItem: a header row carries a group and no favorite, and an item row
     * carries a favorite and no group.
     */
    public static final int ITEM_TYPE = 1;
    public static final int HEADER_TYPE = 2;

    @BindView(R.id.title_view)
    public TextView mTitleView;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private CctvFavoriteEditAdapter mCategoryAdapter;
    private List<CctvFavoriteGroup> mFavoriteGroupList;
    /**
     * This list is handed to the adapter. The group-change listener clears and refills it in
     * place, then calls notifyDataSetChanged.
     */
    private ArrayList<CctvFavItem> mFavoriteList = new ArrayList<>();
    private ItemTouchHelper mItemTouchHelper;

    public TextView mRightView;

    private String mLanguage;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_favorite_bike_edit;
    }

    @Override
    public void doOnCreate() {
        mLanguage = getIntent().getStringExtra("language");
        mDB = AppDatabase.getInstance(this);
        mFavoriteGroupDao = mDB.CctvFavoriteGroupDao();
        mCctvFavoriteDao = mDB.CctvFavoriteDao();
        mFavoriteGroupList = mFavoriteGroupDao.loadAllRecords();
        // Builds the flat list group by group. Example: group A (id 1) holds favorites x and y,
        // and group B (id 2) holds z. The result is [A, x, y, B, z].
        for (CctvFavoriteGroup group : mFavoriteGroupList) {
            mFavoriteList.add(new CctvFavItem(HEADER_TYPE, group, null));
            List<CctvFavorite> favList = mCctvFavoriteDao.loadAllRecordsByGroupId(group._id);
            for (CctvFavorite fav : favList) {
                mFavoriteList.add(new CctvFavItem(ITEM_TYPE, null, fav));
            }
        }

        CctvFavoriteEditAdapter.OnGroupChangeListener listener = new CctvFavoriteEditAdapter.OnGroupChangeListener() {
            @Override
            public void onGroupChange(CctvFavItem fromGroup, CctvFavItem toGroup) {
                // Only header-to-header moves reorder groups; any move involving an item row is
                // left to the adapter.
                if (fromGroup.getType() == ITEM_TYPE || toGroup.getType() == ITEM_TYPE) {
                    return;
                }

                // Works on a copy of the edited rows. Each favorite takes the _id of the nearest
                // header above it. Example: the edited list [B, x, A, y] gives x groupId 2 and y
                // groupId 1. A favorite above every header would get -1.
                List<CctvFavItem> tempList = new ArrayList<>(mCategoryAdapter.getEditedItemList());
                int fromGroupPosition = mFavoriteGroupList.indexOf(fromGroup.getFg());
                int toGroupPosition = mFavoriteGroupList.indexOf(toGroup.getFg());
                int groupId = -1;
                for (CctvFavItem item : tempList) {
                    if (item.getType() == HEADER_TYPE) {
                        groupId = item.getFg()._id;
                    } else {
                        item.getFb().groupId = groupId;
                    }
                }

                // Swaps the two groups, then emits each group's header followed by the favorites
                // whose groupId matches it, in their edited order.
                Collections.swap(mFavoriteGroupList, fromGroupPosition, toGroupPosition);
                mFavoriteList.clear();
                for (CctvFavoriteGroup group : mFavoriteGroupList) {
                    mFavoriteList.add(new CctvFavItem(HEADER_TYPE, group, null));
                    for (CctvFavItem item : tempList) {
                        if (item.getType() == ITEM_TYPE && item.getFb().groupId == group._id) {
                            mFavoriteList.add(item);
                        }
                    }
                }
                mCategoryAdapter.notifyDataSetChanged();
            }
        };

        mRecyclerView.hasFixedSize();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCategoryAdapter = new CctvFavoriteEditAdapter(this, mFavoriteList, mFavoriteGroupList, listener, this, mLanguage);
        mRecyclerView.setAdapter(mCategoryAdapter);
        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(mCategoryAdapter, true, true);
        mItemTouchHelper = new ItemTouchHelper(swipeAndDragHelper);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        mTitleView.setText(R.string.favorite_text);
        mRightView = (TextView) findViewById(R.id.right_tv);
        mRightView.setVisibility(View.VISIBLE);
        mRightView.setText(R.string.action_done);
        mRightView.setTextColor(getResources().getColor(R.color.text_color_light_purple));
        // The minimum width is 80 dp converted to pixels; at density 2.0 that is 160 px.
        mRightView.setMinWidth((int) (80 * getResources().getDisplayMetrics().density));
        mRightView.setBackgroundResource(R.drawable.corners_bg_btn_purple_3);
        // right_tv is not bound by ButterKnife in this activity, so its click handler is attached
        // by hand.
        mRightView.setOnClickListener(view -> onFinishClick());
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getString(R.string.main_item_bike), null);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Called through the listener interface passed to the adapter; it only shows the
     * duplicate-favorite alert.
     */
    @Override
    public void onItemDuplicate() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.bike_fragment_error_11))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * When the edited list is not empty, both tables are cleared and rows are re-inserted in list
     * order. Each header insert returns a new group id, and every following item is stored under
     * that id. Example: [A, x, B, y], where A gets id 10 and B gets 11, stores x under 10 and y
     * under 11. With a null or empty list, the database is left untouched.
     */
    void onFinishClick() {
        List<CctvFavItem> items = mCategoryAdapter.getEditedItemList();
        if (items != null && items.size() > 0) {
            mFavoriteGroupDao.deleteAllRecords();
            mCctvFavoriteDao.deleteAll();

            int newId = -1;
            for (CctvFavItem item : items) {
                if (item.getType() == HEADER_TYPE) {
                    CctvFavoriteGroup tempItem = item.getFg();
                    CctvFavoriteGroup group = new CctvFavoriteGroup(tempItem.groupName);
                    newId = (int) mFavoriteGroupDao.insertRecord(group);
                } else {
                    CctvFavorite fav = item.getFb();
                    CctvFavorite newFav = new CctvFavorite(fav.cctvId, fav.cctvName, fav.videoStreamURL, fav.videoPreviewImgUrl, newId);
                    mCctvFavoriteDao.insertRecord(newFav);
                }
            }
        }

        // The OK result with "page" set to "PAGE_CCTV" is returned even when nothing was saved.
        Intent intent = new Intent();
        intent.putExtra("page", "PAGE_CCTV");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
