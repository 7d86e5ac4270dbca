/*
 * Static helpers that route audible-sign reads to one of two databases. Each method reads a flag
 * from ProfileStorageUtil at call time: the value "A" selects ViDb and any other value selects
 * ViSignBDb, so changing the flag redirects later calls without touching callers. Beacon and
 * audible-sign lookups share one flag, while the iBeacon lookup reads a separate one, so the two
 * data sets can be served from different databases.
 */
package tms.tw.governmentcase.taipeitranwell.vim.util;

import android.content.Context;
import android.util.Log;

import com.draranix.base.util.ProfileStorageUtil;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignData;
import tms.tw.governmentcase.taipeitranwell.vim.room.ViDb;
import tms.tw.governmentcase.taipeitranwell.vim.room.ViSignBDb;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.Beacon;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.IBeaconData;

public class VIDbTool {
    public static List<AudibleSignData> getViAudibleSignDbGetData(Context c, String instance_id, String event){
        ProfileStorageUtil psu = ProfileStorageUtil.getInstance();
        String useDb = psu.getAudibleChangeDb();
        Log.e("dbUpdateCheck", useDb + " 資料庫目前正在使用中");
        // equals is called on the stored value, so it must not be null here; a value such as "B"
        // falls through to ViSignBDb.
        if (useDb.equals("A")) {
            return ViDb.getDB(c).getAudibleSignDao().getAudibleSign(instance_id,event);
        } else {
            return ViSignBDb.getDB(c).getAudibleSignDao().getAudibleSign(instance_id,event);
        }
    }

    public static String getBeaconData(Context c, String instance_id) {
        ProfileStorageUtil psu = ProfileStorageUtil.getInstance();
        String useDb = psu.getAudibleChangeDb();
        Log.e("dbUpdateCheck", useDb + " 資料庫目前正在使用中");
        if (useDb.equals("A")) {
            return ViDb.getDB(c).getAudibleSignDao().getBeaconIid(instance_id);
        } else {
            return ViSignBDb.getDB(c).getAudibleSignDao().getBeaconIid(instance_id);
        }
    }

    public static List<Beacon> getAllBeaconData(Context c) {
        ProfileStorageUtil psu = ProfileStorageUtil.getInstance();
        // Unlike the two methods above, this lookup does not log which database it uses.
        String useBDb = psu.getAudibleChangeDb();
        if (useBDb.equals("A")) {
            return ViDb.getDB(c).getAudibleSignDao().loadBeaconData();
        } else {
            return ViSignBDb.getDB(c).getAudibleSignDao().loadBeaconData();
        }
    }

    public static IBeaconData getViAudibleSignIBeaconDbGetData(Context c, String uuid, int major){
        ProfileStorageUtil psu = ProfileStorageUtil.getInstance();
        // Reads the iBeacon-specific flag rather than getAudibleChangeDb.
        String useIBeaconDb = psu.getAudibleChangeIBeaconDb();
        Log.e("dbUpdateCheck", useIBeaconDb + " 資料庫目前正在使用中");
        if (useIBeaconDb.equals("A")) {
            return ViDb.getDB(c).getAudibleSignDao().getIBeaconData(uuid,major);
        } else {
            return ViSignBDb.getDB(c).getAudibleSignDao().getIBeaconData(uuid,major);
        }
    }
}
