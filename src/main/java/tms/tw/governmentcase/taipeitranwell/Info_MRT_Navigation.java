/*
 * Shows an MRT route planner page in a WebView, built from the device's longitude and latitude,
 * and turns the route results the page reports through JavaScript alerts into a native dialog.
 * onCreate reads the MRT_ItemArray labels, requests location, builds the views and loads the page,
 * in that order. SetWebView needs the views, and the labels must exist before any alert arrives.
 * MyWebChromeClient parses each alert message as JSON and formats it according to DB.lang.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;

public class Info_MRT_Navigation extends MainActivity {
	private WebView mWebView;
	private ProgressBar mProgressBar;
	private Bitmap BgBitmap;
	/**
	 * Label prefixes for the route dialog, read at indexes 0 to 5, so the resource array needs at
	 * least six entries.
	 */
	private String[] MRT_ItemArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout01);
		
		MRT_ItemArray = getResources().getStringArray(R.array.MRT_ItemArray);
		
		getNowLocation();
		CreateWidget();
		SetWebView();
	}
	
	private void CreateWidget()
	{
    	addTitleBar();
    	setLeftBtnOnClick(new View.OnClickListener(){
			public void onClick(View v) {
				back();
			}    		
    	});
    	
		RelativeLayout WebViewLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_info_mrt_webview, null);
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		ContentLayout.addView(WebViewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		mWebView = (WebView) findViewById(R.id.mWebView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));
        
        mWebView.getSettings().setSavePassword( false );
        // Route results come back through alert() calls, so this client must be set for onJsAlert
        // to receive them.
        mWebView.setWebChromeClient(new MyWebChromeClient());
		BgBitmap = GetBitmap(R.drawable.bag02);
        ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
        
		setTitleBarTitle(getString(R.string.Title_MRT_navigation));
		
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
		
		AddMenuBtns(-1);
		// In landscape only the first side menu is used; the second list area is hidden because
		// this screen puts no items in it.
		if(isDirection())
		{
			setTopBar(MyMessageId.MRT);
		}
		else
		{
			AddLeft1MenuBtns();
			((RelativeLayout) findViewById(R.id.LeftListLayout02)).setVisibility(View.GONE);
		}
	}
	
	private void SetWebView()
	{
		mProgressBar.setVisibility(View.VISIBLE);
		// The format string receives longitude first and latitude second, each turned into text,
		// using whatever UserLong and UserLat hold when onCreate reaches this call.
		String Url = String.format(HttpGetURL.GetUrl_MRT_Navigation(), ""+UserLong, ""+UserLat);
		mWebView.loadUrl(Url);
		
		mWebView.setWebViewClient(new WebViewClient(){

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
	}
	
	/**
	 * Closes the screen at once, without stepping back through WebView history.
	 */
	private void back()
	{
		finish();
	}

	class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Stays false for an empty message, so the WebView applies its default alert handling
			// in that case.
			boolean res = false;
			if (message.length() != 0) {
				WriteActivityLog(Info_MRT_Navigation.this, "MRT Routing");
				String ShowStr = "";
				String Project = "";
				String RoutePoint = "";
				String TravelTime = "";
				String Pay = "";
				String TravelCard_Pay = "";
				String OldCard_Pay = "";
				String PS = "";
				String PS_Show = "";
				try {
					// Each key is read from a new parse of message. A missing key throws and skips
					// the rest of the block, so ShowStr is set from route data only when all seven
					// fields exist.
					Project = new JSONObject(message).getString("Project");
					RoutePoint = new JSONObject(message).getString("RoutePoint");
					TravelTime = new JSONObject(message).getString("TravelTime");
					Pay = new JSONObject(message).getString("Pay");
					TravelCard_Pay = new JSONObject(message).getString("TravelCard_Pay");
					OldCard_Pay = new JSONObject(message).getString("OldCard_Pay");
					PS = new JSONObject(message).getString("PS");
					
					// For "cht", every field gets its label from MRT_ItemArray, and PS is split on
					// underscores into lines, so "A_B" becomes "A\nB\n". Other languages show
					// Project and RoutePoint without labels, with blank lines between and a Fare
					// heading.
					if(DB.lang.compareTo("cht") == 0){
						String PS_Array[] = PS.split("_");
						for(int i=0; i<PS_Array.length; i++)
							PS_Show += PS_Array[i] + "\n";
						ShowStr = MRT_ItemArray[0] + Project + "\n" +
								MRT_ItemArray[1] + RoutePoint + "\n" +
								MRT_ItemArray[2] + TravelTime + "\n" +
								MRT_ItemArray[3] + Pay + "\n" +
								MRT_ItemArray[4] + TravelCard_Pay + "\n" +
								MRT_ItemArray[5] + OldCard_Pay + "\n" +
								PS_Show;
					}
					else{
						ShowStr = Project + "\n\n" + RoutePoint + "\n\n" + MRT_ItemArray[2] + TravelTime + "\n\nFare\n" + 
								MRT_ItemArray[3] + Pay + "\n" +
								MRT_ItemArray[4] + TravelCard_Pay + "\n" +
								MRT_ItemArray[5] + OldCard_Pay + "\n" +
								PS_Show;
					}
				} catch (Exception e) {
					// No route data: show the server's warning instead, if any
					try {
						String Warning = "";
						Warning = new JSONObject(message).getString("Warning");
						ShowStr = Warning;

					} catch (Exception e1) {
					}
				}
				
				// If neither the route fields nor Warning could be read, ShowStr is still empty
				// and the dialog opens with no text.
				AlertDialog dialog = new AlertDialog.Builder(
						Info_MRT_Navigation.this).create();
				dialog.setCanceledOnTouchOutside(true);
				dialog.setMessage(ShowStr);

				dialog.show();
				// Cancelling the JsResult and returning true marks the alert as handled, so the
				// page's script continues and no default alert appears.
				result.cancel();
				res = true;
			}
			return res;
		}

	}
}
