/*
 * Lists the cars of one near-stop entry by car number and reports a tapped car's index to the
 * listener. updateItems swaps in a new list and clearItems empties the current one in place; both
 * redraw every row.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.BusDynamicsVo;

/**
 * The cars of a near-stop row, by car number; a tap reports the car's index.
 */
public class VINearStopCarInfoAdapter extends RecyclerView.Adapter<VINearStopCarInfoAdapter.ViewHolder> {
  Context c;
  List<BusDynamicsVo.DynamicInfoBean.CarInfoBean> items;
  OnItemClickListener onItemClickListener;

  public VINearStopCarInfoAdapter(Context c, List<BusDynamicsVo.DynamicInfoBean.CarInfoBean> items, OnItemClickListener onItemClickListener) {
    this.c = c;
    this.items = items;
    this.onItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(int carIndex);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_bus_num_status, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    holder.item.setText(items.get(position).getCarNumber());
    // The index passed on is the row's adapter position, read at tap time. It matches the index
    // into items while the list is unchanged, and it is -1 (NO_POSITION) if the row was just
    // removed.
    holder.itemBtn.setOnClickListener(view -> onItemClickListener.onItemClick(holder.getAdapterPosition()));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void updateItems(List<BusDynamicsVo.DynamicInfoBean.CarInfoBean> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void clearItems() {
    // Clears the same list object that was passed in, so the caller's list is emptied too. The
    // list must support clear, or this throws UnsupportedOperationException.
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
