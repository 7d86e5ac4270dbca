package tms.tw.governmentcase.taipeitranwell.VO;

/**
 * The data format of the parsed reminder creation response.
 */
public class ResponseGetRemindCreate extends ResponseGetRemindDefault {
    /**
     * A reminder's ID is what later delete and update calls are keyed on.
     */
    public String ID;
}
