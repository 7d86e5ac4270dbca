package com.draranix.lite.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draranix.common.ILog
import com.draranix.lite.R

/**
 * 包含 SwipeRefreshLayout, RecyclerView, 底部 progress bar 及空資料狀態的佈局
 *
 * How To Use:
 * 1. Add ListLayout to your Xml layout
 * 2. Add a RecyclerView with id `list_layout_recycler_view` inside ListLayout
 * 3. Add a ProgressBar with id `list_layout_progress_view` if Loading-until-to-Bottom is needed
 * 4. Add a Empty View with id `list_layout_empty_view`
 * 5. Set the rvAdapter property, the adapter and the empty view observer are bound when the view is attached
 * 6. Set the toBottomCallback property, it is invoked when the list is scrolled to the bottom
 * 7. 2~4 can be replaced by using the **setViews** function
 *
 * @property rv RecyclerView?
 * @property rvAdapter RecyclerView.Adapter<*>?
 * @property ev View?
 * @property pv View?
 * @property toBottomCallback (() -> Unit)?
 */
class ListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {
    companion object {
        const val TAG = "ListLayout"
        
        /**
         * Returns true when there is no adapter or the adapter is empty, so an empty list counts
         * as scrolled to the bottom.
         */
        private fun isLastItemVisible(view: RecyclerView): Boolean {
            val adapter = view.adapter ?: return true
            val itemCount = adapter.itemCount
            if (itemCount == 0) return true
            val lastChildView = view.getChildAt(view.childCount - 1)
            val lastVisibleItemPos = lastChildView?.let { view.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
            // When there is no child, the position is NO_POSITION (-1), which is below itemCount -
            // 1 whenever itemCount >= 1, so `bottom` is never read on a null child. Example: 20
            // items, last child at position 19, so the first check passes.
            return lastVisibleItemPos >= itemCount - 1 && lastChildView.bottom <= view.bottom
        }
    }

    private var adapterObserver: EmptyObserver? = null

    var rvAdapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            rv?.adapter = value
        }

    /**
     * 當 hide 下載圖示後，底部仍不再加載內容，是否為全部已被 load 完
     */
    var bottomRefreshEnabled = true
        set(value) {
            field = value
            // Turning it off also hides the progress view and clears bottomRefreshing.
            if (!value) setBottomRefreshing(false)
        }

