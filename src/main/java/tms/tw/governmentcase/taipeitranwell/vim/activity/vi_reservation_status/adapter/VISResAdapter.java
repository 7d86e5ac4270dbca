/*
 * Shows reservations as RecyclerView rows, each built from a map of string fields holding a route
 * name, boarding stop, alighting stop and estimated time. A tap on a row passes its position and
 * map to a listener. Every row is inflated from one layout, and the holder looks up its views.
 * setItems replaces the whole list and redraws every row. The adapter keeps the list reference it
 * is given and reads from it on each bind.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public class VISResAdapter extends RecyclerView.Adapter<VISResAdapter.ViewHolder>  {

    private Activity activity;
    private List<HashMap<String,String>> items;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Swaps the list reference and redraws all rows, with no per-item change detection.
     */
    public void setItems(List<HashMap<String, String>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The listener may be null; rows then ignore taps.
     */
    public VISResAdapter(Activity activity, List<HashMap<String,String>> items, OnItemClickListener mOnItemClickListener){
        this.activity = activity;
        this.items = items;
        this.mOnItemClickListener =mOnItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Create a new view, which defines the UI of the list item
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.adapter_vi_res_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Reads the keys estimatetime, routeName, startStopName and endStopName from the row's
        // map; the boarding and alighting texts get fixed prefixes.
        viewHolder.estimatetime.setText(items.get(i).get("estimatetime"));
        viewHolder.txt_01.setText(items.get(i).get("routeName"));
        viewHolder.txt_02.setText("起-" + items.get(i).get("startStopName"));
        viewHolder.txt_03.setText("終-" + items.get(i).get("endStopName"));

        // The spoken row description adds an arrival phrase after the time only when the time text
        // contains 分. For example "5分" is read as route, then 5分 with the arrival phrase, then
        // both stops; any other time text is read as it stands.
        if(items.get(i).get("estimatetime") !=null && items.get(i).get("estimatetime").contains("分")){
            viewHolder.item_layout_01.setContentDescription(items.get(i).get("routeName") + "，" + items.get(i).get("estimatetime") + "後到站，上車站" + items.get(i).get("startStopName") + "，下車站" + items.get(i).get("endStopName"));
        } else {
            viewHolder.item_layout_01.setContentDescription(items.get(i).get("routeName") + "，" + items.get(i).get("estimatetime") + "，上車站" + items.get(i).get("startStopName") + "，下車站" + items.get(i).get("endStopName"));
        }

        //點選 item 時發生的事件
        viewHolder.item_layout_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnItemClickListener != null){
                    try{
                        // Passes the position i captured when the row was bound, along with the
                        // map at that index in the current list.
                        mOnItemClickListener.onItemClick(i, items.get(i));
                    }catch (Exception e){
                        mOnItemClickListener.onItemClick(i, items.get(i));
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Fields are null until ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout_01)
        public LinearLayout item_layout_01;

        @BindView(R.id.txt_01)
        public CustomTextView txt_01;// route name
        @BindView(R.id.txt_02)
        public CustomTextView txt_02;// 上車站
        @BindView(R.id.txt_03)
        public CustomTextView txt_03;// 下車站

        @BindView(R.id.estimatetime)
        public TextView estimatetime;// 公車預估到達時間
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position,HashMap<String,String> data);
    }

}
