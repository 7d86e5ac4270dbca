/*
 * Lists the buses of one favorite group, showing route name, start and end stop names and an
 * arrival estimate, and gives each row a spoken description. Estimates come from setDynamicInfo: a
 * map from start stop id to a map holding "estimatetime". Until that map is set, or when a lookup
 * fails, rows show the loading text. setDynamicInfo also sorts the list passed to the constructor
 * in place by estimate and redraws every row. Row taps report the position, the bus and the group
 * to OnItemClickListener.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VIFavoriteGroupAdapter extends RecyclerView.Adapter<VIFavoriteGroupAdapter.ViewHolder>{
	Context c;
	List<VIFavoriteBus> items;
	OnItemClickListener mOnItemClickListener;
	VIFavoriteGroup mVIFavoriteGroup;


	/**
	 * Null until setDynamicInfo is first called; onBindViewHolder relies on its exception fallback
	 * until then.
	 */
	HashMap<String, HashMap<String, String>> dynamicInfo;

	public VIFavoriteGroupAdapter(Context c, List<VIFavoriteBus> items, VIFavoriteGroup VIFavoriteGroup, OnItemClickListener mOnItemClickListener) {
		this.c = c;
		this.items = items;
		this.mVIFavoriteGroup = VIFavoriteGroup;
		this.mOnItemClickListener = mOnItemClickListener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_favorite_group_list, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		VIFavoriteBus item = items.get(position);

		holder.title_01.setText(item.routeName);

		holder.txt_01.setText(item.startStopName);
		holder.txt_02.setText(item.endStopName);

		// A null map, a missing stop id or any other lookup failure lands in the catch, and the
		// row shows the loading string.
		String min = null;
		try {
			holder.dynamic_01.setText( dynamicInfo.get(item.startStopId).get("estimatetime"));
			min = dynamicInfo.get(item.startStopId).get("estimatetime");
		} catch (Exception e) {
			holder.dynamic_01.setText(c.getString(R.string.text_loading));
			min = c.getString(R.string.text_loading);
		}

		// The description template depends on whether the estimate contains the minute text: an
		// estimate made of a number plus that text uses text_fav_con_des, and anything else, such
		// as the loading text, uses text_fav_con_des_not_min.
		if (min != null && min.contains(c.getString(R.string.text_minute))){
			String des = String.format(c.getString(R.string.text_fav_con_des), item.routeName, min,
					item.startStopName, item.endStopName);
			holder.item_layout_01.setContentDescription(des);
		}else {
			String des = String.format(c.getString(R.string.text_fav_con_des_not_min), item.routeName, min,
					item.startStopName, item.endStopName);
			holder.item_layout_01.setContentDescription(des);
		}

		holder.item_layout_01.setOnClickListener(view -> {
			// The position is read at tap time, so it reflects moves made after the row was bound.
			int adapterPosition = holder.getAdapterPosition();
		    if(mOnItemClickListener != null){
				mOnItemClickListener.onItemClick(adapterPosition,item, mVIFavoriteGroup);
			}
		});



	}


	public interface OnItemClickListener{
		void onItemClick(int position,  VIFavoriteBus item, VIFavoriteGroup VIFavoriteGroup);

	}

	@Override
	public int getItemCount() {
		return items.size();
	}

    /**
     * Replaces the estimate map, sorts items in place and redraws every row with
     * notifyDataSetChanged.
     */
    public void setDynamicInfo(HashMap<String, HashMap<String,String>> dynamicInfo) {
		this.dynamicInfo = dynamicInfo;

		// Sort order: rows with a null estimate come first, then the coming-soon text, then minute
		// counts ascending after the minute text is stripped. For example, "3" plus minute text
		// versus "12" plus minute text compares 3 with 12, so the 3-minute bus comes first.
		Collections.sort(items, (obj1, obj2) -> {
			String min1 = this.dynamicInfo.get(obj1.startStopId).get("estimatetime");
			String min2 = this.dynamicInfo.get(obj2.startStopId).get("estimatetime");

			if (min1 == null){
				return min2 != null ? -1 : 0;
			}else if(min2 == null){
				return 1;
			}

			Integer atime;
			try {
				if (min1.equalsIgnoreCase(c.getString(R.string.text_coming_soon))){
					return min2.equalsIgnoreCase(c.getString(R.string.text_coming_soon)) ? 0 : -1;
				}

				atime = Integer.valueOf(min1.replaceAll(c.getString(R.string.text_minute), ""));
			} catch (Exception e) {
				return 0;
			}

			try {
				if (min2.equalsIgnoreCase(c.getString(R.string.text_coming_soon))){
					return 1;
				}
				int btime = Integer.parseInt(min2.replaceAll(c.getString(R.string.text_minute), ""));
				return atime.compareTo(btime);
			} catch (Exception e) {
				return -1;
			}

		});

        notifyDataSetChanged();
    }

	public static
	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.item_layout_01)
		LinearLayout item_layout_01;
        @BindView(R.id.txt_01)
        CustomTextView txt_01;
		@BindView(R.id.txt_02)
        CustomTextView txt_02;

        @BindView(R.id.title_01)
        CustomTextView title_01;

		@BindView(R.id.dynamic_01)
        TextView dynamic_01;


		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
