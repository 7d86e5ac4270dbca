/*
 * Shows one of two web pages in a WebView and lets the user switch between them. onViewCreated
 * sets the UI language from a stored preference and fills the two URL fields from a raw JSON
 * resource. It then calls initWebView, which configures settings, clears stored web data and wires
 * the buttons, and then initWebUrl, which loads the page chosen by isTaipei. The toggle, refresh
 * and open-externally buttons all read that shared flag and the two URL fields. On destroy the
 * view is blanked and destroyed, and cache files, web storage and cookies are wiped.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseFragment;
import com.draranix.base.util.LanguageUtil;
import com.draranix.base.util.PermissionUtil;
import com.draranix.base.util.ProfileStorageUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus.ReHaBusVo;

public class WebFragment extends BaseFragment {

    TextView right_tv;
    View stats_bar_mask;
    WebView mWebView;
    CustomTextView title_view;

    /**
     * URL of the entry named 新北市政府交通局 in the raw resource; it stays empty if no entry matches, and
     * if the name repeats the last match wins.
     */
    private String newTaipeiCity = "";
    /**
     * URL of the entry named 臺北市公共運輸處; it stays empty if absent, and the last match wins if the
     * name repeats.
     */
    private String taipeiCity = "";
    /**
     * Picks which URL initWebUrl loads and which labels it shows; it starts true and is flipped
     * only by the right_layout button.
     */
    private boolean isTaipei = true;
    /**
     * Headers sent with every loadUrl call; they are built in initWebView, which is why
     * onViewCreated calls initWebView before initWebUrl.
     */
    private Map<String, String> noCacheHeaders;

    @Override
    protected void doOnCreate() {
        super.doOnCreate();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the exact stored value "en" selects English; an empty, missing or any other value
        // falls back to Traditional Chinese.
        String language = ProfileStorageUtil.getInstance().getSharedPreferencesData("HSADJKWQEBkwqjeMNhjkasdsadwqjklxzcad_20201120");
        if (!TextUtils.isEmpty(language) && language.equals("en")) {
            LanguageUtil.setLanguage(getActivity(), Locale.ENGLISH);
        } else {
            LanguageUtil.setLanguage(getActivity(), Locale.TRADITIONAL_CHINESE);
        }
        stats_bar_mask = view.findViewById(R.id.stats_bar_mask);
        mWebView = view.findViewById(R.id.web_view);
        title_view = view.findViewById(R.id.title_view);
        right_tv = view.findViewById(R.id.right_tv);
        // The raw JSON is parsed into a list of ReHaBusVo, and only the URLs of the two entries
        // whose names match exactly are kept.
        InputStream raw = getResources().openRawResource(R.raw.vi_reha_bus);
        BufferedReader rd = new BufferedReader(new InputStreamReader(raw));
        ArrayList<ReHaBusVo> arrayList = new Gson().fromJson(rd, new TypeToken<ArrayList<ReHaBusVo>>() {
        }.getType());
        for (ReHaBusVo city : arrayList) {
            if (city.getName().equals("臺北市公共運輸處")) {
                taipeiCity = city.getUrl();
            }
            if (city.getName().equals("新北市政府交通局")) {
                newTaipeiCity = city.getUrl();
            }
        }
        // initWebView must run first so the headers, settings and clients are in place before
        // initWebUrl starts the first load.
        initWebView(view);
        initWebUrl();
    }

    private void initWebView(View view) {
        // 建立不使用快取的 header，載入網址時一併帶入
        noCacheHeaders = new HashMap<String, String>(2);
        noCacheHeaders.put("Pragma", "no-cache");
        noCacheHeaders.put("Cache-Control", "no-cache");

        // JavaScript and DOM storage stay on for the pages, while database access, turned on here,
        // is switched off again below, so the later setting is the one in effect.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 開啟/關閉支援縮放
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Wipes the cache, form data, cookies, history and SSL choices before the first load so no
        // earlier session carries over; together with LOAD_NO_CACHE and noCacheHeaders, each load
        // is fetched fresh.
        mWebView.clearCache(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDatabaseEnabled(false);
        mWebView.getSettings().setSaveFormData(false);
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.clearSslPreferences();
        StartApplication.clearCookies(getActivity());

        mWebView.getSettings().setAllowFileAccess(true);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
                PermissionUtil authorUtil = new PermissionUtil(getActivity(), new PermissionUtil.PermissionResultCallback() {
                    @Override
                    public void allGranted(List<String> grantedPermissions) {
                        callback.invoke(origin, true, false);
                    }

                    @Override
                    public void permissionDenied(List<String> allPermissions, List<String> grantedPermissions) {
                        callback.invoke(origin, false, false);
                    }

                    @Override
                    public void neverAskAgain(String permission) {
                        callback.invoke(origin, false, false);
                    }
                });
                List<String> permissions = Collections.singletonList("android.permission.ACCESS_FINE_LOCATION");
                authorUtil.checkPermission(permissions);
            }
        });

        mWebView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
                        return super.shouldOverrideUrlLoading(paramWebView, paramString);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        // Any load error hides the WebView; initWebUrl makes it visible again, so
                        // refresh or a city toggle brings it back.
                        if (mWebView != null) {
                            mWebView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                });
        view.findViewById(R.id.webBack).setOnClickListener((View v) -> {
            if (mWebView != null) {
                mWebView.goBack();
            }
        });
        view.findViewById(R.id.webNext).setOnClickListener((View v) -> {
            if (mWebView != null) {
                mWebView.goForward();
            }
        });
        // Refresh reloads the start URL of the current choice rather than the page now shown, so
        // in-page navigation is lost.
        view.findViewById(R.id.refresh).setOnClickListener((View v) -> {
            initWebUrl();
        });

        // Hands the selected start URL to another app with ACTION_VIEW instead of loading it here.
        view.findViewById(R.id.webExpand).setOnClickListener((View v) -> {
            if (isTaipei) {
                Uri uri = Uri.parse(taipeiCity);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                Uri uri = Uri.parse(newTaipeiCity);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // Flips the choice and reloads; e.g. with isTaipei true, a tap sets it false, loads
        // newTaipeiCity and relabels the button to offer Taipei.
        view.findViewById(R.id.right_layout).setOnClickListener((View v) -> {
            isTaipei = !isTaipei;
            initWebUrl();
        });
    }

    /**
     * Makes the view visible, loads the URL for the current flag with the no-cache headers, and
     * sets the labels. right_tv always names the other city, the one a tap on right_layout would
     * switch to.
     */
    private void initWebUrl() {
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
        if (isTaipei) {
            if (mWebView != null && taipeiCity != null) {
                // 初始化網址的方式
                mWebView.loadUrl(taipeiCity, noCacheHeaders);
            }
            right_tv.setText(getString(R.string.new_taipei_city));
            title_view.setText(getString(R.string.taipei_city_rehabbus));
        } else {
            if (mWebView != null && newTaipeiCity != null) {
                // 初始化網址的方式
                mWebView.loadUrl(newTaipeiCity, noCacheHeaders);
            }
            right_tv.setText(getString(R.string.taipei_city));
            title_view.setText(getString(R.string.new_taipei_city_rehabbus));
        }
    }

    /**
     * Removes WebView data under the app's data directory (app_webview, cache and WebView), first
     * by paths built from the package's dataDir and then relative to the parent of getCacheDir;
     * each step has its own try, so one failure does not stop the rest.
     */
    public void clearWebViewCachesCustom() {
        // remove cache db, all files under app_webview
        try {
            String webviewCacheDbDir = getActivity().getPackageManager().
                    getPackageInfo(getActivity().getPackageName(), 0).applicationInfo.dataDir + "/app_webview/";
            File webviewCacheDb = new File(webviewCacheDbDir);
            webviewCacheDb.delete();
            deleteFile(webviewCacheDb);
        } catch (Exception ignored) {

        }

        // remove whole cache directory
        try {
            String webviewCacheDir = getActivity().getPackageManager().
                    getPackageInfo(getActivity().getPackageName(), 0).applicationInfo.dataDir + "/cache/";
            File webviewCache = new File(webviewCacheDir);
            webviewCache.delete();
            deleteFile(webviewCache);
        } catch (Exception ignored) {

        }

        // remove webview cache under data/data/<app name>/**
        try {
            String webviewCacheDir = getActivity().getPackageManager().
                    getPackageInfo(getActivity().getPackageName(), 0).applicationInfo.dataDir + "/WebView/";
            File webviewCache = new File(webviewCacheDir);
            webviewCache.delete();
            deleteFile(webviewCache);
        } catch (Exception ignored) {

        }

        // also delete other possible cache locations
        try {
            deleteFile(new File(getActivity().getCacheDir().getParentFile().getAbsolutePath(), "cache"));
        } catch (Exception ignored) {

        }
        try {
            deleteFile(new File(getActivity().getCacheDir().getParentFile().getAbsolutePath(), "WebView"));
        } catch (Exception ignored) {

        }
        try {
            deleteFile(new File(getActivity().getCacheDir().getParentFile().getAbsolutePath(), "app_webview"));
        } catch (Exception ignored) {

        }
    }

    /**
     * Deletes the file, or recursively the files inside the directory.
     */
    public void deleteFile(File file) {
        // Only existing paths are touched; a directory is emptied by recursing into each entry,
        // but the directory itself is left in place.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File f : files) {
                    deleteFile(f);
                }
            }
            SecurityManager mySecManager = new SecurityManager();
            mySecManager.checkDelete(file.getAbsolutePath());
        }
    }

    /**
     * Blanks the page before clearing and destroying the WebView, then removes cache files, web
     * storage and cookies, each group in its own try so that one failure does not skip the others.
     */
    @Override
    protected void doOnDestroy() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();
            mWebView.clearSslPreferences();
            mWebView.destroy();
        }
        try {
            clearWebViewCachesCustom();
        } catch (Exception ignored) {

        }
        try {
            StartApplication.clearCookies(getActivity());
            WebStorage.getInstance().deleteAllData();
        } catch (Exception ignored) {

        }
        try {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Exception ignored) {

        }
    }
}
