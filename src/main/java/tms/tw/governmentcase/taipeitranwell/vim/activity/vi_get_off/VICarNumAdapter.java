/*
 * Shows car numbers in a RecyclerView, one row per CarInfoBean. Rows are inflated from the
 * car-number layout and bound by position to the bean's car number. A tap on a row reports its
 * position and bean to the listener given at construction, and updateData swaps the whole list and
 * redraws every row.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;

public class VICarNumAdapter extends RecyclerView.Adapter<VICarNumAdapter.ViewHolder> {


    public interface OnItemClickListener {
        void onItemClick(int position, InOutboundInfo.CarInfoBean bean);
    }

    ArrayList<InOutboundInfo.CarInfoBean> infoList;
    OnItemClickListener onItemClickListener;

    public VICarNumAdapter(ArrayList<InOutboundInfo.CarInfoBean> infoList, OnItemClickListener onItemClickListener) {
        this.infoList = infoList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vi_car_num,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        InOutboundInfo.CarInfoBean bean = infoList.get(i);
        viewHolder.carNum.setText(bean.getCarNumber());

        // The bean is captured when the row is bound, but the position is read when the tap
        // happens, so it reflects the holder's place in the adapter at that moment.
        viewHolder.itemBtn.setOnClickListener(view -> onItemClickListener.onItemClick(viewHolder.getAdapterPosition(),bean));
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }

    public void updateData(ArrayList<InOutboundInfo.CarInfoBean> dataList) {
        // The list passed to the constructor is emptied and refilled in place rather than
        // replaced, so that same list object changes too.
        infoList.clear();
        infoList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is only reused for rows at that
        // same position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemBtn)
        ConstraintLayout itemBtn;

        @BindView(R.id.carNum)
        TextView carNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
