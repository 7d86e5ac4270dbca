/*
 * Lists bike favorites under their group headers in one flat list and lets the user drag rows,
 * swap groups and save the result. doOnCreate builds header and item FavItem rows from the
 * database. When type is BIKE_TYPE_2 it hides favorites missing from the live station list, then
 * hands the rows to BikeFavoriteEditAdapter with a drag helper. A swap of two headers comes back
 * through onGroupChange, which reassigns items to the header above them and rebuilds the rows.
 * onFinishClick rewrites both tables from the adapter's edited list and puts hidden favorites back
 * under their groups.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import java.util.Iterator;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter.BikeFavoriteEditAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.holder.FavItem;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationDynamics;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.util.SwipeAndDragHelper;

public class BikeFavoriteEditActivity extends BaseActivity implements OnStartDragListener {
    /**
     * Row kinds for FavItem: ITEM_TYPE is 1 and HEADER_TYPE is 2.
     */
    public static final int ITEM_TYPE = 1;
    public static final int HEADER_TYPE = ITEM_TYPE << 1;
    /**
     * Values for the "type" extra, 10 and 20; only BIKE_TYPE_2 turns on the filtering in
     * refreshLocalOldData.
     */
    public static final int BIKE_TYPE_1 = 10;
    public static final int BIKE_TYPE_2 = BIKE_TYPE_1 << 1;
    AppDatabase mDB;
    /**
     * Group order as shown; onGroupChange swaps entries here and rebuilds mFavoriteList from it.
     */
    List<Bike2FavoriteGroup> bike2FavoriteGroupList;
    Bike2FavoriteGroupDao bike2FavoriteGroupDao;
    private Bike2FavoriteDao bike2FavoriteDao;
    private ItemTouchHelper mItemTouchHelper;
    private BikeFavoriteEditAdapter mCategoryAdapter;
    /**
     * 最愛
     */
    ArrayList<FavItem> mFavoriteList = new ArrayList<>();
    private String mLanguage;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.title_view)
    public TextView mTitleView;

    @BindView(R.id.right_tv)
    public TextView mRightView;

    private ArrayList<BikeStationDynamics.DynamicInfoBean> dynamicInfoList;
    private int type;
    /**
     * Favorites filtered out for not being in dynamicInfoList, kept so onFinishClick can write
     * them back after wiping the table.
     */
    private final List<Bike2Favorite> mHiddenFavorites = new ArrayList<>();

    @Override
    public void doOnCreate() {
        Intent intent = getIntent();
        // Without extras, type stays 0 and dynamicInfoList stays null, so no filtering happens.
        if (intent.getExtras() != null) {
            mLanguage = intent.getExtras().getString("language");
            type = intent.getExtras().getInt("type", BIKE_TYPE_1);
            dynamicInfoList = intent.getExtras().getParcelableArrayList("dynamicInfo");
        }

        mDB = AppDatabase.getInstance(this);
        bike2FavoriteGroupDao = mDB.Bike2FavoriteGroupDao();
        bike2FavoriteDao = mDB.Bike2FavoriteDao();

        bike2FavoriteGroupList = bike2FavoriteGroupDao.loadAllRecords();
        // Rows follow the pattern header, its favorites, next header. For example, groups A and B
        // give A, a1, a2, B, b1.
        for (Bike2FavoriteGroup favoriteGroup : bike2FavoriteGroupList) {
            mFavoriteList.add(new FavItem(HEADER_TYPE, favoriteGroup, null));
            List<Bike2Favorite> bike2FavoriteList = bike2FavoriteDao.loadAllRecordsByGroupId(favoriteGroup._id);
            for (Bike2Favorite favorite : bike2FavoriteList) {
                mFavoriteList.add(new FavItem(ITEM_TYPE, null, favorite));
            }
        }

        // Runs before the adapter is built, so hidden favorites never appear as rows.
        refreshLocalOldData();

        BikeFavoriteEditAdapter.OnGroupChangeListener onGroupChangeListener = new BikeFavoriteEditAdapter.OnGroupChangeListener() {
            @Override
            public void onGroupChange(FavItem source, FavItem target) {
                // Only a swap of two headers is handled; any move involving an item row returns
                // without change.
                if (source.getType() == ITEM_TYPE || target.getType() == ITEM_TYPE) return;
                List<FavItem> tmp = new ArrayList<>(mCategoryAdapter.getEditedItemList());
                int sourcePos = bike2FavoriteGroupList.indexOf(source.getFg2());
                int targetPos = bike2FavoriteGroupList.indexOf(target.getFg2());
                int tmpGroup = -1;
                // Each item takes the _id of the nearest header above it, so an item dragged under
                // another header joins that group. An item above every header gets -1 and matches
                // no group in the rebuild. This writes into the shared Bike2Favorite objects.
                for (FavItem item : tmp) {
                    if (item.getType() == HEADER_TYPE) {
                        tmpGroup = item.getFg2()._id;
                    } else {
                        item.getFb2().groupId = tmpGroup;
                    }
                }

                // Example: groups [A(1), B(2)] with rows A, x, B, y give x group 1 and y group 2.
                // After the swap the rows become B, y, A, x.
                Collections.swap(bike2FavoriteGroupList, sourcePos, targetPos);
                // mFavoriteList is refilled in place, so it stays the same list object that was
                // handed to the adapter.
                mFavoriteList.clear();
                for (Bike2FavoriteGroup group : bike2FavoriteGroupList) {
                    mFavoriteList.add(new FavItem(HEADER_TYPE, group, null));
                    for (FavItem item : tmp) {
                        if (item.getType() != ITEM_TYPE) continue;
                        Bike2Favorite itemFavorite = item.getFb2();
                        int groupId = group._id;
                        if (itemFavorite.groupId == groupId) {
                            mFavoriteList.add(item);
                        }
                    }
                }

                mCategoryAdapter.notifyDataSetChanged();
            }
        };

        mRecyclerView.hasFixedSize();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCategoryAdapter = new BikeFavoriteEditAdapter(this, mFavoriteList, bike2FavoriteGroupList, this, onGroupChangeListener, mLanguage, type, dynamicInfoList);
        mRecyclerView.setAdapter(mCategoryAdapter);

        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(mCategoryAdapter, true, true);
        mItemTouchHelper = new ItemTouchHelper(swipeAndDragHelper);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        mTitleView.setText(R.string.favorite_text);

        mRightView.setVisibility(View.VISIBLE);
        mRightView.setText(R.string.action_done);
        mRightView.setTextColor(getResources().getColor(R.color.text_color_light_purple));
        // 80 dp converted to pixels, for example 160 px at density 2.0.
        mRightView.setMinWidth((int) (80 * getResources().getDisplayMetrics().density));
        mRightView.setBackgroundResource(R.drawable.corners_bg_btn_purple_2);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_favorite_bike_edit;
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getString(R.string.main_item_bike), null);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder vh) {
        mItemTouchHelper.startDrag(vh);
    }

    /**
     * Shows the same duplicate-station message as the category screen.
     */
    @Override
    public void onItemDuplicate() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.bike_fragment_error_11))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @OnClick(R.id.right_tv)
    void onFinishClick() {
        // 完成修改最愛資料
        List<FavItem> list = mCategoryAdapter.getEditedItemList();
        // An empty or null list leaves the database untouched; the result is still returned below.
        if (list != null && list.size() > 0) {
            // Both tables are cleared and rebuilt, so every group and favorite gets a new id in
            // list order.
            bike2FavoriteDao.deleteAll();
            bike2FavoriteGroupDao.deleteAllRecords();
            int groupId = -1;
            for (FavItem item : list) {
                if (item.getType() == HEADER_TYPE) {
                    Bike2FavoriteGroup g = item.getFg2();
                    // g._id is still the old id, which is how hidden favorites are matched to this
                    // group before being inserted under the new id. Hidden favorites whose group
                    // has no header are not written back.
                    groupId = (int) bike2FavoriteGroupDao.insertRecord(new Bike2FavoriteGroup(g.groupName));
                    for (Bike2Favorite h : mHiddenFavorites) {
                        if (h.groupId == g._id) {
                            bike2FavoriteDao.insertRecord(new Bike2Favorite(h.stationID, h.stationName, h.address, h.lng, h.lat, groupId));
                        }
                    }
                } else {
                    // The favorite's own groupId is ignored: it goes under the most recent header,
                    // or under -1 if no header came before it.
                    Bike2Favorite f = item.getFb2();
                    bike2FavoriteDao.insertRecord(new Bike2Favorite(f.stationID, f.stationName, f.address, f.lng, f.lat, groupId));
                }
            }
        }
        // The caller receives RESULT_OK with "page" set to "PAGE_BIKE" whether or not anything was
        // saved.
        Intent intent = new Intent();
        intent.putExtra("page", "PAGE_BIKE");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * When type is BIKE_TYPE_2, removes each favorite row whose stationID is absent from
     * dynamicInfoList and moves it to mHiddenFavorites. Header rows are skipped because their
     * Bike2Favorite is null. dynamicInfoList must be present in that case.
     */
    private void refreshLocalOldData() {
        for (Iterator<FavItem> iterator = mFavoriteList.iterator(); iterator.hasNext(); ) {
            FavItem item = iterator.next();
            Bike2Favorite favorite = item.getFb2();
            if (type != BIKE_TYPE_2) continue;
            if (favorite == null) continue;
            String stationID = favorite.stationID;
            boolean existInOutSource = false;
            for (BikeStationDynamics.DynamicInfoBean bean : dynamicInfoList) {
                if (stationID.equals(bean.getStationID())) {
                    existInOutSource = true;
                    break;
                }
            }
            if (existInOutSource) continue;
            mHiddenFavorites.add(favorite);
            // Removing through the iterator keeps the loop valid while mFavoriteList shrinks.
            iterator.remove();
        }
    }
}
