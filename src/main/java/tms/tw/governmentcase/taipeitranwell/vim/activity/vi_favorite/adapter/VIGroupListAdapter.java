/*
 * Shows one row per favorite group with the group's name and modify and delete buttons. Button
 * taps go to OnItemClickListener with the current position, the JoinVIFavorite item and the type
 * "modify" or "delete". VIGroupMainActivity acts on these taps, then passes a freshly queried list
 * back through setItems.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.JoinVIFavorite;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VIGroupListAdapter extends RecyclerView.Adapter<VIGroupListAdapter.ViewHolder> {
	Context c;
	/**
	 * Held by reference and replaced wholesale by setItems; each row reads
	 * mVIFavoriteGroup.groupName from it.
	 */
	List<JoinVIFavorite> items;
	OnItemClickListener mOnItemClickListener;

	public VIGroupListAdapter(Context c, List<JoinVIFavorite> items, OnItemClickListener mOnItemClickListener) {
		this.c = c;
		this.items = items;
		this.mOnItemClickListener = mOnItemClickListener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_group_management_list, parent, false);

		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		JoinVIFavorite item = items.get(position);
		String groupName = item.mVIFavoriteGroup.groupName;

		holder.title_01.setText(groupName);

		// The group whose name matches text_default_group loses its modify button. INVISIBLE keeps
		// the button's space, so the delete button stays in place.
		holder.bt_modify.setVisibility(groupName.equalsIgnoreCase(c.getString(R.string.text_default_group)) ? View.INVISIBLE : View.VISIBLE);

		// The default group's title reads just its name; other groups use the text_write_group
		// template with the name filled in.
		holder.title_01.setContentDescription(groupName.equalsIgnoreCase(c.getString(R.string.text_default_group)) ? c.getString(R.string.text_default_group) :
				String.format(c.getString(R.string.text_write_group), groupName));

		holder.bt_modify.setOnClickListener(view -> {
			// The position is read at tap time rather than at bind time, so it stays correct after
			// the list changes.
			int adapterPosition = holder.getAdapterPosition();
			if(mOnItemClickListener != null){
				mOnItemClickListener.onItemClick(adapterPosition,item,"modify");
			}
		});

		holder.bt_modify.setContentDescription(String.format(c.getString(R.string.text_edit_write_group), groupName));

		holder.bt_delete.setOnClickListener(view -> {
			int adapterPosition = holder.getAdapterPosition();
			if(mOnItemClickListener != null){
				mOnItemClickListener.onItemClick(adapterPosition,item,"delete");
			}
		});
		holder.bt_delete.setContentDescription(String.format(c.getString(R.string.text_delete_write_group), groupName));
	}
	

	public interface OnItemClickListener{
		void onItemClick(int position, JoinVIFavorite item, String type);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}


	/**
	 * Swaps in the new list reference and redraws every row; there is no per-item diffing.
	 */
	public void setItems(List<JoinVIFavorite> items) {
		this.items = items;

		notifyDataSetChanged();
	}

	public static
	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.title_01)
        CustomTextView title_01;

		@BindView(R.id.bt_modify)
		ImageView bt_modify;

		@BindView(R.id.bt_delete)
		ImageView bt_delete;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
