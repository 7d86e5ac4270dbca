/*
 * Shows bus route search results and search history in a FloatingGroupList. Items of view type 0
 * are left to the base adapter; every other row shows a route name, a departure and destination
 * line, an optional delete button and an optional marker icon. Items may be BusTable, BusSearchHis
 * or BusSearchTimesHis rows, and the text fields used depend on StartApplication.local_language.
 * setBusTable supplies the items and a mode, and the mode decides whether delete buttons appear.
 * Delete taps reach the inherited listener with TYPE_DELETE.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draranix.widget.floatinggrouplist.FloatingGroupList;
import com.draranix.widget.floatinggrouplist.ListAdapters;

import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchTimesHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;

/**
 * 搜尋路線的adaptor
 */

public class SearchResultAdaptor<T> extends FloatingGroupList.FloatingGroupListAdapter<T>{
    /**
     * Click type sent with a delete tap, so the listener can tell it apart from a plain row tap.
     */
    public final static int TYPE_DELETE = 1;
    Context mContext;
    /**
     * A route id whose entry here is non-empty gets the marker icon. The map must be non-null,
     * since every bound row looks up its id.
     */
    private HashMap<String, String> lightRouteMap;
    /**
     * Set by setBusTable: 0 shows the delete button on each row, and any other value hides it.
     */
    int mMode;
    private OnItemClickListener mOnItemClickListener = null;

    public SearchResultAdaptor(FloatingGroupList floatingGroupList, HashMap<String, String> lightRouteMap, final ListAdapters.ListOnItemClickListener listOnItemClickListener) {
        // Hands the layout id, list and item listener to the base class; only the marker map is
        // kept here.
        super(R.layout.view_bus_suspended_group, floatingGroupList, listOnItemClickListener);
        this.lightRouteMap = lightRouteMap;
    }

    class ViewHolder extends ListAdapters.NormalListAdapter.NormalListViewHolder {
        TextView routeName;
        TextView road;
        ImageView delete;
        ImageView light_image;

        public ViewHolder(View itemView, final ListAdapters.ListViewHolderOnClickListener l) {
            super(itemView, l);
            routeName = itemView.findViewById(R.id.routename);
            road = itemView.findViewById(R.id.road);
            delete = itemView.findViewById(R.id.delete);
            light_image = itemView.findViewById(R.id.light_image);
            // The delete button is optional in the layout. When it is present and a listener was
            // passed, a tap reports the holder's current adapter position with TYPE_DELETE.
            if (delete != null){
                delete.setOnClickListener((View v)->{
                    if (l != null)
                        l.onViewClick(getAdapterPosition(), TYPE_DELETE);
                });
            }
        }
    }

    public void setBusTable(List<T> busTable, int mode) {
        Log.e("robin", "setBusTable");
        setItemList(busTable);
        // mMode is read at bind time, so rows bound after this call use the new mode.
        mMode = mode;
    }

    @Override
    public ListAdapters.NormalListAdapter.NormalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 rows are built by the base class. All other types inflate a result row whose
        // delete taps go to the inherited mListener.
        if (viewType == 0) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_bus_search_result, parent, false);
        return new ViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull final ListAdapters.NormalListAdapter.NormalListViewHolder holder, final int position) {
        int type = getItemViewType(position);
        // Text fields start as null and the route id as empty. An item of any other class keeps
        // these values, so its row shows no marker.
        T item = mItemList.get(position);
        String routename = null;
        String departure = null;
        String destination = null;
        String routeId = "";
        if (type == 0) {
            super.onBindViewHolder(holder, position);
        } else {
            // Exactly "ZH" selects the Chinese fields, and any other value, including "zh",
            // selects the English ones. The route id is the same in both, and local_language must
            // be non-null.
            if (StartApplication.local_language.equals("ZH")) {
                if (item instanceof BusTable) {
                    routename = ((BusTable) item).routeName;
                    departure = ((BusTable) item).departure;
                    destination = ((BusTable) item).destination;
                    routeId = ((BusTable) item).routeId;
                } else if (item instanceof BusSearchHis) {
                    routename = ((BusSearchHis) item).routeName;
                    departure = ((BusSearchHis) item).departure;
                    destination = ((BusSearchHis) item).destination;
                    routeId = ((BusSearchHis) item).routeId;
                } else if (item instanceof BusSearchTimesHis) {
                    routename = ((BusSearchTimesHis) item).routeName;
                    departure = ((BusSearchTimesHis) item).departure;
                    destination = ((BusSearchTimesHis) item).destination;
                    routeId = ((BusSearchTimesHis) item).routeId;
                }
            } else {
                if (item instanceof BusTable) {
                    routename = ((BusTable) item).routeNameEn;
                    departure = ((BusTable) item).departureEn;
                    destination = ((BusTable) item).destinationEn;
                    routeId = ((BusTable) item).routeId;
                } else if (item instanceof BusSearchHis) {
                    routename = ((BusSearchHis) item).routeNameEn;
                    departure = ((BusSearchHis) item).departureEn;
                    destination = ((BusSearchHis) item).destinationEn;
                    routeId = ((BusSearchHis) item).routeId;
                } else if (item instanceof BusSearchTimesHis) {
                    routename = ((BusSearchTimesHis) item).routeNameEn;
                    departure = ((BusSearchTimesHis) item).departureEn;
                    destination = ((BusSearchTimesHis) item).destinationEn;
                    routeId = ((BusSearchTimesHis) item).routeId;
                }
            }

            // This cast relies on onCreateViewHolder building this ViewHolder for every non-zero
            // view type.
            ViewHolder vh = (ViewHolder) holder;
            vh.routeName.setText(routename);
            // Formats departure and destination into the dash_value string resource, with
            // departure first.
            String road = String.format(vh.itemView.getContext().getString(R.string.dash_value), departure, destination);
            vh.road.setText(road);
            if (mMode == 0) {
                vh.delete.setVisibility(View.VISIBLE);
            } else {
                vh.delete.setVisibility(View.GONE);
            }
            // The marker is hidden first, then shown only when the route id is non-empty and
            // lightRouteMap maps it to a non-empty value. For example, routeId "R1" with the map
            // entry "R1" to "1" shows it, while a missing key leaves it hidden.
            vh.light_image.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(routeId)
                    && !TextUtils.isEmpty(lightRouteMap.get(routeId))) {
                vh.light_image.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callbacks for a row tap, which receives the position and the item, and for a delete tap,
     * which receives the item.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Object object);
        void onItemDeleteClick(Object object);
    }
}
