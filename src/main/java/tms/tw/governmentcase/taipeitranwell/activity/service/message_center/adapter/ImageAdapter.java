/*
 * Shows each URL in the list as one image row. Glide fetches the picture and sets it into the
 * row's image view at bind time.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.databinding.ItemImageBinding;

/**
 * The images of a message, one a row, loaded from their URLs.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private final List<String> mUrls;

    public ImageAdapter(List<String> urls) {
        mUrls = urls;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Glide ties the request to the image view. Loading into a recycled view replaces that
        // view's earlier request, so a fast scroll does not leave a previous row's picture
        // showing.
        Glide.with(holder.binding.image).load(mUrls.get(position)).into(holder.binding.image);
    }

    @Override
    public int getItemCount() {
        // size() is called directly, so the list passed in must not be null.
        return mUrls.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ItemImageBinding binding;

        ImageViewHolder(ItemImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
