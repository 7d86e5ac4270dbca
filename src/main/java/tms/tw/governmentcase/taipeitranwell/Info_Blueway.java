/*
 * Shows entries from a local SQLite database as markers on a Google Map and as a list, and opens a
 * detail screen for the entry the user picks. A runnable, posted in onResume and removed in
 * onPause, asks a server every minute whether a newer data version exists, sending the version
 * held in oldVar. When the reply's flag is "1", UpdateTask downloads a new database file, stores
 * the new version in Var.db and reloads BluewayArray. The adapter, the map markers and the
 * info-window handler all read the shared BluewayArray. Each camera move redraws nearby-facility
 * markers unless the toggle button has turned them off.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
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

import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;

public class Info_Blueway extends MainActivity3 {
	private String TAG = this.getClass().getSimpleName();
	private Activity mActivity = this;
	
	private LinearLayout MapMenuLayout,StreetViewBtn;
	private RelativeLayout MapLayout, ListLayout;//地圖及列表模式
	private RelativeLayout TopLayout, MapFunBtnLayout;//地圖及列表模式
	private ImageView TopSwitchBtn;//模式切換按鈕
	private ImageView LeftMenuBtn01;//左按鈕
	private ListView ListLv;
	private BluewayAdapter bluewayAdapter;
	/**
	 * First field of the version reply; only the value "1" starts a download.
	 */
	private String isUpDate;
	/**
	 * Third field of the version reply, passed to the downloader as the file source.
	 */
	private String DownloadUrl;
	private Bitmap BgBitmap;
	/**
	 * _getSqlite2Content must exist before initGoogleMap, because SetBluewayMarkData uses it to
	 * read each entry's location text for marker snippets.
	 */
	private _GetSqlite _getSqlite,_getSqlite2Content;
	// Progress bar
	private ProgressBar mProgressBar;// 进度条
	private TextView mProgressPercent;// 进度百分比
	private ProgressBarUtil pbUtil;
	private RelativeLayout loadingLayout;// 进度总布局
	//最新一版Var
	private String newVar;
	//已載入之Var
	private String oldVar;
	private SharedPreferences settings;//記錄用
	
	//Blueway
	private BluewayMarkOverlay bluewayMarkOverlay;
	/**
	 * Each map holds one entry: key 1 is the id, key 2 the name, key 3 the longitude and key 4 the
	 * latitude, all read with toString or a String cast.
	 */
	private ArrayList<HashMap<Integer, Object>> BluewayArray = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Set by the click handlers just before SendInformatToNext, which sends this BluewayName field
	 * rather than its own TitleName parameter.
	 */
	private String BluewayId , BluewayName;
	//顯示右上地圖動畫
    private RelativeLayout show_map_description;
    private ImageView image_map_description;
    private GoogleMap mGoogleMap;
    private CameraPosition nowCameraPosition;
    private Marker longClickMarker;
    private MapPointUtil mMapPointUtil;
    private List<Marker> mMarkerList = new ArrayList<Marker>();
    private ImageButton closeNearByPointImgBtn;
    
    private Handler mHandler = new Handler();
    /**
     * Only the first run of mRunnable shows the progress bar. SetBluewayMark hides it and clears
     * this flag.
     */
    private  boolean isFirstUpdate = true ;
    
    private Integer[] descriptionArray = {
			R.drawable.map_description_1,R.drawable.map_description_2,R.drawable.map_description_3,R.drawable.map_description_4};
    private int descriptionCount = 0;
    /**
     * Flipped by the nearby-point button. When it is false, a camera change only removes the old
     * facility markers.
     */
    private boolean isNearByFacilityShow = true;
    
    /**
     * Each run sends a version request with the current oldVar, rebinds the list and rebuilds the
     * legacy overlay, then schedules itself again. onPause removes the pending post, so the cycle
     * runs only while the activity is in the foreground.
     */
    Runnable mRunnable = new Runnable() {

		public void run() {
			if (isFirstUpdate) {
				pbUtil.visible();
				pbUtil.count(50, 20);	
				}
			//读取版本
			VarRequest Request = new VarRequest();
			Request.execute();

			// Setting the adapter again makes the list re-read BluewayArray, so a list replaced by
			// UpdateTask appears on the next run.
			ListLv.setAdapter(bluewayAdapter);
			ListLv.setOnItemClickListener(bluewayAdapter);
			SetBluewayMark();
			mHandler.postDelayed(this, 60000);// 間隔1分鐘
			}
		};

	/**
	 * Holds the last row read from the BluewayVar table: key 1 is Type, key 2 is VarNo.
	 */
	HashMap<Integer, Object> BluewayInfo = new HashMap<Integer, Object>();
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityCollector.addActivity(this, Info_Blueway.class);
		setContentView(R.layout.mlayout02);

		bluewayAdapter = new BluewayAdapter(this);

		getNowLocation();// 取得目前位置
		initMenu(6);
		setMenuEvent();
		sendGoogleAnalytics("藍色公路_地圖");
		CreateWidget();
		SetEvent();
		// oldVar must be loaded here, before onResume posts the runnable whose VarRequest sends
		// it.
		ReadDb_BluewayVar(this);
		// BluewayArray must be filled before initGoogleMap, which adds one marker per entry.
		BluewayArray = new _GetSqlite(this).Get_AllBluewayName();
		
		_getSqlite2Content = new _GetSqlite(this);
		initGoogleMap();

	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // A zero delay makes the first version check run at once. Later checks follow from the
        // runnable's own reposting.
        mHandler.postDelayed(mRunnable, 0);

    }
    
    @Override
    protected void onPause() {
    	super.onPause();
		//停止GPS更新
		if (locationManager != null) {
			// Stops the location updates delivered to this activity while it is not visible.
			locationManager.removeUpdates(this);
		}
		mHandler.removeCallbacks(mRunnable);//停止定時更新
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pixel memory of the background bitmap created in CreateWidget.
		BgBitmap.recycle();
		}

    /**
     * Adds the map layout and the hidden list layout to ContentLayout, and creates pbUtil, which
     * mRunnable needs on its first run after onResume.
     */
    private void CreateWidget(){	
	 	RelativeLayout ContentLayout =(RelativeLayout) findViewById(R.id.ContentLayout);
	 	//google map
		MapLayout = (RelativeLayout) View.inflate(this,R.layout.ctl_mapview_v2, null);
		RelativeLayout closeNearByPointLayout = (RelativeLayout) MapLayout.findViewById(R.id.closeNearByPointBtn);
		closeNearByPointLayout.setVisibility(View.VISIBLE);
		closeNearByPointImgBtn = (ImageButton) MapLayout.findViewById(R.id.closeNearByPointImgBtn);
		closeNearByPointImgBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the flag and swaps the icon, then reapplies it to the last camera position
				// so the markers change without moving the map. Before the first camera change
				// nowCameraPosition is null, and only the flag changes.
				if (isNearByFacilityShow) {
					isNearByFacilityShow = false;
					closeNearByPointImgBtn.setImageResource(R.drawable.close_near_by_point);
				} else {
					isNearByFacilityShow = true;
					closeNearByPointImgBtn.setImageResource(R.drawable.open_near_by_point);
				}
				if (nowCameraPosition != null) {
					mapCameraChangeAction(nowCameraPosition);
				}
			}
		});
		ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));	

		//list
		ListLayout =(RelativeLayout) View.inflate(Info_Blueway.this, R.layout.ctl_listview, null);
		ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		ListLayout.setVisibility(View.GONE);
		// findViewById searches the attached hierarchy, so this lookup has to come after
		// ListLayout is added.
		ListLv = (ListView) findViewById(R.id.ListLv);
		
		BgBitmap = GetBitmap(R.drawable.appbg);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		pageTitle.setText(getString(R.string.Title_Blueway));
		btnSlide2.setVisibility(View.VISIBLE);
		btnSlide2.setImageResource(R.drawable.icon_list2);

		AddMenuBtns(0);

		// Progress
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
		loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);
		pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);

	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here. In list mode it returns to the map instead of leaving the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			back();
			return true;			
		} else {
			return super.onKeyDown(keyCode, event);	
		}
	}
    
    /**
     * In list mode, switches back to the map, restores the list button and sends the map analytics
     * name again. In map mode, closes the activity.
     */
    private void back(){
    	if(ListLayout.getVisibility() == View.VISIBLE){
			MapLayout.setVisibility(View.VISIBLE);
			ListLayout.setVisibility(View.GONE);
			btnSlide2.setVisibility(View.VISIBLE);
			btnSlide.setVisibility(View.INVISIBLE);
			sendGoogleAnalytics("藍色公路_地圖");
		}else{
			finish();
			}
    }
    //增加經緯度轉換地址
    private String getAddress(LatLng latlng) {
		List<Address> addresses = null;
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
		try {
			addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (addresses != null && addresses.size() > 0) {
			String address = addresses.get(0).getAddressLine(0);
			if (address != null) {
				return address;
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
    
    /**
     * When getMap returns null, only checkGooglePlayServices runs, so no listeners or markers are
     * set and StreetViewBtn stays null.
     */
    private void initGoogleMap() {
    	mGoogleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    	if (mGoogleMap == null) {
    		checkGooglePlayServices();
    	} else {
    		StreetViewBtn = (LinearLayout) findViewById(R.id.StreetViewBtn);
			mGoogleMap.setMyLocationEnabled(false);
			mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
			// Starts centred on Taipei at zoom level 11.
			double tpeLat = 25.037093; // 台北的經緯度
			double tpeLng = 121.5620152; 
			LatLng mylatLng = new LatLng(tpeLat, tpeLng);
			mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 11));
			mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(final CameraPosition cameraPosition) {
					// The position is kept so the nearby toggle can redraw facilities without
					// waiting for another camera move.
					nowCameraPosition = cameraPosition;
					mapCameraChangeAction(nowCameraPosition);
				}
			});
			setGoogleMapEvent();
			SetBluewayMarkData();
			show_map_description = (RelativeLayout) findViewById(R.id.show_map_description);
			image_map_description = (ImageView) findViewById(R.id.image_map_description);
    	}
    }
	
    /**
     * Removes the facility markers from the previous call so they do not pile up. It then asks a
     * new MapPointUtil for the points around the screen centre and keeps its markers for the next
     * removal. Entry markers and the long-press marker are not in mMarkerList and stay on the map.
     */
    private void mapCameraChangeAction(CameraPosition cameraPosition) {
		// 清除上次的周邊設施標記
		if (mMarkerList != null) {
			for (Marker markerItem : mMarkerList) {
				markerItem.remove();
			}
		}
		if (isNearByFacilityShow) {
			// 取得螢幕中心經緯度
			LatLng screenCentreLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
			mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap, screenCentreLatLng, CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);	
			mMapPointUtil.setMapPointsOnMapView();
			saveMarkerList(mMapPointUtil.getMarkerList());
		}
		
	}
	
	private void saveMarkerList(List<Marker> list) {
		mMarkerList = list;
	}
	
	private void setGoogleMapEvent() {
		mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {

			}
		});
		mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {

			@Override
			public void onMapLongClick(LatLng latlng) {
				// At most one picked-location marker exists at a time; a new long press replaces
				// it.
				if (longClickMarker != null) {
					longClickMarker.remove();
				}
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(latlng);
				markerOpt.title("選取位置");
				markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
				markerOpt.draggable(true);
				longClickMarker = mGoogleMap.addMarker(markerOpt);
				// The street-view button appears only after a location has been picked.
				StreetViewBtn.setVisibility(View.VISIBLE);
			}

		});

		mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {

			@Override
			public void onMarkerDragStart(Marker marker) {

			}

			@Override
			public void onMarkerDragEnd(Marker marker) {
				// Street view reads the marker's position when the button is clicked, so the
				// dragged location is the one sent.
				longClickMarker = marker;
			}

			@Override
			public void onMarkerDrag(Marker marker) {

			}
		});

		StreetViewBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (longClickMarker != null) {
					final Intent intent = new Intent();
					Bundle bundle = new Bundle();
					// The street-view screen gets an empty title and the marker's coordinates.
					bundle.putString("TitleName", "");
					bundle.putDouble("lng", longClickMarker.getPosition().longitude);
					bundle.putDouble("lat", longClickMarker.getPosition().latitude);
					intent.putExtras(bundle);
					intent.setClass(Info_Blueway.this, ShowWebStreetView.class);
					startActivity(intent);
				}
			}
		});
		
		//地圖內的標號點點到事件
		mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {
				// Matches the marker title against every entry name and opens each entry that
				// matches. With two entries named alike, two detail screens start. The fields end
				// up holding the last entry checked, but each call happens inside the match with
				// that entry's values.
				for (int Index = 0; Index < BluewayArray.size(); Index++) {
					HashMap<Integer, Object> oneInfo = BluewayArray.get(Index);
					BluewayId = oneInfo.get(1).toString();
					BluewayName = oneInfo.get(2).toString();
					if (marker.getTitle().equals(BluewayName)){
						SendInformatToNext(BluewayId,BluewayName);
					}
				}
			}
		});
		
	}
	
	/**
	 * Adds one marker per entry. Key 3 is the longitude and key 4 the latitude, while LatLng takes
	 * latitude first. For example, key 3 "121.5" and key 4 "25.0" give LatLng(25.0, 121.5). A
	 * non-numeric coordinate throws NumberFormatException, which nothing here catches.
	 */
	private void SetBluewayMarkData(){
    	for (int Index = 0; Index < BluewayArray.size(); Index++) {
			HashMap<Integer, Object> oneInfo = BluewayArray.get(Index);
			String BluewayName = (String) oneInfo.get(2);
			String LongStr = oneInfo.get(3).toString();
			String LatStr = oneInfo.get(4).toString();
			double GetLong = Double.parseDouble(LongStr);
			double GetLat = Double.parseDouble(LatStr);
			LatLng latlng = new LatLng(GetLat, GetLong);
			HashMap<Integer, Object> blueContent = BluewayArray.get(Index);
			String BluewayId = blueContent.get(1).toString();
			HashMap<Integer, Object> blueway_oneInfo = _getSqlite2Content.Get_AllBluewayData(BluewayId);
			// The snippet joins fields 1 and 2 of the entry's detail record after "位於".
			mGoogleMap.addMarker(new MarkerOptions()
					.position(latlng)
					.title(BluewayName)
					.snippet("位於" + blueway_oneInfo.get(1) + "," +blueway_oneInfo.get(2))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_blueway)));
		}
    }
	
    private void SetEvent(){
		// In map mode, switches to the list with a slide-in animation and shows the back buttons.
		// In list mode, only the two layouts swap.
		btnSlide2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(MapLayout.getVisibility() == View.VISIBLE){
					ListLayout.setVisibility(View.VISIBLE);
					Animation am = AnimationUtils.loadAnimation(Info_Blueway.this,R.anim.slide_in_bottom);
					ListLayout.setAnimation(am);
					btnSlide2.setVisibility(View.INVISIBLE);
					btnSlide.setVisibility(View.INVISIBLE);
					btnSlideBack.setVisibility(View.VISIBLE);
					btnSlideBackBtn.setVisibility(View.VISIBLE);
					MapLayout.setVisibility(View.GONE);	
					sendGoogleAnalytics("藍色公路_列表");
				}else if(ListLayout.getVisibility() == View.VISIBLE){
					MapLayout.setVisibility(View.VISIBLE);
					ListLayout.setVisibility(View.GONE);
				}
			}
		});
		btnSlideBackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
			    back();
			}
		});
    }
    
    // 跳到下一頁
  	private void SendInformatToNext(String BluewayId , String TitleName) {
  		Intent intent = new Intent();
  		Bundle b = new Bundle();
  		b.putString("BluewayId", BluewayId);
  		b.putString("BluewayName", BluewayName);
  		intent.putExtras(b);
  		intent.setClass(Info_Blueway.this, Info_Blueway_Content.class);
  		// With CLEAR_TOP, an Info_Blueway_Content already in the task is reused and the activities
  		// above it are closed.
  		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.animator.push_left_in,R.animator.push_left_out);
  	}
  	/**
  	 * Every method reads the BluewayArray field at call time, so a replaced list shows once the
  	 * adapter is set again.
  	 */
  	private class BluewayAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
		Context ctx;
		public BluewayAdapter(Context ctx) {
			super();
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return BluewayArray.size();
		}

		@Override
		public Object getItem(int position) {
			return BluewayArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position is used as the id, since entries carry no numeric key here.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout baselayout;
			// Reuses a recycled row when one is given and inflates a new one only otherwise.
			if (convertView == null) {
				baselayout = (LinearLayout) View.inflate(ctx, R.layout.item_blueway, null);
			} else {
				baselayout = (LinearLayout) convertView;
			}
			TextView NameTv = (TextView) baselayout.findViewById(R.id.BluewayNameTv);
			HashMap<Integer, Object> oneInfo = BluewayArray.get(position);
			String BluewayName = oneInfo.get(2).toString();
			NameTv.setText(BluewayName);
			return baselayout;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			HashMap<Integer, Object> oneInfo = BluewayArray.get(position);
			BluewayId = oneInfo.get(1).toString();
			BluewayName = oneInfo.get(2).toString();
			SendInformatToNext(BluewayId,BluewayName);	
		}
  	}
  	//藍色公路地圖標號
  	private void SetBluewayMark() {

		try {
			Mapview.getOverlays().remove(bluewayMarkOverlay);
			List<Overlay> mapOverlays = Mapview.getOverlays();
			Drawable pin = getResources().getDrawable(R.drawable.icon_mark_blueway);
			// Centres the pin on its point. For example, a 40-pixel-wide drawable spans -20 to 20.
			pin.setBounds(-pin.getMinimumWidth() / 2, -pin.getMinimumHeight() / 2, pin.getMinimumWidth() / 2, pin.getMinimumHeight() / 2);
			bluewayMarkOverlay = new BluewayMarkOverlay(pin);

			for (int Index = 0; Index < BluewayArray.size(); Index++) {
						HashMap<Integer, Object> oneInfo = BluewayArray.get(Index);
						String s = (String) oneInfo.get(2);
						String LongStr = oneInfo.get(3).toString();
						String LatStr = oneInfo.get(4).toString();

						Double GetLong = Double.parseDouble(LongStr);
						Double GetLat = Double.parseDouble(LatStr);
						// GeoPoint takes microdegrees, so 25.037093 becomes 25037093.
						GeoPoint MarkPoint = new GeoPoint((int) (GetLat * 1E6), (int) (GetLong * 1E6));
						OverlayItem overlayitem = new OverlayItem( MarkPoint, "", "");

						bluewayMarkOverlay.addOverlay(overlayitem);
					}

			mapOverlays.add(bluewayMarkOverlay);
			}catch(Exception e) {
			}
		if (isFirstUpdate) {
			pbUtil.invisible();
			isFirstUpdate = false;
		}
  		
    }
	public class BluewayMarkOverlay extends ItemizedOverlay<OverlayItem> {
		private ArrayList<OverlayItem> MarkOverlays = new ArrayList<OverlayItem>();

		public BluewayMarkOverlay(Drawable defaultMarker) {
			super(defaultMarker);
		}

		public void addOverlay(OverlayItem overlay) {
			MarkOverlays.add(overlay);
			// ItemizedOverlay has to be repopulated after items change, so that it reads size and
			// createItem again.
			this.populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return MarkOverlays.get(i);
		}

		@Override
		public int size() {
			return MarkOverlays.size();
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			// Draws only the non-shadow pass, so no marker shadow is painted.
			if (!shadow) {
				// Do not write shadow again
				super.draw(canvas, mapView, shadow);
			}
		}

	}
  	/**
  	 * Opens Var.db and creates the table if needed. An empty table gets the row ("Blueway", "1").
  	 * The VarNo of the last row read becomes oldVar. Any exception returns early and leaves oldVar
  	 * as it was, null on first use. The finally block closes the cursor and the database.
  	 */
  	public void ReadDb_BluewayVar(Context ctx) {
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS BluewayVar (Type Text, VarNo Text);");

			c = db.query("BluewayVar", new String[] { "Type", "VarNo" },
					null, null, null, null, null);
			//初次建立時塞入預設版本，再讀取版本
			if(c.getCount()==0) {
				String sqlstr = String .format("insert into BluewayVar (Type, VarNo) Values('%s','%s');","Blueway","1");
				db.execSQL(sqlstr);
				c = db.query("BluewayVar", new String[] { "Type", "VarNo" },
						null, null, null, null, null);
			}
			
		// Each row replaces BluewayInfo, so only the last row survives the loop.
		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);
			BluewayInfo = new HashMap<Integer, Object>();
			BluewayInfo.put(1, c.getString(0)); // Type
			BluewayInfo.put(2, c.getString(1)); // VarNo
			}
		oldVar =  BluewayInfo.get(2).toString();

		} catch (Exception e) {
			return;
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}
  	/**
  	 * The UPDATE has no WHERE clause, so every row gets the new version. The values are bound, not
  	 * formatted into the SQL. oldVar is left to the caller.
  	 */
  	public void UpDateBluewayVar(Context ctx,String VarNo) {
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
			String sqlstr = "Update BluewayVar set Type = ?, VarNo = ?;";
			db.execSQL(sqlstr, new Object[] { "Blueway", VarNo });
			
			c = db.query("BluewayVar", new String[] { "Type", "VarNo" },
					null, null, null, null, null);
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				BluewayInfo = new HashMap<Integer, Object>();
				BluewayInfo.put(1, c.getString(0)); // Type
				BluewayInfo.put(2, c.getString(1)); // VarNo
			}
		} catch (Exception e) {
			return;
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();			

		}
  	}	
  	
	/**
	 * Downloads the database file on a background thread, then saves the version and reloads the
	 * entry names on the UI thread.
	 */
	public class UpdateTask extends AsyncTask<Void, Void, Void> {
		Context ctx;
		boolean downloaded = false;

		public UpdateTask(Context ctx) {
			super();
			this.ctx = ctx;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
			MyDownFileFromWeb dff = new MyDownFileFromWeb(Info_Blueway.this ,DownloadUrl, "BlueRoad.SQLite");
				// run() rather than start(), so that trycount tells whether the download succeeded
				dff.run();
				// A trycount below 3 counts as a successful download. An exception leaves
				// downloaded false.
				downloaded = dff.trycount < 3;
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The version is saved once the download succeeded. The next request then sends the
			// new version as oldVar.
			if (downloaded) {
				UpDateBluewayVar(Info_Blueway.this, newVar);//更新ver  
				oldVar = newVar;
			}
			BluewayArray = new ArrayList<HashMap<Integer,Object>>();
			// The names are re-read even after a failed download. The list shows them at the next
			// rebind in mRunnable.
			BluewayArray = new _GetSqlite(Info_Blueway.this).Get_AllBluewayName();//抓最新db
		}
	}

	private class VarRequest extends MyAsyncHttpRequest {
		public VarRequest() {
			// The URL is built with oldVar as it is when the request is created, together with the
			// name "BlueRoad".
			super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "BlueRoad",
					oldVar));
			SetMyUserAgent();
		}
		
		@Override
		public void finish(String result) {
			//解析
			String[] Rows = result.split(",_");
			isUpDate = Rows[0];			
			newVar = Rows[1];
			DownloadUrl = Rows[2];
		}
		
		@Override
		public void updateview() {
			// isUpDate keeps its value from the last parsed reply, and only "1" starts UpdateTask.
			if(isUpDate != null) {
				if(isUpDate.compareTo("1")==0){
					UpdateTask task = new UpdateTask(Info_Blueway.this);
					task.execute();
				}
			}
		}
	}
}
