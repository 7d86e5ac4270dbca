/*
 * Shows a single web page inside the app's common frame. CreateWidget inflates the top bar, titles
 * it with the Train string, hides the other header pieces and fills the content area with a
 * WebView, and SetEvent then wires the back button.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ShowWebView2 extends _MainFrame {
	ImageButton BackBtn;
	WebView webView;

	@Override  
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.adr11);
    	CreateWidget();
    	SetEvent();
	}
	
	/**
     * 建立主要物件
    **/
	private void CreateWidget() { 
		LinearLayout topll = (LinearLayout)LinearLayout.inflate(this, R.layout.top11,null); 
		RelativeLayout topRl_bottom=(RelativeLayout)findViewById(R.id.toplayout);				
		topRl_bottom.addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)); 
		((RelativeLayout)findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
		
		// The top bar's second child must be a ScrollView, which this screen hides; any other view
		// type there makes this cast fail.
		ScrollView layout02=(ScrollView)topll.getChildAt(1);
		layout02.setVisibility(View.GONE);
				
		ImageView titleIv=(ImageView) findViewById(R.id.titleiv);		
		titleIv.setVisibility(View.GONE);		
		TextView TitleTv = (TextView) findViewById(R.id.titletv);
		TitleTv.setText(getString(R.string.Train));
		BackBtn = (ImageButton) findViewById(R.id.titleiv2);
		BackBtn.setVisibility(View.GONE);
		
		webView = new WebView(this);
		// JavaScript and built-in zoom are enabled, and the background is set to the transparent
		// colour so the frame's bg2 image shows behind the page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		RelativeLayout rl=(RelativeLayout)findViewById(R.id.contextlayout);
		rl.addView(webView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		// Loading of the fixed page starts here, during onCreate and before SetEvent runs.
		webView.loadUrl("http://twtraffic.tra.gov.tw/twrail/mobile/home.aspx");
		
		//底下功能列
	    addBottomFunction();
	}	
	
	private void SetEvent(){
		// Needs BackBtn, which CreateWidget assigns first; a click finishes this activity.
		BackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShowWebView2.this.finish();
			}
		});
		
	}
}
