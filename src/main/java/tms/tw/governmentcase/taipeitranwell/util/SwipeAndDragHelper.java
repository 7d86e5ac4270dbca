/*
 * Adapts RecyclerView's ItemTouchHelper to a two-method contract. A drag reports each step as an
 * old and new adapter position, and a swipe reports the swiped position. The constructor flags
 * decide whether a long-press drag or a swipe may start at all. The movement flags themselves
 * always allow both gestures.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 清單項目的拖曳排序與左右滑動刪除，結果交給 ActionCompletionContract
 */
public class SwipeAndDragHelper extends ItemTouchHelper.Callback {

    /**
     * Implementers own the data. They must reorder or remove the item and notify the adapter,
     * because this helper changes nothing itself.
     */
    public interface ActionCompletionContract {
        void onViewMoved(int oldPosition, int newPosition);

        void onViewSwiped(int position);
    }

    private final ActionCompletionContract mContract;
    private final boolean mDragEnabled;
    private final boolean mSwipeEnabled;

    public SwipeAndDragHelper(ActionCompletionContract contract, boolean dragEnabled, boolean swipeEnabled) {
        mContract = contract;
        mDragEnabled = dragEnabled;
        mSwipeEnabled = swipeEnabled;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The flags always permit up/down dragging and left/right swiping. Whether a gesture
        // actually begins is decided by isLongPressDragEnabled and isItemViewSwipeEnabled.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // This is called for each slot crossed during a drag, so a drag from 2 to 5 arrives as
        // 2→3, 3→4 and 4→5. Returning true tells ItemTouchHelper the move was applied.
        mContract.onViewMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The direction is ignored, so a left swipe and a right swipe both produce the same single
        // callback.
        mContract.onViewSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return mSwipeEnabled;
    }
}
