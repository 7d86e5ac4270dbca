// Stand-in for Google Maps' CameraUpdateFactory: makes the camera changes the code asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * These factories work at once, unlike the Google Maps ones, which throw until the maps library is
 * initialized.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition p) { return new CameraUpdate(p, null, null, null, 0, 0, 0); }
    public static CameraUpdate newLatLng(LatLng target) { return new CameraUpdate(null, target, null, null, 0, 0, 0); }
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) { return new CameraUpdate(null, target, zoom, null, 0, 0, 0); }
    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, null, zoom, null, 0, 0, 0); }
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) { return new CameraUpdate(null, null, null, bounds, 0, 0, padding); }
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(null, null, null, bounds, width, height, padding);
    }
}
