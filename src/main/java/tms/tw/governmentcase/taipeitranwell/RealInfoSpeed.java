/*
 * Shows road-speed data on a map: it requests speed lines around a position, a chosen region or
 * the map centre, draws them, and opens a detail screen when one is tapped. onCreate builds the
 * widgets, loads the region table, adds the two overlays and sends a first request. Every request
 * is a SpeedRequest whose finish parses the KML-like reply into the shared RoadColors and
 * RoadInfos lists. Its updateview turns those lists into overlay items. A tap on an item sends a
 * MyRequest for that road's ID, and its updateview passes the first parsed Info to
 * SendInformatToNext.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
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
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tms.tw.mapkit.ImgPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.mapkit._GeoOverlayItem;
import tms.tw.model.DB;
import tms.tw.model.tool;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class RealInfoSpeed extends _MainFrame implements LocationListener
{
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{	
		// The layout must be set before CreateWidget, because CreateWidget finds its views by id
		// in that layout.
		super.onCreate(savedInstanceState);
	    this.setContentView(R.layout.adr11);
	    
	    // CreateWidget has to run before setEvent, since setEvent attaches listeners to the views
	    // it fills in.
	    CreateWidget();
	    
	    //每筆格式: 名稱,北緯,東經
	    String[] temp = getResources().getStringArray(
	            R.array.Regions);
	    for(int i=0;i<temp.length;i++){
	    	RegionInfo newinfo = new RegionInfo();
	    	// Values[1] goes to PY (latitude) and Values[2] to PX (longitude), in the order the
	    	// format comment gives.
	    	String[] Values = temp[i].split(",");
	    	newinfo.Name = tool.ENtoZH(Values[0]);
	    	newinfo.PY = Double.parseDouble(Values[1]);
	    	newinfo.PX = Double.parseDouble(Values[2]);
	    	Regions.add(newinfo);
	    	// The dialog list reuses temp, so it shows the raw names while Regions keeps the
	    	// converted ones. A dialog index therefore points at the same row in Regions.
	    	temp[i] = Values[0];
	    }
	    
	    setEvent();
	    
	    regionlist = new AlertDialog.Builder(this)
	    	.setTitle(R.string.choseRegion)
	    	.setItems(temp, new RegionAlertDialogOnClickEvent());
	    
	    // Screen size is kept in fields so that PolyLine2.draw can compare pixel positions against
	    // it.
	    DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
		screenwidth  = dm.widthPixels;
		screenheigth = dm.heightPixels;	
		
	    lineoverlays = new MyLayout(this.getResources().getDrawable(R.drawable.icon),this);
	    pntoverlays = new MyLayout(this.getResources().getDrawable(R.drawable.icon),this);
	    // Lines are added before points, so the road icons are drawn on top of the road lines.
	    mapview.getOverlays().add(lineoverlays);
	    mapview.getOverlays().add(pntoverlays);
		
	    mapview.invalidate();
	    
	    // onResume, and so GetPosition, runs only after onCreate returns. This first request
	    // therefore uses px/py as the field initialisers set them from
	    // getDefaultGPSX/getDefaultGPSY.
	    SpeedRequest Srequest = new SpeedRequest(String.format(ApiList.getDomain() + "/TPBusAPI/expoapi/SPEEDKmlpoi.aspx?PX=%s&PY=%s&range=%s&phone=android",
	    		String.valueOf(px),
	    		String.valueOf(py),
	    		String.valueOf(SpeedRequest.Dist)));
	    // selecttype still has its initial value 1 here, so the updateview of this request
	    // re-centres on px/py.
	    Srequest.start();

	    //預設顯示目前位置
	    mmc.animateTo(new GeoPoint
		            (Integer.parseInt(String.valueOf(Math.round(py*1E6))), 
		             Integer.parseInt(String.valueOf(Math.round(px*1E6)))));
	}

   	/**
   	 * Popup text view and button are found by child position inside showinfo2, so reordering that
   	 * layout's children breaks these casts.
   	 */
   	TextView PopTv;
	ImageButton [] TypeBtns = new ImageButton[3];
	ImageButton mapBtn;
	AlertDialog.Builder regionlist;
	ListView ResultList;
	ScrollView scrollview = null;
    private ZoomControls zc;
    private MapView mapview;
    private MapController mmc = null;
    
    ListView RegionList; 
	RelativeLayout listtypell;
	RelativeLayout maptypell;
	ImageButton MapListBtn;
	private ViewGroup zoom;
	
    private LocationManager mgr;
    private String best = "";
    Location nowlocation = null;
    TextView TitleTv;
    ListView ActivityList;
    TextView MapInfoTv;
    TextView SubTitleTv;
    
	ArrayList<RegionInfo> Regions = new ArrayList<RegionInfo>();
    /**
     * Index into Regions of the last region picked in the dialog. It stays -1 until a pick is
     * made.
     */
    int selectregion = -1;
    int SelectOnTap = -1;
    /**
     * Which way the last speed request was started: 1 current position, 2 region, 3 map centre.
     * SpeedRequest.updateview re-centres the map only for 1 and 2.
     */
    int selecttype = 1;
    MyLayout lineoverlays,pntoverlays;
	ArrayList<Info> infos = new ArrayList<Info>();
	/**
	 * Style table parsed from the first reply that holds styles. Keys: 1 id, 2 alpha, 3 red, 4
	 * green, 5 blue, 6 width.
	 */
	ArrayList<HashMap<Integer,Object>> RoadColors = new ArrayList<HashMap<Integer,Object>>();
	/**
	 * One map per road line of the last speed reply. Keys: 1 ID, 2 name, 3 GeoPoint array, 4 index
	 * into RoadColors, 5 icon point.
	 */
	private ArrayList<HashMap<Integer,Object>> RoadInfos = new ArrayList<HashMap<Integer,Object>>();
	private int screenwidth = 0;
	private int screenheigth = 0;
	GeoPoint nowpoint = null;
	/**
	 * Degrees of longitude (px) and latitude (py). GetPosition and onLocationChanged overwrite
	 * them when a fix arrives.
	 */
	double px = getDefaultGPSX();
	double py = getDefaultGPSY();
	RelativeLayout PopContextll;
	ImageButton PopBtn;
	String [] listViaduct,listMajorRoad,listOutsideRoad;
	
	private void CreateWidget(){
		LinearLayout topll = (LinearLayout)LinearLayout.inflate(this, R.layout.topmenu, null);
	    ((RelativeLayout)this.findViewById(R.id.toplayout)).addView(topll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	    
	    ((RelativeLayout)this.findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
	    
	    RelativeLayout contextll = (RelativeLayout)RelativeLayout.inflate(this, R.layout.ct_realinfo, null);
	    ((RelativeLayout)this.findViewById(R.id.contextlayout)).addView(contextll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));   
	    
	    mapBtn = (ImageButton)findViewById(R.id.mapbtn);  
	    mapBtn.setVisibility(View.VISIBLE);  	 
	    TypeBtns[0] = (ImageButton)findViewById(R.id.regiontypebtn);  
	    TypeBtns[1] = (ImageButton)findViewById(R.id.activitytypebtn);
	    TypeBtns[2] = (ImageButton)findViewById(R.id.gpstypebtn);
	    
	    // Only the region and GPS buttons stay visible, so setEvent handles only those two ids.
	    TypeBtns[1].setVisibility(View.GONE);
	    ResultList = (ListView)findViewById(R.id.resultlist);
	    maptypell =  (RelativeLayout)findViewById(R.id.maptypell);  
	    listtypell =  (RelativeLayout)findViewById(R.id.listtypell); 	  
	    
	    ResultList.setDividerHeight(0);//往下捲不出現細線
	    ResultList.setCacheColorHint(this.getResources().getColor(R.color.transparent));
	    
	    PopContextll = (RelativeLayout)RelativeLayout.inflate(this, R.layout.showinfo2, null);	    
	    RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams
	    		(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    rl1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    rl1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    ((RelativeLayout)this.findViewById(R.id.contextlayout)).addView(PopContextll, rl1);
	    ((RelativeLayout)PopContextll.getChildAt(0)).getBackground().setAlpha(220);
	    PopTv = (TextView)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(2);
	    PopBtn = (ImageButton)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(0);
	    PopContextll.setVisibility(View.GONE);
	    
	    //============
	    //地圖物件設置
	    //============
	    mapview = (MapView) findViewById(R.id.mapview);
	    mapview.setClickable(true); 
	    mapview.setEnabled(true); 
	    mmc = mapview.getController();//地圖控制
  		zc = (ZoomControls) this.findViewById(R.id.MapZoomControl);  
  		
  		SubTitleTv = (TextView)findViewById(R.id.subtitletv);
  		
	    SubTitleTv.setText(R.string.RoadSpeed);
	    // Index 9 is the top menu entry; InfoMenuBtns[9] is read on the next line, so
	    // addTopFunction must fill it first.
	    this.addTopFunction(9);
	    InfoMenuBtns[9].setImageResource(R.drawable.icon_b6_1);//初始
	    	    
	    MapListBtn = (ImageButton)findViewById(R.id.maplistbtn);    
  	    // The list/map toggle starts hidden. Its listener is still set in setEvent.
  	    MapListBtn.setVisibility(View.GONE);
  	    
  	    this.addBottomFunction();  	      	    
	}

	/**
	 * Links the buttons, list, popup and map controls to the request and navigation code; it
	 * depends on the views that CreateWidget found.
	 */
	private void setEvent(){
	    for(int i=0;i<TypeBtns.length;i++){
			TypeBtns[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
		        	// Any type button hides the popup first, so it never points at data from an
		        	// older reply.
		        	PopContextll.setVisibility(View.GONE);
				    switch(v.getId()){
					    case R.id.regiontypebtn:
					    	regionlist.show();
							// selecttype is set when the dialog opens, before a region is picked.
							// The request itself is sent by RegionAlertDialogOnClickEvent.
							selecttype = 2;
					    break;
					    	
					    case R.id.gpstypebtn:
					    	//目前位置		    	
					    	if(nowlocation!=null){
				    	    	SpeedRequest Srequest = new SpeedRequest(String.format(ApiList.getDomain() + "/TPBusAPI/expoapi/SPEEDKmlpoi.aspx?PX=%s&PY=%s&range=%s&phone=android",
				    	    			String.valueOf(px),
			    	    				String.valueOf(py),
			    	    				String.valueOf(SpeedRequest.Dist)));
				    	    	Srequest.start();
					    	}else{				    	
					    		Toast.makeText(RealInfoSpeed.this,RealInfoSpeed.this.getString(R.string.location_null), Toast.LENGTH_SHORT).show();
					    	}
					    	selecttype = 1;
					    	break;
					    
			    		default:
			    		break;
				    }
				}		    	
			});
	    }//for
	    
	    mapBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GeoPoint point = mapview.getMapCenter();
				// The map centre is kept in micro-degrees, so dividing by 1E6 gives degrees, e.g.
				// 25047800 -> 25.0478.
				SpeedRequest Rrequest = new SpeedRequest(
						String.format(ApiList.getDomain() + "/TPBusAPI/expoapi/SPEEDKmlpoi.aspx?PX=%s&PY=%s&range=%s&phone=android",
	    	    			String.valueOf(point.getLongitudeE6()/1E6),
	    	    			String.valueOf(point.getLatitudeE6()/1E6),
	    	    			String.valueOf(SpeedRequest.Dist)));//沒有採特別編碼, 因為這個參數是浮點數
				Rrequest.start();
				
				// Type 3 makes updateview leave the map where the user scrolled it.
				selecttype = 3;
			}
		});

	    ResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list position is used directly as an index into infos.
				Info oneinfo = infos.get(position);
				SendInformatToNext(oneinfo);
			}    	
	    });
	    
	    MapListBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopContextll.setVisibility(View.GONE);
				// Switches between the list and map layouts and changes the button icon to match.
				if(listtypell.getVisibility()==View.GONE){
					listtypell.setVisibility(View.VISIBLE);
					maptypell.setVisibility(View.GONE);
					MapListBtn.setImageResource(R.drawable.icon_b27);
				}else{
					listtypell.setVisibility(View.GONE);
					maptypell.setVisibility(View.VISIBLE);
					MapListBtn.setImageResource(R.drawable.icon_b18);
				}
			}
		});
	    
	    PopBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Info oneinfo = infos.get(SelectOnTap);
				SendInformatToNext(oneinfo);				
			}
	    });
	    
	    
	    //===========
		//以下為地圖物件所需
		//===========
		zc.setOnZoomInClickListener(new View.OnClickListener() { 		  
            @Override 
            public void onClick(View v) { 
                mapview.getController().zoomIn();
            } 
        });
		
		zc.setOnZoomOutClickListener(new View.OnClickListener() { 
			  
            @Override 
            public void onClick(View v) { 
                mapview.getController().zoomOut();
            } 
        });	
		
	    //地圖拖曳時即清掉popwindow
	    mapview.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_MOVE){
					PopContextll.setVisibility(View.GONE);
				}
				// Returning false lets the MapView handle the same move event, so panning still
				// works after the popup is hidden.
				return false;
			}
	    	
	    });		
	}

	/**
	 * Packs one Info into extras for OneInfoAtMap. DataType "speed" and menuindex go with the
	 * item's own fields.
	 */
	private void SendInformatToNext(Info oneinfo) {
		Intent i = new Intent();
		Bundle b = new Bundle();
       	i.setClass(RealInfoSpeed.this, OneInfoAtMap.class);
     	b.putString("DataType","speed");
     	b.putString("Id",oneinfo.Id);
       	b.putDouble("PX", oneinfo.PX);
       	b.putDouble("PY", oneinfo.PY);
       	b.putString("context", oneinfo.content2);
       	b.putString("Name",oneinfo.Name);
       	b.putInt("IconId", oneinfo.IconId1);
       	b.putInt("IconId2", oneinfo.IconId2);
        b.putInt("menuindex", R.id.menubtn2);    	            
       	
        i.putExtras(b);
       	startActivity(i);
		
	}
	
	//取得現在位置的經緯度資訊
    private void GetPosition(){
		// Finds a location, updates px/py and registers this activity for later updates. It runs
		// on every resume.
		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();   
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);        
        // Asks for a fine-accuracy, low-power provider that may cost money. Only enabled providers
        // are considered.
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        best = mgr.getBestProvider(criteria, true);
        
        Location lastlocation = null;
 
        // When both GPS and network are off, only a toast is shown: no updates are registered and
        // px/py keep their old values.
        if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) && !mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) 
        { 
            Toast.makeText(this, "請打開GPS",  Toast.LENGTH_LONG).show(); 
        }else{ 
        	best = mgr.getBestProvider(criteria, true);
            // Updates at most every 60000 ms (one minute) or after 1 m of movement.
            mgr.requestLocationUpdates(best, 60000, 1, this);
         
            //以下程式碼將產生一個藉由GPS最後所在位置來重取經緯度
		    if (mgr.getLastKnownLocation(best) != null && Calendar.getInstance().getTimeInMillis()-mgr.getLastKnownLocation(best).getTime() <=1000*60*2)//2分鐘內的資料
		    {
			    lastlocation = mgr.getLastKnownLocation(best);
		    }

		    //GPS有時可能沒開，因此列舉所有的地理訊息來源供應商
		    List<String> providers = mgr.getAllProviders();
		    int pcount = providers.size();

		    int pint = 0;	            
		    // Goes through every provider and registers for updates on each one tried. It stops at
		    // the first one with any last known fix, whatever its age, and makes that provider
		    // best.
		    while (lastlocation == null && pint < pcount) {
			    mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
			    if (mgr.getLastKnownLocation(providers.get(pint)) != null) {
				    lastlocation = mgr.getLastKnownLocation(providers.get(pint));
				    best=providers.get(pint);
			    }
			    else
			    {
				    pint++;
			    }
		    }
		   if (lastlocation != null) {
			   nowlocation = lastlocation;
			   // isGPSX/isGPSY are applied to the raw fix before it becomes px/py.
			   px = isGPSX(nowlocation.getLongitude());
			   py = isGPSY(nowlocation.getLatitude());
		   } else {
		       Toast.makeText(this,getString(R.string.location_null), Toast.LENGTH_LONG).show(); 
		   }
        }          	    	  
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mgr!=null){
			// Removing updates on pause and destroy pairs with the registration that onResume
			// repeats through GetPosition. mgr is null until GetPosition has run once.
			mgr.removeUpdates(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(mgr!=null){
			mgr.removeUpdates(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		GetPosition();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only the stored position changes here. No request is sent until the GPS button is
		// pressed.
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
    
	/**
	 * A region from the R.array.Regions table: display name, PX longitude and PY latitude in
	 * degrees.
	 */
	class RegionInfo{
		String Name="";
		Double PX = 0.0;
		Double PY = 0.0;
	}
    public class RegionAlertDialogOnClickEvent implements DialogInterface.OnClickListener {
		 public void onClick(DialogInterface dialog, int which) {
			// which is the row in the dialog, which matches the row in Regions because both come
			// from the same table in the same order.
			selectregion = which;
			//選取完會直接產生地圖
	    	SpeedRequest Rrequest = new SpeedRequest(String.format(ApiList.getDomain() + "/TPBusAPI/expoapi/SPEEDKmlregion.aspx?region=%s&phone=android&lang="+DB.lang,
	    			HttpRequest.UTF8EnCode(Regions.get(which).Name)));
			// The region name is URL-encoded because it can hold non-ASCII text, and DB.lang picks
			// the reply language.
			Rrequest.start();
		 }
	}
    
    /**
     * One detail entry for the next screen. content2 holds the multi-line text that MyRequest
     * builds.
     */
    private class Info{
    	String Id = "";
    	String Name = "";
    	String content1 = "";//主要呈現內容
    	String content2 = "";//如果需要更詳細的資訊所放顯示內容
    	Double PX = 0.0;
    	Double PY = 0.0;
    	int IconId1 = 0;
    	int IconId2 = 0;    	
    }
    
    class SpeedRequest extends HttpRequest{
    	
    	/**
    	 * Sent as the range parameter of each position-based speed request.
    	 */
    	static final int Dist = 1000;
    	
    	public SpeedRequest(String rqst){
    		super(rqst);
    	}
		
		/**
		 * Parses the reply with regular expressions. Without DOTALL, '.' does not match line
		 * breaks, so each Style and Placemark element must sit on one line of the reply to be
		 * found.
		 */
		public void finish(String tmp) {
			if(tmp!=null){
				Pattern Colorp = Pattern.compile(
						"<Style\\b[^>]*>(.*?)</Style>");
				Pattern Linep = Pattern.compile(
						"<Placemark\\b[^>]*>(.*?)</Placemark>");
				Matcher m;
				// Styles are read only while RoadColors is empty, so later replies reuse the first
				// table and their style ids must match it.
				if(RoadColors.size()==0){
					m = Colorp.matcher(tmp);
					Pattern idp = Pattern.compile("id=\"(.*?)\">");
					Pattern colorp = Pattern.compile("<color>(.*?)</color>");
					Pattern widthp = Pattern.compile("<width>(.*?)</width>");
					
					while(m.find()){
						// group(0) keeps the opening tag, which the id pattern needs, because the
						// id attribute sits in the tag itself.
						String Colorstr = m.group(0);
						HashMap<Integer,Object> newColor = new HashMap<Integer,Object>();
						Matcher m2 = idp.matcher(Colorstr);
						m2.find();
						newColor.put(1, m2.group(1));
						//<color>7f00aaff</color>
						m2 = colorp.matcher(Colorstr);
						m2.find();
						// The color is aabbggrr. For 7f00aaff: alpha 0x7f = 127, red from chars
						// 6-8 = 0xff = 255, green from 4-6 = 0xaa = 170, blue from 2-4 = 0x00 = 0.
						newColor.put(2, Integer.decode("0x"+m2.group(1).substring(0,2)));//Alpha
						newColor.put(3, Integer.decode("0x"+m2.group(1).substring(6,8)));//R
						newColor.put(4, Integer.decode("0x"+m2.group(1).substring(4,6)));//G
						newColor.put(5, Integer.decode("0x"+m2.group(1).substring(2,4)));//B

						m2 = widthp.matcher(Colorstr);
						m2.find();
						newColor.put(6, Integer.parseInt(m2.group(1)));//width
						RoadColors.add(newColor);
					}
				}
				// Roads are replaced on every reply, while styles are kept.
				RoadInfos.clear();
				m = Linep.matcher(tmp);
				Pattern roadnamep = Pattern.compile("<name>(.*?)</name>");
				Pattern colorstylep = Pattern.compile("<styleUrl>#(.*?)</styleUrl>");
				// Matches each "lon,lat,0" coordinate triple, and group 1 holds "lon,lat".
				Pattern pointsp = Pattern.compile("([0-9\\.,]*?),0");
				Pattern idp = Pattern.compile("<Snippet>(.*?)</Snippet>");
				while(m.find()){
					String Linestr = m.group(1);
					Matcher m2 = idp.matcher(Linestr);
					m2.find();
					HashMap<Integer,Object> updateRoadInfo= new HashMap<Integer,Object>();
					updateRoadInfo.put(1, m2.group(1));//ID
					m2 = roadnamep.matcher(Linestr);
					m2.find();
					updateRoadInfo.put(2, m2.group(1));//name
					m2 = pointsp.matcher(Linestr);				    

					//取得經緯度資料
					ArrayList<GeoPoint> tps = new ArrayList<GeoPoint>();
					while(m2.find()){
						// Split index 1 is latitude and 0 is longitude; times 1E6, cut to int.
						// Example: "121.5,25.04" -> GeoPoint(25040000, 121500000).
						tps.add(new GeoPoint((int)(Double.parseDouble(m2.group(1).split(",")[1])*1E6),
								(int)(Double.parseDouble(m2.group(1).split(",")[0])*1E6)));
					}
					updateRoadInfo.put(3, tps.toArray(new GeoPoint[tps.size()]));//gpspoints
					RoadInfos.add(updateRoadInfo);
					
					//取得中間那點作為顯示icon的點
					int cindex = tps.size()/2;
					if(tps.size()%2==1){//有中間點					
						updateRoadInfo.put(5,tps.get(cindex));
					}
					else{
						int x = (tps.get(cindex).getLongitudeE6()+tps.get(cindex-1).getLongitudeE6())/2;
						int y = (tps.get(cindex).getLatitudeE6()+tps.get(cindex-1).getLatitudeE6())/2;					
						updateRoadInfo.put(5,new GeoPoint(y,x));
					}					
					
					m2 = colorstylep.matcher(Linestr);
					m2.find();
					// Finds the style whose id equals the styleUrl after '#' and stores its
					// position as key 4. If no style matches, key 4 stays unset.
					for(int i=0;i<RoadColors.size();i++){
						if(((String)RoadColors.get(i).get(1)).compareTo(m2.group(1))==0){
							if(updateRoadInfo.containsKey(4)){
								updateRoadInfo.remove(4);
							}
							updateRoadInfo.put(4,i);
							break;
						}
					}//put color												
				}				
			}
			
		}
		
		/**
		 * Rebuilds both overlays from RoadInfos, so items of an older reply are dropped. Adding
		 * line i and point i together keeps overlay indexes equal to RoadInfos indexes for
		 * MyLayout.onTap.
		 */
		public void updateview(){
			pntoverlays.removeall();
			lineoverlays.removeall();
	    	Log.d("_speedreques","into updateview:"+RoadInfos.size());
			if(RoadInfos.size()>0){
		    	for(int i=0;i<RoadInfos.size();i++){
		    		HashMap<Integer,Object> oneRoadInfo = RoadInfos.get(i);
		    		PolyLine2 line = new PolyLine2((GeoPoint [])oneRoadInfo.get(3),(Integer)oneRoadInfo.get(4));
		    		lineoverlays.addOverlay(line);
		    		
		    		GeoPoint point = ((GeoPoint)oneRoadInfo.get(5));
		    		ImgPOI poi = new ImgPOI(R.drawable.icon_b6_2,RealInfoSpeed.this,
		    				point,null,null);
		    		        		
		    		//上顏色
					if((Integer)oneRoadInfo.get(4)==0)
						poi = new ImgPOI(R.drawable.icon_b6_4,RealInfoSpeed.this,point,null,null);
					else if((Integer)oneRoadInfo.get(4)==1)
						poi = new ImgPOI(R.drawable.icon_b6_5,RealInfoSpeed.this,point,null,null);
					else if((Integer)oneRoadInfo.get(4)==2)
						poi = new ImgPOI(R.drawable.icon_b6_3,RealInfoSpeed.this,point,null,null);
					else poi = new ImgPOI(R.drawable.icon_b6_2,RealInfoSpeed.this,point,null,null);		    		
		    		pntoverlays.addOverlay(poi);
		    	}
			}
			if(selecttype==1){
				mmc.animateTo(new GeoPoint
		           (Integer.parseInt(String.valueOf(Math.round(py*1E6))), 
		            Integer.parseInt(String.valueOf(Math.round(px*1E6)))));
			}
			else if(selecttype==2){
				try{
					// The catch ignores an index the bounds check lets through.
					if(selectregion<Regions.size())
						mmc.animateTo(new GeoPoint
					           (Integer.parseInt(String.valueOf(Math.round(Regions.get(selectregion).PY*1E6))), 
					            Integer.parseInt(String.valueOf(Math.round(Regions.get(selectregion).PX*1E6)))));
				}
				catch(ArrayIndexOutOfBoundsException e){
				}
			}
			//地圖設定
			mmc.setZoom(16);
			// Zoom is forced to 16 after every reply, whatever the request type.
			mapview.invalidate();
		}
    	
    }

    /**
     * Draws one road as connected segments, in the color of one RoadColors entry.
     */
    public class PolyLine2 extends _GeoOverlayItem{
    	private GeoPoint [] points;
    	private Paint p = null;
    	public PolyLine2(GeoPoint [] points,int colorindex){
    		// The first point serves as the item's anchor position for the base overlay item.
    		super(points[0],"","");
    		this.points = points;
    		
    		//style設定
    		HashMap<Integer,Object> SelectedColor = RoadColors.get(colorindex);    		
    		p = new Paint();
    		p.setARGB((Integer)SelectedColor.get(2),
    				(Integer)SelectedColor.get(3),
    				(Integer)SelectedColor.get(4),
    				(Integer)SelectedColor.get(5));
    		p.setAntiAlias(true);
    		p.setStyle(Paint.Style.FILL_AND_STROKE);
    		// Stroke width is fixed at 4 px.
    		p.setStrokeWidth(4);
    	}
    	
    	/**
    	 * Recolors the line from another RoadColors index, while the width stays as set.
    	 */
    	public void SetColor(int colorindex){
    		HashMap<Integer,Object> SelectedColor = RoadColors.get(colorindex);    		
    		p.setARGB((Integer)SelectedColor.get(2),
    				(Integer)SelectedColor.get(3),
    				(Integer)SelectedColor.get(4),
    				(Integer)SelectedColor.get(5));    		
    	}
    	
    	@Override
        public void draw(Canvas canvas, MapView mapView, 
                boolean shadow,Integer ScreenHeight,Integer ScreenWidth){
    		// Only the non-shadow pass draws, so each line is drawn once per frame.
    		if(!shadow){
    			Projection pro = mapView.getProjection();    	
                // A single point makes no segment.
                if(points.length<2) return;
                Point start = pro.toPixels(points[0], null);
                for(int i=1;i<points.length;i++){
    				boolean StartIsOver = false;
    				boolean EndIsOver = false;

    				Point end = pro.toPixels(points[i], null);
    				if(start.x>=0 ||start.y>=0 || start.x<=screenwidth || start.y<=screenheigth){
    					StartIsOver = true;
    				}
    				if(end.x>=0 ||end.y>=0 || end.x<=screenwidth || end.y<=screenheigth){
    	    			EndIsOver = true;
    				}
    				if(StartIsOver || EndIsOver){
    					canvas.drawLine(start.x, start.y, end.x, end.y, p);
    				}
    				// The end pixel becomes the next start, so each point is projected only once.
    				start = end;
                }            
            }
    	}
    }
    
	class MyLayout extends _GeoItemizedOverlay {
		public MyLayout(Drawable drawable,Activity sourceActivity){
			super(drawable, sourceActivity);			
		}
		
		/**
		 * index is the tapped item's position in this overlay, which matches its row in RoadInfos
		 * because updateview fills them in the same order.
		 */
		protected boolean onTap(int index){	
			super.onTap(index);
			//點選路線後查詢對應項目詳細資訊
			HashMap<Integer,Object> map = RoadInfos.get(index);
			try{			
				if(RoadInfos.get(index)==null)return false;			
			}
			catch(ArrayIndexOutOfBoundsException e){
				return false;
			}catch(Exception e){
				return false;
			}
			HashMap<Integer,Object> oneRoadInfo = RoadInfos.get(index); 
			// Asks for details of the road ID stored under key 1.
			MyRequest Srequest = new MyRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiSpeed.aspx?ID=%s&phone=android",
					oneRoadInfo.get(1)));
			Srequest.start();	
			return true;
		}
	}
	
    /**
     * Loads the speed-detail reply for one tapped road into infos.
     */
    public class MyRequest extends HttpRequest{
    	boolean resetadapter = false;
    	boolean nodata = false;
    	
    	public MyRequest(String rqst){
    		super(rqst);
    	}
    
    	public void finish(String tmp){
    		ArrayList<Info> tempinfos = new ArrayList<Info>();
    		// Replies that are empty or start with "null" go to the NoData branch below.
    		if(tmp.length()>0 && !tmp.startsWith("null")){
    			try{
    				//每筆以&_分隔, 欄位以,_分隔: 警器編號,縣市,地點,速度,距離,供應商
    				String[] Rows = tmp.split("\\|_")[0].split("\\&_");
    				for(int i=1;i<Rows.length;i++){
	    				Info newinfo = new Info();
	    				String [] Values = Rows[i].split("\\,_");
	    				newinfo.Id = Values[0];
	    				// With English, the location gets a "Location:" prefix; otherwise it is
	    				// shown as is.
	    				if(DB.lang.equals("eng")) newinfo.Name = "Location:"+Values[2];
	    				else newinfo.Name = Values[2];
	    				// -1 marks that this reply gives no coordinates for the entry.
	    				newinfo.PX = -1.0;
	    				newinfo.PY = -1.0;
	    				newinfo.IconId1 = R.drawable.icon_b6;
	    				newinfo.IconId2 = R.drawable.icon_b6_2;
	    				
	    				String newline = "\n";
	    				StringBuilder content = new StringBuilder();
	    				content.append(getResources().getString(R.string.RealInfoSpeed_City)).append(Values[1]);content.append(newline);
	    				content.append(getResources().getString(R.string.RealInfoSpeed_Name)).append(Values[2]);content.append(newline);
	    				content.append(getResources().getString(R.string.RealInfoSpeed_Speed)).append(Values[3]).
	    				append(getResources().getString(R.string.RealInfoSpeed_KM));content.append(newline);
	    				content.append(getResources().getString(R.string.RealInfoSpeed_KM)).append(Values[4]);content.append(newline);
	    				content.append(getResources().getString(R.string.RealInfoSpeed_Source)).append(Values[5]);
	    				newinfo.content2 = content.toString();
	    			    tempinfos.add(newinfo);
	    			}
    			}
    		    catch(Exception e){
    			   // On a parse error, rows added before the failure are kept and still replace
    			   // infos.
    			   Log.d("_HttpRequest",e.getMessage());
    		    }
    			// resetadapter records that the row count changed from the previous infos.
    			if(tempinfos.size()!=infos.size()) resetadapter = true;
    			infos = tempinfos;
    			
    		}else{
    			// Uses a new entry with the NoData text as its name.
    			// infos then holds exactly one entry, so updateview still opens the detail screen.
    			Info oneinfo = new Info();
    			oneinfo.Name = String.valueOf(getResources().getText(R.string.NoData));
    			tempinfos.add(oneinfo);
    			infos = tempinfos;
    			nodata = true;
    		}
    	}

    	/**
    	 * Only the first entry is opened, even when the reply had more rows.
    	 */
    	public void updateview(){
			if(infos.size()>0){
				SendInformatToNext(infos.get(0));
			}
    	}
    }
}
