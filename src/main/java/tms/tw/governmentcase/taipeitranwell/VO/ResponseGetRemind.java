package tms.tw.governmentcase.taipeitranwell.VO;

/**
 * The data format of the parsed reminder query response.
 */
public class ResponseGetRemind extends ResponseGetRemindDefault {
    /**
     * False unless the response sets it.
     */
    public boolean IsRemind;
}
