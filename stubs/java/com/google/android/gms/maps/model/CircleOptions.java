// Stand-in for Google Maps' CircleOptions: the centre, radius and style of a circle to add.
package com.google.android.gms.maps.model;

/**
 * Setters only; the library's getters, such as getRadius(), are absent here.
 */
public final class CircleOptions {
    LatLng center;
    double radius;
    int fillColor, strokeColor = 0xff000000;
    float strokeWidth = 10, zIndex;
    boolean visible = true;

    public CircleOptions center(LatLng v) { center = v; return this; }
    public CircleOptions radius(double v) { radius = v; return this; }
    public CircleOptions fillColor(int v) { fillColor = v; return this; }
    public CircleOptions strokeColor(int v) { strokeColor = v; return this; }
    public CircleOptions strokeWidth(float v) { strokeWidth = v; return this; }
    public CircleOptions zIndex(float v) { zIndex = v; return this; }
    public CircleOptions visible(boolean v) { visible = v; return this; }
}
