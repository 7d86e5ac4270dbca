/*
 * Pairs a start and a destination SearchLocation; serializing it works because SearchLocation also
 * implements Serializable.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo;

import java.io.Serializable;

public class PocketPlan implements Serializable {
    public SearchLocationResult.SearchLocation mFrom;
    public SearchLocationResult.SearchLocation mTo;

    public PocketPlan(SearchLocationResult.SearchLocation from, SearchLocationResult.SearchLocation to) {
        mFrom = from;
        mTo = to;
    }
}
