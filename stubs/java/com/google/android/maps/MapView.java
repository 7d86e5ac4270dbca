// Stand-in for the Maps v1 add-on's MapView: keeps what the code sets (overlays, centre, zoom) and
// hands it back; no map is drawn. Child views are placed at their LayoutParams' GeoPoint.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps overlays, centre and zoom (1 to 21) for MapController and Projection, and draws no map;
 * built-in zoom controls are only recorded. onLayout puts each child at its point's pixel plus
 * x,y, shifted by alignment: with BOTTOM_CENTER, a 40x30 child whose point projects to (100,200)
 * is laid out at (80,170).
 */
public class MapView extends ViewGroup {
    static final int MIN_ZOOM = 1, MAX_ZOOM = 21;
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 1;
    private final List<Overlay> overlays = new ArrayList<>();
    private final MapController controller = new MapController(this);
    private final Projection projection = new Projection(this);
    private boolean builtInZoomControls;

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public List<Overlay> getOverlays() { return overlays; }

    public MapController getController() { return controller; }

    public Projection getProjection() { return projection; }

    public GeoPoint getMapCenter() { return center; }

    public void setBuiltInZoomControls(boolean on) { builtInZoomControls = on; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight(), x = 0, y = 0;
            if (c.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                Point at = lp.point == null ? new Point() : projection.toPixels(lp.point, null);
                x = at.x + lp.x;
                y = at.y + lp.y;
                int hg = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK, vg = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
                if (hg == Gravity.CENTER_HORIZONTAL) x -= w / 2; else if (hg == Gravity.RIGHT) x -= w;
                if (vg == Gravity.CENTER_VERTICAL) y -= h / 2; else if (vg == Gravity.BOTTOM) y -= h;
            }
            c.layout(x, y, x + w, y + h);
        }
    }

    /** Places a child at a GeoPoint (or, without one, at x,y on screen), aligned by Gravity flags. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        public GeoPoint point;
        public int x, y, alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment) {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
        }
    }
}
