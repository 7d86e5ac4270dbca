/*
 * Lists nearby bus routes as groups in a ShimmerRecyclerView, showing placeholder rows until real
 * data arrives through setData. setListener has to come before onViewCreated, because initView
 * passes the listener to the adapter only when it builds it. setData and getBusItem need initView
 * to have run, or the adapter is null.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranix.base.base.BaseFragment;
import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.BusRouteGPSAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.StopLocationIdGroupAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS;

public class NearBusStationFragment extends BaseFragment {

    /**
     * Each inner list is one group; the adapter gets this same list instance, so setData refills
     * it in place instead of replacing the field.
     */
    private List<List<BusRouteGroupByGPS>> mBusRouteDatas = new ArrayList<>();
    private List<List<BusRouteGroupByGPS>> mBusSameStopLocationId = new ArrayList<>();
    private List<String> mSpecificGpSize = new ArrayList<>();
    private BusRouteGPSAdapter mBusRouteGPSAdapter;
    private BusRouteGPSAdapter.OnGroupClickListener mGroupListener;
    private StopLocationIdGroupAdapter mStopLocationIdGroupAdapter;
    private ShimmerRecyclerView shimmerRecycler;

    public void setListener(BusRouteGPSAdapter.OnGroupClickListener gls){
        mGroupListener = gls;
    }

    /**
     * Clears and refills both lists, gives the sizes to the adapter and redraws, then hides the
     * placeholder rows after a 1000 ms delay on the view's handler.
     */
    public void setData(List<List<BusRouteGroupByGPS>> data, List<String> size)
    {
        mBusRouteDatas.clear();
        mSpecificGpSize.clear();
        mBusRouteDatas.addAll(data);
        mSpecificGpSize.addAll(size);
        mBusRouteGPSAdapter.updateData(size);
        mBusRouteGPSAdapter.notifyDataSetChanged();

        shimmerRecycler.postDelayed(() -> shimmerRecycler.hideShimmerAdapter(), 1000);
    }

    /**
     * Does nothing before onCreateView has found the recycler.
     */
    public void showFakeLayout(){
        if(shimmerRecycler != null)
            shimmerRecycler.showShimmerAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the layout directly without calling super, and keeps the recycler for initView
        // and setData.
        View view = inflater.inflate(R.layout.fragment_bus_list,container,false);
        shimmerRecycler = view.findViewById(R.id.bus_route_gps_list);
        return view;
    }

    void initView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBusRouteGPSAdapter = new BusRouteGPSAdapter(getActivity(),mBusRouteDatas,mGroupListener);
        shimmerRecycler.setLayoutManager(linearLayoutManager);
        shimmerRecycler.setAdapter(mBusRouteGPSAdapter);
        // Placeholder rows use this layout and appear at once, until setData hides them.
        shimmerRecycler.setDemoLayoutReference(R.layout.adapter_bus_route_fake_item);
        shimmerRecycler.showShimmerAdapter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void doOnCreate() {

    }

    @Override
    public void doOnResume() {

    }


    /**
     * Throws before initView, since the adapter is still null.
     */
    public int getBusItem(){
        return mBusRouteGPSAdapter.getItemCount();
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_bus_list;
    }


}
