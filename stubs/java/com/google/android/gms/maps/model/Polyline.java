// Stand-in for Google Maps' Polyline: keeps its points and colour; remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the options' points once; getPoints() returns a fresh copy, and colour and points have no
 * setters.
 */
public final class Polyline {
    private final MapItems map;
    private final List<LatLng> points;
    private final int color;
    private float zIndex;
    private boolean visible, clickable;

    Polyline(MapItems map, PolylineOptions o) {
        this.map = map;
        points = new ArrayList<>(o.points);
        color = o.color;
        zIndex = o.zIndex;
        visible = o.visible;
        clickable = o.clickable;
    }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }
    public int getColor() { return color; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float v) { zIndex = v; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public boolean isClickable() { return clickable; }
    public void setClickable(boolean v) { clickable = v; }
    public void remove() { map.remove(this); }
}
