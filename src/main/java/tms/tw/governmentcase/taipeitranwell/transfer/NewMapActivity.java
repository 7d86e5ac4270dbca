/*
 * Runs the transit trip planner screen. onCreate binds the views, gets the map and fills a start
 * (the device position) and, for some ComeType extras, a fixed destination; refreshStartOrEndPlace
 * then calls resultAreaCheckShow. When either place is incomplete, resultAreaCheckShow only pins
 * the known place on the map; when both are complete, it collapses the bottom sheet and calls
 * runThread. runThread fetches the plan on a worker thread, stores it in resultTravelPlan and
 * posts to handler, which builds the bottom sheet and the result pager. Picking a pager tab calls
 * selectResult, which draws that route group and fits the camera. Places picked in
 * ChoicePlaceActivity and mode toggles feed back into the same refresh-then-search path.
 */
package tms.tw.governmentcase.taipeitranwell.transfer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.GetLocation2;
import tms.tw.governmentcase.taipeitranwell.InitPage;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.ShowWebStreetView;
import tms.tw.governmentcase.taipeitranwell._GetSqlite;
import tms.tw.governmentcase.taipeitranwell.transfer.adapter.ResultItemPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.transfer.adapter.ResultListAdapter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.PocketSharedPreference;
import tms.tw.governmentcase.taipeitranwell.transfer.util.ToastUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.view.CalActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.Bus;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.ResultTravelPlan;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.RouteGroup;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.RouteMutiPoint;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.RoutePoint;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.SearchLocation;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;

/**
 * 轉乘指南主畫面
 */

public class NewMapActivity extends GetLocation2 {

	/**
	 * Reference to this activity, used as the Context by anonymous listeners, the handler and the
	 * worker thread.
	 */
	private Activity activity;

	private ImageView backBtn, busBtn, mrtBtn, trainBtn, changeDistBtn, openBottomBtn, closeBottomBtn, pocketBtn; // 葉面上方按鈕
	private RelativeLayout busBtnLayout, mrtBtnLayout,trainBtnLayout, originBottomBar,addPocketBtn,searchResultTopBar, addCalBtn, nestedScrollView,pocketBtnLayout; // 原本畫面上的元件 (全螢幕的畫面)
	private TextView busBtnText,mrtBtnText,hintTextView, turnCount, startText, endText, pTravelTime, pTurnCount, pCost,trainBtnText,travelTime,cost;  // 旅程plan文字
	private RecyclerView searchResultListView; // 最下方的 查找結果清單
	private CustomBottomSheetBehavior behavior; // 下方最重要的滑動功能
	private EditText startInput,endInput; // 下方的地點輸入框
	private ImageButton closeNearByPointImgBtn;

	private LinearLayout infoBar, StreetViewBtn;
	private ViewPager resultScrollView;
	private ProgressDialog loadingPage;

	/**
	 * Written by the worker thread in runThread and then read on the main thread by handler,
	 * initViewPager and the tab listeners; null when the fetch or parse yields nothing.
	 */
	private ResultTravelPlan resultTravelPlan;
	/**
	 * One or two pager pages, each with up to three result tabs; initViewPager replaces it on
	 * every successful search.
	 */
	private List<View> pageList;
	/**
	 * Route group now shown on the map; savePocketTravel and getNote read it, and it is an empty
	 * RouteGroup until selectResult first runs.
	 */
	private RouteGroup selectResultObj;

	// --公車 捷運 火車 按鈕狀態--
	private boolean busBtnState,mrtBtnState,trainBtnState;

	private int openState = 0;
	/**
	 * Content label for a place taken from the device position: runThread sends that place's
	 * geocoded addr instead of this label, and resultAreaCheckShow draws no pin for it.
	 */
	private static final String YOUR_LOCATION_NAME = "你的位置";
	private SearchLocation startLocation,endLocation;

	// 來源Activity的靜態param
	private static final int CHOICE_PLACE = 1;
	/**
	 * Replaced in onCreate by the rows from sqlUtil.Get_AllRouteInfo and handed to
	 * ResultListAdapter together with the route points.
	 */
	private ArrayList<HashMap<Integer, Object>> routeInfoArray = new ArrayList<>();

	// 搜尋結果的
	private ResultListAdapter resultListAdapter;

	private PolylineOptions polyLineOptions;
	private GoogleMap map;
	/**
	 * Last polyline added by drawPolyLineByList or drawPolyLine; each one is also appended to
	 * polylineList.
	 */
	private Polyline polyline;
	private List<Polyline> polylineList;
	/**
	 * Every marker drawPoint adds is appended here; map.clear() takes the markers off the map
	 * without touching this list.
	 */
	private List<Marker> markerList;

	private _GetSqlite sqlUtil;

	private MapPointUtil mMapPointUtil;
	/**
	 * Nearby-facility markers now on the map; saveMarkerList replaces the list after each
	 * MapPointUtil run, and mapCameraChangeAction removes the old markers before the next run.
	 */
	private List<Marker> mMarkerList = new ArrayList<Marker>();
	/**
	 * longClickMarker is the single draggable pin from the latest long-press and gives
	 * StreetViewBtn its position; startOrEndPoint is the lone place pin that resultAreaCheckShow
	 * removes at the start of each call.
	 */
	private Marker longClickMarker,startOrEndPoint;
	/**
	 * LatLng copies of the two places: selectResult uses both to fit the camera, and
	 * mapCameraChangeAction uses endPoint as the search centre after a route is selected.
	 */
	private LatLng startPoint = null, endPoint = null;
	private PocketSharedPreference mPrefsPocket;

	/**
	 * When true, a camera move starts a nearby search around the camera target; selectResult sets
	 * it false so that the next move searches around endPoint instead, and that move sets it back
	 * to true.
	 */
	private boolean isNearPointShowOnCenter = true;
	/**
	 * Toggled by closeNearByPointImgBtn; while false, camera moves only remove the nearby markers
	 * and add none.
	 */
	private boolean isNearByFacilityShow = true;
	/**
	 * Taken from the launching intent; backBtnAction opens InitPage before finishing only when
	 * this is true.
	 */
	private boolean isFromEnterApp = false;
	/**
	 * Latest camera position, kept so the facility toggle can rerun mapCameraChangeAction without
	 * waiting for a camera move.
	 */
	private CameraPosition nowCameraPosition;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// Registers this screen in ActivityCollector under its class.
		ActivityCollector.addActivity(activity, NewMapActivity.class);

		mPrefsPocket = new PocketSharedPreference();

		// Bus and MRT start selected and train starts unselected, so the first search sends type
		// 1+4+60+2 = 67.
		busBtnState = true; // 公車按鈕預設選擇
		trainBtnState = false;
		mrtBtnState = true;
		startLocation = new SearchLocation();
		endLocation = new SearchLocation();
		selectResultObj = new RouteGroup();
		polylineList = new ArrayList<>();
		markerList = new ArrayList<>();

		sqlUtil = new _GetSqlite(this);
		// Route info is read from SQLite once per creation and shared with the result list
		// adapter.
		routeInfoArray = sqlUtil.Get_AllRouteInfo();

		final Bundle getBundle = getIntent().getExtras();
		if (getBundle != null) {
			// Without extras, isFromEnterApp stays false and no preset destination applies.
			isFromEnterApp = getBundle.getBoolean("isFromEnterApp");
		}

		// findView must come first because it sets the content view and assigns map; when map is
		// null, every step below is skipped, so no listener is set and both inputs stay empty.
		findView();
		if (map != null) {

			setEvent();

			// getNowLocation fills the inherited UserLat/UserLong, which the next lines read at
			// once.
			getNowLocation(); //畫面載入時就取得定位
			startLocation.setLat(UserLat); //設定起訖站座標
			startLocation.setLon(UserLong);
			LatLng initLatlng = new LatLng(UserLat, UserLong);
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(initLatlng, 15));

			// Exact double equality, so a position that differs in any digit takes the else branch
			// and gets a reverse-geocoded address.
			if (UserLat == 25.037559 && UserLong == 121.563780) { //如果目前經緯度為市政府預設位置的話  顯示 台北市政府
				startLocation.setContent("臺北市政府");

			} else {
				// Content holds the label while addr holds the geocoded street that runThread
				// sends as the start name.
				startLocation.setContent(YOUR_LOCATION_NAME);
				// 如果你的位置的話 就用反查功能找名稱

				startLocation.setAddr(getAddress(new LatLng(startLocation.getLat(), startLocation.getLon())));
			}

