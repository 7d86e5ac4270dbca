/*
 * Shows an interactive MRT map in a WebView and lets the user choose a start and an end station by
 * tapping it. The page calls back into this activity through the "activity" JavaScript bridge,
 * passing each pick as "name,_id". viewSource stores the pick in the start or end slot, depending
 * on the two checkboxes. When both slots are filled, it offers a route dialog, and closing that
 * dialog clears both slots through del(). GetPosition must run before setEvent, because the map
 * URL is built once from px and py.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.List;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;

public class RealInfoMRTMap extends _MainFrame implements LocationListener{
	String className="MRT";
	
	int width,height;
	DisplayMetrics dm;
	Handler handler;
	CheckBox checkbox_start,checkbox_end;
	TextView textview_hint,textview_name;
	WebView webview;
	AlertDialog.Builder dialogOK,dialogWeb;
	Button button_del,button_location;
	LinearLayout hintLinearLayout,topbar,firsthintLinearLayout;
	
	private LocationManager mgr;  
    private Location nowlocation=null;  
    private String best="";
    /**
     * True until the first pick after a reset; only that pick writes its name into textview_name.
     */
    boolean isName=true;
	
    String startName="",endName="";  
    String startID="",endID="";  
    /**
     * Nearest-station data that the page reports through getMRTLocation; it stays empty until the
     * page calls it.
     */
    String locID="",locName="";
    int cont=0;
    boolean isLoc=true;
    /**
     * Coordinates sent in the map URL; they keep these defaults unless GetPosition finds a
     * location before setEvent builds the URL.
     */
    double px=getDefaultGPSX(),py=getDefaultGPSY();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);
		handler=new Handler();
		
        //取得螢幕解析度
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;
        height = dm.heightPixels;
        
        GetPosition();
        CreateWidget();		
        setEvent();
        
        // A "MRTPrice" extra preselects a station in the same "name,_id" form that the page sends.
        Bundle b=this.getIntent().getExtras();
        if(b!=null){
	        if(b.containsKey("MRTPrice")){
	        	String src=b.getString("MRTPrice");
				viewSource(src);
				checkbox_start.setChecked(true);
				isLoc=false;
	        }
        }
	}
	
	private void CreateWidget(){
		LinearLayout topll=(LinearLayout)LinearLayout.inflate(this, R.layout.topmenu, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		RelativeLayout contextll=(RelativeLayout)RelativeLayout.inflate(this, R.layout.ct_mrt_map, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		topll.findViewById(R.id.maplistbtn).setVisibility(View.GONE);
		
		hintLinearLayout=(LinearLayout)findViewById(R.id.hintLinearLayout);
		firsthintLinearLayout=(LinearLayout)findViewById(R.id.first_hint);
		topbar=(LinearLayout)findViewById(R.id.topbar);
		firsthintLinearLayout.setVerticalGravity(Gravity.NO_GRAVITY);
		topbar.setVisibility(View.GONE);
		
		checkbox_start=(CheckBox)findViewById(R.id.checkBox_start);
		checkbox_end=(CheckBox)findViewById(R.id.checkBox_end);		
		textview_hint=(TextView)findViewById(R.id.textView_hint);
		textview_name=(TextView)findViewById(R.id.textView_name);
		button_del=(Button)findViewById(R.id.imageButton_del);
		button_location=(Button)findViewById(R.id.button_location);		
		webview=(WebView)findViewById(R.id.webView1);
		
		webview.setWebViewClient(new WebViewClient());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.getSettings().setUseWideViewPort(true);
		webview.addJavascriptInterface(this, "activity");
		// Replaces the client set a few lines above, so this empty onPageFinished override is the
		// one in effect.
		webview.setWebViewClient(new WebViewClient(){
			public void onPageFinished(WebView view, String obj){
		    	;
				
		    }	
		});
		// Starts the page at 39 percent scale so that the wide map fits the screen.
		webview.setInitialScale(39);
		
    	addBottomFunction();
	}
	
	private void setEvent(){
		
		// The map is requested once here, so later location updates do not reload it.
		webview.loadUrl(HttpGetURL._MRT_mrtmap2+"?"+"x="+px+"&y="+py+"&lang="+DB.lang);
		findViewById(R.id.subtitletv).setVisibility(View.GONE);
		// The two checkboxes act as an exclusive pair. Checking start unchecks end, whose listener
		// re-checks start (already checked, so no callback), and then Swap runs once. Each user
		// toggle therefore leaves exactly one box checked and swaps the start and end slots.
		checkbox_start.setOnCheckedChangeListener(new OnCheckedChangeListener(){
		 
		
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked){
					textview_hint.setText(getResources().getString(R.string.RealInfoMRTMap_msg2));
					checkbox_end.setChecked(false);
					Swap();
				}
				else{
					textview_hint.setText(getResources().getString(R.string.RealInfoMRTMap_msg1));
					checkbox_end.setChecked(true);
					
				}
			}
		});
		
checkbox_end.setOnCheckedChangeListener(new OnCheckedChangeListener(){
		 
		
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked){
					textview_hint.setText(getResources().getString(R.string.RealInfoMRTMap_msg1));
					checkbox_start.setChecked(false);
					Swap();
				}
				else{
					textview_hint.setText(getResources().getString(R.string.RealInfoMRTMap_msg2));
					checkbox_start.setChecked(true);
				}
			}
			
		});
