/*
 * Shows one bike-station point on a map inside the app's shared menu frame. It reads the point,
 * its title and a FavBike record from the launching Intent, then fills an info panel and builds
 * the map. After that it either draws a construction route from a local database or marks the
 * point and asks a directions web service for a route from the user's position. Camera moves
 * redraw nearby facility markers, a long press picks a spot to open in street view, and the plus
 * button offers to add the station as a favorite.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.base.vo.FavBike;
import tms.tw.governmentcase.taipeitranwell.favorite.FavoriteAdd;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.youbike2016.CustInfoWindowAdapter;

/**
 * Map screen for a single point; CreateWidget must assign mGoogleMap before any other map setup
 * runs.
 */
public class Info_OneInfo_Map_V2 extends MainActivity3 {
    private Activity mActivity = this;

    private String titleName;
    private String pointLong;
    private String pointLat;
    /**
     * Loaded in onCreate; SetData compares titleName against entries 0 to 6 to choose an event
     * pin.
     */
    private String[] EventArray;

    private String imageType;
    /**
     * Marker icon resource chosen by SetData from imageType; OneInfoMark reads it, so SetData must
     * run first. It stays 0 when imageType matches no branch.
     */
    private int DrawablePin;

    /**
     * When true, back() plays the slide-right transition after finishing.
     */
    private boolean backanimat;
    /**
     * Matched against column 1 of each construction record in SetCasenoLine.
     */
    private String casenoId;

    private GoogleMap mGoogleMap;
    private LinearLayout StreetViewBtn;
    /**
     * At most one long-press marker exists; each new long press removes the old one, and the
     * street view button reads its position.
     */
    private Marker longClickMarker;

    private TextView OneInfo_AddressTV;
    private TextView OneInfo_UseNumTV;
    private TextView OneInfo_CapNumTV;
    private TextView OneInfo_UpdateTimeTV;

    private Bitmap BgBitmap;

    /**
     * Supplies the panel texts, the marker title, fallback coordinates and the payload for
     * FavoriteAdd.
     */
    private FavBike mBike;
    private MapPointUtil mMapPointUtil;
    /**
     * Nearby-facility markers from the last refresh, removed before the next set is drawn.
     */
    private List<Marker> mMarkerList = new ArrayList<Marker>();
    /**
     * Null until the first camera change; the toggle button needs it to redraw without a camera
     * move.
     */
    private CameraPosition nowCameraPosition;
    private ImageButton closeNearByPointImgBtn;
    /**
     * Whether nearby facilities are drawn; flipped by closeNearByPointImgBtn.
     */
    private boolean isNearByFacilityShow = true;

    /**
     * Rows from the construction table keyed by column index: 1 holds the case id, 3 the point
     * string.
     */
    ArrayList<HashMap<Integer, Object>> AllCasenoInfos = new ArrayList<HashMap<Integer, Object>>();
    List<LatLng> ListPoints = new ArrayList<LatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityCollector.addActivity(mActivity, Info_OneInfo_Map_V2.class);
        setContentView(R.layout.mlayout02);
        EventArray = getResources().getStringArray(R.array.EventArray);
        initMenu(-1);

        // TitleName, ImageType and CasenoId have no defaults here, so later compareTo calls need
        // them present in the extras.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            imageType = bundle.getString("ImageType");
            titleName = bundle.getString("TitleName");
            pointLong = bundle.getString("PointLong", "");
            pointLat = bundle.getString("PointLat", "");

            backanimat = bundle.getBoolean("BackAnimat");
            casenoId = bundle.getString("CasenoId");

