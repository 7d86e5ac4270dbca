/*
 * Shows CCTV camera points on a map and in a list, loaded over HTTP around a position, a chosen
 * region or the visible map centre. onCreate builds the views, wires the listeners, reads a
 * location fix into px/py and starts a first MyRequest. MyRequest.finish parses the response into
 * a fresh infos list. updateview then redraws the overlay through setPOI and refreshes or replaces
 * the list adapter. The list, overlay taps, SelectOnTap and the popup button all index into that
 * shared infos list, and a chosen camera opens ShowCCTV. selecttype and selectregion, set by the
 * buttons and the region dialog, decide where setPOI centres the map after each load.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tms.tw.mapkit.ImgPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.model.DB;
import tms.tw.model.tool;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

/**
 * Implements LocationListener so that location updates registered in GetPosition keep nowlocation,
 * px and py current.
 */
public class RealInfoCCTV extends _MainFrame implements LocationListener{
	
	RelativeLayout 
	PopContextll,
	maptypell,
	listtypell;

	
	ImageButton 
	PopBtn,
	MapListBtn,
	mapBtn;

	
	/**
	 * Slot 0 is the region button, 1 the activity button (hidden in CreateWidget) and 2 the GPS
	 * button; setEvent gives all three the same listener, which switches on the view id.
	 */
	ImageButton[] TypeBtns = new ImageButton[3];
	
	TextView 
	TitleTv,SubTitleTv,
	PopTv,
	MapInfoTv;
	
	LinearLayout  
	infomenull;
	
	ListView 
	ActivityList,
	RegionList,
	ResultList;
	
	
	private MapView mapview;
	private MyLayout stopoverlays;
	private ZoomControls zc;
	private ViewGroup zoom;
	ScrollView scrollview=null;
	private MapController mmc = null;
	private LocationManager mgr;
	private String best ="";


	/**
	 * Stays null until GetPosition or onLocationChanged gets a fix; the GPS button warns while it
	 * is null.
	 */
	Location nowlocation=null;
	/**
	 * Filled in onCreate in the same order as the dialog items, so a dialog index `which` is also
	 * an index into this list.
	 */
	ArrayList<RegionInfo> Regions=new ArrayList<RegionInfo>();


	AlertDialog.Builder regionlist;

	/**
	 * selecttype 1 centres loaded results on the current position, 2 on the selected region and 0
	 * (a map-centre search) leaves the map where it is.
	 * selectregion is -1 until a region is picked.
	 */
	int selectregion=-1,SelectOnTap=-1,selecttype=1;

	String[] listOutsideRoad;
	String[] listMajorRoad;
	String[] listViaduct;
	
	/**
	 * Replaced as a whole by each response, never edited in place; list positions, overlay indexes
	 * and SelectOnTap all index into it.
	 */
	ArrayList<Info> infos = new ArrayList<Info>();

	/**
	 * px is a longitude and py a latitude; they keep these defaults until a fix arrives.
	 */
	double px=getDefaultGPSX();
	double py=getDefaultGPSY();	

