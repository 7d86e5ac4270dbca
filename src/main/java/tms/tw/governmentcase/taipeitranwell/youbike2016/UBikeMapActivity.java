/*
 * Shows nearby YouBike stations on a Google map, and lets the user switch on extra layers from a
 * local database and a bike-path KML file. onCreate builds the views and map listeners, then draws
 * the enabled layers. Each camera move redraws nearby-facility markers at once. It also restarts a
 * one-second countdown; when that finishes, the stations around the camera target are fetched on a
 * background thread, parsed into maps and drawn as markers. The layer flags in isClickLayers are
 * toggled through LayersAdapter and applied by SetLayersShow. Marker and info-window clicks read
 * the same flags and marker lists to pick an info window or open a detail or web page.
 */
package tms.tw.governmentcase.taipeitranwell.youbike2016;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.ConnUtil;
import tms.tw.governmentcase.taipeitranwell.Dist_Point_Service;
import tms.tw.governmentcase.taipeitranwell.Info_OneInfo_Map_V2;
import tms.tw.governmentcase.taipeitranwell.MainActivity3;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.ShowWebStreetView;
import tms.tw.governmentcase.taipeitranwell.VO.OneInfoContent;
import tms.tw.governmentcase.taipeitranwell._GetSqlite;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.ToastUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.BikeSAXParseXml_new;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;

public class UBikeMapActivity extends MainActivity3 {
	private String TAG = getClass().getSimpleName();
	private Activity mActivity = this;
	private RelativeLayout loadingLayout, MapFunBtnLayout, MapLayout;
	private ProgressBarUtil pbUtil;
	private ProgressBar mProgressBar;
	private TextView mProgressPercent;

	private GoogleMap mGoogleMap;
	private CountDownTimer poiCountDown; // 地圖移動自動更新poi點
	private SharedPreferences settings;

	/**
	 * Map function buttons LeftMapFunBtn01 to LeftMapFunBtn03, in that order; the click switch in
	 * setEvents and the padding loop in setMapFunBtn both rely on this order.
	 */
	private ImageView[] LeftMapFunBtns = new ImageView[3];
	private TextView LeftMapFunBtn4;
	private String[] BikeItemArray;

	/**
	 * Each map uses the keys No, Name, PointLong, PointLat, CanStopped, CanBorrow, Addr and Time,
	 * all as strings, plus Distance. Distance is a Double, or null when a coordinate is missing.
	 * The list is replaced as a whole after each successful request.
	 */
	private ArrayList<HashMap<String, Object>> Bike_Infos = new ArrayList<HashMap<String, Object>>(); // 所有Youbike站點資訊
	/**
	 * Rows keyed by integers: setOtherMark reads key 1 as type, 2 as name, 3 as URL, 4 as
	 * longitude and 5 as latitude.
	 */
	private ArrayList<HashMap<Integer, Object>> Other_Infos = new ArrayList<HashMap<Integer, Object>>(); // DB資訊

	private final String youbikeOptions[] = { "微笑單車官網", // 0
			"地圖圖示資訊" }; // 1
	/**
	 * Five lists of layer markers, rebuilt by setOtherMark. Index 0 is bike entrances, 1 rental
	 * stations, 2 bike and car ramps, 3 scenic spots, 4 metro stations; they are shown by layer
	 * flags 1 to 5.
	 */
	private List<MarkerOptions> otherMarkers[] = new List[5];
	/**
	 * Station markers currently on the map; SetBikeMark removes them all before redrawing, and the
	 * marker click handler matches against them by title and snippet.
	 */
	List<Marker> bikeMarkerList = new ArrayList<Marker>();
	List<Marker> otherMarkerList = new ArrayList<Marker>();
	/**
	 * The single orange marker placed by a long press. A new long press replaces it, and its
	 * position is what the street view button sends.
	 */
	private Marker longClickMarker;
	List<Polyline> polylineList = new ArrayList<Polyline>();

	/**
	 * Layer switches: index 0 draws bike paths as polylines, indexes 1 to 5 show otherMarkers[0]
	 * to otherMarkers[4]. LayersAdapter toggles them, but they take effect only when SetLayersShow
	 * runs.
	 */
	private boolean[] isClickLayers = new boolean[6];
	private Integer[] descriptionArray = { R.drawable.map_description_1, R.drawable.map_description_2,
			R.drawable.map_description_3, R.drawable.map_description_4 };// 功能說明圖
	private int descriptionCount = 0; // 記錄圖片出現次數
	private LinearLayout StreetViewBtn;

	/**
	 * Last camera position seen by onCameraChange; null until the first camera change, in which
	 * case the nearby-point toggle only flips its icon.
	 */
	private CameraPosition nowCameraPosition;
	private MapPointUtil mMapPointUtil;
	/**
	 * Nearby-facility markers from the last MapPointUtil run, kept so mapCameraChangeAction can
	 * remove them before drawing the next set.
	 */
	private List<Marker> mMarkerList = new ArrayList<Marker>();
	private RelativeLayout show_map_description; // 加上功能說明圖
	private ImageView image_map_description; // 加上功能說明圖
	LatLng centerLatLng;
	/**
	 * Camera target at the last camera change. SetRequest uses it as the query centre and
	 * youbikeRequestFinish measures station distances from it, not from the user's position.
	 */
	LatLng targetLatLng;
	private boolean isNearByFacilityShow = true;// 顯示附近設施 Layout
	private ImageButton closeNearByPointImgBtn;// 隱藏附近設施

