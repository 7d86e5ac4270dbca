/*
 * Holds a bus dynamics response as a list of entries, each tying a route to one of its stops. Each
 * entry carries the direction, the estimate text, a city code and the cars on the route. Entries
 * and their cars are Parcelable so they can be placed in an Intent or Bundle. An entry writes its
 * cars as a typed list and rebuilds them through the car CREATOR. There are no setters, and the
 * only constructors shown read from a Parcel.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The estimates of several routes at their stops (v2 searchBusDynamics), with the cars on the way.
 */
public class BusDynamicsVo {
    private List<DynamicInfoBean> dynamicInfo;

    public List<DynamicInfoBean> getDynamicInfo() {
        return dynamicInfo;
    }

    public static class DynamicInfoBean implements Parcelable {
        private String routeID;
        private String routeName;
        private String stopID;
        private String stopName;
        private String direction;
        private String estimatetime;
        private int city;
        private List<CarInfoBean> carInfo;

        /**
         * Reads the fields in exactly the order writeToParcel writes them: six strings, then the
         * city int, then the car list. Changing one side alone shifts every later field.
         */
        protected DynamicInfoBean(Parcel in) {
            routeID = in.readString();
            routeName = in.readString();
            stopID = in.readString();
            stopName = in.readString();
            direction = in.readString();
            estimatetime = in.readString();
            city = in.readInt();
            // createTypedArrayList returns null when a null list was written, so carInfo can be
            // null after a round trip.
            carInfo = in.createTypedArrayList(CarInfoBean.CREATOR);
        }

        /**
         * Parcelable needs this public static CREATOR to rebuild entries and arrays of entries.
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

        public int getCity() {
            return city;
        }

        public List<CarInfoBean> getCarInfo() {
            return carInfo;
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
            dest.writeString(direction);
            dest.writeString(estimatetime);
            dest.writeInt(city);
            // Each car is written by its own writeToParcel after the list size, and the car
            // CREATOR reads them back in the constructor above.
            dest.writeTypedList(carInfo);
        }

        public static class CarInfoBean implements Parcelable {
            private String carNumber;
            private String carStatus;

            /**
             * Must read carNumber then carStatus, the same order writeToParcel uses below.
             */
            protected CarInfoBean(Parcel in) {
                carNumber = in.readString();
                carStatus = in.readString();
            }

            public static final Creator<CarInfoBean> CREATOR = new Creator<CarInfoBean>() {
                @Override
                public CarInfoBean createFromParcel(Parcel in) {
                    return new CarInfoBean(in);
                }

                @Override
                public CarInfoBean[] newArray(int size) {
                    return new CarInfoBean[size];
                }
            };

            public String getCarNumber() {
                return carNumber;
            }

            public String getCarStatus() {
                return carStatus;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(carNumber);
                dest.writeString(carStatus);
            }
        }
    }
}
