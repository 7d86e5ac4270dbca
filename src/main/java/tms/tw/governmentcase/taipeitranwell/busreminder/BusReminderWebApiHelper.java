/*
 * Static helpers for the bus reminder feature: a route id lookup in the local SQLite route table,
 * Volley GET requests for a route's live bus data and a stop id, and form-encoded POST calls that
 * create, update, delete and query on- and off-board reminders. Every reminder call goes through
 * general, which builds the URL from the on/off kind and action, chooses the Gson response class
 * and hands the parsed result to a BusReminderWebApiResponseListener. BusReminderWebApiRequest
 * turns a failed request into a null response, so listeners get null both for network errors and
 * as a normal reply path. Two formatting helpers turn a Bundle or a string into readable text.
 */
package tms.tw.governmentcase.taipeitranwell.busreminder;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.ConnUtil;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetOffRemind;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetOnRemind;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetRemind;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetRemindCreate;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetRemindDefault;
import tms.tw.governmentcase.taipeitranwell._GetSqlite;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.utils.PostRequest;
import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;

/**
 * 公車鬧鐘 --- web api
 */

public class BusReminderWebApiHelper {

    private static final String LOG_TAG = BusReminderWebApiHelper.class.getSimpleName();
    private static final boolean DEBUG = false;


    /**
     * 取得路線 id
     */
    public static String getRouteID(Context c, String ChooseRouteName) {

        // Stays null when no route name matches, so callers get null for an unknown route.
        String LineID = null;
        ArrayList<HashMap<Integer, Object>> RouteInfoArry = (new _GetSqlite(c)).Get_AllRouteInfo();
        for (int k = 0; k < RouteInfoArry.size(); k++) {

            HashMap<Integer, Object> hashMap = RouteInfoArry.get(k);

            String strRouteName;
            // The name compared is the Chinese one (key 1) when DB.lang is "cht", otherwise key 2;
            // the first matching row's key 8 value is returned.
            if (DB.lang.compareTo("cht") == 0) {
                strRouteName = hashMap.get(1).toString();
            } else {
                strRouteName = hashMap.get(2).toString();
            }

            if (strRouteName.equals(ChooseRouteName)) {
                LineID = hashMap.get(8).toString();
                break;
            }
        }
        return LineID;
    }


