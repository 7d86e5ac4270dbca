/*
 * Holds one row for a CCTV favorites list: an integer type tag paired with a favorite group and a
 * single favorite. The copy constructor shares the same group and favorite objects with the source
 * item; it does not duplicate them.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.holder;

import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavorite;
import tms.tw.governmentcase.taipeitranwell.room.cctv_table.CctvFavoriteGroup;

public class CctvFavItem {
    int type;
    CctvFavoriteGroup fg;
    CctvFavorite fb;

    public CctvFavItem(int type, CctvFavoriteGroup favoriteGroup, CctvFavorite favorite) {
        this.type = type;
        this.fg = favoriteGroup;
        this.fb = favorite;
    }

    /**
     * Copies the three fields from another item, so both items then point at the same group and
     * favorite instances.
     */
    public CctvFavItem(CctvFavItem cctvFavItem) {
        this.type = cctvFavItem.type;
        this.fg = cctvFavItem.fg;
        this.fb = cctvFavItem.fb;
    }

    public int getType() {
        return type;
    }

    public CctvFavoriteGroup getFg() {
        return fg;
    }

    public CctvFavorite getFb() {
        return fb;
    }
}
