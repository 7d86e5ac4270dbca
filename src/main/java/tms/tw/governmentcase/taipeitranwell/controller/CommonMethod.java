/*
 * Wraps a Context to provide small helpers: a same-local-day check against a stored download time,
 * a straight-line distance between two coordinate pairs given as strings, and typed get/set pairs
 * over one SharedPreferences file. Every preference helper opens the file named by
 * MapPointsSharedPreference.PREFS_NAME, so these keys share storage with the saved map-point lists
 * and must not reuse their keys. checkWhetherDownload reads the "DATE_DOWNLOAD_FILE" long that
 * DbMapPointDownloadHelper writes after its download task finishes.
 */
package tms.tw.governmentcase.taipeitranwell.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.Date;
import java.util.TimeZone;

public class CommonMethod extends Activity {
    /**
     * 86,400,000 ms, used both as the 24-hour window and as the divisor that turns local
     * milliseconds into a day index.
     */
    private static final long MILLIS_IN_DAY = 1000 * 60 * 60 * 24;
    private static final int SECONDS_IN_DAY = 60 * 60 * 24;
    private Context mContext;

    public CommonMethod(Context context) {
        this.mContext = context;
    }
    // ********* Context ********* //
    /** @return 傳入時設定的 Context */
    public Context getmContext() {
        return mContext;
    }

    // ********* 與上次下載日期同一天 => Boolean ********* //
    /** 與上次下載日期同一天 => true */
    public boolean checkWhetherDownload() {
        /* Handle date thing */
        Date current = new Date();
        long currentMilliseconds = current.getTime();
        // A missing key reads as 0, so a device that never downloaded gets a delta of decades and
        // the method returns false.
        long dbDownloadMilliseconds = getLongFromSp("DATE_DOWNLOAD_FILE");

        // Two times count as the same day only if they are under 24 hours apart in either
        // direction and also share a local day index; 23:00 and 01:00 the next morning pass the
        // window but have different indexes, so the result is false.
        long deltaMilliseconds = currentMilliseconds - dbDownloadMilliseconds;
        // ↓ 比較這兩個 Date 的天數
        if (deltaMilliseconds < MILLIS_IN_DAY && deltaMilliseconds > -MILLIS_IN_DAY
                && toDay(currentMilliseconds) == toDay(dbDownloadMilliseconds)) {
            // 同一天的 Date
            return true;
        } else {
            // 不同天的 Date
            return false;
        }
    }
    // ************** DB Dl ************** //
    // 給一個 milliseconds ，轉換成當地時區的天數。
    private static long toDay(long millis) {
        // Adds the zone offset in effect at that instant before dividing, so days split at local
        // midnight, daylight saving included. Example: with offset +8h (28,800,000) and millis
        // 57,600,000 (16:00 UTC on day 0), the sum is 86,400,000, giving day 1, because it is
        // already midnight locally.
        return (millis + TimeZone.getDefault().getOffset(millis)) / MILLIS_IN_DAY;
    }

    // ---- Get Distance ---- //
    public double getDistance(String latStart, String lngStart, String latEnd, String lngEnd) {
        // Each argument goes through Double.parseDouble, so a null or non-numeric string throws
        // instead of returning a distance; the provider names only label the Location objects.
        final Location crntLocation = new Location("crntlocation");
        crntLocation.setLatitude(Double.parseDouble(latStart));
        crntLocation.setLongitude(Double.parseDouble(lngStart));

        final Location newLocation = new Location("newlocation");
        newLocation.setLatitude(Double.parseDouble(latEnd));
        newLocation.setLongitude(Double.parseDouble(lngEnd));

        // distanceTo gives metres on the WGS84 ellipsoid as a float, widened to double here.
        return crntLocation.distanceTo(newLocation);
    }
    // ************* SharedPreferences ************* //
    /** 傳入 key 與 value(String)，儲存 setSharedPreferences 至手機 */
    public void setStringToSP(String key, String value) {
        // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, and its boolean result is
        // not passed back to callers.
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /** 傳入 key，取出已儲存 setSharedPreferences 的 value(String) */
    public String getStringFromSp(String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        // Unset keys come back as the empty string.
        return prefs.getString(key, "");
    }

    /** 傳入 key 與 value(long)，儲存 setSharedPreferences 至手機 */
    public void setLongToSP(String key, long value) {
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /** 傳入 key，取出已儲存 setSharedPreferences 的 value(long) */
    public long getLongFromSp(String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        // Unset keys read as 0; the float and int getters below default to 0 in the same way.
        return prefs.getLong(key, 0);
    }

    /** 傳入 key 與 value(float)，儲存 setSharedPreferences 至手機 */
    public void setFloatToSP(String key, float value) {
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /** 傳入 key，取出已儲存 setSharedPreferences 的 value(float) */
    public float getFloatFromSp(String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        return prefs.getFloat(key, 0);
    }

    /** 傳入 key 與 value(int)，儲存 setSharedPreferences 至手機 */
    public void setIntToSP(String key, int value) {
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /** 傳入 key，取出已儲存 setSharedPreferences 的 value(int) */
    public int getIntFromSp(String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        return prefs.getInt(key, 0);
    }


    /** 傳入 key 與 value(boolean)，儲存 setSharedPreferences 至手機 */
    public void setBooleanToSP(String key, boolean value) {
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /** 傳入 key，取出已儲存 setSharedPreferences 的 value(boolean) */
    public boolean getBooleanFromSp(String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(MapPointsSharedPreference.PREFS_NAME, 0);
        // Unlike the other getters, an unset boolean defaults to true, so callers see true until
        // false is stored.
        return prefs.getBoolean(key, true);
    }
}
