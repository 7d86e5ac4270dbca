/*
 * Holds a reservation search result: status, update time, error message and a list of reserved
 * rides. Each ride gives its route, start and end stop ids, end stop name, estimate and car
 * number. Fields are public and also exposed through getters. The whole result can be written with
 * Java serialization, for example into an Intent extra.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.vo;

import java.io.Serializable;
import java.util.List;

public class SearchOffVo implements Serializable {
    public String status;
    public String updateTime;
    public String errorMsg;
    public List<DynamicInfoBean> dynamicInfo;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DynamicInfoBean> getDynamicInfo() {
        return dynamicInfo;
    }

    /**
     * Must stay Serializable, since serializing the outer result also serializes each element of
     * dynamicInfo.
     */
    public static class DynamicInfoBean implements Serializable {
        public String id;
        public String routeID;
        public String routeName;
        public String startStopID;
        public String endStopID;
        public String endStopName;
        public String estimateStation;
        public String carNumber;

        public String getRouteID() {
            return routeID;
        }

        public String getRouteName() {
            return routeName;
        }

        public String getStartStopID() {
            return startStopID;
        }

        public String getEndStopID() {
            return endStopID;
        }

        public String getEndStopName() {
            return endStopName;
        }

        public String getEstimateStation() {
            return estimateStation;
        }

        public String getCarNumber() {
            return carNumber;
        }
    }
}
