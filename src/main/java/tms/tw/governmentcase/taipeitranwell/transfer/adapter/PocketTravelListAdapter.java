/*
 * Adapts the list of saved route groups to a ListView, with an edit mode that shows a delete
 * button on each row. A row shows the start name of the group's first and last route points. A
 * group whose first point's start name equals no_data_string is drawn as a "no data" placeholder
 * instead. Deleting removes the entry at the same position from both the PocketSharedPreference
 * store and dataList. When the list then becomes empty, such a placeholder is inserted so that one
 * row remains.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.transfer.util.PocketSharedPreference;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.RouteGroup;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.RoutePoint;

public class PocketTravelListAdapter extends BaseAdapter {

	private LayoutInflater myInflater;
	/**
	 * Holds the caller's list until the last item is deleted, at which point a new list replaces
	 * it.
	 */
	private List<RouteGroup> dataList = new ArrayList<RouteGroup>();
	private boolean mEditmode = false;
	private Activity activity;
	private PocketSharedPreference	mPrefsPocket;
	
	public PocketTravelListAdapter(Activity activity, List<RouteGroup> dataList) {
		this.activity = activity;
		this.dataList = dataList;
		mPrefsPocket = new PocketSharedPreference();
	}

	@Override
	public int getCount() {
		// A null list yields no rows.
		return dataList!=null? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		myInflater = LayoutInflater.from(activity);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = myInflater.inflate(R.layout.pocket_travel_item, null);

			viewHolder = new ViewHolder();
			viewHolder.dataItemLayout = (RelativeLayout) convertView.findViewById(R.id.dataItemLayout);
			viewHolder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			viewHolder.startPointText = (TextView) convertView.findViewById(R.id.startPointText);
			viewHolder.endPointText = (TextView) convertView.findViewById(R.id.endPointText);
			viewHolder.noDataText = (TextView) convertView.findViewById(R.id.noDataText);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Each step of this chain is null-checked before the placeholder name is compared. The
		// early return skips the delete listener and edit-mode visibility for the placeholder row.
		if(dataList != null && dataList.size()>0) {
			if(dataList.get(position).getRoutePoints() != null && dataList.get(position).getRoutePoints().size()>0 && 
					dataList.get(position).getRoutePoints().get(0) != null && dataList.get(position).getRoutePoints().get(0).getStartName() != null && 
					dataList.get(position).getRoutePoints().get(0).getStartName().equals(activity.getString(R.string.no_data_string))) {
				viewHolder.dataItemLayout.setVisibility(View.GONE);
				viewHolder.noDataText.setVisibility(View.VISIBLE);
				return convertView;
			} else {
				viewHolder.dataItemLayout.setVisibility(View.VISIBLE);
				viewHolder.noDataText.setVisibility(View.GONE);

				if(dataList.get(position).getRoutePoints() != null && dataList.get(position).getRoutePoints().size()>0) {
					viewHolder.startPointText.setText(dataList.get(position).getRoutePoints().get(0).getStartName());
					// The end text is the start name of the last point. With three points, indices
					// 0 and 2 are read.
					viewHolder.endPointText.setText(dataList.get(position).getRoutePoints().get(dataList.get(position).getRoutePoints().size()-1).getStartName());
				}
			}
		}

		// The listener is set again on every bind, so it captures this binding's position rather
		// than the one a recycled row had before.
		viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store and dataList are trimmed at the same index, so they must hold the
				// entries in the same order.
				mPrefsPocket.removeFavorite(activity, position);
				dataList.remove(position);
				if(dataList.size() == 0) {
					// show a placeholder row when the list becomes empty
					dataList = new ArrayList<RouteGroup>();
					RouteGroup routeGroup = new RouteGroup();
					List<RoutePoint> routePointList = new ArrayList<RoutePoint>();
					RoutePoint routePoint = new RoutePoint();
					routePoint.setStartName(activity.getString(R.string.no_data_string));
					routePointList.add(routePoint);
					routeGroup.setRoutePoints(routePointList);
					dataList.add(routeGroup);
				}

				// Redraws the list, so the removed row disappears and later rows rebind with their
				// shifted positions.
				notifyDataSetChanged();
			}
		});

		if (mEditmode) {
			viewHolder.btn_delete.setVisibility(View.VISIBLE);
		} else {
			viewHolder.btn_delete.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	public void setEditmode(boolean editmode) {
		// getCount counts the placeholder row too, so only a null list blocks the change. In that
		// case the call is ignored and the mode stays unchanged.
		if (getCount() != 0) {
			mEditmode = editmode;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Caches a row's views as its tag, which lets recycled rows skip the lookups.
	 */
	static class ViewHolder {
		private RelativeLayout dataItemLayout;
        private TextView startPointText;
        private TextView endPointText;
        private Button btn_delete;
		private TextView noDataText;
	}

}
