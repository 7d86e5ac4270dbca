/*
 * Shows real-time messages in a floating-group list, with the data taken from the hosting
 * MessageCenterActivity. onViewCreated builds a shimmer recycler and the message adapter and hands
 * both to the floating list. doOnCreate then starts a poll that asks the activity for data once a
 * second. The first non-null result fills the adapter and hides the shimmer; if no data comes
 * within the wait limit, the error text replaces the list.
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

public class RealTimeMessageFragment extends BaseFragment {

    @BindView(R.id.msg_list) FloatingGroupList mFloatingGroupList;
    @BindView(R.id.error_msg) TextView mErrorMsg;

    /**
     * This recycler is inflated in code rather than bound from the layout, then given to the
     * floating list as its inner list.
     */
    private ShimmerRecyclerView mMarqueeRecycle;
    private MessageAdapter mMarqueeAdapter;

    /**
     * This stays null until the activity returns data, and the poll treats null as not ready yet.
     */
    private List<Object> mMarqueeMessage;

    private int mMarqueeCounter = 0;
    /**
     * This is the retry limit. The counter climbs 0 to 6 over six reposts, so the error shows on
     * the seventh poll, about seven seconds after doOnCreate.
     */
    private int waitTime = 6;

    private Handler mHandler = new Handler();
    // Polls the activity once a second for the data; shows the error text after waitTime tries
    private Runnable mMarqueeRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                // While the fragment is detached, the last fetched value of mMarqueeMessage is
                // kept and checked.
                if (getActivity() != null) {
                    mMarqueeMessage = ((MessageCenterActivity)getActivity()).getRealTimeData();
                }
                if (mMarqueeMessage == null) {
                    mMarqueeRecycle.showShimmerAdapter();
                    if (mMarqueeCounter < waitTime) {
                        mMarqueeCounter ++;
                        mHandler.postDelayed(this, 1000);
                    } else {
                        mErrorMsg.setVisibility(View.VISIBLE);
                        mMarqueeRecycle.setVisibility(View.GONE);
                        // No repost was made on this path, so this only clears any other pending
                        // copy of the runnable.
                        mHandler.removeCallbacks(mMarqueeRunnable);
                    }
                } else {
                    mMarqueeAdapter.setItemList(mMarqueeMessage);
                    mMarqueeRecycle.hideShimmerAdapter();
                    mHandler.removeCallbacks(mMarqueeRunnable);
                }

            } catch (Exception e) {

            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context c = requireContext();
        // A null listener means the holders get no list click listener; message rows open details
        // through their own click handler.
        mMarqueeAdapter = new MessageAdapter(R.layout.view_suspended_group, mFloatingGroupList, null);
        LinearLayoutManager linearManager = new LinearLayoutManager(c);
        mMarqueeRecycle = (ShimmerRecyclerView) LayoutInflater.from(c).inflate(R.layout.view_shimmer_list, mFloatingGroupList, false);
        mMarqueeRecycle.setLayoutManager(linearManager);
        mMarqueeRecycle.setAdapter(mMarqueeAdapter);
        mMarqueeRecycle.showShimmerAdapter();
        // The floating list receives the same group layout id as the adapter, plus the recycler
        // and layout manager built above.
        mFloatingGroupList.init(R.layout.view_suspended_group, mMarqueeRecycle, mMarqueeAdapter, linearManager);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_real_time_msg;
    }

    @Override
    public void doOnResume() {

    }

    @Override
    public void doOnCreate() {
        // The first poll runs one second later. The runnable uses mMarqueeRecycle and the adapter,
        // which onViewCreated creates.
        mHandler.postDelayed(mMarqueeRunnable, 1000);
    }


}
