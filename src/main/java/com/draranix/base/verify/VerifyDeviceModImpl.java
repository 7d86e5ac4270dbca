/*
 * Implements those checks by querying the system location and connectivity services on every call,
 * with no cached state. The two message methods call the boolean checks and map true or false to
 * the matching open or not-open constant.
 */
package com.draranix.base.verify;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class VerifyDeviceModImpl implements VerifyDeviceMod {
    @Override
    public boolean isOpenGPS(Context context) {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS provider or the network location provider counts as on, so a device with
        // only network-based location enabled still returns true.
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isOpenNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the device is reported as offline instead of failing.
        if (connectivityManager == null)
            return false;

        boolean connected = false;
        // On API 23 and later only the active network's transports are checked: Wi-Fi or cellular
        // gives true, while an active network with only other transports, such as Ethernet, leaves
        // connected false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 之後的使用方式 getActiveNetwork() and getNetworkCapabilities()
            Network network = connectivityManager.getActiveNetwork();
            if (network == null)
                return false;
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            if (nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                connected = true;
            } // end if nc != null
        } else {
            // API 23 之前的使用方式 getActiveNetworkInfo()
            NetworkInfo nInfo = connectivityManager.getActiveNetworkInfo();
            if (nInfo == null)
                return false;
            // Older releases rely on the active NetworkInfo reporting a connected state.
            if (nInfo.isConnected()) {
                connected = true;
            } // end if nInfo.isConnected()
        }
        return connected;
    }

    @Override
    public String isOpenGPSReturnMSG(Context context) {
        if (isOpenGPS(context))
            return GPS_OPEN_MESSAGE;
        else
            return GPS_NOT_OPEN_MESSAGE;
    }

    @Override
    public String isOpenNetworkReturnMSG(Context context) {
        if (isOpenNetwork(context))
            return NETWORK_OPEN_MESSAGE;
        else
            return NETWORK_NOT_OPEN_MESSAGE;
    }
}
