/*
 * Presents a transfer-station page in a WebView and lets the user switch to an information page,
 * an MRT page or a map screen. In CreateWidget, the intent's title decides which addresses fill
 * Into_Url, AboutUrl and Mrt_Url, and whether the information button is hidden. onCreate then
 * loads Into_Url, so CreateWidget must run first. Every load goes through SetWebView, which picks
 * a WebViewClient from the URL scheme and an optional override. The MRT button supplies a client
 * that asks the user on certificate errors, and back walks the WebView history before finishing.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.transfer.MapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.NewMapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.LoadedListener;
import tms.tw.governmentcase.taipeitranwell.utils.SslPinningWebViewClient;
import tms.tw.model.HttpGetURL;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class ShowWebView_RTS extends MainActivity3 {

	private WebView webView;
	/**
	 * Into_Url starts as the intent's Url and may be replaced in CreateWidget. AboutUrl and
	 * Mrt_Url stay null for titles that do not set them.
	 */
	private String Into_Url, AboutUrl, Mrt_Url;

	private Bitmap BgBitmap;
	private ProgressBar mProgressBar;

	private TextView TitleBarTitle;
	private String TitleName;

	private ImageView leftBtnIV, RightBtnIV;
	private RelativeLayout WebViewLayout;
	private ImageView AboutBtn;
	private ImageButton[] RtsBtns = new ImageButton[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this, ShowWebView_RTS.class);
		setContentView(R.layout.mlayout01);

		// getExtras and the TitleName it yields are used without null checks, and later methods
		// call compareTo on TitleName, so the intent must supply a title.
		Bundle b = this.getIntent().getExtras();
		Into_Url = b.getString("Url");
		TitleName = b.getString("TitleName");

		CreateWidget();
		SetEvent();
		// Runs after CreateWidget, so a title-specific address set there replaces the one from the
		// intent.
		SetWebView(Into_Url);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		BgBitmap.recycle();
	}

	private void CreateWidget() {
		View Top = View.inflate(this, R.layout.top_title4, null);
		ViewGroup TopLayout02 = (ViewGroup) findViewById(R.id.TopLayout02);
		TopLayout02.addView(Top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				TopHeight));

		TitleBarTitle = (TextView) findViewById(R.id.TitleTv);
		leftBtnIV = (ImageView) findViewById(R.id.leftBtnIV);
		RightBtnIV = (ImageView) findViewById(R.id.RightBtnIV);

		leftBtnIV.setVisibility(View.VISIBLE);
		leftBtnIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		RightBtnIV.setVisibility(View.VISIBLE);
		RightBtnIV.setImageResource(R.drawable.information);

		if (isDirection()) {
		}

		// Attaching this layout to ContentLayout before the lookups below lets the activity's
		// findViewById reach the views it contains.
		WebViewLayout = (RelativeLayout) View.inflate(this,
				R.layout.ctl_webview_rts, null);
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		ContentLayout.addView(WebViewLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		RtsBtns[0] = (ImageButton) this.findViewById(R.id.RtsBtn01);
		RtsBtns[1] = (ImageButton) this.findViewById(R.id.RtsBtn02);

		webView = (WebView) this.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setBuiltInZoomControls(true);
		webView.setBackgroundColor(this.getResources().getColor(
				R.color.transparent));
		webView.getSettings().setSavePassword(false);

		BgBitmap = this.GetBitmap(R.drawable.bag02);
		ImageView BgImg = (ImageView) this.findViewById(R.id.BgImg);
		BgImg.setImageBitmap(BgBitmap);
		TitleBarTitle.setText(TitleName);

		mProgressBar = (ProgressBar) this.findViewById(R.id.mProgressBar);

		this.AddMenuBtns(0);

		// Titles are matched exactly against string resources. WestA, WestB and Nankang keep the
		// intent's Into_Url. Mountain, Zoo and Nankang set no AboutUrl and hide the information
		// button. A title matching none leaves all three fields unchanged.
		if (TitleName.compareTo(getString(R.string.Title_RTS_Taipei)) == 0) {
			Into_Url = ApiList.getDomain() + "/TransferStation/TaipeiTransferStation/TransferStation.aspx";
			AboutUrl = ApiList.getDomain() + "/tpBusAPI/expoapi/TransferStationSchedule.aspx?Kind=0&lang=cht";
			Mrt_Url = HttpGetURL.GetUrl_CityInfo_RTS_MRT("BL12%20R10-051");

		} else if (TitleName.compareTo(getString(R.string.Title_RTS_MGH)) == 0) {
			Into_Url = ApiList.getDomain() + "/TransferStation/CityTransferStation/TransferStation.aspx";
			AboutUrl = ApiList.getDomain() + "/tpBusAPI/expoapi/TransferStationSchedule.aspx?Kind=1&lang=cht";
			Mrt_Url = HttpGetURL.GetUrl_CityInfo_RTS_MRT("BL18-093");

		} else if (TitleName.compareTo(getString(R.string.Title_RTS_WestA)) == 0) {
			AboutUrl = HttpGetURL.GetUrl_CityInfo_RTS_About("0");
			Mrt_Url = HttpGetURL.GetUrl_CityInfo_RTS_MRT("051");

		} else if (TitleName.compareTo(getString(R.string.Title_RTS_WestB)) == 0) {
			AboutUrl = HttpGetURL.GetUrl_CityInfo_RTS_About("0");
			Mrt_Url = HttpGetURL.GetUrl_CityInfo_RTS_MRT("051");

		} else if (TitleName.compareTo(getString(R.string.Title_RTS_Mountain)) == 0) {
			Into_Url = ApiList.getDomain() + "/transferstation/cht/m.html";
			RightBtnIV.setVisibility(View.GONE);
			Mrt_Url = HttpGetURL.GetUrl_CityInfo_RTS_MRT("R14-056");

		} else if (TitleName.compareTo(getString(R.string.Title_RTS_Zoo)) == 0) {
			Into_Url = ApiList.getDomain() + "/transferstation/cht/zoo.html";
			RightBtnIV.setVisibility(View.GONE);
			Mrt_Url = HttpGetURL.GetUrl_CityInfo_RTS_MRT("BR01-019");

		} else if (TitleName.compareTo(getString(R.string.Title_RTS_Nankang)) == 0) {

			RightBtnIV.setVisibility(View.GONE);
			Mrt_Url = HttpGetURL.GetUrl_CityInfo_RTS_MRT("BL22-097");

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// The back key is always consumed and routed to back(), so it steps through page history
		// before the screen closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handled = true;
			back();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void back() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	private void SetEvent() {

		RightBtnIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Loads AboutUrl with the default client choice; titles that hide this button
				// never reach it.
				SetWebView(AboutUrl);

			}
		});

		for (ImageButton oneBtn : RtsBtns)
			oneBtn.setOnClickListener(RtsBtnsClick);

	}

	View.OnClickListener RtsBtnsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.RtsBtn01:

				// CommonUtil.is_transfer_use_new_map picks which of the two map activities
				// receives the station type.
				if (CommonUtil.is_transfer_use_new_map) {
					SendInformatToNext(NewMapActivity.class);
				} else {
					SendInformatToNext(MapActivity.class);
				}
				break;
			case R.id.RtsBtn02:
				// The flag is set before loading and never reset here. Once the MRT page has been
				// chosen, later Nankang loads skip the document-viewer wrapping in SetWebView.
				isFromMrtBtn = true;
				SetWebView(Mrt_Url, getCommitWebViewClient());
				break;
			}
		}
	};

	private boolean isFromMrtBtn = false;

	private void SendInformatToNext(Class<?> nextrActivity) {

		// ComeType is set for only five titles. For WestA, WestB or any other title, it keeps
		// whatever value it already held and is sent as is.
		if (TitleName.compareTo(getString(R.string.Title_RTS_Taipei)) == 0) {
			ComeType = "isRtsCome1";
		} else if (TitleName.compareTo(getString(R.string.Title_RTS_MGH)) == 0) {
			ComeType = "isRtsCome2";
		} else if (TitleName.compareTo(getString(R.string.Title_RTS_Zoo)) == 0) {
			ComeType = "isRtsCome3";
		} else if (TitleName.compareTo(getString(R.string.Title_RTS_Mountain)) == 0) {
			ComeType = "isRtsCome6";
		} else if (TitleName.compareTo(getString(R.string.Title_RTS_Nankang)) == 0) {
			ComeType = "isRtsCome7";
		}

		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("ComeType", ComeType);
		intent.putExtras(b);
		intent.setClass(this, nextrActivity);
		// If the target activity is already in the task, CLEAR_TOP finishes the activities above
		// it instead of stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}


	private void SetWebView(String Url) {
		SetWebView(Url, null);
	}

	private void SetWebView(String Url, WebViewClient webViewClient) {
		WebSettings webViewSettings = webView.getSettings();
		webViewSettings.setJavaScriptEnabled(true);
		webViewSettings.setDomStorageEnabled(true); // 開啟DOM儲存模式

		webViewSettings.setDatabaseEnabled(true); // 開啟database儲存api資料
		/* 設定UTF-8 */
		webView.getSettings().setDefaultTextEncodingName("UTF-8");

		mProgressBar.setVisibility(View.VISIBLE);

		WebViewClient myWebViewClient = new WebViewClient() {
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

		// An https URL uses the caller's client or, when none is given, a new pinning client. Any
		// other scheme uses the plain client built above. A null or empty Url leaves the previous
		// client in place.
		if (Url != null && !Url.equals("")) {

			if (Url.substring(0, 5).equals("https")) {
				if (webViewClient == null) {
					webView.setWebViewClient(getSslPinningWebViewClient());
				} else {
					webView.setWebViewClient(webViewClient);
				}

			} else {
				webView.setWebViewClient(myWebViewClient);
			}
		}

		// web load
		if (TitleName.compareTo(getString(R.string.Title_RTS_Nankang)) == 0
				&& isFromMrtBtn != true) {
			// For the Nankang title, loads that did not come from the MRT button go through an
			// embedded document viewer, with the target address appended as its url parameter.
			webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url="
					+ Url);
		} else {
			/* UTF-8 設定 */
			Map<String, String> paramsMap = new HashMap<String, String>();
			// These pairs are sent as extra HTTP request headers on this load.
			paramsMap.put("content-type", "text/html;charset=UTF-8");
			paramsMap.put("content-encoding", "gzip");
			webView.loadUrl(Url, paramsMap);
		}

	}

	private WebViewClient getSslPinningWebViewClient() {
		return new SslPinningWebViewClient(ShowWebView_RTS.this, 0,
				new LoadedListener() {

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

					@Override
					public void loadMessage(boolean value) {
						if (value) {
							mProgressBar.setVisibility(View.VISIBLE);
						} else {
							mProgressBar.setVisibility(View.GONE);
						}
					}
				});
	}

	private WebViewClient getCommitWebViewClient() {
		return new WebViewClient() {

			// 若有ssl憑證問題，提示是否繼續開啟網頁
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {

				// Shows a dialog on each certificate error and leaves the choice to the user. The
				// positive button calls proceed and the negative button calls cancel on the same
				// handler.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ShowWebView_RTS.this);
				builder.setMessage(R.string.notification_error_ssl_cert_invalid);
				builder.setPositiveButton("確定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								handler.proceed();
							}
						});
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								handler.cancel();
							}
						});
				final AlertDialog dialog = builder.create();
				dialog.show();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				/**
				 * 每次执行load或reload网页，web view先执行onPageStarted()函数，页面加载完成后执行
				 * onPageFinished函数
				 */
				super.onPageFinished(view, url);
				// Hides the progress bar itself, because this client replaces the one that would
				// otherwise do so.
				mProgressBar.setVisibility(View.GONE);
			}
		};
	}
}
