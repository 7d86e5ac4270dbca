/*
 * Shows one row per bus dynamic-info entry, with its route name, a shortened arrival estimate, its
 * direction and a distance, and reports the matching GPS group to a listener when a row is tapped.
 * The constructor supplies the first entries. updateData later swaps in both the entries and the
 * GPS group list and refreshes the whole list. A row is matched to its group only at tap time, by
 * equal route ID and stop ID. The GPS list stays null until updateData runs.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

public class AreaDetalAdapter extends RecyclerView.Adapter<AreaDetalAdapter.ViewHolder> {
    private Context mCtx;

    // 公車的即時動態(包含預估到達資訊)之資料集合
    private List<BusDyanamicInfo.DynamicInfoBean> mBdi;

    // 分組資料的狀態為多少
    private List<BusRouteGroupByGPS> mGpsData;

    // 點選item事件
    private OnItemClickListener mLisenter;

    // 記錄距離
    private String mDistance, mDirection;

    private Location mLoc;

    public AreaDetalAdapter(Context context, List<BusDyanamicInfo.DynamicInfoBean> data, OnItemClickListener lisenter) {
        this.mCtx = context;
        this.mBdi = data;
        this.mLisenter = lisenter;
    }

    /**
     * 更新新的資料到clv
     *
     * @param data     更新的資料
     * @param gpsData 分組資料的狀態
     */
    public void updateData(List<BusDyanamicInfo.DynamicInfoBean> data, List<BusRouteGroupByGPS> gpsData) {
        // The old list object is emptied before the reference is replaced, so a caller still
        // holding that object sees it empty.
        mBdi.clear();
        mBdi = data;
        mGpsData = gpsData;
        notifyDataSetChanged();
    }

    @Override
    public AreaDetalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.adapter_bus_area_detail, parent, false);
        AreaDetalAdapter.ViewHolder holder = new AreaDetalAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AreaDetalAdapter.ViewHolder holder, final int position) {
        // Any exception while binding, for instance from mGpsData still being null before
        // updateData, is logged, and the parts of the row already set stay as they are.
        try {
            // 點選item
            holder.itemView.setOnClickListener(v -> {
                for (BusRouteGroupByGPS gps : mGpsData) {
                    // 假使路線id和stop id相同
                    if (gps.getRouteID().equals(mBdi.get(position).getRouteID()) &&
                            gps.getStopID().equals(mBdi.get(position).getStopID())) {

                        if (mLisenter != null) { // 達到callBack
                            mLisenter.OnAreaDetailItemClick(gps);
                        }
                    }
                }
            });

            holder.mRouteName.setText(mBdi.get(position).getRouteName());

            String estimateTime = mBdi.get(position).getEstimatetime();

            // 處理估計到站的文案、顏色
            estimateTime = estimateTime.replace("尚未發車", "未發車");
            estimateTime = estimateTime.replace("交管不停靠", "交管不停");
            estimateTime = estimateTime.replace("即將到站", "將到站");
            estimateTime = estimateTime.replace("今日未營運", "今日停駛");
            estimateTime = estimateTime.replace("末班車已過", "末班駛離");
            switch (estimateTime) {
                case "將到站":
                    holder.mEstimationTimeLayout.setBackgroundResource(R.drawable.corner_bg_light_red_r20);
                    break;

                case "未發車":
                    holder.mEstimationTimeLayout.setBackgroundResource(R.drawable.corner_bg_light_gray_2_r20);
                    break;

                default:
                    holder.mEstimationTimeLayout.setBackgroundResource(R.drawable.corners_bg_bus_group);
                    break;
            }
            holder.mEstimationTime.setTextColor(ContextCompat.getColor(mCtx,
                    (estimateTime.equals("將到站") || estimateTime.equals("未發車")) ? android.R.color.white : R.color.text_color_purple_2));

            // 處理estimateTime時間跟分鐘
            if (estimateTime.contains("分") || estimateTime.contains("mins")) {
                String timeUnit;
                String min_num;

                // 中文取最後一字為單位,英文直接判斷長度來取字串
                if (estimateTime.contains("分")) {
                    timeUnit = estimateTime.substring(estimateTime.length() - 1);
                    min_num = estimateTime.substring(0, estimateTime.length() - 1);
                } else {
                    timeUnit = estimateTime.substring(estimateTime.indexOf("m"));
                    min_num = estimateTime.substring(0, estimateTime.length() - 4);
                }

                estimateTime = min_num + " " + timeUnit;
                holder.mEstimationTime.setText(estimateTime);
            } else {
                holder.mEstimationTime.setText(estimateTime);
            }

            // 方向
            holder.mDirection.setText(String.format(mCtx.getString(R.string.bus_to), mBdi.get(position).getDirection()));

            // Every row shows the distance of the first GPS group entry, not a distance matched to
            // the row.
            holder.mDistance.setText(mGpsData.get(0).getDistance());
        } catch (Exception e) {
            LogUtil.e("robin", "onBindViewHolder error :" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return mBdi == null ? 0 : mBdi.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 路線名
        @BindView(R.id.route_name)
        TextView mRouteName;

        // 估計到站時間-車輛狀態
        @BindView(R.id.estimation_time)
        TextView mEstimationTime;

        // 估計到站時間
        @BindView(R.id.estimation_time_layout)
        LinearLayout mEstimationTimeLayout;

        // 距離
        @BindView(R.id.distance)
        TextView mDistance;

        // 方向
        @BindView(R.id.direction)
        TextView mDirection;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through
            // AreaDetalAdapter$ViewHolder_ViewBinding, which assigns them directly, so they must
            // not be private.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnAreaDetailItemClick(BusRouteGroupByGPS busRouteGroupGps);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position; onCreateViewHolder ignores the type.
        return position;
    }

    /**
     * 計算兩個經緯度之間的距離
     */
    void distanceBetween(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // Location.distanceBetween writes the distance in meters into results[0]; this method only
        // logs it and returns nothing.
        float[] results = new float[1];

        // results data format：meters
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        LogUtil.e("robin", "distance :" + results[0]);
    }
}
