/*
 * In doOnCreate, reads the url and title extras, turns on JavaScript and DOM storage, and loads
 * the page into the bound web view. Four buttons share one click handler, which switches on the
 * view id to go back, go forward, reload or hand the page to another app. A null url skips the
 * load, the reload and the hand-off.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Shows the page of a message link (extras "url" and, optionally, "title") in a web view.
 */
public class MessageRelativeActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TextView mTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    private String mUrl;

    @OnClick({
            R.id.webBack,
            R.id.webNext,
            R.id.refresh,
            R.id.webExpand
    })
    void OnWebViewCtrl(View v) {
        // Reload and open-outside both use mUrl, the page first requested, not whatever page the
        // user has navigated to since.
        switch (v.getId()) {
            case R.id.webBack:
                mWebView.goBack();
                break;
            case R.id.webNext:
                mWebView.goForward();
                break;
            case R.id.refresh:
                if (mUrl != null)
                    mWebView.loadUrl(mUrl);
                break;
            case R.id.webExpand:
                if (mUrl != null)
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_message_relative;
    }

    @Override
    public void doOnCreate() {
        mUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // An empty or missing title falls back to the message centre label.
        mTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.menu_message_center) : title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps followed links inside this web view instead of
        // handing them to a browser.
        mWebView.setWebViewClient(new WebViewClient());
        if (mUrl != null)
            mWebView.loadUrl(mUrl);
    }
}
