/*
 * Shows bus stops around a chosen center point, both as markers on a Google Map and as a list, and
 * opens a stop's route page when one is picked. onCreate picks the center from ComeType and then
 * positions the camera. While the activity is resumed, a runnable calls SetRequest once a minute.
 * SetRequest runs a BusRequest, whose finish parses the server text into a map and whose
 * updateview copies it into BusInfos. BusInfos is the shared list that the adapter, the markers
 * and the overlay all read by position or title. The title button swaps between the map and list
 * layouts, and back first returns from the list to the map.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.transfer.MapActivity;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;
import tms.tw.webkit.AsyncHttpRequest;

/**
 * Fields such as ComeType, UserLong/UserLat, locationManager, vHeight, Mapview and the title-bar
 * helpers are not declared here and come from MainActivity3.
 */
public class BusInfo_MapLocate extends MainActivity3{
	private GoogleMap map;
	private ListView ListLv;
	private BusAdapter busAdapter;
	private RelativeLayout ListLayout,MapLayout,MapFunBtnLayout;
	private LinearLayout MapMenuLayout,StreetViewBtn;
	private ImageView TopSwitchBtn;
	private BusMarkOverlay busMarkOverlay;
	/**
	 * BusItemArray[0] and [1] are the direction suffixes and [2] to [8] build stop-time text;
	 * RTS_Points entries are "longitude,latitude" strings parsed in onCreate; DistArray supplies
	 * the district dialog items.
	 */
	private String[] BusItemArray,DistArray,RTS_Points;
	private String RtsOnePoint;
	/**
	 * Single list read by the adapter, the Google Maps markers, the overlay taps and the
	 * info-window lookup; updateview refills it in place.
	 */
	private ArrayList<Bus> BusInfos = new ArrayList<Bus>();
	/**
	 * Center of the next query: it is formatted into the request URL and is set by onCreate, the
	 * locate button and the district dialog.
	 */
	private double CenterLong,CenterLat;
	private ImageView[] LeftMapFunBtns = new ImageView[3];
	private ImageView[] RightMapFunBtns = new ImageView[3];
	private Bitmap BgBitmap;
	private ProgressBarUtil pbUtil;
	private ProgressBar mProgressBar;
	private TextView mProgressPercent;
	private RelativeLayout loadingLayout;
	private GeoPoint CenterPoint;
	private Handler mHandler = new Handler();
	/**
	 * Markers added by the last SetBusMarkData; they are removed before each redraw so refreshes
	 * do not stack duplicates.
	 */
	private ArrayList<Marker> busMarkers = new ArrayList<Marker>();
	/**
	 * isFirstUpdate decides whether the progress bar is shown, isListFirstUpdate makes the first
	 * switch to the list trigger a request, and isFirst makes sure the adapter is attached only
	 * once.
	 */
	private boolean isFirstUpdate = true, isListFirstUpdate = true,isFirst = true;
	/**
	 * At most one long-press marker exists at a time; its position is what the street-view button
	 * sends.
	 */
	private Marker longClickMarker;	
	
	private RelativeLayout show_map_description;
	private ImageView image_map_description;
	private SharedPreferences settings;
	/**
	 * Help images shown in order on the first map visit; descriptionCount is the index of the one
	 * currently displayed.
	 */
	private Integer[] descriptionArray = {
			R.drawable.map_description_1, R.drawable.map_description_2, R.drawable.map_description_3,R.drawable.map_description_4
	};
	private int descriptionCount = 0;

	// -------------------------- Override --------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout01);

		WriteActivityLog(this, "Map Location");

		BusItemArray = getResources().getStringArray(R.array.BusItemArray);
		DistArray = getResources().getStringArray(R.array.DistArray);
		RTS_Points = getResources().getStringArray(R.array.RTS_Points);
		busAdapter = new BusAdapter(this);

		getNowLocation();
		// CreateWidget must run before SetEvent, because SetEvent attaches listeners to
		// TopSwitchBtn and to the button arrays that CreateWidget looks up; in the reverse order
		// those would still be null.
		CreateWidget();
		SetEvent();

