package tms.tw.governmentcase.taipeitranwell.transfer.util;

import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

/**
 * The older screens' name for the app log (util.LogUtil, which writes only while logging is on);
 * v goes to the debug level.
 */
public class LogK {

	public static void v(String tag, String msg) {
		LogUtil.d(tag, msg);
	}

	public static void d(String tag, String msg) {
		LogUtil.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		LogUtil.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		LogUtil.w(tag, msg);
	}

	public static void e(String tag, String msg, Throwable e) {
		LogUtil.e(tag, msg, e);
	}
}
