/*
 * Gathers the URL strings used for network calls as static fields of one class. Most fields append
 * a path to getDomain, which reads the ttw.host system property and otherwise falls back to a
 * fixed production host; a few use fixed hosts of their own. Static fields are computed once, when
 * the class initializes, so a later change to ttw.host reaches direct getDomain calls but not the
 * stored URLs. Entries containing %s are templates to be filled with String.format, one argument
 * per placeholder in order.
 */
package tms.tw.governmentcase.taipeitranwell.api;

public class ApiList {
    /**
     * Host plus a trailing slash, so the paths appended to it begin without one; the result equals
     * getDomain() + "/" + path as long as ttw.host is not changed during class initialization.
     */
    private static final String ITSHOST = getDomain() + "/";

    // Production Env.
    public static String getDomain() {
        // The default is used only when ttw.host is unset. A value set before the class loads,
        // such as in a test JVM, redirects every getDomain-based field. It is used as given, so a
        // trailing slash in it would double the slash before each path.
        return System.getProperty("ttw.host", "https://itsapi.taipei.gov.tw");
    }

    // Staging Env.
    public static String getTestItsDomain() {
        // Returns a fixed staging host; no field in this class builds its URL from it.
        return "https://test-its.gov.taipei";
    }

    /**
     * Fixed host that does not come from getDomain, so ttw.host has no effect on it.
     */
    public static final String myServer = "http://192.168.204.30:3006";

    // 註冊推播
    public static final String APP_REGISTERED_SEREVICE = getDomain() + "/TPTS_API/PMS/userRegister";
    // 修改 deviceToken
    public static String MODIFY_DEVICE_TOKEN = getDomain() + "/TPTS_API/PMS/userModify";
    // user打開push頻道
    public static String USER_SET_NOTIFY_CHANNEL = getDomain() + "/TPTS_API/PMS/userSetChannel";
    // 取得 channel list
    public static String GET_NOTIFY_ALL_CHANNEL = "http://203.0.113.10:8080/FEXLine/API/getAllChannel";

    //取得所有公車路線資料
    public static String GET_ALL_BUS_ROUTE_DATAS = getDomain() + "/TPTS_API/bus/routes/";

    //取得公車方向與進站時間
    public static String GET_INOUT_BOUND_ROUTE_DATA = getDomain() + "/TPTS_API/bus/v3/dynamicInfo";

    //取得該路線的站點位置
    public static String GET_BUS_STATION_LOCATION_OF_SPECIFIC_ROUTEID = getDomain() + "/TPTS_API/bus/route/map/info_new";

    //取得目前站牌的其它公車路線
    public static String GET_BUS_LIST_OF_STATION = getDomain() + "/TPTS_API/bus/route/station/otherRoute";

    //台北市公車路線圖
    public static String GET_TAIPEI_CITY_BUS_ROUTE_MAP = getDomain() + "/TPTS_API/bus/ManualRouteMap?routeID=%s&city=%s";

    //步行資訊
    public static String GET_OTHER_INFO_PEDESTRIAN = getDomain() + "/TPTS_API/cityInfo/pedestrianWalkingArea";

    // Ubike
    public static String GET_BIKE_LIST_BY_GPS = getDomain() + "/TPTS_API/bike/listByLBS";
    /**
     * Each bike2 entry mirrors a bike entry with only that path segment changed. Fields without
     * final, like these, can be reassigned at runtime, so the value read may differ from the
     * initializer.
     */
    public static String GET_BIKE_2_LIST_BY_GPS = getDomain() + "/TPTS_API/bike2/listByLBS";
    public static String GET_BIKE_LIST_BY_KEYWORD = getDomain() + "/TPTS_API/bike/listByKeyword";
    public static String GET_BIKE_2_LIST_BY_KEYWORD = getDomain() + "/TPTS_API/bike2/listByKeyword";
    public static String GET_BIKE_MAP_DETAIL_INFO = getDomain() + "/TPTS_API/bike/otherByLBS";
    public static String GET_BIKE_ROAD_KML = getDomain() + "/TPTS_API/bike/bikeRoadKML";
    public static String GET_BIKE_DYNAMICS = getDomain() + "/TPTS_API/bike/searchBikeStationDynamics";
    public static String GET_BIKE_2_DYNAMICS = getDomain() + "/TPTS_API/bike2/searchBikeStationDynamics";
    /**
     * Directions sit under bike2 only; there is no matching bike entry.
     */
    public static String GET_POLY_ARRAY = getDomain() + "/TPTS_API/bike2/directions";
    //Road
    public static String GET_ROAD_SPEED_KML =getDomain() + "/TPTS_API/roadInformation/roadSpeedKML";
    public static String GET_REAL_TIME_VIDEO = getDomain() + "/TPTS_API/roadInformation/CCTVByLBS";
    public static String GET_TRAFFIC_EVENT = getDomain() + "/TPTS_API/roadInformation/trafficEventByLBS";
    public static String GET_CMS_LIST = getDomain() + "/TPTS_API/roadInformation/CMSByLBS";

