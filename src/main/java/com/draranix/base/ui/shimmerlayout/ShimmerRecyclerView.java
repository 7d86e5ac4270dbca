/*
 * Lets a vertical RecyclerView show a fixed number of placeholder rows while its data loads. The
 * view keeps two adapters: the caller's adapter, which every setAdapter call records, and an
 * internal ShimmerAdapter that inflates the same demo layout for each row and binds nothing.
 * showShimmerAdapter and hideShimmerAdapter swap between them through super.setAdapter. While the
 * placeholder shows, mShimmerShown makes setAdapter hold back a new adapter until the placeholder
 * is hidden.
 */
package com.draranix.base.ui.shimmerlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranix.base.R;

/**
 * A RecyclerView that shows placeholder rows (the demo layout) while its data loads:
 * showShimmerAdapter puts them in, hideShimmerAdapter gives back the real adapter.
 */
public class ShimmerRecyclerView extends RecyclerView {
    private Adapter mActualAdapter;
    private final ShimmerAdapter mShimmerAdapter = new ShimmerAdapter();
    private boolean mShimmerShown;

    public ShimmerRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerRecyclerView, 0, 0);
        try {
            // Without the XML attributes, the placeholder uses item_shimmer_list and ten rows;
            // recycle sits in finally, so the TypedArray is freed even when reading fails.
            mShimmerAdapter.layoutReference = a.getResourceId(R.styleable.ShimmerRecyclerView_shimmer_demo_layout, R.layout.item_shimmer_list);
            mShimmerAdapter.itemCount = a.getInteger(R.styleable.ShimmerRecyclerView_shimmer_demo_child_count, 10);
        } finally {
            a.recycle();
        }
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setDemoLayoutReference(int layoutReference) {
        mShimmerAdapter.layoutReference = layoutReference;
    }

    public void showShimmerAdapter() {
        mShimmerShown = true;
        // super is called so that the override below does not record the placeholder as the real
        // adapter.
        super.setAdapter(mShimmerAdapter);
    }

    public void hideShimmerAdapter() {
        mShimmerShown = false;
        // If no adapter was ever set, this leaves the list with no adapter at all.
        super.setAdapter(mActualAdapter);
    }

    /** While the placeholder rows show, the adapter is kept until hideShimmerAdapter. */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mActualAdapter = adapter;
        if (!mShimmerShown) {
            super.setAdapter(adapter);
        }
    }

    @Nullable
    public Adapter getActualAdapter() {
        return mActualAdapter;
    }

    private static class ShimmerAdapter extends Adapter<ViewHolder> {
        int layoutReference;
        int itemCount;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // layoutReference is read when each row is inflated, so setDemoLayoutReference affects
            // rows created after the call.
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutReference, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
            return new ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    }
}
