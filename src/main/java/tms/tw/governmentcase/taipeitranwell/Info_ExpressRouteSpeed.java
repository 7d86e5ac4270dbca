/*
 * Shows expressway travel speeds on a Google map by downloading a KML document, turning its Style
 * blocks into colors and its Placemark blocks into colored polylines. onCreate builds the widgets,
 * wires the events, sets the center to the user's location and calls setRequest; the left toolbar
 * buttons and the district dialog change the center and call setRequest again. Each
 * RouteSpeedRequest parses the response in finish, then updateview moves the camera, removes the
 * previous polylines, drops lines outside a latitude/longitude box and draws the rest. RoadColors
 * is shared between requests and is reset by setRequest, and kml_line stores indexes into it.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;

//高快速道路行駛速率找資訊
public class Info_ExpressRouteSpeed extends MainActivity3 {

	private String TAG = getClass().getSimpleName();

	/**
	 * Held so the anonymous camera listener can hand the activity to MapPointUtil.
	 */
	private Activity mActivity = this;

	private GoogleMap mGoogleMap;
	/**
	 * Markers from the previous camera change, removed before the next set is stored.
	 */
	private List<Marker> mMarkerList = new ArrayList<Marker>();
	private SharedPreferences settings;
	/**
	 * CenterLat and CenterLong come from the user location, the toolbar or the district dialog;
	 * updateview builds CenterPoint from them and moves the camera there.
	 */
	private LatLng CenterPoint;
	private double CenterLong, CenterLat;
	private ProgressBar mProgressBar;
	private TextView mProgressPercent;
	private RelativeLayout loadingLayout;
	/**
	 * Drives the loading indicator, which is only shown for the first request (see isFirstUpdate).
	 */
	private ProgressBarUtil pbUtil;

	/**
	 * District names listed in the dialog; the chosen index is passed to
	 * Dist_Point_Service.GetAreaPoint.
	 */
	private String[] DistArray;
	/**
	 * Styles parsed from the KML; RoadLine.colorstylep is an index into this list, so it must be
	 * filled before kml_line runs.
	 */
	private List<RoadColor> RoadColors = new ArrayList<RoadColor>();
	/**
	 * Points of the placemark currently being parsed; kml_line replaces it with a new list for
	 * each placemark.
	 */
	private ArrayList<LatLng> gtps;

	private ImageView[] LeftMapFunBtns = new ImageView[3];
	private ImageView[] RightMapFunBtns = new ImageView[3];
	private RelativeLayout MapFunBtnLayout, MapLayout;
	private Bitmap BgBitmap;
	/**
	 * True until the first updateview, which hides the progress bar and clears it; later requests
	 * run without progress display.
	 */
	private boolean isFirstUpdate = true;

	private LinearLayout StreetViewBtn;
	/**
	 * The only position marker, replaced on each long click and refreshed on drag end; the street
	 * view button reads its position.
	 */
	private Marker longClickMarker;
	private MapPointUtil mMapPointUtil;
	/**
	 * Polylines drawn by the last setMark, removed before the next draw so lines do not pile up.
	 */
	List<Polyline> polylineList = new ArrayList<Polyline>();

	private RelativeLayout show_map_description;
	private ImageView image_map_description;
	private RelativeLayout TopLayout;
	private Integer[] descriptionArray = { R.drawable.map_description_1, R.drawable.map_description_2,R.drawable.map_description_3,
			R.drawable.map_description_4};
	private int descriptionCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout02);
		initMenu(-1);

		DistArray = getResources().getStringArray(R.array.DistArray);

		getNowLocation();

		// CreateWidget must run before SetEvent, which attaches listeners to the LeftMapFunBtns
		// entries that CreateWidget fills.
		CreateWidget();
		SetEvent();

		// GoogleAnalytics
		sendGoogleAnalytics("道路資訊_高快速道路行駛速率");

		// The first request centers on the user's position.
		CenterLong = UserLong;
		CenterLat = UserLat;
		setRequest();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops location updates sent to this activity while it is paused.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// BgBitmap is created in CreateWidget and kept in a field so its memory can be released
		// here.
		BgBitmap.recycle();
	}

	private void CreateWidget() {

		btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setVisibility(View.VISIBLE);

		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		// The map layout is added to ContentLayout before the map fragment is looked up below.
		MapLayout = (RelativeLayout) View.inflate(this,
				R.layout.ctl_mapview_v2, null);
		ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		MapFunBtnLayout = (RelativeLayout) findViewById(R.id.MapFunBtnLayout);
		View MapMenuLayout = View.inflate(this,
				R.layout.ctl_mapview_funbtns01, null);
		// The toolbar row is 5.6% of vHeight tall.
		MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, (int) (vHeight * 0.056)));

		// mGoogleMap and StreetViewBtn are assigned before initGoogleMap, which uses both.
		mGoogleMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		StreetViewBtn = (LinearLayout) findViewById(R.id.StreetViewBtn);

		initGoogleMap();

		// Only the second left button, which recenters on the user, stays visible; the first and
		// third are GONE.
		LeftMapFunBtns[0] = (ImageView) findViewById(R.id.LeftMapFunBtn01);
		LeftMapFunBtns[0].setVisibility(View.GONE);

		LeftMapFunBtns[1] = (ImageView) findViewById(R.id.LeftMapFunBtn02);

		LeftMapFunBtns[2] = (ImageView) findViewById(R.id.LeftMapFunBtn03);
		LeftMapFunBtns[2].setVisibility(View.GONE);

		for (int i = 0; i < LeftMapFunBtns.length; i++) {
			// Example: with vHeight 1920 each button gets 19 px side padding and 9 px bottom
			// padding.
			LeftMapFunBtns[i].setPadding((int) (vHeight * 0.01), 0,
					(int) (vHeight * 0.01), (int) (vHeight * 0.005));
		}

		RightMapFunBtns[0] = (ImageView) findViewById(R.id.RightMapFunBtn01);
		RightMapFunBtns[1] = (ImageView) findViewById(R.id.RightMapFunBtn02);
		RightMapFunBtns[2] = (ImageView) findViewById(R.id.RightMapFunBtn03);
		RightMapFunBtns[0].setVisibility(View.INVISIBLE);
		RightMapFunBtns[1].setVisibility(View.INVISIBLE);
		RightMapFunBtns[2].setVisibility(View.INVISIBLE);

		// 地圖說明按鈕
		btnSlide2.setVisibility(View.VISIBLE);
		btnSlide2.setImageResource(R.drawable.information);

		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
		loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);
		pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent,
				loadingLayout);

		// Kept in BgBitmap so onDestroy can recycle it.
		BgBitmap = GetBitmap(R.drawable.appbg);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

		pageTitle.setText(getString(R.string.Title_ExpressRouteSpeed));
		AddMenuBtns(0);
	}

	private void SetEvent() {
		for (ImageView oneIv : LeftMapFunBtns) {
			oneIv.setOnClickListener(LeftMapFunBtnsClick);
		}

		btnSlide2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 地圖說明
				ImgToastShow2();
			}

		});

	}

	// 地圖工具列
	View.OnClickListener LeftMapFunBtnsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Select is the index of the clicked button, or -1 for an unknown id, in which case no
			// button is marked selected and a request still runs.
			int Select = -1;
			switch (v.getId()) {
			case R.id.LeftMapFunBtn01:
				Select = 0;
				setDistAlert();
				break;
			case R.id.LeftMapFunBtn02:
				Select = 1;
				CenterLong = UserLong;
				CenterLat = UserLat;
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
			// Button 0 only opens the district dialog; the dialog's own click handler calls
			// setRequest once a district is picked.
			if (Select != 0)
				setRequest();
		}
	};

	/**
	 * 初始化地圖
	 */
	private void initGoogleMap() {

		mGoogleMap.setMyLocationEnabled(false);
		mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

		// 點擊標記
		mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				marker.showInfoWindow();
				return true;
			}
		});

		// 目前位置
		LatLng mylatLng = new LatLng(UserLat, UserLong);
		// Initial camera at the user's position, zoom level 12.
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 12));

		// 地圖移動取景改變監聽器
		mGoogleMap
				.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
					@Override
					public void onCameraChange(CameraPosition cameraPosition) {
						// On every camera move a new MapPointUtil is built at the screen center,
						// the previous markers are removed and the new list is stored for the next
						// move.
						LatLng screenCentreLatLng = new LatLng(
								cameraPosition.target.latitude,
								cameraPosition.target.longitude);

						mMapPointUtil = new MapPointUtil(mActivity,
								mGoogleMap, screenCentreLatLng,
								CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);
						if (mMarkerList != null) {
							for (Marker m : mMarkerList) {
								m.remove();
							}
						}
						saveMarkerList(mMapPointUtil.getMarkerList());
					}
				});
		
		// 長按地圖marker
		mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng latlng) {
				if (longClickMarker != null) {
					longClickMarker.remove();
				}
				
				// Hue 30 for the default pin; the marker is draggable so the position can be
				// adjusted before opening street view.
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(latlng);
				markerOpt.title("選取位置");
				markerOpt.icon(BitmapDescriptorFactory.defaultMarker(30.0F));
				markerOpt.draggable(true);
				longClickMarker = mGoogleMap.addMarker(markerOpt);
				// The street view button appears only once a position marker exists.
				StreetViewBtn.setVisibility(View.VISIBLE);

			}
		});
		
		// 標記拖曳監聽器
		mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener(){

			@Override
			public void onMarkerDragStart(Marker arg0) {
			}

			@Override
			public void onMarkerDragEnd(Marker arg0) {
				longClickMarker = arg0;
			}

			@Override
			public void onMarkerDrag(Marker arg0) {
			}
			
		});

		// 連結到街景
		StreetViewBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the marker's longitude and latitude with an empty TitleName to
				// ShowWebStreetView.
				if (longClickMarker != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("TitleName", "");
					bundle.putDouble("lng",longClickMarker.getPosition().longitude);
					bundle.putDouble("lat", longClickMarker.getPosition().latitude);
					intent.putExtras(bundle);
					intent.setClass(Info_ExpressRouteSpeed.this,ShowWebStreetView.class);
					startActivity(intent);
				}
			}
		});
		
		
		//地圖說明
		show_map_description = (RelativeLayout) findViewById(R.id.show_map_description);
		image_map_description = (ImageView)findViewById(R.id.image_map_description);
		
	}



	/**
	 * 儲存目前的mMarkerList，供下次地圖移動時移除
	 * 
	 * @param list
	 */
	private void saveMarkerList(List<Marker> list) {
		mMarkerList = list;
	}

	/**
	 * 透過經緯度取得地址字串
	 * 
	 * @param latlng
	 */
	private String getAddressStr(LatLng latlng) {
		// Asks the Geocoder with the Taiwan locale for at most one result and returns its first
		// address line; an IOException or an empty result gives the empty string.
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

		return ""; // 查無地址時回傳空字串
	}

	private void back() {
		finish();
	}

	private void setDistAlert() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle(getString(R.string.DistSelect));
		mBuilder.setItems(DistArray, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// GetAreaPoint returns the district point as [latitude, longitude] for the chosen
				// DistArray index.
				Dist_Point_Service mDist_Point_Service = new Dist_Point_Service(
						Info_ExpressRouteSpeed.this);
				double[] SelectPoint = mDist_Point_Service
						.GetAreaPoint(which);
				CenterLat = SelectPoint[0];
				CenterLong = SelectPoint[1];
				setRequest();
			}
		});
		mBuilder.show();
	}

	private void setRequest() {
		// Clearing RoadColors makes kml re-parse the styles from this response.
		RoadColors = new ArrayList<RoadColor>();
		RouteSpeedRequest Request = new RouteSpeedRequest();
		Request.execute();

	}

	/**
	 * Fetches the KML from HttpGetURL.GetUrl_ExpressRouteSpeedKml; finish parses the response text
	 * into RouteSpeedInfos and updateview draws them.
	 */
	private class RouteSpeedRequest extends MyAsyncHttpRequest {

		private List<RoadLine> RouteSpeedInfos = new ArrayList<RoadLine>();

		public RouteSpeedRequest() {
			super(HttpGetURL.GetUrl_ExpressRouteSpeedKml());
			// 顯示載入進度並做進度更新
			if (isFirstUpdate) {
				pbUtil.visible();

				pbUtil.count(40, 20);
			}
		}

		@Override
		public void finish(String tmp) {
			// The progress update is posted with runOnUiThread because it touches views.
			if (isFirstUpdate) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pbUtil.count(60, 20);
					}
				});
			}
			// A null response skips parsing, leaving RouteSpeedInfos empty so updateview reports
			// no results.
			if (tmp != null) {
				long str = System.currentTimeMillis();
				kml(tmp);
				long end = System.currentTimeMillis() - str;
			}
		}

		private void kml(String tmp) {
			// Styles are parsed before lines because kml_line resolves each styleUrl against
			// RoadColors.
			if (RoadColors.size() == 0)
				RoadColors = kml_color(tmp);
			RouteSpeedInfos.clear();
			RouteSpeedInfos = kml_line(tmp);
		}

		/**
		 * Each Style block yields one RoadColor with its id, color and width, in document order,
		 * so the list index matches the order of the styles.
		 */
		private List<RoadColor> kml_color(String kmlStr) {
			List<RoadColor> roadColors = new ArrayList<RoadColor>();
			Pattern Colorp = Pattern
					.compile("<Style\\b[^>]*>([\\w\\W]*?)</Style>");
			Matcher m = Colorp.matcher(kmlStr);
			Pattern idp = Pattern.compile("id=\"(.*?)\">");
			Pattern colorp = Pattern.compile("<color>(.*?)</color>");
			Pattern widthp = Pattern.compile("<width>(.*?)</width>");
			Matcher m2;
			while (m.find()) {

				// group(0) keeps the opening tag, which holds the id attribute that idp looks for.
				String Colorstr = m.group(0);
				RoadColor newColor = new RoadColor();
				m2 = idp.matcher(Colorstr);
				m2.find();
				newColor.colorStyleId = m2.group(1);
				m2 = colorp.matcher(Colorstr);
				m2.find();
				// KML 顏色格式為 aabbggrr
				String colstr = m2.group(1);
				// Example: "ff0000ff" gives alpha ff=255, blue 00, green 00, red ff=255, an opaque
				// red. A block without a color or width tag makes group(1) throw, and a
				// non-integer width makes parseInt throw.
				int alpha = Integer.decode("0x" + colstr.substring(0, 2));
				int red = Integer.decode("0x" + colstr.substring(6, 8));
				int green = Integer.decode("0x" + colstr.substring(4, 6));
				int blue = Integer.decode("0x" + colstr.substring(2, 4));

				newColor.color = Color.argb(alpha, red, green, blue);

				m2 = widthp.matcher(Colorstr);
				m2.find();
				newColor.width = Integer.parseInt(m2.group(1));

				roadColors.add(newColor);
			}
			return roadColors;
		}

		/**
		 * Each Placemark yields a RoadLine with its points, a midpoint and a style index.
		 */
		private List<RoadLine> kml_line(String kmlStr) {
			List<RoadLine> roadLones = new ArrayList<RoadLine>();
			Pattern Linep = Pattern
					.compile("<Placemark\\b[^>]*>([\\w\\W]*?)</Placemark>");
			Matcher m = Linep.matcher(kmlStr);
			Pattern namep = Pattern.compile("<name>(.*?)</name>");
			Pattern colorstylep = Pattern
					.compile("<styleUrl>#?(.*?)</styleUrl>");
			Pattern pointsp = Pattern.compile("([\\-0-9\\.,]*?),0");
			Pattern idp = Pattern.compile("<Snippet>(.*?)</Snippet>");
			Matcher m2;
			while (m.find()) {
				String Linestr = m.group(1);

				m2 = idp.matcher(Linestr);
				m2.find();

				RoadLine newRoadInfo = new RoadLine();
				// pointsp captures the "longitude,latitude" before each ",0", so
				// "121.2849665,24.957785,0" becomes LatLng(24.957785, 121.2849665).
				m2 = pointsp.matcher(Linestr);

				gtps = new ArrayList<LatLng>();
				while (m2.find()) {
					String[] spl = m2.group(1).split(",");
					gtps.add(new LatLng(Double.parseDouble(spl[1]), Double
							.parseDouble(spl[0])));
				}
				newRoadInfo.tps = gtps;
				// 取線段中點
				int cindex = gtps.size() / 2;
				if (gtps.size() % 2 == 1) {
					newRoadInfo.tp = gtps.get(cindex);
				} else {
					newRoadInfo.tp = new LatLng(
							(gtps.get(cindex).latitude + gtps.get(cindex - 1).latitude) / 2,
							(gtps.get(cindex).longitude + gtps
									.get(cindex - 1).longitude) / 2);
				}

				m2 = colorstylep.matcher(Linestr);
				m2.find();
				// Linear search for the style id; with no match colorstylep keeps its default 0,
				// so the first style's color is used.
				for (int i = 0; i < RoadColors.size(); i++) {
					String rcs = RoadColors.get(i).colorStyleId;
					if (rcs.compareTo(m2.group(1)) == 0) {
						newRoadInfo.colorstylep = i;
						break;
					}
				}

				roadLones.add(newRoadInfo);
			}
			return roadLones;
		}

		@Override
		public void updateview() {
			// 隱藏載入進度
			if (isFirstUpdate) {
				pbUtil.invisible();

				isFirstUpdate = false;
			}
			// Every update recenters the camera at zoom 12, replacing any position the user panned
			// to.
			CenterPoint = new LatLng(CenterLat, CenterLong);
			mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterPoint,
					12));

			if (RouteSpeedInfos.size() != 0) {
				if (!polylineList.isEmpty())
					for (Polyline line : polylineList)
						line.remove();
				polylineList = new ArrayList<Polyline>();

				// 清除範圍外線段
				Iterator<RoadLine> iter = RouteSpeedInfos.iterator();
				while (iter.hasNext()) {
					RoadLine it = iter.next();
					for (LatLng gp : it.tps) {
						if (gp.latitude < 20 || gp.longitude < 110
								|| gp.latitude > 26 || gp.longitude > 130) {
							iter.remove();
							break;
						}
					}
				}
				setMark(RouteSpeedInfos);
			} else {
				// This check runs before the range filter, so if every line is filtered out
				// nothing is drawn and no message is shown.
				toastShowLong("" + getString(R.string.No_Search_Results));
			}
		}

		/**
		 * Draws each line with its style's color at a fixed width of 10, not the parsed width. An
		 * exception stops drawing, and the lines already added stay in polylineList.
		 */
		private void setMark(List<RoadLine> RouteSpeedInfos) {
			PolylineOptions polyOpt;
			Polyline line;
			try {
				for (RoadLine oneInfo : RouteSpeedInfos) {
					polyOpt = new PolylineOptions();
					for (int i = 0; i < oneInfo.tps.size(); i++) {
						polyOpt.add(oneInfo.tps.get(i));
					}
					RoadColor SelectedColor = RoadColors
							.get(oneInfo.colorstylep);
					polyOpt.color(SelectedColor.color);
					polyOpt.width(10);
					line = mGoogleMap.addPolyline(polyOpt);
					polylineList.add(line);
				}
			} catch (Exception e) {

			}
		}

	}

	/**
	 * One KML LineStyle: colorStyleId is matched against styleUrl, color is a packed ARGB int and
	 * width is the parsed line width.
	 */
	private class RoadColor {
		/**
		 * <Style id="1903"> <LineStyle> <color>ff0000ff</color>
		 * <width>5</width> </LineStyle> </Style>
		 */
		String colorStyleId;
		int color;
		int width;

		public String toString() {
			String str = "{";
			str += "colorStyleId=" + colorStyleId;
			str += ", color=" + color;
			str += ", width=" + width;
			return str + "}";
		}
	}

	/**
	 * One Placemark: tps holds its points in order, tp is the midpoint from kml_line, and
	 * colorstylep indexes RoadColors.
	 */
	private class RoadLine {
		/**
		 * <Placemark>
		 * <Snippet>2100qb</Snippet>
		 * <name>臺62快速線往林口台地方向</name>
		 * <styleUrl>#1903</styleUrl>
		 * <LineString>
		 * <coordinates>121.2849665,24.957785,0 121.2849665
		 * ,24.957785,0 </coordinates>
		 * </LineString>
		 * </Placemark>
		 */
		String roadId, roadName;
		int colorstylep;
		int speed;
		LatLng tp;
		ArrayList<LatLng> tps = new ArrayList<LatLng>();

		public String toString() {
			String str = "{";
			str += "roadId = " + roadId;
			str += ", roadName = " + roadName;
			str += ", tps = " + tps;
			str += ", colorstylep = " + colorstylep;
			str += ", tp = " + tp;
			return str + "}";
		}
	}

	/**
	 * Performs a GET with two 150 ms pauses and reads the body as UTF-8 through a 20480-character
	 * buffer; a non-200 response or any caught exception returns the empty string.
	 */
	@Override
	public String getJson(String urlstr) {
		String result = "";
		URL url;
		try {
			url = new URL(urlstr);
			URLConnection conn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			Thread.sleep(150);
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = httpConn.getInputStream();
				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"), 20480);
				String line = null;
				Thread.sleep(150);
				// readLine drops line terminators, so the lines are joined with no newlines
				// between them.
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
				inputStream.close();
			}
			httpConn.disconnect();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return result;
	}

}
