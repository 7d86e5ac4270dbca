/*
 * Writes "key = value" lines to the Android log under one fixed tag, with every level gated by a
 * single static switch.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.util;

import android.util.Log;

public class LogCatUtil {
	/**
	 * The field is private and never reassigned in this class, so logging stays on.
	 */
	private static boolean isOpenLogFlag = true;

	private static final String TAG = "CSCP";

	public static void info(String tagName, String name) {
		if (isOpenLogFlag)
			Log.i(TAG, tagName + " = " + name);
	}

	public static void info(String tagName, boolean name) {
		if (isOpenLogFlag)
			Log.i(TAG, tagName + " = " + name);
	}

	public static void verbose(String tagName, String name) {
		if (isOpenLogFlag)
			Log.v(TAG, tagName + " = " + name);
	}

	public static void error(String tagName, String name) {
		if (isOpenLogFlag)
			Log.e(TAG, tagName + " = " + name);
	}

	public static boolean isOpenLogFlag() {
		return isOpenLogFlag;
	}

}