    /**
     * 取得此路線公車即時動態資訊
     */
    public static void getBusRouteInfo(Context context, String routeID, Response.Listener<String> listener) {

        String strURL = HttpGetURL.GetUrl_BusDynamic(routeID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                strURL, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are only logged; the listener is not called, so a caller waiting
                        // for a reply gets nothing.
                        Log.w(LOG_TAG, "[getBusRouteInfo] error=" + error);
                    }
                });
        ConnUtil.addToQueue(context, stringRequest);
    }

    /**
     * 取得站牌 id
     */
    public static void getBusStopID(Context context, String strChooseLineName, String strLineID_GoBack, String strChooseStation, Response.Listener<String> listener) {

        // The format arguments go in as line name, station, then go/back direction, which is not
        // the order of the method parameters.
        String strURL = String.format(HttpGetURL.BusStopIdUri, strChooseLineName, strChooseStation, strLineID_GoBack);

        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                strURL, listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.w(LOG_TAG, "[getBusStopID] error=" + error);
                    }
                });
        ConnUtil.addToQueue(context, stringRequest);
    }

    public static String bundle2string(Bundle bundle) {

        // For example, a bundle holding key "a" with value 1 gives "Bundle { a => 1; } Bundle".
        if (bundle == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle {");
        for (String key : bundle.keySet()) {
            sb.append(" ").append(key).append(" => ").append(bundle.get(key)).append(";");

        }
        sb.append(" } Bundle");
        return sb.toString();
    }

    public static String GetSpecificUTF8EnCode(String tmp) {

        StringBuilder result = new StringBuilder();
        try {
            // Each UTF-8 byte is written as its unsigned value followed by a comma, e.g. "A" gives
            // "65," and a byte of -28 gives "228,".
            byte[] byte_StopName = tmp.getBytes("UTF-8");

            for (byte temp : byte_StopName) {
                result.append(temp <= 0 ? temp + 256 : temp).append(",");
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "GetSpecificUTF8EnCode", e);
        }
        return result.toString();
    }

    /**
     * data is null when the request failed at the network level, so implementations must check for
     * null.
     */
    public interface BusReminderWebApiResponseListener {
        void onResponse(ResponseGetRemindDefault data);
    }

    /**
     * 確認是否存在以建立之鬧鐘
     */
    public static void isRemindExist(Context context, String token, final BusReminderWebApiResponseListener listener) {

        Map<String, String> params = new HashMap<>();
        params.put("Token", token);
        // Empty kind and action make general treat this as a query and parse the reply as
        // ResponseGetRemind.
        general(context, "", "", params, listener);
    }

    /**
     * 建立上車鬧鐘
     */
    public static void onCreate(Context context, String routeID, String stationID, String isGoBack,
                                String timeRemind, String beginRemind, String endRemind) {

        Map<String, String> params = new HashMap<>();
        // The token comes from the shared CommonUtil.token, not from a parameter.
        params.put("Token", CommonUtil.token);
        params.put("Route", routeID);
        params.put("StationID", stationID);
        params.put("DeviceType", "Android");
        params.put("GoBack", isGoBack);
        params.put("TIME_REMIND", timeRemind);
        params.put("BEGIN_REMIND", beginRemind);
        params.put("END_REMIND", endRemind);
        params.put("ENABLE_RING", "Y");  // 目前無設定，皆為 "Y"
        params.put("ENABLE_SHOCK", "Y");   // 目前無設定，皆為 "Y"
        // This call gives its caller no callback; a reply is only parsed, and logged when
        // IsSuccess is false.
        general(context, "On", "Create", params, new BusReminderWebApiResponseListener() {
            @Override
            public void onResponse(ResponseGetRemindDefault data) {
                if (data instanceof ResponseGetRemindCreate) {
                    ResponseGetRemindCreate result = (ResponseGetRemindCreate) data;
                }

            }
        });
    }

    /**
     * 建立下車鬧鐘
     */
    public static void offCreate(Context context, String routeID, String busID, String stationID, String isGoBack) {

        Map<String, String> params = new HashMap<>();
        params.put("Token", CommonUtil.token);
        params.put("Route", routeID);
        params.put("BusID", busID);
        params.put("StationID", stationID);
        params.put("DeviceType", "Android");
        params.put("GoBack", isGoBack);

        // As with onCreate, no result reaches the caller.
        general(context, "Off", "Create", params, new BusReminderWebApiResponseListener() {
            @Override
            public void onResponse(ResponseGetRemindDefault data) {
                if (data instanceof ResponseGetRemindCreate) {
                    ResponseGetRemindCreate result = (ResponseGetRemindCreate) data;
                }
            }
        });
    }


    /**
     * 更新上車鬧鐘
     */
    public static void onUpdate(Context context, String reminderId, String routeID, String stationID, String isUse,
                                String timeRemind, String beginRemind, String endRemind, BusReminderWebApiResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        // Updates find the reminder by its server ID instead of the token; isUse is sent as
        // IsOpen.
        params.put("ID", reminderId);
        params.put("Route", routeID);
        params.put("StationID", stationID);
        params.put("IsOpen", isUse);
        params.put("TIME_REMIND", timeRemind);
        params.put("BEGIN_REMIND", beginRemind);
        params.put("END_REMIND", endRemind);

        general(context, "On", "Update", params, listener);
    }

    /**
     * 更新下車鬧鐘
     */
    public static void offUpdate(Context context, String reminderId, String routeID, String busID, String stationID, String isUse,
                                 BusReminderWebApiResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", reminderId);
        params.put("Route", routeID);
        params.put("BusID", busID);
        params.put("StationID", stationID);
        params.put("IsOpen", isUse);

        general(context, "Off", "Update", params, listener);
    }

    /**
     * 刪除公車鬧鐘
     */
    public static void deleteReminder(Context context, String onOffType,String reminderId,
                                      BusReminderWebApiResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("ID", reminderId);
        // onOffType chooses which reminder family, "On" or "Off", the ID is deleted from.
        general(context, onOffType, "Delete", params, listener);
    }

    /**
     * 查詢公車鬧鐘
     */
    public static void queryReminder(Context context,String onOffType,String token,
                                     BusReminderWebApiResponseListener listener) {

        Map<String, String> params = new HashMap<>();
        params.put("Token", token);
        // With type "" general parses the reply as ResponseGetOnRemind for "On",
        // ResponseGetOffRemind for "Off", else ResponseGetRemind.
        general(context, onOffType, "", params, listener);
    }

    private static void general(Context context, String onOffType, String type, Map<String, String> params,
                                final BusReminderWebApiResponseListener listener) {
        // Null arguments end the call without sending a request or calling the listener.
        if (onOffType == null || type == null) {
            Log.w(LOG_TAG, "[general] invalid parameter, onOff=" + onOffType + ", type=" + type);
            return;
        }

        // Hides the class LOG_TAG with a per-call tag, e.g. "Off_Delete", or "On_Query" when type
        // is empty.
        final String LOG_TAG = onOffType + "_" + ("".equals(type) ? "Query" : type);
        // The kind and action fill the URL template in that order; both may be empty strings.
        String url = String.format(HttpGetURL.BusReminderUri, onOffType, type);
        BusReminderWebApiRequest request = new BusReminderWebApiRequest(url, LOG_TAG, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (null == response) {
                    Log.w(LOG_TAG, "response is null");
                } else {
                    try {
                        // Update and Delete replies keep the base ResponseGetRemindDefault type;
                        // only Create and queries get a subclass.
                        Class<? extends ResponseGetRemindDefault> responseType = ResponseGetRemindDefault.class;
                        if ("".equals(type)) {
                            if ("On".equals(onOffType)) {
                                responseType = ResponseGetOnRemind.class;
                            } else if ("Off".equals(onOffType)) {
                                responseType = ResponseGetOffRemind.class;
                            } else {
                                responseType = ResponseGetRemind.class;
                            }
                        } else if ("Create".equals(type)) {
                            responseType = ResponseGetRemindCreate.class;
                        }
                        ResponseGetRemindDefault result = new Gson().fromJson(response, responseType);
                        // A reply with IsSuccess false is still passed to the listener after
                        // logging, so callers must check IsSuccess themselves.
                        if (!result.IsSuccess) {
                            Log.w(LOG_TAG, "ErrorMsg=" + result.ErrorMsg);
                        }
                        listener.onResponse(result);
                    } catch (Exception e) {
                        Log.w(LOG_TAG, "Parse response error", e);
                    }
                }
            }
        }, listener);

        // Parameters must be set before queuing, because they are read when Volley builds the
        // body.
        request.setParams(params);
        ConnUtil.addToQueue(context, request);
    }

    private static class BusReminderWebApiRequest extends PostRequest {

        /**
         * Replaced by the given tag when that tag is non-null and non-empty.
         */
        private String mLogTag = "BusReminderWebApiRequest";

        private BusReminderWebApiRequest(String url, final String logTag, Response.Listener<String> listener,
                                         final BusReminderWebApiResponseListener responseListener) {
            super(url, listener, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.w(logTag, "Get error=" + error);
                    // A failed request is handed on as a null response, so the caller can end its wait.
                    responseListener.onResponse(null);
                }
            });
            if (logTag != null && !"".equals(logTag)) {
                mLogTag = logTag;
            }
        }

        @Override
        public String getBodyContentType() {
            // Matches the key=value form body built from the params map, encoded as UTF-8.
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // Hands back whatever map PostRequest holds from setParams.
            return super.getParams();
        }
    }
}
