/*
 * Shows live arrival information for one bus route, stop by stop, on a two-page pager: page 0 for
 * direction 1 and page 1 for direction 2. onCreate resolves the route id and calls sendApi, which
 * sends the vehicle request. That request's updateview hook calls sendApiForStop to send the stop
 * request. The stop reply is parsed, split by direction, given the vehicles at each stop, and
 * shown; the first reply builds the pager and later replies only notify the two list adapters. A
 * 7-second timer repeats the whole fetch until it is cancelled. The lists are refilled in place
 * each round, so the adapters keep reading the same objects.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.Parcelable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.About;
import tms.tw.governmentcase.taipeitranwell.BusInfo_RouteSelect_new;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.SendMessage;
import tms.tw.governmentcase.taipeitranwell.favorite.Favorite;
import tms.tw.governmentcase.taipeitranwell.transfer.MapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.bus.BusVo;
import tms.tw.model.GlobalApplication;
import tms.tw.webkit.AsyncHttpRequest;

public class BusDetailPage extends FragmentActivity {

    /**
     * Log tag taken from the runtime class name and used by the connectivity logging.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Kept as a field so the nested request and pager classes can reach this activity for dialogs
     * and layout work.
     */
    private Activity activity = this;

    /**
     * Shown only while firstCount is 0. It is dismissed by the vehicle reply handler and again
     * when the pager is first built.
     */
    private ProgressDialog loadingPage;

    private ViewPager myPager;
    private BusDetailViewPagerAdapter adapter;
    private ListView busListForWardDetail;
    private ListView busListBackWardDetail;

    /**
     * Route name read from the launching intent. It appears in the title, the request URLs, the
     * analytics screen name and the rid lookup.
     */
    private String busName = "";
    private String StopName = "";
    /**
     * First and last stop names of the direction on screen, updated in initViewPager and
     * onPageSelected.
     */
    private String RouteStart;
    private String RouteEnd;
    private String RouteGoWhere = "";
    private String CarPlate = "";

    private TextView title;
    private TextView GoStopTV;
    private TextView BackStopTV;

    /**
     * One entry per vehicle from the vehicle reply, holding id, type and station number as
     * strings.
     */
    private List<BusVo> carNoInfos = new ArrayList<BusVo>();
    /**
     * Every stop row of the latest stop reply, both directions, in reply order. A row's position
     * here is the station number that vehicles are matched against.
     */
    private List<BusVo> allBusStopData = new ArrayList<BusVo>();
    /**
     * Direction 1 and direction 2 rows, taken from allBusStopData. routeAdapter[0] and [1] hold
     * these exact list objects, so they are cleared and refilled rather than replaced.
     */
    private List<BusVo> goBusStopData = new ArrayList<BusVo>();
    private List<BusVo> backBusStopData = new ArrayList<BusVo>();

    /**
     * Index 0 serves the go page and index 1 the back page. Both are created together in
     * initViewPager.
     */
    private BusDetailPage.RouteAdapter[] routeAdapter = new BusDetailPage.RouteAdapter[2];

    /**
     * SetBusGo and SetBusBack never clear this list. Each call appends to what earlier calls
     * added, and BusNumArray is rebuilt from the whole list.
     */
    private List<String> buslist = new ArrayList<String>();
    /**
     * Status labels loaded from resources. getView uses indices 3, 4, 5, 7 and 8, so the array
     * needs at least nine entries.
     */
    private String[] BusItemArray;
    private String[] BusNumArray;
    private String[] StopArray_Alert;

    private Message msg;
    /**
     * "1" while the back page is selected, otherwise "0". It picks the starting page in
     * initViewPager and GoBackId in SendInformatToNext.
     */
    private String status = "0";
    /**
     * Route id from CommonUtil.busInfos, or "" when no entry matches. An empty value makes
     * sendApiForStop query by route name instead of by id.
     */
    private String rid = "";

    private boolean ifFirst = true;

    private ImageView target;

    private RelativeLayout dataColor2;
    private TextView dataType2;

    private TextView dataType1;

    private ImageView locationBtn;
    private TextView goBtn;
    private ImageView lockBtn;
    CountDownTimer refreshTimer;
    private LinearLayout linearLayout;

    private RelativeLayout[] MenuBtns = new RelativeLayout[5];


    protected boolean isFinish;

    /**
     * Set by the About menu button. When true, SwitchPage skips its second finish call.
     */
    protected boolean isAboutClick = false;
    private int MenuBtnId = -1;
    /**
     * Stays 0 until the first stop reply has built the pager. While 0, requests show the loading
     * dialog; afterwards replies only refresh the adapters.
     */
    private int firstCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.bus_detail_page);

        busName = activity.getIntent().getExtras().getString("busName");
        BusItemArray = getResources().getStringArray(R.array.BusItemArray);

        findView();

        if (CommonUtil.busInfos != null) {
            rid = this.getBusRid();
        }
        sendApi();

        AddMenuBtns(1);
        CountDownTimer();
        sendGoogleAnalytics("公車動態_公車路線_" + busName);
    }

    /**
     * Caches the pager and header views and sets the title. It runs after busName is read so the
     * title is not empty.
     */
    private void findView() {
        myPager = (ViewPager) findViewById(R.id.bus_viewpager);
        title = (TextView) findViewById(R.id.title);
        GoStopTV = (TextView) findViewById(R.id.GoStopTV);
        BackStopTV = (TextView) findViewById(R.id.BackStopTV);

        title.setText(busName);

    }

    /**
     * Starts one refresh round. It is called once from onCreate and then at the end of every timer
     * run.
     */
    private void sendApi() {
        // The lists are cleared in place rather than replaced. goBusStopData and backBusStopData
        // are held by the route adapters, so they are cleared on the UI thread when the stop reply
        // is applied.
        carNoInfos.clear();
        allBusStopData.clear();

        // The loading dialog is shown on the first round only. Later timer rounds refresh
        // silently.
        if (firstCount == 0) {
            loadingPage = ProgressDialog.show(activity, "", "讀取中...",
                    true, true);

        }
        // The route name is sent as comma-separated UTF-8 byte values rather than as plain text.
        String url = ApiList.getDomain() + "/tpBusAPI/AddServerForRoute.aspx?Route={busName}&phone=android&lang=cht";
        url = url.replace("{busName}", GetUTF8EnCode(busName));
        CarNoRequest Request = new CarNoRequest(url);
        Request.execute();
    }

    /**
     * Runs from the vehicle request's updateview hook, so the stop request follows the vehicle
     * request.
     */
    private void sendApiForStop() {
        if (firstCount == 0) {
            loadingPage = ProgressDialog.show(activity, "", "讀取中...",
                    true, true);
        }

        String url = "";
        // With no rid, the stop list is requested by encoded route name. With a rid, the id-based
        // endpoint is used and the rid goes into the URL unencoded.
        if (rid.equals("")) {
            url = ApiList.getDomain() + "/tpBusAPI/AddServerForStop2.aspx?Route={busName}&ShowS=1&phone=android&lang=cht";
            url = url.replace("{busName}", GetUTF8EnCode(busName));
        } else {
            url = ApiList.getDomain() + "/tpBusAPI/expoapi/getbustime.aspx?type=stop&rid={rid}&lang=cht";
            url = url.replace("{rid}", rid);

        }
        BusRouteRequest Request = new BusRouteRequest(url);
        Request.execute();

    }

    /**
     * Scans every cached route and keeps the rid of the last one whose Chinese or English name
     * equals busName. If nothing matches, rid keeps its current value. The result is also written
     * to the rid field.
     */
    private String getBusRid() {
        for (int i = 0; i < CommonUtil.busInfos.size(); i++) {
            if (busName.equals(CommonUtil.busInfos.get(i).getNameCht()) || busName.equals(CommonUtil.busInfos.get(i).getNameEng())) {
                rid = CommonUtil.busInfos.get(i).getRid();
            }
        }
        return rid;
    }

    // 將字串轉為以逗號分隔的 UTF-8 位元組數值
    public static final String GetUTF8EnCode(String tmp) {
        // Each UTF-8 byte is printed as an unsigned value with a trailing comma. For example, "AB"
        // gives "65,66,", and a byte read as -27 is printed as -27 + 256 = 229. If encoding fails,
        // the exception is swallowed and whatever was built so far is returned.
        StringBuffer result = new StringBuffer();
        try {
            byte[] bytes = tmp.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++) {
                result.append((bytes[i] > 0 ? (int) bytes[i] : bytes[i] + 256)
                        + ",");
            }
        } catch (Exception e) {
        }
        return result.toString();
    }


    /**
     * The caller clears goBusStopData and backBusStopData first. This method sorts allBusStopData
     * by the direction field: 1 goes to the go list, 2 to the back list, and any other value is
     * dropped.
     */
    private void setGoAndBackList() {
        for (int i = 0; i < allBusStopData.size(); i++) {
            if (allBusStopData.get(i).getGoOrBack() == 1) {
                goBusStopData.add(allBusStopData.get(i));
            } else if (allBusStopData.get(i).getGoOrBack() == 2) {
                backBusStopData.add(allBusStopData.get(i));
            }
        }

        // A car's station number is compared, as a decimal string, with the stop's row index in
        // the whole stop reply (both directions), so each car attaches to one stop of one
        // direction.
        for (int i = 0; i < goBusStopData.size(); i++) {
            for (int k = 0; k < carNoInfos.size(); k++) {
                String CarNo = carNoInfos.get(k).getBusId().toString();
                String CarType = carNoInfos.get(k).getBusType().toString();
                String allSign = carNoInfos.get(k).getBusStationNumber().toString();
                // Example: rows [A(go), B(go), C(back)] and a vehicle with station number "2". The
                // positions of A and B are "0" and "1", which do not match. C's position is "2",
                // so the vehicle attaches to C on the back list.
                if (String.valueOf(allBusStopData.indexOf(goBusStopData.get(i))).equals(carNoInfos.get(k).getBusStationNumber())) {

                    // The first vehicle at a stop sets busId and busType directly. Later ones are
                    // appended after "_,", so two vehicles 123 and 456 give busId "123_,456". The
                    // same separator is split again in SetBusGo, SetBusBack and getView.
                    if (goBusStopData.get(i).getBusId() == null) {
                        goBusStopData.get(i).setBusId(CarNo);
                        goBusStopData.get(i).setBusType(CarType);
                    } else {
                        String CarNoStr = goBusStopData.get(i).getBusId().toString();
                        CarNoStr = CarNoStr + "_," + CarNo;
                        goBusStopData.get(i).setBusId(CarNoStr);
                        String CarTypeStr = goBusStopData.get(i).getBusType().toString();
                        CarTypeStr = CarTypeStr + "_," + CarType;
                        goBusStopData.get(i).setBusType(CarTypeStr);
                    }
                }
            }
        }

//取得backBusStopData的CarNo及CarType
        for (int i = 0; i < backBusStopData.size(); i++) {
            for (int k = 0; k < carNoInfos.size(); k++) {
                String CarNo = carNoInfos.get(k).getBusId().toString();
                String CarType = carNoInfos.get(k).getBusType().toString();
                String allSign = carNoInfos.get(k).getBusStationNumber().toString();
                if (String.valueOf(allBusStopData.indexOf(backBusStopData.get(i))).equals(carNoInfos.get(k).getBusStationNumber())) {

                    if (backBusStopData.get(i).getBusId() == null) {
                        backBusStopData.get(i).setBusId(CarNo);
                        backBusStopData.get(i).setBusType(CarType);
                    } else {
                        String CarNoStr = backBusStopData.get(i).getBusId().toString();
                        CarNoStr = CarNoStr + "_," + CarNo;
                        backBusStopData.get(i).setBusId(CarNoStr);
                        String CarTypeStr = backBusStopData.get(i).getBusType().toString();
                        CarTypeStr = CarTypeStr + "_," + CarType;
                        backBusStopData.get(i).setBusType(CarTypeStr);
                    }
                }
            }
        }


    }

    /**
     * Splits each go stop's busId on "_," and collects every vehicle id. Stops with a null or
     * empty busId are skipped. The collected ids are then copied into BusNumArray.
     */
    private void SetBusGo() {
        int busCount = 0;
        for (int y = 0; y < goBusStopData.size(); y++) {
            if (goBusStopData.get(y).getBusId() == null) {

            } else if (goBusStopData.get(y).getBusId().equals("")) {

            } else {
                String[] CarNoArray = (goBusStopData.get(y).getBusId()).split("_,");
                for (int i = 0; i < CarNoArray.length; i++) {
                    busCount++;
                    buslist.add(CarNoArray[i]);
                }
            }
        }
        BusNumArray = new String[buslist.size()];
        for (int z = 0; z < buslist.size(); z++) {
            BusNumArray[z] = buslist.get(z);
        }
    }

    /**
     * Same as SetBusGo but reads the back list. Because buslist is shared, calling both makes
     * BusNumArray hold go ids followed by back ids.
     */
    private void SetBusBack() {
        int busCount = 0;
        for (int y = 0; y < backBusStopData.size(); y++) {
            if (backBusStopData.get(y).getBusId() == null) {

            } else if (backBusStopData.get(y).getBusId().equals("")) {

            } else {
                String[] CarNoArray = (backBusStopData.get(y).getBusId()).split("_,");
                for (int i = 0; i < CarNoArray.length; i++) {
                    busCount++;
                    buslist.add(CarNoArray[i]);
                }
            }
        }
        BusNumArray = new String[buslist.size()];
        for (int z = 0; z < buslist.size(); z++) {
            BusNumArray[z] = buslist.get(z);
        }
    }

    private void SendInformatToNext(Class<?> cls) {
        SendInformatToNext(cls, false);
    }

    /**
     * Packs the current route, direction and selection state into extras and starts cls with
     * FLAG_ACTIVITY_CLEAR_TOP. GoBackId is "1" when status is "0" and "2" for any other status.
     */
    private void SendInformatToNext(Class<?> cls, boolean backAnimat) {
        Intent intent = new Intent();
        Bundle b = new Bundle();

        if (status.equals("0")) {
            b.putString("GoBackId", "1");
        } else {
            b.putString("GoBackId", "2");
        }
        b.putString("RouteName", busName);
        b.putString("RouteStart", RouteStart);
        b.putString("RouteEnd", RouteEnd);
        b.putString("RouteGoWhere", RouteGoWhere);
        b.putString("CarPlate", CarPlate);
        b.putString("StopName", StopName);
        b.putString("RouteNtpcRid", rid);
        b.putStringArray("StopArray_Alert", StopArray_Alert);
        b.putStringArray("BusNumArray", BusNumArray);
        b.putString("SetType", "noSet");
        b.putBoolean("BackAnimat", backAnimat);
        b.putString("GoBackfg", "");

        intent.putExtras(b);
        intent.setClass(BusDetailPage.this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Runs once, from the first stop reply, on the UI thread. It dismisses the dialog, fills the
     * header, and creates the two adapters over the live lists. It then attaches a fresh pager
     * adapter and opens the page that matches status.
     */
    private void initViewPager(boolean isChangePage) {
        loadingPage.dismiss();
        // The header shows the first and last go stop until a page is selected. With no go stop it
        // stays empty, and the pages fill in on later refreshes.
        if (goBusStopData.size() > 0) {
            RouteStart = goBusStopData.get(0).getStopName();
            RouteEnd = goBusStopData.get(goBusStopData.size() - 1).getStopName();
            GoStopTV.setText(RouteStart);
            BackStopTV.setText(RouteEnd);
        }

        // The adapters hold goBusStopData and backBusStopData themselves, so later refreshes only
        // need notifyChange, not new adapters.
        routeAdapter[0] = new BusDetailPage.RouteAdapter(BusDetailPage.this, goBusStopData);
        routeAdapter[1] = new BusDetailPage.RouteAdapter(BusDetailPage.this, backBusStopData);

        BusDetailViewPagerAdapter adapter = new BusDetailViewPagerAdapter();
        myPager.setAdapter(adapter);

        if ("1".equals(status)) {
            myPager.setCurrentItem(1);
        } else {
            myPager.setCurrentItem(0);

        }

        // Switching pages updates status and swaps the header to the chosen direction's first and
        // last stops. An empty direction leaves the header as it was.
        myPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:
                        status = "0";
                        {

                            if (goBusStopData.size() > 0) {
                                RouteStart = goBusStopData.get(0).getStopName();
                                RouteEnd = goBusStopData.get(goBusStopData.size() - 1).getStopName();
                                GoStopTV.setText(RouteStart);
                                BackStopTV.setText(RouteEnd);
                            }
                        }
                        break;
                    case 1:
                        status = "1";

                        if (backBusStopData.size() > 0) {
                            RouteStart = backBusStopData.get(0).getStopName();
                            RouteEnd = backBusStopData.get(backBusStopData.size() - 1).getStopName();
                            GoStopTV.setText(RouteStart);
                            BackStopTV.setText(RouteEnd);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Both adapters must exist, so this is only called after initViewPager, which the firstCount
     * check guarantees.
     */
    private void notifyChange() {
        routeAdapter[0].notifyDataSetChanged();
        routeAdapter[1].notifyDataSetChanged();
    }

    // 每 7 秒重新讀取資料

    private void CountDownTimer() {
        // Each run lasts 7000 ms and the per-second ticks are ignored. onFinish refetches and
        // starts a new timer, so refreshing repeats until refreshTimer is cancelled. refreshTimer
        // holds only the latest timer.
        refreshTimer = new CountDownTimer(7000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                sendApi();
                CountDownTimer();
            }
        }.start();
    }

    /**
     * Adds the bottom menu layout at height CommonUtil.height and wires all five buttons to one
     * click listener. It highlights button btnId; -1 means none. Any btnId other than 0 sets
     * isFinish to true. This page passes 1, so the second button is highlighted.
     */
    public void AddMenuBtns(int btnId) {
        //menu_btn
        RelativeLayout Menu;
        Menu = (RelativeLayout) View.inflate(this, R.layout.menu02, null);
        RelativeLayout BottomLayout = ((RelativeLayout) findViewById(R.id.BottomLayout));
        BottomLayout.addView(Menu, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtil.height));

        MenuBtnId = btnId;

        MenuBtns[0] = (RelativeLayout) findViewById(R.id.MenuBtn01);
        MenuBtns[1] = (RelativeLayout) findViewById(R.id.MenuBtn02);
        MenuBtns[2] = (RelativeLayout) findViewById(R.id.MenuBtn03);
        MenuBtns[3] = (RelativeLayout) findViewById(R.id.MenuBtn04);
        MenuBtns[4] = (RelativeLayout) findViewById(R.id.MenuBtn05);

        if (btnId != -1) {
            // btnId is used as an index into the five-element MenuBtns array, so only -1 or 0 to 4
            // are valid.
            MenuBtns[btnId].setBackgroundColor(getResources().getColor(R.color.mainMenuSelected));
        }
        for (RelativeLayout oneIv : MenuBtns) {
            oneIv.setOnClickListener(MenuBtnsOnClickEvent);
        }

        if (btnId == 0) {
            isFinish = false;
        } else {
            isFinish = true;
        }
    }

    /**
     * The first button navigates without a network check. The other four navigate only when
     * isOnline returns true, and do nothing when offline.
     */
    private View.OnClickListener MenuBtnsOnClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.MenuBtn01:
                    SwitchPage(BusInfo_RouteSelect_new.class);
                    break;
                case R.id.MenuBtn02:
                    if (isOnline()) {
                        SwitchPage(MapActivity.class);
                    }
                    break;
                case R.id.MenuBtn03:
                    if (isOnline()) {
                        SwitchPage(SendMessage.class);
                    }
                    break;
                case R.id.MenuBtn04:
                    if (isOnline()) {
                        SwitchPage(Favorite.class);
                    }
                    break;
                case R.id.MenuBtn05:
                    if (isOnline()) {
                        isAboutClick = true;
                        SwitchPage(About.class);
                    }
                    break;
            }
        }
    };

    /**
     * Starts cls with FLAG_ACTIVITY_CLEAR_TOP and finishes this page.
     */
    public void SwitchPage(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
        if (!isAboutClick && isFinish) {
            finish();
        }
    }

    protected boolean isOnline() {
        return isOnline_new();
    }

    /**
     * Returns true when an active network exists and is connected or connecting, logging its
     * details. With no active network it returns false.
     */
    private boolean isOnline_new() {
        LogK.d(TAG, "isOnline_new()|判斷是否連線");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            LogK.i(TAG, "目前連線方式: " + netInfo.getTypeName());
            LogK.i(TAG, "目前連線狀態: " + netInfo.getState());
            LogK.i(TAG, "目前網路是否可使用: " + netInfo.isAvailable());
            LogK.i(TAG, "網路是否已連接: " + netInfo.isConnected());
            LogK.i(TAG, "網路是否已連接 或 連線中: " + netInfo.isConnectedOrConnecting());
            LogK.i(TAG, "網路目前是否有問題: " + netInfo.isFailover());
            LogK.i(TAG, "網路目前是否在漫遊中: " + netInfo.isRoaming());

            return true;
        } else {
            LogK.w(TAG, "網路異常");

            return false;
        }
    }

    @Override
    protected void onDestroy() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    //返回鍵
    @Override
    public void onBackPressed() {
        // Stops the refresh chain before leaving. refreshTimer is set in onCreate, so it is
        // already non-null here.
        refreshTimer.cancel();
        super.onBackPressed();
    }


    /**
     * ListAdapter
     */
    public class RouteAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        Context ctx;
        /**
         * Initialized but never read in the shown code.
         */
        int ItemSelect = -1;
        int BusSelect = -1;
        int isSelect = -1;
        List<BusVo> RealInfos = new ArrayList<BusVo>();

        public RouteAdapter(Context ctx, List<BusVo> list) {
            this.ctx = ctx;
            this.RealInfos = list;
        }

        @Override
        public int getCount() {
            return RealInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return RealInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            public ImageView busStopIcon;
            public ImageView busStopTopLine;
            public ImageView busStopBotLine;
            public TextView busStatusTV;
            public TextView busStopNameTV;
            public TextView busNumTV;
        }

        /**
         * Inflates item_stop3 once per recycled view and caches its child views in a ViewHolder
         * through the tag. Each call rebinds every field, because a recycled view still shows the
         * previous row.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BusDetailPage.RouteAdapter.ViewHolder vh;
            if (convertView == null) {

                convertView = View.inflate(ctx, R.layout.item_stop3, null);

                vh = new BusDetailPage.RouteAdapter.ViewHolder();
                vh.busStopIcon = (ImageView) convertView.findViewById(R.id.busStopIcon);
                vh.busStopTopLine = (ImageView) convertView.findViewById(R.id.busStopTopLine);
                vh.busStopBotLine = (ImageView) convertView.findViewById(R.id.busStopBotLine);

                vh.busStatusTV = (TextView) convertView.findViewById(R.id.busStatusTV);
                vh.busStopNameTV = (TextView) convertView.findViewById(R.id.busStopNameTV);
                vh.busNumTV = (TextView) convertView.findViewById(R.id.busNumTV);

                convertView.setTag(vh);
            } else {
                vh = (BusDetailPage.RouteAdapter.ViewHolder) convertView.getTag();
            }

            // Connector lines: the first row hides its top line and the last row hides its bottom
            // line. A single-row list takes the first branch, so it keeps a bottom line.
            if (position == 0) {
                vh.busStopTopLine.setVisibility(View.INVISIBLE);
                vh.busStopBotLine.setVisibility(View.VISIBLE);

            } else if (position == (RealInfos.size() - 1)) {
                vh.busStopTopLine.setVisibility(View.VISIBLE);
                vh.busStopBotLine.setVisibility(View.INVISIBLE);

            } else {
                vh.busStopTopLine.setVisibility(View.VISIBLE);
                vh.busStopBotLine.setVisibility(View.VISIBLE);
            }

            try {
                BusVo oneInfo = RealInfos.get(position);

                String Name = oneInfo.stopName;
                // stopTime must be an integer string. If it is not, Integer.valueOf throws, the
                // catch below swallows it, and the row keeps the texts of the view it recycled.
                int Time = Integer.valueOf(oneInfo.stopTime);

                vh.busStopNameTV.setText(Name);
                vh.busNumTV.setText("");
                vh.busStatusTV.setText("");
                vh.busStatusTV.setVisibility(View.VISIBLE);

                // Negative codes -4, -3, -2 and -1 show the labels at BusItemArray indices 8, 3, 7
                // and 4 in deep brown. A value of 0 or 1 shows index 5 in red. Any other value,
                // such as 12, shows "12 分" in the menu text color.
                if (Time == -4) {
                    vh.busStopIcon.setImageResource(R.drawable.icon_station);
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.deep_brown));
                    vh.busStopNameTV.setTextColor(getResources().getColor(R.color.deep_brown));
                    vh.busStopTopLine.setImageResource(R.drawable.icon_line_black);
                    vh.busStopBotLine.setImageResource(R.drawable.icon_line_black);
                    vh.busStatusTV.setText(BusItemArray[8]);
                    vh.busNumTV.setTextColor(getResources().getColor(R.color.deep_brown));
                } else if (Time == -3) {
                    vh.busStopIcon.setImageResource(R.drawable.icon_station);
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.deep_brown));
                    vh.busStopNameTV.setTextColor(getResources().getColor(R.color.deep_brown));
                    vh.busStopTopLine.setImageResource(R.drawable.icon_line_black);
                    vh.busStopBotLine.setImageResource(R.drawable.icon_line_black);
                    vh.busStatusTV.setText(BusItemArray[3]);
                    vh.busNumTV.setTextColor(getResources().getColor(R.color.deep_brown));
                } else if (Time == -2) {
                    vh.busStopIcon.setImageResource(R.drawable.icon_station);
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.deep_brown));
                    vh.busStopNameTV.setTextColor(getResources().getColor(R.color.deep_brown));
                    vh.busStopTopLine.setImageResource(R.drawable.icon_line_black);
                    vh.busStopBotLine.setImageResource(R.drawable.icon_line_black);
                    vh.busStatusTV.setText(BusItemArray[7]);
                    vh.busNumTV.setTextColor(getResources().getColor(R.color.deep_brown));
                } else if (Time == -1) {
                    vh.busStopIcon.setImageResource(R.drawable.icon_station);
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.deep_brown));
                    vh.busStopNameTV.setTextColor(getResources().getColor(R.color.deep_brown));
                    vh.busStopTopLine.setImageResource(R.drawable.icon_line_black);
                    vh.busStopBotLine.setImageResource(R.drawable.icon_line_black);
                    vh.busStatusTV.setText(BusItemArray[4]);
                    vh.busNumTV.setTextColor(getResources().getColor(R.color.deep_brown));
                } else if (Time >= 0 && Time < 2) {
                    vh.busStopIcon.setImageResource(R.drawable.icon_station1);
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.red));
                    vh.busStopNameTV.setTextColor(getResources().getColor(R.color.red));
                    vh.busStopTopLine.setImageResource(R.drawable.icon_line_red);
                    vh.busStopBotLine.setImageResource(R.drawable.icon_line_red);
                    vh.busStatusTV.setText(BusItemArray[5]);
                    vh.busNumTV.setTextColor(getResources().getColor(R.color.red));
                } else {
                    vh.busStopIcon.setImageResource(R.drawable.icon_station2);
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.mainMenuTextColor));
                    vh.busStopNameTV.setTextColor(getResources().getColor(R.color.mainMenuTextColor));
                    vh.busStopTopLine.setImageResource(R.drawable.icon_line_blue);
                    vh.busStopBotLine.setImageResource(R.drawable.icon_line_blue);
                    vh.busStatusTV.setText(Time + " 分");
                    vh.busNumTV.setTextColor(getResources().getColor(R.color.mainMenuTextColor));
                }

                // Vehicles joined with "_," are listed together. A single id is shown as is, while
                // "123_,456" becomes "123  456  ", with two spaces after each id.
                if (oneInfo.getBusId() == null) {

                } else if (oneInfo.getBusId() == "") {

                } else {

                    String CarNo = oneInfo.busId.toString();
                    String CarType = oneInfo.busType.toString();

                    String[] CarNoArray = CarNo.split("_,");
                    String[] CarTypeArray = CarType.split("_,");

                    int i;
                    for (i = 0; i < CarTypeArray.length; i++) {
                        if (CarTypeArray[i].compareTo("1") == 0) {
                            break;
                        }
                    }
                    if (CarNoArray.length == 1) {
                        vh.busNumTV.setText(CarNo);
                    } else {
                        String ShowCarNo = "";
                        String space = "  ";
                        for (i = 0; i < CarNoArray.length; i++) {
                            ShowCarNo += CarNoArray[i] + space;
                        }

                        vh.busNumTV.setText(ShowCarNo);
                    }


                }

                isSelect = position;
            } catch (Exception e) {
            }

            return convertView;

        }

        public void UpDate() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }


    /**
     * ViewPager
     */
    private class BusDetailViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the inflated view itself, so identity
            // comparison is enough.
            return view == ((View) object);
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public Object instantiateItem(View collection, int position) {
            Context context = collection.getContext();
            Activity activity = BusDetailPage.this.activity;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            int resId = 0;
            View view = null;
            switch (position) {
                case 0:
                    resId = R.layout.bus_detail_go_list;
                    // The inflated list is stored in a field each time the pager creates this
                    // page, so the field always points at the latest instance.
                    view = inflater.inflate(resId, null);
                    busListForWardDetail = (ListView) view.findViewById(R.id.bus_list_detail_go);
                    busListForWardDetail.setAdapter(routeAdapter[0]);
                    busListForWardDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        }
                    });
                    break;
                case 1:
                    resId = R.layout.bus_detail_back_list;
                    view = inflater.inflate(resId, null);
                    busListBackWardDetail = (ListView) view.findViewById(R.id.bus_list_detail_back);
                    busListBackWardDetail.setAdapter(routeAdapter[1]);
                    busListBackWardDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        }
                    });
                    break;
            }
            ((ViewPager) collection).addView(view, 0);
            // The page view is added to the pager and also returned as the key object that
            // destroyItem later removes.
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means no page state is saved or restored across configuration
            // changes.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

    }


    /**
     * AsyncHttpRequest
     */

    private class CarNoRequest extends AsyncHttpRequest {

        private String TAG = "BusDetailPage|" + this.getClass().getSimpleName();

        BusVo oneInfo = new BusVo();

        public CarNoRequest(String Url) {
            super(Url);
        }

        @Override
        public void updateview() {
            sendApiForStop();
        }

        @Override
        public void finish(String tmp) {
            // A reply containing "Err" anywhere counts as no vehicles, and carNoInfos stays empty
            // for this round.
            if (tmp.indexOf("Err") > -1) {
                LogK.w(TAG, "查無資料");
            } else {

                // Rows are split on "|" and fields on ",". For example, "123,1,5" gives busId 123,
                // busType 1 and station number "5". Every row needs at least three fields, or
                // values[2] throws.
                String Rows[] = tmp.split("\\|");

                for (String str : Rows) {
                    oneInfo = new BusVo();
                    String values[] = str.split(",");
                    oneInfo.setBusId(values[0]);   //values[0] = busID
                    oneInfo.setBusType(values[1]);   //values[1] = busType
                    oneInfo.setBusStationNumber(values[2]);   //values[2] = busStationNumber
                    carNoInfos.add(oneInfo);
                }
            }

            // Dismissed whether or not vehicles were found.
            loadingPage.dismiss();

            if (carNoInfos != null && carNoInfos.size() > 0) {
            }

        }
    }

    /**
     * Fetches the stop list. Its finish parses the reply, then hands the rows to the UI thread,
     * where the direction lists, vehicle matching and views are updated.
     */
    private class BusRouteRequest extends AsyncHttpRequest {

        BusVo oneInfo = new BusVo();

        public BusRouteRequest(String RequestStr) {
            super(RequestStr);
        }

        @Override
        public void updateview() {

        }

        @Override
        public void finish(String tmp) {
            // Rows are separated by "_|" and fields by "_,": stop name, time code, direction. Rows
            // with fewer than three fields are skipped. The direction must parse as an integer or
            // parseInt throws.
            String Rows[] = tmp.split("_\\|");
            final List<BusVo> rows = new ArrayList<BusVo>();
            for (int i = 0; i < Rows.length; i++) {
                oneInfo = new BusVo();
                String values[] = Rows[i].split("_,");
                if (values.length < 3) {
                    continue;
                }

                oneInfo.setStopName(values[0]);
                oneInfo.setStopTime(values[1]);
                oneInfo.setGoOrBack(Integer.parseInt(values[2]));
                rows.add(oneInfo);
            }

            // The lists are filled and the views updated on the UI thread, where the adapters read
            // these same lists.
            runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  // Rows are appended after sendApi cleared allBusStopData, so the
                                  // list matches this reply only. The shared
                                  // CommonUtil.allBusStopData is appended to on every reply, and
                                  // nothing here clears it.
                                  allBusStopData.addAll(rows);
                                  CommonUtil.allBusStopData.addAll(rows);

                                  // Direction lists are emptied before setGoAndBackList refills
                                  // them, so vehicle ids from the last round do not carry over.
                                  goBusStopData.clear();
                                  backBusStopData.clear();
                                  setGoAndBackList();

                                  // The first reply builds the pager and increments firstCount.
                                  // After that, every reply only notifies the existing adapters.
                                  if (firstCount == 0) {
                                      initViewPager(true);
                                      firstCount++;
                                  } else {

                                      notifyChange();
                                  }
                              }
                          }
            );

        }


    }

    /**
     * Sends one screen-view hit named activityName through the application's app tracker.
     */
    protected void sendGoogleAnalytics(String activityName) {
        Tracker t = ((GlobalApplication) getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
        t.setScreenName(activityName);
        t.send(new HitBuilders.AppViewBuilder().build());
    }


}
