/*
 * Reads and writes the system_setting table. No update has a WHERE clause, so each sets its column
 * on every row. Both reads take whatever row SQLite returns first, as no ORDER BY is given.
 */
package tms.tw.governmentcase.taipeitranwell.room.setting_table;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public abstract class SystemSettingDao {
    @Query("SELECT * FROM system_setting LIMIT 1")
    public abstract SystemSetting queryFirstPK();

    /**
     * Returns 0 when the table is empty, the same as a stored off.
     */
    @Query("SELECT msg FROM system_setting LIMIT 1")
    public abstract int queryMsgSetting();

    @Query("UPDATE system_setting SET msg = :value")
    public abstract void updateMsgSetting(int value);

    @Query("UPDATE system_setting SET mrt = :value")
    public abstract void updateMRTSetting(int value);

    @Query("UPDATE system_setting SET bus = :value")
    public abstract void updateBusSetting(int value);

    @Query("UPDATE system_setting SET rail = :value")
    public abstract void updateRailSetting(int value);

    @Query("UPDATE system_setting SET transit = :value")
    public abstract void updateTransitSetting(int value);

    @Query("UPDATE system_setting SET bike = :value")
    public abstract void updateBikeSetting(int value);
}
