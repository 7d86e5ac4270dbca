/*
 * Shows a web page under a title bar with a top image chosen by an intent extra. onCreate reads
 * the TitleImgTyp, TitleName and Url extras, then picks the top bitmap, builds the widgets and
 * starts loading, in that order because each step uses fields set by the step before. The back key
 * and the title bar button both step back through the WebView history before closing the activity,
 * and both bitmaps are recycled in onDestroy.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;

/*本Activity,在頂部區塊,
 * 可加入示意圖*/
public class ShowWebView_TopImg extends MainActivity {
	/**
	 * Both bitmaps are kept as fields so that onDestroy can recycle them.
	 */
	private Bitmap BgBitmap,TopImgBitmap;
	private WebView webView;
	private ProgressBar mProgressBar;
	private ImageView TitleImg;
	private String TitleImgTyp,TitleName,Url;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityCollector.addActivity(this, ShowWebView_TopImg.class);
		setContentView(R.layout.mlayout01);

		Bundle b = this.getIntent().getExtras();
		// Missing extras fall back to empty strings, so the compareTo checks in SetTopImgBitmap
		// never see a null.
		TitleImgTyp = b.getString("TitleImgTyp", "");
		TitleName = b.getString("TitleName", "");
		Url = b.getString("Url", "");

		// Must run before CreateWidget, which puts TopImgBitmap into TitleImg.
		SetTopImgBitmap();
		CreateWidget();
		// Must run after CreateWidget, which creates webView and mProgressBar.
		SetWebView();
    }
    
    protected void onDestroy () {
		super.onDestroy() ; 	
		// Recycled after super.onDestroy, when the image views no longer draw them.
		if (BgBitmap!=null)BgBitmap.recycle();
		if (TopImgBitmap!=null)TopImgBitmap.recycle();
    }
    
    private void SetTopImgBitmap() {
    	// Any type other than 1, 2, 6 or 7, including the empty default, leaves TopImgBitmap null
    	// and TitleImg shows no image.
    	if(TitleImgTyp.compareTo("1")==0)
    		TopImgBitmap=GetBitmap(R.drawable.icon_top01);
		if(TitleImgTyp.compareTo("2")==0)
			TopImgBitmap=GetBitmap(R.drawable.icon_top02);
		else
		if(TitleImgTyp.compareTo("6")==0)
			TopImgBitmap=GetBitmap(R.drawable.icon_top06);
		else
		if(TitleImgTyp.compareTo("7")==0)
			TopImgBitmap=GetBitmap(R.drawable.icon_top07);		
    }
    
    private void CreateWidget() {    	
    	
    	addTitleBar();

    	setLeftBtnOnClick(new View.OnClickListener(){
    		@Override
    		public void onClick(View v) {
    			back();
    		}
    	});    	
    	
    	// When isDirection() is false, the left menu buttons are added and LeftListLayout02 is
    	// hidden.
    	if(!isDirection())
    	{
    	AddLeft1MenuBtns();    	
    	((RelativeLayout)findViewById(R.id.LeftListLayout02)).setVisibility(View.GONE);
    	}
        
        webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		webView.getSettings().setSavePassword(false);
		((RelativeLayout)findViewById(R.id.ContentLayout)).addView(
				webView,new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		TitleImg=(ImageView)findViewById(R.id.TitleImg);
		TitleImg.setImageBitmap(TopImgBitmap);
		TitleImg.setVisibility(View.VISIBLE);
		// Both minimums use TopHeight, so the image area is at least TopHeight on each side.
		TitleImg.setMinimumHeight(TopHeight);
		TitleImg.setMinimumWidth(TopHeight);
		
		BgBitmap=GetBitmap(R.drawable.bag02);
		((ImageView)findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);		
		
		((TextView)findViewById(R.id.TitleTv)).setText(TitleName);
		
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        
        AddMenuBtns(0);
    }    
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the title bar button, so it walks back through page
        // history first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	back();
        	// Returning true consumes the key, so the default back handling never closes the
        	// activity directly.
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }    
    
    private void back() {
        if (webView.canGoBack()) {
        	webView.goBack(); // goBack()表示返回WebView的上一頁面
        } else {
        	 finish();//結束此頁面
        }
    }
    
    private void SetWebView() {
    // The progress bar stays visible until onPageFinished hides it.
    mProgressBar.setVisibility(View.VISIBLE);
	webView.loadUrl(Url);
	webView.setWebViewClient(new WebViewClient() {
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
}
