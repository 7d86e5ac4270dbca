// Stand-in for Google Maps' PolygonOptions: the outline and style of a polygon (holes are left out) to add, with their getters.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * addAll() appends points in order. addHole() drops its points, where the library keeps them for
 * getHoles(), and there is no getPoints() getter here.
 */
public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int fillColor, strokeColor = 0xff000000, strokeJointType;
    float strokeWidth = 10, zIndex;
    boolean visible = true, geodesic, clickable;
    List<?> strokePattern;

    public PolygonOptions addAll(Iterable<LatLng> pts) { for (LatLng p : pts) points.add(p); return this; }
    public PolygonOptions addHole(Iterable<LatLng> pts) { return this; }
    public PolygonOptions fillColor(int v) { fillColor = v; return this; }
    public PolygonOptions strokeColor(int v) { strokeColor = v; return this; }
    public PolygonOptions strokeJointType(int v) { strokeJointType = v; return this; }
    public PolygonOptions strokeWidth(float v) { strokeWidth = v; return this; }
    public PolygonOptions strokePattern(List<?> v) { strokePattern = v; return this; }
    public PolygonOptions zIndex(float v) { zIndex = v; return this; }
    public PolygonOptions visible(boolean v) { visible = v; return this; }
    public PolygonOptions geodesic(boolean v) { geodesic = v; return this; }
    public PolygonOptions clickable(boolean v) { clickable = v; return this; }

    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }
    public int getStrokeJointType() { return strokeJointType; }
    public float getStrokeWidth() { return strokeWidth; }
    public List<?> getStrokePattern() { return strokePattern; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isGeodesic() { return geodesic; }
    public boolean isClickable() { return clickable; }
}
