/*
 * Shows the stops of one bus route in two lists, one per direction, with each stop's arrival
 * status and the plates of buses now at it, and offers favorite, reminder, map and passing-route
 * actions for a chosen stop. A handler runnable started in onResume and removed in onPause
 * refreshes through a fixed chain: SetCarNoRequest fetches bus positions into CarNoInfos, its
 * updateview starts SetBusRouteRequest, and BusRouteRequest merges the stop rows with those
 * positions and splits them between the two RouteAdapter instances. The first finished refresh
 * binds the adapters to the lists and, when coming from a transit plan, picks the direction; later
 * refreshes only notify the adapters. GoBackId and RouteGoWhere follow the visible list, and
 * SendInformatToNext copies them, the route fields and the chosen stop into the extras of the next
 * screen.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.VO.FavBusStop;
import tms.tw.governmentcase.taipeitranwell.favorite.FavoriteAdd;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;
import tms.tw.webkit.AsyncHttpRequest;

/**
 * Uses fields and helpers inherited from MainActivity2, such as ComeType, AllRealDatas, TopHeight,
 * vHeight, WriteActivityLog, GetUTF8EnCode and ShowRouteMap.
 */
public class BusInfo_RouteStop2 extends MainActivity2 {
    /**
     * RouteNtpcRid equal to "noData" selects the Taipei URLs and the Taipei GIS map; any other
     * value goes into the Ntpd URLs as the route id and selects the New Taipei map screen.
     */
    private String RouteName, CarPlate, RouteStart, RouteEnd, StopName,
            RouteNtpcRid;
    /**
     * GoBackId is "1" while the go list is shown and "2" for the back list; RouteGoWhere is then
     * RouteEnd or RouteStart, the terminal that direction heads to. The direction labels and the
     * transit-plan check in BusRouteRequest.updateview always set both together.
     */
    private String GoBackId = "1", RouteGoWhere;
    /**
     * Car numbers of buses in the shown direction, filled by orderBus just before it opens the
     * reminder screen.
     */
    private String[] BusNumArray;
    /**
     * Bus positions from the latest CarNoRequest, each row keyed 1 for car number, 2 for car type
     * and 3 for the stop row index it sits at; a new list replaces it at the start of every
     * refresh.
     */
    private ArrayList<HashMap<Integer, Object>> CarNoInfos = new ArrayList<HashMap<Integer, Object>>();
    private Handler mHandler = new Handler();
    /**
     * Limits adapter binding and the transit-plan direction check to the first finished stop
     * request.
     */
    private boolean isFirst = true;
    /**
     * Limits the loading overlay and its progress counts to the first refresh.
     */
    private boolean isFirstUpdate = true;
    /**
     * Index 0 holds go-direction stops (key 3 equal to "1"), index 1 every other stop row.
     */
    private RouteAdapter[] routeAdapter = new RouteAdapter[2];
    /**
     * Positions matter: RouteAdapter.onItemClick sends 0 to clickAddFavorite, 1 to the
     * passing-routes screen, 2 to orderStop and 3 to orderBus.
     */
    private final String[] options = new String[] { "加到我的最愛", "周圍公車列表",
            "上車提醒", "下車提醒" };
    private TextView TitleTv, GoStopTV, BackStopTV, rightBtnTV;
    private ProgressBar mProgressBar, mProgressBar2;
    private TextView mProgressPercent;
    private RelativeLayout loadingLayout;
    private List<Bus> busList;
    private ProgressBarUtil pbUtil;
    private RelativeLayout GoListLayout, BackListLayout;
    private ListView GoListLv, BackListLv;
    private String StopStart, StopEnd;
    /**
     * Index 0 is the simple route view and index 1 the GIS map, matching the which values read in
     * RouteMapBtnClick2.
     */
    private String[] StopMapItemArray = new String[2];
    /**
     * Held in a field so onDestroy can recycle the bitmap that CreateWidget loads.
     */
    private Bitmap BgBitmap;
    /**
     * StopArray_Alert lists every stop name of the shown direction, filled by orderBus;
     * BusItemArray holds status labels that getView and ThroughRequest read by fixed index.
     */
    private String[] StopArray_Alert, BusItemArray;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlayout02);
        WriteActivityLog(BusInfo_RouteStop2.this, "Route");
        BusItemArray = getResources().getStringArray(R.array.BusItemArray);
        // 初始化的気泡定位選單
        StopMapItemArray[0] = getString(R.string.SimpleView);
        StopMapItemArray[1] = getString(R.string.GIS_Map);

        // The extras must carry RouteName, RouteStart, RouteEnd and RouteNtpcRid; StopStart and
        // StopEnd are read only for a "TransitPlanResult" entry, the same case in which updateview
        // later uses them.
        Bundle bundle = this.getIntent().getExtras();
        RouteName = bundle.getString("RouteName");
        RouteStart = bundle.getString("RouteStart");
        RouteEnd = bundle.getString("RouteEnd");
        RouteNtpcRid = bundle.getString("RouteNtpcRid");

        initMenu(-1);
        // The go list is shown first, so the destination starts as RouteEnd to match the initial
        // GoBackId of "1".
        RouteGoWhere = RouteEnd;
        if (ComeType.compareTo("TransitPlanResult") == 0) {
            StopStart = bundle.getString("StopStart");
            StopEnd = bundle.getString("StopEnd");
        }
        // Both adapters must exist before CreateWidget runs and before the first refresh writes
        // their RealInfos.
        routeAdapter[0] = new RouteAdapter(this);
        routeAdapter[1] = new RouteAdapter(this);
        CreateWidget();
        SetEvent();
    }

    @Override
    protected void onResume() {
        // A delay of 0 runs the first refresh at once; mRunnable then reposts itself, and onPause
        // removes it so no refresh is scheduled while the screen is hidden.
        super.onResume();

        // 每30秒刷新一次
        mHandler.postDelayed(mRunnable, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the pixels of the background loaded in CreateWidget when the screen is destroyed.
        BgBitmap.recycle();

        // Clears the inherited entry type so the value given by the caller does not carry over to
        // later screens.
        ComeType = "";
    }

    private void CreateWidget() {

        // 上方標準
        LinearLayout Top = (LinearLayout) View.inflate(this,
                R.layout.top_title3, null);
        RelativeLayout TopLayout = (RelativeLayout) findViewById(R.id.TopLayout01);
        // The top bar is TopHeight tall and the route menu row below it is 6.5% of vHeight, e.g.
        // 65 px when vHeight is 1000.
        TopLayout.addView(Top, new LayoutParams(LayoutParams.MATCH_PARENT, TopHeight));

        RelativeLayout Content = (RelativeLayout) View.inflate(this,
                R.layout.ctl_info_bus_routestop, null);
        RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
        ContentLayout.addView(Content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout RouteMenu = (LinearLayout) View.inflate(this,
                R.layout.menu_routestop3, null);
        RelativeLayout Route_MenuLayout = (RelativeLayout) findViewById(R.id.Route_MenuLayout);
        Route_MenuLayout.addView(RouteMenu, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (vHeight * 0.065)));
        GoStopTV = (TextView) findViewById(R.id.GoStopTV);
        BackStopTV = (TextView) findViewById(R.id.BackStopTV);
        rightBtnTV = (TextView) findViewById(R.id.rightBtnTV);

        RelativeLayout RouteContentLayout = (RelativeLayout) findViewById(R.id.RouteContentLayout);

        // 去程
        GoListLayout = (RelativeLayout) View.inflate(this,
                R.layout.ctl_listview, null);
        // Both directions inflate the same ctl_listview layout, so each lookup goes through its
        // own parent layout; a lookup on the activity would return only one of the two ListViews
        // and empty views.
        GoListLv = (ListView) GoListLayout.findViewById(R.id.ListLv);
        GoListLv.setDivider(new ColorDrawable(Color.TRANSPARENT));
        GoListLv.setBackgroundColor(getResources().getColor(
                R.color.transparentwhite));
        RouteContentLayout.addView(GoListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView GoEmptyTv = (TextView) GoListLayout.findViewById(R.id.EmptyTv);
        GoEmptyTv.setText(getString(R.string.Loading));
        // The empty view shows the loading text until the adapter, bound after the first refresh,
        // has rows.
        GoListLv.setEmptyView(GoEmptyTv);

        // 返程
        BackListLayout = (RelativeLayout) View.inflate(this,
                R.layout.ctl_listview, null);
        BackListLv = (ListView) BackListLayout.findViewById(R.id.ListLv);
        BackListLv.setDivider(new ColorDrawable(Color.TRANSPARENT));
        BackListLv.setBackgroundColor(getResources().getColor(
                R.color.transparentwhite));
        RouteContentLayout.addView(BackListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView BackEmptyTv = (TextView) BackListLayout
                .findViewById(R.id.EmptyTv);
        BackEmptyTv.setText(getString(R.string.Loading));
        BackListLv.setEmptyView(BackEmptyTv);
        // The back list starts hidden, matching the initial GoBackId of "1".
        BackListLayout.setVisibility(View.GONE);

        // 進度條
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        mProgressBar2 = (ProgressBar) findViewById(R.id.mProgressBar2);
        mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
        loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);
        // The refresh chain calls count on this helper with rising first arguments during the
        // first update, then hides it.
        pbUtil = new ProgressBarUtil(mProgressBar2, mProgressPercent,
                loadingLayout);

        // 圖片背景
        BgBitmap = GetBitmap(R.drawable.bag02);
        ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

        TitleTv = (TextView) findViewById(R.id.TitleTv);
        TitleTv.setText(RouteName);
        // The go label shows the end terminal and the back label the start terminal, matching
        // RouteGoWhere for each direction.
        GoStopTV.setText(RouteEnd);
        BackStopTV.setText(RouteStart);
        AddMenuBtns(-1);
        if (!isDirection()) {
            AddLeft1MenuBtns();
            AddLeft2Menu_SearchStop();
        }
    }

    private void SetEvent() {
        // 去，返程事件
        GoStopTV.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both handlers set GoBackId, RouteGoWhere, label colors and list visibility
                // together; orderBus, orderStop and clickAddFavorite choose the adapter by which
                // list is visible, so these must stay in step.
                GoBackId = "1";
                RouteGoWhere = RouteEnd;
                GoStopTV.setTextColor(getResources().getColor(
                        R.color.light_yellow));
                BackStopTV.setTextColor(Color.WHITE);
                GoListLayout.setVisibility(View.VISIBLE);
                BackListLayout.setVisibility(View.GONE);
            }
        });

        BackStopTV.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                GoBackId = "2";
                RouteGoWhere = RouteStart;
                GoStopTV.setTextColor(Color.WHITE);
                BackStopTV.setTextColor(getResources().getColor(
                        R.color.light_yellow));
                GoListLayout.setVisibility(View.GONE);
                BackListLayout.setVisibility(View.VISIBLE);
            }
        });

        String pathName = getString(R.string.PathName);
        View.OnClickListener listener = RouteMapBtnClick;

        if (pathName.equals("taipeitranwell")) {
            listener = RouteMapBtnClick;
        } else if (pathName.equals("taipeitranwell_eng")) {
            listener = RouteMapBtnClick;
        } else if (pathName.equals("taipeitranwellhd")) {
            listener = RouteMapBtnClick2;
        } else if (pathName.equals("taipeitranwellhd_eng")) {
            listener = RouteMapBtnClick2;
        }

        // The right button always opens the two-choice map dialog of RouteMapBtnClick2.
        rightBtnTV.setOnClickListener(RouteMapBtnClick2);

    }

    // 刷新現時路線電子場告牌
    Runnable mRunnable = new Runnable() {
        public void run() {
            WriteActivityLog(BusInfo_RouteStop2.this, "Refresh");
            SetCarNoRequest();
            // Reposts itself every 30000 ms; the removal in onPause is what ends this loop.
            mHandler.postDelayed(this, 30000);
        }
    };

    OnClickListener RouteMapBtnClick = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            ShowRouteMap(RouteName, mProgressBar);
        }

    };

    OnClickListener RouteMapBtnClick2 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // 显示选单选项
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(
                    BusInfo_RouteStop2.this);
            mBuilder.setItems(StopMapItemArray, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            // Choice 0 shows the simple route map; choice 1 opens the GIS map, the
                            // Taipei screen when RouteNtpcRid is "noData" and the New Taipei
                            // screen otherwise.
                            if (which == 0) {
                                ShowRouteMap(RouteName, mProgressBar);
                            } else if (which == 1) {
                            	if( RouteNtpcRid.compareTo("noData")==0 )
                            		SendInformatToNext(BusInfo_MapGIS_Taipei.class);
                            	else                            		
                            		SendInformatToNext(BusInfo_MapGIS_NewTaipeiCity.class);
                            }
                        }
                    });
            mBuilder.show();
        }

    };

    OnClickListener OrderBusBtnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            orderBus();

        }
    };

    OnClickListener OrderStopBtnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            orderStop();
        }
    };

    OnClickListener FavoriteBtnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            clickAddFavorite();
        }

    };

    /**
     * Collects the stop names of the shown direction and the car numbers of the buses in that
     * direction, then opens BusInfo_OrderBus. It expects ItemSelect to be set, which the item
     * dialog does before calling it.
     */
    private void orderBus() {

        if (GoListLayout.getVisibility() == View.VISIBLE) { // 開鐘通知為去程時
            StopName = routeAdapter[0].RealInfos
                    .get(routeAdapter[0].ItemSelect).get(1).toString();
            StopArray_Alert = new String[routeAdapter[0].RealInfos.size()];
            for (int i = 0; i < routeAdapter[0].RealInfos.size(); i++) {
                HashMap<Integer, Object> oneInfo = routeAdapter[0].RealInfos
                        .get(i);
                // Key 1 of each stop row is its name, so StopArray_Alert lists names in the order
                // the stops came in the response.
                StopArray_Alert[i] = oneInfo.get(1).toString();
            }

            List<Bus> tmpList = new ArrayList<Bus>();
            for (int j = 0; j < busList.size(); j++) {
                // busList is rebuilt by each BusRouteRequest, and a Bus carries the direction flag
                // of the stop it was matched to; only flag "1" buses are kept. Example: buses at
                // stops flagged 1, 1 and 2 give a two-entry BusNumArray.
                if (busList.get(j).getGoBackfg().equals("1")) {
                    tmpList.add(busList.get(j));
                }
            }
            if (tmpList.size() > 0) {
                BusNumArray = new String[tmpList.size()];
                for (int k = 0; k < tmpList.size(); k++) {
                    BusNumArray[k] = tmpList.get(k).getCarNo();
                }
                SendInformatToNext(BusInfo_OrderBus.class);
            } else {
                // With no bus in this direction the user gets a toast and stays on the list.
                toastShowLong("目前無可提醒之公車，請選擇其他站牌");
            }

        } else { // 返程時
            // Same steps as the go branch, reading adapter 1 and keeping buses flagged "2".
            StopName = routeAdapter[1].RealInfos
                    .get(routeAdapter[1].ItemSelect).get(1).toString();
            StopArray_Alert = new String[routeAdapter[1].RealInfos.size()];
            for (int i = 0; i < routeAdapter[1].RealInfos.size(); i++) {
                HashMap<Integer, Object> oneInfo = routeAdapter[1].RealInfos
                        .get(i);
                StopArray_Alert[i] = oneInfo.get(1).toString();
            }
            List<Bus> tmpList = new ArrayList<Bus>();
            for (int j = 0; j < busList.size(); j++) {
                if (busList.get(j).getGoBackfg().equals("2")) {
                    tmpList.add(busList.get(j));
                }
            }
            if (tmpList.size() > 0) {
                BusNumArray = new String[tmpList.size()];
                for (int k = 0; k < tmpList.size(); k++) {
                    BusNumArray[k] = tmpList.get(k).getCarNo();
                }
                SendInformatToNext(BusInfo_OrderBus.class);

            } else {
                toastShowLong("此站牌無可提醒之公車，請選擇其他站牌");
            }

        }

    }

    private void orderStop() {

        //開站牌鈴通知前，確認使用者是否有選到站牌
        if (GoListLayout.getVisibility() == View.VISIBLE) { // 開鐘通知為去程時
            // ItemSelect of -1 means no stop has been chosen through the item dialog yet.
            if (routeAdapter[0].ItemSelect == -1) {
                toastShowLong(getString(R.string.Select_Stop));
            } else {
                // Only the stop name comes from the row; every other extra comes from the route
                // fields in SendInformatToNext.
                StopName = routeAdapter[0].RealInfos.get(routeAdapter[0].ItemSelect)
                        .get(1).toString();
                SendInformatToNext(BusInfo_OrderStop.class);
            }

        } else { // 返程時
            if (routeAdapter[1].ItemSelect == -1) {
                toastShowLong(getString(R.string.Select_Stop));
            } else {
                StopName = routeAdapter[1].RealInfos.get(routeAdapter[1].ItemSelect)
                        .get(1).toString();
                SendInformatToNext(BusInfo_OrderStop.class);
            }

        }
    }

    /**
     * 設為最愛
     */
    private void clickAddFavorite() {
        //加到最愛前，確認使用者是否有選到站牌
        if (GoListLayout.getVisibility() == View.VISIBLE) { // 加到最愛為去程時
            if (routeAdapter[0].ItemSelect == -1) {
                toastShowLong(getString(R.string.Select_Stop));
            } else {
                // StopName must be set before AddFavorite, which reads it from the field.
                StopName = routeAdapter[0].RealInfos
                        .get(routeAdapter[0].ItemSelect).get(1).toString();
                AddFavorite();
            }

        } else { // 返程時
            if (routeAdapter[1].ItemSelect == -1) {
                toastShowLong(getString(R.string.Select_Stop));
            } else {
                StopName = routeAdapter[1].RealInfos
                        .get(routeAdapter[1].ItemSelect).get(1).toString();
                AddFavorite();
            }

        }
    }

    private void AddFavorite() {
        String GoBack = "";
        if (GoBackId.compareTo("1") == 0)
            GoBack = getString(R.string.GoTrip);
        else
            GoBack = getString(R.string.BackTrip);

        // Packs route, direction and stop into a FavBusStop stored as a Serializable under
        // "busStop" and opens FavoriteAdd with it.
        Intent intent = new Intent(BusInfo_RouteStop2.this, FavoriteAdd.class);
        Bundle b = new Bundle();
        FavBusStop bus = new FavBusStop();
        bus.setRouteNtpcRid(RouteNtpcRid);
        bus.setRouteName(RouteName);
        bus.setRouteStart(RouteStart);
        bus.setRouteEnd(RouteEnd);
        bus.setStopName(StopName);
        bus.setGoBackId(GoBackId);
        b.putSerializable("busStop", bus);
        intent.putExtras(b);
        startActivity(intent);
    }

    // 撈取路線DB的CarNo和CarType的資料
    private void SetCarNoRequest() {
        // Only the first refresh shows the overlay; across the chain count gets first arguments
        // 20, 30, 50, 70 and 90 before updateview hides it.
        if (isFirstUpdate) {
            pbUtil.visible();
            pbUtil.count(20, 20);
        }

        // A fresh list each refresh keeps positions from the previous response out of the next
        // match.
        CarNoInfos = new ArrayList<HashMap<Integer, Object>>();
        String Url = "";

        // Taipei routes are queried by the URL-encoded route name; other routes by RouteNtpcRid as
        // it is.
        if (RouteNtpcRid.compareTo("noData") == 0) {
            Url = String.format(HttpGetURL.GetUrl_BusInfo_BusLocation_Taipei(),
                    GetUTF8EnCode(RouteName));
        } else {
            Url = String.format(HttpGetURL.GetUrl_BusInfo_BusLocation_Ntpd(),
                    RouteNtpcRid);
        }

        CarNoRequest Request = new CarNoRequest(Url);
        Request.execute();
    }
    /**
     * Fetches bus positions into CarNoInfos; its updateview starts the stop request, so the
     * positions are in place before BusRouteRequest matches them.
     */
    private class CarNoRequest extends MyAsyncHttpRequest {
        HashMap<Integer, Object> oneInfo;

        private String TAG = "BusInfo_RouteStop2|"
                + CarNoRequest.class.getSimpleName();

        public CarNoRequest(String Url) {
            super(Url);
        }

        @Override
        public void finish(String tmp) {
            LogK.d(TAG, "finish()");
            // A response containing "Err" is treated as no data: CarNoInfos stays empty, so no
            // buses get matched to stops, and on the first refresh the overlay is hidden.
            if (tmp.indexOf("Err") > -1) {
                LogK.w(TAG, "查無資料");
                if (isFirstUpdate) {
                    pbUtil.invisible();
                }
            } else {
                // Rows split on "|" and fields on ","; field i goes under key i+1. Example:
                // "ABC-123,1,7" becomes {1:"ABC-123", 2:"1", 3:"7"}, a bus of type "1" at stop row
                // 7.
                String[] Rows = tmp.split("\\|");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFirstUpdate) {
                            pbUtil.count(30, 10);
                        }
                    }
                });
                for (String str : Rows) {
                    oneInfo = new HashMap<Integer, Object>();
                    String[] values = str.split(",");
                    for (int i = 0; i < values.length; i++) {
                        oneInfo.put(i + 1, values[i]);
                    }
                    CarNoInfos.add(oneInfo);
                }
            }
        }

        @Override
        public void updateview() {
            SetBusRouteRequest();
        }
    }

    // 查詢路線所有站牌資訊
    private void SetBusRouteRequest() {
        if (isFirstUpdate) {
            pbUtil.count(50, 20);
        }
        // AllRealDatas is inherited; it is emptied and replaced before the request so the new
        // response fills an empty list.
        AllRealDatas.clear();
        AllRealDatas = new ArrayList<HashMap<Integer, Object>>();
        String Url = "";

        // Same URL choice as SetCarNoRequest: encoded route name for Taipei, RouteNtpcRid
        // otherwise.
        if (RouteNtpcRid.compareTo("noData") == 0) {
            Url = String.format(HttpGetURL.GetUrl_BusInfo_StopTime_Taipei(),
                    GetUTF8EnCode(RouteName));
        } else {
            Url = String.format(HttpGetURL.GetUrl_BusInfo_StopTime_Ntpd(),
                    RouteNtpcRid);
        }

        BusRouteRequest Request = new BusRouteRequest(Url);
        Request.execute();
    }

    /**
     * Fetches every stop of the route with its arrival value, attaches the positions from
     * CarNoInfos, and hands each direction's rows to its adapter.
     */
    private class BusRouteRequest extends MyAsyncHttpRequest {

        HashMap<Integer, Object> oneInfo;

        public BusRouteRequest(String Url) {
            super(Url);
            if (isFirstUpdate) {
                pbUtil.count(70, 20);
            }
        }

        @Override
        public void finish(String tmp) {
            // Both adapters get new lists here, refilled below in response order, and BusSelect is
            // reset to -1.
            routeAdapter[0].BusSelect = -1;
            routeAdapter[1].BusSelect = -1;
            routeAdapter[0].RealInfos = new ArrayList<HashMap<Integer, Object>>();
            routeAdapter[1].RealInfos = new ArrayList<HashMap<Integer, Object>>();
            // Rows split on "_|" and fields on "_,", field k under key k+1. Right after the third
            // field, key 4 gets the row index i, which is what CarNoInfos key 3 is compared with;
            // a fourth field, if present, would then overwrite key 4. Example: row 5 "Stop
            // A_,3_,1" becomes {1:"Stop A", 2:"3", 3:"1", 4:5}.
            String[] Rows = tmp.split("_\\|");
            for (int i = 0; i < Rows.length; i++) {
                oneInfo = new HashMap<Integer, Object>();
                String[] values = Rows[i].split("_,");
                for (int k = 0; k < values.length; k++) {
                    oneInfo.put(k + 1, values[k]);
                    if (k == 2) {
                        oneInfo.put(4, i);
                    }
                }
                // Rows with fewer than three fields are dropped but still use up an index, so key
                // 4 follows the response row, not the list position.
                if (values.length >= 3)
                    AllRealDatas.add(oneInfo);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isFirstUpdate) {
                        pbUtil.count(90, 20);
                    }
                }
            });

            // Every stop row is checked against every position row by comparing the stop index
            // string with position key 3; each match adds a Bus with the stop's direction flag and
            // records its car number and type on the stop row.
            busList = new ArrayList<Bus>();
            // 搜尋每個公車站牌的車牌號碼
            for (int i = 0; i < AllRealDatas.size(); i++) {
                String StopNo1 = AllRealDatas.get(i).get(4).toString();
                for (int k = 0; k < CarNoInfos.size(); k++) {
                    String CarNo = CarNoInfos.get(k).get(1).toString();
                    String CarType = CarNoInfos.get(k).get(2).toString();
                    String StopNo2 = CarNoInfos.get(k).get(3).toString();
                    if (StopNo1.compareTo(StopNo2) == 0) {

                        // 對總公車列表站牌車次塞入車牌和CarType
                        Bus bus = new Bus(CarNo, StopNo1, AllRealDatas.get(i)
                                .get(3).toString());
                        busList.add(bus);

                        // 對路線站牌車次塞入車牌和CarType
                        if (AllRealDatas.get(i).get(5) == null) {
                            AllRealDatas.get(i).put(5, CarNo);
                            AllRealDatas.get(i).put(6, CarType);
                        } else {
                            String CarNoStr = AllRealDatas.get(i).get(5)
                                    .toString();
                            CarNoStr += "_," + CarNo;
                            AllRealDatas.get(i).put(5, CarNoStr);
                            String CarTypeStr = AllRealDatas.get(i).get(6)
                                    .toString();
                            CarTypeStr += "_," + CarType;
                            AllRealDatas.get(i).put(6, CarTypeStr);
                        }
                    }
                }
            }
            // Key 3 equal to "1" sends a row to the go adapter and any other value to the back
            // adapter.
            for (int i = 0; i < AllRealDatas.size(); i++) {
                HashMap<Integer, Object> oneInfo = AllRealDatas.get(i);
                if (oneInfo.get(3).toString().compareTo("1") == 0) {
                    routeAdapter[0].RealInfos.add(oneInfo);
                } else {
                    routeAdapter[1].RealInfos.add(oneInfo);
                }
            }

        }

        @Override
        public void updateview() {
            // End of the first refresh: the overlay is hidden and later refreshes no longer update
            // it.
            if (isFirstUpdate) {
                pbUtil.invisible();
                isFirstUpdate = false;

            }

            // Adapters and item listeners are attached once; each RouteAdapter reads its current
            // RealInfos on every call, so later refreshes only notify.
            if (isFirst) {
                isFirst = false;
                GoListLv.setAdapter(routeAdapter[0]);
                GoListLv.setOnItemClickListener(routeAdapter[0]);
                BackListLv.setAdapter(routeAdapter[1]);
                BackListLv.setOnItemClickListener(routeAdapter[1]);

                // From a transit plan the direction is chosen by where the plan's start and end
                // stops sit in the go list. Example: start at row index 3 and end at 10 give 3 <
                // 10 and the go list; a name not found leaves its index at 0, so if neither is
                // found 0 < 0 fails and the back list is shown.
                if (ComeType.compareTo("TransitPlanResult") == 0) {
                    int StopStartNo = 0, StopEndNo = 0;
                    for (int i = 0; i < routeAdapter[0].RealInfos.size(); i++) {
                        HashMap<Integer, Object> oneInfo = routeAdapter[0].RealInfos
                                .get(i);
                        if (StopStart.compareTo(oneInfo.get(1).toString()) == 0)
                            StopStartNo = Integer
                                    .valueOf(oneInfo.get(4).toString());
                        if (StopEnd.compareTo(oneInfo.get(1).toString()) == 0)
                            StopEndNo = Integer
                                    .valueOf(oneInfo.get(4).toString());
                    }
                    // These branches repeat what the direction label handlers do, so GoBackId and
                    // RouteGoWhere match the list now visible.
                    if (StopStartNo < StopEndNo) {
                        GoBackId = "1";
                        RouteGoWhere = RouteEnd;
                        GoStopTV.setTextColor(getResources().getColor(
                                R.color.light_yellow));
                        BackStopTV.setTextColor(Color.WHITE);
                        GoListLayout.setVisibility(View.VISIBLE);
                        BackListLayout.setVisibility(View.GONE);
                    } else {
                        GoBackId = "2";
                        RouteGoWhere = RouteStart;
                        GoStopTV.setTextColor(Color.WHITE);
                        BackStopTV.setTextColor(getResources().getColor(
                                R.color.light_yellow));
                        GoListLayout.setVisibility(View.GONE);
                        BackListLayout.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                routeAdapter[0].UpDate();
                routeAdapter[1].UpDate();
            }

        }
    }

    /**
     * Backs one direction's ListView; BusRouteRequest replaces RealInfos as a whole, and
     * ItemSelect records the stop last acted on through the item dialog.
     */
    public class RouteAdapter extends BaseAdapter implements
            AdapterView.OnItemClickListener {
        /**
         * -1 means no stop chosen; orderStop and clickAddFavorite test for it before using the
         * row.
         */
        int ItemSelect = -1;
        int BusSelect = -1;
        int isSelect = -1;
        ArrayList<HashMap<Integer, Object>> RealInfos = new ArrayList<HashMap<Integer, Object>>();
        Context ctx;

        public RouteAdapter(Context ctx) {
            this.ctx = ctx;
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

        /**
         * Reuses a recycled row through ViewHolder and fills it from key 1 (name), key 2 (arrival
         * value) and keys 5 and 6 (plates and types).
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                convertView = View.inflate(ctx, R.layout.item_stop3, null);
                vh = new ViewHolder();
                vh.busStatusTV = (TextView) convertView
                        .findViewById(R.id.busStatusTV);
                vh.busStopNameTV = (TextView) convertView
                        .findViewById(R.id.busStopNameTV);
                vh.busNumTV = (TextView) convertView.findViewById(R.id.busNumTV);
                convertView.setTag(vh);
            } else
                vh = (ViewHolder) convertView.getTag();

            try {
                HashMap<Integer, Object> oneInfo = RealInfos.get(position);
                String Name = oneInfo.get(1).toString();
                // Key 2 must parse as a whole number: -4 to -1 pick fixed labels from
                // BusItemArray, 0 to 3 a red label, and larger values show the minutes, e.g. "12"
                // shows "12分鐘". A value that does not parse lands in the catch below.
                int Time = Integer.valueOf(oneInfo.get(2).toString());

                vh.busStopNameTV.setText(Name);
                // Texts are cleared first because convertView may still hold another stop's
                // values.
                vh.busNumTV.setText("");
                vh.busStatusTV.setText("");
                vh.busStatusTV.setVisibility(View.VISIBLE);
                if (Time == -4) {
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.black));
                    vh.busStatusTV.setText(BusItemArray[8]);
                }else
                if (Time == -3) {
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.black));
                    vh.busStatusTV.setText(BusItemArray[3]);
                } else if (Time == -2) {
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.black));
                    vh.busStatusTV.setText(BusItemArray[7]);
                } else if (Time == -1) {
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.black));
                    vh.busStatusTV.setText(BusItemArray[4]);
                } else if (Time >= 0 && Time <= 3) {
                    vh.busStatusTV.setTextColor(getResources().getColor(R.color.red));
                    vh.busStatusTV.setText(BusItemArray[5]);
                } else {
                    vh.busStatusTV.setText(Time + "分鐘");
                }

                // A size above 4 means the match step added keys 5 and 6, since a three-field stop
                // row holds only keys 1 to 4.
                if (oneInfo.size() > 4) {
                    String CarNo = oneInfo.get(5).toString();
                    String CarType = oneInfo.get(6).toString();
                    String[] CarNoArray = CarNo.split("_,");
                    String[] CarTypeArray = CarType.split("_,");
                    int i = 0;
                    for (i = 0; i < CarTypeArray.length; i++)
                        if (CarTypeArray[i].compareTo("1") == 0)
                            break;

                    // A single plate is shown as it is; several are split on "_," and joined with
                    // two spaces.
                    if (CarNoArray.length == 1) {
                        vh.busNumTV.setText(CarNo);
                    } else {
                        String ShowCarNo = "";

                        for (i = 0; i < CarNoArray.length; i++)
                            ShowCarNo += CarNoArray[i] + "  ";

                        vh.busNumTV.setText(ShowCarNo);

                    }
                }

                isSelect = position;
            } catch (Exception e) {
                // Rows with missing or malformed fields keep what was set so far
            }
            return convertView;
        }

        class ViewHolder {
            public TextView busStatusTV;
            public TextView busStopNameTV;
            public TextView busNumTV;
        }

        /**
         * Opens the options dialog; the chosen option first records the tapped position as
         * ItemSelect, so the action called next reads that stop.
         */
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
                                long arg3) {

            AlertDialog.Builder h = new AlertDialog.Builder(BusInfo_RouteStop2.this)
                    .setTitle("請選擇").setItems(options,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Rows are redrawn only when the selection actually changes.
                                    if (ItemSelect != arg2) {
                                        ItemSelect = arg2;
                                        UpDate();
                                    }

                                    switch (which) {
                                        case 0:
                                            clickAddFavorite();
                                            break;

                                        case 1:
                                            WriteActivityLog(BusInfo_RouteStop2.this, "Stop");

                                            // 通過公車路線
                                            HashMap<Integer, Object> oneStop = RealInfos.get(arg2);
                                            StopName = oneStop.get(1).toString();
                                            SendInformatToNext(BusInfo_ThroughRoute.class, true);
                                            break;

                                        case 2:
                                            orderStop();
                                            break;

                                        case 3:
                                            orderBus();
                                            break;
                                    }
                                }
                            });
            h.show();

        }

        /**
         * Redraws the list after RealInfos or ItemSelect change.
         */
        public void UpDate() {

            notifyDataSetChanged();
        }
    }

    /**
     * One bus placed by the match step: its car number, the stop row index as text, and that
     * stop's direction flag, which orderBus filters on.
     */
    private class Bus {
        private String CarNo;
        private String StopNo;
        private String GoBackfg;

        public Bus(String carNo, String stopNo, String GoBackfg) {
            this.CarNo = carNo;
            this.StopNo = stopNo;
            this.GoBackfg = GoBackfg;
        }

        public String getGoBackfg() {
            return GoBackfg;
        }

        public void setGoBackfg(String goBackfg) {
            GoBackfg = goBackfg;
        }

        public String getCarNo() {
            return CarNo;
        }

        public void setCarNo(String carNo) {
            CarNo = carNo;
        }

        public String getStopNo() {
            return StopNo;
        }

        public void setStopNo(String stopNo) {
            StopNo = stopNo;
        }

    }

    /**
     * Queries the routes passing a stop and, when a row is found, opens a single-point map
     * centered on that stop.
     */
    private class ThroughRequest extends AsyncHttpRequest {
        private String RouteName, StopName, GoBackfg;

        HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
        private ArrayList<HashMap<Integer, Object>> RouteInfos = new ArrayList<HashMap<Integer, Object>>();

        /**
         * Route and stop names are URL-encoded into the request, and the progress count starts at
         * 40.
         */
        public ThroughRequest(String RouteName, String StopName, String GoBackfg) {
            super(String.format(HttpGetURL.GetUrl_BusInfo_ThroughRoute(),
                    GetUTF8EnCode(RouteName), GetUTF8EnCode(StopName)));
            this.RouteName = RouteName;
            this.StopName = StopName;
            this.GoBackfg = GoBackfg;
            pbUtil.count(40, 20);
        }

        @Override
        public void finish(String tmp) {
            RouteInfos = new ArrayList<HashMap<Integer, Object>>();
            // A response starting with "_|查無資料" means no result: progress is hidden, a toast is
            // shown, and RouteInfos stays empty so updateview opens nothing.
            if (tmp.startsWith("_|查無資料")) {
                pbUtil.invisible();
                toastShowShort("目前查無資料");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pbUtil.count(80, 40);

                    }
                });
                // Row 0 is skipped; the other rows split like the stop response, with key 7 read
                // as the direction.
                String[] Rows = tmp.split("_\\|");
                for (int i = 1; i < Rows.length; i++) {
                    String[] values = Rows[i].split("_,");
                    oneInfo = new HashMap<Integer, Object>();
                    for (int k = 0; k < values.length; k++)
                        oneInfo.put(k + 1, values[k]);

                    // GoBackfg "0" keeps rows whose key 7 is "1", "1" keeps rows whose key 7 is
                    // "2", and "" keeps every row.
                    if (GoBackfg.compareTo("0") == 0
                            && oneInfo.get(7).toString().compareTo("1") == 0)
                        RouteInfos.add(oneInfo);// 去程
                    if (GoBackfg.compareTo("1") == 0
                            && oneInfo.get(7).toString().compareTo("2") == 0)
                        RouteInfos.add(oneInfo);// 返程
                    if (GoBackfg.compareTo("") == 0)
                        RouteInfos.add(oneInfo);// 单程
                }
            }
        }

        @Override
        public void updateview() {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pbUtil.invisible();

                }
            });

            // Only the first kept row is used, giving longitude from key 5 and latitude from key
            // 6.
            if (RouteInfos != null && !RouteInfos.isEmpty()) {
                HashMap<Integer, Object> oneInfo = RouteInfos.get(0);
                String PointLong = oneInfo.get(5).toString();
                String PointLat = oneInfo.get(6).toString();
                String ContentText = "";

                // GoBackfg "1" builds the text with BusItemArray[0] and RouteEnd; any other value
                // uses BusItemArray[1] and RouteStart.
                if (GoBackfg.compareTo("1") == 0)
                    ContentText = getString(R.string.Order_Stop_Remind_Tv1)
                            + RouteName
                            + "\n"
                            + String.format(
                            getString(R.string.Order_Stop_Remind_Tv3),
                            BusItemArray[0], RouteEnd);
                else
                    ContentText = getString(R.string.Order_Stop_Remind_Tv1)
                            + RouteName
                            + "\n"
                            + String.format(
                            getString(R.string.Order_Stop_Remind_Tv3),
                            BusItemArray[1], RouteStart);

                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("ImageType", "1");
                b.putString("FavoriteType", "noOpen");
                b.putString("TitleName", StopName);
                b.putString("PointLong", PointLong);
                b.putString("PointLat", PointLat);
                b.putString("ContentText", ContentText);
                intent.putExtras(b);
                intent.setClass(BusInfo_RouteStop2.this, Info_OneInfo_Map.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                BusInfo_RouteStop2.this.startActivity(intent);
            }
        }
    }

    /**
     * Opens the target without the slide animation.
     */
    private void SendInformatToNext(Class<?> cls) {
        SendInformatToNext(cls, false);
    }

    /**
     * Passes the whole screen state to every follow-up screen, and each target reads the keys it
     * needs; the two arrays hold whatever orderBus last set.
     */
    private void SendInformatToNext(Class<?> cls, boolean BackAnimat) {
        Intent intent = new Intent();
        Bundle b = new Bundle();

        b.putString("GoBackId", GoBackId);
        b.putString("RouteName", RouteName);
        b.putString("RouteStart", RouteStart);
        b.putString("RouteEnd", RouteEnd);
        b.putString("RouteGoWhere", RouteGoWhere);
        b.putString("CarPlate", CarPlate);
        b.putString("StopName", StopName);
        b.putString("RouteNtpcRid", RouteNtpcRid);
        b.putStringArray("StopArray_Alert", StopArray_Alert);
        b.putStringArray("BusNumArray", BusNumArray);
        // SetType "noSet" and an empty GoBackfg are the same for every target.
        b.putString("SetType", "noSet");// 開站牌鈴來源
        b.putBoolean("BackAnimat", BackAnimat);

        b.putString("GoBackfg", "");

        intent.putExtras(b);

        intent.setClass(this, cls);
        // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the target already in the task is brought
        // forward and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        this.startActivity(intent);
        // overridePendingTransition has to follow startActivity to apply the slide to this
        // transition.
        if (BackAnimat) {
            overridePendingTransition(R.animator.push_left_in,
                    R.animator.push_left_out);
        }

    }

}
