/*
 * Shows a bus station's information page in a WebView, with back, forward, reload and
 * open-in-browser controls, plus a right-hand icon that sends the station to TransitPlanActivity
 * for route planning. doOnCreate reads the url, station_name, lat and lng Intent extras into
 * fields. onResume then sets up the WebView and loads the url, and the click handlers read the
 * same fields. The WebViewClient hides the WebView when a load fails and shows it again once a
 * later page finishes without error.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity;

public class BusStationInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    public ConstraintLayout mTitleLayout;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.web_view)
    public WebView mWebView;
    private String mUrl;

    private String mTransitName = "";
    /**
     * -1 marks a missing coordinate, and onRightImgClick refuses to navigate while either field
     * still holds it.
     */
    private double mTransitLat = -1;
    private double mTransitLng = -1;

    /**
     * One handler serves all four web controls and dispatches on the clicked view's id; back and
     * forward use the WebView's own history.
     */
    @OnClick({
            R.id.webBack,
            R.id.webNext,
            R.id.webExpand,
            R.id.refresh
    })
    void OnWebViewCtrl(View v) {

        switch (v.getId()) {
            case R.id.webBack:
                if (mWebView != null)
                    mWebView.goBack();
                break;
            case R.id.webNext:
                if (mWebView != null)
                    mWebView.goForward();
                break;
            case R.id.refresh:
                // Reload uses the raw mUrl, so a pdf url is reloaded directly rather than through
                // the document viewer that onResume wraps it in.
                if (mWebView != null && mUrl != null)
                    mWebView.loadUrl(mUrl);
                break;
            case R.id.webExpand:
                // Hands the unwrapped url to whichever app handles ACTION_VIEW, so the user leaves
                // this screen.
                Uri uri = Uri.parse(mUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_city_bus_station_info;
    }

    @Override
    public void doOnCreate() {

        mUrl = getIntent().getStringExtra("url");

        mTransitName = getIntent().getStringExtra("station_name");
        // getDoubleExtra returns the -1 default when the extra is absent, which keeps the sentinel
        // that onRightImgClick checks.
        mTransitLat = getIntent().getDoubleExtra("lat", -1);
        mTransitLng = getIntent().getDoubleExtra("lng", -1);

        TextView title = mTitleLayout.findViewById(R.id.title_view);
        title.setText(R.string.other_traffic_bus_station_info);
        mRightImg.setImageResource(R.drawable.navi_to_transit_plain_icon);
        mRightImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The settings and client are reapplied, and mUrl is loaded again, on every resume, so
        // returning to this screen brings the WebView back to the starting page.
        initWebView();

        if (!TextUtils.isEmpty(mUrl)) {
            // Any url containing "pdf" anywhere is wrapped in an embedded online document viewer,
            // because WebView does not render PDFs itself; e.g. a url ending in route.pdf is
            // passed as the viewer's url parameter.
            if (mUrl.contains("pdf"))
                mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + mUrl);
            else
                mWebView.loadUrl(mUrl);
        }

    }

    private void initWebView() {

        // 支援JS
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 縮放至螢幕寬度
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // 不顯示縮放工具
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);

        // 使WebView獲得焦點
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // 白色背景
        mWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mWebView.getSettings().setAllowFileAccess(true);


        // 確定webView在此應用內開啟網頁、而非跳出瀏覽器
        mWebView.setWebViewClient(new WebViewClient() {

            // Tracks one load at a time: onReceivedError sets it, onPageStarted clears it, and
            // onPageFinished reads it. A failed page therefore stays hidden even though
            // onPageFinished still fires after the error.
            boolean loadError = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default result lets this WebView load the link itself instead of handing it
                // to a browser.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                loadError = true;
                if (mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadError && mWebView != null) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadError = false;
            }

        });

    }

    @OnClick(R.id.right_layout)
    void onRightImgClick(View v) {
        // Returns silently when either coordinate is missing, e.g. when lat 25.04 arrived but no
        // lng extra was sent.
        if (mTransitLat == -1 || mTransitLng == -1) {
            return;
        }

        TransitPlanActivity.navFromCurToTarget(this, mTransitName, mTransitLat, mTransitLng);
    }

}
