/*
 * Shows parking lots near a position or in a chosen region, both as map markers and as a list.
 * onCreate builds the widgets, takes a starting position from the location providers, fills the
 * region dialog from a string array, installs the marker overlay and sends a first nearby query.
 * Each query is a MyRequest: finish turns the reply text into a fresh Info list, and updateview
 * then swaps it into the shared infos field, redraws the markers and refreshes the list. The list
 * adapter, marker taps, the popup button and onResume all index into infos, and marker order
 * matches list order. Location updates only refresh px and py, so a new search needs the GPS,
 * region or map-center button.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.google.android.maps.Projection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tms.tw.mapkit.ImgPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.model.tool;
import tms.tw.webkit.HttpRequest;

/*停車場資訊*/
public class RealInfoPark extends _MainFrame implements LocationListener 
{
	//即時資訊粗選單
	ImageButton[] TypeBtns = new ImageButton[4];
	
	ScrollView scrollview = null;
	ImageButton ClearBtn;
	ListView ActivityList ;  
	ListView RegionList ; 
	ImageView MotoIv ;
	ImageView BicycleIv ;
	ImageButton Moto ;
	TextView SubTitleTv ;
	TextView TitleTv ;
	RelativeLayout PopContextll ;
	private ZoomControls zc ;
	private ViewGroup zoom ;
	TextView PopTv ;
	ImageButton PopBtn ;
	ImageButton MapListBtn ;
	
	LinearLayout InformationBtn ;
	LinearLayout infomenull;
	ImageButton mapBtn ;
	ImageButton btn_info ;
	TextView textView_info ;
	Button button_TaipeiPark ;
	RelativeLayout information ;
	RelativeLayout maptypell;
	RelativeLayout listtypell;
	TextView MapInfoTv;
	private MapView mapview;

	/**
	 * Controller of mapview; it stays null until CreateWidget runs, so any call before that would
	 * fail.
	 */
	private MapController mmc = null;
	private LocationManager mgr;
	/**
	 * Provider picked in GetPosition; onResume registers it again only when it is non-null and
	 * non-empty.
	 */
	private String best="";
	
	/**
	 * Stays null until a fix arrives; while it is null the GPS button shows a toast instead of
	 * searching.
	 */
	Location nowlocation = null;
	
	/**
	 * Kept in the same order as the dialog items, so the dialog's index picks the matching region.
	 */
	ArrayList<RegionInfo> Regions = new ArrayList<RegionInfo>();
	AlertDialog.Builder regionlist ;
	int selectregion = -1 ;
	/**
	 * Index into infos of the marker whose popup is showing; it is -1 until the first tap.
	 */
	int SelectOnTap = -1;
	/**
	 * Set to 2 by the region button and to 1 by the GPS button, whether or not a fix exists.
	 */
	int selecttype = 1 ;

	/**
	 * Replaced as a whole by each finished request, never edited in place.
	 */
	ArrayList<Info> infos = new ArrayList<Info>();
	
	/**
	 * Takes the first run of 1 to 9 digits, so "12 spaces" gives "12"; text with no digits is
	 * stored as "0" by the callers.
	 */
	Pattern numreq = Pattern.compile("(\\d{1,9})");
	ListView ResultList ; 
	
