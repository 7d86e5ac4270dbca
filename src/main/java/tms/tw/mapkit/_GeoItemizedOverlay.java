package tms.tw.mapkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import java.util.ArrayList;

/**
 * A layer of map items. It draws its items itself, and puts the views of those made of views on
 * the map it is drawn on (and takes them off again when they are removed). A tap on an
 * item comes to onTap(index).
 */
public class _GeoItemizedOverlay extends ItemizedOverlay<_GeoOverlayItem> {

	protected final Context ctx;
	private final ArrayList<_GeoOverlayItem> items = new ArrayList<_GeoOverlayItem>();
	private MapView mapView;

	public _GeoItemizedOverlay(Drawable defaultMarker, Context ctx) {
		super(defaultMarker);
		this.ctx = ctx;
		populate();
	}

	public void addOverlay(_GeoOverlayItem item) {
		items.add(item);
		if (mapView != null)
			item.AddToMapView(mapView);
		populate();
	}

	public void removeAt(Integer index) {
		_GeoOverlayItem item = items.remove(index.intValue());
		if (mapView != null)
			item.RemoveFromMapView(mapView);
		populate();
	}

	public void removeall() {
		while (!items.isEmpty())
			removeAt(items.size() - 1);
	}

	@Override
	protected _GeoOverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (this.mapView != mapView) {
			this.mapView = mapView;
			for (_GeoOverlayItem item : items)
				item.AddToMapView(mapView);
		}
		for (_GeoOverlayItem item : items)
			item.draw(canvas, mapView, shadow, mapView.getHeight(), mapView.getWidth());
	}
}
