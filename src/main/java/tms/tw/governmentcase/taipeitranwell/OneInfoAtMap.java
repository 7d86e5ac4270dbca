/*
 * Shows one place on a map screen: reads the target's id, type, title, text, coordinates and icons
 * from the launching intent's extras, fills a header and info panel, and, when coordinates are
 * given, places a marker centred at zoom 16. The device position comes from LocationManager
 * through GetPosition and onLocationChanged. That fix is used to fetch a direction path, which
 * MyLayout draws as a cyan line, and by the route button to request a route document. SpeedRequest
 * parses that document into the shared RoadColors and RoadInfos lists, and PolyLine2 draws each
 * road from them. Location updates stop in onPause and are requested again in onResume.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Projection;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tms.tw.mapkit.ImgPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.mapkit._GeoOverlayItem;
import tms.tw.model.tool;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class OneInfoAtMap extends _MainFrame implements LocationListener {

	// 地圖部分
	private MapController mmc = null;
	private LocationManager mgr;
	private Location nowlocation;
	private String best = "";
	/**
	 * Current device longitude as returned by isGPSX; it stays 0 until a location fix arrives. py
	 * holds the latitude the same way.
	 */
	private double px = 0;
	private double py = 0;
	private _GeoItemizedOverlay oneoverlays;
	_GeoItemizedOverlay lineoverlays;
	// zoom control
	private ViewGroup zoom;
	private ZoomControls zc;

	/**
	 * Points of the direction path, each with type 1, read by MyLayout.draw to build its polyline.
	 */
	private ArrayList<Info> infos = new ArrayList<Info>();
	/**
	 * One map per route style: key 1 is the style id, keys 2 to 5 are alpha, red, green and blue
	 * (0 to 255), and key 6 is the width.
	 */
	private ArrayList<HashMap<Integer, Object>> RoadColors = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * One map per road from the latest route response: 1 snippet text, 2 name, 3 GeoPoint array, 4
	 * index into RoadColors, 5 midpoint.
	 */
	private ArrayList<HashMap<Integer, Object>> RoadInfos = new ArrayList<HashMap<Integer, Object>>();

	/**
	 * The place being shown, built from the intent extras in onCreate.
	 */
	private Info oneinfo;
	/**
	 * Display size in pixels, filled at the end of onCreate and read by PolyLine2.draw.
	 */
	private int screenwidth = 0;
	private int screenheigth = 0;

	// Widget
	TextView TitleTv;
	TextView SubTitleTv;

	private MapView mapview;
	TextView MapInfoTv;

	ImageButton BackBtn;
	ImageButton AddFaverBtn;

	ImageButton RouteBtn;

	ImageButton InformationBtn;

	/**
	 * type 0 marks the shown place and type 1 a direction point. isEnd marks the last point of a
	 * path, so MyLayout starts a new subpath after it.
	 */
	private class Info {
		String datatype = "";
		String id = "";
		String title = "";
		String context = "";

		Double px = 0.0;
		Double py = 0.0;

		int iconid = 0;
		int iconid2 = 0;

		int menuindex = -1;
		int type = 0;
		boolean isEnd = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);

		// The extras must carry every key read below; a coordinate of -1.0 means the place has no
		// position.
		Bundle b = this.getIntent().getExtras();
		oneinfo = new Info();
		oneinfo.id = b.getString("Id");
		oneinfo.datatype = b.getString("DataType");
		oneinfo.title = b.getString("Name");
		oneinfo.context = b.getString("context");
		oneinfo.px = b.getDouble("PX");
		oneinfo.py = b.getDouble("PY");
		oneinfo.iconid = b.getInt("IconId");
		oneinfo.iconid2 = b.getInt("IconId2");
		oneinfo.menuindex = b.getInt("menuindex");

		// Widgets must exist before setEvent attaches listeners. GetPosition must run first so
		// that nowlocation, px and py are set for the direction request below.
		CreateWidget();
		GetPosition();
		setEvent();

		// With no coordinates, the map and zoom buttons are hidden and no marker or path is added.
		if ((oneinfo.px == -1.0) || (oneinfo.py == -1.0)) {
			mapview.setVisibility(View.GONE);
			zc.setVisibility(View.GONE);
		} else {

			oneoverlays = new MyLayout(
					this.getResources().getDrawable(R.drawable.icon), this);
			mapview.getOverlays().add(oneoverlays);
			mapview.invalidate();
			// Only a known fix yields a direction path. Both ends are passed as
			// "latitude,longitude", and with no fix the list is empty, so only the marker shows.
			List<GeoPoint> list = nowlocation == null ? new ArrayList<GeoPoint>()
					: tool.GetDirection(py + "," + px, oneinfo.py
					+ "," + oneinfo.px, "h");
			for (int i = 0; i < list.size(); i++) {
				Info info = new Info();
				// GeoPoint stores micro-degrees, so 121500000 becomes 121.5.
				info.px = (double) list.get(i).getLongitudeE6() / 1e6;
				info.py = (double) list.get(i).getLatitudeE6() / 1e6;
				info.iconid2 = R.drawable.sym;
				info.type = 1;
				if (i == list.size() - 1)
					info.isEnd = true;
				this.infos.add(info);
			}
			setPOI();
		}

		// A place opened from favorites or events gets no add-favorite button.
		if (oneinfo.datatype.compareTo("favorite") == 0
				|| oneinfo.datatype.compareTo("event") == 0) {
			AddFaverBtn.setVisibility(View.GONE);
		}

		// This overlay receives the PolyLine2 items from SpeedRequest.updateview.
		lineoverlays = new _GeoItemizedOverlay(this.getResources().getDrawable(
				R.drawable.icon), this);
		mapview.getOverlays().add(lineoverlays);
		mapview.invalidate();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenwidth = dm.widthPixels;
		screenheigth = dm.heightPixels;
	}

	private void CreateWidget() {
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this,
				R.layout.top11, null);

		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		((RelativeLayout) ((RelativeLayout) findViewById(R.id.toplayout))
				.getParent()).setBackgroundResource(R.drawable.bg2);

		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.ct14, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

		MapInfoTv = (TextView) findViewById(R.id.CommentTv);
		MapInfoTv.setText(oneinfo.context);

		AddFaverBtn = (ImageButton) findViewById(R.id.addfaverbtn);
		RouteBtn = (ImageButton) findViewById(R.id.Route);

		// The route button starts hidden; its click handler is still registered in setEvent.
		RouteBtn.setVisibility(View.GONE);

		InformationBtn = (ImageButton) contextll
				.findViewById(R.id.information);

		mapview = (MapView) findViewById(R.id.mapview2);
		mapview.setClickable(true);
		mapview.setEnabled(true);

		mmc = mapview.getController();
		zc = (ZoomControls) findViewById(R.id.MapZoomControl2);

		TitleTv = (TextView) findViewById(R.id.titletv);
		SubTitleTv = (TextView) findViewById(R.id.subtitletv);

		TitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
				R.dimen.MoreSmallTextSize));
		TitleTv.setText(oneinfo.title);
		((ScrollView) SubTitleTv.getParent()).setVisibility(View.GONE);

		BackBtn = (ImageButton) findViewById(R.id.titleiv2);
		ImageView titleiv = (ImageView) findViewById(R.id.titleiv);
		titleiv.setImageDrawable(getResources().getDrawable(oneinfo.iconid));
		addBottomFunction();
	}

	private void setEvent() {

		BackBtn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				OneInfoAtMap.this.finish();
			}

		});

		AddFaverBtn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				_StoreFavorite.showAddoneDialog(OneInfoAtMap.this,
						oneinfo.datatype, oneinfo.id, oneinfo.title, "");
			}

		});
		RouteBtn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A route needs a fix. The current px,py go in as the start (SX, SY) and the
				// place's coordinates as the end (EX, EY).
				if (OneInfoAtMap.this.nowlocation != null) {

					String CmdStr = String
							.format(ApiList.getDomain() + "/TPBusAPI/GetRoute.aspx?SX=%s&SY=%s&EX=%s&EY=%s&phone=android",
									String.valueOf(OneInfoAtMap.this.px),
									String.valueOf(OneInfoAtMap.this.py),
									String.valueOf(oneinfo.px),
									String.valueOf(oneinfo.py));
					SpeedRequest Srequest = new SpeedRequest(CmdStr);
					Srequest.start();

				} else {
					Toast.makeText(OneInfoAtMap.this,
							getString(R.string.location_null),
							Toast.LENGTH_SHORT).show();
				}

			}

		});

		zc.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapview.getController().zoomIn();
			}
		});

		zc.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mapview.getController().zoomOut();
			}
		});

		InformationBtn.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				SendInformatToNext("http://www.youbike.com.tw/upage/2b_member.htm", "微笑單車");
				

			}

		});

	}

	class SpeedRequest extends HttpRequest {
		static final int Dist = 1000;

		public SpeedRequest(String rqst) {
			super(rqst);
		}

		@Override
		public void finish(String tmp) {
			// A null response leaves RoadInfos and the drawn lines as they were.
			if (tmp != null) {

				Pattern Colorp = Pattern
						.compile("<Style\\b[^>]*>(.*?)</Style>");
				Pattern Linep = Pattern
						.compile("<Placemark\\b[^>]*>(.*?)</Placemark>");

				Matcher m;
				Pattern p;

				// Styles are parsed only from the first response and then reused, so the
				// RoadColors indices stored under key 4 keep pointing at the same entries.
				if (RoadColors.size() == 0) {
					m = Colorp.matcher(tmp);

					p = Pattern.compile("id=\"(.*?)\">");// 序號
					Pattern colorp = Pattern.compile("<color>(.*?)</color>");
					Pattern widthp = Pattern.compile("<width>(.*?)</width>");
					while (m.find()) {
						String Colorstr = m.group(0);
						HashMap<Integer, Object> newColor = new HashMap<Integer, Object>();
						Matcher m2 = p.matcher(Colorstr);
						m2.find();
						newColor.put(1, m2.group(1));

						m2 = colorp.matcher(Colorstr);
						m2.find();
						// The color text is read as aabbggrr, which is why red comes from the last
						// pair. For example, "ff0000ff" gives alpha 255, red 255, green 0 and blue
						// 0.
						newColor.put(2, Integer.decode("0x"
								+ m2.group(1).substring(0, 2)));// ALPHA
						newColor.put(3, Integer.decode("0x"
								+ m2.group(1).substring(6, 8)));// r
						newColor.put(4, Integer.decode("0x"
								+ m2.group(1).substring(4, 6)));// g
						newColor.put(5, Integer.decode("0x"
								+ m2.group(1).substring(2, 4)));// b

						m2 = widthp.matcher(Colorstr);
						m2.find();
						newColor.put(6, Integer.parseInt(m2.group(1)));

						RoadColors.add(newColor);

					}
				}

				// Each response replaces all roads from the previous one.
				RoadInfos.clear();

				m = Linep.matcher(tmp);
				Pattern roadnamep = Pattern.compile("<name>(.*?)</name>");
				Pattern colorstylep = Pattern
						.compile("<styleUrl>#(.*?)</styleUrl>");
				// Each coordinate is read as "lon,lat" followed by ",0". For example,
				// "121.5,25.04,0" becomes GeoPoint(25040000, 121500000), latitude first.
				Pattern pointsp = Pattern.compile("([0-9\\.,]*?),0");
				p = Pattern.compile("<Snippet>(.*?)</Snippet>");

				while (m.find()) {
					String Linestr = m.group(1);

					Matcher m2 = p.matcher(Linestr);
					m2.find();

					HashMap<Integer, Object> updateRoadInfo = new HashMap<Integer, Object>();
					updateRoadInfo.put(1, m2.group(1));

					m2 = roadnamep.matcher(Linestr);
					m2.find();

					updateRoadInfo.put(2, m2.group(1));

					m2 = pointsp.matcher(Linestr);
					ArrayList<GeoPoint> tps = new ArrayList<GeoPoint>();

					while (m2.find()) {
						tps.add(new GeoPoint((int) (Double.parseDouble(m2.group(1)
								.split(",")[1]) * 1E6), (int) (Double.parseDouble(m2
								.group(1).split(",")[0]) * 1E6)));
					}

					updateRoadInfo.put(3, tps.toArray(new GeoPoint[tps.size()]));
					
					RoadInfos.add(updateRoadInfo);

					// The label point is the middle coordinate. For 5 points, cindex is 2, which
					// is the third point. For 4 points, cindex is 2 and the result averages points
					// 1 and 2.
					int cindex = tps.size() / 2;

					if ((tps.size() % 2) == 1) {
						updateRoadInfo.put(5, tps.get(cindex));
					} else {

						int x = (tps.get(cindex).getLongitudeE6() + tps.get(
								cindex - 1).getLongitudeE6()) / 2;
						int y = (tps.get(cindex).getLatitudeE6() + tps.get(
								cindex - 1).getLatitudeE6()) / 2;
						updateRoadInfo.put(5, new GeoPoint(y, x));
					}

					m2 = colorstylep.matcher(Linestr);
					m2.find();

					// Key 4 is set only when the placemark's styleUrl id matches a stored style
					// id, and the search stops at the first match.
					for (int i = 0; i < RoadColors.size(); i++) {

						if (((String) RoadColors.get(i).get(1)).compareTo(m2.group(1)) == 0) {

							if (updateRoadInfo.containsKey(4)) {
								updateRoadInfo.remove(4);
							}

							updateRoadInfo.put(4, i);

							break;
						}

					}

				}

			}
		}

		@Override
		public void updateview() {
			// The previous lines are removed first, so repeated route requests do not stack.
			lineoverlays.removeall();

			if (RoadInfos.size() > 0) {
				for (HashMap<Integer, Object> oneRoadInfo : RoadInfos) {
					PolyLine2 line = new PolyLine2(
							(GeoPoint[]) oneRoadInfo.get(3),
							(Integer) oneRoadInfo.get(4));
					lineoverlays.addOverlay(line);
				}

			}
			// Math.round gives a long, and the String round-trip turns it into the int that
			// GeoPoint needs. For example, 25.04 becomes 25040000.
			mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.py * 1e6))),
					Integer.parseInt(String.valueOf(Math.round(oneinfo.px * 1e6)))));
			mmc.setZoom(16);
			mapview.invalidate();
		}

	}

	/**
	 * Opens ShowWebView with the given page and title. IconId -1 and the menu index go along in
	 * the same extras bundle.
	 */
	private void SendInformatToNext(String url,String name) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		intent.setClass(this, ShowWebView.class);

		b.putInt("IconId", -1);
		b.putInt("menuindex", R.id.menubtn4);
		b.putString("url", url);
		b.putString("Name", name);
		intent.putExtras(b);
		startActivity(intent);

	}

	/**
	 * One road drawn as connected segments and anchored at its first point. Its color comes from
	 * the RoadColors entry chosen by colorindex.
	 */
	public class PolyLine2 extends _GeoOverlayItem {
		private Paint p = null;
		private GeoPoint[] points;

		public PolyLine2(GeoPoint[] points, int colorindex) {
			super(points[0], "", "");
			this.points = points;
			HashMap<Integer, Object> SelectedColor = RoadColors.get(colorindex);

			p = new Paint();
			p.setARGB((Integer) SelectedColor.get(2),
					(Integer) SelectedColor.get(3),
					(Integer) SelectedColor.get(4),
					(Integer) SelectedColor.get(5));
			p.setAntiAlias(true);
			p.setStyle(Paint.Style.FILL_AND_STROKE);
			// The line width stays fixed at 4 pixels for every road.
			p.setStrokeWidth(4);
		}

		/**
		 * Changes only the color of the existing Paint. colorindex must be a valid RoadColors
		 * index.
		 */
		public void SetColor(int colorindex) {
			HashMap<Integer, Object> SelectedColor = RoadColors.get(colorindex);
			p.setARGB((Integer) SelectedColor.get(2),
					(Integer) SelectedColor.get(3),
					(Integer) SelectedColor.get(4),
					(Integer) SelectedColor.get(5));
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow,
				Integer ScreenHeight, Integer ScreenWidth) {

			// Nothing is drawn in the shadow pass.
			if (!shadow) {

				Projection pro = mapView.getProjection();
				if (points.length >= 2) {
					// Each point is projected to pixels once, and start carries the previous end
					// forward into the next segment.
					Point start = pro.toPixels(points[0], null);
					for (int i = 1; i < points.length; i++) {
						boolean StartIsOver = false;
						boolean EndIsOver = false;

						Point end = pro.toPixels(points[i], null);

						if ((start.x >= 0 || start.y >= 0
								|| start.x <= screenwidth || start.y <= screenheigth)) {
							StartIsOver = true;
						}
						if ((end.x >= 0 || end.y >= 0 || end.x <= screenwidth || end.y <= screenheigth)) {
							EndIsOver = true;
						}

						if (StartIsOver || EndIsOver) {
							canvas.drawLine(start.x, start.y, end.x, end.y, p);
						}
						start = end;
					}

				}
			}
		}
	}

	/**
	 * Replaces any earlier marker with one at the place, using iconid2, then centres the map on it
	 * at zoom 16. Here the coordinates are truncated by a cast rather than rounded.
	 */
	private void setPOI() {

		oneoverlays.removeall();
		GeoPoint point = new GeoPoint((int) (oneinfo.py * 1e6), (int) (oneinfo.px * 1e6));
		ImgPOI stoppoi = new ImgPOI(oneinfo.iconid2, this, point, null, null);
		oneoverlays.addOverlay(stoppoi);

		mmc.animateTo(point);
		mmc.setZoom(16);

	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Requests updates every 60 seconds or every 1 metre, first from the best enabled provider and
	 * then, if still needed, from others.
	 */
	private void GetPosition() {

		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE); // 使用精準度最高的定位
		criteria.setAltitudeRequired(false); // 不需要海拔資訊
		criteria.setBearingRequired(false); // 不需要方向資訊
		criteria.setCostAllowed(true); // 允許花錢(會使用到3G/4G網路)
		criteria.setPowerRequirement(Criteria.POWER_LOW); // 使用低電量模式

		best = mgr.getBestProvider(criteria, true); // 取得系統定位服務供應商
		Location lastlocation = null;
		// If neither GPS nor network location is on, only a prompt is shown and no updates are
		// requested.
		if (!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) // 如果GPS或網路定位功能都沒有開啟
		{
			Toast.makeText(this, getString(R.string.openGPS),
					Toast.LENGTH_LONG).show();

		} else {
			best = mgr.getBestProvider(criteria, true); // 取得系統定位服務供應商
			mgr.requestLocationUpdates(best, 60000, 1, this);
			if (mgr.getLastKnownLocation(best) != null) {
				Calendar cal = Calendar.getInstance();
				long lcTime = cal.getTimeInMillis();
				long calTime = lcTime
						- mgr.getLastKnownLocation(best).getTime();
				// 2 * 60 * 1000 is 120000 ms, so a last fix counts only if it is at most two
				// minutes old.
				if (calTime <= 2 * 60 * 1000) { // 兩分鐘內的定位資訊
					lastlocation = mgr.getLastKnownLocation(best);
				}
			}

			List<String> providers = mgr.getAllProviders();
			int pcount = providers.size();
			// Without a recent fix, each provider is registered in turn, and the first one with
			// any last known location is used regardless of its age.
			for (int pint = 0; lastlocation == null && pint < pcount; pint++) {
				mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
				if (mgr.getLastKnownLocation(providers.get(pint)) != null) {
					lastlocation = mgr.getLastKnownLocation(providers.get(pint));
					best = providers.get(pint);
				}
			}

			if (lastlocation != null) {
				nowlocation = lastlocation;
				px = isGPSX(nowlocation.getLongitude());
				py = isGPSY(nowlocation.getLatitude());

			} else {
				Toast.makeText(this, getString(R.string.location_null),
						Toast.LENGTH_LONG).show();
			}

		}
	}

	@Override
	protected void onPause() // 程式暫停時，停止定位服務
	{
		super.onPause();
		// mgr is null only if GetPosition has never run.
		if (mgr != null) {
			mgr.removeUpdates(this); // 關閉所有定位機制
		}
	}

	@Override
	protected void onResume() // 程式繼續執行時，開始定位服務
	{
		super.onResume();
		GetPosition();
	}

	/**
	 * Later fixes update px and py, which the route button then reads.
	 */
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			nowlocation = location;
			px = isGPSX(nowlocation.getLongitude());
			py = isGPSY(nowlocation.getLatitude());
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Draws the direction path under the place marker.
	 */
	private class MyLayout extends _GeoItemizedOverlay {

		public MyLayout(Drawable drawable, Activity sourceActivity) {
			super(drawable, sourceActivity);
		}

		@Override
		public void addOverlay(_GeoOverlayItem overlay) {
			super.addOverlay(overlay);
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow) {
			Paint paint = new Paint();
			paint.setColor(Color.CYAN);
			paint.setDither(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setStrokeCap(Paint.Cap.ROUND);
			// Alpha 100 of 255 makes the 10-pixel cyan line partly transparent.
			paint.setAlpha(100);
			paint.setStrokeWidth(10);
			Projection projection = mapView.getProjection();
			Path path = new Path();

			boolean move = true;
			// Points are joined in list order. After a point with isEnd, the next point begins a
			// separate subpath instead of linking to the previous end.
			for (int i = 0; i < infos.size(); i++) {
				Info info = infos.get(i);
				if (info.type == 1) {
					GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(info.py * 1e6))), Integer.parseInt(String.valueOf(Math.round(info.px * 1e6))));
					Point p = new Point();
					projection.toPixels(point, p);
					if (move) {
						path.moveTo(p.x, p.y);
						move = false;
					} else {
						path.lineTo(p.x, p.y);
					}
					if (info.isEnd) {
						move = true;
					}
				}
			}
			canvas.drawPath(path, paint);
			// The markers are drawn after the path, so they appear on top of it.
			super.draw(canvas, mapView, shadow);
		}

		@Override
		protected boolean onTap(int i) {
			super.onTap(i);
			// Returning true marks every marker tap as handled.
			return true;
		}
	}

}
