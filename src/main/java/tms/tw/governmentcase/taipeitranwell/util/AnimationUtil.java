/*
 * Slides a view down by its own height, or back to where it was laid out, over 300 ms.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.content.Context;
import android.view.View;

/**
 * 底部面板飛出 (type 0) 與飛入 (type 1) 動畫
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    public static void flyingInOutView(Context context, View anchor, View target, int type) {
        if (target == null) return;
        // Any type other than 0 slides the view back in.
        if (type == 0) {
            target.animate().translationY(target.getHeight()).setDuration(DURATION).start();
        } else {
            target.animate().translationY(0).setDuration(DURATION).start();
        }
    }
}
