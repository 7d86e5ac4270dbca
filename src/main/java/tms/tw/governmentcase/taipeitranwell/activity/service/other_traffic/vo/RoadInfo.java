package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo;

/**
 * One road of the simple-search list: its group (category), its direction sub-group and its name.
 */
public class RoadInfo {
    private String groupName;
    private String subGroupName;
    private String roadName;

    public String getGroupName() {
        return groupName;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public String getRoadName() {
        return roadName;
    }
}
