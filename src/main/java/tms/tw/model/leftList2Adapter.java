/*
 * Shows a list of icon rows built from maps appended through addItem. Each row inflates left_item1
 * once, is reused when the list passes it back, and shows the Integer resource id stored under
 * LeftList1Adapter.image_id.
 */
package tms.tw.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Rows of the second left menu: one icon each, from the item's LeftList1Adapter.image_id entry,
 * in the rows LeftList1Adapter draws.
 */
public class leftList2Adapter extends BaseAdapter {

	private final Context ctx;
	private final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

	public leftList2Adapter(Context context) {
		ctx = context;
	}

	/**
	 * Appends rather than replaces, so duplicate maps are kept, then tells the list to redraw.
	 */
	public void addItem(ArrayList<HashMap<String, Object>> list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row still gets its icon set, so it never keeps the old item's picture. An item
		// without an Integer under image_id fails on the cast or the unboxing.
		RelativeLayout row = convertView == null ? (RelativeLayout) View.inflate(ctx, R.layout.left_item1, null) : (RelativeLayout) convertView;
		((ImageView) row.findViewById(R.id.List_LeftImg)).setImageResource((Integer) items.get(position).get(LeftList1Adapter.image_id));
		return row;
	}
}
