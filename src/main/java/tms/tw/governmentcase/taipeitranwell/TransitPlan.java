/*
 * Runs the screen where the user picks a start and a destination for a transit plan and then hands
 * both coordinate pairs to TransitPlanResult. A point can come from a typed landmark search, an
 * intersection picker, an address lookup over HTTP, a tap on a map dialog, or the current
 * position. Each pick is written into FromLandMark or ToLandMark, maps keyed by "LandMarkName",
 * "Longitude" and "Latitude". The flog field, set by whichever text field was last touched,
 * decides which of the two maps the dialogs write. Two location managers run side by side: the
 * activity itself updates px, py and nowlocation, while the inner locationListener only updates
 * nowLocation.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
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
import tms.tw.model.DBIntersection;
import tms.tw.model.DBStop;
import tms.tw.model.Http;
import tms.tw.model.tool;

/**
 * The activity is its own LocationListener for the updates requested through mgr in GetPosition; a
 * separate listener object handles the updates requested through mlm.
 */
public class TransitPlan extends _MainFrame implements LocationListener
{

	String className="transitPlan";
	private _Landmarks landmarks;
	private ListView SearchResultList;
	
	private EditText FromLocation;
	private EditText ToLocation;
	
	/**
	 * FromLandMark and ToLandMark hold the chosen points; a null ToLandMark means no destination
	 * yet, which StartPlanBtn checks before sending anything.
	 */
	private HashMap<String, Object> FromLandMark = null;
	private HashMap<String, Object> ToLandMark = null;
	/**
	 * Stands for the current position; StartPlanBtn compares FromLandMark against this exact
	 * object, so reassigning FromLandMark to a copy would break that check.
	 */
	private HashMap<String, Object> NowLandMark=new HashMap<String, Object>();
	ImageButton SetNowLocationBtn = null;
	ImageButton StartPlanBtn = null;
	Boolean IsBus = false;
	
	/**
	 * Set by getNowLocation and locationListener and checked by StartPlanBtn; it is a different
	 * field from nowlocation below, which differs only in case.
	 */
	private Location nowLocation = null;
	private LocationManager mlm = null;
	private LocationManager mgr;
	
	private ZoomControls zc;
	private MapController mmc=null;

	/**
	 * Set by GetPosition and onLocationChanged; the current-position option in LocDialog refuses
	 * to act while it is null.
	 */
	private Location nowlocation=null;
	/**
	 * Name of the provider GetPosition settled on, replaced when the fallback loop finds a last
	 * fix on another provider.
	 */
	private String best="";
	
	TextView TitleTv;
	TextView SubTitleTv;
	private DBStop dbs;
	
	/**
	 * Draws one marker per entry of infos and turns short taps on the map into the mapitem popup.
	 */
	private MyLayout stopoverlays;
	/**
	 * Marker list rebuilt onto stopoverlays by setPOI; startInfo is added the first time setPOI
	 * runs, and endInfo is added by the map popup the first time that popup creates it.
	 */
	ArrayList<Info> infos=new ArrayList<Info>();
	
	private ImageButton button_gps;
	ImageButton button_gpstypebtn;
	private Button button_addr;
	ImageButton button_regiontypebtn;
	
	private EditText edittext_intersection;
	private Spinner spinner_intersection;
	private ListView listview_intersection;
	private EditText edittext_addr;
	private ListView listview_addr;
	private MapView mapview;
	
	/**
	 * startInfo is created by setPOI during onCreate, so it is non-null in every listener; endInfo
	 * is created lazily by whichever path first sets a destination.
	 */
	private Info startInfo;
	private Info endInfo;
	private LinearLayout mapitem;
	private RelativeLayout mapviewLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout intersectionLayout;
	
	private AlertDialog.Builder LocDialog;
	Resources res;
	
	private Dialog mapDialog;
	private Dialog addrDialog;
	private Dialog intersectionDialog;
	
	DBIntersection dbIntersection;
	
	AlertDialog.Builder regionlist;
	ArrayList intersectionList1;
	ArrayList intersectionList2;
	
	int selectregion=-1;
	int SelectOnTap=-1;
	/**
	 * Left at 1, which makes onCreate centre the map on px/py.
	 */
	int selecttype=1;
	
	/**
	 * Filled on the address worker thread and read on the UI thread inside the Handler post that
	 * follows it.
	 */
	ArrayList addrList=new ArrayList();
	
	/**
	 * When false, the next spinner selection callback is ignored; it is reset whenever a new
	 * adapter is set, because the spinner reports its initial position on its own.
	 */
	private boolean spinnerFirst=false;
	
    ArrayList intersectionList =new ArrayList();
	ArrayList<RegionInfo> Regions=new ArrayList<TransitPlan.RegionInfo>();
	
	/**
	 * True after the From field is touched and false after the To field is touched; every pick
	 * path writes the start when true and the destination when false.
	 */
	private boolean flog=true;
	
	/**
	 * Display density, used to scale the 5-unit tap slop in MyLayout into pixels.
	 */
	float scale=0;
	
