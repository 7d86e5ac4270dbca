/*
 * Fetches road names from the simple-search road list API and shows them in an expandable list,
 * grouped by group name and split by direction. doOnCreate loads the direction titles first, then
 * posts getRoadName to the main thread. The response is parsed into mRoadInfo, and
 * RoadNameClassify rebuilds groupStrings and child_list from it. setAdapter then shows the result
 * and wires the clicks: a child row opens a road speed page, and a matching group opens the
 * highway page. Header rows inside a group are plain strings equal to the direction titles, so the
 * click handler must skip them.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData.BusFakeData;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.HighWayInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.RoadInfoSpeedActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.SimpleSearchListAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.RoadInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

public class SimpleSearchFragment extends BaseFragment {
    @BindView(R.id.expand_list)
    ExpandableListView mExpandableListView;
    /**
     * Group labels in first-seen order; the index of a label is also the index of its row list in
     * child_list.
     */
    private ArrayList<String> groupStrings = new ArrayList<>();
    /**
     * Header strings inserted into child_list; index 0 heads the sub-group matching
     * mSubGroupName[0], index 1 heads every other item.
     */
    private String[] mDirectionTitle = new String[2];
    /**
     * Only index 0 is compared, to decide which items go into the second, index-0 direction block.
     */
    private String[] mSubGroupName = new String[2];
    SimpleSearchListAdapter mSimpleSearchListAdapter;
    /**
     * One list of row strings per group, holding road names mixed with direction header strings.
     */
    ArrayList<List<String>> child_list = new ArrayList<>();
    ArrayList<String> list1 = new ArrayList<>();
    ArrayList<String> list2 = new ArrayList<>();
    ArrayList<String> list3 = new ArrayList<>();
    private ArrayList[] list = {list1, list2, list3};
    private boolean isFirstUpdate = true;
    ArrayList<RoadInfo> mRoadInfo = new ArrayList<>();
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Posted once with no delay, so getRoadName runs on the next pass of the main looper after
     * doOnCreate returns; removeCallbacks drops any other queued copy of this runnable.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getRoadName();
            mHandler.removeCallbacks(this);
        }
    };

    @Override
    public void doOnCreate() {

        initView();

        // initView must run first, since RoadNameClassify reads mDirectionTitle and mSubGroupName
        // when the response arrives.
        mHandler.postDelayed(mRunnable, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_simple_search;
    }


    @Override
    public void doOnResume() {


    }


    private void initView() {


        mDirectionTitle[0] = getString(R.string.search_north_south_direction);
        mDirectionTitle[1] = getString(R.string.search_east_west_direction);

        mSubGroupName[0] = getString(R.string.search_north_south_sub_gname);
        mSubGroupName[1] = getString(R.string.search_east_west_direction);

    }

    /**
     * Each call makes a new adapter over the shared groupStrings and child_list lists and
     * registers the listeners again, replacing the earlier ones.
     */
    private void setAdapter() {
        mSimpleSearchListAdapter = new SimpleSearchListAdapter(getActivity(), groupStrings, child_list);
        mExpandableListView.setAdapter(mSimpleSearchListAdapter);

        mSimpleSearchListAdapter.notifyDataSetChanged();


        //set listener
        mExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            LogUtil.e("iisi", "p:" + groupPosition);
            // The case-insensitive match on the state_info label opens the highway page and
            // returns true, which consumes the click so that group does not expand. Any other
            // group returns false and expands or collapses as usual.
            if (groupStrings.get(groupPosition).equalsIgnoreCase(getString(R.string.state_info))) {
                Intent intent = new Intent(getActivity(), HighWayInfoActivity.class);
                startActivity(intent);
                return (true);
            }
            return (false);


        });

        mExpandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            //遇到方向得文字，不要跳轉
            String name = child_list.get(groupPosition).get(childPosition);
            // Direction header rows are skipped by comparing text, so a road whose name equals a
            // header title would be skipped too.
            if(name.equals(mDirectionTitle[0])||name.equals(mDirectionTitle[1])){

                return false;
            }

            LogUtil.e("iisi", "child_list: " + child_list.get(groupPosition).get(childPosition));
            Intent intent = new Intent(getActivity(), RoadInfoSpeedActivity.class);
            intent.putExtra("RoadName", child_list.get(groupPosition).get(childPosition));
            // Route type depends only on group position: rows in the first group get "1" and rows
            // in the second or third get "0". Groups from the fourth on send no RouteType extra.
            if (groupPosition == 1 || groupPosition == 2) {
                intent.putExtra("RouteType", "0");
            } else if (groupPosition == 0){
                intent.putExtra("RouteType", "1");
            }
            startActivity(intent);
            return (false);

        });


    }

    /**
     * 取得道路名稱
     */
    void getRoadName() {
        HashMap<String, String> map = new HashMap<>();
        // The language code comes from the app-wide setting and is posted as the only request
        // parameter.
        map.put("language", StartApplication.local_language);
        ApiRequest.connectionApi(getActivity(), ApiList.GET_SIMPLE_SEARCH_ROAD_LIST, map, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    LogUtil.d("SimpleSearchFragment", "onRequestResult requestResult = " + requestResult);

                    // Re format
                    JsonArray results = new JsonParser().parse(requestResult).getAsJsonObject().getAsJsonArray("results");
                    // The road list is read from the "results" array of the top-level JSON object;
                    // anything that does not parse or classify is caught and only logged.
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<RoadInfo>>() {
                    }.getType();
                    mRoadInfo = gson.fromJson(results, type);
                    LogUtil.d("SimpleSearchFragment", "mRoadInfo size = " + mRoadInfo.size());

                    RoadNameClassify();
                } catch (Exception e) {
                    LogUtil.e("SimpleSearchFragment", "道路資訊簡易查詢錯誤", e);
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                LogUtil.d("SimpleSearchFragment", "onConnectionError status = " + status);
                LogUtil.d("SimpleSearchFragment", "onConnectionError requestResult = " + requestResult);
                // On a connection error the list is built from bundled sample data only when the
                // debug flag is on; otherwise nothing changes. This path has no try/catch around
                // parsing.
                if (BusFakeData.isDebugData) {
                    requestResult = BusFakeData.FakeSimpleSearchList;

                    // Re format
                    JsonArray results = new JsonParser().parse(requestResult).getAsJsonObject().getAsJsonArray("results");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<RoadInfo>>() {
                    }.getType();
                    mRoadInfo = gson.fromJson(results, type);

                    RoadNameClassify();
                    LogUtil.d("SimpleSearchFragment", "mRoadInfo size = " + mRoadInfo.size());
                }
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }


    /**
     * 將指定目錄分類
     *
     *
     */
    void RoadNameClassify() {
        // With a null or empty list nothing is cleared and setAdapter is never called, so the
        // previous contents stay on screen.
        if (mRoadInfo != null && mRoadInfo.size() > 0) {
            groupStrings.clear();
            child_list.clear();
            //sort direction
            ArrayList<RoadInfo> directoin10 = new ArrayList<>();
            ArrayList<RoadInfo> directoinOther = new ArrayList<>();

            for (RoadInfo child : mRoadInfo) {
                //group item create
                if (!groupStrings.contains(child.getGroupName())) {
                    // Every group gets a row list when its name is first seen, so indexOf in the
                    // later loops always finds a slot.
                    ArrayList<String> temp = new ArrayList<>();
                    //add name
                    groupStrings.add(child.getGroupName());
                    child_list.add(temp);
                }
                // devide sub group
                if (child.getSubGroupName().equals(mSubGroupName[0])) {
                    // Items whose sub-group equals mSubGroupName[0] are held back for the second
                    // pass, so their block always comes after the other items in each group.
                    directoin10.add(child);
                } else {
                    directoinOther.add(child);
                }
            }

            //arrange other direction first
            boolean[] isCreateHead = new boolean[groupStrings.size()];
            // One flag per group marks that the next item still needs a header; the array is
            // refilled before each pass.
            Arrays.fill(isCreateHead, true);


            for (RoadInfo child : directoinOther) {
                int index = groupStrings.indexOf(child.getGroupName());
                // Example: for group G with items A (sub X), C (sub X) and B (sub
                // mSubGroupName[0]), this pass gives [title1, A, C]. The next pass appends title0
                // and then B.
                if (child_list.get(index).size() != 0 && !isCreateHead[index]) {
                    child_list.get(index).add(child.getRoadName());
                } else {
                    //add direction object
                    if (child.getSubGroupName().length() != 0) {
                        // In this pass the flag is cleared only when a header is written. Items
                        // with an empty sub-group name therefore never get a header and take this
                        // branch each time.
                        isCreateHead[index] = false;
                        child_list.get(index).add(mDirectionTitle[1]);
                    }
                    child_list.get(index).add(child.getRoadName());
                }
            }

            //arrange 10 direction later
            Arrays.fill(isCreateHead, true);

            for (RoadInfo child : directoin10) {
                int index = groupStrings.indexOf(child.getGroupName());
                // This condition is false for a group's first item in this pass, even when the
                // other pass already filled the list, so that item gets its own header.
                if (child_list.get(index).size() != 0 && !isCreateHead[index]) {
                    child_list.get(index).add(child.getRoadName());
                } else {
                    //add direction object
                    if (child.getSubGroupName().length() != 0) {
                        child_list.get(index).add(mDirectionTitle[0]);
                    }
                    child_list.get(index).add(child.getRoadName());
                    // Unlike the first pass, the flag is cleared even when no header was written.
                    // Only the first item of each group in this pass can receive title0.
                    isCreateHead[index] = false;
                }
            }

            // The adapter is rebuilt only after both passes finish, so it never shows a group half
            // filled.
            setAdapter();
        }
    }
}
