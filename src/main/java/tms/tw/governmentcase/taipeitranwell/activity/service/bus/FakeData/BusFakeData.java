package tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData;

/**
 * Built-in data that the screens parse in place of a failed request while isDebugData is set, and
 * the Taipei City Government position that maps open at when there is no location.
 */
public class BusFakeData {
    /** Off: a failed request stays failed. */
    public static final boolean isDebugData = false;

    public static final String TaipeiCityGovLat = "25.0375";
    public static final String TaipeiCityGovLng = "121.5637";

    public static final String FakeMsg = "{}";
    public static final String FakeTaxiInfo = "[]";
    public static final String FakeSimpleSearchList = "{\"results\":[]}";
    public static final String FakeHighWayKML = "<kml/>";
    public static final String FakeUrbanKML = "<kml/>";
    public static final String FakeCCTV = "null";
    public static final String FakeTrafficEvent = "null";
    public static final String FakeCMS = "null";
    public static final String FakeProblemList = "[]";
    public static final String FakeProblemReportResponse = "{\"status\":\"false\"}";
}
