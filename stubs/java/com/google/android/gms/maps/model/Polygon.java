// Stand-in for Google Maps' Polygon: keeps what is set on it; remove() takes it off its map.
package com.google.android.gms.maps.model;

public final class Polygon {
    private final MapItems map;
    private float zIndex;
    private boolean visible, clickable;

    Polygon(MapItems map, PolygonOptions o) {
        this.map = map;
        zIndex = o.zIndex;
        visible = o.visible;
        clickable = o.clickable;
    }

    public float getZIndex() { return zIndex; }
    public void setZIndex(float v) { zIndex = v; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean v) { clickable = v; }
    public void remove() { map.remove(this); }
}
