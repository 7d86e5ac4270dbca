/*
 * Serializable base for favourite entries that holds only a name; FavGroupDraggable copies its own
 * name into each item it adds.
 */
package tms.tw.governmentcase.taipeitranwell.base.vo;

import java.io.Serializable;

public class Fav implements Serializable {
    private String favName;

    public String getFavName() {
        return favName;
    }

    public void setFavName(String favName) {
        this.favName = favName;
    }
}
