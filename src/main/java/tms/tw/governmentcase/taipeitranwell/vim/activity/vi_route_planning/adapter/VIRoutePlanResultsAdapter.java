/*
 * Shows each planned ride with its route, its boarding and alighting stop names, and an estimate.
 * The estimate is looked up by the boarding stop's id in a separately supplied map. Rows bind with
 * a blank estimate until setDynamicInfo provides the map, which redraws every row. A tap reports
 * the row's position and ride.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPRsObject;

/**
 * The rides of a route-planning result, each with the estimate at its boarding stop.
 */
public class VIRoutePlanResultsAdapter extends RecyclerView.Adapter<VIRoutePlanResultsAdapter.ViewHolder> {
    List<VIRPRsObject> items;
    OnItemClickListener mOnItemClickListener;
    /**
     * Keyed by start stop id. Each inner map holds the fields of that stop's estimate, of which
     * only "estimatetime" is read. It starts empty rather than null, so binding before any update
     * works.
     */
    HashMap<String, HashMap<String, String>> dynamicInfo = new HashMap<>();

    public VIRoutePlanResultsAdapter(List<VIRPRsObject> items, OnItemClickListener mOnItemClickListener) {
        this.items = items;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, VIRPRsObject item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_route_plan_results, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VIRPRsObject item = items.get(position);
        // Rides that share a boarding stop show the same estimate. With {"S1": {"estimatetime":
        // "3"}}, a ride starting at S1 shows 3 and one starting at S2 shows an empty string.
        HashMap<String, String> info = dynamicInfo.get(item.getStartStopId());
        holder.title_01.setText(item.getRouteName());
        holder.txt_01.setText(item.getStartStopName());
        holder.txt_02.setText(item.getEndStopName());
        holder.dynamic_01.setText(info == null ? "" : info.get("estimatetime"));
        holder.item_layout_01.setOnClickListener(view -> mOnItemClickListener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setDynamicInfo(HashMap<String, HashMap<String, String>> dynamicInfo) {
        // Replaces the whole map rather than merging, so stops missing from the new map lose their
        // estimate.
        this.dynamicInfo = dynamicInfo;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_01;
        TextView txt_01;
        TextView txt_02;
        TextView dynamic_01;
        View item_layout_01;

        public ViewHolder(View itemView) {
            super(itemView);
            title_01 = itemView.findViewById(R.id.title_01);
            txt_01 = itemView.findViewById(R.id.txt_01);
            txt_02 = itemView.findViewById(R.id.txt_02);
            dynamic_01 = itemView.findViewById(R.id.dynamic_01);
            item_layout_01 = itemView.findViewById(R.id.item_layout_01);
        }
    }
}
