/*
 * Shows one row per favourite group with the group's name and hands a tapped row's group to the
 * listener. The listener gets the row's position at tap time together with the group captured when
 * the row was bound. setItems swaps in a new list and redraws every row.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.JoinVIFavorite;

/**
 * One row per group to add the pending buses to; a tap on a row reports its group.
 */
public class VIGroupListAddAdapter extends RecyclerView.Adapter<VIGroupListAddAdapter.ViewHolder> {
	List<JoinVIFavorite> items;
	OnItemClickListener mOnItemClickListener;

	public VIGroupListAddAdapter(List<JoinVIFavorite> items, OnItemClickListener mOnItemClickListener) {
		this.items = items;
		this.mOnItemClickListener = mOnItemClickListener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_group_management_list_add, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		JoinVIFavorite item = items.get(position);
		holder.title_01.setText(item.mVIFavoriteGroup.groupName);
		// getAdapterPosition is read at tap time, so it follows moves made since binding. It is
		// RecyclerView.NO_POSITION (-1) if the row has just been removed.
		holder.item_layout_01.setOnClickListener(view -> mOnItemClickListener.onItemClick(holder.getAdapterPosition(), item));
	}

	public interface OnItemClickListener {
		void onItemClick(int position, JoinVIFavorite item);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void setItems(List<JoinVIFavorite> items) {
		// Stores the given list itself, not a copy, so later changes the caller makes to it show
		// up on the next bind.
		this.items = items;
		notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView title_01;
		View item_layout_01;

		public ViewHolder(View itemView) {
			super(itemView);
			title_01 = itemView.findViewById(R.id.title_01);
			item_layout_01 = itemView.findViewById(R.id.item_layout_01);
		}
	}
}
