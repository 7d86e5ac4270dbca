// Stand-in for the Maps v1 add-on's Projection: a linear mapping between GeoPoints and screen pixels
// around its MapView's centre, at 256 * 2^zoom pixels per 360 degrees.
package com.google.android.maps;

import android.graphics.Point;

public class Projection {
    private final MapView map;

    Projection(MapView map) { this.map = map; }

    double scale(int zoom) { return 256.0 * (1 << zoom) / 360e6; }

    public Point toPixels(GeoPoint in, Point out) {
        if (out == null) out = new Point();
        double s = scale(map.zoom);
        out.x = (int) Math.round(map.getWidth() / 2.0 + (in.getLongitudeE6() - map.center.getLongitudeE6()) * s);
        out.y = (int) Math.round(map.getHeight() / 2.0 - (in.getLatitudeE6() - map.center.getLatitudeE6()) * s);
        return out;
    }

    public GeoPoint fromPixels(int x, int y) {
        double s = scale(map.zoom);
        return new GeoPoint((int) Math.round(map.center.getLatitudeE6() - (y - map.getHeight() / 2.0) / s),
                (int) Math.round(map.center.getLongitudeE6() + (x - map.getWidth() / 2.0) / s));
    }
}
