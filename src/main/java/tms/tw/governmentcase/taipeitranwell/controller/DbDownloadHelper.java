/*
 * Background task that downloads a database file with MyDownFileFromWeb and records the new
 * version in the private Var.db database only when the file on external storage was rewritten.
 * doInBackground runs the download on the worker thread and sets mDownloadOk by comparing the
 * file's modification time before and after. onPostExecute then runs on the main thread and calls
 * setNewDbVarIntoDb. The size and minimum size pass through to the downloader unchanged.
 */
package tms.tw.governmentcase.taipeitranwell.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.MyDownFileFromWeb;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;

public class DbDownloadHelper extends AsyncTask<Void, Integer, Void> {
    private String TAG = this.getClass().getSimpleName();
    // 資料URL
    private String mDbDownloadUrl;
    // 檔案新版號
    private String mDbNewVar;
    // SQLite檔名
    private String mFileName;
    // 檔案大小Bytes、檔案最小Bytes
    private int apiFileSize, minFileSize;
    private Context mContext;
    // 下載是否成功
    private boolean mDownloadOk = false;
    /**
     * Holds the Type and VarNo read back from RouteVar, keyed 1 and 2; it is used only for
     * logging.
     */
    private HashMap<Integer, Object> RouteVarInfo = new HashMap<Integer, Object>();

    public DbDownloadHelper(Context context, String dbDownloadUrl, String dbNewVar, String fileName, int apiFileSize, int minFileSize) {
        mContext = context;
        mDbDownloadUrl = dbDownloadUrl;
        mDbNewVar = dbNewVar;
        mFileName = fileName;
        this.apiFileSize = apiFileSize;
        this.minFileSize = minFileSize;
    }

    //doInBackground(Params... params) 在異步任務開始後執行。
    //        此方法由 onPreExecute() 後立即執行，
    //        用於執行可能需要較長時間的後台計算。
    //        異步任務的參數立即傳遞到這種執行方法，
    //        計算結果必須由該步驟返回，並將返回到最終的onPostExecute。
    //        doInBackground（）方法可能還會調用publishProgress（Progress ...）使進度單位更新異步。
    @Override
    protected Void doInBackground(Void... arg0) {
        LogK.d(TAG, "doInBackground()");
        LogK.i(TAG, "mDbDownloadUrl: " + mDbDownloadUrl);
        LogK.i(TAG, "mFileName: " + mFileName);

        // onProgressUpdate only calls super, so this 50 is not shown anywhere.
        publishProgress(50);
        MyDownFileFromWeb dff;
        try {
            dff = new MyDownFileFromWeb(mContext, mDbDownloadUrl, mFileName, apiFileSize, minFileSize);
            // The download runs here, in this background thread, and swallows its own errors;
            // onPostExecute stores mDbNewVar only when the file was replaced.
            File dest = new File(Environment.getExternalStorageDirectory(), mContext.getString(R.string.PathName) + "/sql/" + mFileName);
            // File.lastModified returns 0 for a missing file, so a first download that creates the
            // file also counts as success. If the downloader leaves the file alone, the times
            // match and the version is not stored.
            long before = dest.lastModified();
            dff.run();
            mDownloadOk = dest.lastModified() != before;
        } catch (Exception ex) {
            // On an exception mDownloadOk stays false, so no version is written.
            LogK.d(TAG, ex.getMessage());
        }

        return null;
    }

    // 在主線程執行，下載結束後呼叫
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        LogK.d(TAG, "onPostExecute()|" + mFileName + "下載完畢");
        // 存新DB版號到Var.db
        if (mDownloadOk) {
            // This runs on the main thread, so the Var.db write happens there.
            setNewDbVarIntoDb(mContext, mDbNewVar);
        }
    }

    // publishProgress（Progress ...） 該方法的doInBackground執行（Progress ...）後調用，
    //        在主線程執行操作。它用於顯示任何形式的進度在用戶界面
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    // 存新DB版號到Var.db
    private void setNewDbVarIntoDb(Context ctx, String VarNo) {
        LogK.i(TAG, "setNewDbVarIntoDb()| 要存進 Var.db 的新版號: " + VarNo);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
            // ↓ Update 動作，寫入 版號
            String sqlstr = "Update RouteVar "
                            + "set Type = ?, VarNo = ?;";
            // The update has no WHERE clause, so every RouteVar row becomes Type "Route" with the
            // new version. If the table is empty, nothing is inserted and the version is not
            // stored; a missing table throws into the catch below.
            db.execSQL(sqlstr, new Object[] { "Route", VarNo });
            // ↓ Check if those var is ok
            cursor = db.query("RouteVar",
                    new String[] { "Type", "VarNo" }, null, null, null, null, null);
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // The map is replaced on each row, so after the loop it holds only the last row's
                // values.
                RouteVarInfo = new HashMap<Integer, Object>();
                RouteVarInfo.put(1, cursor.getString(0));
                RouteVarInfo.put(2, cursor.getString(1));
            }
            // 印出檢查用 Var 資訊
            LogK.i(TAG, "setNewDbVarIntoDb()| RouteVarInfo: " + RouteVarInfo);
        } catch (Exception ex) {
            LogK.e(TAG, null, ex);
        } finally {
            // Closed in finally so both handles are released even when the update or query throws.
            if(cursor!=null) cursor.close();
            if (db != null) db.close();
        }

    }
}
