/*
 * Shows the docks of the water routes on a map and in a list, loaded from a web service. onCreate
 * builds the views, wires the handlers and starts location tracking. It then installs the marker
 * overlay and starts a background thread that parses the response into the shared infos list and
 * passes it back to the UI thread for markers and list rows. Tapping a marker opens a popup bound
 * to that dock through SelectOnTap; the popup button or a list row opens a web page for the dock.
 * Location updates keep px and py current so the locate button can centre the map.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.content.Context;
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
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;

/**
 * Registers itself as a LocationListener in GetPosition and unregisters in onDestroy, so every
 * update from any provider lands in onLocationChanged.
 */
public class RealInfoBlueway extends _MainFrame implements LocationListener{
	ListView ResultList,RegionList,ActivityList;
	TextView TitleTv,SubTitleTv,PopTv,MapInfoTv;
	RelativeLayout PopContextll;
	RelativeLayout listtypell,maptypell;
	ImageButton MapListBtn,PopBtn;
	private MapView mapview;
	private ViewGroup zoom;
	private ZoomControls zc;
	private MyLayout stopoverlays;
	private MapController mmc;
	private LocationManager mgr;
	private Location nowlocation=null;
	/**
	 * Provider name chosen by GetPosition; it is replaced by whichever fallback provider first
	 * yields a last known fix.
	 */
	private String best="";
	
	/**
	 * Sent to getCountPhoneApi each time a dock page is opened.
	 */
	String className="blueway";
	
	String[] BusWays;
	
	/**
	 * Shares one click handler; CreateWidget hides the first two, so only the locate button is
	 * visible.
	 */
	ImageButton[] TypeBtns = new ImageButton[3];
	ScrollView scrollview=null;
	
	String[] Regions=null;
	
	int selectregion=-1;
	/**
	 * Index into infos of the marker last tapped; PopBtn reads it, and the popup holding that
	 * button only becomes visible after onTap has set it.
	 */
	int SelectOnTap=-1;
	
	/**
	 * Shared by the overlay, the adapter and both click handlers; positions line up because setPOI
	 * adds markers in list order and the adapter maps rows to indexes one to one.
	 */
	ArrayList<Info> infos = new ArrayList<Info>();
	
