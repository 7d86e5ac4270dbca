/*
 * Drives a bus-route picker screen. On start it loads every route from the local route database
 * into a list and puts the routes the user opened most recently first. The user narrows the list
 * with an on-screen digit keypad or with route-category buttons, and SetListLv turns each press
 * into an SQL query through _GetSqlite. A version check runs ReadDb_RouteVar and then VarRequest
 * to compare the stored route-data version with the server's; when the server says so, UpdateTask
 * downloads a new Route.SQLite and records the new version in Var.db. A 10-second Runnable on
 * mHandler reloads routes while none are loaded, and picking a row stores it in a ten-entry
 * history and opens BusInfo_RouteStop3. ShowRouteInfos is the one list RouteAdapter reads, so each
 * path that changes the list reassigns it and sets the adapter again.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetRemind;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetRemindDefault;
import tms.tw.governmentcase.taipeitranwell.busreminder.BusReminder;
import tms.tw.governmentcase.taipeitranwell.busreminder.BusReminderWebApiHelper;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;
import tms.tw.webkit.AsyncHttpRequest;

public class BusInfo_RouteSelect_new extends MainActivity2
{
    /**
     * Log tag; MarqueeRequest, SetTokenRequest, VarRequest and UpdateTask declare their own TAG
     * fields that shadow this one.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Every route returned by _GetSqlite.Get_AllRouteInfo; mRunnable reloads from the database
     * only while this list is empty.
     */
    private ArrayList<HashMap<Integer, Object>> RouteInfoArray = new ArrayList<>();
    /**
     * The rows RouteAdapter shows; the adapter reads this field on every call, so a new list takes
     * effect once the adapter is set again or notified.
     */
    private ArrayList<HashMap<Integer, Object>> ShowRouteInfos  = new ArrayList<>();
    /**
     * Result of the latest search query; each search branch of SetListLv also points
     * ShowRouteInfos at this same list.
     */
    private ArrayList<HashMap<Integer, Object>> KeepRouteInfos = new ArrayList<>();
    /**
     * Routes loaded a second time in updatelistview; the history loop removes each matched route
     * from it, so afterwards it holds only routes not in the history.
     */
    private ArrayList<HashMap<Integer, Object>> RouteUserRecordArray = new ArrayList<>();
    /**
     * Digit keys, each stored at the index of its own digit.
     */
    private TextView[] NumBtns = new TextView[10];
    /**
     * Category keys of the main keyboard; the click handler picks RouteType from the view id, so
     * the order in this array does not matter.
     */
    private TextView[] FunBtns = new TextView[7];
    /**
     * Category keys of the second keyboard, also mapped to RouteType by view id.
     */
    private TextView[] FunBtns_Key2 = new TextView[12];
    /**
     * True while the keyboard panel is open; back() then closes the panel instead of leaving the
     * screen.
     */
    private boolean listIsOpen = false;
    /**
     * Chooses which pair of category arrays SetListLv indexes with RouteType: the 01 arrays when
     * true, the 02 arrays when false.
     */
    private boolean isMainKeyBoard = true;
    /**
     * Text the route queries match against; digit presses append to it and a category press
     * replaces it.
     */
    private String SearchWord = "";
    /**
     * Holds only the digit of the latest key press, because every handler clears it before
     * appending; its length tells SetListLv whether a digit or a category key started the search.
     */
    private StringBuilder KeyWord = new StringBuilder ();
    /**
     * Details of the tapped route, filled in onItemClick and passed on to the next screen by
     * SendInformatToNext.
     */
    private String RouteId;
    private String RouteName;
    private String RouteStart;
    private String RouteEnd;
    private Http http;
    private HttpGetURL http2;
    private DB db;
    /**
     * Handler created on the thread that builds the activity; it runs mRunnable every 10 seconds
     * between onResume and onPause.
     */
    private Handler mHandler = new Handler ();
    /**
     * Countdown built by getCountBack; when it finishes it fetches the marquee again and restarts
     * itself.
     */
    private CountDownTimer reflashTimer;
    private RouteAdapter routeAdapter;
    private int menu_upload = 1;
    /**
     * Progress dialog created lazily by myBroadcastReceiver and reused for later broadcasts.
     */
    private ProgressDialog mDialog;
    /**
     * -1 means no category key is pending; 0 to 11 is the index into the category arrays for the
     * next SetListLv call, which resets it to -1.
     */
    private int RouteType = -1;
    /**
     * Route names from RouteSortRequest that the activity-category query lists first; null until
     * that reply arrives.
     */
    private String[] routeSortArray;

    /**
     * Push preference flags loaded by GetPushSettings and saved again by setPushTypeData.
     */
    private String PushType_Bulletin;
    private String PushType_MG;
    private String pushType;

    /**
     * Category strings read from resources during setup; the RealSelect arrays hold the text
     * searched for and the ShowReal arrays the text shown in the search box, at matching indexes.
     */
    private String[] RealSelectArray01;
    private String[] RealSelectArray02;
    private String[] ShowRealArray01;
    private String[] ShowRealArray02;

    private ImageView indexPicIV;
    private ListView  ListLv;
    private TextView indexMarquee;
    private EditText indexEditText;
    private ImageView indexKBIcon;
    private ImageView indexBotKBIcon;
    private ImageView blank;
    private ImageView fingerHint;

    private RelativeLayout keyboardMainLayout;
    private RelativeLayout keyboardOtherLayout;

    private TextView ClearBtn_Key1;
    private TextView NextKeyboardBtn;
    private TextView BackKeyboardBtn;

    private ProgressBar mProgressBar;
    private TextView mProgressPercent;
    private RelativeLayout loadingLayout;

    /**
     * Counts keyboard openings so the finger hint appears only on the first one.
     */
    private int showHint = 0;
    /**
     * True while the 400 ms keyboard slide-out runs, so further scroll events do not start it
     * again.
     */
    private boolean onScroll = false;

    private Activity activity = this;

    /**
     * Progress bar helper created in CreateWidget; methods that show progress must run after it.
     */
    private ProgressBarUtil pbUtil;

    /**
     * newVar is the server's version from VarRequest; oldVar is the version stored in Var.db, read
     * by ReadDb_RouteVar and sent in the VarRequest URL.
     */
    private String newVar;
    private String oldVar;
    private String DownloadUrl; //新的路線檔下載路徑
    private String isUpDate; //是否要更新

    /**
     * Route database helper; it is set only in requestPermission or onRequestPermissionsResult,
     * and SetListLv and updatelistview query through it.
     */
    private _GetSqlite sqlUtil;

    /**
     * Shows, updates or closes the upload progress dialog from broadcast extras: show true sets
     * the dialog message, show false closes the dialog and treats message as an upload count.
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context,Intent intent){

            // 取得傳進來的資料
            Bundle b = intent.getExtras();
            boolean show = false;
            String message = "";

            // Without extras, show stays false and message stays empty, so the else branch runs
            // and parsing the empty count throws; the catch below prints it.
            if(b != null) {
                show = b.getBoolean("show");
                message = b.getString("message");
            }

            try {
                if(show) {
                    // The dialog is created once and kept in mDialog, so repeated broadcasts
                    // update the same dialog.
                    if(mDialog == null){
                        mDialog = new ProgressDialog(BusInfo_RouteSelect_new.this);
                    }
                    if (mDialog.isShowing() == false) {
                        mDialog.show();
                    }
                    mDialog.setMessage(message);
                }
                else {
                    if(mDialog != null && mDialog.isShowing() == true) {
                        mDialog.dismiss();
                    }
                    // 檢查上傳數量
                    int size = Integer.parseInt(message);

                    if(size > 0) {
                        toastShowLong(String.format(getString(R.string.upload_message_ok), size + ""));
                    }
                }
            }
            catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Digit key handler: each press adds one digit, which SetListLv appends to SearchWord, so
     * pressing 2 and then 6 searches for 26.
     */
    View.OnClickListener NumBtnsClick = new View.OnClickListener ()
    {
        @Override
        public void onClick (View v)
        {
            if (KeyWord.length () < 4)
            {
                // Clears the previous digit; delete stops at the current length, so this empties
                // the builder.
                KeyWord.delete (0 , 4);
                switch (v.getId ())
                {
                    case R.id.NumBtn1:
                        KeyWord.append ("1");
                        break;
                    case R.id.NumBtn2:
                        KeyWord.append ("2");
                        break;
                    case R.id.NumBtn3:
                        KeyWord.append ("3");
                        break;
                    case R.id.NumBtn4:
                        KeyWord.append ("4");
                        break;
                    case R.id.NumBtn5:
                        KeyWord.append ("5");
                        break;
                    case R.id.NumBtn6:
                        KeyWord.append ("6");
                        break;
                    case R.id.NumBtn7:
                        KeyWord.append ("7");
                        break;
                    case R.id.NumBtn8:
                        KeyWord.append ("8");
                        break;
                    case R.id.NumBtn9:
                        KeyWord.append ("9");
                        break;
                    case R.id.NumBtn0:
                        KeyWord.append ("0");
                        break;
                }

                // From API 23 on, the list is searched only while external storage is mounted;
                // otherwise the toast asks the user to allow storage access.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                {

                    Toast.makeText(getApplicationContext(), "請開啟手機設定中臺北好行之「儲存空間」存取權限，方能使用公車動態查詢功能。",Toast.LENGTH_LONG).show();
                }
                else
                {
                    SetListLv ();
                }
            }
        }
    };
    /**
     * Main-keyboard category handler: it clears any digit and sets RouteType to this category's
     * index in RealSelectArray01 and ShowRealArray01.
     */
    View.OnClickListener FunBtnsClick = new View.OnClickListener ()
    {
        @Override
        public void onClick (View v)
        {
            // With KeyWord empty, SetListLv treats the search as a category search rather than a
            // name search.
            KeyWord.delete (0 , 4);
            switch (v.getId ())
            {
                case R.id.BlueBtn:
                    RouteType = 2;
                    break;
                case R.id.SmallBtn:
                    RouteType = 4;
                    break;
                case R.id.RedBtn:
                    RouteType = 0;
                    break;
                case R.id.BrownBtn:
                    RouteType = 3;
                    break;
                case R.id.GreenBtn:

                    RouteType = 1;
                    break;
                case R.id.OrangeBtn:
                    RouteType = 5;
                    break;
                case R.id.F_Btn:
                    RouteType = 6;
                    break;
            }
            // Same storage check as the digit keys before the search runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            {

                Toast.makeText(getApplicationContext(), "請開啟手機設定中臺北好行之「儲存空間」存取權限，方能使用公車動態查詢功能。",Toast.LENGTH_LONG).show();
            }
            else
            {
                SetListLv ();
            }
        }
    };
    /**
     * Second-keyboard category handler; these RouteType values index RealSelectArray02 and
     * ShowRealArray02, which SetListLv uses because NextKeyboardBtn set isMainKeyBoard to false.
     */
    View.OnClickListener FunBtns_Key2Click = new View.OnClickListener ()
    {
        @Override
        public void onClick (View v)
        {
            KeyWord.delete (0 , 4);
            switch (v.getId ())
            {
                case R.id.CitizenBtn:
                    RouteType = 0;
                    break;
                case R.id.ScienceBtn:
                    RouteType = 1;
                    break;
                case R.id.TrunkBtn:
                    RouteType = 2;
                    break;
                case R.id.MaokongBtn:
                    RouteType = 3;
                    break;
                case R.id.SouthportBtn:
                    RouteType = 4;
                    break;
                case R.id.NightBtn:
                    RouteType = 5;
                    break;
                case R.id.RingBtn:
                    RouteType = 6;
                    break;
                case R.id.ActivityBtn:
                    RouteType = 7;
                    break;
                case R.id.froggingBtn:
                    RouteType = 10;
                    break;
                case R.id.crossBtn:
                    RouteType = 11;
                    break;
                case R.id.LeadBtn:
                    RouteType = 8;
                    break;
                case R.id.fastBusBtn:
                    RouteType = 9;
                    break;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            {

                Toast.makeText(getApplicationContext(), "請開啟手機設定中臺北好行之「儲存空間」存取權限，方能使用公車動態查詢功能。",Toast.LENGTH_LONG).show();
            }
            else
            {
                SetListLv ();
            }
        }
    };

    /**
     * Polls every 10 seconds while the screen is resumed: it reloads routes only while none are
     * loaded, then hides the loading bar once more than one route exists.
     */
    Runnable mRunnable = new Runnable ()
    {
        @Override
        public void run ()
        {

            if(RouteInfoArray.size() < 1) {
                // Reading Var.db first sets oldVar, which the VarRequest built below puts into its
                // URL.
                ReadDb_RouteVar(BusInfo_RouteSelect_new.this);
                // Uses a fresh _GetSqlite rather than sqlUtil, so this load works even before
                // sqlUtil has been created.
                RouteInfoArray = new _GetSqlite(BusInfo_RouteSelect_new.this).Get_AllRouteInfo();

                LogK.i(TAG, "Runable|公車路線資料: " + RouteInfoArray);

                ShowRouteInfos = new ArrayList<>();
                KeepRouteInfos = new ArrayList<>();

                for (HashMap<Integer, Object> oneRoute : RouteInfoArray) {
                    ShowRouteInfos.add (oneRoute);
                }

                ListLv.setAdapter (routeAdapter);
                ListLv.setOnItemClickListener (routeAdapter);

                // Asks the server whether the route data is newer; VarRequest may start
                // UpdateTask, which posts this Runnable again when it is done.
                VarRequest Request = new VarRequest();
                Request.execute();
            }

            if (RouteInfoArray.size() > 1) {
                pbUtil.invisible();
            }

            // Reschedules itself; onPause removes the pending call and onResume posts it again.
            mHandler.postDelayed (this , 10000);
        }
    };

    /**
     * Last row read from the RouteVar table: key 1 holds Type and key 2 holds VarNo.
     */
    HashMap<Integer, Object> RouteVarInfo = new HashMap<Integer, Object>();

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        ActivityCollector.addActivity(activity, BusInfo_RouteSelect_new.class);


        setContentView (R.layout.mlayout02);

        WriteActivityLog(this, "Home");


        // When external storage is not mounted on API 23 or later, the screen is set up without
        // opening the database or requesting the storage permission; otherwise initAction does
        // both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {

            Toast.makeText(getApplicationContext(), "請開啟手機設定中臺北好行之「儲存空間」存取權限，方能使用公車動態查詢功能。",Toast.LENGTH_LONG).show();

            MarqueeRequest Request=new MarqueeRequest(0);
            Request.execute();

            GetPushSettings ();
            GetToken ();

            // CommonUtil.token keeps its previous value when GCM has no registration id yet.
            if (!Token.equals (""))
            {
                CommonUtil.token = Token;
            }
            // The token request runs even with an empty token, and its finish saves the push
            // settings whatever the reply.
            SetTokenRequest setTokenRequest = new SetTokenRequest ();
            setTokenRequest.execute ();

            setFistUseMsgView();
            getCountBack();

            routeAdapter = new RouteAdapter (this);

            RealSelectArray01 = getResources ().getStringArray (R.array.RealSelectArray01);
            RealSelectArray02 = getResources ().getStringArray (R.array.RealSelectArray02);
            ShowRealArray01 = getResources ().getStringArray (R.array.ShowRealArray01);
            ShowRealArray02 = getResources ().getStringArray (R.array.ShowRealArray02);

            // setEvent comes after CreateWidget because it attaches listeners to the views that
            // CreateWidget looks up.
            initMenu (0);
            setMenuEvent ();	//註冊menu click事件
            CreateWidget ();
            setEvent ();

            sendGoogleAnalytics("首頁");
        }
        else
        {
            initAction();
        }

        // btnSlide2 opens BusReminder; onResume then shows it only when the server reports a
        // reminder and hides it when the reply's IsRemind is false.
        btnSlide2.setImageResource (R.drawable.icon_reminder_entrance);
        btnSlide2.setOnClickListener (new View.OnClickListener ()
        {

            @Override
            public void onClick (View v)
            {
                startActivity (new Intent (getBaseContext () , BusReminder.class));
            }
        });
    }

    /**
     * Full setup used when storage is available: the same steps as the first branch of onCreate,
     * plus a database open check and requestPermission.
     */
    private void initAction()
    {
        MarqueeRequest Request=new MarqueeRequest(0);
        Request.execute();

        try
        {
            // Opens and immediately closes the app database; a failure is printed and setup
            // continues.
            new DB(this).open().close ();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        GetPushSettings ();
        GetToken ();

        if (!Token.equals (""))
        {
            CommonUtil.token = Token;
        }
        SetTokenRequest setTokenRequest = new SetTokenRequest ();
        setTokenRequest.execute ();

        setFistUseMsgView();
        getCountBack();

        routeAdapter = new RouteAdapter (this);

        RealSelectArray01 = getResources ().getStringArray (R.array.RealSelectArray01);
        RealSelectArray02 = getResources ().getStringArray (R.array.RealSelectArray02);
        ShowRealArray01 = getResources ().getStringArray (R.array.ShowRealArray01);
        ShowRealArray02 = getResources ().getStringArray (R.array.ShowRealArray02);

        initMenu (0);
        setMenuEvent ();	//註冊menu click事件
        CreateWidget ();
        setEvent ();
        // Must come after CreateWidget and setEvent, because when the permission is already held
        // it calls updatelistview, which uses pbUtil, ListLv and the keyboard layouts.
        requestPermission();

        sendGoogleAnalytics("首頁");
    }

    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the storage
     * permission dialog.
     */
    public static final int EXTERNAL_STORAGE_REQ_CODE = 10 ;

    /**
     * On API 23 and later, asks for WRITE_EXTERNAL_STORAGE when it is missing; otherwise it
     * prepares the route database and fills the list right away.
     */
    public void requestPermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this ,
                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED))
        {
            // Both branches make the same request, so whether a rationale should be shown does not
            // change the outcome.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this ,
                    "android.permission.WRITE_EXTERNAL_STORAGE"))
            {
                ActivityCompat.requestPermissions(this ,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"} ,
                        EXTERNAL_STORAGE_REQ_CODE);
            }
            else
            {
                ActivityCompat.requestPermissions(this ,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"} ,
                        EXTERNAL_STORAGE_REQ_CODE );
            }
        }
        else
        {
            // sqlUtil is created here, before updatelistview reads routes through it.
            sqlUtil = new _GetSqlite(this);
            sqlUtil.CheckDatabase ();
            updatelistview();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case EXTERNAL_STORAGE_REQ_CODE:
            {
                // sqlUtil is created whatever the answer; the list is filled only when the first
                // result is a grant.
                sqlUtil = new _GetSqlite(this);
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    sqlUtil.CheckDatabase ();
                    updatelistview();
                }
                return;
            }
        }
    }

    /**
     * Reloads all routes and shows them with the recently opened ones first, then starts the
     * route-sort and version requests.
     */
    private void updatelistview()
    {
        pbUtil.visible();
        ReadDb_RouteVar (BusInfo_RouteSelect_new.this);
        RouteInfoArray = sqlUtil.Get_AllRouteInfo ();
        // Loaded again as the list from which the history loop removes matched entries, while
        // RouteInfoArray keeps the full set.
        RouteUserRecordArray = sqlUtil.Get_AllRouteInfo ();
        ShowRouteInfos = new ArrayList<>();
        KeepRouteInfos = new ArrayList<>();

        // Fills routeSortArray for the activity-category ordering in SetListLv.
        RouteSortRequest routeSortRequest = new RouteSortRequest();
        routeSortRequest.execute();

        // Comma-separated route names saved by Record_10_Bus_Data, newest first.
        String Record = getPreferences (MODE_PRIVATE).getString ("Record_10_Bus_Data" , "");
        if(!Record.equals(""))
        {
            String[] Array = Record.split (",");
            List<String> List = new ArrayList<>();

            for(int i=0; i<Array.length; i++)
            {
                List.add(Array[i]);
            }

            // For each saved name in order, the first route whose key 1 equals it moves to
            // ShowRouteInfos. For example, history "307,2" and routes 1, 2, 307, 5 give 307, 2, 1,
            // 5; saved names with no matching route are skipped.
            for(int j=0; j<List.size(); j++)
            {
                for(int x=0; x<RouteUserRecordArray.size(); x++)
                {
                    if(RouteUserRecordArray.get(x).get(1).equals(List.get(j)))
                    {
                        ShowRouteInfos.add (RouteUserRecordArray.get(x));
                        // Removing the match keeps it out of the loop that appends the remaining
                        // routes, and the break means each saved name moves at most one route.
                        RouteUserRecordArray.remove(x);
                        break;
                    }
                }
            }

            // Every route not in the history follows, in the order Get_AllRouteInfo returned them.
            for(int z=0; z<RouteUserRecordArray.size(); z++)
            {
                ShowRouteInfos.add (RouteUserRecordArray.get(z));
            }
        }
        else
        {
            for (HashMap<Integer, Object> oneRoute : RouteInfoArray)
            {
                ShowRouteInfos.add (oneRoute);
            }
        }

        // Setting the adapter again makes the ListView read the new ShowRouteInfos.
        ListLv.setAdapter (routeAdapter);
        ListLv.setOnItemClickListener (routeAdapter);

        // Any scroll state change while a keyboard is visible slides the keyboard out; the
        // onScroll flag keeps repeated events from restarting the animation.
        ListLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if ((keyboardMainLayout.getVisibility() == View.VISIBLE || keyboardOtherLayout.getVisibility() == View.VISIBLE) && !onScroll)
                {
                    onScroll = true;
                    Animation slideOutBot = AnimationUtils.loadAnimation(BusInfo_RouteSelect_new.this, R.anim.slide_out_bottom);
                    if(keyboardMainLayout.getVisibility() == View.VISIBLE)
                        keyboardMainLayout.startAnimation(slideOutBot);
                    else
                        keyboardOtherLayout.startAnimation(slideOutBot);

                    // Waits 400 ms for the slide-out animation, then hides both keyboards and
                    // swaps the top icon for the bottom one.
                    new CountDownTimer(400, 400)
                    {
                        public void onTick(long millisUntilFinished) {}

                        public void onFinish()
                        {
                            keyboardMainLayout.setVisibility(View.GONE);
                            keyboardOtherLayout.setVisibility(View.GONE);
                            indexKBIcon.setVisibility(View.INVISIBLE);
                            indexBotKBIcon.setVisibility(View.VISIBLE);
                            fingerHint.setVisibility(View.GONE);
                            onScroll = false;
                        }
                    }.start();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        });

        // ReadDb_RouteVar above has already set oldVar, which this request sends.
        VarRequest Request = new VarRequest();
        Request.execute ();
        pbUtil.count (50 , 50);
    }

    /**
     * Inflates the route-select layout into ContentLayout and looks up every view the rest of the
     * class uses; it must run before setEvent and before any method that touches the list, the
     * keyboards or pbUtil.
     */
    private void CreateWidget ()
    {
        View Content = View.inflate (this , R.layout.ctl_route_select_new , null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup ContentLayout = (ViewGroup) this.findViewById (R.id.ContentLayout);
        ContentLayout.addView (Content , lp);

        indexPicIV = (ImageView) this.findViewById (R.id.indexPicIV);
        ListLv = (ListView) this.findViewById (R.id.ListLv);
        indexMarquee = (TextView) this.findViewById(R.id.indexMarquee);
        indexEditText = (EditText) this.findViewById (R.id.indexEditText);
        indexKBIcon = (ImageView) this.findViewById (R.id.indexKBIcon);
        indexBotKBIcon = (ImageView) this.findViewById (R.id.indexBotKBIcon);
        blank = (ImageView) this.findViewById (R.id.blank);
        fingerHint = (ImageView) this.findViewById (R.id.fingerHint);

        keyboardMainLayout = (RelativeLayout) this.findViewById (R.id.keyboardLayout1);
        keyboardOtherLayout = (RelativeLayout) this.findViewById (R.id.keyboardLayout2);

        // Each digit key sits at the index of its digit, though the click handler reads the view
        // id, not the index.
        NumBtns[0] = (TextView) this.findViewById (R.id.NumBtn0);
        NumBtns[1] = (TextView) this.findViewById (R.id.NumBtn1);
        NumBtns[2] = (TextView) this.findViewById (R.id.NumBtn2);
        NumBtns[3] = (TextView) this.findViewById (R.id.NumBtn3);
        NumBtns[4] = (TextView) this.findViewById (R.id.NumBtn4);
        NumBtns[5] = (TextView) this.findViewById (R.id.NumBtn5);
        NumBtns[6] = (TextView) this.findViewById (R.id.NumBtn6);
        NumBtns[7] = (TextView) this.findViewById (R.id.NumBtn7);
        NumBtns[8] = (TextView) this.findViewById (R.id.NumBtn8);
        NumBtns[9] = (TextView) this.findViewById (R.id.NumBtn9);

        FunBtns[0] = (TextView) this.findViewById (R.id.RedBtn);
        FunBtns[1] = (TextView) this.findViewById (R.id.GreenBtn);
        FunBtns[2] = (TextView) this.findViewById (R.id.BlueBtn);
        FunBtns[3] = (TextView) this.findViewById (R.id.BrownBtn);
        FunBtns[4] = (TextView) this.findViewById (R.id.SmallBtn);
        FunBtns[5] = (TextView) this.findViewById (R.id.OrangeBtn);
        FunBtns[6] = (TextView) this.findViewById (R.id.F_Btn);

        ClearBtn_Key1 = (TextView) this.findViewById (R.id.ClearBtn);
        NextKeyboardBtn = (TextView) this.findViewById (R.id.NextKeyboardBtn);

        FunBtns_Key2[0] = (TextView) this.findViewById (R.id.CitizenBtn);
        FunBtns_Key2[1] = (TextView) this.findViewById (R.id.ScienceBtn);
        FunBtns_Key2[2] = (TextView) this.findViewById (R.id.TrunkBtn);
        FunBtns_Key2[3] = (TextView) this.findViewById (R.id.MaokongBtn);
        FunBtns_Key2[4] = (TextView) this.findViewById (R.id.SouthportBtn);
        FunBtns_Key2[5] = (TextView) this.findViewById (R.id.NightBtn);
        FunBtns_Key2[6] = (TextView) this.findViewById (R.id.RingBtn);
        FunBtns_Key2[7] = (TextView) this.findViewById (R.id.ActivityBtn);
        FunBtns_Key2[8] = (TextView) this.findViewById (R.id.LeadBtn);
        FunBtns_Key2[9] = (TextView) this.findViewById (R.id.fastBusBtn);
        FunBtns_Key2[10] = (TextView) this.findViewById (R.id.froggingBtn);
        FunBtns_Key2[11] = (TextView) this.findViewById (R.id.crossBtn);

        BackKeyboardBtn = (TextView) this.findViewById (R.id.BackKeyboardBtn);

        mProgressBar = (ProgressBar) this.findViewById(R.id.mProgressBar2);
        mProgressPercent = (TextView) this.findViewById(R.id.mProgressPercent2);
        loadingLayout = (RelativeLayout) this.findViewById(R.id.LoadingLayout);
        pbUtil= new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);

        AddMenuBtns (0);
    }

    /**
     * Attaches every click listener: each key array shares one handler, and the search box, the
     * bottom keyboard icon and the blank area all open the keyboard.
     */
    private void setEvent ()
    {
        btnSlideBackBtn.setOnClickListener (new View.OnClickListener ()
        {

            @Override
            public void onClick (View v)
            {
                back ();
            }
        });

        for (TextView oneIv : NumBtns)
        {
            oneIv.setOnClickListener (NumBtnsClick);
        }

        for (TextView oneIv : FunBtns)
        {
            oneIv.setOnClickListener (FunBtnsClick);
        }

        for (TextView oneIv : FunBtns_Key2)
        {
            oneIv.setOnClickListener (FunBtns_Key2Click);
        }

        indexEditText.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v) {
                openlist();
            }
        });

        // The top icon toggles: with a keyboard showing, it hides both keyboards without animation
        // and shows the bottom icon; otherwise it opens the keyboard.
        indexKBIcon.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v) {
                fingerHint.setVisibility(View.GONE); //回看指示動畫會消失

                if(keyboardMainLayout.getVisibility() == View.VISIBLE || keyboardOtherLayout.getVisibility() == View.VISIBLE) {
                    keyboardMainLayout.setVisibility(View.INVISIBLE); //不進入onScroll
                    keyboardOtherLayout.setVisibility(View.INVISIBLE);

                    indexKBIcon.setVisibility(View.INVISIBLE);
                    indexBotKBIcon.setVisibility(View.VISIBLE);
                }
                else
                    openlist();
            }
        });

        indexBotKBIcon.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v) {
                openlist();
            }
        });

        blank.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v) {
                openlist();
            }
        });

        // Switching keyboards changes isMainKeyBoard, which decides which category arrays
        // SetListLv reads.
        NextKeyboardBtn.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v) {

                isMainKeyBoard = false;

                Animation am = AnimationUtils.loadAnimation(BusInfo_RouteSelect_new.this, R.anim.slide_in_bottom);

                keyboardMainLayout.setVisibility(View.GONE);
                keyboardOtherLayout.setVisibility(View.VISIBLE);
                keyboardOtherLayout.setAnimation(am);
            }
        });

        BackKeyboardBtn.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v) {

                isMainKeyBoard = true;

                Animation am = AnimationUtils.loadAnimation(BusInfo_RouteSelect_new.this, R.anim.slide_in_bottom);

                keyboardMainLayout.setVisibility(View.VISIBLE);
                keyboardMainLayout.setAnimation(am);
                keyboardOtherLayout.setVisibility(View.GONE);
            }
        });

        // Clear resets the search state and reloads the full list in history order; updatelistview
        // needs sqlUtil, which exists only after requestPermission or the permission result.
        ClearBtn_Key1.setOnClickListener(new View.OnClickListener ()
        {
            @Override
            public void onClick (View v) {
                RouteType = -1;
                KeyWord.delete(0, 4);
                SearchWord = "";
                indexEditText.setText("");

                // A zero delay runs the poll on the next pass of the message queue; it reloads
                // routes only if RouteInfoArray is empty.
                mHandler.postDelayed (mRunnable , 0);
                updatelistview();
            }
        });
    }

    /**
     * Shows the main keyboard and pushes the header image up so the list gets more room.
     */
    private void openlist ()
    {
        // The finger hint appears only on the first opening after this activity is created.
        if(showHint == 0)
        {
            fingerHint.setVisibility(View.VISIBLE);
        }
        showHint ++;


        keyboardMainLayout.setVisibility(View.VISIBLE);
        isMainKeyBoard = true;

        Animation am = AnimationUtils.loadAnimation(BusInfo_RouteSelect_new.this, R.anim.slide_in_bottom);

        keyboardMainLayout.setAnimation(am);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int vHeight = dm.heightPixels;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indexPicIV.getLayoutParams();
        // The top margin is minus 30% of the screen height, for example -576 px on a 1920 px tall
        // screen; back() resets it to zero.
        params.setMargins(0,-(int) (vHeight * 0.3),0,0);
        indexPicIV.setLayoutParams (params);

        indexKBIcon.setVisibility(View.VISIBLE);
        indexBotKBIcon.setVisibility(View.INVISIBLE);

        listIsOpen = true;
    }

    /**
     * While the keyboard panel is open, back closes it and restores the header instead of leaving
     * the screen.
     */
    @Override
    protected void back ()
    {
        if (listIsOpen)
        {
            keyboardMainLayout.setVisibility (View.GONE);
            keyboardOtherLayout.setVisibility (View.GONE);

            indexKBIcon.setVisibility(View.VISIBLE);
            indexBotKBIcon.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indexPicIV.getLayoutParams();
            params.setMargins(0,0,0,0);
            indexPicIV.setLayoutParams (params);
            listIsOpen = false;
        }
        else
        {
            super.back ();
        }
    }

    @Override
    protected void onStart ()
    {
        super.onStart ();
        // Stores the current app version in preferences, and on a first launch shows the first-use
        // view when firstMsg is 2.
        firstUseMsg();

        if(Global.isconnect == 0) {
            if(isOnline ())
            {
                if (!networkIsAccess("www.google.com"))
                {
                    LogK.d(TAG, "onStart()|網路異常！");
                    networkWebSet ();
                }

                Global.isconnect = 1;
            }
            else
                networkSet ();
        }
    }

    @Override
    protected void onResume ()
    {
        super.onResume ();

        // Starts the 10-second poll at once; onPause removes it.
        mHandler.postDelayed (mRunnable , 0);

        // The reminder button is shown only when the reply is a ResponseGetRemind with IsRemind
        // set; any other reply is logged and leaves the button as it is.
        BusReminderWebApiHelper.isRemindExist(this , CommonUtil.token, new BusReminderWebApiHelper.BusReminderWebApiResponseListener() {
            @Override
            public void onResponse(ResponseGetRemindDefault response) {
                if (response instanceof ResponseGetRemind) {
                    ResponseGetRemind reminder = (ResponseGetRemind)response; // 型態轉換
                    btnSlide2.setVisibility(reminder.IsRemind ? View.VISIBLE : View.GONE);
                } else {
                    Log.w(TAG, "[isRemindExist] Invalid response=" + response);
                }
            }
        });
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy ();

        // Saves the push flags held in CommonUtil so that GetPushSettings restores them on the
        // next launch.
        SharedPreferences Data = getPreferences (MODE_PRIVATE);
        SharedPreferences.Editor editor = Data.edit ();
        editor.putString ("PushTypeBulletin" , CommonUtil.isPostPush_Bulletin);
        editor.putString ("PushTypeMG" , CommonUtil.isPostPush_MG);
        editor.commit ();
    }

    @Override
    protected void onPause ()
    {
        super.onPause ();
        // Stops the poll so it does not run while the screen is hidden.
        mHandler.removeCallbacks (mRunnable);
    }

    @Override
    protected void onActivityResult (int requestCode , int resultCode , Intent data)
    {
        super.onActivityResult (requestCode , resultCode , data);
    }

    /**
     * Turns the pending key press into SearchWord, picks one of three queries and shows the
     * result. A category key (RouteType 0 or more, KeyWord empty) searches the type column, a
     * digit searches route names, and otherwise the full list is shown.
     */
    private void SetListLv ()
    {
        String RealStr , ShowRealStr;

        // A category press replaces SearchWord with the searchable text and shows the display
        // text; a digit press appends KeyWord, so 2 followed by 6 becomes "26".
        if (RouteType >= 0)
        {
            if (isMainKeyBoard)
            {
                RealStr = RealSelectArray01[RouteType];
                ShowRealStr = ShowRealArray01[RouteType];
            }
            else
            {
                RealStr = RealSelectArray02[RouteType];
                ShowRealStr = ShowRealArray02[RouteType];
            }

            indexEditText.setText (ShowRealStr);
            SearchWord = RealStr;
        }
        else
        {
            indexEditText.setText (SearchWord + KeyWord);
            SearchWord += KeyWord.toString ();
        }

        ShowRouteInfos = new ArrayList<>();

        // The category search applies only when no digit was just pressed; a digit pressed after a
        // category search goes to the name search, with the category text still at the front of
        // SearchWord.
        if ((SearchWord.contains ("活動") || SearchWord.contains ("內科") || SearchWord.contains ("市民")
                || SearchWord.contains ("環狀") || SearchWord.contains ("先導") || SearchWord.contains ("貓空")
                || SearchWord.contains ("南軟") || SearchWord.contains ("夜") || SearchWord.contains ("幹線")
                || SearchWord.contains ("快速") || SearchWord.contains ("跳蛙") || SearchWord.contains ("跨區")
                || SearchWord.contains ("紅") || SearchWord.contains ("綠") || SearchWord.contains ("藍")
                || SearchWord.contains ("棕") || SearchWord.contains ("小") || SearchWord.contains ("橘")
                || SearchWord.contains ("F")) && KeyWord.length () == 0)

        {
            // For the activity category, the names from routeSortArray are joined into an SQL IN
            // list with single quotes doubled; for example, A and B'C give A','B''C, which the
            // query wraps as ('A','B''C').
            String RouteTypeIndex = "";

            if(SearchWord.contains("活動") && routeSortArray != null) {
                for(int i=0; i<routeSortArray.length; i++) {
                    RouteTypeIndex +=  routeSortArray[i].replace("'", "''");

                    if(i != routeSortArray.length-1) {
                        RouteTypeIndex += "','";
                    }
                }
            }

            // Type search returns rows whose type contains SearchWord, with the listed names first
            // and then ordered by NAME; with an empty IN list, every row falls into the second
            // group because NAME is never empty here.
            KeepRouteInfos = sqlUtil.Get_SearchRouteInfoByType("SELECT NAME, DEPARTURE, DESTINATION, updateDate, type, Rid,  id FROM Route WHERE NAME !='' and isDelete = 0 and TYPE like '%" + SearchWord + "%' ORDER BY CASE WHEN name in ('" + RouteTypeIndex +"') THEN 0 ELSE 1 END,NAME");
            ShowRouteInfos = KeepRouteInfos;
            // RouteType goes back to -1 in both branches, so the next digit press is treated as
            // text.
            RouteType = -1;
        }
        else
        {
            if (KeyWord.length () != 0)
            {
                // Name search returns prefix matches ordered by NAME cast to a number, then UNION
                // ALL the names that contain SearchWord elsewhere, ordered as text; for 26, the
                // first part holds 26 and 265 and the second holds 226.
                KeepRouteInfos = sqlUtil.Get_SearchRouteInfoByType("SELECT * FROM (SELECT NAME, DEPARTURE, DESTINATION, updateDate, type, Rid, id FROM Route WHERE NAME LIKE '" + SearchWord + "%' and NAME !='' and isDelete = 0 ORDER BY cast(NAME as UNSIGNED)) A UNION ALL SELECT * FROM (SELECT NAME, DEPARTURE, DESTINATION, updateDate, type, Rid, id FROM Route WHERE NAME LIKE '%" + SearchWord + "%' and NAME !='' and isDelete = 0 and NAME not like '" + SearchWord + "%' ORDER BY NAME) B");
                ShowRouteInfos = KeepRouteInfos;
            }
            else
            {
                KeepRouteInfos = new ArrayList<>();
                // With neither a category nor a digit, every named, undeleted route is listed by
                // NAME.
                KeepRouteInfos = sqlUtil.Get_SearchRouteInfoByType("SELECT NAME, DEPARTURE, DESTINATION, updateDate, type, Rid, id FROM Route WHERE NAME !='' and isDelete = 0 ORDER BY NAME");
                ShowRouteInfos = KeepRouteInfos;
            }
            RouteType = -1;
        }
        // Setting the adapter again makes the list read the new ShowRouteInfos; the scroll
        // listener matches the one updatelistview installs.
        ListLv.setAdapter (routeAdapter);
        ListLv.setOnItemClickListener (routeAdapter);

        ListLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if ((keyboardMainLayout.getVisibility() == View.VISIBLE || keyboardOtherLayout.getVisibility() == View.VISIBLE) && !onScroll)
                {
                    onScroll = true;
                    Animation slideOutBot = AnimationUtils.loadAnimation(BusInfo_RouteSelect_new.this, R.anim.slide_out_bottom);
                    if(keyboardMainLayout.getVisibility() == View.VISIBLE)
                        keyboardMainLayout.startAnimation(slideOutBot);
                    else
                        keyboardOtherLayout.startAnimation(slideOutBot);

                    new CountDownTimer(400, 400)
                    {
                        public void onTick(long millisUntilFinished) {}

                        public void onFinish()
                        {
                            keyboardMainLayout.setVisibility(View.GONE);
                            keyboardOtherLayout.setVisibility(View.GONE);
                            indexKBIcon.setVisibility(View.INVISIBLE);
                            indexBotKBIcon.setVisibility(View.VISIBLE);
                            fingerHint.setVisibility(View.GONE);
                            onScroll = false;
                        }
                    }.start();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        });

        // An empty result shows a toast naming the search text.
        if (ShowRouteInfos.size () == 0)
        {
            toastShowLong(String.format(getString(R.string.BusInfo_NoData_Click_Report), SearchWord));
        }
    }

    /**
     * Keeps the last ten opened route names in preferences, newest first and without duplicates.
     */
    private void Record_10_Bus_Data (String Data)
    {
        String Value;
        String Record = getPreferences (MODE_PRIVATE).getString ("Record_10_Bus_Data" , "");
        if(!Record.equals(""))
        {
            String[] Array = Record.split (",");
            List<String> List = new ArrayList<>();

            for(int i=0; i<Array.length; i++)
            {
                List.add(Array[i]);
            }

            boolean addToFirst=false; //轉到最前面

            // A name already in the list moves to the front; with "A,B,C", opening B gives
            // "B,A,C".
            for(int j=0; j<List.size(); j++)
            {
                if(List.get(j).equals(Data))
                {
                    List.remove(j);
                    List.add(0, Data);
                    addToFirst = true;
                    break;
                }
            }

            // A new name is prepended after the loop, so only nine old entries are kept; a moved
            // name is already inside the list, so ten are kept.
            int maxSize = 9; 	//上限顯示多少筆記錄

            if(addToFirst)
                maxSize = 10;

            // Record is rebuilt from the first maxSize names; the k == 0 branch replaces the old
            // string before the rest are appended.
            for(int k=0; k<List.size(); k++)
            {
                if(k < maxSize)
                {
                    if (k != 0)
                        Record += "," + List.get (k);
                    else
                        Record = List.get (k);
                }
            }

            // For example, ten saved names and a new route D give D followed by the first nine old
            // names.
            if(!addToFirst)
                Value = Data + "," + Record;
            else
                Value = Record;
        }
        else
        {
            // The first saved route starts the list on its own.
            Value = Data;
        }

        SharedPreferences Data2 = getPreferences (MODE_PRIVATE);
        SharedPreferences.Editor editor = Data2.edit ();
        editor.putString ("Record_10_Bus_Data" , Value);
        editor.commit ();
    }

    /**
     * Opens the given screen with the selected route and the current search text in the extras.
     */
    private void SendInformatToNext (Class<?> Class)
    {
        Intent intent = new Intent ();
        Bundle b = new Bundle ();
        b.putString ("RouteId" , RouteId);
        b.putString ("RouteName" , RouteName);
        b.putString ("RouteStart" , RouteStart);
        b.putString ("RouteEnd" , RouteEnd);
        b.putString ("SearchWord" , SearchWord);

        intent.putExtras (b);
        intent.setClass (this , Class);
        intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);	//把本Activity以上的清掉
        // Started for a result with code 111; onActivityResult only passes the result to the
        // superclass.
        startActivityForResult (intent , 111);
    }

    //讀取版本資料
    public void ReadDb_RouteVar(Context ctx)
    {
        // Reads the stored route-data version from Var.db into RouteVarInfo and oldVar, creating
        // the table, and a first row with version "1" when the table is empty.
        LogK.d(TAG, "ReadDb_RouteVar()|讀取資料庫裡面的版本資料");

        SQLiteDatabase db = null;
        Cursor curosr=null;
        try
        {
            db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);

            db.execSQL("CREATE TABLE IF NOT EXISTS RouteVar (Type Text, VarNo Text);");

            curosr = db.query("RouteVar", new String[]{"Type","VarNo"}, null, null, null, null, null);

            // A new table gets one row with version 1, so the first VarRequest reports 1.
            if (curosr.getCount() == 0)
            {
                String sqlstr = String.format("insert into RouteVar (Type, VarNo) Values('%s','%s');","Route","1");

                db.execSQL(sqlstr);

                curosr = db.query("RouteVar", new String[]{"Type","VarNo"}, null, null, null, null, null);
            }

            // Each pass replaces RouteVarInfo, so after the loop it holds the last row.
            for(int i = 0; i < curosr.getCount(); i++)
            {
                curosr.moveToPosition(i);

                RouteVarInfo = new HashMap<Integer, Object>();
                RouteVarInfo.put(1, curosr.getString(0));
                RouteVarInfo.put(2, curosr.getString(1));
            }

            // If this line or any earlier step throws, the empty catch below leaves oldVar
            // unchanged.
            oldVar = RouteVarInfo.get(2).toString();

            LogK.i(TAG, "ReadDb_RouteVar()| oldVar: " + oldVar);
            LogK.i(TAG, "ReadDb_RouteVar()| RouteVarInfo: " + RouteVarInfo);
        }
        catch(Exception ex)
        {
        }
        finally
        {
            // The cursor and database are closed on success and failure alike.
            if(curosr!=null)
            {
                curosr.close();
            }

            if(db!=null)
            {
                db.close();
            }
        }
    }

    //將新版號寫入資料庫
    public void UpDateRouteVar(Context ctx, String VarNo)
    {
        // Writes the version of a finished download into every RouteVar row and reloads
        // RouteVarInfo; oldVar changes only at the next ReadDb_RouteVar.
        LogK.i(TAG, "UpDateRouteVar()| 要存進 Var.db 的新版號: " + VarNo );

        SQLiteDatabase db = null;
        Cursor cursor = null;
        try
        {
            db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);

            // The update has no WHERE clause, so it rewrites every row; ReadDb_RouteVar seeds only
            // one.
            db.execSQL("Update RouteVar set Type = ?, VarNo = ?;", new Object[]{"Route", VarNo});

            cursor = db.query("RouteVar", new String[]{"Type","VarNo"}, null, null, null, null, null);

            for (int i = 0; i<cursor.getCount(); i++)
            {
                cursor.moveToPosition(i);

                RouteVarInfo = new HashMap<Integer, Object>();
                RouteVarInfo.put(1, cursor.getString(0));
                RouteVarInfo.put(2, cursor.getString(1));
            }

            LogK.i(TAG, "UpDateRouteVar()| RouteVarInfo: " + RouteVarInfo);
        }
        catch(Exception ex)
        {
            LogK.e(TAG, null, ex);
        }
        finally
        {
            if(cursor!=null)
            {
                cursor.close();
            }

            if(db!=null)
            {
                db.close();
            }
        }
    }

    /**
     * Loads the push flags from preferences, with both flags defaulting to "1" and pushType to
     * "0", and copies the flags into CommonUtil's static fields.
     */
    private void GetPushSettings ()
    {
        SharedPreferences Data = getPreferences (MODE_PRIVATE);

        PushType_Bulletin = Data.getString ("PushTypeBulletin" , "1");
        PushType_MG = Data.getString ("PushTypeMG" , "1");
        pushType = Data.getString ("pushType" , "0");

        CommonUtil.isPostPush_Bulletin = PushType_Bulletin;
        CommonUtil.isPostPush_MG = PushType_MG;
    }

    /**
     * Marks push settings as sent by storing pushType "1" and saves the current flags;
     * SetTokenRequest calls it when its request finishes.
     */
    private void setPushTypeData ()
    {
        SharedPreferences Data = getPreferences (MODE_PRIVATE);
        SharedPreferences.Editor editor = Data.edit ();
        editor.putString ("pushType" , "1");

        editor.putString ("PushTypeBulletin" , PushType_Bulletin);
        editor.putString ("PushTypeMG" , PushType_MG);

        editor.commit ();
    }

    /**
     * Reads the GCM registration id into the inherited Token field and asks GCM to register when
     * there is none.
     */
    private void GetToken ()
    {
        GCMRegistrar.checkDevice(BusInfo_RouteSelect_new.this);
        GCMRegistrar.checkManifest(BusInfo_RouteSelect_new.this);

        Token = GCMRegistrar.getRegistrationId(BusInfo_RouteSelect_new.this);

        // register returns no id, so Token stays empty after this call when no id was stored.
        if (Token.equals(""))
            GCMRegistrar.register(BusInfo_RouteSelect_new.this, "YOUR_GCM_SENDER_ID");
    }

    /**
     * Builds a 30-second countdown that, when it finishes, fetches the marquee again and restarts
     * itself through getCountBackListener; building it does not start it.
     */
    private void getCountBack ()
    {
        reflashTimer = new CountDownTimer (30000 , 1000)
        {

            @Override
            public void onTick (long millisUntilFinished)
            {

            }

            @Override
            public void onFinish ()
            {
                BusInfo_RouteSelect_new.MarqueeRequest Request=new BusInfo_RouteSelect_new.MarqueeRequest(0);
                Request.execute();

                getCountBackListener (true);
            }
        };
    }

    /**
     * true starts the refresh countdown and false cancels it.
     */
    private void getCountBackListener (boolean FLAG)
    {
        if (FLAG)
        {
            reflashTimer.start ();
        }
        else
        {
            reflashTimer.cancel ();
        }
    }

    // 是否第一次開啟訊息視窗
    private boolean firstUseMsg ()
    {
        // Compares the stored version name with the installed one and stores the installed name
        // and code each time; it returns true only when no version was stored yet.
        String versionKey = "version";
        String versionKeyCode = "versionCode";

        String versionNow = "";
        int versionCodeNow = 0;

        PackageManager pm = getPackageManager ();
        PackageInfo pi;

        try
        {
            // If the package lookup fails, versionNow stays empty and is stored that way, so the
            // next start is again treated as a first launch.
            pi = pm.getPackageInfo (this.getPackageName () , 0);
            versionNow = pi.versionName;
            versionCodeNow = pi.versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace ();
        }

        SharedPreferences settings = getPreferences (MODE_PRIVATE);
        String version = settings.getString (versionKey , "");
        settings.getInt (versionKeyCode , 0);

        SharedPreferences.Editor editor = settings.edit ();
        editor.putString (versionKey , versionNow);
        editor.putInt(versionKeyCode, versionCodeNow);
        editor.commit ();

        // On a first launch, the first-use view becomes visible only when firstMsg is 2.
        if (version.equals (""))
        {
            if (firstMsg == 2)
            {
                firstMsgView.setVisibility (View.VISIBLE);
            }
            else if (firstMsg == 1)
            {
            }
            return true;
        }
        else if (version.equals (versionNow))
        {
            return false;
        }
        else
        {
            return false;
        }
    }

    private void AddTopMarqueeBar (int Type)
    {
        if (!isUseTopMarqueeBar)
            return;
        try
        {
            indexMarquee.setText ("");

            if (title != null && title.length() > "@error".length())
            {
                setMarqueeTv();
            }
            else
            {
                MarqueeRequest Request=new MarqueeRequest(Type);
                Request.execute();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace ();
        }
    }

    /**
     * Parallel arrays filled by splitMsgData: entry i of each holds one announcement's title, text
     * and link.
     */
    private String[] Msg_Title;
    private String[] Msg_Txt;
    private String[] Msg_Link;
    /**
     * Newline-joined titles, each prefixed with ◎, shown in the marquee.
     */
    private String title = "";

    /**
     * Splits the marquee text on ◎ into announcements and each announcement on ,_ into title, text
     * and link, then builds title. For example, "◎T1,_body◎T2" gives titles T1 and T2, texts body
     * and empty, and a title of ◎T1 and ◎T2 on two lines.
     */
    private void splitMsgData (String Marquee)
    {
        String[] Msg = Marquee.split ("◎");

        if (Msg != null && Msg.length > 0)
        {

            ArrayList<String> arr = new ArrayList<String>();
            // Empty pieces are dropped, so the leading ◎ that MarqueeRequest puts before every
            // item does not create a blank entry; empty input leaves no pieces, the arrays empty
            // and title unchanged.
            for (String str : Msg)
            {
                if (!str.equals (""))
                {
                    arr.add (str);
                }
            }
            Msg = new String[arr.size ()];

            for (int i = 0; i < Msg.length; i++)
            {
                Msg[i] = arr.get (i).toString ();
            }
            Msg_Title = new String[Msg.length];
            Msg_Txt = new String[Msg.length];
            Msg_Link = new String[Msg.length];

            for (int i = 0; i < Msg.length; i++)
            {
                // A piece that is only ,_ splits into no parts and gets empty strings for all
                // three fields.
                String[] s = Msg[i].split (",_");

                if (s != null && s.length > 0)
                {
                    Msg_Title[i] = s[0];

                    if (s.length > 1)
                    {
                        Msg_Txt[i] = s[1];
                        // The link is optional; a missing link becomes an empty string, which
                        // showMessageDialog hides.
                        Msg_Link[i] = s.length > 2 ? s[2] : "";
                    }
                    else
                    {
                        Msg_Txt[i] = "";
                        Msg_Link[i] = "";
                    }
                }
                else
                {
                    Msg_Title[i] = "";
                    Msg_Txt[i] = "";
                    Msg_Link[i] = "";
                }
            }

            if (Msg_Title.length > 0)
                title = "◎" + Msg_Title[0];

            for (int i = 1; i < Msg_Title.length; ++i)
            {
                title += "\n◎" + Msg_Title[i];
            }
        }

        // The marquee is refreshed even when no announcements were parsed.
        setMarqueeTv();
    }

    /**
     * Shows title in the marquee; setSelected(true) lets a marquee TextView scroll, and a tap
     * lists the announcements.
     */
    private void setMarqueeTv()
    {
        indexMarquee.setText(title);
        indexMarquee.setSelected(true);

        indexMarquee.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                showMessageDialog();
            }
        });
    }

    /**
     * Lists the announcement titles from Msg_Title; tapping one opens its detail through the
     * three-argument overload.
     */
    private void showMessageDialog ()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder (this);
        dialog.setTitle (getString (R.string.MarqueeTitle));

        dialog.setItems (Msg_Title , new DialogInterface.OnClickListener ()
        {

            @Override
            public void onClick (DialogInterface dialog , int which)
            {
                showMessageDialog (Msg_Title[which] , Msg_Txt[which] , Msg_Link[which]);
            }
        });

        dialog.show ();
    }

    /**
     * Shows one announcement, using the title as the body when it has no text, and a tappable HTML
     * link only when a link exists; errors are swallowed and no dialog appears.
     */
    private void showMessageDialog (String Title , String Txt , String Link)
    {
        try
        {

            RelativeLayout AlertMarquee = (RelativeLayout) View.inflate (BusInfo_RouteSelect_new.this , R.layout.ctl_alert_marquee , null);

            TextView MarqueeContentTv = (TextView) AlertMarquee.findViewById (R.id.MarqueeContentTv);
            TextView MarqueeLinkTv = (TextView) AlertMarquee.findViewById (R.id.MarqueeLinkTv);

            if (Txt.compareTo ("") == 0)
            {
                MarqueeContentTv.setText (Title);
            }
            else
            {
                MarqueeContentTv.setText (Txt);
            }

            if (Link.compareTo ("") == 0)
            {
                MarqueeLinkTv.setVisibility (View.GONE);
            }
            else
            {
                // LinkMovementMethod below makes the anchor from Html.fromHtml clickable.
                String Url = "<a href=" + Link + ">" + getString (R.string.Link) + "</a>";
                MarqueeLinkTv.setText (Html.fromHtml (Url));
                MarqueeLinkTv.setMovementMethod (LinkMovementMethod.getInstance ());
            }

            AlertDialog.Builder dialog = new AlertDialog.Builder (BusInfo_RouteSelect_new.this);

            dialog.setTitle (Title);
            dialog.setView (AlertMarquee);
            // The close button has an empty handler because AlertDialog dismisses itself when a
            // button is pressed.
            dialog.setPositiveButton (getString (R.string.Close) , new DialogInterface.OnClickListener ()
            {

                @Override
                public void onClick (DialogInterface dialog , int which)
                {

                }
            });
            dialog.show ();
        }
        catch (Exception eq)
        {
        }
    }

    /*---------------------------------------Class--------------------------------------------*/
    private class RouteAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
    {
        /**
         * Context used to inflate rows; the adapter reads the activity's current ShowRouteInfos on
         * every call, so a replaced list shows after setAdapter or UpDate.
         */
        Context ctx;

        public RouteAdapter (Context ctx)
        {
            this.ctx = ctx;
        }

        @Override
        public int getCount ()
        {
            return ShowRouteInfos.size ();
        }

        @Override
        public Object getItem (int position)
        {
            return ShowRouteInfos.get (position);
        }

        @Override
        public long getItemId (int position)
        {
            return position;
        }

        @Override
        public View getView (int position , View convertView , ViewGroup parent)
        {
            LinearLayout baselayout;

            // Rows are recycled through convertView and inflated only when none is offered.
            if (convertView == null)
            {
                baselayout = (LinearLayout) View.inflate (ctx , R.layout.item_route , null);
            }
            else
            {
                baselayout = (LinearLayout) convertView;
            }

            ImageView ListImg = (ImageView)baselayout.findViewById(R.id.ListImg);

            TextView ListTv01 = (TextView) baselayout.findViewById (R.id.ListTv01);
            TextView ListTv02 = (TextView) baselayout.findViewById (R.id.ListTv02);

            HashMap<Integer, Object> oneInfo = ShowRouteInfos.get (position);
            ListImg.setVisibility (View.GONE);

            // Key 1 is shown when DB.lang is "cht", key 2 otherwise; the second line joins keys 4
            // and 5 with a dash.
            if (DB.lang.compareTo ("cht") == 0)
                ListTv01.setText (oneInfo.get (1).toString ());
            else
                ListTv01.setText (oneInfo.get (2).toString ());
            ListTv02.setText (oneInfo.get (4).toString () + "-" + oneInfo.get (5).toString ());

            return baselayout;
        }

        /**
         * Records the tapped route in the history, keeps its name, its end points and key 8 as
         * RouteId, then opens BusInfo_RouteStop3.
         */
        @Override
        public void onItemClick (AdapterView<?> arg0 , View arg1 , int arg2 , long arg3)
        {
            HashMap<Integer , Object> oneInfo = ShowRouteInfos.get (arg2);

            if (DB.lang.compareTo ("cht") == 0)
                RouteName = oneInfo.get (1).toString ();
            else
                RouteName = oneInfo.get (2).toString ();

            // The history stores the same language-dependent name shown in the row.
            Record_10_Bus_Data (RouteName);

            RouteStart = oneInfo.get (4).toString ();
            RouteEnd = oneInfo.get (5).toString ();
            RouteId = oneInfo.get (8).toString ();

            SendInformatToNext (BusInfo_RouteStop3.class);
        }

        public void UpDate ()
        {
            this.notifyDataSetChanged ();
        }
    }

    /**
     * Fetches announcement text for the marquee: finish turns the reply into a ◎-separated string
     * and updateview hands it to splitMsgData.
     */
    protected class MarqueeRequest extends AsyncHttpRequest
    {
        private String TAG = getClass().getSimpleName() + "|" + "MarqueeRequest";
        String Marquee = "";

        public MarqueeRequest()
        {
            super(HttpGetURL.GetUrl_Marquee());

            // Only this constructor sets the user agent; the one taking an id, which this class
            // calls, does not.
            BusInfo_RouteSelect_new.this.SetMyUserAgent ();
        }

        public MarqueeRequest(int MarqueeID)
        {
            super(HttpGetURL.GetUrl_Marquee(MarqueeID));
        }

        @Override
        public void finish (String tmp)
        {
            // A reply with an HTML head gives an empty marquee, which splitMsgData parses into no
            // entries.
            if (tmp.contains ("<head>"))
                Marquee = "";

            else if (tmp.startsWith ("null") || tmp.startsWith ("\\|_"))
            {
                // A reply starting with null, or with a backslash followed by |_, falls back to
                // the MarqueeTitle string as a single announcement.
                Marquee = getString (R.string.MarqueeTitle);
            }
            else
            {
                String[] Values;

                if(DB.lang.compareTo("eng") == 0)
                {
                    // English replies lose every 。 before splitting.
                    tmp = tmp.replace("。","");
                }

                Values = tmp.split ("\\|_"); // 利用 |_ 切割要顯示的跑馬燈字串內容。

                // Blank items are skipped and the rest are trimmed and prefixed with ◎; "A|_ |_B"
                // gives "◎A◎B".
                for (String oneValue : Values)
                {
                    if (oneValue.trim ().length () > 0)
                        Marquee += "◎" + oneValue.trim ();
                }
            }
        }

        @Override
        public void updateview ()
        {
            /*
             * 第 i 筆公告文字: Msg[index]
			 * 第 i 筆公告標題: Msg_Title[index]
			 * 第 i 筆公告內容: Msg_Txt[index]
			 * 第 i 筆公告網址: Msg_Link[index]
			 */
            WriteActivityLog(BusInfo_RouteSelect_new.this, "Marquee");

            splitMsgData (Marquee);
        }
    }

    /**
     * Sends the GCM token to the server; whatever the reply, finish saves the push settings
     * through setPushTypeData.
     */
    private class SetTokenRequest extends AsyncHttpRequest
    {
        private String TAG = "BusInfo_RouteSelect_new|" + this.getClass ().getSimpleName ();

        public SetTokenRequest ()
        {
            // CommonUtil.token is formatted into the URL when the request is built, so it must be
            // set before then.
            super (String.format (HttpGetURL.GetUrl_Add_TokenData () , CommonUtil.token));
        }

        @Override
        public void finish (String TMP)
        {
            setPushTypeData ();
        }

        @Override
        public void updateview ()
        {

        }
    }



    /**
     * Orders routes by the length of their key 1 text, shorter first, so "5" comes before "307";
     * equal lengths compare as equal.
     */
    public class BusLineSort implements Comparator<HashMap<Integer , Object>>
    {
        @Override
        public int compare (HashMap<Integer , Object> data1 , HashMap<Integer , Object> data2)
        {
            return (data1.get (1).toString ().length () <= data2.get (1).toString ().length ()) ? ((data1.get (1).toString ().length () < data2.get (1).toString ().length ()) ? -1 : 0) : 1;
        }
    }

    /**
     * Fetches a comma-separated list of route names into routeSortArray for the activity-category
     * ordering.
     */
    private class RouteSortRequest extends MyAsyncHttpRequest
    {
        public RouteSortRequest ()
        {
            super (HttpGetURL.GetUrl_BusInfo_Route_Sort());
        }

        @Override
        public void finish (String tmp)
        {
            routeSortArray = tmp.split (",");
        }

        @Override
        public void updateview ()
        {

        }
    }

    /**
     * Checks the server for a newer route database: the URL carries "Route" and oldVar, the reply
     * gives a flag, the new version and a download address, and flag "1" starts UpdateTask.
     */
    private class VarRequest extends MyAsyncHttpRequest
    {
        private String TAG = "BusInfo_RouteSelect_new|" + this.getClass().getSimpleName();

        public VarRequest()
        {
            // oldVar is read here, so ReadDb_RouteVar must run before this constructor; otherwise
            // an earlier value, or null, is sent.
            super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "Route", oldVar));

            LogK.i(TAG, "oldVar: " + oldVar);
        }

        @Override
        public void finish(String tmp)
        {
            LogK.d(TAG, "finish()");

            // Expected reply format is flag,_version,_address, for example "1,_42,_" followed by
            // the address; a reply with fewer than three fields returns early and leaves the
            // fields from any earlier reply in place.
            String[] Rows = tmp.split(",_");

            if (Rows.length < 3)
            {
                return;
            }

            isUpDate = Rows[0];
            newVar = Rows[1]; //伺服器上的資料版號
            DownloadUrl = Rows[2]; //下載網址

            LogK.i(TAG, "finish()| isUpDate: " + isUpDate);
            LogK.i(TAG, "finish()| newVar: " + newVar);
            LogK.i(TAG, "finish()| DownloadUrl: " + DownloadUrl);
        }

        @Override
        public void updateview()
        {
            try
            {
                // The null check covers the case where no reply has filled isUpDate yet.
                if (isUpDate != null && isUpDate.compareTo("1") == 0)
                {
                    LogK.w(TAG, "需要更新");

                    UpdateTask task = new UpdateTask(BusInfo_RouteSelect_new.this);
                    task.execute();
                }
                else
                {
                    LogK.d(TAG, "不需更新");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Downloads Route.SQLite from DownloadUrl off the main thread, records newVar in Var.db only
     * when the download succeeds, then restarts the route poll.
     */
    public class UpdateTask extends AsyncTask<Void, Integer, Void>
    {
        private String TAG = "BusInfo_RouteSelect_new|" + this.getClass().getSimpleName();

        Context ctx;
        boolean downloaded = false;

        public UpdateTask(Context ctx)
        {
            this.ctx = ctx;
        }

        @Override
        protected Void doInBackground(Void... arg0)
        {
            // Sends 50 to onProgressUpdate, which AsyncTask runs on the main thread and which
            // passes the value to pbUtil.
            publishProgress(50);
            try
            {
                String fileUrl = DownloadUrl;
                MyDownFileFromWeb dff = new MyDownFileFromWeb(BusInfo_RouteSelect_new.this, fileUrl, "Route.SQLite");
                // run() rather than start(), so that trycount tells whether the download succeeded
                dff.run();
                // Three or more attempts count as a failure, and so does any exception caught
                // below; newVar is then not stored and Var.db keeps the older version.
                downloaded = dff.trycount < 3;
            }
            catch (Exception ex)
            {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            LogK.d(TAG, "onPostExecute()|下載完畢");
            // Because newVar is stored only after a successful download, a failed download leaves
            // the old version in place.
            if (downloaded)
                UpDateRouteVar(BusInfo_RouteSelect_new.this, newVar);
            // The poll reloads routes only when RouteInfoArray is empty; otherwise it hides the
            // loading bar and reschedules itself.
            mHandler.postDelayed(mRunnable, 0);
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);

            pbUtil.count(values[0], 25);
        }
    }
}
