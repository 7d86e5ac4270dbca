/*
 * Shows the traffic and disaster message list with the same layout and one-second polling as the
 * real-time fragment, but reads getTrafficData from MessageCenterActivity. onViewCreated builds
 * the shimmer recycler and adapter, and doOnCreate starts the poll. onDestroyView cancels any
 * pending poll. In this version an empty poll does not show the shimmer again, and the poll has no
 * exception handler.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.draranix.base.base.BaseFragment;
import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;
import com.draranix.widget.floatinggrouplist.FloatingGroupList;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.MessageCenterActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.adapter.MessageAdapter;

public class TrafficDisasterFragment extends BaseFragment {
    @BindView(R.id.msg_list) FloatingGroupList mFloatingGroupList;
    /**
     * This field is bound to the same error_msg id used by the real-time fragment, under its own
     * field name.
     */
    @BindView(R.id.error_msg) TextView mErrorMsg1;

    private ShimmerRecyclerView mTNewsRecycle;
    private MessageAdapter mTNewsAdapter;

    private List<Object> mTNewsMessage;

    /**
     * This counts empty polls. With waitTime 6, the error text appears on the seventh poll, about
     * seven seconds after doOnCreate.
     */
    private int TNewsCounter = 0;
    private int waitTime = 6;

    private Handler mHandler = new Handler();
    // Polls the activity once a second for the data; shows the error text after waitTime tries
    private Runnable mTNewsRunnable = new Runnable() {
        @Override
        public void run() {


            // When the fragment is detached, the previously fetched list, possibly null, decides
            // the outcome.
            if (getActivity() != null) {
                mTNewsMessage = ((MessageCenterActivity)getActivity()).getTrafficData();
            }
            if (mTNewsMessage == null) {
                if (TNewsCounter < waitTime) {
                    TNewsCounter ++;
                    mHandler.postDelayed(this, 1000);
                } else {
                    mErrorMsg1.setVisibility(View.VISIBLE);
                    mTNewsRecycle.setVisibility(View.GONE);
                    // No repost happened on this path, so this only drops any other queued copy of
                    // the runnable.
                    mHandler.removeCallbacks(mTNewsRunnable);
                }
            } else {
                // The shimmer placeholder is removed before the real items go into the adapter.
                mTNewsRecycle.hideShimmerAdapter();
                mTNewsAdapter.setItemList(mTNewsMessage);
                mHandler.removeCallbacks(mTNewsRunnable);
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.fragment_real_time_msg;
    }

    @Override
    public void doOnResume() {

    }

    @Override
    public void doOnCreate() {
        mHandler.postDelayed(mTNewsRunnable, 1000);
    }

    @Override
    public void onDestroyView() {
        // Removing the pending poll before the view is torn down keeps the runnable from touching
        // mTNewsRecycle or mErrorMsg1 afterwards.
        mHandler.removeCallbacks(mTNewsRunnable);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context c = requireContext();
        // A null listener leaves holders without a list click listener; rows rely on their own
        // click handler from MessageAdapter.
        mTNewsAdapter = new MessageAdapter(R.layout.view_suspended_group, mFloatingGroupList, null);
        LinearLayoutManager linearManager = new LinearLayoutManager(c);
        mTNewsRecycle = (ShimmerRecyclerView) LayoutInflater.from(c).inflate(R.layout.view_shimmer_list, mFloatingGroupList, false);
        mTNewsRecycle.setLayoutManager(linearManager);
        mTNewsRecycle.setAdapter(mTNewsAdapter);
        mTNewsRecycle.showShimmerAdapter();
        mFloatingGroupList.init(R.layout.view_suspended_group, mTNewsRecycle, mTNewsAdapter, linearManager);
    }
}
