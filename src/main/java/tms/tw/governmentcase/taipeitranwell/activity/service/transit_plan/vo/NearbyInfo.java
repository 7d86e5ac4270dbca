/*
 * Holds one nearby station: its id, name, coordinates, an int type and optional bike details kept
 * as strings.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo;

import com.google.gson.annotations.JsonAdapter;

import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;

public class NearbyInfo {
    public String stationID;
    public String stationName;
    public double lat;
    public double lng;
    public int type;
    /**
     * Gson deserializes this field through JsonUtil.EmptyStringAsNullTypeAdapter instead of its
     * default binding.
     */
    @JsonAdapter(JsonUtil.EmptyStringAsNullTypeAdapter.class)
    public UbikeInfo info;

    public class UbikeInfo {
        public String availBike;
        public String capacity;
        public String status;
        public String statusDesc;
    }
}
