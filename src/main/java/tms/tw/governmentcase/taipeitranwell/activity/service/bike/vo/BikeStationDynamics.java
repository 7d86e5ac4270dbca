/*
 * Holds the live counts of each station as Gson fills them by field name from the dynamics answer,
 * with ID, name, available bikes and capacity all kept as text. Each entry can be written into a
 * Parcel and read back, so a list of them can travel between screens.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The live counts of some bike stations, as the bike station-dynamics API returns them. The list
 * is handed to the favourites' edit screen as a parcelable extra.
 */
public class BikeStationDynamics {
    /**
     * Null when the answer has no dynamicInfo.
     */
    private ArrayList<DynamicInfoBean> dynamicInfo;

    public ArrayList<DynamicInfoBean> getDynamicInfo() {
        return dynamicInfo;
    }

    public static class DynamicInfoBean implements Parcelable {
        private String stationID;
        private String stationName;
        private String availBike;
        private String capacity;

        public String getStationID() {
            return stationID;
        }

        public String getStationName() {
            return stationName;
        }

        public String getAvailBike() {
            return availBike;
        }

        public String getCapacity() {
            return capacity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The four strings are written in this order, and createFromParcel reads them back in
            // the same order; changing one without the other mixes up the fields.
            dest.writeString(stationID);
            dest.writeString(stationName);
            dest.writeString(availBike);
            dest.writeString(capacity);
        }

        /**
         * Android finds this field by the name CREATOR when it rebuilds entries from a Parcel.
         */
        public static final Creator<DynamicInfoBean> CREATOR = new Creator<DynamicInfoBean>() {
            @Override
            public DynamicInfoBean createFromParcel(Parcel in) {
                DynamicInfoBean b = new DynamicInfoBean();
                b.stationID = in.readString();
                b.stationName = in.readString();
                b.availBike = in.readString();
                b.capacity = in.readString();
                return b;
            }

            @Override
            public DynamicInfoBean[] newArray(int size) {
                return new DynamicInfoBean[size];
            }
        };
    }
}
