package tms.tw.governmentcase.taipeitranwell.vim.vo;

import java.io.Serializable;
import java.util.List;

public class GetOffResBusResult implements Serializable {
    public String status;
    public String updateTime;
    public String errorMsg;
    public List<DynamicInfoBean> dynamicInfo;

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
    }
}
