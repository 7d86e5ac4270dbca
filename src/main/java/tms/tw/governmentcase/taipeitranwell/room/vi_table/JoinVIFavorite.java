/*
 * Pairs one favorite group row with every favorite bus row whose groupId equals that group's _id.
 */
package tms.tw.governmentcase.taipeitranwell.room.vi_table;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

public class JoinVIFavorite {
    @Embedded
    public VIFavoriteGroup mVIFavoriteGroup;

    @Relation(parentColumn = "_id", entityColumn = "groupId")
    public List<VIFavoriteBus> mVIFavoriteBusArray;
}
