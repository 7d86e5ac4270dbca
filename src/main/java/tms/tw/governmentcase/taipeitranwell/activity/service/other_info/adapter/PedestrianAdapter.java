/*
 * Lists pedestrian items in a RecyclerView, each row showing an item's title and address. A tap on
 * a row's station layout is reported to a listener as the row's adapter position. The holder binds
 * its views through ButterKnife and fills them in onBindView, which onBindViewHolder calls with
 * the item at that position. updateData swaps in a new list and redraws all rows.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_info.vo.Pedestrain;

public class PedestrianAdapter extends RecyclerView.Adapter<PedestrianAdapter.ViewHolder> {
    private Context mCtx;
    private List<Pedestrain> mData;

    private int lastPosition = -1;
    private OnClickListener mListener;

    public PedestrianAdapter(Context ctx, List<Pedestrain> mDatas, OnClickListener listener) {
        this.mData = mDatas;
        mCtx = ctx;
        mListener = listener;
    }

    @Override
    public PedestrianAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_page_other_info_pedestrain_item, viewGroup, false);
        PedestrianAdapter.ViewHolder vh = new PedestrianAdapter.ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(PedestrianAdapter.ViewHolder viewHolder, final int i) {
        viewHolder.onBindView(mData.get(i));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void updateData(List<Pedestrain> data) {
        // A null list is ignored and the current rows stay, so only a non-null list replaces
        // mData.
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtView1)
        TextView mTextView;

        @BindView(R.id.txtView2)
        TextView mTextView2;

        private ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @OnClick(R.id.station_layout)
        public void onStaticItemClick(View v) {
            // getAdapterPosition gives the row's position at tap time, or RecyclerView.NO_POSITION
            // (-1) while the row is being removed, and the value is passed on unchanged; mListener
            // must be non-null here.
            int position = getAdapterPosition();
            mListener.OnItemClick(position);
        }

        private void onBindView(Pedestrain item) {
            mTextView.setText(item.getTitle());
            mTextView2.setText(item.getAddr());
        }
    }

    public interface OnClickListener {
        void OnItemClick(int position);
    }
}
