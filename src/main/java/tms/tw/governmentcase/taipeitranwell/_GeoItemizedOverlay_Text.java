package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.graphics.drawable.Drawable;

import tms.tw.mapkit._GeoItemizedOverlay;

/**
 * A layer of text items on the older map (Info_RouteSpeed2 keeps a field of this type): it holds
 * and draws its items as _GeoItemizedOverlay does.
 */
public class _GeoItemizedOverlay_Text extends _GeoItemizedOverlay {

	public _GeoItemizedOverlay_Text(Drawable defaultMarker, Context ctx) {
		super(defaultMarker, ctx);
	}
}
