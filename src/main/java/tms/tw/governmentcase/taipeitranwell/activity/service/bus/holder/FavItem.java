/*
 * Holds one favourites entry as an int type tag plus a FavoriteGroup and a FavoriteBus reference,
 * exposed through read-only getters; the constructor stores whatever is passed, null included.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.holder;

import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;

public class FavItem {
    int type;
    FavoriteGroup fg;
    FavoriteBus fb;

    public FavItem(int type, FavoriteGroup fg, FavoriteBus fb) {
        this.type = type;
        this.fg = fg;
        this.fb = fb;
    }

    /**
     * Copies the three fields directly, so the new item shares the same FavoriteGroup and
     * FavoriteBus objects with the original instead of duplicating them.
     */
    public FavItem(FavItem item) {
        this.type = item.type;
        this.fg = item.fg;
        this.fb = item.fb;
    }

    public int getType() {
        return type;
    }

    public FavoriteGroup getFg() {
        return fg;
    }

    public FavoriteBus getFb() {
        return fb;
    }
}
