/*
 * Base RecyclerView adapter that keeps a list of items and turns row clicks into item clicks. Each
 * NormalListViewHolder reports its adapter position with TYPE_CLICK to a position listener. The
 * adapter's wrapper looks the item up and calls the caller's ListOnItemClickListener with it.
 */
package com.draranix.widget.floatinggrouplist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * ListAdapters
 */

public final class ListAdapters {
    private static final boolean DEBUG = false;
    private static final String LOG_TAG = "ListAdapters";

    private ListAdapters() {}

    public interface ListOnItemClickListener {
        void onItemClick(Object ro, int position, int viewType);
    }

    public interface ListViewHolderOnClickListener {
        void onViewClick(int position, int viewType);
    }

    public static abstract class NormalListAdapter<T, VH extends NormalListAdapter.NormalListViewHolder> extends RecyclerView.Adapter<VH> {
        public static final int TYPE_CLICK = 0;

        protected List<T> mItemList;
        protected ListViewHolderOnClickListener mListener;

        /**
         * With a null listener, mListener stays null and holders built with it set no click
         * handler. A position outside the list, such as -1 for a row already removed, reaches the
         * listener with a null item.
         */
        public NormalListAdapter(final ListOnItemClickListener l) {
            if (l != null) {
                mListener = new ListViewHolderOnClickListener() {
                    @Override
                    public void onViewClick(int position, int viewType) {
                        T obj = mItemList == null || position < 0 || position >= mItemList.size() ?
                                null : mItemList.get(position);
                        l.onItemClick(obj, position, viewType);
                    }
                };
            }
        }

        @Override
        public int getItemCount() {
            return mItemList != null ? mItemList.size() : 0;
        }

        /**
         * Keeps the given list itself and redraws all rows; null shows zero rows.
         */
        public void setItemList(List<T> list) {
            mItemList = list;
            notifyDataSetChanged();
        }

        public List<T> getItemList() {
            return mItemList;
        }

        /**
         * Does nothing when the item or the list is null, or when the list rejects the add;
         * otherwise redraws all rows.
         */
        public void addItem(T item) {
            if (item != null && mItemList != null && mItemList.add(item)) {
                notifyDataSetChanged();
            }
        }

        /**
         * List.remove drops only the first equal item; nothing is redrawn if none matches.
         */
        public void removeItem(T item) {
            if (item != null && mItemList != null && mItemList.remove(item)) {
                notifyDataSetChanged();
            }
        }

        public class NormalListViewHolder extends RecyclerView.ViewHolder {
            public NormalListViewHolder(View itemView, final ListViewHolderOnClickListener l) {
                super(itemView);
                if (l != null) {
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            l.onViewClick(getAdapterPosition(), TYPE_CLICK);
                        }
                    });
                }
            }
        }
    }
}
