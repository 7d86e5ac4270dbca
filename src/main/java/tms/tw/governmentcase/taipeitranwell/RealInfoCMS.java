/*
 * Fetches CMS point-of-interest records from a web API around a location, then shows them both as
 * a list and as markers on a map, with a popup bubble for a tapped marker and a detail screen for
 * a tapped list row. onCreate builds the widgets, loads the region table, wires the listeners,
 * reads a position and starts the first RegionRequest. A search can also be started by the GPS
 * button, the map button or the region dialog. Each search first sets selecttype and then starts a
 * request; the request's finish replaces infos and sets two flags that updateview reads to refresh
 * the adapter and, through setPOI, the markers and map centre. Location callbacks keep px/py
 * current, and GPS searches and map centring read them later.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
 * Implements LocationListener so that GetPosition can register this activity for updates and
 * onLocationChanged can keep px/py current.
 */
public class RealInfoCMS extends _MainFrame  implements LocationListener{
	ListView ActivityList;
	ListView RegionList;
	ListView ResultList;
	AlertDialog.Builder regionlist ;
	LinearLayout mcontextll;
	TextView MTv;//地圖訊息的textview
	TextView TitleTv;
	TextView MapInfoTv;
	TextView SubTitleTv;
	ImageButton CloseBtn;//關閉按鈕
	RelativeLayout maptypell;
	RelativeLayout listtypell;
	ImageButton MapListBtn;
	ImageButton ClearBtn;
	LinearLayout infomenull;
	String[] listOutsideRoad ;
	String[] listViaduct ;
	String[] listMajorRoad ;
	ImageButton mapBtn;
	/**
	 * Index 0 is the region button, 1 the activity button (hidden in CreateWidget), 2 the GPS
	 * button; setEvent gives all three one listener that switches on the view id.
	 */
	ImageButton TypeBtns[] = new ImageButton[3];
	ScrollView scrollview = null;
	//宣告地圖物件
    private MapView mapview;
    private MapController mmc = null;
    private ZoomControls zc;
    private ViewGroup zoom;
    private MyLayout stopoverlays;
    private LocationManager mgr;
	/**
	 * Name of the provider GetPosition picked; replaced by a fallback provider's name when only
	 * that one has a last-known fix.
	 */
	private String best = "";
	Location nowlocation = null;
	ArrayList<RegionInfo> Regions = new ArrayList<RegionInfo>();
	/**
	 * Index into Regions set by the region dialog; -1 until a region is picked.
	 */
	int selectregion = -1;
	int SelectOnTap = -1;
	/**
	 * In setPOI, 1 centres the map on px/py, 2 centres it on Regions[selectregion] and 0 leaves
	 * the map where it is.
	 */
	int selecttype = 1;//0=map centre,1=gps,2=region
	/**
	 * Current search results, replaced as a whole by each RegionRequest.finish; the adapter, list
	 * clicks and marker taps all index this list directly.
	 */
	ArrayList<Info> infos = new ArrayList<Info>();
	PopupWindow pop = null;
	PopupWindow mPop = null;
	/**
	 * px is longitude and py latitude in degrees; they start at the superclass defaults and are
	 * overwritten by any location fix.
	 */
	double px = getDefaultGPSX();
	double py = getDefaultGPSY();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.adr11);
		CreateWidget();

		// Each entry is "name,latitude,longitude": for "A,25.04,121.5" PY becomes 25.04 and PX
		// 121.5; Regions keeps the ENtoZH-converted name while temp keeps the raw name for the
		// dialog labels, in the same order.
		String[] temp = getResources().getStringArray(R.array.Regions);
		for(int i=0;i<temp.length;i++){
			RegionInfo newinfo = new RegionInfo();
			String[] Values = temp[i].split(",");
			newinfo.Name = tool.ENtoZH(Values[0]);
			newinfo.PY = Double.parseDouble(Values[1]);
			newinfo.PX = Double.parseDouble(Values[2]);
			Regions.add(newinfo);
	    	
			temp[i] = Values[0];
		}
	    
		setEvent();
		// Runs before the first request so px/py hold a recent fix when one exists, otherwise the
		// defaults.
		GetPosition();
		regionlist = new AlertDialog.Builder(this)
		.setTitle(R.string.choseRegion)
		.setItems(temp, new RegionAlertDialogOnClickEvent());
		stopoverlays = new MyLayout(getResources().getDrawable(R.drawable.icon), this);

		mapview.getOverlays().add(stopoverlays);
		mapview.invalidate();	
		// selecttype still has its default of 1 here, so setPOI will centre the first results on
		// px/py.
		RegionRequest Rrequest =
			new RegionRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiCMS.aspx?px=%s&py=%s&range=3000&phone=android",
				String.valueOf(px),
				String.valueOf(py)));
		Rrequest.start();
		// GeoPoint takes microdegrees: a latitude of 25.0478 becomes round(25047800.0) = 25047800,
		// which fits in an int for any valid coordinate.
		mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py*1e6))),Integer.parseInt(String.valueOf(Math.round(px*1e6))))); 	
	}
	
	//建立物件
	private void CreateWidget(){
		//標題列設定
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.topmenu, null);
		((RelativeLayout)this.findViewById(R.id.toplayout)).addView(topll, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT)) ;
		((RelativeLayout)this.findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
		
		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ct_realinfo, null);
		((RelativeLayout)this.findViewById(R.id.contextlayout)).addView(contextll, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT)) ;
		
		mapBtn = (ImageButton) findViewById(R.id.mapbtn);
		mapBtn.setVisibility(View.VISIBLE);
		
		//選單
		TypeBtns[0] = (ImageButton) findViewById(R.id.regiontypebtn);
		TypeBtns[1] = (ImageButton) findViewById(R.id.activitytypebtn);
		TypeBtns[2] = (ImageButton) findViewById(R.id.gpstypebtn);
		TypeBtns[1].setVisibility(View.GONE);
		
		ResultList = (ListView) findViewById(R.id.resultlist);
		maptypell = (RelativeLayout) findViewById(R.id.maptypell);
		listtypell = (RelativeLayout) findViewById(R.id.listtypell);
		
		ResultList.setDividerHeight(0);
		ResultList.setCacheColorHint(getResources().getColor(R.color.transparent) );
		
		
		// The info bubble is inflated but not attached; MyLayout.onTap adds it to the map view at
		// the tapped marker.
		mcontextll = (LinearLayout) LinearLayout.inflate(this, R.layout.showinfo, null);
		MTv = (TextView) mcontextll.findViewById(R.id.showtv);
		CloseBtn = (ImageButton) mcontextll.findViewById(R.id.Mclosebtn);	
		mcontextll.setVisibility(View.GONE);
		
		mapview = (MapView)findViewById(R.id.mapview);
		mapview.setClickable(true);
    	mapview.setEnabled(true); 
    	mmc = mapview.getController();
    	zc = (ZoomControls)findViewById(R.id.MapZoomControl);
		SubTitleTv = (TextView) findViewById(R.id.subtitletv);
		SubTitleTv.setText(R.string.CMSInfo);
		addTopFunction(8);
		this.InfoMenuBtns[8].setImageResource(R.drawable.icon_b8_1);

		MapListBtn = (ImageButton) findViewById(R.id.maplistbtn);
		MapListBtn.setVisibility(View.GONE);
		
		//功能選單設定
		addBottomFunction();
	}
	
	private void setEvent(){
		// The activity button has no case in the switch, so a click on it only hides the bubble.
		for(ImageButton btn:TypeBtns){
			btn.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					if(mcontextll.getVisibility() == View.VISIBLE){
						mcontextll.setVisibility(View.GONE);
					}
					switch(v.getId()){
					case R.id.regiontypebtn://分區
						// Only shows the dialog; the region request itself starts in
						// RegionAlertDialogOnClickEvent once an item is picked.
						regionlist.show();
						selecttype =2;
						break;
					case R.id.gpstypebtn://GPS
						// A GPS search needs a fix; px/py come from the last fix that GetPosition
						// or onLocationChanged stored.
						if(nowlocation!=null){
							RegionRequest Rrequest =
								new RegionRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiCMS.aspx?px=%s&py=%s&range=3000&phone=android",
									String.valueOf(px),
									String.valueOf(py)));
							Rrequest.start();
						}else Toast.makeText(RealInfoCMS.this, getString(R.string.location_null), Toast.LENGTH_SHORT).show();
						selecttype =1;
						
						
						break;
					}
				}	
			});
		}
		mapBtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// Converts the map centre back to degrees, e.g. a longitude of 121500000 becomes
				// 121.5; selecttype 0 makes setPOI leave both centre and zoom unchanged.
				GeoPoint point = mapview.getMapCenter();
				selecttype =0;
				RegionRequest Rrequest =
					new RegionRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiCMS.aspx?px=%s&py=%s&range=3000&phone=android",
						String.valueOf((double)point.getLongitudeE6()/1e6),
						String.valueOf((double)point.getLatitudeE6()/1e6)));
				Rrequest.start();
			}
		});
		ResultList.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list rows are built from infos in order, so position maps straight to an
				// Info.
				Info oneinfo = infos.get(position);
				SendInformatToNext(oneinfo);
				
			}
		});
		
		MapListBtn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				if(listtypell.getVisibility() == View.GONE){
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
		CloseBtn.setOnClickListener(new OnClickListener(){

			public void onClick(View arg0) {
				if(mcontextll.getVisibility() == View.VISIBLE){
					mcontextll.setVisibility(View.GONE);
				}
			}
		});
		zc.setOnZoomInClickListener(new OnClickListener(){
			public void onClick(View v) {
				mapview.getController().zoomIn();
			}	
		});
		zc.setOnZoomOutClickListener(new OnClickListener(){
			public void onClick(View v) {
				mapview.getController().zoomOut();
			}	
		});	
		mapview.setOnTouchListener(new OnTouchListener(){

			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Hides the bubble while the map is dragged; returning false leaves the event to
				// MapView so panning still works.
				if(arg1.getAction() == MotionEvent.ACTION_MOVE){
					mcontextll.setVisibility(View.GONE);
				}
				return false;
			}
			
		});
		
	}
	private void SendInformatToNext(Info oneinfo){
		// OneInfoAtMap reads these extras; "context" carries content2, which RegionRequest never
		// fills, so it is sent as the empty default.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(this, OneInfoAtMap.class);
		bundle.putString("DataType", "cms");
		bundle.putString("Id", oneinfo.Id);
		bundle.putDouble("PX", oneinfo.PX);
		bundle.putDouble("PY", oneinfo.PY);
		bundle.putString("context", oneinfo.content2);
		bundle.putString("Name", oneinfo.Name);
		bundle.putInt("IconId", oneinfo.IconId1);
		bundle.putInt("IconId2", oneinfo.IconId2);
		bundle.putInt("menuindex", R.id.menubtn2);
		intent.putExtras(bundle);
		startActivity(intent);
	}
    /**
     * Called from onCreate and onResume; it registers this activity for updates every 60 s or 1 m,
     * takes a last-known fix and copies it into nowlocation and px/py.
     */
    private void GetPosition(){
    	mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

    	Criteria criteria = new Criteria();
    	criteria.setAccuracy(Criteria.ACCURACY_FINE);
    	criteria.setAltitudeRequired(false);
    	criteria.setBearingRequired(false);
    	criteria.setCostAllowed(true);
    	criteria.setPowerRequirement(Criteria.POWER_LOW);
	
    	//Provider 提供資訊含 GPS, A-GPS & Network
    	best = mgr.getBestProvider(criteria, true);
    	//先判斷GPS是否啟動
    	Location lastlocation = null;
    	// With neither GPS nor network enabled it shows a toast, registers nothing and leaves
    	// px/py unchanged.
    	if ( !mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
    	     !mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
    		Toast.makeText(this, "請打開GPS", Toast.LENGTH_LONG).show();
        }else{
        	//使用最佳判定
        	best = mgr.getBestProvider(criteria, true);
        	//啟動APS更新並設定更新時間
        	mgr.requestLocationUpdates(best, 60000, 1, this);
        	//取得儲存的舊有資訊
        	if(mgr.getLastKnownLocation(best)!= null && Calendar.getInstance().getTimeInMillis() - mgr.getLastKnownLocation(best).getTime() <= 2*60*1000){
        		lastlocation = mgr.getLastKnownLocation(best);
        	}
        	List<String> providers = mgr.getAllProviders();
        	int pcount = providers.size();
        	// Fallback: each provider is registered in turn until one has any last-known fix, with
        	// no age check; the loop stops at the first fix found.
        	for(int pint =0;lastlocation == null &&pint< pcount;pint++){
        		mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
        		if(mgr.getLastKnownLocation(providers.get(pint))!=null){
        			lastlocation = mgr.getLastKnownLocation(providers.get(pint));
        			best = providers.get(pint);
        		}
        	}
        	if(lastlocation !=null){
        		nowlocation = lastlocation;
	        	px = isGPSX(nowlocation.getLongitude());
	        	py = isGPSY(nowlocation.getLatitude());
        	}else{
        		Toast.makeText(this, "無法定位目前位置", Toast.LENGTH_LONG).show();
        	}
        }
    }
	
    /**
     * Rebuilds the markers from infos in list order, so marker i is infos[i], which MyLayout.onTap
     * relies on; it then centres the map according to selecttype.
     */
    private void setPOI(){
		stopoverlays.removeall();
		for(int i=0; i<infos.size();i++){
			Info oneinfo = infos.get(i);
			GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY*1e6))),Integer.parseInt(String.valueOf(Math.round(oneinfo.PX*1e6))));
			ImgPOI stoppoi = new ImgPOI(oneinfo.IconId2,this,point,null,null);
	    	stopoverlays.addOverlay(stoppoi);
		}
		if(selecttype ==1)mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py*1e6))),Integer.parseInt(String.valueOf(Math.round(px*1e6))))); 	
		else if(selecttype ==2){
			// For a region search it centres on the chosen region's coordinates.
			try{if(selectregion<Regions.size())mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(Regions.get(selectregion).PY*1e6))),Integer.parseInt(String.valueOf(Math.round(Regions.get(selectregion).PX*1e6)))));
			}catch(ArrayIndexOutOfBoundsException e){}
		}
    	// Except for a map-centre search, every result resets the zoom to 14, whatever the user has zoomed to.
    	if(selecttype !=0)mmc.setZoom(14);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mgr is set only in GetPosition, so it can be null here if GetPosition never ran.
		if (mgr != null) {
			mgr.removeUpdates(this);
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		if (mgr != null) mgr.removeUpdates(this);	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers for updates again after onPause removed them, and refreshes px/py from a
		// cached fix.
		GetPosition();		
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * A new fix only updates the stored position; it starts no search, and the next GPS search or
	 * GPS centring uses it.
	 */
	public void onLocationChanged(Location location) {
		if (location != null){
			nowlocation = location;
			px = isGPSX(nowlocation.getLongitude());
			py = isGPSY(nowlocation.getLatitude());			
		}
	}

	public void onProviderDisabled(String arg0) {}

	public void onProviderEnabled(String arg0) {}

	public void onStatusChanged(String arg0, int arg1, Bundle arg2) {}
	//場域資訊
	private class Info{
    	String Id = "";//編號
    	String Name = "";
    	String content1 = "";
    	String content2 = "";
    	Double PX = 0.0;
    	Double PY = 0.0;
    	int IconId1 = 0;
    	int IconId2 = 0;
    }
	/**
	 * A region from the Regions resource: its converted name goes into the region request and its
	 * coordinates are used to centre the map.
	 */
	private class RegionInfo{
    	String Name = "";//地段名字
    	Double PX = 0.0;
    	Double PY = 0.0;
    }
	public class RegionAlertDialogOnClickEvent implements android.content.DialogInterface.OnClickListener{
		public void onClick(DialogInterface dialog , int which)
		{
			// which indexes Regions because the dialog labels were built from the same array in
			// the same order; the name is URL-encoded for the query.
			selectregion = which;
			RegionRequest Rrequest =
				new RegionRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/regionCMS.aspx?region=%s&phone=android",
					HttpRequest.UTF8EnCode(Regions.get(which).Name)));
			Rrequest.start();
		}
	}
	
	//地點請求
	private class RegionRequest extends HttpRequest{
		public RegionRequest(String rqst) {
			super(rqst);
		}
		boolean resetadapter = false;
		boolean nodata = false;
		@Override
		public void finish(String tmp) {
			ArrayList<Info> tempinfos = new ArrayList<Info>();
			// An empty body, or one starting with "null", counts as no data.
			if(tmp.length() > 0 && !tmp.startsWith("null")){

				try {
					//回應以 |_ 分段, &_ 分列, ,_ 分欄, 第一列略過
					String[] Rows = tmp.split("\\|_")[0].split("\\&_");
					for(int i=1;i<Rows.length;i++){
						Info newinfo = new Info();
						String[] Values = Rows[i].split("\\,_");
						newinfo.Id = Values[0];
						newinfo.Name = Values[1];
						if(DB.lang.equals("eng")){
							newinfo.content1 = "Message:"+Values[2];
						}else{
							newinfo.content1 = Values[2];
						}
						// An empty coordinate field becomes 0.0 instead of failing the parse.
						newinfo.PX = Values[3].length()>0?Double.parseDouble(Values[3]):0.0;
						newinfo.PY = Values[4].length()>0?Double.parseDouble(Values[4]):0.0;
						newinfo.IconId1 = R.drawable.icon_b8;
						newinfo.IconId2 = R.drawable.icon_b8_2;
						tempinfos.add(newinfo);
					}
					
				} catch (Exception e) {
					Log.d("_HttpRequest", e.getMessage());			
				}
				// A new adapter is built only when the row count changes; otherwise updateview
				// just notifies the existing one.
				if(tempinfos.size() != infos.size()) resetadapter = true;
				infos = tempinfos;
			}else{
				// With no data the list shows one row. That row is a new empty Info under the
				// NoData name. updateview skips setPOI and clears the map markers.
				Info oneinfo = new Info();
				oneinfo.Name = String.valueOf(getResources().getText(R.string.NoData));
				tempinfos.add(oneinfo);
				infos = tempinfos;
				nodata = true;
				
			}

		}

		@Override
		public void updateview() {
			// The first result finds no adapter yet, so one is always built then.
			if(this.resetadapter || ResultList.getAdapter() == null){
				ResultAdapter source = new ResultAdapter(RealInfoCMS.this);
				ResultList.setAdapter(source);	
			}else ((ResultAdapter)ResultList.getAdapter()).updateData();
			resetadapter = false;	
			// nodata is set only by finish's empty-reply branch.
			if(!this.nodata){
				setPOI();
				mapview.invalidate();
			}else{
				stopoverlays.removeall();
				mapview.invalidate();
				Toast.makeText(RealInfoCMS.this, R.string.NoData, Toast.LENGTH_SHORT).show();
			}
		}
	}

	//條列點
	private class ResultAdapter extends BaseAdapter{
		Context ctx;
		public ResultAdapter(Context ctx){
			this.ctx = ctx;
		}
		/**
		 * Reads the outer infos at call time, so replacing that list and calling
		 * notifyDataSetChanged shows the new rows.
		 */
		public int getCount() {
			return infos.size();
		}

		public Object getItem(int position) {
			return infos.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses convertView when given; returns null only when infos is empty.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View convertview = null;
			if(infos.size()>0){
				RelativeLayout baseLayout =  null;
				if (convertView == null) {		
					baseLayout = (RelativeLayout) RelativeLayout.inflate(ctx, R.layout.list_item, null);		
				}else {
					baseLayout = (RelativeLayout) convertView;
				}
					
				TextView nametv = (TextView) baseLayout.findViewById(R.id.nametv);
				TextView subtv = (TextView) baseLayout.findViewById(R.id.subtv);
				ImageView titleiv = (ImageView) baseLayout.findViewById(R.id.titleiv);
				// Only the name and list icon are shown; the subtitle line stays hidden.
				subtv.setVisibility(View.GONE);
				Info oneinfo = infos.get(position);
		
				nametv.setText(oneinfo.Name);
				
				titleiv.setImageResource(oneinfo.IconId1);

				convertview = baseLayout;
			}
			return convertview;		
		}
		
		public void updateData(){
			notifyDataSetChanged();	
		}
		
	}
	/**
	 * Marker overlay whose tap shows the bubble for the matching Info.
	 */
	private class MyLayout extends _GeoItemizedOverlay{
		public MyLayout(Drawable defaultMarker,Activity sourceActivity) {
			super(defaultMarker, sourceActivity);
		}
		@Override
		protected boolean onTap(int index) {
			super.onTap(index);
			Info oneinfo;
			// The tapped index is looked up in infos; a missing entry or any exception returns
			// false.
			try{oneinfo = infos.get(index);
				if(oneinfo==null)return false;
			} catch(ArrayIndexOutOfBoundsException  e){
				return false;
			} catch(Exception e){
				return false;
			}
			GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY*1e6))),Integer.parseInt(String.valueOf(Math.round(oneinfo.PX*1e6))));
			// Removing all child views drops any earlier bubble; the bubble is then added with no
			// point and moved with updateViewLayout so its bottom centre sits at the marker.
			mapview.removeAllViews();
			mapview.addView(mcontextll, new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, MapView.LayoutParams.BOTTOM_CENTER));
			mapview.updateViewLayout(mcontextll, new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER));
			mcontextll.setVisibility(View.VISIBLE);
			mcontextll.setVisibility(View.VISIBLE);
			MTv.setText(oneinfo.content1);
			MTv.requestFocus();
			return true;
	    }
	}


}
