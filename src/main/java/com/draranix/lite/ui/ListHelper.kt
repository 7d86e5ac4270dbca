/*
 * Builds a generic RecyclerView adapter base with list editing, drag and swipe support, and a view
 * holder that turns taps, long presses and a delete view into typed click reports. Holders report
 * only an adapter position and a TYPE_* code through ListViewHolderOnClickListener. The adapter's
 * wrapper looks up the item at that position and forwards it to ListOnItemClickListener. A START
 * swipe records swipedPosition and rebinds that row, and onBindViewHolder then shows its delete
 * view, whose tap reports TYPE_DELETE. Drag and swipe do nothing until setItemTouchEnabled has
 * attached an ItemTouchHelper to the RecyclerView.
 */
package com.draranix.lite.ui

import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draranix.common.ILog
import com.draranix.lite.R

object ListHelper {
    private val logTag = "ListHelper"

    /**
     * Holder-level callback: it knows only the position and a TYPE_* code, not the item.
     */
    interface ListViewHolderOnClickListener {
        fun onViewClick(position: Int, type: Int)
    }

    interface ListOnItemClickListener {
        fun onItemClick(item: Any?, position: Int, type: Int)
    }

    /**
     * Subclasses supply onCreateViewHolder; if they override onBindViewHolder they need to call
     * super, or the drag handle and delete view are not handled.
     */
    abstract class VersatileLA<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
        clickListener: ListOnItemClickListener?,
        var mItemList: MutableList<T>? = null
    ) : RecyclerView.Adapter<VH>(), RvItemTouchHelperCb.ItemTouchHelperAdapter {
        companion object {
            const val TYPE_CLICK = 0
            const val TYPE_DELETE = 1
            const val TYPE_INFO = 2
        }
        /**
         * One-shot mark set by a START swipe and cleared by the next handleSwipedItem call.
         */
        private var swipedPosition = RecyclerView.NO_POSITION
        var mListener: ListViewHolderOnClickListener? = null

        init {
            // With no clickListener, mListener stays null and holders built with it report
            // nothing; the indices check drops stale positions such as NO_POSITION (-1).
            if (clickListener != null) {
                mListener = object : ListViewHolderOnClickListener {
                    override fun onViewClick(position: Int, type: Int) {
                        ILog.i(javaClass.simpleName, "[onViewClick] position=$position, type=$type")
                        mItemList?.let {
                            if (position in it.indices) clickListener.onItemClick(it[position], position, type)
                        }
                    }
                }
            }
        }

        fun addItem(item: T) = addItem(-1, item)
        /**
         * Out-of-range indices append: with size 3, idx -1 or 7 becomes 3, while 0..3 inserts at
         * that index; a null item, possible only when T is nullable, is ignored.
         */
        fun addItem(idxIn: Int, item: T): VersatileLA<T, VH>  {
            item ?: return this
            if (mItemList == null) mItemList = mutableListOf()
            val size = mItemList?.size ?: 0
            var idx = idxIn
            if (idx !in 0..size) idx = size
            mItemList?.add(idx, item)
            notifyItemInserted(idx)
            return this
        }

        fun addItems(items: List<T>?) = addItems(-1, items)
        /**
         * Same clamping as addItem; an empty list still sends a range insert of count 0.
         */
        fun addItems(idxIn: Int, items: List<T>?): VersatileLA<T, VH> {
            items ?: return this
            if (mItemList == null) mItemList = mutableListOf()
            val size = mItemList?.size ?: 0
            var idx = idxIn
            if (idx !in 0..size) idx = size
            mItemList?.addAll(idx, items)
            notifyItemRangeInserted(idx, items.size)
            return this
        }

        /**
         * An invalid index is logged, not thrown, and the list is left unchanged.
         */
        fun removeItem(idx: Int): VersatileLA<T, VH> {
            mItemList?.let {
                if (idx !in it.indices) ILog.w(logTag, "[removeItem] invalid idx=$idx")
                else {
                    it.removeAt(idx)
                    notifyItemRemoved(idx)
                }
            }
            return this
        }

        /**
         * Only the first entry equal to item is removed.
         */
        fun removeItem(item: T?): VersatileLA<T, VH> {
            item ?: return this
            mItemList?.let {
                val idx = it.indexOf(item)
                if (idx >= 0) {
                    if (it.removeAt(idx) != null) notifyItemRemoved(idx)
                }
            }
            return this
        }

        /**
         * The list is copied, so later edits here do not touch the caller's list; null empties the
         * adapter.
         */
        fun setItemList(itemList: List<T>?) {
            mItemList = itemList?.toMutableList()
            notifyDataSetChanged()
        }

        /**
         * A null item or an invalid index leaves the list unchanged.
         */
        fun replaceItem(idx: Int, item: T?): VersatileLA<T, VH> {
            item ?: return this
            mItemList?.let {
                if (idx !in it.indices) ILog.w(logTag, "[replaceItem] invalid idx=$idx")
                else {
                    it[idx] = item
                    notifyItemChanged(idx)
                }
            }
            return this
        }

        /**
         * Read in onBindViewHolder on every bind; set only by setItemTouchEnabled.
         */
        var mEnableItemSwipe = false
        var mEnableItemDrag = false
        private var itemTouchHelper: ItemTouchHelper? = null
        @JvmOverloads
        fun setItemTouchEnabled(
            enable: Boolean, rv: RecyclerView, srl: SwipeRefreshLayout? = null,
            enableItemSwipe: Boolean = true, enableItemDrag: Boolean = true,
            dragDirs: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            swipeDirs: Int = ItemTouchHelper.START or ItemTouchHelper.END,
            moveThreshold: Float = 0f, swipeThreshold: Float = 0f,
            swipeEscapeVelocity: Float = 0f, swipeVelocityThreshold: Float = 0f
        ) {
            ILog.i(logTag, "e=$enable, es=$enableItemSwipe, ed=$enableItemDrag, dd=$dragDirs, sd=$swipeDirs")
            mEnableItemSwipe = enableItemSwipe
            mEnableItemDrag = enableItemDrag
            // Detaching the old helper first keeps repeated calls from stacking two helpers on one
            // RecyclerView; with enable false none stays attached, though the flags are still
            // updated.
            itemTouchHelper?.attachToRecyclerView(null)
            itemTouchHelper = if (!enable) null else ItemTouchHelper(
                RvItemTouchHelperCb(this, srl, enableItemSwipe, dragDirs, swipeDirs).setParams(
                    moveThreshold, swipeThreshold, swipeEscapeVelocity, swipeVelocityThreshold)
            )
            itemTouchHelper?.attachToRecyclerView(rv)
        }

        /**
         * The count is the list size, 0 when the list is null.
         */
        override fun getItemCount() = getRealItemCount()
        fun getRealItemCount(): Int = mItemList?.size ?: 0
        /**
         * Returns the swiped position before clearing it. Example: a START swipe on row 2 sets the
         * mark to 2, and the rebind of row 2 shows its delete view and resets the mark to -1.
         * Whatever row binds next clears the mark, and any row bound while the mark does not match
         * hides its delete view.
         */
        open fun handleSwipedItem(holder: VH, position: Int): Int {
            val ret = swipedPosition
            holder.itemView.findViewById<View>(R.id.list_item_delete_view)?.let {
                it.visibility = if (swipedPosition == position) View.VISIBLE else View.GONE
            }
            swipedPosition = RecyclerView.NO_POSITION
            return ret
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Touching the drag view starts a drag at once, without the long press; returning
            // false leaves the event to the view's other handling.
            if (mEnableItemDrag) holder.itemView.findViewById<View>(R.id.list_item_drag_view)?.setOnTouchListener { _, ev ->
                if (ev.action == MotionEvent.ACTION_DOWN) itemTouchHelper?.startDrag(holder)
                return@setOnTouchListener false
            }

            if (mEnableItemSwipe) handleSwipedItem(holder, position)
        }

        override fun onItemDismiss(position: Int) {
            removeItem(position)
        }

        override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
            mItemList?.let {
                // The entry is moved in place, shifting those between. Indices are not checked,
                // so an out-of-range position throws.
                it.add(toPosition, it.removeAt(fromPosition))
                notifyItemMoved(fromPosition, toPosition)
                return true
            }

            return false
        }

        override fun onItemSwiped(position: Int, direction: Int) {
            // only a swipe towards START reveals the delete view
            if (direction == ItemTouchHelper.START) swipedPosition = position
            // The rebind lets onBindViewHolder show the delete view after a START swipe, or just
            // redraw the row after an END swipe, which sets no mark.
            notifyItemChanged(position)
        }

        /**
         * A popMenuId of 0 or less gives no long-press menu.
         */
        open class ClickListVH @JvmOverloads constructor(itemView: View, l: ListViewHolderOnClickListener?, popMenuId: Int = 0): RecyclerView.ViewHolder(itemView), RvItemTouchHelperCb.ItemTouchHelperViewHolder
         {
            var mDv: View? = null
            // Hides the delete view and marks the row selected while the menu is shown. Menu ids
            // map to TYPE_* codes, an unknown id returns false so the click is not consumed, and
            // dismissing the menu clears the selection.
            val mLcl: View.OnLongClickListener? = if (popMenuId <= 0) null else View.OnLongClickListener {
                    view: View ->
                hideDeleteView()
                onItemSelected()
                val popupMenu = PopupMenu(view.context, view)
                popupMenu.menuInflater.inflate(popMenuId, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener { item: MenuItem ->
                    val idx = when {
                        item.itemId == R.id.list_item_menu_click -> TYPE_CLICK
                        item.itemId == R.id.list_item_menu_delete -> TYPE_DELETE
                        item.itemId == R.id.list_item_menu_info -> TYPE_INFO
                        else -> -1
                    }
                    return@setOnMenuItemClickListener if (idx >= 0) {
                        // The position is read when the menu item is chosen, so it follows moves
                        // made since binding.
                        l?.onViewClick(bindingAdapterPosition, idx)
                        true
                    } else false
                }
                popupMenu.setOnDismissListener { onItemClear() }
                popupMenu.show()
                return@OnLongClickListener true
               }

            init {
                mDv = itemView.findViewById(R.id.list_item_delete_view)
                // If the delete view was showing, a tap only hides it and reports no click.
                itemView.setOnClickListener {
                    onItemClear()
                    if (!hideDeleteView()) l?.onViewClick(bindingAdapterPosition, TYPE_CLICK) }
                itemView.setOnLongClickListener(mLcl)
                // Only reports TYPE_DELETE; removing the item is left to the listener.
                mDv?.setOnClickListener {
                    l?.onViewClick(bindingAdapterPosition, TYPE_DELETE)
                    hideDeleteView()
                }
            }

            // True only when the delete view was visible and is now hidden; false when there is
            // none.
            open fun hideDeleteView() = mDv?.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                    true
                } else false
            } ?: false

             // The selected state marks the row during a long-press menu, and a tap or the menu's
             // dismissal clears it.
             override fun onItemSelected() {itemView.isSelected = true}
             override fun onItemClear() {itemView.isSelected = false}
         }
    }
}
