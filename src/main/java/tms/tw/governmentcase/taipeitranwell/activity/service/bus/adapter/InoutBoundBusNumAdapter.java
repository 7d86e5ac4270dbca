/*
 * Shows, for each vehicle in a list of InOutboundInfo.CarInfoBean, its car number, an
 * icon-and-background style chosen from its car type code, and a congestion badge made of up to
 * three figures. onCreateViewHolder inflates one row layout, and the ViewHolder caches its views
 * together with the row's original background. onBindViewHolder first hides every optional view,
 * then turns back on only those that the item's codes call for. The list is read directly by
 * reference, so later changes to it appear only after the caller notifies the adapter.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;

/**
 * 附近路線-進站站牌的公車資訊
 */

public class InoutBoundBusNumAdapter extends RecyclerView.Adapter<InoutBoundBusNumAdapter.ViewHolder> {

    /**
     * Car type codes as returned by getCarType. They are matched with TextUtils.equals, so a null
     * or unknown code matches none of them and the row falls to the plain style.
     */
    private static final String CAR_TYPE_LOW_FLOOR = "1";
    private static final String CAR_TYPE_REHABUS = "2";
    private static final String CAR_TYPE_DOG = "3";
    private static final String CAR_TYPE_DOG_01 = "10";
    private static final String CAR_TYPE_DOG_02 = "11";
    private static final String CAR_TYPE_DOG_03 = "12";
    /**
     * Used only to get a LayoutInflater for new rows.
     */
    Context mContext;
    /**
     * Held by reference, not copied. getItemCount treats null as an empty list, but
     * onBindViewHolder reads the list without a null check.
     */
    List<InOutboundInfo.CarInfoBean> carInfoList;


