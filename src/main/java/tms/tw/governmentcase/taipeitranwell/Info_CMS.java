/*
 * Shows a Google Map of CMS points around a chosen centre and refreshes them from a remote poiCMS
 * endpoint once a minute while the screen is in the foreground. onResume starts a self-reposting
 * Runnable that calls SetRequest. SetRequest clears CMS_Infos and runs a CMSRequest, whose finish
 * parses the reply text into maps of 1-based fields and whose updateview recentres the camera and
 * redraws markers through SetCMSMark. The centre is the user location, a district picked from
 * DistArray, or the current camera target, chosen with the three left buttons. Separately, each
 * camera move replaces markers from a MapPointUtil built for the camera centre, and a long press
 * drops one draggable marker whose position the street-view button opens in ShowWebStreetView.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.governmentcase.taipeitranwell.youbike2016.CustInfoWindowAdapter;
import tms.tw.model.ProgressBarUtil;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class Info_CMS extends MainActivity3 {
	private RelativeLayout MapLayout;
	private ImageView image_map_description;
	private RelativeLayout MapFunBtnLayout,loadingLayout,show_map_description;
	private LinearLayout MapMenuLayout,StreetViewBtn;

	private String TAG = this.getClass().getSimpleName();
	private SharedPreferences settings;
    private GoogleMap mGoogleMap;
    private Marker longClickMarker;
    private MapPointUtil mMapPointUtil;
    private Activity mActivity = this;
    private List<Marker> mMarkerList = new ArrayList<Marker>();
	private Bitmap BgBitmap;
	/**
	 * Parsed rows of the latest reply, each a map from 1-based field position to its text;
	 * SetRequest replaces it before each request and finish appends to it.
	 */
	private ArrayList<HashMap<Integer, Object>> CMS_Infos = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Centre sent as px (CenterLong) and py (CenterLat); onCreate seeds it from the user location,
	 * and the left buttons or the district dialog change it.
	 */
	private double CenterLong,CenterLat;
	private LatLng CenterPoint;
	/**
	 * Index 0 opens the district dialog, 1 centres on the user and 2 on the camera target; index 1
	 * starts selected because onCreate centres on the user.
	 */
	private ImageView[] LeftMapFunBtns = new ImageView[3];
	private ImageView[] RightMapFunBtns = new ImageView[3];
    private String[] DistArray;
    private ProgressBar mProgressBar;
	private TextView mProgressPercent;
    /**
     * True until the first reply is drawn, so only that first request shows the progress overlay.
     */
    private boolean isFirstUpdate = true;
    private ProgressBarUtil pbUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout02);
		DistArray = getResources().getStringArray(R.array.DistArray);
		initMenu(-1);
		getNowLocation();
		CreateWidget();	
		SetEvent();
		sendGoogleAnalytics("道路資訊_CMS資訊");
		// These are set after CreateWidget, but the first request is sent from onResume, which
		// runs after onCreate, so it already uses them.
		CenterLong = UserLong;
		CenterLat = UserLat;
	}

    @Override
    protected void onResume() {
        super.onResume();
        // A zero delay sends a request at once on each resume; the Runnable then reposts itself
        // until onPause removes it.
        mHandler.postDelayed(mRunnable, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mRunnable);
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the background bitmap that CreateWidget loaded with GetBitmap.
		BgBitmap.recycle();
	}
	
	private void back(){
		finish();
	}
	
	private void CreateWidget(){
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				back();
			}});

		RelativeLayout ContentLayout = (RelativeLayout)findViewById(R.id.ContentLayout);
		MapLayout = (RelativeLayout)View.inflate(this,R.layout.ctl_mapview_v2, null);
		ContentLayout.addView(MapLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		MapFunBtnLayout = (RelativeLayout)findViewById(R.id.MapFunBtnLayout);
		MapMenuLayout = (LinearLayout)View.inflate(this,R.layout.ctl_mapview_funbtns01, null);
        // The button strip takes 5.6% or 8.5% of vHeight depending on isDirection(); with vHeight
        // 1920 that is 107 or 163 pixels after truncation.
        if(isDirection()){
            MapFunBtnLayout.addView(MapMenuLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(vHeight*0.056)));
        } else {
            MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (vHeight * 0.085)));
        }
		
		mGoogleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        StreetViewBtn = (LinearLayout) findViewById(R.id.StreetViewBtn);
		initGoogleMap();
		LeftMapFunBtns[0] = (ImageView)findViewById(R.id.LeftMapFunBtn01);
		LeftMapFunBtns[1] = (ImageView)findViewById(R.id.LeftMapFunBtn02);
		LeftMapFunBtns[2] = (ImageView)findViewById(R.id.LeftMapFunBtn03);
		LeftMapFunBtns[1].setSelected(true);
		for(int i=0;i<LeftMapFunBtns.length;i++){
			LeftMapFunBtns[i].setPadding((int)(vHeight*0.01), 0, (int)(vHeight*0.01), (int)(vHeight*0.005));
		}
		
		RightMapFunBtns[0] = (ImageView)findViewById(R.id.RightMapFunBtn01);
		RightMapFunBtns[1] = (ImageView)findViewById(R.id.RightMapFunBtn02);
		RightMapFunBtns[2] = (ImageView)findViewById(R.id.RightMapFunBtn03);
		RightMapFunBtns[0].setVisibility(View.INVISIBLE);
		RightMapFunBtns[1].setVisibility(View.INVISIBLE);
		RightMapFunBtns[2].setVisibility(View.INVISIBLE);
		
		mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar);
		
		BgBitmap = GetBitmap(R.drawable.appbg);
		((ImageView)findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		pageTitle.setText(getString(R.string.Title_CMS));
		
		mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar2);
        mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
        loadingLayout = (RelativeLayout)findViewById(R.id.LoadingLayout);
        // pbUtil drives the overlay used only on the first request and is built from the
        // mProgressBar2 view assigned just above.
        pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);

		AddMenuBtns(0);
	}

    /**
     * Markers drawn from CMS_Infos, kept apart from mMarkerList so camera moves and CMS refreshes
     * each remove only their own markers.
     */
    List<Marker> cmsMarkerList = new ArrayList<Marker>();

	private void initGoogleMap(){
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(this, false));
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so the map's default handling is skipped and
                // only the info window from CustInfoWindowAdapter is shown.
                marker.showInfoWindow();
                return true;
            }
        });

        LatLng mylatLng = new LatLng(UserLat, UserLong);
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 12));
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LatLng screenCentreLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // Each camera change builds a fresh MapPointUtil for the new centre; the previous
                // set's markers are removed and the new list is kept so the next change can remove
                // it in turn.
                mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap, screenCentreLatLng, CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);
                if (mMarkerList != null) {
                    for (Marker markerItem : mMarkerList) {
                        markerItem.remove();
                    }
                }
                saveMarkerList(mMapPointUtil.getMarkerList());
            }
        });
        mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latlng) {
                // At most one picked-position marker exists: a new long press removes the old one
                // before adding an orange, draggable one.
                if (longClickMarker != null) {
                    longClickMarker.remove();
                }
                MarkerOptions markerOpt = new MarkerOptions();
                markerOpt.position(latlng);
                markerOpt.title("選取位置");
                markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                markerOpt.draggable(true);
                longClickMarker = mGoogleMap.addMarker(markerOpt);
                StreetViewBtn.setVisibility(View.VISIBLE);
            }
        });
        mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {

            @Override
            public void onMarkerDragStart(Marker arg0) {
            }

            @Override
            public void onMarkerDragEnd(Marker arg0) {
                // Keeps longClickMarker pointing at the dragged marker so the street-view button
                // sends its final position.
                longClickMarker = arg0;
            }

            @Override
            public void onMarkerDrag(Marker arg0) {
            }
        });
        StreetViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button becomes visible only after a long press; the marker's longitude and
                // latitude are passed with an empty title.
                if (longClickMarker != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("TitleName", "");
                    bundle.putDouble("lng", longClickMarker.getPosition().longitude);
                    bundle.putDouble("lat", longClickMarker.getPosition().latitude);
                    intent.putExtras(bundle);
                    intent.setClass(Info_CMS.this, ShowWebStreetView.class);
                    startActivity(intent);
                }
            }
        });
        show_map_description = (RelativeLayout) findViewById(R.id.show_map_description);
        image_map_description = (ImageView) findViewById(R.id.image_map_description);
	}
	
	private void saveMarkerList(List<Marker> list) {
		mMarkerList = list;
	}
	
	/**
	 * Reverse-geocodes one result with Locale.TAIWAN and returns its first address line, or an
	 * empty string when the lookup throws IOException, finds nothing or has no line.
	 */
	private String getAddressStr(LatLng latlng) {
		String address = "";
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
		List<Address> addressList = null;
		try {
			addressList = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (addressList != null && addressList.size() > 0) {
			String addStr = addressList.get(0).getAddressLine(0);
			if (addStr != null) {
				address = addStr;
			}
		}
		return address;
	}
	
	private void SetEvent(){
		for(ImageView oneIv : LeftMapFunBtns){
			oneIv.setOnClickListener(LeftMapFunBtnsClick);
		}
	}


	View.OnClickListener LeftMapFunBtnsClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// An id matching none of the cases leaves Select at -1, so every button is deselected
			// and a request is still sent.
			int Select = -1;
			switch(v.getId()){
			case R.id.LeftMapFunBtn01:
				Select = 0;
				// The district choice arrives later in the dialog callback, so for index 0 the
				// request is sent from there instead of below.
				SetDistAlert();
				break;
				
			case R.id.LeftMapFunBtn02:
				Select = 1;
				CenterLong = UserLong;
		      	CenterLat = UserLat;
				break;
				
			case R.id.LeftMapFunBtn03:
				Select = 2;
				CenterPoint = mGoogleMap.getCameraPosition().target;
        		CenterLong = CenterPoint.longitude;
        		CenterLat = CenterPoint.latitude;
				break;
			}
			for(int i=0;i<LeftMapFunBtns.length;i++){
				if(i == Select){
					LeftMapFunBtns[i].setSelected(true);
				} else {
					LeftMapFunBtns[i].setSelected(false);
				}
			}
			// CMS markers are removed on any button press; if the district dialog is dismissed
			// without a choice, they stay off the map until the next periodic refresh redraws
			// them.
			if (!cmsMarkerList.isEmpty()) {	
				for (Marker marker : cmsMarkerList) {
					marker.remove();
				}
			}
			if(Select != 0){
		      	SetRequest();
			}
		}
	};
	
	private void SetDistAlert(){
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setTitle(getString(R.string.DistSelect));
		mBuilder.setItems(DistArray, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {				
				// The returned array is read as latitude at index 0 and longitude at index 1 for
				// the chosen DistArray index.
				double[] SelectPoint = new Dist_Point_Service(Info_CMS.this).GetAreaPoint(which);
				CenterLat = SelectPoint[0];
				CenterLong = SelectPoint[1];
				SetRequest();
			}
		});
		mBuilder.show();
	}
	
	private void SetRequest(){
        // Only the first request shows the overlay, counting towards 40; finish moves it towards
        // 80 and updateview hides it.
        if (isFirstUpdate) {
            pbUtil.visible();
            pbUtil.count(40, 20);
        }
		// A new list per request, so each request starts from an empty CMS_Infos.
		CMS_Infos = new ArrayList<HashMap<Integer, Object>>();
        CMSRequest Request = new CMSRequest();
        Request.execute();
	}

	private class CMSRequest extends MyAsyncHttpRequest{
		
		HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();;
		public CMSRequest(){
			// The centre is formatted with %,6f, six decimals by default: CenterLong 121.5 and
			// CenterLat 25.04 give px=121.500000&py=25.040000, and the search range is fixed at
			// 3000.
			super(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiCMS.aspx?px=%,6f&py=%,6f&range=3000&phone=android",CenterLong,CenterLat));
			SetMyUserAgent();			
		}
		
		@Override
		public void finish(String tmp) {
			// An empty reply or one starting with null adds no rows, so updateview finds CMS_Infos
			// empty and shows the no-results toast.
			if(tmp.length() > 0&&!tmp.startsWith("null")){					
				// Rows are separated by "&_", fields by ",_"; the first row is skipped
				String[] Rows = tmp.split("\\|_")[0].split("&_");
                if (isFirstUpdate) {
                    // The progress step is posted with runOnUiThread because pbUtil updates views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pbUtil.count(80, 20);
                        }
                    });
                }
				for(int i=1;i<Rows.length;i++){
					oneInfo = new HashMap<Integer, Object>();
					String[] values = Rows[i].split(",_");
					for(int k=0;k<values.length;k++){
						oneInfo.put(k+1, values[k]);
					}
					CMS_Infos.add(oneInfo);		
				}
			}
		}

		@Override
		public void updateview() {
            if (isFirstUpdate) {
                pbUtil.invisible();
                isFirstUpdate = false;
            }
			  // Every reply, including the once-a-minute refreshes, recentres the camera on the
			  // request centre at zoom 12.
			  CenterPoint = new LatLng(CenterLat, CenterLong);
        	  mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(CenterPoint, 12));
			if(CMS_Infos.size() != 0){
				SetCMSMark();
			} else {
				toastShowLong(""+getString(R.string.No_Search_Results));
				if (!cmsMarkerList.isEmpty()) {
	                for (Marker marker : cmsMarkerList) {
	                    marker.remove();
	                }
	            }
			}		
		}
		
	}
	
	private void SetCMSMark(){
		try {
			// Old CMS markers are removed and the list cleared before redrawing, so repeated
			// refreshes do not stack markers.
			if (!cmsMarkerList.isEmpty()) {
                for (Marker marker : cmsMarkerList) {
                    marker.remove();
                }
            }
            cmsMarkerList.clear();
            Marker marker;
            // A row with a missing field or an unparsable number throws into the empty catch and
            // ends the loop; markers added before it stay on the map and in cmsMarkerList.
            for (int i = 0; i < CMS_Infos.size(); i++) {
                HashMap<Integer, Object> oneInfo = CMS_Infos.get(i);
                // Key 3 is the title and keys 4 and 5 are longitude and latitude, so row
                // a,_b,_Name,_121.5,_25.04 puts a marker titled Name at latitude 25.04, longitude
                // 121.5.
                String RouteName = (String) oneInfo.get(3);
                String LongStr = oneInfo.get(4).toString();
                String LatStr = oneInfo.get(5).toString();
                String s = (String) oneInfo.get(6);
                Double GetLong = Double.parseDouble(LongStr);
                Double GetLat = Double.parseDouble(LatStr);
                MarkerOptions markerOpt = new MarkerOptions();
                markerOpt.position(new LatLng(GetLat, GetLong));
                markerOpt.title(RouteName);
                markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_cms));
                marker = mGoogleMap.addMarker(markerOpt);
                cmsMarkerList.add(marker);
            }
        } catch (Exception e) {
        }
	}

    private Integer[] descriptionArray={
            R.drawable.map_description_1,
            R.drawable.map_description_2,
            R.drawable.map_description_3,
            R.drawable.map_description_4
    };
    private int descriptionCount=0;


    private Handler mHandler = new Handler();

    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            SetRequest();

            // Reposting itself repeats the request every 60000 ms, one minute, until onPause
            // removes the callback.
            mHandler.postDelayed(this, 60000);
        }
    };

	/**
	 * Opens the CCTV, CMS or route-speed screen through SwitchPage according to the clicked id.
	 */
	View.OnClickListener RightMapBtnsClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch(v.getId()){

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
}