			// startPoint is set before any destination check so that selectResult can later fit
			// the camera to both places.
			startPoint = new LatLng(startLocation.getLat(), startLocation.getLon()); //設定開始及結束點經緯度  (一開始要繪圖用)

			// Each known ComeType presets the destination and its endPoint; the isCityCome case
			// takes its text from getAddress, so that text is empty when geocoding finds nothing.
			if (getBundle != null && getBundle.getString("ComeType","").equals("isCityCome")) { //如果是從city程式來的話  拉進來的起訖站有別
				

				endLocation.setLat(25.063442);
				endLocation.setLon(121.552045);
				LatLng latlng = new LatLng(endLocation.getLat(), endLocation.getLon());
				endLocation.setContent(getAddress(latlng));
				endPoint = new LatLng(endLocation.getLat(), endLocation.getLon());
			}  //  各轉運站進來的起訖站有別
			else if (getBundle != null && getBundle.getString("ComeType","").equals("isRtsCome1")) {
				endLocation.setLat(25.0488249);
				endLocation.setLon(121.5186374);
				endLocation.setContent("臺北轉運站");
				endPoint = new LatLng(endLocation.getLat(), endLocation.getLon());
			} else if (getBundle != null && getBundle.getString("ComeType","").equals("isRtsCome2")) {
				endLocation.setLat(25.0405457);
				endLocation.setLon(121.5648419);
				endLocation.setContent("市府轉運站");
				endPoint = new LatLng(endLocation.getLat(), endLocation.getLon());
			} else if (getBundle != null && getBundle.getString("ComeType","").equals("isRtsCome3")) {
				endLocation.setLat(24.998593);
				endLocation.setLon(121.580026);
				endLocation.setContent("動物園轉運站");
				endPoint = new LatLng(endLocation.getLat(), endLocation.getLon());
			} else if (getBundle != null && getBundle.getString("ComeType","").equals("isRtsCome6")) {
				endLocation.setLat(25.071501);
				endLocation.setLon(121.520019);
				endLocation.setContent("圓山轉運站");
				endPoint = new LatLng(endLocation.getLat(), endLocation.getLon());
			} else if (getBundle != null && getBundle.getString("ComeType","").equals("isRtsCome7")) {
				endLocation.setLat(25.052148);
				endLocation.setLon(121.606610);
				endLocation.setContent("南港轉運站");
				endPoint = new LatLng(endLocation.getLat(), endLocation.getLon());
			} else if (getBundle != null && getBundle.getString("ComeType","").equals("isSongshanCome")) {
				endLocation.setLat(25.067595);
				endLocation.setLon(121.552581);
				endLocation.setContent("松山機場");
				endPoint = new LatLng(endLocation.getLat(), endLocation.getLon());
			} else {
				// Replaces the start filled above with a fresh SearchLocation, so only the
				// launches that preset a destination keep the device position as their start.
				startLocation = new SearchLocation();
			}