	@Override
	protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);

			setContentView(R.layout.adr11);
	        
	        // CreateWidget has to run before setEvent, because the listeners are attached to the
	        // views it looks up.
	        CreateWidget();
			setEvent();
			
	        // Runs before the first request so that px/py may already hold the current fix instead
	        // of the defaults.
	        GetPosition();
	        

	        // Each entry is read as "name,latitude,longitude"; two more entries in that format are
	        // appended after the resource array.
	        String[] rs=getResources().getStringArray(R.array.Regions);
	        String[] temp=new String[rs.length+2];
	        for(int i=0;i<rs.length;i++){
	        	temp[i]=rs[i];
	        }
	        temp[rs.length]="國道,25.072228,121.533337";
	        temp[rs.length+1]="捷運局,25.050571,121.502400";

	        for(int i=0;i<temp.length;i++){
	        	RegionInfo newinfo=new RegionInfo();
	        	String[] Values=temp[i].split(",");
	        	// The converted name is kept for the region query. temp keeps the raw label, which
	        	// becomes the dialog item text.
	        	newinfo.Name=tool.ENtoZH(Values[0]);
	        	newinfo.PY = Double.parseDouble(Values[1]);	
	        	newinfo.PX = Double.parseDouble(Values[2]);
	        	Regions.add(newinfo);
	        	temp[i]=(Values[0]);
	        	Log.v("", temp[i]+","+Values[0]+","+newinfo.Name);
	        }
	        
	        // In English mode only the two appended labels are converted, and only for display;
	        // their RegionInfo names stay as stored.
	        if(DB.lang.equals("eng")){
	        	if(temp[temp.length-1].equals("捷運局"))
	        		temp[temp.length-1]=tool.ZHtoEN(temp[temp.length-1]);
	        	if(temp[temp.length-2].equals("國道"))
	        		temp[temp.length-2]=tool.ZHtoEN(temp[temp.length-2]);
	        }	 
	        
	        regionlist = new AlertDialog.Builder(RealInfoCCTV.this)
			.setTitle(R.string.choseRegion)
			.setItems(temp,
					new RegionAlertDialogOnClickEvent());	   
	        
			// mapview is set in CreateWidget, so the overlay can only be attached after that call.
			stopoverlays=new MyLayout(getResources().getDrawable(R.drawable.icon),this);
			mapview.getOverlays().add(stopoverlays);
			mapview.invalidate();
			
	 
		// Initial search within range 1500 around px/py, which are the defaults when there is no
		// fix.
		MyRequest Rrequest = new MyRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiCCTV_an.aspx?px=%s&py=%s&range=1500&lang="+DB.lang,String.valueOf(px),String.valueOf(py)));;
		Rrequest.start(); 
 
		// GeoPoint takes integer microdegrees, latitude first: py 25.050571 becomes 25050571 and
		// px 121.5024 becomes 121502400.
		mmc.animateTo(new GeoPoint(
			Integer.parseInt(
					String.valueOf(Math
					.round(py * 1E6))),
			Integer.parseInt(
					String.valueOf(Math
					.round(px * 1E6)))));
				
		}
	
	
	private void CreateWidget() 
	{
	
		//-------------------------------共用部分：最上面的功能列、下面八個大綱列、最下棟的捷徑列-----------------------------------//
		
		//載入最上方的功能列		
		LinearLayout topll = (LinearLayout)LinearLayout.inflate(this, R.layout.topmenu, null);
		
		( (RelativeLayout)findViewById(R.id.toplayout) ).addView(topll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				
		( (RelativeLayout)findViewById(R.id.toplayout).getParent() ).setBackgroundResource(R.drawable.bg2);		
		
		
		//載入本分類的資料區塊		
		RelativeLayout contextll = (RelativeLayout)RelativeLayout.inflate(this, R.layout.ct_realinfo, null);
					
		((RelativeLayout)findViewById(R.id.contextlayout)).addView(contextll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			
		

		// -------------------------------結束共用部分---------------------------------//
	
		//取得專屬於本模組的widget
		mapBtn = (ImageButton) findViewById(R.id.mapbtn);
		mapBtn.setVisibility(View.VISIBLE);
		

		TypeBtns[0] = (ImageButton) findViewById(R.id.regiontypebtn);
	       
		TypeBtns[1] = (ImageButton) findViewById(R.id.activitytypebtn);

		TypeBtns[2] = (ImageButton) findViewById(R.id.gpstypebtn);
		// The activity type button is never shown on this screen.
		TypeBtns[1].setVisibility(TypeBtns[1].GONE);
			
		
 
		ResultList = (ListView) findViewById(R.id.resultlist);
		maptypell = (RelativeLayout) findViewById(R.id.maptypell);
		listtypell = (RelativeLayout) findViewById(R.id.listtypell);		

		ResultList.setDividerHeight(0);
		ResultList.setCacheColorHint(getResources().getColor(R.color.transparent));


		// Inflated but not attached; MyLayout.onTap adds it to mapview. The child indexes 0 and 2
		// depend on the showinfo2 layout's order.
		PopContextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.showinfo2, null);
		PopTv = (TextView)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(2);
		PopBtn=(ImageButton)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(0);
		PopContextll.setVisibility(View.GONE);
		
		mapview=(MapView)findViewById(R.id.mapview);
		mapview.setClickable(true);
		mapview.setEnabled(true);
		
		mmc=mapview.getController();

		zc=(ZoomControls) findViewById(R.id.MapZoomControl);
		

		SubTitleTv=(TextView)findViewById(R.id.subtitletv);
		SubTitleTv.setText(R.string.cctv);
		
		addTopFunction(7);
		InfoMenuBtns[7].setImageResource(R.drawable.icon_b7_1);
		
		MapListBtn=(ImageButton)findViewById(R.id.maplistbtn);
		
					
		addBottomFunction();
		
	}
	
	private void setEvent() 
	{	
		
		for (ImageButton btn : TypeBtns) {
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The next load replaces infos, so any open popup is hidden to keep it from
					// pointing at an old entry.
					PopContextll.setVisibility(View.GONE);
					switch (v.getId()) {
					case R.id.regiontypebtn:
						// selecttype becomes 2 as soon as the dialog opens; the request itself
						// starts only when an item is picked in RegionAlertDialogOnClickEvent.
						regionlist.show();
						selecttype=2;
						break;
						
					case R.id.gpstypebtn:
						if(nowlocation==null)
							Toast.makeText(RealInfoCCTV.this, getString(R.string.location_null), Toast.LENGTH_SHORT).show();
						// The request still goes out without a fix and then searches around the
						// default px/py.
						MyRequest Rrequest = new MyRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiCCTV_an.aspx?px=%s&py=%s&range=1500&lang="+DB.lang,String.valueOf(px),String.valueOf(py)));;
						Rrequest.start(); 
						
						selecttype=1;
						break;
					}
				}
			});
		}
		
		
		mapBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				GeoPoint point =mapview.getMapCenter();
				// Searches around the visible map centre, converting microdegrees back to degrees:
				// longitude as px, latitude as py.
				selecttype=0;
				// Example: a centre latitude of 25050571 microdegrees is sent as py=25.050571.
				MyRequest Rrequest = new MyRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiCCTV_an.aspx?px=%s&py=%s&range=1500&lang="+DB.lang,String.valueOf(point.getLongitudeE6()/1E6),String.valueOf(point.getLatitudeE6()/1E6)));;
				Rrequest.start(); 
			}
		});
	
		
		ResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3)
			{	
				// The row position maps straight to infos, the same list the adapter shows in the
				// same order.
				Info oneinfo=infos.get(arg2);
				SendInformatToNext(oneinfo);
			}
		});
		

		
		MapListBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PopContextll.setVisibility(View.GONE);
				// Toggles between list and map view and swaps the button icon to match.
				if(listtypell.getVisibility()==View.GONE){
					listtypell.setVisibility(View.VISIBLE);
					maptypell.setVisibility(View.GONE);
					MapListBtn.setImageResource(R.drawable.icon_b27);
				}
				else{
					listtypell.setVisibility(View.GONE);
					maptypell.setVisibility(View.VISIBLE);
					MapListBtn.setImageResource(R.drawable.icon_b18);
				}
			}
		});
		
		
		PopBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// SelectOnTap is the overlay index recorded by the last MyLayout.onTap, which is
				// the tap that made this popup visible.
				SendInformatToNext(infos.get(SelectOnTap));
				
				
			}
		});

		zc.setOnZoomInClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	                 mapview.getController().zoomIn();   
	         } 
		});

		zc.setOnZoomOutClickListener(new View.OnClickListener() {
	         public void onClick(View v) {
	                 mapview.getController().zoomOut();
	         } 

		});
		
		// Dragging the map hides the popup. Returning false leaves the event to the MapView so
		// panning still works.
		mapview.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(arg1.getAction()==MotionEvent.ACTION_MOVE){
					PopContextll.setVisibility(View.GONE);
				}
				return false;
			}
		});
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back first closes the list view and returns to the map; only when the map is showing
		// does it fall through to the default handling.
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			if(listtypell.getVisibility()==View.VISIBLE)
			{
				listtypell.setVisibility(View.GONE);
				maptypell.setVisibility(View.VISIBLE);
				MapListBtn.setImageResource(R.drawable.icon_b18);
				return true;
			}
		
		}
		return super.onKeyDown(keyCode, event);
	}


	
    /**
     * Hands one camera to ShowCCTV as one-element arrays of location name and URL (content2), plus
     * UseWebView when the Id starts with "mrt".
     */
    private void SendInformatToNext(Info oneinfo)
    {
    	String[] tempCCTVUrl={oneinfo.content2};
    	String[] tempCCTVLocation={oneinfo.Name};
    	
    	Intent i = new Intent();
    	
    	//準備Bundle資料
    	Bundle b = new Bundle();

    	i.setClass(this, ShowCCTV.class);    	
	
    	//將字串的Array放進去
    	b.putStringArray("CCTVLocation", tempCCTVLocation);
    	//將字串的Array放進去
    	b.putStringArray("CCTVUrl", tempCCTVUrl);
    	
    	b.putBoolean("UseWebView", oneinfo.Id.startsWith("mrt"));

    	//把資料塞進去Intent
    	i.putExtras(b);
    	
    	//連到下一個Layout
    	startActivity(i);  
    }
	
	/**
	 * Picks a location provider, registers this activity for updates and seeds px/py from a last
	 * known fix if one is found.
	 */
	private void GetPosition() 
	{
		mgr=(LocationManager ) getSystemService(Context.LOCATION_SERVICE);
		
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		best=mgr.getBestProvider(criteria, true);
		
		Location lastlocation =null;
		
		// With neither GPS nor network enabled, nothing is registered and px/py keep their
		// defaults.
		if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)&&!mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
		{
			Toast.makeText(this, "請打開GPS",Toast.LENGTH_LONG).show();
		}
		else
		{
			best=mgr.getBestProvider(criteria, true);
			
			// Updates arrive at most every 60 s or after 1 m of movement.
			mgr.requestLocationUpdates(best, 60*1000, 1, this);
			
			// The best provider's last fix is used only if it is at most 120000 ms (two minutes)
			// old.
			if(mgr.getLastKnownLocation(best)!=null&&Calendar.getInstance().getTimeInMillis()-mgr.getLastKnownLocation(best).getTime()<=120000)
			{
				
				lastlocation=mgr.getLastKnownLocation(best);			
			}
	       
	       List<String> providers = mgr.getAllProviders();
	       int pcount =providers.size();		       
	       
	       // Fallback: walks all providers until one has a last fix, with no age check. Each
	       // provider visited gets updates registered, and the one that answers becomes best.
	       for(int pint=0; lastlocation==null&&pint<pcount; pint++)
			 {
				 mgr.requestLocationUpdates(providers.get(pint), 60*1000, 1, this);
				 
				 if(mgr.getLastKnownLocation(providers.get(pint))!=null)
				 {
					 lastlocation=mgr.getLastKnownLocation(providers.get(pint));
					 best =providers.get(pint);
				 }
				 
			 }
	       
	       
			if(lastlocation!=null){
				nowlocation=lastlocation;
				px = isGPSX(nowlocation.getLongitude());
		    	py = isGPSY(nowlocation.getLatitude());
			}
			else{
					Toast.makeText(this, "無法定位目前位置", Toast.LENGTH_LONG).show();
			}
			
			
		}	

	}
	

	
	
    /**
     * Rebuilds the overlay from infos in list order, so overlay index i is infos index i, then
     * centres the map according to selecttype.
     */
    private void setPOI()
    {

        stopoverlays.removeall();
        GeoPoint point = null;
        
        //設定景點的POI
        for(int i=0;i<infos.size();i++)
        {
        	Info oneinfo = infos.get(i);
                 	
        	//將景點的座標放到一個point的物件
        	point = new GeoPoint(
        			Integer.parseInt(
        					String.valueOf(Math
        					.round(oneinfo.PY * 1E6))),
        					Integer.parseInt(
        							String.valueOf(Math
        							.round(oneinfo.PX * 1E6))));
        	
        	//產生一個POI的物件，並且把point帶進去 
        	ImgPOI stoppoi = new ImgPOI(
        			oneinfo.IconId2,this, point,null,
        			null);
        	//將物件假到overlay上
        	stopoverlays.addOverlay(stoppoi);
           }
        
        // Centres on the last camera added; the selecttype branches below may then move the map
        // again.
        if(point!=null)
        	mmc.animateTo(point);
        
        if(selecttype==1){
        	// 以目前位置為中心
    		mmc.animateTo(new GeoPoint(
    				Integer.parseInt(
    						String.valueOf(Math
    						.round(py * 1E6))),
    				Integer.parseInt(
    						String.valueOf(Math
    						.round(px * 1E6)))));
        }
        else if(selecttype==2){
        	
        	try{
	    		// The size check guards indexes past the end of Regions; an array index exception
	    		// is swallowed and leaves the map on the last point.
	    		if(selectregion<Regions.size()){
	    				mmc.animateTo(new GeoPoint(
	    						Integer.parseInt(
	    								String.valueOf(Math
	    								.round(Regions.get(selectregion).PY * 1E6))),
	    						Integer.parseInt(
	    								String.valueOf(Math
	    								.round(Regions.get(selectregion).PX * 1E6)))));
	    		}
    		}
    		catch(ArrayIndexOutOfBoundsException ex){}
    		
    	}
        
        // Except for a map-centre search, the zoom is reset to 14 after every load.
        if(selecttype!=0)mmc.setZoom(14);
    }
  
    /**
     * Runs when a region is picked in the dialog and starts a region-based search instead of a
     * radius search.
     */
    public class RegionAlertDialogOnClickEvent implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface dialog, int which) {
			 
			// which is the item's position and matches the Regions order built in onCreate.
			selectregion=which;
			// 更新位置資訊
			MyRequest Rrequest = new MyRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/regionCCTV_an.aspx?region=%s&lang="+DB.lang,HttpRequest.UTF8EnCode(Regions.get(which).Name)));;
			Rrequest.start(); 
			
		}

	 }
    
    

    
	 @Override
	protected void onDestroy() {
		super.onDestroy();		 
		 
		 // Stops the updates registered in GetPosition so this activity gets no more callbacks.
		 if(mgr!=null)
			 mgr.removeUpdates(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}



	@Override
	protected void onStart() {
		super.onStart();  

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Only the stored position changes here; no new request starts until a button asks for
		// one.
		if(location != null) {
			nowlocation=location;                    
						    	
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

    /**
     * One camera row: PX is longitude and PY latitude, content2 is the stream URL passed as
     * CCTVUrl, IconId1 the list icon and IconId2 the map pin.
     */
    private class Info
    {
    	String Id="";
    	String Name="";
		String content1="";
		String content2="";
		Double PX=0.0,PY=0.0;
		int IconId1=0;// 主要圖示
		int IconId2=0;// POI
    }
    
	private class RegionInfo
	{
		String Name="";
		Double PX=0.0,PY=0.0;	

	}
	
	 /**
	  * Reads the outer infos field on every call, so notifyDataSetChanged shows a newly assigned
	  * list without a new adapter.
	  */
	 private class ResultAdapter extends BaseAdapter 
	 {
		Context ctx;
		
		public ResultAdapter(Context ctx)
		{
			super();
			this.ctx = ctx;

		}

		@Override
		public int getCount() {
	
			return infos.size();
		}

		@Override
		public Object getItem(int arg0) {
			return infos.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) 
		{		
			RelativeLayout baseLayout=null;
			
			// With infos empty no row is built and null is returned.
			if(infos.size()>0){	
				// Reuses the recycled row when the ListView passes one; otherwise a new list_item
				// row is inflated.
				if(arg1==null)
				{
					baseLayout = (RelativeLayout)RelativeLayout.inflate(ctx, R.layout.list_item, null);
				}
				else
				{
					baseLayout = (RelativeLayout)arg1;
				}					

				TextView nametv = (TextView)baseLayout.findViewById(R.id.nametv);
				TextView subtv = (TextView)baseLayout.findViewById(R.id.subtv);
				ImageView titleiv = (ImageView)baseLayout.findViewById(R.id.titleiv);
				subtv.setVisibility(subtv.GONE);
				
				Info oneinfo = infos.get(arg0);
				nametv.setText(oneinfo.Name);
				titleiv.setImageResource(oneinfo.IconId1);
				
				
			}			
			return baseLayout;
		}
		
		

		public void updateData()
		{
			this.notifyDataSetChanged();
		}
		
	 }
	 
	 
	 /**
	  * finish parses the response into a new list; updateview then applies it to the overlay and
	  * the list. The two flags carry state from finish to updateview.
	  */
	 private class MyRequest extends HttpRequest  {

         boolean resetadapter=false,nodata=false;

		public MyRequest(String rqst) {
			super(rqst);
		}
		
         
         @Override
		public void finish(String tmp) {
            
			
            ArrayList<Info> tempinfos = new ArrayList<Info>();

			// An empty body, or one starting with "null", goes to the no-data branch.
			if(tmp.length()>0 && !tmp.startsWith("null")){

				try{
					 
					// Only the text before the first "|_" is read. It is split into rows by "&_",
					// and row 0 is skipped. Fields are split by ",_": 0 id, 2 name, 3 longitude, 4
					// latitude, 5 URL. Example: "h&_c1,_x,_Cam,_121.5,_25.0,_u" gives Id c1, Name
					// Cam, PX 121.5, PY 25.0, content2 u.
					String Rows[] = tmp.split("\\|_")[0].split("\\&_");
					 
						 
					for (int i = 1; i < Rows.length; i++) {
						Info newinfo = new Info();
						// TPBus訊息格式
						String Values[] = Rows[i].split("\\,_");

						newinfo.Id=(Values[0]);
						
						if(DB.lang.equals("eng"))
							newinfo.Name="Location:"+(Values[2]);
						else
							newinfo.Name=Values[2];
						
						// An empty coordinate field becomes 0.0 instead of failing the parse.
						newinfo.PX = Values[3].length()>0?Double.parseDouble(Values[3]):0.0;
						newinfo.PY = Values[4].length()>0?Double.parseDouble(Values[4]):0.0;
                        
                         newinfo.content2 =Values[5];
						newinfo.IconId1 = R.drawable.icon_b7;
						newinfo.IconId2 = R.drawable.icon_b7_2;
						tempinfos.add(newinfo);
						}
					}
					catch (Exception e) {
						Log.d("_HttpRequest", e.getMessage());
					}
                    
                    // A new adapter is built only when the row count changes; otherwise updateview
                    // just notifies the existing one.
                    if(!(tempinfos.size()==infos.size()))                       
                    resetadapter=true;
                    infos = tempinfos;
			
			
				}
				else{
					
	      			// On an empty or "null" response, a new entry under the no-data text becomes
	      			// the only entry.
	      			Info oneinfo = new Info();
	      			// The placeholder keeps default coordinates, and nodata makes updateview skip
	      			// setPOI, so it appears only as a list row.
	      			oneinfo.Name=String.valueOf(getResources().getText(R.string.NoData));
	      			tempinfos.add(oneinfo);
					infos =tempinfos;
					nodata=true;
				}
		}

		@Override
		public void updateview() {

			PopContextll.setVisibility(View.GONE);
			if(!nodata)
			{
				setPOI();
				mapview.invalidate();
			}
			else
			{
				stopoverlays.removeall();
				mapview.invalidate();
	 			Toast.makeText(RealInfoCCTV.this, R.string.NoData, Toast.LENGTH_SHORT).show();
			}
			
            // The first response always creates an adapter, because none is set before it.
            if(resetadapter || ResultList.getAdapter()==null){
                ResultAdapter source=new ResultAdapter(RealInfoCCTV.this);
                ResultList.setAdapter(source);
            }
            else{
                ((ResultAdapter)ResultList.getAdapter()).updateData();
            }
            resetadapter=false;

			
 		}
         
	}
	 
	 /**
	  * Overlay tap indexes line up with infos because setPOI adds points in list order.
	  */
	 private class MyLayout extends _GeoItemizedOverlay
	    {

			public MyLayout(Drawable arg0, Activity sourceActivity) {
				super(arg0,sourceActivity);
			}

			@Override
			protected boolean onTap(int index) 
			{
				super.onTap(index);
				Info oneinfo = null;
				try
				{
					oneinfo = infos.get(index);
					
					if(oneinfo == null){
			        	return false;
			        }
				}
				catch(ArrayIndexOutOfBoundsException ex)
				{
					return false;
				}
				catch(Exception ex)
				{
					return false;
				}
				
				
		        
				
				// Same microdegree conversion as setPOI, so the popup is anchored exactly on the
				// tapped pin.
				GeoPoint point = new GeoPoint(Integer.parseInt(String
						.valueOf(Math.round(oneinfo.PY * 1E6))), Integer
						.parseInt(String.valueOf(Math.round(oneinfo.PX * 1E6))));
				
				
				
				// Clears views already on the map so only one popup is attached at a time.
				mapview.removeAllViews();
				
				mapview.addView(PopContextll, new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, null,
						MapView.LayoutParams.BOTTOM_CENTER));

				// The popup is added without a point and then moved onto the tapped pin's
				// GeoPoint.
				mapview.updateViewLayout(PopContextll, new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, point,
						MapView.LayoutParams.BOTTOM_CENTER));
				
				PopContextll.setVisibility(View.VISIBLE);


				PopContextll.setVisibility(RelativeLayout.VISIBLE);
				
				PopTv.setText(oneinfo.Name);
				// Recorded for PopBtn, which opens this same entry from infos.
				SelectOnTap=index;
				return true;
			}
	    }

	
}
