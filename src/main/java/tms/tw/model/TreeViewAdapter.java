package tms.tw.model;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of a left-menu tree: each node's icon and name, indented by its depth, with "+" or "−" after
 * a node that has children. The row is the given layout (a LinearLayout) filled here.
 */
public class TreeViewAdapter extends ArrayAdapter<Node> {

	private final int rowLayout;

	public TreeViewAdapter(Context context, int rowLayout, ArrayList<Node> nodes) {
		super(context, rowLayout, nodes);
		this.rowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) View.inflate(getContext(), rowLayout, null);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		Node node = getItem(position);
		float dp = getContext().getResources().getDisplayMetrics().density;
		row.setPadding((int) ((8 + 16 * node.getLevel()) * dp), (int) (8 * dp), (int) (8 * dp), (int) (8 * dp));
		if (node.iconId != -1) {
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(node.iconId);
			row.addView(icon, new LinearLayout.LayoutParams((int) (32 * dp), (int) (32 * dp)));
		}
		TextView name = new TextView(getContext());
		name.setText(node.isMhasChild() ? node.name + (node.isExpanded() ? "  −" : "  +") : node.name);
		name.setTextSize(16);
		name.setPadding((int) (8 * dp), 0, 0, 0);
		row.addView(name);
		return row;
	}
}
