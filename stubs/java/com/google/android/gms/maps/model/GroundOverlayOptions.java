// Stand-in for Google Maps' GroundOverlayOptions: the image and bounds of a ground overlay to add.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    BitmapDescriptor image;
    LatLngBounds bounds;
    float bearing, zIndex;
    boolean visible = true;

    public GroundOverlayOptions image(BitmapDescriptor v) { image = v; return this; }
    public GroundOverlayOptions positionFromBounds(LatLngBounds v) { bounds = v; return this; }
    public GroundOverlayOptions bearing(float v) { bearing = v; return this; }
    public GroundOverlayOptions zIndex(float v) { zIndex = v; return this; }
    public GroundOverlayOptions visible(boolean v) { visible = v; return this; }
}
