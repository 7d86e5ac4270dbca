/*
 * A RecyclerView adapter that draws a route plan as a vertical timeline, one row per RoutePoint
 * step. onBindViewHolder fills each row with the step's time, start name and detail, picks a
 * start, middle or end marker by position, and styles the mode icon and connector line from the
 * step's type code. Bus steps also get one underlined car-number entry per bus. Tapping an entry
 * looks that number up in routeInfoArray and opens BusInfo_RouteStop3 with the matched route's
 * data. update swaps the step list and redraws every row, so mData must stay in travel order.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.BusInfo_RouteStop3;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.Bus;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.RoutePoint;

public class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.ViewHolder> {
    /**
     * Context used to create the bus TextViews and to start BusInfo_RouteStop3 from a click.
     */
    private Activity activity;
    /**
     * Ordered steps: index 0 is drawn as the start and the last index as the destination. Every
     * bind reads it directly, so a list passed to update takes effect on the next redraw.
     */
    private List<RoutePoint> mData;
    /**
     * Route records keyed by small integers. Key 1 is compared with a car number, keys 4 and 5
     * become start and end, and key 6 equal to "1" selects key 7. When this is null, tapping a car
     * number does nothing.
     */
    private ArrayList<HashMap<Integer, Object>> routeInfoArray;

    /**
     * When true, only car numbers are listed and the arrival line under each is left out.
     */
    private boolean isFromPocket;

    /**
     * Keeps the given list references as they are; the adapter reads them later, at bind and click
     * time.
     */
    public ResultListAdapter(Activity activity, List<RoutePoint> mData, ArrayList<HashMap<Integer, Object>> routeInfoArray, boolean isFromPocket) {
        this.activity = activity;
        this.mData = mData;
        this.routeInfoArray = routeInfoArray;
        this.isFromPocket = isFromPocket;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.result_list_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        holder.type2_bus_info.setVisibility(View.GONE);
        // a recycled holder may still carry bus rows from a previous item
        holder.busInfoLayout.removeAllViews();
        // Texts are set on every bind so a recycled row never shows a previous step's values.
        holder.type2_time.setText(mData.get(position).getTime());
        holder.type2_location.setText(mData.get(position).getStartName());
        holder.type2_traffic_time.setText(mData.get(position).getDetail());

        // Example with three steps: position 0 gets the start icon, 1 a plain spot, and 2 the end
        // spot. With a single step, position 0 is also the last, so it shows the start icon and
        // the block below then hides its line, icon and time.
        if (position == 0) {
            holder.type2_spot.setImageResource(R.drawable.icon_start_spot);
            holder.type2_spot.setVisibility(View.VISIBLE);
            holder.type2_end_spot.setVisibility(View.GONE);
        } else {
            if (position == mData.size() - 1) {
                holder.type2_spot.setVisibility(View.GONE);
                holder.type2_end_spot.setVisibility(View.VISIBLE);
            } else {
                holder.type2_spot.setVisibility(View.VISIBLE);
                holder.type2_end_spot.setVisibility(View.GONE);
            }
        }

        // The last row is the destination and has no outgoing leg, so its connector, mode icon,
        // bus icon and time are hidden. Other rows switch them back on because a recycled holder
        // may have had them hidden.
        if (position == mData.size() - 1) {
            holder.type2_line.setVisibility(View.GONE);
            holder.type2_line_img.setVisibility(View.GONE);
            holder.type2_icon.setVisibility(View.GONE);
            holder.type2_bus_info.setVisibility(View.GONE);
            holder.type2_time.setVisibility(View.GONE);
        } else {
            holder.type2_line.setVisibility(View.VISIBLE);
            holder.type2_line_img.setVisibility(View.VISIBLE);
            holder.type2_icon.setVisibility(View.VISIBLE);
            holder.type2_time.setVisibility(View.VISIBLE);
        }

        //type2_icon
        if (mData.get(position).getType().equals("0")) {
            // Type codes map to icons: "0" walk, "1" bus, "2" MRT, "8" train. Any other code
            // leaves the icon as it was.
            holder.type2_icon.setImageResource(R.drawable.path_type_walk);
        } else if (mData.get(position).getType().equals("1")) {
            holder.type2_icon.setImageResource(R.drawable.path_type_bus);
        } else if (mData.get(position).getType().equals("2")) {
            holder.type2_icon.setImageResource(R.drawable.path_type_mrt);
        } else if (mData.get(position).getType().equals("8")) {
            holder.type2_icon.setImageResource(R.drawable.path_type_train);
        }

        // Connector style follows the type: walking gets a grey dotted line, MRT takes a colour
        // chosen by line name, and every other type gets solid blue with the plain line image.
        if (mData.get(position).getType().equals("0")) {
            holder.type2_line.setBackgroundResource(R.drawable.dotted_line_gray);
            holder.type2_line_img.setImageResource(R.drawable.path_dot_line);
        } else if (mData.get(position).getType().equals("2")) {
            // The detail text is matched against five metro line names, and each name gets its own
            // RGB background.
            if (mData.get(position).getDetail().equals("板南線")) {
                holder.type2_line.setBackgroundColor(Color.rgb(0x00, 0xb0, 0xf0));
            } else if (mData.get(position).getDetail().equals("淡水信義線")) {
                holder.type2_line.setBackgroundColor(Color.rgb(0xee, 0x00, 0x39));
            } else if (mData.get(position).getDetail().equals("松山新店線")) {
                holder.type2_line.setBackgroundColor(Color.rgb(0x6e, 0xb8, 0x2d));
            } else if (mData.get(position).getDetail().equals("中和新蘆線")) {
                holder.type2_line.setBackgroundColor(Color.rgb(0xe1, 0x99, 0x00));
            } else if (mData.get(position).getDetail().equals("文湖線")) {
                holder.type2_line.setBackgroundColor(Color.rgb(0xC0, 0x8B, 0x32));
            }
        } else {
            holder.type2_line.setBackgroundColor(Color.rgb(0x33, 0x33, 0xff));
            holder.type2_line_img.setImageResource(R.drawable.path_line);
        }

        // Bus rows are built for type "1" and for type "64". A null or empty bus list adds
        // nothing, and the layout was already cleared earlier in this bind.
        if (mData.get(position).getType().equals("1") || mData.get(position).getType().equals("64")) {
            if (mData.get(position).getBus() != null) {
                if(mData.get(position).getBus().size() > 0) {
                for (Bus item : mData.get(position).getBus()) {
                    // Each bus adds an underlined, blue, 16sp car number. The 30px top padding
                    // separates it from the entry above.
                    TextView busId = new TextView(activity);
                    busId.setText(Html.fromHtml("<u>" + item.getCarNo() + "</u>"));
                    busId.setTextColor(Color.BLUE);
                    busId.setTextSize(16);
                    busId.setPadding(0, 30, 0, 3);
                    holder.busInfoLayout.addView(busId);

                    if(!isFromPocket){
                        TextView busDesc = new TextView(activity);
                        // The arrival line reads as the bus's time, then the word for "arrives
                        // at", then its station.
                        busDesc.setText(item.getTime() + "到達" + item.getFormStation());
                        holder.busInfoLayout.addView(busDesc);
                    }

                    // Copied into a final local so the anonymous click listener below can capture
                    // this bus's number.
                    final String busNo = item.getCarNo();

                    busId.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Every route whose key 1 equals the number starts its own activity,
                            // so duplicate records open more than one screen.
                            if (routeInfoArray != null) {
                                for (HashMap<Integer, Object> oneRoute : routeInfoArray) {
                                    if (oneRoute.get(1).equals(busNo)) {

                                        Intent intent = new Intent();
                                        Bundle b = new Bundle();
                                        b.putString("RouteName", busNo);
                                        // Keys 4 to 7 are read with toString, so a matched record
                                        // needs non-null values there. Key 7 is only read when key
                                        // 6 is "1"; otherwise "noData" is sent.
                                        b.putString("RouteStart", oneRoute.get(4).toString());
                                        b.putString("RouteEnd", oneRoute.get(5).toString());
                                        if(oneRoute.get(6).toString().equals("1")){
                                            b.putString("RouteNtpcRid", oneRoute.get(7).toString());
                                        } else {
                                            b.putString("RouteNtpcRid", "noData");
                                        }
                                        b.putString("SearchWord", "");

                                        intent.putExtras(b);
                                        intent.setClass(activity, BusInfo_RouteStop3.class);
                                        // CLEAR_TOP makes an existing BusInfo_RouteStop3 in the
                                        // task come forward with the activities above it removed,
                                        // instead of stacking a new copy.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        activity.startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                }
            }
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Returning true marks every long press as handled, so it goes no further.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // One row per step, so an empty list shows nothing.
        return mData.size();
    }

    /**
     * Replaces the reference and redraws all rows, with no per-item diff.
     */
    public void update(List<RoutePoint> routes) {
        mData = routes;
        notifyDataSetChanged();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view
    // holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public LinearLayout type2_background;
        public TextView type2_time;
        public ImageView type2_icon;
        public ImageView type2_spot;
        public ImageView type2_end_spot;
        public LinearLayout type2_line;
        public ImageView type2_line_img;
        public TextView type2_location;
        public TextView type2_traffic_time;
        public RelativeLayout type2_icon_relative;
        public RelativeLayout type2_traffic_time_relative;
        public RelativeLayout type2_line_relative;
        public ImageView type2_bus_info;
        public LinearLayout busInfoLayout;

        /**
         * Each row's views are looked up once here, so binds do not call findViewById again.
         */
        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.info_text);
            type2_background = (LinearLayout) v.findViewById(R.id.type2_background);
            type2_time = (TextView) v.findViewById(R.id.type2_time);
            type2_icon = (ImageView) v.findViewById(R.id.type2_icon);
            type2_spot = (ImageView) v.findViewById(R.id.type2_spot);
            type2_end_spot = (ImageView) v.findViewById(R.id.type2_end_spot);
            type2_line = (LinearLayout) v.findViewById(R.id.type2_line);
            type2_line_img = (ImageView) v.findViewById(R.id.type2_line_img);
            type2_location = (TextView) v.findViewById(R.id.type2_location);
            type2_traffic_time = (TextView) v.findViewById(R.id.type2_traffic_time);
            type2_traffic_time_relative = (RelativeLayout) v.findViewById(R.id.type2_traffic_time_relative);
            type2_line_relative = (RelativeLayout) v.findViewById(R.id.type2_line_relative);
            type2_bus_info = (ImageView) v.findViewById(R.id.type2_bus_info);
            busInfoLayout = (LinearLayout) v.findViewById(R.id.busInfoLayout);


        }
    }
}
