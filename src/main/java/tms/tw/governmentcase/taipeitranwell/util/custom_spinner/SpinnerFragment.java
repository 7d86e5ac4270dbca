/*
 * Shows a list of strings in a dialog. Tapping a row closes the dialog and then passes that row's
 * position and text to the listener. Items and listener are fixed at construction. The adapter is
 * an anonymous class inside onCreateView that reads both fields and binds each row through
 * ItemHolder.
 */
package tms.tw.governmentcase.taipeitranwell.util.custom_spinner;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.databinding.DialogSpinnerListBinding;
import tms.tw.governmentcase.taipeitranwell.databinding.DialogSpinnerSubTextBinding;

/**
 * A dialog listing items to pick one from; the pick is reported with its position and closes the dialog.
 */
public class SpinnerFragment extends DialogFragment {

    public interface OnSpinnerItemClickListener {
        void onSpinnerItemClick(int position, String name);
    }

    private final List<String> mItems;
    private final OnSpinnerItemClickListener mListener;

    /**
     * The framework uses this constructor when it re-creates the dialog. It leaves an empty list
     * and no listener, so the re-created dialog shows no rows.
     */
    public SpinnerFragment() {
        mItems = Collections.emptyList();
        mListener = null;
    }

    public SpinnerFragment(List<String> items, OnSpinnerItemClickListener listener) {
        mItems = items;
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment attaches the returned view itself.
        DialogSpinnerListBinding binding = DialogSpinnerListBinding.inflate(inflater, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<ItemHolder>() {
            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemHolder(DialogSpinnerSubTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                holder.binding.text1.setText(mItems.get(position));
                holder.itemView.setOnClickListener(v -> {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // reflects the row's current place.
                    int pos = holder.getAdapterPosition();
                    // The dialog is dismissed before the listener runs, so the listener sees a
                    // dialog that is already closing.
                    dismiss();
                    mListener.onSpinnerItemClick(pos, mItems.get(pos));
                });
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }
        });
        return binding.getRoot();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final DialogSpinnerSubTextBinding binding;

        ItemHolder(DialogSpinnerSubTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
