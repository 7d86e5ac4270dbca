// Part of the Google Maps stand-in (no counterpart in the library): what a GoogleMap holds, in the order added.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class MapItems {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public final List<Circle> circles = new ArrayList<>();
    public final List<GroundOverlay> groundOverlays = new ArrayList<>();
    /** The marker whose info window shows, or null. */
    public Marker infoWindowMarker;

    public Marker addMarker(MarkerOptions o) { Marker m = new Marker(this, o); markers.add(m); return m; }
    public Polyline addPolyline(PolylineOptions o) { Polyline p = new Polyline(this, o); polylines.add(p); return p; }
    public Polygon addPolygon(PolygonOptions o) { Polygon p = new Polygon(this, o); polygons.add(p); return p; }
    public Circle addCircle(CircleOptions o) { Circle c = new Circle(this, o); circles.add(c); return c; }
    public GroundOverlay addGroundOverlay(GroundOverlayOptions o) { GroundOverlay g = new GroundOverlay(this, o); groundOverlays.add(g); return g; }

    /** Called after the marker's info window opens (m) or the shown one closes (m null, old the closed one). */
    protected void infoWindowChanged(Marker m, Marker old) {}

    void showInfoWindow(Marker m) {
        Marker old = infoWindowMarker;
        if (old != null) old.setInfoWindowShown(false);
        infoWindowMarker = m;
        if (m != null) m.setInfoWindowShown(true);
        if (m != null || old != null) infoWindowChanged(m, old);
    }

    void remove(Object item) {
        markers.remove(item);
        polylines.remove(item);
        polygons.remove(item);
        circles.remove(item);
        groundOverlays.remove(item);
    }

    public void clear() {
        if (infoWindowMarker != null) showInfoWindow(null);
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
        groundOverlays.clear();
    }
}
