/*
 * Shows live bus information for stops near a point, on a map and in a list. onCreate reads
 * optional extras that pin the start point or name a bus to assign, builds the views and region
 * dialog, adds the stop overlay, and sends a first query with a 500 radius. Each MyRequest parses
 * the reply into the shared infos list in finish, then draws markers and refreshes the list
 * adapter in updateview. The GPS button, map-center button and region dialog each send a new
 * query. onResume starts location updates through GetPosition, and onPause and onDestroy remove
 * them.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tms.tw.mapkit.ImgPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.model.DB;
import tms.tw.model.tool;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class RealInfoBus extends _MainFrame implements LocationListener {

	/**
	 * Index 0 is the region button, 1 the activity button (hidden and with no click case), 2 the
	 * GPS button.
	 */
	ImageButton[] TypeBtns = new ImageButton[3];

	RelativeLayout maptypell;
	RelativeLayout listtypell;

	ListView ActivityList;
	ListView RegionList;
	ListView ResultList;

	// map
	private MapView mapview;
	ScrollView scrollview = null;
	private MapController mmc = null;
	private LocationManager mgr;
	private MyLayout stopoverlays;
	private ZoomControls zc;
	/**
	 * Name of the location provider chosen in GetPosition.
	 */
	private String best = "";
	private ViewGroup zoom;
	/**
	 * Stays null until a fix arrives, and while it is null the GPS button shows a toast instead of
	 * querying.
	 */
	Location nowlocation = null;

	// PopContext
	RelativeLayout PopContextll;
	TextView PopTv;
	ImageButton PopBtn;

	TextView SubTitleTv;
	TextView TitleTv;

	// Buttons
	ImageButton MapListBtn;
	ImageButton mapBtn;
	ImageButton assignBtn;
	TextView assignTextView;
	ImageButton infobtn;

	AlertDialog.Builder regionlist;
	ArrayList<RegionInfo> Regions = new ArrayList<RegionInfo>();
	/**
	 * Index into Regions of the last region picked in the dialog; -1 until one is picked.
	 */
	int selectregion = -1;
	/**
	 * Overlay index of the last tapped marker, read by PopBtn to open that stop.
	 */
	int SelectOnTap = -1;
	/**
	 * Decides where setPOI centers the map: 1 on px/py, above 1 on the selected region, and -1
	 * (map button) leaves the centering to the caller.
	 */
	int selecttype = 1;

	TextView MapInfoTv;

	/**
	 * One stop row from the API. PX is longitude and PY latitude, so GeoPoints are built as (PY,
	 * PX). content1 is the list subtitle, content2 is passed to the next screen, content3 is the
	 * popup text, IconId1 is the list icon and IconId2 the map marker.
	 */
	private class Info {
		String Id = "";
		String Name = "";
		String content1 = "";
		String content2 = "";
		String content3 = "";
		Double PX = 0.0;
		Double PY = 0.0;
		int IconId1 = 0;
		int IconId2 = 0;
	}

	ArrayList<Info> infos = new ArrayList<Info>();

	/**
	 * True while px/py should follow the device location; onCreate sets it false when a px extra
	 * pins the point.
	 */
	boolean isLoc = true;
	/**
	 * px is longitude and py latitude, starting at the defaults from _MainFrame.
	 */
	double px = getDefaultGPSX();
	double py = getDefaultGPSY();

	// Indicate assign bus
	String assign_name = "";
	/**
	 * Passed unchanged to TransitPlan by both assign controls.
	 */
	double assign_gpsx = 0;
	double assign_gpsy = 0;

	/* Methods */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// A fixed point keeps later location fixes from moving the query center.
			if (b.containsKey("px")) {
				px = b.getDouble("px");
				py = b.getDouble("py");
				isLoc = false;
				Log.v("", px + "," + py);
			}

			// Assign bus
			if (b.containsKey("assign_name")) {
				assign_name = b.getString("assign_name");
				assign_gpsx = b.getDouble("assign_gpsx");
				assign_gpsy = b.getDouble("assign_gpsy");
			}
		}
		setContentView(R.layout.adr11);
		CreateWidget();
		setEvent();

		// Each entry holds name, latitude and longitude separated by commas, so "Stop,25.0,121.5"
		// gives PY 25.0 and PX 121.5. temp is then overwritten with just the names for the dialog,
		// so dialog index i matches Regions index i.
		String[] temp = getResources().getStringArray(R.array.Regions);
		for (int i = 0; i < temp.length; i++) {
			RegionInfo newinfo = new RegionInfo();
			String[] Values = temp[i].split(",");
			newinfo.Name = Values[0];
			newinfo.PY = Double.parseDouble(Values[1]);
			newinfo.PX = Double.parseDouble(Values[2]);
			Regions.add(newinfo);
			temp[i] = Values[0];
		}

		regionlist = new AlertDialog.Builder(this)
				.setTitle(R.string.choseRegion)
				.setItems(temp, new RegionAlertDialogOnClickEvent());

		// Default marker only; each ImgPOI added in setPOI supplies its own icon.
		stopoverlays = new MyLayout(getResources().getDrawable(R.drawable.icon),
				this);
		mapview.getOverlays().add(stopoverlays);
		mapview.invalidate();

		// Only the button is shown, and assignTextView stays hidden.
		if (!(assign_name.equals(""))) {
			assignBtn.setVisibility(View.VISIBLE);
			assignBtn.setImageResource(R.drawable.icon_b44);
		}

		// onResume runs after onCreate, so this first query uses the extras or the default point,
		// not a GPS fix. Gx is longitude, Gy latitude, Gm the radius.
		MyRequest Rrequest = new MyRequest(String.format(
				ApiList.getDomain() + "/TPBusAPI/Coordinates.aspx?Gx=%s&Gy=%s&Gm=500&phone=android&Lang="+DB.lang, px + "",
				py + ""));
		Rrequest.start();
	}


	private void CreateWidget() {

		// The top menu and content layouts are inflated and added into placeholders, so
		// findViewById for their children works only after these addView calls.
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this,
				R.layout.topmenu, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) findViewById(R.id.toplayout).getParent())
				.setBackgroundResource(R.drawable.bg2);

		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(
				this, R.layout.ct_realinfo, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

		TypeBtns[0] = (ImageButton) findViewById(R.id.regiontypebtn);
		TypeBtns[1] = (ImageButton) findViewById(R.id.activitytypebtn);
		TypeBtns[2] = (ImageButton) findViewById(R.id.gpstypebtn);
		TypeBtns[1].setVisibility(View.GONE);

		ResultList = (ListView) findViewById(R.id.resultlist);

		// mapview
		maptypell = (RelativeLayout) findViewById(R.id.maptypell);
		listtypell = (RelativeLayout) findViewById(R.id.listtypell);

		ResultList.setDividerHeight(0);
		ResultList
				.setCacheColorHint(getResources().getColor(R.color.transparent));

		PopContextll = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.showinfo2, null);
		// Relies on child order in showinfo2: the first child's child 2 is the text view and child
		// 0 the button.
		PopTv = (TextView) ((RelativeLayout) PopContextll.getChildAt(0))
				.getChildAt(2);
		PopBtn = (ImageButton) ((RelativeLayout) PopContextll.getChildAt(0))
				.getChildAt(0);
		// The popup stays hidden until a marker is tapped; onTap attaches it to the map.
		PopContextll.setVisibility(View.GONE);

		mapBtn = (ImageButton) findViewById(R.id.mapbtn);
		mapBtn.setVisibility(View.VISIBLE);

		infobtn = (ImageButton) findViewById(R.id.info);
		infobtn.setVisibility(View.VISIBLE);

		assignBtn = (ImageButton) findViewById(R.id.info2);
		assignTextView = (TextView) findViewById(R.id.textView_info2);
		assignBtn.setVisibility(View.GONE);
		assignTextView.setVisibility(View.GONE);

		mapview = (MapView) findViewById(R.id.mapview);
		mapview.setClickable(true);
		mapview.setEnabled(true);
		mmc = mapview.getController();
		

		zc = (ZoomControls) findViewById(R.id.MapZoomControl);

		SubTitleTv = (TextView) findViewById(R.id.subtitletv);
		SubTitleTv.setText(R.string.BusInfo);

		this.addTopFunction(0);

		MapListBtn = (ImageButton) findViewById(R.id.maplistbtn);

		addBottomFunction();
	}

	private void setEvent() {
		// One shared listener per button; it switches on view id, so the hidden activity button
		// has no case and does nothing.
		for (ImageButton btn : TypeBtns) {
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PopContextll.setVisibility(View.GONE);
					switch (v.getId()) {
					case R.id.regiontypebtn:
						regionlist.show();
						// The query itself is sent by RegionAlertDialogOnClickEvent once a region
						// is picked; selecttype 2 makes setPOI center on that region.
						selecttype = 2;
						break;
					case R.id.gpstypebtn:
						// px/py here are the latest fix only when isLoc is true, otherwise they
						// are the point passed in the extras.
						if (nowlocation == null) {
							Toast.makeText(
									RealInfoBus.this,
									getResources().getString(R.string.openGPS2),
									Toast.LENGTH_LONG).show();
						} else {
							MyRequest Rrequest = new MyRequest(
									String.format(
											ApiList.getDomain() + "/TPBusAPI/Coordinates.aspx?Gx=%s&Gy=%s&Gm=500&phone=android&Lang="+DB.lang,
											px + "", py + ""));
							Rrequest.start();
							selecttype = 1;
						}
						break;
					}

				}

			});
		}

		ResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions map directly to infos, so in the no-data case the single NoData
				// row is the item opened.
				Info oneinfo = infos.get(position);
				SendInformatToNext(oneinfo);
			}

		});

		MapListBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopContextll.setVisibility(View.GONE);
				// Toggles between list and map and swaps the button icon to match.
				if (listtypell.getVisibility() == View.GONE) {
					listtypell.setVisibility(View.VISIBLE);
					maptypell.setVisibility(View.GONE);
					MapListBtn.setImageResource(R.drawable.icon_b27);
				} else {
					listtypell.setVisibility(View.GONE);
					maptypell.setVisibility(View.VISIBLE);
					MapListBtn.setImageResource(R.drawable.icon_b18);
				}
			}
		});

		PopBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// SelectOnTap is set only by onTap, which is also the only place that shows the
				// popup holding this button.
				SendInformatToNext(infos.get(SelectOnTap));
			}
		});

		mapBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Queries around the current map center. E6 values are divided back to degrees, so
				// a latitude of 25047800 becomes 25.0478. selecttype -1 keeps setPOI from moving
				// the map, and the map is recentered here instead.
				GeoPoint point = mapview.getMapCenter();
				selecttype = -1;
				MyRequest Rrequest = new MyRequest(
						String.format(
								ApiList.getDomain() + "/TPBusAPI/Coordinates.aspx?Gx=%s&Gy=%s&Gm=500&phone=android&Lang="+DB.lang,
								point.getLongitudeE6() / 1E6 + "",
								point.getLatitudeE6() / 1E6 + ""));
				Rrequest.start();
				mmc.animateTo(point);
			}
		});

		// assign
		assignTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				i.setClass(RealInfoBus.this, TransitPlan.class);
				b.putString("assign_name", assign_name);
				b.putDouble("assign_gpsx", assign_gpsx);
				b.putDouble("assign_gpsy", assign_gpsy);
				i.putExtras(b);
				startActivity(i);
			}
		});

		assignBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				i.setClass(RealInfoBus.this, TransitPlan.class);
				b.putString("assign_name", assign_name);
				b.putDouble("assign_gpsx", assign_gpsx);
				b.putDouble("assign_gpsy", assign_gpsy);
				i.putExtras(b);
				startActivity(i);
			}
		});

		infobtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(RealInfoBus.this);
				dialog.setMessage(R.string.RealInfoBus_info);
				dialog.show();
			}
		});
		zc.setOnZoomInClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				mapview.getController().zoomIn();
			}

		});

		zc.setOnZoomOutClickListener(new android.view.View.OnClickListener() {

			public void onClick(View v) {
				mapview.getController().zoomOut();
			}
		});

		mapview.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View arg0, MotionEvent event) {
				// A drag hides the popup. Returning false lets the map still handle the pan.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					PopContextll.setVisibility(View.GONE);
				}
				return false;
			}

		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = false;
		// In list mode, Back returns to the map instead of leaving the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (listtypell.getVisibility() == View.VISIBLE) {
				listtypell.setVisibility(View.GONE);
				maptypell.setVisibility(View.VISIBLE);
				MapListBtn.setImageResource(R.drawable.icon_b18);
				result = true;
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Forwards the chosen stop to OneInfoAtMap. The parser always sets Id to an empty string.
	 */
	private void SendInformatToNext(Info oneinfo) {
		Intent i = new Intent();
		Bundle b = new Bundle();
		i.setClass(RealInfoBus.this, OneInfoAtMap.class);
		b.putString("DataType", "bus");
		b.putString("Id", oneinfo.Id);
		b.putDouble("PX", oneinfo.PX);
		b.putDouble("PY", oneinfo.PY);
		b.putString("context", oneinfo.content2);
		b.putString("Name", oneinfo.Name);
		b.putInt("IconId", oneinfo.IconId1);
		b.putInt("IconId2", oneinfo.IconId2);
		b.putInt("menuindex", R.id.menubtn2);
		i.putExtras(b);
		startActivity(i);
	}

	/**
	 * Picks a provider, registers this activity for updates, and seeds nowlocation from a recent
	 * last-known fix. It moves px/py there only when isLoc is true.
	 */
	private void GetPosition() {
		// get local last location
		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		best = mgr.getBestProvider(criteria, true);

		Location lastlocation = null;
		if (mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			best = mgr.getBestProvider(criteria, true);
			// Updates come at most every 60 seconds or every 1 metre of movement.
			mgr.requestLocationUpdates(best, 60000, 1, this);
			// accept the last known location only if it is at most two minutes old
			if (mgr.getLastKnownLocation(best) != null
					&& Calendar.getInstance().getTimeInMillis()
							- mgr.getLastKnownLocation(best).getTime() <= 120000L) {
				lastlocation = mgr.getLastKnownLocation(best);
			}
			List<String> providers = mgr.getAllProviders();
			int pcount = providers.size();
			// Tries every provider in turn, registering each one, and stops at the first that has
			// any last-known fix. No age limit applies here, and best becomes that provider.
			for (int pint = 0; lastlocation == null && pint < pcount; pint++) {
				mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
				if (mgr.getLastKnownLocation(providers.get(pint)) != null) {
					lastlocation = mgr.getLastKnownLocation(providers.get(pint));
					best = providers.get(pint);
				}
			}
			if (lastlocation != null) {
				nowlocation = lastlocation;
				if (isLoc) {
					px = isGPSX(nowlocation.getLongitude());
					py = isGPSY(nowlocation.getLatitude());
				}
			} else {
				Toast.makeText(this,
						getResources().getString(R.string.openGPS),
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(this, getResources().getString(R.string.openGPS),
					Toast.LENGTH_LONG).show();
		}
	}

	private void setPOI() {
		// Rebuilds all markers from infos in list order, so overlay index i is infos index i,
		// which onTap relies on.
		stopoverlays.removeall();
		for (int i = 0; i < infos.size(); i++) {
			Info oneinfo = infos.get(i);
			// Degrees become integer microdegrees: 25.0478 rounds to 25047800. Math.round gives a
			// long, which passes through a string to parseInt to get an int.
			GeoPoint point = new GeoPoint(Integer.parseInt(String
					.valueOf(Math.round(oneinfo.PY * 1E6))),
					Integer.parseInt(String.valueOf(Math.round(oneinfo.PX
							* 1E6))));
			ImgPOI stoppoi = new ImgPOI(oneinfo.IconId2, this, point, null,
					null);
			stopoverlays.addOverlay(stoppoi);
		}
		if (selecttype == 1) {
			mmc.animateTo(new GeoPoint(Integer.parseInt(String
					.valueOf(Math.round(py * 1E6))), Integer.parseInt(String
					.valueOf(Math.round(px * 1E6)))));
		} else if (selecttype > 1 && selectregion < Regions.size()) {
			// An index error in the region lookup is only logged, so the markers drawn above stay.
			try{
				mmc.animateTo(new GeoPoint(Integer.parseInt(String
					.valueOf(Math.round(Regions.get(selectregion).PY * 1E6))),
					Integer.parseInt(String.valueOf(Math
							.round(Regions.get(selectregion).PX * 1E6)))));
			}catch (ArrayIndexOutOfBoundsException e){
				e.printStackTrace();
			}
		}
		// Zoom is reset to 17 after every query result, whichever branch ran.
		mmc.setZoom(17);
	}

	/* Life cycle */

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mgr != null) {
			// Paired with GetPosition in onResume, so updates are registered only while the
			// activity is in the foreground.
			mgr.removeUpdates(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mgr != null)
			mgr.removeUpdates(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GetPosition();
	}

	/* Inner class define */

	private class MyLayout extends _GeoItemizedOverlay {

		public MyLayout(Drawable defaultMarker, Activity sourceActivity) {
			super(defaultMarker, sourceActivity);
		}

		@Override
		protected boolean onTap(int index) {
			super.onTap(index);

			Info oneinfo;
			try {
				oneinfo = infos.get(index);
				if (oneinfo == null) {
					return true;
				}
			} catch (IndexOutOfBoundsException e) {
				return true;
			}

			GeoPoint point = new GeoPoint(Integer.parseInt(String
					.valueOf(Math.round(oneinfo.PY * 1E6))),
					Integer.parseInt(String.valueOf(Math.round(oneinfo.PX
							* 1E6))));

			mapview.getController().animateTo(point);
			// Clears earlier map child views so only one popup is attached, then anchors it at the
			// marker's point.
			mapview.removeAllViews();
			mapview.addView(PopContextll,
					new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, null,
							MapView.LayoutParams.BOTTOM_CENTER));
			mapview.updateViewLayout(
					PopContextll,
					new MapView.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, point,
							MapView.LayoutParams.BOTTOM_CENTER));
			PopContextll.setVisibility(View.VISIBLE);
			PopTv.setText(oneinfo.Name + "\n" + oneinfo.content3);
			SelectOnTap = index;
			return true;
		}

	}

	private class MyRequest extends HttpRequest {
		/**
		 * Per-request flags set in finish and read by updateview.
		 */
		boolean resetadapter = false;
		boolean nodata = false;

		public MyRequest(String rqst) {
			super(rqst);
			Log.v("", px + "," + py);

		}

		@Override
		public void finish(final String tmp) {
			ArrayList<Info> tempinfos = new ArrayList<Info>();

			// An empty reply or one starting with "null" is treated as no data.
			if (tmp.length() > 0 && !tmp.startsWith("null")) {

				try {
					// rows are separated by "_|", fields by "_,"; the first row is skipped
					String[] Rows = tmp.split("_\\|");
					for (int i = 1; i < Rows.length; i++) {
						Info newinfo = new Info();

						// Field use: 0 name, 1 text shown after OrderStop31, 3 equal to "1" means
						// the outbound trip and anything else the return trip, 4 an integer for
						// getArrivalStrs, 6 longitude, 7 latitude. Empty coordinates become 0.
						String[] Values = Rows[i].split("_\\,");
						newinfo.Id = "";
						newinfo.Name = Values[0];
						newinfo.PX = Values[6].length() > 0 ? Double
								.parseDouble(Values[6]) : 0;
						newinfo.PY = Values[7].length() > 0 ? Double
								.parseDouble(Values[7]) : 0;
						newinfo.IconId1 = R.drawable.icon_b12;
						newinfo.IconId2 = R.drawable.icon_b12_2;

						String newline = "\n";
						StringBuilder content = new StringBuilder();
						content.append(getResources().getString(
								R.string.OrderStop1)
								+ Values[0]);
						content.append(newline);
						content.append(getResources().getString(
								R.string.OrderStop4)
								+ tool.getArrivalStrs(RealInfoBus.this, Integer
										.parseInt(Values[4])));
						content.append(newline);
						content.append(getResources().getString(
								R.string.OrderStop31)
								+ Values[1]);
						content.append(newline);
						content.append(Values[3].compareTo("1") == 0 ? getResources()
								.getString(R.string.GoTrip) : getResources()
								.getString(R.string.BackTrip));

						newinfo.content2 = content.toString();

						StringBuilder content1 = new StringBuilder();
						content1.append(Values[1] + ",");
						content1.append(Values[3].compareTo("1") == 0 ? getResources()
								.getString(R.string.GoTrip) : getResources()
								.getString(R.string.BackTrip));
						content1.append(newline);
						content1.append(getResources().getString(
								R.string.OrderStop4)
								+ tool.getArrivalStrs(RealInfoBus.this, Integer
										.parseInt(Values[4])));
						newinfo.content1 = content1.toString();
						newinfo.content3 = content1.toString();

						tempinfos.add(newinfo);
					}
				} catch (Exception e) {
					Log.d("_HttpRequest", e.getMessage());
				}
				// A new adapter is built only when the row count changes. Otherwise the existing
				// adapter is notified, which works because it reads the infos field directly.
				if (tempinfos.size() != infos.size())
					resetadapter = true;
				infos = tempinfos;
			} else {
				// Makes a fresh Info under the no-data Name. infos becomes this single item, so
				// the list still shows one row, and the map's stops are cleared.
				Info oneinfo = new Info();
				oneinfo.Name = String.valueOf(getResources().getText(
						R.string.NoData));
				tempinfos.add(oneinfo);
				infos = tempinfos;
				nodata = true;
			}
			Log.d("infos count", String.valueOf(infos.size()));
		}

		@Override
		public void updateview() {
			// Any open popup refers to the old list, so it is hidden before the markers change.
			PopContextll.setVisibility(View.GONE);
			// On no data the overlays are cleared.
			if (!nodata) {
				setPOI();
				mapview.invalidate();
			} else {
				stopoverlays.removeall();
				mapview.invalidate();
				Toast.makeText(RealInfoBus.this, R.string.NoData,
						Toast.LENGTH_SHORT).show();
			}

			if (resetadapter) {
				ResultAdapter source = new ResultAdapter(RealInfoBus.this);
				ResultList.setAdapter(source);
			} else if (ResultList.getAdapter() != null) {

				((ResultAdapter) ResultList.getAdapter()).updateData();

			}
			// Cleared so the flag does not carry into a later call.
			resetadapter = false;
		}
	}

	/**
	 * Holds no copy of the data: every call reads the outer infos, so replacing that list and
	 * notifying is enough.
	 */
	private class ResultAdapter extends BaseAdapter {

		Context ctx;

		public ResultAdapter(Context ctx) {
			super();
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public Object getItem(int position) {
			return infos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baseLayout = null;
			// getCount is infos.size(), so this branch runs whenever a row is requested.
			// convertView is reused when present.
			if (infos.size() > 0) {
				if (convertView == null) {
					baseLayout = (RelativeLayout) RelativeLayout.inflate(ctx,
							R.layout.list_item, null);
				} else {
					baseLayout = (RelativeLayout) convertView;
				}

				TextView nametv = (TextView) baseLayout
						.findViewById(R.id.nametv);
				TextView subtv = (TextView) baseLayout
						.findViewById(R.id.subtv);
				ImageView titleiv = (ImageView) baseLayout
						.findViewById(R.id.titleiv);
				Info oneinfo = infos.get(position);
				nametv.setText(oneinfo.Name);
				subtv.setText(oneinfo.content1);
				titleiv.setImageResource(oneinfo.IconId1);
			}
			return baseLayout;
		}

		public void updateData() {
			notifyDataSetChanged();
		}

	}

	/**
	 * Queries around the picked region's stored point. The Double values are formatted through %s
	 * as their decimal text.
	 */
	private class RegionAlertDialogOnClickEvent implements
			DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			selectregion = which;

			MyRequest Rrequest = new MyRequest(String
					.format(ApiList.getDomain() + "/TPBusAPI/Coordinates.aspx?Gx=%s&Gy=%s&Gm=500&phone=android&Lang="+DB.lang,
							Regions.get(which).PX, Regions.get(which).PY));
			Rrequest.start();
		}

	}

	/**
	 * A named region center: PX is longitude and PY latitude, filled from R.array.Regions.
	 */
	private class RegionInfo {
		String Name = "";
		Double PX = 0.0, PY = 0.0;
	}

	/**
	 * No route is drawn on this map.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Keeps the last non-null fix. px/py change only when isLoc is true, and no new query starts
	 * here; the GPS button uses the new values.
	 */
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			nowlocation = location;
		}
		if (nowlocation != null && isLoc) {
			px = isGPSX(nowlocation.getLongitude());
			py = isGPSY(nowlocation.getLatitude());
		}
	}

	/**
	 * Empty because only onLocationChanged is used from LocationListener.
	 */
	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

}
