/*
 * Room entity for favorite_bus: a saved stop on a route and direction, filed under an int group.
 * All five fields form the key, so the same stop may be saved in several groups.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * 收藏公車站牌
 * **/
@Entity(tableName = "favorite_bus", primaryKeys = {"groupId","routeId","direction","stopName","stopId"} )
public class FavoriteBus {

    public int groupId;

    @NonNull
    public String routeId;

    @NonNull
    public String direction;

    @NonNull
    public String stopName;
    @NonNull
    public String stopId;

    public FavoriteBus(int groupId, @NonNull String routeId, @NonNull String direction, @NonNull String stopName, @NonNull String stopId) {
        // @NonNull is not checked at run time, so this throws IllegalArgumentException before any
        // field is set when a string key is null.
        if (routeId == null || direction == null || stopName == null || stopId == null) {
            throw new IllegalArgumentException("Parameters can't be null");
        }

        this.groupId = groupId;
        this.routeId = routeId;
        this.direction = direction;
        this.stopName = stopName;
        this.stopId = stopId;
    }

    @Override
    public String toString() {
        return "FavoriteBus{" +
                "groupId=" + groupId +
                ", routeId=" + routeId +
                ", direction=" + direction +
                ", stopName=" + stopName +
                ", stopId=" + stopId + "}";
    }
}
