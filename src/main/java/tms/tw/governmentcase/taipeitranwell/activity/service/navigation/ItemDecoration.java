/*
 * Sets only the bottom offset, so every item, the last one included, gets the gap below it. Left,
 * top and right stay 0 because RecyclerView clears the rectangle before each call.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.navigation;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space (in pixels) below each tile of the grid.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public ItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = mSpace;
    }
}
