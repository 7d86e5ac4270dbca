/*
 * Shows license-plate strings as rows, one inflated item binding per row, with the plate written
 * into its license text view. A tap on a row calls the caller's OnCarClickListener with the tapped
 * view, the row's position and that row's plate.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.databinding.ItemOffReminderBusBinding;

/**
 * 下車提醒-選擇車牌
 */
public class OffRemindCarAdapter extends RecyclerView.Adapter<OffRemindCarAdapter.ViewHolder> {

    private final List<String> mLicensePlateList;
    private final OnCarClickListener mListener;

    public OffRemindCarAdapter(List<String> licensePlateList, OnCarClickListener listener) {
        mLicensePlateList = licensePlateList;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemOffReminderBusBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String car = mLicensePlateList.get(position);
        holder.binding.license.setText(car);
        // The plate is captured at bind time but the position is read at tap time, so the two can
        // disagree if the list changed without a rebind. getAdapterPosition gives NO_POSITION (-1)
        // for a holder no longer in the adapter.
        holder.binding.getRoot().setOnClickListener(v -> mListener.onCarClick(v, holder.getAdapterPosition(), car));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any plates exist.
        return mLicensePlateList == null ? 0 : mLicensePlateList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemOffReminderBusBinding binding;

        ViewHolder(ItemOffReminderBusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnCarClickListener {
        void onCarClick(View view, int position, String chooseCar);
    }
}
