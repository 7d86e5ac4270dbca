// Stand-in for Play services' FusedLocationProviderClient: hands on to Android's LocationManager (gps and network
// providers), which Robolectric's ShadowLocationManager can feed.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();
    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newer of the gps and network providers' last known locations, or null. */
    public Task<Location> getLastLocation() {
        Location best = null;
        try {
            for (String p : PROVIDERS) {
                Location l = manager.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(best);
    }

    /** Each location of the gps and network providers goes to the callback on the looper (the caller's if null). */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        try {
            for (String p : PROVIDERS) {
                if (manager.getProvider(p) != null) {
                    // Unlike Play services, which aims at the request's interval and priority,
                    // only the fastest interval and the distance reach LocationManager here;
                    // priority, interval and granularity are ignored.
                    manager.requestLocationUpdates(p, request.minUpdateIntervalMillis, request.minUpdateDistanceMeters, listener,
                            looper != null ? looper : Looper.myLooper());
                }
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        synchronized (listeners) { listeners.put(callback, listener); }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) { listener = listeners.remove(callback); }
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
