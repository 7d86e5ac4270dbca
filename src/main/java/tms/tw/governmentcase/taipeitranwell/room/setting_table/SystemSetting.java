package tms.tw.governmentcase.taipeitranwell.room.setting_table;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 系統設定: one row, each switch 1 for on and 0 for off.
 */
@Entity(tableName = "system_setting")
public class SystemSetting {
    @PrimaryKey
    public int _id;
    public int msg;
    public int mrt;
    public int bus;
    public int rail;
    public int transit;
    public int bike;
    public int isNeedInheritFav;
}
