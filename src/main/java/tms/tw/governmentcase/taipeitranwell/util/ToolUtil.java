/*
 * Shared helpers for the rest of the app: auth-code and notification checks, dp conversion,
 * toasts, reading asset files, building tab views, and showing or hiding the keyboard. It also
 * keeps "recent search" histories for bus routes, bus stops and bike stations. Each history is a
 * JSON list stored under its own key in ProfileStorageUtil, newest first. Each save reads the
 * list, drops entries with the same identity, puts the new entry in front, and writes the list
 * back trimmed to a count limit from SettingUtil. All of this goes through readList and writeList.
 * The Context parameters of the history methods are not used.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.draranix.base.util.ProfileStorageUtil;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;

/**
 * 共用工具
 */
public class ToolUtil {

    /**
     * 取得伺服器註冊後回傳的 auth code，未註冊時為空字串
     */
    public static String getAuthCode() {
        return ProfileStorageUtil.getInstance().getAuthCode();
    }

    /**
     * 是否已取得 auth code
     */
    public static boolean getAuthCode(Context context) {
        // True when the stored auth code is non-empty. The context argument plays no part.
        return !TextUtils.isEmpty(getAuthCode());
    }

    /**
     * 是否已取得 auth code 且系統允許通知
     */
    public static boolean getAuthCodeAndNotifyStatus(Context context) {
        // Requires both a stored auth code and notifications enabled for the app at the system
        // level.
        return getAuthCode(context) && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static int dp2pixel(Context context, float dp) {
        // Multiplies dp by the display density and truncates. For example, 3 dp at density 1.5
        // gives 4.5, which becomes 4 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 讀取 assets 內的 JSON 檔，失敗時回傳 null
     */
    public static String loadJSONFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            // The whole asset is assumed to be available at once: its size comes from available()
            // and it is read in a single call.
            byte[] buffer = new byte[is.available()];
            int read = is.read(buffer);
            // Math.max guards against read returning -1, which would be an invalid length for the
            // String constructor.
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(ToolUtil.class, "loadJSONFile " + fileName, e);
            return null;
        }
    }

    /**
     * Tab 自訂標題，文字顏色為 color selector
     */
    public static View setTabItem(Context context, String text, int colorResId) {
        // Inflating with a null parent means the layout root's layout params are not applied. The
        // tab container sizes the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_tab_size_textview, null);
        TextView tv = view.findViewById(R.id.text);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // colorResId must name a color state list, so that selected and unselected tabs can differ
        // in color.
        tv.setTextColor(context.getResources().getColorStateList(colorResId, context.getTheme()));
        return view;
    }

    /**
     * Tab 自訂標題，固定文字大小 (sp)
     */
    public static View setTabItemFixSize(Context context, String text, int colorResId, float textSize) {
        View view = setTabItem(context, text, colorResId);
        ((TextView) view.findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return view;
    }

    /**
     * 視障模式底部 Tab，固定文字大小 (sp)
     */
    public static View setTabVimBottomTabFixSize(Context context, String text, int colorResId, float textSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_vi_blue_button, null);
        TextView tv = view.findViewById(R.id.tab_txt_01);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColorStateList(colorResId, context.getTheme()));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return view;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, a fresh unattached View is used instead, so the call below still
        // has a view to take a token from.
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so calling this while the keyboard is shown
        // hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private static final String COMMONLY_BUS = "COMMONLY_BUS_HIS";
    private static final String COMMONLY_BUS_STOP = "COMMONLY_BUS_STOP_HIS";
    /**
     * This is a prefix: the bike type is appended to it, so type 2 is stored under
     * "COMMONLY_BIKE_HIS_2".
     */
    private static final String COMMONLY_BIKE = "COMMONLY_BIKE_HIS_";

    /**
     * 最近查詢的公車路線，新的在前
     */
    public static List<BusTable> getCommonlyBusFromProfileStorage(Context context) {
        return readList(COMMONLY_BUS, new TypeToken<List<BusTable>>() {}.getType());
    }

