package tms.tw.mapkit;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.maps.GeoPoint;

/**
 * A marker of one picture (resid; 0 for none) whose bottom centre sits on the point.
 */
public class ImgPOI extends _GeoOverlayItem {

	public ImgPOI(int resid, Context ctx, GeoPoint point, String title, String snippet) {
		super(point, title, snippet);
		if (resid != 0) {
			drawable = ContextCompat.getDrawable(ctx, resid);
			int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
			drawable.setBounds(-w / 2, -h, w - w / 2, 0);
			setMarker(drawable);
		}
	}
}
