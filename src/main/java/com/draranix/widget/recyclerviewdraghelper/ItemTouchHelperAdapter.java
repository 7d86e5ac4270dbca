package com.draranix.widget.recyclerviewdraghelper;

/**
 * An adapter whose rows can be moved and swiped away through SimpleItemTouchHelperCallback.
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
