/*
 * Shows the care-fleet taxi list from the hosting TaxiInfoActivity in a vertical RecyclerView. The
 * view starts out bound to an empty list. Each resume schedules dataPollRunnable, which asks the
 * activity for getLoveTaxi once a second until it gets a non-null list, then installs a new
 * adapter over that list. Pausing cancels any pending poll, and the next resume starts polling
 * again.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draranix.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.TaxiInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.TaxiAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.Taxi;

/**
 * desc ：台北 - 愛心 TAB Fragment 頁
 */

public class TaxiCareFleet extends BaseFragment {
    private TaxiAdapter mAdapter;
    /**
     * Starts empty so the adapter built in doOnViewCreated has a list to show before data arrive.
     */
    private List<Taxi> mData = new ArrayList();
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    private Handler mHandler = new Handler();

    @Override
    public int getContentViewId() {
        return R.layout.view_page_taxi_taipei;
    }

    @Override
    public void doOnViewCreated() {
        super.doOnViewCreated();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new TaxiAdapter(getContext(), mData);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doOnCreate() {

    }

    private Runnable dataPollRunnable = new Runnable() {
        @Override
        public void run() {
            // The cast requires TaxiInfoActivity as host; a null result means the activity has no
            // data yet, so the poll retries after one second.
            mData = ((TaxiInfoActivity) getActivity()).getLoveTaxi();
            if (mData == null) {
                mHandler.postDelayed(dataPollRunnable, 1000);
            } else {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                mAdapter = new TaxiAdapter(getContext(), mData);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Only the success branch stops rescheduling; removing callbacks also drops any
                // second post queued by an extra resume.
                mHandler.removeCallbacks(dataPollRunnable);
            }
        }
    };

    @Override
    public void doOnResume() {
        mHandler.postDelayed(dataPollRunnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the retry loop while the fragment is not visible.
        mHandler.removeCallbacks(dataPollRunnable);
    }
}
