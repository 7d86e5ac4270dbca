/*
 * Favourite bus stop holding route and stop ids, the route name and end points, the stop name, a
 * direction id and trip-time strings, all as plain text behind getters and setters. It is
 * serializable through Fav, and FavGroupDraggable stores it with the group's name copied into
 * favName.
 */
package tms.tw.governmentcase.taipeitranwell.base.vo;

public class FavBusStop extends Fav {
    private String routeId;
    private String stopId;
    /**
     * RouteName, StopName and GoBackId form the duplicate key in FavGroupDraggable; the ids are
     * not compared, so two entries with different ids but equal names count as the same.
     */
    private String RouteName;
    private String RouteStart;
    private String RouteEnd;
    private String StopName;
    private String GoBackId;
    private String RouteNtpcRid;
    /**
     * Trip times are kept as the given text; nothing here parses them.
     */
    private String GoTripTime;
    private String BackTripTime;


    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getStopId() {
        return stopId;
    }

    public void setStopId(String stopId) {
        this.stopId = stopId;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public String getRouteStart() {
        return RouteStart;
    }

    public void setRouteStart(String routeStart) {
        RouteStart = routeStart;
    }

    public String getRouteEnd() {
        return RouteEnd;
    }

    public void setRouteEnd(String routeEnd) {
        RouteEnd = routeEnd;
    }

    public String getStopName() {
        return StopName;
    }

    public void setStopName(String stopName) {
        StopName = stopName;
    }

    public String getGoBackId() {
        return GoBackId;
    }

    public void setGoBackId(String goBackId) {
        GoBackId = goBackId;
    }

    public String getRouteNtpcRid() {
        return RouteNtpcRid;
    }

    public void setRouteNtpcRid(String routeNtpcRid) {
        RouteNtpcRid = routeNtpcRid;
    }

    public String getGoTripTime() {
        return GoTripTime;
    }

    public void setGoTripTime(String goTripTime) {
        GoTripTime = goTripTime;
    }

    public String getBackTripTime() {
        return BackTripTime;
    }

    public void setBackTripTime(String backTripTime) {
        BackTripTime = backTripTime;
    }
}
