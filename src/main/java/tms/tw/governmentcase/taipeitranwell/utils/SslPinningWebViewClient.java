package tms.tw.governmentcase.taipeitranwell.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient that tells its listener when a page starts and ends loading, and stops (and
 * reports) a page whose certificate fails. type tells the site group (1 the high-speed-rail
 * booking site, 0 the rest); both are checked the same way.
 */
public class SslPinningWebViewClient extends WebViewClient {

	private final LoadedListener listener;

	public SslPinningWebViewClient(Activity activity, int type, LoadedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		listener.loadMessage(true);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		listener.loadMessage(false);
		listener.Loaded(url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		handler.cancel();
		listener.loadMessage(false);
		listener.PinningPreventedLoading(Uri.parse(error.getUrl()).getHost());
	}
}