	/**
	 * Starts at the superclass defaults and is overwritten from isGPSX/isGPSY whenever a fix
	 * arrives, so the map and the fallbacks always have some point to use.
	 */
	double px=super.getDefaultGPSX();
	double py=super.getDefaultGPSY();

	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);		
        setContentView(R.layout.adr11);
		
        // The extras may carry IsBus and a preset start given as assign_name, assign_gpsx and
        // assign_gpsy.
        Bundle b = this.getIntent().getExtras();

		if(b!=null && b.containsKey("IsBus"))
			IsBus = b.getBoolean("IsBus");		
		
        // Widgets must exist before setEvent attaches listeners, and GetPosition must set px/py
        // before setPOI places the start marker there.
        CreateWidget();
        setEvent();
        GetPosition();
        // 圖層的起始點與圖片
	    stopoverlays =new MyLayout(this.getResources().getDrawable(R.drawable.icon), this);
        mapview.getOverlays().add(stopoverlays);
        mapview.invalidate();
        setPOI();
        
        // GeoPoint takes integer microdegrees, latitude first; for example py 25.0478 rounds to
        // 25047800.
        if(selecttype==1)
        	mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py * 1E6))),
				  Integer.parseInt(String.valueOf(Math.round(px * 1E6)))));
        
        mmc.setZoom(17);

        
		
        // The search helpers are built here, before any setText below fires the EditTvOnEditEvent
        // watcher that uses them.
        landmarks = new _Landmarks(this);
        
        dbs = new DBStop(this);
        
        // 將現在位置的地址資訊Map到成NowLandMark
        
       
        NowLandMark.put("LandMarkName",getResources().getString(R.string.NowLocation));
    	NowLandMark.put("Town","");
        
        // FromLandMark now aliases NowLandMark, so every later put on FromLandMark also changes
        // NowLandMark until FromLandMark is reassigned.
        FromLandMark = NowLandMark;
        // The name is stored in NowLandMark just above, so the watcher sees this exact text and
        // returns before searching.
        FromLocation.setText((String) NowLandMark.get("LandMarkName"));
        ToLocation.requestFocus();
        
        getNowLocation();
        
        if(b!=null && b.containsKey("assign_name")){
        	
        	String name=b.getString("assign_name");
        	double gpsx=b.getDouble("assign_gpsx");
        	double gpsy=b.getDouble("assign_gpsy");
        	
        	FromLocation.setText(name);
        	// Because of the aliasing, these puts also rename NowLandMark; after this, the
        	// watcher's early return matches the preset name instead.
        	FromLandMark.put("Longitude",gpsx);
        	FromLandMark.put("Latitude",gpsy);
        	FromLandMark.put("LandMarkName",name);
			// Only the start coordinates change here; the marker moves on the next setPOI call.
			startInfo.PX = (Double)FromLandMark.get("Longitude");
			startInfo.PY = (Double)FromLandMark.get("Latitude");
        }

	}
	// 初始化元件	
	private void CreateWidget()
	{
		// The shared frame supplies toplayout and contextlayout; this screen fills them with its
		// own top bar and content.
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
		
		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ct_transit, null);
		contextll.setPadding(5, 0, 5, 0);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		
		SearchResultList = (ListView) findViewById(R.id.ResultList);
		
		FromLocation = (EditText) findViewById(R.id.FromLocationTv);
		ToLocation = (EditText) findViewById(R.id.ToLocationTv);
		SetNowLocationBtn = (ImageButton) findViewById(R.id.setnowlation);
		SetNowLocationBtn.setVisibility(View.GONE);
		StartPlanBtn = (ImageButton) findViewById(R.id.startplan);
		
		TitleTv = (TextView) findViewById(R.id.titletv);
		SubTitleTv = (TextView) findViewById(R.id.subtitletv);
		
		TitleTv.setText(R.string.TransitPlan);
		((ImageView)(findViewById(R.id.titleiv))).setVisibility(View.GONE);
		((ImageButton)(findViewById(R.id.titleiv2))).setVisibility(View.GONE);
		((ScrollView)SubTitleTv.getParent()).setVisibility(View.GONE);
		
		button_gps = (ImageButton) findViewById(R.id.button_gps);
		
		if("4.1".equals("3.4")){
			button_gps.setVisibility(View.GONE);
		}else{
			button_gps.setVisibility(View.GONE);
		}		
		
		res = getResources();	
		
		scale = getResources().getDisplayMetrics().density;
		
		// The map lives in its own layout, shown inside mapDialog rather than on the main screen.
		mapviewLayout = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.ct_transit_mapview, null);
		
		// The popup bubble that showMapItem anchors to a GeoPoint inside the MapView.
		mapitem=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.ct_transit_mapview_item, null);
		
		mapview = (MapView) mapviewLayout.findViewById(R.id.mapview);
		mapview.setClickable(true);
		mapview.setEnabled(true);
		mmc = mapview.getController();
		button_regiontypebtn = (ImageButton) mapviewLayout.findViewById(R.id.regiontypebtn);
		button_gpstypebtn = (ImageButton) mapviewLayout.findViewById(R.id.gpstypebtn);
		
		// Each entry is split on commas as name, then the value stored as PY, then the value
		// stored as PX; for example "X,25.04,121.51" gives PY 25.04 and PX 121.51.
		String[] temp = getResources().getStringArray(R.array.Regions);
		
		for (int i = 0; i < temp.length; i++) {
			RegionInfo newinfo = new RegionInfo();
			String[] Values = temp[i].split(",");
			newinfo.Name = tool.ENtoZH(Values[0]);
			newinfo.PY = Double.parseDouble(Values[1]);
			newinfo.PX = Double.parseDouble(Values[2]);
			Regions.add(newinfo);
			// The dialog shows Values[0] as read, while Name keeps it after tool.ENtoZH; the item
			// index equals the Regions index, which the click handler relies on.
			temp[i] = Values[0];
		}
		
		regionlist = new AlertDialog.Builder(this);
		regionlist.setTitle(R.string.choseRegion);
		regionlist.setItems(temp, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				RegionInfo info = Regions.get(which);
				GeoPoint point = new GeoPoint(
						Integer
								.parseInt(String
										.valueOf(Math
												.round(info.PY * 1E6))),
						Integer
								.parseInt(String
										.valueOf(Math
												.round(info.PX * 1E6))));
				
				mmc.animateTo(point);
                // showMapItem toggles the popup, so hiding it first makes the call always show it.
                mapitem.setVisibility(View.GONE);
                showMapItem(point,mapview,res.getString(R.string.TransitPlanMap_in_map));
			}
		});
		
		LocDialog= new AlertDialog.Builder(this);
		
		LayoutInflater.from(this);
		mapDialog= new Dialog(this);
		mapDialog.setContentView(mapviewLayout);
		
		addressLayout = (RelativeLayout) RelativeLayout.inflate(this,R.layout.ct_transit_address, null);
		listview_addr =(ListView)addressLayout.findViewById(R.id.listview_address);
		button_addr =(Button)addressLayout.findViewById(R.id.button_address);
		edittext_addr=(EditText)addressLayout.findViewById(R.id.edittext_address);
		addrDialog=new Dialog(this);
		addrDialog.setContentView(addressLayout);
		
		dbIntersection= new DBIntersection(this);
		
		intersectionLayout = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.ct_transit_intersection, null);
		edittext_intersection=(EditText)intersectionLayout.findViewById(R.id.editText_intersection1);
		spinner_intersection=(Spinner)intersectionLayout.findViewById(R.id.spinner_intersection);
		// Hidden until a street is chosen from the list, because only then does intersectionList
		// hold the cross streets that spinner positions index into.
		spinner_intersection.setVisibility(View.GONE);
		listview_intersection=(ListView)intersectionLayout.findViewById(R.id.listview_intersection);
		intersectionDialog=new Dialog(this);
		intersectionDialog.setContentView(intersectionLayout);
		
		//預設地籤
		addBottomFunction();
		// When not in bus mode, the third inherited bottom menu button gets another image.
		if (!IsBus)
			MenuBtns[2].setImageResource(R.drawable.menu_btn3_2);
	}
	// 設定元件的事件
	private void setEvent()
	{
		
		// The button is hidden above, but its handler still opens TransitPlanMap through the
		// superclass.
		button_gps.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				Log.v("","button_gps");
				SendInformatToNext(TransitPlanMap.class);
			}
			
		});
		
		// Centres the map on the last known position and pops the pick bubble there.
		button_gpstypebtn.setOnClickListener(new View.OnClickListener() {
			   
			
			@Override
			public void onClick(View v) {
				GeoPoint point= new GeoPoint(
						Integer
								.parseInt(String
										.valueOf(Math
												.round(py * 1E6))),
						Integer
								.parseInt(String
										.valueOf(Math
												.round(px * 1E6))));
				mmc.animateTo(point);
				mapitem.setVisibility(View.GONE);
				showMapItem(point,mapview,res.getString(R.string.TransitPlanMap_in_map));
			}
			
		});
		
		button_regiontypebtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				regionlist.show();
			}
			
		});
		
		mapDialog.setTitle("gps");
		// Items 1 to 4 open the intersection picker, the address lookup, the map, or take the
		// current position; item 0 has no branch, so choosing it just closes the list.
		LocDialog.setItems(res.getStringArray(R.array.TransitPlan_dialog_title), new  DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which){
				
		        if(which==1){
			        intersectionDialog.setTitle(res.getStringArray(R.array.TransitPlan_dialog_title)[which]);
		        	
					// Dismissing before show makes the dialog come up again even if it is already
					// open.
					if (intersectionDialog.isShowing()){
						
						intersectionDialog.dismiss();
					}
					
					intersectionDialog.show();
					
		        }else if(which==2){
		        	
			        addrDialog.setTitle(res.getStringArray(R.array.TransitPlan_dialog_title)[which]);
		        	
					if (addrDialog.isShowing()){
						
						addrDialog.dismiss();
					}
					
					addrDialog.show();
				    
		        }else if(which==3){
		        	
			        mapDialog.setTitle(res.getStringArray(R.array.TransitPlan_dialog_title)[which]);
			        
			        // The map opens on the end being edited when it already has coordinates, and
			        // otherwise on px/py.
			        if(flog){
			        	if (startInfo != null && FromLandMark.get("Longitude") != null && FromLandMark.get("Latitude") != null){
							startInfo.PX = (Double)FromLandMark.get("Longitude");
							startInfo.PY = (Double)FromLandMark.get("Latitude");
							
							mmc.animateTo(new GeoPoint(
									Integer.parseInt(String.valueOf(Math.round(startInfo.PY * 1E6))),
									Integer.parseInt(String.valueOf(Math.round(startInfo.PX * 1E6)))));
			        	}else{
			        		mmc.animateTo(new GeoPoint(
									Integer.parseInt(String.valueOf(Math.round(py * 1E6))),
									Integer.parseInt(String.valueOf(Math.round(px * 1E6)))));
			        	}
			        }
			        else{
						if (endInfo != null && ToLandMark.get("Longitude") != null && ToLandMark.get("Latitude") != null){
							endInfo.PX = (Double)ToLandMark.get("Longitude");
							endInfo.PY = (Double)ToLandMark.get("Latitude");
							mmc.animateTo(new GeoPoint(
									Integer.parseInt(String.valueOf(Math.round(endInfo.PY * 1E6))),
									Integer.parseInt(String.valueOf(Math.round(endInfo.PX * 1E6)))));
			        	}else{
							mmc.animateTo(new GeoPoint(
									Integer.parseInt(String.valueOf(Math.round(py * 1E6))),
									Integer.parseInt(String.valueOf(Math.round(px * 1E6)))));
			        	}
			        }
					
					// The zoom is reset on each opening, so a previous zoom level is not kept.
					mmc.setZoom(17);
					
					if (mapDialog.isShowing()){
						
						mapDialog.dismiss();
					}
						
					mapDialog.show();
					
		        }else if(which==4){
		        	// nowlocation stays null until GetPosition or onLocationChanged gets a fix.
		        	if(nowlocation==null){
		        		Toast.makeText(TransitPlan.this,getResources().getString(R.string.openGPS2), Toast.LENGTH_LONG).show();
		        	}else{
		        		
						if (endInfo == null){
							endInfo = new Info();
						}

						if (ToLandMark == null){
							ToLandMark = new HashMap<String, Object>();
						}
						
						if(flog){
							// The current position cannot be both ends; the string is compared
							// first so that a fresh ToLandMark without a name gives false instead
							// of failing.
							if(getResources().getString(R.string.NowLocation).equals(ToLandMark.get("LandMarkName"))){
								Toast.makeText(TransitPlan.this, getResources().getString(R.string.TransitPlan_message), Toast.LENGTH_SHORT).show();
							}else{
								FromLandMark.put("Longitude", px);
								FromLandMark.put("Latitude", py);
								FromLandMark.put("LandMarkName", getResources().getString(R.string.NowLocation));
								startInfo.PX = (Double)FromLandMark.get("Longitude");
								startInfo.PY = (Double)FromLandMark.get("Latitude");
								FromLocation.setText((String) FromLandMark.get("LandMarkName"));
							}
						}else{
							if(FromLandMark.get("LandMarkName").equals(getResources().getString(R.string.NowLocation))){
								Toast.makeText(TransitPlan.this, getResources().getString(R.string.TransitPlan_message), Toast.LENGTH_SHORT).show();
							}else{
								ToLandMark.put("Longitude", px);
								ToLandMark.put("Latitude", py);
								ToLandMark.put("LandMarkName", getResources().getString(R.string.NowLocation));
								endInfo.PX = (Double)ToLandMark.get("Longitude");
								endInfo.PY = (Double)ToLandMark.get("Latitude");
								ToLocation.setText((String) ToLandMark.get("LandMarkName"));
							}
						}
		        	}
		        }
		    }
		});
		
		edittext_intersection.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				
				String keyword = s.toString().trim();
	            
	            // An empty keyword leaves the previous list in place.
	            if (keyword.length() == 0)
	            {
					return;
				}
				
				// intersectionList is shared between the list and the spinner. After typing it
				// holds street matches. After a list click it holds the cross streets of the
				// chosen street, and spinner positions index into that second list, so the spinner
				// is hidden until the next list click fills it again.
				spinner_intersection.setVisibility(View.GONE);
				intersectionList.clear();
				intersectionList.addAll(dbIntersection.getData(keyword));
				
				String[] str=new String[intersectionList.size()];
				
				for(int i=0;i<intersectionList.size();i++){
					
					HashMap map=(HashMap)intersectionList.get(i);
					// The leading empty string forces string concatenation, so a missing column
					// prints as "null" instead of failing.
					str[i]=""+map.get(DBIntersection._city)+map.get(DBIntersection._town)+map.get(DBIntersection._street1);
				}
				
				listview_intersection.setAdapter(new ArrayAdapter(TransitPlan.this,android.R.layout.simple_list_item_1,str));
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
		
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
		});
		
		listview_intersection.setOnItemClickListener((new AdapterView.OnItemClickListener() {
			 
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The guard skips positions past the current list, which the watcher may have just
				// replaced.
				if(position<intersectionList.size()){
				HashMap map=(HashMap)intersectionList.get(position);

				if(map!=null){
					
					  // setText runs the TextWatcher above synchronously, which refills
					  // intersectionList with street matches and hides the spinner; the
					  // cross-street load below has to come after it, or the watcher would
					  // overwrite it.
					  edittext_intersection.setText(
							  new StringBuilder(map.get(DBIntersection._city)
							  .toString())
							  .append(map.get(DBIntersection._town).toString())
							  .append(map.get(DBIntersection._street1).toString())
							  .toString()
					);
					  
                      intersectionList.clear();
      				  // The lookup uses the chosen row's street1, city and town, and returns rows
      				  // that carry the cross street in street2.
      				  intersectionList.addAll(dbIntersection.getData(map.get(DBIntersection._street1).toString(),map.get(DBIntersection._city).toString(),map.get(DBIntersection._town).toString()));
      				 
      				  String[] str=new String[intersectionList.size()];
                      // A prompt comes first, so that every cross street is a change of the spinner's position.
                      String[] str2=new String[intersectionList.size()+1];
                      str2[0]=res.getString(R.string.PleaseChose);
                      
      				  for(int i=0;i<intersectionList.size();i++){
				
      					  HashMap tmp=(HashMap)intersectionList.get(i);
      					  str[i] = "" + tmp.get(DBIntersection._city)
  							+ tmp.get(DBIntersection._town) + tmp.get(DBIntersection._street1);
				
      					  str2[i+1] = "" + tmp.get(DBIntersection._city)
  							+ tmp.get(DBIntersection._town) + tmp.get(DBIntersection._street2);
      					  Log.v("",str2[i+1]);
      				  }
				      // The list now shows each row's city, town and street1, while the spinner
				      // built from str2 shows street2.
				      listview_intersection.setAdapter(new ArrayAdapter(TransitPlan.this,android.R.layout.simple_list_item_1,str));
                      // Set just before the new adapter, so the spinner's automatic first
                      // selection is swallowed.
                      spinnerFirst=false;
                      spinner_intersection.setVisibility(View.VISIBLE);
                      spinner_intersection.setAdapter(new ArrayAdapter(TransitPlan.this,android.R.layout.simple_spinner_item,str2));
 
			    }
			  }
			}
		}));
		
		
		spinner_intersection.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// This consumes the automatic callback; from then on, every selection is a real
				// choice.
				if(!spinnerFirst){spinnerFirst=true;
				}else{
				// Position 0 is the prompt; position n is item n-1 of the cross-street list loaded by the list click above.
				if(position>0 && position<=intersectionList.size()){
				// For example, position 1 reads the first cross-street row.
				HashMap map=(HashMap)intersectionList.get(position-1);
				
				if(map!=null){
					try{
						if(flog){
							// The casts expect Double columns; a wrong type or a missing map is
							// caught below and only logged, leaving the dialog open.
							startInfo.PX = (Double)(map.get(DBIntersection._longitude));
							startInfo.PY = (Double)(map.get(DBIntersection._latitude));
							
							FromLandMark.put("Longitude", startInfo.PX);
							FromLandMark.put("Latitude", startInfo.PY);
							// The name shown is both street names joined by a space.
							FromLandMark.put("LandMarkName", map.get(DBIntersection._street1)+" "+map.get(DBIntersection._street2));
							FromLocation.setText((String)FromLandMark.get("LandMarkName"));
						}
						else{
							if (endInfo == null)
							{
								endInfo = new Info();
							}
				
							if (ToLandMark == null){
								ToLandMark = new HashMap<String, Object>();
							}
							
							endInfo.PX = (Double)(map.get(DBIntersection._longitude));
							endInfo.PY = (Double)(map.get(DBIntersection._latitude));
							ToLandMark.put("Longitude", endInfo.PX);
							ToLandMark.put("Latitude", endInfo.PY);
							ToLandMark.put("LandMarkName", map.get(DBIntersection._street1)+" "+map.get(DBIntersection._street2));
							ToLocation.setText((String)ToLandMark.get("LandMarkName"));
						}
						// The dialog closes only after an end has been written without error.
						if(intersectionDialog.isShowing()) intersectionDialog.dismiss();
					}catch(NullPointerException e){
						Log.d("",e.getMessage());
					}catch(Exception e){
						Log.d("",e.getMessage());
					}
				    }
				  }
				}
			}

			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		
		button_addr.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				
				final String s=edittext_addr.getText().toString();
				
				Log.v("",s);
				
				if(s!=null && !s.equals("")){
					
					// The progress dialog stays up until the posted UI task dismisses it.
					final ProgressDialog progressDialog= new ProgressDialog(TransitPlan.this);
					progressDialog.setMessage(res.getString(R.string.Loading));
					progressDialog.show();
					
					// Created on the UI thread, so the task posted from the worker runs there and
					// may touch views.
					final Handler handler= new Handler();
					Thread thread=new Thread(new Runnable(){
						@Override
						public void run() {
							
							// The network call runs on the worker thread, off the UI thread.
							final String r=new Http().getGetAddressGps(s);
							
							addrList.clear();
							
							Log.v("",r);
							
							// Records are separated by "_|" and fields by ",_", in the order town,
							// name, longitude, latitude; for example "A,_B,_121.5,_25.0" yields
							// name B at longitude 121.5 and latitude 25.0.
							String[] line=r.split("\\_\\|");
							
							
							for(int i=0;i<line.length;i++){
								
								try{
									
									String[] tmp=line[i].split(",\\_");
									
									Log.v("",""+tmp.length+" "+line[i]);
									
									HashMap map=new HashMap();
									
									map.put("town", tmp[0]);
									map.put("name", tmp[1]);
									map.put("Longitude", Double.parseDouble(tmp[2]));
									map.put("Latitude",Double.parseDouble(tmp[3]));
									
									// A record with fewer than four fields or a non-numeric
									// coordinate throws and is skipped by the empty catch, so only
									// complete rows are listed.
									addrList.add(map);
									
								}catch(Exception e){
									
								}
							}
							
							
						    handler.post(new  Runnable(){

								@Override
								public void run() {
									
									// List positions match addrList indexes, which the item click
									// below uses.
									String[] name=new String[addrList.size()];
									
									Log.v("","name.length "+name.length);
									
									for(int i=0;i<addrList.size();i++){
										
										name[i]=((HashMap)addrList.get(i)).get("name").toString();
										
										Log.v("", name[i]);
									}
							
									listview_addr.setAdapter(new ArrayAdapter(TransitPlan.this,android.R.layout.simple_list_item_1 ,name));								
									ArrayAdapter a=(ArrayAdapter)listview_addr.getAdapter();
									a.notifyDataSetChanged();
									
									progressDialog.dismiss();
								}
						    	
						    } );
						}
					});
					thread.start();
				}
			}
		});
		
		listview_addr.setOnItemClickListener((new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                
				// Writes the chosen address's name and coordinates into the end selected by flog,
				// in the same way as the intersection spinner.
				if (position<addrList.size()){
					HashMap map=(HashMap)addrList.get(position);
				    
				    if(map!=null){
					  try{
						if(flog){
							startInfo.PX = (Double)(map.get("Longitude"));
							startInfo.PY = (Double)(map.get("Latitude"));
							FromLandMark.put("Longitude", startInfo.PX);
							FromLandMark.put("Latitude", startInfo.PY);
							FromLandMark.put("LandMarkName", map.get("name"));
							FromLocation.setText((String)FromLandMark.get("LandMarkName"));
						}
						else{
							if (endInfo == null)
							{
								endInfo = new Info();
							}
					
							if (ToLandMark == null){
								ToLandMark = new HashMap<String, Object>();
							}
					
							endInfo.PX = (Double)(map.get("Longitude"));
							endInfo.PY = (Double)(map.get("Latitude"));
							ToLandMark.put("Longitude", endInfo.PX);
							ToLandMark.put("Latitude", endInfo.PY);
							ToLandMark.put("LandMarkName", map.get("name"));
							ToLocation.setText((String)ToLandMark.get("LandMarkName"));
						}
						if(addrDialog.isShowing()) addrDialog.dismiss();
					  }catch(NullPointerException e){
						Log.d("",e.getMessage());
					  }catch(Exception e){
						Log.d("",e.getMessage());
					  }
				    }
				 }
			}
		}));
		
		FromLocation.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				Log.v("","FromLocation.setOnTouchListener");
				
				// Reacting only on ACTION_UP sets flog once per tap; returning false lets the
				// EditText still take focus and place the cursor.
				if(event.getAction()==MotionEvent.ACTION_UP){
					flog=true;
					if (Double.parseDouble("4.1") > 3.5)
					{
						LocDialog.show();
					}
				}
				return false;
			}
			
		});
		
		ToLocation.setOnTouchListener( new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				Log.v("", "ToLocation.setOnTouchListener");
				if(event.getAction()==MotionEvent.ACTION_UP){
				flog=false;
				if (Double.parseDouble("4.1") > 3.5)
				{
					LocDialog.show();
				}
				
				}
				return false;
			}
		});
		
		// One watcher class serves both fields, and it picks the end to update by flog, not by
		// which field changed.
		FromLocation.addTextChangedListener(new EditTvOnEditEvent());			
		ToLocation.addTextChangedListener(new EditTvOnEditEvent());

		FromLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus restores the stored name, which runs the watcher again; gaining
				// focus clears the text, and the watcher ignores empty text.
				if(!hasFocus){
					if(FromLandMark!=null) FromLocation.setText((String)FromLandMark.get("LandMarkName"));
					
				}else{
					FromLocation.setText("");
				}
			}
		});

		ToLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					if(ToLandMark!=null) ToLocation.setText((String)ToLandMark.get("LandMarkName"));
				}else{
					ToLocation.setText("");					
				}				
			}
		});
		
		SearchResultList.setOnItemClickListener((new AdapterView.OnItemClickListener() {
			 
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The adapter returns the landmark map itself, so the chosen end holds the same
				// object as the result list.
				HashMap<String, Object> oneLandMark=(HashMap<String, Object>)SearchResultList.getAdapter().getItem(position);
				
				if(FromLocation.hasFocus())
				{
					FromLocation.setText((String)oneLandMark.get("LandMarkName"));
					FromLandMark=oneLandMark;
				}				
				if(ToLocation.hasFocus())
				{
					ToLocation.setText((String)oneLandMark.get("LandMarkName"));
					ToLandMark=oneLandMark;
				}

			}
		}));

		SetNowLocationBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				FromLandMark = NowLandMark;
				FromLocation.setText((String)FromLandMark.get("LandMarkName"));
			}
		});
		
		// Sending goes ahead even after the location toast, because sendInformatToNext falls back
		// to px/py when the start has no coordinates.
		StartPlanBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (FromLandMark == null){
					Toast.makeText(TransitPlan.this, getResources().getString(R.string.NoSetFromLocation), Toast.LENGTH_SHORT).show();
				}
				else if (ToLandMark == null){
					Toast.makeText(TransitPlan.this, getResources().getString(R.string.NoSetToLocation), Toast.LENGTH_SHORT).show();
				}
				else{
					
					if(FromLandMark==NowLandMark){
						if((nowLocation != null))
						{
							NowLandMark.put("Longitude", FromLandMark.get("Longitude"));
							NowLandMark.put("Latitude", FromLandMark.get("Latitude"));
						}
						else{
							Toast.makeText(TransitPlan.this,
								getString(R.string.location_null),
								Toast.LENGTH_SHORT
							).show();
						}
					}
					sendInformatToNext();
				}
			}
		});
				
	}

	/**
	 * Searches landmarks as the user types, shows the matches in SearchResultList, and adopts a
	 * match whose name equals the text exactly.
	 */
	class EditTvOnEditEvent implements TextWatcher
	{
		@Override
		public void afterTextChanged(Editable s)
		{
			String SearchStr = s.toString().trim();
			// The current-position label is skipped, so setting that text never starts a search.
			if (SearchStr.length() == 0 || SearchStr.compareTo((String) NowLandMark.get("LandMarkName")) == 0)
			{
				return;
			}

			ArrayList<HashMap<String, Object>> result=null;
			
			// English mode searches through DBStop, and every other language searches the
			// _Landmarks helper.
			if(DB.lang.equals("eng")) result =dbs.SearchLandmarksBySomeKeyword(SearchStr);
			else
			{
				// Text containing either form of the character 台/臺 is searched again with the
				// other form, and both result lists are joined.
				if(SearchStr.indexOf("台")>-1){
					
					result = landmarks.SearchLandmarksBySomeKeyword(SearchStr);
				    result.addAll(landmarks.SearchLandmarksBySomeKeyword(SearchStr.replace("台","臺")));
					
				}
				else if(SearchStr.indexOf("臺")>-1){
					
					result = landmarks.SearchLandmarksBySomeKeyword(SearchStr);
				    result.addAll(landmarks.SearchLandmarksBySomeKeyword(SearchStr.replace("臺","台")));

				}else{
					result = landmarks.SearchLandmarksBySomeKeyword(SearchStr);
				}
			}

			// A single placeholder row with 0.0 coordinates shows that nothing matched; clicking
			// it assigns it like any other row.
			if (result.size() == 0)
			{
				HashMap<String, Object> oneLandMark = new HashMap<String, Object>();
				oneLandMark.put("LandMarkName",getResources().getString(R.string.NoSearchKeyword));
				oneLandMark.put("Longitude",0.0);
				oneLandMark.put("Latitude", 0.0);
				oneLandMark.put("Town","");
				result.add(oneLandMark);
			}
		
	     	SimpleAdapter adapter= new SimpleAdapter(TransitPlan.this,result);
			SearchResultList.setAdapter(adapter);
			SearchResultList.setVisibility(View.VISIBLE);
			
			// The first exact name match becomes the end chosen by flog without a click, and the
			// loop stops there.
			for(int i=0;i<result.size();i++){
				HashMap<String, Object> map=result.get(i);
				if(SearchStr.equals(map.get("LandMarkName"))){
					
					Log.v("",flog+" "+map.get("LandMarkName"));
					
					if(flog){
						FromLandMark=map;
					}else{
						ToLandMark=map;
					}
					return;
				}
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
	}
	
	/**
	 * Rows show Town in ItemTitle and LandMarkName in ItemDesc; recycled row views are reused when
	 * the list passes one in.
	 */
	class SimpleAdapter extends BaseAdapter{
		
		Context ctx;
		
		ArrayList<HashMap<String, Object>> source =null;
		
		public SimpleAdapter(Context ctx,ArrayList<HashMap<String, Object>> src){
			this.ctx=ctx;source= src;
		}
		
		@Override
		public int getCount() {
			return source.size();
		}

		@Override
		public Object getItem(int position) {
			return source.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LinearLayout ll;
			
			if(convertView==null){
				ll=(LinearLayout) LinearLayout.inflate(ctx, R.layout.simple_list_item2, null);
			}else{
				ll=(LinearLayout)convertView;
			}
			
			TextView townTv=(TextView)ll.findViewById(R.id.ItemTitle);
			TextView LandMarkTv=(TextView)ll.findViewById(R.id.ItemDesc);
			
			HashMap<String, Object> oneLandMark=source.get(position);
			LandMarkTv.setText((String) oneLandMark.get("LandMarkName"));
		    townTv.setText((String) oneLandMark.get("Town"));
			return ll;
		}
		
	}
	
	private void sendInformatToNext(){
		Intent i = new Intent();
		Bundle b= new Bundle();
		
		try{		
			
			// A destination without coordinates fails to unbox here, and the outer catch only
			// prints the trace, so no result screen opens.
			b.putDouble("ToLat", (Double)ToLandMark.get("Latitude"));
			b.putDouble("ToLon", (Double)ToLandMark.get("Longitude"));
			b.putString("ToTourName", (String)ToLandMark.get("LandMarkName"));
			
			try{
				// A start without coordinates falls back to px/py, but it still sends its own
				// name.
				b.putDouble("FromLat", (Double)FromLandMark.get("Latitude"));
				b.putDouble("FromLon", (Double)FromLandMark.get("Longitude"));
			}catch(Exception e){
				b.putDouble("FromLat", py);
				b.putDouble("FromLon", px);
			}
			
			b.putString("FromTourName",(String) (FromLandMark.get("LandMarkName")));
		
			b.putBoolean("IsBus", IsBus);
		
			i.putExtras(b);
		
			i.setClass(this,TransitPlanResult.class);
		
			// Request code 0 is used for the result screen.
			startActivityForResult(i, 0);
		}catch(NullPointerException e){
		   e.printStackTrace();		   
		}
	}
		
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
		if (keyCode == KeyEvent.KEYCODE_BACK){
			// Back first closes an open search list and only then reaches the superclass.
			if(SearchResultList.getVisibility()==View.VISIBLE){
				SearchResultList.setVisibility(View.GONE);
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Only the mlm registration ends on stop; the mgr updates feeding px/py continue until
		// onDestroy.
		mlm.removeUpdates(locationListener);
	}

	@Override
	protected void onDestroy() {
		mgr.removeUpdates(this);
		super.onDestroy();
	}

	/**
	 * Records only nowLocation, which is separate from nowlocation and px/py.
	 */
	private final LocationListener locationListener = new LocationListener() 
	{
		public void onLocationChanged(Location location) 
		{
			nowLocation = location;
		}

		public void onProviderDisabled(String provider) {}	
		public void onProviderEnabled(String provider) {}	
		public void onStatusChanged(String provider, int status, Bundle extras){}
	};
	
	private void getNowLocation()
	{
		 try
		 {
			 mlm = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
			 
			 // Tries the best enabled provider first, then every provider in turn until one has a
			 // last fix.
			 nowLocation = mlm.getLastKnownLocation(mlm.getBestProvider(new Criteria(), true));
			 List<String> providers = mlm.getAllProviders();
			 int pcount = providers.size();
			 for (int pint = 0; nowLocation == null && pint < pcount; pint++)
			 {
			     nowLocation = mlm.getLastKnownLocation(providers.get(pint));              
			 }
			 // Requests GPS updates with zero time and distance limits; any exception above skips
			 // this request and is only logged.
			 mlm.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 0, 0, locationListener);
		 }catch (Exception e){
			 Log.d("TransitPlan3",e.getMessage());
		 }

	}


	/**
	 * If neither GPS nor network is enabled, px/py keep their defaults and a toast asks for
	 * location.
	 */
	private void GetPosition(){
		//取得使用GPS
		mgr=(LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria= new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		best=mgr.getBestProvider(criteria, true);
		
		if(!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) && !mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
			Toast.makeText(this,this.getResources().getString(R.string.openGPS),Toast.LENGTH_LONG).show();
		}else{
			Location lastlocation=null;
			best=mgr.getBestProvider(criteria, true);
			// Updates arrive at most every 60000 ms and after 1 m of movement, and they go to
			// onLocationChanged.
			mgr.requestLocationUpdates(best, 60000, 1,this);  
			if(mgr.getLastKnownLocation(best)!=null){
				// The best provider's last fix counts only if it is at most 120000 ms old; for
				// example a 90 s fix is used, while a 3 min fix sends the search on to the loop.
				if((Calendar.getInstance().getTimeInMillis()-mgr.getLastKnownLocation(best).getTime())<=1000*60*2 ){
					lastlocation=mgr.getLastKnownLocation(best);		
				}
			}
			List<String> providers =mgr.getAllProviders();
			int pcount=providers.size();
			// The loop registers each provider for updates and takes the first non-null last fix
			// whatever its age; providers after that one are not registered.
			for(int pint=0;lastlocation==null && pint<pcount;pint++){   
		     mgr.requestLocationUpdates(providers.get(pint), 60000, 1,this);
				if(mgr.getLastKnownLocation(providers.get(pint))!=null){
						lastlocation=mgr.getLastKnownLocation(providers.get(pint));
						best=providers.get(pint);
				}
			 }
			if(lastlocation!=null){
				nowlocation=lastlocation;	
				px=isGPSX(nowlocation.getLongitude());
				py=isGPSY(nowlocation.getLatitude());
			}else{				
				Toast.makeText(this,this.getResources().getString(R.string.openGPS),Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Updates the position used by the map buttons and the fallbacks; markers already placed do
	 * not move.
	 */
	@Override
	public void onLocationChanged(Location location) {
		if(location!=null){
			nowlocation=location;
			px=isGPSX(nowlocation.getLongitude());
			py=isGPSY(nowlocation.getLatitude());	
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
	
	private void showMapItem( GeoPoint point,MapView mapView,String text){
				
		// Removing all child views keeps only one bubble on the map at a time.
		mapView.removeAllViews();
				
		mapView.addView(mapitem, new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, null,
				MapView.LayoutParams.BOTTOM_CENTER));
						
		// It is added without a point and then re-laid out with the GeoPoint, which anchors it at
		// its bottom centre.
		mapView.updateViewLayout(mapitem,new MapView.LayoutParams(
				MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, point,
				MapView.LayoutParams.BOTTOM_CENTER));

		// Each call toggles the bubble, so a second tap while it is shown only hides it.
		if(mapitem.isShown()) 
		{
			mapitem.setVisibility(View.GONE);
		} 
		else 
		{
			mapitem.setVisibility(View.VISIBLE);
			mmc.animateTo(point);
		}

		ImageButton mapitem_start =
			(ImageButton) mapitem.findViewById(R.id.imageButton);
		
		// The listener is replaced on each call and captures this point and text.
		mapitem_start.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				// The label is the prefix string followed by "(longitude,latitude)"; for example
				// longitudeE6 121517000 gives 121.517.
				String LandMarkName=new StringBuilder(
						getResources().getString(R.string.TransitPlan_as)
				)
					.append("(")
					.append(point.getLongitudeE6()/1e6)
					.append(",")
					.append(point.getLatitudeE6()/1e6)
					.append(")")
					.toString();
				
				if(flog){		
					startInfo.PX = point.getLongitudeE6()/1e6;
					startInfo.PY = point.getLatitudeE6()/1e6;		
					startInfo.text=text;
					// startInfo is already in infos, so setPOI redraws it at the new spot.
					setPOI();
						
					mapitem.setVisibility(View.GONE);
					
					FromLandMark.put("Longitude", startInfo.PX);
					FromLandMark.put("Latitude", startInfo.PY);
					FromLandMark.put("LandMarkName",LandMarkName);
					
					FromLocation.setText((String)FromLandMark.get("LandMarkName"));
				}else{
					
					// endInfo is added to infos only when this handler creates it.
					if (endInfo == null){
						endInfo = new Info();
						endInfo.PX = point.getLongitudeE6()/1e6;
					    endInfo.PY = point.getLatitudeE6()/1e6;
						endInfo.text=text;
						//Get ICON
						endInfo.IconId1 = android.R.drawable.star_off;
						endInfo.IconId2 = android.R.drawable.star_off;
						infos.add(endInfo);
					}else{
						endInfo.PX = point.getLongitudeE6()/1e6;
					    endInfo.PY = point.getLatitudeE6()/1e6;
						endInfo.text=text;
					}
				
					setPOI();
					
					mapitem.setVisibility(View.GONE);
					
					if (ToLandMark == null){
						ToLandMark = new HashMap<String, Object>();
					}
					
					ToLandMark.put("Longitude", endInfo.PX);
					ToLandMark.put("Latitude", endInfo.PY);
					ToLandMark.put("LandMarkName",LandMarkName);
					
					ToLocation.setText((String)ToLandMark.get("LandMarkName"));
				}
				
				if (mapDialog.isShowing()){
					mapDialog.dismiss();
				}
			}
		});
	}
	
	/**
	 * Overlay that passes tap handling to _GeoItemizedOverlay and uses raw touches to detect a tap
	 * on empty map.
	 */
	private class MyLayout extends _GeoItemizedOverlay
	{
		boolean isStart=true;
		public MyLayout(Drawable marker, Activity context)
		{
			super(marker, context);
		}
		@Override
		protected boolean onTap(int index)
		{
			super.onTap(index);
			// Returning true consumes taps on markers after the superclass has handled them.
			return true;
		}
		@Override
		public void addOverlay(_GeoOverlayItem arg0)
		{
			super.addOverlay(arg0);
		}
		
		float startX,startY;
		@Override
		public boolean onTouchEvent(android.view.MotionEvent event,
		MapView mapView) 
		{
			if(event.getAction()==MotionEvent.ACTION_DOWN )
			{
				startX=event.getX();
				startY=event.getY();
			}
			if(event.getAction()==MotionEvent.ACTION_UP )
			{
				// For example, with scale 2.0 the finger must move less than 10 px on both axes; a
				// longer move counts as a pan.
				float dX=event.getX()-startX;
				float dY=event.getY()-startY;
				if(dX<0)dX=-dX;
				if(dY<0)dY=-dY;
				// a tap that barely moved opens the map item at that point
				if(dX<5*scale && dY<5*scale)
				{
					GeoPoint point = mapView.getProjection().fromPixels((int)event.getX(), (int)event.getY());
					showMapItem(point,mapView,res.getString(R.string.TransitPlanMap_in_map));
				}
			}
			// The event is always passed on, so panning and zooming keep working.
			return super.onTouchEvent(event, mapView);
		}
	}
	
	private void setPOI(){
		
		// The first call places the start at px/py with a star_on icon and makes it the first
		// entry of infos.
		if (startInfo == null)
		{
			startInfo = new Info();
	   		
	   		startInfo.PX = px;
	   		startInfo.PY = py;
	   		startInfo.text=res.getString(R.string.NowLocation);
	   		//Get ICON
	   		startInfo.IconId1 = android.R.drawable.star_on;
	   		startInfo.IconId2 = android.R.drawable.star_on;
	   		infos.add(startInfo);			
		}
		
		// The overlay is cleared and refilled from infos on every call, so no marker is drawn
		// twice.
		stopoverlays.removeall();
		
		Log.v("","infos.size() "+infos.size());
        
        for (int i = 0; i < infos.size(); i++)
        {
	   		Info oneinfo = infos.get(i);
	   		GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY * 1E6))),
					  Integer.parseInt(String.valueOf(Math.round(oneinfo.PX * 1E6))));
	   		// Only IconId2 is drawn; IconId1 is set but not read here.
	   		ImgPOI stoppoi = new ImgPOI(oneinfo.IconId2, this, point, null, null);
        	stopoverlays.addOverlay(stoppoi);
        }
	}
	
	/**
	 * One marker: PX is the longitude and PY the latitude, as setPOI builds GeoPoint(PY, PX) from
	 * them.
	 */
	private class Info
	{
		String Id = ""; 
		String Name = "";
		String content1 = "";
		String text="";
		Double PX = 0.0;
		Double PY = 0.0;
		
		int IconId1 = 0;
		int IconId2 = 0;
	}
	
	/**
	 * A preset map area from the Regions array, centred on PY latitude and PX longitude.
	 */
	private class RegionInfo
	{
		String Name="";
		Double PX=0.0;
		Double PY=0.0;
	}
}
