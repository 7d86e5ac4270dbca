/*
 * Named group of favourites that pairs each bus or bike entry with a numeric id. addFav picks a
 * duplicate rule by entry type, copies the group name onto the entry and appends it with the next
 * free id. delFav removes an entry by object identity.
 */
package tms.tw.governmentcase.taipeitranwell.base.vo;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FavGroupDraggable extends Fav {
    /**
     * Insertion order is kept; ids are unique within the group but need not be contiguous after
     * deletions.
     */
    private List<Pair<Long, Fav>> mFavList;

    public FavGroupDraggable(String name){
        mFavList  = new ArrayList<>();
        this.setFavName(name);
    }
    public List<Pair<Long, Fav>> getFavList() {

        return mFavList;
    }

    /**
     * Entries of any other Fav type, including another group, are refused with false.
     */
    public boolean addFav(Fav fav){
        if (fav instanceof FavBusStop){
            return addBusStop((FavBusStop) fav);
        }else if (fav instanceof FavBike){
            return addBikeStop((FavBike) fav);
        }
        return false;
    }
    private boolean addBusStop(FavBusStop fav){
        for (Pair<Long, Fav> check : mFavList) {
            if (check.second instanceof FavBusStop) {
                //只要 站名 、去回程、名稱ˋ不同，都可以加入
                FavBusStop tmp = (FavBusStop) check.second;
                if (tmp.getStopName().equals(fav.getStopName())
                        && tmp.getGoBackId().equals(fav.getGoBackId())
                        && tmp.getRouteName().equals(fav.getRouteName())) {
                    return false;
                }
            }
        }
        // This changes the caller's object: its favName becomes the group name.
        fav.setFavName(this.getFavName());
        // The id is one past the largest id in the group, so the third item added gets 2.
        mFavList.add(new Pair(Long.valueOf(nextId()), fav));
        return true;
    }

    /**
     * Scans for the largest id and returns it plus one, or 0 for an empty group; with ids 0 and 5
     * left after deletions, the next id is 6.
     */
    private long nextId(){
        long next = 0;
        for (Pair<Long, Fav> p : mFavList) {
            if (p.first >= next) {
                next = p.first + 1;
            }
        }
        return next;
    }

    private boolean addBikeStop(FavBike fav){
        for (Pair<Long, Fav> check : mFavList) {
            if (check.second instanceof FavBike) {
                FavBike tmp = (FavBike) check.second;
                // Bike entries count as duplicates on title name alone.
                if (tmp.getTitleName().equals(fav.getTitleName())) {
                    return false;
                }
            }
        }
        fav.setFavName(this.getFavName());
        mFavList.add(new Pair(Long.valueOf(nextId()), fav));
        return true;
    }

    /**
     * Matches by reference, not equals, so an equal copy is not found; removal happens just before
     * returning, so the loop never continues over a changed list.
     */
    public boolean delFav(Fav fav){
        for(Pair<Long,Fav> temp:mFavList){
            if(fav == temp.second){
                return mFavList.remove(temp);
            }
        }
        return false;
    }
}
