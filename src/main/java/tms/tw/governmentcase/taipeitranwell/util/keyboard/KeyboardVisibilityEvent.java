/*
 * Detects the soft keyboard from layout changes. The listener registered on the root view's tree
 * re-measures the visible window area after every layout pass. Only changes in the open/closed
 * state are forwarded, and the returned Unregistrar removes that same listener.
 */
package tms.tw.governmentcase.taipeitranwell.util.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports when the on-screen keyboard opens or closes: the activity's visible area shrinking by
 * more than a quarter of its height counts as the keyboard being shown.
 */
public class KeyboardVisibilityEvent {

    public static Unregistrar setEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
        final View root = activity.findViewById(android.R.id.content).getRootView();
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // The state starts as closed. If the keyboard is already open at registration, the
            // first layout pass reports true.
            private boolean wasOpen = false;

            @Override
            public void onGlobalLayout() {
                boolean isOpen = isKeyboardVisible(activity);
                // Layout passes happen often, and this comparison keeps repeat passes with an
                // unchanged state from reaching the listener.
                if (isOpen != wasOpen) {
                    wasOpen = isOpen;
                    listener.onVisibilityChanged(isOpen);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // The lambda keeps the exact listener instance, which removeOnGlobalLayoutListener needs
        // to find it.
        return () -> root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public static boolean isKeyboardVisible(Activity activity) {
        View root = activity.findViewById(android.R.id.content).getRootView();
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // Height minus the visible frame is the covered part. Root 2000 with a frame of 1200 gives
        // 800 > 500, so the keyboard counts as open. A 60-pixel status bar alone gives 60, so it
        // counts as closed. The quarter uses integer division.
        return root.getHeight() - r.height() > root.getHeight() / 4;
    }
}
