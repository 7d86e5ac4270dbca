package tms.tw.governmentcase.taipeitranwell.transfer.vo;

import java.util.List;

/**
 * The answer of the travel-plan search: whether it succeeded and its route groups.
 */
public class ResultTravelPlan {
    private boolean IsSuccess;
    private List<RouteGroup> RouteGroups;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public List<RouteGroup> getRouteGroups() {
        return RouteGroups;
    }
}
