/*
 * Lists bus stations in a RecyclerView, with each row showing a station name and an icon. Tapping
 * a row either opens the station's web URL through the system or opens BusStationInfoActivity with
 * the station's details. Rows at positions 0, 2, 3 and 4 take the first path and all other rows
 * take the second. onBindView and onStaticItemClick test the same set of positions, so the icon
 * matches what a tap does.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.BusStationInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.BusStation;

public class BusStationAdapter extends RecyclerView.Adapter<BusStationAdapter.ViewHolder> {

    private List<BusStation>    mData;
    private Context             mCtx;
    private int                 lastPosition = -1;

    public BusStationAdapter(Context context, List<BusStation> data) {
        mData   = data;
        mCtx    = context;
    }

    @NonNull
    @Override
    public BusStationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_page_city_bus_station_item, parent, false);
        return new BusStationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusStationAdapter.ViewHolder holder, int position) {
        holder.onBindView(mData.get(position));
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return (mData == null ? 0 : mData.size());
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtView)
        TextView mTextView;
        @BindView(R.id.imgView)
        ImageView mImgView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        private void onBindView(BusStation item){
            mTextView.setText(item.getStationName());
            // The row position, not any field of the station, decides the icon. With five
            // stations, rows 0, 2, 3 and 4 get the external-link icon and row 1 gets the arrow.
            int position = getAdapterPosition();
            if (position == 0 || position == 2 || position == 3 || position == 4) {
                mImgView.setImageResource(R.drawable.icons_8_external_link);
            }
            else {
                mImgView.setImageResource(R.drawable.app_title_right_arrow);
            }
        }

        @OnClick(R.id.station_layout)
        public void onStaticItemClick(View view) {
            int position = getAdapterPosition();
            // This position set must stay identical to the one in onBindView, or a row's icon will
            // not match its action.
            if (position == 0 || position == 2 || position == 3 || position == 4) {
                Uri uri = Uri.parse(mData.get(position).getWebUrl());
                // ACTION_VIEW hands the URL to whichever app the system picks for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mCtx.startActivity(intent);
            }
            else {
                String url = mData.get(position).getWebUrl();
                Intent intent = new Intent(mCtx, BusStationInfoActivity.class);
                // These four extras carry the row's URL, name and coordinates to
                // BusStationInfoActivity under the keys url, station_name, lat and lng.
                intent.putExtra("url", url);
                intent.putExtra("station_name",mData.get(position).getStationName());
                intent.putExtra("lat",mData.get(position).getLat());
                intent.putExtra("lng",mData.get(position).getLng());
                mCtx.startActivity(intent);
            }
        }

    }
}
