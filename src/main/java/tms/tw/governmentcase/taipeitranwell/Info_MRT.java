/*
 * Shows the MRT information screen with two choices: one opens an MRT page in an embedded WebView,
 * and the other starts Info_MRT_Navigation. In portrait the choices are the two image buttons of
 * MrtInfoLayout. Otherwise the same two choices appear as rows of LeftList2, and MrtInfoLayout
 * stays hidden. Both the button listener and the list adapter lead to SetWebView or
 * SendInformatToNext. back() unwinds in order: web history, then the web panel, then the activity.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tms.tw.model.HttpGetURL;

public class Info_MRT extends MainActivity {
	private boolean isPortrait = true;
	private LinearLayout MrtInfoLayout;
	private RelativeLayout WebViewLayout;
	private WebView mWebView;
	private ProgressBar mProgressBar;
	/**
	 * Sized for exactly the two buttons looked up by id in CreateWidget; every loop over it
	 * assumes both slots are filled.
	 */
	private ImageView[] MrtInfoBtns = new ImageView[2];
	/**
	 * Row labels for the landscape left list; index 0 opens the MRT page and index 1 the
	 * navigation screen, matching the cases in LeftListAdapter.onItemClick.
	 */
	private String[] LeftListArray = new String[2];
	/**
	 * Background image created in CreateWidget and recycled in onDestroy, so it lives as long as
	 * the activity.
	 */
	private Bitmap BgBitmap;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlayout01);

        WriteActivityLog(Info_MRT.this, "MRT");
 		getNowLocation();
		CreateWidget();
    }
    
    protected void onPause() {
    	super.onPause();
    	// Detaches this activity from location updates while it is paused; the null check covers
    	// the case where no manager was set up.
    	if(locationManager != null)
    		locationManager.removeUpdates(this);
    }
    
    protected void onDestroy() {
		Info_MRT.super.onDestroy();
		BgBitmap.recycle();
    }
    
    private void CreateWidget()
    {
    	addTitleBar();
    	setLeftBtnOnClick(new View.OnClickListener(){
			public void onClick(View v) {
				back();
			}    		
    	});
    	
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);

		// isDirection() picks the layout mode: true gives portrait with the top bar, false gives
		// the two left side menus, and the result is kept in isPortrait because back() needs it
		// later.
		if(isDirection())
		{
			isPortrait = true;
			setTopBar(MyMessageId.MRT);
		}
		else
		{
			isPortrait = false;
			AddLeft1MenuBtns();
			AddLeft2NewsInfo();
		}

		MrtInfoLayout = (LinearLayout) View.inflate(this, R.layout.ctl_info_mrt, null);
		ContentLayout.addView(MrtInfoLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		MrtInfoBtns[0] = (ImageView) findViewById(R.id.MrtInfoBtn01);
		MrtInfoBtns[1] = (ImageView) findViewById(R.id.MrtInfoBtn02);
		
		// Padding scales with vHeight: for a vHeight of 800, each side gets (int)(800*0.015) = 12
		// px.
		int padding = (int) (vHeight*0.015);
		for(int i=0; i<MrtInfoBtns.length; i++){
			MrtInfoBtns[i].setPadding(padding, padding, padding, padding);
		}
		
		for(ImageView oneIv: MrtInfoBtns){
			oneIv.setOnClickListener(MrtInfoBtnsClick);
		}
		
		// In landscape the left list already offers the same two choices, so the button panel is
		// hidden from the start.
		if(!isPortrait){
			MrtInfoLayout.setVisibility(View.GONE);
		}
		
		WebViewLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_info_mrt_webview, null);
		ContentLayout.addView(WebViewLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// The web panel stays hidden until SetWebView shows it.
		WebViewLayout.setVisibility(View.GONE);
		
		mWebView = (WebView) findViewById(R.id.mWebView);
		
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Keeps the WebView from offering to store passwords typed into loaded pages.
        mWebView.getSettings().setSavePassword( false );
        
        BgBitmap = GetBitmap(R.drawable.bag02);
        ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		setTitleBarTitle(getString(R.string.Title_MRT));
		
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
		
		AddMenuBtns(-1);
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
    }

	/**
	 * Unwinds one step per call. WebView page history goes first. Next the web panel closes, with
	 * the title reset and the button panel restored only in portrait. Only when neither applies
	 * does the activity finish.
	 */
	private void back() {
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else if (WebViewLayout.getVisibility() == View.VISIBLE) {
			setTitleBarTitle(getString(R.string.Title_MRT));
			mProgressBar.setVisibility(View.GONE);
			WebViewLayout.setVisibility(View.GONE);
			if (isPortrait)
				MrtInfoLayout.setVisibility(View.VISIBLE);
		} else
			finish();
	}
	
	/**
	 * Swaps the button panel for the web panel, shows the spinner and loads Url; each call
	 * installs a fresh WebViewClient that logs every page start, including links followed inside
	 * the page, and hides the spinner when a page finishes.
	 */
	private void SetWebView(String Url)
	{

		MrtInfoLayout.setVisibility(View.GONE);
		WebViewLayout.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.VISIBLE);
		mWebView.loadUrl(Url);
		
		mWebView.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				WriteActivityLog(Info_MRT.this, "MRT Station");
				mProgressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				mProgressBar.setVisibility(View.GONE);
			}
			
		});		
	}

	/**
	 * Shared by both image buttons and told apart by view id; the first opens the MRT page with
	 * its own title and the second starts the navigation screen.
	 */
	View.OnClickListener MrtInfoBtnsClick = new View.OnClickListener(){
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.MrtInfoBtn01:
				setTitleBarTitle(getString(R.string.Title_MRT_message));
				String Url = HttpGetURL.GetUrl_MRT();
				SetWebView(Url);
				break;
			case R.id.MrtInfoBtn02:
				SendInformatToNext(Info_MRT_Navigation.class);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Fills LeftList2 with the two labels; the same adapter object serves both as data source and
	 * as click handler.
	 */
	private void AddLeft2NewsInfo()
	{
		LeftListAdapter leftListAdapter = new LeftListAdapter(Info_MRT.this);
		LeftListArray[0] = getString(R.string.Title_MRT_message);
		LeftListArray[1] = getString(R.string.Title_MRT_navigation);
		
		ListView LeftList2 = (ListView)findViewById(R.id.LeftList2);
		LeftList2.setAdapter(leftListAdapter);
		LeftList2.setOnItemClickListener(leftListAdapter);
	}
	
	private void SendInformatToNext(Class<?> cls)
	{
		Intent intent = new Intent();
		intent.setClass(Info_MRT.this, cls);
		// With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
		// activities above it are closed instead of another copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Adapter for the landscape left list, reading straight from LeftListArray, so its count is
	 * always 2.
	 */
	public class LeftListAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {
		Context ctx;

		public LeftListAdapter(Context c) {
			ctx = c;
		}

		public int getCount() {
			return LeftListArray.length;
		}

		public Object getItem(int position) {
			return LeftListArray[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baselayout;
			// A row is inflated only when the ListView has no recycled view to reuse; otherwise
			// only its text is replaced.
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx,
						R.layout.left_item2, null);
			} else
				baselayout = (RelativeLayout) convertView;

			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			ItemTv.setText(LeftListArray[position]);
			return baselayout;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Position 0 mirrors the first image button and position 1 the second, so the list and
			// the buttons lead to the same screens.
			switch (position) {
				case 0:{
				setTitleBarTitle(getString(R.string.Title_MRT_message));
				String Url = HttpGetURL.GetUrl_MRT();
				SetWebView(Url);
				}
				break;
				case 1: SendInformatToNext(Info_MRT_Navigation.class);
			default:
				break;
			}
		}
	}
}
