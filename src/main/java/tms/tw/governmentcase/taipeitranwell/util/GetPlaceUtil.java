/*
 * Each lookup takes the next number from mSeq, and its answer is applied only if mSeq still holds
 * that number, so a newer keyword or finish() drops older answers. The public overloads wrap
 * either adapter's setter as a PlaceCallback. The private one posts the keyword and app language,
 * turns each PlacesResult into a SearchLocation with its type, and hands over the list.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.content.Context;

import com.draranix.widget.floatinggrouplist.FloatingGroupList;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.activity.service.navigation.adapter.ACMainSearchAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PlacesResult;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult.SearchLocation;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;

/**
 * Looks up places matching a keyword (ApiList.TRANSIT_PLACES) and hands them to a list as
 * SearchLocations. Only the answer to the latest keyword is shown, and none after finish().
 */
public class GetPlaceUtil {
    private interface PlaceCallback {
        void onPlaces(List<SearchLocation> places);
    }

    private final Context mContext;
    private int mSeq;

    public GetPlaceUtil(Context context) {
        mContext = context;
    }

    public void getPlaceResult(String keyword, FloatingGroupList.FloatingGroupListAdapter adapter) {
        // The cast makes the method reference a PlaceCallback, which selects the private overload.
        getPlaceResult(keyword, (PlaceCallback) adapter::setItemList);
    }

    public void getPlaceResult(String keyword, ACMainSearchAdapter adapter) {
        getPlaceResult(keyword, (PlaceCallback) adapter::setItems);
    }

    private void getPlaceResult(String keyword, PlaceCallback callback) {
        // Example: if "ta" and then "tai" are looked up, they get seq 1 and 2; if the answer for
        // "ta" arrives last, mSeq is 2, so it is dropped.
        final int seq = ++mSeq;
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("language", StartApplication.local_language);
        ApiRequest.connectionApi(mContext, ApiList.TRANSIT_PLACES, map, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int type, String value) {
                List<PlacesResult> res = JsonUtil.getGsonData(value, new TypeToken<List<PlacesResult>>() {
                }.getType());
                // An answer that does not parse, or one that is dropped, leaves the list as it
                // was; on a connection error the list also stays unchanged.
                if (seq != mSeq || res == null) return;
                List<SearchLocation> places = new ArrayList<>();
                for (PlacesResult p : res) {
                    SearchLocation sl = new SearchLocation(p.name, p.lat, p.lng);
                    sl.mType = p.type;
                    places.add(sl);
                }
                callback.onPlaces(places);
            }

            @Override
            public void onConnectionError(int type, String value) {
                LogUtil.w("GetPlaceUtil", "places error " + type);
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /** Drops the answers still on their way. */
    public void finish() {
        // Makes every pending answer's seq differ from mSeq; a later getPlaceResult still works,
        // with a fresh number.
        mSeq++;
    }
}
