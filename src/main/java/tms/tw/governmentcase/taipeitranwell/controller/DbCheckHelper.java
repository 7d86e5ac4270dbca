/*
 * Asks a server whether a local SQLite file is out of date and, if it is, starts the file
 * download. The constructor builds the request URL from the database name and its current version.
 * finish splits the reply into fields, and updateview, which reads those fields, starts a
 * DbDownloadHelper when the flag is "1".
 */
package tms.tw.governmentcase.taipeitranwell.controller;

import android.content.Context;

import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;

public class DbCheckHelper extends MyAsyncHttpRequest {
    private String TAG = this.getClass().getSimpleName();
    private String mDbName;
    private String mDbOldVar;
    private String mDbNewVar;
    private String mDbDwnloadUrl;
    private String m_IS_DB_NEED_UPDATE;
    private int apiFileSize, minFileSize;
    private Context mContext;

    public DbCheckHelper(Context c, String dbName, String dbOldVar) {
        // The GetSQLiteVer template receives the name, then the old version, as its two format
        // arguments in that order.
        super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), dbName, dbOldVar));
        this.mContext = c;
        this.mDbName = dbName;
        this.mDbOldVar = dbOldVar;
        LogK.i(TAG, "info: " + String.format(HttpGetURL.GetUrl_GetSQLiteVer(), dbName, dbOldVar));
        LogK.i(TAG, "db old info| name:" + mDbName + ", var" + mDbOldVar);
    }

    @Override
    public void finish(String tmp) {
        LogK.d(TAG, "finish()");
        LogK.i(TAG,"response: " + tmp);

        // The reply must hold at least five fields: need-update flag, new version, download URL,
        // file size and minimum size. With fewer, the indexing below throws; the last two must
        // also parse as integers.
        String[] Rows = tmp.split(",_");

        // 是SQLite需要更新 Bool
        m_IS_DB_NEED_UPDATE = Rows[0];
        // 更新後SQLite版次
        mDbNewVar = Rows[1];
        // 資料URL
        mDbDwnloadUrl = Rows[2];
        LogK.i(TAG, "finish(): is db need update: " + m_IS_DB_NEED_UPDATE);
        LogK.i(TAG, "finish(): db newVar: " + mDbNewVar);
        LogK.i(TAG, "finish(): db downloadUrl: " + mDbDwnloadUrl);
        // 檔案大小Bytes
        apiFileSize = Rows[3]==null?0:Integer.valueOf(Rows[3]);
        // 檔案最小Bytes
        minFileSize = Rows[4]!=null ? Integer.valueOf(Rows[4]):0;
    }

    @Override
    public void updateview() {
        try {
            // Only the exact string "1" starts a download; a null flag, left when finish has not
            // set it, falls to the no-update branch.
            if (m_IS_DB_NEED_UPDATE != null && m_IS_DB_NEED_UPDATE.compareTo("1") == 0) {
                LogK.d(TAG, "需要更新");
                // The file name is fixed to "Route.SQLite" whatever mDbName was.
                DbDownloadHelper dbDownloadHelper = new DbDownloadHelper(mContext, mDbDwnloadUrl, mDbNewVar, "Route.SQLite", apiFileSize, minFileSize);
                dbDownloadHelper.execute();
            } else {
                LogK.d(TAG, "不需更新");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
