/*
 * Pairs the icon resource array with the title array by index, one tile for each index. A tap is
 * reported as the tile's current adapter position through OnItemClickListener. The context passed
 * in, not the parent's, is used to inflate each tile, so tiles follow that context's theme.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tms.tw.governmentcase.taipeitranwell.databinding.AdapterNavigationBinding;

/**
 * The service tiles of the main menu: an icon and a label each; a tap reports its position.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mCtx;
    private final int[] mPics;
    private final String[] mTitles;
    private final OnItemClickListener mListener;

    public NavigationAdapter(Context context, int[] pics, String[] titles, OnItemClickListener listener) {
        mCtx = context;
        mPics = pics;
        mTitles = titles;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterNavigationBinding.inflate(LayoutInflater.from(mCtx), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.img.setImageResource(mPics[position]);
        holder.binding.title.setText(mTitles[position]);
        // The position is read at tap time. It is NO_POSITION (-1) if the holder has already left
        // the adapter.
        holder.binding.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // Only indexes present in both arrays are shown. Example: 8 icons and 9 titles give 8
        // tiles, and the ninth title is never displayed.
        return Math.min(mPics.length, mTitles.length);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterNavigationBinding binding;

        ViewHolder(AdapterNavigationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
