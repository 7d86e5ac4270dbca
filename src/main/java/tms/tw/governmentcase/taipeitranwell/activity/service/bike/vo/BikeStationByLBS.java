package tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo;

import java.io.Serializable;

/**
 * A bike station near a position, as the bike-by-position API returns it. Counts, status and the
 * distance (whole metres) are text; status "0" to "3" picks the marker kind. Passed to the station detail as the extra
 * "station".
 */
public class BikeStationByLBS implements Serializable {
    private String stationID;
    private String stationName;
    private String address;
    private String availBike;
    private String capacity;
    private String status;
    private String distance;
    private double lat;
    private double lng;

    public String getStationID() {
        return stationID;
    }

    public String getStationName() {
        return stationName;
    }

    public String getAddress() {
        return address;
    }

    public String getAvailBike() {
        return availBike;
    }

    public void setAvailBike(String availBike) {
        this.availBike = availBike;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getStatus() {
        return status;
    }

    public String getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
