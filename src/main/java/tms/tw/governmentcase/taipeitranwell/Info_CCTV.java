/*
 * Shows traffic-camera points around a chosen centre, both as markers on a Google map and as a
 * list, with a button that swaps between the two views. onCreate builds both layers and their
 * listeners. onResume starts a runnable that calls SetRequest at once and again every minute.
 * SetRequest empties CCTV_Infos and runs a CCTVRequest: its finish parses the delimited response
 * into one map per camera, and its updateview recentres the map, refreshes the list adapter and
 * redraws the camera markers. The shared centre in CenterLat/CenterLong is set from the user's
 * location, the camera target or a chosen district. Tapping a list row or a marker's info window
 * opens ShowCCTV for that camera, and a long press drops a marker for street view.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

/**
 * Fields such as UserLat, UserLong, vHeight, btnSlide2, pageTitle and locationManager are not
 * declared here, so they come from MainActivity3.
 */
public class Info_CCTV extends MainActivity3 {
    private String TAG = this.getClass().getSimpleName();
    private Activity mActivity = this;

    private String[] DistArray;
    private Bitmap BgBitmap;

    private RelativeLayout ListLayout;
    private ListView ListLv;

    private RelativeLayout MapLayout;
    private GoogleMap mGoogleMap;
    private MapPointUtil mMapPointUtil;
    /**
     * Markers returned by MapPointUtil for the current camera centre; the whole list is removed
     * and replaced on every camera change.
     */
    private List<Marker> mMarkerList = new ArrayList<Marker>();

    private CCTVAdapter cctvAdapter;

    /**
     * One map per camera, filled by CCTVRequest.finish with keys from 1 upward. Key 3 is used as
     * the name, 4 as longitude, 5 as latitude and 6 as the stream URL.
     */
    private ArrayList<HashMap<Integer, Object>> CCTV_Infos = new ArrayList<HashMap<Integer, Object>>();
    private LatLng CenterPoint;
    /**
     * Centre sent with each request and used to place the camera after it.
     */
    private double CenterLong, CenterLat;

    /**
     * Stays true until the first non-empty result, when the adapter is attached to the list.
     */
    private boolean isFirst = true, isFirstUpdate = true;

    private LinearLayout MapMenuLayout;
    private RelativeLayout MapFunBtnLayout;

    private ImageView[] LeftMapFunBtns = new ImageView[3];
    private ImageView[] RightMapFunBtns = new ImageView[3];

    /**
     * Camera markers drawn by SetCCTVMark, kept so they can be removed before each redraw or new
     * request.
     */
    List<Marker> tvMarkerList = new ArrayList<Marker>();

    private Handler mHandler = new Handler();
    private ProgressBar mProgressBar;
    private TextView mProgressPercent;

    private RelativeLayout loadingLayout;
    private SharedPreferences settings;

    private Integer[] descriptionArray = new Integer[] {
            R.drawable.map_description_1,R.drawable.map_description_2,
            R.drawable.map_description_3,R.drawable.map_description_4};
    private RelativeLayout show_map_description;
    private ImageView image_map_description;
    private int descriptionCount = 0;

