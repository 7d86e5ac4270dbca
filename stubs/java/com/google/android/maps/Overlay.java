// Stand-in for the Maps v1 add-on's Overlay: a layer on a MapView; by itself it draws nothing and takes no taps.
package com.google.android.maps;

import android.graphics.Canvas;
import android.view.MotionEvent;

public abstract class Overlay {
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {}

    public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
        draw(canvas, mapView, shadow);
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) { return false; }

    public boolean onTouchEvent(MotionEvent event, MapView mapView) { return false; }
}
