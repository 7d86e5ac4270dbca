package tms.tw.governmentcase.taipeitranwell.VO;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One car of a stop in BusDynamicVo's "Cars" list: its plate and its kind ("1" low-floor,
 * "3" low-floor that takes pets, as BusInfo_RouteStop3 reads it).
 */
public class BusDynamicCarVo implements Serializable {
    @SerializedName("CarID")
    private String carID;
    @SerializedName("CarType")
    private String carType;

    public String getCarID() {
        return carID;
    }

    public String getCarType() {
        return carType;
    }
}
