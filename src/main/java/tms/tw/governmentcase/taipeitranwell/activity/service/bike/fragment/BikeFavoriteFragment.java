/*
 * Shows the favourite bike stations, grouped as stored in the Room database, then asks the server
 * for the live counts of all of them in one request. doOnCreate opens the database and reads the
 * arguments, onViewCreated builds the expandable list from the stored groups, and onStart sends
 * the request. A fragment's view is made before onStart, so the adapter exists when the answer
 * arrives and can be given the new counts. The parsed counts are kept both in this fragment and in
 * StartApplication.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draranix.base.base.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter.BikeExpandableListViewAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationDynamics;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

/**
 * 我的最愛 - 單車站點 (依群組)，並取得各站即時車數；取得的動態也交給 StartApplication 供編輯頁使用
 */
public class BikeFavoriteFragment extends BaseFragment {

    /**
     * Stays true only when no arguments are given; when there are arguments, a missing key reads
     * as false.
     */
    private boolean FROM_FAV_PAGE = true;
    private int mBikeType = 2;
    private AppDatabase mDB;
    private BikeExpandableListViewAdapter mAdapter;
    /**
     * Null until the first answer has been parsed; getBikeStationDynamics returns it as it stands.
     */
    private BikeStationDynamics mBikeStationDynamics;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_favorit;
    }

    @Override
    public void doOnCreate() {
        mDB = AppDatabase.getInstance(getContext());
        if (getArguments() != null) {
            FROM_FAV_PAGE = getArguments().getBoolean("FROM_FAV_PAGE", false);
            mBikeType = getArguments().getInt("BIKE_TYPE", 2);
        }
    }

    @Override
    public void doOnResume() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Object> groups = new ArrayList<>();
        HashMap<Integer, List<Object>> children = new HashMap<>();
        // Children are keyed by each group's _id, the same id its favourites are loaded by, so the
        // adapter can reach a group's stations from the group.
        for (Bike2FavoriteGroup group : mDB.Bike2FavoriteGroupDao().loadAllRecords()) {
            groups.add(group);
            children.put(group._id, new ArrayList<>(mDB.Bike2FavoriteDao().loadAllRecordsByGroupId(group._id)));
        }
        // Emptiness is judged by the number of favourites, not groups: groups that hold no
        // stations still hide the list and show the add button.
        boolean empty = mDB.Bike2FavoriteDao().countAll() == 0;
        view.findViewById(R.id.add_favorite_group).setVisibility(empty ? View.VISIBLE : View.GONE);
        ExpandableListView list = view.findViewById(R.id.expand_favorite_list);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
        mAdapter = new BikeExpandableListViewAdapter(getContext(), groups, children, StartApplication.local_language, FROM_FAV_PAGE, mBikeType);
        list.setAdapter(mAdapter);
        // Every group is opened once the adapter is set.
        for (int i = 0; i < groups.size(); i++) list.expandGroup(i);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start, so coming back to the screen fetches fresh counts.
        getDynamicInfo();
    }

    /**
     * 一次查詢所有收藏站點的即時車數；沒有收藏時不送出
     */
    private void getDynamicInfo() {
        List<Bike2Favorite> favorites = mDB.Bike2FavoriteDao().loadAllRecords();
        if (favorites.isEmpty()) return;
        List<HashMap<String, Object>> conditions = new ArrayList<>();
        // Each favourite becomes one condition map holding only its stationID; a station saved in
        // two groups is sent twice.
        for (Bike2Favorite fav : favorites) {
            HashMap<String, Object> c = new HashMap<>();
            c.put("stationID", fav.stationID);
            conditions.add(c);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("language", StartApplication.local_language);
        params.put("conditions", conditions);
        ApiRequest.connectionApiForJson(getContext(), ApiList.GET_BIKE_2_DYNAMICS, params, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String result) {
                try {
                    mBikeStationDynamics = new Gson().fromJson(result, BikeStationDynamics.class);
                    StartApplication.mBikeStationDynamics = mBikeStationDynamics;
                    // The shared copy is set even after the fragment has left its activity, but
                    // the list is only updated while it is attached.
                    if (getActivity() != null) mAdapter.updateDynamicInfo(mBikeStationDynamics);
                } catch (Exception e) {
                    LogUtil.e(BikeFavoriteFragment.class, "bike dynamics", e);
                }
            }

            @Override
            public void onConnectionError(int status, String result) {
                LogUtil.e(BikeFavoriteFragment.class, "bike dynamics error: " + result);
            }
        }, null);
    }

    public BikeStationDynamics getBikeStationDynamics() {
        return mBikeStationDynamics;
    }
}
