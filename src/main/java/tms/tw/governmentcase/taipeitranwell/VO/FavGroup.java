/*
 * Extends Fav with two separate lists, one of FavBusStop and one of FavBike, so a group keeps its
 * bus and bike favourites apart. Both lists stay null until set.
 */
package tms.tw.governmentcase.taipeitranwell.VO;

import tms.tw.governmentcase.taipeitranwell.base.vo.Fav;
import tms.tw.governmentcase.taipeitranwell.base.vo.FavBike;

import java.util.List;

public class FavGroup extends Fav {
    private List<FavBusStop> favBusStop;
    private List<FavBike> favBike;

    public List<FavBusStop> getFavBusStop() {
        return favBusStop;
    }

    public void setFavBusStop(List<FavBusStop> favBusStop) {
        this.favBusStop = favBusStop;
    }

    public List<FavBike> getFavBike() {
        return favBike;
    }

    public void setFavBike(List<FavBike> favBike) {
        this.favBike = favBike;
    }
}
