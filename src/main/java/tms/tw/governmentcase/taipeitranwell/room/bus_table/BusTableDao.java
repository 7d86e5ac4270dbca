/*
 * Declares the Room queries over bus_table and adds search logic on top of them. Most lookups use
 * LIKE, so callers pass the pattern, including any % wildcards. queryByRouteName with a type picks
 * one query by that type; without a type it merges two queries, keeping one entry per routeId.
 * deleteAllAndInsertArrayInTransaction replaces the whole table in one transaction.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import android.text.TextUtils;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class BusTableDao {
    /**
     * One pattern is tried against five columns, and a route matching any of them comes back once.
     */
    @Query("SELECT * FROM bus_table WHERE routeName LIKE :routeName OR routeNameEn LIKE :routeName OR routeID LIKE :routeName OR departure LIKE :routeName OR destination LIKE :routeName ")
    public abstract List<BusTable> queryByRouteName(String routeName);

    @Query("SELECT * FROM bus_table WHERE routeID = :routeId")
    public abstract BusTable queryByRouteId(String routeId);

    @Transaction
    public void deleteAllAndInsertArrayInTransaction(List<BusTable> busTables) {
        deleteAll();
        insertDatas(busTables);
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRecord(BusTable busTable);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertDatas(List<BusTable> busTables);

    @Delete
    public abstract void deleteData(BusTable busTable);

    @Delete
    public abstract void deleteDatas(BusTable... busTables);

    @Query("DELETE FROM bus_table")
    public abstract void deleteAll();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateData(BusTable busTable);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateDatas(BusTable... busTables);

    @Query("SELECT COUNT(*) FROM bus_table")
    public abstract int countAll();









    /**
     * NOT LIKE against a NULL routeType is unknown, so routes with no type are left out here.
     */
    @Query("SELECT * FROM bus_table WHERE routeName LIKE :routeNameNumber AND routeType NOT LIKE :routeType ")
    public abstract List<BusTable> queryByRouteNameAndType(String routeNameNumber, String routeType);

    @Query("SELECT * FROM bus_table WHERE routeName LIKE :routeNameNumber")
    public abstract List<BusTable> queryByRouteNameNumber(String routeNameNumber);

    @Query("SELECT * FROM bus_table WHERE routeType LIKE :routeType AND routeName LIKE :routeNameNumber")
    public abstract List<BusTable> queryByRouteNameColor(String routeNameNumber, String routeType);

    @Query("SELECT * FROM bus_table WHERE routeType LIKE :routeType AND ( routeName LIKE :routeNameNumber OR routeNameEn LIKE :routeNameNumber OR departure LIKE :routeNameNumber OR destination LIKE :routeNameNumber )")
    public abstract List<BusTable> queryByRouteNameOther(String routeNameNumber, String routeType);

    /**
     * Picks the query from routeType, and the returned list is never null.
     */
    public List<BusTable> queryByRouteName(String routeNameNumber, String routeType){
        List<BusTable> list = new ArrayList<>();

        if (!TextUtils.isEmpty(routeType)) {
            if (routeType.equalsIgnoreCase("紅") ||
                    routeType.equalsIgnoreCase("綠") ||
                    routeType.equalsIgnoreCase("藍") ||
                    routeType.equalsIgnoreCase("棕") ||
                    routeType.equalsIgnoreCase("小") ||
                    routeType.equalsIgnoreCase("橘") ||
                    routeType.equalsIgnoreCase("F")) {
                // For the listed types, the pattern is the type joined to the number; for example,
                // type F and number 10 give F10, which has no wildcards and matches that
                // routeName. With no number, the empty or null text itself is the pattern.
                if (TextUtils.isEmpty(routeNameNumber))
                    list.addAll(queryByRouteNameColor(routeNameNumber, routeType));
                else
                    list.addAll(queryByRouteNameColor(routeType+routeNameNumber, routeType));
            } else {
                // For any other type with no number, % matches every route of that type with a
                // non-null name or end point. With a number, the fixed literal is the pattern and
                // the number is not used.
                if (TextUtils.isEmpty(routeNameNumber)) {
                    list.addAll(queryByRouteNameOther("%", routeType));
                } else {
                    list.addAll(queryByRouteNameOther("找不到", routeType));
                }
            }
        } else {
            // With no type, the routes of the first query come first, followed by every other
            // routeName match; a route both queries find is listed once.
            list.addAll(queryByRouteNameAndType(routeNameNumber, "幹線"));
            // The inner scan walks the whole list for each candidate, so the cost grows with the
            // product of both result sizes. TextUtils.equals also counts two null ids as equal.
            for (BusTable busTable : queryByRouteNameNumber(routeNameNumber)) {
                boolean listed = false;
                for (BusTable found : list) {
                    listed |= TextUtils.equals(found.routeId, busTable.routeId);
                }
                if (!listed) list.add(busTable);
            }
        }

        return list;
    }



}
