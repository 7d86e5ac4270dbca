/*
 * Off-reminder response: the shared success fields plus Details items that also carry a BusID.
 */
package tms.tw.governmentcase.taipeitranwell.VO;

import java.util.List;

public class ResponseGetOffRemind extends ResponseGetRemindDefault {

    public static class GetOffRemindDetail extends GetRemindDetail {
        public String BusID;
    }

    public List<GetOffRemindDetail> Details;
}
