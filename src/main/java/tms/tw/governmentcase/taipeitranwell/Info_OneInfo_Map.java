/*
 * Shows one point on a Google map inside the shared menu frame inherited from MainActivity3. The
 * launching Intent supplies a type code, title, coordinates and body text, which choose a pin
 * icon, fill a text panel and place the marker. onCreate runs its setup steps in a fixed order
 * because each step reads fields the step before it sets. For the RoadEvent03 type the map draws
 * the stored waypoint path of the matching case instead of a marker. For other types a background
 * task fetches a route from the user to the point from the Google Directions web service and draws
 * it. Every camera move redraws nearby facility markers around the map centre, and a long press
 * drops a marker that can be opened in a street-view screen.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.MapPointUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.youbike2016.CustInfoWindowAdapter;

public class Info_OneInfo_Map extends MainActivity3 {

    private Activity mActivity = this;
    private GoogleMap mGoogleMap;

    private String TAG = this.getClass().getSimpleName();

    private String imageType;
    private String favoriteType;
    private String titleName;
    private String pointLong;
    private String mointLat;
    private String contentText;
    private boolean backanimat;
    private String casenoId;
    /**
     * Title strings that SetData compares against; entries 0 to 6 map to the seven event pin
     * icons.
     */
    private String[] EventArray;

    private TextView OneInfo_ContentTv;
    private ImageView image_map_description;
    private int DrawablePin;
    private Bitmap BgBitmap;
    private RelativeLayout show_map_description;

    /**
     * Nearby-facility markers from the last MapPointUtil run, kept so the next camera change can
     * remove them before drawing new ones.
     */
    private List<Marker> mMarkerList = new ArrayList<Marker>();
    private ImageButton closeNearByPointImgBtn;
    private MapPointUtil mMapPointUtil;
    private CameraPosition nowCameraPosition;
    private LinearLayout StreetViewBtn;
    /**
     * The single user-placed marker from a long press; it is replaced on each new long press and
     * read by the street-view button.
     */
    private Marker longClickMarker;
    private Integer[] descriptionArray = {R.drawable.map_description_1, R.drawable.map_description_2,
            R.drawable.map_description_3, R.drawable.map_description_4};
    private int descriptionCount = 0;
    /**
     * Toggled by closeNearByPointImgBtn; when false, camera changes only clear the facility
     * markers and draw none.
     */
    private boolean isNearByFacilityShow = true;
    private SharedPreferences settings;

    /**
     * Rows returned by _GetSqlite, each keyed by column index: index 1 is compared with casenoId
     * and index 3 holds the waypoint string.
     */
    ArrayList<HashMap<Integer, Object>> AllCasenoInfos = new ArrayList<HashMap<Integer, Object>>();
    Polyline polyline;

    List<LatLng> ListPoints = new ArrayList<LatLng>();

    /**
     * Every extra is read with getString, so the launching Intent must supply the coordinates as
     * decimal strings, and ImageType must be present because it is compared without a null check.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityCollector before any layout work.
        ActivityCollector.addActivity(mActivity, Info_OneInfo_Map.class);

        setContentView(R.layout.mlayout02);

        EventArray = getResources().getStringArray(R.array.EventArray);

        final Bundle bundle = this.getIntent().getExtras();
        imageType = bundle.getString("ImageType");
        favoriteType = bundle.getString("FavoriteType");
        titleName = bundle.getString("TitleName");
        pointLong = bundle.getString("PointLong");
        mointLat = bundle.getString("PointLat");
        contentText = bundle.getString("ContentText");
        backanimat = bundle.getBoolean("BackAnimat");

        sendGoogleAnalytics("公車動態_站牌列表_地圖_" + titleName);

        initMenu(-1);

        // Get 目前位置Lat/Long
        getNowLocation();

        CreateWidget();

        // SetData must run before OneInfoMark, which builds the marker icon from DrawablePin.
        SetData();

        // RoadEvent03 items show a stored path and read the extra CasenoId; all other types get a
        // single marker plus a fetched route, and never read CasenoId.
        if (imageType.compareTo("RoadEvent03") == 0) {
            casenoId = bundle.getString("CasenoId");
            SetCasenoLine();
        } else {
            OneInfoMark();

            GoogleDirection GD = new GoogleDirection();
            // Parameters are origin, destination and direction flag; for example UserLat 25.04 and
            // UserLong 121.51 give the origin "25.04,121.51".
            GD.execute(new String[]{UserLat + "," + UserLong, mointLat + "," + pointLong, "h"});
        }
    }

    protected void onPause() {
        super.onPause();
        // The activity itself is the registered listener, so updates are removed using this when
        // the screen leaves the foreground.
        if (locationManager != null)
            locationManager.removeUpdates(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Frees the background bitmap created in CreateWidget; it is only valid because
        // CreateWidget always runs in onCreate.
        BgBitmap.recycle();
    }

    /**
     * Builds the screen from inherited header widgets, inflates the map and info layouts, then
     * calls initGoogleMap; the map views must be added first because the map fragment and
     * StreetViewBtn are looked up in the activity's view tree.
     */
    private void CreateWidget() {

        btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                back();
            }
        });

        // Swaps the slide-menu button for the back button, so the header acts as a return control
        // on this screen.
        btnSlide.setVisibility(View.INVISIBLE);
        btnSlideBack.setVisibility(View.VISIBLE);
        btnSlideBackBtn.setVisibility(View.VISIBLE);

        // 新增舞台(畫面)
        View Content = View.inflate(this, R.layout.ctl_mapview_v2, null);

        // 附近設施按鈕
        RelativeLayout closeNearByPointLayout = (RelativeLayout) Content.findViewById(R.id.closeNearByPointBtn);
        closeNearByPointLayout.setVisibility(View.VISIBLE);
        closeNearByPointImgBtn = (ImageButton) Content.findViewById(R.id.closeNearByPointImgBtn);
        closeNearByPointImgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Flips the nearby-facility flag and its icon, then re-runs the camera action
                // straight away so markers disappear or reappear without waiting for the map to
                // move.
                if (isNearByFacilityShow) {
                    isNearByFacilityShow = false;
                    closeNearByPointImgBtn.setImageResource(R.drawable.close_near_by_point);
                } else {
                    isNearByFacilityShow = true;
                    closeNearByPointImgBtn.setImageResource(R.drawable.open_near_by_point);
                }

                // Before the first camera change there is no position to redraw around, so the
                // toggle only changes the flag.
                if (nowCameraPosition != null)
                    mapCameraChangeAction(nowCameraPosition);
            }
        });

        RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
        ContentLayout.addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        // --內容資訊
        View OneInfoContent = View.inflate(this, R.layout.ctl_one_info_content, null);

        RelativeLayout MapFunBtnLayout = (RelativeLayout) findViewById(R.id.MapFunBtnLayout);
        // The info panel takes a quarter of the inherited vHeight; for vHeight 1920 the cast gives
        // 480 pixels.
        MapFunBtnLayout.addView(OneInfoContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (vHeight * 0.25)));

        mGoogleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

        StreetViewBtn = (LinearLayout) findViewById(R.id.StreetViewBtn);

        // -- google 地圖相關設定
        initGoogleMap();

        // 載入內容文字
        OneInfo_ContentTv = (TextView) findViewById(R.id.OneInfo_ContentTv);
        OneInfo_ContentTv.setText(contentText);

        BgBitmap = GetBitmap(R.drawable.bag02);
        ImageView BgImg = (ImageView) findViewById(R.id.BgImg);
        BgImg.setImageBitmap(BgBitmap);

        setTitleBarTitle(titleName);

        AddMenuBtns(0);

        // Only when isDirection() is false are the left menu buttons added, and the second left
        // list is hidden.
        if (!isDirection()) {
            AddLeft1MenuBtns();
            findViewById(R.id.LeftListLayout02).setVisibility(View.GONE);
        }
    }

    /**
     * Configures the map once: its own location layer and zoom buttons are off, and a custom
     * info-window adapter is set. It then centres on the user and wires up the camera, long-press,
     * drag and street-view handlers.
     */
    private void initGoogleMap() {
        // 設定 My Location 關閉
        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        CustInfoWindowAdapter cust = new CustInfoWindowAdapter(this, false);
        mGoogleMap.setInfoWindowAdapter(cust);

        mGoogleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            // Returning true consumes the click, so the map's default centring is skipped and only
            // the adapter's info window is shown.
            public boolean onMarkerClick(Marker mark) {
                mark.showInfoWindow();
                return true;
            }
        });

        final LatLng mylatLng = new LatLng(UserLat, UserLong);
        // Opens at zoom 16 on the user; OneInfoMark or SetCasenoLine later moves the camera to the
        // item itself.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 16f));

        mGoogleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Remembers the latest position so the facility toggle can redraw around the same
                // centre.
                nowCameraPosition = cameraPosition;
                mapCameraChangeAction(cameraPosition);
            }
        });

        mGoogleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {

            @Override
            public void onMapLongClick(LatLng latlng) {

                // Removing the old marker keeps at most one selected point on the map.
                if (longClickMarker != null)
                    longClickMarker.remove();

                MarkerOptions markerOpt = new MarkerOptions();
                markerOpt.position(latlng);
                markerOpt.title("選取位置");
                // Hue 30 gives an orange default pin, which sets it apart from the item's own
                // icon.
                markerOpt.icon(BitmapDescriptorFactory.defaultMarker(30f));
                markerOpt.draggable(true);

                longClickMarker = mGoogleMap.addMarker(markerOpt);

                // The street-view button stays hidden until a point has been picked.
                StreetViewBtn.setVisibility(View.VISIBLE);
            }
        });

        mGoogleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {

            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Re-stores the dragged marker so the street-view button uses its final position.
                longClickMarker = marker;
            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }
        });

        StreetViewBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the picked point's latitude and longitude as doubles to
                // ShowWebStreetView; does nothing if no point was picked.
                if (longClickMarker != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("TitleName", "公車動態");
                    bundle.putDouble("lng", longClickMarker.getPosition().longitude);
                    bundle.putDouble("lat", longClickMarker.getPosition().latitude);
                    intent.putExtras(bundle);
                    intent.setClass(Info_OneInfo_Map.this, ShowWebStreetView.class);
                    startActivity(intent);
                }
            }
        });

        show_map_description = (RelativeLayout) findViewById(R.id.show_map_description);
        image_map_description = (ImageView) findViewById(R.id.image_map_description);
    }

    /**
     * Removes the previous facility markers, then, if enabled, has MapPointUtil place new ones
     * around the camera target and keeps its marker list for the next removal. Type "5" asks for
     * the UBIKE point set; every other type asks for the non-UBIKE set.
     */
    private void mapCameraChangeAction(CameraPosition cameraPosition) {

        if (mMarkerList != null) {
            for (Marker markerItem : mMarkerList) {
                markerItem.remove();
            }
        }

        if (isNearByFacilityShow) {
            LatLng screenCentreLatLng = new LatLng(cameraPosition.target.latitude,
                    cameraPosition.target.longitude);
            if (imageType.equals("5")) {
                mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap, screenCentreLatLng,
                        CommonUtil.MAP_POINTS_TYPE_IS_UBIKE);
            } else {
                mMapPointUtil = new MapPointUtil(mActivity, mGoogleMap, screenCentreLatLng,
                        CommonUtil.MAP_POINTS_TYPE_NOT_UBIKE);
            }

            mMapPointUtil.setMapPointsOnMapView();
            saveMarkerList(mMapPointUtil.getMarkerList());
        }
    }

    private void saveMarkerList(List<Marker> list) {
        mMarkerList = list;
    }

    /**
     * Reverse-geocodes one point with the Taiwan locale and asks for at most one match. It returns
     * an empty string when the lookup throws IOException, finds nothing, or the first address line
     * is null.
     */
    private String getAddressStr(LatLng latlng) {
        String result = "";
        List<Address> addresses = null;
        Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
        try {
            addresses = geocoder.getFromLocation(latlng.latitude, latlng.longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            String addressStr = addresses.get(0).getAddressLine(0);
            if (addressStr != null) {
                result = addressStr;
            }
        }

        return result;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // The back key runs the same exit as the header button and is reported as handled; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    private void back() {
        finish();

        // Calling overridePendingTransition right after finish sets the slide-out animation for
        // this exit, only when the caller asked for it.
        if (backanimat) {
            overridePendingTransition(R.animator.push_right_in, R.animator.push_right_out);
        }
    }

    /**
     * Maps the type code to a pin drawable. Type "2" picks by title instead: a title equal to one
     * of EventArray's first seven entries gets the matching event icon, and any other title falls
     * back to event icon 02. That lookup reads up to index 6, so EventArray needs at least seven
     * entries.
     */
    private void SetData() {

        if (imageType.compareTo("1") == 0) {
            // 公車
            DrawablePin = R.drawable.icon_mark_bus;

        } else if (imageType.compareTo("2") == 0) {
            DrawablePin = R.drawable.icon_mark_park01;

            // 判斷種類

            if (titleName.compareTo(EventArray[0]) == 0)
                DrawablePin = R.drawable.icon_mark_event01;
            else if (titleName.compareTo(EventArray[1]) == 0)
                DrawablePin = R.drawable.icon_mark_event02;
            else if (titleName.compareTo(EventArray[2]) == 0)
                DrawablePin = R.drawable.icon_mark_event03;
            else if (titleName.compareTo(EventArray[3]) == 0)
                DrawablePin = R.drawable.icon_mark_event04;
            else if (titleName.compareTo(EventArray[4]) == 0)
                DrawablePin = R.drawable.icon_mark_event05;
            else if (titleName.compareTo(EventArray[5]) == 0)
                DrawablePin = R.drawable.icon_mark_event06;
            else if (titleName.compareTo(EventArray[6]) == 0)
                DrawablePin = R.drawable.icon_mark_event07;
            else
                DrawablePin = R.drawable.icon_mark_event02;

        } else if (imageType.compareTo("RoadEvent03") == 0) {
            // 施工點
            DrawablePin = R.drawable.icon_mark_event03;

        } else if (imageType.compareTo("3_1") == 0) {
            // 停車場
            DrawablePin = R.drawable.icon_mark_park01;

        } else if (imageType.compareTo("3_2") == 0) {
            // 停車場(小客車)
            DrawablePin = R.drawable.icon_mark_park02;

        } else if (imageType.compareTo("3_3") == 0) {
            // 停車場(機車)
            DrawablePin = R.drawable.icon_mark_park03;

        } else if (imageType.compareTo("3_4") == 0) {
            // 停車場(大客車)
            DrawablePin = R.drawable.icon_mark_park04;

        } else if (imageType.compareTo("5") == 0) {
            // youbike
            DrawablePin = R.drawable.icon_bike_green_small;
        }
    }

    private void OneInfoMark() {
        // The extras are strings, so a missing or non-numeric coordinate throws here.
        Double GetLong = Double.parseDouble(pointLong);
        Double GetLat = Double.parseDouble(mointLat);

        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.position(new LatLng(GetLat, GetLong));
        markerOpt.icon(BitmapDescriptorFactory.fromResource(DrawablePin));
        mGoogleMap.addMarker(markerOpt);

        // Moves to the item at zoom 16, replacing the user-centred view set in initGoogleMap.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetLat, GetLong), 16f));
    }

    /**
     * Scans every stored row and, for each whose case id equals casenoId, draws its waypoints as a
     * polyline and fits the camera to them. If several rows match, each is drawn and the last one
     * sets the camera.
     */
    private void SetCasenoLine() {
        {
            // ---建立_GetSqlite物件
            _GetSqlite GetSqlite = new _GetSqlite(this);

            AllCasenoInfos = GetSqlite.Get_Event_ConstructionPoi();

            for (int i = 0; i < AllCasenoInfos.size(); i++) {
                HashMap<Integer, Object> OneInfo = AllCasenoInfos.get(i);
                if (casenoId.compareTo(OneInfo.get(1).toString()) == 0) {
                    String WaypointsString = OneInfo.get(3).toString();
                    String[] PointArray = null;
                    // Points are comma-separated and each point is "longitude latitude"; for
                    // example "121.50 25.04,121.51 25.05" yields two LatLng values, (25.04,121.50)
                    // and (25.05,121.51).
                    PointArray = WaypointsString.split(",");// 將資料依 逗號 切割成陣列

                    // ----繪製點線
                    PolylineOptions polyOpt = new PolylineOptions();

                    // Every parsed point is also added to the bounds so the camera can frame the
                    // whole path.
                    LatLngBounds.Builder bounds = new LatLngBounds.Builder();
                    for (int k = 0; k < PointArray.length; k++) {
                        String[] onePoint = PointArray[k].split(" ");
                        Double Long = Double.parseDouble(onePoint[0]);
                        Double Lat = Double.parseDouble(onePoint[1]);
                        polyOpt.add(new LatLng(Lat, Long));
                        bounds.include(new LatLng(Lat, Long));
                    }

                    mGoogleMap.addPolyline(polyOpt);
                    // This form passes explicit screen width and height with zero padding, so it
                    // can be used before the map view has been laid out.
                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(),
                            getResources().getDisplayMetrics().widthPixels,
                            getResources().getDisplayMetrics().heightPixels, 0));
                }
            }
        }
    }

    /**
     * Requests a route between two "lat,lng" strings off the UI thread, decodes its overview
     * polyline into points, and draws them on the UI thread.
     */
    private class GoogleDirection extends AsyncTask<String, Integer, List<LatLng>> {
        /**
         * MessageFormat fills {0} origin, {1} destination and {2} direction flag.
         */
        private final String mapAPI = "https://maps.google.com/maps/api/directions/json?origin={0}&destination={1}&language=zh-TW&sensor=true&dirflg={2}";
        private List<LatLng> _points = new ArrayList<LatLng>();

        private String _from;
        private String _to;
        private String dirflg;

        protected List<LatLng> doInBackground(String... params) {

            if (params.length < 0)
                return null;

            _from = params[0];
            _to = params[1];
            dirflg = params[2];
            String url = MessageFormat.format(mapAPI, _from, _to, dirflg);

            try {
                HttpGet get = new HttpGet(url);
                HttpParams httpParameters = new BasicHttpParams();
                // Only the connection attempt is limited, to 3000 ms.
                HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
                HttpClient client = new DefaultHttpClient(httpParameters);
                HttpResponse response = client.execute(get);
                StatusLine status = response.getStatusLine();

                // Only an HTTP 200 response is parsed, and only the first route's overview
                // polyline is used.
                if (status.getStatusCode() == 200) {
                    String strResult = EntityUtils.toString(response.getEntity());
                    JSONObject json = new JSONObject(strResult);
                    JSONArray routes = json.getJSONArray("routes");
                    JSONObject routes_init = routes.getJSONObject(0);
                    JSONObject overview_polyline = routes_init.getJSONObject("overview_polyline");
                    String encodedString = overview_polyline.getString("points");

                    if (encodedString.length() > 0) {
                        decodePolylines(encodedString);
                    }

                }
            } catch (Exception e) {
            }
            return _points;
        }

        /**
         * Decodes the standard encoded-polyline format, appending to _points. Each coordinate is
         * built from characters minus 63, taking 5 bits at a time and continuing while the 0x20
         * bit is set. The low bit of the result gives the sign: 4 decodes to 2, and 3 decodes to
         * ~1, which is -2. Each value is a delta added to a running total and scaled by 1E5, so a
         * total of 2503800 becomes 25.038.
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
                    b = poly.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Latitude and longitude are each decoded this way, one after the other, per
                // point.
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

                LatLng p = new LatLng((((double) lat / 1E5)), (((double) lng / 1E5)));
                _points.add(p);
            }
        }

        /**
         * Runs on the UI thread, so it may touch mGoogleMap. An empty result draws nothing.
         */
        protected void onPostExecute(List<LatLng> result) {
            if (result.size() > 0) {
                // 線條物件
                PolylineOptions polyOpt = new PolylineOptions();
                for (int i = 0; i < result.size(); i++) {
                    polyOpt.add(result.get(i));
                }
                // Opaque cyan, 10 pixels wide, so the route stands apart from the item's pin and
                // icons.
                polyOpt.color(0xFF00ffff);
                polyOpt.width(10f);
                mGoogleMap.addPolyline(polyOpt);// 繪製線條

            }
        }
    }
}
