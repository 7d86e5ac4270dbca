/*
 * Process-wide store of app preferences backed by one SharedPreferences file named after the
 * package. initialize must run once before getInstance, which returns null until then; that first
 * call also initializes KeyProcessUtil. Each typed getter and setter pairs with a fixed key
 * constant, and getters supply a default when the key is absent. Setters write with apply, except
 * the generic setSharedPreferencesData, which uses commit. Byte arrays such as the IV are stored
 * as uppercase hex text through the two static converters.
 */
package com.draranix.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <pre>
 * 1.app偏好設定儲存工具
 * 2.功能:
 *   a.儲存值
 * </pre>
 */
public class ProfileStorageUtil {

	public static String YES = "Y";
	public static String NO = "N";

	/**
	 * Singleton created by initialize; later initialize calls keep the first instance and its
	 * context.
	 */
	private static ProfileStorageUtil profileStorage = null;
	/**
	 * Indexed by a nibble value 0-15, giving the matching uppercase hex digit.
	 */
	protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
	private SharedPreferences sharedPreferences = null;
	private static String DB_AUTH_CODE = "nasdjlkqweuo9cxvnjkLKJDLAS";
	private static String DB_DEVICE_TOKEN_CODE = "klqwFJKewqrknvHvkjIUOQWUEcxs";
	private static String DB_TOKEN_IS_CHANGE_CODE = "MASDJKLCIJEKLjskajdkqwekLDMNK";
	public static String DB_HOME_PAGE = "DB_HOME_PAGE_CODE";
	public static final String DB_LANGUAGE_SWITCH = "HSADJKWQEBkwqjeMNhjkasdsadwqjklxzcad_20201120";
	public static String SKIP_APP_UPDATE = "SKIP_APP_UPDATE";

	public static String DB_ASK_SETTING_NOTI_DIST = "DB_ASK_SETTING_NOTI_DIST";
	public static String DB_SETTING_NOTI_DIST_JSON = "DB_SETTING_NOTI_DIST_JSON";

	public static final String SURVEY_SATISFACTION_CHECK_VERSION = "hglsiuthgliuts";  //  此 App 版本號是否進行了滿意度調查，跟著新版本號
	private static String DB_MY_IV_CODE = "DB_MY_IV_CODE";

	/**
	 * Key for the text size choice, holding one of the SMALL, MEDIUM or LARGE_TEXT_TYPE values.
	 */
	private final String TEXT_SIZE_TYPE = "GHAERUGARW";
	public static final int SMALL_TEXT_TYPE = 0;
	public static final int MEDIUM_TEXT_TYPE = 1;
	public static final int LARGE_TEXT_TYPE = 2;

	private final String GET_VERSION_NAME = "HOEIGRUDOULGESH";

	/**
	 * Key for the voice mode, holding one of VOICE_ONCE_READ_TYPE, VOICE_CONTINUOUS_READ_TYPE or
	 * PURE_BG_SOUND_TYPE; nothing here checks that a stored int is one of them.
	 */
	private final String VOICE_SIGN_TYPE = "AE9UGHLERSERHSEAERG";
	public static final int VOICE_ONCE_READ_TYPE = 10;
	public static final int VOICE_CONTINUOUS_READ_TYPE = 20;
	public static final int PURE_BG_SOUND_TYPE = 30;

	private final String AUDIBLE_SIGN_UPDATE_TIME = "LGHFAIEFLI";
	/**
	 * Key holding AUDIBLE_SIGN_DB_A or AUDIBLE_SIGN_DB_B.
	 */
	private final String AUDIBLE_CHANGE_DB = "QHGIRLAGHARH";
	public static final String AUDIBLE_SIGN_DB_A = "A";
	public static final String AUDIBLE_SIGN_DB_B = "B";

	private final String AUDIBLE_SIGN_I_BEACON_UPDATE_TIME = "fgeewaef";
	/**
	 * Key holding AUDIBLE_SIGN_I_BEACON_DB_A or AUDIBLE_SIGN_I_BEACON_DB_B.
	 */
	private final String AUDIBLE_CHANGE_I_BEACON_DB = "awefewafghiowra";
	public static final String AUDIBLE_SIGN_I_BEACON_DB_A = "A";
	public static final String AUDIBLE_SIGN_I_BEACON_DB_B = "B";


	/**
	 * 初始化
	 */
    public static void initialize(Context context){
    	if(profileStorage == null){
    		profileStorage = new ProfileStorageUtil();
    		// Mode 0 is Context.MODE_PRIVATE.
    		profileStorage.sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
    		KeyProcessUtil.initialize(context);
    	}
    }
 
	/**
	 * 取得取得App偏好設定物件
	 * @return 取得App偏好設定物件
	 */
    public static ProfileStorageUtil getInstance() {
		return profileStorage;
	}
    
    /**
	 * 儲存app偏好設定
	 * @param tag 偏好設定項目
	 * @param value 儲存值
	 */
    public void setSharedPreferencesData(String tag, String value){
    	// commit writes synchronously and blocks until the write is done, unlike the apply used by
    	// the typed setters.
    	sharedPreferences.edit().putString(tag, value).commit();
    }
    
    /**
	 * 取得app偏好設定
     * @param tag 偏好設定項目
     * @return 取得儲存值
	 */
    public String getSharedPreferencesData(String tag){
    	// Missing keys read as an empty string.
    	return sharedPreferences.getString(tag, "");
    }

	public String getAuthCode() {
		return sharedPreferences.getString(DB_AUTH_CODE, "");
	}

	public void setAuthCode(String code) {
		sharedPreferences.edit().putString(DB_AUTH_CODE, code).apply();
	}

	public String getDeviceToken() {
		return sharedPreferences.getString(DB_DEVICE_TOKEN_CODE, "");
	}

