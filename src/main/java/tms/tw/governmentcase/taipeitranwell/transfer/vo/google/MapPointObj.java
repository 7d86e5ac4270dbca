package tms.tw.governmentcase.taipeitranwell.transfer.vo.google;

/**
 * One point of the map-point layers: its layer type, place and label.
 */
public class MapPointObj {

	private String type;
	private double lng;
	private double lat;
	private String text;

	public MapPointObj(String type, double lng, double lat, String text) {
		this.type = type;
		this.lng = lng;
		this.lat = lat;
		this.text = text;
	}

	public String getType() {
		return type;
	}

	public double getLng() {
		return lng;
	}

	public double getLat() {
		return lat;
	}

	public String getText() {
		return text;
	}
}
