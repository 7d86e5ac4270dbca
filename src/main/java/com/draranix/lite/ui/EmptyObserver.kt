/*
 * Shows an optional empty-state view only while a RecyclerView adapter has no items. It registers
 * itself on the adapter when constructed, and every data-change callback re-runs the same
 * item-count check.
 */
package com.draranix.lite.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draranix.common.ILog

class EmptyObserver(
        val mAdapter: RecyclerView.Adapter<*>,
        val emptyView: View?
) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        emptyView?.run { visibility = if (mAdapter.itemCount > 0) View.GONE else View.VISIBLE }
    }
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { onChanged() }
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { onChanged() }
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { onChanged() }
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { onChanged() }
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { onChanged() }

    init {
        ILog.d(ListLayout.TAG, "[EmptyObserver] ev=$emptyView")
        mAdapter.registerAdapterDataObserver(this)
        // Applies the check once at construction, so an adapter that already holds items hides the
        // view without waiting for a change event.
        onChanged()
    }
}
