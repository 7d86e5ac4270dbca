/*
 * Holds seven read-only strings for one route passing a stop: identity, city, status, both ends
 * and the estimate. There is no constructor or setter, so every field stays null unless filled
 * from outside this class.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo;

/**
 * 經過此站牌的路線及預估到站
 */
public class NearBusInfo {

    private String routeID;
    private String routeName;
    private String city;
    private String status;
    private String departure;
    private String destination;
    private String estimatetime;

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

    public String getEstimatetime() {
        return estimatetime;
    }
}
