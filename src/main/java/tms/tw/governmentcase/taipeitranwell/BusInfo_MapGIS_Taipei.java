/*
 * Shows one bus route on a Google map: stop markers from a one-off request, bus positions
 * refreshed every 25 seconds, and nearby-facility markers rebuilt around the camera centre.
 * onCreate reads the route name and builds the map screen, then SetRequest starts StopRequest,
 * which parses its reply into StopInfos. Once stops are drawn, it posts mRunnable, which
 * repeatedly fires CarPointRequest to fill CarInfos for SetBusMark. A long press drops a draggable
 * marker whose position the street-view button sends to ShowWebStreetView. onDestroy removes the
 * pending runnable so polling ends with the screen.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.governmentcase.taipeitranwell.youbike2016.CustInfoWindowAdapter;
import tms.tw.model.HttpGetURL;

public class BusInfo_MapGIS_Taipei extends MainActivity3{
	private String TAG = getClass().getSimpleName();
	private Activity mActivity = this;
	private GoogleMap mGoogleMap;
	private LinearLayout StreetViewBtn;
	/**
	 * Nearby-facility markers from the latest MapPointUtil run; mapCameraChangeAction removes
	 * every marker in it before drawing a new set, so saveMarkerList must replace it or the next
	 * move could not clear them.
	 */
	private List<Marker> mMarkerList = new ArrayList<Marker>();
	/**
	 * Last camera position reported by the map, kept so the facility toggle can redraw at the
	 * current view; it stays null until the first camera change.
	 */
	private CameraPosition nowCameraPosition;
	private MapPointUtil mMapPointUtil;
	//附近設施開啟or關閉按鈕
	private ImageButton closeNearByPointImgBtn;
	//地圖長按後的Marker
	private Marker longClickMarker;
	//紀錄是否開啟附近設施，用於關閉時map camera change要remove所有附近設施，開啟則重新加入
	private boolean isNearByFacilityShow = true;

	
	Bitmap BgBitmap;					//底圖
	Bitmap TopImgBitmap;				//頁首圖
	ProgressBar mProgressBar;			//讀取畫面
	String[] BusItemArray;				//即時到站常用字詞
	/**
	 * One map per stop row, keyed from 1 in field order; SetStopMark reads 1 name, 2 minutes to
	 * arrival, 3 direction, 4 longitude and 5 latitude.
	 */
	ArrayList<HashMap<Integer, Object>> StopInfos = new ArrayList<HashMap<Integer, Object>>();			//站牌資訊
	/**
	 * One map per bus row, keyed from 1; SetBusMark reads 1 plate, 2 low-floor flag, 4 longitude
	 * and 5 latitude.
	 */
	ArrayList<HashMap<Integer, Object>> CarInfos = new ArrayList<HashMap<Integer, Object>>();			//公車資訊
	List<Marker> busMarkerList = new ArrayList<Marker>();
	List<Marker> stopMarkerList = new ArrayList<Marker>();
	Handler mHandler = new Handler();
	String RouteName;			//路線名稱
	
	//地圖頁右側說明
	private RelativeLayout show_map_description;
	private ImageView image_map_description;
	private SharedPreferences settings;
	
	private Integer[] descriptionArray = {R.drawable.map_description_1, R.drawable.map_description_2,
			R.drawable.map_description_3, R.drawable.map_description_4 };
	
	private int descriptionCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// RouteName must be read before CreateWidget, which sets it as the title, and before
		// SetRequest, which puts it in the URL; CreateWidget must also precede SetRequest because
		// it looks up mProgressBar.
		ActivityCollector.addActivity(mActivity, BusInfo_MapGIS_Taipei.class);
		setContentView(R.layout.mlayout02);

		BusItemArray = getResources().getStringArray(R.array.BusItemArray);
		// An intent with no extras makes getExtras return null, and this line then throws.
		RouteName = getIntent().getExtras().getString("RouteName");
		initMenu(-1);
		getNowLocation();
		sendGoogleAnalytics("公車動態_GIS地圖_"+RouteName);
		CreateWidget();
		SetRequest();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//停止定時抓取資料
		mHandler.removeCallbacks(mRunnable);
		BgBitmap.recycle();
	}
	private void CreateWidget(){
		//隱藏選單按鈕，顯示返回按鈕
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBackBtn.setVisibility(View.VISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				finish();
			}
		});				
		//載入地圖
		RelativeLayout ContentLayout = (RelativeLayout)findViewById(R.id.ContentLayout);
		// Inflated with no parent; it is attached to ContentLayout at full size further down.
		RelativeLayout MapLayout = (RelativeLayout)RelativeLayout.inflate(this, R.layout.ctl_mapview_v2,null);
		RelativeLayout closeNearByPointLayout = (RelativeLayout)MapLayout.findViewById(R.id.closeNearByPointBtn);
		closeNearByPointLayout.setVisibility(View.VISIBLE);
		closeNearByPointImgBtn = (ImageButton)MapLayout.findViewById(R.id.closeNearByPointImgBtn);
		closeNearByPointImgBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The flag and icon flip together, then the camera action runs again at the last
				// position so facilities vanish or reappear at once instead of on the next pan.
				if(isNearByFacilityShow){
					isNearByFacilityShow = false;
					closeNearByPointImgBtn.setImageResource(R.drawable.close_near_by_point);
				}
				else {
					isNearByFacilityShow = true;
					closeNearByPointImgBtn.setImageResource(R.drawable.open_near_by_point);
				}
				
				if(nowCameraPosition!=null){
					mapCameraChangeAction(nowCameraPosition);
				}
				
			}
		});
		
		ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mGoogleMap = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		StreetViewBtn = (LinearLayout)findViewById(R.id.StreetViewBtn);
		initGoogleMap();
		
		//截取Drawable影像做為底圖
		BgBitmap = GetBitmap(R.drawable.bag02);
		ImageView BgImg = (ImageView)findViewById(R.id.BgImg);
		BgImg.setImageBitmap(BgBitmap);
		
		pageTitle.setText(RouteName);
		mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar);
		AddMenuBtns(0);
	}
	private void initGoogleMap() {
		mGoogleMap.setMyLocationEnabled(false);
		mGoogleMap.getUiSettings().setZoomControlsEnabled(false);	//隱藏地圖內建的zoom選項
		
		//自訂InfoWindowAdapter(自訂Marker點擊後的資訊欄位)
		mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(this,false));
		// Returning true consumes the click, so the map's default handling does not run; the info
		// window is shown here explicitly instead.
		mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			
			@Override
			public boolean onMarkerClick(Marker marker) {
				marker.showInfoWindow();
				return true;
			}
		});
		//設置地圖中心點為使用者目前位置
		LatLng mylatLng = new LatLng(UserLat, UserLong);
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 16));
		
		//地圖camera監聽器
		mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				nowCameraPosition = cameraPosition;
				mapCameraChangeAction(cameraPosition);
			}
		});
		
		//地圖長押marker監聽器
		mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng latlng) {
				// Only one picked position exists at a time; a new long press removes the old
				// marker first.
				if(longClickMarker != null){
					longClickMarker.remove();
				}
				
				//在長按位置設置Marker
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(latlng);
				markerOpt.title("\u9078\u53d6\u4f4d\u7f6e");
				// Hue 30 degrees on the default marker.
				markerOpt.icon(BitmapDescriptorFactory.defaultMarker(30.0F));
				markerOpt.draggable(true); //讓Marker可被拖拉						
				longClickMarker = mGoogleMap.addMarker(markerOpt);
				// Shown only once a picked position exists for the street-view handler to read.
				StreetViewBtn.setVisibility(View.VISIBLE);
			}
		});
		
		//地圖Marker移動監聽器
		mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
			@Override
			public void onMarkerDragStart(Marker arg0) {
			}
			@Override
			public void onMarkerDragEnd(Marker arg0) {
				// The reference is refreshed after a drag; the street-view handler reads the
				// position at click time, so the dragged location is what gets sent.
				longClickMarker = arg0;
			}
			@Override
			public void onMarkerDrag(Marker arg0) {
			}
		});
		
		//顯示街景地圖
		StreetViewBtn.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// Without a long-press marker there is no position to send, so the click does
				// nothing.
				if(longClickMarker != null){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("TitleName", "公車動態");
					bundle.putDouble("lng", longClickMarker.getPosition().longitude);
					bundle.putDouble("lat", longClickMarker.getPosition().latitude);
					intent.putExtras(bundle);
					intent.setClass(BusInfo_MapGIS_Taipei.this, ShowWebStreetView.class);
					startActivity(intent);
				}
			}
		});

		//地圖頁右側說明
		show_map_description = (RelativeLayout)findViewById(R.id.show_map_description);
		image_map_description = (ImageView)findViewById(R.id.image_map_description);
		
	}
	
	//地圖camera change要做的事
	private void mapCameraChangeAction(CameraPosition cameraPosition){
		//如有附近設施的Markers，則先remove所有附近設施的Markers，
		if(mMarkerList!=null){
			for(Marker markerItem:mMarkerList){
				markerItem.remove();
			}
		}
		//如果要顯示附近設施，則呼叫mMapPointUtil的setMapPointsOnMapView()方法，
		if(isNearByFacilityShow){
			LatLng screenCentreLatLng = new LatLng(cameraPosition.target.latitude,
					cameraPosition.target.longitude);
			mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap, screenCentreLatLng, CommonUtil.MAP_POINTS_TYPE_IS_BUS);
			mMapPointUtil.setMapPointsOnMapView();
			saveMarkerList(mMapPointUtil.getMarkerList());
		}
	}
	
	private void saveMarkerList(List<Marker> list){
		mMarkerList = list;
	}
	
	/**
	 * Reverse-geocodes with the Taiwan locale and returns the first address line; an IOException,
	 * no result or a null line all give "".
	 */
	private String getAddressStr(LatLng latlng){
		List<Address> addresses = null;
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
		try {
			addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(addresses != null && addresses.size()>0){
			String address = addresses.get(0).getAddressLine(0);
			if(address != null){
				return address;
			}
		}
		return "";
	}
	//要求資料	
	private void SetRequest(){
		mProgressBar.setVisibility(View.VISIBLE);
		// A fresh list keeps a repeat call from adding rows to the previous route's stops.
		StopInfos = new ArrayList<HashMap<Integer,Object>>();
		StopRequest stopRequest = new StopRequest();
		stopRequest.execute();
	}
	//停靠站資料	
	private class StopRequest extends MyAsyncHttpRequest {

		public StopRequest()
		{
			// The route name goes through UTF8EnCode and is formatted into the stop URL template.
			super(String.format(HttpGetURL.GetUrl_BusInfo_GIS_StopPoint_Taipei(), UTF8EnCode(RouteName)));
		}

		@Override
		public void finish(String tmp) {
			// Rows are split on '|' (escaped because split takes a regex) and fields on "_,";
			// field i is stored under key i+1, so "A_,5_,1_,121.5_,25.0" gives {1:A, 2:5, 3:1,
			// 4:121.5, 5:25.0}. An empty reply still yields one row, {1:""}.
			String Rows[] = tmp.split("\\|");
			for(String s : Rows){
				String values[] = s.split("_,");
				HashMap<Integer, Object> OneInfo = new HashMap<Integer, Object>();
				for(int i = 0 ; i < values.length ; i++){
					OneInfo.put((i + 1), values[i]);
			}
			StopInfos.add(OneInfo);
		}
		}

		@Override
		public void updateview() {
			// With stops, draw them and start polling at once with zero delay; the progress bar
			// stays up until the first bus reply hides it. With no rows, hide it and show the
			// no-data dialog.
			if(StopInfos != null && StopInfos.size() != 0){
				try {
					SetStopMark();
				} catch (Exception e) {
					e.printStackTrace();
				}
				mHandler.postDelayed(mRunnable, 0);
			}
			else{
				mProgressBar.setVisibility(View.GONE);
				AddAlertDialog(getString(R.string.Prompt_message), getString(R.string.GIS_Map_NoData), getString(R.string.Check));
			}
		}
	}
	
	//Handler定時抓取資料
	Runnable mRunnable = new Runnable() {		
		@Override
		public void run() {		
			// Old bus markers are removed before each request. The repost at the end runs whether
			// or not there are stops, so the loop lasts until onDestroy removes it.
			if(StopInfos.size() > 0){
				if(!busMarkerList.isEmpty()){
					for(Marker marker : busMarkerList){
						marker.remove();
					}
				}
				mProgressBar.setVisibility(View.VISIBLE);
				CarPointRequest carPointRequest = new CarPointRequest();
				carPointRequest.execute();
			}
			mHandler.postDelayed(this, 25000);
		}
	};
	
	//車輛定位資料
	private class CarPointRequest extends MyAsyncHttpRequest {

		public CarPointRequest()
		{
			super(String.format(HttpGetURL.GetUrl_BusInfo_GIS_CarPoint_Taipei(),UTF8EnCode(RouteName)));
		}

		@Override
		public void finish(String tmp) {
			// Replaced on every poll so buses from earlier replies do not pile up.
			CarInfos = new ArrayList<HashMap<Integer,Object>>();
			String Rows[] = tmp.split("\\|");
			for(String s : Rows){
				String values[] = s.split("_,");
				HashMap<Integer, Object> OneInfo = new HashMap<Integer, Object>();
				for(int i = 0 ; i < values.length ; i++){
				OneInfo.put((i + 1), values[i]);
			}
				CarInfos.add(OneInfo);
			}
			
		}

		@Override
		public void updateview() {
			// Always hides the bar; buses were removed before the request, so an empty reply
			// leaves none on the map.
			mProgressBar.setVisibility(View.GONE);
			if(CarInfos != null && CarInfos.size() != 0){
				try {
					SetBusMark();
				} catch (Exception e) {
				}
			}
		}
		
	}
	//站牌地圖上標示	
	private void SetStopMark(){
		// Clearing the list after removing its markers keeps the list matched to what is on the
		// map.
		if(!stopMarkerList.isEmpty()){
			for(Marker marker : stopMarkerList){
				marker.remove();
			}
		}
		stopMarkerList.clear();
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		for(int i = 0 ; i < StopInfos.size() ; i++){
			HashMap<Integer, Object> Info = StopInfos.get(i);
			// A row is drawn when either coordinate key is present, so the {1:""} row from an
			// empty reply is skipped.
			if(Info.get(4) != null || Info.get(5) != null){
				String StopName = Info.get(1).toString();	//站名全稱
				int Time = -1;								//預估到站時間
				// An empty minutes field leaves Time at -1, which is shown with BusItemArray[4].
				if(Info.get(2).toString() != null && !Info.get(2).toString().equals("")){
					Time = Integer.valueOf(Info.get(2).toString());
				}//if(*END*)
				String GoBackId = Info.get(3).toString();	//去回程方向
				String StopLong = Info.get(4).toString();	//經度
				String StopLat = Info.get(5).toString();	//緯度
				Double GetLong = Double.parseDouble(StopLong);
				Double GetLat = Double.parseDouble(StopLat);
				
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(new LatLng(GetLat, GetLong));
				// Direction "1" gets the stop01 icon and the GoTrip label; any other value gets
				// stop02 and BackTrip.
				if(GoBackId.compareTo("1") == 0){
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_stop01));
					markerOpt.title(StopName+"("+getString(R.string.GoTrip)+")");
				}//if(*END*)
				else{
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_stop02));
					markerOpt.title(StopName+"("+getString(R.string.BackTrip)+")");
				}//else*END*
				// -3 maps to BusItemArray[3], -1 to [4], 0 or 1 to [5]. Any other value, including
				// -2, falls through to the minutes text, so 7 shows as "7" followed by
				// BusItemArray[6].
				if(Time == -3){
					markerOpt.snippet(BusItemArray[3]);
				}//if(*END*)
				else if(Time == -1){
					markerOpt.snippet(BusItemArray[4]);
				}//else if(*END*)
				else if(Time >= 0 && Time < 2){
					markerOpt.snippet(BusItemArray[5]);
				}//else if(*END*)
				else{
					markerOpt.snippet(Time+BusItemArray[6]);
				}//else(*END*)
				stopMarkerList.add(mGoogleMap.addMarker(markerOpt));
				// Each drawn stop widens the bounds so the camera move below frames the whole
				// route.
				bounds.include(new LatLng(GetLat,GetLong));
			}//if(*END*)
		}//for(*END*)
		// Padding is in pixels around the stop bounds; with no stop included, bounds.build throws,
		// which the caller catches and prints.
		int padding = 16;	//預設邊界空間，數越大代表包覆所有站牌的鏡頭範圍越廣
		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), padding);
		mGoogleMap.moveCamera(cu);
	}//*end*
	//公車地圖上標示
	private void SetBusMark(){
		try{
			if(!busMarkerList.isEmpty()){
				for(Marker marker : busMarkerList){
					marker.remove();
				}//for(*END*)
			}//if(*END*)
			busMarkerList.clear();
			for(int i = 0 ; i < CarInfos.size() ; i++){
				HashMap<Integer, Object> info = CarInfos.get(i);
				// Rows with key 5 or 6 present are drawn; the coordinates themselves come from
				// keys 4 and 5.
				if(info.get(5) != null || info.get(6) != null){
					String CarNo = info.get(1).toString();		//車牌號碼
					String isLowBus = info.get(2).toString();
					String BusLong = info.get(4).toString();	//經度
					String BusLat = info.get(5).toString();		//緯度
					Double GetLong = Double.parseDouble(BusLong);
					Double GetLat = Double.parseDouble(BusLat);
					// Shifts the bus north by 0.0005 degrees of latitude, roughly 55 m, so 25.0330
					// becomes 25.0335.
					GetLat += 0.0005;
					MarkerOptions markerOpt = new MarkerOptions();
					markerOpt.position(new LatLng(GetLat, GetLong));
					// A low-floor flag of "0" gets the bus01 icon; any other value gets bus02.
					if(isLowBus.compareTo("0") == 0){
						markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bus01));
					}//if(*END*)
					else{
						markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bus02));
					}//else(*END*)
					markerOpt.title(CarNo);
					busMarkerList.add(mGoogleMap.addMarker(markerOpt));
				}//if(*END*)
			}//for(*END*)
		}//try(*END*)
		catch(Exception e){
		}//catch(*END*)
	}//*end*
}