	public void setDeviceToken(String code) {
		sharedPreferences.edit().putString(DB_DEVICE_TOKEN_CODE, code).apply();
	}

	public String getTokenIsChange() {
		return sharedPreferences.getString(DB_TOKEN_IS_CHANGE_CODE, "");
	}

	public void setTokenIsChange(String code) {
		sharedPreferences.edit().putString(DB_TOKEN_IS_CHANGE_CODE, code).apply();
	}

	public int getTextSizeType() {
		// Defaults to 0, which is SMALL_TEXT_TYPE, when unset.
		return sharedPreferences.getInt(TEXT_SIZE_TYPE, 0);
	}

	public void setTextSizeType(int textSizeType) {
		sharedPreferences.edit().putInt(TEXT_SIZE_TYPE, textSizeType).apply();
	}

	public String getVersionName() {
		return sharedPreferences.getString(GET_VERSION_NAME, "");
	}

	public void setVersionName(String versionName) {
		sharedPreferences.edit().putString(GET_VERSION_NAME, versionName).apply();
	}

	public int getVoiceSignType() {
		// Defaults to VOICE_ONCE_READ_TYPE (10) when unset.
		return sharedPreferences.getInt(VOICE_SIGN_TYPE, VOICE_ONCE_READ_TYPE);
	}

	public void setVoiceSignType(int type) {
		sharedPreferences.edit().putInt(VOICE_SIGN_TYPE, type).apply();
	}

	public String getAudibleSignUpdateTime() {
		return sharedPreferences.getString(AUDIBLE_SIGN_UPDATE_TIME, "");
	}

	public void setAudibleSignUpdateTime(String time) {
		sharedPreferences.edit().putString(AUDIBLE_SIGN_UPDATE_TIME, time).apply();
	}

	public String getAudibleChangeDb() {
		// Defaults to AUDIBLE_SIGN_DB_A when unset.
		return sharedPreferences.getString(AUDIBLE_CHANGE_DB, AUDIBLE_SIGN_DB_A);
	}

	public void setAudibleChangeDb(String db) {
		sharedPreferences.edit().putString(AUDIBLE_CHANGE_DB, db).apply();
	}

	public String getAudibleSignIBeaconUpdateTime() {
		return sharedPreferences.getString(AUDIBLE_SIGN_I_BEACON_UPDATE_TIME, "");
	}

	public void setAudibleSignIBeaconUpdateTime(String time) {
		sharedPreferences.edit().putString(AUDIBLE_SIGN_I_BEACON_UPDATE_TIME, time).apply();
	}

	public String getAudibleChangeIBeaconDb() {
		// Defaults to AUDIBLE_SIGN_I_BEACON_DB_A when unset.
		return sharedPreferences.getString(AUDIBLE_CHANGE_I_BEACON_DB, AUDIBLE_SIGN_I_BEACON_DB_A);
	}

	public void setAudibleChangeIBeaconDb(String db) {
		sharedPreferences.edit().putString(AUDIBLE_CHANGE_I_BEACON_DB, db).apply();
	}

	public boolean getSkipAppUpdateFlag() {
		return sharedPreferences.getBoolean(SKIP_APP_UPDATE, false);
	}

	public void setSkipAppUpdateFlag(boolean skipAppUpdate) {
		sharedPreferences.edit().putBoolean(SKIP_APP_UPDATE, skipAppUpdate).apply();
	}

	public boolean getAskSettingNotiDistFlag() {
		// Defaults to true, so the ask flag stays on until it is set to false.
		return sharedPreferences.getBoolean(DB_ASK_SETTING_NOTI_DIST, true);
	}

	public void setAskSettingNotiDistFlag(boolean ask) {
		sharedPreferences.edit().putBoolean(DB_ASK_SETTING_NOTI_DIST, ask).apply();
	}

	public String getSurveySatisfactionCheckVersion() {
		return sharedPreferences.getString(SURVEY_SATISFACTION_CHECK_VERSION, "");
	}

	public void setSurveySatisfactionCheckVersion(String code) {
		sharedPreferences.edit().putString(SURVEY_SATISFACTION_CHECK_VERSION, code).apply();
	}

	public byte[] getMyIV(){
		// With nothing stored, the empty default decodes to a zero-length array.
		return hexStringToByteArray(sharedPreferences.getString(DB_MY_IV_CODE, ""));
	}

	public void setMyIV(byte[] iv) {
		// Stored as hex so the bytes fit in a string preference.
		sharedPreferences.edit().putString(DB_MY_IV_CODE, byteArrayToHexString(iv)).apply();
	}

	/**
	 * Two hex digits make one byte, high nibble first: "0AFF" gives {0x0A, (byte) 0xFF}. An
	 * odd-length string makes charAt(i + 1) throw on the last digit. A non-hex character gives -1
	 * from Character.digit, which is folded into that byte without an error.
	 */
	public static byte[] hexStringToByteArray(String s) {
		int length = s.length();
		byte[] data = new byte[length / 2];
		for (int i = 0; i < length; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
					+ Character.digit(s.charAt(i+1), 16));
		}
		return data;
	}
	public static String byteArrayToHexString(byte[] bytes) {
		int v;
		char[] hexChars = new char[bytes.length * 2];
		for ( int j = 0; j < bytes.length; j++ ) {
			// & 0xFF turns a negative byte into 0-255, so (byte) 0xFF gives 255 rather than -1 and
			// both indexes below stay within hexArray.
			v = bytes[j] & 0xFF;
			// The high nibble goes first, so 255 becomes "FF" and 10 becomes "0A".
			hexChars[j * 2] = hexArray[v >>> 4];
			hexChars[j * 2 + 1] = hexArray[v & 0x0F];
		}
		return new String(hexChars);
	}

}
