// Stand-in for the Maps v1 add-on's MyLocationOverlay: an empty layer; it shows no location.
package com.google.android.maps;

import android.content.Context;

public class MyLocationOverlay extends Overlay {
    public MyLocationOverlay(Context context, MapView mapView) {}
}
