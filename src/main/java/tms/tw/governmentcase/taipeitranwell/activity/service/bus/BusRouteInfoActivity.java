/*
 * Shows departure details for one bus route. doOnCreate takes the route id, route name and city
 * from the intent extras, puts the name in the title and calls reqRouteInfo, which posts those
 * values plus the app language to the departure-info API. On a result, showRouteInfo parses the
 * JSON with Gson into a BusDepartureInfo and writes each field into its TextView, with list fields
 * shown one entry per line. A parse or display failure shows a short toast, while a connection
 * error is only logged.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.draranix.base.base.BaseActivity;

import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDepartureInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;

public class BusRouteInfoActivity extends BaseActivity {
    /**
     * Route id and city come from the intent extras and are sent unchanged as the routeId and city
     * request parameters.
     */
    String mRouteId;
    String mCity;
    @BindView(R.id.title_view)
    TextView mSpecificRouteName;
    @BindView(R.id.unitText)
    TextView unitText;
    @BindView(R.id.startEndStopNameText)
    TextView startEndStopNameText;
    @BindView(R.id.firstLastTimeText)
    TextView firstLastTimeText;
    @BindView(R.id.spacingText)
    TextView spacingText;
    @BindView(R.id.bufferText)
    TextView bufferText;
    @BindView(R.id.chargingText)
    TextView chargingText;
    @BindView(R.id.telText)
    TextView telText;
    @BindView(R.id.routeInfo)
    TextView routeInfo;


    private String json1 = "{\"unit\":\"臺北市\",\"stationName\":\"環南市場-大安國宅\",\"firstEndTime\":[\"平日：\",\"0540~2100\",\"假日：\",\"0550~1900\"],\"spacing\":[\"平日：\",\"尖峰:4分至6分\",\"離峰:5分至15分\",\"東園站2130以後發車時刻：2130、2200、2230；末班車由內湖站折返時間：2340\",\"假日：\",\"尖峰:10分至20分\",\"離峰:10分至20分\",\"東園站2130以後發車時刻：2130、2200、2230；末班車由內湖站折返時間：2340\"],\"buffer\":\"\",\"payment\":\"一段票\",\"tel\":\"大都會客運東園站:02-2303-1862\"}";

    private String json2 = "{\"unit\":\"臺北市\",\"stationName\":\"環南市場-大安國宅\",\"firstEndTime\":[\"平日：\",\"0540~2100\",\"假日：\",\"0550~1900\"],\"spacing\":[\"平日：\",\"班表:0600 0635 0650 0720 0755 0815 0900 0915 0950 1005 1045 1140 1220 1235 1300 1330 1415 1440 1515 1600 1610 1650 1705 1745 1840 1930 2020 2110\",\"假日：\",\"班表:0600 0635 0650 0720 0755 0815 0900 0915 0950 1005 1045 1140 1220 1235 1300 1330 1415 1440 1515 1600 1610 1650 1705 1745 1840 1930 2020 2110\"],\"buffer\":\"(往)埔墘(三民路)－捷運龍山寺站、(返)龍山寺(西園)－埔墘(三民路)\",\"payment\":\"一段票\",\"tel\":\"大都會客運東園站:02-2303-1862\"}";


    @Override
    public void doOnCreate() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no request is sent, so the labels keep whatever text the layout gives
        // them.
        if (bundle != null) {
            mRouteId = bundle.getString("routeId");
            mSpecificRouteName.setText(bundle.getString("routeName"));
            mCity = bundle.getString("city");
            reqRouteInfo();
        }
    }

    private void reqRouteInfo() {
        HashMap<String, String> data = new HashMap<>();
        data.put("routeId", mRouteId);
        data.put("city", mCity);
        data.put("language", StartApplication.local_language);

        ApiRequest.connectionApi(this, ApiList.GET_BUS_DEPARTURE_INFO, data, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int connectId, String Result) {
                // showRouteInfo runs inside the try, so malformed JSON, a null Gson result from an
                // empty body, or a missing list field ends in the toast instead of a crash.
                try {
                    showRouteInfo(Result);
                } catch (Exception e) {
                    Toast.makeText(BusRouteInfoActivity.this, "網路異常，請稍後再試", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onConnectionError(int errorCode, String errorMessage) {
                // Connection errors only reach the log; the screen shows no message and its fields
                // stay unfilled.
                Log.d("TbsMainActivity.class", "error status = " + errorCode);
                Log.d("TbsMainActivity.class", "error requestResult = " + errorMessage);
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, new HashMap<String, String>());
    }

    private void showRouteInfo(String result) {
        BusDepartureInfo busDepartureInfo = new Gson().fromJson(result, BusDepartureInfo.class);
        unitText.setText(busDepartureInfo.unit);
        startEndStopNameText.setText(busDepartureInfo.stationName);
        // Joins the entries with a newline between them and none after the last, so entries A, B
        // and C become three lines with no trailing line break; an empty list gives an empty
        // string.
        StringBuilder firstEndTimeText = new StringBuilder();
        for (int i = 0; i < busDepartureInfo.firstEndTime.size(); i++) {
            firstEndTimeText.append(busDepartureInfo.firstEndTime.get(i));
            if (i != busDepartureInfo.firstEndTime.size() - 1) {
                firstEndTimeText.append("\n");
            }
        }
        firstLastTimeText.setText(firstEndTimeText.toString());

        // Same joining as for the first and last times, one spacing entry per line.
        StringBuilder spacingTextText = new StringBuilder();
        for (int i = 0; i < busDepartureInfo.spacing.size(); i++) {
            spacingTextText.append(busDepartureInfo.spacing.get(i));
            if (i != busDepartureInfo.spacing.size() - 1) {
                spacingTextText.append("\n");
            }
        }
        spacingText.setText(spacingTextText.toString());
        // The remaining fields are single strings and are shown as given.
        bufferText.setText(busDepartureInfo.buffer);
        chargingText.setText(busDepartureInfo.payment);
        telText.setText(busDepartureInfo.tel);
        routeInfo.setText(busDepartureInfo.route_info);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_bus_route_info;
    }
}
