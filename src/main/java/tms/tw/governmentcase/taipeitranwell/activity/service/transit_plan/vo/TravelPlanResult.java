/*
 * Models a computed trip: total duration, distance and cost, departure and arrival times, and
 * ordered path steps, each with its own timing and a polyline of points.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo;

import java.util.List;

public class TravelPlanResult {

    public int totalDuration;
    public int totalDistance;
    public String departureTime;
    public String arrivalTime;
    public int totalCost;
    public List<PathsBean> paths;

    public static class PathsBean {

        public int type;
        public String summary;
        public String shortName;
        public String startName;
        public String endName;
        public int distance;
        public int duration;
        public String stepDepartureTime;
        public String stepArrivalTime;
        public List<PolylineBean> polyline;
    }

    public static class PolylineBean {

        /**
         * Longitude is declared before latitude here, the reverse of NearbyInfo and PlacesResult.
         */
        public double lng;
        public double lat;
    }
}
