/*
 * Holds compile-time constants for the app: debug switches that are all off, search distances, bus
 * and bike update intervals, search history limits and a push topic name.
 */
package tms.tw.governmentcase.taipeitranwell.util;

public class SettingUtil {

    // debug log switch
    public final static boolean LOG_ENABLE = false;
    public final static boolean API_DEBUG = false;
    public final static boolean DETAIL_ENABLE = false;

    public final static boolean FOR_DETECTION = false;
    /**
     * Distances are strings, ready for request parameter maps.
     */
    public final static String BusBikeSearchDistance = "1000";
    public final static String NearSearchDistance = "10000";
    public final static long BusUpdateFrequence = 30000;
    public final static long BikeUpdateFrequence = 30000;

    public final static int SEARCH_FREQUENCY_HIS_COUNT = 20;
    public final static int VI_SEARCH_BUS_HIS_COUNT = 20;
    public final static int SEARCH_RECENT_HIS_COUNT = 3;
    public final static int SEARCH_HIS_COUNT_LESS_THAN = 50;

    public static final String FCM_MASTER_NOTIFY_TOPIC = "MASTER_NOTIFY";
}
