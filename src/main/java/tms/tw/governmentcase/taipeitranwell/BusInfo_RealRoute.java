/*
 * Shows the live state of one bus route: its go and return stop lists, arrival times and which
 * stops have a bus at them. onResume starts a 30-second loop in which BusRouteRequest fetches bus
 * positions into businfos; its updateview then starts BusStopRequest, which parses the stops,
 * marks stops whose row index equals a bus's Seq, and fills or refreshes two StopInfoAdapter
 * lists. The radio group and list taps set the shared _GoBack direction and the adapter's Selected
 * row. The bottom buttons read that pair to open ordering, bus-ordering, favorite, map and stop
 * screens.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.model.tool;
import tms.tw.webkit.HttpRequest;

/*
 * 顯示路線上的即時狀態
 */
public class BusInfo_RealRoute extends _MainFrame {
	private String RouteName;
	private String RouteDesc ;
	/**
	 * A null RouteRid makes the refresh requests use the _AddServerForRoute/_AddServerForStop2
	 * endpoints keyed by the encoded route name; a non-null one uses the _ntpcBus endpoint keyed
	 * by rid.
	 */
	private String RouteRid ;
	
	//>> 1. Layout ------------------------------------
	RadioButton GoTripBtn,BackTripBtn;
	TextView TitleTv,SubTitleTv;
	ImageButton BackBtn;							//上方返回按鈕
	ListView GoStopList ,BackStopList; 				//去程站點列表  , 回程站點列表
	ImageButton loadbtn ,orderbtn,order2btn ,addfaverbtn;	//下方查車位置  ,下方 註冊到站提醒  
	ProgressBar UpdataPb;							//更新Flash動畫
	RadioGroup radiogroup;				
	AlertDialog.Builder regionlist;
	
	//>> 2. DB
	_Routes  routedb ;
	
	//>> 3. 處理邏輯
	private StopInfoAdapter goAdapter = null;
	/**
	 * Both adapters are created together by the first stop response and stay null until then,
	 * which is why the button and radio handlers return early while goAdapter or backAdapter is
	 * null.
	 */
	private StopInfoAdapter backAdapter = null;
	
	/**
	 * Indices 0 to 5 are read by getView and getArrivalStrs, so the ArrivalStrings resource needs
	 * at least six entries.
	 */
	private String[] ArrivalStrs = null;
	private String StopName;
	private int SelectedStop = -1;
	/**
	 * Internal direction, 0 for go and 1 for return, matched against each adapter's goBack.
	 * Intents sent from here use "1" and "2" instead.
	 */
	private int _GoBack = 0;
	
	/**
	 * Replaced by each successful route response and read by the next stop response; an "Err"
	 * response leaves the previous list in place.
	 */
	ArrayList<BusInfo> businfos = new ArrayList<BusInfo>();
	HttpGetURL http ;
	Handler handler = new Handler();
	
