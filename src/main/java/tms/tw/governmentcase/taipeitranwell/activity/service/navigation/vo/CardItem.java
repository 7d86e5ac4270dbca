/*
 * Holds a title and a resource id, and keeps a list of child CardItems that setCardItems appends
 * to and the getters read back by position. The position getters index that child list, so a
 * position outside 0 to size-1 throws IndexOutOfBoundsException.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.navigation.vo;

import java.util.ArrayList;
import java.util.List;

public class CardItem {
    private String Title;
    private int Resource;

    List<CardItem> CardItems = new ArrayList<>();

    public CardItem getCardItems(int position) {
        return CardItems.get(position);
    }

    /**
     * Each call adds one more child rather than replacing the list, and duplicates are kept.
     */
    public void setCardItems(CardItem cardItems) {
        CardItems.add(cardItems);
    }

    public String getCardItemTitle(int position) {
        return getCardItems(position).getTitle();
    }

    public int getCardItemResource(int position) {
        return getCardItems(position).getResource();
    }

    public int getResource() {
        return Resource;
    }

    public void setResource(int resource) {
        Resource = resource;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
