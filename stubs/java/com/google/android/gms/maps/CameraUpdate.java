// Stand-in for Google Maps' CameraUpdate: a change of camera, worked out against the current camera and map size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final CameraPosition position;
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int width, height, padding;

    CameraUpdate(CameraPosition position, LatLng target, Float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition cur, int mapWidth, int mapHeight) {
        if (position != null) return position;
        CameraPosition.Builder b = new CameraPosition.Builder(cur);
        if (target != null) b.target(target);
        if (zoom != null) b.zoom(zoom);
        if (bounds != null) {
            // The real map throws IllegalStateException for the padding-only form before layout,
            // where this falls back to the map size; the fit here is also linear in latitude, not
            // Mercator.
            int w = (width > 0 ? width : mapWidth) - 2 * padding, h = (height > 0 ? height : mapHeight) - 2 * padding;
            double dLat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-9);
            double dLng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9);
            double scale = Math.min(Math.max(w, 1) / dLng, Math.max(h, 1) / dLat); // pixels per degree
            b.target(bounds.getCenter()).zoom((float) (Math.log(scale * 360 / 256) / Math.log(2)));
        }
        return b.build();
    }
}
