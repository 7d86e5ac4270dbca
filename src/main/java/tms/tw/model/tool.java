package tms.tw.model;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.maps.GeoPoint;
import com.google.maps.android.PolyUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

/**
 * Small helpers of the older screens: district names in both languages, a walking route, and the
 * arrival text of a bus.
 */
public class tool {

	/** Chinese and English names of the districts and places the region lists name. */
	private static final String[][] NAMES = {
			{"中正區", "Zhongzheng District"}, {"大同區", "Datong District"}, {"中山區", "Zhongshan District"},
			{"松山區", "Songshan District"}, {"大安區", "Da'an District"}, {"萬華區", "Wanhua District"},
			{"信義區", "Xinyi District"}, {"士林區", "Shilin District"}, {"北投區", "Beitou District"},
			{"內湖區", "Neihu District"}, {"南港區", "Nangang District"}, {"文山區", "Wenshan District"},
			{"國道", "Freeway"}, {"捷運局", "MRT"},
	};

	/** The Chinese name of an English one; other text comes back as given. */
	public static String ENtoZH(String name) {
		for (String[] n : NAMES)
			if (n[1].equalsIgnoreCase(name))
				return n[0];
		return name;
	}

	/** The English name of a Chinese one; other text comes back as given. */
	public static String ZHtoEN(String name) {
		for (String[] n : NAMES)
			if (n[0].equals(name))
				return n[1];
		return name;
	}

	/**
	 * The points of a route from one "lat,lon" to another, from the web host's directions service;
	 * mode is the old travel-mode flag and the route is the one the service gives. Empty on failure.
	 */
	public static List<GeoPoint> GetDirection(String from, String to, String mode) {
		List<GeoPoint> points = new ArrayList<GeoPoint>();
		try {
			String[] f = from.split(","), t = to.split(",");
			String r = new Http().getData(ApiList.GET_POLY_ARRAY, "origin_lat=" + f[0].trim() + "&origin_lng=" + f[1].trim()
					+ "&destination_lat=" + t[0].trim() + "&destination_lng=" + t[1].trim(), "POST");
			String encoded = new JSONObject(r).getJSONArray("routes").getJSONObject(0)
					.getJSONObject("overview_polyline").getString("points");
			for (LatLng p : PolyUtil.decode(encoded))
				points.add(new GeoPoint((int) Math.round(p.latitude * 1E6), (int) Math.round(p.longitude * 1E6)));
		} catch (Exception e) {
			points.clear();
		}
		return points;
	}

	/**
	 * R.array.ArrivalStrings for a time: -1 not departed, -2 skipped, -3 last bus gone; up to 3
	 * minutes arriving; otherwise "about n minutes".
	 */
	public static String getArrivalStrs(Context ctx, int arrivalTime) {
		String[] strs = ctx.getResources().getStringArray(R.array.ArrivalStrings);
		if (arrivalTime == -1)
			return strs[0];
		if (arrivalTime == -2)
			return strs[4];
		if (arrivalTime == -3)
			return strs[5];
		if (arrivalTime <= 3)
			return strs[1];
		return String.format(strs[2], arrivalTime);
	}
}