	//bus page
	String BusMessage = "error";
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adr11);
         
        // The extras must exist and must hold RouteDesc, since it is split without a null check.
        Bundle b = this.getIntent().getExtras();
        RouteName = b.getString("RouteName");
        RouteDesc = b.getString("RouteDesc");
        RouteRid  = b.getString("RouteRid");
        Log.v("",""+(RouteRid == null)+","+RouteRid);
        // desc holds the two ends of the route for the subtitle: "A-B" gives {"A","B"}, while
        // "A-B-C" or "AB" falls back to two empty strings.
        desc = RouteDesc.split("-");
        if(desc==null || desc.length!=2) 
        	desc = new String[]{"",""};
		
		//>> 創建 Layout Widget 
		CreateWidget(RouteName , RouteDesc);
		// The trip buttons stay invisible until the first stop response makes them visible in
		// BusStopRequest.updateview.
		GoTripBtn.setVisibility(View.INVISIBLE);
		BackTripBtn.setVisibility(View.INVISIBLE);
		//>> 設置 Event 
		setEvent();
		
		// "2" shows the return list and any other value shows the go list. The group listener is
		// already registered, but it returns while the adapters are null, so _GoBack stays 0 here.
		if(b.containsKey("GoBack")){
			if(b.getString("GoBack").compareTo("2") ==0){
				BackTripBtn.setChecked(true);
				GoTripBtn.setChecked(false);
				BackStopList.setVisibility(View.VISIBLE);
				GoStopList.setVisibility(View.GONE);
			}else{
				GoTripBtn.setChecked(true);
				BackTripBtn.setChecked(false);
				GoStopList.setVisibility(View.VISIBLE);
				BackStopList.setVisibility(View.GONE);
			}
		}
		
		//取得到站字串資訊
		ArrivalStrs = this.getResources().getStringArray(R.array.ArrivalStrings);	
		
		//取消listviewcaching
		GoStopList.setCacheColorHint(getResources().getColor(R.color.transparent));
		BackStopList.setCacheColorHint(getResources().getColor(R.color.transparent));
		
		http = new HttpGetURL();
    }
    
    
	/**
	 * Inflates the title bar and content into the host layouts and looks up every widget; setEvent
	 * dereferences these fields, so this must run first.
	 */
	private void CreateWidget(String RouteName , String RouteDesc){
		//Title
		LinearLayout topll = (LinearLayout)  LinearLayout.inflate(this,R.layout.top11, null);
		((RelativeLayout)this.findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout)this.findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
				//contentview
		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this,R.layout.ct_businfo_realroute, null);
		contextll.setPadding(5, 0, 5, 0);
		((RelativeLayout)this.findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
  //>> 1. 處理上方的 station info 的 圖形和相關字串	-------------------------
		
		GoTripBtn = (RadioButton)findViewById(R.id.GoTripRBtn);
		BackTripBtn = (RadioButton)findViewById(R.id.BackTripRBtn);
		TitleTv = (TextView)findViewById(R.id.titletv); //TextView
		TitleTv.setText(RouteName);
		((ImageView)findViewById(R.id.titleiv)).setVisibility(View.GONE);  //Icon...
		SubTitleTv = ((TextView)findViewById(R.id.subtitletv));
		SubTitleTv.setText(RouteDesc);	
		BackBtn =  (ImageButton) findViewById(R.id.titleiv2);
		
		GoStopList = (ListView)findViewById(R.id.StopListView); //去返程listview
		BackStopList = (ListView)findViewById(R.id.StopListView1);
		
		loadbtn = (ImageButton) findViewById(R.id.loadbtn);
		orderbtn = (ImageButton) findViewById(R.id.orderbtn);
		order2btn = (ImageButton) findViewById(R.id.order2btn);
		addfaverbtn = (ImageButton) findViewById(R.id.addfaverbtn);
		radiogroup = (RadioGroup)findViewById(R.id.Radio1);
		GoTripBtn = (RadioButton)findViewById(R.id.GoTripRBtn);
		BackTripBtn = (RadioButton)findViewById(R.id.BackTripRBtn);
		
		UpdataPb 		= (ProgressBar)findViewById(R.id.UpdataRb);
		this.addBottomFunction();
	}
	
	private void setEvent(){
		
		BackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				BusInfo_RealRoute.this.finish();
			}
		});
		
		// Fetches the special bus message for the route once on a background thread while a
		// loading dialog is shown. If encoding fails, BusMessage keeps "nolink".
		ProgressDialog progressDialog = new ProgressDialog(this);
		BusMessage = "nolink";
		progressDialog.setMessage(getResources().getString(R.string.Loading));
		progressDialog.show();
		
		new Thread(new Runnable(){
			@Override
			public void run() {
				//由伺服器取得資料
				try {
					if(http==null)
						http = new HttpGetURL();
					BusMessage = http.getSpecial_bus(BusInfo_RealRoute.this, URLEncoder.encode(RouteName, "UTF-8"));
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				// Dismissal is posted to the UI thread; IllegalArgumentException is caught for
				// when the dialog's window is already gone.
				handler.post(new Runnable(){  //戴在UI InforMation								
					@Override
					public void run() {
										
						try{progressDialog.dismiss();}
						catch(IllegalArgumentException e){e.printStackTrace();}
						
					}});
			}
		}).start();
		
		
		loadbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {							
				// RouteName is appended without URL encoding here, unlike in the other requests in
				// this class.
				final String url = HttpGetURL._BusStationSelect+"?BusLine="+RouteName+"&lang="+DB.lang;
				WebView webview = new WebView(BusInfo_RealRoute.this);
				
				webview.getSettings().setJavaScriptEnabled(true);   
				webview.getSettings().setBuiltInZoomControls(true);
				webview.getSettings().setSupportZoom(true);
				webview.setBackgroundColor(Color.TRANSPARENT); 					//設定背景色
				webview.getSettings().setUseWideViewPort(true);  //自適應螢幕
				webview.loadUrl(url);
				
				AlertDialog.Builder dialog = new AlertDialog.Builder(BusInfo_RealRoute.this);  
			    dialog.setView(webview); 
			    		    
			    dialog.setPositiveButton(getResources().getString(R.string.bus_select_close), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
					}});
			    // The message button is added unless BusMessage equals exactly "Error"
			    // (case-sensitive).
			    if(!BusMessage.equals("Error"))
			    dialog.setNeutralButton(getResources().getString(R.string.bus_select_carmsg1), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						AlertDialog.Builder subDialog = new AlertDialog.Builder(BusInfo_RealRoute.this);  
						subDialog.setTitle(getResources().getString(R.string.bus_select_carmsg2));
						subDialog.setMessage(BusMessage);
						subDialog.setPositiveButton(getResources().getString(R.string.bus_select_close), new DialogInterface.OnClickListener () {
							@Override
							public void onClick(DialogInterface dialog, int which) {}}); 
						subDialog.show();
					}});  			 //顯示資訊
			    dialog.setNegativeButton(getResources().getString(R.string.bus_select_loadmap), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The file name is the URL-encoded route name plus ".jpg". It is used both
						// for the download URL and for the name under /sdcard/download/.
						String filename = "";
						try { filename = URLEncoder.encode(RouteName, "UTF-8");
						} catch (UnsupportedEncodingException e) {e.printStackTrace();}
						filename += ".jpg";
						final String newfilename = filename;
						final String url = HttpGetURL._pic+filename;
						final String path = "/sdcard/download/"+filename;
						final ProgressDialog progressDialog = new ProgressDialog(BusInfo_RealRoute.this);
						progressDialog.setMessage(BusInfo_RealRoute.this.getResources().getString(R.string.bus_select_loadmap_run));
						progressDialog.show();
						
						new Thread(new Runnable(){
							@Override
							public void run() {
								//由伺服器取得資料
								final Bitmap bit = http.getBitmapURL(url);
								//儲存檔案
								if(bit != null && http.ImageSave(bit, "/sdcard/download/", newfilename).length() > 0){
									bit.recycle();
									
									handler.post(new Runnable(){  //戴在UI InforMation								
										@Override
										public void run() {						
											progressDialog.dismiss();
											Toast.makeText(BusInfo_RealRoute.this, RouteName+BusInfo_RealRoute.this.getResources()
													.getString(R.string.bus_select_loadmap_ok), Toast.LENGTH_SHORT).show();
											
											// Hands the saved file to whatever viewer handles
											// ACTION_VIEW for an image type.
											Intent intent = new Intent();   
							                intent.setAction(android.content.Intent.ACTION_VIEW);   
							                Uri uri = Uri.fromFile(new File(path));   
							                intent.setDataAndType(uri, "image/png");   
							                startActivity(intent);
										}
									});
									
									
								}
								else{
									handler.post(new Runnable(){  //戴在UI InforMation								
										@Override
										public void run() {						
											progressDialog.dismiss();
											Toast.makeText(BusInfo_RealRoute.this, RouteName+BusInfo_RealRoute.this.getResources()
													.getString(R.string.bus_select_loadmap_error), Toast.LENGTH_SHORT).show();
										}
									});
								}
							}
						}).start();						
					}});
			    dialog.show();
				
			}});
		
		orderbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
	    		// Until the first stop response arrives, goAdapter is null and the button does
	    		// nothing.
	    		if(GoStopList == null || goAdapter == null)return;
	    		_StopInfo onestop=null;
	    		int GoBack = 1;
	    		try{
	    			// In the go direction with no row chosen, Selected is -1 and get throws; the
	    			// catch returns silently. In the return direction the -1 check leaves onestop
	    			// null, so the toast appears.
	    			if(_GoBack == 0){	//去程
	    				onestop = goAdapter.StopInfos.get(goAdapter.Selected);
	    			} else{
	    				if(backAdapter.Selected != -1)
	    				onestop = backAdapter.StopInfos.get(backAdapter.Selected);
	    				GoBack = 2;
	    			}
	    		}catch(ArrayIndexOutOfBoundsException e) { e.printStackTrace();return; }
	    		catch(Exception e) {e.printStackTrace();return;}
    			
				if(onestop == null ) //告知使用者點選
				{
					Toast.makeText(BusInfo_RealRoute.this, getResources().getString(R.string.PleaseChose),Toast.LENGTH_SHORT).show();
				}
				else{ 
						Intent i = new Intent();
						Bundle b = new Bundle();
						b.putString("RouteName", RouteName);
						b.putString("StopName", onestop.StopName);
						// OrderStop receives the direction as "1" for go or "2" for return.
						b.putString("GoBack",String.valueOf(GoBack));
						
						b.putString("RouteDesc",RouteDesc);
						b.putString("fromcls","realbus"); //whice class from
						i.putExtras(b);
						i.setClass(BusInfo_RealRoute.this, OrderStop.class);//開啟OrderStop
						startActivityForResult(i,0);
				}
			}});
		
		order2btn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(GoStopList == null || goAdapter == null)return;
				_StopInfo onestop=null;
				int GoBack = 1;
				
				try{
					if(_GoBack == 0){//去程
						onestop = goAdapter.StopInfos.get(goAdapter.Selected);
					}else{
						if(backAdapter.Selected != -1)
						onestop = backAdapter.StopInfos.get(backAdapter.Selected);
						GoBack = 2;
					}
				}catch(ArrayIndexOutOfBoundsException e) {e.printStackTrace(); return;}
				catch(Exception e ){e.printStackTrace(); return;}

	    		
				// Bus ordering needs a selected stop that currently has a bus, otherwise one of
				// two toasts is shown.
				if(onestop == null ){ //告知使用者點選
					Toast.makeText(BusInfo_RealRoute.this, getResources().getString(R.string.PleaseChose), Toast.LENGTH_SHORT).show();
				}
				else
				if(onestop.hasbus){	
				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putString("RouteName", RouteName);
				b.putString("RouteRid", RouteRid);
				b.putString("StopName", onestop.StopName);
				b.putString("BusNum", onestop.BusLicense);
				b.putInt("StopIndex", (GoBack ==1?goAdapter.Selected:backAdapter.Selected));
				//StringArray -- Stops
				ArrayList<_StopInfo> stopinfos;
				if(GoBack ==1)
					stopinfos = goAdapter.StopInfos;
				else
					stopinfos = backAdapter.StopInfos;
				// Passes the names of every stop in the chosen direction, in list order, so the
				// next screen can show the stop sequence.
				String[] stops = new String[stopinfos.size()];
				for(int i1=0;i1<stopinfos.size();i1++)
				{
					stops[i1] = stopinfos.get(i1).StopName;
				}
				b.putStringArray("Stops", stops);
				// "turn" is the offset of this list in the combined server row order. Go starts at
				// 0; return starts at the go count, so with 20 go stops, return index 3 is
				// combined row 23.
				b.putInt("turn", (GoBack ==1?0:goAdapter.StopInfos.size()));
				i.putExtras(b);
				
				i.setClass(BusInfo_RealRoute.this, OrderBus.class);//開啟OrderBus
				startActivityForResult(i,0);
				}
				else{
					Toast.makeText(BusInfo_RealRoute.this, getResources().getString(R.string.OrderBusAlert), Toast.LENGTH_SHORT).show();
				}
				
			} //end void
		}); //end order2btnClick
		
		addfaverbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
	    		if(GoStopList == null || goAdapter == null)return;
	    		_StopInfo onestop=null;
	    		int GoBack = 1;
	    		try{
	    			if(_GoBack == 0){//去程
	    				onestop = goAdapter.StopInfos.get(goAdapter.Selected);
	    			} else{
	    				if(backAdapter.Selected != -1)
	    				onestop = backAdapter.StopInfos.get(backAdapter.Selected);
	    				GoBack = 2;
	    			}
	    		}catch(ArrayIndexOutOfBoundsException e) { e.printStackTrace();return; }
	    		catch(Exception e) {e.printStackTrace();return;}
				
				if(onestop == null ){ //告知使用者點選
					Toast.makeText(BusInfo_RealRoute.this, getResources().getString(R.string.bus_select_carmsg3), Toast.LENGTH_SHORT).show();
				}
				else
				_StoreFavorite.showAddoneDialog(BusInfo_RealRoute.this, "bus", "", onestop.StopName, RouteName+","+GoBack+","+RouteDesc);

			} //end void
		}); //end addfaverbtnClick		
		
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {			
				// Ignored until the matching adapter exists. Switching clears SelectedStop and
				// sets _GoBack, which decides which adapter highlights its Selected row.
				switch (checkedId){
				case R.id.GoTripRBtn:		
					if(goAdapter==null) return;
					SubTitleTv.setText(desc[0]+"-"+desc[1]);
					GoStopList.setVisibility(View.VISIBLE);
					BackStopList.setVisibility(View.GONE);
					SelectedStop = -1;
					((RadioButton)findViewById(R.id.GoTripRBtn)).setTextColor(getResources().getColor(R.color.black));
					((RadioButton)findViewById(R.id.BackTripRBtn)).setTextColor(getResources().getColor(R.color.gray));
					_GoBack = 0;
					break;
				
				case R.id.BackTripRBtn:
					if(backAdapter == null) return;
					// The return subtitle reverses the two route ends, so "A-B" becomes "B-A".
					SubTitleTv.setText(desc[1]+"-"+desc[0]);
					GoStopList.setVisibility(View.GONE);
					BackStopList.setVisibility(View.VISIBLE);
					SelectedStop = -1;
					((RadioButton)findViewById(R.id.GoTripRBtn)).setTextColor(getResources().getColor(R.color.gray));
					((RadioButton)findViewById(R.id.BackTripRBtn)).setTextColor(getResources().getColor(R.color.black));
					_GoBack = 1;
					break;
				}
			}
		});
		
	}
	
	
	/**
	 * Starts one refresh cycle by showing the progress bar and requesting bus positions.
	 * BusStopRequest.updateview hides the bar at the end of the chain.
	 */
	private void UpData(){
		UpdataPb.setVisibility(View.VISIBLE);
		String url ;
		if(RouteRid==null){
			Log.v("","台北市公車路線更新 Route");
			url = String.format(HttpGetURL._AddServerForRoute+"?Route=%s&phone=android&lang="+DB.lang, HttpRequest.UTF8EnCode(RouteName));
		}else{
			Log.v("","新北市公車路線更新 Route");
			url = String.format(HttpGetURL._ntpcBus+"?type=route&rid=%s&phone=android&lang="+DB.lang, RouteRid);
		}
		BusRouteRequest busrequest = new BusRouteRequest(url);
		busrequest.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A zero delay runs the first refresh at once; mUpdateData then reposts itself every 30000
		// ms until onPause removes it.
		mHandler.postDelayed(mUpdateData, 0);
	}
	
	@Override
	protected void onPause() {
	    mHandler.removeCallbacks(mUpdateData);
		super.onPause();
	}

	// Create a Handler that uses the Main Thread to deal with events
	private Handler mHandler = new Handler();
	private Runnable mUpdateData = new Runnable() {
	    @Override
	    public void run() {
	       UpData();
	       // Repeat this the same runnable code block again another 30 seconds
	       mHandler.postDelayed(this, 30000);
	    }
	};
	
	/**
	 * First stage of a refresh: parses bus positions, then its updateview starts the stop request.
	 * Buses are therefore parsed before stops are matched against them.
	 */
	private class BusRouteRequest extends HttpRequest{
		public BusRouteRequest(String url){
			super(url);
		}

		@Override
		public void finish(String response) {
			Log.d("realbus","into BusRequest:"+response);
			try{
				// A response containing "Err" leaves businfos unchanged, so the stop request still
				// uses the previous positions.
				if(response.indexOf("Err")>-1){ //查無該筆資料
					Log.v("","路線 查無資料");
				}
				else{
					//let locations... display
					String[] Rows = response.split("\\|");
					businfos = new ArrayList<BusInfo>();
					for(int i=0;i<Rows.length;i++)
					{
						// Each row is "license,flag,seq" and rows are separated by "|". For
						// "ABC,1,4", isLow is true and Seq becomes 5, because a flag of 1 shifts
						// the bus one stop on.
						final String[] values = Rows[i].split(",");
						Integer Seq = Integer.parseInt(values[2].trim());
						final Integer arrival = Integer.parseInt(values[1].trim());
						
						BusInfo onebus = new BusInfo();
						onebus.BusLicene = values[0];
						onebus.isLow = (values[1].compareTo("1") == 0);
						if(arrival == 1) ++Seq;
						onebus.Seq = Seq;
						businfos.add(onebus);
					}
				}
			}catch(Exception e){}
		}

		@Override
		public void updateview() {
			String url ;
			if(RouteRid==null){
				Log.v("","台北市公車站牌更新 Stop");
				url = String.format(HttpGetURL._AddServerForStop2+"?Route=%s&ShowS=1&phone=android&lang="+DB.lang
						,HttpRequest.UTF8EnCode(RouteName));
			} else{
				Log.v("","新北市公車站牌更新 Stop");
				url = String.format(HttpGetURL._ntpcBus+"?type=stop&rid=%s&lang="+DB.lang, RouteRid);
			}
			BusStopRequest routerequest = new BusStopRequest(url);
			routerequest.start();
		}
	}
	
	private class BusStopRequest extends HttpRequest{
		public BusStopRequest(String url){
			super(url);
		}

		@Override
		public void finish(String response) {
			Log.d("realbus","into MyRequest finish");
			// Rows are separated by "_|" and fields by "_,": name, arrival value and direction (1
			// for go, anything else for return).
			String[] Rows = response.split("_\\|");
			int bindex = 0;
			// The first response builds both stop lists. Later responses update the same stop
			// objects in place, by row position.
			if(goAdapter == null)
			{
				ArrayList<_StopInfo> gostops = new ArrayList<_StopInfo>();
				ArrayList<_StopInfo> backstops = new ArrayList<_StopInfo>();
				goAdapter = new StopInfoAdapter(BusInfo_RealRoute.this, gostops, 0);
				backAdapter = new StopInfoAdapter(BusInfo_RealRoute.this, backstops, 1);
				for(int i=0;i<Rows.length;i++)
				{
					_StopInfo oneStop = new _StopInfo();
					try{
						String[] values = Rows[i].split("_,");
						oneStop.StopName = values[0];
						oneStop.ArrivalTime = Integer.parseInt(values[1]);
						oneStop.ArrivalStr = tool.getArrivalStrs(BusInfo_RealRoute.this, oneStop.ArrivalTime);
						oneStop.hasbus = false;
						Integer GoBack = Integer.parseInt(values[2]);
						//有 bus 的部分
						if(bindex<businfos.size()){ //still have bus
							for(int j=bindex;j<businfos.size();j++)
							{
								if(i == businfos.get(j).Seq){ //有在此站等待
									oneStop.BusLicense = businfos.get(j).BusLicene;
									oneStop.isLow = businfos.get(j).isLow;
									oneStop.hasbus = true;
									bindex++;
									break; //跳開本回
								}
							}
						}
						if(GoBack == 1)
							gostops.add(oneStop);
						else
							backstops.add(oneStop);
					}
					catch(Exception ex){
						ex.printStackTrace();
					}
				}
			}
			else{
				ArrayList<_StopInfo> gostops = goAdapter.StopInfos;
				ArrayList<_StopInfo> backstops = backAdapter.StopInfos;
				for(int i=0;i<Rows.length;i++){ //每個站牌
					String[] values = Rows[i].split("_,");
					// On refresh, row i maps to go stop i, or to return stop i minus the go count.
					// With 20 go stops, row 23 updates return stop 3, which assumes the same rows
					// in the same order as the first response.
					_StopInfo oneStop = (i<gostops.size()?gostops.get(i):backstops.get(i-gostops.size()));
					oneStop.ArrivalTime = Integer.parseInt(values[1]);
					oneStop.ArrivalStr = tool.getArrivalStrs(BusInfo_RealRoute.this, oneStop.ArrivalTime);
					// hasbus is cleared and recomputed each time. isLow is set only during the
					// first build.
					oneStop.hasbus = false;
					if(bindex<businfos.size()){ //still have bus
						for(int j=bindex;j<businfos.size();j++){
							if(i == businfos.get(j).Seq){ //有在此站等待
								oneStop.BusLicense = businfos.get(j).BusLicene;
								oneStop.hasbus = true;
								bindex++;
								break; //跳開本回
							}
						}
					}
				}
				
			}
		}

		@Override
		public void updateview() {
			// The first response attaches the adapters and their click listeners; later ones only
			// notify them.
			if (GoStopList.getAdapter() == null) {
				GoStopList.setAdapter(goAdapter);
				GoStopList.setOnItemClickListener(goAdapter);
			}
			else{
				goAdapter.updateData();
			}
			
			if(BackStopList.getAdapter()==null){
				BackStopList.setAdapter(backAdapter);
				BackStopList.setOnItemClickListener(backAdapter);
			}
			else{
				backAdapter.updateData();
			}	
			// The direction buttons become usable only once both lists have data.
			GoTripBtn.setVisibility(View.VISIBLE);
			BackTripBtn.setVisibility(View.VISIBLE);
			//-----------------------------動畫停止
			UpdataPb.setVisibility(View.GONE);
			
		} //end updateview
	}
	
	//BusInfo
	class BusInfo{
		String BusLicene = "";
		/**
		 * Row index across the combined go-then-return stop list, already shifted by one when the
		 * arrival flag is 1.
		 */
		Integer Seq;
		Boolean isLow = false;
	}
	
	/**
	 * Adapter for one direction's stops and also that list's tap handler. Selected is the
	 * highlighted row (-1 for none) and goBack is compared with _GoBack.
	 */
	class StopInfoAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
		int Selected =  -1;
		int goBack = 0;
		Context ctx;
		ArrayList<_StopInfo> StopInfos;
		
		public StopInfoAdapter(Context ctx, ArrayList<_StopInfo> StopInfos,int goBack){
			this.ctx = ctx;
			this.StopInfos = StopInfos;
			this.goBack = goBack;
		}

		@Override
		public int getCount() {
			return StopInfos.size();
		}

		@Override
		public Object getItem(int index) {
			return StopInfos.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		/**
		 * Reuses the recycled row view when one is given, so every visual state, including
		 * visibility, is set again on each call.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			LinearLayout ll;
			if(convertView==null)
				ll = (LinearLayout) LinearLayout.inflate(ctx, R.layout.listitem_realroute,null); 
			else
				ll = (LinearLayout) convertView;
			
			TextView ArrivalTv = (TextView) ll.findViewById(R.id.ItemDesc);
			ImageView LineIv =  (ImageView) ll.findViewById(R.id.ItemTitleImg);
			TextView StopName =  (TextView) ll.findViewById(R.id.ItemTitle);
			TextView BusTv = (TextView) ll.findViewById(R.id.ItemDesc2);
			TextView StateTv = (TextView) ll.findViewById(R.id.ItemDesc1);
			
			_StopInfo onestop = StopInfos.get(position);
			
			StopName.setText(onestop.StopName);
			// A null RouteRid recomputes the arrival text from ArrivalTime on each draw; otherwise
			// the text stored while parsing is used.
			if(RouteRid==null)
				ArrivalTv.setText(tool.getArrivalStrs(BusInfo_RealRoute.this, onestop.ArrivalTime.intValue()));
			else
				ArrivalTv.setText(onestop.ArrivalStr);
			
			if(!onestop.hasbus)
			{
				LineIv.setImageResource(R.drawable.arrow_3);
				BusTv.setText("");
				StateTv.setVisibility(View.INVISIBLE);
			}
			else
			{
				LineIv.setImageResource(onestop.isLow ? R.drawable.bus_2 : R.drawable.bus_1);
				BusTv.setText(onestop.BusLicense);								
				// Rows that have a bus show the fixed status string at index 3 alongside the plate
				// number.
				StateTv.setText(ArrivalStrs[3]);
				//重複使用的 view 可能之前被隱藏
				StateTv.setVisibility(View.VISIBLE);
			}
				
			// Only the list of the current direction highlights its selected row; the other list
			// draws every row transparent.
			if(_GoBack == goBack){ //為這個頁面時
				if(Selected == position){
					ll.setBackgroundColor(getResources().getColor(R.color.orange));
				}
				else{
					ll.setBackgroundColor(getResources().getColor(R.color.transparent));
				}
			}
			else{
				ll.setBackgroundColor(getResources().getColor(R.color.transparent));
			}
			return ll;
		}
		
		/**
		 * Notifies both adapters, whichever instance is called, so a tap in one list also redraws
		 * the other.
		 */
		public void updateData(){
			goAdapter.notifyDataSetChanged();
			backAdapter.notifyDataSetChanged();
		}
	
		@Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
			_GoBack = goBack;
        	if(Selected != position){
        		Selected = position;
        		Selected = position;
        		updateData();
        	}
        	else{
        		_StopInfo onestop = StopInfos.get(position);
        		StopName = onestop.StopName;
        		// The stop screen is always opened with "1", whichever list was tapped.
        		SendInformatToNext(RouteName,StopName,"1");
        	}			
		}
	}//end StopInfoAdapter
	/**
	 * Opens BusInfo_RealStop for one stop of this route with the given direction string.
	 */
	private void SendInformatToNext(String RouteName, String StopName , String goback){
		Intent i = new Intent();
		Bundle b = new Bundle();
		b.putString("RouteName", RouteName);
		b.putString("StopName", StopName);
		b.putString("GoBack",goback);
		i.putExtras(b);
		i.setClass(this, BusInfo_RealStop.class);
		startActivityForResult(i,0);	
	}

	/**
	 * Maps -1, -2 and -3 to entries 0, 4 and 5. Any other value up to 3, including other
	 * negatives, maps to entry 1. Larger values are formatted into entry 2: 7 gives
	 * String.format(ArrivalStrs[2], 7).
	 */
	public String getArrivalStrs(int ArrivalTime){
	    String temp;        
	    if(ArrivalTime == -1)
	        temp = ArrivalStrs[0];
	    else if(ArrivalTime == -2)
	        temp = ArrivalStrs[4];
	    else if(ArrivalTime == -3)
	        temp = ArrivalStrs[5];
	    else if(ArrivalTime <= 3){
	            temp = ArrivalStrs[1];
	        }else{
	            temp = String.format(ArrivalStrs[2], ArrivalTime);
	        }        
	        
	    return temp;
	}        
	/**
	 * Two ends of the route, taken from RouteDesc in onCreate and joined in either order for the
	 * subtitle.
	 */
	String[] desc;
	String[] temp;
	
}
