/*
 * Shows bike-rental stations and other points on a map around a position taken from the intent
 * extras or from the location service, with a list view that can be switched on and optional route
 * lines. onCreate builds the widgets, reads the position and creates the marker layers. onResume
 * posts mUpdateData, which calls UpData every 300 seconds to start a RegionRequest. That request's
 * finish parses the reply into infos, adds the extra points held in entranceInfo and sorts
 * everything by distance; updateview then refreshes the list and calls setPOI to spread infos over
 * stopoverlays and the four subLayout layers. getSubLayout, driven by the checkbox dialog, loads
 * route lines into RoadInfos and RoadInfosColor, which drawLine hands to PolyLine4 to draw beneath
 * the markers.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Gallery;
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
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tms.tw.mapkit.ImgPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.mapkit._GeoOverlayItem;
import tms.tw.model.BikeSAXParseXml;
import tms.tw.model.DB;
import tms.tw.model.DBBikeRoadInfo;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ImageAdapter;
import tms.tw.model.Node;
import tms.tw.model.tool;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

/**
 * Activity that also receives location fixes itself. px and py, longitude and latitude in degrees,
 * are the one shared centre used for requests, distance sorting and the current-location marker.
 */
public class RealInfoYoubike extends _MainFrame implements LocationListener {
	


	/**
	 * MainList shows the BikeWays entries; picking row 0 shows the station map and row 1 shows the
	 * route lines.
	 */
	ListView RegionList, ActivityList, MainList;
	DBBikeRoadInfo dbbike;
	/** 是否採用目前gps位置 */
	boolean isLoc = !false;
	/**
	 * Cleared by the first updateview that runs with a position fixed by the intent, so that
	 * branch runs only once.
	 */
	boolean isLocFirst = true;
	
	/**
	 * Start from getDefaultGPSX and getDefaultGPSY until a fix or the intent replaces them; px
	 * holds the longitude and py the latitude, as onLocationChanged assigns them.
	 */
	double px = getDefaultGPSX(), py = getDefaultGPSY();
	int time=0;
	boolean isBreak=true;
	
	
	// <GPS定位相關>
	private LocationManager mgr;
	/**
	 * Name of the provider chosen in GetPosition; it can change to the first provider that has a
	 * last known fix.
	 */
	private String best = "";
	/**
	 * Stays null until a fix arrives; the GPS button and the toasts check it to tell the user to
	 * turn location on.
	 */
	private Location nowlocation = null;
	GeoPoint NowPoint;
	
	/**
	 * Row labels for MainList and subtitles: index 0 is the station map and index 1 the route
	 * lines.
	 */
	String[] BikeWays = null;
	
	ImageButton[] TypeBtns = new ImageButton[3];
	private MapView mapview;
	private MapController mmc = null;

	// </GPS定位相關>

	private ZoomControls zc;
	private ViewGroup zoom;

	ScrollView scrollview = null;
	RelativeLayout maptypell,listtypell;
	ImageButton  ClearBtn, MapListBtn;

	// <浮動視窗相關>

	ImageButton PopBtn;

	/**
	 * Popup layout that onTap re-adds to the map on each tap, anchored to the tapped point.
	 */
	RelativeLayout PopContextll;

	TextView PopTv;
	ListView ResultList;
	/**
	 * layoutClass of the layer tapped last: 0 for stopoverlays, 1 to 4 for subLayout[selectClass -
	 * 1]. Together with SelectOnTap it lets PopBtn find the tapped Info again.
	 */
	int selectClass;

	// </浮動視窗相關>

