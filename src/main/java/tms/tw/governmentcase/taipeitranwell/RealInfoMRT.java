/*
 * Shows the MRT screen: a list layout with two buttons, and a hidden WebView that takes its place
 * when a button loads a page, while back walks the WebView history and then restores the list.
 * Pages in the WebView call back into the activity through the JavaScript name "activity"; those
 * callbacks show station or route dialogs or open the fare map screen. A station dialog fetches
 * its details through HttpGetURL. Its buttons either download an image into /sdcard/download on a
 * worker thread and open it, or open a PDF through the Google Docs viewer. The http and handler
 * fields are created on first use and shared by the dialog callbacks and the download thread.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.Node;

public class RealInfoMRT extends _MainFrame {
	TextView TopText,SubText;
	ImageView TopImgView,BackBtn;
	LinearLayout infomenull,layoutselect;
	/**
	 * Passed to every getCountPhoneApi call made from this screen.
	 */
	String className="MRT";
	ImageButton FunctionBtns[]=new ImageButton[2];
	/**
	 * With these values, version never equals vername, so the English-site branches are not taken.
	 * Also, parseDouble(version) is 4.1, which is at least 4.0, so the fare actions open
	 * RealInfoMRTMap.
	 */
	final String version="4.1",vername="3.4";
	WebView webview;
	String urlMRT = "";
	/**
	 * Created on first use in loadFile, on the thread that calls it; the download thread posts its
	 * results through it.
	 */
	Handler handler;
	/**
	 * Created on first use in jsViewMRTID; loadFile is only reached from that method's dialog, so
	 * its worker thread finds it already set.
	 */
	HttpGetURL http;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.adr11);
		
		CreateWidget();
		setEvent();
	}
	
	private void CreateWidget(){

		//top menu
    	LinearLayout topll =(LinearLayout)LinearLayout.inflate(this, R.layout.topmenu, null);
    	((RelativeLayout)findViewById(R.id.toplayout)).addView(topll,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
 
    	
    	//context layout
		RelativeLayout contextll =(RelativeLayout)RelativeLayout.inflate(this, R.layout.ct_mrt, null);
    	((RelativeLayout)findViewById(R.id.contextlayout)).addView(contextll,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
 
		
    	// The content layout's child 1 is the WebView and child 0 (taken below) is the selection
    	// list; both casts depend on that child order in ct_mrt.
    	webview = (WebView)contextll.getChildAt(1);
    	webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setSupportZoom(true); 
        webview.setBackgroundColor(Color.TRANSPARENT);
        webview.getSettings().setUseWideViewPort(true);
        // Exposes this activity's @JavascriptInterface methods to page scripts under the name
        // activity.
        webview.addJavascriptInterface(this, "activity");
        // Replaces the plain client set above; having any WebViewClient keeps link navigation
        // inside this WebView instead of handing it to a browser.
        webview.setWebViewClient(new WebViewClient(){
        	 @Override
			public void onPageFinished(WebView view, String url) {
			}
		});
        
        Log.d("webview", urlMRT);
		// Hidden until a button loads a page; onBackPressed uses the list's visibility to tell
		// which mode is active.
		webview.setVisibility(View.GONE); 
		
		
		FunctionBtns[0]=(ImageButton)findViewById(R.id.btn1);
		FunctionBtns[1]=(ImageButton)findViewById(R.id.btn2);

		
		layoutselect=(LinearLayout)contextll.getChildAt(0);
    	
    	SubText=(TextView)topll.findViewById(R.id.subtitletv);
    	SubText.setText(R.string.MRTTitle);
    	
    	addTopFunction(3);
    	
    	InfoMenuBtns[3].setImageResource(R.drawable.icon_b13_1);
		
    	BackBtn=(ImageButton)findViewById(R.id.maplistbtn);
    	BackBtn.setImageResource(R.drawable.icon_b19);
    	BackBtn.setVisibility(View.GONE);

		//bottom menu

		addBottomFunction();
	}
	private void setEvent(){
		// Both buttons share one listener shape that branches on the clicked view's id.
		for(ImageButton btn:FunctionBtns){
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch(v.getId()){
					
					case R.id.btn1:
						// As the fields stand, the else branch runs and loads the Android MRT page
						// for the current DB.lang.
						if(version.equals(vername)&&DB.lang.equals("eng")){
							webview.loadUrl("http://english.trtc.com.tw/ct.asp?xItem=1056373&CtNode=49780&mp=122032");
						}else{
							webview.loadUrl(HttpGetURL._mrt_android+"?phone=android&lang="+DB.lang);
						}
						webview.setInitialScale(100);
						Http http=new Http();
						http.getCountPhoneApi(className);
						break;
					case R.id.btn2:
						if(Double.parseDouble(version)>=4.0){
							// the map screen replaces the web view, so the list stays shown
							Intent intent = new Intent();
							intent.setClass(RealInfoMRT.this, RealInfoMRTMap.class);
							startActivity(intent);
							Http http2=new Http();
							http2.getCountPhoneApi(className);
							return;
						}
						// Reached only when version is below 4.0; this page is shown at a 25%
						// initial scale.
						webview.loadUrl(HttpGetURL._MRT_Android+"?lang="+DB.lang);
						webview.setInitialScale(25);
						Http http2=new Http();
						http2.getCountPhoneApi(className);
						break;
					default:
						break;
					}
					// Switches from the list to the WebView; btn2's map path returns before
					// reaching this.
					webview.setVisibility(View.VISIBLE);
					layoutselect.setVisibility(View.GONE);
					BackBtn.setVisibility(View.VISIBLE);
					
				
				}
			});
		}
		
		BackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
				
			}
		}); 
	}
	
	@Override
	public void onBackPressed() {
		// While the WebView is shown, back first steps through its history and only restores the
		// list when none remains; with the list shown, the activity closes as usual.
		if (!layoutselect.isShown()){
		
	
			if (webview.canGoBack()==true ) {				
				webview.goBack();
				
			} else {
				webview.setVisibility(View.GONE);
				layoutselect.setVisibility(1);
				BackBtn.setVisibility(View.GONE);
			}
		
		} else {
			super.onBackPressed();
		}
	}
	
	/**** JavaScript callbacks ****/
	@JavascriptInterface
	public void viewSourceMRTPrice(String src){
		// Called from page script; the given string is handed to RealInfoMRTMap under the MRTPrice
		// extra.
		Log.v("", "viewSourceMRTPrice() "+src);
		
		Intent intent = new Intent();
		intent.setClass(RealInfoMRT.this, RealInfoMRTMap.class);
		Bundle bdl = new Bundle();
		bdl.putString("MRTPrice",src);
		intent.putExtras(bdl);
		startActivity(intent);
		
		new Http().getCountPhoneApi(className);
	}
	@JavascriptInterface
	public void viewSourceYouBike(String src){
		// Only logs the value.
		Log.v("", "viewSourceYouBike() "+src);
	}
	@JavascriptInterface
	public void viewSource(String src){
		// JavaScript interface methods run off the UI thread, so the dialog is built here but
		// shown through runOnUiThread.
		final AlertDialog.Builder dialog=new AlertDialog.Builder(this);
		// Turns HTML line breaks into newlines because the dialog message is plain text, e.g.
		// "A<br>B" shows as two lines.
		String str=src.replaceAll("<br>", "\n");
		dialog.setMessage(str);
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				dialog.show();
			}
		});
	}
	@JavascriptInterface
	public void jsViewMRTroute(String src){
		// Same as viewSource: each <br> becomes a newline and the dialog is shown on the UI
		// thread.
		final AlertDialog.Builder dialog=new AlertDialog.Builder(this);
		String str=src.replaceAll("<br>", "\n");
		dialog.setMessage(str);
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				dialog.show();
			}
		});
	}
	
	@JavascriptInterface
	public void jsViewMRTID(final String ID){
		
		// The client is kept in the field so loadFile's download thread can reuse it.
		if(http==null){
			http=new HttpGetURL();
		}
		LinearLayout layout=(LinearLayout)LinearLayout.inflate(this, R.layout.mrt_message, null);
		TextView textview_name = (TextView)layout.findViewById(R.id.textView_name);
		TextView textview_addr = (TextView)layout.findViewById(R.id.textView_addr);
		TextView textview_elevator = (TextView)layout.findViewById(R.id.textView_elevator);
		TextView textview_ask = (TextView)layout.findViewById(R.id.textView_ask);
		// Fetched synchronously on the JavaScript bridge thread; a null result leaves the message
		// empty and makes each button return at once. Indexes 4, 5 and 6 hold the station-map
		// image, PDF and timetable image paths, which are appended to URL_busstation.
		final String[] info=http.getMRTstationinformation(ID);
		final AlertDialog.Builder dialog=new AlertDialog.Builder(this);
		String str="";
		if(info!=null){
			str=info[0]+"\n"+info[1]+"\n"+info[2]+"\n"+info[3]+"\n";
			// Entries from index 8 on are appended one per line; a 10-element result adds info[8]
			// and info[9], while exactly 8 elements add nothing.
			if(info.length>7){
				for(int i=8;i<info.length;i++){
					str+="\n"+info[i];
				}
			}
			
			textview_name.setText(info[0]);
			textview_addr.setText(info[1]);
			textview_elevator.setText(info[2]);
			textview_ask.setText(info[3]);
		}
		dialog.setMessage(str);
	    dialog.setPositiveButton(getResources().getString(R.string.mrt_load_loc_jpg), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if(info==null) return;
				// The file name is the last path segment, e.g. "img/station/a.png" gives "a.png",
				// which loadFile saves under /sdcard/download.
				String[] path=info[4].split("/");
				loadFile(path[path.length-1],"image/png",HttpGetURL.URL_busstation+info[4]);
				Log.v("", HttpGetURL.URL_busstation+info[4]);
			}
		});
		
		dialog.setNeutralButton(getResources().getString(R.string.mrt_load_loc_pdf), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if(info==null) return;
				WebView webview=new WebView(RealInfoMRT.this);
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().setBuiltInZoomControls(true);
				webview.getSettings().setSupportZoom(true); 
				webview.setBackgroundColor(Color.TRANSPARENT);
				webview.getSettings().setUseWideViewPort(true);
				webview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,  
						ViewGroup.LayoutParams.FILL_PARENT));
	            webview.loadUrl("https://docs.google.com/gview?embedded=true&url="+HttpGetURL.URL_busstation+info[5]);
	            Log.v("", "https://docs.google.com/gview?embedded=true&url="+HttpGetURL.URL_busstation+info[5]);
	    		// The PDF opens by handing the Google Docs viewer URL to whatever app handles
	    		// ACTION_VIEW for it.
	    		Uri uri = Uri.parse("https://docs.google.com/gview?embedded=true&url="+HttpGetURL.URL_busstation+info[5]); 
	    		Intent intent = new Intent("android.intent.action.VIEW", uri);
	    		startActivity(intent);


			}
		});
		
		dialog.setNegativeButton(getResources().getString(R.string.mrt_load_time_jpg), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if(info==null) return;
				// Same as the station-map button but uses the timetable path in info[6].
				String[] path=info[6].split("/");
				loadFile(path[path.length-1],"image/png",HttpGetURL.URL_busstation+info[6]);
				
			}
		});
		
		
		
		
		runOnUiThread(new Runnable(){
			@Override
			public void run(){
				dialog.show();
			}
		});
	}
	
	private void loadFile(final String fileName,final String fileType,final String URL){
		// Created during a dialog click, so it is bound to the UI thread's looper and its posted
		// runnables run there.
		if(handler==null){
			handler=new Handler();
		}
		
		final String path = "/sdcard/download/" + fileName;
		// Rejects names that would resolve outside /sdcard/download before any progress dialog or
		// thread starts.
		if(!isInsideFolder(new File("/sdcard/download/"), fileName)){
			Toast.makeText(RealInfoMRT.this
					, getResources().getString(R.string.mrt_load_error)
					, Toast.LENGTH_SHORT).show();
			return;
		}
		//進度條
		final ProgressDialog progressDialog=new ProgressDialog(this); 
		
		progressDialog.setMessage(getResources().getString(R.string.mrt_load_run)); 
		
		progressDialog.show();
		
		Log.v("",fileName+","+fileType+","+URL);
		
		//執行緒 下載並儲存檔案後開啟
		Thread mythread = new Thread(new Runnable(){
			
			@Override
			public void run() {
				// Runs on the worker thread; success needs both a bitmap and a non-empty path
				// string from ImageSave.
				Bitmap bit=http.getBitmapURL(URL);
				if(bit!=null && http.ImageSave(bit, "/sdcard/download/", fileName).length()>0){//儲存圖片
					
					// The bitmap is no longer needed once saved, so its memory is released before
					// handing off to the UI thread.
					bit.recycle();
					handler.post(new Runnable(){
						@Override
						public void run(){
							progressDialog.dismiss();
							   Toast.makeText(RealInfoMRT.this
									   , getResources().getString(R.string.mrt_load_ok)
									   , Toast.LENGTH_SHORT).show();
							   Intent intent = new Intent();  
						       intent.setAction(android.content.Intent.ACTION_VIEW);  
						       // Opens the saved file with the caller's MIME type; both dialog
						       // buttons pass image/png.
						       intent.setDataAndType(Uri.fromFile(new File(path)), fileType);
						       startActivity(intent);

						}
					});
				}else{
					// On a download or save failure, the progress dialog is still dismissed and an
					// error toast is shown.
					handler.post(new Runnable(){
						@Override
						public void run(){
							progressDialog.dismiss();
							   Toast.makeText(RealInfoMRT.this
									   , getResources().getString(R.string.mrt_load_error)
									   , Toast.LENGTH_SHORT).show();

						}
					});
				}
			}
		});
		mythread.start();            
	   } 
	
	private static boolean isInsideFolder(File dir, String fileName){
		// Null or empty names are rejected up front.
		if(fileName==null||fileName.length()==0){
			return false;
		}
		try{
			// Resolves the joined path canonically and compares its parent to the canonical
			// folder. So "a.png" passes, while ".." resolves to /sdcard and fails; any I/O error
			// counts as outside.
			File parent=new File(dir, fileName).getCanonicalFile().getParentFile();
			return parent!=null&&parent.equals(dir.getCanonicalFile());
		}catch(IOException e){
			return false;
		}
	}
	
	//新增主功能
	public void addLift2MRTFunction(){
		// Builds the same two actions as btn1 and btn2 as Node entries and passes them to
		// addLift2NodeFunction; both lists receive the same two nodes.
		ArrayList<Node> nodeCount = new ArrayList<Node>();
		ArrayList<Node> nodeList = new ArrayList<Node>();

		Node[] node = {		
				new Node("00", getResources().getString(R.string.MRT_Station),
					false, false, "00", 0, false, -1, 
					new Node.NodeEvent() {
						@Override
						public void rum() {
							if(version.equals(vername)&&DB.lang.equals("eng")){
								webview.loadUrl("http://english.trtc.com.tw/ct.asp?xItem=1056373&CtNode=49780&mp=122032");
							}else{
								webview.loadUrl(HttpGetURL._mrt_android+"?phone=android&lang="+DB.lang);
							}
							webview.setInitialScale(100);
							Http http=new Http();
							http.getCountPhoneApi(className);
							
							webview.setVisibility(View.VISIBLE);
							layoutselect.setVisibility(View.GONE);
							BackBtn.setVisibility(View.VISIBLE);
							
						}
			}),
				new Node("01", getResources().getString(R.string.MRT_fare_travel_time_Inquiries),
						false, false, "00", 0, false, -1, 
						new Node.NodeEvent() {
							@Override
							public void rum() {
								// Unlike btn2, which returns early, this map path simply skips the
								// view switch that sits inside the else branch.
								if(Double.parseDouble(version)>=4.0){
									Intent intent = new Intent();
									intent.setClass(RealInfoMRT.this, RealInfoMRTMap.class);
									startActivity(intent);
									Http http=new Http();
									http.getCountPhoneApi(className);
								}else{
									webview.loadUrl(HttpGetURL._MRT_Android+"?lang="+DB.lang);
									webview.setInitialScale(25);
									Http http=new Http();
									http.getCountPhoneApi(className);
									
									webview.setVisibility(View.VISIBLE);
									layoutselect.setVisibility(View.GONE);
									BackBtn.setVisibility(View.VISIBLE);
								}
							}
				}),
		};
				
		nodeCount.add(node[0]);
		nodeCount.add(node[1]);

		
		for (int i=0;i<node.length;i++) {
			nodeList.add(node[i]);
		}

		addLift2NodeFunction(nodeCount, nodeList);
	}
}
