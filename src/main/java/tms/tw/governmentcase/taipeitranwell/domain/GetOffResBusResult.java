package tms.tw.governmentcase.taipeitranwell.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The type Get off res bus result.
 */
public class GetOffResBusResult implements Serializable {

    /**
     * The Status.
     */
    public String status;
    /**
     * The Update time.
     */
    public String updateTime;
    /**
     * The Error msg.
     */
    public String errorMsg;
    /**
     * The Dynamic info.
     */
    public List<DynamicInfoBean> dynamicInfo;

    /**
     * The type Dynamic info bean.
     */
    public static class DynamicInfoBean implements Serializable {
        /**
         * The Id.
         */
        public String id;
        /**
         * The Estimate station.
         */
        public String estimateStation;
        /**
         * The Route id.
         */
        public String routeID;
        /**
         * The Route name.
         */
        public String routeName;
        /**
         * The Start stop id.
         */
        public String startStopID;
        /**
         * The End stop id.
         */
        public String endStopID;
        /**
         * The End stop name.
         */
        public String endStopName;
    }

}
