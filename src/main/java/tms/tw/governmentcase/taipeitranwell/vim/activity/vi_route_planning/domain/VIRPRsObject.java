/*
 * Holds one ride of a planned route as six strings. The constructor sets them all, and since there
 * are no setters, they stay fixed for the object's life. Each of the route, the boarding stop and
 * the get-off stop comes as an id paired with its display name.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain;

/**
 * One bus ride of a route-planning result: the route and its boarding and get-off stops.
 */
public class VIRPRsObject {
    private String routeId;
    private String routeName;
    private String startStopId;
    private String startStopName;
    private String endStopId;
    private String endStopName;

    /**
     * Arguments go route, boarding stop, get-off stop, each with the id before the name; all six
     * are strings, so a swapped pair still compiles.
     */
    public VIRPRsObject(String routeId, String routeName, String startStopId, String startStopName, String endStopId, String endStopName) {
        this.routeId = routeId;
        this.routeName = routeName;
        this.startStopId = startStopId;
        this.startStopName = startStopName;
        this.endStopId = endStopId;
        this.endStopName = endStopName;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getStartStopId() {
        return startStopId;
    }

    public String getStartStopName() {
        return startStopName;
    }

    public String getEndStopId() {
        return endStopId;
    }

    public String getEndStopName() {
        return endStopName;
    }
}
