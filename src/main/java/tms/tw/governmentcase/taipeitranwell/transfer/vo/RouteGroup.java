/*
 * Serializable result of one route option: travel time, turn count and cost kept as strings, plus
 * the list of route points that makes up the route.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.vo;

import java.io.Serializable;
import java.util.List;

public class RouteGroup implements Serializable {
    private String TravelTime;
    private String TurnCount;
    private String Cost;
    /**
     * Stored and returned as the same list reference, so a caller that changes the list changes
     * this route.
     */
    private List<RoutePoint> RoutePoints;

    public String getTravelTime() {
        return TravelTime;
    }

    public void setTravelTime(String travelTime) {
        TravelTime = travelTime;
    }

    public String getTurnCount() {
        return TurnCount;
    }

    public void setTurnCount(String turnCount) {
        TurnCount = turnCount;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String cost) {
        Cost = cost;
    }

    public List<RoutePoint> getRoutePoints() {
        return RoutePoints;
    }

    public void setRoutePoints(List<RoutePoint> routePoints) {
        RoutePoints = routePoints;
    }

}
