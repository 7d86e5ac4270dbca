/*
 * Declares the reads and writes on bike_2_favorite_group, where each row holds a group name;
 * Bike2FavoriteGroupDao_Impl supplies the bodies of the abstract methods.
 */
package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public abstract class Bike2FavoriteGroupDao {

    /**
     * Returns the row id of the stored row; a zero _id lets the database pick it.
     */
    @Insert(onConflict = REPLACE)
    public abstract long insertRecord(Bike2FavoriteGroup fav);

    @Insert(onConflict = REPLACE)
    public abstract void insertRecords(List<Bike2FavoriteGroup> fav_group_list);

    /**
     * Deletes by the object's _id alone; its groupName is not compared.
     */
    @Delete
    public abstract void deleteRecord(Bike2FavoriteGroup fav_group);

    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<Bike2FavoriteGroup> records) {
        deleteAllRecords();
        insertRecords(records);
    }

    /**
     * Removes every row carrying that name, so duplicate names all go at once.
     */
    @Query("DELETE FROM bike_2_favorite_group WHERE groupName = :name")
    public abstract void deleteRecordByName(String name);

    @Query("DELETE FROM bike_2_favorite_group")
    public abstract void deleteAllRecords();

    @Query("SELECT * FROM bike_2_favorite_group")
    public abstract List<Bike2FavoriteGroup> loadAllRecords();

    @Query("SELECT * FROM bike_2_favorite_group WHERE groupName = :name")
    public abstract Bike2FavoriteGroup loadRecordByName(String name);
}
