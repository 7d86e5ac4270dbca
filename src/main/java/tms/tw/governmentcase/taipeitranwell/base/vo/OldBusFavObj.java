/*
 * Holds one saved bus-stop favourite as eight text fields with getters and setters. It shares
 * seven fields with FavBusStop but lacks the extra route id and trip times, and since it is not a
 * Fav it cannot be added to a group.
 */
package tms.tw.governmentcase.taipeitranwell.base.vo;

public class OldBusFavObj {
    /**
     * GoBackId, RouteName and StopName are the values FavBusStop groups compare when rejecting
     * duplicates.
     */
    private String GoBackId;
    private String RouteEnd;
    private String RouteName;
    private String RouteStart;
    private String StopName;
    private String routeId;
    private String stopId;
    private String favName;

    /**
     * Parameters follow this class's field order, starting with goBackId; as all eight are
     * Strings, a mix-up compiles silently.
     */
    public OldBusFavObj(String goBackId, String routeEnd, String routeName, String routeStart, String stopName, String routeId, String stopId, String favName) {
        GoBackId = goBackId;
        RouteEnd = routeEnd;
        RouteName = routeName;
        RouteStart = routeStart;
        StopName = stopName;
        this.routeId = routeId;
        this.stopId = stopId;
        this.favName = favName;
    }

    public String getGoBackId() {
        return GoBackId;
    }

    public void setGoBackId(String goBackId) {
        GoBackId = goBackId;
    }

    public String getRouteEnd() {
        return RouteEnd;
    }

    public void setRouteEnd(String routeEnd) {
        RouteEnd = routeEnd;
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

    public String getStopName() {
        return StopName;
    }

    public void setStopName(String stopName) {
        StopName = stopName;
    }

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

    public String getFavName() {
        return favName;
    }

    public void setFavName(String favName) {
        this.favName = favName;
    }
}
