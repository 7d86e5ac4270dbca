/*
 * Shows the user's saved favorite buses, grouped, in an expandable list and keeps their dynamic
 * info refreshed while the fragment is visible. setExListView loads groups, favorites and route
 * rows from the Room DAOs into maps handed to ExpandableListViewAdapter, or shows an add-favorite
 * panel when there are no favorites. getDynamicInfo posts every favorite's route and stop ids to
 * the SEARCH_BUS_DYNAMICS API and passes the parsed result to the adapter; each successful
 * response schedules the next fetch 30 seconds later through mHandler while mIsAutoUpdate is true.
 * onStart starts that cycle, onPause stops it, and an EventBus refresh event received between
 * onStart and onStop rebuilds the list.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.draranix.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.DetailBusInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.ExpandableListViewAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.AllBusRoutesInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTableDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBusDao;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

public class FavoriteFragment extends BaseFragment implements  ExpandableListView.OnChildClickListener{
    ExpandableListView mExpandableListView;
    NestedScrollView mAddFavoriteLayout;
    ExpandableListViewAdapter mExpandableListViewAdapter;
    AppDatabase mDB;
    private FavoriteGroupDao mFavoriteGroupDao;
    private FavoriteBusDao mFavoriteBusDao;
    private BusTableDao mBusTableDao;
    private Gson gson;
    private String local_language;
    /**
     * Group _id to that group's favorites; each rebuild replaces a group's entry by key.
     */
    private HashMap<Integer,List<FavoriteBus>> mFavoriteBusList = new HashMap<>();
    private List<FavoriteGroup> mFavoriteGroupList;
    /**
     * Route id to its BusTable row, looked up once per favorite during setExListView.
     */
    private HashMap<String, BusTable> mBusMap = new HashMap<>();
    /**
     * Last parsed SEARCH_BUS_DYNAMICS response; null until the first successful fetch.
     */
    private BusDyanamicInfo bdi;
    private CountDownTimer mFavCountDownTimer;
    private OnAddFavClickListener mListener;
    private int lastClickPosition = 0;
    private Handler mHandler = new Handler();
    /**
     * True from onStart or doOnResume until onPause; the response handler schedules the next poll
     * only while it is set.
     */
    private boolean mIsAutoUpdate;
    /**
     * Stays true when the fragment has no arguments; with arguments lacking the FROM_FAV_PAGE key,
     * doOnCreate sets it false. It decides whether the add button closes the host activity or
     * calls mListener.
     */
    private boolean FROM_FAV_PAGE = true;
    /**
     * Set through setClickListener by the screen that embeds this fragment outside the favorites
     * page.
     */
    interface OnAddFavClickListener{
        void OnAddFavBtClick();
    }

    void setClickListener(OnAddFavClickListener ls){
        this.mListener = ls;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if(event.refresh){
            LogUtil.e("iisi", "Bus Fav Msg Event");
            setExListView();
        }
    }

    public static class MessageEvent{
        public boolean refresh;
        public MessageEvent(boolean ref)
        {
            refresh = ref;
        }
    }

    /**
     * Each call starts a new 30-second timer whose tick callback does nothing; onFinish fetches
     * and calls this again, so fetches repeat every 30 seconds until the timer held in
     * mFavCountDownTimer is cancelled. The field is overwritten on each call, so it holds the
     * newest timer, which cancelTimer and onPause stop.
     */
    public CountDownTimer newFavUpdateTimer() {
        LogUtil.e("iisi", "new Bus Fav update timer");
        return mFavCountDownTimer = new CountDownTimer(1000 * 30, 1000 * 30) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                LogUtil.e("iisi", "it's time to update bus Fav data");
                getDynamicInfo();
                newFavUpdateTimer();
            }
        }.start();
    }

    public void cancelTimer() {
        if (mFavCountDownTimer != null) {
            mFavCountDownTimer.cancel();
        }
    }

    void OnAddFav() {
        // From the favorites page this returns RESULT_OK with extra "to" = 1 and finishes the host
        // activity; requireActivity throws when detached, and that is swallowed so the tap does
        // nothing.
        if(FROM_FAV_PAGE){
            try{
                Intent intent = new Intent();
                intent.putExtra("to", 1);
                requireActivity().setResult(Activity.RESULT_OK ,intent) ;
                requireActivity().finish();
            }catch (Exception e){

            }
        }else {
            // Outside the favorites page the embedding screen handles the tap; with no listener
            // set it is ignored.
            if (mListener != null) mListener.OnAddFavBtClick();
        }
    }

    @Override
    public void doOnCreate() {
        // The DAOs are fetched once here and reused by setExListView, getDynamicInfo and
        // getBusFavNum, so those must run after doOnCreate.
        mDB = AppDatabase.getInstance(getContext());
        mFavoriteGroupDao = mDB.FavoriteGroupDao();
        mFavoriteBusDao = mDB.FavoriteBusDao();
        mBusTableDao = mDB.BusTableDao();
        gson = new Gson();
        if(getArguments() != null){
            FROM_FAV_PAGE = getArguments().getBoolean("FROM_FAV_PAGE",false);
        }
    }

    @Override
    public void doOnResume() {
        // A pause without a stop skips onStart's fetch, so polling starts again here.
        if (!mIsAutoUpdate) {
            // When onStart has just run the flag is already true, so this branch is skipped and no
            // second poll is queued.
            mIsAutoUpdate = true;
            // setDataAutoUpdate waits 30 seconds before the first fetch instead of fetching at
            // once.
            setDataAutoUpdate(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAddFavoriteLayout = view.findViewById(R.id.add_favorite_group);
        mExpandableListView = view.findViewById(R.id.expand_favorite_list);
        view.findViewById(R.id.add_favorite).setOnClickListener(v -> OnAddFav());

        // Runs after the views are found, because setExListView toggles their visibility.
        setExListView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_favorit;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onStop's unregister; EventBus throws if the same subscriber registers twice
        // without unregistering.
        EventBus.getDefault().register(FavoriteFragment.this);
        // Setting the flag before the fetch lets its response schedule the following poll.
        mIsAutoUpdate = true;
        getDynamicInfo();
    }

    @Override
    public void onPause() {
        mIsAutoUpdate = false;
        // Both the pending Handler post and the countdown timer are stopped, and the cleared flag
        // keeps a response still in flight from scheduling another poll.
        mHandler.removeCallbacks(mGetDynaInfoRunnable);
       if (mFavCountDownTimer != null) {
           mFavCountDownTimer.cancel();
       }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(FavoriteFragment.this);
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        try {
            // i is the group position and i1 the child position within that group.
            FavoriteBus childRoute = (FavoriteBus) mExpandableListViewAdapter.getChild(i, i1);
            Context mContext = requireContext();
            if (childRoute != null) {
                Intent intent = new Intent();
                AppDatabase mDB = AppDatabase.getInstance(mContext);
                BusTableDao mBusTableDao = mDB.BusTableDao();
                // The route row is read on the calling thread; if it is missing, mBus is null, the
                // field access throws inside the try, and the click is reported as unhandled.
                BusTable mBus = mBusTableDao.queryByRouteId(childRoute.routeId);
                // "DEP" in any letter case becomes "0" and every other value "1"; a null direction
                // throws and is caught the same way.
                String direction = childRoute.direction.equalsIgnoreCase("DEP") ? "0" : "1";
                intent.putExtra("busInfo", new AllBusRoutesInfo(mBus.routeId, mBus.routeName, mBus.routeNameEn, mBus.departure, mBus.departureEn, mBus.destination, mBus.destinationEn, String.valueOf(mBus.city), direction, childRoute.stopName));
                intent.setClass(mContext, DetailBusInfoActivity.class);
                mContext.startActivity(intent);
                return true;
            }
        }catch (Exception e){

        }
        return false;
    }

    private void setExListView(){
        Locale locale = getResources().getConfiguration().locale;
        String local_language = StartApplication.local_language;
        // Every rebuild reloads all groups and their favorites from the database; map entries are
        // overwritten by key, not cleared first.
        mFavoriteGroupList = mFavoriteGroupDao.loadAllRecords();
        for(FavoriteGroup fg : mFavoriteGroupList){
            List<FavoriteBus> favoriteBusList = mFavoriteBusDao.loadAllRecordsByGroupId(fg._id);
            mFavoriteBusList.put(fg._id, favoriteBusList);
            for(FavoriteBus bus : favoriteBusList){
                BusTable busTable = mBusTableDao.queryByRouteId(bus.routeId);
                mBusMap.put(bus.routeId,busTable);
            }
        }

        // The empty check counts favorites, not groups, so groups that hold no favorites still
        // lead to the add panel.
        if (mFavoriteBusDao.loadAllRecordsCount() == 0) {
            mAddFavoriteLayout.setVisibility(View.VISIBLE);
            mExpandableListView.setVisibility(View.GONE);
        } else {
            mAddFavoriteLayout.setVisibility(View.GONE);
            mExpandableListView.setVisibility(View.VISIBLE);
            // A new adapter is built on every rebuild around the same map instances.
            mExpandableListViewAdapter = new ExpandableListViewAdapter(getContext(),mFavoriteGroupList,mFavoriteBusList,mBusMap,local_language, FROM_FAV_PAGE);
            mExpandableListView.setAdapter(mExpandableListViewAdapter);
            mExpandableListView.setOnChildClickListener(this);

            // Expands every group so all favorites are visible without tapping.
            for (int i = 0; i < mExpandableListViewAdapter.getGroupCount(); i++) {
                mExpandableListView.expandGroup(i);
            }

            // 按下時不讓父 layout 攔截觸控事件，放開時再交還
            mExpandableListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // 不允許父layout攔截
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // Calling the list's own onTouchEvent keeps its scrolling and click handling,
                    // and its return value tells dispatch whether the event was consumed.
                    return v.onTouchEvent(event);

                }

            });
        }
    }

    /**
     * Bus downline data auto update
     * @param bool
     */
    public void setDataAutoUpdate(boolean bool) {
        // Schedules only when at least one favorite exists; with zero favorites nothing is posted
        // and the polling chain ends.
        if (bool) {
            if (mFavoriteBusDao.loadAllRecordsCount() != 0) {
                // Removing first keeps at most one pending run, so repeated calls within 30
                // seconds restart the delay instead of stacking fetches.
                mHandler.removeCallbacks(mGetDynaInfoRunnable);
                mHandler.postDelayed(mGetDynaInfoRunnable, 30 * 1000);
            }
        } else {
            mHandler.removeCallbacks(mGetDynaInfoRunnable);
        }
    }

    private Runnable mGetDynaInfoRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("iisi", "start update Bus Fav");
            // The next run is armed only by the response handler calling setDataAutoUpdate, so a
            // failed request ends polling until onStart or a resume after a pause restarts it.
            getDynamicInfo();
            mHandler.removeCallbacks(mGetDynaInfoRunnable);
        }
    };

    private void getDynamicInfo() {

        // The request body carries the app language plus one routeID/stopID map per favorite; two
        // favorites give a two-entry conditions list.
        final HashMap<String, Object> dynamicParam = new HashMap<>();
        dynamicParam.put("language",StartApplication.local_language);
        List<HashMap<String,Object>> conditions = new ArrayList<>();
        List<FavoriteBus> favoriteBusList = mFavoriteBusDao.loadAllRecords();
            // With no favorites no request is sent, so nothing schedules a further poll.
            if(favoriteBusList != null && favoriteBusList.size() != 0){
                for(FavoriteBus fb : favoriteBusList){
                    HashMap<String,Object> fp = new HashMap<>();
                    fp.put("routeID", fb.routeId);
                    fp.put("stopID", fb.stopId);
                    conditions.add(fp);
                }
                dynamicParam.put("conditions", conditions);
                ApiRequest.connectionApiForJson(
                        getContext(),
                        ApiList.SEARCH_BUS_DYNAMICS,
                        dynamicParam,
                        new ApiRequest.Callback() {
                            @Override
                            public void onRequestResult(int statusCode, final String result) {
                                try {
                                    bdi = gson.fromJson(result, BusDyanamicInfo.class);
                                    // Also published to the static
                                    // StartApplication.mBusDyanamicInfo, where it outlives this
                                    // fragment.
                                    StartApplication.mBusDyanamicInfo = bdi;

                                    LogUtil.i("SEARCH_BUS_DYNAMICS", "result = " + result);
                                    // UI work is skipped after detach. The next poll is scheduled
                                    // only when the adapter exists and the fragment is not paused.
                                    if (getActivity() != null) {
                                        // The adapter stays null until setExListView has found at
                                        // least one favorite, and no poll is scheduled before
                                        // then.
                                        if (mExpandableListViewAdapter != null) {
                                            mExpandableListViewAdapter.updateDynamicInfo(bdi);
                                            if (mIsAutoUpdate) {
                                                LogUtil.i("SEARCH_BUS_DYNAMICS", "setDataAutoUpdate");
                                                setDataAutoUpdate(true);
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    // Any exception while parsing or updating becomes a short
                                    // failure toast; the inner try swallows errors raised when the
                                    // fragment is no longer attached.
                                    try {
                                        Toast.makeText(getContext(), getResources().getString(R.string.bus_get_dynamic_information_fail), Toast.LENGTH_SHORT).show();
                                    } catch (Exception e1) {
                                    }
                                }
                            }

                            @Override
                            public void onConnectionError(int statusCode, final String result) {
                                try {
                                    // Connection errors show the same toast and do not schedule
                                    // another poll.
                                    Toast.makeText(getContext(), getResources().getString(R.string.bus_get_dynamic_information_fail), Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                }
                            }
                        }, null);
            }

    }

    /**
     * Get num. of data which exist in bus favorite page
     * @return number
     */

    public int getBusFavNum() {
        // Returns 0 before doOnCreate has set the DAO; otherwise counts the favorite rows on the
        // calling thread.
        return mFavoriteBusDao != null ? mFavoriteBusDao.loadAllRecordsCount() : 0 ;
    }

    /**
     * Get BusDynamicInfo
     * @return BusDynamicInfo
     */
    public BusDyanamicInfo getBusDynamicInfo() {
        // Null until a response has been parsed.
        return bdi;
    }


}
