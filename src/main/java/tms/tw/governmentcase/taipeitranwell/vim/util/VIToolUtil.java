package tms.tw.governmentcase.taipeitranwell.vim.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibration and text helpers of the VI screens. getOffResBusSelect is the get-off reservation the
 * reminder screen shows, kept across screens.
 */
public class VIToolUtil {

    public static int getOffResBusSelect = 0;

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    // 震動 3 秒
    public static void vibrator3s(Context context) {
        vibrate(context, 3000);
    }

    // 短震動
    public static void getVibrator(Context context) {
        vibrate(context, 1000);
    }

    /**
     * Keeps letters and digits only, so a stop name compares with spoken text.
     */
    public static String filtration(String str) {
        return str == null ? "" : str.replaceAll("[^\\p{L}\\p{N}]", "");
    }
}
