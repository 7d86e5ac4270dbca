/*
 * Shows one row per stop with its name and reports a tapped row's stop to the listener. It keeps
 * the list given at construction and offers no method to replace it, so new results need a new
 * adapter.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPMStopByGPS;

/**
 * Lists stops by name; a tap reports the stop to the listener.
 */
public class VIRoutePlanMainAdapter extends RecyclerView.Adapter<VIRoutePlanMainAdapter.ViewHolder> {
    Context activity;
    List<VIRPMStopByGPS> items;
    OnItemClickListener mOnItemClickListener;

    public VIRoutePlanMainAdapter(Context activity, List<VIRPMStopByGPS> items, OnItemClickListener mOnItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, VIRPMStopByGPS item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_btsres_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VIRPMStopByGPS item = items.get(position);
        // Only stopName is shown, so items built with just a name bind fully.
        holder.txt_01.setText(item.stopName);
        // The position is read at tap time and is -1 if the row was removed. item is the stop
        // captured at bind time.
        holder.item_layout_01.setOnClickListener(view -> mOnItemClickListener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_01;
        View item_layout_01;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_01 = itemView.findViewById(R.id.txt_01);
            item_layout_01 = itemView.findViewById(R.id.item_layout_01);
        }
    }
}
