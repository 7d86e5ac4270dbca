/*
 * Groups the event shapes as nested types and holds no data itself; each kind extends Position for
 * its string latitude and longitude. Four kinds share EventBean's location, time and content,
 * while accident intersections and constructions carry their own fields.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo;

/**
 * The six kinds of traffic event that the events-by-position API returns, each under its own key.
 * Every kind has a position; the fields besides follow what its map bubble shows.
 */
public class TrafficEvent {

    /**
     * Latitude and longitude arrive as strings and must be parsed before a marker is placed; they
     * stay null when not filled.
     */
    public static class Position {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    /** Location, time and content, the bubble of events, controls, sign faults and barriers. */
    public static class EventBean extends Position {
        private String eventLocation;
        private String eventTime;
        private String eventContent;

        public String getEventLocation() {
            return eventLocation;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getEventContent() {
            return eventContent;
        }
    }

    /**
     * Adds no fields; the separate type only marks which of the four EventBean kinds an item is.
     */
    public static class TrafficEventsBean extends EventBean {
    }

    public static class TrafficControlsBean extends EventBean {
    }

    public static class SignFaultsBean extends EventBean {
    }

    public static class TrafficBarriersBean extends EventBean {
    }

    /**
     * An intersection with a count of accidents over a time range. The count is a string, so
     * numeric use needs parsing and a guard against non-digits.
     */
    public static class AccidentIntersectionsBean extends Position {
        private String eventCount;
        private String eventType;
        private String eventLocation;
        private String eventTimeRange;

        public String getEventCount() {
            return eventCount;
        }

        public String getEventType() {
            return eventType;
        }

        public String getEventLocation() {
            return eventLocation;
        }

        public String getEventTimeRange() {
            return eventTimeRange;
        }
    }

    /**
     * Constructions carry both a date span and a separate time field, plus the responsible unit
     * and a note.
     */
    public static class ConstructionsBean extends Position {
        private String eventLocation;
        private String eventStartDate;
        private String eventEndDate;
        private String eventUnit;
        private String eventTime;
        private String eventNote;

        public String getEventLocation() {
            return eventLocation;
        }

        public String getEventStartDate() {
            return eventStartDate;
        }

        public String getEventEndDate() {
            return eventEndDate;
        }

        public String getEventUnit() {
            return eventUnit;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getEventNote() {
            return eventNote;
        }
    }
}
