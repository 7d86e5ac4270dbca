/*
 * Static helpers that show a short or long Android Toast. The private constructor stops instances
 * from being created.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private ToastUtil() {

	}

	/**
	 * 產生短訊息的Toast
	 */
	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 產生長訊息的Toast
	 */
	public static void showLongToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
	
}
