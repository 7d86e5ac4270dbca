/*
 * Holds one saved reminder: the template id, the route and the stop with their ids, the city,
 * lessMin, and when the reminder applies. Every field has a getter only, so values come from
 * parsing the response. The period gives a start and an end, and the cycle gives the active
 * weekdays.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings.vo;

import java.io.Serializable;

/**
 * One saved bus-arrival ("get-on") reminder, as the reminder list returns it.
 */
public class BusArrivalNotice {

    private String templateID;
    private String routeID;
    private String routeName;
    private String city;
    private String stopID;
    private String stopName;
    private String lessMin;
    /**
     * Start and end are strings in whatever form the service sends; nothing here parses them.
     */
    private PeriodBean period;
    /**
     * May be null if the response has no cycle; the defaults below apply only once a CycleBean
     * exists.
     */
    private CycleBean cycle;

    public String getTemplateID() {
        return templateID;
    }

    public String getRouteID() {
        return routeID;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getCity() {
        return city;
    }

    public String getStopID() {
        return stopID;
    }

    public String getStopName() {
        return stopName;
    }

    public String getLessMin() {
        return lessMin;
    }

    public PeriodBean getPeriod() {
        return period;
    }

    public CycleBean getCycle() {
        return cycle;
    }

    public static class PeriodBean {
        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }

    /**
     * Days of the week, each "on" or "off"; Tody is "on" for a one-day reminder.
     */
    public static class CycleBean implements Serializable {
        /**
         * A CycleBean made by its constructor starts with every day and Tody at "off". A day the
         * data leaves out therefore reads "off", not null, so test a day with equals against "on".
         */
        private String Sun = "off";
        private String Mon = "off";
        private String Tue = "off";
        private String Wed = "off";
        private String Thu = "off";
        private String Fri = "off";
        private String Sat = "off";
        private String Tody = "off";

        public String getSun() {
            return Sun;
        }

        public String getMon() {
            return Mon;
        }

        public String getTue() {
            return Tue;
        }

        public String getWed() {
            return Wed;
        }

        public String getThu() {
            return Thu;
        }

        public String getFri() {
            return Fri;
        }

        public String getSat() {
            return Sat;
        }

        public String getTody() {
            return Tody;
        }
    }
}