    public static void saveCommonlyBusToProfileStorage(Context context, BusTable bus) {
        List<BusTable> list = getCommonlyBusFromProfileStorage(context);
        // The loop walks backwards so that remove(i) does not shift entries that have not been
        // checked yet. Every entry with the same routeId is dropped.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).routeId.equals(bus.routeId)) list.remove(i);
        }
        list.add(0, bus);
        // The history is capped at VI_SEARCH_BUS_HIS_COUNT entries, and the oldest fall off the
        // end.
        writeList(COMMONLY_BUS, list, SettingUtil.VI_SEARCH_BUS_HIS_COUNT);
    }

    public static void deleteBusSearchAllFromProfileStorage(Context context) {
        // An empty stored value reads back as an empty list, because Gson yields null for it and
        // readList replaces that null.
        ProfileStorageUtil.getInstance().setSharedPreferencesData(COMMONLY_BUS, "");
    }

    /**
     * 最近查詢的站牌名稱，新的在前
     */
    public static List<String> getCommonlyBusStopFromProfileStorage(Context context) {
        return readList(COMMONLY_BUS_STOP, new TypeToken<List<String>>() {}.getType());
    }

    public static void saveCommonlyBusStopToProfileStorage(Context context, String stopName) {
        List<String> list = getCommonlyBusStopFromProfileStorage(context);
        // remove(Object) drops only the first equal name. Since every save deduplicates, there is
        // at most one.
        list.remove(stopName);
        list.add(0, stopName);
        writeList(COMMONLY_BUS_STOP, list, SettingUtil.VI_SEARCH_BUS_HIS_COUNT);
    }

    public static void deleteBusStopSearchAllFromProfileStorage(Context context) {
        ProfileStorageUtil.getInstance().setSharedPreferencesData(COMMONLY_BUS_STOP, "");
    }

    /**
     * 最近查詢的單車站點 (依單車種類分開存)，新的在前
     */
    public static List<BikeStationByLBS> getCommonlyBikeFromProfileStorage(Context context, int bikeType) {
        return readList(COMMONLY_BIKE + bikeType, new TypeToken<List<BikeStationByLBS>>() {}.getType());
    }

    public static void saveCommonlyBikeToProfileStorage(Context context, BikeStationByLBS station, int bikeType) {
        List<BikeStationByLBS> list = getCommonlyBikeFromProfileStorage(context, bikeType);
        for (int i = list.size() - 1; i >= 0; i--) {
            // Stations are matched by station ID, so a re-saved station moves to the front instead
            // of being added twice.
            if (list.get(i).getStationID().equals(station.getStationID())) list.remove(i);
        }
        list.add(0, station);
        writeList(COMMONLY_BIKE + bikeType, list, SettingUtil.SEARCH_FREQUENCY_HIS_COUNT);
    }

    public static void deleteBikeSearchItemFromStorage(Context context, String stationId, int bikeType) {
        List<BikeStationByLBS> list = getCommonlyBikeFromProfileStorage(context, bikeType);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getStationID().equals(stationId)) list.remove(i);
        }
        // Unlike a save, nothing is added here. The list is only filtered and written back, still
        // capped.
        writeList(COMMONLY_BIKE + bikeType, list, SettingUtil.SEARCH_FREQUENCY_HIS_COUNT);
    }

    private static <T> List<T> readList(String key, Type type) {
        // Missing or unparsable data makes getGsonData return null, and the next line turns that
        // into an empty mutable list for callers to edit.
        List<T> list = JsonUtil.getGsonData(ProfileStorageUtil.getInstance().getSharedPreferencesData(key), type);
        return list == null ? new ArrayList<>() : list;
    }

    private static void writeList(String key, List<?> list, int max) {
        ProfileStorageUtil.getInstance().setSharedPreferencesData(key,
                JsonUtil.getGsonString(list.subList(0, Math.min(max, list.size()))));
    }
}