	/**
	 * Longitude and latitude the locate button centres on; they start at fixed values and only
	 * change in onLocationChanged.
	 */
	double px=121.517087,py=25.049014;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adr11);
        
        CreateWidget();
        setEvent();
        GetPosition();
        
        stopoverlays = new MyLayout(getResources().getDrawable(R.drawable.icon),this);
        mapview.getOverlays().add(stopoverlays);
		mapview.invalidate();
        // The docks are fetched on a thread of their own; the map and the list take them on the
        // UI thread.
        new Thread(){
        	@Override
        	public void run(){
        // Blocking network call, which is why this runs off the UI thread.
        BusWays = getBluewayInfos();
        for(String busway : BusWays)
        {
        	Info newinfo = new Info();
        	// Fields are separated by ",_"; the -1 limit keeps trailing empty fields, so
        	// "A,_121.5,_" gives three values with an empty latitude instead of two.
        	String[] Values = busway.split(",\\_", -1);
        	Log.v("",Values[0]);
        	// A record without both coordinates, as an empty or failed answer gives, is skipped.
        	if(Values.length<3) continue;
        	newinfo.Name = Values[0];
        	// An empty coordinate field becomes 0 rather than failing in parseDouble.
        	newinfo.PX = Values[1].length()>0?Double.parseDouble(Values[1]):0;
        	newinfo.PY = Values[2].length()>0?Double.parseDouble(Values[2]):0;
        	newinfo.IconId1 = R.drawable.icon_b10;
        	newinfo.IconId2 = R.drawable.icon_b10_2;
        	infos.add(newinfo);
        }
        
        		// Markers and the adapter touch views, so they are applied on the UI thread only
        		// after infos is fully built.
        		runOnUiThread(new Runnable(){
        			public void run(){
        setPOI();
        mapview.invalidate();
        ResultAdapter source = new ResultAdapter(RealInfoBlueway.this);
    	ResultList.setAdapter(source);
        			}
        		});
        	}
        }.start();
    }
    /**
     * Sends a GET to the dock endpoint with an empty code and splits records on ",_&_"; for
     * example "A,_1,_2,_&_B,_3,_4" yields two records, and an empty answer yields one empty record
     * that onCreate skips.
     */
    public String[] getBluewayInfos()
    {
    	Http http = new Http();
    	String url=HttpGetURL._dockgps,RequestMethod="GET",code="";
    	return http.getData(url, code, RequestMethod).split(",\\_\\&\\_");
    }
    /**
     * Inflates the top menu and the content into their placeholders; the popup is inflated here
     * but only attached to the map in onTap.
     */
    private void CreateWidget() {
    	LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.topmenu, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ct_realinfo, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		TypeBtns[0] = (ImageButton) findViewById(R.id.regiontypebtn);
		TypeBtns[1] = (ImageButton) findViewById(R.id.activitytypebtn);
		TypeBtns[2] = (ImageButton) findViewById(R.id.gpstypebtn);
		
		TypeBtns[0].setVisibility(android.view.View.GONE);
		TypeBtns[1].setVisibility(android.view.View.GONE);
		
		ResultList = (ListView) findViewById(R.id.resultlist);
		maptypell = (RelativeLayout) findViewById(R.id.maptypell);
		listtypell = (RelativeLayout) findViewById(R.id.listtypell);
		
		ResultList.setDividerHeight(0);
		ResultList.setCacheColorHint(getResources().getColor(R.color.transparent));
		
		PopContextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.showinfo2, null);
		// Takes the text and button by child position 2 and 0 inside the popup's first child, so
		// reordering that layout breaks these casts.
		PopTv = (TextView) ((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(2);
		PopBtn = (ImageButton) ((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(0);
		PopContextll.setVisibility(android.view.View.GONE);
		
		mapview = (MapView) findViewById(R.id.mapview);
        mapview.setClickable(true);
        mapview.setEnabled(true);
        mmc = mapview.getController();
        
        zc = (ZoomControls) findViewById(R.id.MapZoomControl);
        
        SubTitleTv = (TextView) findViewById(R.id.subtitletv);
        SubTitleTv.setText(R.string.Blueway);
        
        addTopFunction(6);
        InfoMenuBtns[6].setImageResource(R.drawable.icon_b10_1);
        
        MapListBtn = (ImageButton) findViewById(R.id.maplistbtn);
        
        addBottomFunction();
	}
    private void setEvent() {
		View.OnClickListener bodyclick = new View.OnClickListener(){
	    	public void onClick(View v) {
	    		// Any mode button first hides an open popup.
	    		PopContextll.setVisibility(android.view.View.GONE);
	    		switch(v.getId())
	    		{    	    		
		    		case R.id.gpstypebtn:
		    			if(nowlocation != null){
		    				// GeoPoint takes latitude first in microdegrees; 25.049014 rounds to
		    				// 25049014, and the long is narrowed to int through its string form.
		    				mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py*1E6))), Integer.parseInt(String.valueOf(Math.round(px*1E6)))));
		    				
		    			}else{
		    				Toast.makeText(RealInfoBlueway.this, getResources().getString(R.string.openGPS2), Toast.LENGTH_LONG).show();
		    			}
		    			break;
	    		}
	    	}
	    };
	    for(ImageButton btn : TypeBtns)
	    	btn.setOnClickListener(bodyclick);
	        
	    ResultList.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			public void onItemClick(AdapterView<?> parent, android.view.View view,
					int position, long id) {
				// A row's position is its index in infos, since the adapter maps positions
				// directly.
				Info oneinfo = infos.get(position);
				SendInformatToNext(oneinfo);

			}
		});

		MapListBtn.setOnClickListener(new View.OnClickListener(){
	    	public void onClick(View v) {
	    		PopContextll.setVisibility(android.view.View.GONE);
	    		// Toggles between list and map; the button then shows the icon for the other mode.
	    		if(listtypell.getVisibility()==android.view.View.GONE)
	    		{
	    			listtypell.setVisibility(android.view.View.VISIBLE);
	    			maptypell.setVisibility(android.view.View.GONE);
	    			MapListBtn.setImageResource(R.drawable.icon_b27);
	    		}
	    		else
	    		{
	    			listtypell.setVisibility(android.view.View.GONE);
		        	maptypell.setVisibility(android.view.View.VISIBLE);
		        	MapListBtn.setImageResource(R.drawable.icon_b18);
	    		}
	    	}
	    });
	    
	    PopBtn.setOnClickListener(new View.OnClickListener(){
	    	public void onClick(View v) {
	    		SendInformatToNext(infos.get(SelectOnTap));
	    	}
	    });
	    
	    zc.setOnZoomInClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				mapview.getController().zoomIn();
			}
		});

		zc.setOnZoomOutClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				mapview.getController().zoomOut();
			}
		});
		
		mapview.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Hide the popup while the map is being dragged
				if(event.getAction() == MotionEvent.ACTION_MOVE)
				{
					PopContextll.setVisibility(android.view.View.GONE);
				}
				// Returning false leaves the touch to the MapView, so panning and zooming still
				// work.
				return false;
			}
			
		});
	}
    /**
     * Back from the list view returns to the map and consumes the key; from the map it falls
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	if(keyCode==KeyEvent.KEYCODE_BACK)
    	{
    		if(listtypell.getVisibility()==android.view.View.VISIBLE)
    		{
    			listtypell.setVisibility(android.view.View.GONE);
    			maptypell.setVisibility(android.view.View.VISIBLE);
    			MapListBtn.setImageResource(R.drawable.icon_b18);
    			return true;
    		}
    		else
    		{
    			return super.onKeyDown(keyCode, event);
    		}
    	}
		return super.onKeyDown(keyCode, event);
    }
	/**
	 * Reports the visit through getCountPhoneApi, then opens ShowWebView with the dock page URL
	 * built from the name and DB.lang, plus the name, list icon and menu index.
	 */
	private void SendInformatToNext(Info oneinfo)
	{
		Http http = new Http();
		http.getCountPhoneApi(className);
		Intent i = new Intent();
		Bundle b = new Bundle();
		i.setClass(this, ShowWebView.class);
		
		b.putString("url", HttpGetURL._dockinfo+"?name="+oneinfo.Name+"&phone=android&lang="+DB.lang);
		b.putString("Name", oneinfo.Name);
		b.putInt("IconId", oneinfo.IconId1);
		b.putInt("menuindex",R.id.menubtn2);
			
		i.putExtras(b);
		this.startActivity(i);
	}
    /**
     * Clears old markers and adds one per dock in infos order, so overlay index equals list index;
     * the map then centres on the last dock at zoom 12.
     */
    private void setPOI() {
		stopoverlays.removeall();
		GeoPoint point = null;

		for(int i=0;i<infos.size();i++)
		{
			Info oneinfo = infos.get(i);
			point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY*1E6))), Integer.parseInt(String.valueOf(Math.round(oneinfo.PX*1E6))));
			ImgPOI stoppoi = new ImgPOI(oneinfo.IconId2,RealInfoBlueway.this,point,null,null);
			stopoverlays.addOverlay(stoppoi);
		}
    	mmc.animateTo(point);
    	mmc.setZoom(12);
		
	}
    /**
     * Marker overlay whose tap index is resolved against infos, relying on the order set in
     * setPOI.
     */
    private class MyLayout extends _GeoItemizedOverlay {
		public MyLayout(Drawable marker, Activity sourceActivity) {
			super(marker, sourceActivity);
		}
		protected boolean onTap(int index) {
			super.onTap(index);
			boolean result = false;
			Info oneinfo=null;
			try{
				// Any failure looking up the index returns false, leaving the tap unconsumed and
				// the popup unchanged.
				oneinfo = infos.get(index);
				if (oneinfo == null) 
					return result;
				
			}catch(ArrayIndexOutOfBoundsException e){
				return result;
			}catch(Exception e){
				return result;
			}
				
			GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY*1E6))), Integer.parseInt(String.valueOf(Math.round(oneinfo.PX*1E6))));
            
			// Removing all children first keeps a single popup; it is added without a point, then
			// moved to the marker so it sits above it, anchored bottom centre.
			mapview.removeAllViews();
			mapview.addView(PopContextll, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER));
			mapview.updateViewLayout(PopContextll, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER));
			
			PopContextll.setVisibility(android.view.View.VISIBLE);
			
			PopTv.setText(oneinfo.Name);
			// Remembered for PopBtn, which opens this dock's page.
			SelectOnTap = index;
				return (true);
		}
	}
    /**
     * Map-activity callback; no route is drawn on this map.
     */
    @Override
	protected boolean isRouteDisplayed() {
		return false;
	}
    /**
     * Requests updates from the best enabled provider and keeps its last fix only if it is at most
     * 120000 ms (1000*60*2) old. Otherwise it walks all providers, registering each, until one has
     * any last fix regardless of age. If neither GPS nor network is enabled, or no fix turns up,
     * it shows a toast.
     */
    private void GetPosition(){

    	mgr = (LocationManager)getSystemService(LOCATION_SERVICE); 
		Criteria criteria = new Criteria(); 
		criteria.setAccuracy(Criteria.ACCURACY_FINE); 
		criteria.setAltitudeRequired(false); 
		criteria.setBearingRequired(false); 
		criteria.setCostAllowed(true); 
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		best = mgr.getBestProvider(criteria, true); 
		
		Location lastlocation=null;
		if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) && !mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) 
		{ 
			Toast.makeText(RealInfoBlueway.this, getResources().getString(R.string.openGPS), Toast.LENGTH_LONG).show();
		} 
		else
		{ 
			best = mgr.getBestProvider(criteria, true);
			// Updates at most every 60000 ms and after at least 1 metre of movement.
			mgr.requestLocationUpdates(best, 60000, 1, this);
		    if(mgr.getLastKnownLocation(best)!=null && (Calendar.getInstance().getTimeInMillis()-mgr.getLastKnownLocation(best).getTime())<=(1000*60*2))
		    	lastlocation=mgr.getLastKnownLocation(best);

		    // Fall back to any provider that has a last known location
		    List<String> providers=mgr.getAllProviders();
		    int pcount=providers.size();
		    // Stops at the first provider with a last known fix; every provider tried is still
		    // registered, and all are removed together in onDestroy.
		    for(int pint=0;lastlocation==null && pint<pcount;pint++){
		    	mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
				 if(mgr.getLastKnownLocation(providers.get(pint))!=null)
				 {
			    	lastlocation=mgr.getLastKnownLocation(providers.get(pint));
		    	 	best=providers.get(pint);
				 }
		    }

		    if(lastlocation!=null){
		    	nowlocation=lastlocation;
		    }else{
		    	Toast.makeText(RealInfoBlueway.this, getResources().getString(R.string.openGPS), Toast.LENGTH_LONG).show();
		    }
		} 
	}
    /**
     * Only a non-null fix updates nowlocation and the coordinates used by the locate button.
     */
    @Override
	public void onLocationChanged(Location location) {
	 if(location != null) {
		 nowlocation = location;
		 px = nowlocation.getLongitude();
	     py = nowlocation.getLatitude();
	   }
	}
	/**
	 * The listener interface requires these callbacks; provider and status changes are ignored.
	 */
	public void onProviderDisabled(String provider) {
		
	}
	public void onProviderEnabled(String provider) {
		
	}
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	@Override
	protected void onDestroy() {
		// Removes every registration made with this listener, including the fallback ones.
		mgr.removeUpdates(this);
		super.onDestroy();
	}
    /**
     * Reads infos directly, so it must be built only after the list is filled, as onCreate does.
     */
    private class ResultAdapter extends BaseAdapter{

		
		Context ctx;
    	public ResultAdapter(Context ctx){
    		
    		this.ctx=ctx;
    		
    	}
    	public int getCount(){
    		return infos.size();
    	}
    	public Object getItem(int position){
    		return infos.get(position);
    	}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baseLayout = null;
			if(infos.size()>0)
			{
				// Reuses a recycled row when the list offers one instead of inflating again.
				if (convertView == null) {
	                baseLayout = (RelativeLayout) RelativeLayout.inflate(ctx,
	                        R.layout.list_item, null);
				}else {
	                baseLayout = (RelativeLayout) convertView;
	    	    }
				
    	        TextView nametv = (TextView) baseLayout.findViewById(R.id.nametv);
    	        TextView subtv = (TextView) baseLayout.findViewById(R.id.subtv);
    	        ImageView titleiv = (ImageView) baseLayout.findViewById(R.id.titleiv);
    	        
    	        // Rows show only the name and list icon; the second text line is always hidden.
    	        subtv.setVisibility(View.GONE);
    	        
    	        Info oneinfo = infos.get(position);
    	        nametv.setText(oneinfo.Name);
    	        titleiv.setImageResource(oneinfo.IconId1);
			}
	        
			return baseLayout;
		}
		public void updateData(){
	         // 呼叫 notifyDataSetChanged 強制 view 重繪
	         this.notifyDataSetChanged();
	    }
    }
    /**
     * One dock record: PX is longitude, PY latitude, IconId1 is the list and page icon, and
     * IconId2 is the map marker.
     */
    private class Info{
    	String Id="",Name="",content1="",content2="";
    	Double PX=0.0,PY=0.0;
    	int IconId1=0,IconId2=0;
    }
}
