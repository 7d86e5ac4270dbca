/*
 * Wraps the system LocationManager for one Activity and adds static location helpers.
 * requestUpdate first seeds mCurLocation with the most accurate last-known fix among enabled
 * providers. It then registers this object as listener on the GPS and network providers, either
 * once or every 5 s / 10 m. onLocationChanged stores each non-null fix and forwards it to the
 * LocationCallback, and stopUpdate unregisters and hands back the last fix. The static methods
 * check location permission and provider state, compute great-circle distance in meters, and
 * reverse-geocode coordinates into address text through Geocoder.
 */
package com.draranix.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.draranix.common.ILog;

import java.util.List;
import java.util.Locale;

public class LocationUtil implements LocationListener {
    
    private static final String LOG_TAG = LocationUtil.class.getSimpleName();
    
    // 台北市政府坐標
    public static final LatLng TAIPEI_CITY_GOV = new LatLng(25.0375417, 121.5622387);
    /** 地球半徑(公里) */
    private static final double EARTH_RADIUS = 6378.137;
    
    /**
     * Receives every fix passed to onLocationChanged, a null one included, after mCurLocation has
     * been updated.
     */
    public interface LocationCallback {
        
        void onLocationUpdated(Location location);
        
    }
    
    private LocationManager mLocationManager;
    private LocationCallback mLcb;
    /**
     * Latest fix; null until requestUpdate finds a last-known location or a fix arrives, and never
     * set back to null afterwards because both writers skip null.
     */
    private Location mCurLocation;
    private Activity mAct;
    
    public LocationUtil(Activity act, LocationCallback lcb) {
        mAct = act;
        mLcb = lcb;
        // getSystemService may return null, which requestUpdate and stopUpdate check before use.
        mLocationManager = (LocationManager) act.getSystemService(Context.LOCATION_SERVICE);
    }
    
    /**
     * Returns false only when permission or the LocationManager is missing or no provider is
     * enabled. Otherwise it returns true even if neither GPS nor network ends up registered, for
     * example when only some other provider is enabled.
     */
    public boolean requestUpdate(boolean singleUpdate) {
        if (!hasLocationPermission(mAct) || mLocationManager == null) {
            if(ILog.isLoggable(3)) {
                ILog.i(LOG_TAG, "[requestUpdate] no permission");
            }
            return false;
        }
        // getProviders(true) lists enabled providers only, so disabled ones are never asked for a
        // last-known fix.
        List<String> providers = mLocationManager.getProviders(true);
        if (providers.size() == 0) {
            if(ILog.isLoggable(3)) {
                ILog.i(LOG_TAG, "[requestUpdate] no available provider");
            }
            return false;
        }
        
        Location location = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A smaller getAccuracy value means a tighter radius, so a 20 m GPS fix replaces a 100
            // m network fix.
            if (location == null || l.getAccuracy() < location.getAccuracy()) {
                location = l;
            }
        }
        
        // Without any cached fix the previous mCurLocation is kept.
        if (location != null) {
            mCurLocation = location;
        }
        // 註冊監聽
        String[] providerFilter = new String[] {
                LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER
        };
        for (String provider : providerFilter) {
            if (!isLocationProviderEnabled(mAct, provider)) {
                continue;
            }
            // Both providers may be registered, so a single-update request can still deliver up to
            // two callbacks, one per provider.
            if (singleUpdate) {
                // A null Looper makes the callback arrive on the calling thread, which therefore
                // needs a Looper.
                mLocationManager.requestSingleUpdate(provider, this, null);
            }
            else {
                // Updates come at most every 5000 ms and only after moving at least 10 m, until
                // stopUpdate is called.
                mLocationManager.requestLocationUpdates(provider, 5000, 10, this);
            }
        }
        
