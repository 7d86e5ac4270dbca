/*
 * Shows bike-station availability as a distance-sorted list and as a map with colour-coded station
 * icons, route lines and other point markers, with a button that switches between the two views.
 * Each fetch of station data parses the reply, caches it in a local SQLite table and sorts it by
 * distance from a centre point; the cache is read back on first resume so the list has rows before
 * the network answers. Two version checks compare stored VarNo values with the server and download
 * a new route KML file or route database when told to. A handler refetches station data every two
 * minutes, and every started AsyncTask is kept in a list so onDestroy can cancel it.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.google.android.maps.Projection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.VO.OneInfoContent;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.mapkit.ViewPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.model.BikePOI;
import tms.tw.model.BikeSAXParseXml;
import tms.tw.model.BikeSAXParseXml_new;
import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;

public class Info_Youbike3 extends MainActivity {

	private String TAG = this.getClass().getSimpleName();

	// List相關元件
	private RelativeLayout ListLayout ;
	private ListView ListLv ;

	// Map相關元件
	private RelativeLayout MapLayout ;
	private RelativeLayout MapFunBtnLayout ;
	private TextView MapBottomTv01 ;

	private ImageView TopSwitchBtn ;
	private ProgressBar mProgressBar ;

	/**
	 * Station rows shared by the list adapter, the map overlays and the bubble code, keyed 1 No, 2
	 * Name, 3 longitude, 4 latitude, 5 free docks (CanStopped), 6 bikes to borrow (CanBorrow), 7
	 * address, 8 time string, 9 distance from the centre as a Double; the list is replaced
	 * wholesale, never edited in place.
	 */
	private ArrayList<HashMap<Integer, Object>> Bike_Infos = new ArrayList<HashMap<Integer, Object>>() ;
	/**
	 * Other point rows from the route database, keyed 1 type, 2 name, 3 URL, 4 longitude, 5
	 * latitude; SetOtherMark sorts them into the five marker overlays by type.
	 */
	private ArrayList<HashMap<Integer, Object>> Other_Infos = new ArrayList<HashMap<Integer, Object>>() ;
	/**
	 * Route lines, each with a GeoPoint array under key 3; RoadInfosColor must hold exactly one
	 * colour per route at the same index, because BikePolyLine.draw reads both lists by a shared
	 * index.
	 */
	private ArrayList<HashMap<Integer, Object>> RoadInfos = new ArrayList<HashMap<Integer, Object>>() ;
	private ArrayList<Integer> RoadInfosColor = new ArrayList<Integer>() ;

	private String[] BikeItemArray ;
	private String[] DistArray ;
	private String[] LayersItemArray ;

	private Bitmap BgBitmap ;
	private double CenterLong ;
	private double CenterLat ;
	private GeoPoint CenterPoint ;
	/**
	 * Stays true until a station fetch returns at least one row; until then every onResume repeats
	 * the first-load steps (centre, cache read, adapter, request).
	 */
	private boolean isFirst = true ;
	private boolean isHasMapMark = false ;
	/**
	 * Layer switches from the layers dialog: index 0 toggles the route lines and index i+1 toggles
	 * otherMarkOverlay[i]; only index 5 starts on.
	 */
	private boolean[] isClickLayers = new boolean[6] ;
	private ImageView[] LeftMapFunBtns = new ImageView[3] ;
	private ImageView[] RightMapFunBtns = new ImageView[3] ;

	private _GeoItemizedOverlay bike_geoItemizedOverlay;

	private BikeMarkOverlay bikeMarkOverlay ;
	/**
	 * Marker layers by type substring: 0 "自行車入口", 1 "租賃站", 2 "匝道腳踏車" or "匝道小客車", 3 "景點", 4 "捷運站".
	 */
	private OtherMarkOverlay[] otherMarkOverlay = new OtherMarkOverlay[5] ;
	private BikePolyLine bikePolyLine ;

	/**
	 * Indexed by the list adapter's type score: 0 gray, 1 red, 2 orange, 3 green.
	 */
	private Drawable[] bikeIcon = new Drawable[4] ;
	private ViewPOI mViewPOI ;

	private _Favorite_All _favorite_All;
	private String LastTimeStr ;
	private String UpDateTime ;
	private String UpDate_Hour ;
	private String UpDate_Minute ;

	private BikeAdapter bikeAdapter ;
	private LayersAdapter layersAdapter ;

	/**
	 * Every AsyncTask started here is added so onDestroy can cancel the ones still running.
	 */
	private List<AsyncTask> asyncControlList ;

	// -------model-----------

	private String DownloadUrl_BikeKml ;

	/**
	 * Filled from the KML version reply: update flag, new VarNo and download URL; newVar_BikeKml
	 * is only stored after a download succeeds.
	 */
	private String isUpDate_BikeKml ;
	private String oldVar_BikeKml ;
	private String newVar_BikeKml ;

	/**
	 * oldVar is the VarNo read from Var.db and sent with the version request; newVar comes from
	 * the reply and replaces it after a successful download.
	 */
	private String oldVar_BikeRoad ;
	private String newVar_BikeRoad ;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout01) ;
		WriteActivityLog(Info_Youbike3.this, "YouBike") ;

		DistArray = getResources().getStringArray(R.array.DistArray) ;
		BikeItemArray = getResources().getStringArray(R.array.BikeItemArray) ;
		LayersItemArray = getResources().getStringArray(R.array.LayersItemArray) ;

		bikeAdapter = new BikeAdapter(Info_Youbike3.this);
		layersAdapter = new LayersAdapter(Info_Youbike3.this);

        asyncControlList = new ArrayList<AsyncTask>();

		CreateWidget() ;
		SetEvent() ;

		// The stored VarNo must be read before the request is built, because the
		// VarRequest_BikeRoad constructor formats oldVar_BikeRoad into its URL.
		ReadDb_InfoVar_BikeRoad(Info_Youbike3.this) ;

		_GetSqlite getsqlite = new _GetSqlite(Info_Youbike3.this);
		// Loads the other map points from the local route database so they exist before any update
		// download finishes.
		Other_Infos = getsqlite.Get_AllBikeInfo() ;

		// 取得自行車道資訊的更新資訊(VarNo)
		VarRequest_BikeRoad varRequest_BikeRoad = new VarRequest_BikeRoad();
		varRequest_BikeRoad.execute();
        asyncControlList.add(varRequest_BikeRoad);

		// Same ordering rule as above: oldVar_BikeKml must be set before VarRequest_BikeKml
		// formats it into its URL.
		ReadDb_InfoVar_BikeKml(Info_Youbike3.this);

		VarRequest_BikeKml varRequest_BikeKml = new VarRequest_BikeKml();
		varRequest_BikeKml.execute();
        asyncControlList.add(varRequest_BikeKml);


		_favorite_All = new _Favorite_All(Info_Youbike3.this);
	}

	@Override
	protected void onResume() {

		super.onResume();

		// First-load path: choose the centre, fill the list from the SQLite cache, then start a
		// live request.
		if(isFirst) {
			if(OpenGPSSettings()) {
				getNowLocation() ;
				// When the screen is opened with ComeType "isCityCome" the centre is a fixed
				// coordinate; otherwise it is the user's last known location.
				if(ComeType.compareTo("isCityCome")==0) {
					CenterLong = 121.551951 ;
					CenterLat = 25.062966 ;
				} else {
					CenterLong = UserLong ;
					CenterLat = UserLat ;
				}
				// GeoPoint takes whole microdegrees, so degrees are scaled by 1,000,000 and
				// truncated; 25.062966 becomes 25062966.
				CenterPoint = new GeoPoint((int)(CenterLat * 1000000),(int)(CenterLong * 1000000));
			}

			// Runs after the centre is set because youbikeDBRead computes each row's distance from
			// CenterLong and CenterLat.
			youbikeDBRead();
			ListLv.setAdapter(bikeAdapter) ;
			ListLv.setOnItemClickListener(bikeAdapter) ;
			SetRequest();
		}
		// Starts the two-minute refresh (1000*60*2 = 120000 ms); mRunnable then reposts itself
		// after each run.
		mHandler.postDelayed(mRunnable, (1000*60)*2);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops location updates while the screen is hidden; this activity itself is the
		// registered listener.
		if(locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	@Override
    protected void onDestroy () {
		super.onDestroy();
		// Frees the background bitmap created in CreateWidget and clears ComeType so a later
		// opening does not inherit the fixed-centre mode.
		BgBitmap.recycle();
		ComeType = "" ;

		mHandler.removeCallbacks(mRunnable);

        // Only tasks still RUNNING are cancelled; finished or pending entries are left alone
        // before the list is dropped.
        for(AsyncTask task : asyncControlList) {
            if(task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
                task.cancel(true);
            }
        }
        asyncControlList.clear();
        asyncControlList = null;
	}

	private void CreateWidget() {

		RelativeLayout ContentLayout = (RelativeLayout) this.findViewById(R.id.ContentLayout);

		//----------列表功能-----------
		ListLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_listview, null);
		// List and map layouts are stacked in the same container, and visibility alone decides
		// which one is shown; the map starts GONE.
		ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		ListLv = (ListView) this.findViewById(R.id.ListLv);

		//----------地圖功能-----------
		MapLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_mapview, null);
		ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		MapLayout.setVisibility(View.GONE) ;

		this.findViewById(R.id.MapBottomBikeLayout).setVisibility(View.VISIBLE) ;
		MapBottomTv01 = (TextView) findViewById(R.id.MapBottomTv01) ;
		MapBottomTv01.setTextColor(getResources().getColor(R.color.blue)) ;

		Mapview = (MapView) findViewById(R.id.mapview);
		Mapview.setClickable(true) ;
		Mapview.setEnabled(true);
		Mapview.setBuiltInZoomControls(true);

		nMapController = Mapview.getController();
		nMapController.setZoom(17); //設定預設放大的尺寸
		setMapFunBtn() ;

		// isDirection decides between the shared title bar and the inflated top_title layout, and
		// that choice also decides which view becomes TopSwitchBtn.
		if (isDirection()) {
			addTitleBar();
			setTitleBarTitle(getString(R.string.Title_Youbike_Sequence));
			setLeftBtnOnClick(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
			setTopBar(MyMessageId.YOUBIKE);
		} else {
			LinearLayout Top = (LinearLayout) View.inflate(this, R.layout.top_title, null);
			((RelativeLayout) findViewById(R.id.TopLayout02)).addView(Top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, TopHeight));

			AddLeft1MenuBtns();
			((RelativeLayout) findViewById(R.id.LeftListLayout02)).setVisibility(View.GONE) ;

			((LinearLayout) findViewById(R.id.LeftMapFunBtnsLayout)).setPadding(
					(int)(0.01 * vWidth), 0, (int)(0.13 * vWidth), 0);
		}

		if (isDirection()) {
			// SetEvent attaches the list/map toggle to this view, so CreateWidget must run before
			// SetEvent.
			TopSwitchBtn = TitleBarRightBtn ;
		} else {
			TopSwitchBtn = (ImageView) this.findViewById(R.id.TitleRightBtn);
		}
		TopSwitchBtn.setImageResource(R.drawable.icon_map) ;
		TopSwitchBtn.setVisibility(View.VISIBLE) ;
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar) ;

		BgBitmap = GetBitmap(R.drawable.background02) ;
		ImageView BgImg = (ImageView) this.findViewById(R.id.BgImg);
		BgImg.setImageBitmap(BgBitmap) ;

		AddMenuBtns(-1) ;

		// Only the last layer (the "捷運站" marker layer) starts visible; SetLayersShow applies these
		// flags.
		isClickLayers[0] = false ;
		isClickLayers[1] = false ;
		isClickLayers[2] = false ;
		isClickLayers[3] = false ;
		isClickLayers[4] = false ;
		isClickLayers[5] = true ;

		// The order must match the list adapter's type score: gray for none, red for no free
		// docks, orange for no bikes, green for both.
		bikeIcon[0] = getResources().getDrawable(R.drawable.icon_bike_gray);
		bikeIcon[1] = getResources().getDrawable(R.drawable.icon_bike_red);
		bikeIcon[2] = getResources().getDrawable(R.drawable.icon_bike_orange);
		bikeIcon[3] = getResources().getDrawable(R.drawable.icon_bike_green);

	}

	// 地圖上的功能按鈕
	private void setMapFunBtn() {

		MapFunBtnLayout = (RelativeLayout) this.findViewById(R.id.MapFunBtnLayout);

		ViewGroup MapMenuLayout = (ViewGroup) View.inflate(this, R.layout.ctl_mapview_funbtns01, null);

		if(isDirection()) {
			// The button bar is 5.6% of the view height with the title bar and 8.5% without it.
			MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int)(vHeight * 0.056)));
		} else {
			MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int)(vHeight * 0.085)));
		}

		LeftMapFunBtns[0] = (ImageView) findViewById(R.id.LeftMapFunBtn01) ;
		LeftMapFunBtns[1] = (ImageView) findViewById(R.id.LeftMapFunBtn02) ;
		LeftMapFunBtns[2] = (ImageView) findViewById(R.id.LeftMapFunBtn03) ;

		// The locate button starts selected and the third left button is hidden but still takes
		// its space.
		LeftMapFunBtns[1].setSelected(true) ;
		LeftMapFunBtns[2].setVisibility(View.INVISIBLE) ;

		for(int i=0; i<LeftMapFunBtns.length; i++) {
			LeftMapFunBtns[i].setPadding((int)(vHeight * 0.01), 0, (int)(vHeight * 0.01), (int)(vHeight * 0.005));
		}

		RightMapFunBtns[0] = (ImageView) findViewById(R.id.RightMapFunBtn01) ;
		RightMapFunBtns[1] = (ImageView) findViewById(R.id.RightMapFunBtn02) ;
		RightMapFunBtns[2] = (ImageView) findViewById(R.id.RightMapFunBtn03) ;

		RightMapFunBtns[0].setImageResource(R.drawable.icon_layers) ;
		RightMapFunBtns[1].setImageResource(R.drawable.icon_about) ;
		RightMapFunBtns[2].setImageResource(R.drawable.icon_web) ;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isFinish = false ;

		// Back is always consumed here: back() returns from the map to the list, or finishes when
		// the list is already showing.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			back();
			isFinish = true ;
		} else {
			isFinish = super.onKeyDown(keyCode, event);
		}

		return isFinish ;
	}
	private void back() {
		// Mirrors the map-to-list branch of the top switch button, so the title and icon stay in
		// step with the visible view.
		if(MapLayout.getVisibility() == View.VISIBLE) {
			setTitleBarTitle(getString(R.string.Title_Youbike_Sequence));
			MapLayout.setVisibility(View.GONE) ;
			ListLayout.setVisibility(View.VISIBLE) ;
			TopSwitchBtn.setImageResource(R.drawable.icon_map) ;
		} else {
			finish();
		}
	}

	private void SetEvent() {

		// Toggles between list and map; each switch to the map rebuilds all map overlays in an
		// OtherMarkTask.
		TopSwitchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 開啟使用者地理資訊的設定頁面，由GPS獲得目前位置!
				OpenGPSSettings();

				if (MapLayout.getVisibility() == View.VISIBLE) {
					WriteActivityLog(Info_Youbike3.this, "Bike List");

					setTitleBarTitle(getString(R.string.Title_Youbike_Sequence));
					MapLayout.setVisibility(View.GONE);
					ListLayout.setVisibility(View.VISIBLE);
					TopSwitchBtn.setImageResource(R.drawable.icon_map);

				} else if (ListLayout.getVisibility() == View.VISIBLE) {

                    // Built before the map becomes visible; its constructor shows the progress bar
                    // and onPostExecute hides it.
                    OtherMarkTask task = new OtherMarkTask(Info_Youbike3.this);
					task.execute();
                    asyncControlList.add(task);

					setTitleBarTitle(getString(R.string.Title_Youbike));
					MapLayout.setVisibility(View.VISIBLE);
					ListLayout.setVisibility(View.GONE);
					TopSwitchBtn.setImageResource(R.drawable.icon_list);

				}
			}
		});

		for (ImageView oneIv : LeftMapFunBtns) {
			oneIv.setOnClickListener(LeftMapFunBtnsClick);
		}

		for (ImageView oneIv : RightMapFunBtns) {
			oneIv.setOnClickListener(RightMapFunBtnsClick);
		}

	}

	/**
	 * Left buttons: the first opens the district picker, the second recentres on the user, the
	 * third does nothing. The first two are kept mutually selected.
	 */
	View.OnClickListener LeftMapFunBtnsClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.LeftMapFunBtn01:
				SetDistAlert();

				LeftMapFunBtns[0].setSelected(true);
				LeftMapFunBtns[1].setSelected(false);
				break;
			case R.id.LeftMapFunBtn02:

				LeftMapFunBtns[0].setSelected(false);
				LeftMapFunBtns[1].setSelected(true);

				// Recentres on the user's position; later fetches measure distances from this
				// centre.
				CenterLong = UserLong ;
				CenterLat = UserLat ;

				nMapController.animateTo(UserPoint) ;

				break;
			case R.id.LeftMapFunBtn03:

				break;
			}
		}
	};


	View.OnClickListener RightMapFunBtnsClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.RightMapFunBtn01:
				SetLayersAlert();
				break;
			case R.id.RightMapFunBtn02:
				AddAlertImgLayout("", R.drawable.icon_alert_bike, (int)(vWidth*0.5), (int)(vHeight*0.6));
				break;
			case R.id.RightMapFunBtn03:
				AddAlertWebView(HttpGetURL.GetUrl_Youbike_About());
				break;
			}
		}
	};

	private void SetDistAlert() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(Info_Youbike3.this);
		mBuilder.setTitle(getString(R.string.DistSelect)) ;
		// Picking a district moves the map centre to that district's point.
		mBuilder.setItems(DistArray, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Dist_Point_Service service = new Dist_Point_Service(Info_Youbike3.this) ;
				// GetAreaPoint returns latitude at index 0 and longitude at index 1, the reverse
				// of the usual long/lat order used elsewhere here.
				double[] SelectPoint = service.GetAreaPoint(which) ;
				CenterLat = SelectPoint[0] ;
				CenterLong = SelectPoint[1] ;
				CenterPoint = new GeoPoint((int)(CenterLat * 1000000),(int)(CenterLong * 1000000));
				nMapController.animateTo(CenterPoint) ;
			}
		});

		mBuilder.show();
	}

	private void SetLayersAlert() {
		ListView LayersListLv = new ListView(Info_Youbike3.this);

		// The layers list has no visible dividers; taps toggle flags in LayersAdapter and nothing
		// changes on the map until OK is pressed.
		LayersListLv.setDivider(new ColorDrawable(R.color.transparent));
		LayersListLv.setDividerHeight(0);

		LayersListLv.setAdapter(layersAdapter) ;
		LayersListLv.setOnItemClickListener(layersAdapter);

		AlertDialog.Builder dialog = new AlertDialog.Builder(Info_Youbike3.this);
		dialog.setView(LayersListLv);
		dialog.setTitle(getString(R.string.LayersList));
		dialog.setPositiveButton(getString(R.string.Select_OK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Applies the toggled flags, then closes any open bubble, since its marker may
				// belong to a layer that is now hidden.
				SetLayersShow() ;

				if(mViewPOI != null) {
					mViewPOI.RemoveFromMapView(Mapview);
				}
			}
		});
		dialog.show();
	}

	private void SetLayersShow() {
		try {
			// All layer overlays are removed first so that re-adding the enabled ones never adds
			// an overlay twice; any exception, such as overlays not yet built, leaves the map as
			// it is.
			Mapview.getOverlays().remove(bikePolyLine);
			for(OtherMarkOverlay overlay : otherMarkOverlay)
				Mapview.getOverlays().remove(overlay);

			for(int i=0; i<otherMarkOverlay.length; i++) {

				// The route-line overlay has no slot in otherMarkOverlay, so it is handled once,
				// on the first pass, using flag 0.
				if(i==0) { // YouBike Line
					if(isClickLayers[i]) {
						Mapview.getOverlays().add(bikePolyLine);
					} else {
						Mapview.getOverlays().remove(bikePolyLine);
					}
				}

				// Flags are offset by one from overlays: with only isClickLayers[5] set, only
				// otherMarkOverlay[4] is added.
				if(isClickLayers[i+1]) {
					Mapview.getOverlays().add(otherMarkOverlay[i]);
				}

			}
		} catch (Exception e) {}

	}

	private void SetRequest() {

        // Each request shows the progress bar; YoubikeRequest.updateview hides it again.
        mProgressBar.setVisibility(View.VISIBLE) ;

		YoubikeRequest Request = new YoubikeRequest() ;
		Request.execute();

        asyncControlList.add(Request);

	}

	private void youbikeDBRead() {
		useDB = true ;
		SQLiteDatabase db = null;
		Cursor c = null;
		long start = System.currentTimeMillis();
		try {
			// Creates the cache table if needed so the first run reads zero rows instead of
			// failing.
			db = openOrCreateDatabase("Youbike.db", 0, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS Youbike (No integer primary key,Name Text, PointLong Text, PointLat Text, CanStopped Text, CanBorrow Text, Addr Text,Time Text);");
			c = db.query("Youbike", new String[] {"No", "Name", "PointLong", "PointLat", "CanStopped", "CanBorrow", "Addr", "Time"}, null, null,
					null, null, null);

			// Replaced, not cleared, so the adapter keeps its old list until this new one is
			// assigned.
			Bike_Infos = new ArrayList<HashMap<Integer, Object>>() ;

			for(int i =0 ; i<c.getCount(); i++) {
				c.moveToPosition(i);
				HashMap<String, Object> Info = new HashMap<String, Object>();
				HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();

				oneInfo.put(1, c.getString(0));
				oneInfo.put(2, c.getString(1));
				oneInfo.put(3, c.getString(2));
				oneInfo.put(4, c.getString(3));
				// Cached counts are replaced by -1; rows from the cache therefore show no
				// availability, and both the adapter and the map treat negative counts as no data.
				oneInfo.put(5, -1);
				oneInfo.put(6, -1);
				oneInfo.put(7, c.getString(6));
				oneInfo.put(8, c.getString(7));

				Double Long = Double.valueOf((String) oneInfo.get(3));
				Double Lat = Double.valueOf((String) oneInfo.get(4));

				// Key 9 is the distance from the current centre; ComparatorUserWithDistance sorts
				// on it.
				oneInfo.put(9, getDistance(CenterLong, CenterLat, Long, Lat));
				Bike_Infos.add(oneInfo);
			}

			// Sorted nearest first; any exception leaves Bike_Infos holding whatever rows were
			// added before it.
			Collections.sort(Bike_Infos, new ComparatorUserWithDistance());

		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}

		// useDB is set while the cache is being read and cleared here; youbikeDBWritedb skips its
		// write while it is set.
		useDB = false ;
	}

	// 將資料寫入SQLite，供連線失敗時讀取
	private void youbikeDBWritedb(ArrayList<HashMap<Integer, Object>> bike_Infos) {
		// A write that arrives while useDB is set is dropped, not queued; the next two-minute
		// fetch writes again.
		if(!useDB) {
			SQLiteDatabase db = null;
			long start = System.currentTimeMillis();
			try {
				db = openOrCreateDatabase("Youbike.db", 0, null);
				// All rows are written in a single transaction and committed together by
				// setTransactionSuccessful and endTransaction.
				db.beginTransaction();

				db.execSQL("CREATE TABLE IF NOT EXISTS Youbike (No integer primary key,Name Text, PointLong Text, PointLat Text, CanStopped Text, CanBorrow Text, Addr Text,Time Text);");

				for (HashMap<Integer, Object> oneInfo : bike_Infos) {

					int No = Integer.parseInt(oneInfo.get(1).toString()) ;
					String Name = oneInfo.get(2).toString();
					String Long = oneInfo.get(3).toString();
					String Lat = oneInfo.get(4).toString();
					String CanStopped = oneInfo.get(5).toString();
					String CanBorrow = oneInfo.get(6).toString();
					String Addr = oneInfo.get(7).toString();
					String Time = oneInfo.get(8).toString();

					// REPLACE keyed on the No primary key overwrites a station's earlier row, so
					// the table holds one row per station number.
					String sqlstr = "replace into Youbike (No ,Name , PointLong , PointLat , CanStopped , CanBorrow , Addr ,Time ) Values(?,?,?,?,?,?,?,?);";
					db.execSQL(sqlstr, new Object[] {No, Name, Long, Lat, CanStopped, CanBorrow, Addr, Time});
				}

				db.setTransactionSuccessful();
				db.endTransaction();

			} catch (Exception ex) {
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
	}

	private void SetBikeMark() {

		// Does nothing until OtherMarkTask has built bikeMarkOverlay. It then rebuilds the
		// invisible tap targets in Bike_Infos order, which BikeMarkOverlay.onTap depends on.
		if(bikeMarkOverlay != null) {
			bikeMarkOverlay.removeall();
			Mapview.getOverlays().remove(bikeMarkOverlay);
			try
			{
				for (HashMap<Integer, Object> oneInfo : Bike_Infos) {
					String Long = oneInfo.get(3).toString();
					String Lat = oneInfo.get(4).toString();

					// Degrees are scaled to microdegrees; a coordinate that fails to parse jumps
					// to the empty catch, and the overlay is still added with the items built so
					// far.
					int GetLong = (int) (Double.parseDouble(Long) * 1000000);
					int GetLat = (int) (Double.parseDouble(Lat) * 1000000);

					GeoPoint MarkPoint = new GeoPoint(GetLat, GetLong);
					OverlayItem overlayitem = new OverlayItem(MarkPoint, "", "");
					Drawable pin = getResources().getDrawable(R.drawable.icon_point_transparent);
					// Bounds run from (0, -height) to (width, 0), so the transparent pin sits
					// above and to the right of the station point.
					pin.setBounds(0, -pin.getMinimumHeight(),pin.getMinimumWidth(), 0);
					overlayitem.setMarker(pin);
					bikeMarkOverlay.addOverlay(overlayitem);
				}
			} catch (Exception ex) {
			}

			Mapview.getOverlays().add(bikeMarkOverlay) ;
		}
	}

	/**
	 * 在地圖上以不同顏色的圖示呈現Youbike的可借車數與空位數
	 */
	private void SetBikeMark2() {

		// The previous visible overlay is emptied and removed before a new one is built, so
		// repeated refreshes do not stack station icons.
		if(bike_geoItemizedOverlay != null) {
			try {
				bike_geoItemizedOverlay.removeall();
				Mapview.getOverlays().remove(bike_geoItemizedOverlay);
			} catch (Exception ex) {
			}
		}

		// A new overlay is created on every call; icon_top01 is only its default marker, since
		// each BikePOI supplies its own icon.
		bike_geoItemizedOverlay = new _GeoItemizedOverlay(
				getResources().getDrawable(R.drawable.icon_top01), this);

		for (HashMap<Integer, Object> oneInfo : Bike_Infos) {
			String Long = oneInfo.get(3).toString();
			String Lat = oneInfo.get(4).toString();
			String CanStopped = oneInfo.get(5).toString();
			String CanBorrow = oneInfo.get(6).toString();

			Double GetLong = Double.parseDouble(Long);
			Double GetLat = Double.parseDouble(Lat);

			GeoPoint MarkPoint = new GeoPoint((int) (GetLat * 1E6),(int) (GetLong * 1E6));

			BikePOI bikePOI = null;
			// Icons and the "borrow/docks" label appear only when both counts are zero or more;
			// cached rows with -1 get a gray icon and an empty label.
			if((Integer.valueOf(CanStopped) >= 0) && (Integer.valueOf(CanBorrow) >= 0)) {

				int resid = 0;

				// Colour rule: both zero gives gray; 0 docks with 5 bikes gives red; 5 docks with
				// 0 bikes gives orange; both positive gives green. The label shows bikes first,
				// e.g. "5/0".
				if(Integer.valueOf(CanStopped) == 0 && Integer.valueOf(CanBorrow) == 0) {
					resid = R.drawable.icon_bike_gray_small;
				} else if(Integer.valueOf(CanStopped) == 0) {
					resid = R.drawable.icon_bike_red_small;
				} else if(Integer.valueOf(CanBorrow) == 0) {
					resid = R.drawable.icon_bike_orange_small;
				} else {
					resid = R.drawable.icon_bike_green_small;
				}
				bikePOI = new BikePOI(resid, this, MarkPoint, CanBorrow + "/" + CanStopped);

			} else {
				// 沒有車數資料時建一個沒有告示內容的圖層在地圖上
				bikePOI = new BikePOI(R.drawable.icon_bike_gray_small, this, MarkPoint, "");
			}
			bike_geoItemizedOverlay.addOverlay(bikePOI);
		}

		Mapview.getOverlays().add(bike_geoItemizedOverlay);

	}

	private void SetOtherMark() {
		try
		{
			Drawable pin = null ;

			OverlayItem overlayitem ;
			// Builds the five typed marker layers from Other_Infos, then shows the enabled ones;
			// it runs once per OtherMarkTask on freshly created overlays.
			for (HashMap<Integer, Object> oneInfo : Other_Infos) {

				String Type = oneInfo.get(1).toString() ;
				String Name = oneInfo.get(2).toString() ;
				String Url = oneInfo.get(3).toString() ;
				String Long = oneInfo.get(4).toString() ;
				String Lat = oneInfo.get(5).toString() ;
				// The snippet packs name, URL, longitude, latitude and type separated by commas;
				// SetOtherBubble splits it back by position.
				String ConveyStr = Name + "," + Url + "," + Long + "," + Lat + "," + Type ;

				int GetLong = (int) (Double.parseDouble(Long) * 1000000);
				int GetLat = (int) (Double.parseDouble(Lat) * 1000000);

				GeoPoint MarkPoint = new GeoPoint(GetLat, GetLong);
				overlayitem = new OverlayItem(MarkPoint, "", ConveyStr);

				// Rows of type "跨河橋樑" or "匝道關閉" get no marker at all.
				if(Type.equals("跨河橋樑") || Type.equals("匝道關閉")) {
					// 先不做任何事情
					continue ;
				} else {
					// Bike-entrance rows with an empty URL get a separate icon variant from those
					// with a link.
					if (Type.indexOf("自行車入口") > -1) {
						if (Url.compareTo("") == 0)
							pin = getResources().getDrawable(R.drawable.icon_mark_bike_other01_2);
						else
							pin = getResources().getDrawable(R.drawable.icon_mark_bike_other01);
					} else if (Type.indexOf("租賃站") > -1) {
						pin = getResources().getDrawable(R.drawable.icon_mark_bike_other02);
					} else if (Type.indexOf("匝道腳踏車") > -1) {
						pin = getResources().getDrawable(R.drawable.icon_mark_bike_other05);
					} else if (Type.indexOf("匝道小客車") > -1) {
						pin = getResources().getDrawable(R.drawable.icon_mark_bike_other06);
					} else if (Type.indexOf("景點") > -1) {
						pin = getResources().getDrawable(R.drawable.icon_mark_bike_other07);
						// Attraction markers are drawn partly transparent (180 of 255).
						pin.setAlpha(180);
					} else if (Type.indexOf("捷運站") > -1) {
						pin = getResources().getDrawable(R.drawable.icon_mark_bike_other08);
					}

					// Bounds are centred on the point, unlike the bottom-left anchored station
					// pin, so these icons sit directly over their coordinates.
					pin.setBounds(-pin.getMinimumWidth() / 2, -pin.getMinimumHeight() / 2,
							pin.getMinimumWidth() / 2, pin.getMinimumHeight() / 2);
					overlayitem.setMarker(pin);


					// Both ramp types share overlay 2, so one layer switch controls both.
					if(Type.indexOf("自行車入口") > -1) {
						otherMarkOverlay[0].addOverlay(overlayitem);
					} else if(Type.indexOf("租賃站") > -1) {
						otherMarkOverlay[1].addOverlay(overlayitem);
					} else if(Type.indexOf("匝道腳踏車") > -1 || Type.indexOf("匝道小客車") > -1) {
						otherMarkOverlay[2].addOverlay(overlayitem);
					} else if(Type.indexOf("景點") > -1) {
						otherMarkOverlay[3].addOverlay(overlayitem);
					} else if(Type.indexOf("捷運站") > -1) {
						otherMarkOverlay[4].addOverlay(overlayitem);
					}
				}

			}

			// Applies the current layer flags now that the overlays are filled.
			SetLayersShow() ;
		} catch (Exception ex) {
		}
	}

	private void getBikeLineText() {

		// The KML file is read from the app's folder under external storage, where
		// UpdateTask_BikeKml saves it as bikekml.kml.
		File SDCardpath = Environment.getExternalStorageDirectory();
		File myDataPath = new File(SDCardpath.getAbsolutePath() + "/"
				+ getString(R.string.PathName) + "/sql/") ;

		try
		{
			RoadInfos.clear();
			RoadInfosColor.clear();

			String file_path = myDataPath+"/bikekml.kml";

			// 新北市與河濱的路線分別讀取，以不同顏色呈現
			ArrayList<HashMap<Integer, Object>> NewCityArr = BikeSAXParseXml_new.readXML(new BufferedInputStream(
					new FileInputStream(file_path)), "#LineStyleNewCity") ;
			// New Taipei routes go in first and are coloured green; a colour is appended per route
			// so the indexes stay aligned with RoadInfos.
			RoadInfos.addAll(NewCityArr);
			for(int j=0; j<NewCityArr.size(); j++) {
				RoadInfosColor.add(getResources().getColor(R.color.green));
			}


			// The same file is parsed a second time with the river style, and those routes get
			// blue.
			ArrayList<HashMap<Integer, Object>>  TaipeiCityArr = BikeSAXParseXml_new.readXML(new BufferedInputStream(
					new FileInputStream(file_path)), "#LineStyleRiver") ;
			RoadInfos.addAll(TaipeiCityArr);
			for(int j=0; j<TaipeiCityArr.size(); j++) {
				RoadInfosColor.add(getResources().getColor(R.color.blue));
			}

			// Clears every overlay, including station markers; OtherMarkTask rebuilds them right
			// after this call.
			Mapview.getOverlays().clear();

			// The polyline overlay is created only once and only when some route was read; it
			// reads RoadInfos on every draw, so refilling the lists is enough.
			if(RoadInfos.size() > 0) {
				if(bikePolyLine==null) bikePolyLine = new BikePolyLine() ;
			}


		} catch (Exception ex) {}

	}

	/**
	 * Fallback that fills routes from the two bundled raw files, but only when nothing was loaded
	 * from the KML file.
	 */
	private void getBikeLine() {

		int[] BikeData = new int[]{R.raw.bike_r, R.raw.bike_n} ;
		int[] LineColor = new int[] {getResources().getColor(R.color.blue), getResources().getColor(R.color.green)} ;

		try
		{
			// Skips the bundled data whenever RoadInfos already has routes.
			if(RoadInfos.size() == 0) {
				SetLine(BikeData, LineColor) ;
			}
		} catch (Exception ex) {}
	}

	/**
	 * The colour array must be at least as long as the name array; each route from file i gets
	 * color[i].
	 */
	private void SetLine(int[] Name, int[] color) throws Exception {

		RoadInfos.clear();
		RoadInfosColor.clear();

		for (int index = 0; index < Name.length; index++) {
			InputStream inStream = getResources().openRawResource(Name[index]);
			ArrayList<HashMap<Integer, Object>>  arr = BikeSAXParseXml.readXML(inStream);

			RoadInfos.addAll(arr);
			// One colour entry per parsed route keeps RoadInfosColor aligned with RoadInfos.
			for(int j =0 ; j<arr.size(); j++) {
				RoadInfosColor.add(color[index]);
			}
		}

		Mapview.getOverlays().clear();

		if (RoadInfos.size() > 0) {
			if (bikePolyLine == null)
				bikePolyLine = new BikePolyLine();
		}

	}

	/**
	 * Draws every route in RoadInfos as a 7-pixel, rounded, partly transparent line in its paired
	 * colour.
	 */
	private class BikePolyLine extends Overlay {

		private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName() ;
		private Paint paint = null ;
		private Rect rect ;

		public BikePolyLine() {
			paint = new Paint();
			paint.setDither(true);
			// Screen rectangle used to decide which segments to draw; it is taken from vWidth and
			// vHeight when the overlay is created.
			rect = new Rect(0, 0, vWidth, vHeight) ;
		}

		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
				long when) {

			// Lines are drawn only on the non-shadow pass, so they are not drawn twice.
			if (!shadow) {
				Projection pro = mapView.getProjection();

				int size = RoadInfos.size();

				for (int i = 0; i < size; i++) {
					HashMap<Integer, Object> oneRoadInfo = RoadInfos.get(i) ;
					// Key 3 of each route holds its points; routes with fewer than two points are
					// skipped.
					GeoPoint[] gPoints = (GeoPoint[]) oneRoadInfo.get(3) ;

					int color = RoadInfosColor.get(i) ;

					paint.setColor(color);
					paint.setAlpha(200) ;
					paint.setAntiAlias(true);
					paint.setStyle(Paint.Style.FILL_AND_STROKE);
					paint.setStrokeJoin(Paint.Join.ROUND);
					paint.setStrokeCap(Paint.Cap.ROUND);
					paint.setStrokeWidth(7.0f);

					if (gPoints.length >= 2) {
						Point p0 = pro.toPixels(gPoints[0], null);

						// s tests whether the route's first point is on screen; it is computed
						// once per route and not updated as p0 moves along.
						boolean s = rect.contains(p0.x, p0.y);

						Path path = new Path();
						path.moveTo(p0.x, p0.y);

						for (GeoPoint gp : gPoints) {
							boolean StartIsOver = false ;
							boolean EndIsOver = false ;
							Point p = pro.toPixels(gp, null);

							boolean e = rect.contains(p.x, p.y);

							if(p0.x >= 0 || p0.y >= 0 || p0.x <= vWidth || p0.y <= vHeight) {
								StartIsOver = true ;
							}

							if(p.x >= 0 || p.y >= 0 || p.x <= vWidth || p.y <= vHeight) {
								EndIsOver = true ;
							}

							// A segment is added only when the route start or the current point is
							// on screen; each segment starts with its own moveTo, so skipped
							// segments leave gaps instead of joining lines.
							if((StartIsOver || EndIsOver) && (s || e) ) {
								path.moveTo(p0.x, p0.y);
								path.lineTo(p.x, p.y);
							}
							// On the first pass gp is the first point itself, giving a zero-length
							// segment, and p0 then advances.
							p0 = p;
						}
						canvas.drawPath(path, paint);
					}
				}
			}

			// Returning true asks the map to keep redrawing this overlay.
			return true;
		}

	}

	/**
	 * Invisible tap layer with one item per station; item index i must be Bike_Infos row i for
	 * onTap to open the right bubble.
	 */
	public class BikeMarkOverlay extends ItemizedOverlay<OverlayItem> {

		private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName();
		Drawable defaultMarker ;
		public ArrayList<OverlayItem> MarkOverlays = new ArrayList<OverlayItem>();

		public BikeMarkOverlay(Drawable defaultMarker) {
			super(defaultMarker);

		}

		/**
		 * populate() is called after each add so the base ItemizedOverlay re-reads size() and
		 * createItem(); without it the new item is never drawn or hit-tested.
		 */
		public void addOverlay(OverlayItem overlay) {
			MarkOverlays.add(overlay);
			populate();
		}

		/**
		 * Clears the items without calling populate(); SetBikeMark refills the list before the
		 * overlay is added back.
		 */
		public void removeall() {
			MarkOverlays.clear();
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
		protected boolean onTap(int arg0) {

			// The tapped item index is used directly as the Bike_Infos index, which holds only
			// while both were built from the same list.
			HashMap<Integer, Object> oneInfo  = Bike_Infos.get(arg0) ;
			SetBikeBubble(oneInfo);
			return true;
		}

		@Override
		public boolean onTap(GeoPoint gpoint, MapView mapview) {
			if (mViewPOI != null) {
				mViewPOI.RemoveFromMapView(Mapview);
			}
			return (super.onTap(gpoint, mapview));
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			// Skipping the shadow pass draws the transparent pins only once.
			if (!shadow) {
				super.draw(canvas, mapView, shadow);
			}
		}

		/**
		 * Opens the station bubble: recentres on the station, shows name, update time and counts,
		 * and links to the detail screen.
		 */
		public void SetBikeBubble(final HashMap<Integer, Object> oneInfo)
		{
			if(mViewPOI != null ) {
				mViewPOI.RemoveFromMapView(Mapview);
			}

			String Name = oneInfo.get(2).toString() ;
			String Long = oneInfo.get(3).toString() ;
			String Lat = oneInfo.get(4).toString() ;

			String CanStopped = oneInfo.get(5).toString() ;
			String CanBorrow = oneInfo.get(6).toString() ;

			Double GetLong = Double.parseDouble(Long);
			Double GetLat = Double.parseDouble(Lat);

			GeoPoint BubblePoint = new GeoPoint((int) (GetLat * 1E6),(int) (GetLong * 1E6));
			nMapController.animateTo(BubblePoint) ;

			View PopView = View.inflate(Info_Youbike3.this, R.layout.ctl_bubble_bike, null);

			TextView BubbleTv1 = (TextView) PopView.findViewById(R.id.BubbleTv01) ;
			TextView BubbleTv2 = (TextView) PopView.findViewById(R.id.BubbleTv02) ;
			TextView BubbleTv3 = (TextView) PopView.findViewById(R.id.BubbleTv03) ;
			TextView BubbleTv4 = (TextView) PopView.findViewById(R.id.BubbleTv04) ;

			BubbleTv1.setText(Name) ;
			// The time line appears only after a live fetch has set the update hour and minute.
			if(UpDate_Hour != null && UpDate_Minute != null) {
				BubbleTv2.setText(BikeItemArray[0] + String.format("%s:%s", UpDate_Hour, UpDate_Minute));
			} else {
				BubbleTv2.setVisibility(View.GONE) ;
			}

			// Count lines are hidden when either count is negative, as with rows read from the
			// cache.
			if((Integer.valueOf(CanBorrow) >= 0) && (Integer.valueOf(CanStopped) >= 0)) {
				BubbleTv3.setText(BikeItemArray[1] + CanBorrow) ;
				BubbleTv4.setText(BikeItemArray[2] + CanStopped) ;
			} else {
				BubbleTv3.setVisibility(View.GONE) ;
				BubbleTv4.setVisibility(View.GONE) ;
			}

			ImageView ItemImg = (ImageView) PopView.findViewById(R.id.bubble_item) ;
			ItemImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The detail screen receives the same row that was tapped.
					SendInformatToNext(Info_OneInfo_Map_V2.class, oneInfo) ;
				}
			});

			// 接著到處都要使用到的ViewPOI囉～

			mViewPOI = new ViewPOI(PopView, BubblePoint);
			// The new bubble replaces the reference to any earlier one, which was removed at the
			// start of this method.
			mViewPOI.AddToMapView(Mapview);

		}


	}

	/**
	 * Marker layer for one class of other points; each item's snippet carries the packed row that
	 * the bubble parses.
	 */
	public class OtherMarkOverlay extends ItemizedOverlay<OverlayItem> {

		private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName() ;
		Drawable defaultMarker ;

		public ArrayList<OverlayItem> MarkOverlays = new ArrayList<OverlayItem>();

		public OtherMarkOverlay(Drawable defaultMarker) {
			super(defaultMarker);

		}

		public void addOverlay(OverlayItem overlay) {
			MarkOverlays.add(overlay);
			populate();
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
		protected boolean onTap(int arg0) {

			// Reads the snippet built in SetOtherMark, not Other_Infos, so taps do not depend on
			// list order.
			String oneData = MarkOverlays.get(arg0).getSnippet() ;
			SetOtherBubble(oneData) ;
			return true;
		}

		@Override
		public boolean onTap(GeoPoint gpoint, MapView mapview) {
			if (mViewPOI != null) {
				mViewPOI.RemoveFromMapView(Mapview);
			}
			return (super.onTap(gpoint, mapview));
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			if (!shadow) {
				super.draw(canvas, mapView, shadow);
			}
		}

		public void SetOtherBubble(String oneData)
		{
			if(mViewPOI != null ) {
				mViewPOI.RemoveFromMapView(Mapview);
			}

			// Fields are split by position: 0 name, 1 URL, 2 longitude, 3 latitude, 4 type; a
			// comma inside the name or URL would shift every later field.
			String[] str = oneData.split(",") ;

			String Name = str[0] ;
			final String Url = str[1] ;
			final String Type = str[4] ;

			int GetLong = (int) (Double.parseDouble(str[2]) * 1000000);
			int GetLat = (int) (Double.parseDouble(str[3]) * 1000000);

			final GeoPoint BubblePoint = new GeoPoint(GetLat, GetLong);

			// Logs a usage event per marker type; both ramp types log the same event.
			if (Type.indexOf("自行車入口") > -1) {
				WriteActivityLog(Info_Youbike3.this, "Bike Enterance");
			} else if (Type.indexOf("租賃站") > -1) {
				WriteActivityLog(Info_Youbike3.this, "Bike Rental Center");
			} else if (Type.indexOf("匝道腳踏車") > -1) {
				WriteActivityLog(Info_Youbike3.this, "Bike Evacuating Gate");
			} else if (Type.indexOf("匝道小客車") > -1) {
				WriteActivityLog(Info_Youbike3.this, "Bike Evacuating Gate");
			} else if (Type.indexOf("景點") > -1) {
				WriteActivityLog(Info_Youbike3.this, "Bike Attraction");
			} else if (Type.indexOf("捷運站") > -1) {
				WriteActivityLog(Info_Youbike3.this, "Bike on MRT on Holidays");
			}

			// 自行車入口保持原圖層、直接開啟對話框
			if (Type.indexOf("自行車入口") > -1) {

				// Entrance markers open the web page directly with no bubble, and only when the
				// URL is longer than two characters.
				if(Url.length() > 2) AddAlertWebView2(Url);
			} else {
				nMapController.animateTo(BubblePoint) ;

				View PopView = addBubble(Name);

				ImageView ItemImg = (ImageView) PopView.findViewById(R.id.bubble_item) ;

				// The link image is shown only for URLs longer than two characters, so an empty or
				// very short value hides it.
				if (Url.length() > 2) {
					ItemImg.setVisibility(View.VISIBLE);
				} else {
					ItemImg.setVisibility(View.GONE);
				}

				ItemImg.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AddAlertWebView2(Url);
					}
				});

				// 接著到處都要使用到的ViewPOI囉～

				mViewPOI = new ViewPOI(PopView, BubblePoint);
				mViewPOI.AddToMapView(Mapview);
			}

		}


	}

	/**
	 * Packs one station row into a Bundle and opens the detail activity with it.
	 */
	private void SendInformatToNext(Class<?> NextActivity, HashMap<Integer, Object> oneInfo)
	{
		WriteActivityLog(Info_Youbike3.this, "Bike Information");

		// ImageType is passed as the string "5".
		int switchVar = 5;

		String BikeName = oneInfo.get(2).toString();
		String PointLong = oneInfo.get(3).toString();
		String PointLat = oneInfo.get(4).toString();
		String CanStopped = oneInfo.get(5).toString();
		String CanBorrow = oneInfo.get(6).toString();
		String Addr = oneInfo.get(7).toString();

        OneInfoContent content = new OneInfoContent();
        content.setAddress(Addr);
        content.setCanBorrow(CanBorrow);
        content.setCanStopped(CanStopped);
        content.setUpdateTime(UpDateTime);

        String ContentText = "";
		// The time line is included only after a live fetch has set the hour and minute.
		if (UpDate_Hour != null && UpDate_Minute != null) {
			ContentText = ContentText + BikeItemArray[0] + String.format("%s:%s", UpDate_Hour, UpDate_Minute) + "\n";
		}

		// Counts are added only when both are above zero, a stricter test than the bubble's: 3
		// bikes and 0 docks gives no count lines, while the bubble would show both.
		if (Integer.parseInt(CanBorrow) > 0 && Integer.parseInt(CanStopped) > 0) {
			ContentText = ContentText + BikeItemArray[1] + CanBorrow + "\n";
			ContentText = ContentText + BikeItemArray[2] + CanStopped + "\n";
		}

        ContentText = ContentText + BikeItemArray[3] + Addr;

		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("ImageType", switchVar + "");
		b.putString("FavoriteType", "Open") ;
		b.putString("TitleName", BikeName) ;

		b.putString("PointLong", PointLong);
		b.putString("PointLat", PointLat);
		b.putString("ContentText", ContentText);
		b.putSerializable("content", content);

		intent.putExtras(b);
		intent.setClass(Info_Youbike3.this, NextActivity);
		// CLEAR_TOP reuses an existing instance of the detail activity and closes the activities
		// above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.animator.push_left_in, R.animator.push_left_out);
	}

	/**
	 * 拿來YouBike清單用的~~~
	 */
	public class BikeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

		private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName();

		Context ctx;
		/**
		 * Never set true in this class, so rows take the plain-text branch and the coloured span
		 * built in getView is not shown.
		 */
		boolean isNew = false;

		public BikeAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return Bike_Infos.size();
		}

		@Override
		public Object getItem(int position) {
			return Bike_Infos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			ViewHolder vh;

			// Views are recycled through a ViewHolder, so every field must be set on each call or
			// a recycled row would show the previous station.
			if (view == null) {
				vh = new ViewHolder();

				view = View.inflate(ctx, R.layout.item_youbike2, null);

				vh.ListImg = (ImageView) view.findViewById(R.id.ListImg);
				vh.Tv01 = (TextView) view.findViewById(R.id.ListTv01);
				vh.Tv02 = (TextView) view.findViewById(R.id.ListTv02);
				vh.Tv03 = (TextView) view.findViewById(R.id.ListTv03);
				vh.Tv04 = (TextView) view.findViewById(R.id.ListTv04);
				vh.Img = (ImageView) view.findViewById(R.id.ListItemImg);

				view.setTag(vh);
			} else {
				vh = (ViewHolder) view.getTag();
			}

			HashMap<Integer, Object> oneInfo = Bike_Infos.get(position);

			String Name = oneInfo.get(2).toString();

			String CanStopped = oneInfo.get(5).toString();
			String CanBorrow = oneInfo.get(6).toString();
			String Addr = oneInfo.get(7).toString();
			String Time = oneInfo.get(8).toString();

			// The time string must have at least 12 characters (hour at 8–10, minute at 10–12) or
			// substring throws.
			String Hour = Time.substring(8, 10);
			String Min = Time.substring(10, 12);

			String text = BikeItemArray[1] + CanBorrow;
			String text2 = BikeItemArray[2] + CanStopped;


			SpannableStringBuilder style ;
			style = new SpannableStringBuilder(text + "/" + text2);

			// Icon score: start at 3, subtract 1 if no bikes to borrow and 2 if no free docks;
			// e.g. 0 bikes and 4 docks gives 2 (orange), 0 and 0 gives 0 (gray), and cached rows
			// with -1 for both also give 0.
			int type = 3 ;
			if(Integer.parseInt(CanBorrow) > 0) {
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE) ;
			} else {
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE) ;
				type -= 1 ;
			}

			// The docks text starts one character after the bikes text to skip the "/" separator.
			int star = text.length() + 1 ;

			if(Integer.parseInt(CanStopped) > 0) {
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)), star, text2.length() + star, Spanned.SPAN_EXCLUSIVE_INCLUSIVE) ;
			} else {
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), star, text2.length() + star, Spanned.SPAN_EXCLUSIVE_INCLUSIVE) ;
				type -= 2 ;
			}


			// Negative counts empty the styled text so no coloured span is kept.
			if(Integer.parseInt(CanBorrow) >=0 && Integer.parseInt(CanStopped) >=0) {
			} else {
				style.clear();
			}

			vh.ListImg.setImageDrawable(bikeIcon[type]);
			vh.Tv01.setText(Name);

            vh.Tv02.setText(Addr);

			// The plain branch shows bikes and docks in separate views, or blanks both when any
			// count is negative.
			if(isNew) {
				vh.Tv03.setText(style);

			} else {
				if(Integer.parseInt(CanBorrow) >=0 && Integer.parseInt(CanStopped) >=0) {
					vh.Tv03.setText(text) ;

					vh.Tv04.setVisibility(View.VISIBLE) ;
					vh.Tv04.setText(text2);
				} else {
					vh.Tv03.setText("") ;

					vh.Tv04.setVisibility(View.VISIBLE) ;
					vh.Tv04.setText("");
				}
			}

			vh.Img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The favourite button is rebound on every getView so a recycled row adds the
					// station it now shows.
					AddBikeFavorite(Name) ;
				}
			});

			return view;
		}

		class ViewHolder {
			ImageView ListImg;
			TextView Tv01;
			TextView Tv02;
			TextView Tv03;
			TextView Tv04;
			ImageView Img;
		}

		/**
		 * 每當設定ListView與Adapter時，便得設定這個啊！！
		 */
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			// Compares the clicked row view's id with the id of a drawable named icon_add;
			// otherwise the row opens the detail screen.
			int resourceId = getResources().getIdentifier("icon_add",
					"drawable", Info_Youbike3.this.getPackageName());

			if( arg1.getId() == resourceId ) {
				Toast.makeText(Info_Youbike3.this, "Add", Toast.LENGTH_SHORT).show() ;
			} else {
				// 接著是跳轉到單一詳細資料的地方

				HashMap<Integer, Object> oneInfo = Bike_Infos.get(arg2);

				// Opens the detail screen for the row at the clicked position in Bike_Infos.
				SendInformatToNext(Info_OneInfo_Map_V2.class, oneInfo);
			}
		}

		public void UpDate() {
			notifyDataSetChanged();
		}
	}

	/**
	 * Backs the layers dialog: one checkable row per entry in LayersItemArray, with the check
	 * state kept in isClickLayers.
	 */
	public class LayersAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

		private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName() ;
		Context ctx ;

		public LayersAdapter(Context ctx) {
			this.ctx = ctx ;
		}

		@Override
		public int getCount() {
			return LayersItemArray.length ;
		}

		@Override
		public Object getItem(int arg0) {
			return LayersItemArray[arg0] ;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LinearLayout baselayout ;

			if(convertView == null) {
				baselayout = (LinearLayout) View.inflate(ctx, R.layout.item_layerslist, null);
			} else {
				baselayout = (LinearLayout) convertView;
			}

			ImageView ListImg = (ImageView) baselayout.findViewById(R.id.ListImg) ;
			CheckedTextView CheckedTv01 = (CheckedTextView) baselayout.findViewById(R.id.CheckedTv01) ;

			CheckedTv01.setText(LayersItemArray[position]);

			// Icons exist for positions 0 to 5 only, matching the six layer switches.
			if(position == 0) ListImg.setImageResource(R.drawable.icon_layers_01);
			else if(position == 1) ListImg.setImageResource(R.drawable.icon_layers_02);
			else if(position == 2)  ListImg.setImageResource(R.drawable.icon_layers_03);
			else if(position == 3) ListImg.setImageResource(R.drawable.icon_layers_04);
			else if(position == 4) ListImg.setImageResource(R.drawable.icon_layers_05);
			else if(position == 5) ListImg.setImageResource(R.drawable.icon_layers_06);

			// The check state is re-read from isClickLayers on every bind, so it survives view
			// recycling and reopening the dialog.
			CheckedTv01.setChecked(isClickLayers[position]) ;

			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

			CheckedTextView CheckedTv01 = (CheckedTextView) arg1.findViewById(R.id.CheckedTv01) ;

			// Flips both the visible check and the shared flag; the map follows only when the
			// dialog's OK runs SetLayersShow.
			CheckedTv01.setChecked(CheckedTv01.isChecked()?false:true) ;
			if(isClickLayers[arg2]) isClickLayers[arg2] = false ;
			else isClickLayers[arg2] = true ;

		}

	}

	/**
	 * Orders station rows by key 9, the distance from the centre, nearest first.
	 */
	public class ComparatorUserWithDistance implements Comparator<HashMap<Integer, Object>> {

		private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName();

		@Override
		public int compare(HashMap<Integer, Object> object1,
				HashMap<Integer, Object> object2) {
			HashMap<Integer, Object> p1 = object1;
			HashMap<Integer, Object> p2 = object2;

			// Returns -1 when the first row is nearer; e.g. distances 0.3 and 1.2 give -1, equal
			// distances give 0. Every row must have a Double under key 9.
			return ((Double) p1.get(9)< (Double) p2.get(9) ? -1 : ((Double) p1.get(9)  > (Double) p2.get(9) ? 1 : 0));
		}
	}

	/**
	 * 每兩分鐘重新取得一次YouBike資料
	 */
	Handler mHandler = new Handler();
	/**
	 * Refetches station data every two minutes for as long as the handler keeps the post;
	 * onDestroy removes it.
	 */
	Runnable mRunnable = new Runnable() {
		public void run() {
			SetRequest();

			// Reposts itself so the refresh repeats without a timer.
			mHandler.postDelayed(this, (1000*60)*2);
		}
	};

	/**
	 * Set only while youbikeDBRead is running; it keeps youbikeDBWritedb from writing at the same
	 * time.
	 */
	boolean useDB = false ;

	// ---------VarInfo Read-----------

	HashMap<Integer, Object> BikeVarInfo = new HashMap<Integer, Object>();
	/**
	 * Reads the stored route-database VarNo into oldVar_BikeRoad, seeding "1" on first run so the
	 * version request always has a value.
	 */
	public void ReadDb_InfoVar_BikeRoad(Context ctx) {
		SQLiteDatabase db = null;
		Cursor c = null ;
		try {
			db = ctx.openOrCreateDatabase("Var.db", 0, null);

			db.execSQL("CREATE TABLE IF NOT EXISTS BikeRoadInfoVar (Type Text, VarNo Text);");
			c = db.query("BikeRoadInfoVar", new String[] { "Type", "VarNo" }, null, null,
					null, null, null);

			// An empty table gets one seed row and the query is run again so the loop below has a
			// row to read.
			if(c.getCount() == 0) {
				String sqlstr = String.format("insert into BikeRoadInfoVar (Type, VarNo) Values('%s','%s');", "BikeRoad", "1") ;
				db.execSQL(sqlstr);

				c = db.query("BikeRoadInfoVar", new String[] { "Type", "VarNo" }, null, null,
						null, null, null);
			}

			// Each row replaces BikeVarInfo, so the last row decides the stored version.
			for(int i =0 ; i<c.getCount(); i++) {
				c.moveToPosition(i);

				BikeVarInfo = new HashMap<Integer, Object>();
				BikeVarInfo.put(1, c.getString(0));
				BikeVarInfo.put(2, c.getString(1));
			}

			// On any failure oldVar_BikeRoad stays null and that value is what the version request
			// URL receives.
			oldVar_BikeRoad = BikeVarInfo.get(2).toString();

		} catch(Exception ex) {
		} finally {
			if (c != null) { c.close(); }
			if (db != null) { db.close(); }
		}
	}

	/**
	 * Stores a new route-database VarNo after a successful download; the requery only refreshes
	 * BikeVarInfo.
	 */
	public void UpDateVar_BikeRoad(Context ctx, String VarNo) {
		SQLiteDatabase db = null;
		Cursor c = null ;
		try {
			db = ctx.openOrCreateDatabase("Var.db", 0, null);

			// The UPDATE has no WHERE clause, so every row in the table gets the new VarNo.
			String sqlstr = "Update BikeRoadInfoVar set Type = ?, VarNo = ?;";
			db.execSQL(sqlstr, new Object[] { "BikeRoad", VarNo });

			c = db.query("BikeRoadInfoVar", new String[] { "Type", "VarNo" }, null, null,
					null, null, null);


			for(int i =0 ; i<c.getCount(); i++) {
				c.moveToPosition(i);
				BikeVarInfo = new HashMap<Integer, Object>();
				BikeVarInfo.put(1, c.getString(0));
				BikeVarInfo.put(2, c.getString(1));
			}

		} catch(Exception ex) {
		} finally {
			if (c != null) { c.close(); }
			if (db != null) { db.close(); }
		}
	}

	/**
	 * KML counterpart of ReadDb_InfoVar_BikeRoad: seeds "1" if empty and sets oldVar_BikeKml from
	 * the last row.
	 */
	public void ReadDb_InfoVar_BikeKml(Context ctx) {
		SQLiteDatabase db = null;
		Cursor c = null ;
		try {
			db = ctx.openOrCreateDatabase("Var.db", 0, null);

			db.execSQL("CREATE TABLE IF NOT EXISTS BikeKmlVarInfo (Type Text, VarNo Text);");
			c = db.query("BikeKmlVarInfo", new String[] { "Type", "VarNo" }, null, null,
					null, null, null);

			// Seeding then requerying guarantees moveToLast has a row to land on.
			if(c.getCount() == 0) {
				String sqlstr = String.format("insert into BikeKmlVarInfo (Type, VarNo) Values('%s','%s');", "BikeKmlVar", "1") ;
				db.execSQL(sqlstr);

				c = db.query("BikeKmlVarInfo", new String[] { "Type", "VarNo" }, null, null,
						null, null, null);

			}

			Map<Integer, Object> VarInfo_BikeKml = new HashMap<Integer, Object>();
			// The last row's VarNo is used, matching the loop in the route version read.
			c.moveToLast();
        	VarInfo_BikeKml.put(1, c.getString(0));
        	VarInfo_BikeKml.put(2, c.getString(1));

            oldVar_BikeKml = VarInfo_BikeKml.get(2).toString();

		} catch(Exception ex) {
		} finally {
			if (c != null) { c.close(); }
			if (db != null) { db.close(); }
		}
	}

	/**
	 * Writes the new KML VarNo to every row of the table; the map filled from the requery is not
	 * kept.
	 */
	public void UpDateVar_BikeKml(Context ctx, String VarNo) {
		SQLiteDatabase db = null;
		Cursor c = null ;
		try {
			db = ctx.openOrCreateDatabase("Var.db", 0, null);

			String sqlstr = "Update BikeKmlVarInfo set Type = ?, VarNo = ?;";
			db.execSQL(sqlstr, new Object[] { "BikeKmlVar", VarNo });

			c = db.query("BikeKmlVarInfo", new String[] { "Type", "VarNo" }, null, null,
					null, null, null);

			Map<Integer, Object> VarInfo_BikeKml = new HashMap<Integer, Object>();
			c.moveToLast();
			VarInfo_BikeKml.put(1, c.getString(0));
			VarInfo_BikeKml.put(2, c.getString(1));

		} catch(Exception ex) {
		} finally {
			if (c != null) { c.close(); }
			if (db != null) { db.close(); }
		}
	}

	// 我的最愛對話框以String文字來呈現 - 加入語系判定
    private void AddBikeFavorite(String titleName) {

        // Confirmation dialog for adding a station to favourites; the station name fills the
        // placeholder in the message.
        AlertDialog.Builder dialog = new AlertDialog.Builder(Info_Youbike3.this);
        dialog.setMessage(String.format(getString(R.string.AddFavorite), titleName));
        dialog.setPositiveButton(getString(R.string.Check), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Instruction = 我的最愛：
                WriteActivityLog(Info_Youbike3.this, "Add Bike Favorite");

                // AddBikeInfo reports success, failure or already saved, and each result has its
                // own toast.
                _Favorite_All.ReturnCode code = _favorite_All.AddBikeInfo(Info_Youbike3.this, "Bike", titleName, DB.lang);

                switch(code) {
                    case Success:
                        toastShowLong(getString(R.string.Join_success)) ;
                        break;
                    case Failed:
                        toastShowLong(getString(R.string.Join_fails)) ;
                        break;
                    case IsAvile:
                        toastShowLong(getString(R.string.Join_already)) ;
                        break;
                }
            }
        });

        dialog.setNegativeButton(getString(R.string.Back), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialog.show() ;
    }

	/*********下載內容**************/
	public class UpdateTask_BikeKml extends AsyncTask<Void, Void, Void>{


		private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName();

		Context ctx ;
		/**
		 * Stays false unless the download used three or more tries or threw, and only then is the
		 * new version skipped.
		 */
		boolean downloadFailed = false ;

		public UpdateTask_BikeKml(Context ctx) {
			this.ctx = ctx ;
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try
			{
				// Saves the downloaded file as bikekml.kml, the name getBikeLineText later reads.
				MyDownFileFromWeb dff = new MyDownFileFromWeb(Info_Youbike3.this, DownloadUrl_BikeKml, "bikekml.kml") ;
				dff.run();
				// Three or more tries counts as failure, so the old VarNo is kept and the next
				// launch asks again.
				downloadFailed = dff.trycount >= 3 ;
			} catch (Exception e) {downloadFailed = true ;}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Records newVar_BikeKml only on success, so a failed download is retried with the old
			// version number.
			if(!downloadFailed) UpDateVar_BikeKml(Info_Youbike3.this, newVar_BikeKml) ;

		}

	}

    /*********取得自行車道KML的更新資訊VarNo**************/
    private class VarRequest_BikeKml extends MyAsyncHttpRequest {
        /**
         * Asks the server whether the route KML file is newer than oldVar_BikeKml.
         */
        private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName();

        public VarRequest_BikeKml() {
            // The URL embeds oldVar_BikeKml, so it must be read from Var.db before this object is
            // created.
            super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "bikekml", oldVar_BikeKml));
        }

        @Override
        public void finish(String tmp) {

            // Reply fields are separated by ",_": 0 update flag, 1 new VarNo, 2 download URL; a
            // reply with fewer than three fields throws here.
            String[] Rows = tmp.split(",_");
//			0:是否需要更新，1:新的VarNo，2:下載網址
            isUpDate_BikeKml = Rows[0];
            newVar_BikeKml = Rows[1];
            DownloadUrl_BikeKml = Rows[2];

        }

        @Override
        public void updateview() {
            // Only the flag "1" starts a download; any other value or a missing reply leaves the
            // current file in place.
            if(isUpDate_BikeKml != null && isUpDate_BikeKml.compareTo("1") == 0)
            {
                UpdateTask_BikeKml task = new UpdateTask_BikeKml(Info_Youbike3.this) ;
                task.execute() ;

                asyncControlList.add(task);

            }
        }
    }

    /*********下載內容**************/
    public class UpdateTask extends AsyncTask<Void, Void, Void>{


        private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName();

        /**
         * Download URL passed in by VarRequest_BikeRoad when it starts this task.
         */
        String DownloadUrl_BikeRoad ;
        boolean downloadFailed = false ;

        public UpdateTask(String DownloadUrl) {
            this.DownloadUrl_BikeRoad = DownloadUrl ;
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try
            {
                // Saves the download as BikeRoadInfo.SQLite, the route database file.
                MyDownFileFromWeb dff = new MyDownFileFromWeb(Info_Youbike3.this, DownloadUrl_BikeRoad, "BikeRoadInfo.SQLite") ;
                dff.run();
                downloadFailed = dff.trycount >= 3 ;
            } catch (Exception e) {downloadFailed = true ;}

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // 更新結束後，會也要重新再抓一次資料回來才行呀～

            if(!downloadFailed) UpDateVar_BikeRoad(Info_Youbike3.this, newVar_BikeRoad) ;

            // 刷新捷運站景點資料
            Other_Infos = new ArrayList<HashMap<Integer, Object>>() ;
            // Reloads the other map points whether or not the download succeeded; they show on the
            // map after the next switch to map view rebuilds the overlays.
            Other_Infos = new _GetSqlite(Info_Youbike3.this).Get_AllBikeInfo() ;

        }

    }

    /*********取得自行車道資訊的更新資訊VarNo**************/
    private class VarRequest_BikeRoad extends MyAsyncHttpRequest {
        private String DownloadUrl_BikeRoad ;						// 下載網址
        private String isUpDate_BikeRoad ;
        private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName();

        public VarRequest_BikeRoad() {
            // The URL embeds oldVar_BikeRoad, so ReadDb_InfoVar_BikeRoad must run first.
            super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "BikeRoadInfo", oldVar_BikeRoad));
        }

        @Override
        public void finish(String tmp) {

            // Same reply layout as the KML check: flag, new VarNo, download URL separated by ",_".
            String[] Rows = tmp.split(",_");
//			0:是否需要更新，1:新的VarNo，2:下載網址
            isUpDate_BikeRoad = Rows[0];
            newVar_BikeRoad = Rows[1];
            DownloadUrl_BikeRoad = Rows[2];

        }

        @Override
        public void updateview() {
            // A flag of "1" starts UpdateTask with the URL from the reply; anything else leaves
            // the route database unchanged.
            if(isUpDate_BikeRoad != null && isUpDate_BikeRoad.equals("1"))
            {
                UpdateTask task = new UpdateTask(DownloadUrl_BikeRoad) ;
                task.execute() ;

                asyncControlList.add(task);

            }
        }
    }


    /**
     * Fetches live station data around the centre, caches it, sorts it and hands it to the list
     * and the map.
     */
    private class YoubikeRequest extends MyAsyncHttpRequest {

        private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName();
        ArrayList<HashMap<Integer, Object>> bike_Infos ;

        public YoubikeRequest() {
            // The centre is formatted into the URL when the request is built, so later centre
            // changes apply only to the next request.
            super(String.format(HttpGetURL.GetUrl_Youbike(), CenterLong, CenterLat));
        }

        @Override
        public void finish(String tmp) {

            bike_Infos = new ArrayList<HashMap<Integer, Object>>() ;
            // Only the part before the first "|_" is used; its rows are separated by "&_" and
            // fields by ",_".
            String[] Rows1 = tmp.split("\\|_");
            String[] Rows = Rows1[0].split("&_") ;

            try
            {
				/*
				 *  0: No
				 * 	1: Name
				 * 	2: Longitude
				 * 	3: Latitude
				 * 	4: CanStopped
				 * 	5: CanBorrow
				 * 	6: Addr
				 * 	7: Time
				 */
                for(int i=1; i<Rows.length; i++)
                {

                    // Row 0 is skipped; fields k go to keys k+1, so the eighth field (Time) lands
                    // at key 8.
                    HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>() ;
                    String[] values = Rows[i].split(",_") ;
                    for(int k=0; k<values.length; k++) {
                        oneInfo.put(k+1, values[k]) ;
                        // Distance is added only once a row has reached its eighth field; shorter
                        // rows, such as the trailing time row, get no key 9.
                        if(k==7) {
                            Double Long = Double.valueOf((String) oneInfo.get(3));
                            Double Lat = Double.valueOf((String) oneInfo.get(4));

                            oneInfo.put(9, GetLocation.getDistance(CenterLong, CenterLat, Long, Lat)) ;
                        }
                    }

                    bike_Infos.add(oneInfo) ;
                }

            } catch (Exception ex) {}

            // 最後一筆為更新時間，取出記錄後移除
            UpDateTime = bike_Infos.get(bike_Infos.size()-1).get(1).toString();
            // The trailing row's first field is a timestamp: characters 8–10 are the hour and
            // 10–12 the minute.
            UpDate_Hour = UpDateTime.substring(8, 10) ;
            UpDate_Minute = UpDateTime.substring(10, 12) ;

            String yyyy = UpDateTime.substring(0, 4) ;
            String MM = UpDateTime.substring(4, 6) ;
            String dd = UpDateTime.substring(6, 8) ;
            String hh = UpDateTime.substring(8, 10) ;
            String mm = UpDateTime.substring(10, 12) ;

            // The last-update label shows the year, month, day, hour and minute cut from that same
            // timestamp.
            LastTimeStr = BikeItemArray[0] + yyyy + "/" + MM + "/" + dd + " " + hh + ":" + mm ;

            // The time row is removed before caching and sorting, since it has no station fields
            // and no distance.
            bike_Infos.remove(bike_Infos.size()-1);

            //將資訊先行存放到SQLite
            youbikeDBWritedb(bike_Infos) ;

            // Sorted after caching; the cache order does not matter because youbikeDBRead sorts
            // again.
            Collections.sort(bike_Infos, new ComparatorUserWithDistance());
        }

        @Override
        public void updateview() {

            // The new list replaces Bike_Infos as a whole, so the adapter and overlays pick it up
            // only when refreshed below.
            if(bike_Infos != null) Bike_Infos = bike_Infos ;

            mProgressBar.setVisibility(View.GONE);
            MapBottomTv01.setText(LastTimeStr) ;

            CenterPoint = new GeoPoint((int)(CenterLat * 1000000),(int)(CenterLong * 1000000));
            // The map animates to the centre only on the first successful load; later refreshes
            // leave the user's map position alone.
            if(isFirst) nMapController.animateTo(CenterPoint) ;

            // An empty reply changes nothing. The first non-empty load only refreshes the list,
            // because the map overlays do not exist until OtherMarkTask runs; later loads also
            // rebuild both station overlays.
            if(Bike_Infos.size() != 0) {
                if(isFirst) {
                    isFirst = false ;
                    bikeAdapter.UpDate();
                } else {
                    bikeAdapter.UpDate() ;
                    SetBikeMark();
                    SetBikeMark2();
                }
            }
        }

    }

	/**
	 * 建立地圖上的自行車道與各種標記圖層
	 */
	public class OtherMarkTask extends AsyncTask<Void, Void, Void> {

		private String TAG = "Info_Youbike3|" + this.getClass().getSimpleName() ;
		Context ctx ;

		public OtherMarkTask(Context ctx) {
			this.ctx = ctx ;

        	// Shows the progress bar from the constructor, before execute runs; onPostExecute
        	// hides it.
        	mProgressBar.setVisibility(View.VISIBLE) ;
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Starts from an empty map; getBikeLineText clears the overlays again after loading
			// routes.
			Mapview.getOverlays().clear();
            getBikeLineText() ;

			Drawable pin = getResources().getDrawable(R.drawable.icon_mark_park04) ;
			// Station and typed marker overlays are created fresh here; SetBikeMark and
			// SetOtherMark depend on them being non-null.
			bikeMarkOverlay = new BikeMarkOverlay(pin) ;

			otherMarkOverlay[0] = new OtherMarkOverlay(pin) ;
			otherMarkOverlay[1] = new OtherMarkOverlay(pin) ;
			otherMarkOverlay[2] = new OtherMarkOverlay(pin) ;
			otherMarkOverlay[3] = new OtherMarkOverlay(pin) ;
			otherMarkOverlay[4] = new OtherMarkOverlay(pin) ;


			// Order matters: routes are read first, then the station tap layer, station icons and
			// typed markers, with SetOtherMark applying the layer flags last.
			SetBikeMark() ;
            SetBikeMark2();

			SetOtherMark() ;

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			mProgressBar.setVisibility(View.GONE) ;

			// Fixed-centre mode recentres on CenterPoint after NowLocation2; otherwise NowLocation
			// alone decides the view.
			if(MainActivity.ComeType.compareTo("isCityCome") == 0) {
				NowLocation2() ;
				nMapController.animateTo(CenterPoint) ;
			} else {
				NowLocation() ;
			}


			// Marks that map overlays have been built at least once.
			isHasMapMark = true ;
		}

	}
}
