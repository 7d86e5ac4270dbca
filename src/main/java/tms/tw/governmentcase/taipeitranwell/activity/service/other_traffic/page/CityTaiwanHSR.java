package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.view.View;
import android.webkit.WebView;

import com.draranix.base.base.BaseFragment;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * 城市資訊 - 高鐵頁：一個網頁，與上一頁、下一頁兩個控制鈕。
 */
public class CityTaiwanHSR extends BaseFragment {
    public WebView mWebView;

    @Override
    public int getContentViewId() {
        return R.layout.view_page_city_twn_hsr;
    }

    void OnWebViewCtrl(View view) {
        if (view.getId() == R.id.webBack) {
            mWebView.goBack();
        } else if (view.getId() == R.id.webNext) {
            mWebView.goForward();
        }
    }
}
