/*
 * Binds a list of car records to rows of adapter_vi_bus_num_status, showing each car's number. A
 * tap on a row's button hands that row's record to the listener given at construction. updateItems
 * swaps in a new list reference and rebinds every row, while clearItems empties the held list in
 * place and then rebinds.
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
 * The cars of a stop row, by car number; a tap reports the car.
 */
public class VIBusNumStatusAdapter extends RecyclerView.Adapter<VIBusNumStatusAdapter.ViewHolder> {
    Context activity;
    List<InOutboundInfo.CarInfoBean> items;
    OnItemClickListener mOnItemClickListener;

    public VIBusNumStatusAdapter(Context activity, List<InOutboundInfo.CarInfoBean> items, OnItemClickListener mOnItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(InOutboundInfo.CarInfoBean item);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_bus_num_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InOutboundInfo.CarInfoBean item = items.get(position);
        holder.item.setText(item.getCarNumber());
        // The lambda captures the record bound at this moment, not the position, so a tap reports
        // the car this row was last bound to even after rows shift.
        holder.itemBtn.setOnClickListener(view -> mOnItemClickListener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(List<InOutboundInfo.CarInfoBean> items) {
        // Keeps the caller's list by reference, not a copy; later edits the caller makes to it
        // reach the screen only after another notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Clears the very list object passed in earlier, so a caller still holding that list sees
        // it emptied too; an unmodifiable list throws UnsupportedOperationException here.
        items.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item;
        View itemBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            itemBtn = itemView.findViewById(R.id.itemBtn);
        }
    }
}