            mBike = (FavBike) bundle.getSerializable("bike");
        }
        // Coordinates from the extras win; the bike record fills in only a missing or empty
        // longitude or latitude.
        if (mBike != null){
            if (TextUtils.isEmpty(pointLong)){
                pointLong  = mBike.getLong();
            }
            if (TextUtils.isEmpty(pointLat)){
                pointLat = mBike.getLat();
            }
        }
        getNowLocation();

        sendGoogleAnalytics("微笑單車_單點資訊_" + titleName);

        CreateWidget();
        // A null map means CreateWidget already started the Play Services check, so no listeners,
        // pin or overlay are set.
        if (mGoogleMap != null) {
            SetEvent();
            SetData();

            //---------------場址資訊資料---------------------
            if (imageType.compareTo("RoadEvent03") == 0) {
                //施工路線
                SetCasenoLine();
            } else {
                // Starts from the user position so a bad string still gives a usable point. If
                // pointLat is empty, parseDouble throws and the marker lands on the user. If only
                // pointLong fails, the latitude keeps the parsed value.
                double getLat = UserLat;
                double getLong = UserLong;
                try {
                    getLat = Double.parseDouble(pointLat);
                    getLong = Double.parseDouble(pointLong);
                } catch (Exception e) {
                    Log.w("Info_OneInfo_Map_V2", "[onCreate]", e);
                }

                OneInfoMark(getLat, getLong);
                // Origin and destination are passed as "lat,lng" strings; "h" fills the dirflg
                // slot of the request URL.
                new GoogleDirection().execute(UserLat + "," + UserLong,
                        getLat + "," + getLong, "h");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The activity itself is the location listener, so updates stop while it is paused.
        if (locationManager != null) locationManager.removeUpdates(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The background bitmap is decoded here, not shared, so it is recycled when the screen
        // goes away.
        if (BgBitmap != null) BgBitmap.recycle();
    }

    /**
     * Wires the header buttons, adds the map and info layouts, fills the panel from mBike, then
     * obtains the map. Map-dependent setup runs only when getMap returns a map.
     */
    private void CreateWidget() {
        btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        btnSlide.setVisibility(View.INVISIBLE);
        btnSlide2.setVisibility(View.VISIBLE);
        btnSlideBack.setVisibility(View.VISIBLE);
        btnSlideBackBtn.setVisibility(View.VISIBLE);
        btnSlide2.setImageResource(R.drawable.plus_icon);

        // The map layout carries the nearby-point toggle, which this screen makes visible.
        View Content = View.inflate(this, R.layout.ctl_mapview_v2, null);
        RelativeLayout closeNearByPointLayout = (RelativeLayout) Content.findViewById(R.id.closeNearByPointBtn);
        closeNearByPointLayout.setVisibility(View.VISIBLE);
        closeNearByPointImgBtn = (ImageButton) Content.findViewById(R.id.closeNearByPointImgBtn);
        closeNearByPointImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and swaps the icon, then redraws from the last camera position so
                // the change shows at once.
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

        ((RelativeLayout) findViewById(R.id.ContentLayout))
                .addView(Content, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        View OneInfoContent = View.inflate(this, R.layout.ctl_one_info_content_2, null);

        ((RelativeLayout) findViewById(R.id.MapFunBtnLayout))
                .addView(OneInfoContent, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        OneInfo_AddressTV = (TextView) findViewById(R.id.OneInfo_AddressTV);
        OneInfo_UseNumTV = (TextView) findViewById(R.id.OneInfo_UseNumTV);
        OneInfo_CapNumTV = (TextView) findViewById(R.id.OneInfo_CapNumTV);
        OneInfo_UpdateTimeTV = (TextView)  findViewById(R.id.OneInfo_UpdateTimeTV);

        // mBike must be non-null here; the panel reads address, free spaces and bikes available
        // from it.
        String updateTime = mBike.getUpdateTime();
        String time = "";

        OneInfo_AddressTV.setText(mBike.getAddr());
        OneInfo_CapNumTV.setText(mBike.getCanStopped());  //空位數
        OneInfo_UseNumTV.setText(mBike.getCanBorrow());

        // Needs at least 12 characters: chars 0-3 year, 4-5 month, 6-7 day, 8-9 hour, 10-11
        // minute. A shorter or null value leaves time empty and hides the row.
        if (updateTime != null && updateTime.length() >= 12){
            time = "更新時間 " +
                    updateTime.substring(0,4)+"年" +
                    updateTime.substring(4,6)+"月" +
                    updateTime.substring(6,8)+"日" +
                    updateTime.substring(8,10)+"時" +
                    updateTime.substring(10,12)+"分";
        }
        OneInfo_UpdateTimeTV.setText(time);
        if (time.length() == 0){
            OneInfo_UpdateTimeTV.setVisibility(View.GONE);
        }

        // Getting reference to SupportMapFragment
        mGoogleMap = ((SupportMapFragment) getSupportFragmentManager().
                findFragmentById(R.id.map)).getMap();
        if (mGoogleMap == null) {
            checkGooglePlayServices();
        } else {
            StreetViewBtn = (LinearLayout) findViewById(R.id.StreetViewBtn);

            initGoogleMap();

            //背景
            BgBitmap = GetBitmap(R.drawable.appbg);
            ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

            //標題
            pageTitle.setText(titleName);

            //底下動態按鈕
            AddMenuBtns(0);
        }
    }

    /**
     * Sets map options and all map listeners; needs StreetViewBtn assigned first because the last
     * listener is attached to it.
     */
    private void initGoogleMap() {
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.setInfoWindowAdapter(new CustInfoWindowAdapter(this, false));

        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //列出可使用與可停泊數量
                marker.showInfoWindow();
                // Returning true consumes the click, so the default marker behaviour is skipped
                // and only the info window from CustInfoWindowAdapter is shown.
                return true;
            }
        });

        // Starts centred on the user at zoom 16; OneInfoMark or SetCasenoLine later move the
        // camera to the point or route.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(UserLat, UserLong), 16));

        // Every camera change, including the moves made in onCreate, rebuilds the nearby markers
        // around the new centre.
        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                nowCameraPosition = cameraPosition;
                mapCameraChangeAction(cameraPosition);
            }
        });

        mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latlng) {
                if (longClickMarker != null)
                    longClickMarker.remove();

                MarkerOptions markerOpt = new MarkerOptions();
                markerOpt.position(latlng);
                markerOpt.title("選取位置");
                markerOpt.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE));
                markerOpt.draggable(true);
                longClickMarker = mGoogleMap.addMarker(markerOpt);

                // The street view button stays hidden until the first long press creates a marker.
                StreetViewBtn.setVisibility(View.VISIBLE);
            }
        });

        mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {}

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Keeps the reference on the dragged marker so street view uses its final
                // position.
                longClickMarker = marker;
            }

            @Override
            public void onMarkerDrag(Marker marker) {}
        });

        StreetViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the marker's lat and lng as doubles to ShowWebStreetView.
                if (longClickMarker != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("TitleName", "微笑單車");
                    bundle.putDouble("lng", longClickMarker.getPosition().longitude);
                    bundle.putDouble("lat", longClickMarker.getPosition().latitude);

                    intent.putExtras(bundle);
                    intent.setClass(Info_OneInfo_Map_V2.this, ShowWebStreetView.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Clears the previous markers first so they never pile up across camera moves. When the toggle
     * is off, nothing new is drawn and the old markers stay removed.
     */
    private void mapCameraChangeAction(CameraPosition cameraPosition) {
        if (mMarkerList != null) {
            for (Marker markerItem : mMarkerList) {
                markerItem.remove();
            }
        }

        if (isNearByFacilityShow) {
            LatLng screenCentreLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
            // A new MapPointUtil is built per refresh, centred on the camera target, and its
            // marker list is kept for the next clearing.
            mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap,
                    screenCentreLatLng, CommonUtil.MAP_POINTS_TYPE_IS_UBIKE);
            mMapPointUtil.setMapPointsOnMapView();
            saveMarkerList(mMapPointUtil.getMarkerList());
        }
    }

    private void saveMarkerList(List<Marker> list) {
        mMarkerList = list;
    }

    /**
     * Geocodes synchronously and returns the first address line of the first result. It returns ""
     * when the lookup throws IOException, finds nothing, or the line is null.
     */
    private String getAddressStr(LatLng latlng) {
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
        try {
            addresses = geocoder.getFromLocation(
                    latlng.latitude, latlng.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != addresses && addresses.size() > 0) {
            String addressLine = addresses.get(0).getAddressLine(0);
            if (null != addressLine) {
                return addressLine;
            }
        }

        return "";
    }

    /**
     * The plus button adds a favorite only for imageType "5"; any other type calls
     * AddParkFavorite, which does nothing.
     */
    private void SetEvent() {
        btnSlide2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageType.compareTo("5") == 0) {
                    AddBikeFavorite();
                } else {
                    AddParkFavorite();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * overridePendingTransition is called right after finish so it applies to this closing
     * transition.
     */
    private void back() {

        finish();
        if (backanimat) {
            overridePendingTransition(R.animator.push_right_in, R.animator.push_right_out);
        }
    }

    private void AddParkFavorite() {
        //停車格(位)收藏 目前不提供
    }

    /**
     * Asks for confirmation with titleName inserted into the AddFavorite text. Confirming logs the
     * action and opens FavoriteAdd with mBike under "bikeStop"; the negative button only closes
     * the dialog.
     */
    private void AddBikeFavorite() {
        //微笑單車收藏
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        String text =
                String.format(getString(R.string.AddFavorite), titleName);
        dialog.setMessage(text);

        dialog.setPositiveButton(getString(R.string.Check),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //執行動作
                        WriteActivityLog(Info_OneInfo_Map_V2.this, "Add Bike Favorite");

                        Intent intent = new Intent(Info_OneInfo_Map_V2.this, FavoriteAdd.class);
                        Bundle b = new Bundle();
                        b.putSerializable("bikeStop", mBike);
                        intent.putExtras(b);
                        startActivity(intent);
                    }
                });
        dialog.setNegativeButton(getString(R.string.Back),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        dialog.show();
    }

    /**
     * Maps imageType to a pin icon. Type "2" sets a default, then the title decides the event pin,
     * and titles outside the array fall back to event02.
     */
    private void SetData() {
        //---------------場址資訊資料---------------------
        if (imageType.compareTo("1") == 0) {
            //臺北巴士
            DrawablePin = R.drawable.icon_mark_bus;
        } else if (imageType.compareTo("2") == 0) {
            //事件活動
            DrawablePin = R.drawable.icon_mark_park01;
            // Each branch reached reads one more EventArray entry, so the array needs entries up
            // to the last index compared.
            if (titleName.compareTo(EventArray[0]) == 0) {
                DrawablePin = R.drawable.icon_mark_event01;
            } else if (titleName.compareTo(EventArray[1]) == 0) {
                DrawablePin = R.drawable.icon_mark_event02;
            } else if (titleName.compareTo(EventArray[2]) == 0) {
                DrawablePin = R.drawable.icon_mark_event03;
            } else if (titleName.compareTo(EventArray[3]) == 0) {
                DrawablePin = R.drawable.icon_mark_event04;
            } else if (titleName.compareTo(EventArray[4]) == 0) {
                DrawablePin = R.drawable.icon_mark_event05;
            } else if (titleName.compareTo(EventArray[5]) == 0) {
                DrawablePin = R.drawable.icon_mark_event06;
            } else if (titleName.compareTo(EventArray[6]) == 0) {
                DrawablePin = R.drawable.icon_mark_event07;
            } else {
                DrawablePin = R.drawable.icon_mark_event02;
            }
        } else if (imageType.compareTo("RoadEvent03") == 0) {
            //施工路線
            DrawablePin = R.drawable.icon_mark_event03;
        } else if (imageType.compareTo("3_1") == 0) {
            DrawablePin = R.drawable.icon_mark_park01;
        } else if (imageType.compareTo("3_2") == 0) {
            DrawablePin = R.drawable.icon_mark_park02;
        } else if (imageType.compareTo("3_3") == 0) {
            DrawablePin = R.drawable.icon_mark_park03;
        } else if (imageType.compareTo("3_4") == 0) {
            DrawablePin = R.drawable.icon_mark_park04;
        } else if (imageType.compareTo("5") == 0) {
            DrawablePin = R.drawable.icon_bike_green_small;
        }
    }

    /**
     * The title joins name and address with a newline for the custom info window; the camera then
     * centres on the point at zoom 16.
     */
    private void OneInfoMark(double getLat, double getLong) {
        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.position(new LatLng(getLat, getLong));
        markerOpt.icon(BitmapDescriptorFactory.fromResource(DrawablePin));

        markerOpt.title(mBike.getTitleName() + "\n" +mBike.getAddr());

        mGoogleMap.addMarker(markerOpt);
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(getLat, getLong), 16));
    }

    Polyline polyline;
    /**
     * Every record whose id equals casenoId is drawn, so with several matches each line appears
     * and the camera ends on the last one.
     */
    private void SetCasenoLine() {
        AllCasenoInfos = new _GetSqlite(this).Get_Event_ConstructionPoi();
        for (int i = 0; i < AllCasenoInfos.size(); i++) {
            HashMap<Integer, Object> OneInfo = AllCasenoInfos.get(i);
            if (casenoId.compareTo(OneInfo.get(1).toString()) == 0) {
                String Points = OneInfo.get(3).toString();
                // Points are comma-separated pairs with longitude first, separated by a space. For
                // example, "121.5 25.0,121.6 25.1" gives LatLng(25.0, 121.5) then LatLng(25.1,
                // 121.6).
                String[] PointArray = Points.split(",");
                PolylineOptions polyOpt = new PolylineOptions();
                LatLngBounds.Builder bounds = new LatLngBounds.Builder();

                for (int k = 0; k < PointArray.length; k++) {
                    String[] onePoint = PointArray[k].split(" ");
                    Double Long = Double.parseDouble(onePoint[0]);
                    Double Lat = Double.parseDouble(onePoint[1]);

                    polyOpt.add(new LatLng(Lat, Long));
                    bounds.include(new LatLng(Lat, Long));
                }

                //施工路線
                mGoogleMap.addPolyline(polyOpt);
                int padding = 16; // offset from edges of the map in pixels
                // Fits the camera to all points of the line, leaving 16 pixels at each edge.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), padding);
                mGoogleMap.moveCamera(cu);
            }
        }
    }

    //Google查詢路線
    private class GoogleDirection extends AsyncTask<String, Integer, List<LatLng>> {
        /**
         * MessageFormat fills {0} origin, {1} destination and {2} dirflg into this template.
         */
        private final String mapAPI = "https://maps.google.com/maps/api/directions/json?" +
                "origin={0}&" +
                "destination={1}&" +
                "language=zh-TW&" +
                "sensor=true&" +
                "dirflg={2}";
        private String _from;
        private String _to;
        private String dirflg;
        /**
         * Filled by decodePolylines; each instance accumulates the points of one request only.
         */
        private List<LatLng> _points = new ArrayList<LatLng>();

        @Override
        protected List<LatLng> doInBackground(String... params) {
            if (params.length < 0) return null;

            _from = params[0];
            _to = params[1];
            dirflg = params[2];

            String url = MessageFormat.format(mapAPI, _from, _to, dirflg);
            try {
                HttpGet httpGet = new HttpGet(url);
                HttpParams httpParameters = new BasicHttpParams();
                // Set the timeout in milliseconds until a connection is established.
                // The default value is zero, that means the timeout is not used.
                int timeoutConnection = 3000;
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                HttpClient httpclient = new DefaultHttpClient(httpParameters);

                HttpResponse response = httpclient.execute(httpGet);
                // Only a 200 response is parsed; any other status returns the still-empty list.
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String strResult = EntityUtils.toString(response.getEntity());
                    JSONObject jObject = new JSONObject(strResult);

                    // Takes the first route's overview_polyline string. A missing key or an empty
                    // routes array throws, the catch ignores it, and the empty list is returned.
                    JSONArray jRoutes = jObject.getJSONArray("routes");
                    JSONObject jLegs = jRoutes.getJSONObject(0);
                    JSONObject jSteps = jLegs.getJSONObject("overview_polyline");
                    String polyline = jSteps.getString("points");

                    if (polyline.length() > 0)
                        decodePolylines(polyline);
                }
            } catch (Exception ex) { }

            return _points;
        }

        /**
         * Decodes the encoded polyline format. Each coordinate is a signed delta in 1e-5 degrees,
         * split into 5-bit chunks, and each chunk is stored as a character offset by 63.
         */
        private void decodePolylines(String poly) {
            int len = poly.length();
            int index = 0;
            int lat = 0;
            int lng = 0;

            while (index < len) {
                int b;
                int shift = 0;
                int result = 0;
                do {
                    // Subtracting 63 gives the chunk. Its low 5 bits add to the value at the
                    // current shift, and the 0x20 bit means another chunk follows. For example,
                    // "_@" gives 32 with the continue bit set and payload 0, then 1 shifted by 5,
                    // so the result is 32.
                    b = poly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The low bit carries the sign. Even 32 gives +16, while odd 1 gives ~0 = -1, so
                // "A@" decodes to a lat delta of +1 and a lng delta of -1.
                int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lat += dlat;

                shift = 0;
                result = 0;
                do {
                    b = poly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                lng += dlng;
                // The deltas add up to running totals, and dividing by 1E5 gives degrees. For
                // example, lat 16 becomes 0.00016.
                LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
                _points.add(p);
            }
        }

        @Override
        protected void onPostExecute(List<LatLng> points) {
            if (points.size() > 0) {
                PolylineOptions polyOpt = new PolylineOptions();
                for (int i = 0; i < points.size(); i++)
                    polyOpt.add(points.get(i));

                polyOpt.color(Color.CYAN);
                polyOpt.width(10);
                mGoogleMap.addPolyline(polyOpt);
            }
        }
    }
}
