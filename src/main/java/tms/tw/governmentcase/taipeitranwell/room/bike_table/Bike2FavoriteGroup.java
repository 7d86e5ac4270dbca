/*
 * Room entity for bike_2_favorite_group, holding one group name; _id and groupName come from
 * BikeFavoriteGroup.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import androidx.room.Entity;

@Entity(tableName = "bike_2_favorite_group")
public class Bike2FavoriteGroup extends BikeFavoriteGroup {

    public Bike2FavoriteGroup(String name) {
        super(name);
        groupName = name;
    }
}
