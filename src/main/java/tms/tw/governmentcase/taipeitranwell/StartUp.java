/*
 * Sets up the app's launch screen and then forwards the user to the screen they last chose.
 * onCreate saves the language and a per-install UUID, then starts a background HTTPS request for a
 * feature list that sets the static CommonUtil.is_transfer_use_new_map flag. When that request
 * ends, a main-thread Handler reads the stored route data version from Var.db and starts the route
 * check and the daily mapPoint.sqlite download. onResume starts MyThread, which reads the saved
 * DB_INDEX value and switches to the matching page. For index 4 it first waits on the
 * CountDownLatch that the request thread releases, so the map choice sees the parsed flag. Indexes
 * 8 and 9 hand off to other installed apps through dialogs.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import tms.tw.governmentcase.taipeitranwell.controller.CommonMethod;
import tms.tw.governmentcase.taipeitranwell.controller.DbCheckHelper;
import tms.tw.governmentcase.taipeitranwell.controller.DbMapPointDownloadHelper;
import tms.tw.governmentcase.taipeitranwell.transfer.MapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.NewMapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.transfer.util.SharedPreferencesApplication;
import tms.tw.governmentcase.taipeitranwell.utils.MySSLSocketFactory;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.AsyncHttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

/**
 * Entry activity; it inherits SwitchPage, isAppInstalled, isOnline and networkIsAccess from
 * MainActivity and overrides its two app hand-off methods.
 */
public class StartUp extends MainActivity{

    /**
     * getClass() returns the runtime class, so log lines are tagged with the concrete activity's
     * simple name.
     */
    private String TAG = getClass().getSimpleName();

    private Context mContext;
    private Activity mActivity;
    /**
     * Built once by VersionCode.updateview and reused, so repeated update checks show the same
     * dialog instead of stacking new ones.
     */
    private AlertDialog versionDialog;
    /**
     * Set to true on every version-check path that lets startup continue: offline, an exception,
     * no response, no newer version, or the user pressing Skip or cancelling the dialog; pressing
     * Update leaves it unchanged.
     */
    private boolean isOk = false;
    // 轉乘地圖設定檢查完成
    private final CountDownLatch mTransitChecked = new CountDownLatch(1);

    /**
     * Created in onCreate and used by appCreateAction to decide whether today's map-point download
     * has already happened.
     */
    private CommonMethod mMethod;

    // 資料庫舊的版本號碼
    private String mDbOldVar;
    // 路線, 版本號碼
    HashMap<Integer, Object> RouteVarInfo = new HashMap<Integer, Object>();

    /**
     * The order of steps matters: the context fields and mMethod must be assigned before the
     * transit thread starts, because that thread's Handler message later calls appCreateAction,
     * which uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** 將 Fabric 及 Crashlytics 導入專案 **/
        Fabric.with(this, new Crashlytics());

        /** 進入時的圖片(動畫) **/
        this.setContentView(R.layout.startup);

        // mContext and mActivity both refer to this activity; they are kept as fields so the
        // anonymous listeners and inner classes can reach it.
        mContext = this;
        mActivity = this;
        mMethod = new CommonMethod(mContext);

        // https
        MySSLSocketFactory.sContext = this.getApplicationContext();

        // store current language
        final SharedPreferences settings = mActivity.getSharedPreferences("SharedLang", MODE_PRIVATE);
        // Records the language of the current resources on each launch; commit() writes
        // synchronously before onCreate continues.
        SharedPreferences.Editor edit = settings.edit();
        edit.putString("LANG", getString(R.string.lang));
        edit.commit();

        // store uuid
        SharedPreferences pref = getSharedPreferences("UUID", MODE_PRIVATE);
        // A UUID is generated only while the stored value is empty, so the same id is kept across
        // launches until the app data is cleared.
        if(pref.getString("uuid", "").equals("")){
            String uuid = UUID.randomUUID().toString();
            // commit() is synchronous, so the id is on disk before any later code reads the "UUID"
            // preferences.
            pref.edit().putString("uuid", uuid).commit();
        }

        // 檢查是否使用新轉乘地圖
        runCheckTransitNewThread();

