/*
 * Lists district names in a RecyclerView, one text row each. The adapter keeps the caller's list
 * as given, so replacing it goes through updateData, which redraws every row.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.databinding.AdapterSettingNotiDistBinding;

/**
 * The names of the districts whose traffic notices are subscribed.
 */
public class SettingNotiDistAdapter extends RecyclerView.Adapter<SettingNotiDistAdapter.ViewHolder> {

    private List<String> mDistNames;

    public SettingNotiDistAdapter(List<String> distNames) {
        mDistNames = distNames;
    }

    /**
     * A null list is allowed and shows no rows, since getItemCount treats it as empty.
     */
    public void updateData(List<String> distNames) {
        mDistNames = distNames;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView adds
        // the row itself.
        return new ViewHolder(AdapterSettingNotiDistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.distText.setText(mDistNames.get(position));
    }

    @Override
    public int getItemCount() {
        return mDistNames == null ? 0 : mDistNames.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so each bind sets the text without looking the view up again.
         */
        final AdapterSettingNotiDistBinding binding;

        ViewHolder(AdapterSettingNotiDistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
