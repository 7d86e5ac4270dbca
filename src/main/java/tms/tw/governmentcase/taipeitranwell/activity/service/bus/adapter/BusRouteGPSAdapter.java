/*
 * Shows one row per group of GPS-matched bus route entries and passes the tapped group's whole
 * list to a listener. Each row is labelled with the first entry's stop name, its distance in
 * meters and a count string. updateData only stores the count strings and does not refresh, so the
 * caller must set them before rows are bound and must trigger any refresh itself. Each position
 * needs a count string, and each group needs at least one entry.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

public class BusRouteGPSAdapter extends RecyclerView.Adapter<BusRouteGPSAdapter.ViewHolder> {

    Activity mActivity;

    // 一開始分組完整資料集合
    List<List<BusRouteGroupByGPS>> mBusRouteDatasGetByGPS;

    // 更新分組的資料集合
    private List<String> mSpecificGpNum;

    // 監聽分組點擊
    OnGroupClickListener mListener;

    public BusRouteGPSAdapter(Activity myActivity, List<List<BusRouteGroupByGPS>> data, OnGroupClickListener listener) {
        this.mActivity = myActivity;
        this.mBusRouteDatasGetByGPS = data;
        this.mListener = listener;
    }

    public void updateData(List<String> specificGpNum) {
        mSpecificGpNum = specificGpNum;
    }

    @Override
    public BusRouteGPSAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_bus_route_gps_list_item, parent, false);
        BusRouteGPSAdapter.ViewHolder holder = new BusRouteGPSAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BusRouteGPSAdapter.ViewHolder holder, final int position) {
        holder.mGroupName.setText(mBusRouteDatasGetByGPS.get(position).get(0).getStopName());

        // 分組的max size
        holder.mGroupSize.setText(mSpecificGpNum.get(position) + " ");

        // 兩物件間的距離
        String distance = mBusRouteDatasGetByGPS.get(position).get(0).getDistance() + "m";
        holder.mDistance.setText(distance);

        // setting onClick listener
        holder.itemView.setOnClickListener(v -> {
            LogUtil.d(BusRouteGPSAdapter.class, "i:" + position);
            mListener.OnGroupItemClick(mBusRouteDatasGetByGPS.get(position));
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the group list, not mSpecificGpNum, so the count list must be at
        // least as long as the group list.
        return mBusRouteDatasGetByGPS == null ? 0 : mBusRouteDatasGetByGPS.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only has to set text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        // 分組名稱
        TextView mGroupName;

        // 分組裡面的大小
        TextView mGroupSize;

        // 距離
        TextView mDistance;

        // m
        TextView unit;

        public ViewHolder(View itemView) {
            super(itemView);
            mGroupName = (TextView) itemView.findViewById(R.id.bus_gps_group_name);
            mGroupSize = (TextView) itemView.findViewById(R.id.bus_gps_group_size);
            mDistance = (TextView) itemView.findViewById(R.id.distance);
            unit = (TextView) itemView.findViewById(R.id.unit);
            view = itemView;
        }
    }

    /**
     * 點擊分組之CallBack
     */
    public interface OnGroupClickListener {
        /**
         * Receives the full list of the tapped group, not a single entry.
         */
        void OnGroupItemClick(List<BusRouteGroupByGPS> item);
    }
}