        // beacon
        startService(new Intent(this, BeaconService.class));
    }

    // 取DB的版本號碼
    private void appCreateAction() {

        // 讀取資料庫裡面的資料版本號碼
        ReadDb_RouteVar(mActivity);

        // Receives the VarNo just read from Var.db, for example "1" on a fresh install; if the
        // read threw, mDbOldVar keeps whatever value it held before.
        DbCheckHelper dbCheckHelper = new DbCheckHelper(mContext, "Route", mDbOldVar);
        dbCheckHelper.execute();


        // 若今天尚未下載過，下載新的 mapPoint.sqlite
        String url = ApiList.getDomain() + "/tpbusapi/Logs/SQLite/mapPoint.sqlite";
        // The map-point URL is built from ApiList.getDomain(), so it follows whatever server that
        // method returns.
        LogK.i(TAG, "url: " + url);
        // checkWhetherDownload() returning true means a download already happened today, so
        // nothing is fetched; otherwise mapPoint.sqlite is fetched again.
        if(mMethod.checkWhetherDownload()){
            LogK.d(TAG, "same day");
        }else{
            LogK.w(TAG, "NOT same day");
            DbMapPointDownloadHelper dbDownloadHelper = new DbMapPointDownloadHelper(mContext, url, "mapPoint.sqlite");
            dbDownloadHelper.execute();
        }

    }

    /**
     * Runs on every resume, not only the first, so each return to this activity starts a new
     * routing thread.
     */
    @Override
    protected  void onResume(){
        super.onResume();

        // 實做一個MyThread物件
        StartUp.MyThread mythread = new StartUp.MyThread();
        // Routing runs off the UI thread because the DB_INDEX "4" branch may block on the transit
        // latch.
        mythread.start();

    }

    /** check transit thread **/
    private void runCheckTransitNewThread()
    {
        // The network request runs on its own thread because Android does not allow network calls
        // on the main thread.
        new Thread( ) {
            String mResult;

            @Override
            public void run( )
            {
                try{
                    // Any exception becomes a null result, so a failed request skips parsing but
                    // still reaches the message and latch steps below.
                    mResult = JsonParserUtil.getHttpsJsonStringNew(ApiList.getDomain() + "/tpbusapi/ExpoAPI/GetOpenItem.aspx");
                }catch(Exception e){
                    e.printStackTrace();
                    mResult = null;
                }

                // Null and empty responses are not parsed, which leaves
                // CommonUtil.is_transfer_use_new_map at its current value.
                if(mResult != null && mResult.equals("")==false){
                    try{
                        // Parse errors are caught here, so a malformed response also leaves the
                        // flag unchanged instead of killing the thread.
                        processResult(mResult);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                // Whatever the outcome of the request, this message is sent and the latch is
                // released, so appCreateAction always runs and a waiting MyThread is never left
                // blocked by this thread.
                Message msg = new Message( );
                msg.what = 0x00;
                handler.sendMessage( msg );
                // Released after the flag is written, so a MyThread that wakes from await() reads
                // the value processResult set.
                mTransitChecked.countDown();
            }

        }.start( );
    }

    /**
     * Built while the activity object is being constructed, on the main thread, so handleMessage
     * and appCreateAction run on the main looper.
     */
    private Handler handler = new Handler( )
    {
        @Override
        public void handleMessage( Message msg )
        {
            switch ( msg.what )
            {
                case 0x00:
                    // Message 0x00 is the only one sent, from the transit thread, so the
                    // route-version and download work starts only after the transit check has
                    // finished.
                    appCreateAction();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Expects rows separated by "|" and fields by ",_", for example "Home,_UseNewTransit,_0|…"
     * sets the flag to false; any value other than "0" sets it to true. The four log lines need at
     * least four rows; with fewer, an ArrayIndexOutOfBoundsException is thrown before the loop and
     * the caller catches it, leaving the flag unchanged.
     */
    private void processResult(String tmp)
    {
        String mResponseTagSiteHome = "Home";
        String mResponseTagItemUseNewTransit = "UseNewTransit";

        // The pipe is escaped because split() takes a regular expression, in which a bare "|"
        // means alternation.
        String[] rows = tmp.split("\\|");

        // for test
        LogK.i(TAG,"rows[0]: " + rows[0]);
        LogK.i(TAG,"rows[1]: " + rows[1]);
        LogK.i(TAG,"rows[2]: " + rows[2]);
        LogK.i(TAG,"rows[3]: " + rows[3]);

        for(String row : rows)
        {
            // A row without ",_" yields one element and throws on siteItem[1], which stops the
            // loop; the exception reaches the catch in the calling thread.
            String siteItem[] = row.split(",_"); // siteItem[0] site, siteItem[1] item, siteItem[2] value

            if(siteItem[0].equals(mResponseTagSiteHome) && siteItem[1].equals(mResponseTagItemUseNewTransit))
            {
                // Only the row whose site is "Home" and item is "UseNewTransit" is acted on; if
                // that row appears more than once, the last one wins.
                if(siteItem[2].equals("0"))
                    CommonUtil.is_transfer_use_new_map = false;
                else
                    CommonUtil.is_transfer_use_new_map = true;
            }
        }
    }

    // 版本號碼
    public void ReadDb_RouteVar(Context ctx) {
        // Loads the stored route data version into mDbOldVar, creating the table and a default row
        // when needed; appCreateAction calls it just before starting DbCheckHelper.
        LogK.d(TAG, "ReadDb_RouteVar()|" + "讀取資料庫裡面的版本資料");

        SQLiteDatabase db = null;
        Cursor curosr = null;

        try {
            // openOrCreateDatabase creates Var.db in app-private storage on the first run.
            db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);

            // 建立 RouteVar 資料表 (Type Text, VarNo Text)
            db.execSQL("CREATE TABLE IF NOT EXISTS RouteVar (Type Text, VarNo Text);");

            // 取得 RouteVar 資料表所有的資料
            curosr = db.query("RouteVar", new String[] {"Type", "VarNo"},
                    null, null, null, null, null);

            // 假使沒有資料，就塞一筆預設資料
            if (curosr.getCount() == 0) {
                // An empty table is seeded with Type "Route" and VarNo "1", so a first run reports
                // version "1".
                String sqlstr = String.format("insert into RouteVar (Type, VarNo) Values('%s','%s');",
                        "Route", "1");
                db.execSQL(sqlstr);

                // The table is queried again so the cursor includes the row that was just
                // inserted.
                curosr = db.query("RouteVar", new String[] {"Type", "VarNo"},
                        null, null, null, null, null);
            }

            // 把資料放到 RouteVarInfo
            for (int i=0; i < curosr.getCount(); i++) {
                curosr.moveToPosition(i);

                RouteVarInfo = new HashMap<Integer, Object>();
                RouteVarInfo.put(1, curosr.getString(0));
                RouteVarInfo.put(2, curosr.getString(1));
            }

            // get old version
            mDbOldVar = RouteVarInfo.get(2).toString();
            LogK.i(TAG, "ReadDb_RouteVar()|" + " oldVar: " + mDbOldVar);

            LogK.i(TAG, "ReadDb_RouteVar()|" + " RouteVarInfo: " + RouteVarInfo);
        } catch (Exception e) {
            // Any database error returns silently and leaves mDbOldVar unchanged; the finally
            // block still closes the cursor and the database.
            return;
        } finally {
            // Closing in finally releases the handles on both the success path and the error path.
            if (curosr != null) {
                curosr.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    //檢查新版本號碼
    private void isVersionCode(){
        // Starts the remote version check only when both network checks pass; otherwise, or on an
        // exception, isOk is set so startup is not held up.
        try{
            if(isOnline() && networkIsAccess("www.google.com")){
                new VersionCode().execute(); //檢查更新
            }else{
                isOk = true;
            }
        }catch (Exception e){
            e.printStackTrace();
            isOk = true;
        }

    }

    /**
     * Offers to open the Taipei Metro app when it is installed, or to get it from the Play Store
     * when it is not; both choices that stay in this app go to InitPage.
     */
    @Override
    protected void changeTo_TRTC(){
        if (isAppInstalled("tw.com.trtc.is.android05")) {
            // 判別App是否已安裝
            PackageManager localPackageManager = getPackageManager();
            PackageInfo localPackageInfo = null;
            try {
                localPackageInfo = localPackageManager.getPackageInfo("tw.com.trtc.is.android05", PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The dialog is built on mActivity, so it must be shown on the UI thread, which is why
            // MyThread calls this through runOnUiThread.
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.app_name)
                    .setMessage("即將離開台北好行,進入台北捷運Go?")
                    .setPositiveButton("確定", new DialogInterface.OnClickListener()
                    { // create, closing Dialog
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Uses the package's launcher intent rather than a named activity.
                            Intent intent = getPackageManager().getLaunchIntentForPackage("tw.com.trtc.is.android05");
                            startActivity(intent);
                            // Finishes this activity so that Back from the other app does not
                            // return to the startup screen.
                            finish();
                        }
                    }
                    ).setNegativeButton("取消", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Cancel keeps the user in this app and opens the initial page instead.
                    SwitchPage(InitPage.class, true);
                }
            }
            )
                    .show();

        } else {//go google play download
            // The app is not installed: Close goes to InitPage and Go_Download opens the Play
            // Store listing.
            AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(mActivity);
                    // 設定顯示的內容
                    MyAlertDialog.setMessage(getString(R.string.Install_TRTC));

                    // 建立"關閉"按鈕, 並設定若使用者按下之後所要執行的動作
                    MyAlertDialog.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    SwitchPage(InitPage.class, true);
                }
            });
            // The download choice sits on the negative button, so it appears in the
            // negative-button position of the dialog.
            MyAlertDialog.setNegativeButton(getString(R.string.Go_Download), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface arg0, int arg1) {
                    // 連到Play.Google.com的App頁面
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=tw.com.trtc.is.android05"));
                    startActivity(intent);
                }
            });

            // 顯示提示視窗
            MyAlertDialog.show();
        }
    }


    /**
     * Like changeTo_TRTC, but it first checks the installed parking app's versionCode and offers
     * an update when that version is below 48.
     */
    @Override
    protected void changeTo_iTaipeiParking(){
        if (isAppInstalled("tw.pma.parkinfo")) {
            // 判別App是否已安裝
            PackageManager localPackageManager = getPackageManager();
            PackageInfo localPackageInfo = null;
            try {
                localPackageInfo = localPackageManager.getPackageInfo("tw.pma.parkinfo", PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // check version code
            if(localPackageInfo != null){
                String currentVersionName = localPackageInfo.versionName;
                int currentVersionCode = localPackageInfo.versionCode;
                // 48 is the cut-off: an installed versionCode of 47 gets the update dialog, while
                // 48 or higher gets the confirm-and-launch dialog.
                if(currentVersionCode >= 48){
                    new AlertDialog.Builder(mActivity)
                            .setTitle(R.string.app_name)
                            .setMessage("即將離開台北好行,進入北市好停車?")
                            .setPositiveButton("確定", new DialogInterface.OnClickListener()
                                 { // create, closing Dialog
                                     public void onClick(DialogInterface dialog, int which)
                                     {
                                         // Starts a named activity in the other package directly
                                         // instead of that package's launcher entry.
                                         Intent mIntent = new Intent("android.intent.action.MAIN");
                                         mIntent.setClassName("tw.pma.parkinfo", "tw.pma.parkinfo.ParkingSpaces");
                                         startActivity(mIntent);
                                         finish();
                                     }
                                 }
                            )
                            .setNegativeButton("取消", new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog , int which)
                                {
                                    SwitchPage(InitPage.class, true);
                                }
                            }
                            )
                            .show();
                }else{
                    // The installed copy is older than versionCode 48; the user can skip and open
                    // it anyway, or go to the Play Store to update.
                    AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(mActivity);

                    // 設定顯示的內容
                    MyAlertDialog.setMessage(getString(R.string.ITaipeiParkingIsOld));

                    // 建立"略過"按鈕, 並設定若使用者按下之後所要執行的動作
                    AlertDialog.Builder mCancel = MyAlertDialog.setNegativeButton(getString(R.string.Skip), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Skip still launches the installed older copy through its launcher
                            // intent, without finishing this activity.
                            Intent mIntent = getPackageManager().getLaunchIntentForPackage("tw.pma.parkinfo");
                            startActivity(mIntent);
                        }
                    });

                    // 建立"更新"按鈕, 並設定若使用者按下之後所要執行的動作
                    MyAlertDialog.setPositiveButton(getString(R.string.Update), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface arg0 , int arg1)
                        {
                            // 連到Play.Google.com的App頁面
                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=tw.pma.parkinfo"));
                            startActivity(intent);
                        }
                    });

                    // 顯示提示視窗
                    MyAlertDialog.show();
                }

            }else{
                // The package info lookup failed, so no version is known and the confirm dialog is
                // shown without the version check.
                new AlertDialog.Builder(mActivity)
                        .setTitle(R.string.app_name)
                        .setMessage("即將離開台北好行,進入北市好停車?")
                        .setPositiveButton("確定", new DialogInterface.OnClickListener()
                                { // create, closing Dialog
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        Intent mIntent = new Intent("android.intent.action.MAIN");
                                        mIntent.setClassName("tw.pma.parkinfo", "tw.pma.parkinfo.ParkingSpaces");
                                        // Unlike the versioned branch, this path does not call
                                        // finish(), so this activity stays on the back stack.
                                        startActivity(mIntent);
                                    }
                                }
                        )
                        .setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog , int which)
                            {
                                SwitchPage(InitPage.class, true);
                            }
                        }
                        )
                        .show();
            }

        } else {//go google play download

            // The parking app is not installed; Close goes to InitPage and Go_Download opens its
            // Play Store page.
            AlertDialog.Builder MyAlertDialog = new AlertDialog.Builder(mActivity);

            // 設定顯示的內容
            MyAlertDialog.setMessage(getString(R.string.Install_iTaipeiParking));

            // 建立"關閉"按鈕, 並設定若使用者按下之後所要執行的動作
            AlertDialog.Builder mCancel = MyAlertDialog.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener()
            {
                // Closing the prompt sends the user to the initial page rather than leaving them
                // on the startup screen.
                public void onClick(DialogInterface dialog , int which)
                {
                    SwitchPage(InitPage.class, true);
                }
            });

            // 建立"Play"按鈕, 設定若使用者按下之後所要執行的動作
            MyAlertDialog.setNegativeButton(getString(R.string.Go_Download), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface arg0 , int arg1)
                {
                    // 連到Play.Google.com的App頁面
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=tw.pma.parkinfo"));
                    startActivity(intent);
                }
            });

            // 顯示提示視窗
            MyAlertDialog.show();
        }
    }

    // 實作一個Thread
    private class MyThread extends Thread{
        /**
         * Routes by the saved DB_INDEX: empty goes to InitPage, and "1" through "9" each go to a
         * set destination. Any other value matches no branch, so nothing navigates and this
         * activity stays open.
         */
        public void run() {
            // The stored value is read again for each condition rather than once, so every
            // comparison goes through SharedPreferencesApplication.
            if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals(""))
            {
                SwitchPage(InitPage.class, true);
                finish();
            }
            else if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("1"))
            {   //Jump to 路線資訊
                SwitchPage(BusInfo_RouteSelect_new.class);
                finish();
            }
            else if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("2"))
            {   //Jump to 公路客運
                SwitchPage(Info_Road2.class);
                finish();
            }
            else if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("3"))
            {   //Jump to 指南
                SwitchPage(Info_City.class);
                finish();
            }
            else if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("4"))
            {   //Jump to 轉運站圖
                // Waits until the request started in onCreate has finished, then reads the static
                // flag.
                try {
                    // Blocks only this worker thread until the transit request has counted down,
                    // so the map choice below uses the flag as processResult left it.
                    mTransitChecked.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The flag comes from the "Home/UseNewTransit" row; if parsing failed, its
                // existing value decides which map opens.
                if (CommonUtil.is_transfer_use_new_map) {
                    Intent intent = new Intent();
                    intent.setClass(StartUp.this, NewMapActivity.class);

                    Bundle bundle = new Bundle();
                    // The extra marks NewMapActivity as opened directly from app start.
                    bundle.putBoolean("isFromEnterApp", true);
                    intent.putExtras(bundle);

                    startActivity(intent);
                } else {
                    SwitchPage(MapActivity.class);
                }
                // Finishes after either map is started, so Back does not return to the startup
                // screen.
                finish();
            }
            else if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("5"))
            {   //Jump to 自行車道
                SwitchPage(Info_Blueway.class);
                finish();
            }
            else if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("6"))
            {   //Jump to 招呼站總覽
                SwitchPage(Info_Taxi.class);
                finish();
            }
            else if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("7"))
            {   //Jump to Youbike
                SwitchPage(Info_Youbike4.class);
                finish();
            }
            else if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("8"))
            {   //Jump to 台北捷運GO
                // Dialogs must be built and shown on the main thread, so the hand-off is posted
                // there from this worker thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        changeTo_TRTC();
                    }
                });
            }
            else if(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("9"))
            {   //Jump to 台北好停車
                // Same as index 8: the parking hand-off shows dialogs, so it runs on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        changeTo_iTaipeiParking();
                    }
                });
            }
        }
    }

    /**
     * Adds nothing beyond the superclass; the transit thread and the routing thread are not
     * stopped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fetches the published version string from HttpGetURL.GetUrl_Version(); finish() stores it,
     * and updateview() compares it with the installed versionName and shows the update dialog when
     * it is newer.
     */
    private class VersionCode extends AsyncHttpRequest{
        String  versionName;

        public VersionCode(){
            // The request URL is fixed when the object is constructed.
            super(HttpGetURL.GetUrl_Version());
        }
        @Override
        public void finish(String tmp) {
            // Stores the raw response text, which may be null, for updateview to compare.
            versionName = tmp;
        }

        @Override
        public void updateview() {
            // Reads this app's own versionName; if the lookup fails, isOk is set and no dialog is
            // shown.
            String myVerName ;
            int    myVerCode ;
            try{

                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                myVerCode = packageInfo.versionCode;
                myVerName = packageInfo.versionName;
            }catch(PackageManager.NameNotFoundException e){
                e.printStackTrace();
                isOk = true;
                return;
            }
            // A null response means nothing to compare, so startup continues without a dialog.
            if (versionName == null){
                isOk = true;
            }else if (isOverVersion(versionName,myVerName))
            {
                // The dialog is built only on the first newer-version result and reused on later
                // calls.
                if (versionDialog == null){
                    AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                    dialog.setTitle(R.string.Version_check);
                    String msg = getString(R.string.Have_new_version)+"\n" ;
                    msg+=getString(R.string.NowVersion);
                    msg+=" v" + myVerName + "\n";
                    msg+=getString(R.string.NewVersion);
                    // A response containing "<html>" is an HTML page rather than a version number,
                    // so it is left out of the message.
                    if (!versionName.contains("<html>"))
                        msg+=" v" +versionName;
                    dialog.setMessage(msg);
                    dialog.setPositiveButton(R.string.Update,new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The store or download address comes from the Update_url string
                            // resource, not from the response.
                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.Update_url)));
                            startActivity(intent);
                        }
                    });

                    dialog.setNegativeButton(R.string.Skip, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isOk = true;
                        }
                    });
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            isOk = true;
                        }
                    });
                    // create() is used instead of show() here so the instance can be kept and
                    // checked with isShowing() below.
                    versionDialog = dialog.create();
                }
                // Prevents showing a dialog that is already on screen.
                if (!versionDialog.isShowing())
                    versionDialog.show();
            }else{
                isOk = true;
            }
        }

        /**
         * Compares dotted versions part by part; the first unequal numeric part decides, so
         * "2.3.1" against "2.2.9" is true because 3 > 2. Non-numeric parts are skipped. Any extra
         * part in the new version makes the result true, so "2.3.0" against "2.3" is true while
         * "2.3" against "2.3.0" is false.
         */
        boolean isOverVersion(String newVersion, String nowVersion){

            boolean rtn = false;
            String[] nowa = nowVersion.split("\\.");
            String[] newa = newVersion.split("\\.");

            try{
                int smallLen = 0;
                if(newa.length < nowa.length){
                    smallLen =  newa.length;
                }else{
                    smallLen =  nowa.length;
                }
                for(int i=0 ;i<smallLen ;i++){
                    if(isNumber(newa[i]) && isNumber(nowa[i])){
                        if(Integer.valueOf(newa[i]).intValue() == Integer.valueOf(nowa[i]).intValue()){
                            continue;
                        }else if(Integer.valueOf(newa[i]) > Integer.valueOf(nowa[i])){
                            rtn = true;
                            break;
                        }else{
                            rtn = false;
                            break;
                        }
                    }
                }
                // This runs after the loop, so a longer new version returns true whatever the loop
                // decided.
                if (newa.length > nowa.length){
                    rtn = true;
                }
            }catch (Exception e){
                // Parse failures count as not newer; for example, an empty part passes isNumber
                // but makes Integer.valueOf throw, and a digit string too large for an int also
                // throws.
                rtn = false;
            }
            return rtn;
        }

        /**
         * The pattern uses "*", so an empty or all-space part also counts as a number after
         * trim().
         */
        boolean isNumber(String num){
            String regexStr = "^[0-9]*$";
            return num.toString().trim().matches(regexStr);
        }
    }

}
