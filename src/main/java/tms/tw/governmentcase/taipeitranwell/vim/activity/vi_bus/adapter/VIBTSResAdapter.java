/*
 * Shows each BusTable's routeName in its own row and passes taps on a row to an
 * OnItemClickListener, with the row index and item. The list is held by reference. setItems swaps
 * it and redraws every row, and getItemCount reads its size, so the list must not be null.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;

public class VIBTSResAdapter extends RecyclerView.Adapter<VIBTSResAdapter.ViewHolder> {

    private Activity activity;
    private List<BusTable> items;
    private OnItemClickListener mOnItemClickListener;

    public List<BusTable> getItems() {
        return items;
    }

    public VIBTSResAdapter(Activity activity, List<BusTable> items, OnItemClickListener mOnItemClickListener) {
        this.activity = activity;
        this.items = items;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public VIBTSResAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_btsres_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final VIBTSResAdapter.ViewHolder holder, int pos) {

        // The index is captured at bind time. The click reads items again at that index when
        // tapped, so it reports the item that is in the list at tap time.
        final int position = holder.getAdapterPosition();
        BusTable Obj = items.get(position);
        holder.txt_01.setText(Obj.routeName);

        holder.item_layout_01.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                // An exception from the listener, or an out-of-range index if the list has shrunk,
                // is printed rather than crashing the tap.
                try {
                    mOnItemClickListener.onItemClick(position, items.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });


    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<BusTable> items) {
        this.items = items;
        // notifyDataSetChanged rebinds all visible rows, because no finer change information is
        // given.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, BusTable data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout_01)
        public ConstraintLayout item_layout_01;
        @BindView(R.id.txt_01)
        public TextView txt_01;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields through the generated
            // VIBTSResAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }


    }
}
