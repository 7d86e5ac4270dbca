/*
 * Lists designated-drive taxis supplied by the host TaxiInfoActivity in a vertical RecyclerView.
 * The fragment first binds an adapter over an empty list. After a resume it checks getDrinkingTaxi
 * on a repeating one-second delay. The first non-null result gets a new layout manager and adapter
 * and ends the polling. onPause removes pending checks, so each return to the screen fetches the
 * list anew.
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
 * desc ：台北 - 代駕 TAB Fragment 頁
 */
public class TaxiDesignatedDrive extends BaseFragment {
    private TaxiAdapter mAdapter;
    /**
     * An empty initial list lets doOnViewCreated attach an adapter before the activity has any
     * data.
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
            // Requires the host to be TaxiInfoActivity; null from getDrinkingTaxi means not loaded
            // yet.
            mData = ((TaxiInfoActivity) getActivity()).getDrinkingTaxi();
            if (mData == null) {
                mHandler.postDelayed(dataPollRunnable, 1000);
            } else {
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                mAdapter = new TaxiAdapter(getContext(), mData);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Clears any duplicate pending run, for instance one posted by a second resume,
                // once the list has been shown.
                mHandler.removeCallbacks(dataPollRunnable);
            }
        }
    };

    @Override
    public void doOnResume() {
        // Each resume schedules a poll one second later, and polling continues until data arrive or the screen pauses.
        mHandler.postDelayed(dataPollRunnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this, a queued poll could run against a paused fragment.
        mHandler.removeCallbacks(dataPollRunnable);
    }
}
