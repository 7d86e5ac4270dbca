/*
 * Room DAO type for bus stops that declares no operations.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.room.Dao;

@Dao
public abstract class BusStopDao {
}
