/*
 * Lists nearby bus routes, showing each route's estimated arrival text, the end of the route it
 * heads toward, and the route name. onBindViewHolder reshapes the arrival text: minute values get
 * a space between number and unit, and other status phrases are shortened. The resulting text then
 * picks the badge background and text color. Row clicks go through the inner ViewHolder, which
 * looks up the item at its current adapter position and passes its route id, name and city to the
 * listener given to the constructor.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.NearBusInfo;

/**
 * 附近公車路線
 */

public class NearBusInfoAdapter extends RecyclerView.Adapter<NearBusInfoAdapter.ViewHolder> {
    Context mContext;
    List<NearBusInfo> mNearBusInfo;
    /**
     * May be null; clicks are then ignored.
     */
    private NearBusRecyclerViewClickListener mListener;

    public NearBusInfoAdapter(Context mContext, List<NearBusInfo> mNearBusInfo, NearBusRecyclerViewClickListener listener) {
        this.mContext = mContext;
        this.mNearBusInfo = mNearBusInfo;
        mListener=listener;
    }

    /**
     * Empties and refills the very list the constructor received, so that list must be mutable.
     * Passing that same list object here leaves it empty, because clear runs before addAll. All
     * rows are then redrawn.
     */
    public void updateData(List<NearBusInfo> list){
        mNearBusInfo.clear();
        mNearBusInfo.addAll(list);
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.adapter_near_bus_info, viewGroup, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        NearBusInfo nearBusInfo = mNearBusInfo.get(position);
        // Must be non-null, since contains is called on it directly.
        String estimatetime = nearBusInfo.getEstimatetime();

        if (estimatetime.contains("分")||estimatetime.contains("mins")){
            // 如果estimatetime時間顯示分、結尾有m(mins)，需要拆解數字與單位
            String time_unit ="";
            String time = "";
            if ( estimatetime.contains("分")){
                // The Chinese form ends in its unit: for "5分" the unit is "分" and the number "5",
                // shown as "5 分".
                time_unit = estimatetime.substring(estimatetime.length() - 1);
                time = estimatetime.substring(0, estimatetime.length() - 1);
            }else {
                // 英文
                time_unit = estimatetime.substring(estimatetime.indexOf("m"));
                // English form: the unit is everything from the first "m", and the number drops
                // the last four characters, so "12mins" splits into "12" and "mins", shown as "12
                // mins".
                time = estimatetime.substring(0, estimatetime.length() - 4);
            }

            String time_format = time +" "+time_unit;
            viewHolder.mEstimationTime.setText(time_format);
        }else {
            // 其他文字置換
            estimatetime = estimatetime.replace("尚未發車", "未發車").
                    replace("交管不停靠", "交管不停")
                    .replace("即將到站","將到站")
                    .replace("今日未營運","今日停駛")
                    .replace("末班車已過","末班駛離");
            viewHolder.mEstimationTime.setText(estimatetime);
        }

        // estimatetime now holds the shortened phrase, while minute values are left as received
        // and fall to the default style. Both "即將到站" and its short form land on the red badge, and
        // both "尚未發車" and "未發車" on the gray one.
        switch (estimatetime){
            case "將到站":
                viewHolder.mEstimationTimeLayout.setBackgroundResource(R.drawable.corner_bg_light_red_r20);
                break;
            case  "未發車":
                viewHolder.mEstimationTimeLayout.setBackgroundResource(R.drawable.corner_bg_light_gray_2_r20);
                break;
            default:
                viewHolder.mEstimationTimeLayout.setBackgroundResource(R.drawable.corners_bg_bus_group);
                break;
        }
        // White text is used only on the red and gray badges; every other value uses the purple
        // text color.
        viewHolder.mEstimationTime.setTextColor(ContextCompat.getColor(mContext,
                estimatetime.equals("將到站")||estimatetime.equals("未發車")?
                        android.R.color.white:R.color.text_color_purple_2));

        // 路線名稱顯示
        String direction = nearBusInfo.getStatus();
        // Status "0" shows the destination, and any other value shows the departure end. The
        // status must be non-null, since equals is called on it.
        String destination =direction.equals("0")? nearBusInfo.getDestination(): nearBusInfo.getDeparture();
        viewHolder.mDepature.setText(String.format(mContext.getString(R.string.bus_go_for),destination));
        viewHolder.mRouteName.setText(nearBusInfo.getRouteName());
    }

    @Override
    public int getItemCount() {
        return mNearBusInfo != null ? mNearBusInfo.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the position whose
        // type it carries.
        return position;
    }

    /**
     * Receives the clicked view, its adapter position, and the item's route id, route name and
     * city.
     */
    public interface NearBusRecyclerViewClickListener {
        void onViewClicked(View view, int position, String route, String name, String city);
    }

    /**
     * Non-static so the click handler can reach the adapter's listener and list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.estimation_time_layout)
        LinearLayout mEstimationTimeLayout;
        @BindView(R.id.near_bus_departure)
        TextView mDepature;
        @BindView(R.id.near_bus_routeName)
        TextView mRouteName;
        @BindView(R.id.estimation_time)
        TextView mEstimationTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields and hooks onItemClick to the row container.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.near_bus_layout)
        public void onItemClick(View view) {
            if (mListener != null) {
                // The position is read at click time rather than captured at bind, so it follows
                // later inserts and removals. NO_POSITION means the holder is no longer bound to
                // an item, and the click is dropped.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mListener.onViewClicked(view, pos, mNearBusInfo.get(pos).getRouteID(),
                        mNearBusInfo.get(pos).getRouteName(),mNearBusInfo.get(pos).getCity());
            }
        }
    }
}
