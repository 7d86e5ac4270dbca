// Stand-in for Play services' LocationCallback: receives the locations that fused location hands on.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}
}
