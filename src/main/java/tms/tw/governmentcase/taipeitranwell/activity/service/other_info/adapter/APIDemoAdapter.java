/*
 * Lists string maps in a RecyclerView, showing each map's channel_id and channel_name values in a
 * row's two text views. A tap on the row is passed to a listener along with the row's index and
 * map. Rows are inflated from adapter_api_demo_list, bound to their views through ButterKnife in
 * the holder, and filled in onBindViewHolder.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info.adapter;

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

public class APIDemoAdapter extends RecyclerView.Adapter<APIDemoAdapter.ViewHolder> {

    private Activity activity;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Binding and counting read this list directly, so it must be non-null; getItemCount calls
     * size on it without a check.
     */
    private List<HashMap<String,String>> items ;

    public APIDemoAdapter(Activity activity, List<HashMap<String,String>> items, OnItemClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.mOnItemClickListener = listener;
    }

    @Override
    public APIDemoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_api_demo_list, viewGroup, false);
        APIDemoAdapter.ViewHolder vh = new APIDemoAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(APIDemoAdapter.ViewHolder viewHolder, final int i) {
        // A map without the channel_id or channel_name key returns null from get for that text
        // view.
        viewHolder.txt_01.setText(items.get(i).get("channel_id"));
        viewHolder.txt_02.setText(items.get(i).get("channel_name"));

        // The click handler captures the index i from bind time, so a tap reports the position the
        // row had when it was last bound; each bind replaces the previous handler.
        viewHolder.item_layout_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener was given, taps on a row do nothing.
                if (mOnItemClickListener != null) {
                    try {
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
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_01)
        public TextView txt_01;
        @BindView(R.id.txt_02)
        public TextView txt_02;
        @BindView(R.id.item_layout_01)
        public RelativeLayout item_layout_01;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, HashMap<String,String> product);
    }
}
