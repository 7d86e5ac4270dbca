/*
 * Adapts a list of search locations to a list widget, showing each entry's Content text in the
 * text1 view of the given row layout. The list handed to the constructor or to setItems is the one
 * read by getCount, getItem and getView, so swapping it through setItems keeps the row count and
 * row contents in step. A row is inflated only when the widget supplies no recycled view.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.navigation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult;

public class ACMainSearchAdapter extends ArrayAdapter {
    protected Context mContext;
    protected int mLayoutResourceId;
    protected List<SearchLocationResult.SearchLocation> mItems;

    public ACMainSearchAdapter(Context context,
                               int layoutResourceId,
                               List<SearchLocationResult.SearchLocation> items) {
        super(context, layoutResourceId, items);
        this.mItems = items;
        this.mContext = context;
        this.mLayoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Inflation goes through the context cast to Activity, so the adapter must be built
            // with an Activity context; a recycled convertView skips inflation entirely.
            if (convertView == null) {
                LayoutInflater inflater =
                        ((Activity) mContext).getLayoutInflater();
                convertView = inflater.inflate(mLayoutResourceId, parent, false);
            }
            SearchLocationResult.SearchLocation searchLocation = null;
            // The bounds check leaves searchLocation null for a position at or past the list's
            // end; any exception in this block is printed and convertView is returned without new
            // text.
            if (mItems != null && position < mItems.size()) {
                searchLocation = mItems.get(position);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.text1);
            textView.setText(searchLocation.Content);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return convertView;
    }

    public void setItems(List<SearchLocationResult.SearchLocation> itemList) {
        mItems = itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from mItems rather than the superclass's list, so a list swapped in by
        // setItems decides the row count; a null list gives zero rows.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public SearchLocationResult.SearchLocation getItem(int position) {
        return mItems == null ? null : mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class ViewHolder {
        TextView autoText;
    }
}
