/*
 * Shows a map screen where the user picks a start point and an end point for a city transfer trip,
 * then asks a route API for plans between them. Each camera move restarts a one-second timer. When
 * the timer fires, the marker for the current mode ("Start" or "End") is placed at the map centre,
 * a cyan line joins the two points, and the point's address is written into the search box. The go
 * button sends both points and the current time to a route API on a background thread, and a
 * main-thread Handler opens NavigationDetailPage with the parsed plans. Text search combines
 * Geocoder results with a keyword API, and a bottom menu switches to the app's other sections.
 */
package tms.tw.governmentcase.taipeitranwell.transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import tms.tw.governmentcase.taipeitranwell.About;
import tms.tw.governmentcase.taipeitranwell.GetLocation2;
import tms.tw.governmentcase.taipeitranwell.InitPage;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.SendMessage;
import tms.tw.governmentcase.taipeitranwell.ShowWebStreetView;
import tms.tw.governmentcase.taipeitranwell.favorite.Favorite;
import tms.tw.governmentcase.taipeitranwell.infocenter.InfoCenter;
import tms.tw.governmentcase.taipeitranwell.transfer.impl.IntentImpl;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogCatUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.ToastUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.bus.BusInfoVo;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.bus.CalendarVo;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation.NavigationVo;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.travel.LandMarkVO;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.travel.TravelResult;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.GlobalApplication;

public class MapActivity extends GetLocation2 {
	private String TAG = getClass().getSimpleName();
	private Activity mActivity = this;
	private GoogleMap mGoogleMap;
	private TextView title,dataType1,dataType2;
	private RelativeLayout dataColor1,dataColor2;
	private ImageView locationBtn,lockBtn;
	private ImageView changeImg;
	private TextView goBtn;
	private EditText searchEdit ;
	private ImageView target;
	/**
	 * Map centre, read by startFunc and endFunc each time they run; it is the marker position
	 * whenever no explicit point is passed.
	 */
	LatLng targetLatLng;
	private List<Marker> mMarkerList = new ArrayList<Marker>();
	private ImageView searchBtn;
	private Activity activity = this;
	/**
	 * After startFunc or endFunc returns, each of these lists holds at most one marker: the new
	 * marker is appended and the older one is removed from both the map and the list.
	 */
	List<Marker> startMarkerList = new ArrayList<Marker>();
	List<Marker> endMarkerList = new ArrayList<Marker>();
	/**
	 * While true, every camera move restarts poiCountDown. The lock button sets it false so that
	 * panning no longer moves the start or end marker.
	 */
	private boolean isOpen = true;
	private boolean isFirst = true;
	private Polyline polyline;
	private MapPointUtil mMapPointUtil;
	private CountDownTimer poiCountDown;
	/**
	 * Holds the single visible route line: drawPolyLine adds the new line and then removes the
	 * older one.
	 */
	private List<Polyline> polylineList = new ArrayList<Polyline>();
	PolylineOptions polyLineOptions = new PolylineOptions();
	
	/**
	 * Written by the route request thread and read by the handler's case 0 once the message
	 * arrives.
	 */
	private List<NavigationVo> naviList = new ArrayList<NavigationVo>();
	TravelResult travelVo = null;
	
	protected IntentFacade intentUtil = new IntentImpl(this);
	private ProgressDialog loadingPage;
	private Message msg;
	private List<CalendarVo> calendarList = new ArrayList<CalendarVo>();
	
	private SharedPreferences settings;
	private Marker pointMarker,longClickMarker;
	/**
	 * Destination coordinates, copied from the end marker when the go button is pressed and passed
	 * on to the navigation page.
	 */
	private Double lat,lng;
	
	private ImageView image_map_description;
	private RelativeLayout show_map_description;
	private Integer[] descriptionArray = {R.drawable.map_description_1, R.drawable.map_description_2,
			R.drawable.map_description_3, R.drawable.map_description_4};
	private int descriptionCount = 0;

	
	protected int vHeight,vWidth,BottomHeight_PORTRAIT,BottomHeight_LANDSCAPE,TopHeight,TitleBtnPadding,TitleBtnPadding2,TopEditHeight,TopMenuHeight;
	private LinearLayout StreetViewBtn ;
	private LayoutInflater myInflater;

	private RelativeLayout[] MenuBtns = new RelativeLayout[5];
	protected boolean isAboutClick = false;
	protected boolean isFinish;
	private int MenuBtnId = -1;


