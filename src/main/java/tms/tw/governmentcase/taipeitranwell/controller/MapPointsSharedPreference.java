/*
 * Persists a list of MapPointObj as one JSON array string with Gson, under a key chosen per
 * instance, in the preferences file PREFS_NAME that CommonMethod also uses. Each add or remove
 * reads the whole list, changes it in memory and writes it back with commit. Two instances built
 * with the same type therefore read and write the same list.
 */
package tms.tw.governmentcase.taipeitranwell.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.google.MapPointObj;

public class MapPointsSharedPreference {
    /**
     * Public so that CommonMethod opens the same preferences file.
     */
    public static final String PREFS_NAME = "FTiT_ENG_test";
    public String PREFS_KEY = null;

    private String TAG = getClass().getSimpleName();

    public MapPointsSharedPreference(String type) {
        this.PREFS_KEY = type;
    }

    public void addMapPoint(Context context, MapPointObj mp) {
        List<MapPointObj> mpList = getMapPointsList(context);
        // A null return means the key was never saved or was cleared, so the first add starts a
        // new list.
        if (mpList == null)
            mpList = new ArrayList<>();
        mpList.add(mp);
        saveMapPointsList(context, mpList);
    }

    public void removeMapPoint(Context context, int index) {
        ArrayList<MapPointObj> mpList = getMapPointsList(context);
        if (mpList != null) {
            // Removes by position; the index must lie between 0 and size minus one, or ArrayList
            // throws IndexOutOfBoundsException.
            mpList.remove(index);
        }
        saveMapPointsList(context, mpList);
    }

    public void cleanMapPoints(Context context) {
        LogK.w(TAG, "cleanMapPoints : " + PREFS_KEY);
        SharedPreferences PrefsUI = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editerUI = PrefsUI.edit();
        // Deletes the key, so getMapPointsList returns null afterwards rather than an empty list.
        editerUI.remove(PREFS_KEY);
        editerUI.commit();
    }

    public void saveMapPointsList(Context context, List<MapPointObj> mpList) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(mpList);
        editor.putString(PREFS_KEY, jsonFavorites);
        editor.commit();
    }

    public ArrayList<MapPointObj> getMapPointsList(Context context) {
        List<MapPointObj> mpList = null;
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // When the key is absent the method returns null, and callers must check for it.
        if (prefs.contains(PREFS_KEY)) {
            String jsonFavorites = prefs.getString(PREFS_KEY, null);
            Gson gson = new Gson();
            MapPointObj[] favoriteItems = gson.fromJson(jsonFavorites, MapPointObj[].class);
            mpList = Arrays.asList(favoriteItems);
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that add
            // and remove can change and that the cast below accepts.
            mpList = new ArrayList<MapPointObj>(mpList);
        }
        return (ArrayList<MapPointObj>) mpList;
    }

}
