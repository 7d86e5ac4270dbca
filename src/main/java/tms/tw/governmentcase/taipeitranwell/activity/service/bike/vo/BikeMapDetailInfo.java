package tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo;

/**
 * One point of the bike map's layers around a station (bike door, rental, sight, evacuation door
 * ...), as the bike-map API returns it; its type picks the layer.
 */
public class BikeMapDetailInfo {
    private String type;
    private String title;
    private String lat;
    private String lng;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
