// Stand-in for Google Maps' PolylineOptions: the points and style of a polyline to add, with their getters.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Each setter stores its value and returns this. getPoints() returns the live list, so adding to
 * it changes what a later addPolyline() copies.
 */
public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    int color = 0xff000000;
    float width = 10, zIndex;
    boolean visible = true, geodesic, clickable;
    List<?> pattern;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }
    public PolylineOptions addAll(Iterable<LatLng> pts) { for (LatLng p : pts) points.add(p); return this; }
    public PolylineOptions color(int v) { color = v; return this; }
    public PolylineOptions width(float v) { width = v; return this; }
    public PolylineOptions zIndex(float v) { zIndex = v; return this; }
    public PolylineOptions visible(boolean v) { visible = v; return this; }
    public PolylineOptions geodesic(boolean v) { geodesic = v; return this; }
    public PolylineOptions clickable(boolean v) { clickable = v; return this; }
    public PolylineOptions pattern(List<?> v) { pattern = v; return this; }

    public List<LatLng> getPoints() { return points; }

    public int getColor() { return color; }
    public float getWidth() { return width; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isGeodesic() { return geodesic; }
    public boolean isClickable() { return clickable; }
    public List<?> getPattern() { return pattern; }
}
