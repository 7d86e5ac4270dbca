/*
 * Runs once per process before any screen: it sets up stored preferences and the API helpers,
 * reads the saved language into local_language, and measures the status bar. The static fields are
 * shared by the screens and stay null or at their defaults until some code sets them.
 */
package tms.tw.governmentcase.taipeitranwell.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.draranix.base.util.ProfileStorageUtil;

import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationDynamics;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment.MyFavMainActivity;
import tms.tw.governmentcase.taipeitranwell.api.TtwWebApi;
import tms.tw.governmentcase.taipeitranwell.util.TtwSp;
import tms.tw.model.GlobalApplication;

/**
 * App 進入點：初始化偏好設定並保存全域狀態 (the older screens reach its analytics trackers as GlobalApplication)
 */
public class StartApplication extends GlobalApplication {

    /** 目前語系：ZH、EN、JA、KO */
    public static String local_language = "ZH";
    public static int statusBarHeight = 0;
    /** 目前的交通資訊主畫面 */
    public static Activity mTrafficInfoMainActivity;
    /** 目前的我的最愛畫面 */
    public static MyFavMainActivity mMyFavMainActivity;
    /** 我的最愛編輯頁要編輯的公車動態 */
    public static BusDyanamicInfo mBusDyanamicInfo;
    /** 我的最愛編輯頁要編輯的單車站點動態 (BikeFavoriteFragment 取得後設定) */
    public static BikeStationDynamics mBikeStationDynamics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before getInstance below, which reads the stored language.
        ProfileStorageUtil.initialize(this);
        TtwWebApi.init(this);
        TtwSp.init(this);
        local_language = toLocalLanguage(ProfileStorageUtil.getInstance()
                .getSharedPreferencesData(ProfileStorageUtil.DB_LANGUAGE_SWITCH));
        // getIdentifier returns 0 when the platform has no such dimension, and the height then
        // stays 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) statusBarHeight = getResources().getDimensionPixelSize(resId);
    }

    /**
     * 由儲存的語系標籤 (如 zh-TW) 取得 App 語系代碼，未設定時為 ZH
     */
    private static String toLocalLanguage(String languageTag) {
        if (TextUtils.isEmpty(languageTag)) return "ZH";
        // For example, "en-US" gives "en" and so "EN", and "zh-TW" gives "zh"; any language other
        // than English, Japanese or Korean falls back to "ZH".
        String language = Locale.forLanguageTag(languageTag).getLanguage();
        if (language.equals(Locale.ENGLISH.getLanguage())) return "EN";
        if (language.equals(Locale.JAPANESE.getLanguage())) return "JA";
        if (language.equals(Locale.KOREAN.getLanguage())) return "KO";
        return "ZH";
    }

    public static void clearCookies(Context context) {
        // Removes every WebView cookie with no completion callback, then flush writes the cookie
        // store to storage.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }
}
