// Stand-in for Google Maps' Projection: a linear projection around the camera target at 256 * 2^zoom pixels per 360 degrees.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width, height, centerX, centerY;
    private final double scale;

    Projection(CameraPosition camera, int width, int height, int centerX, int centerY) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
        scale = 256 * Math.pow(2, camera.zoom) / 360;
    }

    private LatLng at(int x, int y) {
        // Tilt and bearing are ignored here, while the real projection rotates and tilts the
        // visible region with the camera.
        return new LatLng(camera.target.latitude - (y - centerY) / scale, camera.target.longitude + (x - centerX) / scale);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = at(0, height), farRight = at(width, 0);
        return new VisibleRegion(nearLeft, at(width, height), at(0, 0), farRight, new LatLngBounds(nearLeft, farRight));
    }
}
