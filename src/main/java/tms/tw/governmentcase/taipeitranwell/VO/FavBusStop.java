/*
 * Describes one favourite bus stop on top of the Fav base: route, stop, direction and trip-time
 * values, all held as plain strings with matching getters and setters. FavGroupDraggable treats
 * two stops as the same favourite when the stop name, GoBackId and route name all match by equals,
 * so those three should be set before adding.
 */
package tms.tw.governmentcase.taipeitranwell.VO;

import tms.tw.governmentcase.taipeitranwell.base.vo.Fav;

public class FavBusStop extends Fav {
    private String routeId;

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

    private String stopId;

    /**
     * These field names are capitalized and differ from the accessor names. If the object is
     * serialized by reflection, as Gson does by default, the capitalized names become the keys.
     */
    private String RouteName;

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

    private String RouteStart;
    private String RouteEnd;

    public String getStopName() {
        return StopName;
    }

    public void setStopName(String stopName) {
        StopName = stopName;
    }

    private String StopName;

    public String getGoBackId() {
        return GoBackId;
    }

    public void setGoBackId(String goBackId) {
        GoBackId = goBackId;
    }

    private String GoBackId;
    private String RouteNtpcRid;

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

    private String GoTripTime;
    private String BackTripTime;


}
