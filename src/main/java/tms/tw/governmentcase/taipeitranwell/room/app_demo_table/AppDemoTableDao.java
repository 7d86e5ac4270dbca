/*
 * Declares Room operations on app_demo_table. Room generates the abstract methods, and the one
 * concrete method combines two of them in a single transaction.
 */
package tms.tw.governmentcase.taipeitranwell.room.app_demo_table;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

@Dao
public abstract class AppDemoTableDao {

    /**
     * REPLACE overwrites an existing row with the same _id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertData(AppDemoTable vi_bus);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDatas(List<AppDemoTable> vi_bus_list);

    @Delete
    public abstract void deleteDatas(List<AppDemoTable> vi_bus_list);

    @Delete
    public abstract void deleteData(AppDemoTable vi_bus);

    /**
     * Updates match rows by _id; an object whose id has no row changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    public abstract void updateDatas(List<AppDemoTable> vi_bus_list);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public abstract void updateData(AppDemoTable vi_bus);

    /**
     * Clearing and refilling happen atomically, so readers never see a half-replaced table; an
     * empty list leaves the table empty.
     */
    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<AppDemoTable> old_vi_bus_list) {
        deleteAll();
        insertDatas(old_vi_bus_list);
    }

    @Query("DELETE FROM app_demo_table")
    public abstract void deleteAll();

    @Query("SELECT COUNT(*) FROM app_demo_table")
    public abstract int countAll();

    @Query("SELECT * FROM app_demo_table ORDER BY _id ASC")
    public abstract List<AppDemoTable> loadAll();

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM app_demo_table WHERE _id = :index")
    public abstract AppDemoTable loadById(int index);
}
