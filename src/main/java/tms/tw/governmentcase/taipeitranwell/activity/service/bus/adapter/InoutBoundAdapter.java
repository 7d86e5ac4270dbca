/*
 * Lists the stops of one route direction. Each row shows its estimate text, stop name and optional
 * bike, metro and light icons, plus a nested list built from the row's car info. updateInBoundData
 * replaces the rows in place and redraws them all. onBindViewHolder formats one row and builds the
 * nested car list on a holder's first bind, later only refilling it. Taps reach onItemClick
 * through the binding class and are passed to RecyclerViewClickListener with the row's position,
 * the adapter's direction and the stop's name and ID.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.BusRouteNumItemDecoration;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;

public class InoutBoundAdapter extends RecyclerView.Adapter<InoutBoundAdapter.ViewHolder> {
    /**
     * Held by reference; updateInBoundData empties and refills this same object.
     */
    List<InOutboundInfo> mInOutboundInfo;
    private int return_number2_part;
    String mDirection;
    Context mContext;
    RecyclerViewClickListener mListener;

    /**
     * The held list is cleared before copying, so datas must not be that same list object, or the
     * result is empty.
     */
    public void updateInBoundData(List<InOutboundInfo> datas) {
        mInOutboundInfo.clear();
        mInOutboundInfo.addAll(datas);
        notifyDataSetChanged();
    }
    public InoutBoundAdapter(Context context, RecyclerViewClickListener listener, List<InOutboundInfo> dataSet, String direction) {
        mContext = context;
        mInOutboundInfo = dataSet;
        mDirection = direction;
        mListener = listener;
    }

    @Override
    public InoutBoundAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_route_inoutbound, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // shorten the status texts so they fit the column
        viewHolder.mEstimation_time.setText(mInOutboundInfo.get(i).getEstimatetime().
                replace("尚未發車", "未發車").
                replace("交管不停靠", "交管不停").
                replace("即將到站", "將到站").
                replace("今日未營運", "今日停駛").
                replace("末班車已過", "末班駛離")
        );

        // Names longer than 12 characters get a line break after the characters at index 10, 20
        // and so on. A 15-character name becomes 11 characters, a break, then 4, while a
        // 12-character name is shown as it is.
        if (mInOutboundInfo.get(i).getStopName().length() > 12) {
            String name = "";
            for (int j = 0; j < mInOutboundInfo.get(i).getStopName().length(); j++) {
                name += mInOutboundInfo.get(i).getStopName().charAt(j);
                if (j != 0 && j % 10 == 0) {
                    name += "\n";
                }
            }
            viewHolder.mStop_name.setText(name);
        } else {
            viewHolder.mStop_name.setText(mInOutboundInfo.get(i).getStopName());
        }
        // Type "2" gives red estimate text with the passed icon, and "5" gives light red with the
        // next icon; both use purple for the name. Any other value uses light purple for both and
        // the passed icon. The type must not be null.
        String img = mInOutboundInfo.get(i).getEstimatetimeType();
        if (img.equals("2")) {
            viewHolder.mEstimation_time.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
            viewHolder.mStop_name.setTextColor(mContext.getResources().getColor(R.color.text_color_purple_2));
            viewHolder.mEstimation_time_image.setImageResource(R.drawable.bus_stops_icon_passed);
        } else if (img.equals("5")) {
            viewHolder.mEstimation_time.setTextColor(mContext.getResources().getColor(R.color.light_red));
            viewHolder.mStop_name.setTextColor(mContext.getResources().getColor(R.color.text_color_purple_2));
            viewHolder.mEstimation_time_image.setImageResource(R.drawable.bus_stops_icon_next);
        } else {
            viewHolder.mEstimation_time.setTextColor(mContext.getResources().getColor(R.color.text_color_light_purple));
            viewHolder.mStop_name.setTextColor(mContext.getResources().getColor(R.color.text_color_light_purple));
            viewHolder.mEstimation_time_image.setImageResource(R.drawable.bus_stops_icon_passed);
        }
        String bikeImg = mInOutboundInfo.get(i).getUbikeTag();
        // Empty or null tags count as "0", so only an exact "1" shows an icon.
        bikeImg = TextUtils.isEmpty(bikeImg) ? "0" : bikeImg;
        // Each shown icon pulls guideline14 left: 0.05 for bike, 0.05 for metro, 0.23 for light.
        // With all three the guide sits near 0.67 of the width (1 - 0.33), and with none it stays
        // at 1.
        float bikeOffset = 1;
        if (bikeImg.equals("1")) {
            viewHolder.mBound_bike_image.setVisibility(View.VISIBLE);
            bikeOffset -= 0.05f;
        }
        String mrtImg = mInOutboundInfo.get(i).getMetroTag();
        mrtImg = TextUtils.isEmpty(mrtImg) ? "0" : mrtImg;
        if (mrtImg.equals("1")) {
            viewHolder.mrt_image.setVisibility(View.VISIBLE);
            bikeOffset -= 0.05f;
        }

        String lightImg = mInOutboundInfo.get(i).getLightTag();
        lightImg = TextUtils.isEmpty(lightImg) ? "0" : lightImg;
        if (lightImg.equals("1")) {
            viewHolder.light_image.setVisibility(View.VISIBLE);
            bikeOffset -= 0.23f;
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)viewHolder.guideline14.getLayoutParams();
        params.guidePercent = bikeOffset;
        viewHolder.guideline14.setLayoutParams(params);

        // Only the last row hides its divider and arrow.
        if (mInOutboundInfo.size() == i + 1) {
            viewHolder.mInout_bound_divider.setVisibility(View.GONE);
            viewHolder.arrowDirection.setVisibility(View.GONE);
        }

        ArrayList<InOutboundInfo.CarInfoBean> tmpCarInfo = mInOutboundInfo.get(i).getCarInfo();

        // isAddBus marks that this holder's nested recycler already has its layout manager,
        // adapter and decoration. They are set up once per holder, and later binds only refill
        // carInfoList and notify.
        if (!viewHolder.isAddBus) {
            if (tmpCarInfo != null) {
                viewHolder.carInfoList.addAll(tmpCarInfo);
            }
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    try {
                        // Any lookup that succeeds yields span 1; an exception while reading, such
                        // as a null car list or an index past its end, yields 0.
                        if (mInOutboundInfo.get(viewHolder.getAdapterPosition()).getCarInfo().get(position).getCarNumber() != null) {
                            return 1;
                        } else {
                            return 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        return 0;
                    }
                }
            });

            viewHolder.mInout_bound_bus_recycler.setLayoutManager(layoutManager);
            // The nested adapter is built over this holder's carInfoList, which the else branch
            // later clears and refills.
            viewHolder.inoutBoundBusNumAdapter = new InoutBoundBusNumAdapter(mContext, viewHolder.carInfoList);
            viewHolder.mInout_bound_bus_recycler.setAdapter(viewHolder.inoutBoundBusNumAdapter);
            viewHolder.mInout_bound_bus_recycler.addItemDecoration(new BusRouteNumItemDecoration(1));
            viewHolder.isAddBus = true;
        } else {
            viewHolder.carInfoList.clear();
            if (tmpCarInfo != null) {
                viewHolder.carInfoList.addAll(tmpCarInfo);
            }
            viewHolder.inoutBoundBusNumAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mInOutboundInfo == null ? 0 : mInOutboundInfo.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the row at
        // the same position, which keeps the one-time nested setup tied to one row.
        return position;
    }

    /**
     * Keeps its own car list and nested adapter across binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mEstimation_time;
        TextView mStop_name;
        View mInout_bound_divider;
        RecyclerView mInout_bound_bus_recycler;
        ImageView mEstimation_time_image;
        ImageView arrowDirection;
        ImageView mBound_bike_image;
        ImageView mrt_image;
        Guideline guideline14;
        ImageView light_image;

        private InoutBoundBusNumAdapter inoutBoundBusNumAdapter;
        ArrayList<InOutboundInfo.CarInfoBean> carInfoList = new ArrayList<>();
        private boolean isAddBus = false;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind attaches the onItemClick handler; the views are then looked up
            // directly.
            ButterKnife.bind(this, itemView);

            mEstimation_time = (TextView) itemView.findViewById(R.id.estimation_time);
            mStop_name = (TextView) itemView.findViewById(R.id.stop_name);
            mEstimation_time_image = (ImageView) itemView.findViewById(R.id.estimation_time_image);
            mBound_bike_image = (ImageView) itemView.findViewById(R.id.inout_bound_bike_image);
            mrt_image = (ImageView) itemView.findViewById(R.id.inout_bound_mrt_image);
            mInout_bound_divider = (View) itemView.findViewById(R.id.inout_bound_divider_down);
            mInout_bound_bus_recycler = (RecyclerView) itemView.findViewById(R.id.inout_bound_bus_recycler);
            arrowDirection = (ImageView) itemView.findViewById(R.id.arrow_direction);
            guideline14 = (Guideline) itemView.findViewById(R.id.guideline14);
            light_image = (ImageView) itemView.findViewById(R.id.light_image);

        }

        @OnClick(R.id.route_inoutbound_layout)
        public void onItemClick(View view) {
            // With no listener set, taps do nothing. A holder no longer in the adapter reports
            // NO_POSITION and is ignored.
            if (mListener != null) {
                int adapterPosition = this.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                mListener.onViewClicked(view, adapterPosition, mDirection, mInOutboundInfo.get(adapterPosition).getStopName(), mInOutboundInfo.get(adapterPosition).getStopID());
            }
        }
    }

    /**
     * Receives the clicked view, its adapter position, the adapter's direction string and the
     * stop's name and ID.
     */
    public interface RecyclerViewClickListener {
        void onViewClicked(View view, int postion, String direction, String stopName, String stopId);
    }

}
