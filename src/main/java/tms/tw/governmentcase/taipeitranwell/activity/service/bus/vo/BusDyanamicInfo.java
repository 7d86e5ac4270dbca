/*
 * Holds a list of arrival estimates, one bean for each route at each stop. Only DynamicInfoBean is
 * Parcelable, so single beans or lists of them can travel in an Intent or Bundle but the outer
 * wrapper cannot.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 收藏站牌的公車動態 (searchBusDynamics)
 */
public class BusDyanamicInfo {

    /**
     * Never assigned inside this class, so it stays null unless it is filled from outside.
     */
    private ArrayList<DynamicInfoBean> dynamicInfo;

    public ArrayList<DynamicInfoBean> getDynamicInfo() {
        return dynamicInfo;
    }

    /**
     * 單一路線在單一站牌的預估到站
     */
    public static class DynamicInfoBean implements Parcelable {
        private String routeID;
        private String routeName;
        private String stopID;
        private String stopName;
        private String direction;
        private String estimatetime;

        /**
         * Reads the six strings in exactly the order writeToParcel writes them. A Parcel carries
         * no field names, so changing the order on one side only would silently shift values into
         * the wrong fields.
         */
        protected DynamicInfoBean(Parcel in) {
            routeID = in.readString();
            routeName = in.readString();
            stopID = in.readString();
            stopName = in.readString();
            direction = in.readString();
            estimatetime = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR field. The platform uses it to rebuild single
         * beans and arrays of beans from a Parcel.
         */
        public static final Creator<DynamicInfoBean> CREATOR = new Creator<DynamicInfoBean>() {
            @Override
            public DynamicInfoBean createFromParcel(Parcel in) {
                return new DynamicInfoBean(in);
            }

            @Override
            public DynamicInfoBean[] newArray(int size) {
                return new DynamicInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 means the flattened contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(routeID);
            dest.writeString(routeName);
            dest.writeString(stopID);
            dest.writeString(stopName);
            dest.writeString(direction);
            dest.writeString(estimatetime);
        }

        public String getRouteID() {
            return routeID;
        }

        public String getRouteName() {
            return routeName;
        }

        public String getStopID() {
            return stopID;
        }

        public String getStopName() {
            return stopName;
        }

        public String getDirection() {
            return direction;
        }

        public String getEstimatetime() {
            return estimatetime;
        }
    }
}