    public InoutBoundBusNumAdapter(Context mContext, List<InOutboundInfo.CarInfoBean> carInfoList) {
        this.mContext = mContext;
        this.carInfoList = carInfoList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own layout params apply.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.adapter_route_inoutbound_bus_num, viewGroup, false);
        return new ViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {

        // 公車號碼
        viewHolder.mInout_bound_bus_num.setText(carInfoList.get(position).getCarNumber());

        // 依車種顯示圖示與底色
        String carType = carInfoList.get(position).getCarType();
        // Both icons are hidden first so a rebound holder never keeps an icon from an earlier
        // item; each branch below then shows only what its type needs.
        viewHolder.mInout_bound_bus_welfare_image.setVisibility(View.GONE);
        viewHolder.mInout_bound_bus_welfare_image_01.setVisibility(View.GONE);
        // Low-floor code "1": the welfare icon on a blue background, with the second icon hidden.
        if (TextUtils.equals(CAR_TYPE_LOW_FLOOR, carType)) {
            viewHolder.mInout_bound_bus_welfare_image.setVisibility(View.VISIBLE);
            viewHolder.mInout_bound_bus_welfare_image_01.setVisibility(View.GONE);
            // 低底盤
            viewHolder.itemView.setBackgroundResource(R.drawable.corners_bg_bus_blue);
            viewHolder.mInout_bound_bus_welfare_image.setImageResource(R.drawable.welfare_car_icon);
        } else if (TextUtils.equals(CAR_TYPE_REHABUS, carType)) {
            viewHolder.mInout_bound_bus_welfare_image.setVisibility(View.VISIBLE);
            viewHolder.mInout_bound_bus_welfare_image_01.setVisibility(View.GONE);
            viewHolder.itemView.setBackgroundResource(R.drawable.corners_bg_bus_yellow);
            viewHolder.mInout_bound_bus_welfare_image.setImageResource(R.drawable.welfare_car_icon);
        }
        else if (TextUtils.equals(CAR_TYPE_DOG, carType) || TextUtils.equals(CAR_TYPE_DOG_01, carType)) {

            // Codes "3" and "10": only the second icon shows, with whatever drawable the layout
            // gives it, on blue.
            viewHolder.mInout_bound_bus_welfare_image.setVisibility(View.GONE);
            viewHolder.mInout_bound_bus_welfare_image_01.setVisibility(View.VISIBLE);
            viewHolder.itemView.setBackgroundResource(R.drawable.corners_bg_bus_blue);

        } else if (TextUtils.equals(CAR_TYPE_DOG_02, carType)) {
            // Code "11": both icons on blue, so a bus with car type "11" shows the welfare icon
            // and the second icon side by side.
            viewHolder.mInout_bound_bus_welfare_image.setVisibility(View.VISIBLE);
            viewHolder.mInout_bound_bus_welfare_image_01.setVisibility(View.VISIBLE);
            viewHolder.itemView.setBackgroundResource(R.drawable.corners_bg_bus_blue);
            viewHolder.mInout_bound_bus_welfare_image.setImageResource(R.drawable.welfare_car_icon);

        } else if (TextUtils.equals(CAR_TYPE_DOG_03, carType)) {
            // Code "12": both icons as for "11", but on the yellow background.
            viewHolder.mInout_bound_bus_welfare_image.setVisibility(View.VISIBLE);
            viewHolder.mInout_bound_bus_welfare_image_01.setVisibility(View.VISIBLE);
            viewHolder.itemView.setBackgroundResource(R.drawable.corners_bg_bus_yellow);
            viewHolder.mInout_bound_bus_welfare_image.setImageResource(R.drawable.welfare_car_icon);

        } // 一般車
        else {
            // Any other code, null included, restores the background the layout had when the
            // holder was built, undoing a blue or yellow one from an earlier bind. The second icon
            // is already hidden by the reset above.
            viewHolder.mInout_bound_bus_welfare_image.setVisibility(View.GONE);
            viewHolder.itemView.setBackground(viewHolder.defaultBackground);
        }

        String congestionLevel = carInfoList.get(position).getCongestionLevel();
        // The badge and all three figures start hidden. Only the values "0", "1" and "2" show the
        // badge, so empty, null or any other value leaves the row without one.
        viewHolder.congestionLayer.setVisibility(View.GONE);
        viewHolder.congestionMan01.setVisibility(View.GONE);
        viewHolder.congestionMan02.setVisibility(View.GONE);
        viewHolder.congestionMan03.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(congestionLevel)) {
            // "0" gives a green badge with one white figure; figures two and three get their image
            // but stay hidden.
            if (congestionLevel.equals("0")) {
                viewHolder.congestionLayer.setBackgroundResource(R.drawable.corners_bg_bus_congestion_g);

                viewHolder.congestionMan01.setImageResource(R.drawable.icon_congestion_standing_up_man_w);
                viewHolder.congestionMan01.setVisibility(View.VISIBLE);

                viewHolder.congestionMan02.setImageResource(R.drawable.icon_congestion_standing_up_man_w);
                viewHolder.congestionMan03.setImageResource(R.drawable.icon_congestion_standing_up_man_w);
                viewHolder.congestionLayer.setVisibility(View.VISIBLE);
            } else if (congestionLevel.equals("1")) {
                // "1" gives a yellow badge with two dark figures visible; the third gets its image
                // but stays hidden.
                viewHolder.congestionLayer.setBackgroundResource(R.drawable.corners_bg_bus_congestion_y);

                viewHolder.congestionMan01.setImageResource(R.drawable.icon_congestion_standing_up_man);
                viewHolder.congestionMan01.setVisibility(View.VISIBLE);

                viewHolder.congestionMan02.setImageResource(R.drawable.icon_congestion_standing_up_man);
                viewHolder.congestionMan02.setVisibility(View.VISIBLE);

                viewHolder.congestionMan03.setImageResource(R.drawable.icon_congestion_standing_up_man);
                viewHolder.congestionLayer.setVisibility(View.VISIBLE);

            } else if (congestionLevel.equals("2")) {
                // "2" gives a red badge with all three white figures visible.
                viewHolder.congestionLayer.setBackgroundResource(R.drawable.corners_bg_bus_congestion_r);
                viewHolder.congestionMan01.setImageResource(R.drawable.icon_congestion_standing_up_man_w);
                viewHolder.congestionMan01.setVisibility(View.VISIBLE);

                viewHolder.congestionMan02.setImageResource(R.drawable.icon_congestion_standing_up_man_w);
                viewHolder.congestionMan02.setVisibility(View.VISIBLE);

                viewHolder.congestionMan03.setImageResource(R.drawable.icon_congestion_standing_up_man_w);
                viewHolder.congestionMan03.setVisibility(View.VISIBLE);
                viewHolder.congestionLayer.setVisibility(View.VISIBLE);

            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return carInfoList == null ? 0 : carInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position has its own view type, so RecyclerView reuses a holder only for the
        // position whose type it carries.
        return position;
    }

    /**
     * Caches the row's views once per inflation, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mInout_bound_bus_num;
        ImageView mInout_bound_bus_welfare_image;
        ImageView mInout_bound_bus_welfare_image_01;
        Drawable defaultBackground;

        // 擁擠度
        LinearLayout congestionLayer;
        ImageView congestionMan01;
        ImageView congestionMan02;
        ImageView congestionMan03;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Read before any bind changes the background, so this is the layout's original
            // drawable that the plain-style branch restores.
            defaultBackground = itemView.getBackground();
            mInout_bound_bus_num = itemView.findViewById(R.id.inout_bound_bus_num);
            mInout_bound_bus_welfare_image = itemView.findViewById(R.id.inout_bound_bus_welfare_image);
            mInout_bound_bus_welfare_image_01 = itemView.findViewById(R.id.inout_bound_bus_welfare_image_01);

            // 擁擠度
            congestionLayer = itemView.findViewById(R.id.congestionLayer);
            congestionMan01 = itemView.findViewById(R.id.congestionMan01);
            congestionMan02 = itemView.findViewById(R.id.congestionMan02);
            congestionMan03 = itemView.findViewById(R.id.congestionMan03);
        }
    }
}