        return true;
    }
    
    public Location getLocation() {
        return mCurLocation;
    }
    
    /**
     * removeUpdates clears every registration of this listener, single or periodic, and the
     * current fix is returned even if nothing was registered.
     */
    public Location stopUpdate() {
        if (mLocationManager != null && hasLocationPermission(mAct)) {
            mLocationManager.removeUpdates(this);
        }
        return mCurLocation;
    }
    
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            mCurLocation = location;
        }
        
        if (mLcb != null) {
            mLcb.onLocationUpdated(location);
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
    
    public static boolean hasLocationPermission(Context context) {
        // Either coarse or fine location is enough for true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * 檢查任意定位服務是否已開啟
     */
    public static boolean isLocationProviderEnabled(Context context) {
        // A null provider matches neither name below, so the check falls through to
        // GPS-or-network.
        return isLocationProviderEnabled(context, null);
    }
    
    /**
     * 檢查指定定位服務是否已開啟
     * @param context
     * @param provider the name of the provider to check
     * @return
     */
    public static boolean isLocationProviderEnabled(Context context, String provider) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        if (LocationManager.GPS_PROVIDER.equals(provider)) {
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
            return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        // Any provider name other than GPS or network, null included, is answered by whether
        // either of those two is on.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
    
    /**
     * 計算兩點間的距離(公尺)
     * @param lat1
     * @param lng1
     * @param lat2
     * @param lng2
     * @return
     */
    public static double getDistanceOfMeter(double lat1, double lng1, double lat2, double lng2) {
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // becomes the central angle between the two points.
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double radLng1 = rad(lng1);
        double radLng2 = rad(lng2);
        double a = radLat1 - radLat2;
        double b = radLng1 - radLng2;
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        // Angle times radius gives kilometers.
        s = s * EARTH_RADIUS;
        // Kilometers times 10000 then divided by 10 give meters. Math.round returns a long, so the
        // division is integer and drops the fraction: 1.23456 km becomes 12345.6, rounds to 12346,
        // and ends as 1234 meters.
        s = s * 10000;
        s = Math.round(s) / 10; // 四捨五入
        return s;   // 單位: 公尺
    }
    
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
    
    /**
     * 經緯度轉換地址
     * @return  地址
     */
    public static String latLngToAddress(Context context, Double lat, Double lng) {
        String addressString = "";
        try {
            // The Traditional Chinese locale asks the geocoder for Chinese names. Any exception
            // leaves the empty string as the result, including get(0) on an empty list, a null
            // list, or null lat/lng on unboxing.
            Geocoder geocoder = new Geocoder(context, Locale.TRADITIONAL_CHINESE);
            List<Address> list = geocoder.getFromLocation(lat, lng, 1);
            Address address = list.get(0);
            addressString = address.getAdminArea(); // 縣市名
            // When no admin area is given, the sub-admin area and locality are concatenated
            // instead.
            if (addressString == null) {
                addressString = address.getSubAdminArea() + address.getLocality(); // 區域
            }
            // Every 台 becomes 臺, so 台北市 is returned as 臺北市.
            addressString = addressString.replace("台", "臺");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return addressString;
    }

    /**
     * 經緯度轉換地址
     * @return  地址
     */
    public static String getAddress(Context context, double lat, double lng) {
        String address = "";
        Locale locale;
        // A device language of zh selects Locale.TAIWAN, anything else Locale.US; that choice also
        // decides the clean-up steps below.
        if ("zh".equals(context.getResources().getConfiguration().locale.getLanguage())) {
            locale = Locale.TAIWAN;
        } else {
            locale = Locale.US;
        }
        Geocoder geocoder = new Geocoder(context, locale);
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address ad = addresses.get(0);
                // 建築物名稱
                String featureName = ad.getFeatureName();
                // 門牌號
                String houseNumber = ad.getSubThoroughfare();
                
                address = ad.getAddressLine(0);
                // In the US branch the API level N check guards containsChinese, whose
                // Character.UnicodeScript exists on Android only from API 24. A US line still
                // holding Han characters is rebuilt from the Address parts.
                if (locale.equals(Locale.TAIWAN)) {
                    // Everything up to and including 台灣 is cut off, so a line of the form X台灣Y
                    // keeps only Y; idx + 2 skips the two characters of 台灣.
                    int idx = address.indexOf("台灣");
                    if (idx >= 0) {
                        address = address.substring(idx + 2);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        locale.equals(Locale.US) &&
                        containsChinese(address)) {
                    // 如果英文地址中含有中文，則使用 Address 類別來組合英文地址
                    address = buildEnglishAddress(ad);
                }
                // 替換掉建築物名稱
                if (!TextUtils.isEmpty(featureName) && !featureName.equals(houseNumber)) {
                    // The building name is removed from the line unless it equals the house
                    // number, since removing it then would strip the number itself.
                    address = address.replace(featureName, "");
                }
                // 結尾為「樓號」時改為「樓」
                if (address.endsWith("樓號")) {
                    // For example a line ending in 5樓號 ends in 5樓.
                    address = address.replace("樓號", "樓");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * 判斷是否含有中文文字
     * @param str
     * @return
     */
    private static boolean containsChinese(String str) {
        // Null counts as no Chinese; each char is tested on its own for the Han script.
        if (str == null) {
            return false;
        }
        for (char c : str.toCharArray()) {
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            if (script == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    /**
     * 組出英文地址
     * @param address
     * @return
     */
    private static String buildEnglishAddress(Address address) {
        // Parts are joined in the order street, house number, locality, admin area, country, each
        // followed by a space and skipped when null. trim drops the trailing space when the
        // country is missing, and all-null input gives an empty string.
        StringBuilder sb = new StringBuilder();

        if (address.getThoroughfare() != null) {
            sb.append(address.getThoroughfare()).append(" ");
        }

        if (address.getSubThoroughfare() != null) {
            sb.append(address.getSubThoroughfare()).append(" ");
        }

        if (address.getLocality() != null) {
            sb.append(address.getLocality()).append(" ");
        }

        if (address.getAdminArea() != null) {
            sb.append(address.getAdminArea()).append(" ");
        }

        if (address.getCountryName() != null) {
            sb.append(address.getCountryName());
        }

        return sb.toString().trim();
    }
}
