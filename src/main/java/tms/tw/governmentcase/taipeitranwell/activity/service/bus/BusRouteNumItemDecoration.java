/*
 * Leaves a fixed gap below every row of a RecyclerView.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 站牌下方車牌列表的間距
 */
public class BusRouteNumItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public BusRouteNumItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is set, so the last row gets the gap too, and no row gets top or side
        // space.
        outRect.bottom = mSpace;
    }
}
