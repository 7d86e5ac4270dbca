/*
 * Room implementation of BusStopDao. It implements no queries, so it only keeps the database and
 * reports that it needs no type converters.
 */
package tms.tw.governmentcase.taipeitranwell.room.bus_table;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BusStopDao_Impl extends BusStopDao {
  private final RoomDatabase __db;

  public BusStopDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
