/*
 * Holds one row of a bike favorites list: an int type plus a Bike2 favorite group and a Bike2
 * favorite, set through the constructors and read back through getters.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.holder;

import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2FavoriteGroup;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavorite;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.BikeFavoriteGroup;

public class FavItem {
    int type;
    Bike2FavoriteGroup fg2;
    Bike2Favorite fb2;

    public FavItem(int type, BikeFavoriteGroup fg, BikeFavorite fb) {
        this.type = type;
    }

    public FavItem(int type, Bike2FavoriteGroup fg, Bike2Favorite fb) {
        this.type = type;
        this.fg2 = fg;
        this.fb2 = fb;
    }

    /**
     * Copies only the three references, so the new item shares its group and favorite objects with
     * fi, and changes to those objects show in both items.
     */
    public FavItem(FavItem fi) {
        this.type = fi.type;
        this.fg2 = fi.fg2;
        this.fb2 = fi.fb2;
    }

    public int getType() {
        return type;
    }

    public Bike2FavoriteGroup getFg2() {
        return fg2;
    }

    public Bike2Favorite getFb2() {
        return fb2;
    }
}
