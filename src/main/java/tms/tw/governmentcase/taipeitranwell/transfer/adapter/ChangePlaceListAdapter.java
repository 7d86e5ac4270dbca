/*
 * Backs a list view with the caller's own SearchLocation list, kept by reference rather than
 * copied, so later edits to that list show once the view is told the data changed.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.SearchLocation;

/**
 * Rows of found places, one a place, showing its name. A null list shows no rows.
 */
public class ChangePlaceListAdapter extends BaseAdapter {

	private Activity activity;
	private List<SearchLocation> dataList;

	public ChangePlaceListAdapter(Activity activity, List<SearchLocation> dataList) {
		this.activity = activity;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// A row's id is just its position, so ids move when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row has the same icon, so it is set only when a row is first inflated; a reused
		// row keeps it and only its text is replaced.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.choice_place_item, parent, false);
			((ImageView) convertView.findViewById(R.id.itemIcon)).setImageResource(R.drawable.icon_position_select);
		}
		((TextView) convertView.findViewById(R.id.itemText)).setText(dataList.get(position).getContent());
		return convertView;
	}
}
