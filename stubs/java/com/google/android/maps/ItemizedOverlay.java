// Stand-in for the Maps v1 add-on's ItemizedOverlay: populate() takes the subclass's items through
// size()/createItem(); a tap near an item's point goes to onTap(index). Markers are not drawn.
package com.google.android.maps;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

/**
 * A tap goes to the first populated item within r pixels on both axes, where r is half the
 * marker's larger side but at least 16.
 */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final Drawable defaultMarker;
    private final List<Item> items = new ArrayList<>();

    public ItemizedOverlay(Drawable defaultMarker) { this.defaultMarker = defaultMarker; }

    protected abstract Item createItem(int i);

    public abstract int size();

    protected final void populate() {
        items.clear();
        for (int i = 0, n = size(); i < n; i++) items.add(createItem(i));
    }

    public Item getItem(int i) { return items.get(i); }

    protected boolean onTap(int index) { return false; }

    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        Projection p = mapView.getProjection();
        Point tap = p.toPixels(point, null);
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            Drawable m = item.mMarker != null ? item.mMarker : defaultMarker;
            int r = m == null ? 16 : Math.max(16, Math.max(m.getIntrinsicWidth(), m.getIntrinsicHeight()) / 2);
            Point at = p.toPixels(item.getPoint(), null);
            if (Math.abs(at.x - tap.x) <= r && Math.abs(at.y - tap.y) <= r) return onTap(i);
        }
        return false;
    }
}
