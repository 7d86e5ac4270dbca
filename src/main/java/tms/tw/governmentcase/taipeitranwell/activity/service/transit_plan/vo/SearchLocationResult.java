/*
 * Models a location search reply: a success flag, an error message and SearchLocation entries.
 * Equality of an entry depends only on its Content text.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo;

import java.io.Serializable;
import java.util.List;

public class SearchLocationResult {

    public boolean IsSuccess;
    public String ErrorMsg;
    public List<SearchLocation> Locations;

    public static class SearchLocation implements Serializable{
        public String Content;
        public double Lat;
        public double Lon;
        public String addr;

        public int mType;    //搜尋單據的類型

        public SearchLocation(String content, double lat, double lon){
            Content = content;
            Lat =lat;
            Lon = lon;
            // Every instance made through this constructor starts with mType 67, whatever its
            // content.
            mType = 67;
        }

        @Override
        public boolean equals(Object obj) {
            // Coordinates are ignored, so two entries with Content "A" but different Lat compare
            // equal, while a null Content equals nothing, not even itself.
            if(obj instanceof SearchLocation && Content != null){
                return Content.equals(((SearchLocation) obj).Content)? true : false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Null Content falls back to identity hashing, which fits equals returning false for
            // it.
            return Content != null? Content.hashCode() : super.hashCode();
        }
    }
}
