/*
 * Lists bike stations with a name, a distance, an available-bike count and the capacity value.
 * Before display, a null bike count or capacity is replaced with "0" in the data object itself,
 * and a "0" is shown in red. Tapping a row calls OnClickListener.OnItemClick with the row's
 * current position and station, through the click binding in
 * BikeStationGPSAdapter$ViewHolder_ViewBinding. updateData refills the existing list in place.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter;

import android.app.Activity;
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
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;

public class BikeStationGPSAdapter extends RecyclerView.Adapter<BikeStationGPSAdapter.ViewHolder> {
    Activity mActivity;
    List<BikeStationByLBS> mDatas;
    /**
     * Called from the holder's onItemClick with the row's current position.
     */
    OnClickListener listener;

    public interface OnClickListener {
        public void OnItemClick(int i, BikeStationByLBS data);
    }

    public BikeStationGPSAdapter(Activity ac, List<BikeStationByLBS> data, OnClickListener listener) {
        mActivity = ac;
        mDatas = data;
        this.listener = listener;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bike_station_name)
        TextView mBikeStationNameTxtVw;
        @BindView(R.id.distance)
        TextView mDistanceTxtView;
        @BindView(R.id.available_car_num)
        TextView mAvailCarNumTxtVw;
        @BindView(R.id.available_dock_num)
        TextView mAvailDockNumTxtVw;

        @OnClick(R.id.bike_lbs_layout)
        public void onItemClick(View view) {
            // Uses the current position rather than the bind-time index, so taps after list
            // changes report the station now in that row. NO_POSITION means the row is being
            // removed.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.OnItemClick(position, mDatas.get(position));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated fields and wires the row click through
            // BikeStationGPSAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(mActivity).inflate(R.layout.adapter_bike_station_gps_list_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int i) {

        // Normalizing writes "0" into the shared data object, so later binds, and any other user
        // of the list, see "0" instead of null.
        if (mDatas.get(i).getAvailBike() == null) {
            mDatas.get(i).setAvailBike("0");
        }
        if (mDatas.get(i).getCapacity() == null) {
            mDatas.get(i).setCapacity("0");
        }

        try {
            // The comparison is against the exact string "0", so only that value turns the bike
            // count red; anything else is dark purple.
            if ("0".equals(mDatas.get(i).getAvailBike())) {
                vh.mAvailCarNumTxtVw.setTextColor(mActivity.getResources().getColor(R.color.red));
            } else {
                vh.mAvailCarNumTxtVw.setTextColor(mActivity.getResources().getColor(R.color.dark_purple));
            }
        } catch (Exception e) {
        }

        try {
            // The same rule for the capacity value, with black as the non-zero color.
            if ("0".equals(mDatas.get(i).getCapacity())) {
                vh.mAvailDockNumTxtVw.setTextColor(mActivity.getResources().getColor(R.color.red));
            } else {
                vh.mAvailDockNumTxtVw.setTextColor(mActivity.getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
        }

        try {
            vh.mAvailCarNumTxtVw.setText(mDatas.get(i).getAvailBike());
            vh.mAvailDockNumTxtVw.setText(mDatas.get(i).getCapacity());
        } catch (Exception e) {
        }
        // R.string.default_distance is a format string filled with getDistance(). Each block has
        // its own try, so a failure in one leaves the others applied.
        try {
            vh.mBikeStationNameTxtVw.setText(mDatas.get(i).getStationName());
            vh.mDistanceTxtView.setText(mActivity.getString(R.string.default_distance, mDatas.get(i).getDistance()));
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The list object given to the constructor is kept and refilled, so callers holding that list
     * see the new contents.
     */
    public void updateData(List<BikeStationByLBS> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
