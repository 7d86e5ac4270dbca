/*
 * Holds one LatLng point, a list of LatLng points and an int colour style, plus two name and id
 * Strings. The fields are package-private, and only some have accessors.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class RoadLine{


    LatLng tp;
    ArrayList<LatLng> tps;
    String roadName;
    String roadId;
    int colorstylep;

    public void setTp(LatLng data){
        this.tp = data;
    }

    public void setColorStylep(int data){
        this.colorstylep = data;
    }

    public int getColorStylep(){
        return colorstylep;
    }

    public ArrayList<LatLng> getTps() {
        return tps;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list are seen through
     * getTps.
     */
    public void setTps(ArrayList<LatLng> data) {
        this.tps = data;
    }

}