    /**
     * The single draggable marker from the latest long press, read by the street-view button.
     */
    private Marker longClickMarker;
    private LinearLayout StreetViewBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlayout02);
        DistArray = this.getResources().getStringArray(R.array.DistArray);

        cctvAdapter = new CCTVAdapter(this);
        initMenu(-1);
        getNowLocation();

        // CreateWidget must run before SetEvent, because SetEvent reads LeftMapFunBtns and
        // mGoogleMap, which CreateWidget assigns.
        CreateWidget();
        SetEvent();

        sendGoogleAnalytics("道路資訊_即時影像");

        // Starting from the user's location matches the middle left button, which CreateWidget
        // marks as selected, and the first request posted by onResume uses this centre.
        CenterLong = UserLong;
        CenterLat = UserLat;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting with zero delay makes every resume fetch at once; the runnable then reposts
        // itself each minute.
        mHandler.postDelayed(mRunnable, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the runnable stops polling while paused, and this activity is detached from
        // location updates until it resumes.
        mHandler.removeCallbacks(mRunnable);
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the background bitmap that CreateWidget decoded.
        BgBitmap.recycle();
    }

    private void CreateWidget() {
        btnSlide.setVisibility(View.INVISIBLE);
        btnSlideBack.setVisibility(View.VISIBLE);
        btnSlideBackBtn.setVisibility(View.VISIBLE);
        btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                back();
            }
        });
        RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
        MapLayout = (RelativeLayout) View.inflate(this,
                R.layout.ctl_mapview_v2, null);
        ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        MapFunBtnLayout = (RelativeLayout) findViewById(R.id.MapFunBtnLayout);
        MapMenuLayout = (LinearLayout) View.inflate(this,
                R.layout.ctl_mapview_funbtns01, null);
        // The menu strip height is a share of vHeight, e.g. 1920 gives 107 px in the isDirection
        // case (0.056) and 163 px otherwise (0.085). Only the second case adds the extra left menu
        // buttons and expandable list.
        if (isDirection()) {
            MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (vHeight * 0.056)));
        } else {
            AddLeft1MenuBtns();
            AddLeftExpandableLv(ViaductStrs, MajorRoadStrs, OutsideRoadStrs);
            MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (vHeight * 0.085)));
        }

        btnSlide2.setVisibility(View.VISIBLE);
        btnSlide2.setImageResource(R.drawable.icon_list2);
        mGoogleMap = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMap();
        StreetViewBtn = (LinearLayout)findViewById(R.id.StreetViewBtn);
        initGoogleMap(); // 初始化地圖

        LeftMapFunBtns[0] = (ImageView) findViewById(R.id.LeftMapFunBtn01);
        LeftMapFunBtns[1] = (ImageView) findViewById(R.id.LeftMapFunBtn02);
        LeftMapFunBtns[2] = (ImageView) findViewById(R.id.LeftMapFunBtn03);
        // The middle button is selected first because onCreate centres on the user's location, the
        // same thing that button does.
        LeftMapFunBtns[1].setSelected(true);
        for (int i = 0; i < LeftMapFunBtns.length; i++) {
            // Side padding is 1% of vHeight and bottom padding 0.5%, e.g. 19 px and 9 px for 1920.
            LeftMapFunBtns[i].setPadding((int) (vHeight * 0.01), 0,
                    (int) (vHeight * 0.01), (int) (vHeight * 0.005));
        }

        RightMapFunBtns[0] = (ImageView) findViewById(R.id.RightMapFunBtn01);
        RightMapFunBtns[1] = (ImageView) findViewById(R.id.RightMapFunBtn02);
        RightMapFunBtns[2] = (ImageView) findViewById(R.id.RightMapFunBtn03);
        RightMapFunBtns[0].setVisibility(View.INVISIBLE);
        RightMapFunBtns[1].setVisibility(View.INVISIBLE);
        RightMapFunBtns[2].setVisibility(View.INVISIBLE);

        ListLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_listview, null);
        ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The list sits over the map but starts hidden; btnSlide2 and back() swap the two.
        ListLayout.setVisibility(View.GONE);

        ListLv = (ListView) findViewById(R.id.ListLv);
        ListLv.setDividerHeight(0);

        BgBitmap = GetBitmap(R.drawable.appbg);
        ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

        pageTitle.setText(getString(R.string.Title_CCTV));

        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar2);
        mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
        loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);
        AddMenuBtns(0);
    }

    private void initGoogleMap(){
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(this, true));
        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                // Returning true consumes the click, so the map's default handling does not run
                // and only the info window is shown.
                return true;
            }
        });
        LatLng mylatLng = new LatLng(UserLat, UserLong);
        // Starts at zoom 12 on the user; updateview later moves to the request centre at the same
        // zoom.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 12));

        /** 移動之後執行的動作  **/
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                LatLng screenCentreLatLng = new LatLng(cameraPosition.target.latitude,cameraPosition.target.longitude);
                // A fresh MapPointUtil is built for each new centre, then the markers from the
                // previous one are removed before its list is stored.
                mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap, screenCentreLatLng, CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);
                if (mMarkerList != null){
                    for (Marker markerItem : mMarkerList)
                        markerItem.remove();
                }
                saveMarkerList(mMapPointUtil.getMarkerList());

            }
        });

        /** 設定LongClick監聽 street view **/
        mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            // Each long press removes the previous selection marker first, so at most one orange
            // marker exists.
            @Override
            public void onMapLongClick(LatLng latlng) {
                //建立新的Marker
                if(longClickMarker != null)
                    longClickMarker.remove();
                MarkerOptions markerOpt = new MarkerOptions();
                markerOpt.position(latlng);
                markerOpt.title("選取位置");
                markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                // Draggable so the user can fine-tune the point before opening street view.
                markerOpt.draggable(true);
                longClickMarker = mGoogleMap.addMarker(markerOpt);

                StreetViewBtn.setVisibility(View.VISIBLE);
            }
        });

        mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener(){

            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Stores the marker after any drag ends, so its final position is read when the
                // button is pressed.
                longClickMarker = marker;
            }

        });

        StreetViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a long press has created a marker; the title is sent empty
                // and only the coordinates identify the spot.
                if(longClickMarker != null){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString( "TitleName" , "");
                    bundle.putDouble("lng", longClickMarker.getPosition().longitude);
                    bundle.putDouble("lat", longClickMarker.getPosition().latitude);
                    intent.putExtras(bundle);
                    intent.setClass( Info_CCTV.this , ShowWebStreetView.class );
                    startActivity( intent );
                }
            }
        });//StreetViewBtn.setOnClickListener

        show_map_description=(RelativeLayout)this.findViewById(R.id.show_map_description);
        image_map_description=(ImageView)this.findViewById(R.id.image_map_description);
    }

    private void saveMarkerList(List<Marker> list){
        mMarkerList = list;
    }


    /**
     * Reverse-geocodes with a Taiwan locale and returns the first address line. It returns "" when
     * the lookup throws IOException, finds nothing or has no first line.
     */
    private String getAddressStr(LatLng latlng){
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
        try {
            addresses = geocoder.getFromLocation(
                    latlng.latitude,
                    latlng.longitude,
                    1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != addresses && addresses.size() > 0) {
            String address = addresses.get(0).getAddressLine(0);
            if (null != address)
                return address;
        }
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = false;
        // Back is always consumed here, so the list-to-map step in back() runs before the activity
        // can close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            retValue = true;
        } else
            retValue = super.onKeyDown(keyCode, event);
        return retValue;
    }

    private void back() {
        // From the list it returns to the map and restores the list icon; from the map it closes
        // the activity.
        if (ListLayout.getVisibility() == View.VISIBLE) {
            MapLayout.setVisibility(View.VISIBLE);
            ListLayout.setVisibility(View.GONE);
            btnSlide2.setVisibility(View.VISIBLE);
            btnSlide2.setImageResource(R.drawable.icon_list2);
        } else
            finish();
    }

    private void SetEvent() {

        btnSlide2.setOnClickListener(new View.OnClickListener() {
            //for List && Map Change
            @Override
            public void onClick(View arg0) {
                // Going to the list hides the toggle itself, so the way back to the map is the
                // back action.
                if (MapLayout.getVisibility() == View.VISIBLE) {
                    MapLayout.setVisibility(View.GONE);
                    ListLayout.setVisibility(View.VISIBLE);
                    btnSlide2.setVisibility(View.INVISIBLE);
                } else if (ListLayout.getVisibility() == View.VISIBLE) {
                    MapLayout.setVisibility(View.VISIBLE);
                    ListLayout.setVisibility(View.GONE);
                }
            }
        });

        // The same listener serves all three left buttons and tells them apart by view id.
        for (ImageView oneIv : LeftMapFunBtns)
            oneIv.setOnClickListener(LeftMapFunBtnsClick);


        mGoogleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Cameras are matched to the marker by title against key 3; the first match wins,
                // so cameras sharing a name all open the first one.
                for (HashMap<Integer, Object> cctv : CCTV_Infos) {
                    String name = "";
                    if (cctv.containsKey(3))
                        name = cctv.get(3).toString();
                    if (name.equals(marker.getTitle())) {
                        SendInformatToNext(name, cctv.get(6).toString());
                        break;
                    }
                }
            }
        });

    }

    View.OnClickListener LeftMapFunBtnsClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Stays -1 for an unknown id, which deselects all buttons and still sends a request.
            int Select = -1;
            switch (v.getId()) {
                case R.id.LeftMapFunBtn01:
                    Select = 0;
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
            for (int i = 0; i < LeftMapFunBtns.length; i++) {
                if (i == Select)
                    LeftMapFunBtns[i].setSelected(true);
                else
                    LeftMapFunBtns[i].setSelected(false);
            }

            // Old camera markers are removed before the new centre's results arrive.
            if (!tvMarkerList.isEmpty())
                for (Marker oneMarker : tvMarkerList)
                    oneMarker.remove();

            // The district choice requests from the dialog's own click handler instead, once a
            // district is picked.
            if (Select != 0)
                SetRequest();

        }
    };

    View.OnClickListener RightMapBtnsClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
     * The chosen row index into DistArray is passed to Dist_Point_Service, whose result is read as
     * latitude at index 0 and longitude at index 1.
     */
    private void SetDistAlert() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.DistSelect));
        mBuilder.setItems(DistArray, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                double[] SelectPoint = new Dist_Point_Service(Info_CCTV.this)
                        .GetAreaPoint(which);
                CenterLat = SelectPoint[0];
                CenterLong = SelectPoint[1];
                SetRequest();
            }
        });
        mBuilder.show();
    }

    Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            SetRequest();
            // Reposting itself repeats the request every 60000 ms, which is one minute, until
            // onPause removes it.
            mHandler.postDelayed(this, 60000);
        }
    };

    private void SetRequest() {
        // A new list replaces the old results so that finish appends into an empty one; the
        // adapter reads this field each time, so it sees the new list on its next refresh.
        CCTV_Infos = new ArrayList<HashMap<Integer, Object>>();
        CCTVRequest Request = new CCTVRequest();
        Request.execute();
    }

    private void SetCCTVMark() {
        try {
            // Clears every earlier camera marker so each refresh draws only the current results.
            if (!tvMarkerList.isEmpty())
                for (Marker oneMarker : tvMarkerList)
                    oneMarker.remove();
            tvMarkerList.clear();
            for (int i = 0; i < CCTV_Infos.size(); i++) {
                HashMap<Integer, Object> oneInfo = CCTV_Infos.get(i);
                String RouteName = (String) oneInfo.get(3);
                String LongStr = oneInfo.get(4).toString();
                String LatStr = oneInfo.get(5).toString();
                String s = (String) oneInfo.get(6);

                // Any row whose coordinates fail to parse, or that lacks a key, throws into the
                // empty catch. That ends the loop, and markers added before it stay.
                Double GetLong = Double.parseDouble(LongStr);
                Double GetLat = Double.parseDouble(LatStr);

                MarkerOptions markerOpt = new MarkerOptions();
                markerOpt.position(new LatLng(GetLat, GetLong));
                markerOpt.title(RouteName);
                markerOpt.icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.icon_mark_cctv));
                Marker marker = mGoogleMap.addMarker(markerOpt);
                tvMarkerList.add(marker);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the outer CCTV_Infos on every call instead of holding a copy, and serves as both the
     * list's adapter and its item click listener.
     */
    public class CCTVAdapter extends BaseAdapter implements
            AdapterView.OnItemClickListener {
        Context ctx;

        public CCTVAdapter(Context Context) {
            ctx = Context;
        }

        @Override
        public int getCount() {
            return CCTV_Infos.size();
        }

        @Override
        public Object getItem(int position) {
            return CCTV_Infos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row view when the ListView passes one, and inflates item_cctv only
            // otherwise.
            LinearLayout baselayout = (convertView == null) ? (LinearLayout) View
                    .inflate(ctx, R.layout.item_cctv, null) : (LinearLayout) convertView;
            TextView NameTv = (TextView) baselayout.findViewById(R.id.CCtvNameTv);

            HashMap<Integer, Object> oneInfo = CCTV_Infos.get(position);
            String CCtvName = oneInfo.get(3).toString();

            NameTv.setText(CCtvName);

            return baselayout;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // A row opens the camera at the same index, using name key 3 and URL key 6.
            HashMap<Integer, Object> oneInfo = CCTV_Infos.get(position);
            String RouteName = oneInfo.get(3).toString();
            String CCTVUrl = oneInfo.get(6).toString();
            SendInformatToNext(RouteName, CCTVUrl);
        }

        public void UpDate() {
            this.notifyDataSetChanged();
        }

    }

    private void SendInformatToNext(String RouteName, String CCTVUrl) {
        // ShowCCTV receives arrays, so the single camera is wrapped in one-element arrays under
        // the keys CCTVLocations and CCTVUrls.
        String[] CCTVLocations = new String[1];
        String[] CCTVUrls = new String[1];
        CCTVLocations[0] = RouteName;
        CCTVUrls[0] = CCTVUrl;

        Intent intent = new Intent();
        Bundle b = new Bundle();
        intent.setClass(this, ShowCCTV.class);
        b.putStringArray("CCTVLocations", CCTVLocations);
        b.putStringArray("CCTVUrls", CCTVUrls);
        intent.putExtras(b);
        startActivity(intent);
    }

    private class CCTVRequest extends MyAsyncHttpRequest {
        /**
         * Replaced for each parsed row in finish, so every list entry gets its own map.
         */
        HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();

        public CCTVRequest() {
            // Longitude goes in px and latitude in py with a fixed range of 1500. "%,6f" means
            // thousands grouping, width 6 and the default six decimals, e.g. 121.5 becomes
            // 121.500000.
            super(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiCCTV_an.aspx?px=%,6f&py=%,6f&range=1500&lang=cht",
                    CenterLong, CenterLat));
            SetMyUserAgent();
        }

        @Override
        public void finish(String tmp) {
            // An empty body, or one starting with "null", adds nothing, and updateview then
            // reports no results.
            if (tmp.length() > 0 && !tmp.startsWith("null")) {
                // Only the part before the first "|_" is used, and it is split on "&_". For
                // "H&_r1&_r2|_x" that gives H, r1 and r2, and since the loop starts at 1, H is
                // skipped.
                String[] Rows = tmp.split("\\|_");
                Rows = Rows[0].split("&_");
                for (int i = 1; i < Rows.length; i++) {
                    oneInfo = new HashMap<Integer, Object>();
                    String[] values = Rows[i].split(",_");
                    // Fields split on ",_" are stored from key 1, e.g.
                    // "1,_2,_Name,_121.5,_25.0,_u" gives Name at 3, 121.5 at 4, 25.0 at 5 and u at
                    // 6.
                    for (int k = 0; k < values.length; k++)
                        oneInfo.put(k + 1, values[k]);

                    CCTV_Infos.add(oneInfo);
                }
            }
        }

        @Override
        public void updateview() {
            // Recentres at zoom 12 on every refresh, even when nothing was found.
            CenterPoint = new LatLng(CenterLat, CenterLong);
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    CenterPoint, 12));
            if (CCTV_Infos.size() != 0) {
                // The adapter is attached once, on the first non-empty result; later results only
                // notify it.
                if (isFirst) {
                    isFirst = false;
                    ListLv.setAdapter(cctvAdapter);
                    ListLv.setOnItemClickListener(cctvAdapter);
                } else
                    cctvAdapter.UpDate();
                SetCCTVMark();
            } else {
                // With no results, the old camera markers are removed from the map and a message
                // is shown.
                toastShowLong("" + getString(R.string.No_Search_Results));
                if (!tvMarkerList.isEmpty())
                    for (Marker oneCMS : tvMarkerList)
                        oneCMS.remove();
            }
        }
    }
}
