/*
 * Binds each PhoneVo to a row showing its name and phone, and gives the row a combined content
 * description. A tap passes the listener the row's position at tap time and the entry captured at
 * bind time. The listener decides what to do with the number.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Lists PhoneVo rows; a tap on a row reports it to the listener supplied by the caller.
 */
public class VIPhoneAdapter extends RecyclerView.Adapter<VIPhoneAdapter.ViewHolder> {

    Context context;
    ArrayList<PhoneVo> list;
    OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int pos, PhoneVo vo);
    }

    public VIPhoneAdapter(Context context, ArrayList<PhoneVo> list, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vi_phone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PhoneVo vo = list.get(position);
        holder.name.setText(vo.getName());
        holder.phone.setText(vo.getPhone());
        // Name and phone are joined with no separator, so name "Help" and phone "1999" are
        // announced as "Help1999".
        holder.itemLayout.setContentDescription(vo.getName() + vo.getPhone());
        // getAdapterPosition is read when the row is tapped and is -1 if the row was removed in
        // the meantime; vo stays the entry bound here.
        holder.itemLayout.setOnClickListener(view -> onItemClickListener.onItemClick(holder.getAdapterPosition(), vo));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView phone;
        View itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);
            itemLayout = itemView.findViewById(R.id.itemLayout);
        }
    }
}
