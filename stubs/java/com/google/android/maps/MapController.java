// Stand-in for the Maps v1 add-on's MapController: sets its MapView's centre and zoom at once (no animation).
package com.google.android.maps;

public class MapController {
    private final MapView map;

    MapController(MapView map) { this.map = map; }

    public void animateTo(GeoPoint point) { map.center = point; }

    public void setCenter(GeoPoint point) { map.center = point; }

    public int setZoom(int level) {
        map.zoom = Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, level));
        return map.zoom;
    }

    public boolean zoomIn() { int z = map.zoom; return setZoom(z + 1) != z; }

    public boolean zoomOut() { int z = map.zoom; return setZoom(z - 1) != z; }

    /** Picks the largest zoom whose view still holds the given spans (in microdegrees). */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
        int z = MapView.MAX_ZOOM;
        Projection p = map.getProjection();
        while (z > MapView.MIN_ZOOM && (p.scale(z) * lonSpanE6 > map.getWidth() || p.scale(z) * latSpanE6 > map.getHeight())) z--;
        setZoom(z);
    }
}
