/*
 * Shows road events, traffic points, construction sites and accidents as marker layers on a Google
 * map, with a list view of event records. onCreate starts an HTTP request for events around
 * CenterLong/CenterLat and loads the accident, traffic and construction tables through _GetSqlite.
 * It also asks a version service whether a newer layer database should be downloaded. When the
 * event request completes, its rows are split into three groups and every group and table becomes
 * a MarkerOptions list; SetLayersShow then adds to the map only the lists whose isClickLayers flag
 * is set. Records are HashMaps keyed by field position starting at 1, and clicks map a marker back
 * to its record by title and exact coordinates to open Info_OneInfo_Map.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.governmentcase.taipeitranwell.youbike2016.CustInfoWindowAdapter;
import tms.tw.model.HttpGetURL;

public class RoadInfo_RoadEvent extends MainActivity3 {
	private String TAG = this.getClass().getSimpleName();

	/**
	 * Kept so anonymous listeners can pass the activity where this would refer to the listener
	 * itself.
	 */
	private Activity mActivity = this;
	
	// UI 相關
	private RelativeLayout MapLayout, ListLayout;
	/**
	 * Assigned in CreateWidget before initGoogleMap runs, and every map listener and SetPoint call
	 * depends on it.
	 */
	private GoogleMap mGoogleMap;
	private LinearLayout StreetViewBtn;
	private ListView ListLv;
	
	// Map Layer
	private MapPointUtil mMapPointUtil;
	/**
	 * Markers placed by the most recent MapPointUtil; each camera change removes them and stores
	 * the new set.
	 */
	private List<Marker> mMarkerList = new ArrayList<Marker>();
		
	// Progress
	private ProgressBar mProgressBar;
	
	// Bitmap / Image
	private Bitmap BgBitmap;
	
	// String / StringArray
	private String[] EventArray, EventLayersArray, 
				     BubbleAccidentArray, BubbleConstructionArray, DistArray, BubbleEventArray;
	
	// ArrayList / ListView
	private ArrayList<HashMap<Integer, Object>> Event_Traffic = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Accident rows from the local database; keys 5/6 and 7/8 are two coordinate pairs whose
	 * midpoint places the marker, and key 1 goes into the title.
	 */
	private ArrayList<HashMap<Integer, Object>> Event_Accident = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Construction rows; key 1 is the case id looked up in Event_ConstructionPoi, and keys 9 and
	 * 10 are added later by SetEventConstructionMark with the computed center.
	 */
	private ArrayList<HashMap<Integer, Object>> Event_Construction = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Geometry rows for construction cases: key 1 is the case id and key 3 is a comma-separated
	 * list of space-separated longitude latitude pairs.
	 */
	private ArrayList<HashMap<Integer, Object>> Event_ConstructionPoi = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Event rows from EventRequest whose type field matches neither EventArray[0] nor
	 * EventArray[3]; drawn as layer 0.
	 */
	private ArrayList<HashMap<Integer, Object>> EventInfos = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Event rows whose type equals EventArray[3]; drawn as layer 4.
	 */
	private ArrayList<HashMap<Integer, Object>> EventInfos2 = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Event rows whose type equals EventArray[0]; drawn as layer 5.
	 */
	private ArrayList<HashMap<Integer, Object>> EventInfos3 = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Each adapter reads one of the three event groups, chosen by the number passed to its
	 * constructor.
	 */
	private EventAdapter eventAdapter, eventAdapter2, eventAdapter3;
	private LayersAdapter layersAdapter;
	
	/**
	 * Center for the event request URL and for SetPoint; set from the defaults in onCreate, the
	 * user's location or a chosen district.
	 */
	private double CenterLong, CenterLat;
	/**
	 * Stays null until SetPoint first runs, so onResume re-centers only after that.
	 */
	private LatLng  CenterPoint; 
	/**
	 * The single draggable marker from a long press; the street view button opens at its position.
	 */
	private Marker longClickMarker;
	
	// boolean / int
	private boolean[] isClickLayers = new boolean[6];
	
	// View
	private ImageView[] LeftMapFunBtns = new ImageView[3], RightMapFunBtns = new ImageView[3];
	/**
	 * Marker options for each layer, rebuilt after every event request and re-added from these
	 * lists whenever layers are toggled.
	 */
	private TextView LeftMapFunBtns4;
	private List<MarkerOptions> eventMarkerList = new ArrayList<MarkerOptions>(), 
			 accidentMarkerList = new ArrayList<MarkerOptions>(), trafficMarkerList = new ArrayList<MarkerOptions>(), 
			 constructionMarkerList = new ArrayList<MarkerOptions>(), eventMarkerList2 = new ArrayList<MarkerOptions>(), 
			 eventMarkerList3 = new ArrayList<MarkerOptions>();
	
	/**
	 * Markers currently placed by SetLayersShow; all of them are removed before each redraw so
	 * toggling layers does not stack duplicates.
	 */
	private List<Marker> markerList = new ArrayList<Marker>();
	
	private LinearLayout RightMapFunBtnsLayout;
	
	// 載入地圖辨識圖片
	private ImageView image_map_description;
	private Integer[] descriptionArray = { R.drawable.map_description_1, R.drawable.map_description_2,
			R.drawable.map_description_3, R.drawable.map_description_4 };
	private int descriptionCount = 0;
	private RelativeLayout show_map_description;
	
	//SQLite
	private String DownloadUrl,oldVar,newVar,isUpDate;
	private SharedPreferences settings;
	/**
	 * Source of the accident, traffic, construction and construction-geometry tables read in
	 * onCreate.
	 */
	private _GetSqlite _getSqlite;
	
	/**
	 * Every point parsed from "Point" traffic records, keyed 1 longitude, 2 latitude, 3 record id
	 * (key 1) and 4 the record's key 7; rebuilt by SetEventTrafficLayerMark.
	 */
	ArrayList<HashMap<Integer, Object>> Event_TrafficDatas = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Holds the last row read from RoadEventVar: key 1 is Type and key 2 is VarNo.
	 */
	HashMap<Integer, Object> RoadEventInfo = new HashMap<Integer, Object>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout02);
		// 自訂標題列
		initMenu(-1);
		
		// Type labels compared with field 2 of each event to choose icons and groups; indexes 0
		// and 3 also decide which group a row joins, so the order of entries matters.
		EventArray = getResources().getStringArray(R.array.EventArray);
		EventLayersArray= getResources().getStringArray(R.array.EventLayersArray);
		BubbleAccidentArray= getResources().getStringArray(R.array.BubbleAccidentArray);
		BubbleConstructionArray = getResources().getStringArray(R.array.BubbleConstructionArray);
		DistArray = getResources().getStringArray(R.array.DistArray);
		BubbleEventArray = getResources().getStringArray(R.array.BubbleEventArray);
		
		// Adapters exist before any request starts so EventRequest.updateview can attach them to
		// the list.
		eventAdapter = new EventAdapter(this, 1);
		eventAdapter2 = new EventAdapter(this, 2);
		eventAdapter3 = new EventAdapter(this, 3);
		layersAdapter = new LayersAdapter(this);
		
		_getSqlite = new _GetSqlite(RoadInfo_RoadEvent.this);
		sendGoogleAnalytics("道路資訊_路況事件");

		// Runs before CreateWidget, whose initGoogleMap reads UserLat and UserLong to place the
		// first camera.
		getNowLocation();
		
		CreateWidget();
		SetEvent();
		
		// Default center for the first event request; it must be set before SetRequest because
		// EventRequest formats its URL in its constructor.
		CenterLong = 121.563837;
		CenterLat = 25.037783;
		// SetRequest shows mProgressBar, so it has to follow CreateWidget.
		SetRequest();
		
		// Must run before VarRequest is built, because that request's URL includes oldVar.
		ReadDb_RoadEventVar(RoadInfo_RoadEvent.this);
		// These tables feed the accident, traffic and construction marker builders that
		// EventRequest.updateview calls.
		Event_Accident = _getSqlite.Get_Event_Accident();
		Event_Traffic = _getSqlite.Get_Event_Traffic();
		Event_Construction = _getSqlite.Get_Event_Construction();
		Event_ConstructionPoi = _getSqlite.Get_Event_ConstructionPoi();
		VarRequest Request = new VarRequest();
		Request.execute();
		
		// Opens the layer picker at start; only the event layer is checked at this point.
		SetLayersAlert();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restores the last chosen center at zoom 12 when the activity returns to the front.
		if(CenterPoint != null )
			mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterPoint, 12.0f));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops location updates registered with this activity as listener while it is paused.
		if (locationManager != null)
			locationManager.removeUpdates(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the background bitmap decoded in CreateWidget.
		BgBitmap.recycle();
	}
	
	// UI 
	private void CreateWidget() {
		// Map and list layouts are stacked in the same container; back() switches between them by
		// visibility.
		ViewGroup ContentLayout = (ViewGroup)findViewById(R.id.ContentLayout);
		MapLayout = (RelativeLayout)View.inflate(this, R.layout.ctl_mapview_v2, null);
		ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setVisibility(View.VISIBLE);
		
		ListLayout = (RelativeLayout)View.inflate(this, R.layout.ctl_listview, null);
		ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The list starts hidden, so the map is what the user sees first.
		ListLayout.setVisibility(View.GONE);
		ListLv = (ListView) findViewById(R.id.ListLv);
		
		setMapFunBtns();
		mGoogleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		StreetViewBtn = (LinearLayout)findViewById(R.id.StreetViewBtn);
		
		initGoogleMap();
		
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
		
		// Kept in a field so onDestroy can recycle it.
		BgBitmap = GetBitmap(R.drawable.background02);
		((ImageView)findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		pageTitle.setText(getString(R.string.Title_RoadEvent));
		AddMenuBtns(0);
		
		// 查詢項目 紀錄使用者是否有選
		isClickLayers[0]=true;
		// Layer flags by index: 0 events, 1 traffic, 2 construction, 3 accidents, 4 EventArray[3]
		// events, 5 EventArray[0] events; only index 0 starts on.
		isClickLayers[1]=false;
		isClickLayers[2]=false;
		isClickLayers[3]=false;
		isClickLayers[4]=false;
		isClickLayers[5]=false;
	}
	
	// 功能按鈕初始化
	private void setMapFunBtns() {
		View MapMenuLayout = View.inflate(this, R.layout.ctl_mapview_funbtns01, null);
		ViewGroup MapFunBtnLayout = (ViewGroup)findViewById(R.id.MapFunBtnLayout);
		
		// Bar height is 5.6% or 8.5% of vHeight depending on isDirection(); with vHeight 1920 the
		// int cast gives 107 or 163 pixels.
		if(isDirection()){
			MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int)(vHeight*0.056)));
		}else{
			MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, (int)(vHeight*0.085)));
		}
		
		LeftMapFunBtns[0] = (ImageView)findViewById(R.id.LeftMapFunBtn01);
		LeftMapFunBtns[1] = (ImageView)findViewById(R.id.LeftMapFunBtn02);
		LeftMapFunBtns[2] = (ImageView)findViewById(R.id.LeftMapFunBtn03);
		// The third left button is hidden, and LeftMapFunBtnsClick has no case for its id.
		LeftMapFunBtns[2].setVisibility(View.INVISIBLE);
			
		// Side padding is 1% and bottom padding 0.5% of vHeight, for example 19 and 9 pixels at
		// 1920.
		for(int i=0;i<LeftMapFunBtns.length;i++)
			LeftMapFunBtns[i].setPadding((int)(vHeight*0.01), 0, (int)(vHeight*0.01), (int)(vHeight*0.005));
			
		LeftMapFunBtns4 = (TextView)findViewById(R.id.LeftMapFunBtn04);
		LeftMapFunBtns4.setVisibility(View.VISIBLE);
				
		RightMapFunBtns[0] = (ImageView)findViewById(R.id.RightMapFunBtn01);
		RightMapFunBtns[1] = (ImageView)findViewById(R.id.RightMapFunBtn02);
		RightMapFunBtns[2] = (ImageView)findViewById(R.id.RightMapFunBtn03);
		// The first right button is hidden, the second shows the layers icon, and the third gets
		// ImgToastShow in SetEvent; the whole right bar is then hidden.
		RightMapFunBtns[0].setVisibility(View.INVISIBLE);
		RightMapFunBtns[1].setImageResource(R.drawable.icon_layers);
		
		RightMapFunBtnsLayout = (LinearLayout)findViewById(R.id.RightMapFunBtnsLayout);
		RightMapFunBtnsLayout.setVisibility(View.GONE);
	}
	
	private void initGoogleMap() {
		// 不使用google提供的定位图标
		mGoogleMap.setMyLocationEnabled(false);
		mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
		// The first info window adapter gets the flag true; every marker click replaces it before
		// the window is shown.
		mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(this, 	// 訊息框
				true));
		// Resets the adapter flag to false, then sets it back to true only if the marker matches
		// an event record (layer 0) or a construction center (layer 2). Returning true consumes
		// the click, so the window is shown here and the map's default click handling is skipped.
		mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(
						RoadInfo_RoadEvent.this, false));
				
				// A match needs the title to equal field 2 and the position to equal the parsed
				// fields 5 and 6 exactly, the same values SetEventMark used to place the marker.
				if(isClickLayers[0])
					for (HashMap<Integer, Object> oneInfo : EventInfos) {
						if (oneInfo.containsKey(2)) {
							String name = oneInfo.get(2).toString();
							Double GetLong = Double.parseDouble((String) oneInfo
									.get(5));
							Double GetLat = Double.parseDouble((String) oneInfo
									.get(6));
							// If a point on the map is clicked,change the adapter to custom
							if (marker.getTitle().equals(name)
									&& marker.getPosition().longitude == GetLong
									&& marker.getPosition().latitude == GetLat) {
								mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(
										RoadInfo_RoadEvent.this, true));
							}
							
						}
					}
				
				// Construction markers are matched by position only; centers are recomputed
				// through FromCasenoPoints for every construction record on each click.
				if(isClickLayers[2])
					for (HashMap<Integer, Object> oneInfo : Event_Construction) {
						if (oneInfo.containsKey(2)) {
							oneInfo.get(2).toString();
							String CasenoId = oneInfo.get(1).toString();
							Map<Integer, Object> onePoint = FromCasenoPoints(CasenoId);
							// Cases without geometry have no marker, so there is nothing to
							// compare.
							if (onePoint.isEmpty()) continue;
							double GetLong = Double.parseDouble(onePoint.get(1).toString());
							double GetLat  = Double.parseDouble(onePoint.get(2).toString());
							if (marker.getPosition().longitude == GetLong
									&& marker.getPosition().latitude == GetLat) {
								mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(
										RoadInfo_RoadEvent.this, true));
							}
						}
					}
	
				marker.showInfoWindow();
				return true;
			}
		});
		
		// The map first opens on the user's location at zoom 12.
		LatLng mylatLng = new LatLng(UserLat, UserLong);
		
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 12.0f));
		// On every camera move a new MapPointUtil is built for the screen center with the non-bike
		// point type, and the previous one's markers are removed before its new list is kept.
		mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				final LatLng screenCentreLatLng = new LatLng(
						cameraPosition.target.latitude,
						cameraPosition.target.longitude);
				mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap,
						screenCentreLatLng,
						CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);
				
				// mMarkerList starts as an empty list and is later replaced by whatever
				// getMarkerList returns, which this null check guards.
				if(mMarkerList!=null){
					for(Marker markerItem:mMarkerList){
						markerItem.remove();
					}
				}
				
				saveMarkerList(mMapPointUtil.getMarkerList());
			}
		});

		// Only one long-press marker exists at a time; it uses hue 30, can be dragged, and reveals
		// the street view button.
		mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng latlng) {
				if (longClickMarker != null)
					longClickMarker.remove();
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(latlng);
				markerOpt.title("選取位置");
				// 改變地圖預設標記為可拖動、改變圖案、文字說明
				markerOpt.icon(BitmapDescriptorFactory.defaultMarker(30));
				markerOpt.draggable(true);
				longClickMarker = mGoogleMap.addMarker(markerOpt);
				StreetViewBtn.setVisibility(View.VISIBLE);
			}
		});
		
		mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {

			@Override
			public void onMarkerDragStart(Marker marker) {
			}

			@Override
			public void onMarkerDrag(Marker marker) {
			}

			@Override
			public void onMarkerDragEnd(Marker marker) {
				// Keeps the dropped marker so street view uses its final position.
				longClickMarker = marker;
			}
		});
		
		StreetViewBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until a long press has placed a marker; the title is passed as an
				// empty string.
				if (longClickMarker != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("TitleName", "");
					bundle.putDouble("lng", longClickMarker.getPosition().longitude);
					bundle.putDouble("lat", longClickMarker.getPosition().latitude);
					intent.putExtras(bundle);
					intent.setClass(RoadInfo_RoadEvent.this, ShowWebStreetView.class);
					startActivity(intent);
				}
			}
		});
		
		mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// Uses the same title and exact-position matching as the marker click, but opens
				// the detail screen for each matching record.
				if(isClickLayers[0])
					for (HashMap<Integer, Object> oneInfo : EventInfos) {
						if (oneInfo.containsKey(2)) {
							String name = oneInfo.get(2).toString();
							Double GetLong = Double.parseDouble((String) oneInfo.get(5));
							Double GetLat = Double.parseDouble((String) oneInfo.get(6));
							// Open the details of the event whose marker was clicked
							if (marker.getTitle().equals(name)
									&& marker.getPosition().longitude == GetLong
									&& marker.getPosition().latitude == GetLat) {									
								SendInformatToNext(Info_OneInfo_Map.class,oneInfo,"RoadEvent");
							}
						}
					}
				
				// The "Construction" path of SendInformatToNext reads keys 9 and 10, which
				// SetEventConstructionMark adds to the record.
				if(isClickLayers[2])
					for (HashMap<Integer, Object> oneInfo : Event_Construction) {
						if (oneInfo.containsKey(2)) {
							oneInfo.get(2).toString();
							String CasenoId = oneInfo.get(1).toString();
							Map<Integer, Object> onePoint = FromCasenoPoints(CasenoId);
							if (onePoint.isEmpty()) continue;
							double GetLong = Double.parseDouble(onePoint.get(1).toString());
							double GetLat  = Double.parseDouble(onePoint.get(2).toString());
							if (marker.getPosition().longitude == GetLong
									&& marker.getPosition().latitude == GetLat) {
								SendInformatToNext(Info_OneInfo_Map.class,oneInfo,"Construction");
							}
						}
					}
			}
		});
		
		// 初始化繪圖辨識圖片
		show_map_description = (RelativeLayout) findViewById(R.id.show_map_description);
		image_map_description = (ImageView) findViewById(R.id.image_map_description);
	}
	
	private void saveMarkerList(List<Marker> list) {
		mMarkerList = list;

	}
	
	/**
	 * Reverse geocodes with the Taiwan locale, asking for at most one result, and returns its
	 * first address line; an IOException, no result or a null line all give an empty string.
	 */
	private String getAddressStr(LatLng latlng) {

		List<Address> addresses = null;
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
		try {
			addresses = geocoder.getFromLocation(latlng.latitude,
					latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (addresses != null && addresses.size() > 0) {
			String addressLine = addresses.get(0).getAddressLine(0);
			if (addressLine != null) {
				return addressLine;
			}
		}
		return "";
	}
	// 系統
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event) {
	    // The back key goes through back() and is consumed; other keys go to the superclass.
	    boolean bln;

	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	back();
	        bln = true;
	    } else {
	        bln = super.onKeyDown(keyCode, event);
	    }
	    return bln;
	}
	/**
	 * From the list view, returns to the map and restores the list icon on the title bar button;
	 * from the map, closes the activity.
	 */
	private void back() {
		if(ListLayout.getVisibility()==View.VISIBLE){
			MapLayout.setVisibility(View.VISIBLE);
			ListLayout.setVisibility(View.GONE);	
			TitleBarRightBtn.setImageResource(R.drawable.icon_list);
		}else{
			finish();
		}
	}
	
	// functions
	private void SetEvent(){		
		// Reopens the layer picker; flags keep whatever was chosen last time.
		LeftMapFunBtns4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SetLayersAlert();
			}
		});
		
		RightMapFunBtns[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImgToastShow();
			}
		});
		
		// All three left buttons, including the hidden third, share one listener.
		for(ImageView oneIv: LeftMapFunBtns)
			oneIv.setOnClickListener(LeftMapFunBtnsClick);
	}
	
	View.OnClickListener LeftMapFunBtnsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			// Marks the district button as selected and opens the district dialog.
			case R.id.LeftMapFunBtn01:
				LeftMapFunBtns[0].setSelected(true);
				LeftMapFunBtns[1].setSelected(false);
				SetDistAlert();
			break;
			// Centers on the user's last known coordinates; this moves the camera only and starts
			// no new event request.
			case R.id.LeftMapFunBtn02:
				LeftMapFunBtns[0].setSelected(false);
				LeftMapFunBtns[1].setSelected(true);
				
				CenterLat = UserLat;
				CenterLong = UserLong;
				SetPoint();
			break;
			}
		}
	};
	
	private void SetDistAlert(){
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.DistSelect));
        // which is the index of the chosen DistArray entry; GetAreaPoint's result index 0 is used
        // as latitude and index 1 as longitude, and only the camera moves.
        mBuilder.setItems(DistArray,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	Dist_Point_Service SelectPoint = new Dist_Point_Service(RoadInfo_RoadEvent.this);
				double[] SelectPoint2 = SelectPoint.GetAreaPoint(which);
				
				CenterLat = SelectPoint2[0];
				CenterLong = SelectPoint2[1];
				SetPoint();
            }
        });
        mBuilder.show();
	}
	
	private void SetPoint(){
		// Also remembered in CenterPoint so onResume can return to it.
		CenterPoint = new LatLng(CenterLat, CenterLong);
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterPoint, 12.0f));
	}
	
	private void SetLayersAlert(){
		// A new ListView is built each time, but it shares layersAdapter, so its checkboxes
		// reflect isClickLayers; toggles affect the map only when OK calls SetLayersShow.
		final ListView LayersListLv = new ListView(this);
    	LayersListLv.setDivider(new ColorDrawable(R.color.transparent));
    	LayersListLv.setDividerHeight(0);
    	LayersListLv.setAdapter(layersAdapter);
    	LayersListLv.setOnItemClickListener(layersAdapter);
    	
    	AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(LayersListLv);
		dialog.setTitle(getString(R.string.LayersList));
		dialog.setPositiveButton(getString(R.string.Select_OK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SetLayersShow();
			}
		});
		dialog.show();
	}
	
	private void SetLayersShow(){
		try{
		// Removes every marker the previous call added, then adds each checked layer again. For
		// example, with flags 0 and 3 on, 5 events and 2 accidents give 7 markers.
		if(!markerList.isEmpty()){
			for(Marker marker:markerList){
				marker.remove();
			}
		}
		markerList.clear();
		 
			if(isClickLayers[0] && EventInfos.size() != 0){
				for(MarkerOptions markerOpt:eventMarkerList){
					Marker marker = mGoogleMap.addMarker(markerOpt);
					markerList.add(marker);
				}
			}
			// Unlike the other layers, traffic markers are added whenever the flag is set, without
			// checking a source list size.
			if(isClickLayers[1])
				for(MarkerOptions markerOpt:trafficMarkerList){
					Marker marker = mGoogleMap.addMarker(markerOpt);
					markerList.add(marker);
				}
			
			if(isClickLayers[2] && Event_Construction.size() != 0){
				for(MarkerOptions markerOpt:constructionMarkerList){
					Marker marker = mGoogleMap.addMarker(markerOpt);
					markerList.add(marker);
				}
			}
			
			if(isClickLayers[3] && Event_Accident.size() != 0){
				for(MarkerOptions markerOpt:accidentMarkerList){
					Marker marker = mGoogleMap.addMarker(markerOpt);
					markerList.add(marker);
				}
			}
			
			if(isClickLayers[4] && EventInfos2.size() != 0){
				for(MarkerOptions markerOpt:eventMarkerList2){
					Marker marker = mGoogleMap.addMarker(markerOpt);
					markerList.add(marker);
				}
			}
			
			// Any exception is swallowed, so a failure partway leaves only the layers added before
			// it.
			if(isClickLayers[5] && EventInfos3.size() != 0){
				for(MarkerOptions markerOpt:eventMarkerList3){
					Marker marker = mGoogleMap.addMarker(markerOpt);
					markerList.add(marker);
				}
			}
		}catch(Exception e){}
	}
	
	private void SetRequest(){
		mProgressBar.setVisibility(View.VISIBLE);
		// The groups are replaced before the request so finish appends to empty lists; the old
		// marker lists stay until updateview rebuilds them.
		EventInfos = new ArrayList<HashMap<Integer, Object>>();
		EventInfos2 = new ArrayList<HashMap<Integer, Object>>();
		EventInfos3 = new ArrayList<HashMap<Integer, Object>>();
		EventRequest Request = new EventRequest();
		Request.execute();
	}
	
	private void SetEventMark(){
		// One marker per record, placed at latitude field 6 and longitude field 5; for example,
		// fields "121.5" and "25.0" give LatLng(25.0, 121.5).
		eventMarkerList = new ArrayList<MarkerOptions>();
		
		try{
			for (HashMap<Integer, Object> oneInfo : EventInfos) {
				Double GetLong = Double.parseDouble((String) oneInfo.get(5));
				Double GetLat = Double.parseDouble((String) oneInfo.get(6));
				String Type = oneInfo.get(2).toString();
				
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(new LatLng(GetLat, GetLong));
				// The icon follows the index of the type in EventArray, with icon 02 for any type
				// not listed.
				if(Type.compareTo(EventArray[0])==0)
					markerOpt.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_mark_event01));
				else if(Type.compareTo(EventArray[1])==0)
					markerOpt.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_mark_event02));
				else if(Type.compareTo(EventArray[2])==0)
					markerOpt.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_mark_event03));
				else if(Type.compareTo(EventArray[3])==0)
					markerOpt.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_mark_event04));
				else if(Type.compareTo(EventArray[4])==0)
					markerOpt.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_mark_event05));
				else if(Type.compareTo(EventArray[5])==0)
					markerOpt.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_mark_event06));
				else if(Type.compareTo(EventArray[6])==0)
					markerOpt.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_mark_event07));
				else
					markerOpt.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.icon_mark_event02));
				
				markerOpt.title(oneInfo.get(2).toString());
				
				// The snippet has three lines, each with a BubbleEventArray label and the value of
				// field 3, 4 or 7.
				markerOpt.snippet(BubbleEventArray[0]+oneInfo.get(3).toString()
						+"\n"+BubbleEventArray[1]+oneInfo.get(4).toString()
						+"\n"+BubbleEventArray[2]+oneInfo.get(7).toString());
				
				eventMarkerList.add(markerOpt);
			}
		}catch(Exception e){}
		
	}
	
	private void SetEventMark2(){
		eventMarkerList2 = new ArrayList<MarkerOptions>();
		
		try{
			for (HashMap<Integer, Object> oneInfo : EventInfos2) {
				
				Double GetLong = Double.parseDouble((String)oneInfo.get(5));
				Double GetLat = Double.parseDouble((String)oneInfo.get(6));
				String Type = oneInfo.get(2).toString();
				
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(new LatLng(GetLat, GetLong));
				// Only records whose type equals EventArray[3] become markers; EventRequest.finish
				// puts only those rows into EventInfos2.
				if(Type.compareTo(EventArray[3])==0){
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_event04));
					markerOpt.title(oneInfo.get(2).toString());
					markerOpt.snippet(BubbleEventArray[0]+oneInfo.get(3).toString()
							+"\n"+BubbleEventArray[1]+oneInfo.get(4).toString()
							+"\n"+BubbleEventArray[2]+oneInfo.get(7).toString());
					eventMarkerList2.add(markerOpt);
				}
			}
		}catch(Exception e){}
	}
	
	private void SetEventMark3(){
		eventMarkerList3 = new ArrayList<MarkerOptions>();
		
		try{
		for (HashMap<Integer, Object> oneInfo : EventInfos3) {
			Double GetLong = Double.parseDouble((String)oneInfo.get(5));
			Double GetLat = Double.parseDouble((String)oneInfo.get(6));
			String Type = oneInfo.get(2).toString();
			
			MarkerOptions markerOpt = new MarkerOptions();
			markerOpt.position(new LatLng(GetLat, GetLong));
			// Only records whose type equals EventArray[0] become markers, matching how finish
			// fills EventInfos3.
			if(Type.compareTo(EventArray[0])==0){
				markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_event01));
				markerOpt.title(oneInfo.get(2).toString());
				markerOpt.snippet(BubbleEventArray[0]+oneInfo.get(3).toString()
						+"\n"+BubbleEventArray[1]+oneInfo.get(4).toString()
						+"\n"+BubbleEventArray[2]+oneInfo.get(7).toString());
				eventMarkerList3.add(markerOpt);
			}
		}
		}catch(Exception e){}
	}
	
	private void SendInformatToNext(Class<?> cls, HashMap<Integer, Object> oneInfo, String Type){
		String CasenoId = "",ImageType,EventName,PointLong,PointLat,ContentText;
		
		// "RoadEvent" reads the event field layout; any other Type reads the construction field
		// layout.
		if(Type.compareTo("RoadEvent")==0){
			ImageType = "2";
			EventName = oneInfo.get(2).toString();
			String EventPoint = oneInfo.get(3).toString();
			String EventContent = oneInfo.get(4).toString();
			String EventTime = oneInfo.get(7).toString();
			PointLong = oneInfo.get(5).toString();
			PointLat = oneInfo.get(6).toString();
			// Four lines labeled BubbleEventArray[0] to [3], holding fields 3, 4, 7 and 8.
			ContentText = BubbleEventArray[0]+EventPoint
					+"\n"+BubbleEventArray[1]+EventContent
					+"\n"+BubbleEventArray[2]+EventTime
					+"\n"+BubbleEventArray[3]+oneInfo.get(8).toString();
		}else{
			// CasenoId is set only in this branch and stays an empty string for events.
			ImageType = "RoadEvent03";
			CasenoId = oneInfo.get(1).toString();
			EventName = oneInfo.get(2).toString();
			
			// Keeps the text before the first "上"; if it does not occur, the whole field is kept.
			String[] StartTime = oneInfo.get(5).toString().split("上");
			String[] EndTime = oneInfo.get(6).toString().split("上");
			
			String StartTimeStr = BubbleConstructionArray[1]+StartTime[0];
			String EndTimeStr = BubbleConstructionArray[2]+EndTime[0];			
			// Joins fields 3 and 4 with a slash, so "A" and "B" give the label followed by "A/B".
			String Subunit = BubbleConstructionArray[3]+oneInfo.get(3).toString()+"/"+oneInfo.get(4).toString();
			String Routes = BubbleConstructionArray[4]+oneInfo.get(7).toString();
			String PS = BubbleConstructionArray[5]+oneInfo.get(8).toString();
			ContentText = StartTimeStr+"\n"+EndTimeStr
			+"\n"+Subunit+"\n"+Routes
			+"\n"+PS;
			// Keys 9 and 10 hold the center that SetEventConstructionMark added to the record.
			PointLong = oneInfo.get(9).toString();
			PointLat = oneInfo.get(10).toString();
		}
		
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("CasenoId",CasenoId);
		b.putString("ImageType",ImageType);
		b.putString("FavoriteType","noOpen");
		b.putString("TitleName", EventName);
		b.putString("PointLong", PointLong);
		b.putString("PointLat", PointLat);
		b.putString("ContentText", ContentText);
		intent.putExtras(b);
		intent.setClass(this, cls);
		// With CLEAR_TOP, if the target activity is already in the task, the activities above it
		// are cleared instead of stacking another copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	private void SetEventAccidentMark(){
		accidentMarkerList = new ArrayList<MarkerOptions>();
		try{
		for (HashMap<Integer, Object> oneInfo : Event_Accident) {
			// The marker sits at the midpoint of the two pairs; for example, longitudes 121.50 and
			// 121.52 give 121.51.
			Double GetLong = (Double.parseDouble(oneInfo.get(5)
					.toString()) + Double.parseDouble(oneInfo
					.get(7).toString())) / 2;
			Double GetLat = (Double.parseDouble(oneInfo.get(6)
					.toString()) + Double.parseDouble(oneInfo
					.get(8).toString())) / 2;
			
			MarkerOptions markerOpt = new MarkerOptions();
			markerOpt.position(new LatLng(GetLat, GetLong));
			markerOpt.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.icon_mark_event09));
			
			// The title is a label plus field 1; the snippet has four labeled lines from fields 2,
			// 3, 4 and 9.
			markerOpt.title(BubbleAccidentArray[0]
					+ oneInfo.get(1).toString());
			
			markerOpt.snippet(BubbleAccidentArray[1] + oneInfo.get(2).toString()
					+ "\n" + BubbleAccidentArray[2] +oneInfo.get(3).toString()
					+ "\n" + BubbleAccidentArray[3] +oneInfo.get(4).toString()
					+ "\n" + BubbleAccidentArray[4] +oneInfo.get(9).toString());
			
			accidentMarkerList.add(markerOpt);
		}
		}catch(Exception e){}
	}
	
	private void SetEventTrafficLayerMark(){
		try{
			// When Event_Traffic is empty, both lists keep their previous contents.
			if(Event_Traffic.size() != 0){
			Event_TrafficDatas = new ArrayList<HashMap<Integer, Object>>();
			trafficMarkerList = new ArrayList<MarkerOptions>();
			for (HashMap<Integer, Object> oneInfo : Event_Traffic) {
				String Type = oneInfo.get(5).toString();
				
				// Only "Point" geometries produce markers; "Area" and "Line" rows and any other
				// type are passed over.
				if(Type.compareTo("Point")==0){					
					ArrayList<HashMap<Integer, Object>> PointsInfos = new ArrayList<HashMap<Integer, Object>>();
					
					String Points = oneInfo.get(6).toString();
					// Field 6 holds "lon lat" pairs separated by commas; for example, "121.5
					// 25.0,121.6 25.1" yields two points and two markers.
					String[] PointArray = Points.split(",");
					for(int k=0;k<PointArray.length;k++){						
						HashMap<Integer, Object> onePointStr = new HashMap<Integer, Object>();
					    // A pair with no space makes onePoint[1] throw, which the outer try
					    // catches, ending the whole pass.
					    String onePoint[] = PointArray[k].split(" ");
					    onePointStr.put(1, onePoint[0]);
					    onePointStr.put(2, onePoint[1]);
					    onePointStr.put(3, oneInfo.get(1).toString()); //Id
					    onePointStr.put(4, oneInfo.get(7).toString());
					    PointsInfos.add(onePointStr);
					    Event_TrafficDatas.add(onePointStr);
					}
					
					// A parse failure here drops only the remaining points of this record.
					try{
					for (HashMap<Integer, Object> onePoint : PointsInfos) {
						Double GetLong = Double.parseDouble(onePoint.get(1).toString());
						Double GetLat  = Double.parseDouble(onePoint.get(2).toString());
						
						MarkerOptions markerOpt = new MarkerOptions();
						markerOpt.position(new LatLng(GetLat, GetLong));
						markerOpt.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_mark_event05));
						// Every point of a record shares its title (field 3) and snippet (field
						// 4).
						markerOpt.title(oneInfo.get(3).toString());
						markerOpt.snippet(oneInfo.get(4).toString());
						
						trafficMarkerList.add(markerOpt);
					}
					}catch(Exception e){}
				}else if(Type.compareTo("Area")==0){
				}else if(Type.compareTo("Line")==0){	
				}
			}
			}
		}catch(Exception e){}
	}
	
	/**
	 * Returns a center map keyed 1 longitude and 2 latitude, made by GetCenterPoint from the
	 * matching geometry record's points, or an empty map when no record matches. The scan stops at
	 * the first match that gives a non-empty center; if it gives an empty one, scanning continues
	 * and later matches append to the same point list.
	 */
	private Map<Integer, Object> FromCasenoPoints(String CasenoId){
		Map<Integer, Object> OneNewPoint = new HashMap<Integer, Object>();
		
		ArrayList<HashMap<Integer, Object>> AllPointsInfo = new ArrayList<HashMap<Integer, Object>>();
		for(HashMap<Integer, Object> oneInfo: Event_ConstructionPoi){
			if(CasenoId.equals(oneInfo.get(1).toString().toString())){
				String[] PointArray = oneInfo.get(3).toString().split(",");
				
				for(int k=0;k<PointArray.length;k++){						
					HashMap<Integer, Object> newPoint = new HashMap<Integer, Object>();
					String onePoint[] = PointArray[k].split(" ");
					newPoint.put(1, onePoint[0]);
					newPoint.put(2, onePoint[1]);
					AllPointsInfo.add(newPoint);
				}
				
				OneNewPoint = GetCenterPoint(AllPointsInfo);
			}if(OneNewPoint.size() != 0){break;}
		}
		return OneNewPoint;
	}
	
	private void SetEventConstructionMark(){
		try{
			constructionMarkerList = new ArrayList<MarkerOptions>();
		for (HashMap<Integer, Object> oneInfo : Event_Construction) {
			String CasenoId = oneInfo.get(1).toString();
			Map<Integer, Object> onePoint = FromCasenoPoints(CasenoId);
			// Cases with no geometry get no marker and no keys 9 and 10.
			if (onePoint.isEmpty()) continue;
			
			// Stores the center on the record so the detail screen can read it later as keys 9 and
			// 10.
			oneInfo.put(9, onePoint.get(1));
			oneInfo.put(10, onePoint.get(2));
			
			Double GetLong = Double.parseDouble(onePoint.get(1).toString());
			Double GetLat  = Double.parseDouble(onePoint.get(2).toString());
			
			MarkerOptions markerOpt = new MarkerOptions();
			markerOpt.position(new LatLng(GetLat, GetLong));
			
			markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_event03));
			
			// Times are cut at the first "上" as in SendInformatToNext; the snippet shows the start
			// and end lines.
			String[] StartTime = oneInfo.get(5).toString().split("上");
			String[] EndTime   = oneInfo.get(6).toString().split("上");
			
			markerOpt.title(oneInfo.get(2).toString());
			markerOpt.snippet(BubbleConstructionArray[1] + StartTime[0]
					+ "\n" + BubbleConstructionArray[2] + EndTime[0]);
			constructionMarkerList.add(markerOpt);
		}
		}catch(Exception e){}

	}
	
	private void SetEventConstructionPoiLine(){
	}
	
	// 建置版本資訊資料庫
	public void ReadDb_RoadEventVar(Context ctx){
		SQLiteDatabase db = null;
		Cursor c = null;
		try{
            // Var.db is private to the app, and the table is created on first use.
            db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE,null);
            db.execSQL("CREATE TABLE IF NOT EXISTS RoadEventVar (Type Text, VarNo Text);");
            c = db.query("RoadEventVar",new String[]{"Type","VarNo"}, null, null, null, null, null);
                  
            // Seeds one row ("RoadEvent", "1") into an empty table so the first version check
            // sends version 1.
            if (c.getCount()== 0) {
                   String sqlstr = String.format("insert into RoadEventVar (Type, VarNo) Values('%s','%s');", 
                                                   "RoadEvent","1");
                   db.execSQL(sqlstr);
                   c = db.query("RoadEventVar",new String[]{"Type","VarNo"}, null, null, null, null, null);
            }
                  
            // The loop leaves RoadEventInfo holding the last row.
            for(int i=0;i<c.getCount();i++){
                  c.moveToPosition(i);
                  
                  RoadEventInfo = new HashMap<Integer, Object>();
                  RoadEventInfo.put(1, c.getString(0));
                  RoadEventInfo.put(2, c.getString(1));
            }

            // oldVar comes from VarNo; if anything above throws, oldVar is left unchanged, and the
            // cursor and database are still closed in finally.
            oldVar = RoadEventInfo.get(2).toString();
		}catch (Exception e) {
		} finally {
			if(c!= null) c.close();
			if(db != null) db.close();
		}
	}
	
	// 異動本機資訊資料庫資料
	public void UpDateBluewayVar(Context ctx, String VarNo){
          SQLiteDatabase db = null;
          Cursor c = null;
          try{
                db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE,null);
                // The UPDATE has no WHERE clause, so every row gets these bound values.
                db.execSQL("Update RoadEventVar set Type = ?, VarNo = ?;", new Object[]{"RoadEvent", VarNo});
                
                // Reloads RoadEventInfo from the updated table; the oldVar field is not changed
                // here.
                c = db.query("RoadEventVar",new String[]{"Type","VarNo"}, null, null, null, null, null);
                
                for(int i=0;i<c.getCount();i++){
                      c.moveToPosition(i);
                      
                      RoadEventInfo = new HashMap<Integer, Object>();
                      RoadEventInfo.put(1, c.getString(0));
                      RoadEventInfo.put(2, c.getString(1));
                }
          }catch (Exception e) {
          } finally {
                if (c != null) c.close();
                if (db != null) db.close();
          }
    }
	
	// Data Class
	public class UpdateTask extends AsyncTask<Void, Void, Void> {
		
		/**
		 * Downloads TCGis_Layer.SQLite, then records newVar as the local version once
		 * doInBackground returns, if the download succeeded.
		 */
		Context ctx;
		/**
		 * Stays false if the download throws; doInBackground sets it and onPostExecute reads it.
		 */
		boolean downloaded = false;
		
		public UpdateTask (Context ctx) {
			this.ctx = ctx;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				MyDownFileFromWeb dff = new MyDownFileFromWeb(RoadInfo_RoadEvent.this,
						DownloadUrl, "TCGis_Layer.SQLite");
				// run() rather than start(), so that trycount tells whether the download succeeded
				dff.run();
				downloaded = dff.trycount < 3;
			} catch (Exception e) {

			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (downloaded)
				UpDateBluewayVar(RoadInfo_RoadEvent.this, newVar);
		}
	}
	
	private class VarRequest extends MyAsyncHttpRequest{

		public VarRequest(){
			// The URL is built from "TCGis_Layer" and oldVar, so ReadDb_RoadEventVar must have run
			// first.
			super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(),"TCGis_Layer",oldVar));
		}
		
		@Override
		public void updateview() {
			// isUpDate is assigned only in finish, so this check depends on finish having run
			// first; "1" starts the database download.
			if(isUpDate.compareTo("1")==0){
				UpdateTask task = new UpdateTask(RoadInfo_RoadEvent.this);
				task.execute();
			}
		}
		
		@Override
		public void finish(String tmp) {
			// The response holds three ",_"-separated fields: update flag, new version and
			// download URL. For example, "1,_5,_u" gives isUpDate "1", newVar "5" and DownloadUrl
			// "u".
			String []Rows = tmp.split(",_");
			isUpDate = Rows[0];
			newVar = Rows[1];
			DownloadUrl = Rows[2];
		}
		
	}
	
	// List Adapter
	
	public class EventAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
		
		Context ctx;
		/**
		 * Values 1, 2 and 3 select EventInfos, EventInfos2 and EventInfos3; any other value falls
		 * back to EventInfos through the default assignments before each switch.
		 */
		int kindfg=1;
		
		public EventAdapter(Context ctx,int fg){
			this.ctx = ctx;
			kindfg = fg;
		}

		@Override
		public int getCount() {
			int cnt = EventInfos.size();
			switch (kindfg){
			case 1:
				cnt = EventInfos.size();
				break;
			case 2:
				cnt = EventInfos2.size();
				break;
			case 3:
				cnt = EventInfos3.size();
				break;
			}
			return cnt;
		}

		@Override
		public Object getItem(int position) {
			Object obj=EventInfos.get(position);
			switch (kindfg){
			case 1:
				obj=EventInfos.get(position);
				break;
			case 2:
				obj=EventInfos2.get(position);
				break;
			case 3:
				obj=EventInfos3.get(position);
				break;				
			}
			return obj;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout baselayout;
			// A recycled row view is reused, and only its image and two texts are rewritten.
			if(convertView == null){
				baselayout = (LinearLayout)View.inflate(ctx, R.layout.item_road_event, null);
			}else baselayout = (LinearLayout)convertView;
			
			ImageView ListImg = (ImageView)baselayout.findViewById(R.id.ListImg);
			TextView ListTv01 = (TextView)baselayout.findViewById(R.id.ListTv01);
			TextView ListTv02 = (TextView)baselayout.findViewById(R.id.ListTv02);
			
			try{				
				HashMap<Integer, Object> oneInfo = EventInfos.get(position);
				switch (kindfg){
				case 1:
					oneInfo = EventInfos.get(position);
					break;
				case 2:
					oneInfo = EventInfos2.get(position);
					break;
				case 3:
					oneInfo = EventInfos3.get(position);
					break;				
				}
				
				// Field 2 picks the icon, field 3 fills the first line and field 4 the second.
				String Type = oneInfo.get(2).toString();
				String Title = oneInfo.get(3).toString();
				String EventSub = oneInfo.get(4).toString();
				ListTv01.setText(Title);
				ListTv02.setText(EventSub);
				
				// Large icons follow the same EventArray order as the map icons in SetEventMark.
				if(Type.compareTo(EventArray[0])==0)
					ListImg.setImageResource(R.drawable.icon_big_mark_event01);
				else if(Type.compareTo(EventArray[1])==0)
					ListImg.setImageResource(R.drawable.icon_big_mark_event02);
				else if(Type.compareTo(EventArray[2])==0)
					ListImg.setImageResource(R.drawable.icon_big_mark_event03);
				else if(Type.compareTo(EventArray[3])==0)
					ListImg.setImageResource(R.drawable.icon_big_mark_event04);
				else if(Type.compareTo(EventArray[4])==0)
					ListImg.setImageResource(R.drawable.icon_big_mark_event05);
				else if(Type.compareTo(EventArray[5])==0)
					ListImg.setImageResource(R.drawable.icon_big_mark_event06);
				else if(Type.compareTo(EventArray[6])==0)
					ListImg.setImageResource(R.drawable.icon_big_mark_event07);
				else ListImg.setImageResource(R.drawable.icon_big_mark_event02);
			}catch(Exception e){}
			
			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			HashMap<Integer, Object> oneInfo = EventInfos.get(position);
			switch (kindfg){
			case 1:
				oneInfo = EventInfos.get(position);
				break;
			case 2:
				oneInfo = EventInfos2.get(position);
				break;
			case 3:
				oneInfo = EventInfos3.get(position);
				break;				
			}
			// Opens the same detail screen as clicking the event's info window.
			SendInformatToNext(Info_OneInfo_Map.class,oneInfo,"RoadEvent");
		}
		
	}
	
	private class EventRequest extends MyAsyncHttpRequest{

		public EventRequest(){
			// The URL takes longitude then latitude when the request is built, so later changes to
			// the center do not affect it.
			super(String.format(HttpGetURL.GetUrl_RoadEvent(),CenterLong,CenterLat));
		}
		
		@Override
		public void updateview() {
			// Hides the progress bar, moves the camera to the current center, rebuilds every
			// marker list and then draws the checked layers.
			mProgressBar.setVisibility(View.GONE);
			
			SetPoint();
			// Each non-empty group replaces the list adapter in turn, so the list shows
			// EventInfos3 if it has rows, else EventInfos2, else EventInfos; each empty group
			// shows its own toast.
			if(EventInfos.size() != 0){
				ListLv.setAdapter(eventAdapter);
				ListLv.setOnItemClickListener(eventAdapter);
				
				SetEventMark();
			}else{
				toastShowLong(""+getString(R.string.No_Search_Results));
			}
			
			// These three marker lists come from the database tables read in onCreate, whatever
			// the response contained.
			SetEventAccidentMark();
			SetEventTrafficLayerMark();
			SetEventConstructionMark();
			
			if(EventInfos2.size() != 0){
				ListLv.setAdapter(eventAdapter2);
				ListLv.setOnItemClickListener(eventAdapter2);
				
				SetEventMark2();
			}else{
				toastShowLong(""+getString(R.string.No_Search_Results));
			}
			
			if(EventInfos3.size() != 0){
				ListLv.setAdapter(eventAdapter3);
				ListLv.setOnItemClickListener(eventAdapter3);		
				
				SetEventMark3();
			}else{
				toastShowLong(""+getString(R.string.No_Search_Results));
			}
			
			// Runs last so it draws the freshly built lists.
			SetLayersShow();
		}

		@Override
		public void finish(String tmp) {
			// An empty response, or one starting with "null", leaves all three groups empty.
			if(tmp.length()>0&&!tmp.startsWith("null")){
			
				// Sections are separated by "|_" and only the first is used; rows are separated by
				// "&_" and row 0 is skipped. Fields are split on ",_" and stored from key 1, so
				// "a,_X,_b" becomes {1:"a", 2:"X", 3:"b"}.
				String[] Dirs = tmp.split("\\|_");
				String[] Rows = Dirs[0].split("&_");
				
				for(int i=1;i<Rows.length;i++){
					HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
					
					String[] values = Rows[i].split(",_");
					for(int k=0;k<values.length;k++)
						oneInfo.put(k+1, values[k]);

				
					// values[1] is key 2, the type that decides the group; a row with a single
					// field throws here.
					if(values[1].compareTo(EventArray[0])==0)
						EventInfos3.add(oneInfo);
					else if(values[1].compareTo(EventArray[3])==0)
						EventInfos2.add(oneInfo);
					else EventInfos.add(oneInfo);
				}
			}
			
		}
		
	}
	
	public class LayersAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		Context ctx;
		public LayersAdapter(Context ctx){
			this.ctx = ctx;
		}
		@Override
		public int getCount() {
			// One row per EventLayersArray entry; each position also indexes isClickLayers, which
			// has six flags.
			return EventLayersArray.length;
		}

		@Override
		public Object getItem(int position) {
			return  EventLayersArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout baselayout;
			if (convertView == null) {
				baselayout = (LinearLayout) View.inflate(ctx,
						R.layout.item_layerslist, null);
			} else
				baselayout = (LinearLayout) convertView;

			ImageView ListImg = (ImageView) baselayout
					.findViewById(R.id.ListImg);
			CheckedTextView CheckedTv01 = (CheckedTextView) baselayout
					.findViewById(R.id.CheckedTv01);

			CheckedTv01.setText(EventLayersArray[position]);
			
			// Each row's icon matches the marker icon of that layer.
			if (position == 0)
				ListImg.setImageResource(R.drawable.icon_big_mark_event02);
			else if (position == 1)
				ListImg.setImageResource(R.drawable.icon_big_mark_event05);
			else if (position == 2)
				ListImg.setImageResource(R.drawable.icon_big_mark_event03);
			else if (position == 3)
				ListImg.setImageResource(R.drawable.icon_big_mark_event09);
			else if (position == 4)
				ListImg.setImageResource(R.drawable.icon_big_mark_event04);
			else if (position == 5)
				ListImg.setImageResource(R.drawable.icon_big_mark_event01);
			
			// The check state is set from the flag every time, so recycled rows show the right
			// state.
			if(isClickLayers[position])
				CheckedTv01.setChecked(true);
			else CheckedTv01.setChecked(false);
			
			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			CheckedTextView CheckedTv01 = (CheckedTextView) view.findViewById(R.id.CheckedTv01);
        	// Toggles the checkbox and the flag together; the map changes only when the dialog's
        	// OK runs SetLayersShow.
        	CheckedTv01.setChecked(!CheckedTv01.isChecked());
			
        	if(isClickLayers[position])isClickLayers[position]=false;
        	else isClickLayers[position]=true;
		}
	}
}