    // Road Simple Search
    public static String GET_SIMPLE_SEARCH_ROAD_LIST = getDomain() + "/TPTS_API/roadInformation/easySearchList";
    /**
     * Detail lookup paired with the list entry above; both share the easySearch prefix.
     */
    public static String GET_SIMPLE_SEARCH_ROAD_DETAIL = getDomain() + "/TPTS_API/roadInformation/easySearchDetail";

    //Road 1968
    public static String ROAD_1968 = "https://1968.freeway.gov.tw/";

    //公車動態
    public static String SEARCH_BUS_DYNAMICS = getDomain() + "/TPTS_API/bus/v2/searchBusDynamics";

    //路況資訊
    public static String ROAD_INFO_GET_ELEVATED_ROAD = ITSHOST + "tpBusAPI/expoapi/cityroadname.aspx?kind=1&lang=cht";       //1.高架道路
    /**
     * Same page as the line above with only kind changed, so another road class needs another kind
     * value here.
     */
    public static String ROAD_INFO_GET_IMPORTANT_ROAD = ITSHOST + "tpBusAPI/expoapi/cityroadname.aspx?kind=2&lang=cht";     //2.省道快速道路
    public static String ROAD_INFO_GET_OUTREACH_ROAD = ITSHOST + "tpBusAPI/expoapi/cityroadname.aspx?kind=3&lang=cht";      //3.地區聯絡道及其他道路

    /**
     * One %s, filled with the link name, e.g. String.format(ROAD_INFO_GET_ROAD_SPEED, name) puts
     * name after LinkName=. The value is inserted as given, so reserved characters in it must
     * already be URL-encoded.
     */
    public static String ROAD_INFO_GET_ROAD_SPEED = ITSHOST + "tpBusAPI/ExpoAPI/Roadspeedclass2_1_NewVer.aspx?phone=android&LinkName=%s&ver=2&lang=cht";       //各路段路況資訊
    /**
     * One %s, filled with the poiid value; mode and phone are fixed in the string.
     */
    public static String ROAD_INFO_GET_ROAD_CMS = ITSHOST + "TPBusAPI/ExpoAPI/Favorites.aspx?mode=4&phone=android&poiid=%s";

    // Taxi
    public static String GET_TAXI_INFO =getDomain() + "/TPTS_API/taxi/getAllTaxiData?lang=%s";

    // COMMON
    public static String GET_SERVICE_WEB_URL = getDomain() +  "/TPTS_API/cityInfo/webUrl";
    public static String GET_BUS_STATION_LIST = getDomain() + "/TPTS_API/cityInfo/taipeiBusStationList";

    // Nearby
    public static String GET_NEARBY_TRAFFIC_INFO = getDomain() + "/TPTS_API/mapNearby/nearbyInformation";

    // MSG
    public static String GET_MESSAGE_CENTER_DATAS = getDomain() + "/TPTS_API/message/messageList";
    /**
     * The English message list uses its own path name rather than a language parameter on the list
     * above.
     */
    public static String GET_MESSAGE_CENTER_DATAS_EN = getDomain() + "/TPTS_API/message/expoNewsEn";

    //Problem Report
    public static String GET_PROBLEM_REPORT_ITEM_LIST = getDomain() + "/TPTS_API/problemReturn/getReturnItems";
    public static String REPORT_PROBLEM = getDomain() + "/TPTS_API/problemReturn/sendReturn";

    public static String GET_ALL_BUS_ROUTE = getDomain() + "/TPTS_API/bus/getAllRoutes";
    public static String GET_ROUTES_BY_GPS = getDomain() + "/TPTS_API/bus/route/station/routesByGPS";
    public static String GET_BUS_ROUTE_BY_GPS = getDomain() + "/TPTS_API/bus/searchStopByGPS";
    public static String GET_ALL_BUS_STOP_ZIP = getDomain() + "/TPTS_API/bus/getAllBusStopZip";
    public static String VI_GET_NEARBY_BUS = getDomain() + "/TPTS_API/bus/stopByGPS";

    // TRANSPORTATION
    public static final String GET_BUS_ROUTE_INFO = getDomain() + "/TPTS_API/bus/route/map/info";
    /**
     * Separate endpoint from GET_BUS_ROUTE_INFO, told apart only by the _2023 path suffix.
     */
    public static final String GET_BUS_ROUTE_INFO_2023 = getDomain() + "/TPTS_API/bus/route/map/info_2023";

