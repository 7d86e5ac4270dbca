/*
 * Shows the rail page of the city-info section in an embedded WebView with back, forward, reload
 * and open-outside controls. Every resume turns on JavaScript and loads the start address again,
 * so the user's place in the site is not kept.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draranix.base.base.BaseFragment;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CityInfoUrlUtil;

/**
 * 城市資訊 - 台鐵頁：一個網頁，與上一頁、下一頁、更新、外開四個控制鈕。
 */
public class CityTaiwanRail extends BaseFragment {
    public WebView mWebView;

    @Override
    public int getContentViewId() {
        return R.layout.view_page_city_twn_rail;
    }

    @Override
    public void doOnResume() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(CityInfoUrlUtil.TAIWAN_RAIL);
    }

    /**
     * Picks the action by the clicked view's id; a view with any other id does nothing.
     */
    void OnWebViewCtrl(View view) {
        if (view.getId() == R.id.webBack) {
            mWebView.goBack();
        } else if (view.getId() == R.id.webNext) {
            mWebView.goForward();
        } else if (view.getId() == R.id.refresh) {
            mWebView.loadUrl(CityInfoUrlUtil.TAIWAN_RAIL);
        } else if (view.getId() == R.id.webExpand) {
            // Hands the start address, not the current page, to whichever app handles ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CityInfoUrlUtil.TAIWAN_RAIL)));
        }
    }
}