			// Copies the place names into the inputs and, when both are complete, starts a search
			// right away.
			refreshStartOrEndPlace(); //更新上方的 起訖站資料
		}
	}

	/**
	 * Search Btn Action
	 */
	private void runThread() {
		// Shows a new indeterminate, cancelable dialog unless one is already showing; the same
		// field is reused by openLoading and dismissLoading.
		if (loadingPage == null || !loadingPage.isShowing()) {
			loadingPage = ProgressDialog.show(activity, "", "讀取中...", true, true);
		}
		// The request runs off the main thread; this thread writes only resultTravelPlan and
		// leaves all UI work to handler.
		new Thread() {
			public void run() {
				Message msg = new Message();
				msg.what = 0;

				String startName;
				// For a device-position place, the geocoded address is sent as the name, and it
				// may be empty when geocoding found nothing.
				if (startLocation.getContent().equals(YOUR_LOCATION_NAME)) {
					startName = startLocation.getAddr();
				} else {
					startName = startLocation.getContent();
				}

				String endName;
				if (endLocation.getContent().equals(YOUR_LOCATION_NAME)) {
					endName = endLocation.getAddr();
				} else {
					endName = endLocation.getContent();
				}
				double startLat = startLocation.getLat();
				double startLon = startLocation.getLon();
				double endLat = endLocation.getLat();
				double endLon = endLocation.getLon();

				// Builds the mode code by adding a fixed amount per selected mode: bus adds 65,
				// train 8 and MRT 2; bus with MRT gives 67, all three give 75, and none gives 0,
				// which is still sent.
				int type = 0;
				if (busBtnState) {
					type = type + 1 + 4 + 60;
				}
				if (trainBtnState) {
					type = type + 8;
				}
				if (mrtBtnState) {
					type = type + 2;
				}

				String lan = "tw"; //語言
				//把非英文轉英文
				if (startName!=null) {
					try {
						startName = URLEncoder.encode(startName, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				if (endName!=null) {
					try {
						endName = URLEncoder.encode(endName, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

				// 接上API
				String url = String.format(
						ApiList.getDomain() + "/travelplan/GetTravelPlan.aspx?startName=%s&endName=%s&startLat=%s&startLon=%s&endLat=%s&endLon=%s&type=%s&lan=%s",
						startName, endName, startLat, startLon, endLat, endLon, type, lan);
				// The anonymous TypeToken subclass carries the ResultTravelPlan type for Gson.
				Type listOfTestObject = new TypeToken<ResultTravelPlan>() {
				}.getType();
				String strJsonProc = JsonParserUtil.getHttpsJsonStringNew(url);
				// A failed request or parse can leave resultTravelPlan null, which handler reports
				// as no data.
				resultTravelPlan = (ResultTravelPlan) JsonParserUtil.getDataofGson(strJsonProc, listOfTestObject);
				// The message is sent whether or not the fetch worked, so handler always decides
				// what to show and when to close the dialog.
				handler.sendMessage(msg);
			}
		}.start();
	}

	/**
	 * Called by each result tab right before its delayed selectResult, which dismisses the dialog
	 * once drawing is done.
	 */
	private void openLoading() {
		if (loadingPage != null || !loadingPage.isShowing()) {
			loadingPage.show();
		}
	}

	/**
	 * Null-safe close of the dialog, called at the end of every search or selection path.
	 */
	private void dismissLoading() {
		if (loadingPage != null && loadingPage.isShowing()) {
			loadingPage.dismiss();
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs on the main thread and
	 * can touch views and the map.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// Clears all earlier lines and markers, including the long-press pin and the
					// nearby markers, before showing the new outcome.
					map.clear();

					// All three failure cases (null plan, isSuccess false, no route groups) hide
					// the results, close the dialog and show a toast; on success the dialog stays
					// open until initViewPager's delayed selectResult closes it.
					if (resultTravelPlan != null) {
						if (resultTravelPlan.isSuccess() == true) {
							if (resultTravelPlan.getRouteGroups() != null && resultTravelPlan.getRouteGroups().size() > 0) {
								// handler is already on the main thread, so this runs right away.
								// setBottomSheetBehavior must come first because it assigns
								// behavior, which changeBottomSheetState reads.
								runOnUiThread(new Runnable() {
									public void run() {
										setBottomSheetBehavior();
										checkResultViewShow(true); // 重點顯示
										changeBottomSheetState(); // 把底部展開
										initViewPager();
									}
								});

							} else {
								checkResultViewShow(false); // 重點關閉
								dismissLoading();
								ToastUtil.showLongToast(activity, "查無資料");
							}
						} else {
							checkResultViewShow(false); // 重點關閉
							dismissLoading();
							ToastUtil.showLongToast(activity, "查無資料");
						}
					} else {
						checkResultViewShow(false); // 重點關閉
						dismissLoading();
						ToastUtil.showLongToast(activity, "查無資料");
					}

					break;
			}
		}
	};

	/**
	 * Shows or hides the bottom sheet, the result pager and the hint together; nestedScrollView is
	 * null-checked because only setBottomSheetBehavior assigns it, and that runs only after a
	 * successful search.
	 */
	private void checkResultViewShow(boolean state) {
		if (state == true) {
			if (nestedScrollView != null) {
				if (nestedScrollView.getVisibility() != View.VISIBLE) { // 查到東西 而且沒打開
					nestedScrollView.setVisibility(View.VISIBLE);
				}
			}

			if (resultScrollView.getVisibility() != View.VISIBLE) { // 查到東西 而且沒打開
				resultScrollView.setVisibility(View.VISIBLE);
			}
			if (hintTextView.getVisibility() != View.VISIBLE) {
				hintTextView.setVisibility(View.VISIBLE);
			}
		} else {
			if (nestedScrollView != null) {
				if (nestedScrollView.getVisibility() == View.VISIBLE) {
					nestedScrollView.setVisibility(View.GONE);
				}
			}
			if (resultScrollView.getVisibility() == View.VISIBLE) {
				resultScrollView.setVisibility(View.GONE);
			}
			if (hintTextView.getVisibility() == View.VISIBLE) {
				hintTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets the layout, binds every view field and gets the map synchronously from the fragment;
	 * the map may be null.
	 */
	private void findView() {
		setContentView(R.layout.activity_main);

		backBtn = (ImageView) findViewById(R.id.backBtn);

		startInput = (EditText) findViewById(R.id.startInput);
		endInput = (EditText) findViewById(R.id.endInput);

		busBtnLayout = (RelativeLayout) findViewById(R.id.imageButton2Layout);
		trainBtnLayout = (RelativeLayout) findViewById(R.id.imageButton4Layout);
		mrtBtnLayout = (RelativeLayout) findViewById(R.id.imageButton3Layout);

		busBtn = (ImageView) findViewById(R.id.imageButton2);
		trainBtn = (ImageView) findViewById(R.id.imageButton4);
		mrtBtn = (ImageView) findViewById(R.id.imageButton3);

		busBtnText = (TextView) findViewById(R.id.imageButton2Text);
		mrtBtnText = (TextView) findViewById(R.id.imageButton3Text);
		trainBtnText = (TextView) findViewById(R.id.imageButton4Text);
		
		changeDistBtn = (ImageView) findViewById(R.id.changeDistBtn);
		resultScrollView = (ViewPager) findViewById(R.id.resultScrollView);
		hintTextView = (TextView) findViewById(R.id.hintTextView);
		openBottomBtn = (ImageView) findViewById(R.id.openBottomBtn);
		closeBottomBtn = (ImageView) findViewById(R.id.closeBottomBtn);

		originBottomBar = (RelativeLayout) findViewById(R.id.originBottomBar);
		infoBar = (LinearLayout) findViewById(R.id.infoBar);
		searchResultListView = (RecyclerView) findViewById(R.id.searchResultListView);
		searchResultTopBar = (RelativeLayout) findViewById(R.id.searchResultTopBar);
		addCalBtn = (RelativeLayout) findViewById(R.id.addCalBtn);
		addPocketBtn = (RelativeLayout)findViewById(R.id.addPocketBtn);
		pocketBtn = (ImageView)findViewById(R.id.pocketBtn);
		closeNearByPointImgBtn = (ImageButton)findViewById(R.id.closeNearByPointImgBtn);
		pocketBtnLayout = (RelativeLayout)findViewById(R.id.pocketBtnLayout);

		travelTime = (TextView) findViewById(R.id.travelTime);
		turnCount = (TextView) findViewById(R.id.turnCount);
		cost = (TextView) findViewById(R.id.cost);
		startText = (TextView) findViewById(R.id.startText);
		endText = (TextView) findViewById(R.id.endText);
		pTravelTime = (TextView) findViewById(R.id.pTravelTime);
		pTurnCount = (TextView) findViewById(R.id.pTurnCount);
		pCost = (TextView) findViewById(R.id.pCost);

		StreetViewBtn = (LinearLayout) findViewById(R.id.StreetViewBtn);

		// --google map module--
		map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment)).getMap();

		// A null map is passed to the inherited checkGooglePlayServices; otherwise initGoogleMap
		// sets up the map and its listeners.
		if (map == null) {
			checkGooglePlayServices();
		} else {
			initGoogleMap();
		}

	}

	/**
	 * Shows one route group: it fills the summary texts, binds its route points to the list, draws
	 * each leg and its markers, fits the camera to both places and closes the dialog.
	 */
	private void selectResult(final RouteGroup mobj) {

		// Removes the previous route, the pins and the nearby markers before drawing this group.
		map.clear();
		// Makes the camera move at the end of this method run the nearby search around endPoint
		// once.
		isNearPointShowOnCenter = false;
		selectResultObj = mobj;

		// The start and end captions come from the input texts, not from the route group.
		startText.setText(startInput.getText().toString());
		endText.setText(endInput.getText().toString());

		pTravelTime.setText("旅行時間 " + mobj.getTravelTime());
		pTurnCount.setText("轉乘次數 " + mobj.getTurnCount());
		pCost.setText("費用預估 " + mobj.getCost());

		travelTime.setText("旅行時間 " + mobj.getTravelTime());
		turnCount.setText("轉乘次數 " + mobj.getTurnCount());
		cost.setText("費用預估 " + mobj.getCost());

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		searchResultListView.setNestedScrollingEnabled(false);

		// The adapter is created on the first selection and updated with the new route points
		// after that.
		if (resultListAdapter == null) {
			resultListAdapter = new ResultListAdapter(activity, mobj.getRoutePoints(), routeInfoArray, false);
		} else {
			resultListAdapter.update(mobj.getRoutePoints());
		}
		searchResultListView.setAdapter(resultListAdapter);
		searchResultListView.setLayoutManager(layoutManager);

		// 把路線畫在地圖上
		for (int i = 0; i < mobj.getRoutePoints().size(); i++) {
			if (mobj.getRoutePoints().get(i).getRouteMutiPoints() != null) {

				// Collects the vertices of one solid line for this route point; walking legs are
				// drawn as dashes instead and never use it.
				List<LatLng> lineList = new ArrayList<LatLng>(); //畫線路用

				for (int j = 0; j < mobj.getRoutePoints().get(i).getRouteMutiPoints().size(); j++) {
					LatLng point;
					// The first segment's start gets the start pin when this is the first route
					// point, and a station icon otherwise; a route point with a single segment
					// gets markers at both its start and its end.
					if (j == 0) {
						point = new LatLng(mobj.getRoutePoints().get(i).getRouteMutiPoints().get(j).getStartPointLat(),
								mobj.getRoutePoints().get(i).getRouteMutiPoints().get(j).getStartPointLon());

						if (i == 0) {
							drawPoint(point, 1);
						} else {
							drawPoint(point, 0); //畫中繼點
						}
					}
					if (j == mobj.getRoutePoints().get(i).getRouteMutiPoints().size() - 1) {

						point = new LatLng(mobj.getRoutePoints().get(i).getRouteMutiPoints().get(j).getEndPointLat(),
								mobj.getRoutePoints().get(i).getRouteMutiPoints().get(j).getEndPointLon());

						// The end pin goes on the route point at index size - 2; with four route
						// points it is drawn at the last segment end of index 2, and the others
						// get station icons.
						if (i == mobj.getRoutePoints().size() - 2) {
							drawPoint(point, 2);
						} else {
							drawPoint(point, 0); // 畫中繼站
						}
					}

					LatLng start = new LatLng(mobj.getRoutePoints().get(i).getRouteMutiPoints().get(j).getStartPointLat(),
							mobj.getRoutePoints().get(i).getRouteMutiPoints().get(j).getStartPointLon());
					LatLng end = new LatLng(mobj.getRoutePoints().get(i).getRouteMutiPoints().get(j).getEndPointLat(),
							mobj.getRoutePoints().get(i).getRouteMutiPoints().get(j).getEndPointLon());

					if (j == mobj.getRoutePoints().get(i).getRouteMutiPoints().size() - 1) {
						lineList.add(end);
					} else {
						lineList.add(start);
					}

					// Walking legs ("0") are drawn one segment at a time as blue dashes.
					if (mobj.getRoutePoints().get(i).getType().equals("0")) {
						createDashedLine(map, start, end, Color.BLUE);
					}

				}
				
				
				// 不是 走路
				if (!mobj.getRoutePoints().get(i).getType().equals("0")) {

					// MRT legs ("2") take a colour chosen by their detail line name, at alpha 170
					// of 255; a detail that matches none of the five names draws no line.
					if (mobj.getRoutePoints().get(i).getType().equals("2")) { // 是捷運 要根據路線 畫上路線顏色

						if (mobj.getRoutePoints().get(i).getDetail().equals("板南線")) {
							drawPolyLineByList(lineList, Color.argb(170, 0, 176, 240));
						} else if (mobj.getRoutePoints().get(i).getDetail().equals("淡水信義線")) {
							drawPolyLineByList(lineList, Color.argb(170, 238, 0, 57));
						} else if (mobj.getRoutePoints().get(i).getDetail().equals("松山新店線")) {
							drawPolyLineByList(lineList, Color.argb(170, 110, 184, 45));
						} else if (mobj.getRoutePoints().get(i).getDetail().equals("中和新蘆線")) {
							drawPolyLineByList(lineList, Color.argb(170, 225, 153, 0));
						} else if (mobj.getRoutePoints().get(i).getDetail().equals("文湖線")) {
							drawPolyLineByList(lineList, Color.argb(170, 192, 139, 50));
						}

					} else {
						// Every other non-walking type is drawn in one shared translucent blue.
						drawPolyLineByList(lineList, Color.argb(170, 51, 51, 255));

					}

				}

			}
		}

		// 移動攝影機到使用者看到整個路線
		if (startPoint != null && endPoint != null) {
			// Sorts the two places into south-west and north-east corners, because LatLngBounds
			// needs the south-west corner first; start (25.05, 121.52) and end (25.04, 121.56)
			// give SW (25.04, 121.52) and NE (25.05, 121.56).
			double NorthEastLat, SouthWestLat;
			if (startPoint.latitude > endPoint.latitude) {
				NorthEastLat = startPoint.latitude;
				SouthWestLat = endPoint.latitude;
			} else {
				NorthEastLat = endPoint.latitude;
				SouthWestLat = startPoint.latitude;
			}
			double NorthEastLng, SouthWestLng;

			if (startPoint.longitude > endPoint.longitude) {
				NorthEastLng = startPoint.longitude;
				SouthWestLng = endPoint.longitude;
			} else {
				NorthEastLng = endPoint.longitude;
				SouthWestLng = startPoint.longitude;
			}

			LatLng southwest = new LatLng(SouthWestLat, SouthWestLng);
			LatLng northeast = new LatLng(NorthEastLat, NorthEastLng);
			final LatLngBounds AUSTRALIA = new LatLngBounds(southwest, northeast);
			try {
				// Fits the bounds into a square as wide as hintTextView with 300 px padding; if
				// that throws IllegalStateException, the bounds are fitted with 15 px padding
				// instead.
				map.moveCamera(CameraUpdateFactory.newLatLngBounds(AUSTRALIA, hintTextView.getWidth(), hintTextView.getWidth(), 300));
			} catch (IllegalStateException ex) {
				map.moveCamera(CameraUpdateFactory.newLatLngBounds(AUSTRALIA, 15));
			}
			// The dialog closes whether or not the camera could be fitted.
			dismissLoading();
		} else {
			dismissLoading();
		}

	}

	/**
	 * Adds one marker and appends it to markerList. Type 1 and type 2 use the start and end
	 * layouts, rendered to bitmaps by createDrawableFromView. Type 0 uses the station icon scaled
	 * to 35×35 px and centred on the point.
	 */
	private void drawPoint(LatLng latlng, int type) {

		BitmapDrawable bitmapdraw = null;

		if (type == 0) {
			BitmapDescriptorFactory.fromResource(R.drawable.path_result_station);
			bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.path_result_station);
		} else if (type == 1) {
			BitmapDescriptorFactory.fromResource(R.drawable.icon_start_spot);
			bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_start_spot);
		} else if (type == 2) {
			BitmapDescriptorFactory.fromResource(R.drawable.icon_end_spot);
			bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_end_spot);
		}

		int height = 35;
		int width = 35;
		Bitmap b,smallMarker;

		// An anchor of (0.5, 0.5) puts the centre of the station icon on the coordinate instead of
		// its bottom edge.
		float posU = 0.5f;
		float posV = 0.5f;

		if (type == 2) {
			height = 50;
			width = 50;
			posU = 0.5f;
			posV = 1.0f;
		}

		Marker marker;

		if (type == 1) {
			View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.custom_map_marker_layout, null);
			Marker smarker = map.addMarker(new MarkerOptions()
					.position(latlng)
					.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view))));
			markerList.add(smarker);
		} else if (type == 2) {
			View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.custom_map_marker_layout_end, null);
			Marker emarker = map.addMarker(new MarkerOptions()
					.position(latlng)
					.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view))));
			markerList.add(emarker);
		} else {
			b = bitmapdraw.getBitmap();
			// Scales the icon with filtering off, to 35×35 px for stations.
			smallMarker = Bitmap.createScaledBitmap(b, width, height, false);
			marker = map.addMarker(new
					MarkerOptions()
					.position(latlng)
					.icon(BitmapDescriptorFactory.fromBitmap(smallMarker))
					.anchor(posU, posV)
			);
			markerList.add(marker);
		}



	}

	private void drawDashLineByList(List<LatLng> list) {

		polyLineOptions = new PolylineOptions();
		polyLineOptions.addAll(list);
		polyLineOptions.color(Color.DKGRAY).width(8);

		polyLineOptions.geodesic(true);

		// draw polyline
		polyline = map.addPolyline(polyLineOptions);
	}

	/**
	 * Draws the whole list as one polyline, 15 px wide, in list order; colour and width are set
	 * again on each pass with the same values. The polyline is recorded in polylineList.
	 */
	private void drawPolyLineByList(List<LatLng> list, int color) {

		polyLineOptions = new PolylineOptions();

		for (int i = 0; i < list.size(); i++) {
			polyLineOptions.add(list.get(i));
			polyLineOptions.color(color).width(15);

		}

		// draw polyline
		polyline = map.addPolyline(polyLineOptions);
		polylineList.add(polyline);
	}

	private void drawPolyLine(LatLng start, LatLng end) {
		polyLineOptions = new PolylineOptions();
		List<LatLng> pointList = new ArrayList<LatLng>();
		pointList.add(start);
		pointList.add(end);

		for (int i = 0; i < pointList.size(); i++) {
			polyLineOptions.add(pointList.get(i));
			polyLineOptions.color(Color.BLUE).width(8);

		}

		// draw polyline
		polyline = map.addPolyline(polyLineOptions);
		polylineList.add(polyline);
	}

	/**
	 * Draws a dashed line by cutting start to end into 2 × zoom steps. From the second step on,
	 * each dash starts a quarter of a step in, leaving a gap. At zoom 15 there are 30 steps, each
	 * 1/30 of the offset, so each dash covers 3/4 of its step. The zoom is read once when drawing,
	 * so the dash count does not change with later zooming. These dashes are not added to
	 * polylineList.
	 */
	public static void createDashedLine(GoogleMap map, LatLng latLngOrig, LatLng latLngDest, int color) {

		// 取得起點，終點座標差，據以算出虛線長度
		double difLat = latLngDest.latitude - latLngOrig.latitude;
		double difLng = latLngDest.longitude - latLngOrig.longitude;

		// 設定畫面縮放等級
		double zoom = map.getCameraPosition().zoom;
		// 設定將虛線切成幾段，
		// 此例是以畫面縮放等級，乘與差距的一半來當作切段依據
		double divLat = difLat / (2 * zoom);
		double divLng = difLng / (2 * zoom);

		LatLng tmpLatOri = latLngOrig;
		for (int i = 0; i < (2 * zoom); i++) {

			LatLng loopLatLng = tmpLatOri;
			if (i > 0) {
				loopLatLng = new LatLng(tmpLatOri.latitude + (0.25 * divLat), tmpLatOri.longitude + (0.25 * divLng));
			}

			// Each dash is its own two-point polyline, 10 px wide, so one segment at zoom 15 adds
			// 30 polylines to the map.
			map.addPolyline(new PolylineOptions().add(loopLatLng).add(new LatLng(tmpLatOri.latitude + (divLat), tmpLatOri.longitude + (divLng))).color(color).width(10));

			tmpLatOri = new LatLng(tmpLatOri.latitude + (divLat), tmpLatOri.longitude + (divLng));
		}
	}

	/**
	 * Builds the pager of result tabs: page one holds groups 0 to 2 and, when there are more than
	 * three groups, page two holds groups 3 to 5. Each tab shows a group's travel time, and a tap
	 * highlights it and selects that group after 500 ms. Groups past the sixth get no tab.
	 */
	private void initViewPager() {

		View page1View = LayoutInflater.from(activity).inflate(R.layout.page_view_content, null);
		final TextView text1 = (TextView) page1View.findViewById(R.id.text1);
		final TextView text2 = (TextView) page1View.findViewById(R.id.text2);
		final TextView text3 = (TextView) page1View.findViewById(R.id.text3);

		ImageView arrowPrev1 = (ImageView)page1View.findViewById(R.id.arrowPrev);
		ImageView arrowNext1 = (ImageView)page1View.findViewById(R.id.arrowNext);

		// Page one never shows a back arrow; its next arrow is shown further down only when a
		// second page exists.
		arrowPrev1.setVisibility(View.GONE);
		arrowNext1.setVisibility(View.GONE);

		// Highlights the first tab; slots with no group get null and so no background. With two
		// groups the states are (true, false, null).
		if (resultTravelPlan.getRouteGroups().size() == 1) {
			changeResultBtnBackground(text1, text2, text3, true, null, null);
		} else if (resultTravelPlan.getRouteGroups().size() == 2) {
			changeResultBtnBackground(text1, text2, text3, true, false, null);
		} else if (resultTravelPlan.getRouteGroups().size() == 3) {
			changeResultBtnBackground(text1, text2, text3, true, false, false);
		}

		for (int i = 0; i < resultTravelPlan.getRouteGroups().size(); i++) {
			if (i == 0) {
				// The index is copied into a final local so the listener can select the right
				// group later.
				final int pos = i;
				text1.setText(resultTravelPlan.getRouteGroups().get(i).getTravelTime());
				text1.setTextSize(17);
				text1.setPadding(0, 2, 0, 2);
				text1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						openLoading();
						// selectResult runs 500 ms later on the main thread, after openLoading has
						// put up the dialog.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								selectResult(resultTravelPlan.getRouteGroups().get(pos));
							}
						}, 500);

						if (resultTravelPlan.getRouteGroups().size() == 1) {
							changeResultBtnBackground(text1, text2, text3, true, null, null);
						} else if (resultTravelPlan.getRouteGroups().size() == 2) {
							changeResultBtnBackground(text1, text2, text3, true, false, null);
						} else if (resultTravelPlan.getRouteGroups().size() == 3) {
							changeResultBtnBackground(text1, text2, text3, true, false, false);
						}
						// The selected tab gets black text and the other two get white.
						text1.setTextColor(Color.BLACK);
						text2.setTextColor(Color.WHITE);
						text3.setTextColor(Color.WHITE);

					}
				});
			} else if (i == 1) {
				final int pos = i;
				text2.setText(resultTravelPlan.getRouteGroups().get(i).getTravelTime());
				text2.setTextSize(17);
				text2.setPadding(0, 2, 0, 2);
				text2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						openLoading();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								selectResult(resultTravelPlan.getRouteGroups().get(pos));
							}
						}, 500);

						if (resultTravelPlan.getRouteGroups().size() == 2) {
							changeResultBtnBackground(text1, text2, text3, false, true, null);
						} else if (resultTravelPlan.getRouteGroups().size() == 3) {
							changeResultBtnBackground(text1, text2, text3, false, true, false);
						}
						text1.setTextColor(Color.WHITE);
						text2.setTextColor(Color.BLACK);
						text3.setTextColor(Color.WHITE);

					}
				});
			} else if (i == 2) {
				final int pos = i;
				text3.setText(resultTravelPlan.getRouteGroups().get(i).getTravelTime());
				text3.setTextSize(17);
				text3.setPadding(0, 2, 0, 2);
				text3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						openLoading();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								selectResult(resultTravelPlan.getRouteGroups().get(pos));
							}
						}, 500);

						if (resultTravelPlan.getRouteGroups().size() == 3) {
							changeResultBtnBackground(text1, text2, text3, false, false, true);
						}
						text1.setTextColor(Color.WHITE);
						text2.setTextColor(Color.WHITE);
						text3.setTextColor(Color.BLACK);
					}
				});
			}
		}

		// Goes to page two only when pageList holds it.
		arrowNext1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pageList != null && pageList.size() > 1) {
					resultScrollView.setCurrentItem(1);
				}

			}
		});

		pageList = new ArrayList<View>();
		pageList.add(page1View);

		// The second page has the same tri-state layout; four groups give (false, null, null), so
		// one unselected tab and two blank slots.
		if (resultTravelPlan.getRouteGroups() != null && resultTravelPlan.getRouteGroups().size() > 3) {
			arrowNext1.setVisibility(View.VISIBLE);

			View page2View = LayoutInflater.from(activity).inflate(R.layout.page_view_content, null);
			final TextView text2_1 = (TextView) page2View.findViewById(R.id.text1);
			final TextView text2_2 = (TextView) page2View.findViewById(R.id.text2);
			final TextView text2_3 = (TextView) page2View.findViewById(R.id.text3);

			if (resultTravelPlan.getRouteGroups().size() == 4) {
				changeResultBtnBackground(text2_1, text2_2, text2_3, false, null, null);
			} else if (resultTravelPlan.getRouteGroups().size() == 5) {
				changeResultBtnBackground(text2_1, text2_2, text2_3, false, false, null);
			} else if (resultTravelPlan.getRouteGroups().size() == 6) {
				changeResultBtnBackground(text2_1, text2_2, text2_3, false, false, false);
			}

			for (int i = 3; i < resultTravelPlan.getRouteGroups().size(); i++) {
				if (i == 3) {
					final int pos = i;
					text2_1.setText(resultTravelPlan.getRouteGroups().get(i).getTravelTime());
					text2_1.setTextSize(17);
					text2_1.setPadding(0, 2, 0, 2);
					text2_1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							openLoading();
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									selectResult(resultTravelPlan.getRouteGroups().get(pos));
								}
							}, 500);

							if (resultTravelPlan.getRouteGroups().size() == 4) {
								changeResultBtnBackground(text2_1, text2_2, text2_3, true, null, null);
							} else if (resultTravelPlan.getRouteGroups().size() == 5) {
								changeResultBtnBackground(text2_1, text2_2, text2_3, true, false, null);
							} else if (resultTravelPlan.getRouteGroups().size() == 6) {
								changeResultBtnBackground(text2_1, text2_2, text2_3, true, false, false);
							}
							text2_1.setTextColor(Color.BLACK);
							text2_2.setTextColor(Color.WHITE);
							text2_3.setTextColor(Color.WHITE);
						}
					});
				} else if (i == 4) {
					final int pos = i;
					text2_2.setText(resultTravelPlan.getRouteGroups().get(i).getTravelTime());
					text2_2.setTextSize(17);
					text2_2.setPadding(0, 2, 0, 2);
					text2_2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							openLoading();
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									selectResult(resultTravelPlan.getRouteGroups().get(pos));
								}
							}, 500);

							if (resultTravelPlan.getRouteGroups().size() == 5) {
								changeResultBtnBackground(text2_1, text2_2, text2_3, false, true, null);
							} else if (resultTravelPlan.getRouteGroups().size() == 6) {
								changeResultBtnBackground(text2_1, text2_2, text2_3, false, true, false);
							}
							text2_1.setTextColor(Color.WHITE);
							text2_2.setTextColor(Color.BLACK);
							text2_3.setTextColor(Color.WHITE);
						}
					});
				} else if (i == 5) {
					final int pos = i;
					text2_3.setText(resultTravelPlan.getRouteGroups().get(i).getTravelTime());
					text2_3.setTextSize(17);
					text2_3.setPadding(0, 2, 0, 2);
					text2_3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							openLoading();
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									selectResult(resultTravelPlan.getRouteGroups().get(pos));
								}
							}, 500);

							if (resultTravelPlan.getRouteGroups().size() == 6) {
								changeResultBtnBackground(text2_1, text2_2, text2_3, false, false, true);
							}
							text2_1.setTextColor(Color.WHITE);
							text2_2.setTextColor(Color.WHITE);
							text2_3.setTextColor(Color.BLACK);

						}
					});
				}
			}

			 ImageView arrowPrev2 = (ImageView)page2View.findViewById(R.id.arrowPrev);
			 ImageView arrowNext2 = (ImageView)page2View.findViewById(R.id.arrowNext);

			// Page two has no next arrow; its back arrow returns to page one.
			arrowNext2.setVisibility(View.GONE);

			arrowPrev2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (pageList != null && pageList.size() > 0) {
						resultScrollView.setCurrentItem(0);
					}

				}
			});

			pageList.add(page2View);
		}

		// A new adapter per search replaces any pages from the previous search.
		ResultItemPagerAdapter resultItemPagerAdapter = new ResultItemPagerAdapter(pageList);
		resultScrollView.setAdapter(resultItemPagerAdapter);

		if (resultTravelPlan.getRouteGroups() != null && resultTravelPlan.getRouteGroups().size() > 0) {
			// After one second the pocket/calendar buttons are moved up (7 dp right, 45 dp bottom
			// margin), group 0 is selected and the dialog is closed.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					//起訖站資訊顯示後  調整收藏和加到行事曆按鈕的所在位置
					ConstraintLayout.LayoutParams relativeParams = (ConstraintLayout.LayoutParams) pocketBtnLayout.getLayoutParams();
					relativeParams.setMargins(0, 0, pixelToDP(7), pixelToDP(45));
					pocketBtnLayout.setLayoutParams(relativeParams);

					selectResult(resultTravelPlan.getRouteGroups().get(0));
					dismissLoading();
				}
			}, 1000);
		}
	}

	/**
	 * Multiplies the value by the display density and rounds to the nearest int by adding 0.5
	 * before truncating; 45 at density 2.75 gives 124.25, so 124.
	 */
	private int pixelToDP (int pixel) {
		final float scale = activity.getResources().getDisplayMetrics().density;
		return (int) (pixel * scale + 0.5f);
	}

	/**
	 * Sets each tab's background from a tri-state flag: true gives rect_shap_white_new, false
	 * gives rect_shap_white, and null clears the background for a slot with no group.
	 */
	private void changeResultBtnBackground(TextView text1, TextView text2, TextView text3, Boolean state1, Boolean state2, Boolean state3) {
		if (state1 == null) {
			text1.setBackground(null);
		} else {
			if (state1) {
				text1.setBackgroundResource(R.drawable.rect_shap_white_new);
			} else {
				text1.setBackgroundResource(R.drawable.rect_shap_white);
			}
		}

		if (state2 == null) {
			text2.setBackground(null);
		} else {
			if (state2) {
				text2.setBackgroundResource(R.drawable.rect_shap_white_new);
			} else {
				text2.setBackgroundResource(R.drawable.rect_shap_white);
			}
		}

		if (state3 == null) {
			text3.setBackground(null);
		} else {
			if (state3) {
				text3.setBackgroundResource(R.drawable.rect_shap_white_new);
			} else {
				text3.setBackgroundResource(R.drawable.rect_shap_white);
			}
		}

	}

	/**
	 * Decides whether a search can run. Both places complete means the sheet is collapsed and
	 * runThread starts. Otherwise results are hidden and each known place is pinned unless it
	 * holds the device-position label, with the camera moved to it.
	 */
	private void resultAreaCheckShow() {
		// Hides the keyboard first, so it does not cover the results or the map.
		hideKeyboard();
		if (startOrEndPoint != null) {
			startOrEndPoint.remove();
		}
		// A place counts as incomplete when its input text is blank or any of its lat, lon or
		// content is null.
		if (startInput.getText().toString().trim().equals("") || endInput.getText().toString().trim().equals("") || startLocation == null || startLocation.getLat() == null || startLocation.getLon() == null || startLocation.getContent() == null
				|| endLocation == null || endLocation.getLat() == null || endLocation.getLon() == null || endLocation.getContent() == null) {

			resultScrollView.setVisibility(View.GONE);
			hintTextView.setVisibility(View.GONE);

			if (startLocation != null && startLocation.getLat() != null && startLocation.getLon() != null) {
				LatLng latlng = new LatLng(startLocation.getLat(), startLocation.getLon());
				if (startLocation.getContent() != null && !startLocation.getContent().trim().equals(YOUR_LOCATION_NAME)) {
					BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_start_spot);

					int height = 35;
					int width = 35;
					Bitmap b = bitmapdraw.getBitmap();
					Bitmap smallMarker = Bitmap.createScaledBitmap(b, width, height, false);

					View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.custom_map_marker_layout, null);
					// Only one field holds the lone pin, so when both places are pinned here it
					// ends up holding the end pin.
					startOrEndPoint = map.addMarker(new MarkerOptions()
									.position(latlng)
									.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view))));

				}

				// Centres on the place at zoom 15; when both places are known, the end's move runs
				// last and wins.
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
			}
			if (endLocation != null && endLocation.getLat() != null && endLocation.getLon() != null) {
				LatLng latlng = new LatLng(endLocation.getLat(), endLocation.getLon());
				if (endLocation.getContent() != null && !endLocation.getContent().trim().equals(YOUR_LOCATION_NAME)) {

					BitmapDrawable bitmapdraw = (BitmapDrawable) getResources().getDrawable(R.drawable.icon_end_spot);
					int height = 50;
					int width = 50;
					Bitmap b = bitmapdraw.getBitmap();
					Bitmap smallMarker = Bitmap.createScaledBitmap(b, width, height, false);

					View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.custom_map_marker_layout_end, null);
					startOrEndPoint = map.addMarker(new MarkerOptions()
							.position(latlng)
							.icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, view))));

				}

				map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 15));
			}

		} else {

			// Collapses the sheet to the small peek height before the new search, so old results
			// are not left expanded.
			initBottomSheetState();
			runThread();

		}
	}

	/**
	 * Renders a view that is not attached to any window into a bitmap. The screen size is passed
	 * as raw measure specs; a plain pixel count has mode UNSPECIFIED, so the view measures to its
	 * own content size. The view is then laid out and drawn onto an ARGB_8888 bitmap of that size.
	 * The context must be an Activity because of the cast.
	 */
	public static Bitmap createDrawableFromView(Context context, View view) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Attaches every click handler; it needs the views bound by findView, so onCreate calls it
	 * only after findView and only when the map exists.
	 */
	private void setEvent() {

		closeNearByPointImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and its icon, then reapplies mapCameraChangeAction with the last
                // camera position, so the markers appear or go away without moving the map.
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

		pocketBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(activity, PocketTravelActivity.class);
				startActivity(intent);
			}
		});

		addCalBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens CalActivity with a fixed title, the destination input text as addr and an
				// empty note.
				String title = "Trip Planner";
				String note = getNote();
				Bundle bundle = new Bundle();
				Intent intent = new Intent();
				bundle.putString("title", title);
				bundle.putString("addr", endInput.getText().toString());
				bundle.putString("note", "");
				intent.setClass(activity, CalActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		addPocketBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				savePocketTravel();
			}
		});

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				backBtnAction();
			}
		});

		busBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each mode toggle flips its flag and shows the text when selected or the icon
				// when not, shows a toast, then searches again if both inputs are filled.
				if (busBtnState) {
					busBtnState = false;
					busBtnText.setVisibility(View.GONE);
					busBtn.setVisibility(View.VISIBLE);

					ToastUtil.showShortToast(activity, "取消公車交通工具");

				} else {
					busBtnState = true;
					busBtnText.setVisibility(View.VISIBLE);
					busBtn.setVisibility(View.GONE);

					ToastUtil.showShortToast(activity, "選取公車交通工具");
				}

				beforeSearchCkeckAction();
			}
		});

		trainBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (trainBtnState) {
					trainBtnState = false;
					trainBtnText.setVisibility(View.GONE);
					trainBtn.setVisibility(View.VISIBLE);

					ToastUtil.showShortToast(activity, "取消火車交通工具");

				} else {
					trainBtnState = true;
					trainBtnText.setVisibility(View.VISIBLE);
					trainBtn.setVisibility(View.GONE);

					ToastUtil.showShortToast(activity, "選取火車交通工具");
				}
				beforeSearchCkeckAction();

			}
		});

		mrtBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mrtBtnState) {
					mrtBtnState = false;
					mrtBtnText.setVisibility(View.GONE);
					mrtBtn.setVisibility(View.VISIBLE);

					ToastUtil.showShortToast(activity, "取消捷運交通工具");

				} else {
					mrtBtnState = true;
					mrtBtnText.setVisibility(View.VISIBLE);
					mrtBtn.setVisibility(View.GONE);

					ToastUtil.showShortToast(activity, "選取捷運交通工具");
				}
				beforeSearchCkeckAction();

			}
		});

		openBottomBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeBottomSheetState();
			}
		});

		closeBottomBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				changeBottomSheetState();
			}
		});

		changeDistBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Swaps the two SearchLocation references only when both inputs have text;
				// startPoint and endPoint are left as they were, and the refresh reruns the search
				// with the places swapped.
				if (startInput.getText().toString().trim().equals("")) {
					ToastUtil.showShortToast(activity, "尚未輸入起點");
				} else if (endInput.getText().toString().trim().equals("")) {
					ToastUtil.showShortToast(activity, "尚未輸入迄點");
				} else {
					// 把起訖站換掉
					SearchLocation temp = new SearchLocation();
					temp = startLocation;
					startLocation = endLocation;
					endLocation = temp;
					refreshStartOrEndPlace();
				}

			}
		});

		startInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both inputs open ChoicePlaceActivity with the same request code; the
				// isFromStartInput extra tells it which place to fill, and onActivityResult reads
				// the answer from the fromStartInput extra.
				Intent intent = new Intent();
				intent.setClass(NewMapActivity.this, ChoicePlaceActivity.class);

				Bundle b = new Bundle();
				b.putBoolean("isFromStartInput", true);
				intent.putExtras(b);

				startActivityForResult(intent, CHOICE_PLACE);

			}
		});

		endInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent intent = new Intent();
				intent.setClass(NewMapActivity.this, ChoicePlaceActivity.class);

				Bundle b = new Bundle();
				b.putBoolean("isFromStartInput", false);
				intent.putExtras(b);

				startActivityForResult(intent, CHOICE_PLACE);

			}
		});

		StreetViewBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works only after a long-press has placed a pin; the pin's lat and lng go to the
				// Street View screen.
				if (longClickMarker != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("TitleName", "");
					bundle.putDouble("lng", longClickMarker.getPosition().longitude);
					bundle.putDouble("lat", longClickMarker.getPosition().latitude);
					intent.putExtras(bundle);
					intent.setClass(activity, ShowWebStreetView.class);
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * 	搜尋前 所有按鈕 和輸入框狀況  或觸發地圖動作  觸發檢查功能
	 */
	private void beforeSearchCkeckAction() {

		// Only when both inputs have text is the refresh run, and with it a new search.
		if (!startInput.getText().toString().trim().equals("") && !endInput.getText().toString().trim().equals("")) { // 如果起訖站沒有空
			refreshStartOrEndPlace();
		}
	}

	/**
	 * behavior is null until the first successful search; the sheet is reset only when its peek
	 * differs from the small height.
	 */
	private void initBottomSheetState() {
		if (behavior != null && behavior.getPeekHeight() != peekHeight) {
			behavior.setPeekHeight(peekHeight);
			behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}

	}

	/**
	 * Default peek heights in pixels, used until setBottomSheetBehavior replaces them with sizes
	 * measured from the bars.
	 */
	int peekHeight = 150;
	int peekHeight2 = 650;


	/**
	 * Cycles the sheet in three steps: collapsed at the small peek becomes collapsed at the large
	 * peek, that becomes expanded, and any other state goes back to collapsed at the small peek.
	 */
	private void changeBottomSheetState() {

		if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
			int tempPeekHeight = behavior.getPeekHeight();

			if (tempPeekHeight == peekHeight) {
				behavior.setPeekHeight(peekHeight2);
				behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			} else {
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			}
		} else {
			behavior.setPeekHeight(peekHeight);
			behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}

	}

	/**
	 * Turns on the my-location layer without its button or the zoom controls, and installs the
	 * camera and long-press listeners.
	 */
	private void initGoogleMap() {
		map.setMyLocationEnabled(true);
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false);

		// Every camera change stores the position and reruns the nearby-facility search.
		map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				nowCameraPosition = cameraPosition;
				mapCameraChangeAction(cameraPosition);
			}
		});

		map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng latlng) {
				// Keeps a single long-press pin by removing the previous one before adding the new
				// pin.
				if (longClickMarker != null) {
					longClickMarker.remove();
				}

				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(latlng);
				markerOpt.title("選取位置");
				markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
				markerOpt.draggable(true);
				longClickMarker = map.addMarker(markerOpt);

				StreetViewBtn.setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * Refreshes the nearby-facility markers after a camera change, according to
	 * isNearByFacilityShow and isNearPointShowOnCenter.
	 */
	private void mapCameraChangeAction(CameraPosition cameraPosition) {
		//要根據右下角的開啟 開關 是否執行
		if (isNearByFacilityShow == false) {
            if (mMarkerList != null) {
                for (Marker markerItem : mMarkerList) {
                    markerItem.remove();
                }
            }
        } else {
            if (isNearPointShowOnCenter) { //發動  手指盤點的 附近搜尋
                // Searches around the camera target with a new MapPointUtil on each change,
                // removing the old markers before the new ones are placed.
                LatLng screenCentreLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                mMapPointUtil = new MapPointUtil(activity, map, screenCentreLatLng, CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);
                if (mMarkerList != null) {
                    for (Marker markerItem : mMarkerList) {
                        markerItem.remove();
                    }
                }
                mMapPointUtil.setMapPointsOnMapView();

                saveMarkerList(mMapPointUtil.getMarkerList());

            } else {
                // Runs once after selectResult: the search is centred on endPoint and the flag is
                // reset, so later moves follow the camera again.
                isNearPointShowOnCenter = true;

                LatLng screenCentreLatLng = new LatLng(endPoint.latitude, endPoint.longitude);
                mMapPointUtil = new MapPointUtil(activity, map, screenCentreLatLng, CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);

                if (mMarkerList != null) {
                    for (Marker markerItem : mMarkerList) {
                        markerItem.remove();
                    }
                }
                mMapPointUtil.setMapPointsOnMapView();

                saveMarkerList(mMapPointUtil.getMarkerList());
            }
        }
	}

	/**
	 * Keeps the MapPointUtil's list itself, so the next refresh removes exactly those markers.
	 */
	private void saveMarkerList(List<Marker> list) {
		mMarkerList = list;

	}

	/**
	 * A null content leaves that input's text unchanged; every call ends in resultAreaCheckShow,
	 * so it may start a network search.
	 */
	private void refreshStartOrEndPlace() {
		if (startLocation != null && startLocation.getContent() != null) {
			startInput.setText(startLocation.getContent());

		}
		if (endLocation != null && endLocation.getContent() != null) {
			endInput.setText(endLocation.getContent());
		}
		// 在顯示前檢查是否要顯示

		resultAreaCheckShow();
	}

	/**
	 * The geometry is cleared on a copy of the selected group, so the shown route keeps its lines
	 * and markers. Saving the same trip twice stores it twice.
	 */
	private void savePocketTravel() {
		// A null or empty stored list is replaced by a new one, so the first save stores a list of
		// one.
		List<RouteGroup> pocketTravelList = mPrefsPocket.getFavorites(activity);
		Gson gson = new Gson();
		// The Gson round trip through JSON builds a separate RouteGroup, so clearing geometry on
		// it leaves selectResultObj untouched.
		RouteGroup data = gson.fromJson(gson.toJson(selectResultObj), RouteGroup.class);
		for (RoutePoint routePoint : data.getRoutePoints()) {
			routePoint.setRouteMutiPoints(null);
		}

		if (pocketTravelList != null && pocketTravelList.size() > 0) {
			pocketTravelList.add(data);
		} else {
			pocketTravelList = new ArrayList<>();
			pocketTravelList.add(data);
		}
		// The whole list is written back on each save, then a success toast is shown.
		mPrefsPocket.saveFavorites(activity, pocketTravelList);
		ToastUtil.showLongToast(activity, "加入口袋旅程成功");

	}

	/**
	 * Applies the place chosen in ChoicePlaceActivity. "pos1" takes the device position and
	 * geocodes it. "pos3" takes the returned coordinates and uses their geocoded address as the
	 * name. "other" takes the returned name and coordinates. A missing fromStartInput flag
	 * defaults to true and fills the start.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

				case CHOICE_PLACE:
					if (data.getExtras().getString("position", "").equals("pos1")) { //點的是我的位置
						double lat = data.getExtras().getDouble("lat", 0);
						double lng = data.getExtras().getDouble("lng", 0);

						if (data.getExtras().getBoolean("fromStartInput", true) == true) {
							startLocation.setContent(YOUR_LOCATION_NAME);
							startLocation.setLat(UserLat);
							startLocation.setLon(UserLong);
							LatLng latlng = new LatLng(UserLat, UserLong);
							String address = getAddress(latlng);
							startLocation.setAddr(address);
						} else {
							endLocation.setContent(YOUR_LOCATION_NAME);
							endLocation.setLat(UserLat);
							endLocation.setLon(UserLong);
							LatLng latlng = new LatLng(UserLat, UserLong);
							String address = getAddress(latlng);
							endLocation.setAddr(address);
						}
					} else if (data.getExtras().getString("position", "").equals("pos3")) { //點的是設置中的點
						double lat = data.getExtras().getDouble("lat", 0);
						double lng = data.getExtras().getDouble("lng", 0);

						LatLng latlng = new LatLng(lat, lng);
						// An empty geocoder result makes the content "", which resultAreaCheckShow
						// treats as a blank input, so no search starts.
						String address = getAddress(latlng);

						if (data.getExtras().getBoolean("fromStartInput", true) == true) {
							startLocation.setContent(address);
							startLocation.setLat(lat);
							startLocation.setLon(lng);
						} else {
							endLocation.setContent(address);
							endLocation.setLat(lat);
							endLocation.setLon(lng);
						}
					} else if (data.getExtras().getString("position", "").equals("other")) { //點的是查找清單中的 其他搜尋結果
						String addressName = data.getExtras().getString("addressName", "");
						double lat = data.getExtras().getDouble("lat", 0);
						double lng = data.getExtras().getDouble("lng", 0);

						LatLng latlng = new LatLng(lat, lng);

						if (data.getExtras().getBoolean("fromStartInput", true) == true) {
							startLocation.setContent(addressName);
							startLocation.setLat(lat);
							startLocation.setLon(lng);
						} else {
							endLocation.setContent(addressName);
							endLocation.setLat(lat);
							endLocation.setLon(lng);
						}
					}

					// The LatLng copies are refreshed so selectResult and the nearby search use
					// the new places.
					if (startLocation != null && startLocation.getLat() != null && startLocation.getLon() != null) {
						startPoint = new LatLng(startLocation.getLat(), startLocation.getLon());
					}
					if (endLocation != null && endLocation.getLat() != null && endLocation.getLon() != null) {
						endPoint = new LatLng(endLocation.getLat(), endLocation.getLon());
					}

					refreshStartOrEndPlace();

					break;

			}
		}
	}

	/**
	 * When no view has focus, nothing is done.
	 */
	private void hideKeyboard() {
		// Check if no view has focus:
		View view = this.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Reverse-geocodes one result in the Taiwan locale: street plus number plus "號" when both
	 * exist, the street alone, else the feature name, else "". A street X with number 7 gives
	 * "X7號". An IOException or no result gives "". The Geocoder call blocks the calling thread.
	 */
	private String getAddress(LatLng latlng) {
		List<Address> addresses = null;

		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
		try {
			addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}

		String address = "", city, state, country, postalCode, knownName, street, knownSN;
		if (addresses != null && addresses.size() > 0) {
			String myLocationAddr = addresses.get(0).getAddressLine(0); // 完全的位置描述

			city = addresses.get(0).getLocality();
			state = addresses.get(0).getAdminArea();
			country = addresses.get(0).getCountryName();
			postalCode = addresses.get(0).getPostalCode();
			street = addresses.get(0).getThoroughfare();
			knownName = addresses.get(0).getFeatureName(); // only if available
			knownSN = addresses.get(0).getSubThoroughfare(); // street number

			if (street != null) {
				if (knownSN != null) {
					address = street + knownSN + "號";
				} else {
					address = street;
				}
			} else if (knownName != null) {
				address = knownName; //***有的搜尋結果在address[0]上沒有地址資料
			}
		} else {
			address = "";
		}

		return address;
	}

	/**
	 * Runs on every successful search: it binds the sheet, derives both peek heights from measured
	 * bar heights and installs the slide callback. A 130 px bottom bar with a 200 px info bar
	 * gives peeks of 150 and 450.
	 */
	private void setBottomSheetBehavior() {
		nestedScrollView = (RelativeLayout) findViewById(R.id.bottom_sheet);

		peekHeight = originBottomBar.getHeight() + 20;
		peekHeight2 = originBottomBar.getHeight() + infoBar.getHeight() + 120;

		behavior = CustomBottomSheetBehavior.from(nestedScrollView);
		behavior.setPeekHeighInitial(peekHeight, peekHeight2);

		behavior.setBottomSheetCallback(new CustomBottomSheetBehavior.BottomSheetCallback() {

			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {

			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {
				// Fades the result top bar in above 70% slide and out below 30%; between the two
				// its state is left as it is.
				if (slideOffset > 0.7) {
					crossfadein();

				} else if (slideOffset < 0.3) {
					crossfadeout();
				}
			}
		});
	}

	private void crossfadein() {

		// Set the content view to 0% opacity but visible, so that it is
		// visible
		// (but fully transparent) during the animation.
		searchResultTopBar.setAlpha(0f);
		searchResultTopBar.setVisibility(View.VISIBLE);

		// Animate the content view to 100% opacity, and clear any animation
		// listener set on the view.
		searchResultTopBar.animate().alpha(1f).setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime)).setListener(null);

	}

	private void crossfadeout() {
		// Animate the loading view to 0% opacity. After the animation ends,
		// set its visibility to GONE as an optimization step (it won't
		// participate in layout passes, etc.)
		searchResultTopBar.animate().alpha(0f).setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// Hides the bar only once the fade-out ends, so the animation stays
						// visible.
						searchResultTopBar.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * Builds a text itinerary of the selected group. The first route point shows its start name as
	 * the start and the last shows its detail as the end; middle points show their start names.
	 * Each point is followed by " |  " lines: the detail for walking, MRT and train, and each
	 * bus's number plus arrival time and station for buses. Other types add only the separators.
	 */
	private String getNote() {
		String note = "";
		if (selectResultObj == null) {

		} else {
			for (int i = 0; i < selectResultObj.getRoutePoints().size(); i++) {

				if (i == 0) {
					note = note + "起點(" + selectResultObj.getRoutePoints().get(i).getStartName() + ")\n";
				} else if (i == selectResultObj.getRoutePoints().size() - 1) {
					note = note + "終點(" + selectResultObj.getRoutePoints().get(i).getDetail() + ")\n";
				} else {
					note = note + selectResultObj.getRoutePoints().get(i).getStartName() + "\n";
				}
				note = note + " |  \n";

				if (selectResultObj.getRoutePoints().get(i).getType().equals("0")) { // 走路
					note = note + " |  " + selectResultObj.getRoutePoints().get(i).getDetail() + "\n";
				} else if (selectResultObj.getRoutePoints().get(i).getType().equals("1")) { // 公車
					if (selectResultObj.getRoutePoints().get(i).getBus() != null && selectResultObj.getRoutePoints().get(i).getBus().size() > 0) {
						for (Bus item : selectResultObj.getRoutePoints().get(i).getBus()) {
							note = note + " |  " + item.getCarNo() + "\n";
							note = note + " |  " + item.getTime() + "到達" + item.getFormStation() + "\n";
						}

					}
				} else if (selectResultObj.getRoutePoints().get(i).getType().equals("2")) { // 捷運
					note = note + " |  " + selectResultObj.getRoutePoints().get(i).getDetail() + "\n";
				} else if (selectResultObj.getRoutePoints().get(i).getType().equals("8")) { // 火車
					note = note + " |  " + selectResultObj.getRoutePoints().get(i).getDetail() + "\n";
				}
				note = note + " |  \n";

			}
		}

		return note;
	}
	
	/**
	 * An expanded sheet is collapsed first; otherwise the screen finishes, opening InitPage first
	 * when it was launched at app entry.
	 */
	private void backBtnAction() {
		if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
			behavior.setPeekHeight(peekHeight);
			behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		} else {
			if (isFromEnterApp) {
				Intent intent = new Intent();
				intent.setClass(activity, InitPage.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		}
	}

	/**
	 * The hardware back key always goes through backBtnAction and is reported as handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backBtnAction();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
