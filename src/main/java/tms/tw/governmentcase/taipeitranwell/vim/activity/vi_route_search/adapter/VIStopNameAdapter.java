/*
 * Binds stop records to rows of adapter_vi_stop_name, showing each stop name. A tap on the row's
 * button reports the row's current adapter position together with its record. setItems replaces
 * the list reference and rebinds all rows, so the adapter reads whatever the caller does to that
 * list from then on.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;

/**
 * Lists stops by name; a tap reports the stop to the listener.
 */
public class VIStopNameAdapter extends RecyclerView.Adapter<VIStopNameAdapter.ViewHolder> {
    Context activity;
    List<InOutboundInfo> items;
    OnItemClickListener mOnItemClickListener;

    public VIStopNameAdapter(Context activity, List<InOutboundInfo> items, OnItemClickListener mOnItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, InOutboundInfo item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_stop_name, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InOutboundInfo item = items.get(position);
        holder.name.setText(item.getStopName());
        // The position is read at tap time through getAdapterPosition, while the record is the one
        // captured at bind time. If the data changed and the row has not been rebound yet, the
        // position can be NO_POSITION (-1) while a record is still reported.
        holder.itemBtn.setOnClickListener(view -> mOnItemClickListener.onItemClick(holder.getAdapterPosition(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swaps the list by reference and calls notifyDataSetChanged, so every visible row is rebound
     * and positions are recomputed against the new list.
     */
    public void setItems(List<InOutboundInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        View itemBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            itemBtn = itemView.findViewById(R.id.itemBtn);
        }
    }
}
