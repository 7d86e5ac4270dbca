/*
 * Static map and location helpers. getNowLocationGPS stores the device's last known position in
 * two shared static fields, which callers read afterwards; those values stay until the next call.
 * Two Geocoder helpers convert coordinates to an address line and an address to an Address. Three
 * builders make centred marker options with different icons, and gps2m gives a haversine distance.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.util;

import android.app.Activity;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;

public class GoogleMapUtil {

    /**
     * Shared across the whole app and written only by getNowLocationGPS. A pair of zeros means no
     * provider was enabled or no call has run yet.
     */
    public static double latitude = 0d;
    public static double longitude = 0d;

    public static void getNowLocationGPS(Activity activity) {
        LocationManager locManager = (LocationManager) activity.getSystemService(activity.LOCATION_SERVICE);
        // Empty Criteria with enabledOnly true picks any enabled provider, and null means none is
        // enabled.
        String provider = locManager.getBestProvider(new Criteria(), true);
        if (provider != null) {
            try {
                // Returns a cached fix and can be null. A null fix throws in the next line, as
                // does missing location permission, and both land in the fallback below.
                Location location = locManager.getLastKnownLocation(provider);
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } catch (Exception e) {
                // no last known location: fall back to a fixed point in Taipei
                latitude = 25.047908;
                longitude = 121.517315;
            }
        } else {
            latitude = 0;
            longitude = 0;
        }
    }

    public static String getAddress(Activity activity,double latitude, double longitude) {
        String nowAddress="";
        try {
            // Asks for at most one match, with results localised to Traditional Chinese.
            Geocoder gc = new Geocoder(activity, Locale.TRADITIONAL_CHINESE);
            List<Address> allAddress = gc.getFromLocation(latitude, longitude, 1);
            Address thisAddress = allAddress.get(0);
            // Drops the first three characters of the first address line. On an IOException the
            // method returns the empty string.
            nowAddress = thisAddress.getAddressLine(0).substring(3);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return nowAddress;
    }

    public static Address getLatlng(Activity activity,String addr) {
        Geocoder addrGeo = new Geocoder(activity, Locale.TAIWAN);
        Address latlngData = null;
        try {
            // Up to five candidates, of which only the first is kept. Any exception, including an
            // empty list, leaves null, so callers must check for it.
            List<Address> addrlist = addrGeo.getFromLocationName(addr, 5);
            latlngData = addrlist.get(0);
        } catch (Exception e) {
        }
        return latlngData;
    }

    public static MarkerOptions getNowLocation(LatLng nowLatlng) {
        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.position(nowLatlng);
        markerOpt.visible(true);
        // Anchor 0.5, 0.5 centres the icon on the position, whereas by default the bottom centre
        // sits on the point.
        markerOpt.anchor((float) 0.5, (float) 0.5);
        markerOpt.icon(BitmapDescriptorFactory.fromResource(android.R.drawable.ic_menu_mylocation));
        return markerOpt;
    }

    public static MarkerOptions getNowLocationForUbike(LatLng nowLatlng) {
        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.position(nowLatlng);
        // Only this variant sets a title.
        markerOpt.title("location");
        markerOpt.visible(true);
        markerOpt.anchor((float) 0.5, (float) 0.5);
        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_my_location));
        return markerOpt;
    }

    public static MarkerOptions getNowLocationForParkingLot(LatLng nowLatlng) {
        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.position(nowLatlng);
        markerOpt.visible(true);
        markerOpt.anchor((float) 0.5, (float) 0.5);
        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_p));
        return markerOpt;
    }

    // great-circle distance in meters
    public static double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
        double pi=3.141592653589793;
        // Degrees are converted to radians; a is the latitude difference and b the longitude
        // difference.
        double radLat1 = (lat_a * pi / 180.0);
        double radLat2 = (lat_b * pi / 180.0);
        double a = radLat1 - radLat2;
        double b = (lng_a - lng_b) * pi / 180.0;
        double d;
        double sa2, sb2;
        sa2 = Math.sin(a / 2.0);
        sb2 = Math.sin(b / 2.0);
        // Haversine with Earth radius 6378137 m. Example: 0.01° of latitude apart on the same
        // longitude gives a = 0.00017453; sa2 = 0.000087266, and sqrt and asin leave that
        // unchanged, so d ≈ 2 × 6378137 × 0.000087266 ≈ 1113.2 m.
        d = 2 * 6378137.0 * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(radLat1) * Math.cos(radLat2) * sb2 * sb2));
        return Math.round(d * 10000d) / 10000;
    }
}
