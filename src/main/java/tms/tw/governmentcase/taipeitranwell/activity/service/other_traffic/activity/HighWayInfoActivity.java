/*
 * Shows a road information web page in a WebView. doOnCreate picks a language suffix once from the
 * device locale and appends it to ApiList.ROAD_1968 before loading the page. onResume reports the
 * screen to Firebase Analytics.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class HighWayInfoActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;
    private String local_language;

    @Override
    public void doOnCreate() {

        // Chinese locales get an empty suffix and all others get "EN"; e.g. an en-US device loads
        // ROAD_1968 + "EN".
        if (getResources().getConfiguration().locale.getLanguage().equals("zh")){
            local_language = "";
        }else {
            local_language = "EN";
        }

        initWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getString(R.string.main_item_road), null);
    }

    void initWebView() {
        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);   // 設置縮放功能
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setUseWideViewPort(true);       // 支援 viewport
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(ApiList.ROAD_1968 + local_language);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_hight_way;
    }


}
