/*
 * Models a travel-plan reply. It has a success flag, an error message and route groups. Each group
 * holds ordered route points, and each point carries its buses and its segments as longitude and
 * latitude pairs. Cost, travel time and turn count are kept as strings, not numbers.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo;

import java.util.List;

public class ResultTravelPlan {

    public boolean IsSuccess;
    public String ErrorMsg;
    public List<RouteGroup> RouteGroups;

    public static class RouteGroup {

        public String Cost;
        public String TravelTime;
        public String StartTime;
        public String TurnCount;
        public int No;    //自訂規劃路線No
        public List<RoutePoint> RoutePoints;

        /**
         * StartTime starts empty rather than null and No starts at -1; a caller sees these values
         * unless something overwrites them after construction.
         */
        public RouteGroup(){
            StartTime = "";
            No = -1;
        }
    }

    public static class RoutePoint {
        public int Sort;
        public String Detail;
        public String Time;
        public String StartName;
        public String EndName;
        public String Type;
        public List<Bus> Bus;
        public List<RouteMultiPoint> RouteMutiPoints;
    }

    public static class Bus {

        public String FormStation;
        public String CarNo;
        public String Time;
    }

    public static class RouteMultiPoint {

        public int Sort;
        public double StartPointLon;
        public double StartPointLat;
        public double EndPointLon;
        public double EndPointLat;
    }
}
