package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo;

/**
 * A bus station of the city-info pages: its name, its web page and its position.
 */
public class BusStation {
    private String stationName;
    private String webUrl;
    private double lat;
    private double lng;

    public String getStationName() {
        return stationName;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
