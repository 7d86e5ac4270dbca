/*
 * Keeps a named group of bus-stop and bike favourites in one ordered list and gives each entry a
 * numeric id so a draggable list can track it. addFav dispatches on runtime type and rejects
 * duplicates. It then stamps the item with the group's name and appends it with an id from nextId,
 * while delFav removes by object identity.
 */
package tms.tw.governmentcase.taipeitranwell.VO;

import tms.tw.governmentcase.taipeitranwell.base.vo.Fav;
import tms.tw.governmentcase.taipeitranwell.base.vo.FavBike;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of {@link Fav} items, each paired with its position id.
 */
public class FavGroupDraggable extends Fav {
    /**
     * Each entry's id is one more than the largest id in the list when the entry was added, so the
     * first entry gets 0 and ids stay unique after deletions.
     */
    private List<Pair<Long, Fav>> mFavList = new ArrayList<Pair<Long, Fav>>();

    public FavGroupDraggable(String groupName) {
        setFavName(groupName);
    }

    public List<Pair<Long, Fav>> getFavList() {
        return mFavList;
    }

    /**
     * Scans every entry, so it takes linear time. Ids 0, 2 and 5 give 6, an empty list gives 0,
     * and null ids are skipped.
     */
    private long nextId() {
        long next = 0;
        for (Pair<Long, Fav> item : mFavList) {
            if (item.first != null && item.first >= next) {
                next = item.first + 1;
            }
        }
        return next;
    }

    public boolean addFav(Fav fav) {
        if (fav instanceof FavBusStop) {
            return addBusStop((FavBusStop)fav);
        }
        else if (fav instanceof FavBike) {
            return addBikeStop((FavBike)fav);
        }

        // Any other Fav subtype, or null, is not added.
        return false;
    }

    private boolean addBusStop(FavBusStop busStop) {
        for (Pair<Long, Fav> item : mFavList) {
            if (item.second instanceof FavBusStop) {
                FavBusStop curStop = (FavBusStop)item.second;
                if (curStop.getStopName().equals(busStop.getStopName())
                        && curStop.getGoBackId().equals(busStop.getGoBackId())
                        && curStop.getRouteName().equals(busStop.getRouteName())) {
                    return false;
                }
            }
        }

        // Overwrites the argument's own name with this group's, so the caller's object is changed.
        busStop.setFavName(getFavName());
        mFavList.add(new Pair<Long, Fav>(nextId(), busStop));

        return true;
    }

    private boolean addBikeStop(FavBike bikeStop) {
        for (Pair<Long, Fav> item : mFavList) {
            if (item.second instanceof FavBike) {
                FavBike curBike = (FavBike)item.second;
                // Bikes count as duplicates when their titles alone match.
                if (curBike.getTitleName().equals(bikeStop.getTitleName())) {
                    return false;
                }
            }
        }

        bikeStop.setFavName(getFavName());
        mFavList.add(new Pair<Long, Fav>(nextId(), bikeStop));

        return true;
    }

    public boolean delFav(Fav fav) {
        for (Pair<Long, Fav> item : mFavList) {
            // Compares references, not equals, so an equal but distinct object is not removed, and
            // only the first match is removed.
            if (fav == item.second) {
                return mFavList.remove(item);
            }
        }
        return false;
    }
}