    /**
     * Each call adds another scroll listener to rv; the adapter is set from rvAdapter as it is
     * now.
     */
    private fun setupRecyclerView() {
        if (rvAdapter == null) ILog.w(TAG, "[setRv] null adapter")
        ILog.d(TAG, "[setRv] rv=$rv, ra=$rvAdapter")
        rv?.adapter = rvAdapter
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Set when onScrolled fires the callback and cleared on the next idle state. This
            // stops the same gesture from firing again when it settles.
            private var bottomTriggered = false

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // scroll to bottom
                if (!bottomTriggered && bottomRefreshEnabled && !isRefreshing && !bottomRefreshing && dy > 0 && !rv.canScrollVertically(1) && isLastItemVisible(rv)) {
                    bottomTriggered = true
                    setBottomRefreshing(true)
                    toBottomCallback?.invoke()
                }
            }

            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // scroll to bottom
                if (!bottomTriggered && bottomRefreshEnabled && !isRefreshing && !bottomRefreshing && newState == RecyclerView.SCROLL_STATE_IDLE
                    && !rv.canScrollVertically(1) && isLastItemVisible(rv)
                ) {
                    // Handles a scroll that becomes idle at the bottom without onScrolled having
                    // fired, e.g. no positive dy while the other conditions held.
                    setBottomRefreshing(true)
                    toBottomCallback?.invoke()
                }
                // Reset after the check above, so the idle event that ends a triggered gesture
                // cannot fire a second time.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) bottomTriggered = false
            }
        })
    }

    /**
     * Callers must pass false when loading ends. While bottomRefreshing is true, neither scroll
     * path invokes toBottomCallback.
     */
    fun setBottomRefreshing(refreshing: Boolean) {
        pv?.visibility = if (refreshing) View.VISIBLE else View.GONE
        bottomRefreshing = refreshing
    }

    var rv: RecyclerView? = null
    var ev: View? = null
    var pv: View? = null

    var toBottomCallback: (() -> Unit)? = null
    private var bottomRefreshing = false


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the view is already laid out, child views are looked up now; otherwise the lookup
        // waits for the first layout change.
        if (isLaidOut && !isLayoutRequested) {
            ILog.i(TAG, "[doOnLayout] init ev=$ev, pv=$pv, rv=$rv")
            // Only views not already given through setViews are looked up, and each one found
            // starts hidden.
            if (ev == null) findViewById<View?>(R.id.list_layout_empty_view)?.let {
                ev = it
                it.visibility = View.GONE
            }
            if (pv == null) findViewById<View?>(R.id.list_layout_progress_view)?.let {
                pv = it
                it.visibility = View.GONE
            }
            if (rv == null) findViewById<RecyclerView?>(R.id.list_layout_recycler_view)?.let {
                rv = it
                setupRecyclerView()
            }
            ILog.i(TAG, "[doOnLayout] ev=$ev, pv=$pv, rv=$rv, ra=$rvAdapter")
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removes itself so the lookup runs only on the first layout change after
                    // attach.
                    v.removeOnLayoutChangeListener(this)
                    ILog.i(TAG, "[doOnLayout] init ev=$ev, pv=$pv, rv=$rv")
                    if (ev == null) findViewById<View?>(R.id.list_layout_empty_view)?.let {
                        ev = it
                        it.visibility = View.GONE
                    }
                    if (pv == null) findViewById<View?>(R.id.list_layout_progress_view)?.let {
                        pv = it
                        it.visibility = View.GONE
                    }
                    if (rv == null) findViewById<RecyclerView?>(R.id.list_layout_recycler_view)?.let {
                        rv = it
                        setupRecyclerView()
                    }
                    ILog.i(TAG, "[doOnLayout] ev=$ev, pv=$pv, rv=$rv, ra=$rvAdapter")
                }
            })
        }

        // The EmptyObserver is only created if ev and rvAdapter are both set at this point. When
        // the lookup is deferred, ev found later in the listener does not get an observer here.
        ev?.let { emptyView -> rvAdapter?.also { ra ->
            adapterObserver?.apply { try {rv?.adapter?.unregisterAdapterDataObserver(this)} catch (e: Exception) {} }
            adapterObserver = EmptyObserver(ra, emptyView)
        } }
        // Forces a layout pass, which lets a deferred layout-change listener run.
        this.requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapterObserver?.also {
            // adapterObserver is kept after unregistering, so a later attach tries to unregister
            // it again; the try in onAttachedToWindow absorbs that.
            if (it.emptyView != null) try { it.mAdapter.unregisterAdapterDataObserver(it) } catch (e: Exception) {}
        }
    }

    /**
     * 設定 RecyclerView, EmptyView, ProgressView，使用此函式時 xml 內不需另外加上各別 View，final layout 會自動加上  
     * 注意: 不可 add 已有 parent 的 view!
     *
     * Ex:
     *    listLayout.setViews(recyclerView)
     *
     * Ex:
     *    listLayout.setViews(recyclerView, TextView(ctx).also {
     *        it.gravity = Gravity.CENTER
     *        it.text="(EMPTY)"
     *    }).rvAdapter = adapter
     *
     * @param rvIn RecyclerView
     * @param emptyView View?
     * @param progressView View
     * @param isAdd Boolean
     * @return ListLayout
     */
    @JvmOverloads
    fun setViews(
            rvIn: RecyclerView,
            emptyView: View? = TextView(context).apply {
                gravity = Gravity.CENTER
                text = "(Empty)"
            },
            progressView: View = ProgressBar(context),
            isAdd: Boolean = true
    ): ListLayout {
        // A null emptyView keeps any earlier ev.
        emptyView?.run {
            this@ListLayout.ev = this
            visibility = View.GONE
        }
        this@ListLayout.pv = progressView.apply {
            visibility = View.GONE
        }
        this@ListLayout.rv = rvIn
        ILog.i(TAG,"[setViews] ev=$ev, pv=$pv, rv=$rv, ra=$rvAdapter")
        // Runs before the views are added, so the adapter and scroll listener are set even when
        // isAdd is false.
        setupRecyclerView()
        if (isAdd) {
            val mLayoutInflater: FrameLayout = FrameLayout(context)
            val currentEv = this.ev
            if (currentEv?.parent == null) {
                // A null empty view cannot be added as a child
                if (currentEv != null) mLayoutInflater.addView(currentEv, ViewGroup.LayoutParams(-1, -1))
            }
            else ILog.w(TAG, "Ev already has parent!")
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full width, own height, pinned to the
            // bottom. Views that already have a parent are skipped.
            if (this.pv?.parent == null) mLayoutInflater.addView(this.pv, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
            if (this.rv?.parent == null) mLayoutInflater.addView(this.rv, ViewGroup.LayoutParams(-1, -1))
            // Index 0 places the wrapper before any children already in this layout.
            addView(mLayoutInflater, 0, ViewGroup.LayoutParams(-1, -1))
        }
        return this
    }
}
