/*
 * Builds its whole view in code: a new WebView with JavaScript and DOM storage on, loading the
 * fixed cruise address. A new view is made each time onCreateView runs, so returning to this page
 * starts the site from the beginning.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Blue-way (river cruise) page: the river cruise site in a web view.
 */
public class OtherInfoBlueWay extends Fragment {

    public static final String BLUE_WAY_URL = "https://www.riverfun.net";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps followed links inside this view instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BLUE_WAY_URL);
        return webView;
    }
}
