/*
 * Converts the GeoPoint array under key 3 of each line the parent returns into a list of LatLng,
 * dividing microdegrees by 1E6, and leaves the other keys alone.
 */
package tms.tw.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * BikeSAXContentHandler_new's lines, with each line's points (key 3) as a list of LatLng for the
 * Google map.
 */
public class BikeSAXContentHandler_LatLng extends BikeSAXContentHandler_new {

	public BikeSAXContentHandler_LatLng(String LineStyle) {
		super(LineStyle);
	}

	@Override
	public ArrayList<HashMap<Integer, Object>> getData() {
		ArrayList<HashMap<Integer, Object>> lines = super.getData();
		for (HashMap<Integer, Object> line : lines) {
			// Skips lines whose key 3 is missing or holds anything but a GeoPoint array.
			if (line.get(3) instanceof GeoPoint[]) {
				ArrayList<LatLng> points = new ArrayList<LatLng>();
				for (GeoPoint p : (GeoPoint[]) line.get(3))
					points.add(new LatLng(p.getLatitudeE6() / 1E6, p.getLongitudeE6() / 1E6));
				// Changes the map in place, so key 3 afterward holds an ArrayList rather than an
				// array.
				line.put(3, points);
			}
		}
		return lines;
	}
}