button_del.setOnClickListener(new OnClickListener(){

	@Override

	public void onClick(View v) {
		del();
		
	}
	
});

button_location.setOnClickListener(new OnClickListener(){

	@Override
	public void onClick(View v) {
		// A non-null location is required; the station itself comes from locID/locName reported by
		// the page.
		if(nowlocation==null)
			Toast.makeText(RealInfoMRTMap.this, getResources().getString(R.string.openGPS2), Toast.LENGTH_LONG).show();    
		else{
			if (!locID.equals("")&&!locName.equals("")){
				// Rebuilds the "name,_id" form so that the nearest station follows the same path
				// as a tapped one.
				viewSource(locName+",_"+locID);
			}
		}
	}
	
});

textview_name.setOnClickListener(new OnClickListener(){

	@Override
	public void onClick(View v) {
		// Shows the station in whichever slot the checked box selects: end if end is checked,
		// otherwise start. An empty slot means nothing to show.
		String id="";
		if (checkbox_end.isChecked()){
			if (!endID.equals("")){
				id=endID;
			}else{
				return;
			}
		}else{
			if (!startID.equals("")){
			}else{
				return;
			}
			id=startID;
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				RealInfoMRTMap.this);		
		WebView webview = new WebView(RealInfoMRTMap.this);
		webview.setWebViewClient(new WebViewClient());
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.getSettings().setUseWideViewPort(true);
		webview.addJavascriptInterface(this, "activity");
		webview.setWebViewClient(new WebViewClient(){
			public void onPageFinished(WebView view, String obj){
				;
			}	
		});
		Log.v("",HttpGetURL._mrtstationinformation+"?id="+id+"&lang="+DB.lang);
		webview.loadUrl(HttpGetURL._mrtstationinformation+"?button=none&id="+id+"&lang="+DB.lang);
		dialog.setView(webview);
		// The dialog is not cancelable, so the Back button is the only way to close it.
		dialog.setCancelable(false);
		dialog.setNegativeButton(getResources().getString(R.string.Back),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							
						}
					});	
		dialog.show();
	}
	
});
		
	}
	//交換起點終點
	public void Swap(){
		String tmp=endID;
    	
    	
    	endID = startID;
    	startID = tmp;
    	
    	tmp=endName;
    	endName = startName;
    	startName = tmp;
    	
    	Log.v( "","swap "+startID+startName+" , "+endID+endName);
	}
	
	/**
	 * Clears both slots and restores the first-use hint. Unchecking start triggers its listener,
	 * which leaves end checked with hint msg1 and swaps the two (now empty) slots harmlessly.
	 */
	public void del(){
		isName=true;
		textview_name.setText("");
    	endID = "";
    	endName = "";
    	startID = ""; 
    	startName = "";
    	
    	topbar.setVisibility(View.GONE);
		firsthintLinearLayout.setVisibility(View.VISIBLE);
		
		checkbox_start.setChecked(false);
		checkbox_end.setChecked(true);
		Log.v( "",startID+startName+" , "+endID+endName);
	}
	
	/**
	 * Called by page JavaScript, possibly off the UI thread, so all view changes are posted to the
	 * UI thread.
	 */
	@JavascriptInterface
	public void viewSource(String src) {
		String[] s=null;
		Log.v("",src);
        s=src.split(",_");
        
        
        // Input without a ",_" separator, or an empty string, is ignored. For example, "A,_B"
        // gives name "A" and ID "B".
        if( src.length()>0 && s.length > 1) {
        	Log.v("",s[0]+s[1]);
        	handler.post(new Runnable() {
				public void run() {
					topbar.setVisibility(View.VISIBLE);
					firsthintLinearLayout.setVisibility(View.GONE);
				}
			});
        	
        	// The first pick after a reset always goes to the end slot. Later picks go to end
        	// while start is checked, and to start while end is checked.
        	if ((endID.equals("") && startID.equals(""))||checkbox_start.isChecked()){
				endID = s[1];
				endName = s[0];
				Log.v("","endName "+endName);
        	}
        	else{ 
        		if (checkbox_end.isChecked()){
        			startID = s[1];
                	startName = s[0];
        		}
        	}	
			
        	Log.v( "","start is"+startID+startName+" , end is"+endID+endName);
        	
        	runOnUiThread(new Runnable() {
        		public void run() {
        	// Only the first pick's name is underlined in textview_name. Clicking it opens that
        	// station's information.
        	if (isName){
        		isName=false;
        		Log.v( "","start is"+startID+startName+" , end is"+endID+endName);
        		textview_name.setText(Html.fromHtml("<u>"+endName+"</u>"));
        	}
			
        	// Once both IDs are set, a confirmation shows "start->end"; OK then opens the route
        	// page for those IDs.
        	if ((!endID.equals(""))&&(!startID.equals(""))){
        		
        		//設置對話方塊介面       		
        		dialogOK = new AlertDialog.Builder(RealInfoMRTMap.this);
        		dialogWeb = new AlertDialog.Builder(RealInfoMRTMap.this);

        		WebView webview = new WebView(RealInfoMRTMap.this);
        		webview.setWebViewClient(new WebViewClient());
        		webview.getSettings().setJavaScriptEnabled(true);
        		webview.getSettings().setBuiltInZoomControls(true);
        		webview.getSettings().setSupportZoom(true);
        		webview.setBackgroundColor(Color.TRANSPARENT);
        		webview.getSettings().setUseWideViewPort(true);
        		webview.addJavascriptInterface(RealInfoMRTMap.this, "activity");
        		webview.setWebViewClient(new WebViewClient(){
        			public void onPageFinished(WebView view, String obj){
        				
        			}	
        		});
        		webview.loadUrl(HttpGetURL._MRT_mrtmap2+"?phone=android&S="+startID+"&E="+endID+"&button=none&lang="+DB.lang);
        		
        		dialogOK.setMessage(startName+"->"+endName);
        		
            	dialogOK.setNegativeButton(getResources().getString(R.string.bus_select_ok),
            			new DialogInterface.OnClickListener() {   
            			public void onClick(DialogInterface dialog, int whichButton) {
            				dialogWeb.show();
            				;    			 
            		}});
            	// Closing here keeps both slots filled, so the next pick overwrites one slot and
            	// prompts again.
            	dialogOK.setNeutralButton(getResources().getString(R.string.bus_select_close),
            			new DialogInterface.OnClickListener() {   
            			public void onClick(DialogInterface dialog, int whichButton) {
            				;    			 
            		}});
            	
            	dialogWeb.setView(webview);
            	// Leaving the route dialog by Back or by cancel resets both slots. The reset is
            	// posted through the handler so that it runs on the UI thread.
            	dialogWeb.setNegativeButton(getResources().getString(R.string.Back),
            			new DialogInterface.OnClickListener() {  
            			public void onClick(DialogInterface dialog, int whichButton) {   
            				handler.post(new Runnable() {
            					
        						public void run() {
        							del();
        						}
        					});
            				
        		}});
            	
        		dialogWeb.setOnCancelListener(new DialogInterface.OnCancelListener() {

					public void onCancel(DialogInterface arg0) {
						handler.post(new Runnable() {
        					
    						public void run() {
    							del();
    						}
    					});
					}                    
	                });
            	
            	dialogOK.show();
   		 	}
        		}
        	});
		}
    }
	
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Stores the page's nearest-station report for the location button, using the same "name,_id"
	 * format and the same validity check as viewSource.
	 */
	@JavascriptInterface
	public void getMRTLocation(String loc){
		String[] s=null;
		Log.v("","loc "+loc);
        s=loc.split(",_");
        
        if( loc.length()>0 && s.length > 1) {
        	locID=s[1];
        	locName=s[0];
		}
	}
	
	/**
	 * Does nothing unless the GPS or network provider is enabled. Each provider that is tried is
	 * registered for updates every 60000 ms or 1 m of movement, with this activity as the
	 * listener.
	 */
	private void GetPosition(){
        mgr = (LocationManager) this
        .getSystemService(Context.LOCATION_SERVICE); // 取得系統定位服務
 
        Criteria criteria = new Criteria(); // 資訊提供者選取標準
 
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
 
        best = mgr.getBestProvider(criteria, true); // 取得GPS資訊
        
        Location lastlocation = null;
 
        if (mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)
   		     ||mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
        	best = mgr.getBestProvider(criteria, true); // 取得GPS資訊
        	mgr.requestLocationUpdates(best, 60000, 1, this); // 每60秒更新一次
        	// The best provider's last fix is used only if it is at most 2*60*1000 = 120000 ms
        	// old.
        	if (mgr.getLastKnownLocation(best)!=null
        			&&Calendar.getInstance().getTimeInMillis()-mgr.getLastKnownLocation(best).getTime()<=2*60*1000){
        		lastlocation = mgr.getLastKnownLocation(best); // 取得最後一次收到的GPS位置
        	}
        	List<String> providers = mgr.getAllProviders();//搜尋所有可取得的
        	final int pcount = providers.size();
        	// Fallback: providers are tried in list order, and the loop stops at the first one
        	// that has any last-known fix. No age check applies here, and that provider becomes
        	// best.
        	for(int pint = 0;lastlocation==null&&pint<pcount;pint++){//找尋最新資訊
        		mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
        		if (mgr.getLastKnownLocation(providers.get(pint))!= null){
        			lastlocation = mgr.getLastKnownLocation(providers.get(pint));//取得最後一次收到的GPS位置
        			best = providers.get(pint);
        		}
        	}
        	if (lastlocation!=null){//得到最新的GPS資訊
        		nowlocation = lastlocation;       	
        		px = isGPSX(nowlocation.getLongitude());
        		py = isGPSY(nowlocation.getLatitude());
        	}
        	
        	
        }
	}

	@Override
	public void onLocationChanged(Location location) {
		// Updates nowlocation (which enables the location button) and px/py; the map already shown
		// is not reloaded.
		if(location!=null){
			nowlocation = location;       	
    		px = isGPSX(nowlocation.getLongitude());
    		py = isGPSY(nowlocation.getLatitude());
		}
	}
	@Override
	public void onProviderDisabled(String provider) {
		
	}
	@Override
	public void onProviderEnabled(String provider) {
		
	}
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
	@Override
	protected void onDestroy() {
		// One call unregisters this listener from every provider that GetPosition registered.
		if(mgr != null) mgr.removeUpdates(this);
		super.onDestroy();
	}
	
}
