package tms.tw.governmentcase.taipeitranwell.VO;

import java.util.List;

/**
 * The data format of the parsed report item response.
 */
public class ResponseGetReportItem {
    /**
     * The sub-category of an category
     */
    public static class GetReportItems {
        /** The name of this sub-category*/
        public String ItemName;
        /** The sort type of this sub-category */
        public String Sort;
        /** The detail type list of this sub-category*/
        public List<String> kinds;
    }

    /** If success, the sub-category list*/
    public List<GetReportItems> items;
    /** If failed, the error message*/
    public String ErrorMsg;
    /** Indicate success or not*/
    public boolean IsSuccess;
}