	private class MyLayout extends _GeoItemizedOverlay {
		/**
		 * Decides whether setSubLayout adds this layer to the map; stopoverlays sets it true, and
		 * the subLayout layers take it from the dialog checkboxes in getSubLayout.
		 */
		boolean isShow = false;
		/**
		 * 0 for stopoverlays and i + 1 for subLayout[i]; onTap copies it to selectClass.
		 */
		int layoutClass = 0;
		/**
		 * infos, pointList and poiList stay index-aligned: entry i of each describes the same
		 * marker, which isShow() and onTap rely on.
		 */
		ArrayList<Info> infos = new ArrayList<RealInfoYoubike.Info>();
		ArrayList<GeoPoint> pointList = new ArrayList<GeoPoint>();
		ArrayList<MyPOI> poiList = new ArrayList<MyPOI>();
		public MyLayout(Drawable arg0, Activity sourceActivity) {
			super(arg0, sourceActivity);
		}
		/**
		 * An index at or past the end gives null instead of throwing.
		 */
		public Info getInfo(int index) {
			return index < infos.size() ? infos.get(index) : null;
		}
		/**
		 * Converts degrees to rounded microdegrees, latitude first; for example PY 25.0335 becomes
		 * 25033500.
		 */
		public void setInfo(Info info) {
			infos.add(info);
			GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math
					.round(info.PY * 1E6))), Integer.parseInt(String
					.valueOf(Math.round(info.PX * 1E6))));
			// The marker label is content3, the available-bike and free-space counts of a station.
			MyPOI stoppoi = new MyPOI(info.IconId2, RealInfoYoubike.this, point,
					info.content3, null);
			// Copies the visibility only at creation; later toggles go through isShow().
			stoppoi.isShow = info.isShow;
			poiList.add(stoppoi);
			pointList.add(point);
			addOverlay(stoppoi);
		}
		/**
		 * Resets the three lists and rebuilds them from arr. setPOI calls removeall on every layer
		 * before this, so the overlay items and the lists start again together.
		 */
		public void setInfo(ArrayList<Info> arr) {
			infos.clear();
			pointList.clear();
			poiList.clear();
			infos.addAll(arr);
			for (int i = 0; i < infos.size(); i++) {
				Info info = infos.get(i);
				GeoPoint point = new GeoPoint(Integer.parseInt(String
						.valueOf(Math.round(info.PY * 1E6))), Integer
						.parseInt(String.valueOf(Math.round(info.PX * 1E6))));
				MyPOI stoppoi = new MyPOI(info.IconId2, RealInfoYoubike.this, point,
						info.content3, null);
				stoppoi.isShow = info.isShow;
				poiList.add(stoppoi);
				pointList.add(point);
				addOverlay(stoppoi);
			}
		}
		/**
		 * Pushes each Info's isShow onto the POI at the same index. The filter buttons flip the
		 * Info flags first, then call this and invalidate the map.
		 */
		public void isShow(){
			for (int i=0;i<infos.size();i++){
				poiList.get(i).isShow = infos.get(i).isShow;
			}
		}
		public void removeAt(Integer index) {
			super.removeAt(index);
			infos.remove(index.intValue());
		}
		public void removeall() {
			super.removeall();
			infos.clear();
			pointList.clear();
			poiList.clear();
		}
		
		@Override
		protected boolean onTap(int index) {
			super.onTap(index);
			Info oneinfo;
			try {
				// A bad index throws IndexOutOfBoundsException, which the catches below turn into
				// false.
				oneinfo = infos.get(index);
				if(oneinfo == null){
					return false;
				}
				Log.v("",oneinfo.Id);
				Log.v("",oneinfo.Name);
				Log.v("",oneinfo.content1);
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				return false;
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			// Hidden markers ignore taps.
			if(oneinfo.isShow){
				PopBtn.setVisibility(View.VISIBLE);
				// For points that are not stations, PopBtn shows only when there is a url. Kind
				// "1" opens the web dialog at once, or does nothing when its url is empty.
				if(!oneinfo.isBike){
					Log.v("","url = "+oneinfo.url);
					if(!oneinfo.url.equals("")){
						PopBtn.setVisibility(View.VISIBLE);
					}else{
						PopBtn.setVisibility(View.GONE);
					}
					Log.v("","PopBtn.getVisibility() "+ ((PopBtn.getVisibility()==View.VISIBLE)?"View.VISIBLE":"View.GONE"));
					if(oneinfo.kindid.equals("1")){
						Log.v("","oneinfo.kindid = "+oneinfo.kindid);
						if(!oneinfo.url.equals("")){
							showBikeDialog(oneinfo);
							return true;
						}
						return false;
					}
				}
				GeoPoint point = new GeoPoint(Integer.parseInt(String
						.valueOf(Math.round(oneinfo.PY * 1E6))), Integer
						.parseInt(String.valueOf(Math.round(oneinfo.PX * 1E6))));
				// The map is centred on the tapped marker before the popup is placed.
				mmc.animateTo(point);
				// Dropping the map's child views first keeps a single popup on screen.
				mapview.removeAllViews();
				mapview.addView(PopContextll, new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, null,
						MapView.LayoutParams.BOTTOM_CENTER));
				// The popup is re-laid out with the marker point as anchor, so its bottom centre
				// sits on the marker.
				mapview
						.updateViewLayout(
								PopContextll,
								new MapView.LayoutParams(
										MapView.LayoutParams.WRAP_CONTENT,
										MapView.LayoutParams.WRAP_CONTENT,
										point, MapView.LayoutParams.BOTTOM_CENTER));
				PopTv.setText(oneinfo.Name + "\n" + oneinfo.content1 + "\n");
				// Keeps the index and the layer so PopBtn can look up the same Info later.
				SelectOnTap = index;
				selectClass = layoutClass;
				PopContextll.setVisibility(View.VISIBLE);
				Log.v("", oneinfo.PY + " " + oneinfo.PX);
				Log.v("", "PopContextll.getVisibility() == View.VISIBLE "
						+ (PopContextll.getVisibility() == View.VISIBLE) + " "
						+ point.getLatitudeE6() / 1E6 + ","
						+ point.getLongitudeE6() / 1E6);
				return true;
			}
			return false;
		}

	}

	/**
	 * Holds the current-location marker at index 0 followed by the stations; setPOI rebuilds it.
	 */
	private MyLayout stopoverlays;

	/**
	 * Four layers: [0] kind "1", [1] kind "2", [2] kinds "4" to "6", [3] kind "7"; subInfo holds
	 * the matching Info lists.
	 */
	private MyLayout [] subLayout;
	_GeoItemizedOverlay lineoverlays;
	TextView SubTitleTv,textvie_info,TitleTv,MapInfoTv;
	AlertDialog.Builder regionlist;
	int selectregion = -1;
	/**
	 * The whole screen in pixels; MyPOI, PolyLine3 and PolyLine4 draw only what falls inside it.
	 */
	Rect rect;
	/**
	 * -1 until the first tap on a marker.
	 */
	int SelectOnTap = -1;
	RegionRequest Rrequest;
	/**
	 * 1 while the map is shown, 2 while the station list is shown.
	 */
	int display = 0;
	/**
	 * Regions, filled in CreateWidget from R.array.Regions, back the region picker.
	 */
	ArrayList<RegionInfo> Regions = new ArrayList<RegionInfo>();
	private int screenwidth = 0;
	private int screenheigth = 0;
	int phone_height, phone_width;
	RelativeLayout relativeLayout_info;
	ImageButton button_regiontype;
	ImageButton button_gps;
	ImageButton button_info;
	ImageButton button_info2;
	ImageButton button_info_way;
	ImageButton button_bike_info1;
	ImageButton button_bike_info2;
	ImageButton button_bike_info3;
	ImageButton button_bike_info6;
	ProgressDialog progressDialog;
	Dialog dialog_info;
	LinearLayout dialog_way_layout;
	Dialog dialog_way;
	Button dialog_way_button_ok;
	Button dialog_way_button_cancel;
	ListView dialog_way_listView;
	DialogAdapter dialogWayAdapter;
	/**
	 * Labels of the five route-dialog rows, read by index in CreateWidget.
	 */
	String [] dialogName;
	DisplayMetrics dm ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.adr11);
		Bundle b = this.getIntent().getExtras();
		// A position in the extras fixes the centre, and clearing isLoc stops fixes from moving
		// it.
		if (b!=null&&b.containsKey("px")) {
			px = b.getDouble("px");
			py = b.getDouble("py");
			isLoc = false;
			Log.v("",""+px+","+py);
		}
		
		dbbike = new DBBikeRoadInfo(this);
		this.dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(this.dm);
		phone_width = this.dm.widthPixels;
		phone_height = this.dm.heightPixels;
		// rect spans the full display in pixels and is used to cull drawing off screen.
		rect = new Rect(0, 0, phone_width, phone_height);
		BikeWays = this.getResources().getStringArray(R.array.BikeWay);
		// CreateWidget must run before setEvent, which attaches listeners to the views it looks
		// up.
		CreateWidget();
		
		// GetPosition can replace px and py with a recent fix before the map is centred below.
		GetPosition();
		
		Log.v("","nowlocation == null "+(nowlocation == null));
		setEvent();
		MainAdapter source = new MainAdapter(this);
		MainList.setAdapter(source);

		
		// The station layer is class 0, so a tap on it sets selectClass to 0.
		stopoverlays = new MyLayout(this.getResources().getDrawable(
				R.drawable.icon), this);
		this.stopoverlays.isShow = true;
		stopoverlays.layoutClass = 0;
		// The four sub-layers are built here but not added; setSubLayout adds only those whose
		// isShow is set.
		this.subLayout = new MyLayout[4];
		this.subInfo = new ArrayList[4];
		for(int i = 0 ; i < this.subLayout.length;i++){
			this.subInfo[i] = new ArrayList<Info>();
			this.subLayout[i] = new MyLayout(this.getResources().getDrawable(R.drawable.icon), this);
			this.subLayout[i].layoutClass = i+1;
		}
		lineoverlays = new MyLayout(this.getResources().getDrawable(
				R.drawable.icon), this);
		// Only the station layer is on the map at start; the other layers arrive after the first
		// reply.
		mapview.getOverlays().add(this.stopoverlays);
		
		mapview.invalidate();
		// Centres the map on px and py in microdegrees at zoom 17.
		GeoPoint point = new GeoPoint(Integer.parseInt(String
				.valueOf(Math.round(py * 1E6))), Integer.parseInt(String
				.valueOf(Math.round(px * 1E6))));

		mmc.animateTo(point);
		mmc.setZoom(17);
	}

	private void CreateWidget() {

		// Fills the top bar and the content area from layouts before the views inside them are
		// looked up.
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this,
				R.layout.topmenu, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		((RelativeLayout) findViewById(R.id.toplayout).getParent())
				.setBackgroundResource(R.drawable.bg2);

		

		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.ct_realinfo, null);

		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

		// <ctview>

		((LinearLayout) findViewById(R.id.typell)).setVisibility(View.VISIBLE);
		ResultList = (ListView) findViewById(R.id.resultlist);
		maptypell = (RelativeLayout) findViewById(R.id.maptypell);
		listtypell = (RelativeLayout) findViewById(R.id.listtypell);
		ResultList.setDividerHeight(0);
		ResultList.setCacheColorHint(this.getResources().getColor(
				R.color.transparent));
		// MainList is built in code, laid over contextlayout and hidden, leaving the map view
		// visible.
		MainList = new ListView(this);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(MainList,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));

		maptypell.setVisibility(View.GONE);

		MainList.setDividerHeight(0);

		MainList.setCacheColorHint(this.getResources().getColor(
				R.color.transparent));

		MainList.setPadding(0, 20, 0, 0);
		MainList.setVisibility(View.GONE);
		maptypell.setVisibility(View.VISIBLE);

		// </ctview>

		// <浮動視窗>

		PopContextll = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.showinfo2, null);
		// PopTv and PopBtn are found by child position inside showinfo2; reordering that layout's
		// children breaks these casts.
		PopTv = (TextView) ((RelativeLayout) PopContextll.getChildAt(0))
				.getChildAt(2);

			PopBtn = (ImageButton) ((RelativeLayout) PopContextll.getChildAt(0))
					.getChildAt(0);
		

		// </浮動視窗>

		// <MAP>

		mapview = (MapView) this.findViewById(R.id.mapview);

		mapview.setClickable(true);

		mapview.setEnabled(true);

		mmc = mapview.getController();

		zc = (ZoomControls) findViewById(R.id.MapZoomControl);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// screenwidth and screenheigth are read by the polyline classes when drawing.
		screenwidth = dm.widthPixels;
		screenheigth = dm.heightPixels;
		

		// </MAP>

		

		SubTitleTv = (TextView) findViewById(R.id.subtitletv);
		SubTitleTv.setText(R.string.Youbike);

		addTopFunction(5);
		InfoMenuBtns[5].setImageResource(R.drawable.icon_b5_1);
		MapListBtn = (ImageButton) findViewById(R.id.maplistbtn);
		MapListBtn.setVisibility(View.GONE);
		
		this.textvie_info = (TextView)findViewById(R.id.textView_info);
		this.textvie_info.setVisibility(View.VISIBLE);
		relativeLayout_info = (RelativeLayout)findViewById(R.id.relativeLayout_info);
		relativeLayout_info.setVisibility(View.VISIBLE);
		this.button_info = (ImageButton)findViewById(R.id.info);
		this.button_info2 = (ImageButton)findViewById(R.id.info2);
		this.button_info_way = (ImageButton)findViewById(R.id.info_way);
		this.button_gps = (ImageButton)findViewById(R.id.gpstypebtn);
		this.button_regiontype = (ImageButton)findViewById(R.id.regiontypebtn);
		this.button_bike_info1 = (ImageButton)findViewById(R.id.info_bike1);
		this.button_bike_info2 = (ImageButton)findViewById(R.id.info_bike2);
		this.button_bike_info3 = (ImageButton)findViewById(R.id.info_bike3);
		this.button_bike_info6 = (ImageButton)findViewById(R.id.info_bike6);
		// <Region>
		String[] temp = this.getResources().getStringArray(R.array.Regions);
		// Each Regions entry is "name,latitude,longitude": for example "A,25.03,121.56" gives PY
		// 25.03 and PX 121.56.
		for (int i = 0; i < temp.length; i++) {
			RegionInfo newinfo = new RegionInfo();
			String[] Values = temp[i].split(",");
			newinfo.Name = tool.ENtoZH(Values[0]);
			newinfo.PY = Double.parseDouble(Values[1]);
			newinfo.PX = Double.parseDouble(Values[2]);
			Regions.add(newinfo);
			// temp keeps the plain name for the dialog labels, while RegionInfo keeps the
			// tool.ENtoZH result.
			temp[i] = Values[0];
		}

		regionlist = new AlertDialog.Builder(this);
		regionlist.setTitle(R.string.choseRegion);
		// The dialog item index equals the Regions index, so "which" picks the region directly.
		regionlist.setItems(temp, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				RegionInfo info = Regions.get(which);
				GeoPoint point = new GeoPoint(Integer.parseInt(String
						.valueOf(Math.round(info.PY * 1E6))), Integer
						.parseInt(String.valueOf(Math.round(info.PX * 1E6))));
				mmc.animateTo(point);
			}
		});
		
		if (Double.parseDouble("4.1") > 3.5){
			button_info.setVisibility(View.VISIBLE);
			button_info2.setVisibility(View.VISIBLE);
			button_info_way.setVisibility(View.VISIBLE);
			MapListBtn.setVisibility(View.VISIBLE);
		}
		// The progress dialog cannot be cancelled; updateview dismisses it when the data arrives.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getResources().getString(R.string.Loading));
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		dialog_way_layout = (LinearLayout)RelativeLayout.inflate(this, R.layout.bike_dialog, null);
		this.dialog_way = new Dialog(this);
		this.dialog_way.setTitle(this.getResources().getString(R.string.YouBike_dialog_list_title));
		this.dialog_way.setContentView(dialog_way_layout);
		this.dialog_way_button_ok = (Button)dialog_way_layout.findViewById(R.id.button_ok);
		this.dialog_way_listView = (ListView)dialog_way_layout.findViewById(R.id.listView);
		this.dialogWayAdapter = new DialogAdapter(this);
		this.dialogName = this.getResources().getStringArray(R.array.YouBike_dialog_list);
		// The five rows are read back by index: 0 is the route lines and 1 to 4 map to
		// subLayout[0] to subLayout[3], so their order must stay the same.
		this.dialogWayAdapter.setInfo(dialogName[0], R.drawable.icon_route);
		this.dialogWayAdapter.setInfo(dialogName[1], R.drawable.bike_map_02_35);
		this.dialogWayAdapter.setInfo(dialogName[2], R.drawable.bike_map_01_35);
		this.dialogWayAdapter.setInfo(dialogName[3], R.drawable.bike_map_03_35);
		this.dialogWayAdapter.setInfo(dialogName[4], R.drawable.bike_map_07_35);
		dialog_way_listView.setAdapter(dialogWayAdapter);

		addBottomFunction();
	}
	/**
	 * Checkbox list of the route dialog; each DialogInfo.check holds the choice that getSubLayout
	 * reads.
	 */
	public class DialogAdapter extends BaseAdapter{
		
		ArrayList<DialogInfo> arr;
		public class DialogInfo{
			String name;
			int draw;
			boolean check;
			public DialogInfo(){
				name = "";
				check = false;
			}
		}
		Context ctx;
		public DialogAdapter(Context ctx){
			this.arr = new ArrayList<RealInfoYoubike.DialogAdapter.DialogInfo>();
			this.ctx = ctx;
		}
		public void setInfo(String name,int draw){
			DialogInfo info = new DialogInfo();
			info.name = name;
			info.draw = draw;
			this.arr.add(info);
			notifyDataSetChanged();
		}
		@Override
		public int getCount() {
			return arr.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arr.get(arg0);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baseLayout = null;
			final DialogInfo info = arr.get(position);
			if(info != null){
				if(convertView == null){
					baseLayout = (RelativeLayout)RelativeLayout.inflate(ctx, R.layout.bike_dialog_item, null);
				}else{
					baseLayout = (RelativeLayout)convertView;
				}
				TextView textView = (TextView)baseLayout.findViewById(R.id.textView);
				ImageView imageView = (ImageView)baseLayout.findViewById(R.id.imageView);
				CheckBox checkBox = (CheckBox)baseLayout.findViewById(R.id.checkBox);
				// The listener is replaced before setChecked, so a recycled view's old listener
				// cannot write this row's state into the previous row's DialogInfo.
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						info.check = isChecked;
					}
				});
				textView.setText(info.name);
				imageView.setImageResource(info.draw);
				checkBox.setChecked(info.check);
			}
			return baseLayout;
		}
		
	}

	/**
	 * 設定事件 (Event)
	 */
	private void setEvent() {
		this.findViewById(R.id.activitytypebtn).setVisibility(View.GONE);
		this.button_gps.setVisibility(View.VISIBLE);
		this.button_gps.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no fix there is nothing to centre on, so only a toast shows.
				if (nowlocation == null)
					Toast.makeText(RealInfoYoubike.this,
							getResources().getString(R.string.openGPS2),
							Toast.LENGTH_LONG).show();
				else {

					GeoPoint point = new GeoPoint(Integer
							.parseInt(String.valueOf(Math.round(py * 1E6))), Integer
							.parseInt(String.valueOf(Math.round(px * 1E6))));
					mmc.animateTo(point);

				}
			}
		});
		this.button_regiontype.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				regionlist.show();
			}
		});
		this.button_info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				youbikeInfo_toast();
			}
		});
		this.button_info2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				youbikeInfo2();
			}
		});
		this.button_info_way.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_way.show();
			}
		});
		// OK applies the dialog choices through getSubLayout, which also closes the dialog.
		this.dialog_way_button_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getSubLayout();
			}
		});
		// A row opens the detail screen for that station.
		ResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				ResultAdapter adapter = (ResultAdapter) ResultList.getAdapter();
				Info oneinfo = (Info) adapter.getItem(arg2);
				SendInformatToNext(oneinfo);
			}

		});
		MapListBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PopContextll.setVisibility(View.GONE);
				// Going to the list builds it from the station entries of infos, which finish has
				// already sorted by distance.
				if (listtypell.getVisibility() == View.GONE) {

					ArrayList<Info> arr = new ArrayList<Info>();
					
					for(int i = 0;i<infos.size() ;i++){
						Info info = infos.get(i);
						if(info.isBike)
							arr.add(info);
					}
					ResultAdapter source = new ResultAdapter(RealInfoYoubike.this,
							arr);

					ResultList.setAdapter(source);
					

					listtypell.setVisibility(View.VISIBLE);
					maptypell.setVisibility(View.GONE);

					MapListBtn.setImageResource(R.drawable.icon_b27);

					SubTitleTv.setText(getResources().getString(
							R.string.Youbike_list_title));

					display = 2;
					
					((ResultAdapter)ResultList.getAdapter()).updateData();

				} else {
					listtypell.setVisibility(View.GONE);
					maptypell.setVisibility(View.VISIBLE);

					MapListBtn.setImageResource(R.drawable.icon_b18);

					SubTitleTv.setText(getResources()
							.getString(R.string.Youbike));

					display = 1;

				}
				Log
						.v("", "listtypell.getVisibility() == View.VISIBLE "
								+ (listtypell.getVisibility() == View.VISIBLE));

			}
		});
		this.button_bike_info1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("","button_bike_info1 OnClick");
				// Flips isShow on every kind "1" entry. The same Info objects sit in infos and in
				// subInfo, so the layers pick up the change once isShow() runs on each.
				for(int i = 0 ; i < infos.size() ;i++){
					Info info = infos.get(i);
					if(info.kindid.equals("1")){
						if(info.isShow){
							info.isShow = false;
						}else{
							info.isShow = true;
						}
					}
				}
				stopoverlays.isShow();
				// Every layer is synced, because each kind lives in only one of them.
				for(MyLayout layout : subLayout) layout.isShow();
				mapview.invalidate();
			}
		});
		this.button_bike_info2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("","button_bike_info2 OnClick");
				for(int i = 0 ; i < infos.size() ;i++){
					Info info = infos.get(i);
					if(info.kindid.equals("2")){
						if(info.isShow){
							info.isShow = false;
						}else{
							info.isShow = true;
						}
					}
				}
				stopoverlays.isShow();
				for(MyLayout layout : subLayout) layout.isShow();
				mapview.invalidate();
			}
		});
		this.button_bike_info3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("","button_bike_info3 OnClick");
				for(int i = 0 ; i < infos.size() ;i++){
					Info info = infos.get(i);
					// Kinds "4", "5" and "6" share this button as they share subLayout[2].
					if(info.kindid.equals("4") || info.kindid.equals("5") || info.kindid.equals("6")){
						if(info.isShow){
							info.isShow = false;
						}else{
							info.isShow = true;
						}
					}
				}
				stopoverlays.isShow();
				for(MyLayout layout : subLayout) layout.isShow();
				mapview.invalidate();
			}
		});
		this.button_bike_info6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v("","button_bike_info6 OnClick");
				for(int i = 0 ; i < infos.size() ;i++){
					Info info = infos.get(i);
					if(info.kindid.equals("7")){
						if(info.isShow){
							info.isShow = false;
						}else{
							info.isShow = true;
						}
					}
				}
				stopoverlays.isShow();
				for(MyLayout layout : subLayout) layout.isShow();
				mapview.invalidate();
			}
		});

		// Clears the marker layers. Row 0 shows the stations around px and py at zoom 14; row 1
		// loads route lines from three raw files drawn in red, blue and green.
		MainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				stopoverlays.removeall();
				lineoverlays.removeall();
				display = 1;

				if (nowlocation == null)
					Toast.makeText(RealInfoYoubike.this,
							getResources().getString(R.string.openGPS),
							Toast.LENGTH_LONG).show();
				switch (arg2) {
				
				
				case 0:
					isShowBike = true;
						
					button_info.setVisibility(View.GONE);
						
						
						// Clearing every overlay leaves setPOI to re-add the station layer and the
						// visible sub-layers.
						mapview.getOverlays().clear();
						setPOI();
					MapListBtn.setVisibility(View.VISIBLE);
					Log.v("", "loc " + px + " , " + py);
					GeoPoint point = new GeoPoint(Integer
							.parseInt(String.valueOf(Math
									.round(py * 1E6))),
							Integer.parseInt(String
									.valueOf(Math.round(px * 1E6))));
					mmc.animateTo(point);
					mmc.setZoom(14);
					relativeLayout_info.setVisibility(View.VISIBLE);
					break;
				case 1:
					relativeLayout_info.setVisibility(View.GONE);
					isShowBike = false;
					button_info.setVisibility(View.VISIBLE);
					int [] n ={R.raw.bike_c,R.raw.bike_r,R.raw.bike_n};
					int [] color = {getResources().getColor(R.color.red),getResources().getColor(R.color.blue),getResources().getColor(R.color.green)};
					try {
						setLine2(n, false,color);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					break;
				
				}

				mapview.invalidate();
				SubTitleTv.setText(BikeWays[arg2]);
				MainList.setVisibility(View.GONE);
				maptypell.setVisibility(View.VISIBLE);

				

				display = 1;
			}

		});
		// A station goes to the detail screen; any other point with a url opens the web dialog.
		PopBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Info info;
				// selectClass 0 means the station layer, otherwise subLayout[selectClass - 1].
				if(selectClass == 0)
					info = stopoverlays.getInfo(SelectOnTap);
				else
					info = subLayout[selectClass - 1].getInfo(SelectOnTap);
				if (info != null) {
					if(info.isBike)
					SendInformatToNext(info);
					else{
						if(!info.url.equals(""))
						showBikeDialog(info);
					}
				}

			}
		});
		zc.setOnZoomInClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mapview.getController().zoomIn();
			}

		});

		zc.setOnZoomOutClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mapview.getController().zoomOut();
			}

		});

		// Dragging hides the popup; returning false lets the map still pan.
		mapview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {

				if (arg1.getAction() == MotionEvent.ACTION_MOVE)
					PopContextll.setVisibility(View.GONE);
				return false;
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * Shows info.url in a WebView inside a dialog titled with the point's name; it cannot be
	 * cancelled, so it closes only through the Back button.
	 */
	private void showBikeDialog(Info info) {

		AlertDialog.Builder dialogWeb = new AlertDialog.Builder(this);

		WebView webview = new WebView(this);
		webview.setWebViewClient(new WebViewClient());

		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.getSettings().setUseWideViewPort(true);
		
		webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
			}
		});
		webview.loadUrl(info.url);
		
		// Starts the page at 39 percent scale.
		webview.setInitialScale(39);
		dialogWeb.setTitle(info.Name);
		dialogWeb.setView(webview);
		dialogWeb.setCancelable(false);
		dialogWeb.setNegativeButton(this.getResources().getString(R.string.Back),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		dialogWeb.show();
	}

	/**
	 * Passes one station to OneInfoAtMap; "context" carries content2, which includes the address.
	 */
	private void SendInformatToNext(Info oneinfo) {
		Intent i = new Intent();
		Bundle b = new Bundle();
		i.setClass(this, OneInfoAtMap.class);
		b.putString("DataType", "youbike");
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
	 * Repeatedly takes the entry nearest to px and py, so the result runs nearest first. It
	 * empties the list passed in, and n entries cost about n*(n+1)/2 distance calls, for example
	 * 5050 for 100. On a tie the earlier entry wins because the test is strict.
	 */
	private ArrayList<Info> sort(ArrayList<Info> list) {

		ArrayList<Info> tmp = new ArrayList<Info>();

		while (list.size() > 0) {
			double min = Double.MAX_VALUE;
			int index = 0;
			double x = px;
			double y = py;
			for (int i = 0; i < list.size(); i++) {
				Info newinfo = list.get(i);
				double d = getDistance(x, y, newinfo.PX, newinfo.PY);
				if (min > d) {
					min = d;
					index = i;
				}
			}
			tmp.add(list.get(index));
			list.remove(index);
		}

		return tmp;
	}

	/**
	 * Flat-earth approximation in metres, with longitude first in each pair. Example: 0.01 degrees
	 * both ways at latitude 25 gives x about 1008 m and y about 1112 m, so about 1501 m.
	 */
	private double getDistance(double longt1, double lat1, double longt2,
			double lat2) {
		double R = 6371229; // 地球的半徑
		double x, y, distance;

		// A degree of longitude shrinks with the cosine of the mean latitude.
		x = (longt2 - longt1) * Math.PI * R
				* Math.cos(((lat1 + lat2) / 2) * Math.PI / 180) / 180;
		y = (lat2 - lat1) * Math.PI * R / 180;
		distance = Math.hypot(x, y); // Math.hypot相當於平方開根號 <與開(Math.sqrt(x*x +
		// y*y))相同>
		return distance;
	}

	/**
	 * Overlay item that draws a whole polyline; it is placed at points[0], so the array must not
	 * be empty.
	 */
	private class PolyLine2 extends _GeoOverlayItem {
		private Paint p = null;
		private GeoPoint[] points;

		public PolyLine2(GeoPoint[] points) {
			super(points[0], "", "");
			this.points = points;
			p = new Paint();
			p.setDither(true);
			p.setARGB(255, 0, 0, 255);
			p.setAntiAlias(true);
			p.setStyle(Paint.Style.FILL_AND_STROKE);

			p.setStrokeJoin(Paint.Join.ROUND);
			p.setStrokeCap(Paint.Cap.ROUND);

			p.setStrokeWidth(5);

		}

		/**
		 * Reads the RoadColors entry's keys 2 to 5 as alpha, red, green and blue.
		 */
		public void SetColor(int colorindex) {
			HashMap<Integer, Object> SelectedColor = RoadColors
					.get(colorindex);
			p.setARGB((Integer) SelectedColor.get(2), (Integer) SelectedColor
					.get(3), (Integer) SelectedColor.get(4),
					(Integer) SelectedColor.get(5));
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow,
				Integer ScreenHeight, Integer ScreenWidth) {
			// Nothing is drawn in the shadow pass.
			if (!shadow) {
				Projection pro = mapView.getProjection();

				// A line needs at least two points.
				if (this.points.length >= 2) {
					Point start = pro.toPixels(points[0], null);
					Path path = new Path();
					path.moveTo(start.x, start.y);
					for (int i = 1; i < points.length; i++) {
						boolean StartIsOver = false, EndIsOver = false;
						Point end = pro.toPixels(points[i], null);
						if (start.x >= 0 || start.y >= 0
								|| start.x <= screenwidth
								|| start.y <= screenheigth) {
							StartIsOver = true;
						}
						if (end.x >= 0 || end.y >= 0 || end.x <= screenwidth
								|| end.y <= screenheigth) {
							EndIsOver = true;
						}
						if (StartIsOver || EndIsOver) {
							// Each segment starts with its own moveTo, so the path is a set of
							// separate segments.
							path.moveTo(start.x, start.y);
							path.lineTo(end.x, end.y);
							Log.v("",""+start.x+","+start.y+"  "+end.x+","+end.y);
						}
						start = end;
					}
					canvas.drawPath(path, p);
				}
			}
		}

	}

	/**
	 * Overlay that draws one polyline in the given colour at alpha 200, only when its first point
	 * lies inside rect.
	 */
	private class PolyLine3 extends Overlay {
		private Paint p = null;
		private GeoPoint[] points;

		public PolyLine3(GeoPoint[] points,int color) {
			this.points = points;
			p = new Paint();
			p.setDither(true);
			p.setColor(color);
			p.setAlpha(200);
			p.setAntiAlias(true);
			p.setStyle(Paint.Style.FILL_AND_STROKE);

			p.setStrokeJoin(Paint.Join.ROUND);
			p.setStrokeCap(Paint.Cap.ROUND);

			p.setStrokeWidth(5);

		}

		public void SetColor(int colorindex) {
			HashMap<Integer, Object> SelectedColor = RoadColors
					.get(colorindex);
			p.setARGB((Integer) SelectedColor.get(2), (Integer) SelectedColor
					.get(3), (Integer) SelectedColor.get(4),
					(Integer) SelectedColor.get(5));
		}

		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
				long when) {
			if (!shadow) {
				Projection pro = mapView.getProjection();
				if (this.points.length >= 2) {
					Point start = pro.toPixels(points[0], null);
					if(rect.contains(start.x, start.y)){
					Path path = new Path();
					path.moveTo(start.x, start.y);
					for (int i = 1; i < points.length; i++) {
						boolean StartIsOver = false, EndIsOver = false;
						Point end = pro.toPixels(points[i], null);
						if (start.x >= 0 || start.y >= 0
								|| start.x <= screenwidth
								|| start.y <= screenheigth) {
							StartIsOver = true;
						}
						if (end.x >= 0 || end.y >= 0 || end.x <= screenwidth
								|| end.y <= screenheigth) {
							EndIsOver = true;
						}
						if (StartIsOver || EndIsOver) {
							path.moveTo(start.x, start.y);
							path.lineTo(end.x, end.y);
						}
						start = end;
					}
					canvas.drawPath(path, p);
				}
				}
			}
			return super.draw(canvas, mapView, shadow, when);
		}

	}
	/**
	 * Draws every road in RoadInfos, using the colour at the same index in RoadInfosColor;
	 * setLine2 keeps the two lists the same length.
	 */
	private class PolyLine4 extends Overlay {
		private Paint p = null;

		public PolyLine4() {
			this.p = new Paint();
			p.setDither(true);

		}

		@Override
		public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
				long when) {
			if (!shadow) {
				Projection pro = mapView.getProjection();
				for (int i0 = 0; i0 < RoadInfos.size(); i0++) {
					HashMap<Integer, Object> oneRoadInfo = RoadInfos.get(i0);
					// Key 3 of each road map holds its GeoPoint array.
					GeoPoint[] points = (GeoPoint[]) oneRoadInfo.get(3);
					int color = RoadInfosColor.get(i0);
					p.setColor(color);
					// setAlpha comes after setColor because setColor also sets alpha; 200 of 255
					// is about 78 percent opacity.
					p.setAlpha(200);
					p.setAntiAlias(true);
					p.setStyle(Paint.Style.FILL_AND_STROKE);

					p.setStrokeJoin(Paint.Join.ROUND);
					p.setStrokeCap(Paint.Cap.ROUND);

					p.setStrokeWidth(5);
					if (points.length >= 2) {
						Point start = pro.toPixels(points[0], null);
						// s and e record whether each end of a segment lies inside rect.
						boolean s = rect.contains(start.x, start.y);
						Path path = new Path();
						path.moveTo(start.x, start.y);
						for (int i = 1; i < points.length; i++) {
							boolean StartIsOver = false, EndIsOver = false;
							Point end = pro.toPixels(points[i], null);
							boolean e = rect.contains(end.x, end.y);
							if (start.x >= 0 || start.y >= 0
									|| start.x <= screenwidth
									|| start.y <= screenheigth) {
								StartIsOver = true;
							}
							if (end.x >= 0 || end.y >= 0
									|| end.x <= screenwidth
									|| end.y <= screenheigth) {
								EndIsOver = true;
							}
							if (StartIsOver || EndIsOver) {
								// only segments with an end on screen are drawn
								if (s || e) {
									path.moveTo(start.x, start.y);
									path.lineTo(end.x, end.y);
								}
							}
							start = end;
						}
						canvas.drawPath(path, p);
					}
				}
			}
			return true;
		}

	}

	/**
	 * Marker that draws its icon and a text label to its right, only while isShow is set.
	 */
	private class MyPOI extends ImgPOI {
		String title = "";
		Paint paint = new Paint();
		int res = 0;
		int w = 0, h = 0;
		Bitmap bitmap;
		GeoPoint point;
		boolean isShow = false;
		public MyPOI(int resid, Context ctx, GeoPoint gp, String Title,
				String Desc) {
			super(resid, ctx, gp, "", Desc);
			res = resid;
			// The bitmap is decoded only to measure it and then recycled. With resid 0, w stays 0
			// and the label starts at the point.
			if (res != 0) {
				bitmap = BitmapFactory.decodeResource(RealInfoYoubike.this
						.getResources(), resid);
				w = bitmap.getWidth();
				h = bitmap.getHeight();
				bitmap.recycle();
			}
			title = Title;
			point = gp;
			this.paint.setTextSize(getResources().getDimension(R.dimen.SmallTextSize));
		}

		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow,
				Integer ScreenHeight, Integer ScreenWidth) {
			// A hidden marker draws nothing, and nothing is drawn in the shadow pass.
			if(isShow && !shadow){
			Projection pro = mapView.getProjection();
			Point p = pro.toPixels(point, null);
			if (RealInfoYoubike.this.rect.contains(p.x, p.y)) {
				// The label is offset by half the icon width; a 32-pixel icon puts the text 16
				// pixels right of the point.
				canvas.drawText(title, p.x + w / 2, p.y, paint);
				super.draw(canvas, mapView, shadow, ScreenHeight, ScreenWidth);
			}
			}
		}
		protected void finalize() throws Throwable {
			super.finalize();
		}
	}

	/**
	 * Each call builds a new request for a 5000 range around px and py in the language in DB.lang.
	 */
	private void UpData() {
		Rrequest = new RegionRequest(HttpGetURL._Youbike + "?px=" + px
				+ "&py=" + py + "&range=5000&CONTENT=ALL&phone=android"
				+ "&lang=" + DB.lang);
		Rrequest.start();
	}

	private class RegionInfo {
		String Name = "";
		Double PX = 0.0;
		Double PY = 0.0;

	}

	/**
	 * One map point. Stations have isBike true and kindid "0"; other points carry a url and a
	 * kindid. content1 is the popup and list text, content2 adds the address, and content3 is the
	 * marker label.
	 */
	private class Info {
		String Id = "", Name = "", content1 = "", content2 = "",content3 = "";
		Double PX = 0.0, PY = 0.0;
		int IconId1 = 0;
		int IconId2 = 0;
		boolean isBike = false;
		String url = "";
		String kindid="0";
		boolean isShow = true;
	}

	/**
	 * One Info list per subLayout layer, refilled by setPOI.
	 */
	ArrayList<Info>[] subInfo;
	/**
	 * Replaced as a whole at the end of each finish.
	 */
	ArrayList<Info> infos = new ArrayList<RealInfoYoubike.Info>();
	/**
	 * Cache of the extra points: fetched while it is empty and reused on later refreshes.
	 */
	ArrayList<Info> entranceInfo = new ArrayList<Info>();
	/**
	 * List adapter over station entries showing name, content1 and icon.
	 */
	private class ResultAdapter extends BaseAdapter {

		Context ctx;
		
		ArrayList<Info> arr;
		public ResultAdapter(Context ctx , ArrayList<Info> arr){
			this.arr = arr;
			this.ctx = ctx;
		}
		public ResultAdapter(Context ctx) {
			this.ctx = ctx;
		}

		public int getCount() {
			return arr.size();
		}

		public Object getItem(int arg0) {
			return arr.get(arg0);
		}

		public long getItemId(int arg0) {
			return arg0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			RelativeLayout baseLayout = null;

			if (arr.size() > 0) {
				if (convertView == null) {
					baseLayout = (RelativeLayout) RelativeLayout.inflate(ctx,
							R.layout.list_item, null);
				} else {
					baseLayout = (RelativeLayout) convertView;
				}
				TextView nametv = (TextView) baseLayout.findViewById(R.id.nametv);

				TextView subtv = (TextView) baseLayout.findViewById(R.id.subtv);
				ImageView titleiv = (ImageView) baseLayout
						.findViewById(R.id.titleiv);

				Info oneinfo = arr.get(position);
				nametv.setText(oneinfo.Name);

				subtv.setText(oneinfo.content1);
				titleiv.setImageResource(oneinfo.IconId1);

			}
			return baseLayout;

		}
		public void updateData(){
			notifyDataSetChanged();
		}
	}

	/**
	 * One station refresh. finish parses the reply and sets resetadapter and nodata, and
	 * updateview applies the result to the views.
	 */
	private class RegionRequest extends HttpRequest {
		/**
		 * Update-time text shown in textvie_info by updateview.
		 */
		String lastTimeString;
		boolean resetadapter =false,nodata=false;
		public RegionRequest(String rqst) {
			super(rqst);
		}
		@Override
		public void finish(String tmp) {
			ArrayList<Info> tempinfos = new ArrayList<Info>();
			Log.v("", tmp);
			// An empty reply, or one starting with "null", leads to a single "no data" entry.
			if (tmp.length() > 0 && !tmp.startsWith("null")) {
				try {
					// Keeps the text before the first "|_" and splits it into rows on "&_"; the
					// loop starts at row 1, and the last row is read as the time stamp.
					String[] Rows = tmp.split("\\|_")[0].split("\\&_");
					String id="0";
					String lastTime = Rows[Rows.length-1];
					lastTime.replace(",_", "");
					try {
						// Lays out the first 12 digits of the stamp as yyyy/MM/dd hh:mm; a shorter
						// stamp throws here, and lastTimeString keeps its last value.
						String yyyy = lastTime.substring(0,4);
						String MM = lastTime.substring(4,6);
						String dd = lastTime.substring(6,8);
						String hh = lastTime.substring(8,10);
						String mm = lastTime.substring(10,12);
						String ss = lastTime.substring(12,14);
						this.lastTimeString = getResources().getString(R.string.Favorite_Update_time)+yyyy+"/"+MM+"/"+dd+" "+hh+":"+mm;
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					for (int i = 1; i < Rows.length; i++) {
						try {
							
							Info newinfo = new Info();
							// Fields: 0 id, 1 name, 2 longitude, 3 latitude, 4 free spaces, 5
							// available bikes, 6 address, 7 optional time stamp.
							String[] Values = Rows[i].split("\\,_");
							newinfo.isShow = true;
							newinfo.Id = Values[0];
							newinfo.Name = Values[1];
							// An empty coordinate becomes 0.0.
							newinfo.PX = (Values[2].length()>0?Double.parseDouble(Values[2]):0.0);
							newinfo.PY = (Values[3].length()>0?Double.parseDouble(Values[3]):0.0);
							newinfo.IconId1 = R.drawable.icon_b5;
							// Parsing the counts rejects a row whose counts are not integers: the
							// throw is caught below and the row is dropped.
							Integer.parseInt(Values[5]);
							Integer.parseInt(Values[4]);
							newinfo.IconId2 = R.drawable.bike_map_item;
							String newline = "\n";
							StringBuilder content = new StringBuilder();
							// An eighth field adds the update time as hh:mm.
							if(Values.length > 7){
								content.append(getResources().getString(R.string.Favorite_Update_time));
								String yyyy = Values[7].substring(0,4);
								String MM = Values[7].substring(4,6);
								String dd = Values[7].substring(6,8);
								String hh = Values[7].substring(8,10);
								String mm = Values[7].substring(10,12);
								String ss = Values[7].substring(12,14);
								content.append(hh+":"+mm);
								content.append(newline);
							}
							content.append(getResources().getString(R.string.YouBike_Available_YouBike)).append(Values[5]);
							content.append(newline);
							content.append(getResources().getString(R.string.YouBike_Available_Parking_Space)).append(Values[4]);
							// content1 is taken before the address is added, so content2 equals
							// content1 plus a newline and the address.
							newinfo.content1 = content.toString();
							content.append(newline);
							content.append(getResources().getString(R.string.YouBike_Address)).append(Values[6]);
							newinfo.content2 = content.toString();
							// For example 8 bikes and 12 spaces give the label "8/12".
							newinfo.content3 = Values[5] +"/"+ Values[4];
							String s1 = "";
							for(int j = 0 ; j < Values.length ;j++){
								s1+=Values[j]+" , ";
							}
							// Remembers the last station id so that the extra points get ids
							// following it.
							id = newinfo.Id ;
							Log.d("",s1+" ("+isGPSX(px)+","+isGPSY(py)+")");
							newinfo.isBike = true;
							tempinfos.add(newinfo);
						} catch (ArrayIndexOutOfBoundsException e) {
							e.printStackTrace();
						} catch (IndexOutOfBoundsException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The extra points are fetched only while the cache is empty.
					if (entranceInfo == null || entranceInfo.size() == 0){
						entranceInfo = new ArrayList<Info>();
						Http http = new Http();
						String url =  HttpGetURL._entranceinfo;
						String RequestMethod = "GET";
						String code = "";
						String r = http.getData(url, code, RequestMethod);
						if (r != null && r.length() > 0) {
							if (r.indexOf("error") < 0) {
								// The reply splits into lines on "_|" and into fields on ",_": 1
								// name, 2 url, 3 longitude, 4 latitude, 5 kind.
								String[] line = r.split("\\_\\|");
								for (int i = 0; (line != null) && (i < line.length); i++) {
									String[] v = line[i].split("\\,\\_");
									if(v.length >= 5){
										Info newinfo = new Info();
										newinfo.isShow = true;
										String s = v[0];
										String kindid = v[5];
										// Ids continue after the last station: id "150" gives 151,
										// 152 and so on, and skipped lines still use up a number.
										newinfo.Id = Long.toString(Long.parseLong(id)+i+1);
										newinfo.Name = v[1];
										newinfo.PX = Double.parseDouble(v[3]);
										newinfo.PY = Double.parseDouble(v[4]);
										newinfo.url = v[2];
										newinfo.kindid = kindid;
										newinfo.IconId1 = R.drawable.icon_b5;
										newinfo.IconId2 = R.drawable.icon_b5_2;
										// Kind "3" entries are not kept.
										if(kindid.equals("3"))
											continue;
										// Kind "1" without a url gets the black icon, and tapping
										// it opens nothing.
										if(kindid.equals("1")){
											newinfo.IconId2 = R.drawable.bike_map_02;
											if(newinfo.url.equals(""))
												newinfo.IconId2 = R.drawable.bike_map_02_black;
										} else if(kindid.equals("2"))
											newinfo.IconId2 = R.drawable.bike_map_01;
										else if(kindid.equals("3"))
											newinfo.IconId2 = R.drawable.bike_map_03;
										else if(kindid.equals("4"))
											newinfo.IconId2 = R.drawable.bike_map_04;
										else if(kindid.equals("5"))
											newinfo.IconId2 = R.drawable.bike_map_06;
										else if(kindid.equals("6"))
											newinfo.IconId2 = R.drawable.bike_map_05;
										else if(kindid.equals("7"))
											newinfo.IconId2 = R.drawable.bike_map_07_16;
										newinfo.isBike = false;
										tempinfos.add(newinfo);
										entranceInfo.add(newinfo);
										Log.v("", newinfo.Id +" "+newinfo.Name+" url="+newinfo.url);
									}
								}
							}
						}
					}else{
						for (int i = 0; i < entranceInfo.size(); i++) {
							tempinfos.add(entranceInfo.get(i));
						}
					}
					Log.v("","tempinfos.size() "+tempinfos.size());
					// Sorts stations and extra points together by distance from the current px and
					// py.
					tempinfos = sort(tempinfos);
				} catch (NullPointerException e) {
		            Log.d("_HttpRequest", "NullPointerException"); 
		            if (e.getMessage() != null) { 
		                Log.d("_HttpRequest", e.getMessage()); 
		            }
				}catch (IndexOutOfBoundsException e) {
		            Log.d("_HttpRequest", "IndexOutOfBoundsException"); 
		            if (e.getMessage() != null) { 
		                Log.d("_HttpRequest", e.getMessage()); 
		            }
				}catch (Exception e) {
		            Log.d("_HttpRequest", "Exception"); 
		            if (e.getMessage() != null) { 
		                Log.d("_HttpRequest", e.getMessage()); 
		            }
				}
				// With no results, a new entry named with the "no data" text is the only row.
				if (tempinfos.size() == 0) {
					Info oneinfo = new Info();
					oneinfo.Name = String.valueOf(getResources().getText(
							R.string.NoData));
					tempinfos.add(oneinfo);
					nodata = true;
				}
			} else {
				Info oneinfo = new Info();
				oneinfo.Name = String.valueOf(getResources().getText(
						R.string.NoData));
				tempinfos.add(oneinfo);
				nodata = true;
			}
			Log.v("","tempinfos.size() "+tempinfos.size());
			// A change in count means the list adapter is rebuilt in updateview. With the same
			// count its list is refilled in place and it is told to refresh.
			if(tempinfos.size() != infos.size()){
				resetadapter =true;
			}
			infos = tempinfos;

		}

		@Override
		public void updateview() {
			textvie_info.setText(lastTimeString);
				// The first reply always takes this branch, because tempinfos holds at least one
				// entry while infos starts empty.
				if(resetadapter){
					ArrayList<Info> arr = new ArrayList<Info>();
					
					for(int i = 0;i<infos.size() ;i++){
						Info info = infos.get(i);
						if(info.isBike)
							arr.add(info);
					}
					ResultAdapter source = new ResultAdapter(RealInfoYoubike.this, arr);
					ResultList.setAdapter(source);
				}else{
					// The existing adapter's list is refilled with the station entries only.
					ResultAdapter adapter = (ResultAdapter)ResultList.getAdapter();
					adapter.arr.clear();
					for(int i = 0;i<infos.size() ;i++){
						if(infos.get(i).isBike)
							adapter.arr.add(infos.get(i));
					}
					adapter.updateData();
				}
				resetadapter = false;

				// Rebuilds all markers from the new infos.
				setPOI();

					// With a position from the intent, the first update only switches to the map
					// view.
					if (isLocFirst && !isLoc) {
						isLocFirst = false;
						display = 1;
						MapListBtn.setVisibility(View.VISIBLE);
						MainList.setVisibility(View.GONE);
						maptypell.setVisibility(View.VISIBLE);
						display = 1;
					} else {
						display = 1;
						if (nowlocation == null)
							Toast.makeText(RealInfoYoubike.this,
									getResources().getString(R.string.openGPS),
									Toast.LENGTH_LONG).show();
						isShowBike = false;
						button_info.setVisibility(View.VISIBLE);
						
					}
			// The progress dialog is showing only on the first update after onResume. Ticking rows
			// 0 and 4 then shows the route lines and the kind "7" layer by default, and each
			// return to the screen ticks them again.
			if(progressDialog != null && progressDialog.isShowing() ){
				progressDialog.dismiss();
				DialogAdapter.DialogInfo diaInfo = (DialogAdapter.DialogInfo)dialogWayAdapter.getItem(0);
				diaInfo.check = true;
				diaInfo = (DialogAdapter.DialogInfo)dialogWayAdapter.getItem(4);
				diaInfo.check = true;
				getSubLayout();
			}
		}

	}


	/**
	 * Adapter for MainList showing each BikeWays label underlined.
	 */
	private class MainAdapter extends BaseAdapter {
		Context ctx = null;

		public MainAdapter(Context ctx) {
			this.ctx = ctx;
		}

		public int getCount() {
			return BikeWays.length;

		}

		public Object getItem(int arg0) {
			return BikeWays[arg0];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int arg0, View arg1, ViewGroup arg2) {
			RelativeLayout baseLayout;

			TextView nametv;

			// A new row is built in code; a recycled row reuses its child 0 as the text view.
			if (arg1 == null) {

				baseLayout = new RelativeLayout(ctx);

				nametv = new TextView(ctx);
				nametv.setTextColor(Color.BLACK);
				nametv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						RealInfoYoubike.this.getResources().getDimension(R.dimen.SmallTextSize));

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				
					baseLayout.setPadding(10, 10, 0, 0);
				

				baseLayout.addView(nametv);

			} else {
				baseLayout = (RelativeLayout) arg1;
				nametv = (TextView) baseLayout.getChildAt(0);
			}

			SpannableString name = new SpannableString(BikeWays[arg0]);
			name.setSpan(new UnderlineSpan(), 0, name.length(), 0);

			nametv.setText(name);
			return baseLayout;
		}

	}

	/**
	 * Chooses which image youbikeInfo_toast shows.
	 */
	boolean isShowBike = true;
	/**
	 * Rebuilds the station layer and the four sub-layers from infos.
	 */
	private void setPOI() {
		if (stopoverlays != null)
			this.stopoverlays.removeall();
		// Removing before adding keeps a single copy of the station layer at the end of the
		// overlay list, above the lines.
		mapview.getOverlays().remove(this.stopoverlays);
		mapview.getOverlays().add(this.stopoverlays);
		setSubLayout();
		ArrayList<Info> arr = new ArrayList<RealInfoYoubike.Info>();
			// locInfo is created once and moved to px and py on each call; it is always entry 0 of
			// the station layer.
			if (locInfo == null) {

				locInfo = new Info();
				locInfo.IconId1 = R.drawable.sys_blue;
				locInfo.IconId2 = R.drawable.sys_blue;
				locInfo.Name = this.getResources().getString(R.string.NowLocation);
			}
			locInfo.PX = px;
			locInfo.PY = py;
			arr.add(locInfo);
			// Every sub-layer is emptied before the entries are shared out again.
			for(int i = 0 ; i < subInfo.length ; i++){
				subInfo[i].clear();
				subLayout[i].removeall();
			}
			for(int i = 0; i < infos.size() ; i++){
				Info oneinfo = infos.get(i);
				if(oneinfo.isBike){
					arr.add(oneinfo);
				}else{
					// Each kind goes to its layer as set out at subLayout; unknown kinds go
					// nowhere.
					if(oneinfo.kindid.equals("1"))
						subInfo[0].add(oneinfo);
					else if(oneinfo.kindid.equals("2"))
						subInfo[1].add(oneinfo);
					else if(oneinfo.kindid.equals("3"))
						continue;
					else if(oneinfo.kindid.equals("4"))
						subInfo[2].add(oneinfo);
					else if(oneinfo.kindid.equals("5"))
						subInfo[2].add(oneinfo);
					else if(oneinfo.kindid.equals("6"))
						subInfo[2].add(oneinfo);
					else if(oneinfo.kindid.equals("7"))
						subInfo[3].add(oneinfo);
				}
			}
			this.stopoverlays.setInfo(arr);
			for(int i = 0 ; i < this.subLayout.length ; i++){
				this.subLayout[i].setInfo(subInfo[i]);
			}
			mapview.invalidate();
	}

	Info locInfo;
	
	/**
	 * Builds a gallery dialog of four 800 by 800 images for DB.lang once and reuses it afterwards.
	 */
	private void youbikeInfo(){
		if(this.dialog_info == null){
			this.dialog_info = new Dialog(this); 
			Gallery gallery = new Gallery(this);
			ImageAdapter adapter = new ImageAdapter(this);
			adapter.setHeight(800);
			adapter.setWidth(800);
			Gallery.LayoutParams params = new Gallery.LayoutParams(adapter.getWidth(),adapter.getHeight());
			adapter.setLayoutParams(params);
			String [] arr = { 
					ApiList.getDomain() + "/tpbusapi/expoapi/img/ubike/"+DB.lang+"/bike1.jpg",
					ApiList.getDomain() + "/tpbusapi/expoapi/img/ubike/"+DB.lang+"/bike2.jpg",
					ApiList.getDomain() + "/tpbusapi/expoapi/img/ubike/"+DB.lang+"/bike3.jpg",
					ApiList.getDomain() + "/tpbusapi/expoapi/img/ubike/"+DB.lang+"/bike4.jpg" };
			adapter.setURI(arr);
			gallery.setAdapter(adapter);
			dialog_info.setTitle(this.getResources().getString(R.string.YouBike_info_msg));
			dialog_info.setContentView(gallery);
		}
		// A dialog already showing is dismissed before it is shown again.
		if(this.dialog_info.isShowing())
			this.dialog_info.dismiss();
		dialog_info.show();
	}
	
	/**
	 * Shows the coloured legend image while stations are shown, otherwise the plain one.
	 */
	private void youbikeInfo_toast(){
		int drawable = R.drawable.bike_info;
		if(isShowBike)
			drawable = R.drawable.bike_info_color;
		ImageView img = new ImageView(this);
		img.setImageResource(drawable);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(img);
		dialog.show();
	}
	/**
	 * Opens a guide page in a WebView inside a dialog.
	 */
	private void youbikeInfo2(){
		WebView webview = new WebView(this);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(Color.TRANSPARENT);
		webview.getSettings().setUseWideViewPort(true);
		String url = "http://www.youbike.com.tw/guide.php";
		webview.loadUrl(url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.show();
	}

	/** 折線樣式顏色索引 */
	ArrayList<HashMap<Integer, Object>> RoadColors = new ArrayList<HashMap<Integer, Object>>();

	/**
	 * Each road map holds its GeoPoint array under key 3; setLine also stores a RoadColors index
	 * under key 4.
	 */
	private ArrayList<HashMap<Integer, Object>> RoadInfos = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * One colour per road, at the same index as RoadInfos.
	 */
	private ArrayList<Integer> RoadInfosColor = new ArrayList<Integer>();

	/**
	 * Applies the route dialog. Row 0 loads the route lines only when none are loaded, and
	 * unticking it clears them and redraws. Rows 1 to 4 set the sub-layer flags, and setSubLayout
	 * then adds or removes those layers.
	 */
	public void getSubLayout(){
		DialogAdapter.DialogInfo diaInfo = (DialogAdapter.DialogInfo)dialogWayAdapter.getItem(0);
		if(diaInfo.check){
			int [] n ={R.raw.bike_c,R.raw.bike_r,R.raw.bike_n};
			int [] color = {getResources().getColor(R.color.red),getResources().getColor(R.color.blue),getResources().getColor(R.color.green)};
				try {
					// Avoids parsing the three files again when the lines are already loaded.
					if(RoadInfos.size() == 0){
					setLine2(n, false,color);
				}
				} catch (Exception e) {
					e.printStackTrace();
				}
		}else{
			try {
				if(RoadInfos.size() != 0){
					// drawLine after clearing RoadInfos leaves PolyLine4 off the overlay list.
					RoadInfos.clear();
					drawLine();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		diaInfo = (DialogAdapter.DialogInfo)dialogWayAdapter.getItem(1);
		this.subLayout[0].isShow = diaInfo.check;
		diaInfo = (DialogAdapter.DialogInfo)dialogWayAdapter.getItem(2);
		this.subLayout[1].isShow = diaInfo.check;
		diaInfo = (DialogAdapter.DialogInfo)dialogWayAdapter.getItem(3);
		this.subLayout[2].isShow = diaInfo.check;
		diaInfo = (DialogAdapter.DialogInfo)dialogWayAdapter.getItem(4);
		this.subLayout[3].isShow = diaInfo.check;
		this.setSubLayout();
		this.stopoverlays.isShow();
		this.mapview.invalidate();
		dialog_way.dismiss();
	}
	
	/**
	 * Removes each sub-layer and re-adds it if shown, so a layer never sits twice on the map.
	 */
	private void setSubLayout(){
		for(int i = 0 ; i < this.subInfo.length;i++){
			this.mapview.getOverlays().remove(this.subLayout[i]);
			if(this.subLayout[i].isShow){
					mapview.getOverlays().add(this.subLayout[i]);
				Log.v("",""+i);
			}
		}
		this.mapview.invalidate();
	}

	/**
	 * Loads one raw file and gives all of its roads the same colour.
	 */
	private void setLine2(int Name,boolean b,int color) throws Exception {
		this.RoadInfos.clear();
		this.RoadInfosColor.clear();
		InputStream inStream = this.getResources().openRawResource(Name);
		ArrayList<HashMap<Integer, Object>> arr = BikeSAXParseXml.readXML(inStream);
		this.RoadInfos.addAll(arr);
		for(int j = 0 ; j < arr.size() ; j++)
		this.RoadInfosColor.add(color);
		drawLine();
	}
	
	/**
	 * Loads several raw files in order, colouring each file's roads with the colour at the same
	 * index. For example files with 4, 2 and 5 roads give 11 entries: 4 red, 2 blue, 5 green.
	 */
	private void setLine2(int [] Name,boolean b,int [] color) throws Exception {
		this.RoadInfos.clear();
		this.RoadInfosColor.clear();
		for(int index = 0 ; index < Name.length ; index++){
		InputStream inStream = this.getResources().openRawResource(Name[index]);
		ArrayList<HashMap<Integer, Object>> arr = BikeSAXParseXml.readXML(inStream);
		this.RoadInfos.addAll(arr);
		for(int j = 0 ; j < arr.size() ; j++)
		this.RoadInfosColor.add(color[index]);
		}
		drawLine();
	}

	/**
	 * Reads Placemark blocks from a raw text file with regular expressions, replacing the roads in
	 * RoadInfos.
	 */
	private void setLine(int Name, boolean b) {
		String tmp = getFile(Name);
		Log.v("", tmp);
		// getFile joins all lines, so the lazy (.*?) can match a whole Placemark without DOTALL.
		Pattern Linep = Pattern.compile("<Placemark\\b[^>]*>(.*?)</Placemark>");
			this.RoadInfos.clear();
		Matcher m = Linep.matcher(tmp);
		Pattern colorstylep = Pattern.compile("<styleUrl>#(.*?)</styleUrl>");
		// Captures "longitude,latitude" before ",0": "121.5,25.04,0" gives GeoPoint(25040000,
		// 121500000); the int cast truncates instead of rounding.
		Pattern pointsp = Pattern.compile("([0-9\\.,]*?),0");
		while (m.find()) {
			String Linestr = m.group(1);
			Log.v("", "Linestr = " + Linestr);
			HashMap<Integer, Object> updateRoadInfo = new HashMap<Integer, Object>();
			Matcher m2 = pointsp.matcher(Linestr);
			ArrayList<GeoPoint> tps = new ArrayList<GeoPoint>();
			while (m2.find()) {
				Log.v("", "m2.group(1) = " + m2.group(1));
				tps
						.add(new GeoPoint((int) (Double.parseDouble(m2.group(1)
								.split(",")[1]) * 1E6), (int) (Double
								.parseDouble(m2.group(1).split(",")[0]) * 1E6)));
			}
			updateRoadInfo.put(3, tps.toArray(new GeoPoint[tps.size()]));
			RoadInfos.add(updateRoadInfo);

			// The styleUrl id is matched against key 1 of each RoadColors entry, and the index of
			// the match is stored under key 4.
			m2 = colorstylep.matcher(Linestr);
			m2.find();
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
		drawLine();
	}
	
	/**
	 * Same parsing as above over several files, gathering all roads into one list.
	 */
	private void setLine(int [] Name, boolean b) {
		this.RoadInfos.clear();
		for(int index = 0 ; index < Name.length ; index++){
			String tmp = getFile(Name[index]);
			Log.v("", tmp);
			Pattern Linep = Pattern.compile("<Placemark\\b[^>]*>(.*?)</Placemark>");
			Matcher m = Linep.matcher(tmp);
			Pattern colorstylep = Pattern.compile("<styleUrl>#(.*?)</styleUrl>");
			Pattern pointsp = Pattern.compile("([0-9\\.,]*?),0");
			while (m.find()) {
				String Linestr = m.group(1);
				Log.v("", "Linestr = " + Linestr);
				HashMap<Integer, Object> updateRoadInfo = new HashMap<Integer, Object>();
				Matcher m2 = pointsp.matcher(Linestr);
				ArrayList<GeoPoint> tps = new ArrayList<GeoPoint>();
				while (m2.find()) {
					Log.v("", "m2.group(1) = " + m2.group(1));
					tps
							.add(new GeoPoint((int) (Double.parseDouble(m2.group(1)
									.split(",")[1]) * 1E6), (int) (Double
									.parseDouble(m2.group(1).split(",")[0]) * 1E6)));
				}
				updateRoadInfo.put(3, tps.toArray(new GeoPoint[tps.size()]));
				RoadInfos.add(updateRoadInfo);
	
				m2 = colorstylep.matcher(Linestr);
				m2.find();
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
		drawLine();
	}
	/**
	 * Clears every overlay, puts PolyLine4 first when there are roads, then lets setPOI re-add the
	 * markers so they draw on top of the lines.
	 */
	private void drawLine() {
		
		
		lineoverlays.removeall();
		mapview.getOverlays().clear();
		if(RoadInfos.size() > 0){
			// PolyLine4 reads RoadInfos at draw time, so one instance is enough.
			if(this.polyLine4 == null)
			this.polyLine4 = new PolyLine4();
			mapview.getOverlays().add(this.polyLine4);
		}
		this.mapview.getOverlays().remove(this.stopoverlays);
		
		this.setPOI();
		mapview.invalidate();
	}

	/**
	 * Reads a raw resource as UTF-8 and joins the lines with no separator; on an error it returns
	 * what was read so far.
	 */
	private String getFile(int Name) {
		String tmp = "";
		try {
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(this.getResources().openRawResource(Name),"utf-8"));
			String readline;
			while ((readline = reader.readLine()) != null) {
				Log.v("", readline);
				tmp += readline;
			}

		} catch (Exception e) {
		}
		return tmp;
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	PolyLine4 polyLine4;
	/**
	 * Picks a provider and registers for updates, then seeds nowlocation and px and py from a
	 * recent known fix.
	 */
	private void GetPosition() {
		// 取得系統定位服務
		mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Criteria criteria = new Criteria(); // 資訊提供者選取標準
		// The criteria ask for fine accuracy at low power with no altitude or bearing.
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		best = mgr.getBestProvider(criteria, true); // 取得系統定位服務提供者
		Location lastlocation = null;
		// If neither GPS nor network is on, nothing is registered, nowlocation stays null and px
		// and py keep their values.
		if (mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			best = mgr.getBestProvider(criteria, true);
			// Updates come at most every 60000 ms and only after a 1 m move.
			mgr.requestLocationUpdates(best, 60000, 1, this);
			// A last fix counts only if it is at most 120000 ms old: 90 seconds passes, 3 minutes
			// does not.
			if (mgr.getLastKnownLocation(best) != null
					&& Calendar.getInstance().getTimeInMillis()
							- mgr.getLastKnownLocation(best).getTime() <= 120000)
				lastlocation = mgr.getLastKnownLocation(best);

			List<String> providers = mgr.getAllProviders();
			int pcount = providers.size();
			// As a fallback, each provider in turn is registered and checked, with no age limit,
			// until one has a fix.
			for (int pint = 0; (lastlocation == null) && (pint < pcount); pint++) {
				mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
				if (mgr.getLastKnownLocation(providers.get(pint)) != null) {
					lastlocation = mgr.getLastKnownLocation(providers.get(pint));
					best = providers.get(pint);
				}
			}
			if (lastlocation != null) {
				nowlocation = lastlocation;
				// px and py follow the fix only while isLoc is set.
				if (isLoc) {
					px = this.isGPSX(nowlocation.getLongitude());
					py = this.isGPSY(nowlocation.getLatitude());
				}
			}

		}

	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			nowlocation = location;
			if (isLoc) {
				this.px = nowlocation.getLongitude();
				this.py = nowlocation.getLatitude();
			}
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
	private Handler mHandler = new Handler();
	/**
	 * onResume starts this chain and onPause removes it, so no refresh runs while paused.
	 */
	private Runnable mUpdateData = new Runnable() {
	    public void run() {
	        UpData();
	        Log.v("","UpData");
	        // Repeat this the same runnable code block again another 300 seconds
	        mHandler.postDelayed(this, 300000);
	    }
	};
    @Override
    protected void onResume() {
        super.onResume();
        Log.v("","onResume()");
        progressDialog.show();
        mHandler.postDelayed(mUpdateData, 0);

    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mUpdateData);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener from every provider it was registered with in GetPosition.
        mgr.removeUpdates(this);
        super.onDestroy();
    }
    
	/**
	 * Builds two menu nodes that repeat the MainList choices: node 0 shows the stations at zoom
	 * 16, node 1 the three-colour route lines.
	 */
	public void addLift2CityFunction() {
		ArrayList<Node> nodeCount = new ArrayList<Node>();
		ArrayList<Node> nodeList = new ArrayList<Node>();
		Node[] node = new Node[] { 
				 new Node("00",BikeWays[0], false, false, "00", 0, false, -1, new Node.NodeEvent() {
					@Override
					public void rum() {
						if (nowlocation == null)
							Toast.makeText(RealInfoYoubike.this,
									getResources().getString(R.string.openGPS),
									Toast.LENGTH_LONG).show();

						isShowBike = true;
						button_info.setVisibility(View.GONE);
						stopoverlays.removeall();
						lineoverlays.removeall();
					display = 1;
						mapview.getOverlays().clear();
						setPOI();
					MapListBtn.setVisibility(View.VISIBLE);
					Log.v("", "loc " + px + " , " + py);
					GeoPoint point = new GeoPoint(Integer
							.parseInt(String.valueOf(Math
									.round(py * 1E6))),
							Integer.parseInt(String
									.valueOf(Math.round(px * 1E6))));
					mmc.animateTo(point);
					mmc.setZoom(16);
					mapview.invalidate();
					SubTitleTv.setText(BikeWays[0]);
					MainList.setVisibility(View.GONE);
					maptypell.setVisibility(View.VISIBLE);
					display = 1;
						
					}
				}),
				 new Node("01",BikeWays[1], false, false, "00", 0, false, -1, new Node.NodeEvent() {
					@Override
					public void rum() {
						if (nowlocation == null)
							Toast.makeText(RealInfoYoubike.this,
									getResources().getString(R.string.openGPS),
									Toast.LENGTH_LONG).show();

						
						isShowBike = false;
						button_info.setVisibility(View.VISIBLE);
						stopoverlays.removeall();
						lineoverlays.removeall();
					display = 1;
					int [] n ={R.raw.bike_c,R.raw.bike_r,R.raw.bike_n};
					int [] color = {getResources().getColor(R.color.red),getResources().getColor(R.color.blue),getResources().getColor(R.color.green)};
					try {
						setLine2(n, false,color);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					mapview.invalidate();
					SubTitleTv.setText(BikeWays[1]);
					MainList.setVisibility(View.GONE);
					maptypell.setVisibility(View.VISIBLE);
					display = 1;
					}
				}), 
		};
		// Both nodes go into both lists passed to addLift2NodeFunction.
		nodeCount.add(node[0]);
		nodeCount.add(node[1]);
		for (int i = 0; i < node.length; i++) {
			nodeList.add(node[i]);
		}
		addLift2NodeFunction(nodeCount, nodeList);
	}
}
