/*
 * Lists bike stations from a search, with each name shown with its spaces removed. A row click
 * passes the row's index and station to OnItemClickListener.onItemClick. In mode 0 a delete icon
 * is also shown, and its click reports onItemDeleteClick with the index. setData swaps in a new
 * list and mode and rebinds every row.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;

public class BikeSearchResultAdapter extends RecyclerView.Adapter<BikeSearchResultAdapter.ViewHolder> {

    /**
     * Held by reference; setData replaces the reference instead of copying.
     */
    private List<BikeStationByLBS> mDatas;
    private Context mContext;
    /**
     * Only 0 is tested: it shows the delete icon, and any other value hides it.
     */
    private int mMode;
    private OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        public void onItemClick(int index, BikeStationByLBS station);

        public void onItemDeleteClick(int index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bike_station_name)
        TextView mBikeStationNameTxtVw;
        @BindView(R.id.delete_icon)
        ImageView mDeleteIcon;
        @BindView(R.id.bike_lbs_layout)
        View mBikeListView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView through
            // BikeSearchResultAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public BikeSearchResultAdapter(Context ctx, List<BikeStationByLBS> data, OnItemClickListener listener, int mode) {
        mContext = ctx;
        mDatas = data;
        mOnItemClickListener = listener;
        mMode = mode;
    }

    public void setData(List<BikeStationByLBS> data, int mode) {
        mDatas = data;
        mMode = mode;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_bike_search_result, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int i) {
        // The click uses the index from bind time. A null listener makes the click do nothing.
        vh.mBikeListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(i, mDatas.get(i));
                }
            }
        });
        // Every space is removed, so a name such as "A B" is shown as "AB".
        vh.mBikeStationNameTxtVw.setText(mDatas.get(i).getStationName().replaceAll(" ", ""));

        // mode 0 shows the delete icon
        if (mMode == 0) {
            vh.mDeleteIcon.setVisibility(View.VISIBLE);
            vh.mDeleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemDeleteClick(i);
                    }
                }
            });
        } else {
            // Hiding is needed because a reused holder may still show the icon from an earlier
            // mode-0 bind.
            vh.mDeleteIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