	/**
	 * Current selection mode, "Start" or "End". It decides which marker the timer places and which
	 * mode the swap button switches to.
	 */
	private String startOrEnd = "Start";
	/**
	 * Last address line found by getAddress. When a later lookup finds nothing, this value is
	 * written again, so the search box keeps the previous text.
	 */
	private String mAddressStr="";
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this, MapActivity.class);
		// Portrait is forced, which matches AddMenuBtns sizing the menu with
		// BottomHeight_PORTRAIT.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		setContentView(R.layout.home_page_map);
		// Must run before AddMenuBtns, which reads the BottomHeight_PORTRAIT value computed here.
		GetProportion();
		
		// A recognised ComeType extra sets the inherited UserLat and UserLong to a preset point.
		// Any other value, or no extras at all, falls back to getNowLocation.
		if(getIntent().getExtras() != null && getIntent().getExtras().getString("ComeType", "").equals("isCityCome")){
			UserLat =25.063442; UserLong=121.552045 ;
		}else if(getIntent().getExtras() != null && getIntent().getExtras().getString("ComeType", "").equals("isRtsCome1")){
			UserLat =25.048968; UserLong =121.517085;
		}else if(getIntent().getExtras() != null && getIntent().getExtras().getString("ComeType", "").equals("isRtsCome2")){
			UserLat =25.040449; UserLong =121.56482;
		}else if(getIntent().getExtras() != null && getIntent().getExtras().getString("ComeType", "").equals("isRtsCome3")){
			UserLat =24.998593; UserLong =121.580026;
		}else if(getIntent().getExtras() != null && getIntent().getExtras().getString("ComeType", "").equals("isRtsCome6")){
			UserLat =25.071501; UserLong =121.520019;
		}else if(getIntent().getExtras() != null && getIntent().getExtras().getString("ComeType", "").equals("isRtsCome7")){
			UserLat =25.052148; UserLong =121.60661;
		}else if(getIntent().getExtras() != null && getIntent().getExtras().getString("ComeType", "").equals("isSongshanCome")){
			UserLat =25.067595; UserLong =121.552581;
		}else
			getNowLocation();
		// Runs after the coordinates are set, because initGoogleMap centres the camera on UserLat
		// and UserLong and checkTypeAndGetData places both markers there.
		findView();
		AddMenuBtns(-1);
		// Bus information is shared through CommonUtil and is downloaded only while the list is
		// empty; runThread(1) fills it on a background thread.
		if(CommonUtil.busInfos == null)
	    	CommonUtil.busInfos = new ArrayList<BusInfoVo>();
	    if(CommonUtil.busInfos.size() == 0){
	    	runThread(1);
	    }
    	sendGoogleAnalytics("市區轉乘");
    	show_map_description = (RelativeLayout)findViewById(R.id.show_map_description);
    	image_map_description=(ImageView)findViewById(R.id.image_map_description);
	}
	
	private void findView() {
		
		title = (TextView) findViewById(R.id.title);
		dataType1 = (TextView) findViewById(R.id.dataType1);
		dataType2 = (TextView) findViewById(R.id.dataType2);
		dataColor1 = (RelativeLayout) findViewById(R.id.dataColor1);
		dataColor2 = (RelativeLayout) findViewById(R.id.dataColor2);
		target = (ImageView) findViewById(R.id.target);
		locationBtn = (ImageView) findViewById(R.id.locationBtn);
		lockBtn = (ImageView) findViewById(R.id.lockBtn);
		goBtn = (TextView) findViewById(R.id.goBtn);
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		searchBtn = (ImageView) findViewById(R.id.searchBtn);
		changeImg = (ImageView) findViewById(R.id.changeImg);
		StreetViewBtn = (LinearLayout)findViewById(R.id.StreetViewBtn);
		
		// getMap returns the map synchronously from the fragment declared in the layout.
		// initGoogleMap and every listener below depend on mGoogleMap being set here.
		mGoogleMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
		initGoogleMap();
		
		
			// Places both markers at the user position. endFunc runs last, so the screen opens in
			// "End" mode.
			checkTypeAndGetData();
		
			// Swaps mode without adding a marker. With addPoint false, startFunc or endFunc only
			// re-highlights, recentres on the existing marker and refreshes the address.
			changeImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(startOrEnd.equals("End")){
						
						startFunc(false, null);
					}else{
						endFunc(false, null);
					}
					
					
				}
			});
			dataType1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startFunc(false, null);
				}
			});
			dataType2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					endFunc(false, null);
				}
			});
		locationBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Recentres on the user position at zoom 16. The camera change restarts the timer,
				// so while unlocked the current mode's marker follows the user.
				LatLng mylatLng = new LatLng(UserLat, UserLong);
				mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 16));				
			}
		});
		
		lockBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles the lock. Only locking shows a toast.
				if(isOpen){
					isOpen = false;
					lockBtn.setImageResource(R.drawable.lock_close);
					ToastUtil.showShortToast(activity, "鎖定起訖點");
				}else{
					isOpen = true;
					lockBtn.setImageResource(R.drawable.lock_open);
				}
			}
		});
		
		goBtn.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				// Both points are sent as degrees times one million, truncated to int. For example
				// 25.063442, 121.552045 becomes "25063442,121552045".
				if(startMarkerList.size()>0 && endMarkerList.size()>0){
					LatLng start = startMarkerList.get(0).getPosition();
					Double a = start.latitude * 1E6;
					Double b = start.longitude * 1E6;

					int i = a.intValue();
					int j = b.intValue();
					String start_latlng = String.valueOf(i) + ","+ String.valueOf(j);

					LatLng end = endMarkerList.get(0).getPosition();
					
					Double c = end.latitude * 1E6;
					Double d = end.longitude * 1E6;

					int m = c.intValue();
					int n = d.intValue();
					String end_latlng = String.valueOf(m) + ","
							+ String.valueOf(n);
					lat = end.latitude;
					lng = end.longitude;
					// Underscores in the current time become 'T'. The piece after the first 'T' is
					// stored in CommonUtil.timeStr, and the whole converted string is sent as the
					// start time.
					String time = CommonUtil.getNowTime();
					String timeStr = time.replace('_', 'T');
					String[] array = timeStr.split("T");
					if(array.length >1)
						CommonUtil.timeStr = array[1];
					runThread(0,start_latlng,end_latlng,timeStr);
				}else{
					ToastUtil.showShortToast(activity, "尚未選擇點位！");
				}
				
			}
		});
		searchEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		searchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The keyboard is closed before the loading dialog and any result list appear.
				hideSoftKeyboard();
				String input = searchEdit.getText().toString().trim();
				// Blank input is rejected before any geocoder or network call is made.
				if(!input.equals("")){
					searckAddress(input);
				}else{
					ToastUtil.showShortToast(activity, "請輸入地址!");
				}
				
			}
		});
	}
	/**
	 * Copies into the local calendarList each shared calendar entry whose location is non-empty
	 * and whose start date passes compareDate. The shared list is queried first if it is empty.
	 */
	private void callCalendar() throws ParseException{
		
		if(CommonUtil.calendarList.isEmpty()){
			CommonUtil.queryCalendar(activity);
		}
		Calendar cal = Calendar.getInstance();
		long nowMillis = cal.getTimeInMillis();
		for (int i = 0; i < CommonUtil.calendarList.size(); i++) {
			if(compareDate(CommonUtil.calendarList.get(i).getStartDate(), nowMillis) && CommonUtil.calendarList.get(i).getLocation() != null  && !CommonUtil.calendarList.get(i).getLocation().equals("")){
				calendarList.add(CommonUtil.calendarList.get(i));
			}
			
		}
	}
	
	/**
	 * Counts whole days from d1 to d2 by integer division by 86400000 ms and returns true only for
	 * counts from 1 to 30. For example, d1 five and a half days before d2 gives 5, so true. A d1
	 * less than a day before d2, or after it, gives 0 or a negative count, so false.
	 */
	public boolean compareDate(long d1, long d2) {
		
		long l = (d2-d1)/86400000;
		String s = String.valueOf(l);
		if(Integer.parseInt(s) <= 30 && Integer.parseInt(s) > 0 ){
			return true;
		}
		
		return false;
	}
	
	private void checkTypeAndGetData() {
			
			
			startFunc(true, new LatLng(UserLat, UserLong));
			endFunc(true, new LatLng(UserLat, UserLong));
			
			
			
	}

	
	private void initGoogleMap() {
		// The built-in location layer and zoom buttons are turned off; the locate button and
		// gestures are used instead.
		mGoogleMap.setMyLocationEnabled(false);
		mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
		
		// Initial centre at zoom 16, the same zoom the locate button and marker recentring use.
		LatLng mylatLng = new LatLng(UserLat, UserLong);
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 16));
		mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				// When unlocked, cancel followed by start makes the timer a debounce: the marker
				// is placed only once the camera has been still for one second.
				if(isOpen){
					poiCountDown.cancel();
					poiCountDown.start();
				}
				LatLng latlng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
				// Nearby map points are rebuilt around the new centre on every move. The previous
				// markers are removed before the new ones are drawn and saved for the next move.
				mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap, latlng, CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);
				if(mMarkerList!=null){
					for(Marker markerItem : mMarkerList){
						markerItem.remove();
					}
				}
				mMapPointUtil.setMapPointsOnMapView();
				saveMarkerList(mMapPointUtil.getMarkerList());
				
				
			}
		});
		// Places the current start or end point at the map centre once the camera stops moving
		poiCountDown = new CountDownTimer(1000, 100) {

			@Override
			public void onTick(long millisUntilFinished) {
				
			}
			
			@Override
			public void onFinish() {
				
				// Passes addPoint true with no point, so the marker goes to the camera target read
				// inside startFunc or endFunc.
				if(startOrEnd.equals("Start"))
	            	startFunc(true, null);
	            else if(startOrEnd.equals("End"))
	            	endFunc(true, null);
			}
		};
		
		
		// Long-press, drag, street view and marker click handlers are attached once the map
		// exists.
		setEvent();
	}

	/**
	 * Keeps the markers MapPointUtil drew so the next camera change can remove them from the map.
	 */
	private void saveMarkerList(List<Marker> list) {
		mMarkerList = list;
		
	}
	private void setEvent() {
		// A long press drops one orange draggable marker, replacing any earlier one, and shows the
		// street view button.
		mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {

			@Override
			public void onMapLongClick(LatLng latlng) {
				if(longClickMarker != null) 
					longClickMarker.remove();
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(latlng);
				markerOpt.title("選取位置");
				markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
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
			public void onMarkerDragEnd(Marker marker) {
				// Keeps the dragged marker as the street view target so its final position is
				// used.
				longClickMarker = marker;
			}

			@Override
			public void onMarkerDrag(Marker marker) {

			}

		});
		
		StreetViewBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the street view page at the long-press marker's position; nothing happens
				// if no marker has been dropped.
				if(longClickMarker != null){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("TitleName", "");
					bundle.putDouble("lng", longClickMarker.getPosition().longitude);
					bundle.putDouble("lat", longClickMarker.getPosition().latitude);
					intent.putExtras(bundle);
					intent.setClass(MapActivity.this, ShowWebStreetView.class);
					startActivity(intent);
				}
				
			}
		});
		
		mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Returning true consumes the click, so the map skips its default move to the
				// marker, which would otherwise restart the placement timer. The info window is
				// opened here instead.
				if(longClickMarker != null && marker.equals(longClickMarker)){
					StreetViewBtn.setVisibility(View.VISIBLE);
				}
				marker.showInfoWindow();
				return true;
			}
		});
		
	}
	/**
	 * Builds a two-point cyan line of width 8 from start to end. Color and width are set again on
	 * each pass, with the same values.
	 */
	private void drawPolyLine(LatLng start,LatLng end){
		polyLineOptions = new PolylineOptions();


		List<LatLng> list = new ArrayList<LatLng>();
		list.add(start);
		list.add(end);
		for (int i = 0; i < list.size(); i++) {

			polyLineOptions.add(list.get(i));

			polyLineOptions.color(Color.CYAN).width(8);

		}

		polyline = mGoogleMap.addPolyline(polyLineOptions);

		// The new line is added before the oldest is removed, so exactly one line remains
		// afterwards.
		polylineList.add(polyline);
		
		if (polylineList.size() > 1) {													
			                                           
		polylineList.get(0).remove();												

		polylineList.remove(0);

		}
	}
	
	/**
	 * Switches to "Start" mode: it highlights dataColor2, clears dataColor1 and swaps the centre
	 * target icon. With addPoint true it drops a start marker at latlng, or at the camera centre
	 * when latlng is null, and redraws the line if an end marker exists. It then recentres on the
	 * marker if needed and writes its address into the search box.
	 */
	private void startFunc(boolean addPoint,LatLng latlng){
		dataColor2.setBackgroundColor(Color.parseColor("#0b459c"));
		dataColor1.setBackgroundColor(Color.parseColor("#00000000"));
		target.setImageResource(R.drawable.icon_target_start);
		setTargetImageMargin();
		
		startOrEnd = "Start";
		if(addPoint){
			targetLatLng = mGoogleMap.getCameraPosition().target;
			MarkerOptions markerOpt = new MarkerOptions();

			if(latlng == null)
				markerOpt.position(targetLatLng);
			else
				markerOpt.position(latlng);
			startOrEnd = "Start";
			markerOpt.visible(true);
			markerOpt.anchor(0.5f, 0.5f);

			markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker));
			
			Marker marker = mGoogleMap.addMarker(markerOpt);											
			startMarkerList.add(marker);

	        // Only the newest start marker is kept on the map and in the list.
	        if (startMarkerList.size() > 1) {
	                                        			                                   
	        	startMarkerList.get(0).remove();												

	        	startMarkerList.remove(0);

	        }
	        
	        if(startMarkerList.size()>0 && endMarkerList.size()>0)
	        	drawPolyLine(startMarkerList.get(0).getPosition(),endMarkerList.get(0).getPosition());
		}
		// Latitudes are scaled by 10^7 and rounded up before comparing, so tiny differences count
		// as equal. Only latitude is compared. Skipping the camera move when the marker already
		// sits at the centre also avoids another timer restart.
		if(startMarkerList.size() == 1){
			targetLatLng = mGoogleMap.getCameraPosition().target;
			if(Math.ceil(startMarkerList.get(0).getPosition().latitude*10000000) != Math.ceil(targetLatLng.latitude*10000000)){
				if(startMarkerList.size()>0)
					mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startMarkerList.get(0).getPosition(),16));
			}
			// Reverse geocoding runs synchronously here, on the caller's thread.
			if(startMarkerList.size()>0)
				getAddress(startMarkerList.get(0).getPosition());
		}
		

	}
	/**
	 * Mirrors startFunc for the end marker: it highlights dataColor1, uses the end target and
	 * map_location1 icons, and sets the mode to "End".
	 */
	private void endFunc(boolean addPoint,LatLng latlng){
		
		dataColor2.setBackgroundColor(Color.parseColor("#00000000"));
		dataColor1.setBackgroundColor(Color.parseColor("#0b459c"));
		target.setImageResource(R.drawable.icon_target_end);
		setTargetImageMargin();
		
		startOrEnd = "End";
		if(addPoint){
			targetLatLng = mGoogleMap.getCameraPosition().target;
			MarkerOptions markerOpt = new MarkerOptions();

			if(latlng == null)
				markerOpt.position(targetLatLng);
			else
				markerOpt.position(latlng);
			startOrEnd = "End";
			markerOpt.visible(true);
			markerOpt.anchor(0.5f, 0.5f);

			markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_location1));
			
			Marker marker = mGoogleMap.addMarker(markerOpt);											
			endMarkerList.add(marker);

	        // Only the newest end marker is kept.
	        if (endMarkerList.size() > 1) {
	             
	        	endMarkerList.get(0).remove();												

	        	endMarkerList.remove(0);

	        }
	        
	        if(startMarkerList.size()>0 && endMarkerList.size()>0)
	        	drawPolyLine(startMarkerList.get(0).getPosition(),endMarkerList.get(0).getPosition());
		}
		// Same latitude-only check as in startFunc: recentre at zoom 16 when the end marker is off
		// centre, then look up its address.
		if(endMarkerList.size() == 1){
			targetLatLng = mGoogleMap.getCameraPosition().target;
			if(Math.ceil(endMarkerList.get(0).getPosition().latitude*10000000) != Math.ceil(targetLatLng.latitude*10000000)){
				if(endMarkerList.size()>0)
					mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(endMarkerList.get(0).getPosition(),16));
			}
			if(endMarkerList.size()>0)
				getAddress(endMarkerList.get(0).getPosition());
			
		}

		
		
		
		
	}
	/**
	 * Shows a cancelable loading dialog, then fetches route plans on a new thread and signals the
	 * handler with whatNum, which is 0 from the go button.
	 */
	private void runThread(final int whatNum, final String start, final String end, final String time) {
		loadingPage = ProgressDialog.show(activity, "","讀取中...", true, true);
		Thread t = new Thread() {
			public void run() {
				msg = new Message();
				msg.what = whatNum;
				
				String url = ApiList.getDomain() + "/ftit/api/Period?parameterString=";
				// Placeholders are replaced with the two points and the start time, and RouteNum
				// is fixed at 7. The whole parameter string, leading '?' included, is URL-encoded
				// as UTF-8 and appended after parameterString=.
				String parameter = "?lng=CHT&nCategoryBits=127&nRoutePlan=1&strStartPoint={strStartPoint}&strEndPoint={strEndPoint}&RouteNum={RouteNum}&startTime={startTime}";
				parameter = parameter.replace("{strStartPoint}", start);
				parameter = parameter.replace("{strEndPoint}", end).replace("{RouteNum}", "7");
				parameter = parameter.replace("{startTime}", time);
				String query = null;
				try {
					query = URLEncoder.encode(parameter, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String final_url = url + query;
				String strJsonProc = JsonParserUtil.getJsonString(final_url);
				Type listType = new TypeToken<List<NavigationVo>>(){}.getType();
				// naviList is replaced on this background thread; the handler reads it only after
				// the message below is delivered.
				naviList = JsonParserUtil.getListofGson(strJsonProc, listType);
				
				// Result handling moves to the main thread, where the dialog is dismissed and the
				// next activity is started.
				handler.sendMessage(msg);
			}
		};
		t.start();
	}
	/**
	 * Created during construction on the main thread, so handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if(loadingPage != null && loadingPage.isShowing()){
						loadingPage.dismiss();
					}
					
					// Navigation opens only when the first result has non-null routes. naviList
					// goes as a Serializable together with the destination lat and lng; anything
					// else shows a "no data" toast.
					if(naviList!=null && !naviList.isEmpty() && naviList.get(0).getRoutes() != null){
						Bundle bundle = new Bundle();
						bundle.putSerializable("naviList", (Serializable)naviList);
						bundle.putDouble("lat", lat);
						bundle.putDouble("lng", lng);
						intentUtil.intentBundleStartToActivity(NavigationDetailPage.class, bundle);
						
					}else{
						ToastUtil.showShortToast(activity, "查無資料");
					}
				break;
				case 1:
					
					if(loadingPage != null && loadingPage.isShowing()){
						loadingPage.dismiss();
					}
					// For case 1 only the dialog is closed; runThread(1) has already stored the
					// bus list in CommonUtil.
					if(CommonUtil.busInfos != null && !CommonUtil.busInfos.isEmpty()){
					}
					
					
				break;
			}
		}
	};
	
	/**
	 * Runs on the thread started by searckAddress. It asks Geocoder for up to five matches and the
	 * keyword API for landmarks, then hands both lists to doafterSelect. A JSONException leaves
	 * landMarkList null but keeps the geocoder results. An IOException skips the hand-off
	 * entirely.
	 */
	private void getAddressSelect(String input){
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
		List<Address> addresses = null;
		List<LandMarkVO> landMarkList = null;
		try {
			 addresses = geocoder.getFromLocationName(input, 5);
			 try {
				 landMarkList = getTaipeiLocationFromString(input);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			 if(addresses != null || landMarkList != null){
				 doafterSelect(addresses,landMarkList);
			 }
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		loadingPage.dismiss();
	}
	
	private void doafterSelect(final List<Address> addresses,final List<LandMarkVO> landMarkList){
		// List filtering, the camera move and the choice dialog all run on the UI thread.
		activity.runOnUiThread(new Runnable() {

			public void run() {
				
				if(loadingPage != null && loadingPage.isShowing()){
					loadingPage.dismiss();
				}
				// Work continues only if at least one list is non-empty before filtering.
				if (!(addresses == null || addresses.isEmpty()) || !(landMarkList== null || landMarkList.isEmpty())) {
									
				    int addressListSize = 0;
                    // Results outside the box of longitude 121.200928 to 122.002704 and latitude
                    // 24.795048 to 25.299135 are removed in place.
                    if (!(addresses == null || addresses.isEmpty())) {
                        // Drop results outside the Taipei area
                        for (Iterator<Address> iter = addresses.listIterator(); iter.hasNext(); ) {
                            Address a = iter.next();
                            if (a.getLongitude() > 122.002704 || a.getLongitude() < 121.200928 || a.getLatitude() > 25.299135 || a.getLatitude() < 24.795048) {
                            	
                                iter.remove();
                            }
                        }
                        addressListSize = addresses.size();
                    }

                    int landMarkListSize = 0;
                    if (landMarkList == null || landMarkList.isEmpty()) {
                        landMarkListSize = 0;
                    } else {
                        for (Iterator<LandMarkVO> iter = landMarkList.listIterator(); iter.hasNext(); ) {
                        	LandMarkVO vo = iter.next();
                            // LandMarkVO keeps longitude in X and latitude in Y, as the gotoPoint
                            // calls below also show.
                            if (vo.getX() > 122.002704 || vo.getX() < 121.200928 || vo.getY() > 25.299135 || vo.getY() < 24.795048) {
                                iter.remove();
                            }
                        }
                        landMarkListSize = landMarkList.size();
                    }
                    // finalMax marks where landmark entries start in the choice list.
                    final int finalMax = addressListSize;

                    int sumSize = addressListSize + landMarkListSize;
                    // A single remaining result moves the camera directly, with no dialog.
                    if (sumSize == 1 && addressListSize == 1) {
                    	gotoPoint(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
					} else if (sumSize == 1 && landMarkListSize == 1) {
                    	gotoPoint(landMarkList.get(0).getY(), landMarkList.get(0).getX());
					} else {
						 // Address lines come first, then landmark names. For example, 2 addresses
						 // and 3 landmarks give five items: item 1 picks addresses[1] and item 3
						 // picks landMarkList[1].
						 String[] dataListArray = new String[addressListSize+landMarkListSize];
						 for (int i = 0; i < addressListSize; i ++) {
						     	dataListArray[i] = addresses.get(i).getAddressLine(0);
						    }
						    for (int j = 0; j < landMarkListSize; j ++) {
						     	dataListArray[addressListSize + j] = landMarkList.get(j).getLOCATION();
						    }

						    CharSequence[] items = dataListArray;
						        
					         AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					         builder.setTitle("請選擇");
					         builder.setItems(items, new DialogInterface.OnClickListener() {
					  	         public void onClick(DialogInterface dialog, int item) {
												if (item < finalMax) {
												    	gotoPoint(addresses.get(item).getLatitude(), addresses.get(item).getLongitude());
												} else {
												    	gotoPoint(landMarkList.get(item - finalMax).getY(), landMarkList.get(item - finalMax).getX());
												}
										}
					         	 });
					         AlertDialog alert = builder.create();
					         alert.show();
						}
                    
				}
			}
		});
	}
	
	/**
	 * Returns the first address line for the point, or "" when the lookup fails, finds nothing, or
	 * that line is null.
	 */
	private String getAddressStr(LatLng latlng) {
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);

		List<Address> addresses = null;
		try {
			addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (addresses != null && addresses.size() > 0) {

			String addressIndex0 = addresses.get(0).getAddressLine(0);
			if (addressIndex0 != null) {
				return addressIndex0;
			}
		}
		return "";
	}
	/**
	 * Reverse-geocodes one result and writes its first address line into the search box. On
	 * failure or no result the previous mAddressStr is written again.
	 */
	private void getAddress(LatLng latlng) {
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);

		List<Address> addresses = null;
		try {
			addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (addresses != null && addresses.size() > 0) {
			mAddressStr = addresses.get(0).getAddressLine(0);
			String area = addresses.get(0).getLocality();
			String city = addresses.get(0).getAdminArea();
			String coutry = addresses.get(0).getCountryName();
			String postCode = addresses.get(0).getPostalCode();
			String featureName = addresses.get(0).getFeatureName();
			
		}
		searchEdit.setText(mAddressStr);
	}
	/**
	 * The loading dialog is shown on the calling thread. The Geocoder and HTTP work runs on a new
	 * thread because both block.
	 */
	private void searckAddress(final String input){
		loadingPage = ProgressDialog.show(activity, "", "讀取中...", true, true);
		
		Thread t = new Thread() {
			public void run() {
				getAddressSelect(input);
			}
		};
		t.start();

	}
	/**
	 * Queries the keyword API for landmarks that match the search text and parses the JSON into
	 * LandMarkVO objects.
	 */
	private List<LandMarkVO> getTaipeiLocationFromString(String address) throws JSONException, UnsupportedEncodingException {
		String url = ApiList.getDomain() + "/ftit/api/KeyWord?parameterString=%s";

		// The search text is URL-encoded as UTF-8 and inserted into the URL through String.format.
		address = URLEncoder.encode(address, "utf-8");
		String jsonString = JsonParserUtil.getJsonString(String.format(url, address));

		LogCatUtil.info("taipei place api", String.format(url, address));

		// Gson needs the TypeToken to keep the generic List<LandMarkVO> type at runtime.
		Type listType = new TypeToken<List<LandMarkVO>>(){}.getType();
    	List<LandMarkVO> list = JsonParserUtil.getListofGson(jsonString, listType);
    	return list;
	}
	private void hideSoftKeyboard() {
		// Uses the window token of the currently focused view, so it must be called while a view
		// has focus.
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);  
	}
	/**
	 * Recentres at zoom 15. The resulting camera change lets the timer place the current mode's
	 * marker there while unlocked.
	 */
	private void gotoPoint(double lat, double lng) {
		LatLng latlng = new LatLng(lat, lng);
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
	}
	
		/**
		 * Inflates the bottom menu into BottomLayout at BottomHeight_PORTRAIT height and wires all
		 * five buttons. btnId -1 highlights none; 0 to 4 highlights that index. isFinish is false
		 * only for index 0.
		 */
		public void AddMenuBtns(int btnId) {
			RelativeLayout Menu = (RelativeLayout) View.inflate(this,
					R.layout.menu02, null);
			((RelativeLayout) findViewById(R.id.BottomLayout))
					.addView(Menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							BottomHeight_PORTRAIT));

			MenuBtnId = btnId;

			MenuBtns[0] = (RelativeLayout)findViewById(R.id.MenuBtn01);
			MenuBtns[1] = (RelativeLayout)findViewById(R.id.MenuBtn02);
			MenuBtns[2] = (RelativeLayout)findViewById(R.id.MenuBtn03);
			MenuBtns[3] = (RelativeLayout)findViewById(R.id.MenuBtn04);
			MenuBtns[4] = (RelativeLayout)findViewById(R.id.MenuBtn05);
			if (btnId != -1)
				MenuBtns[btnId]
						.setBackgroundColor(getResources().getColor(R.color.mainMenuSelected));

			for (RelativeLayout oneIv : MenuBtns)
				oneIv.setOnClickListener(MenuBtnsOnClickEvent);

			if (btnId == 0)
				isFinish = false;
			else
				isFinish = true;

		}

		/**
		 * The first button always switches pages; the other four switch only when isOnline reports
		 * a connection.
		 */
		private View.OnClickListener MenuBtnsOnClickEvent = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.MenuBtn01:
					SwitchPage(InitPage.class);
					break;
				case R.id.MenuBtn02:
					if (isOnline()) {
						SwitchPage(InfoCenter.class);
					}
					break;
				case R.id.MenuBtn03:
					if (isOnline()) {
						SwitchPage(SendMessage.class);
					}
					break;
				case R.id.MenuBtn04:
					if (isOnline()) {
						SwitchPage(Favorite.class);
					}
					break;
				case R.id.MenuBtn05:
					if (isOnline()) {
						isAboutClick = true;
						SwitchPage(About.class);
					}
					break;
				default:
					break;
				}
			}
		};

		/**
		 * Starts the target page with FLAG_ACTIVITY_CLEAR_TOP and finishes this activity.
		 */
		public void SwitchPage(Class<?> cls) {
			Intent intent = new Intent();

			intent.setClass(this, cls);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			if (!isAboutClick && isFinish)
				finish();
		}

		/**
		 * Delegates to isOnline_new.
		 */
		protected boolean isOnline() {
			return isOnline_new();
		}

		/**
		 * Returns true when the active network is connected or connecting, logging its details;
		 * returns false, with a warning, when there is none.
		 */
		private boolean isOnline_new() {
			LogK.d(TAG, "isOnline_new()|判斷是否連線");
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) {
				LogK.i(TAG, "目前連線方式: " + netInfo.getTypeName());
				LogK.i(TAG, "目前連線狀態: " + netInfo.getState());
				LogK.i(TAG, "目前網路是否可使用: " + netInfo.isAvailable());
				LogK.i(TAG, "網路是否已連接: " + netInfo.isConnected());
				LogK.i(TAG, "網路是否已連接 或 連線中: " + netInfo.isConnectedOrConnecting());
				LogK.i(TAG, "網路目前是否有問題: " + netInfo.isFailover());
				LogK.i(TAG, "網路目前是否在漫遊中: " + netInfo.isRoaming());
				return true;
			}else{
				LogK.w(TAG, "網路異常");

			}	

			return false;
		}
		
		/**
		 * Downloads the bus list into CommonUtil.busInfos on a new thread, then signals the
		 * handler with whatNum, which is 1 from onCreate, to close the dialog.
		 */
		private void runThread(final int whatNum) {
			loadingPage = ProgressDialog.show(activity, "","讀取中...", true, true);
			Thread t = new Thread() {
				public void run() {
					msg = new Message();
					msg.what = whatNum;
					
					
					String url = ApiList.getDomain() + "/ftit/api/BusInfo";				
					String strJsonProc = JsonParserUtil.getJsonString(url);
					Type listType = new TypeToken<List<BusInfoVo>>(){}.getType();
			    	CommonUtil.busInfos = JsonParserUtil.getListofGson(strJsonProc, listType);
					
					handler.sendMessage(msg);

				}
			};
			t.start();

		}
		
		/**
		 * Sets the analytics screen name and sends one app view hit on the application tracker.
		 */
		protected void sendGoogleAnalytics(String activityName){
			Tracker t = ((GlobalApplication) getApplication()).getTracker(
			    GlobalApplication.TrackerName.APP_TRACKER); 
			t.setScreenName(activityName);
			t.send(new HitBuilders.AppViewBuilder().build());
		}
		/**
		 * Positions the target icon so it is centred horizontally and its bottom edge sits at the
		 * display's vertical middle. For a 1080x1920 display and an 60x80 icon, the margins are
		 * left 540-30=510 and top 960-80=880.
		 */
		@SuppressLint("NewApi")
		private void setTargetImageMargin(){
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(target.getLayoutParams());
			WindowManager w = getWindowManager();
			int measuredWidth;
			int measuredHeight;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			    Point size = new Point();
			    w.getDefaultDisplay().getSize(size);
			    measuredWidth = size.x;
			    measuredHeight = size.y;
			} else {
			    Display d = w.getDefaultDisplay();
			    measuredWidth = d.getWidth();
			    measuredHeight = d.getHeight();
			}

			lp.setMargins(measuredWidth/2-target.getWidth()/2, measuredHeight/2-target.getHeight(), 0, 0);
			target.setLayoutParams(lp);
		
		}

		/**
		 * Sizes layout parts as fractions of the display height. For a height of 1920, TopHeight
		 * is 149 and BottomHeight_PORTRAIT is 192. A height of 800 or less uses the larger bottom
		 * fractions, so 800 gives BottomHeight_PORTRAIT 88.
		 */
		protected void GetProportion() {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			vHeight = dm.heightPixels;
			vWidth = dm.widthPixels;

			TopHeight = (int)(vHeight*0.078);
			TopEditHeight = (int)(vHeight*0.058);
			TopMenuHeight = (int)(vHeight*0.088);
			TitleBtnPadding =(int)(vHeight*0.01);
			TitleBtnPadding2 =TitleBtnPadding/2;
			if(vHeight > 800){
				BottomHeight_PORTRAIT = (int)(vHeight*0.1);
				BottomHeight_LANDSCAPE = (int)(vHeight*0.145);
			}else{
				BottomHeight_PORTRAIT = (int)(vHeight*0.11);
				BottomHeight_LANDSCAPE = (int)(vHeight*0.155);
			}
			
			
		}

}
