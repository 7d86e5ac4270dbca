/*
 * Holds the routes passing the stops near a position, with one route-and-stop pair per row, each
 * giving ids and names. Rows are Parcelable so they can be put in an Intent or Bundle.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The routes passing the stops near a position (routesByGPS), one row per route and stop.
 */
public class RoutesVo {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Parcelable {
        private String routeID;
        private String routeName;
        private String stopID;
        private String stopName;

        /**
         * Reads the four strings in the same order writeToParcel writes them. A mismatch would
         * swap ids and names.
         */
        protected ResultBean(Parcel in) {
            routeID = in.readString();
            routeName = in.readString();
            stopID = in.readString();
            stopName = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR to rebuild a row or an array of rows.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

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

        @Override
        public int describeContents() {
            // Zero means no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(routeID);
            dest.writeString(routeName);
            dest.writeString(stopID);
            dest.writeString(stopName);
        }
    }
}
