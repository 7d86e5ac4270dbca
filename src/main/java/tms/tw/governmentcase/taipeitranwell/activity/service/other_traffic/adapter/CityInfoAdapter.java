/*
 * Shows a list of channel entries, each given as a string map, putting the "channel_id" value in
 * the first text view and the "channel_name" value in the second. A tap on a row passes its
 * position and map to OnItemClickListener. The holder's views are bound through ButterKnife in its
 * constructor.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;

public class CityInfoAdapter extends RecyclerView.Adapter<CityInfoAdapter.ViewHolder> {
    private List<HashMap<String, String>> items;
    private Activity activity;
    private OnItemClickListener mOnItemClickListener;

    public CityInfoAdapter(Activity activity, List<HashMap<String, String>> items, OnItemClickListener listener){
        this.activity = activity;
        this.items = items;
        this.mOnItemClickListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_api_demo_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_01)
        public TextView txt_01;

        @BindView(R.id.txt_02)
        public TextView txt_02;

        @BindView(R.id.item_layout_01)
        public RelativeLayout item_layout_01;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through CityInfoAdapter$ViewHolder_ViewBinding, so the
            // ids must exist in adapter_api_demo_list.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.txt_01.setText(items.get(position).get("channel_id"));
        viewHolder.txt_02.setText(items.get(position).get("channel_name"));

        // A new click listener is attached on each bind and captures the position as it was at
        // bind time.
        viewHolder.item_layout_01.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // With no listener supplied, taps do nothing.
                if (mOnItemClickListener != null) {
                    try{
                       mOnItemClickListener.onItemClick(position, items.get(position));
                    }catch (Exception e){
                        mOnItemClickListener.onItemClick(position, items.get(position));
                    }
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null == items) ? 0 : items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int positon, HashMap<String, String> item);
    }
}
