/*
 * On-reminder response: shared success fields plus Details items that add TIME_REMIND,
 * BEGIN_REMIND and END_REMIND strings.
 */
package tms.tw.governmentcase.taipeitranwell.VO;

import java.util.List;

public class ResponseGetOnRemind extends ResponseGetRemindDefault {

    public static class GetOnRemindDetail extends GetRemindDetail {
        public String TIME_REMIND;
        public String BEGIN_REMIND;
        public String END_REMIND;
    }

    public List<GetOnRemindDetail> Details;
}
