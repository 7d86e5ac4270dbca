package tms.tw.governmentcase.taipeitranwell.room.bike_table;

import androidx.room.Dao;

/**
 * The first bike favorites table; the current screens use Bike2FavoriteDao.
 */
@Dao
public abstract class BikeFavoriteDao {
}
