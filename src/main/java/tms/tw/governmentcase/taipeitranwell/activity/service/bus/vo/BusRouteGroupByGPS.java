/*
 * Describes one route at a nearby stop: route and stop identity, both ends, coordinates and
 * distance, all as strings. It also carries screen-side map state. Only the Marker and the two
 * keep-group fields have setters. Those three are transient, so after Java serialization and
 * deserialization they come back as null, false and 0.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo;

import com.google.android.gms.maps.model.Marker;

import java.io.Serializable;

/**
 * 附近站牌的路線 (依 GPS 查詢)
 */
public class BusRouteGroupByGPS implements Serializable {

    private String routeID;
    private String routeName;
    private String city;
    private String status;
    private String departure;
    private String destination;
    private String stopID;
    private String stopName;
    private String stop_location_id;
    /**
     * Latitude and longitude are strings and must be parsed to doubles before building map
     * coordinates.
     */
    private String lat;
    private String lng;
    private String distance;
    /**
     * A Maps Marker is not Serializable. Making the field transient keeps serializing this object
     * from throwing NotSerializableException.
     */
    private transient Marker my_marker;
    private transient boolean keepGroupMarker;
    /**
     * After deserialization this reads 0, which cannot be told apart from a real position 0.
     */
    private transient int keepGroupPos;

    public String getRouteID() {
        return routeID;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getCity() {
        return city;
    }

    public String getStatus() {
        return status;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDestination() {
        return destination;
    }

    public String getStopID() {
        return stopID;
    }

    public String getStopName() {
        return stopName;
    }

    public String getStop_location_id() {
        return stop_location_id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDistance() {
        return distance;
    }

    public Marker getMy_marker() {
        return my_marker;
    }

    public void setMy_marker(Marker my_marker) {
        this.my_marker = my_marker;
    }

    public boolean getKeepGroupMarker() {
        return keepGroupMarker;
    }

    public void setKeepGroupMarker(boolean keepGroupMarker) {
        this.keepGroupMarker = keepGroupMarker;
    }

    public int getKeepGroupPos() {
        return keepGroupPos;
    }

    public void setKeepGroupPos(int keepGroupPos) {
        this.keepGroupPos = keepGroupPos;
    }
}
