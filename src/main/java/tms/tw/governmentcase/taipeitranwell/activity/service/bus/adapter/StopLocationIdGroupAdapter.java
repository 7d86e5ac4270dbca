/*
 * Shows groups of BusRouteGroupByGPS entries in a RecyclerView, one row per inner list. setData
 * copies the caller's nested lists and redraws every row. onBindViewHolder labels each row with a
 * letter, joins the group's route names and shows the first entry's distance. A tap resolves the
 * row's current position and hands that group and index to the listener passed to the constructor.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS;

public class StopLocationIdGroupAdapter extends RecyclerView.Adapter<StopLocationIdGroupAdapter.ViewHolder> {
    /**
     * Adapter-owned copy of the groups; null until the first setData, which is why getItemCount
     * guards it.
     */
    private List<List<BusRouteGroupByGPS>> mStopLocationIdGroup ;
    private Context mCtx;
    private StopLocationIdGroupClickListener mListener;

    /**
     * The argument must be a List of Lists of BusRouteGroupByGPS, or the unchecked cast or the
     * loop fails; the existing outer list is cleared and reused instead of replaced.
     */
    public void setData(Object obj) {
        if(mStopLocationIdGroup != null) mStopLocationIdGroup.clear();
        else mStopLocationIdGroup = new ArrayList<>();

        List<List<BusRouteGroupByGPS>> list = (List<List<BusRouteGroupByGPS>>) obj;
        for(List<BusRouteGroupByGPS> brgl : list){
            // Copying each inner list means later additions or removals in the caller's lists do
            // not change rows already handed over.
            List<BusRouteGroupByGPS> group = new ArrayList<>();
            group.addAll(brgl);
            mStopLocationIdGroup.add(group);
        }

        notifyDataSetChanged();
    }

    public StopLocationIdGroupAdapter(Context ctx,StopLocationIdGroupClickListener listener) {
        this.mCtx = ctx;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.adapter_stop_loc_id_group,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position 0 is labelled "A" and position 25 "Z".
        viewHolder.mArea.setText(getCharForNumber(i + 1));
        // Each group must hold at least one entry, because the distance below is read from its
        // first element.
        List<BusRouteGroupByGPS> list = mStopLocationIdGroup.get(i);
        String routeName = "";
        // Names are joined with "、" and no trailing separator, so three routes give "r1、r2、r3".
        for(int j = 0 ; j < list.size() ; j ++){
            routeName += list.get(j).getRouteName();
            if(j < list.size()-1) routeName += "、";
        }
        viewHolder.mGroupTv.setText(routeName);
        viewHolder.mDistance.setText(mStopLocationIdGroup.get(i).get(0).getDistance()+"m");
    }

    @Override
    public int getItemCount() {
        return (mStopLocationIdGroup == null ? 0 : mStopLocationIdGroup.size());
    }

    private String getCharForNumber(int i) {
        // Adding 64 maps 1..26 onto 'A'..'Z' (1 + 64 = 65 = 'A'); any other value returns null, so
        // rows past the 26th get a null label.
        return i > 0 && i < 27 ? String.valueOf((char)(i + 64)) : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.area_eng)
        TextView mArea;
        @BindView(R.id.area)
        TextView area;
        @BindView(R.id.groupTv)
        TextView mGroupTv;
        @BindView(R.id.distance)
        TextView mDistance;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // NO_POSITION comes back while the row is detached or the data is being changed,
                // and indexing the list then would fail, so the tap is dropped.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // Passes the adapter's own inner list for that row, not a further copy; mListener
                // must be non-null here.
                mListener.StopLocationIdGroupItemClick(mStopLocationIdGroup.get(position),position);
            });
            ButterKnife.bind(this,itemView);
        }
    }

    public interface StopLocationIdGroupClickListener{
        /**
         * Receives the tapped group and its adapter position.
         */
        void StopLocationIdGroupItemClick(List<BusRouteGroupByGPS> groupByGPS, int position);
    }
}
