package tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation;

import java.io.Serializable;

/**
 * A stop of a route as the service gives it (id, name, region, position), and, once the detail
 * page lays the routes out, a row of its list: its type ("2" a stop, "3" a route's end), the line
 * leaving it, its time, the route's number (colorNumber) and whether it is the route's first stop.
 */
public class Point implements Serializable {
	private String id;
	private String name;
	private String region;
	private double lat;
	private double lon;
	private String type;
	private Line lines;
	private int sum_period;
	private int colorNumber;
	private String time;
	private boolean first;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Line getLines() {
		return lines;
	}

	public void setLines(Line lines) {
		this.lines = lines;
	}

	public void setSum_period(int sum_period) {
		this.sum_period = sum_period;
	}

	public int getColorNumber() {
		return colorNumber;
	}

	public void setColorNumber(int colorNumber) {
		this.colorNumber = colorNumber;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public boolean isFirst() {
		return first;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}
}
