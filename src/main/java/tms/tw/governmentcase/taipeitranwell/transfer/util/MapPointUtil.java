/*
 * Builds the transit point layers of a Google Map: it reads layer switches, loads stored points
 * for each enabled layer, keeps those within 500 of a fixed screen centre, and draws each as a
 * rendered icon-and-label marker. setMapPointsOnMapView drives the flow. For each layer it calls
 * mSql, then filterWithin500mList, then addMarkers, which in turn uses createClusterBitmap for
 * every icon. Markers pile up in mMarkerList, and the shared click listener uses lastOpenned so
 * only one info window stays open. Clicking a YouBike marker for the first time fetches its counts
 * on a background thread and writes them into the marker title.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell._GetSqlite;
import tms.tw.governmentcase.taipeitranwell.controller.CommonMethod;
import tms.tw.governmentcase.taipeitranwell.controller.MapPointsSharedPreference;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.google.MapPointObj;

public class MapPointUtil {

	private String TAG = getClass().getSimpleName();
	
	private Context mContext;
	
	private Activity mActivity;
	
	private GoogleMap mGmap;
	
	/**
	 * Holds only the marker most recently added by addMarkers; it is overwritten for every point.
	 */
	private Marker mMarker = null;
	
	/**
	 * Every marker added by any call is appended here; nothing in this class removes markers, so
	 * calling setMapPointsOnMapView again adds a second set on top of the first.
	 */
	private List<Marker> mMarkerList = new ArrayList<>();
	
	private String mMapType; //地圖類型,決定要顯示哪些圖層
	
	/**
	 * For each layer, the plain list holds every row of that Type from the database and the Show
	 * list holds the subset that passed the distance filter.
	 */
	private ArrayList<MapPointObj> mapPointBusList, mapPointBusListShow, mapPointUbikeList, mapPointUbikeListShow, mapPointTrasferList, mapPointTrasferListShow, 
									mapPointTrainList, mapPointTrainListShow, mapPointMrtList, mapPointMrtListShow;
	
	private CommonMethod mMethod;
	
	private _GetSqlite mSql;
	
	/**
	 * Recomputed at the start of each setMapPointsOnMapView call from the saved switches and
	 * mMapType.
	 */
	private boolean is_BUS_ON, is_UBIKE_ON, is_MRT_ON , is_TRAIN_ON , is_TRANSFER_ON;
	
	private MapPointsSharedPreference mPrefs;
	
	//螢幕中心點
	private LatLng mScreenCentreLatLng;
	
	/**
	 * The screen centre is fixed here, so every later filter measures from this point; filtering
	 * around a new centre needs a new instance.
	 */
	public MapPointUtil(Activity activity, GoogleMap gmap, LatLng screenCentreLatLng, String mapType) {
		mActivity = activity;
		mScreenCentreLatLng = screenCentreLatLng;
		mGmap = gmap;
		mMethod = new CommonMethod(activity);
		mSql = new _GetSqlite(activity);
		mMapType = mapType;
	}

	public List<Marker> getMarkerList() {
		return mMarkerList;
	}
	
	/**
	 * 呼叫MapPointsSharedPreference設定並將圖標顯示在地圖上
	 */
	public void setMapPointsOnMapView() {
		// The layer named by mMapType is forced off, so its points are not drawn again on top of
		// that screen. For example, a UBIKE map type reads only the bus switch and leaves YouBike
		// off; any other map type reads both switches.
		if(mMapType.equals(CommonUtil.MAP_POINTS_TYPE_IS_UBIKE)) { //地圖圖層開啟的功能需同時開啟bus
			is_BUS_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_BUS);
			is_UBIKE_ON = false;
		} else if (mMapType.equals(CommonUtil.MAP_POINTS_TYPE_IS_BUS)) {
			is_BUS_ON = false;
			is_UBIKE_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_UBIKE);
		} else {
			is_BUS_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_BUS);
			is_UBIKE_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_UBIKE);
		}
		
		is_MRT_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_MRT);
		is_TRAIN_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_TRAIN);
		is_TRANSFER_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_TRANSFER);
		
		// Each enabled layer follows the same steps: query all points of its Type, filter by
		// distance, then add markers. A null result from the query skips that layer.
		if (is_BUS_ON) {
			LogK.d(TAG, "Bus toggleButton is ON");
			mapPointBusList = mSql.getMapPointsFromDB("SELECT * FROM MapPoint WHERE Type ='" + CommonUtil.MAP_POINTS_TYPE_BUS + "'");
			if(mapPointBusList != null) {
				LogK.v(TAG, "Bus list size(full): " + mapPointBusList.size());
				// filterWithin500mList builds and returns a new list, which may be empty but is
				// never null.
				mapPointBusListShow = filterWithin500mList(mapPointBusList);
				if(mapPointBusListShow != null) { //避免是null造成程式錯誤
					LogK.i(TAG, "Bus list size(show): " + mapPointBusListShow.size());
					addMarkers(CommonUtil.MAP_POINTS_TYPE_BUS, mapPointBusListShow);
				}
			}
		}
		if (is_UBIKE_ON) {
			LogK.d(TAG, "YouBike toggleButton is ON");
			mapPointUbikeList = mSql.getMapPointsFromDB("SELECT * FROM MapPoint WHERE Type ='" + CommonUtil.MAP_POINTS_TYPE_UBIKE + "'");
			if(mapPointUbikeList != null) {
				LogK.v(TAG, "UBike list size(full): " + mapPointUbikeList.size());
				mapPointUbikeListShow = filterWithin500mList(mapPointUbikeList);
				if(mapPointUbikeListShow != null) { //避免是null造成程式錯誤
					LogK.i(TAG, "UBike list size(show): " + mapPointUbikeListShow.size());
					addMarkers(CommonUtil.MAP_POINTS_TYPE_UBIKE, mapPointUbikeListShow);
				}
			}
		}
		if (is_MRT_ON) {
			LogK.d(TAG, "MRT toggleButton is ON");
			mapPointMrtList = mSql.getMapPointsFromDB("SELECT * FROM MapPoint WHERE Type ='" + CommonUtil.MAP_POINTS_TYPE_MRT + "'");
			if(mapPointMrtList != null) {
				LogK.v(TAG, "MRT list size(full): " + mapPointMrtList.size());
				mapPointMrtListShow = filterWithin500mList(mapPointMrtList);
				if(mapPointMrtListShow != null) { //避免是null造成程式錯誤
					LogK.i(TAG, "MRT lsit size(show): " + mapPointMrtListShow.size());
					addMarkers(CommonUtil.MAP_POINTS_TYPE_MRT, mapPointMrtListShow);
				}
			}
		}
		if (is_TRAIN_ON) {
			LogK.d(TAG, "Train toggleButton is ON");
			mapPointTrainList = mSql.getMapPointsFromDB("SELECT * FROM MapPoint WHERE Type ='" + CommonUtil.MAP_POINTS_TYPE_TRAIN + "'");
			if(mapPointTrainList != null) {
				LogK.v(TAG, "Train list size(full): " + mapPointTrainList.size());
				mapPointTrainListShow = filterWithin500mList(mapPointTrainList);
				if(mapPointTrainListShow != null) { //避免是null造成程式錯誤
					LogK.i(TAG, "Train list size(show): " + mapPointTrainListShow.size());
					addMarkers(CommonUtil.MAP_POINTS_TYPE_TRAIN, mapPointTrainListShow);
				}
			}
		}
		// The transfer layer is gated by KEY_SWITCH_TRANSFER, although its log text names the bus
		// station switch.
		if (is_TRANSFER_ON) {
			LogK.d(TAG, "Bus Station toggleButton is ON");
			mapPointTrasferList = mSql.getMapPointsFromDB("SELECT * FROM MapPoint WHERE Type ='" + CommonUtil.MAP_POINTS_TYPE_TRANSFER + "'");
			if(mapPointTrasferList != null) {
				LogK.v(TAG, "Transfer list size(full): " + mapPointTrasferList.size());
				mapPointTrasferListShow = filterWithin500mList(mapPointTrasferList);
				if(mapPointTrasferListShow != null) { //避免是null造成程式錯誤
					LogK.i(TAG, "Transfer list size(show): " + mapPointTrasferListShow.size());
					addMarkers(CommonUtil.MAP_POINTS_TYPE_TRANSFER, mapPointTrasferListShow);
				}
			}
		}
	}
	
	/**
	 * Method to add markers on Google Map View
	 */
	@SuppressLint("DefaultLocale")
	private void addMarkers(String type, final List<MapPointObj> markerList) {
		
		// With no map, neither markers nor the click listener are set up.
		if(mGmap != null) {
			
			// Each point becomes one marker, centred on its coordinates and titled with the point
			// text. The icon is chosen by type, and a type matching none of the five gets no
			// custom icon.
			for (MapPointObj obj : markerList) {
				MarkerOptions markerOptions = new MarkerOptions();
				double lat = obj.getLat();
				double lng = obj.getLng();
				LatLng latlng = new LatLng(lat, lng);
				
				markerOptions.position(latlng);
				
				//icon
				if(type.equals(CommonUtil.MAP_POINTS_TYPE_BUS)) {
					markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterBitmap(CommonUtil.MAP_POINTS_TYPE_BUS, obj.getText())));
				}
				else if(type.equals(CommonUtil.MAP_POINTS_TYPE_UBIKE)) {
					markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterBitmap(CommonUtil.MAP_POINTS_TYPE_UBIKE, obj.getText())));
					// Only YouBike markers get a snippet. The click listener checks the snippet to
					// decide whether to fetch live counts.
					markerOptions.snippet("Ubike");
				}
				else if(type.equals(CommonUtil.MAP_POINTS_TYPE_MRT)) {
					markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterBitmap(CommonUtil.MAP_POINTS_TYPE_MRT, obj.getText())));
				}
				else if(type.equals(CommonUtil.MAP_POINTS_TYPE_TRAIN)) {
					markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterBitmap(CommonUtil.MAP_POINTS_TYPE_TRAIN, obj.getText())));
				}
				else if(type.equals(CommonUtil.MAP_POINTS_TYPE_TRANSFER)) {
					markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createClusterBitmap(CommonUtil.MAP_POINTS_TYPE_TRANSFER, obj.getText())));
				}
				
				//title
				markerOptions.title(obj.getText());
				markerOptions.anchor(0.5f, 0.5f); //圖標中心對準座標
				mMarker = mGmap.addMarker(markerOptions);
				mMarkerList.add(mMarker);
			}
			
			// Each call replaces the map's single click listener. Every version reads the same
			// lastOpenned field and marker snippets, so the last one installed handles clicks for
			// all layers.
			mGmap.setOnMarkerClickListener(new OnMarkerClickListener() {
				
				@Override
				public boolean onMarkerClick(final Marker marker) {
					// The lookup runs only when the snippet equals the UBIKE type constant.
					if((marker.getSnippet() != null) && (marker.getSnippet().equals(CommonUtil.MAP_POINTS_TYPE_UBIKE))) { //using API to retrieve infos
						// Clearing the snippet makes the fetch happen at most once per marker, and
						// the marker then keeps the count title it received.
						marker.setSnippet(null);
						marker.hideInfoWindow();
						mActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								String addr = "";
								if(marker.getTitle() != null) { //make sure not to send NULL parameter
									try {
										// The title is URL-encoded as UTF-8 for the poiname query
										// parameter. If encoding fails, addr stays empty and the
										// request is still sent.
										addr = URLEncoder.encode(marker.getTitle(), "utf-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
								}
								
								final String url = String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/Favorites.aspx?mode=1&phone=iphone&poiname=%s&lang=cht", addr);
								
								// The HTTP call runs off the UI thread, because the enclosing
								// Runnable was posted to the UI thread.
								new Thread() {
									public void run() {
										String totalCount = "";
										String availableCount = "";
										String strJsonProc = JsonParserUtil.getHttpsJsonStringNew(url);
										
										if(strJsonProc != null && !strJsonProc.equals("")) {
											// The reply is split on "&" and its second part on
											// ",_", and at least six fields are needed. For
											// example, "x&a,_b,_c,_12,_5,_d" gives total 12 and
											// available 5. Any shorter or empty reply leaves both
											// counts as empty strings.
											String[] spiltStr = strJsonProc.split("&");
											if(spiltStr != null && spiltStr.length > 1) {
												String[] resultStr = spiltStr[1].split(",_");
												
												if(resultStr != null && resultStr.length > 5) {
													totalCount = resultStr[3];
													availableCount = resultStr[4];										
												}
											}
										}
										
										final String fTotalCount = totalCount;
										final String fAvailableCount = availableCount;
										
										// Marker calls are made back on the UI thread, as Google
										// Maps requires. The info window is reshown so the new
										// title is displayed.
										mActivity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												marker.setTitle("可停：" + fTotalCount + " / 可借：" + fAvailableCount);
												marker.showInfoWindow();
											}
										});
									}
								}.start();
							}
						});
					}
					
					// Runs after the fetch is started, so it works the same for every marker type.
					// Clicking the marker that is already open closes its window and clears
					// lastOpenned, so repeated clicks toggle the window.
					if(lastOpenned != null) {
						lastOpenned.hideInfoWindow();
						if(lastOpenned.equals(marker)) {
							lastOpenned = null;
							return true;
						}
					}
					
					//打開當前InfoWindow
					marker.showInfoWindow();
					lastOpenned = marker;
					
					// Returning true consumes the click, so the map's default behaviour of moving
					// the camera and opening the window is skipped.
					return true;
				}
			});
			
		}
	}
	
	/**
	 * Shared by every click listener this instance installs, and null when no window is open
	 * through this code.
	 */
	Marker lastOpenned = null; //一次只能打開一個infoWindow,會顯示在上一個點選的marker

	/**
	 * 依螢幕中心點過濾列表內資料
	 */
	private ArrayList<MapPointObj> filterWithin500mList(ArrayList<MapPointObj> originalList) {
		ArrayList<MapPointObj> newList = new ArrayList<MapPointObj>();
		
		//螢幕中心點
		String latStart = String.valueOf(mScreenCentreLatLng.latitude);
		String lngStart = String.valueOf(mScreenCentreLatLng.longitude);
		
		// Each point's distance is measured from the centre given to the constructor. Coordinates
		// are passed as strings because getDistance takes strings.
		for (MapPointObj obj : originalList) {
			
			// A new MapPointObj is built for each point, so the Show lists hold their own objects,
			// separate from the full lists.
			MapPointObj newObj = new MapPointObj(obj.getType(), obj.getLng(), obj.getLat(), obj.getText());
			String latEnd = String.valueOf(obj.getLat());
			String lngEnd = String.valueOf(obj.getLng());
			
			// The comparison is inclusive, so a point at exactly 500.0 is kept.
			if(mMethod.getDistance(latStart, lngStart, latEnd, lngEnd) <= 500.0) { //500M內的點才新增
				LogK.w(TAG, "(在裝置位置500M內)" + obj.getType() + "|" + obj.getText() + "|" + obj.getLat() + "," + obj.getLng());
				
				newList.add(newObj);
			}
		}
		LogK.i(TAG, "new list size: " + newList.size());
		
		return newList;		
	}

	/**
	 * 將圖標轉換成bitmap  而非呼叫BitmapDescriptorFactory.defaultMarker()
	 */
	@SuppressLint("InflateParams")
	private Bitmap createClusterBitmap(String type, String markerText) {
		
		LayoutInflater mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with no parent leaves the view without layout params, so WRAP_CONTENT params
		// are set by hand before measuring.
		View view = mInflater.inflate(R.layout.view_map_marker, null);
		
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		
		ImageView ivMarker = (ImageView) view.findViewById(R.id.iv_maker_icon);
		
		// If the type matches none of the five, the icon defined in the layout is kept.
		if(type.equals(CommonUtil.MAP_POINTS_TYPE_BUS)) {
			ivMarker.setImageResource(R.drawable.icon_map_marker_bus);
		}
		else if(type.equals(CommonUtil.MAP_POINTS_TYPE_UBIKE)) {
			ivMarker.setImageResource(R.drawable.icon_map_marker_ubike);
		}
		else if(type.equals(CommonUtil.MAP_POINTS_TYPE_MRT)) {
			ivMarker.setImageResource(R.drawable.icon_map_marker_mrt);
		}
		else if(type.equals(CommonUtil.MAP_POINTS_TYPE_TRAIN)) {
			ivMarker.setImageResource(R.drawable.icon_map_marker_train);
		}
		else if(type.equals(CommonUtil.MAP_POINTS_TYPE_TRANSFER)) {
			ivMarker.setImageResource(R.drawable.icon_map_marker_transit);
		}
		
		TextView tvMarker = (TextView) view.findViewById(R.id.tv_marker_text);
		tvMarker.setText(markerText);

		// UNSPECIFIED lets the view take its natural size for the current icon and text. Measure,
		// then layout, must run before draw, or the view would draw at zero size.
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);

		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// The bitmap is exactly the measured size, so a longer marker text makes a wider icon.
		Bitmap bmp = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Config.ARGB_8888);

		Canvas canvas = new Canvas(bmp);
		view.draw(canvas);
		
		return bmp;
	}
	
}
