/*
 * Finds the user's position and marks it on a Google MapView, as a base activity for map screens.
 * getNowLocation asks LocationManager in three passes (fine criteria, coarse criteria, then every
 * provider), registers this activity for updates in each, and falls back to a fixed point if no
 * fix is found. onLocationChanged then keeps location, UserLat, UserLong and UserPoint current.
 * The NowLocation variants use Mapview (from setMapView) and nMapController to add a
 * MyLocationOverlay plus a one-pin UserMarkOverlay at UserPoint. It also offers a rounded
 * great-circle distance in kilometres, toasts, a text bubble and a Play Services check, and
 * onDestroy removes the update requests.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tms.tw.mapkit.ViewPOI;

public class GetLocation2 extends FragmentActivity implements LocationListener {

    // 地圖設定
    protected MapView Mapview = null;
    public MapController nMapController = null;
    protected List<Overlay> UsermapOverlays;

    // 取得使用者定位點
    public LocationManager locationManager;
    public MyLocationOverlay locaLayer;
    public GeoPoint UserPoint;
    public Location location;
    public double UserLat = 0.0d;
    public double UserLong = 0.0d;

    // 地圖中心
    public GeoPoint MapCenterPoint;
    public double MapCenterLat;
    public double MapCenterLong;

    // ViewPOI
    public ViewPOI KeywordViewPOI;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // locationManager is only assigned in getNowLocation, so this guards activities that never
        // called it; removeUpdates drops every request registered with this listener.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    public void setMapView(MapView mapview) {
        this.Mapview = mapview;
    }

    public void getNowLocation() {
        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String bestProvider = locationManager.getBestProvider(criteria, true);

        // With neither GPS nor network enabled only a toast is shown here, and the coarse pass and
        // the all-providers loop below still run.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            toastShowLong(getString(R.string.OpenGPS));
        else {
            bestProvider = locationManager.getBestProvider(criteria, true);
            // Minimum interval 10000 ms and minimum distance 0, so onLocationChanged may receive a
            // new fix about every 10 seconds.
            locationManager.requestLocationUpdates(bestProvider, 10000, 0, this);
            // A last-known fix is used only if it is at most 2 * 60 * 1000 = 120000 ms old; a fix
            // 3 minutes old leaves location as it was, sending control on to the coarse pass.
            if (locationManager.getLastKnownLocation(bestProvider) != null)
                if ((Calendar.getInstance().getTimeInMillis() - locationManager.getLastKnownLocation(bestProvider).getTime()) > 2 * 60 * 1000) {
                } else {
                    location = locationManager.getLastKnownLocation(bestProvider);
                }
        }

        // Also skipped when location already holds a fix from an earlier call or from
        // onLocationChanged, so a repeated call keeps that older fix.
        if (location == null) {
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);

            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                toastShowLong(getString(R.string.OpenGPS));
            else {
                bestProvider = locationManager
                        .getBestProvider(criteria, true);
                locationManager.requestLocationUpdates(bestProvider, 10000, 0, this);
                if (locationManager.getLastKnownLocation(bestProvider) != null)
                    if ((Calendar.getInstance().getTimeInMillis() - locationManager.getLastKnownLocation(bestProvider).getTime()) > 2 * 60 * 1000) {
                    } else {
                        location = locationManager.getLastKnownLocation(bestProvider);
                    }
            }
        }

        // Last resort over all providers, enabled or not: unlike the passes above it checks no fix
        // age, takes the first provider with any last-known fix, and leaves an update request on
        // each provider it tried.
        List<String> providers = locationManager.getAllProviders();
        int pcount = providers.size();
        int pint = 0;

        while (location == null && pint < pcount) {
            locationManager.requestLocationUpdates(providers.get(pint), 10000, 0, this);
            if (locationManager.getLastKnownLocation(providers.get(pint)) != null) {
                location = locationManager.getLastKnownLocation(providers.get(pint));
                bestProvider = providers.get(pint);
            }
            pint++;
        }

        if (location != null) {
            UserLat = location.getLatitude();
            UserLong = location.getLongitude();
            // GeoPoint takes integer microdegrees, e.g. 25.047645 * 1E6 cast to int gives
            // 25047645.
            UserPoint = new GeoPoint((int) (UserLat * 1E6), (int) (UserLong * 1E6));
        } else // 若無定位點，則以預設點為定位點
        {
            toastShowLong(getString(R.string.Location_Null));

            // This fallback point differs from the one returned by getDefaultGPSX and
            // getDefaultGPSY.
            UserLat = 25.047645d;
            UserLong = 121.516957d;
            UserPoint = new GeoPoint((int) (UserLat * 1E6), (int) (UserLong * 1E6));
        }
    }

    /**
     * Each call adds another MyLocationOverlay and pin without removing earlier ones; any
     * exception, such as a null Mapview or nMapController, is caught and leaves the rest of the
     * steps undone.
     */
    public void NowLocation() {
        try {
            nMapController.animateTo(UserPoint);
            // Add location of user.
            locaLayer = new MyLocationOverlay(this, Mapview);
            Mapview.getOverlays().add(locaLayer);
            UsermapOverlays = Mapview.getOverlays();
            Drawable UserPin = this.getResources().getDrawable(R.drawable.icon_point_02);
            // Bounds are centred on the drawable so its middle sits on the point, e.g. a 40x40 pin
            // gets -20, -20, 20, 20.
            UserPin.setBounds(-UserPin.getMinimumWidth() / 2, -UserPin.getMinimumHeight() / 2, UserPin.getMinimumWidth() / 2, UserPin.getMinimumHeight() / 2);

            OverlayItem overlayitem = new OverlayItem(UserPoint, "", getString(R.string.NowLocation));
            UserMarkOverlay UserMark = new UserMarkOverlay(UserPin);
            UserMark.addOverlay(overlayitem);
            UsermapOverlays.add(UserMark);
        } catch (Exception e) {
        }
    }

    /**
     * Same as NowLocation but without animating the map and with the icon_point drawable.
     */
    public void NowLocation2() {
        try {
            // Add location of user.
            locaLayer = new MyLocationOverlay(this, Mapview);
            Mapview.getOverlays().add(locaLayer);
            UsermapOverlays = Mapview.getOverlays();
            Drawable UserPin = this.getResources().getDrawable(R.drawable.icon_point);
            UserPin.setBounds(-UserPin.getMinimumWidth() / 2, -UserPin.getMinimumHeight() / 2, UserPin.getMinimumWidth() / 2, UserPin.getMinimumHeight() / 2);

            OverlayItem overlayitem = new OverlayItem(UserPoint, "", getString(R.string.NowLocation));
            UserMarkOverlay UserMark = new UserMarkOverlay(UserPin);
            UserMark.addOverlay(overlayitem);
            UsermapOverlays.add(UserMark);
        } catch (Exception e) {
        }

    }


    /**
     * Same as NowLocation2 but using the icon_point_transparent drawable.
     */
    public void NowLocation3() {
        try {
            // Add location of user.
            locaLayer = new MyLocationOverlay(this, Mapview);
            Mapview.getOverlays().add(locaLayer);
            UsermapOverlays = Mapview.getOverlays();
            Drawable UserPin = this.getResources().getDrawable(R.drawable.icon_point_transparent);
            UserPin.setBounds(-UserPin.getMinimumWidth() / 2, -UserPin.getMinimumHeight() / 2, UserPin.getMinimumWidth() / 2, UserPin.getMinimumHeight() / 2);

            OverlayItem overlayitem = new OverlayItem(UserPoint, "", getString(R.string.NowLocation));
            UserMarkOverlay UserMark = new UserMarkOverlay(UserPin);
            UserMark.addOverlay(overlayitem);
            UsermapOverlays.add(UserMark);
        } catch (Exception e) {
        }

    }

    /**
     * Inflates ctl_bubble2 and writes the message into BubbleTv01; the caller decides where the
     * returned view goes.
     */
    public View addBubble(String BubbleMsg1) {

        View popView = View.inflate(this, R.layout.ctl_bubble2, null);
        TextView bubbleTv = (TextView) popView.findViewById(R.id.BubbleTv01);
        bubbleTv.setText(BubbleMsg1);
        return popView;
    }

    /**
     * Longitude of the default point; getDefaultGPSY gives its latitude.
     */
    public double getDefaultGPSX() {
        return 121.563837d;
    }

    public double getDefaultGPSY() {
        return 25.037783d;
    }

    public void toastShowLong(String str) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    public void toastShowShort(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    // UserMarkOverlay 使用者定位點
    // To handle user's MarkOverlay action.
    public class UserMarkOverlay extends ItemizedOverlay<OverlayItem> {
        /**
         * Holds the pins; ItemizedOverlay reads them back through size and createItem.
         */
        private ArrayList<OverlayItem> userOverlays = new ArrayList<OverlayItem>();

        public UserMarkOverlay(Drawable defaultMarker) {
            super(defaultMarker);
        }

        public void addOverlay(OverlayItem overlay) {
            userOverlays.add(overlay);
            // populate makes ItemizedOverlay reread size and createItem, so an item added without
            // it would not be drawn.
            populate();
        }

        @Override
        protected OverlayItem createItem(int i) {
            return userOverlays.get(i);
        }

        @Override
        public int size() {
            return userOverlays.size();
        }

        @Override
        protected boolean onTap(int index) {
            // Centres on the current UserPoint, which can differ from the tapped pin if
            // onLocationChanged has moved it since the pin was added.
            nMapController.animateTo(UserPoint);
            GetLocation2.this.toastShowLong(userOverlays.get(index).getSnippet());
            return true;
        }

        public void draw(Canvas canvas, MapView mapView, boolean shadow) {
            // Drawing only when shadow is false skips the marker's shadow pass.
            if (!shadow) {
                super.draw(canvas, mapView, shadow);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Overwrites the fix on every update, but pins already added stay at their old point until
        // a NowLocation method runs again.
        this.location = location;
        UserLat = location.getLatitude();
        UserLong = location.getLongitude();
        UserPoint = new GeoPoint((int) (UserLat * 1E6), (int) (UserLong * 1E6));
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
     * @param long1 : 使用者所站位置經度
     * @param lat1 : 使用者所站位置緯度
     * @param long2 : 目的地位置經度
     * @param lat2 : 目的地位置緯度
     */
    public Double getDistance(Double long1, Double lat1, Double long2, Double lat2) {
        double distance = 0;
        // Any null argument returns 0.0, the same result as two identical points.
        if (long1 == null) {
            return distance;
        }
        if (lat1 == null) {
            return distance;
        }
        if (long2 == null) {
            return distance;
        }
        if (lat2 == null) {
            return distance;
        }

        // Longitude difference in degrees; deg2rad converts it for the cosine term.
        double theta = long2 - long1;
        double radLat1 = deg2rad(lat1);
        double radLat2 = deg2rad(lat2);
        double raddist = Math.sin(radLat2) * Math.sin(radLat1) + Math.cos(radLat2) * Math.cos(radLat1) * Math.cos(deg2rad(theta));
        // Rounding can push the cosine just past 1 for very close points, which would make acos
        // return NaN, so it is clamped to [-1, 1].
        raddist = Math.max(-1.0d, Math.min(1.0d, raddist));
        // Spherical law of cosines: central angle in degrees, times 60 * 1.1515 (statute miles),
        // times 1.609344 (km). One degree gives 60 * 1.1515 * 1.609344 = 111.18957696.
        double dist = rad2deg(Math.acos(raddist));
        double miles = dist * 60 * 1.1515;
        miles = miles * 1.609344;
        //noinspection UnnecessaryBoxing
        Double doubleMiles = new Double(miles);
        // Rounded half-up to two decimals, so 111.18957696 returns 111.19.
        BigDecimal des = new BigDecimal(doubleMiles).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        return des.doubleValue();
    }

    static double deg2rad(double degree) {
        // For example, 180 degrees gives Math.PI.
        return (degree / 180) * Math.PI;
    }

    static double rad2deg(double radian) {
        // For example, Math.PI gives 180 degrees, so the central angle is in degrees before the
        // miles factor.
        return (radian * 180) / Math.PI;
    }

    //新版google goolge map 需要功能
    protected boolean checkGooglePlayServices() {
        // On any result other than SUCCESS a dialog offers the Play Store page (confirm) or closes
        // this activity (cancel); the method returns false right away without waiting for the
        // choice.
        int checkGooglePlayServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (checkGooglePlayServices != ConnectionResult.SUCCESS) {
            new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("Google Play Services 無法使用，前往頁面?")
                    .setPositiveButton("確定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        }
        return checkGooglePlayServices == ConnectionResult.SUCCESS;
    }

}