	List<AsyncTask> asyncControlList; // 背景執行緒控制

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(mActivity, UBikeMapActivity.class);
		setContentView(R.layout.mlayout02);

		WriteActivityLog(this, "YouBike");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		asyncControlList = new ArrayList<AsyncTask>();
		sendGoogleAnalytics("微笑單車_地圖");
		// ☆ 在各頁面設值
		BikeItemArray = getResources().getStringArray(R.array.BikeItemArray);
		// 取得現在的經緯度
		getNowLocation();
		initMenu(4);
		// 這個要寫在初始化 Menu 後面，不然蓋不到
		setMenuEvent();
		// 開始產生view
		createWidget();
		// setMapFunBtn has to run before setEvents, because setEvents attaches listeners to
		// LeftMapFunBtns and LeftMapFunBtn4, which stay null until then; createWidget likewise
		// sets mGoogleMap and StreetViewBtn for setEvents.
		setMapFunBtn();
		// 產生view之後，開始設定事件
		setEvents();
		// 啟動 Volley 變成全域變數
		if (ConnUtil.mQueue == null)
			ConnUtil.mQueue = Volley.newRequestQueue(this);
		// Loaded before SetLayersShow, which builds every layer marker from these rows; at startup
		// only layer 5 is on, so only its markers appear.
		Other_Infos = new _GetSqlite(this).Get_AllBikeInfo(); // 利用SQL取得 Other
																// BikeInfo
		SetLayersShow();

	}

	private void createWidget() {
		pageTitle.setText(getString(R.string.Title_Youbike_Sequence));
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlide2.setImageResource(R.drawable.information);
		btnSlide2.setVisibility(View.VISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setVisibility(View.VISIBLE);

		// 產生view
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		MapLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_mapview_v2, null);// 動態載入地圖
		RelativeLayout closeNearByPointLayout = (RelativeLayout) MapLayout.findViewById(R.id.closeNearByPointBtn);
		closeNearByPointLayout.setVisibility(View.VISIBLE);
		closeNearByPointImgBtn = (ImageButton) MapLayout.findViewById(R.id.closeNearByPointImgBtn);
		// Flips the nearby-facility switch and its icon, then redraws for the last camera
		// position, so turning it off removes the current nearby markers at once.
		closeNearByPointImgBtn.setOnClickListener(new OnClickListener() {// 點選隱藏poi點
					@Override
					public void onClick(View view) {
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
		ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar2); // 進度條
		mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2); // 進度條百分比
		loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout); // 進度條布局
		StreetViewBtn = (LinearLayout) findViewById(R.id.StreetViewBtn);
		pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);

		// 記錄6個圖層是否開啟
		isClickLayers[0] = false;
		isClickLayers[1] = false;
		isClickLayers[2] = false;
		isClickLayers[3] = false;
		isClickLayers[4] = false;
		isClickLayers[5] = true;

		mGoogleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		initGoogleMap();
	}

	private void setMapFunBtn() {
		MapFunBtnLayout = (RelativeLayout) findViewById(R.id.MapFunBtnLayout);
		ViewGroup MapMenuLayout = (ViewGroup) View.inflate(this, R.layout.ctl_mapview_funbtns01, null); // 動態載入圖片
		// The button bar is 5.6% of vHeight tall when isDirection() is true and 8.5% otherwise;
		// for example, with vHeight 1920 that gives 107 or 163 pixels after the int cast.
		if (isDirection()) {
			MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (vHeight * 0.056)));
		} else {
			MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) (vHeight * 0.085)));
		}
		LeftMapFunBtns[0] = (ImageView) findViewById(R.id.LeftMapFunBtn01);
		LeftMapFunBtns[1] = (ImageView) findViewById(R.id.LeftMapFunBtn02);
		LeftMapFunBtns[2] = (ImageView) findViewById(R.id.LeftMapFunBtn03);

		// The second button, which recentres on UserLat/UserLong, starts selected; the first and
		// second buttons keep their selection mutually exclusive in setEvents.
		LeftMapFunBtns[1].setSelected(true);
		LeftMapFunBtns[2].setVisibility(View.GONE); // 公車定位不開放
		for (int i = 0; i < LeftMapFunBtns.length; i++) {
			LeftMapFunBtns[i].setPadding((int) (vHeight * 0.01), 0, (int) (vHeight * 0.01), (int) (vHeight * 0.005));
		}
		LeftMapFunBtn4 = (TextView) findViewById(R.id.LeftMapFunBtn04);
		LeftMapFunBtn4.setVisibility(View.VISIBLE);

		ImageView[] RightMapFunBtns = { (ImageView) findViewById(R.id.RightMapFunBtn01),
				(ImageView) findViewById(R.id.RightMapFunBtn02), (ImageView) findViewById(R.id.RightMapFunBtn03) };
		RightMapFunBtns[0].setImageResource(R.drawable.icon_layers);
		RightMapFunBtns[1].setImageResource(R.drawable.icon_about);
		RightMapFunBtns[2].setImageResource(R.drawable.icon_web);
		((LinearLayout) findViewById(R.id.RightMapFunBtnsLayout)).setVisibility(View.GONE);
	}

	private void setEvents() {
		LeftMapFunBtn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SetLayersAlert();
			}
		});

		for (ImageView oneIv : LeftMapFunBtns) {
			oneIv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Buttons are told apart by view id, so one listener instance is shared in
					// effect even though a new one is created per button.
					switch (v.getId()) {
					case R.id.LeftMapFunBtn01:
						SetDistAlert();
						LeftMapFunBtns[0].setSelected(true);
						LeftMapFunBtns[1].setSelected(false);
						break;
					case R.id.LeftMapFunBtn02:
						LeftMapFunBtns[0].setSelected(false);
						LeftMapFunBtns[1].setSelected(true);
						CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(
								new LatLng(UserLat, UserLong), 16);
						mGoogleMap.animateCamera(cu);

						break;
					case R.id.LeftMapFunBtn03:
						// 公車定位
						break;
					}
				}
			});
		}

		btnSlide2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(UBikeMapActivity.this).setTitle(("請選擇"))
						.setItems(youbikeOptions, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								// 自行車官網
								case 0:
									AddAlertWebView(HttpGetURL.GetUrl_Youbike_About());
									break;
								// 地圖圖示資訊
								case 1:
									AddAlertImgLayout("", R.drawable.icon_alert_bike, (int) (vWidth * 0.5),
											(int) (vHeight * 0.6));
									break;
								}
							}
						}).show();
			}
		});
		// 程式左上角「返回鍵」點選則回上頁
		btnSlideBackBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mGoogleMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
				// Station names are compared with the marker title, and the first station whose
				// Name matches opens the detail page; an entry without a Name key compares as an
				// empty string.
				for (HashMap<String, Object> bike : Bike_Infos) {
					String name = "";
					if (bike.containsKey("Name"))
						name = bike.get("Name").toString();

					if (name.equals(marker.getTitle())) {
						sendToOneInfo(bike);
						break;
					}
				}

				// 活動資訊跟DB位置圖層時
				if (isClickLayers[1] || isClickLayers[2] || isClickLayers[4]) {
					for (HashMap<Integer, Object> oneInfo : Other_Infos) {
						if (oneInfo.size() > 3) {
							String Name = oneInfo.get(2).toString();
							String Url = oneInfo.get(3).toString();
							if (marker.getTitle().equals(Name) && !marker.getTitle().equals("自行車入口")
									&& !Url.equals("")) {
								AddAlertWebView2(Url);
							}
						}
					}
				}

			}
		});

		mGoogleMap.setOnMapLongClickListener(new OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng latlng) {
				// Only one long-press marker exists at a time; the previous one is removed before
				// the new one is added.
				if (longClickMarker != null)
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

		mGoogleMap.setOnMarkerDragListener(new OnMarkerDragListener() {
			@Override
			public void onMarkerDragStart(Marker arg0) {
			}
			@Override
			public void onMarkerDragEnd(Marker arg0) {
				// Keeps the reference on the dragged marker so the street view button uses its
				// final position.
				longClickMarker = arg0;
			}
			@Override
			public void onMarkerDrag(Marker arg0) {
			}
		});

		StreetViewBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until a long press has placed a marker; the Bundle passes longitude
				// and latitude under separate keys.
				if (longClickMarker != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("TitleName", "微笑單車");
					bundle.putDouble("lng", longClickMarker.getPosition().longitude);// 經度
					bundle.putDouble("lat", longClickMarker.getPosition().latitude);// 緯度
					intent.putExtras(bundle);
					intent.setClass(UBikeMapActivity.this, ShowWebStreetView.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * 註釋：通過經緯度獲取地址;調用系統的Gergoc解析方法獲取 參數：坐標點
	 */
	private String getAddress(LatLng latlng) {
		// Returns the first address line for the point via the platform Geocoder with Taiwan
		// locale. It returns an empty string on IOException, when there is no result, or when that
		// line is null.
		List<Address> addList = null;
		// 編碼 將給定的經緯度 解析成地址
		Geocoder ge = new Geocoder(this, Locale.TAIWAN);
		try {
			addList = ge.getFromLocation(latlng.latitude, latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (addList != null && addList.size() > 0) {
			int index = 0;
			String result = addList.get(index).getAddressLine(0);
			if (result != null) {
				return result;
			}
		}
		return "";
	}

	// 產生google地圖框架
	private void initGoogleMap() {
		mGoogleMap.setMyLocationEnabled(false);
		mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
		// The boolean given to CustInfoWindowAdapter is switched per click in onMarkerClick: true
		// for station markers and layer markers matched below, false otherwise.
		mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(this, false));
		mGoogleMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				boolean isBikeMark = false;
				boolean isInfoMark = false;
				// 確認是否為Youbike
				for (Marker m : bikeMarkerList) {
					if (m.getTitle().equals(marker.getTitle()) && m.getSnippet().equals(marker.getSnippet())) {
						isBikeMark = true;
						break;
					}
				}
				// 依圖示種類設定 InfoWindow
				if (longClickMarker != null && marker.equals(longClickMarker)) {
					mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(UBikeMapActivity.this, false));
					StreetViewBtn.setVisibility(View.VISIBLE);
				} else if (isBikeMark) {
					mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(UBikeMapActivity.this, true));
				} else {// 活動資訊跟DB位置圖層時
					// Layer markers match by title only, and only for layers 1, 2 and 4; markers
					// from layers 3 and 5, and nearby-facility markers, fall through to the false
					// adapter.
					if (isClickLayers[1]) {
						for (MarkerOptions opt : otherMarkers[0]) {
							if (marker.getTitle().equals(opt.getTitle()) && !marker.getTitle().equals("自行車入口")) {
								isInfoMark = true;
							}
						}
					}
					if (isClickLayers[2])
						for (MarkerOptions opt : otherMarkers[1])
							if (marker.getTitle().equals(opt.getTitle()))
								isInfoMark = true;
					if (isClickLayers[4])
						for (MarkerOptions opt : otherMarkers[3])
							if (marker.getTitle().equals(opt.getTitle()) && !marker.getTitle().equals("自行車入口"))
								isInfoMark = true;

					if (isInfoMark) {
						mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(UBikeMapActivity.this, true));
					} else {
						mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(UBikeMapActivity.this, false));
					}
				}

				// Returning true stops the default click handling, so the camera does not centre
				// on the marker; the info window is shown explicitly here instead.
				marker.showInfoWindow();
				return true;
			}
		});

		// Googlemap 設定現在位置
		LatLng mylatLng = new LatLng(UserLat, UserLong);
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 16));
		mGoogleMap.setOnCameraChangeListener(new OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				// Below zoom 14 the camera is animated back to 14 and a toast asks the user to
				// zoom in; for example, a pinch out to zoom 12.5 snaps back to 14.
				float minZoom = 14;
				if (cameraPosition.zoom < minZoom) {
					mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(minZoom));
					ToastUtil.showShortToast(UBikeMapActivity.this, "請將地圖放大一點");
				}
				targetLatLng = mGoogleMap.getCameraPosition().target;
				// Cancel-then-start means the station request fires only after one second with no
				// further camera change; a continuous drag keeps postponing it.
				poiCountDown.cancel();
				poiCountDown.start();
				nowCameraPosition = cameraPosition;
				// Nearby-facility markers are redrawn on every camera change, unlike stations,
				// which wait for the countdown.
				mapCameraChangeAction(cameraPosition);
			}
		});
		// poi點檢索秒數閥值
		poiCountDown = new CountDownTimer(1000, 1000) {
			public void onTick(long millisUntilFinished) {}

			public void onFinish() {
				SetRequest();
			}
		};

		show_map_description = (RelativeLayout) findViewById(R.id.show_map_description); // 加上功能說明圖
		image_map_description = (ImageView) findViewById(R.id.image_map_description); // 功能說明圖
	}

	/** 地圖視角移動Action */
	private void mapCameraChangeAction(CameraPosition cameraPosition) {
		// 移除原有附近設施標記
		if (mMarkerList != null) {
			// Removes the previous nearby markers unconditionally, so when the switch is off the
			// map ends up with none.
			for (Marker markerItem : mMarkerList) {
				markerItem.remove();
			}
		}
		// 建立附近設施圖標
		if (isNearByFacilityShow) {
			LatLng screenCentreLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
			// A new MapPointUtil is built for each camera change, centred on the camera target,
			// and its resulting marker list replaces mMarkerList for the next removal.
			mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap, screenCentreLatLng,
					CommonUtil.MAP_POINTS_TYPE_IS_UBIKE);
			mMapPointUtil.setMapPointsOnMapView();
			saveMarkerList(mMapPointUtil.getMarkerList());
		}
	}

	/** 標記紀錄至Activity, 用於下次移除標示 */
	private void saveMarkerList(List<Marker> list) {
		mMarkerList = list;
	}

	// 發送 Youbike 站點資訊Request
	private void SetRequest() {
		new Thread() {
			public void run() {
				// The URL template is formatted with longitude first, then latitude, from
				// targetLatLng. The network call runs off the main thread, and the parsed result
				// is applied back on it through runOnUiThread.
				String url = String.format(HttpGetURL.GetUrl_Youbike("500"), targetLatLng.longitude, targetLatLng.latitude);
				final String jsonResult = JsonParserUtil.getNewsJsonStringTrustCert(url);

				// 更新Android主介面，一定要寫在此,不然會無法執行
				runOnUiThread(new Runnable() {
					public void run() {
						pbUtil.count(50, 20);
						youbikeRequestFinish(jsonResult);
					}
				});
			}
		}.start();

		// SqlRequest 啟動進度條
		pbUtil.visible();
		pbUtil.count(30, 30);
	}

	// 解析 Youbike 站點資訊
	private void youbikeRequestFinish(String tmp) {
		// A null response or any response containing "Err" skips parsing and leaves the old
		// stations and markers on the map; the progress bar is hidden either way.
		if (tmp != null && !tmp.contains("Err")) {
			ArrayList<HashMap<String, Object>> bike_Infos = null;
			bike_Infos = new ArrayList<HashMap<String, Object>>();
			// Only the text before the first "|_" is used. Rows are separated by "&_" and fields
			// by ",_"; for example, "T&_7,_A,_121.5,_25.0,_3,_5,_X,_T1" gives one row with No 7
			// and Name A.
			String Rows[] = tmp.split("\\|_")[0].split("&_");
			try {
				for (int i = 1; i < Rows.length; i++) { // 從 1 開始，才能避開 Table 名稱
					HashMap<String, Object> oneInfo = new HashMap<String, Object>();
					String values[] = Rows[i].split(",_");
					for (int k = 0; k < values.length; k++) {
						switch (k) {
						case 0: // No
							oneInfo.put("No", values[k]);
							break;
						case 1: // Name
							oneInfo.put("Name", values[k]);
							break;
						case 2: // PointLong
							oneInfo.put("PointLong", values[k]);
							break;
						case 3: // PointLat
							oneInfo.put("PointLat", values[k]);
							break;
						case 4: // CanStopped
							oneInfo.put("CanStopped", values[k]);
							break;
						case 5: // CanBorrow
							oneInfo.put("CanBorrow", values[k]);
							break;
						case 6: // Addr
							oneInfo.put("Addr", values[k]);
							break;
						case 7: // Time
							// Distance is only computed when the eighth field (Time) is present. A
							// row with fewer fields gets no Distance key, and SetBikeMark then
							// never draws it.
							oneInfo.put("Time", values[k]);
							// 算出當前位置與站點距離
							if (oneInfo.get("PointLong") == null || oneInfo.get("PointLong").equals("")
									|| oneInfo.get("PointLat") == null || oneInfo.get("PointLat").equals("")) {
								oneInfo.put("Distance", null);
							} else {
								Double Long = Double.valueOf((String) oneInfo.get("PointLong"));
								Double Lat = Double.valueOf((String) oneInfo.get("PointLat"));
								// The arguments to getDistance are the query centre's longitude
								// and latitude, then the station's longitude and latitude, in that
								// order.
								oneInfo.put("Distance", getDistance(targetLatLng.longitude, targetLatLng.latitude, Long, Lat));
							}
							break;
						default:
							break;
						}
					}
					bike_Infos.add(oneInfo);
				}

			} catch (Exception e) {
			}

			if (bike_Infos != null) {
				Bike_Infos = bike_Infos;
			}
			pbUtil.count(80, 30);
			if (Bike_Infos.size() != 0)

				SetBikeMark();// Youbike 標籤

		}
		pbUtil.invisible();
	}

	// 將 Youbike 標至地圖上
	private void SetBikeMark() {
		// All previous station markers are removed first, so a refresh never leaves stale counts
		// on the map.
		if (!bikeMarkerList.isEmpty())// 移除圖層前一次圖很
			for (Marker marker : bikeMarkerList) {
				marker.remove();
			}
		bikeMarkerList.clear();

		for (HashMap<String, Object> info : Bike_Infos) {
			int resid;

			// 只標示 1.5 以內的站點
			if (info.get("PointLat") != null && info.get("PointLong") != null && info.get("Distance") != null
					&& (Double) info.get("Distance") < 1.5) {
				String Name = info.get("Name").toString();
				String Long = info.get("PointLong").toString();
				String Lat = info.get("PointLat").toString();
				String CanStopped = info.get("CanStopped").toString();
				String CanBorrow = info.get("CanBorrow").toString();

				// 取得更新時間
				String Time = info.get("Time").toString();
				// Time must have at least 12 characters. Characters 8 to 9 are taken as the hour
				// and 10 to 11 as the minute, so a value whose characters 8 to 11 are "1230" shows
				// 12:30. A shorter value throws StringIndexOutOfBoundsException.
				String UpDate_Hour = Time.substring(8, 10);
				String UpDate_Minute = Time.substring(10, 12);

				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(new LatLng(Double.parseDouble(Lat), Double.parseDouble(Long)));
				// 是否有車或空位
				if (Integer.valueOf(CanStopped) >= 0 && Integer.valueOf(CanBorrow) >= 0) {
					if (Integer.valueOf(CanStopped) == 0 && Integer.valueOf(CanBorrow) == 0)
						resid = R.drawable.icon_bike_gray_small;
					else if (Integer.valueOf(CanStopped) == 0)
						resid = R.drawable.icon_bike_red_small;
					else if (Integer.valueOf(CanBorrow) == 0)
						resid = R.drawable.icon_bike_orange_small;
					else
						resid = R.drawable.icon_bike_green_small;

					markerOpt.icon(BitmapDescriptorFactory.fromBitmap(
							writeTextOnDrawable(this, resid, info.get("CanBorrow") + "/" + info.get("CanStopped"))));
				} else {
					resid = R.drawable.icon_bike_gray_small;
					markerOpt.icon(BitmapDescriptorFactory.fromBitmap(
							writeTextOnDrawable(this, resid, info.get("CanBorrow") + "/" + info.get("CanStopped"))));
				}

				markerOpt.title(Name);
				// substring never returns null, so the snippet always includes the update time
				// line.
				if (UpDate_Hour != null && UpDate_Minute != null)
					markerOpt.snippet(
							BikeItemArray[0] + String.format("%s:%s", UpDate_Hour, UpDate_Minute) + "\n"
							+ BikeItemArray[1] + CanBorrow + "\n"
							+ BikeItemArray[2] + CanStopped);
				else
					markerOpt.snippet(BikeItemArray[1] + CanBorrow + "\n" + BikeItemArray[2] + CanStopped);
				Marker marker = mGoogleMap.addMarker(markerOpt);
				bikeMarkerList.add(marker);
			}
		}
	}

	private Bitmap writeTextOnDrawable(Context context, int drawableId, String text) {
		// The resource bitmap is copied as mutable ARGB_8888 and then drawn onto a fresh canvas
		// that also holds the label text.
		Bitmap bm = BitmapFactory.decodeResource(getResources(), drawableId).copy(Bitmap.Config.ARGB_8888, true);
		Config conf = Config.ARGB_8888;

		Typeface tf = Typeface.create("Helvetica", Typeface.BOLD);

		Paint paint = new Paint();
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setTypeface(tf);
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(convertToPixels(context, 16));

		// 取得字寬度 且加上部分寬度用以對調
		Rect r = new Rect();
		paint.getTextBounds(text, 0, text.length(), r);
		// The canvas is a fixed 170 pixels wide and as tall as the text bounds plus the icon plus
		// 10 pixels; the text bounds are measured at 16 dp.
		int canvasHeight = r.height() + bm.getHeight() + 10;
		int canvasWidth = 170;

		// 產生餘圖
		Bitmap bmp = Bitmap.createBitmap(canvasWidth, canvasHeight, conf);
		Canvas canvas = new Canvas(bmp);

		// 設定字的高寬與剪裁
		if (r.width() >= canvas.getWidth() - 4)
			paint.setTextSize(convertToPixels(context, 14));

		int xPos = (canvas.getWidth() / 2);
		// Text is centred horizontally at x 85, baseline at the vertical centre pushed down by the
		// text height. The icon is centred and lifted by half the text height, so the label sits
		// under the icon.
		int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
		yPos = yPos + Math.abs(r.height());
		int cx = (canvas.getWidth() - bm.getWidth()) / 2;
		int cy = (canvas.getHeight() - bm.getHeight()) / 2 - Math.abs(r.height()) / 2;// 圖片要移到文字的上方

		canvas.drawText(text, xPos, yPos, paint);
		canvas.drawBitmap(bm, cx, cy, paint);
		return bmp;
	}

	private int convertToPixels(Context context, int nDP) {
		final float conversionScale = context.getResources().getDisplayMetrics().density;
		// Converts dp to pixels by rounding half up; for example, 14 dp at density 1.5 gives 21 +
		// 0.5 = 21.5, truncated to 21.
		return (int) (nDP * conversionScale + 0.5f);
	}

	// Dialog方式
	private void SetDistAlert() {
		String[] DistArray = getResources().getStringArray(R.array.DistArray2);
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle(getString(R.string.DistSelect));
		mBuilder.setItems(DistArray, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The chosen list index is passed to Dist_Point_Service, and the returned array is
				// read as latitude at [0] and longitude at [1] for a zoom-16 camera move.
				double[] SelectPoint = new Dist_Point_Service(UBikeMapActivity.this).GetAreaPoint2(which);
				CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(SelectPoint[0], SelectPoint[1]), 16);
				mGoogleMap.animateCamera(cu);
			}
		});
		mBuilder.show();
	}

	// Dialog方式
	private void SetLayersAlert() {
		ListView LayersListLv = new ListView(this);
		LayersAdapter layersAdapter = new LayersAdapter(this);
		LayersListLv.setDivider(new ColorDrawable(R.color.transparent)); // 設定分隔線為透明
		LayersListLv.setDividerHeight(0);
		LayersListLv.setAdapter(layersAdapter);
		// The adapter is also the item click listener, so a tap flips both the row check mark and
		// the matching isClickLayers flag.
		LayersListLv.setOnItemClickListener(layersAdapter);

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(LayersListLv);
		dialog.setTitle(getString(R.string.LayersList));
		dialog.setPositiveButton(getString(R.string.Select_OK), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Layer changes apply only when the positive button is pressed; dismissing the
				// dialog leaves the flags changed but the map untouched until the next
				// SetLayersShow.
				SetLayersShow();
			}
		});
		dialog.show();
	}

	// Layers 圖層開啟
	private void SetLayersShow() {
		// SqlRequest 啟動進度條
		pbUtil.visible();
		pbUtil.count(30, 30);
		// 自行車道路
		if (isClickLayers[0])
			getBikeLineText();
		else {
			for (Polyline line : polylineList)
				line.remove();
			polylineList.clear();
		}

		// Rebuilds all five layer lists from Other_Infos before the old layer markers are cleared
		// and the enabled ones are added again.
		setOtherMark();
		// 移除圖層前一次圖level
		if (!otherMarkerList.isEmpty())
			for (Marker marker : otherMarkerList) {
				marker.remove();
			}
		otherMarkerList.clear();
		pbUtil.count(60, 30);
		if (isClickLayers[1])
			for (MarkerOptions markerOpt : otherMarkers[0]) {
				Marker marker = mGoogleMap.addMarker(markerOpt);
				otherMarkerList.add(marker);
			}
		if (isClickLayers[2])
			for (MarkerOptions markerOpt : otherMarkers[1]) {
				Marker marker = mGoogleMap.addMarker(markerOpt);
				otherMarkerList.add(marker);
			}
		if (isClickLayers[3])
			for (MarkerOptions markerOpt : otherMarkers[2]) {
				Marker marker = mGoogleMap.addMarker(markerOpt);
				otherMarkerList.add(marker);
			}
		if (isClickLayers[4])
			for (MarkerOptions markerOpt : otherMarkers[3]) {
				Marker marker = mGoogleMap.addMarker(markerOpt);
				otherMarkerList.add(marker);
			}

		if (isClickLayers[5])
			for (MarkerOptions markerOpt : otherMarkers[4]) {
				Marker marker = mGoogleMap.addMarker(markerOpt);
				otherMarkerList.add(marker);
			}

		pbUtil.invisible();
	}

	// 圖層列表 Adapter
	public class LayersAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		/**
		 * Row positions index isClickLayers, so the string array must have no more than six items.
		 */
		private String TAG = "UBikeMapActivity" + "|" + getClass().getSimpleName();

		Context ctx;
		String LayersItemArray[];

		public LayersAdapter(Context ctx) {
			this.ctx = ctx;
			LayersItemArray = getResources().getStringArray(R.array.LayersItemArray);
		}

		@Override
		public int getCount() {
			return LayersItemArray.length;
		}

		@Override
		public Object getItem(int arg0) {
			return LayersItemArray[arg0];
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			LinearLayout baselayout;
			// Reuses the recycled row when given; the icon and check state are reset on every
			// call, so a reused row shows the right data.
			if (convertView != null) {
				baselayout = (LinearLayout) convertView;
			} else {
				// 自定自己的話要另做一個 .xml
				baselayout = (LinearLayout) View.inflate(ctx, R.layout.item_layerslist, null);
			}

			ImageView ListImg = (ImageView) baselayout.findViewById(R.id.ListImg);
			CheckedTextView CheckedTv01 = (CheckedTextView) baselayout.findViewById(R.id.CheckedTv01);
			CheckedTv01.setText(LayersItemArray[pos]); // 設定列表Msg的內容

			if (pos == 0)
				ListImg.setImageResource(R.drawable.icon_layers_01);
			else if (pos == 1)
				ListImg.setImageResource(R.drawable.icon_layers_02);
			else if (pos == 2)
				ListImg.setImageResource(R.drawable.icon_layers_03);
			else if (pos == 3)
				ListImg.setImageResource(R.drawable.icon_layers_04);
			else if (pos == 4)
				ListImg.setImageResource(R.drawable.icon_layers_05);
			else if (pos == 5)
				ListImg.setImageResource(R.drawable.icon_layers_06);

			// Reading the flag here keeps check marks in step with the map when the dialog is
			// reopened.
			CheckedTv01.setChecked(isClickLayers[pos]); // 跟著顯示打勾
			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			CheckedTextView CheckedTv01 = (CheckedTextView) arg1.findViewById(R.id.CheckedTv01);
			// The view and the flag are toggled separately; both start from isClickLayers in
			// getView, so they stay equal.
			CheckedTv01.setChecked(CheckedTv01.isChecked() ? false : true);

			if (isClickLayers[arg2])
				isClickLayers[arg2] = false;
			else
				isClickLayers[arg2] = true;
		}
	}

	private void setOtherMark() {
		otherMarkers[0] = new ArrayList<MarkerOptions>();
		otherMarkers[1] = new ArrayList<MarkerOptions>();
		otherMarkers[2] = new ArrayList<MarkerOptions>();
		otherMarkers[3] = new ArrayList<MarkerOptions>();
		otherMarkers[4] = new ArrayList<MarkerOptions>();

		// Each row must hold non-null values at keys 1 to 5, otherwise toString throws
		// NullPointerException; the coordinates must also parse as doubles.
		for (HashMap<Integer, Object> oneInfo : Other_Infos) {
			MarkerOptions markerOpt = new MarkerOptions();

			String Type = oneInfo.get(1).toString();
			String Name = oneInfo.get(2).toString();
			String Url = oneInfo.get(3).toString();
			String Long = oneInfo.get(4).toString();
			String Lat = oneInfo.get(5).toString();

			markerOpt.title(Name);
			markerOpt.position(new LatLng(Double.parseDouble(Lat), Double.parseDouble(Long)));

			// 略過跨河橋樑與匝道關閉
			if (!Type.equals("跨河橋樑") && !Type.equals("匝道關閉")) {
				// 自行車入口 圖層
				if (Type.indexOf("自行車入口") > -1) {
					// Bike entrances without a URL get a different icon from those with one; the
					// info-window click handler likewise opens a web view only for a non-empty
					// URL.
					if (Url.compareTo("") == 0)
						markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bike_other01_2));
					else
						markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bike_other01));
					otherMarkers[0].add(markerOpt);
				}
				// 租賃站 圖層
				else if (Type.indexOf("租賃站") > -1) {
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bike_other02));
					otherMarkers[1].add(markerOpt);
				}
				// 匝道腳踏車 圖層
				else if (Type.indexOf("匝道腳踏車") > -1) {
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bike_other05));
					// Bike ramps and car ramps share one list and therefore one layer flag, index
					// 3.
					otherMarkers[2].add(markerOpt);
				}
				// 匝道小客車 圖層
				else if (Type.indexOf("匝道小客車") > -1) {
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bike_other06));
					otherMarkers[2].add(markerOpt);
				}
				// 景點 圖層
				else if (Type.indexOf("景點") > -1) {
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bike_other07));
					markerOpt.alpha(180);
					otherMarkers[3].add(markerOpt);
				}
				// 捷運站 圖層
				else if (Type.indexOf("捷運站") > -1) {
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bike_other08));
					otherMarkers[4].add(markerOpt);
				}
			}
		}
	}

	// 畫上其他自行車道路
	private void getBikeLineText() {

		File SDCardpath = Environment.getExternalStorageDirectory();
		// The KML path is the external storage root, then the PathName string resource, then
		// "/sql/bikekml.kml".
		File myDataPath = new File(SDCardpath.getAbsolutePath() + "/" + getString(R.string.PathName) + "/sql/");

		if (!polylineList.isEmpty())
			for (Polyline line : polylineList) {
				line.remove();
			}
		// Old lines are removed before the worker starts, so while the file is read the map shows
		// no bike paths.
		polylineList = new ArrayList<Polyline>();

		final String file_path = myDataPath + "/" + "bikekml" + ".kml";
		new Thread() {
			public void run() {
				try {
					// The file is opened twice because each parse consumes its own stream. One
					// pass reads the "#LineStyleNewCity" style and the other "#LineStyleRiver".
					final ArrayList<HashMap<Integer, Object>> NewCityArr = BikeSAXParseXml_new.readXML_LatLng(
							new BufferedInputStream(new FileInputStream(file_path)), "#LineStyleNewCity"); // 綠色路線
					final ArrayList<HashMap<Integer, Object>> TaipeiCityArr = BikeSAXParseXml_new.readXML_LatLng(
							new BufferedInputStream(new FileInputStream(file_path)), "#LineStyleRiver"); // 藍色路線
					runOnUiThread(new Runnable() {
						public void run() {
							drawPath(TaipeiCityArr, getResources().getColor(R.color.blue));
							drawPath(NewCityArr, getResources().getColor(R.color.green));
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	// 把點畫上
	private void drawPath(ArrayList<HashMap<Integer, Object>> RoadInfos, int color) {
		// Each row's key 3 holds the route's LatLng list. Each row becomes its own 16-pixel
		// polyline, kept in polylineList for later removal.
		for (int i = 0; i < RoadInfos.size(); i++) {
			PolylineOptions polyOpt = new PolylineOptions();
			ArrayList<LatLng> tps = (ArrayList<LatLng>) RoadInfos.get(i).get(3); // 找到該路線所有經緯度
			for (int ii = 0; ii < tps.size(); ii++) {
				polyOpt.add(tps.get(ii));
			}
			polyOpt.color(color);
			polyOpt.width(16);
			Polyline line = mGoogleMap.addPolyline(polyOpt);
			polylineList.add(line);
		}
	}

	// 進OneInfo (若再有更多資訊,請自行從這邊塞入)
	private void sendToOneInfo(HashMap<String, Object> oneInfo) {
		WriteActivityLog(this, "Bike Information");

		// The station map must contain every key read here, and Time must be at least 12
		// characters long, or this throws before the detail page opens.
		String BikeName = oneInfo.get("Name").toString();
		String PointLong = oneInfo.get("PointLong").toString();
		String PointLat = oneInfo.get("PointLat").toString();
		String CanStopped = oneInfo.get("CanStopped").toString();
		String CanBorrow = oneInfo.get("CanBorrow").toString();
		String UpDateTime = oneInfo.get("Time").toString();
		String Addr = oneInfo.get("Addr").toString();

		String UpDate_Hour = UpDateTime.substring(8, 10);
		String UpDate_Minute = UpDateTime.substring(10, 12);

		// 自訂物件
		OneInfoContent content = new OneInfoContent();
		content.setAddress(Addr);
		content.setCanBorrow(CanBorrow);
		content.setCanStopped(CanStopped);
		content.setUpdateTime(UpDateTime);

		String ContentText = "";
		if (UpDate_Hour != null && UpDate_Minute != null)
			ContentText += BikeItemArray[0] + String.format("%s:%s", UpDate_Hour, UpDate_Minute) + "\n";
		// Bike and slot counts are added only when both are above zero; for example, CanBorrow 3
		// and CanStopped 0 leaves only the time and address lines.
		if (Integer.parseInt(CanBorrow) > 0 && Integer.parseInt(CanStopped) > 0) {
			ContentText += BikeItemArray[1] + CanBorrow + "\n";
			ContentText += BikeItemArray[2] + CanStopped + "\n";
		}
		ContentText += BikeItemArray[3] + Addr;
		// 若再有更多資訊,請自行從這邊塞入

		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("ImageType", "5");
		b.putString("FavoriteType", "Open");
		b.putString("TitleName", BikeName);
		b.putString("PointLong", PointLong);
		b.putString("PointLat", PointLat);
		b.putString("ContentText", ContentText);
		b.putSerializable("content", content);
		intent.putExtras(b);
		intent.setClass(UBikeMapActivity.this, Info_OneInfo_Map_V2.class);
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing Info_OneInfo_Map_V2 in the task, clearing
		// activities above it, instead of stacking a second one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

}
