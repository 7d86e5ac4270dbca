// Stand-in for Google Maps' GroundOverlay: an image laid on the map; remove() takes it off.
package com.google.android.gms.maps.model;

public final class GroundOverlay {
    private final MapItems map;
    private boolean visible;

    GroundOverlay(MapItems map, GroundOverlayOptions o) {
        this.map = map;
        visible = o.visible;
    }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public void remove() { map.remove(this); }
}
