/*
 * Base of the reminder responses. It holds IsSuccess and ErrorMsg for every reply, plus
 * GetRemindDetail with the fields shared by on and off reminders, which is Serializable so it can
 * travel in a Bundle.
 */
package tms.tw.governmentcase.taipeitranwell.VO;

import java.io.Serializable;

public class ResponseGetRemindDefault {

    /**
     * A reminder item
     */
    public static class GetRemindDetail implements Serializable {
        public String ID;
        public String Remind;
        public String Route;
        public String RouteName;
        public String RouteSubName;
        public String IsOpen;
        public String GoBack;
        public String StationID;
        public String StationName;
    }

    public boolean IsSuccess;
    public String ErrorMsg;
}
