/*
 * Binds the taxi records of one tab to rows of adapter_vi_taxi, showing each name, and reports a
 * tap on a row's layout with the row's current position and its record. The list is held by
 * reference; updateData replaces it and rebinds every row.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.vo.TaxiVo;

/**
 * Lists the taxi companies of one tab; a tap reports the row to the listener.
 */
public class VITaxiAdapter extends RecyclerView.Adapter<VITaxiAdapter.ViewHolder> {

    Context context;
    ArrayList<TaxiVo> list;
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, TaxiVo data);
    }

    public VITaxiAdapter(Context context, ArrayList<TaxiVo> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_taxi, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaxiVo vo = list.get(position);
        holder.name.setText(vo.getTaxiName());
        // The position comes from getAdapterPosition at tap time and the record from bind time.
        // The two can disagree if the list changed and the row was not rebound, and the position
        // may then be -1.
        holder.itemLayout.setOnClickListener(view -> onItemClickListener.onItemClick(holder.getAdapterPosition(), vo));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * No copy is made: edits the caller later makes to this list show only after another notify.
     */
    public void updateData(ArrayList<TaxiVo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        View itemLayout;

        /**
         * Finds name and itemLayout once per holder, so each bind sets text and a listener without
         * searching views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            itemLayout = itemView.findViewById(R.id.itemLayout);
        }
    }
}
