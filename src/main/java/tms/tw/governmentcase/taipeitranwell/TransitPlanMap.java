/*
 * Shows a map screen where the user picks a trip's start and end points and hands them to the
 * transit-plan result screen. The start defaults to the device's location, which GetPosition reads
 * and onLocationChanged keeps current. The user can also tap the map, search a landmark by name,
 * or jump to the current location; each of these opens a popup (showMapItem) whose buttons store
 * the point in startInfo or endInfo. Both objects live in infos, which setPOI redraws as markers
 * on stopoverlays. onCreate must build the widgets before setEvent, and create stopoverlays before
 * setPOI, since each later step uses what the earlier one made.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.HashMap;
import java.util.List;

import tms.tw.mapkit.ImgPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.mapkit._GeoOverlayItem;
import tms.tw.model.DB;
import tms.tw.model.DBStop;
import tms.tw.model.Http;

public class TransitPlanMap extends _MainFrame implements LocationListener{
	
	/**
	 * Passed to the Http usage counter in sendInformatToNext to identify this screen.
	 */
	String className ="transitPlanMap";
	
	//為主地圖功能區使用
	private ImageButton button_gps,button_startplan,button_select,button_go_start,button_go_end;
	private LinearLayout mapitem;
	private TextView TitleTv, SubTitleTv;
	private _Landmarks landmarks;
	private DBStop dbs;
	private ArrayList<HashMap<String,Object>> result;
	private MapView mapview; //主地圖
	private AutoCompleteTextView autotext;
	private MyLayout stopoverlays;
	private Location nowlocation = null;
	private String best="";
	private ZoomControls zc;            //Map上面縮放鈕
	/**
	 * Set in onCreate to the display density, so 5*scale in MyLayout is five dp in pixels; on a
	 * density of 2.0 that is 10 px.
	 */
	float scale = 0;                    //采用DP尺寸
	private MapController mmc = null;   //地圖控制
	
	/**
	 * Markers drawn by setPOI and rows of ResultAdapter; holds the very objects startInfo and
	 * endInfo, each added once when created, so changing their fields changes what the next setPOI
	 * draws.
	 */
	ArrayList<Info> infos = new ArrayList<Info>();
	int selectregion = -1;
	int SelectOnTap = -1;
	int selecttype = 1;
	
	ResultAdapter adapter;
	LinearLayout linear;
	
	private class Info{  
		String Id ="";
		String Name ="";
		String content1 = "";
		String text ="";
		Double PX=0.0;    //經度
		Double PY=0.0;    //緯度
		int IconId1=0;  //地標
		int IconId2=0;  //點
	}
	
	/**
	 * Null until setPOI or the popup's start button creates it; sendInformatToNext needs both this
	 * and endInfo to be non-null.
	 */
	Info startInfo;
	Info endInfo;
	
	private LocationManager mgr;   //get location
	Resources res;
	
	Handler handler;

	/**
	 * Overlay holding the start and end markers; it also turns a short tap anywhere on the map
	 * into the popup for that spot.
	 */
	private class MyLayout extends _GeoItemizedOverlay{
		float startX,startY;
    	boolean isStart =true;
		
		public MyLayout(Drawable marker, Activity sourceActivity) {
			super(marker, sourceActivity);
		}
		@Override
		protected boolean onTap(int index) {
			// Returning true marks a tap on a marker as handled.
			super.onTap(index);
			return true;
		}

		@Override
		public void addOverlay(_GeoOverlayItem item) {
			super.addOverlay(item);
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent e, MapView mapView) { 
			if(e.getAction()==MotionEvent.ACTION_DOWN){
				// The press position is kept so that ACTION_UP can tell a tap from a drag.
				startX=e.getX();
				startY=e.getY();
			}
			if(e.getAction()==MotionEvent.ACTION_UP){
				// Absolute movement between press and release; e.g. a press at (100,200) and a
				// release at (106,203) on density 2.0 gives 6 and 3, both under 10, so it counts
				// as a tap.
				float dX=e.getX()-startX,dY=e.getY()-startY;
		        if(dX<0)dX=-dX;
		        if(dY<0)dY=-dY;
		        // 視為點擊而非拖曳時，顯示該位置的選單
		        if(dX<5*scale && dY< 5*scale) {
		        	// The release pixel is converted to a map coordinate through the current
		        	// projection.
		        	GeoPoint point = mapView.getProjection().fromPixels((int)e.getX(), (int)e.getY());
		        	
		        	showMapItem(point, mapView, res.getString(R.string.TransitPlanMap_in_map));
		        }
			}
			// The event still goes to the base overlay, so drags keep panning the map.
			return super.onTouchEvent(e, mapView);
			
	    }

	}
	
	/**
	 * Adapter over infos that shows each entry's Name and IconId1 icon in a list_item row, reusing
	 * convertView when one is given.
	 */
	private class ResultAdapter extends BaseAdapter{
		Context ctx;
		
		public ResultAdapter(Context ctx) {
			this.ctx = ctx;
		}
		
		@Override
		public int getCount() {
			return infos.size();
		}
		
		@Override
		public Object getItem(int position) {
			return infos.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baseLayout = null;
			if(infos.size()>0){
				if(convertView==null)
					baseLayout = (RelativeLayout) RelativeLayout.inflate(ctx, R.layout.list_item, null);
				else
					baseLayout = (RelativeLayout) convertView;
				
				TextView nametv = (TextView) baseLayout.findViewById(R.id.nametv);
				TextView subtv = (TextView) baseLayout.findViewById(R.id.subtv);
				ImageView titleiv = (ImageView) baseLayout.findViewById(R.id.titleiv);
				// The second line of the row is hidden; only the name and the icon are shown.
				subtv.setVisibility(View.GONE);
				
				Info oneinfo = infos.get(position);
				nametv.setText(oneinfo.Name);
				titleiv.setImageResource(oneinfo.IconId1);
			}
			return baseLayout;
		}
		
		/**
		 * Call after changing infos so that a bound list redraws.
		 */
		public void updateData() {
			notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		this.setContentView(R.layout.adr11);
		
		scale=this.getResources().getDisplayMetrics().density;
		
		res = getResources();
		
		landmarks = new _Landmarks(this);
		dbs = new DBStop(this);
		
		// Widgets must exist before setEvent attaches listeners to them, and GetPosition runs
		// before setPOI so that a fresh fix can seed the start point.
		CreateWidget();
		setEvent();
		
		GetPosition(); //定位
		
		// Created after GetPosition and before setPOI, which clears and refills it.
		stopoverlays = new MyLayout(getResources().getDrawable(R.drawable.icon),this);
		mapview.getOverlays().add(stopoverlays);
		mapview.invalidate();
		// Creates startInfo from nowlocation on the first call with a fix and adds it to infos.
		setPOI();
        //移至現在位置
		if(selecttype==1 && nowlocation!=null)
			mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round((nowlocation.getLatitude())*1000000)))
					                  ,Integer.parseInt(String.valueOf(Math.round((nowlocation.getLongitude())*1000000)))));	
		
		// Zoom 14 is set whether or not a fix was found.
		mmc.setZoom(14);
		
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void CreateWidget(){
		
		
		// The title bar is inflated into toplayout and the map content into contextlayout; the
		// findViewById calls below depend on these views being attached first.
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);
		((RelativeLayout) this.findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) this.findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
 
		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ct_transit_map, null);
		contextll.setPadding(5, 0, 5, 0);
		((RelativeLayout) this.findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		button_gps = (ImageButton)findViewById(R.id.gpstypebtn);
		button_startplan = (ImageButton)findViewById(R.id.startplan);
		button_select = (ImageButton)findViewById(R.id.select);
		
		button_go_start = (ImageButton)findViewById(R.id.button_go_start);
		button_go_end = (ImageButton)findViewById(R.id.button_go_end);
		
		// The popup is inflated unattached and hidden; showMapItem attaches it to the map at a
		// point.
		mapitem = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.ct_transit_map_item, null);
		mapitem.setVisibility(View.GONE);
		
		autotext = (AutoCompleteTextView)findViewById(R.id.AutoTextView);
        
        mapview = (MapView)findViewById(R.id.mapview);
        mapview.setClickable(true);
        mapview.setEnabled(true);
        mmc =  mapview.getController();
        
        zc= (ZoomControls)findViewById(R.id.MapZoomControl);
        
        TitleTv = (TextView) findViewById(R.id.titletv);
		SubTitleTv = (TextView) findViewById(R.id.subtitletv);
		
		TitleTv.setText(R.string.TransitPlan);  //titlte
        ((ImageView) this.findViewById(R.id.titleiv)).setVisibility(View.GONE);
        ((ImageButton) this.findViewById(R.id.titleiv2)).setVisibility(View.GONE);
		((ScrollView) SubTitleTv.getParent()).setVisibility(View.GONE);
        
        addBottomFunction();

	}
	
	private void setEvent(){
		
		// Suggestions open after a single typed character.
		autotext.setThreshold(1);
		
		autotext.addTextChangedListener(new TextWatcher() {

        	 @Override
        	 public void onTextChanged(CharSequence s, int start, int before, int count) {

        		 // Empty text skips the search, leaving result and the dropdown as they were for
        		 // the last non-empty text.
        		 if(autotext.getText().toString().length() != 0){
	 				// The English language setting searches through dbs and any other setting
	 				// through landmarks; the rows are read with the _Landmarks keys either way.
	 				if(DB.lang.equals("eng")){
	 					result = dbs.SearchLandmarksBySomeKeyword(autotext.getText().toString());
		 			}else{
		 				result = landmarks.SearchLandmarksBySomeKeyword(autotext.getText().toString());
	 				}

        			 // list is refilled with the names in result order, and a new ArrayAdapter is
        			 // set each time, so the dropdown matches result.
        			 list.clear();
        			 
        			 for (int i=0; i<result.size(); i++) {
	 		    		 list.add(result.get(i).get(_Landmarks._LandMarkName).toString());
	 		    	  }
        			 
        			 //建立Adapter
        			 ArrayAdapter<String> adapter = new ArrayAdapter<String>(TransitPlanMap.this,  
        					 android.R.layout.simple_dropdown_item_1line, list);  


        			 //設定AutoCompleteTextView的adapter  
        			 autotext.setAdapter(adapter); 
        			 
        			 Log.v("","result.size() " +result.size() +",list.size() "+list.size() +",adapter.getCount() "+autotext.getAdapter().getCount());
        			 
        			 
        			 if(result.size()==1){
        				 for(int i=0;i<autotext.getAdapter().getCount();i++){
        					 Log.v("",autotext.getAdapter().getItem(i).toString());
        				 }
        			 }
        		 }
        	 }

        	 @Override
        	 public void beforeTextChanged(CharSequence s, int start, int count,
        	   int after) {

        	 }

        	 @Override
        	 public void afterTextChanged(Editable s) {

        	 }
        	});
		
		
		button_go_start.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(startInfo!=null){
					// Degrees become microdegrees for GeoPoint: a PY of 25.0478 times 1000000
					// rounds to 25047800, which is turned into an int through its string; latitude
					// (PY) goes first.
					GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round((startInfo.PY)*1000000)))
			                ,Integer.parseInt(String.valueOf(Math.round((startInfo.PX)*1000000))));
					mmc.animateTo(point);
				}
				
			}
			
		});
		
		button_go_end.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without an end point the user gets a message; the start button instead does
				// nothing in that case.
				if(endInfo!=null){
					GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round((endInfo.PY)*1000000)))
			                ,Integer.parseInt(String.valueOf(Math.round((endInfo.PX)*1000000))));
					mmc.animateTo(point);
				}else{
					Toast.makeText(TransitPlanMap.this, res.getString(R.string.TransitPlanMap_go_end_msg), Toast.LENGTH_LONG).show();
				}
			}
			
		});
		
		button_select.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = autotext.getText().toString();

				// Only an exact match against a name in the last result selects a landmark, and
				// the first such row wins.
				if(text!=null&&!text.equals("")){
					for(int i=0;i<result.size();i++){
						if(result.get(i).get(_Landmarks._LandMarkName).toString().equals(text)){
							double lat = Double.parseDouble(result.get(i).get(_Landmarks._Latitude).toString());
							double lng = Double.parseDouble(result.get(i).get(_Landmarks._Longitude).toString());
			                GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(lat*1000000)))
					                ,Integer.parseInt(String.valueOf(Math.round(lng*1000000))));
							mmc.animateTo(point);
							
							// The popup is hidden first because showMapItem toggles visibility and
							// would otherwise close a popup that is already open.
							if (mapitem.isShown())
								mapitem.setVisibility(View.GONE);
							
							showMapItem(point, mapview, result.get(i).get(_Landmarks._LandMarkName).toString());
							return;
						}
					}
					// Text that matches no name, such as a partial word not picked from the
					// dropdown, gets this message.
					Toast.makeText(TransitPlanMap.this, res.getString(R.string.TransitPlanMap_select_msg), Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(TransitPlanMap.this,res.getString(R.string.TransitPlanMap_select_msg2), Toast.LENGTH_LONG).show();
				}
				
				
			}
			
		});
		
		button_gps.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				//移至現在位置
				if(selecttype==1 && nowlocation!=null){
					GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round((nowlocation.getLatitude())*1000000)))
		                ,Integer.parseInt(String.valueOf(Math.round((nowlocation.getLongitude())*1000000))));
					mmc.animateTo(point);
				
					// Hidden first for the same toggle reason as in button_select, so the popup
					// opens at the current location.
					if (mapitem.isShown())
						mapitem.setVisibility(View.GONE);
						
					showMapItem(point, mapview, res.getString(R.string.NowLocation));
					
				}
				// Zoom resets to 14 even when there is no fix.
				mmc.setZoom(14);
			}
			
		});
		
		button_startplan.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendInformatToNext();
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
		
	}
	
	private void GetPosition(){
	    //列取GPS
		
		// 取得定位服務
		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// 建立定位Criteria，可用Criteria.POWER_LOW打開Wi-Fi甚至3G定位
		Criteria criteria = new Criteria();
		// The criteria ask for fine accuracy at low power and allow cost; getBestProvider with
		// true considers only enabled providers.
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		// 取得最合適的定位服務
		best = mgr.getBestProvider(criteria, true);
		
		// Stays null unless a usable last-known location is found below; nowlocation is
		// overwritten only when one is.
		Location lastlocation = null;
		//如果GPS或網路定位開啟，更新位置
		if (mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
				mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			best = mgr.getBestProvider(criteria, true);
			// Updates come to onLocationChanged at most every 60000 ms or every 1 m of movement.
			mgr.requestLocationUpdates(best, 60000, 1, this);
			//設定上次抓到的經緯度
			if(mgr.getLastKnownLocation(best) != null)
				if((Calendar.getInstance().getTimeInMillis() - mgr.getLastKnownLocation(best).getTime()) <= 1000*60*2){
					// Only a reading from the chosen provider that is no more than 120000 ms (two
					// minutes) old is taken.
					lastlocation = mgr.getLastKnownLocation(best);
				}
			
			// Fallback: each provider in turn is registered for updates until one has any
			// last-known location, with no age limit here; that provider then becomes best.
			List<String> providers = mgr.getAllProviders();
			int pcount = providers.size();
			
			for(int pint = 0;lastlocation==null && pint < pcount;pint++){
				mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
				if(mgr.getLastKnownLocation(providers.get(pint))!=null){
					lastlocation = mgr.getLastKnownLocation(providers.get(pint));
					best = providers.get(pint);
				}
			}
			if(lastlocation!=null){
				nowlocation = lastlocation;
			}else{
				Toast.makeText(this, "無法定位目前位置", Toast.LENGTH_LONG).show();
			}
		} else {
			// 提示使用者打開GPS或網路定位
			Toast.makeText(this, "請打開GPS", Toast.LENGTH_LONG).show();
		}
		
	}
	
    /**
     * Moves the single shared popup to point and toggles it: it is hidden if shown, otherwise
     * shown and centred on point. Its start and end listeners are replaced on every call, so they
     * store the point and text of the latest call.
     */
    private void showMapItem(final GeoPoint point,MapView mapView,final String text){ 	
    	    	
    	// Detaching every child first lets mapitem be added again, since a view that already has a
    	// parent cannot be added.
    	mapView.removeAllViews(); //清空畫面上所有件 

    	mapView.addView(mapitem, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,MapView.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER));
    	// The first add has no geo point; this layout update then pins the popup's bottom centre
    	// to point.
    	mapView.updateViewLayout(mapitem, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,MapView.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER));

    	if(mapitem.isShown())
    		mapitem.setVisibility(View.GONE);
        else {
        	mapitem.setVisibility(View.VISIBLE);
        	mmc.animateTo(point);
        }
        
        ImageButton mapitem_start = (ImageButton)mapitem.findViewById(R.id.button_start);
        ImageButton mapitem_end = (ImageButton)mapitem.findViewById(R.id.button_end);
      
        mapitem_start.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				
				// Without a fix setPOI made no start entry; it is made here, as the end's is below.
				// With a label other than the current location's, onLocationChanged leaves it where it is.
				if(startInfo==null){
					startInfo = new Info();
					startInfo.IconId1=android.R.drawable.star_on;
			        startInfo.IconId2=android.R.drawable.star_on;
			        infos.add(startInfo);
				}
				// Microdegrees back to degrees: 121517000 becomes 121.517.
				startInfo.PX=point.getLongitudeE6()/1000000.0;
				startInfo.PY=point.getLatitudeE6()/1000000.0;
				// The label decides, in onLocationChanged, whether the start keeps following the
				// device.
				startInfo.text=text;
				
				setPOI();
				
				mapitem.setVisibility(View.GONE);
			}
			
		});
		
		mapitem_end.setOnClickListener(new ImageButton.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The first end pick creates and registers the entry; later picks move it.
				if(endInfo==null){
					endInfo = new Info();
					endInfo.PX=point.getLongitudeE6()/1000000.0;
					endInfo.PY=point.getLatitudeE6()/1000000.0;
					endInfo.text=text;
					endInfo.IconId1=android.R.drawable.star_off;
			        endInfo.IconId2=android.R.drawable.star_off;
			        
			        infos.add(endInfo);
				}else{
					endInfo.PX=point.getLongitudeE6()/1000000.0;
					endInfo.PY=point.getLatitudeE6()/1000000.0;
					endInfo.text=text;
				}
				
				
				setPOI();
				
				mapitem.setVisibility(View.GONE);
			}
			
		});
        
    }

    
	/**
	 * Redraws all markers from infos. The first call with a fix creates the start entry from the
	 * current location; without a fix there is no start until the user picks one.
	 */
	private void setPOI(){
		
		if(startInfo==null && nowlocation!=null){
			startInfo = new Info();
			startInfo.PX = nowlocation.getLongitude();
			startInfo.PY = nowlocation.getLatitude();
			startInfo.text = res.getString(R.string.NowLocation);
			startInfo.IconId1=android.R.drawable.star_on;
	        startInfo.IconId2=android.R.drawable.star_on;
	        infos.add(startInfo);
		}
	
	    // All markers are cleared before re-adding, so moved entries do not leave their old
	    // markers behind.
	    stopoverlays.removeall();	
		
	    Log.v("","infos.size() "+infos.size());
	    
		for(int i=0;i<infos.size();i++){
			
	        Info oneinfo = infos.get(i);
	           
	        GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round((oneinfo.PY.doubleValue())*1000000)))
	        		                     ,Integer.parseInt(String.valueOf(Math.round((oneinfo.PX.doubleValue())*1000000))));
		
		    //非選擇狀態
		    ImgPOI stoppoi = new ImgPOI(oneinfo.IconId2 ,TransitPlanMap.this, point, null, null);

		    // Each marker uses the entry's IconId2, which is star_on for the start and star_off
		    // for the end.
		    stopoverlays.addOverlay(stoppoi);
		}
	 
	    	
	}
	
	private void sendInformatToNext(){

		// Both points are required; otherwise a message is shown and nothing is started.
		if(endInfo!=null&&startInfo!=null){
			
			
			//記錄人數
			new Http().getCountPhoneApi(className);
			
			// Latitudes come from PY and longitudes from PX, and the stored labels go along as the
			// names.
			Intent i = new Intent();
			Bundle b = new Bundle();
			
			b.putDouble("ToLat",endInfo.PY);
			b.putDouble("ToLon",endInfo.PX);
			b.putString("ToTourName", endInfo.text);
			
			b.putDouble("FromLat",startInfo.PY);
			b.putDouble("FromLon",startInfo.PX);
			b.putString("FromTourName", startInfo.text);
			
			b.putBoolean("IsBus",false);
			
			i.putExtras(b);
	  	    i.setClass(TransitPlanMap.this, TransitPlanResult.class);
			// Opens TransitPlanResult with the bundle, using request code 0.
			startActivityForResult(i, 0);
		}else{
			Toast.makeText(this, res.getString(R.string.TransitPlanMap_sendInformatToNext_msg), Toast.LENGTH_LONG).show();
		}
	}
      
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// removeUpdates unregisters this listener from every provider that GetPosition registered
		// it with.
		if(mgr != null) mgr.removeUpdates(this);
	}
      
	@Override
	public void onLocationChanged(Location location) {
		// A null location keeps the previous fix.
		if(location!=null)
			nowlocation = location;
		
		// The start follows the device only while it is the current location, not a place picked on the map.
		if(startInfo!=null && res.getString(R.string.NowLocation).equals(startInfo.text)){
			// Only the fields change here; the marker moves when setPOI next runs.
			startInfo.PX=nowlocation.getLongitude();
			startInfo.PY=nowlocation.getLatitude();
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
	 * Names shown in the autocomplete dropdown, in the same order as result.
	 */
	private List<String> list = new ArrayList<String>();
	private int flag = 0;
}
