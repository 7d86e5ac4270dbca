/*
 * Shows a Street View panorama for a coordinate pair from the launching intent, in a WebView
 * placed under a title bar with a back button. onCreate reads the title and coordinates, then runs
 * CreateWidget, SetEvent and SetWebView. CreateWidget builds the views, SetEvent wires the back
 * button, and SetWebView writes an HTML page that loads the Maps JavaScript API and fills the page
 * with the panorama. A progress bar stays visible until the page finishes loading, and the
 * background bitmap made in CreateWidget is recycled in onDestroy.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ShowWebStreetView extends MainActivity {

	WebView webView;

	Bitmap BgBitmap;
	ProgressDialog mDialog;
	ProgressBar mProgressBar;

	private double lng = 0;
	private double lat = 0;

	TextView TitleBarTitle;
	String TitleName;
	ImageView leftBtnIV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout01);

		// getExtras is dereferenced without a check, so the launching intent must carry a bundle.
		// A missing lng or lat key reads as 0.0.
		Bundle b = this.getIntent().getExtras();
		TitleName = b.getString("TitleName");
		lng = b.getDouble("lng");
		lat = b.getDouble("lat");
		// Order matters here: SetEvent and SetWebView use leftBtnIV, webView and mProgressBar,
		// which only CreateWidget assigns.
		CreateWidget();
		SetEvent();
		SetWebView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// BgBitmap is assigned unconditionally in CreateWidget, so it is set here once onCreate
		// has run through.
		BgBitmap.recycle();
	}

	private void CreateWidget() {
		View Top = View.inflate(this, R.layout.top_title4, null);
		ViewGroup TopLayout02 = (ViewGroup) findViewById(R.id.TopLayout02);
		TopLayout02.addView(Top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				TopHeight));

		TitleBarTitle = (TextView) findViewById(R.id.TitleTv);
		leftBtnIV = (ImageView) findViewById(R.id.leftBtnIV);
		leftBtnIV.setVisibility(View.VISIBLE);
		if (isDirection()) {
		}

		// 設定背景
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setBuiltInZoomControls(true);
		webView.setBackgroundColor(this.getResources().getColor(
				R.color.transparent));
		webView.getSettings().setSavePassword(false);

		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		ContentLayout.addView(webView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		BgBitmap = this.GetBitmap(R.drawable.appbg);
		ImageView BgImg = (ImageView) this.findViewById(R.id.BgImg);
		BgImg.setImageBitmap(BgBitmap);
		TitleBarTitle.setText(TitleName);

		mProgressBar = (ProgressBar) this.findViewById(R.id.mProgressBar);
	}

	private void SetEvent() {
		leftBtnIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

	}

	private void SetWebView() {
		mProgressBar.setVisibility(View.VISIBLE);
		// Page finish hides the progress bar shown just above, and the base class also keeps every
		// link click inside this same WebView.
		webView.setWebViewClient(new MyWebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mProgressBar.setVisibility(View.GONE);
			}
		});

		DisplayMetrics dm = new DisplayMetrics();
		// 获取屏幕信息
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int dpi = dm.densityDpi;
		// Converts pixels to density-independent units at 160 per inch. A 1080 x 1920 screen at
		// 480 dpi gives vWidth 360 and vHeight 640 - 75 = 565.
		int vWidth = dm.widthPixels * 160 / dpi;
		int vHeight = dm.heightPixels * 160 / dpi - 75;

		String data = "<html><head><meta id=\"viewport\" name=\"viewport\" content=\"width=device-width; initial-scale=1.0; maximum-scale=1.0; user-scalable=0;\"><script src='http://maps.google.com/maps/api/js?sensor=false' type='text/javascript'></script></head>"
				+ "<body onload=\"new google.maps.StreetViewPanorama(document.getElementById('p'),{position:new google.maps.LatLng(%f, %f)});\" style='padding:0px;margin:0px;'>"
				+ "<div id='p' style='height:"
				+ vHeight + ";width:" + vWidth + ";'></div></body></html>";
		// The two %f placeholders take lat then lng, matching LatLng's latitude-first order. %f
		// prints six decimals, so 25.05 becomes 25.050000.
		data = String.format(data, lat, lng);

		// loadData renders the built string as the page itself instead of fetching a URL.
		webView.loadData(data, "text/html", "UTF-8");
	}

	private void back() {
		finish();
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Loads every navigated link in this activity's own WebView. Returning true tells
			// WebView that the app has handled the URL.
			webView.loadUrl(url);
			return true;
		}

		/**
		 * Deferring to the base class keeps WebViewClient's default, which cancels the load on a
		 * certificate error.
		 */
		@Override
		public void onReceivedSslError (WebView view, SslErrorHandler handler, SslError error) {
			// 憑證錯誤時取消載入
			super.onReceivedSslError(view, handler, error);
		}

	}

}
