/*
 * Fetches KML road segments around a center point and draws each one on a Google map as a polyline
 * in its style's color. onCreate builds the map and buttons, then SetRequest sends a Volley GET
 * for the current center. VolleyListener passes the response body, or null on error, to
 * routeSpeedRequestFinish. That method parses it with oldkml into RoadColors and RouteSpeedInfos,
 * then calls SetMark to redraw. The left buttons and the district dialog change CenterLat and
 * CenterLong and send a new request. Separately, a long press drops one draggable marker, and the
 * street view button passes that marker's position to ShowWebStreetView.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import com.google.android.maps.GeoPoint;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.model.ProgressBarUtil;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class Info_RouteSpeed2 extends MainActivity3 {

	private String TAG = this.getClass().getSimpleName();

	private Activity mActivity = this;
	private Activity activity;
	/**
	 * Holds the markers from the latest MapPointUtil; each camera move removes these before
	 * storing the new list.
	 */
	private List<Marker> mMarkerList = new ArrayList<Marker>();

	private RelativeLayout TopLayout;
	private RelativeLayout MapLayout;
    private RelativeLayout MapFunBtnLayout;
    private LinearLayout StreetViewBtn;
	
	private GoogleMap mGoogleMap;
	private _GeoItemizedOverlay_Text _GeoItemizedOverlay_Text;
	/**
	 * Each entry maps 1 to the Snippet text, 2 to the name, 3 to an ArrayList of LatLng points, 4
	 * to an index into RoadColors and 5 to the line's midpoint.
	 */
	private ArrayList<HashMap<Integer, Object>> RouteSpeedInfos = new ArrayList<HashMap<Integer,Object>>(); // 最後整理好的壅塞路段資訊。
	/**
	 * Each entry maps 1 to the style id, 2 to 5 to alpha, red, green and blue (each 0 to 255), and
	 * 6 to the width.
	 */
	private ArrayList<HashMap<Integer, Object>> RoadColors = new ArrayList<HashMap<Integer,Object>>(); // 路段顏色樣式。
	/**
	 * Index 0 opens the district dialog, 1 centers on the user and 2 centers on the camera target,
	 * as handled in LeftMapFunBtnsClick.
	 */
	private ImageView[] LeftMapFunBtns = new ImageView[3];
	private ImageView[] RightMapFunBtns = new ImageView[3];
	private Bitmap BgBitmap;
	private String[] DistArray;
	
	/**
	 * Center of the next request; SetRequest sends CenterLong as PX and CenterLat as PY.
	 */
	private double CenterLong;
	private double CenterLat;
	private LatLng CenterPoint;
	private SharedPreferences settings;
	/**
	 * Stays true until the first response is handled, so only the first load shows the progress
	 * overlay.
	 */
	private boolean isFirstUpdate = true;
	private ProgressBar mProgressBar;
	private TextView mProgressPercent;
	private ProgressBarUtil pbUtil;
	private RelativeLayout loadingLayout;
	private MapPointUtil mMapPointUtil;

	List<Polyline> polylineList = new ArrayList<Polyline>();

	private RelativeLayout show_map_description;
	private ImageView image_map_description;
	private Integer[] descriptionArray = {
			R.drawable.map_description_1,
			R.drawable.map_description_2,
			R.drawable.map_description_3,
			R.drawable.map_description_4
	};
	/**
	 * The single marker from a long press; a new long press replaces it and a finished drag
	 * updates the reference.
	 */
	private Marker longClickMarker;
	private int descriptionCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout02);
		initMenu(-1);
		
		activity = this;
		DistArray = getResources().getStringArray(R.array.DistArray);
		
		this.getNowLocation();
		this.CreateWidget();
		// SetEvent must follow CreateWidget, because it attaches listeners to the buttons that
		// CreateWidget looks up.
		this.SetEvent();
		sendGoogleAnalytics("道路資訊_市區道路行駛速率");

		// The first request is centered on the user's position, which matches the middle button
		// being preselected in CreateWidget.
		CenterLong = UserLong;
		CenterLat = UserLat;
		
		// 來加上https路徑
		ConnUtil.useSslQueue(this);
		
		// Sends the first request; later requests come from the left buttons and from the district
		// dialog.
		this.SetRequest();

	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();
		if(locationManager != null) {
			// The activity itself is the location listener, so it stops getting updates while
			// paused.
			locationManager.removeUpdates(this);
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the background bitmap that CreateWidget loaded.
		BgBitmap.recycle();
	}
	
	// 創造物件，設定符合螢幕長寬的佈局
	private void CreateWidget() {
		btnSlideBackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		
		// This page shows the back button in place of the slide menu button.
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setVisibility(View.VISIBLE);
		
		RelativeLayout ContentLayout = (RelativeLayout)findViewById(R.id.ContentLayout);
		
		MapLayout = (RelativeLayout)View.inflate(this, R.layout.ctl_mapview_v2, null);
		ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		
		MapFunBtnLayout = (RelativeLayout)findViewById(R.id.MapFunBtnLayout);
		
		View MapMenuLayout = View.inflate(this, R.layout.ctl_mapview_funbtns01, null);
		// The button bar height is 5.6% of vHeight; for example, 1000 px gives 56 px.
		MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(vHeight*0.056)));
		
		mGoogleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();  // 取得畫面上的地圖物件
        StreetViewBtn = (LinearLayout) findViewById(R.id.StreetViewBtn);

        // initGoogleMap uses both mGoogleMap and StreetViewBtn, so it must run after both lookups
        // above.
        this.initGoogleMap();
		
		LeftMapFunBtns[0] = (ImageView)findViewById(R.id.LeftMapFunBtn01);
		LeftMapFunBtns[1] = (ImageView)findViewById(R.id.LeftMapFunBtn02);
		LeftMapFunBtns[2] = (ImageView)findViewById(R.id.LeftMapFunBtn03);
		// The middle button starts selected because the first request uses the user's position.
		LeftMapFunBtns[1].setSelected(true);
		for (int i = 0; i < LeftMapFunBtns.length; i++) {
			LeftMapFunBtns[i].setPadding((int)(vHeight*0.01), 0, (int)(vHeight*0.01), (int)(vHeight*0.005));
		}
		RightMapFunBtns[0] = (ImageView)findViewById(R.id.RightMapFunBtn01);
		RightMapFunBtns[1] = (ImageView)findViewById(R.id.RightMapFunBtn02);
		RightMapFunBtns[2] = (ImageView)findViewById(R.id.RightMapFunBtn03);
		
		// All three right buttons are hidden on this page.
		RightMapFunBtns[0].setVisibility(View.INVISIBLE);
		RightMapFunBtns[1].setVisibility(View.INVISIBLE);
        RightMapFunBtns[2].setVisibility(View.INVISIBLE);

		mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
		loadingLayout = (RelativeLayout)findViewById(R.id.LoadingLayout);
		pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);
		
		BgBitmap = this.GetBitmap(R.drawable.bag02);
		((ImageView)findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

		pageTitle.setText(getString(R.string.Title_RouteSpeed));
		this.AddMenuBtns(0);
	}

	// 設定事件
	private void SetEvent() {
		for (ImageView oneIv : LeftMapFunBtns) {
			oneIv.setOnClickListener(LeftMapFunBtnsClick);
		}
	}

	private void initGoogleMap() {
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);

        mGoogleMap.setOnMarkerClickListener(
                new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Returning true consumes the click, so the map shows only the info window
                        // and skips its default camera move.
                        marker.showInfoWindow();
                        return true;
                    }
                }
        );

        LatLng mylatLng = new LatLng(UserLat, UserLong);

        // Starts at zoom 12 on the user's position; routeSpeedRequestFinish later moves the camera
        // to the requested center.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 12));

        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LatLng screenCentreLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // A new MapPointUtil is built for every camera move, using the new center of the
                // screen.
                mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap, screenCentreLatLng, CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);

                if (mMarkerList != null) {
                    for (Marker oneMarker: mMarkerList) {
                        oneMarker.remove();
                    }
                }

                // Stores this move's markers so that the next move can remove them.
                saveMarkerList(mMapPointUtil.getMarkerList());
            }
        });

        mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            // implement method
            @Override
            public void onMapLongClick(LatLng latlng) {
                // Removing the old marker first keeps at most one long-press marker on the map.
                if (longClickMarker != null) {
                    longClickMarker.remove();
                }

                MarkerOptions markerOpt = new MarkerOptions();
                markerOpt.position(latlng);
                markerOpt.title("選取位置");
                // Hue 30 on the default marker's 0 to 360 hue scale.
                markerOpt.icon(BitmapDescriptorFactory.defaultMarker(30));
                markerOpt.draggable(true);

                longClickMarker = mGoogleMap.addMarker(markerOpt);
                StreetViewBtn.setVisibility(View.VISIBLE);
            }
        });

        mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            // implement method
            @Override
            public void onMarkerDragStart(Marker arg0) {
            }

            @Override
            public void onMarkerDragEnd(Marker arg0) {
                // After a drag the marker keeps its identity, but this keeps the field pointing at
                // the moved marker for the street view button.
                longClickMarker = arg0;
            }

            // implement method
            @Override
            public void onMarkerDrag(Marker arg0) {
            }
        });

        StreetViewBtn.setOnClickListener(new LinearLayout.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a long press has placed a marker; the button only becomes
                // visible at that point.
                if (longClickMarker != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("TitleName", "");
                    bundle.putDouble("lng", longClickMarker.getPosition().longitude);
                    bundle.putDouble("lat", longClickMarker.getPosition().latitude);
                    intent.putExtras(bundle);
                    intent.setClass(Info_RouteSpeed2.this, ShowWebStreetView.class);
                    startActivity(intent); // 進行頁面轉移
                }
            }
        });

        show_map_description = (RelativeLayout)findViewById(R.id.show_map_description);
        image_map_description = (ImageView)findViewById(R.id.image_map_description);
    }

	private void saveMarkerList(List<Marker> list) {
        mMarkerList = list;
    }

    private String getAddressStr(LatLng latlng) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
        try {
            addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null) {
            if (addresses.size() > 0) {
                String addressLine = addresses.get(0).getAddressLine(0);
                if (addressLine != null) {
                    return addressLine;
                }
            }
        }

        return "";
    }

	// 回上一頁
	private void back() {
		this.finish();
	}
	
	// 選擇查詢區域
	private void SetDistAlert() {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);

		mBuilder.setTitle(getString(R.string.DistSelect));
		mBuilder.setItems(DistArray, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the tapped row of DistArray, and the returned array is read as latitude
				// at 0 and longitude at 1.
				double[] SelectPoint = new Dist_Point_Service(Info_RouteSpeed2.this).GetAreaPoint(which);
				CenterLat = SelectPoint[0];
				CenterLong = SelectPoint[1];
				// The request waits for this choice, because tapping the district button alone
				// does not send one.
				SetRequest();
			}
		});

		mBuilder.show();
	}

	private void SetRequest() {
		if (isFirstUpdate) {
			pbUtil.visible();
			pbUtil.count(40, 20);
		}
		// New empty lists mean the styles are parsed again from each response, and a failed
		// request leaves both lists empty.
		RouteSpeedInfos = new ArrayList<HashMap<Integer,Object>>();
		RoadColors = new ArrayList<HashMap<Integer,Object>>();

		// For example, CenterLong 121.5 and CenterLat 25.05 give PX=121.5&PY=25.05, with range
		// fixed at 1000.
		String url = String.format(ApiList.getDomain() + "/TPBusAPI/expoapi/SPEEDKmlpoi.aspx?PX=%s&PY=%s&range=1000&phone=android", CenterLong, CenterLat);
		VolleyListener listener = new VolleyListener();
		StringRequest request = new StringRequest(Request.Method.GET, url, listener, listener);

		ConnUtil.mQueue.add(request);
	}
	
	private void routeSpeedRequestFinish(String tmp) {
		if (isFirstUpdate) {
			runOnUiThread(new Runnable() {
				public void run() {
					pbUtil.count(60, 20);
				}
			});
		}
		// A null value comes from a failed request; parsing is skipped, and the empty lists lead
		// to the no-results toast below.
		if (tmp != null) {
			long st = System.currentTimeMillis();

			oldkml(tmp);
			long l = System.currentTimeMillis() - st;
		}
		if (isFirstUpdate) {
			pbUtil.invisible();
			isFirstUpdate = false;
		}
	
		// The camera returns to the requested center at zoom 12 even when nothing was found.
		CenterPoint = new LatLng(CenterLat, CenterLong);
		mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterPoint, 12));

		// SetMark runs only when at least one Placemark was parsed.
		if(RouteSpeedInfos.size() != 0) {
			SetMark();
		} else {
			/* 顯示Toast */
			toastShowLong(""+getString(R.string.No_Search_Results));
		}
	}
	
	private void oldkml(String tmp) {
		// These patterns have no DOTALL flag and . stops at line breaks, so a Style or Placemark
		// block is found only when it sits on one line.
		Pattern Colorp = Pattern.compile("<Style\\b[^>]*>(.*?)</Style>");
		Pattern Linep = Pattern.compile("<Placemark\\b[^>]*>(.*?)</Placemark>");
		HashMap<Integer,Object> newColor;
		HashMap<Integer,Object> updateRoadInfo;
		Matcher m;
		Matcher m2;
		
		// 第一次拉Style
		if(RoadColors.size() == 0) {
			m = Colorp.matcher(tmp);
			// The id pattern needs the id attribute to be the last one before the tag's closing >.
			Pattern idp = Pattern.compile("id=\"(.*?)\">");
			Pattern colorp = Pattern.compile("<color>(.*?)</color>");
			Pattern widthp = Pattern.compile("<width>(.*?)</width>");
	
			while(m.find()) {
				String Colorstr = m.group(0);
				newColor = new HashMap<Integer,Object>();
				m2 = idp.matcher(Colorstr);
				// A Style that lacks an id, color or width tag is skipped.
				if (!m2.find()) continue;
				newColor.put(1, m2.group(1));
				m2 = colorp.matcher(Colorstr);
				if (!m2.find()) continue;
				// KML colors are aabbggrr hex; for example, ff0000ff gives alpha 255 (chars 0-1),
				// red 255 (6-7), green 0 (4-5) and blue 0 (2-3), which is an opaque red.
				newColor.put(2, Integer.decode("0x"+(m2.group(1)).substring(0,2)));
				newColor.put(3, Integer.decode("0x"+(m2.group(1)).substring(6,8)));
				newColor.put(4, Integer.decode("0x"+(m2.group(1)).substring(4,6)));
				newColor.put(5, Integer.decode("0x"+(m2.group(1)).substring(2,4)));
				
				m2 = widthp.matcher(Colorstr);
				if (!m2.find()) continue;
				
				newColor.put(6, Integer.parseInt(m2.group(1)));
				RoadColors.add(newColor);
			}
		}
		
		RouteSpeedInfos.clear();
		m = Linep.matcher(tmp);
		Pattern roadnamep = Pattern.compile("<name>(.*?)</name>");
		Pattern colorstylep = Pattern.compile("<styleUrl>#(.*?)</styleUrl>");
		// The points pattern expects each coordinate as lon,lat,0; for 121.5,25.05,0 the lazy
		// group captures 121.5,25.05.
		Pattern pointsp = Pattern.compile("([0-9\\.,]*?),0");
		Pattern idp = Pattern.compile("<Snippet>(.*?)</Snippet>");
		while(m.find()) {
			String Linestr = m.group(1);
			
			// find() is not checked for Snippet, name or styleUrl, so each Placemark is expected
			// to contain all three; if one is missing, group(1) throws IllegalStateException.
			m2 = idp.matcher(Linestr);
			m2.find();
			
			updateRoadInfo = new HashMap<Integer, Object>();
			updateRoadInfo.put(1, m2.group(1));
			
			// 名子
			m2 = roadnamep.matcher(Linestr);
			m2.find();
			updateRoadInfo.put(2, m2.group(1));
			
			// 收集點陣列
			m2 = pointsp.matcher(Linestr);
			ArrayList<LatLng> tps = new ArrayList<LatLng>();
			while(m2.find()) {
				// Index 1 of the split is the latitude and index 0 is the longitude; for
				// 121.5,25.05 this gives LatLng(25.05, 121.5).
				tps.add(new LatLng(Double.parseDouble(m2.group(1).split(",")[1]),Double.parseDouble(m2.group(1).split(",")[0])));
			}
			
			updateRoadInfo.put(3, tps);
			
			// Key 5 is the line's midpoint. With an odd count it is the middle point; with 4
			// points cindex is 2 and it is the average of points 1 and 2. A Placemark with no
			// points is skipped.
			if (tps.isEmpty()) continue;
			int cindex = tps.size()/2;
			if(tps.size()%2 == 1) {
				updateRoadInfo.put(5, tps.get(cindex));
			} else {
				double x = (tps.get(cindex).longitude+tps.get(cindex-1).longitude)/2;
				double y = (tps.get(cindex).latitude+tps.get(cindex-1).latitude)/2;
				updateRoadInfo.put(5, new LatLng(y, x));
			}
			
			
			
			m2 = colorstylep.matcher(Linestr);
			m2.find();
			
			// Key 4 becomes the position of the first style whose id matches the styleUrl after
			// the #, and SetMark uses it to look up the color.
			for(int i = 0; i < RoadColors.size(); i++) {
				if(((String)(RoadColors.get(i).get(1))).compareTo(m2.group(1)) == 0) {
					if(updateRoadInfo.containsKey(4))
						updateRoadInfo.remove(4);
					updateRoadInfo.put(4, i);
					break;
				} 
			}
			RouteSpeedInfos.add(updateRoadInfo);
		}
	}
	
	private void kml(String str) {
		ArrayList<HashMap<Integer, Object>> RoadColors = new ArrayList<HashMap<Integer,Object>>();
		ArrayList<HashMap<Integer, Object>> RouteSpeedInfos = new ArrayList<HashMap<Integer,Object>>();
		
		try {
		
			// parsing
			
			HashMap<Integer, Object> newColor = null;
			HashMap<Integer, Object> newRoadInfo = null;
			
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			
			parser.setInput(new StringReader(str));
			
			int eventType = parser.getEventType();
			
			Pattern pointsp = Pattern.compile("([0-9\\.,]*?),0");
			
			while(eventType != XmlPullParser.END_DOCUMENT) {
				
				switch (eventType) {
				
					case XmlPullParser.START_DOCUMENT:
						break;
						
					case XmlPullParser.START_TAG:
						
						String tagName = parser.getName();
						if(tagName.equals("Style")) {
							
							newColor = new HashMap<Integer, Object>();
							newColor.put(1, parser.getAttributeValue(0));
							
						} else if(newColor != null && tagName.equals("color")) {
							
							String color = parser.nextText();
							
							newColor.put(2, Integer.decode("0x"+color.substring(0,2)));
							newColor.put(3, Integer.decode("0x"+color.substring(6,8)));
							newColor.put(4, Integer.decode("0x"+color.substring(4,6)));
							newColor.put(5, Integer.decode("0x"+color.substring(2,4)));
							
						} 
						
						if(tagName.equals("Placemark")) {
							newRoadInfo = new HashMap<Integer, Object>();
						} else if(newRoadInfo != null && tagName.equals("name")) {
							
							String name = parser.nextText();
							newRoadInfo.put(2, name);
							
						} else if(newRoadInfo != null && tagName.equals("styleUrl")) {
							String style = parser.nextText();
							
							for(int i = 0; i < RoadColors.size(); i++) {
								if( ((String)(RoadColors.get(i).get(1))).equals(style) ) {
									if(newRoadInfo.containsKey(4))
										newRoadInfo.remove(4);
									newRoadInfo.put(4, i);
									break;
								} 
							}

						} else if(newRoadInfo != null && tagName.equals("coordinates")) {
							
							String Linestr = parser.nextText();
							
							Matcher m2 = pointsp.matcher(Linestr);
							ArrayList<GeoPoint> tps = new ArrayList<GeoPoint>();
							while(m2.find()) {
								tps.add(new GeoPoint((int)(Double.parseDouble(m2.group(1).split(",")[1])*1E6),(int)(Double.parseDouble(m2.group(1).split(",")[0])*1E6)));
							}
							
							newRoadInfo.put(3, tps.toArray(new GeoPoint[tps.size()]));
							
							int cindex = tps.size()/2;
							if(tps.size()%2 == 1) {
								newRoadInfo.put(5, tps.get(cindex));
							} else {
								int x = (tps.get(cindex).getLongitudeE6()+tps.get(cindex-1).getLongitudeE6())/2;
								int y = (tps.get(cindex).getLatitudeE6()+tps.get(cindex-1).getLatitudeE6())/2;
								newRoadInfo.put(5, new GeoPoint(y, x));
							}

						} else if(newRoadInfo != null && tagName.equals("Snippet")) {
							
							String RoadId = parser.nextText();
							newRoadInfo.put(1, RoadId);
							
						} 
						
						break;
						
					case XmlPullParser.END_TAG:
						tagName = parser.getName();
						
						if(tagName.equals("Style")) {
							RoadColors.add(newColor);
							newColor = null;
						} else if(tagName.equals("Placemark")) {
							RouteSpeedInfos.add(newRoadInfo);
							newRoadInfo = null;
						}
						
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
			
		} catch(XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void SetMark()
	{
		try
		{
			// 重畫，清掉原本顯示的線段。
			if (!polylineList.isEmpty()) {
				for (Polyline line: polylineList) {
					line.remove();
				}
			}

			HashMap<Integer, Object > oneInfo;
			// A new list starts for this draw, so the next SetMark removes only the lines added
			// here.
			polylineList = new ArrayList<Polyline>();
			for (int i=0;i<RouteSpeedInfos.size(); i++)
			{
				oneInfo = RouteSpeedInfos.get(i);

				ArrayList<LatLng> tps = (ArrayList<LatLng>)oneInfo.get(3);

				PolylineOptions polyOpt = new PolylineOptions();
				for (LatLng latlng: tps) {
					polyOpt.add(latlng);
				}
	
				// Key 4 indexes RoadColors, and that entry's keys 2 to 5 feed Color.argb in alpha,
				// red, green, blue order.
				HashMap<Integer,Object> SelectedColor = RoadColors.get((Integer)oneInfo.get(4));
				polyOpt.color(Color.argb(((Integer)SelectedColor.get(2)), ((Integer)SelectedColor.get(3)), ((Integer)SelectedColor.get(4)), ((Integer)SelectedColor.get(5))));
				polyOpt.width(10);
				Polyline line = mGoogleMap.addPolyline(polyOpt);
				polylineList.add(line);
			}
		}
		catch(Exception ex) {
		}
	}

	View.OnClickListener LeftMapFunBtnsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Select stays -1 for an id that matches no case, which leaves every button
			// deselected.
			int Select = -1;
			
			switch(v.getId()) {
				case R.id.LeftMapFunBtn01:
					Select = 0;
					// Select 0 only opens the dialog; the choice made in the dialog sends the
					// request.
					SetDistAlert();
					break;
				case R.id.LeftMapFunBtn02:
					Select = 1;
					CenterLong = UserLong;
					CenterLat = UserLat;
					break;
				case R.id.LeftMapFunBtn03:
					Select = 2;
					// Uses the current camera target as the new center, so the request covers what
					// the user has panned to.
					CenterPoint = mGoogleMap.getCameraPosition().target;
					CenterLong = CenterPoint.longitude;
					CenterLat = CenterPoint.latitude;
					break;
			}
			for(int i = 0; i < LeftMapFunBtns.length; i++) {
				if(i == Select)
					LeftMapFunBtns[i].setSelected(true);
				else
					LeftMapFunBtns[i].setSelected(false);
			}
			
			// Buttons 1 and 2 request at once with the center set above.
			if(Select != 0)
				SetRequest();
			
		}
	};
	
	View.OnClickListener RightMapBtnsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.RightMapBtnCctv:
					SwitchPage(Info_CCTV.class);
					break;
				case R.id.RightMapBtnCms:
					SwitchPage(Info_CMS.class);
					break;
				case R.id.RightMapBtnS:
					SwitchPage(Info_RouteSpeed2.class);
					break;
			}
		}
	};

	/**
	 * Both outcomes end in routeSpeedRequestFinish, so the progress overlay is hidden even when
	 * the request fails.
	 */
	public class VolleyListener implements Response.Listener<String>, Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			error.printStackTrace();
			// Passing null skips parsing, and the lists that SetRequest emptied produce the
			// no-results toast.
			routeSpeedRequestFinish(null);
		}

		@Override
		public void onResponse(String response) {
			routeSpeedRequestFinish(response);
		}
	}
}
