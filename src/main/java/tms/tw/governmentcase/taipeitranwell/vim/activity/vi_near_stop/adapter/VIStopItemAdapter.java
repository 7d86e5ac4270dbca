/*
 * Shows stops as tappable rows, each labelled with the name of one InfoVo result. A tap reports
 * the row's current adapter position and the result bound to that row to the listener passed in.
 * updateData replaces the contents of the held list in place and redraws every row.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter;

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
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.InfoVo;

public class VIStopItemAdapter extends RecyclerView.Adapter<VIStopItemAdapter.ViewHolder> {
    ArrayList<InfoVo.ResultBean> routesList;

    OnItemClickListener onItemClickListener;


    public VIStopItemAdapter(ArrayList<InfoVo.ResultBean> routesList, OnItemClickListener onItemClickListener) {
        this.routesList = routesList;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_stop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InfoVo.ResultBean vo = routesList.get(position);

        holder.stop.setText(vo.getName());
        // vo is captured when the row is bound, while the position is read when the tap happens.
        holder.itemBtn.setOnClickListener(v -> {
            int type = holder.getAdapterPosition();
            onItemClickListener.onItemClick(type, vo);
        });
    }

    @Override
    public int getItemCount() {
        return routesList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView keeps a
        // separate holder per position instead of reusing holders across rows.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemBtn)
        ConstraintLayout itemBtn;
        @BindView(R.id.stop)
        TextView stop;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void updateData(ArrayList<InfoVo.ResultBean> routesList) {
        this.routesList.clear();
        this.routesList.addAll(routesList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int type, InfoVo.ResultBean vo);
    }
}