    // Favorite Station Or Route - Reminder
    public static String BUS_GET_ON_REMINDER = getDomain() + "/TPTS_API/bus/route/stop/setNotification";
    /**
     * These arrival-notice endpoints share the route/stop prefix with setNotification above, so
     * changing that prefix means editing all four.
     */
    public static String BUS_GET_ALL_BUS_ARRIVAL_NOTICE = getDomain() + "/TPTS_API/bus/route/stop/getAllNotification";
    public static String BUS_MODIFY_BUS_ARRIVAL_NOTICE = getDomain() + "/TPTS_API/bus/route/stop/editNotification";
    public static String BUS_DELETE_BUS_ARRIVAL_NOTICE = getDomain() + "/TPTS_API/bus/route/stop/delNotification";
    public static String BUS_GET_OFF_REMINDER = getDomain() + "/TPTS_API/bus/route/createGetOffNotify";


    //公車資訊V2
    public static final String GET_BUS_V2_SEARCH_DYNAMICS = getDomain() + "/TPTS_API/bus/v2/searchBusDynamics";
    /**
     * Same URL as GET_INOUT_BOUND_ROUTE_DATA, as the line above matches SEARCH_BUS_DYNAMICS. They
     * are separate fields, so reassigning the non-final twin does not change these final ones.
     */
    public static final String GET_BUS_V2_DYNAMIC_INFO = getDomain() + "/TPTS_API/bus/v3/dynamicInfo";
    public static final String GET_OFF_RESERVATION_BUS = getDomain() + "/TPTS_API/bus/v2/getOffReservationBus";
    public static final String GET_V2_SEARCH_OFF_RESERVATION_BUS = getDomain() + "/TPTS_API/bus/v2/searchGetOffReservationBus";
    public static final String GET_AUDIBLE_SIGN_DB_CHECK = getDomain() + "/TPTS_API/bus/v2/audibleSignDBCheck";
    public static final String GET_V2_AUDIBLE_SIGN_DB = getDomain() + "/TPTS_API/bus/v2/audibleSignDB";
    /**
     * Uses the vim prefix instead of bus/v2, as does SATISFACTION_SURVEY below.
     */
    public static final String GET_ACTION_LOG_FOR_SIGN_TRIGGER = getDomain() + "/TPTS_API/vim/actionLogForSignTrigger";
    public static final String SATISFACTION_SURVEY = getDomain() + "/TPTS_API/vim/satisfactionSurvey";
    public static final String GET_LIGHT_DATA_LIST = getDomain() + "/TPTS_API/bus/v2/lightRouteList";
    public static final String GET_BUS_DEPARTURE_INFO = getDomain() + "/TPTS_API/bus/v3/routeInformation";


    //交通轉乘
    public static final String TRANSIT_CHOOSE_PLACE = ApiList.getDomain() + "/travelplan/GetSearchQuertOther.aspx?location=%s&lan=tw";
    /**
     * ApiList.getDomain() is the same call as the bare getDomain() used elsewhere.
     */
    public static final String TRANSIT_PLACES = ApiList.getDomain() + "/TPTS_API/travelPlan/places";
    /**
     * Eight %s filled in order: startName, endName, startLat, startLon, endLat, endLon, type, lan.
     * String.format(TRANSIT_RESULT, a, b, 25.04, 121.5, 25.05, 121.56, t, l) puts each argument
     * after the key before its placeholder. Passing fewer than eight throws
     * MissingFormatArgumentException.
     */
    public static final String TRANSIT_RESULT = ITSHOST + "travelplan/GetTravelPlan.aspx?startName=%s&endName=%s&startLat=%s&startLon=%s&endLat=%s&endLon=%s&type=%s&lan=%s";
    /**
     * JSON endpoint under TPTS_API, separate from the aspx travel-plan page above.
     */
    public static final String TRANSIT_TRAVEL_PLAN = ApiList.getDomain() + "/TPTS_API/travelPlan/getTravelPlan";

    //附近
    public static final String GET_NEARBY_INFO = ApiList.getDomain() + "/TPTS_API/mapNearby/nearbyInformation";

    //功能使用率記錄
    public static final String REPORT_FUN_USAGE_OF_FREQUENCE = ApiList.getDomain() + "/TPTS_API/appLog/sendLog?type=%s";

    //取得ios或android當前版本
    public static final String GET_APP_VERSION = getDomain() + "/TPTS_API/appVersion/getVersion";

    /**
     * Final like the transit entries, so it cannot be reassigned, unlike the non-final fields
     * around it.
     */
    public static final String GET_PLAY_TAIPEI_ACTIVITY = ApiList.getDomain() + "/TPTS_API/StaticData/TaipeiActivity";

    // record gps location
    public static String GET_TRAFFIC_POSITION = getDomain() + "/TPTS_API/MapLBS/TrafficPosition";

    // get upcoming train info
    public static String GET_MRT_INFO = getDomain() + "/TPTS_API/TrafficData/MRTInfo";
    /**
     * PT counterpart of the MRT entry above; both read the host once, at class initialization.
     */
    public static String GET_PT_INFO = getDomain() + "/TPTS_API/TrafficData/PTInfo";


}
