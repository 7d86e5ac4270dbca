// Stand-in for Google Maps' UiSettings: keeps the switches the code sets.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Zoom controls start off here, while Google Maps turns them on by default; the other switches
     * start on, as in the library.
     */
    private boolean zoomControls, compass = true, myLocationButton = true, mapToolbar = true, rotateGestures = true,
            tiltGestures = true;

    public void setZoomControlsEnabled(boolean v) { zoomControls = v; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setCompassEnabled(boolean v) { compass = v; }
    public boolean isCompassEnabled() { return compass; }
    public void setMyLocationButtonEnabled(boolean v) { myLocationButton = v; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public void setMapToolbarEnabled(boolean v) { mapToolbar = v; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public void setRotateGesturesEnabled(boolean v) { rotateGestures = v; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public void setTiltGesturesEnabled(boolean v) { tiltGestures = v; }
    public boolean isTiltGesturesEnabled() { return tiltGestures; }
}