	/**
	 * px holds longitude and py holds latitude in degrees; they start at the base class defaults
	 * until a fix replaces them.
	 */
	double px = getDefaultGPSX();
	double py = getDefaultGPSY();
	private MyLayout stopoverlays ;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		// The order matters here: CreateWidget sets mapview and mmc, which GetPosition, setEvent
		// and the overlay setup all use.
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.adr11);
		
		CreateWidget();

		
		
		GetPosition();
		setEvent();


		
		// Each entry is "name,lat,lon", so "X,25.03,121.56" gives PY 25.03 and PX 121.56. temp[i]
		// is then cut back to the raw name so the dialog can show it, while Regions keeps the name
		// after tool.ENtoZH.
		String[] temp = getResources().getStringArray(R.array.Regions) ;
		for(int i=0;i<temp.length;i++)
		{
			RegionInfo newinfo = new RegionInfo() ;
			String[] Values = temp[i].split(",");
			newinfo.Name = tool.ENtoZH(Values[0]) ;
			newinfo.PY = Double.parseDouble(Values[1]);
			newinfo.PX = Double.parseDouble(Values[2]);
			Regions.add(newinfo);
			temp[i] = Values[0] ;
		}
		regionlist = new AlertDialog.Builder(this).setTitle(R.string.choseRegion).setItems(temp,new RegionAlertDialogOnClickEvent()) ;

		// The overlay is added after mapview exists; setPOI fills it later, and onTap maps its
		// indices back to infos.
		stopoverlays = new MyLayout(this.getResources().getDrawable(R.drawable.icon),RealInfoPark.this);
		mapview.getOverlays().add(stopoverlays);

		mapview.invalidate();
		
		
		// The first search uses px and py, which hold the last known fix or else the defaults,
		// with a fixed 1000 range.
		MyRequest Rrequest = new MyRequest(String.format(HttpGetURL._getpoipark + "?px=%s&py=%s&range=1000&phone=android&lang=" + DB.lang,String.valueOf(px),String.valueOf(py))) ;
		Rrequest.start();

		
		// Degrees become microdegrees for GeoPoint, with latitude first: py 25.0478 gives
		// 25047800. Valid coordinates stay within int range.
		mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py*1E6))),Integer.parseInt(String.valueOf(Math.round(px*1E6)))));
	}
	
	private void CreateWidget()
	{
		LinearLayout topll = (LinearLayout)LinearLayout.inflate(this, R.layout.topmenu,null) ;
		((RelativeLayout)findViewById(R.id.toplayout)).addView(topll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)) ;
		((RelativeLayout)findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
		
		
		RelativeLayout contextll = (RelativeLayout)RelativeLayout.inflate(this, R.layout.ct_realinfo,null) ;
		((RelativeLayout)findViewById(R.id.contextlayout)).addView(contextll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT)) ;

		// Only the region and GPS buttons stay visible, because the next lines hide the other two.
		TypeBtns[0] = (ImageButton)findViewById(R.id.regiontypebtn) ;
		TypeBtns[1] = (ImageButton)findViewById(R.id.activitytypebtn) ;
		TypeBtns[2] = (ImageButton)findViewById(R.id.gpstypebtn) ;
		TypeBtns[3] = (ImageButton)findViewById(R.id.informationimgbtn) ;
		
		TypeBtns[1].setVisibility(View.GONE);
		TypeBtns[3].setVisibility(View.GONE);
		ResultList = (ListView)findViewById(R.id.resultlist);
		maptypell =(RelativeLayout)findViewById(R.id.maptypell) ;
		listtypell =(RelativeLayout)findViewById(R.id.listtypell) ;
		information =(RelativeLayout)findViewById(R.id.information) ;
		mapBtn = (ImageButton)findViewById(R.id.mapbtn);
		mapBtn.setVisibility(View.VISIBLE);
		btn_info = (ImageButton)findViewById(R.id.info);
		btn_info.setVisibility(View.VISIBLE);
		textView_info = (TextView)findViewById(R.id.textView_info);
		textView_info.setText(getResources().getString(R.string.RealInfoPark_info));
		textView_info.setTextColor(getResources().getColor(R.color.red));
		textView_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.SmallTextSize));
		textView_info.setVisibility(View.VISIBLE);
		button_TaipeiPark = (Button)findViewById(R.id.button_TaipeiPark) ;
		button_TaipeiPark.setVisibility(View.VISIBLE);
		
		
		ResultList.setDividerHeight(0);
		ResultList.setCacheColorHint(getResources().getColor(R.color.transparent));		
		
		// PopTv and PopBtn are found by child position (the third and first children of the first
		// child), so reordering showinfo4 breaks these casts.
		PopContextll = (RelativeLayout)RelativeLayout.inflate(this, R.layout.showinfo4,null) ;
		PopTv = (TextView)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(2);
		PopBtn = (ImageButton)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(0);
		Moto = (ImageButton)PopContextll.findViewById(R.id.moto);
		MotoIv= (ImageView)PopContextll.findViewById(R.id.MotoIv);
		BicycleIv= (ImageView)PopContextll.findViewById(R.id.BicycleIv);
		// The popup stays hidden until a marker is tapped.
		PopContextll.setVisibility(View.GONE);
		

		mapview = (MapView)findViewById(R.id.mapview);
		mapview.setClickable(true);
		mapview.setEnabled(true);
		mmc = mapview.getController();
		
		zc = (ZoomControls)findViewById(R.id.MapZoomControl);
		SubTitleTv = (TextView)findViewById(R.id.subtitletv);
		SubTitleTv.setText(R.string.Park) ;
		
		this.addTopFunction(2);
		InfoMenuBtns[2].setImageResource(R.drawable.icon_b4_1);
		
		MapListBtn =(ImageButton)this.findViewById(R.id.maplistbtn);

		addBottomFunction();
	}
	
	private void setEvent()
	{
		// All four type buttons share one listener, which branches on the view id.
		for(ImageButton btn :TypeBtns)
		{
			btn.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					// Any type button first closes an open popup.
					PopContextll.setVisibility(View.GONE);
					switch(v.getId())
					{					
						case R.id.regiontypebtn: 
							// Only the dialog opens here; the query is sent later by
							// RegionAlertDialogOnClickEvent.
							regionlist.show();
							selecttype = 2 ;
							break;
						case R.id.gpstypebtn:
							// px and py hold the newest fix from onLocationChanged, so this
							// searches around and centers on the current position.
							if(nowlocation!= null)
							{
								MyRequest Rrequest = new MyRequest(String.format(HttpGetURL._getpoipark + "?px=%s&py=%s&range=1000&phone=android&lang=" + DB.lang,String.valueOf(px),String.valueOf(py))) ;
								Rrequest.start();
								mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py*1E6))),Integer.parseInt(String.valueOf(Math.round(px*1E6)))));
							}
							else
							{
								Toast.makeText(RealInfoPark.this, getResources().getString(R.string.openGPS2), Toast.LENGTH_LONG).show();
							}
							selecttype = 1 ;
							break;
						case R.id.informationimgbtn:
							// Shows the rate image as a toast body sized at 428 by 410 pixels.
							Toast toast = Toast.makeText(RealInfoPark.this, "帶圖片的Toast", Toast.LENGTH_LONG);
							ImageView imageView = new ImageView(RealInfoPark.this);
							imageView.setImageResource(R.drawable.parkingrate);
							
							toast.getView();
							LinearLayout linearLayout = new LinearLayout(RealInfoPark.this);
							linearLayout.setOrientation(LinearLayout.HORIZONTAL);
							linearLayout.addView(imageView,
									new ViewGroup.LayoutParams
									(428,410));
							toast.setView(linearLayout);
							toast.show();
	
							break;
					}
				}
			}) ;
		}
		// The list position is used directly as the index into infos, the same way the adapter
		// maps rows.
		ResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
				Info oneinfo = infos.get(arg2);
				SendInformatToNext(oneinfo);
			}
		});
		
		// Shows the same rate image as the information button, this time inside a dialog.
		btn_info.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				int resId = R.drawable.parkingrate;
				ImageView img = new ImageView(RealInfoPark.this);
				img.setImageResource(resId);
				AlertDialog.Builder dialog = new AlertDialog.Builder(RealInfoPark.this);
				dialog.setView(img);
				dialog.show();
			}
		});
		
		
		button_TaipeiPark.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				gotoTaipeiPark();
			}
		});
		
		mapBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				
				// Searches around whatever the map shows now. The E6 values go back to degrees, so
				// 121564000 becomes 121.564, with longitude as px.
				GeoPoint point = mapview.getMapCenter();
				Log.v("",point.getLatitudeE6()+","+point.getLongitudeE6()) ;
				MyRequest Rrequest = new MyRequest(String.format(HttpGetURL._getpoipark + "?px=%s&py=%s&range=1000&phone=android&lang=" + DB.lang,String.valueOf((double)point.getLongitudeE6()/1E6),String.valueOf((double)point.getLatitudeE6()/1E6))) ;
				Rrequest.start();
				mmc.animateTo(point);
			}
		});
		
		// Switches between list and map views. The information panel is hidden either way, and the
		// icon shows which view a tap will open.
		MapListBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				PopContextll.setVisibility(View.GONE);
				if(listtypell.getVisibility() ==View.GONE)
				{
					listtypell.setVisibility(View.VISIBLE) ;
					maptypell.setVisibility(View.GONE) ;
					information.setVisibility(View.GONE) ;
					MapListBtn.setImageResource(R.drawable.icon_b27);
				}
				else
				{					
					listtypell.setVisibility(View.GONE) ;
					information.setVisibility(View.GONE) ;
					maptypell.setVisibility(View.VISIBLE) ;
					MapListBtn.setImageResource(R.drawable.icon_b18);
				}						
			}
		 });
		
		// Opens the detail page for the marker whose popup is showing.
		PopBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				SendInformatToNext(infos.get(SelectOnTap));
			}
		 });
		
		zc.setOnZoomInClickListener(new View.OnClickListener() {  
			public void onClick(View v) 
			{  
				mapview.getController().zoomIn();  				
			}  
		});  
		zc.setOnZoomOutClickListener(new View.OnClickListener() {  
			public void onClick(View v) 
			{  
				mapview.getController().zoomOut();  				
			}  
		}); 
		
		// Dragging the map closes the popup. Returning false leaves the touch to the map so it
		// still pans.
		mapview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) 
			{
				if(arg1.getAction() == MotionEvent.ACTION_MOVE)
				{
					PopContextll.setVisibility(View.GONE);
					Info newinfo = new Info();
					if(newinfo.Moto!="0")
						Moto.setVisibility(View.VISIBLE);
					else
						Moto.setVisibility(View.GONE);
				}
				return false;
			}
		});
	}
	/**
	 * Back first closes the list or the information panel and returns to the map. Only when the
	 * map is already showing does the base class handle the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean result ;
		if(keyCode == KeyEvent.KEYCODE_BACK) 
		{ 
			if(listtypell.getVisibility() == View.VISIBLE)
			{
				listtypell.setVisibility(View.GONE);
				maptypell.setVisibility(View.VISIBLE) ;
		    	MapListBtn.setImageResource(R.drawable.icon_b18);
			}
			else if(information.getVisibility() == View.VISIBLE)
			{
				maptypell.setVisibility(View.VISIBLE) ;   
		    	information.setVisibility(View.GONE) ;
			}
			else
				return super.onKeyDown(keyCode, event);
	    	result = true ;
		}
		else
			result = super.onKeyDown(keyCode, event);
		
		return result ;    
	}
	
	/**
	 * Passes one lot to OneInfoAtMap. "context" carries the full detail text content2, IconId is
	 * the list icon and IconId2 the map marker.
	 */
	private void SendInformatToNext(Info oneinfo)
	{
		Intent i = new Intent();
		Bundle b = new Bundle();
		i.setClass(this, OneInfoAtMap.class);
		b.putString("DataType", "park");
		b.putString("Id", oneinfo.Id);
		b.putDouble("PX", oneinfo.PX) ;
		b.putDouble("PY", oneinfo.PY) ;
		b.putString("context",oneinfo.content2);
		b.putString("Name", oneinfo.Name) ;
		b.putInt("IconId", oneinfo.IconId1) ;
		b.putInt("IconId2", oneinfo.IconId2) ;
		b.putInt("menuindex", R.id.menubtn2);
		i.putExtras(b);
		startActivity(i);
	}
	
	/**
	 * Registers for location updates and finds a starting position. If the best provider's last
	 * fix is at most 2 minutes old, it is used. Otherwise each provider is tried in turn and the
	 * first one with any last fix wins, whatever its age. The map is centered only when a fix is
	 * found.
	 */
	private void GetPosition()
	{
		// 取得系統定位服務
        mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
        
        //自動取得最佳定位服務
        Criteria criteria = new Criteria();  
        criteria.setAccuracy(Criteria.ACCURACY_FINE);  // 較高的精確度
        criteria.setAltitudeRequired(false);  // 不要求海拔
        criteria.setBearingRequired(false);  // 不要求方位
        criteria.setCostAllowed(true);  // 允許有花費
        criteria.setPowerRequirement(Criteria.POWER_LOW);  // 低功耗
        
        Location lastlocation = null ;
        // best is set before the enabled check, so onResume has a provider name even when the
        // toast path below is taken.
        best = mgr.getBestProvider(criteria, true);
        if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) && !mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        {
        	Toast.makeText(this,getResources().getString(R.string.openGPS), Toast.LENGTH_LONG).show();
        }
        else
        {
        	best = mgr.getBestProvider(criteria, true);
        	// Updates are asked for at most every 60000 ms and only after moving at least 1 m.
        	mgr.requestLocationUpdates(best, 60000, 1, this);
        	if(mgr.getLastKnownLocation(best)!= null)
        	{
        		// 判斷上次定位時間是否超過2分鐘
        		Calendar nowtime = Calendar.getInstance();
        		// A fix 90 s old gives 90000, which is within 120000 and is used; a fix 3 minutes
        		// old is rejected and the provider loop runs.
        		if(nowtime.getTimeInMillis()-mgr.getLastKnownLocation(best).getTime() <= 2*60*1000)
        			lastlocation = mgr.getLastKnownLocation(best);        			
        	}        	
        	
        	List<String> providers = mgr.getAllProviders(); 

        	int pcount = providers.size();
            int pint = 0 ;        
            // Every provider visited is registered for updates, and best becomes the provider
            // whose last fix was taken.
            while(lastlocation == null && pint<pcount)
            {
            	mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
                if(mgr.getLastKnownLocation(providers.get(pint))!=null)               
                {
                	lastlocation = mgr.getLastKnownLocation(providers.get(pint)) ;
                	best = providers.get(pint) ;
                }
                pint++ ;
            }
            if(lastlocation != null)
            {
            	nowlocation =lastlocation;
            	px = isGPSX(nowlocation.getLongitude());
            	py = isGPSY(nowlocation.getLatitude());

            	// Same degree-to-microdegree conversion as onCreate, latitude first.
            	GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py*1E6))),Integer.parseInt(String.valueOf(Math.round(px*1E6))));
            	
			 	mapview.getController().animateTo(point);
            }
            else
            {
                Toast.makeText(RealInfoPark.this, getResources().getString(R.string.openGPS), Toast.LENGTH_LONG).show();
            }
        }
	}
	
	/**
	 * Rebuilds all markers from infos in list order, so an overlay index equals an infos index.
	 * The map is then set to zoom 15 after every result.
	 */
	private void setPOI()
	{
		stopoverlays.removeall();
		for(int i = 0;i<infos.size();i++)
		{
			Info oneinfo = infos.get(i);
			GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY*1E6))),Integer.parseInt(String.valueOf(Math.round(oneinfo.PX*1E6))));
			// Markers use IconId2, while the list rows use IconId1.
			ImgPOI stoppoi = new ImgPOI(oneinfo.IconId2,this,point,null,null);
			stopoverlays.addOverlay(stoppoi);

		}		
		mmc.setZoom(15);
	}
	
	@Override 
	protected void onDestroy() 
	{
		super.onDestroy();
	    // Updates are dropped here and in onPause; onResume registers them again.
	    if (mgr !=null) 
	    	mgr.removeUpdates(this);
	}

  @Override
	protected void onPause() 
	{
		super.onPause();
	    if (mgr !=null) 
	    	mgr.removeUpdates(this);
	}

  @Override
  protected void onResume()
  {
	  super.onResume();
	  // mgr is null only if GetPosition never ran; otherwise the saved provider is registered
	  // again.
	  if(mgr == null)
          GetPosition();
	  else if(best != null && best.length() > 0)
          mgr.requestLocationUpdates(best, 60000, 1, this);
	  // A popup open before the pause is shown again at its lot's current screen position. For a
	  // marker at pixel (400,600) the padding is (250,500).
	  if(PopContextll.getVisibility()==View.VISIBLE)
	  {
		  
			PopContextll.setVisibility(View.GONE);
			Info oneinfo = infos.get(SelectOnTap);
		 	GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY*1E6))),Integer.parseInt(String.valueOf(Math.round(oneinfo.PX*1E6))));
			Projection pro = mapview.getProjection();
			Point p = new Point() ;
			pro.toPixels(point, p);




			PopContextll.setPadding(p.x-150, p.y-100, 0, 0);

			PopContextll.setVisibility(View.VISIBLE);
			PopTv.setText(oneinfo.Name+"\n"+oneinfo.content3);
			
			
			// A count of "0" hides the motorcycle icon; any other value shows it.
			if(oneinfo.MotoCount.compareTo("0")!=0)
				MotoIv.setVisibility(View.VISIBLE);
			else
				MotoIv.setVisibility(View.INVISIBLE);
			    
			if(oneinfo.BicycleCount.compareTo("0")!=0)
				BicycleIv.setVisibility(View.VISIBLE);
			else
				BicycleIv.setVisibility(View.INVISIBLE);
	  }
  }

	/**
	 * This map shows no route.
	 */
	@Override
	protected boolean isRouteDisplayed() 
	{
		return false;

	}

	
		
	@Override
	public void onLocationChanged(Location location) 
	{
		// A fix only updates the fields; it does not send a new query or move the map.
		if(location!=null)
		{
			nowlocation =location;
			px = isGPSX(nowlocation.getLongitude());
    		py = isGPSY(nowlocation.getLatitude());
		}
		
	}

	/**
	 * Provider changes are ignored; providers are chosen again only through GetPosition.
	 */
	@Override
	public void onProviderDisabled(String provider) 
	{
		
		
	}

	@Override
	public void onProviderEnabled(String provider) 
	{
		
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) 
	{
		
		
	}

	

	
	
	/**
	 * One entry from the Regions resource: PX is longitude and PY is latitude.
	 */
	private class RegionInfo
	{
		String Name = "" ;
		Double PX = 0.0 ;
		Double PY = 0.0 ;
	}

	
	/**
	 * which is both the dialog position and the Regions index. The region name is sent UTF-8
	 * encoded with type=1.
	 */
	private class RegionAlertDialogOnClickEvent implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface dialog, int which) 
		{
			selectregion = which ;
			MyRequest Rrequest = new MyRequest(String.format(HttpGetURL._getregionpark3 + "?region=%s&type=1&phone=android&lang=" + DB.lang,HttpRequest.UTF8EnCode(Regions.get(which).Name))) ;
			try
			{
			// The map moves only for an index inside Regions, but the request below is started
			// either way.
			if(selectregion<Regions.size())
			mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(Regions.get(selectregion).PY*1E6))),Integer.parseInt(String.valueOf(Math.round(Regions.get(selectregion).PX*1E6)))));
			}
			catch(ArrayIndexOutOfBoundsException ex)
			{
				
			}
			Rrequest.start();		
		}   	
	}

	/**
	 * content1 is the list subtitle, content2 the detail page text and content3 the popup text.
	 * MotoCount and BicycleCount are digit strings that control the popup icons.
	 */
	private class Info
	{
		String Id = "" ;
		String Name = "";
		String content1 = "";
		String content2 = "";
		String content3 = "";
		Double PX = 0.0 ;
		Double PY = 0.0 ;
		int IconId1 = 0 ;
		int IconId2 = 0 ;
		String Moto = "0" ;
		String BicycleCount = "";
		String MotoCount = "";
	}
	
	/**
	 * A new instance is made for each query, so its flags describe only that reply.
	 */
	private class MyRequest extends HttpRequest
	{
		boolean resetadapter = false ;
		boolean nodata = false ;
		boolean enterfinish = false ;
		
		String _rqst;
		public MyRequest(String rqst) 
		{
			super(rqst);
			_rqst = rqst;
			
		}
		/**
		 * The reply is split on "|_" into two sections, each on "&_" into rows with the first row
		 * skipped, and each row on ",_" into fields. The first section has live counts; the second
		 * has no live counts. Everything goes into a new list, and infos is replaced only at the
		 * end.
		 */
		@Override
		public void finish(String tmp) 
		{ 
			ArrayList<Info> tempinfos = new ArrayList<Info>();	
			enterfinish = true ;
			// A usable reply is non-empty and does not start with "null".
			if(tmp.length()>0 && !tmp.startsWith("null"))
			{
				try
				{
					String[] Dirs = tmp.split("\\|_");
					
					//找車位
					String[] Rows = Dirs[0].split("\\&_");
					// Fields here: 1 id, 2 name, 3 address, 4 phone, 5 total, 6 available, 7
					// hours, 8 rates, 9 longitude, 10 latitude, 11 ratio, 12 update time, 13
					// motorcycle, 14 bicycle.
					for(int i = 1 ; i < Rows.length;i++)
					{
						Info newinfo = new Info();
						String[] Values = Rows[i].split("\\,_");
						String available = Values[6];
						newinfo.Id = Values[1] ;
						newinfo.Name = Values[2] ;
						// An empty coordinate becomes 0.0, which puts the marker at 0,0.
						newinfo.PX = Values[9].length()>0?Double.parseDouble(Values[9]):0.0 ;
						newinfo.PY = Values[10].length()>0?Double.parseDouble(Values[10]):0.0 ;
						Matcher m = numreq.matcher( Values[13]);
						if(m.find())
						{
							newinfo.MotoCount = m.group(1);
						}
						else
							newinfo.MotoCount = "0";
						
						m = numreq.matcher( Values[14]);
						if(m.find())
						{
							newinfo.BicycleCount = m.group(1);
						}
						else
							newinfo.BicycleCount = "0";
						
						//找車位-----R------S------G
						int ratio = Values[6].compareTo("--")==0 ? 0 : Integer.parseInt(Values[11].replace("%", ""));
						// Values[11] loses its "%" before parsing, so "87%" gives 87 and the
						// yellow-band icons. Rules are checked in order: "--" available, then
						// ratio 95 or more, then 80 to 94, then the rest. When available isn't "--",
						// a ratio that isn't a number throws and stops parsing, but rows already
						// added are kept.
						if(Values[6].compareTo("--")==0)
						{
							// A lot with "--" available gets the same icons as every lot in the
							// second section.
							newinfo.IconId1 = R.drawable.icon_b2;
							newinfo.IconId2 = R.drawable.icon_b2_2;
						}
						else if(ratio>=95)
						{
							newinfo.IconId1 = R.drawable.icon_b1;
							newinfo.IconId2 = R.drawable.icon_b1_2;
						}
						else if(ratio < 95 && ratio >= 80)
						{
							newinfo.IconId1 = R.drawable.icon_b3;
							newinfo.IconId2 = R.drawable.icon_b3_2;
						}
						else
						{
							newinfo.IconId1 = R.drawable.icon_b4;
							newinfo.IconId2 = R.drawable.icon_b4_2;
						}
						
						//內容組合
						String newline = "\n" ;
						StringBuilder content = new StringBuilder() ;
						//內容(詳細)
						
						if(available.equals("-3"))
						{
							// "-3" gives the same shut-down text for the list, the detail page and
							// the popup.
							content.append(getResources().getString(R.string.RealInfoPark_Temporarily_shut_down)) ;
							newinfo.content1 = content.toString() ;
							newinfo.content2 = content.toString() ;
							newinfo.content3 = content.toString() ;
						}
						else
						{
							// Builds content2, the full detail text. A missing phone, address,
							// hours, rate or time is shown as "--".
							content.append(getResources().getString(R.string.RealInfoPark_Total_number_of_parking_spaces)).append(Values[5]) ;content.append(newline);//總車位數
							// Counts above -3 are shown, so "35" is listed but "-4" gives the
							// shut-down text; a non-numeric value throws and ends parsing.
							if(Values[6].indexOf("--")>-1 || Integer.parseInt(Values[6])>-3)
								content.append(getResources().getString(R.string.RealInfoPark_Available_spaces)).append(Values[6]) ;//停車場程度
							else
								content.append(getResources().getString(R.string.RealInfoPark_Temporarily_shut_down)) ;//停車場程度
							content.append(newline);
							content.append(getResources().getString(R.string.RealInfoPark_Total_number_of_parking_spaces_for_motorcycle)).append(Values[13]); content.append(newline);//機車位數
							content.append(getResources().getString(R.string.RealInfoPark_Total_number_of_parking_spaces_for_bike)).append(Values[14]); content.append(newline);//單車位數
							content.append(getResources().getString(R.string.RealInfoPark_Phone_number)).append(Values[4].length()>0?Values[4]:"--"); content.append(newline);//聯絡電話
							content.append(getResources().getString(R.string.RealInfoPark_Address)).append(Values[3].length()>0?Values[3]:"--"); content.append(newline);//聯絡地址
							content.append(getResources().getString(R.string.RealInfoPark_Open_hours)).append(Values[7].length()>0?Values[7]:"--"); content.append(newline);//開始營業
							content.append(getResources().getString(R.string.RealInfoPark_parking_rates)).append(Values[8].length()>0?Values[8]:"--"); content.append(newline);//費用
							content.append(getResources().getString(R.string.RealInfoPark_Update_time)).append(Values[12].length()>0?Values[12]:"--");//更新時間
							newinfo.content2 =content.toString() ;
							
							//內容(簡略)
							 content = new StringBuilder() ;
							 if(Values[6].indexOf("--")>-1 || Integer.parseInt(Values[6])>-3)
							 {
								 content.append(getResources().getString(R.string.RealInfoPark_Total_number_of_parking_spaces)); 
								 content.append("/");
								 content.append(getResources().getString(R.string.RealInfoPark_Available_spaces));
								 content.append(Values[5]+"/"+Values[6]);
							 }
							 else
								 content.append(getResources().getString(R.string.RealInfoPark_Temporarily_shut_down)) ;//停車場程度							
							 content.append(newline) ;
							 // content3 is taken before the phone and address lines are added, so
							 // content1 starts with the popup text.
							 newinfo.content3 =content.toString() ;
							
							//電話
							content.append(getResources().getString(R.string.RealInfoPark_Phone_number)).append(Values[4].length()>0?Values[4]:"--");content.append(newline); 	  //聯絡電話
							content.append(getResources().getString(R.string.RealInfoPark_Address)).append(Values[3].length()>0?Values[3]:"--");//聯絡地址
							newinfo.content1 =content.toString() ;
	
						
						}
						tempinfos.add(newinfo);
					 }
					
					 // If there is no second section, Dirs[1] throws and only the first section's
					 // rows are kept. Fields here: 1 id, 2 name, 3 address, 4 phone, 5 total, 6
					 // motorcycle text, 8 hours, 9 rates, 10 longitude, 11 latitude.
					 Rows = Dirs[1].split("\\&_");
					 for(int i = 1 ; i < Rows.length;i++)
					 {
						 Info newinfo = new Info();
						 String[] Values = Rows[i].split("\\,_");
						 newinfo.Id = Values[1] ;
						 newinfo.Name = Values[2] ;
						 newinfo.PX = Values[10].length()>0?Double.parseDouble(Values[10]):0.0 ;
						 newinfo.PY = Values[11].length()>0?Double.parseDouble(Values[11]):0.0 ;
						 // These lots have no live count, so every row gets the same icons.
						 newinfo.IconId1 = R.drawable.icon_b2;
						 newinfo.IconId2 = R.drawable.icon_b2_2;
						
						 // Moto keeps the raw motorcycle text, while MotoCount keeps only its
						 // first number.
						 newinfo.Moto = Values[6].length()>0?Values[6]:"0" ;
						 Matcher m = numreq.matcher( Values[6]);
						if(m.find())
						{
							newinfo.MotoCount = m.group(1);
						}
						else
							newinfo.MotoCount = "0";
						 // The bicycle count is always "0", so the popup never shows the bicycle
						 // icon for these lots.
						 newinfo.BicycleCount = "0";
						
						//內容組合
						String newline = "\n" ;
						StringBuilder content = new StringBuilder() ;
						//內容(全部)
						content.append(getResources().getString(R.string.RealInfoPark_Total_number_of_parking_spaces)).append(Values[5]) ;content.append(newline);//總車位數
						content.append(getResources().getString(R.string.RealInfoPark_Available_spaces)).append("--") ;//剩餘位數
						content.append(newline);
						content.append( getResources().getString(R.string.RealInfoPark_Total_number_of_parking_spaces_for_motorcycle)).append(Values[6].length()>0?Values[6]:"--"); content.append(newline);//機車位數
						content.append( getResources().getString(R.string.RealInfoPark_Total_number_of_parking_spaces_for_bike)).append("--"); content.append(newline);//單車位數
						content.append( getResources().getString(R.string.RealInfoPark_Phone_number)).append(Values[4].length()>0?Values[4]:"--"); content.append(newline);//聯絡電話
						content.append( getResources().getString(R.string.RealInfoPark_Address)).append(Values[3].length()>0?Values[3]:"--"); content.append(newline);//聯絡地址
						content.append( getResources().getString(R.string.RealInfoPark_Open_hours)).append(Values[8].length()>0?Values[8]:"--"); content.append(newline);//營業時間
						content.append( getResources().getString(R.string.RealInfoPark_parking_rates)).append(Values[9].length()>0?Values[9]:"--"); //費率
						newinfo.content2 =content.toString() ;
	
						//內容(圖示)
						content = new StringBuilder() ;
						// The popup text is the total followed by the no-data text.
						content.append(getResources().getString(R.string.RealInfoPark_Total_number_of_parking_spaces)).append(Values[5]).append( getResources().getString(R.string.RealInfoPark_no_data)) ;//剩餘位數
						newinfo.content3 =content.toString() ;
						
						//內容(內文)
						content.append(newline);
						content.append( getResources().getString(R.string.RealInfoPark_Total_number_of_parking_spaces_for_motorcycle)).append(Values[6].length()>0?Values[6]:"--"); content.append(newline);//機車位數
						content.append( getResources().getString(R.string.RealInfoPark_Phone_number)).append(Values[4].length()>0?Values[4]:"--"); content.append(newline);//聯絡電話
						content.append( getResources().getString(R.string.RealInfoPark_Address)).append(Values[3].length()>0?Values[3]:"--");//聯絡地址
				        newinfo.content1 =content.toString() ;
	
						tempinfos.add(newinfo);
					 }
				}
				catch(Exception ex)
				{
					// Any parsing error ends the loops early; the rows already added are still
					// used below.
					Log.d("_HttpRequest",ex.getMessage()) ;
				}
				
				

				// A size change forces a new adapter; with the same size the current adapter is
				// only told to refresh. For example 12 then 12 refreshes, and 12 then 8 rebuilds.
				if(tempinfos.size()!=infos.size())		
					resetadapter = true ;
				infos = tempinfos;			
			}
			else
			{
				// An empty or "null" reply gives one new entry named with the no-data text. The
				// list then has one row. updateview skips setPOI and clears the map markers.
				Info oneinfo = new Info() ;
				// Uses the same list path as real data, so the list shows one row with this name.
				oneinfo.Name = String.valueOf(getResources().getText(R.string.NoData));
				tempinfos.add(oneinfo) ;
				infos = tempinfos ;
				nodata =true ;
			}
		}
		@Override
		public void updateview() 
		{ 
			// Does nothing unless finish has run on this request.
			if(enterfinish)
			{
				// The popup is closed because SelectOnTap pointed into the list that was just
				// replaced.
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
						Toast.makeText(RealInfoPark.this, R.string.NoData, Toast.LENGTH_SHORT).show();  
				}
				if(resetadapter || ResultList.getAdapter() == null)
				{
					ResultAdapter source = new ResultAdapter(RealInfoPark.this);
					ResultList.setAdapter(source);	
				}
				else
				{
					((ResultAdapter)ResultList.getAdapter()).updateData();
				}
				// Cleared so the flag does not carry into a later call.
				resetadapter = false ;
			}
		}
	}

    /**
     * Reads the infos field on every call, so a replaced list is seen as soon as the list redraws.
     */
    private class ResultAdapter extends BaseAdapter
    {
    	Context ctx ;
    	public ResultAdapter(Context ctx) 
    	{
    		this.ctx= ctx;
		}
		@Override
		public int getCount() 
		{
			return infos.size();
		}

		@Override
		public Object getItem(int arg0) 
		{
			return infos.get(arg0);
		}

		@Override
		public long getItemId(int arg0) 
		{
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) 
		{
			RelativeLayout baseLayout = null;
			if (infos.size() > 0) 
			{
				// A recycled row view is reused; a new one is inflated only when none is given.
				if (arg1 == null) 
				{
					baseLayout = (RelativeLayout) RelativeLayout.inflate(ctx,R.layout.list_item, null);
				} 
				else 
				{
					baseLayout = (RelativeLayout) arg1;
				}
				TextView nametv = (TextView) baseLayout.findViewById(R.id.nametv);
				TextView subtv = (TextView) baseLayout.findViewById(R.id.subtv);
				ImageView titleiv = (ImageView) baseLayout.findViewById(R.id.titleiv);
				Info oneinfo = infos.get(arg0);

				nametv.setText(oneinfo.Name);
				subtv.setText(oneinfo.content1);
				titleiv.setImageResource(oneinfo.IconId1);
			}
			return baseLayout;
		}
		/**
		 * Only notifies the list, which then reads the new infos itself.
		 */
		public void updateData()
        {
        	this.notifyDataSetChanged() ;
        }	
    }

    /**
     * Marker overlay whose tap index is also the infos index, because setPOI adds markers in list
     * order.
     */
    private class MyLayout extends _GeoItemizedOverlay
    {
		public MyLayout(Drawable arg0,Activity sourceActivity) 
		{ 
			super(arg0,sourceActivity);			
		}
		@Override
		protected boolean onTap(int arg0) 
		{
			 super.onTap(arg0);	
			 Info oneinfo;
			 try
			 {
				 // Any exception from the lookup, such as an index past the end of infos, leaves
				 // the tap unhandled.
				 oneinfo = infos.get(arg0);
				 if(oneinfo == null)
					 return false;
			 }
			 catch(ArrayIndexOutOfBoundsException ex)
			 {
				 return false;
			 }
			 catch(Exception ex)
			 {
				 return false;
			 }

			 GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY*1E6))),Integer.parseInt(String.valueOf(Math.round(oneinfo.PX*1E6))));
			 mapview.getController().animateTo(point);
        	 // Clears earlier popups from the map. The popup is added first and then anchored
        	 // bottom-center at the lot's point.
        	 mapview.removeAllViews();
        	 mapview.addView(PopContextll, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER));
        	 mapview.updateViewLayout(PopContextll, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER));
        	 PopContextll.setVisibility(View.VISIBLE);
        	 PopTv.setText(oneinfo.Name+"\n"+oneinfo.content3);
        	 if(oneinfo.MotoCount.compareTo("0")!=0)
     			MotoIv.setVisibility(View.VISIBLE);
     		 else
     			MotoIv.setVisibility(View.INVISIBLE);
     		    
     		 if(oneinfo.BicycleCount.compareTo("0")!=0)
     			BicycleIv.setVisibility(View.VISIBLE);
     		 else
     			BicycleIv.setVisibility(View.INVISIBLE);

        	 // Stored last, so the popup button and onResume use the lot that is being shown.
        	 SelectOnTap = arg0;
        	 return true;
		}
    }

}
