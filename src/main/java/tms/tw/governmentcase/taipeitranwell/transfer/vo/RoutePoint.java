package tms.tw.governmentcase.taipeitranwell.transfer.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One leg of a route group: where it starts, its type ("0" walk, "1" bus, "2" MRT, "8" train),
 * its detail text and time, the buses that serve it and the segments that draw it.
 */
public class RoutePoint implements Serializable {
    private String Detail;
    private String Time;
    private String StartName;
    private String Type;
    private List<Bus> Bus;
    private List<RouteMutiPoint> RouteMutiPoints;

    public String getDetail() {
        return Detail;
    }

    public String getTime() {
        return Time;
    }

    public String getStartName() {
        return StartName;
    }

    public void setStartName(String startName) {
        StartName = startName;
    }

    public String getType() {
        return Type;
    }

    public List<Bus> getBus() {
        return Bus;
    }

    public List<RouteMutiPoint> getRouteMutiPoints() {
        return RouteMutiPoints;
    }

    public void setRouteMutiPoints(List<RouteMutiPoint> routeMutiPoints) {
        RouteMutiPoints = routeMutiPoints;
    }
}
