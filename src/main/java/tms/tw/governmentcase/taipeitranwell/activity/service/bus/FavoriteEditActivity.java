/*
 * Lets the user reorder favorite groups and the buses in them, then saves the result. doOnCreate
 * flattens the Room data into one list of headers, each followed by its group's buses, and maps
 * each route id to its BusTable row for the adapter. When one header is dragged onto another,
 * onGroupChange reassigns each bus to the header above it, swaps the two groups and rebuilds the
 * list. Done wipes both favorite tables and re-inserts everything in list order, then returns
 * RESULT_OK with a "page" extra.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;
import com.draranix.widget.recyclerviewdraghelper.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.FavoriteEditAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.holder.FavItem;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTableDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

public class FavoriteEditActivity extends BaseActivity implements OnStartDragListener
{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private FavoriteEditAdapter mCategoryAdapter;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * From the "dynamicInfo" extra; stays null without extras and is only passed on to the
     * adapter.
     */
    private ArrayList<BusDyanamicInfo.DynamicInfoBean> dynamicList;

    /**
     * This same list object is given to the adapter; onGroupChange clears and refills it in place
     * before notifyDataSetChanged.
     */
    private ArrayList<FavItem> mFavoriteList = new ArrayList<>();
    /**
     * Keyed by routeId, so buses sharing a route share one entry.
     */
    private HashMap<String, BusTable> mBusMap = new HashMap<>();
    private AppDatabase mDB;
    private FavoriteGroupDao mFavoriteGroupDao;
    private FavoriteBusDao mFavoriteBusDao;
    private BusTableDao mBusTableDao;
    private List<FavoriteGroup> mFavoriteGroupList;
    private String local_language;

    /**
     * Type tags for FavItem: ITEM_TYPE rows carry a FavoriteBus, HEADER_TYPE rows a FavoriteGroup.
     */
    public static final int ITEM_TYPE = 1;
    public static final int HEADER_TYPE = 2;

    @BindView(R.id.right_tv)
    public TextView mRightView;
    @BindView(R.id.title_view)
    public TextView mTitleView;
    @BindView(R.id.left_tv)
    public TextView mLeftView;

    @Override
    public void doOnCreate() {
        mDB = AppDatabase.getInstance(this);
        mFavoriteGroupDao = mDB.FavoriteGroupDao();
        mFavoriteBusDao = mDB.FavoriteBusDao();
        mBusTableDao = mDB.BusTableDao();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            local_language= bundle.getString("language","");
            dynamicList = bundle.getParcelableArrayList("dynamicInfo");
        }

        mFavoriteGroupList = mFavoriteGroupDao.loadAllRecords();
        // Example: group A (id 1) with buses x, y and group B (id 2) with bus z gives [A, x, y, B,
        // z].
        for (FavoriteGroup group : mFavoriteGroupList) {
            mFavoriteList.add(new FavItem(HEADER_TYPE, group, null));
            List<FavoriteBus> busList = mFavoriteBusDao.loadAllRecordsByGroupId(group._id);
            for (FavoriteBus bus : busList) {
                mFavoriteList.add(new FavItem(ITEM_TYPE, null, bus));
                mBusMap.put(bus.routeId, mBusTableDao.queryByRouteId(bus.routeId));
            }
        }
        FavoriteEditAdapter.OnGroupChangeListener listener = new FavoriteEditAdapter.OnGroupChangeListener() {
            @Override
            public void onGroupChange(FavItem dragItem, FavItem targetItem) {
                // Only header-onto-header drags are handled; anything involving a bus row is
                // ignored here.
                if (dragItem.getType() == ITEM_TYPE || targetItem.getType() == ITEM_TYPE)
                    return;

                // Copied so the loops below read a fixed order while mFavoriteList is cleared and
                // refilled.
                List<FavItem> updateList = new ArrayList<>(mCategoryAdapter.getEditedItemList());
                int groupId = -1;

                int dragIndex = mFavoriteGroupList.indexOf(dragItem.getFg());
                int targetIndex = mFavoriteGroupList.indexOf(targetItem.getFg());
                // Each bus belongs to the nearest header above it
                for (FavItem item : updateList) {
                    if (item.getType() == HEADER_TYPE)
                        groupId = item.getFg()._id;
                    else
                        item.getFb().groupId = groupId;
                }
                // After swapping, each header is followed by the buses whose groupId matches it,
                // in edited order; buses whose groupId matches no group are left out. Dragging A
                // onto B turns [A, x, B, y] into [B, y, A, x].
                Collections.swap(mFavoriteGroupList, dragIndex, targetIndex);
                mFavoriteList.clear();
                for (FavoriteGroup group : mFavoriteGroupList) {
                    mFavoriteList.add(new FavItem(HEADER_TYPE, group, null));
                    for (FavItem item : updateList) {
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
        mCategoryAdapter = new FavoriteEditAdapter(this, mFavoriteList, mFavoriteGroupList, mBusMap
                , this, listener, local_language, dynamicList);
        mRecyclerView.setAdapter(mCategoryAdapter);
        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(mCategoryAdapter, true, true);
        mItemTouchHelper = new ItemTouchHelper(swipeAndDragHelper);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        mTitleView.setText(R.string.favorite_text);
        mRightView.setVisibility(View.VISIBLE);
        mRightView.setText(R.string.action_done);
        mRightView.setTextColor(getResources().getColor(R.color.text_color_light_purple));
        // 80 dp converted to pixels, for example 160 px at density 2.0.
        mRightView.setMinWidth((int) (80.0f
                * getResources().getDisplayMetrics().density));
        mRightView.setBackgroundResource(R.drawable.corners_bg_btn_purple_3);
        mLeftView.setTextColor(getResources().getColor(R.color.text_color_purple_2));

    }


    @Override
    public void onResume() {
        super.onResume();

        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, this.getString(R.string.main_item_bus), null /* class override */);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_favorite_bus_edit;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Shows the duplicate-item message; the alert has only an OK button and changes no data.
     */
    @Override
    public void onItemDuplicate() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.bike_fragment_error_11))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.right_tv)
    void onFinishClick() {
        List<FavItem> updateList = mCategoryAdapter.getEditedItemList();
        // A null or empty list leaves the database untouched, though the result is still returned.
        if(updateList != null && updateList.size() > 0) {
            // Buses are deleted before groups, then rows are inserted afresh, so every group and
            // bus gets a new id.
            mFavoriteBusDao.deleteAllRecords();
            mFavoriteGroupDao.deleteAllRecords();
            // Each bus takes the id of the latest inserted header; a bus before any header gets
            // -1.
            int newID = -1;
            for (FavItem entry : updateList) {
                if (entry.getType() == HEADER_TYPE) {
                    newID = (int) mFavoriteGroupDao.insertRecord(new FavoriteGroup(entry.getFg().groupName));
                } else {
                    FavoriteBus fb = entry.getFb();
                    mFavoriteBusDao.insertRecord(new FavoriteBus(newID,fb.routeId, fb.direction, fb.stopName, fb.stopId));
                }
            }
        }
        Intent returnIntent = new Intent();
        returnIntent.putExtra("page","PAGE_BUS");
        setResult(RESULT_OK,returnIntent);
        finish();
    }
}
