/*
 * Opens a URL from the launching intent in a full-screen WebView under a title bar, using either a
 * certificate-pinning client or a plain client. onCreate registers the activity with
 * ActivityCollector and reads the URL, title and background flag. It then runs CreateWidget,
 * SetEvent and SetWebView in that order, because each later step uses views the earlier one
 * assigned. SetWebView may replace the URL for certain titles before it picks the client and
 * starts the load. Either client hides the progress bar when loading ends, and the back button
 * simply finishes the activity.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.LoadedListener;
import tms.tw.governmentcase.taipeitranwell.utils.SslPinningWebViewClient;

public class ShowWebView extends MainActivity {
	/**
	 * Defaults to true, so the background image is drawn unless the intent passes NeedBg=false.
	 */
	boolean mNeedBg = true;
	WebView webView;
	String Url;

	Bitmap BgBitmap;
	ProgressDialog mDialog;
	ProgressBar mProgressBar;

	TextView TitleBarTitle;
	String TitleName;
	ImageView leftBtnIV;

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		ActivityCollector.addActivity(activity, ShowWebView.class);
		setContentView(R.layout.mlayout01);

		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			// Each key falls back to an alternate spelling: "Url" then "url", and "TitleName" then
			// "Name". A field stays null when neither key is present.
			Url = b.getString("Url", b.getString("url"));
			TitleName = b.getString("TitleName", b.getString("Name"));
			mNeedBg = b.getBoolean("NeedBg", true);
		}
		CreateWidget();
		SetEvent();
		SetWebView();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check is needed because BgBitmap is only loaded when mNeedBg is true.
		if (BgBitmap != null)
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
		webView.getSettings().setSavePassword(false);
		webView.setBackgroundColor(this.getResources().getColor(
				R.color.transparent));

		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		ContentLayout.addView(webView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		if (mNeedBg) {
			BgBitmap = this.GetBitmap(R.drawable.appbg);
			ImageView BgImg = (ImageView) this.findViewById(R.id.BgImg);
			BgImg.setImageBitmap(BgBitmap);
		}
		TitleBarTitle.setText(TitleName);

		mProgressBar = (ProgressBar) this.findViewById(R.id.mProgressBar);

		 this.AddMenuBtns(0);
	}

	private void SetEvent() {
		leftBtnIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void SetWebView() {
		mProgressBar.setVisibility(View.VISIBLE);
		// type is handed to SslPinningWebViewClient. Three fixed titles set it, and two of them
		// also replace the intent's URL with a fixed address.
		int type = 0;
		if (TitleName != null && TitleName.equals("高鐵")) {
			type = 1;
			Url = "https://irs.thsrc.com.tw/";
		} else if (TitleName != null && TitleName.equals("桃園機場")) {
			type = 0;
		} else if (TitleName != null && TitleName.equals("松山機場")) {
			type = 0;
			Url = "http://www.tsa.gov.tw/tsamobile/zh/flights.aspx";
		}

		SslPinningWebViewClient sslPinningWebViewClient = new SslPinningWebViewClient(
				activity, type, new LoadedListener() {

					@Override
					public void Loaded(String url) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});

					}

					@Override
					public void PinningPreventedLoading(String host) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

							}
						});

					}

					// The pinning client reports loading state through loadMessage: true shows the
					// progress bar and false hides it. The other two callbacks change nothing on
					// screen.
					@Override
					public void loadMessage(boolean value) {
						if (value) {
							mProgressBar.setVisibility(View.VISIBLE);
						} else {
							mProgressBar.setVisibility(View.GONE);
						}

					}

				});

		MyWebViewClient myWebViewClient = new MyWebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mProgressBar.setVisibility(View.GONE);
			}
		};

		// With a null or empty URL no client is set here, and loadUrl below still runs with that
		// value.
		if (Url != null && !Url.equals("")) {

			// The pinning client is used only for an https URL whose title is present and is not
			// one of three excluded titles. Anything else falls back to MyWebViewClient. For
			// example, the first title above gets an https address but is excluded, so it loads
			// through MyWebViewClient.
			if (Url.substring(0, 5).equals("https")&& TitleName!=null&&!TitleName.equals("高鐵")&& !TitleName.equals("桃園機場")&& !TitleName.equals("藍色公路")) {
				webView.setWebViewClient(sslPinningWebViewClient);
			} else {
				webView.setWebViewClient(myWebViewClient);
			}
		}
		webView.loadUrl(Url);
	}

	private class MyWebViewClient extends WebViewClient {

		/**
		 * Keeps each navigated link inside this WebView by loading it here and returning true,
		 * which marks the URL as handled.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			webView.loadUrl(url);
			return true;
		}

		/**
		 * Calling the base class keeps its default of cancelling the load when the certificate
		 * check fails.
		 */
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 憑證錯誤時取消載入
            super.onReceivedSslError(view, handler, error);
		}
	}
}
