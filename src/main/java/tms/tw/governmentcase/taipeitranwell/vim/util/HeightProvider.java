/*
 * Call init once to hook a listener on the window's decor view. After that, each global layout
 * reports to the listener set by setHeightListener the decor height minus the bottom of the
 * visible frame. Both methods return this, so they chain in either order.
 */
package tms.tw.governmentcase.taipeitranwell.vim.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Reports the height the soft keyboard covers at the bottom of the activity's window.
 */
public class HeightProvider {
    private final Activity activity;
    private HeightListener listener;

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    public HeightProvider(Activity activity) {
        this.activity = activity;
    }

    public HeightProvider init() {
        View root = activity.getWindow().getDecorView();
        // Nothing here removes this listener, so it runs on every layout pass for as long as the
        // window lives.
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            root.getWindowVisibleDisplayFrame(rect);
            if (listener != null) {
                // Example: a decor 2000 px tall whose visible frame ends at 1200 gives 800; a
                // frame reaching the bottom gives 0.
                listener.onHeightChanged(root.getHeight() - rect.bottom);
            }
        });
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }
}
