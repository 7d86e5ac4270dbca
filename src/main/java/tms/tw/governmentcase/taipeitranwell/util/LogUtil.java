/*
 * All six methods go through one SettingUtil.LOG_ENABLE check and one tag rule before they reach
 * android.util.Log.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.util.Log;

/**
 * App log: the tag is a String or a Class (its simple name); writes only when SettingUtil.LOG_ENABLE.
 */
public class LogUtil {

    private LogUtil() {
    }

    private static String tag(Object tag) {
        // A Class tag is logged under its simple name, for example JsonUtil. Any other tag goes
        // through String.valueOf, so a null tag prints as "null".
        return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    }

    public static void e(Object tag, String msg) {
        // String.valueOf turns a null message into "null", so Log always receives a non-null
        // message.
        if (SettingUtil.LOG_ENABLE) Log.e(tag(tag), String.valueOf(msg));
    }

    public static void e(Object tag, String msg, Throwable e) {
        if (SettingUtil.LOG_ENABLE) Log.e(tag(tag), String.valueOf(msg), e);
    }

    public static void w(Object tag, String msg) {
        if (SettingUtil.LOG_ENABLE) Log.w(tag(tag), String.valueOf(msg));
    }

    public static void w(Object tag, String msg, Throwable e) {
        if (SettingUtil.LOG_ENABLE) Log.w(tag(tag), String.valueOf(msg), e);
    }

    public static void d(Object tag, String msg) {
        if (SettingUtil.LOG_ENABLE) Log.d(tag(tag), String.valueOf(msg));
    }

    public static void i(Object tag, String msg) {
        if (SettingUtil.LOG_ENABLE) Log.i(tag(tag), String.valueOf(msg));
    }
}
