/*
 * A map screen for one bus route that shows the route's stops and, refreshed on a timer, where its
 * buses are. onCreate reads the route from the intent, builds the map and starts SetRequest.
 * StopRequest parses the stop rows into StopInfos, counts the stops that have coordinates in
 * StopSize, then draws stop markers and starts mRunnable. mRunnable issues a CarPointRequest every
 * 25 seconds. That request gives each bus the coordinates of the stop it is heading to, and
 * SetBusMark draws them. A long press drops a draggable marker whose position the street-view
 * button opens.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.youbike2016.CustInfoWindowAdapter;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.AsyncHttpRequest;

public class BusInfo_MapGIS_NewTaipeiCity  extends MainActivity3	
{
	private SharedPreferences settings;
	private GoogleMap map;
	private Marker longClickMarker;
	private LinearLayout StreetViewBtn;
	Bitmap BgBitmap,TopImgBitmap;
	
	ProgressBar mProgressBar;
	
	private RelativeLayout show_map_description;
	private ImageView image_map_description;
	
	/**
	 * Both come from the intent extras; RouteNtpcRid fills the format placeholder in both request
	 * URLs.
	 */
	String RouteName,RouteNtpcRid;	
	String [] BusItemArray;
	/**
	 * Each row maps a 1-based field position to its text: for stops, 1 name, 2 time value, 3
	 * direction id, 4 longitude, 5 latitude; for buses, 1 car number, 2 isLowBus flag, 3 target
	 * stop name, 4 direction id, and 5 and 6 as copied stop coordinates.
	 */
	ArrayList<HashMap<Integer, Object>> StopInfos=new ArrayList<HashMap<Integer, Object>>();
	ArrayList<HashMap<Integer, Object>> CarInfos=new ArrayList<HashMap<Integer, Object>>();
	
	List<Marker> busMarkerList=new ArrayList<Marker>();
	List<Marker> stopMarkerList=new ArrayList<Marker>();
	
	boolean isFirst=true;
	/**
	 * Set by onPause and onResume, and checked by StopRequest.updateview so the refresh loop is
	 * not started while the screen is hidden.
	 */
	boolean isPaused=false;
	/**
	 * Number of stop rows that carry coordinates; the refresh loop only runs and restarts while it
	 * is above zero.
	 */
	int StopSize=0;
	Handler mHandler = new Handler();
	/**
	 * Help pages shown in this order, indexed by descriptionCount.
	 */
	private Integer[] descriptionArray={R.drawable.map_description_1,R.drawable.map_description_2,
			R.drawable.map_description_3,R.drawable.map_description_4};
	private int descriptionCount=0;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlayout02);
        
        BusItemArray = getResources().getStringArray(R.array.BusItemArray);
		Bundle extras = getIntent().getExtras();   
		initMenu(-1);
		RouteName = extras.getString("RouteName");
		RouteNtpcRid = extras.getString("RouteNtpcRid");
		
		// Runs before CreateWidget, whose initGoogleMap centres the camera on UserLat and
		// UserLong.
		getNowLocation();
		sendGoogleAnalytics("公車動態_GIS地圖_"+RouteName);
		// CreateWidget must come first, because SetRequest uses mProgressBar and the request
		// callbacks draw on map.
		CreateWidget();
		SetRequest();
    }
	
	@Override
	protected void onPause()
	{
		super.onPause();
		isPaused=true;
		mHandler.removeCallbacks(mRunnable);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		isPaused=false;
		// Right after onCreate StopSize is still zero, so the loop waits for StopRequest to start
		// it; later resumes restart it at once.
		if (StopSize>0)
		{
			// Removing before posting leaves a single pending copy of the runnable, so repeated
			// resumes never stack refresh loops.
			mHandler.removeCallbacks(mRunnable);
			mHandler.postDelayed(mRunnable, 0);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mHandler.removeCallbacks(mRunnable);
		BgBitmap.recycle();
	}

	private void CreateWidget()
    {
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);			
		btnSlideBack.setOnClickListener(new ImageView.OnClickListener() {			
			public void onClick(View arg0) {
				finish();
			}
		});

        RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
        // The inflated layout holds the map fragment, so it must be added before the fragment is
        // looked up by R.id.map.
        RelativeLayout MapLayout = (RelativeLayout)RelativeLayout.inflate(this, R.layout.ctl_mapview_v2, null);
		ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		map=((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		
		StreetViewBtn = (LinearLayout)findViewById(R.id.StreetViewBtn);
		initGoogleMap();
        pageTitle.setText(RouteName);
        
        BgBitmap=GetBitmap(R.drawable.bag02);
		((ImageView)findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		
		mProgressBar=(ProgressBar) findViewById(R.id.mProgressBar);
		
		AddMenuBtns(-1);
    }
	
	private void initGoogleMap(){
		map.setMyLocationEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.setInfoWindowAdapter(new CustInfoWindowAdapter(this,false));
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				marker.showInfoWindow();
				
				// Returning true consumes the click, so only the info window opens and the map's
				// default marker handling is skipped.
				return true;
			}
		});
		LatLng mylatLng=new LatLng(UserLat,UserLong);
		// Starts at zoom 16 on the user's position; SetStopMark later refits the camera to the
		// stops.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 16));
		map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}
		});
		map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng latlng) {
				// Only one picked position exists at a time; a new long press replaces the old
				// marker.
				if(longClickMarker!=null)
					longClickMarker.remove();
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(latlng);
				markerOpt.title("選取位置");
				// Hue 30 degrees sets this marker's colour apart from the stop and bus icons.
				markerOpt.icon(BitmapDescriptorFactory.defaultMarker(30));

				markerOpt.draggable(true);

				longClickMarker=map.addMarker(markerOpt);

				StreetViewBtn.setVisibility(View.VISIBLE);
			}


		});
		map.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
			@Override
			public void onMarkerDragStart(Marker marker) {

			}
			@Override
			public void onMarkerDragEnd(Marker marker) {
				// Keeps the dragged marker so the street-view button uses its final position.
				longClickMarker = marker;
			}
			@Override
			public void onMarkerDrag(Marker marker) {

			}
		});
		StreetViewBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(longClickMarker!=null){
					// Passes the picked marker's latitude and longitude to ShowWebStreetView; with
					// no marker placed, the button does nothing.
					Intent intent = new Intent();  
					Bundle bundle = new Bundle();
					bundle.putString("TitleName", "公車動態");
					bundle.putDouble("lng",longClickMarker.getPosition().longitude);
					bundle.putDouble("lat",longClickMarker.getPosition().latitude);
					intent.putExtras(bundle);
					intent.setClass(BusInfo_MapGIS_NewTaipeiCity.this, ShowWebStreetView.class);
					startActivity(intent);
				}
			}
		});

		show_map_description=(RelativeLayout) findViewById(R.id.show_map_description);
		image_map_description=(ImageView) findViewById(R.id.image_map_description);
		// the map description pages are shown only on the first visit
		settings = getSharedPreferences("FIRST_MAP_SHOW", MODE_PRIVATE);
		boolean isOK = settings.getBoolean("ISOK", false);
		if(isOK)
			show_map_description.setVisibility(View.GONE);
		else{
			// The flag is saved before the pages are shown, so leaving partway through still
			// counts as the first visit.
			settings.edit().putBoolean("ISOK", true).commit();
			show_map_description.setVisibility(View.VISIBLE);
			image_map_description.setImageResource(descriptionArray[descriptionCount]);
			image_map_description.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With four pages, the fourth tap makes the count 4, which reaches the length
					// and hides the overlay.
					descriptionCount++;
					if(descriptionCount>=descriptionArray.length){
						show_map_description.setVisibility(View.GONE);
					}else{
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								image_map_description.setImageResource(descriptionArray[descriptionCount]);
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Reverse-geocodes a point with the Taiwan locale and returns the first address line, or an
	 * empty string on IOException, no result or a null line.
	 */
	private String getAddressStr(LatLng latlng){
		List<Address> address = null;

		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
		try {
			address = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if(address!=null&&address.size()>0){
			String addressStr= address.get(0).getAddressLine(0);
			if(addressStr!=null)
				return addressStr;
		}
		return "";
	}
	
	private void SetRequest()
	{
		mProgressBar.setVisibility(View.VISIBLE);
		// A fresh list so that StopRequest.finish, which appends, does not add to rows from an
		// earlier request.
		StopInfos=new ArrayList<HashMap<Integer, Object>>();
		StopRequest stopRequest = new StopRequest();
		stopRequest.execute();
	}
	
	private void SetStopMark()
	{
		// Old stop markers are removed first so a redraw does not duplicate them.
		if (!stopMarkerList.isEmpty())
		{
			for (Marker marker : stopMarkerList) {
				marker.remove();
			}
		}
		stopMarkerList.clear();
		int padding = 0;
		LatLngBounds.Builder bounds = new LatLngBounds.Builder();
		try
		{
			for (int i=0; i<StopInfos.size(); i++)
			{
				HashMap<Integer, Object> oneInfo = StopInfos.get(i);
				// A row with neither key 4 nor key 5 split into fewer than four fields, so it has
				// no position and is skipped.
				if (oneInfo.get(4)==null&&oneInfo.get(5)==null)
					continue;
				
				String StopName = oneInfo.get(1).toString(); 
				String StopTime = oneInfo.get(2).toString();
				String GoBackId = oneInfo.get(3).toString();
				String StopLong = oneInfo.get(4).toString(); 
				String StopLat = oneInfo.get(5).toString();
				
				Double GetLong= Double.parseDouble(StopLong); 
				Double GetLat= Double.parseDouble(StopLat);

				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(new LatLng(GetLat,GetLong));
				// Direction id "1" gets the outbound icon and label; any other value is treated as
				// the return trip.
				if (GoBackId.compareTo("1")==0)
				{
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_stop01));
					markerOpt.title(StopName+"("+getString(R.string.GoTrip)+")");
				}
				else
				{
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_stop02));
					markerOpt.title(StopName+"("+getString(R.string.BackTrip)+")");
				}
				
				// Example: -3 shows BusItemArray[3], -1 shows BusItemArray[4], 0 or 1 shows
				// BusItemArray[5], and 7 shows "7" followed by BusItemArray[6]; other negative
				// values such as -2 also take the last branch.
				int Time=Integer.valueOf(StopTime);
				if (Time==-3)
					markerOpt.snippet(BusItemArray[3]);
				else if (Time==-1)
					markerOpt.snippet(BusItemArray[4]);
				else if (Time>=0 && Time<2)
					markerOpt.snippet(BusItemArray[5]);
				else
					markerOpt.snippet(Time+BusItemArray[6]);
				
				stopMarkerList.add(map.addMarker(markerOpt));
				bounds.include(new LatLng(GetLat,GetLong));
			}
			// The bounds are fitted with a 16-pixel margin. Any exception, such as a non-numeric
			// coordinate or empty bounds, ends the loop silently: markers already added stay, and
			// the camera is not moved.
			padding=16;
			CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds.build(),padding);
			map.moveCamera(cu);
		}
		catch (Exception e)
		{ 
		}
		
	}
	
	private void SetBusMark()
	{
		try
		{
			if (!busMarkerList.isEmpty()) {
				for (Marker marker : busMarkerList) {
					marker.remove();
				}
			}
			busMarkerList.clear();
			
			for (int i=0; i<CarInfos.size(); i++)
			{
				HashMap<Integer, Object> oneInfo = CarInfos.get(i);
				// Buses whose target stop matched no stop have no keys 5 and 6 and get no marker.
				if (oneInfo.get(5)==null&&oneInfo.get(6)==null)
					continue;
				
				String CarNo=oneInfo.get(1).toString();
				String isLowBus=oneInfo.get(2).toString();
				String BusLong = oneInfo.get(5).toString(); 
				String BusLat = oneInfo.get(6).toString();
			
				Double GetLong= Double.parseDouble(BusLong); 
				Double GetLat= Double.parseDouble(BusLat);
				// bus markers are placed slightly north of the stop position
				GetLat+=0.0005;
				
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(new LatLng(GetLat,GetLong));
				// An isLowBus value of "0" selects icon_mark_bus01; any other value selects
				// icon_mark_bus02.
				if (isLowBus.compareTo("0")==0)
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bus01));
				else
					markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_bus02));
				
				markerOpt.title(CarNo);
				busMarkerList.add(map.addMarker(markerOpt));
			}
		}
		catch (Exception e)
		{
		}
		
	}
	
	// refreshes the bus positions every 25 seconds
	Runnable mRunnable = new Runnable()
	{
		// Old bus markers are removed before the request, so buses vanish until the response
		// arrives; SetBusMark removes them again before redrawing.
		public void run()
        {
			if (StopSize>0)
			{
				if (!busMarkerList.isEmpty()) {
					for (Marker marker : busMarkerList) {
						marker.remove();
					}
				}
				mProgressBar.setVisibility(View.VISIBLE);
	
				CarPointRequest carPointRequest = new CarPointRequest();
				carPointRequest.execute();
			}
			// Reposting itself every time keeps the loop alive until onPause or onDestroy removes
			// it.
			mHandler.postDelayed(this, 25 * 1000);
        }
    };
	
	private class StopRequest extends AsyncHttpRequest
	{
		public StopRequest()
		{
			// The route id is put into the stop-point URL template.
			super(String.format(HttpGetURL.GetUrl_BusInfo_GIS_StopPoint_NewTaipeiCity(),RouteNtpcRid));
		}
		
		@Override
		public void finish(String response)
		{
			// rows are separated by "_|", fields by "_,"
			String[] Rows = response.split("_\\|");
			for (String row : Rows) 
			{
				String[] values = row.split("_,");
				
				HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
				// Fields are keyed from 1. Example: "A_,3_,1_,121.5_,25.0" gives name A at key 1
				// and latitude 25.0 at key 5.
				for (int i= 0; i<values.length; i++) 
					oneInfo.put(i+1, values[i]);
				
				StopInfos.add(oneInfo);
			}
		
			// StopSize is added to here, not reset; it counts only rows having coordinate keys.
			for (int i=0; i<StopInfos.size(); i++)
			{
				HashMap<Integer, Object> oneInfo = StopInfos.get(i);
				if (oneInfo.get(4)==null&&oneInfo.get(5)==null)
					continue;
				
				StopSize++;
			}
		}	

		@Override
		public void updateview()
		{
			if (StopSize>0)
			{
				SetStopMark();
				// The refresh loop is started here, once at least one stop has coordinates, unless
				// the screen is paused; onPause removes it and onResume starts it again.
				if (!isPaused)
				{
					mHandler.removeCallbacks(mRunnable);
					mHandler.postDelayed(mRunnable, 0);
				}
			}
			else
			{
				// No stop has coordinates, so the refresh loop is never started and the user is
				// told there is no data.
				mProgressBar.setVisibility(View.GONE);
				AddAlertDialog(getString(R.string.Prompt_message),getString(R
						.string.GIS_Map_NoData),getString(R.string.Check));
			}
		}
	}

	private class CarPointRequest extends AsyncHttpRequest
	{
		public CarPointRequest()
		{
			super(String.format(HttpGetURL.GetUrl_BusInfo_GIS_CarPoint_NewTaipeiCity(),RouteNtpcRid));
		}
		
		@Override
		public void finish(String response)
		{
			// Each poll replaces the bus list, so buses no longer reported disappear on the next
			// draw.
			CarInfos = new ArrayList<HashMap<Integer, Object>>();

			String[] Rows = response.split("_\\|");
			for (String row : Rows) 
			{
				String[] values = row.split("_,");
				
				HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
				for (int i= 0; i<values.length; i++) 
					oneInfo.put(i+1, values[i]);
				
				CarInfos.add(oneInfo);
			}
			// each bus takes the coordinates of the stop it is heading to
			for (int i=0; i<CarInfos.size(); i++)
			{
				HashMap<Integer, Object> oneCar=CarInfos.get(i);
				// Rows lacking a target stop or a direction id cannot be matched to a stop and
				// keep no position.
				if (oneCar.get(3)==null || oneCar.get(4)==null)
					continue;
				String Car_toStopName = oneCar.get(3).toString();
				String Car_GoBackId = oneCar.get(4).toString();
				for (int k=0; k<StopInfos.size(); k++)
				{
					HashMap<Integer, Object> oneStop = StopInfos.get(k);
					String StopName = oneStop.get(1).toString();
					
					if (oneStop.get(4)==null&&oneStop.get(5)==null)
						continue;
					
					String Stop_GoBackId = oneStop.get(3).toString();
					String StopLong = oneStop.get(4).toString(); 
					String StopLat = oneStop.get(5).toString();
					
					// A stop matches on both name and direction id. Example: a bus heading to stop
					// X with direction "1" takes the outbound X coordinates, not the return ones.
					// The break keeps the first match.
					if (Car_toStopName.compareTo(StopName)==0 && Car_GoBackId.compareTo(Stop_GoBackId)==0)
					{
						oneCar.put(5, StopLong);
						oneCar.put(6, StopLat);
						break;
					}
				}
			}
		}
	
		@Override
		public void updateview()
		{
			// The spinner is hidden whether or not any bus rows came back.
			mProgressBar.setVisibility(View.GONE);
			if (CarInfos.size()!=0)
			{
				SetBusMark();
			}
		}
	}
}
