/*
 * Checks DAO rules against an in-memory Room AppDatabase built before each test and closed after
 * it, with main-thread queries allowed so every DAO call runs synchronously. It covers the
 * newest-first limit on search history, the per-route counts that updateSearchTimes keeps, a
 * route-name search with an empty type, and moving favourites to a group that is deleted and
 * inserted again via updateGroupId.
 */
package tms.tw.governmentcase.taipeitranwell.room;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchTimesHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.FavoriteGroup;

/** The database rules the bus jobs rest on: search history limits, route search and moving favourites between groups. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseRulesTest {
    private AppDatabase db;

    @Before
    public void open() {
        // An in-memory database starts empty for every test and is discarded on close, so rows
        // never carry over between tests.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void recentHistoryShowsTheNewestThreeAndFrequentCountsRepeats() {
        for (int i = 0; i < 5; i++) {
            // The timestamps are 0, 1000, …, 4000 ms, so R4 is newest. Newest first with a limit
            // of 3 gives R4, R3, R2.
            db.BusSearchHisDao().insertRecord(new BusSearchHis("R" + i, "" + i, null, null, null, null, null, null, 0, new Date(1000L * i)));
        }
        List<BusSearchHis> recent = db.BusSearchHisDao().queryOrderByTimeDescAndLimit(3);
        assertEquals(3, recent.size());
        assertEquals("R4", recent.get(0).routeId);

        // A route counts as frequent once searched more than three times; the list holds at most 20.
        for (int n = 0; n < 4; n++) {
            // Four rounds over R0..R20 give each of those 21 routes a count of 4. One more R7
            // makes it 5, and "once" adds a 22nd route with 1. The top-20 query therefore returns
            // 20 rows with R7 first, while countAll sees all 22.
            for (int i = 0; i < 21; i++) {
                search("R" + i);
            }
        }
        search("R7");
        search("once");
        List<BusSearchTimesHis> frequent = db.BusSearchTimesHisDao().queryOrderbyDESCAndLimit(20);
        assertEquals(20, frequent.size());
        assertEquals("R7", frequent.get(0).routeId);
        assertEquals(5, (int) frequent.get(0).count);
        assertEquals(22, db.BusSearchTimesHisDao().countAll());
    }

    private void search(String routeId) {
        // Each call is one search. The counts asserted above show it adds one to an existing route
        // or creates the route's row.
        db.BusSearchTimesHisDao().updateSearchTimes(new BusSearchTimesHis(routeId, routeId, null, null, null, null, null, null, 0, null, 0), 50);
    }

    @Test
    public void aNumberSearchWithoutTypeListsEachRouteOnce() {
        db.BusTableDao().insertRecord(new BusTable("10101", "307", "307", "西門", "市政府", null, null, "幹線", 63));
        db.BusTableDao().insertRecord(new BusTable("10102", "30", "30", "西門", "市政府", null, null, "其他", 63));
        // "30" matches both 307 and 30, and the empty type lets both the 幹線 and 其他 rows through. A
        // size of exactly two means neither route is returned twice.
        List<BusTable> found = db.BusTableDao().queryByRouteName("30", "");
        assertEquals(2, found.size());
    }

    @Test
    public void favouritesFollowTheirGroupWhenItIsRecreated() {
        // insertRecord returns the new row id as a long. It is narrowed to int to match
        // FavoriteBus's group id.
        int oldId = (int) db.FavoriteGroupDao().insertRecord(new FavoriteGroup("Home"));
        db.FavoriteBusDao().insertRecord(new FavoriteBus(oldId, "R1", "DEP", "Stop A", "S1"));
        db.FavoriteBusDao().insertRecord(new FavoriteBus(oldId, "R1", "DES", "Stop A", "S1"));

        // As FavoriteCategoryActivity saves a new order: the group is inserted again and its stops follow.
        db.FavoriteGroupDao().deleteRecordByName("Home");
        int newId = (int) db.FavoriteGroupDao().insertRecord(new FavoriteGroup("Home"));
        // Without this step both stops would stay under oldId, which after the delete no longer
        // names any group.
        db.FavoriteBusDao().updateGroupId(oldId, newId);

        // Delete-then-insert leaves one Home group, not two.
        assertEquals(1, db.FavoriteGroupDao().loadAllRecords().size());
        assertEquals(0, db.FavoriteBusDao().loadAllRecordsByGroupId(oldId).size());
        assertEquals(2, db.FavoriteBusDao().loadAllRecordsByGroupId(newId).size());
    }
}
