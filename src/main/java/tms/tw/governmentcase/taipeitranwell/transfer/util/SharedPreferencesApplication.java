package tms.tw.governmentcase.taipeitranwell.transfer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds one process-wide SharedPreferences file named DB_DATA for string settings. The first
 * getInstance call creates it and seeds defaults: both push keys get "1" when missing or empty,
 * and the token, init and index keys are written as empty strings.
 */
public class SharedPreferencesApplication {
	//資料儲存變數
	public final static String DB_DATA = "DB_DATA";
	private static SharedPreferences spref;
	private static SharedPreferencesApplication instance;
	public final static String DB_TOKEN = "DB_TOKEN";
	public static final String DB_PUSH_BULLETIN = "DB_PUSH_BULLETIN";
	public static final String DB_PUSH_MG = "DB_PUSH_MG";
	public static final String DB_INIT = "DB_INIT";

	public static final String DB_INDEX = "DB_INDEX";

	private SharedPreferencesApplication(Context context) {
		// spref is static and set only by the first constructor call, so later Contexts passed to
		// getInstance are ignored.
		spref = context.getSharedPreferences(DB_DATA,
				Context.MODE_PRIVATE);

		if (getData(DB_PUSH_BULLETIN) == null || getData(DB_PUSH_BULLETIN).equals("")) {
			setData(DB_PUSH_BULLETIN, "1");
		}
		
		if (getData(DB_PUSH_MG) == null || getData(DB_PUSH_MG).equals("")) {
			setData(DB_PUSH_MG, "1");
		}
		
		if (getData(DB_TOKEN) == null || getData(DB_TOKEN).equals("")) {
			setData(DB_TOKEN, "");
		}
		
		if (getData(DB_INIT) == null || getData(DB_INIT).equals("")) {
			setData(DB_INIT, "");
		}
		
		if (getData(DB_INDEX) == null || getData(DB_INDEX).equals("")) {
			setData(DB_INDEX, "");
		}
		
	}

	public static SharedPreferencesApplication getInstance(
			Context context) {
		if (instance == null) {
			instance = new SharedPreferencesApplication(context);
		}
		return instance;
	}

	public String getData(String key) {
		// A missing key reads as "", never null.
		return spref.getString(key, "");
	}

	public void setData(String key, String data) {

		spref.edit().putString(key, data).commit();
	}
}
