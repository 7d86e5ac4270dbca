package tms.tw.mapkit;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

/**
 * A view (a bubble) shown on the map with its bottom centre on a point.
 */
public class ViewPOI {

	private final View view;
	private final GeoPoint point;

	public ViewPOI(View view, GeoPoint point) {
		this.view = view;
		this.point = point;
	}

	public void AddToMapView(MapView mapView) {
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		mapView.addView(view, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, point, MapView.LayoutParams.BOTTOM_CENTER));
	}

	public void RemoveFromMapView(MapView mapView) {
		mapView.removeView(view);
	}
}
