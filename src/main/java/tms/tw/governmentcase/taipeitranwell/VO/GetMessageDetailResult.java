package tms.tw.governmentcase.taipeitranwell.VO;

/**
 * The data format of the parsed message detail response.
 */

public class GetMessageDetailResult {
    public String Title;
    public String Content;
    /**
     * False unless the response sets it, so a reply that omits it reads as a failure.
     */
    public boolean IsSuccess;
    public String ErrorMsg;
    public String DateTime;
}
