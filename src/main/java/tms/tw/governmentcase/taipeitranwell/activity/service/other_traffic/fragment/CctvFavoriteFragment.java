/*
 * Shows the user's saved CCTV favorites from the local Room database as an expandable list grouped
 * by favorite group, or an add-favorite prompt when none exist. setExListView reads all groups and
 * loads each group's favorites into a map keyed by group id. It then rebuilds the adapter with
 * every group expanded. It runs when the view is created and again whenever a MessageEvent with
 * refresh set arrives on the EventBus. Tapping a child opens CCTVListActivity with that child's
 * whole group, and the add button opens RoadInfoActivity.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draranix.base.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CCTVListActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.RoadInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.CctvExListViewAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CCTV;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavorite;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteDao;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroupDao;

public class CctvFavoriteFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {
    @BindView(R.id.expand_favorite_list)
    ExpandableListView mExpandableListView;
    @BindView(R.id.add_favorite_group)
    NestedScrollView mAddFavoriteLayout;
    @BindView(R.id.favorite_layout)
    LinearLayout mFavoriteLayout;

    /**
     * Assigned in doOnCreate; setExListView reads it, so that step must have run before the view
     * is created.
     */
    private AppDatabase mDB;
    private List<CctvFavoriteGroup> groupList;

    private CctvExListViewAdapter cctvExListViewAdapter;

    private int lastExpandPosition = 0;
    /**
     * Keyed by group _id. Entries are overwritten on each reload, and the same map is handed to
     * the adapter.
     */
    private HashMap<Integer, List<CctvFavorite>> favoriteList = new HashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_cctv_favorite;
    }

    /**
     * Posted on the EventBus to ask this screen to reload; an event whose refresh is false is
     * ignored.
     */
    public static class MessageEvent {
        public boolean refresh;

        public MessageEvent(boolean refresh) {
            this.refresh = refresh;
        }
    }

    /**
     * Delivered on the main thread because setExListView changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.refresh) {
            setExListView();
        }
    }

    @OnClick(R.id.add_favorite)
    void OnAddFav(){
        Intent mIntent = new Intent(getActivity(), RoadInfoActivity.class);
        startActivity(mIntent);
    }

    @Override
    protected void doOnCreate() {
        super.doOnCreate();
        mDB = AppDatabase.getInstance(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setExListView();
        // Registration happens after the first load and is undone in onDestroyView, so reload
        // events only arrive while the views exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent mIntent = new Intent(getActivity(), CCTVListActivity.class);
        Bundle pack = new Bundle();

        // Every favorite in the tapped group is copied into a CCTV so the next screen receives the
        // whole group. The extras below describe only the child at childPosition.
        List<CctvFavorite> list = favoriteList.get(groupList.get(groupPosition)._id);
        List<CCTV> cctvList = new ArrayList<>();
        for (CctvFavorite favorite : list) {
            CCTV mCCTV = new CCTV();
            mCCTV.setCctvId(favorite.cctvId);
            mCCTV.setCctvName(favorite.cctvName);
            mCCTV.setVideoPreviewImgUrl(favorite.videoPreviewImgUrl);
            mCCTV.setVideoStreamURL(favorite.videoStreamURL);
            cctvList.add(mCCTV);
        }
        // The cast works because the list built above is an ArrayList, which is Serializable.
        pack.putSerializable("CCTVList", (Serializable) cctvList);
        pack.putString("url", list.get(childPosition).videoStreamURL);
        pack.putString("title", list.get(childPosition).cctvName);
        pack.putString("imgUrl", list.get(childPosition).videoPreviewImgUrl);
        pack.putString("cctvId", list.get(childPosition).cctvId);
        mIntent.putExtras(pack);
        startActivity(mIntent);

        // Returning false reports the click as not handled, so the list keeps its default
        // child-click behavior.
        return false;
    }

    public void setExListView() {
        CctvFavoriteGroupDao mCctvFavoriteGroupDao = mDB.CctvFavoriteGroupDao();
        CctvFavoriteDao mCctvFavoriteDao = mDB.CctvFavoriteDao();

        groupList = mCctvFavoriteGroupDao.loadAllRecords();
        for (CctvFavoriteGroup group : groupList) {
            List<CctvFavorite> list = mCctvFavoriteDao.loadAllRecordsByGroupId(group._id);
            favoriteList.put(group._id, list);
        }

        // Visibility depends on the total favorite count across all groups, not on the number of
        // groups. For example, two groups with no favorites still show the add prompt.
        if (mCctvFavoriteDao.countAll() == 0) {
            mAddFavoriteLayout.setVisibility(View.VISIBLE);
            mFavoriteLayout.setVisibility(View.GONE);
        } else {
            mAddFavoriteLayout.setVisibility(View.GONE);
            mFavoriteLayout.setVisibility(View.VISIBLE);
            // A fresh adapter is created on every reload, and setting it starts with groups
            // collapsed, so the loop below expands each group again.
            cctvExListViewAdapter = new CctvExListViewAdapter(getContext(),
                    groupList, favoriteList, StartApplication.local_language);
            mExpandableListView.setAdapter(cctvExListViewAdapter);
            mExpandableListView.setOnChildClickListener(this);

            for (int i = 0; i < cctvExListViewAdapter.getGroupCount(); i++) {
                mExpandableListView.expandGroup(i);
            }

            // Keep the parent from intercepting touches while the list is pressed
            mExpandableListView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // Until the finger lifts, the parent cannot take over the gesture, so
                            // the list handles its own scrolling.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                    // The event is still passed on so the list keeps scrolling and reporting
                    // clicks itself.
                    return v.onTouchEvent(event);
                }
            });
        }
    }
}
