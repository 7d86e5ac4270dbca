package tms.tw.mapkit;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

/**
 * An item of a _GeoItemizedOverlay. By default it draws its drawable with the drawable's bounds
 * placed on its point while IsDraw is set; items made of views (LayoutParams) add them to the map
 * in AddToMapView.
 */
public class _GeoOverlayItem extends OverlayItem {

	protected boolean IsDraw = true;
	protected Drawable drawable;
	protected MapView.LayoutParams LayoutParams;

	public _GeoOverlayItem(GeoPoint point, String title, String snippet) {
		super(point, title, snippet);
	}

	public void draw(Canvas canvas, MapView mapView, boolean shadow, Integer ScreenHeight, Integer ScreenWidth) {
		if (shadow || !IsDraw || drawable == null || mPoint == null)
			return;
		Point p = mapView.getProjection().toPixels(mPoint, null);
		canvas.save();
		canvas.translate(p.x, p.y);
		drawable.draw(canvas);
		canvas.restore();
	}

	public void SetDraw(boolean Draw) {
		IsDraw = Draw;
	}

	public void AddToMapView(MapView mapView) {
	}

	public void RemoveFromMapView(MapView mapView) {
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public ViewGroup.LayoutParams getLayoutParams() {
		return LayoutParams;
	}
}
