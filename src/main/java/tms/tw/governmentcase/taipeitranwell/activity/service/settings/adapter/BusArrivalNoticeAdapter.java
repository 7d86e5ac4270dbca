/*
 * Lists BusArrivalNotice reminders in a RecyclerView, showing each row's route name and boarding
 * stop name. Rows switch between a browse mode and a delete mode. In browse mode, tapping a row
 * opens GetOnReminderActivity with that notice's route, stop, period, cycle and lead-time extras.
 * In delete mode each row shows a delete icon, and tapping it reports the row position to the
 * OnNoticeItemClickListener. mMode is read by both binding and the click handlers, so changeMode
 * and updateData rebind every row to keep them in step.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.GetOnReminderActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.vo.BusArrivalNotice;

public class BusArrivalNoticeAdapter extends RecyclerView.Adapter<BusArrivalNoticeAdapter.ViewHolder> {
    private Context         mCtx;
    private List<BusArrivalNotice> mDatas;
    /**
     * true is delete mode, where delete icons are shown and row taps are ignored; false, the
     * default, is browse mode.
     */
    private boolean         mMode;
    private OnNoticeItemClickListener mListener;

    public BusArrivalNoticeAdapter(Context context, List<BusArrivalNotice> data, OnNoticeItemClickListener listener) {
        this.mCtx = context;
        // The list is stored by reference, so changes made to it elsewhere appear only after
        // updateData or a notify call.
        this.mDatas = data;
        mListener = listener;
    }

    //switches between normal mode and delete mode
    public void changeMode(boolean mode) {
        mMode = mode;
        // A full refresh rebinds every visible row, so each delete icon's visibility follows the
        // new mode.
        notifyDataSetChanged();
    }

    //use when need to update
    public void updateData(List<BusArrivalNotice> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.adapter_bus_arrival_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        vh.mRouteName.setText(this.mDatas.get(position).getRouteName());
        vh.mGetOnStation.setText(this.mDatas.get(position).getStopName());

        // Visibility is set in both branches because a recycled holder keeps the state from its
        // previous row.
        if(mMode){
            vh.mDeleteIcon.setVisibility(View.VISIBLE);
        }else{
            vh.mDeleteIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before data arrives.
        return (this.mDatas == null) ? 0 : this.mDatas.size();
    }

    /**
     * The class is inner rather than static, so the handlers can read the adapter's mMode, mDatas,
     * mCtx and mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.routeName)
        TextView mRouteName;
        @BindView(R.id.direction)
        TextView mDirection;
        @BindView(R.id.get_on_station)
        TextView mGetOnStation;
        @BindView(R.id.time_reminder)
        TextView mTimeReminder;
        @BindView(R.id.delete_icon)
        ImageView mDeleteIcon;

        @OnClick(R.id.item_view)
        void OnItemClick(){
            if(!mMode){
                // The position is read at tap time because rows shift after changes; NO_POSITION
                // means a layout is pending, and the tap is dropped.
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mCtx, GetOnReminderActivity.class);
                intent.putExtra("routeId", mDatas.get(pos).getRouteID());
                intent.putExtra("city", mDatas.get(pos).getCity());
                intent.putExtra("stopId", mDatas.get(pos).getStopID());
                intent.putExtra("direction", "");
                intent.putExtra("routeName", mDatas.get(pos).getRouteName());
                intent.putExtra("stopName", mDatas.get(pos).getStopName());
                intent.putExtra("startTime", mDatas.get(pos).getPeriod().getStart());
                intent.putExtra("endTime", mDatas.get(pos).getPeriod().getEnd());
                intent.putExtra("cycle", mDatas.get(pos).getCycle());
                intent.putExtra("lessMin", mDatas.get(pos).getLessMin());
                intent.putExtra("editMode", true);
                intent.putExtra("templateID", mDatas.get(pos).getTemplateID());
                mCtx.startActivity(intent);
            }
        }

        @OnClick(R.id.delete_icon)
        void OnDeleteClick(){
            if(mMode){
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // The adapter removes nothing itself; it only passes the position on.
                mListener.OnItemDelete(pos);
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and attaches the @OnClick handlers through the matching
            // binding class.
            ButterKnife.bind(this, itemView);

        }
    }

    public interface OnNoticeItemClickListener{
        void OnItemDelete(int position);
    }

}
