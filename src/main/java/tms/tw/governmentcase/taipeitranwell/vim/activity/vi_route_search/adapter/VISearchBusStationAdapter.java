/*
 * Shows bus stops as rows, each with the stop name and, when enabled, an estimated arrival text
 * and a two-column grid of buses. Each row holder owns its own nested VIBusNumStatusAdapter, built
 * on the holder's first bind and refilled on later binds. A tap on the row or on a bus cell
 * reports the row's position and stop to the listener.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VISearchBusStationAdapter extends RecyclerView.Adapter<VISearchBusStationAdapter.ViewHolder> {
    private List<InOutboundInfo> items;
    Activity activity;
    OnItemClickListener mOnItemClickListener;
    boolean showEstimatetime;

    /**
     * showEstimatetime is read on every bind and decides whether the estimate text, the bus grid
     * and the longer spoken description are used; items is kept by reference.
     */
    public VISearchBusStationAdapter(Activity activity, List<InOutboundInfo> items, boolean showEstimatetime, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.mOnItemClickListener = onItemClickListener;
        this.showEstimatetime = showEstimatetime;
    }

    @Override
    public VISearchBusStationAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vi_search_bus_station_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        // The position is stored on the holder together with the stop, so the grid's click
        // callback, created only once per holder, always reports the row the holder currently
        // shows.
        final int adapterPosition = viewHolder.getAdapterPosition();
        InOutboundInfo inOutboundInfo = items.get(adapterPosition);
        viewHolder.boundPosition = adapterPosition;
        viewHolder.boundInfo = inOutboundInfo;
        if (showEstimatetime){
            // Both views are made visible first because holders are recycled and an earlier row
            // may have hidden them.
            viewHolder.item_01.setVisibility(View.VISIBLE);
            viewHolder.busStatusRecycler.setVisibility(View.VISIBLE);
            // Shortens several status phrases for display only; the spoken description below still
            // uses the full text.
            String estimatetime = inOutboundInfo.getEstimatetime().replace("尚未發車", "未發車")
                .replace("交管不停靠", "交管不停")
                .replace("即將到站", "將到站")
                .replace("今日未營運", "今日停駛")
                .replace("末班車已過", "末班駛離");
            viewHolder.estimatetime.setText(estimatetime);

            List<InOutboundInfo.CarInfoBean> carInfo = new ArrayList<>();
            // With no car list the grid is hidden and carInfo stays empty, so no bus status is
            // added to the description and an existing grid is cleared.
            if (inOutboundInfo.getCarInfo() != null){
                carInfo.addAll(inOutboundInfo.getCarInfo());
            } else {
                viewHolder.busStatusRecycler.setVisibility(View.GONE);
            }
            StringBuilder busStatus = new StringBuilder();
            for (InOutboundInfo.CarInfoBean item:carInfo){
                String carNumber = item.getCarNumber();
                // A car status of "0" appends the in-station string after the car number; any
                // other status appends the out-of-station string. Entries are joined with no
                // separator.
                busStatus.append(carNumber + (item.getCarStatus().equals("0")?activity.getString(R.string.text_in_station):activity.getString(R.string.text_out_station)));
            }

            String itemDes = "";
            // The check runs on the unshortened text. An estimate with the arriving-soon phrase
            // reads as stop name, bus string, estimate; any other estimate uses the arrival-time
            // string in the middle.
            if (inOutboundInfo.getEstimatetime().contains("即將到站")){
                itemDes = inOutboundInfo.getStopName() + activity.getString(R.string.text_bus) + inOutboundInfo.getEstimatetime();
            } else {
                itemDes = inOutboundInfo.getStopName() + activity.getString(R.string.text_bus_arrive_time) + inOutboundInfo.getEstimatetime();
            }

            if (carInfo.size() > 0)
                itemDes += activity.getString(R.string.text_bus_status) + busStatus;

            {
                viewHolder.item_layout_01.setContentDescription(itemDes);
            }

            // Only a holder's first bind sets the layout manager and builds the grid adapter;
            // later binds reuse them and only replace or clear the cars.
            if (viewHolder.adapter == null){
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
                viewHolder.busStatusRecycler.setLayoutManager(layoutManager);
                viewHolder.adapter = new VIBusNumStatusAdapter(activity, carInfo, clickItem -> {
                    if (mOnItemClickListener != null) {
                        try {
                            mOnItemClickListener.onItemClick(viewHolder.boundPosition, viewHolder.boundInfo);
                        } catch (Exception e){
                            mOnItemClickListener.onItemClick(viewHolder.boundPosition, viewHolder.boundInfo);
                        }
                    }
                });
                viewHolder.busStatusRecycler.setAdapter(viewHolder.adapter);
            } else {
                if (carInfo.size() > 0)
                    viewHolder.adapter.updateItems(carInfo);
                else viewHolder.adapter.clearItems();
            }
        } else {
            viewHolder.item_01.setVisibility(View.GONE);
            viewHolder.busStatusRecycler.setVisibility(View.GONE);
            viewHolder.item_layout_01.setContentDescription(inOutboundInfo.getStopName());
        }
        viewHolder.txt_01.setText(inOutboundInfo.getStopName());
        // The listener captures this bind's position and stop and is replaced on every bind, so it
        // always matches the current row.
        viewHolder.item_layout_01.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                try {
                    mOnItemClickListener.onItemClick(adapterPosition, inOutboundInfo);
                } catch (Exception e){
                    mOnItemClickListener.onItemClick(adapterPosition, inOutboundInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * setItems
     *
     * @param items List<InOutboundInfo>
     */
    public void setItems(List<InOutboundInfo> items) {
        // Swaps the list by reference and redraws every row, with no diff.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<InOutboundInfo> getItems(){
        return items;
    }


    //自定義介面OnItemClickListener
    public interface OnItemClickListener {
        void onItemClick(int position, InOutboundInfo inOutboundInfo);
    }

    static public class ViewHolder extends RecyclerView.ViewHolder {
        VIBusNumStatusAdapter adapter;
        int boundPosition;
        InOutboundInfo boundInfo;
        @BindView(R.id.txt_01)
        public CustomTextView txt_01;
        @BindView(R.id.estimatetime)
        public TextView estimatetime;
        @BindView(R.id.item_layout_01)
        public ConstraintLayout item_layout_01;
        @BindView(R.id.item_01)
        public RelativeLayout item_01;
        @BindView(R.id.busStatusRecycler)
        RecyclerView busStatusRecycler;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
