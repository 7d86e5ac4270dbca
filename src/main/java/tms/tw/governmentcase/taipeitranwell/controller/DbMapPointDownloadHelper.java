/*
 * Background task that downloads one file with MyDownFileFromWeb and afterwards stamps the current
 * time into shared preferences. doInBackground creates the downloader and calls its start method.
 * onPostExecute writes "DATE_DOWNLOAD_FILE", the value that CommonMethod.checkWhetherDownload
 * compares with today.
 */
package tms.tw.governmentcase.taipeitranwell.controller;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Date;

import tms.tw.governmentcase.taipeitranwell.MyDownFileFromWeb;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;

public class DbMapPointDownloadHelper extends AsyncTask<Void, Integer, Void> {
    private String TAG = this.getClass().getSimpleName();
    // 資料URL
    private String mDbDownloadUrl;
    // SQLite檔名
    private String mFileName;
    private Context mContext;
    private CommonMethod mMethod;

    public DbMapPointDownloadHelper(Context context, String dbDownloadUrl, String fileName) {
        this.mContext = context;
        this.mDbDownloadUrl = dbDownloadUrl;
        this.mFileName = fileName;
        // A CommonMethod is built only for its preference helpers.
        this.mMethod = new CommonMethod(mContext);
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
        LogK.i(TAG, "DB url: " + mDbDownloadUrl);
        LogK.i(TAG, "DB name: " + mFileName);
        MyDownFileFromWeb dff;
        try {
            // Uses the three-argument downloader constructor, with no expected or minimum file
            // size.
            dff = new MyDownFileFromWeb(mContext, mDbDownloadUrl, mFileName);
            dff.start();
        } catch (Exception ex) {
            // A failure is only logged; onPostExecute still runs and records the date.
            LogK.d(TAG, ex.getMessage());
        }

        return null;
    }

    // 在主線程執行，下載結束後呼叫
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        LogK.d(TAG, "onPostExecute()|" + mFileName + "下載完畢");
        // 直接在 CommonMethod 紀錄下載完畢日期
        Date current = new Date();
        long currentMilliseconds = current.getTime();
        // Milliseconds since the epoch; checkWhetherDownload turns this back into a local day, so
        // a later check on the same local day returns true.
        mMethod.setLongToSP("DATE_DOWNLOAD_FILE", currentMilliseconds);
    }

    // publishProgress（Progress ...） 該方法的doInBackground執行（Progress ...）後調用，
    //        在主線程執行操作。它用於顯示任何形式的進度在用戶界面
    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
