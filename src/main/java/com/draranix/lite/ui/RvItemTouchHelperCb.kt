/*
 * Passes ItemTouchHelper gestures to an adapter that implements ItemTouchHelperAdapter: drags
 * between items of the same view type become moves, and swipes become swiped positions. Holders
 * that implement ItemTouchHelperViewHolder are told when a gesture selects them and when it
 * releases them. An optional SwipeRefreshLayout is disabled while an item is dragged and
 * re-enabled in every other state. Four gesture thresholds can be overridden through setParams,
 * and each one falls back to the ItemTouchHelper default while its value is not positive.
 */
package com.draranix.lite.ui

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RvItemTouchHelperCb @JvmOverloads constructor(
    private val mAdapter: ItemTouchHelperAdapter,
    private val mSrl: SwipeRefreshLayout? = null,
    private val mEnableSwipe: Boolean = true,
    dragDirs: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
    swipeDirs: Int = ItemTouchHelper.START or ItemTouchHelper.END,
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {
    companion object {
        const val ALPHA_FULL = 1.0f
    }

    // Item Drag 設定
    override fun onMove(rv: RecyclerView, src: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Refusing the move keeps an item from being dragged across view types; returning false
        // tells ItemTouchHelper that no move happened.
        if (src.itemViewType != target.itemViewType) return false
        // The Boolean returned by the adapter is ignored, so the move always counts as done.
        mAdapter.onItemMove(src.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }
    /**
     * With long-press drag off, dragging starts only through an explicit ItemTouchHelper.startDrag
     * call.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    /**
     * For example, setParams(moveThreshold = 0.3f) makes this return 0.3, while the default 0
     * falls through to super.
     */
    override fun getMoveThreshold(vh: RecyclerView.ViewHolder): Float = if (moveThreshold > 0f) moveThreshold else super.getMoveThreshold(vh)
    private var moveThreshold: Float = 0f

    // Item Swipe 設定
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // Swipe 時不使用預設的繪製
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Ignores the swipe when swiping is disabled, even if the swipe was started manually
        // through startSwipe.
        if (!mEnableSwipe) return
        mAdapter.onItemSwiped(viewHolder.bindingAdapterPosition, direction)
    }

    // implement item swipeEnabled setting
    override fun isItemViewSwipeEnabled(): Boolean = mEnableSwipe

    override fun getSwipeThreshold(vh: RecyclerView.ViewHolder): Float = if (swipeThreshold > 0f) swipeThreshold else super.getSwipeThreshold(vh)
    private var swipeThreshold: Float = 0f

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float = if (swipeEscapeVelocity > 0f) swipeEscapeVelocity else super.getSwipeEscapeVelocity(defaultValue)
    private var swipeEscapeVelocity: Float = 0f

    override fun getSwipeVelocityThreshold(defaultValue: Float): Float = if (swipeVelocityThreshold > 0f) swipeVelocityThreshold else super.getSwipeVelocityThreshold(defaultValue)
    private var swipeVelocityThreshold: Float = 0f

    // 設定 item 改變 gesture 時的效果
    override fun onSelectedChanged(vh: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(vh, actionState)
        // Any non-idle state, drag or swipe, marks the holder as selected; holders that don't
        // implement the interface are skipped.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) (vh as? ItemTouchHelperViewHolder)?.onItemSelected()

        mSrl?.run {
            // Pull-to-refresh is off only during a drag; swipe and idle states turn it back on.
            isEnabled = actionState != ItemTouchHelper.ACTION_STATE_DRAG
        }
    }

    override fun clearView(rv: RecyclerView, vh: RecyclerView.ViewHolder) {
        super.clearView(rv, vh)
        // Resets the item to full opacity when the gesture ends, before the holder's own
        // onItemClear runs.
        vh.itemView.alpha = ALPHA_FULL
        (vh as? ItemTouchHelperViewHolder)?.onItemClear()
    }

    /**
     * 設定參數，數值 <= 0 時使用預設值
     *
     * @property moveThreshold Float
     * @property swipeThreshold Float
     * @property swipeEscapeVelocity Float
     * @property swipeVelocityThreshold Float
     * @return RvItemTouchHelperCb
     */
    fun setParams(
            moveThreshold: Float = 0f,
            swipeThreshold: Float = 0f,
            swipeEscapeVelocity: Float = 0f,
            swipeVelocityThreshold: Float = 0f
    ) : RvItemTouchHelperCb {
        // Values are stored as given; any value of 0 or less, including the default 0, makes the
        // matching getter use the ItemTouchHelper default.
        this.moveThreshold = moveThreshold
        this.swipeThreshold = swipeThreshold
        this.swipeEscapeVelocity = swipeEscapeVelocity
        this.swipeVelocityThreshold = swipeVelocityThreshold
        return this
    }

    /**
     * This callback never calls onItemDismiss; moves and swipes reach the adapter through
     * onItemMove and onItemSwiped.
     */
    interface ItemTouchHelperAdapter {
        fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
        fun onItemDismiss(position: Int)
        fun onItemSwiped(position: Int, direction: Int)
    }

    interface ItemTouchHelperViewHolder {
        fun onItemSelected()
        fun onItemClear()
    }
}