		// ComeType "isCityCome" uses a fixed point, and "isRtsCome1/2/3/6" use RTS_Points[0..3].
		// Each point string is split on the comma with longitude first, so "121.5,25.04" gives
		// CenterLong 121.5 and CenterLat 25.04. Any other value falls back to the user position.
		if (ComeType.compareTo("isCityCome") == 0) {
			CenterLong = 121.552045;
			CenterLat = 25.063442;
		} else if (ComeType.compareTo("isRtsCome1") == 0) {
			RtsOnePoint = RTS_Points[0];
			String[] str = RtsOnePoint.split(",");
			CenterLong = Double.valueOf(str[0]);
			CenterLat = Double.valueOf(str[1]);
		} else if (ComeType.compareTo("isRtsCome2") == 0) {
			RtsOnePoint = RTS_Points[1];
			String[] str = RtsOnePoint.split(",");
			CenterLong = Double.valueOf(str[0]);
			CenterLat = Double.valueOf(str[1]);
		} else if (ComeType.compareTo("isRtsCome3") == 0) {
			RtsOnePoint = RTS_Points[2];
			String[] str = RtsOnePoint.split(",");
			CenterLong = Double.valueOf(str[0]);
			CenterLat = Double.valueOf(str[1]);
		} else if (ComeType.compareTo("isRtsCome6") == 0) {
			RtsOnePoint = RTS_Points[3];
			String[] str = RtsOnePoint.split(",");
			CenterLong = Double.valueOf(str[0]);
			CenterLat = Double.valueOf(str[1]);
		} else {
			CenterLong = UserLong;
			CenterLat = UserLat;
		}
		
		// Runs last because it reads CenterLat/CenterLong to place the camera.
		initGoogleMap();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A zero delay makes the first refresh happen right away on every resume; onPause removes
		// the callback, so only one chain of posts is active.
		mHandler.postDelayed(mRunnable, 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mRunnable);
		// Stops the location updates that were registered with this activity as the listener.
		if (locationManager != null)
			locationManager.removeUpdates(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the background bitmap decoded in CreateWidget.
		BgBitmap.recycle();
		// An empty ComeType matches none of the branches in onCreate, so the next center falls
		// back to the user position.
		ComeType = "";
	}

	// Refreshes the bus data every minute while GPS is available
	Runnable mRunnable = new Runnable() {
		public void run() {
			// The request is skipped when OpenGPSSettings returns false, but the next run is still
			// posted, so the one-minute loop keeps going.
			if (OpenGPSSettings())
				SetRequest();
			mHandler.postDelayed(this, 60 * 1000);
		}
	};

	private void CreateWidget() {
		addTitleBar();
		setLeftBtnOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);

		MapLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_mapview_v2, null);
		ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		MapFunBtnLayout = (RelativeLayout) findViewById(R.id.MapFunBtnLayout);
		MapMenuLayout = (LinearLayout) View.inflate(this, R.layout.ctl_mapview_funbtns01, null);

		// isDirection picks the layout. If true, a compact bar of 5.6% of vHeight is used and the
		// title bar's right button becomes the switch. Otherwise side menus are added, the bar is
		// 8.5% of vHeight, and RightMapFunBtn04 is the switch. With vHeight 1000 that is 56 px
		// against 85 px.
		if (isDirection()) {
			setTopBar(MyMessageId.BUS);
			MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (vHeight * 0.056)));
			TopSwitchBtn = TitleBarRightBtn;
			TopSwitchBtn.setImageResource(R.drawable.icon_list);
		} else {
			AddLeft1MenuBtns();
			AddLeft2Menu_SearchStop();

			RelativeLayout TopLayout = (RelativeLayout) View.inflate(this, R.layout.top_marquee, null);
			((RelativeLayout) findViewById(R.id.TopLayout02)).addView(TopLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			TopLayout.setVisibility(View.GONE);
			
			MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (vHeight * 0.085)));
			TopSwitchBtn = (ImageView) findViewById(R.id.RightMapFunBtn04);
		}

		TopSwitchBtn.setVisibility(View.VISIBLE);

		LeftMapFunBtns[0] = (ImageView) findViewById(R.id.LeftMapFunBtn01);
		LeftMapFunBtns[1] = (ImageView) findViewById(R.id.LeftMapFunBtn02);
		LeftMapFunBtns[2] = (ImageView) findViewById(R.id.LeftMapFunBtn03);

		// The locate button starts out selected, matching the default highlight before any button
		// is pressed.
		LeftMapFunBtns[1].setSelected(true);

		for (int i = 0; i < LeftMapFunBtns.length; i++)
			LeftMapFunBtns[i].setPadding((int) (vHeight * 0.01), 0, (int) (vHeight * 0.01), (int) (vHeight * 0.005));

		RightMapFunBtns[0] = (ImageView) findViewById(R.id.RightMapFunBtn01);
		RightMapFunBtns[1] = (ImageView) findViewById(R.id.RightMapFunBtn02);
		RightMapFunBtns[2] = (ImageView) findViewById(R.id.RightMapFunBtn03);
		RightMapFunBtns[0].setVisibility(View.INVISIBLE);
		
		// Only the city entry point shows the refresh icon, which opens MapActivity; every other
		// entry hides that button.
		if(ComeType.compareTo("isCityCome")==0){
			RightMapFunBtns[1].setImageResource(R.drawable.icon_refresh);
			RightMapFunBtns[1].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SendInformatToNext(MapActivity.class);
				}
			});
		}else{
			RightMapFunBtns[1].setVisibility(View.INVISIBLE);
		}

		// --------------------------------------------------------------
		ListLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_listview, null);
		ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// The list layout shares ContentLayout with the map and starts hidden; TopSwitchBtn and
		// back() toggle the two visibilities.
		ListLayout.setVisibility(View.GONE);
		ListLv = (ListView) findViewById(R.id.ListLv);

		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
		loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);
		// pbUtil controls the bar, its percentage text and the loading layout together.
		pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);

		BgBitmap = GetBitmap(R.drawable.background02);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

		setTitleBarTitle(getString(R.string.Title_MapLocate));
		AddMenuBtns(-1);
	}
	
	/**
	 * Sets the shared ComeType to "isBusCome" while the bundle carries "isCityCome". CLEAR_TOP
	 * reuses an existing MapActivity in the task instead of stacking another one.
	 */
	private void SendInformatToNext(Class<?> cls) {
		Intent intent = new Intent();
		
		ComeType = "isBusCome";
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Bundle b = new Bundle();		
		b.putString("ComeType", "isCityCome");
		
		intent.putExtras(b);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through back(), so a visible list closes before the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * If the list is showing, this restores the map and the list icon; otherwise it finishes the
	 * activity.
	 */
	private void back() {		
		if (ListLayout.getVisibility() == View.VISIBLE) {
			MapLayout.setVisibility(View.VISIBLE);
			ListLayout.setVisibility(View.GONE);
			TopSwitchBtn.setImageResource(R.drawable.icon_list);
		} else {		
			finish();
		}
	}

	// ----------------------Google Map-------------------------
	private void initGoogleMap() {
		SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		map = supportMapFragment.getMap();
		
		StreetViewBtn = (LinearLayout)findViewById(R.id.StreetViewBtn);
		
		map.setMyLocationEnabled(false);
		// The my-location layer and zoom controls are off; the camera opens on the chosen center
		// at zoom level 15.
		map.getUiSettings().setZoomControlsEnabled(false);

		LatLng mylatLng = new LatLng(CenterLat, CenterLong);

		map.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 15));
		
		// Needs both map and StreetViewBtn assigned, since it attaches listeners to each.
		setGoogleMapEvent();
		
		show_map_description = (RelativeLayout)findViewById(R.id.show_map_description);		
		image_map_description = (ImageView)findViewById(R.id.image_map_description);
		
		// The ISOK flag is written before the help overlay is shown, so the overlay appears only
		// on the first visit even if the user leaves part way through.
		settings = getSharedPreferences("FIRST_MAP_SHOW", MODE_PRIVATE);
		boolean isOK = settings.getBoolean("ISOK", false);
		
		if(isOK){
			show_map_description.setVisibility(View.GONE);
		}else{
			settings.edit().putBoolean("ISOK", true).commit();
			show_map_description.setVisibility(View.VISIBLE);
			image_map_description.setImageResource(descriptionArray[descriptionCount]);
			image_map_description.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tap moves to the next image; when descriptionCount reaches 4, past the
					// last index 3, the overlay is hidden instead.
					descriptionCount++;	
					if(descriptionCount >= descriptionArray.length){
						show_map_description.setVisibility(View.GONE);
					}else{
						runOnUiThread(new Runnable() {							
							@Override
							public void run() {
								image_map_description.setImageResource(descriptionArray[descriptionCount]);
							}
						});						
					}					
				}
			});
		}
	}
	
	private void setGoogleMapEvent(){
		// A long press removes any previous pick, drops a draggable orange marker at the pressed
		// point, and reveals the street-view button.
		map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng latlng) {
				if(longClickMarker!=null){
					longClickMarker.remove();
				}
							
				MarkerOptions markerOpt = new MarkerOptions();
				
				markerOpt.position(latlng);
				markerOpt.title("選取位置");
				markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
				markerOpt.draggable(true);
				
				longClickMarker  = map.addMarker(markerOpt);
				
				StreetViewBtn.setVisibility(View.VISIBLE);
			}
		});
		
		map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {		
			@Override
			public void onMarkerDragStart(Marker arg0) {
			}	
			
			@Override
			public void onMarkerDragEnd(Marker arg0) {
				// Stores the marker that was dragged, so the street-view button sends its final
				// position.
				longClickMarker = arg0;
			}	
			
			@Override
			public void onMarkerDrag(Marker arg0) {
			}
		});
		
		StreetViewBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Does nothing until a long press has placed a marker; otherwise it passes that
				// marker's coordinates and a fixed title to ShowWebStreetView.
				if(longClickMarker!=null){					
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
			
					bundle.putString("TitleName", "藍色公路");				
					bundle.putDouble("lng", longClickMarker.getPosition().longitude);
					bundle.putDouble("lat", longClickMarker.getPosition().latitude);			
					
					intent.putExtras(bundle);
					intent.setClass(BusInfo_MapLocate.this, ShowWebStreetView.class);
					startActivity(intent);				
				}
			}
		});
		
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {			
			@Override
			public void onInfoWindowClick(Marker arg0) {
				// Rebuilds each stop's marker title with the same rule as SetBusMarkData and opens
				// the route page for every Bus whose title equals the tapped marker's. The orange
				// long-press marker's title matches no stop.
				for (Bus oneInfo : BusInfos) {
					double GetLong = oneInfo.PointLong;
					double GetLat = oneInfo.PointLat;
					
					LatLng latlng = new LatLng(GetLat, GetLong);
					
					String busName = "";
					if(oneInfo.GoBackId.compareTo("2")==0){
						busName = oneInfo.StopName + "(" + BusItemArray[1] + ")";
					}else{
						busName = oneInfo.StopName + "(" + BusItemArray[0] + ")";
					}
					
					if(arg0.getTitle().equals(busName)){	
						SendToBusInfoThroughRoute(oneInfo,false);
					}
				}
			}
		});	
	}
	
	private void SetBusMarkData() {
		// Old markers are removed from the map and the list cleared first, so only the current
		// BusInfos is drawn.
		for (Marker old : busMarkers)
			old.remove();
		busMarkers.clear();
		for (Bus oneInfo : BusInfos) {
			double GetLong = oneInfo.PointLong;
			double GetLat = oneInfo.PointLat;
			
			LatLng latlng = new LatLng(GetLat, GetLong);
			
			String busName = "";
			// GoBackId "2" takes suffix BusItemArray[1] and every other value takes [0]. The
			// info-window lookup relies on this same rule to find the stop again.
			if(oneInfo.GoBackId.compareTo("2")==0){
				busName = oneInfo.StopName + "(" + BusItemArray[1] + ")";
			}else{
				busName = oneInfo.StopName + "(" + BusItemArray[0] + ")";
			}
			
			busMarkers.add(map.addMarker(
				new MarkerOptions().position(latlng).title(busName)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bus))
			));
		}
	}

	// ----------------------EVENT-------------------------------
	private void SetEvent() {
		// On the first switch to the list, isFirstUpdate is set back to true so the request it
		// fires shows the progress bar again.
		TopSwitchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MapLayout.getVisibility() == View.VISIBLE) {
					MapLayout.setVisibility(View.GONE);
					ListLayout.setVisibility(View.VISIBLE);

					TopSwitchBtn.setImageResource(R.drawable.icon_map);
					if (isListFirstUpdate) {
						isFirstUpdate = true;
						isListFirstUpdate = false;
						SetRequest();
					}
				} else if (ListLayout.getVisibility() == View.VISIBLE) {
					MapLayout.setVisibility(View.VISIBLE);
					ListLayout.setVisibility(View.GONE);

					TopSwitchBtn.setImageResource(R.drawable.icon_list);
				}
			}
		});

		RightMapFunBtns[2].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddAlertMessage(getString(R.string.BusInfo_AboutAlert));
			}
		});

		for (ImageView oneIv : LeftMapFunBtns) {
			oneIv.setOnClickListener(LeftMapFunBtnsClick);
		}
	}

	View.OnClickListener LeftMapFunBtnsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Button 01 opens the district dialog and skips the request here, because the dialog
			// makes its own after a choice. Button 02 recenters on the user and requests. Button
			// 03 only requests. Afterwards only the pressed button stays selected.
			int Select = -1;
			switch (v.getId()) {
			case R.id.LeftMapFunBtn01:
				Select = 0;
				SetDistAlert();
				break;
			case R.id.LeftMapFunBtn02:
				Select = 1;				
				CenterLong = UserLong;
				CenterLat = UserLat;
				
				LatLng mylatLng = new LatLng(CenterLat, CenterLong);

				map.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 15));				
				break;
			case R.id.LeftMapFunBtn03:
				Select = 2;
				break;
			}
			for (int i = 0; i < LeftMapFunBtns.length; i++) {
				if (i == Select)
					LeftMapFunBtns[i].setSelected(true);
				else
					LeftMapFunBtns[i].setSelected(false);
			}
			if (Select != 0)
				SetRequest();
		}
	};

	private void SetDistAlert() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle(getString(R.string.DistSelect));
		mBuilder.setItems(DistArray, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// GetAreaPoint's result is read as [latitude, longitude], the reverse of the
				// RTS_Points string order.
				double[] SelectPoint = new Dist_Point_Service(BusInfo_MapLocate.this).GetAreaPoint(which);
				CenterLat = SelectPoint[0];
				CenterLong = SelectPoint[1];
				
				LatLng mylatLng = new LatLng(CenterLat, CenterLong);

				map.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 15));
				
				SetRequest();
			}
		});
		mBuilder.show();
	}
	
	/**
	 * Looks up a single address through Geocoder with the Taiwan locale and returns its first
	 * line. It returns "" on an IOException, when there is no result, or when that line is null.
	 */
	private String getAddress(LatLng latlng){
		// Geocoder.isPresent()--若要使用getFromLocation()，需要藉由此method來判斷是否有Geocoder服務
		List<Address> addresses = null;//解析後的地址列表
		
		// 用於存取座標點的地址資訊
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
			
		try {        
			addresses = geocoder.getFromLocation(latlng.latitude,latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(null!=addresses && addresses.size() > 0){
			String title = addresses.get(0).getAddressLine(0);
			
			if(null!=title){
				return title;
			}
		}
		
		return "";
	}

	// ----------------------Bus設定-----------------------------
	private void SetRequest() {
		// The bar is shown on a first update or when fewer than two stops are held; the same
		// condition is captured in BusRequest.showProgress.
		if (isFirstUpdate || BusInfos.size() <= 1)
		{
			pbUtil.visible();
			pbUtil.count(50, 50);
		}
		BusRequest Request = new BusRequest();
		Request.execute();
	}

	private class BusRequest extends AsyncHttpRequest {
		HashMap<String, Bus> busInfos;
		/**
		 * Field initializers run when SetRequest constructs the request, before execute, so this
		 * holds the state from that moment.
		 */
		boolean showProgress = isFirstUpdate || BusInfos.size() <= 1;

		public BusRequest() {
			// The URL template is filled with longitude first, then latitude.
			super(String.format(HttpGetURL.GetUrl_BusInfo_Stop_MapLocate(),
					CenterLong, CenterLat));
		}

		@Override
		public void finish(String tmp) {
			busInfos = new HashMap<String, Bus>();
			String[] Rows = tmp.split("_\\|");
			
			// Posts the progress step to the UI thread, using the live flags rather than
			// showProgress.
			runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					if (isFirstUpdate || BusInfos.size() <= 1)
						pbUtil.count(80, 20);
				}
			});
			
			for (int i = 1; i < Rows.length; i++) {
				Bus oneInfo = new Bus();

				String[] strArr = Rows[i].split("_,");
				oneInfo.RouteName = strArr[0];
				oneInfo.StopName = strArr[1];
				oneInfo.GoBackId = strArr[3];
				oneInfo.StopTime = Integer.valueOf(strArr[4]);
				oneInfo.PointLong = Double.parseDouble(strArr[6]);
				oneInfo.PointLat = Double.parseDouble(strArr[7]);

				String key = oneInfo.StopName + oneInfo.GoBackId;
				busInfos.put(key, oneInfo);
			}
		}

		@Override
		public void updateview() {
			// The values are copied from a HashMap, so list order follows hash order rather than
			// response order.
			if (BusInfos == null)
				BusInfos = new ArrayList<Bus>();
			BusInfos.clear();
			for (Bus it : busInfos.values())
				BusInfos.add(it);
			
			// Uses the decision made when SetRequest ran, so the bar shown there is hidden here.
			if (showProgress) {
				pbUtil.invisible();
				isFirstUpdate = false;
			}

			// The center is converted to integer microdegrees: 25.063442 becomes 25063442.
			CenterPoint = new GeoPoint((int) (CenterLat * 1E6), (int) (CenterLong * 1E6));
			// A single stop is treated the same as none: a toast appears, the list is notified and
			// no marker work is done.
			if (BusInfos.size() <= 1) {
				busAdapter.UpDate();
				toastShowLong("" + getString(R.string.No_Search_Results));
			} else {
				// The first result with two or more stops attaches busAdapter as both the list
				// adapter and the click handler; later results only notify it.
				if(isFirst){
					isFirst = false;
					
					ListLv.setAdapter(busAdapter);
					ListLv.setOnItemClickListener(busAdapter);
				}else{
					busAdapter.UpDate();
				}				
					
				// The legacy overlay is built first, then the Google Maps markers are redrawn from
				// the same BusInfos.
				setBusMark();
				
				SetBusMarkData();
			}
		}

		/**
		 * The pin bounds are centered on the point, so a 40 px wide pin spans -20 to 20. Items are
		 * added in BusInfos order, so an overlay index equals a BusInfos index. The overlay is
		 * added to Mapview's list on every call, and any exception is swallowed.
		 */
		private void setBusMark() {
			try {
				if (busMarkOverlay == null) {
					Drawable pin = getResources().getDrawable(R.drawable.icon_mark_bus);
					pin.setBounds(-pin.getMinimumWidth() / 2, -pin.getMinimumHeight() / 2, pin.getMinimumWidth() / 2, pin.getMinimumHeight() / 2);
					busMarkOverlay = new BusMarkOverlay(pin);
				}
				busMarkOverlay.removeall();

				List<Overlay> mapOverlays = Mapview.getOverlays();
				for (Bus oneInfo : BusInfos){
					Double GetLong = oneInfo.PointLong;
					Double GetLat = oneInfo.PointLat;
					
					GeoPoint ItemPoint = new GeoPoint((int) (GetLat * 1E6),(int) (GetLong * 1E6));
					OverlayItem overlayitem = new OverlayItem(ItemPoint, "", "");
					busMarkOverlay.addOverlay(overlayitem);
				}
				mapOverlays.add(busMarkOverlay);
			} catch (Exception e) {
			}
		}
	}

	// --------------------MapOverlay----------------------------
	public class BusMarkOverlay extends ItemizedOverlay<OverlayItem> {
		private ArrayList<OverlayItem> MarkOverlays = new ArrayList<OverlayItem>();

		public BusMarkOverlay(Drawable defaultMarker) {
			super(defaultMarker);
		}

		public void addOverlay(OverlayItem overlay) {
			MarkOverlays.add(overlay);
			populate();
		}

		public void removeall() {
			MarkOverlays.clear();
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return MarkOverlays.get(i);
		}

		public int size() {
			return MarkOverlays.size();
		}

		@Override
		protected boolean onTap(int index) {
			// Depends on the overlay items having been added in BusInfos order by setBusMark.
			Bus oneInfo = BusInfos.get(index);
			SetBubble(oneInfo);
			return true;
		}

		public boolean onTap(GeoPoint p, MapView mapView) {
			return super.onTap(p, mapView);
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			// Skips the shadow pass, so only the pins themselves are drawn.
			if (!shadow) {
				super.draw(canvas, mapView, shadow);
			}
		}

		/**
		 * Fills a bubble view with the stop name and direction suffix, hides the other text lines,
		 * and makes its image open the route page without the slide animation.
		 */
		public void SetBubble(final Bus oneInfo) {
			Double GetLong = oneInfo.PointLong;
			Double GetLat = oneInfo.PointLat;
			GeoPoint GP = new GeoPoint((int) (GetLat * 1E6),
					(int) (GetLong * 1E6));
			View PopView = View.inflate(BusInfo_MapLocate.this,
					R.layout.ctl_bubble_text4, null);

			TextView BubbleTv1 = (TextView) PopView.findViewById(R.id.BubbleTv01);
			TextView BubbleTv2 = (TextView) PopView.findViewById(R.id.BubbleTv02);
			TextView BubbleTv3 = (TextView) PopView.findViewById(R.id.BubbleTv03);
			TextView BubbleTv4 = (TextView) PopView.findViewById(R.id.BubbleTv04);
			BubbleTv1.setText(oneInfo.RouteName);
			BubbleTv1.setVisibility(View.GONE);
			if(oneInfo.GoBackId.compareTo("2")==0)
				BubbleTv2.setText(oneInfo.StopName + "(" + BusItemArray[1] + ")");
			else
				BubbleTv2.setText(oneInfo.StopName + "(" + BusItemArray[0] + ")");
			BubbleTv3.setVisibility(View.GONE);
			BubbleTv4.setVisibility(View.GONE);

			ImageView ItemImg = (ImageView) PopView.findViewById(R.id.bubble_item);
			ItemImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SendToBusInfoThroughRoute(oneInfo,false);
				}
			});
		}
	}

	// -------------------- List Adapter --------------------------

	public class BusAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {
		Context ctx;

		public BusAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return BusInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return BusInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout baselayout;
			// Reuses the recycled row when one is given, otherwise inflates item_bus.
			if (convertView == null)
				baselayout = (LinearLayout) View.inflate(ctx,
						R.layout.item_bus,
						null);
			else
				baselayout = (LinearLayout) convertView;

			TextView ListTv01 = (TextView) baselayout	.findViewById(R.id.ListTv01);
			TextView ListTv02 = (TextView) baselayout.findViewById(R.id.ListTv02);
			TextView ListTv03 = (TextView) baselayout.findViewById(R.id.ListTv03);

			// Only the stop name is shown; an exception leaves the row with its previous content.
			try {
				Bus oneInfo = BusInfos.get(position);
				ListTv01.setText(oneInfo.StopName);

				ListTv02.setVisibility(View.GONE);
				ListTv03.setVisibility(View.GONE);
			} catch (Exception e) {
			}

			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			Bus oneInfo = BusInfos.get(arg2);
			// List clicks pass true, which requests the slide-in transition.
			SendToBusInfoThroughRoute(oneInfo,true);
		}

		public void UpDate() {
			this.notifyDataSetChanged();
		}
	}

	class Bus {
		String RouteName;
		String StopName;
		String GoBackId;

		/**
		 * -5 is the default before parsing; it falls in the "below -4" case, which yields an empty
		 * string.
		 */
		int StopTime = -5;
		Double PointLong, PointLat;

		/**
		 * Values -4, -3, -2 and -1 map to BusItemArray[2] plus [8], [3], [7] and [4]; 0 to 3 gives
		 * [2]+[5]. Larger values embed the number, so 12 gives [2]+"12"+[6].
		 */
		String getStopTimeTypeString() {
			if (StopTime < -4)
				return "";
			else if (StopTime == -4)
				return BusItemArray[2] + BusItemArray[8];
			else if (StopTime == -3)
				return BusItemArray[2] + BusItemArray[3];
			else if (StopTime == -2)
				return BusItemArray[2] + BusItemArray[7];
			else if (StopTime == -1)
				return BusItemArray[2] + BusItemArray[4];
			else if (StopTime >= 0 && StopTime <= 3)
				return BusItemArray[2] + BusItemArray[5];
			else
				return BusItemArray[2] + StopTime + BusItemArray[6];
		}

		public String toString() {
			String str = "{";
			str += "RouteName=" + RouteName;
			str += ", StopName=" + StopName;
			str += ", PointLong=" + PointLong;
			str += ", PointLat=" + PointLat;
			str += "}";
			return str;
		}
	}

	/**
	 * Reads map keys 1, 2, 4, 5, 7 and 8. The stop-time text uses the same table as
	 * getStopTimeTypeString, but values below -4 fall to the numeric branch. GoBackId "2" appends
	 * BusItemArray[0] and any other value appends [1].
	 */
	private void SendInformatToNext(Class<?> cls, HashMap<Integer, Object> oneInfo) {
		String RouteName = oneInfo.get(1).toString();
		String StopName = oneInfo.get(2).toString();
		String GoBackId = oneInfo.get(4).toString();
		String StopTimeType;
		int StopTime = Integer.valueOf(oneInfo.get(5).toString());
		if(StopTime==-4)
			StopTimeType = BusItemArray[2]+ BusItemArray[8];
		else if(StopTime==-3)
			StopTimeType = BusItemArray[2]+ BusItemArray[3];
		else if(StopTime==-2)
			StopTimeType = BusItemArray[2]+ BusItemArray[7];
		else if(StopTime==-1)
			StopTimeType = BusItemArray[2]+ BusItemArray[4];
		else if(StopTime>=0 && StopTime<=3)
			StopTimeType = BusItemArray[2]+ BusItemArray[5];
		else
			StopTimeType = BusItemArray[2]+ StopTime+BusItemArray[6];
		String PointLong = oneInfo.get(7).toString();
		String PointLat = oneInfo.get(8).toString();
		String ContentText;
		
		if(GoBackId.compareTo("2")==0)
			ContentText = getString(R.string.Order_Stop_Remind_Tv1)+RouteName+
			"\n"+StopTimeType+"\n"+getString(R.string.Order_Stop_Remind_Tv4)
			+StopName+"\n"+BusItemArray[0];
		else
			ContentText = getString(R.string.Order_Stop_Remind_Tv1)+RouteName+
			"\n"+StopTimeType+"\n"+getString(R.string.Order_Stop_Remind_Tv4)
			+StopName+"\n"+BusItemArray[1];
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("ImageType", "1");
		b.putString("FavoriteType", "noOpen");
		b.putString("TitleName", RouteName);
		b.putString("PointLong", PointLong);
		b.putString("PointLat", PointLat);
		b.putString("ContentText", ContentText);
		intent.putExtras(b);
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Passes the route, stop and direction to BusInfo_ThroughRoute with CLEAR_TOP. bAnimat both
	 * sets the BackAnimat extra and decides whether the push-left transition plays.
	 */
	private void SendToBusInfoThroughRoute(Bus oneInfo,boolean bAnimat){	
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("RouteName", oneInfo.RouteName);
		b.putString("StopName", oneInfo.StopName);
		b.putBoolean("BackAnimat", bAnimat);
		b.putString("GoBackfg", oneInfo.GoBackId);
		intent.putExtras(b);
		intent.setClass(this, BusInfo_ThroughRoute.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		if(bAnimat)
			overridePendingTransition(R.animator.push_left_in,R.animator.push_left_out);		
	}
}
