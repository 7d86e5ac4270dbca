/*
 * Shows the stops of one bus route in both directions, with arrival times and the vehicles at each
 * stop, and refreshes every 30 seconds while the screen is in front. onResume starts a repeating
 * runnable that fetches vehicle positions first and stop times second. It merges the two by stop
 * index into row maps and splits the rows into the go and back RouteAdapter lists. A radio group
 * toggles which of the two overlapping list views is visible and sets GoBackId and RouteGoWhere to
 * match. Tapping rows or bus icons records the chosen stop and plate in shared fields, which
 * SendInformatToNext and AddFavorite pack into intents for the favorite, reminder and
 * through-route screens.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class BusInfo_RouteStop extends MainActivity {

    private TextView TitleTv,RouteDescTv;
    private RadioGroup mRadioGroup;
    private RadioButton GoRadioBtn,BackRadioBtn;
    private RelativeLayout GoListLayout,BackListLayout;
    private ListView GoListLv,BackListLv;
    private Bitmap BgBitmap;
    private _Favorite_All _favorite_All;
    /**
     * Shared route and selection state that SendInformatToNext reads. GoBackId is "1" for the go
     * direction and "2" for back. RouteNtpcRid equal to "noData" switches every request, and the
     * stop map, to the Taipei source instead of New Taipei.
     */
    private String GoBackId,RouteName,RouteStart,RouteEnd,StopStart,StopEnd,RouteNtpcRid,RouteGoWhere,
            CarPlate,StopName;
    /**
     * Arrays handed to other screens or read by index: orderBus fills StopArray_Alert and
     * BusNumArray, getView indexes the arrival labels in BusItemArray, and StopMapItemArray holds
     * the two map choices.
     */
    private String[] BusNumArray,BusItemArray,StopArray_Alert,StopMapItemArray;
    private List<Bus> busList; // 各公車目前所在站牌
    /**
     * Vehicle rows from the latest position response, keyed 1..n by field order: 1 plate, 2 type,
     * 3 stop index. The list is replaced at the start of every refresh.
     */
    private ArrayList<HashMap<Integer, Object>>CarNoInfos = new ArrayList<HashMap<Integer, Object>>();
    /**
     * isFirst gates the one-time adapter attachment and direction choice; isFirstUpdate limits the
     * progress overlay to the first load.
     */
    private boolean isFirst = true, isFirstUpdate = true;
    /**
     * Index 0 holds rows whose direction flag is "1"; index 1 holds every other row.
     */
    private RouteAdapter[] routeAdapter;

    private ProgressBar mProgressBar,mProgressBar2;
    private TextView mProgressPercent;
    private RelativeLayout loadingLayout;
    private ProgressBarUtil pbUtil;

    /**
     * Order matters: onItemClick maps choice 0 to favorites, 1 to the through-route list, 2 to
     * orderStop and 3 to orderBus.
     */
    private final String[] options = new String[] {"加到我的最愛","周圍公車列表","上車提醒","下車提醒"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlayout01);

        WriteActivityLog(BusInfo_RouteStop.this,"Route");

        // Starts in the go direction to match the go list, which is the one visible at first.
        GoBackId = "1";
        StopMapItemArray = new String[2];
        routeAdapter = new RouteAdapter[2];

        BusItemArray = getResources().getStringArray(R.array.BusItemArray);
        StopMapItemArray[0] = getString(R.string.SimpleView);
        StopMapItemArray[1] = getString(R.string.GIS_Map);

        // The launching intent must carry these extras; getString is called on the bundle
        // directly.
        Bundle b = this.getIntent().getExtras();
        RouteName = b.getString("RouteName");
        RouteStart = b.getString("RouteStart");
        RouteEnd = b.getString("RouteEnd");
        RouteNtpcRid = b.getString("RouteNtpcRid");
        RouteGoWhere = RouteEnd;

        // StopStart and StopEnd are only read when arriving from a transit plan. The first
        // completed load uses them, under the same condition, to pick the direction.
        if(ComeType.compareTo("TransitPlanResult") == 0){
            StopStart = b.getString("StopStart");
            StopEnd = b.getString("StopEnd");
        }

        routeAdapter[0] = new RouteAdapter(BusInfo_RouteStop.this);
        routeAdapter[1] = new RouteAdapter(BusInfo_RouteStop.this);
        _favorite_All = new _Favorite_All(BusInfo_RouteStop.this);

        // Widgets must exist before SetEvent attaches listeners to them.
        CreateWidget();
        SetEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A zero delay runs the first refresh at once; the runnable then reschedules itself.
        mHandler.postDelayed(mRunnable, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback stops the 30-second polling while the screen is not in front.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BgBitmap.recycle();
        // ComeType comes from the parent class and is also read in onCreate and updateview;
        // clearing it here keeps a transit-plan value from lingering after this screen closes.
        ComeType = "";
    }

    /**
     * Builds the screen by inflating the header, marquee, content and menu layouts into fixed
     * containers. It then creates both direction lists inside RouteContentLayout and fills the
     * title texts from the intent values.
     */
    private void CreateWidget(){

        LinearLayout Top = (LinearLayout) View.inflate(BusInfo_RouteStop.this,
                R.layout.top_title, null);
        RelativeLayout TopLayout01 = (RelativeLayout) findViewById(R.id.TopLayout01);
        TopLayout01.addView(Top, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, TopHeight));
        //******** Top ********//

        final LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout Top2 = (RelativeLayout) inflater.inflate(R.layout.top_marquee3,
                null);
        RelativeLayout TopLayout02 = (RelativeLayout) findViewById(R.id.TopLayout02);
        TopLayout02.addView(Top2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        RelativeLayout Content = (RelativeLayout) View.inflate(this, R.layout.ctl_info_bus_routestop, null);
        RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
        ContentLayout.addView(Content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        //******** Menu ********//
        LinearLayout RouteMenu = (LinearLayout) View.inflate(BusInfo_RouteStop.this,
                R.layout.menu_routestop2, null);
        RelativeLayout Route_MenuLayout = (RelativeLayout) findViewById(R.id.Route_MenuLayout);
        // The menu height is 6.5% of vHeight; for example, a vHeight of 1000 px gives 65 px.
        Route_MenuLayout.addView(RouteMenu, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, (int) (vHeight * 0.065)));

        mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
        GoRadioBtn = (RadioButton) findViewById(R.id.GoRadioBtn);
        BackRadioBtn = (RadioButton) findViewById(R.id.BackRadioBtn);
        RelativeLayout RouteContentLayout = (RelativeLayout) findViewById(R.id.RouteContentLayout);

        //******** 去程List ********//
        GoListLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_listview, null);
        GoListLv = (ListView) GoListLayout.findViewById(R.id.ListLv);
        // A zero cache color hint and a transparent divider keep the background image visible
        // behind the rows while scrolling.
        GoListLv.setCacheColorHint(0);
        GoListLv.setDivider(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        RouteContentLayout.addView(GoListLayout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The empty view shows the loading text until the adapter is attached and has rows. If a
        // load brings no rows for this direction, it keeps showing that same text.
        TextView GoEmptyTv = (TextView)GoListLayout.findViewById(R.id.EmptyTv);
        GoEmptyTv.setText(getString(R.string.Loading));
        GoListLv.setEmptyView(GoEmptyTv);
        //******** 去程List ********//

        //******** 返程List ********//
        BackListLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_listview, null);
        BackListLv = (ListView) BackListLayout.findViewById(R.id.ListLv);
        BackListLv.setCacheColorHint(0);
        BackListLv.setDivider(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        RouteContentLayout.addView(BackListLayout, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView BackEmptyTv = (TextView)BackListLayout.findViewById(R.id.EmptyTv);
        BackEmptyTv.setText(getString(R.string.Loading));
        BackListLv.setEmptyView(BackEmptyTv);

        // Both lists fill the same area, so only one is shown at a time; the back list starts
        // hidden because GoBackId starts at "1".
        BackListLayout.setVisibility(View.GONE);

        mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar);
        mProgressBar2 = (ProgressBar)findViewById(R.id.mProgressBar2);
        mProgressPercent = (TextView)findViewById(R.id.mProgressPercent2);
        loadingLayout = (RelativeLayout)findViewById(R.id.LoadingLayout);

        pbUtil = new ProgressBarUtil(mProgressBar2,mProgressPercent,loadingLayout);

        BgBitmap = GetBitmap(R.drawable.bag02);
        ImageView BgImg = (ImageView)findViewById(R.id.BgImg);
        BgImg.setImageBitmap(BgBitmap);

        TitleTv = (TextView)findViewById(R.id.TitleTv);
        TitleTv.setText(RouteName);

        RouteDescTv = (TextView)findViewById(R.id.MarqueeTv);
        RouteDescTv.setText(RouteStart + " -> " + RouteEnd);

        // Each button is labelled with its destination: toward RouteEnd for go, toward RouteStart
        // for back.
        GoRadioBtn.setText("往" + RouteEnd);
        BackRadioBtn.setText("往" + RouteStart);

        AddMenuBtns(-1);
        //******** Menu ********//

        if(!isDirection()){
            AddLeft1MenuBtns();
            AddLeft2Menu_SearchStop();
        }
    }

    private void SetEvent() {
        mRadioGroup.setOnCheckedChangeListener(mRadioGroupChange);

        String PathName = getString(R.string.PathName);
        OnClickListener Listener;

        // HD builds (PathName taipeitranwellhd or its _eng form) get the two-choice map dialog.
        // Any other value, unknown ones included, opens the route map directly.
        if(PathName.equals("taipeitranwell"))
            Listener = RouteMapBtnClick;
        else if(PathName.equals("taipeitranwell_eng"))
            Listener = RouteMapBtnClick;
        else if(PathName.equals("taipeitranwellhd"))
            Listener = RouteMapBtnClick2;
        else if(PathName.equals("taipeitranwellhd_eng"))
            Listener = RouteMapBtnClick2;
        else
            Listener = RouteMapBtnClick;
        findViewById(R.id.TitleRightBtn).setOnClickListener(Listener);
    }

    OnClickListener RouteMapBtnClick = new OnClickListener() {
        @Override
        public void onClick(View arg0) {
            ShowRouteMap(RouteName,mProgressBar);
        }
    };

    OnClickListener RouteMapBtnClick2 = new OnClickListener() {
        @Override
        public void onClick(View arg0) {

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(BusInfo_RouteStop.this);
            mBuilder.setItems(StopMapItemArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Item 0 opens the ordinary route map. Item 1 opens the Taipei stop map when
                    // RouteNtpcRid is "noData", and the New Taipei one otherwise.
                    if(which == 0) //一般地圖
                        ShowRouteMap(RouteName,mProgressBar);
                    else if(which == 1) //站牌地圖
                    {
                        if(RouteNtpcRid.compareTo("noData") == 0)
                            SendInformatToNext(BusInfo_MapGIS_Taipei.class);
                        else
                            SendInformatToNext(BusInfo_MapGIS_NewTaipeiCity.class);
                    }
                }
            });
            mBuilder.show();
        }
    };

    /**
     * Switching direction updates the flags that SendInformatToNext and AddFavorite read, swaps
     * the button colours and the description, and swaps which list is visible.
     * BusRouteRequest.updateview repeats these same steps for the transit-plan case, so the two
     * copies need to stay in step.
     */
    RadioGroup.OnCheckedChangeListener mRadioGroupChange = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.GoRadioBtn:
                    GoBackId = "1";
                    RouteGoWhere = RouteEnd;
                    GoRadioBtn.setTextColor(Color.BLACK);
                    BackRadioBtn.setTextColor(Color.GRAY);
                    RouteDescTv.setText(RouteStart + " -> " + RouteEnd);
                    GoListLayout.setVisibility(View.VISIBLE);
                    BackListLayout.setVisibility(View.GONE);
                    break;
                case R.id.BackRadioBtn:
                    GoBackId = "2";
                    RouteGoWhere = RouteStart;
                    GoRadioBtn.setTextColor(Color.GRAY);
                    BackRadioBtn.setTextColor(Color.BLACK);
                    RouteDescTv.setText(RouteEnd + " -> " + RouteStart);
                    GoListLayout.setVisibility(View.GONE);
                    BackListLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Adapter for one direction's stops, which also acts as its list's item click listener.
     * BusRouteRequest.finish replaces RealInfos wholesale on each refresh. ItemSelect survives
     * refreshes, while BusSelect is reset.
     */
    public class RouteAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        Context ctx;
        /**
         * ItemSelect is the highlighted stop row and BusSelect the row whose bus was tapped; both
         * are -1 for none. isSelect is the position of the row bound most recently, and the click
         * listeners read it when they are created.
         */
        int ItemSelect = -1,BusSelect = -1,isSelect = -1;
        /**
         * Each map is one stop row: 1 stop name, 2 minutes or a negative status code, 3 direction
         * flag, 4 index of the row in the whole response. When vehicles are at the stop, key 5
         * holds their plates and key 6 their types, each joined by "_,".
         */
        ArrayList<HashMap<Integer, Object>> RealInfos = new ArrayList<HashMap<Integer, Object>>();

        public RouteAdapter(Context ctx){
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder vh;
            // Usual view-holder reuse: a row is inflated once and its child views are cached in
            // the tag.
            if (convertView == null) {

                convertView = View.inflate(ctx, R.layout.item_stop, null);
                vh = new ViewHolder();
                vh.IntervalLayout = (LinearLayout) convertView.findViewById(R.id.IntervalLayout);
                vh.Interval_ListImg = (ImageView) convertView.findViewById(R.id.Interval_ListImg);
                vh.Interval_ClickBusImg = (ImageView) convertView.findViewById(R.id.Interval_ClickBusImg);
                vh.Interval_CarNoTv = (TextView) convertView.findViewById(R.id.Interval_CarNoTv);
                vh.StationLayout = (LinearLayout) convertView.findViewById(R.id.StationLayout);
                vh.ListImg = (ImageView) convertView.findViewById(R.id.ListImg);
                vh.ClickBusImg = (ImageView) convertView.findViewById(R.id.ClickBusImg);
                vh.StopTimeTv = (TextView) convertView.findViewById(R.id.ListTv01);
                vh.StopNameTv = (TextView) convertView.findViewById(R.id.ListTv02);
                vh.CarNoTv = (TextView) convertView.findViewById(R.id.CarNoTv);

                convertView.setTag(vh);

            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            HashMap<Integer, Object> oneInfo;

            try {
                oneInfo = RealInfos.get(position);
                String Name = oneInfo.get(1).toString();
                final int Time = Integer.valueOf(oneInfo.get(2).toString());
                vh.StopNameTv.setText(Name);

                // Negative times are status codes mapped by index to fixed BusItemArray labels.
                // Times from 0 to 3 use the index 5 label. Anything larger prints the number with
                // the index 6 suffix, so a Time of 7 shows "7" followed by that suffix.
                if(Time == -4)
                    vh.StopTimeTv.setText(BusItemArray[8]);
                else if(Time == -3)
                    vh.StopTimeTv.setText(BusItemArray[3]);
                else if(Time == -2)
                    vh.StopTimeTv.setText(BusItemArray[7]);
                else if(Time == -1)
                    vh.StopTimeTv.setText(BusItemArray[4]);
                else if(Time >= 0 && Time <= 3) //少於3分鐘先以即將到站顯示
                    vh.StopTimeTv.setText(BusItemArray[5]);
                else
                    vh.StopTimeTv.setText(Time + BusItemArray[6]);

                // Keys 5 and 6 are only added when a vehicle matched this stop, so more than four
                // entries means at least one bus is here.
                if(oneInfo.size() > 4 ) {
                    String CarNo = oneInfo.get(5).toString();
                    final String CarType = oneInfo.get(6).toString();
                    String[] CarNoArray = CarNo.split("_,");
                    String[] CarTypeArray = CarType.split("_,");

                    //是否有無障礙車種
                    boolean isChange = false;
                    // Records whether any vehicle at this stop has type "1"; only the icon choice
                    // for several vehicles uses it.
                    for(int z = 0 ; z < CarTypeArray.length ; z++){
                        if(CarTypeArray[z].compareTo("1") == 0){
                            isChange = true;
                            break;
                        }
                    }

                    //單台車輛顯示
                    if (CarNoArray.length == 1) {

                        // With two or more minutes to go, the bus is drawn in the interval row and
                        // the stop gets the plain route icon. Otherwise the bus icon sits on the
                        // stop row itself; for example, a Time of 1 puts the plate in CarNoTv.
                        if(Time >= 2) {
                            vh.IntervalLayout.setVisibility(View.VISIBLE);
                            vh.Interval_CarNoTv.setText(CarNo);
                            vh.CarNoTv.setText("");

                            vh.ListImg.setImageResource(R.drawable.icon_stop_route);
                            if(CarType.compareTo("0") == 0)
                                vh.Interval_ListImg.setImageResource(R.drawable.icon_stop_bus_01);
                            else if(CarType.compareTo("1") == 0)  //有無障礙空間
                                vh.Interval_ListImg.setImageResource(R.drawable.icon_stop_bus_02);
                        }
                        else {
                            vh.IntervalLayout.setVisibility(View.GONE);
                            vh.Interval_CarNoTv.setText("");
                            vh.CarNoTv.setText(CarNo);

                            if(CarType.compareTo("0") == 0)
                                vh.ListImg.setImageResource(R.drawable.icon_stop_bus_01);
                            else if(CarType.compareTo("1") == 0)  //有無障礙空間
                                vh.ListImg.setImageResource(R.drawable.icon_stop_bus_02);

                            vh.Interval_ListImg.setImageResource(R.drawable.icon_stop_route);
                        }
                    }
                    else { //兩台以上車輛顯示
                        // Plates are joined with two spaces, so "A_,B" becomes "A  B  ". Focusing
                        // and selecting the text view lets marquee scrolling run when the layout
                        // enables it.
                        if(Time >= 2) {
                            vh.IntervalLayout.setVisibility(View.VISIBLE);
                            String ShowCarNo = "";
                            for(int z = 0 ; z < CarNoArray.length ; z++){
                                ShowCarNo = ShowCarNo + CarNoArray[z] + "  ";
                            }
                            vh.Interval_CarNoTv.setText(ShowCarNo);
                            vh.Interval_CarNoTv.requestFocus();
                            vh.Interval_CarNoTv.setSelected(true);
                            vh.CarNoTv.setText("");

                            vh.ListImg.setImageResource(R.drawable.icon_stop_route);
                            // Several vehicles use the group icons instead of the single-vehicle
                            // ones.
                            if(!isChange)
                                vh.Interval_ListImg.setImageResource(R.drawable.icon_stop_bus_03);
                            else if(CarType.compareTo("1") == 0) //無障礙車種
                                vh.Interval_ListImg.setImageResource(R.drawable.icon_stop_bus_04);

                        }
                        else{
                            vh.IntervalLayout.setVisibility(View.GONE);
                            vh.Interval_CarNoTv.setText("");
                            String ShowCarNo = "";
                            for(int z = 0 ; z < CarNoArray.length ; z++){
                                ShowCarNo = ShowCarNo + CarNoArray[z] + "  ";
                            }
                            vh.CarNoTv.setText(ShowCarNo);
                            vh.CarNoTv.requestFocus();
                            vh.CarNoTv.setSelected(true);

                            if(!isChange)
                                vh.ListImg.setImageResource(R.drawable.icon_stop_bus_03);
                            else if(CarType.compareTo("1") == 0) //無障礙車種
                                vh.ListImg.setImageResource(R.drawable.icon_stop_bus_04);

                            vh.Interval_ListImg.setImageResource(R.drawable.icon_stop_route);
                        }
                    }
                }
                else {
                    // With no vehicle here, the interval row is hidden and the plate cleared, so a
                    // recycled view does not keep a previous row's bus.
                    vh.IntervalLayout.setVisibility(View.GONE);
                    vh.CarNoTv.setText("");
                    vh.ListImg.setImageResource(R.drawable.icon_stop_route);
                }

                // The tapped-bus marker goes wherever the bus icon was drawn, in the interval row
                // or on the stop row.
                if(BusSelect == position){ //選中車輛
                    if(vh.IntervalLayout.getVisibility() == View.VISIBLE){
                        vh.Interval_ClickBusImg.setVisibility(View.VISIBLE);
                        vh.ClickBusImg.setVisibility(View.GONE);
                    }
                    else{
                        vh.Interval_ClickBusImg.setVisibility(View.GONE);
                        vh.ClickBusImg.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    vh.ClickBusImg.setVisibility(View.GONE);
                    vh.Interval_ClickBusImg.setVisibility(View.GONE);
                }

                // Each listener below copies isSelect into its own isClick field when it is
                // created. This pins the listener to this row's position even though views are
                // recycled and isSelect keeps changing.
                isSelect = position;
                vh.ListImg.setTag(vh);
                vh.ListImg.setOnClickListener(new View.OnClickListener() {
                    int isClick = isSelect;
                    @Override
                    public void onClick(View view) {
                        ViewHolder vh = (ViewHolder) view.getTag();
                        // A hidden interval row means any bus here is drawn on the stop icon.
                        // Tapping it then selects both the bus and the stop and asks which plate
                        // to use. Without vehicle data, or when the bus is in the interval row,
                        // the tap only highlights the stop.
                        if(vh.IntervalLayout.getVisibility() == View.GONE) {
                            if(RealInfos.get(isClick).size() > 4) {
                                BusSelect = isClick;
                                ItemSelect = isClick;
                                UpDate();
                                GetOneCarNo(RealInfos.get(isClick).get(5).toString());
                            }
                            else{
                                ItemSelect = isClick;
                                UpDate();
                            }
                        }
                        else{
                            ItemSelect = isClick;
                            UpDate();
                        }
                    }
                });

                // IntervalLayout is made visible only in the branches that have vehicle data, so
                // key 5 is present when this icon is tapped.
                vh.Interval_ListImg.setTag(position);
                vh.Interval_ListImg.setOnClickListener(new View.OnClickListener(){
                    int isClick = isSelect;
                    @Override
                    public void onClick(View arg0) {
                        BusSelect = isClick;
                        ItemSelect = isClick;
                        UpDate();
                        GetOneCarNo(RealInfos.get(isClick).get(5).toString());
                    }
                });

                // The selected stop is highlighted in orange; every other row is reset to
                // transparent, so a recycled view loses an old highlight.
                if(ItemSelect == position){
                    vh.StationLayout.setBackgroundColor(getResources().getColor(R.color.orange));
                }
                else {
                    vh.StationLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }

            } catch (Exception e) {}

            return convertView;
        }

        class ViewHolder {
            public LinearLayout IntervalLayout;
            public ImageView Interval_ListImg;
            public ImageView Interval_ClickBusImg;
            public TextView Interval_CarNoTv;
            public LinearLayout StationLayout;
            public ImageView ListImg;
            public ImageView ClickBusImg;
            public TextView StopNameTv;
            public TextView StopTimeTv;
            public TextView CarNoTv;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {

            // The tapped row becomes the selected stop before any action runs, so each action
            // reads the right entry from RealInfos.
            new AlertDialog.Builder(BusInfo_RouteStop.this)
                    .setTitle("請選擇")
                    .setItems(options, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(ItemSelect != arg2){
                                ItemSelect = arg2;
                                UpDate();
                            }
                            switch (which) {
                                case 0:
                                    clickAddFavorite();
                                    break;
                                case 1:
                                    WriteActivityLog(BusInfo_RouteStop.this,"Stop");
                                    // The through-route screen needs only the stop name; the true
                                    // flag plays the push-left transition.
                                    HashMap<Integer, Object> oneStop = RealInfos.get(arg2);
                                    StopName = oneStop.get(1).toString();
                                    SendInformatToNext(BusInfo_ThroughRoute.class,true);
                                    break;
                                case 2:
                                    orderStop();
                                    break;
                                case 3:
                                    orderBus();
                                    break;
                            }

                        }
                    }).show();

        }

        /**
         * Redraws the visible rows, which reapplies the ItemSelect and BusSelect highlights.
         */
        public void UpDate(){
            notifyDataSetChanged();
        }

    }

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
     * Prepares the bus reminder for the selected stop in the visible direction. It collects all
     * stop names of that direction, then keeps the buses in the same direction whose stop index is
     * below the selected stop's index, that is, buses that have not yet reached it.
     */
    private void orderBus(){

        if(GoListLayout.getVisibility() == View.VISIBLE){    //抓去程站牌
            StopName = routeAdapter[0].RealInfos.get(routeAdapter[0].ItemSelect).get(1).toString();
            StopArray_Alert = new String[routeAdapter[0].RealInfos.size()];
            for(int i = 0; i < routeAdapter[0].RealInfos.size(); i++){
                HashMap<Integer, Object> oneInfo = routeAdapter[0].RealInfos.get(i);
                StopArray_Alert[i] = oneInfo.get(1).toString();
            }

            List<Bus> tmpList = new ArrayList<Bus>();
            for(int j = 0; j < busList.size(); j++){
                // Indices come from key 4, the row's position in the whole response. With the
                // selected stop at 12, a bus at 9 qualifies and one at 15 does not. Key 4 holds an
                // Integer, hence the cast, while Bus keeps its index as text.
                if(busList.get(j).getGoBackfg().equals("1") && Integer.valueOf(busList.get(j).getStopNo()) < (Integer) routeAdapter[0].RealInfos.get(routeAdapter[0].ItemSelect).get(4)){
                    tmpList.add(busList.get(j));
                }
            }

            // With no bus still approaching, the reminder screen is not opened and a message asks
            // for another stop.
            if(tmpList.size() > 0){
                BusNumArray = new String[tmpList.size()];
                for(int k = 0; k < tmpList.size(); k++){
                    BusNumArray[k] = tmpList.get(k).getCarNo();
                }
                SendInformatToNext(BusInfo_OrderBus.class);
            }else{
                toastShowLong("此站牌無可提醒之公車，請選擇其他站牌");
            }
        }
        else { //抓返程站牌

            // The same steps for the back list, matching buses whose direction flag is "2".
            StopName = routeAdapter[1].RealInfos.get(routeAdapter[1].ItemSelect).get(1).toString();
            StopArray_Alert = new String[routeAdapter[1].RealInfos.size()];
            for(int i = 0; i < routeAdapter[1].RealInfos.size(); i++){
                HashMap<Integer, Object> oneInfo = routeAdapter[1].RealInfos.get(i);
                StopArray_Alert[i] = oneInfo.get(1).toString();
            }

            List<Bus> tmpList = new ArrayList<Bus>();
            for(int j = 0; j < busList.size(); j++){
                if(busList.get(j).getGoBackfg().equals("2") && Integer.valueOf(busList.get(j).getStopNo()) < (Integer) routeAdapter[1].RealInfos.get(routeAdapter[1].ItemSelect).get(4)){
                    tmpList.add(busList.get(j));
                }
            }
            if(tmpList.size() > 0){
                BusNumArray = new String[tmpList.size()];
                for(int k = 0; k < tmpList.size(); k++){
                    BusNumArray[k] = tmpList.get(k).getCarNo();
                }
                SendInformatToNext(BusInfo_OrderBus.class);
            }else{
                toastShowLong("此站牌無可提醒之公車，請選擇其他站牌");
            }

        }
    }

    /**
     * Requires a selected stop in the visible direction (ItemSelect not -1), then passes its name
     * to the stop reminder screen.
     */
    private void orderStop(){
        if(GoListLayout.getVisibility() == View.VISIBLE){
            if(routeAdapter[0].ItemSelect == -1) //沒選中站牌
                toastShowLong(getString(R.string.Select_Stop));
            else { //從去程抓站牌
                StopName = routeAdapter[0].RealInfos.get(routeAdapter[0].ItemSelect).get(1).toString();
                SendInformatToNext(BusInfo_OrderStop.class);
            }
        }
        else {
            if(routeAdapter[1].ItemSelect == -1) //沒選中站牌
                toastShowLong(getString(R.string.Select_Stop));
            else { //從返程抓站牌
                StopName = routeAdapter[1].RealInfos.get(routeAdapter[1].ItemSelect).get(1).toString();
                SendInformatToNext(BusInfo_OrderStop.class);
            }

        }
    }

    /**
     * Applies the same selection check as orderStop; the stop name is stored before AddFavorite
     * builds its record.
     */
    private void clickAddFavorite(){
        if(GoListLayout.getVisibility() == View.VISIBLE){
            if(routeAdapter[0].ItemSelect == -1) //沒選中站牌
                toastShowLong(getString(R.string.Select_Stop));
            else { //從去程抓站牌
                StopName = routeAdapter[0].RealInfos.get(routeAdapter[0].ItemSelect).get(1).toString();
                AddFavorite();
            }
        }
        else {
            if(routeAdapter[1].ItemSelect == -1) //沒選中站牌
                toastShowLong(getString(R.string.Select_Stop));
            else { //從返程抓站牌
                StopName = routeAdapter[1].RealInfos.get(routeAdapter[1].ItemSelect).get(1).toString();
                AddFavorite();
            }

        }
    }

    private void AddFavorite(){
        String Where = "";
        if(GoBackId.compareTo("1") == 0)
            Where = getString(R.string.GoTrip);
        else
            Where = getString(R.string.BackTrip);

        // Packs the route, the chosen stop and the direction into a serializable FavBusStop and
        // hands it to FavoriteAdd under the key "busStop".
        Intent intent = new Intent();
        intent.setClass(BusInfo_RouteStop.this, FavoriteAdd.class);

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

    /**
     * Created during activity construction, so the handler is bound to the main thread and the
     * refresh runnable runs there.
     */
    private Handler mHandler = new Handler();

    Runnable mRunnable = new Runnable()
    {
        @Override
        public void run() {
            WriteActivityLog(BusInfo_RouteStop.this, "Refresh");
            SetCarNoRequest();
            // Reschedules itself every 30000 ms (30 s) until onPause removes it. The next run is
            // posted whether or not the previous requests have finished.
            mHandler.postDelayed(this, 30000);

        }
    };

    /**
     * First step of each refresh. It shows the overlay only on the first load, resets CarNoInfos
     * and requests the vehicle positions.
     */
    private void SetCarNoRequest() {
        if(isFirstUpdate){
            pbUtil.visible();
            pbUtil.count(20,20);
        }

        // A fresh list each cycle keeps vehicles from an older response from being merged again.
        CarNoInfos = new ArrayList<HashMap<Integer, Object>>();
        String Url = "";
        // Taipei looks the route up by its URL-encoded name, New Taipei by its route id.
        if(RouteNtpcRid.compareTo("noData") == 0) //上台北找
            Url = String.format(HttpGetURL.GetUrl_BusInfo_BusLocation_Taipei(), GetUTF8EnCode(RouteName));
        else //上新北找
            Url = String.format(HttpGetURL.GetUrl_BusInfo_BusLocation_Ntpd(), RouteNtpcRid);

        CarNoRequest Request = new CarNoRequest(Url);
        Request.execute();
    }

    /**
     * Parses the position response into CarNoInfos, then starts the stop-time request from
     * updateview.
     */
    private class CarNoRequest extends MyAsyncHttpRequest {

        HashMap<Integer, Object> oneInfo;
        private String TAG = "BusInfo_RouteStop|" + getClass().getSimpleName();

        public CarNoRequest(String Url) {
            super(Url);
        }

        @Override
        public void finish(String tmp) {

            LogK.d(TAG, "finish()");

            // A response containing "Err" anywhere counts as no data: CarNoInfos stays empty and
            // no vehicles are attached to stops.
            if (tmp.indexOf("Err") > -1) {
                LogK.w(TAG, "查無資料");
                if (isFirstUpdate)
                    pbUtil.invisible();
            }
            else {
                // Rows are split on "|" and fields on ","; field i goes under key i+1. For
                // example, "A,0,7" gives {1:"A", 2:"0", 3:"7"}: plate A, type 0, at stop index 7.
                String[] Rows = tmp.split("\\|");

                // Progress widgets are only touched through runOnUiThread here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(isFirstUpdate) {
                            pbUtil.count(30, 10);
                        }
                    }
                });

                for (String Row : Rows) {
                    oneInfo = new HashMap<Integer, Object>();
                    String[] Values = Row.split(",");
                    for (int i = 0; i < Values.length; i++)
                        oneInfo.put(i + 1, Values[i]);
                    CarNoInfos.add(oneInfo);
                }
            }
        }

        @Override
        public void updateview() {
            // Starting the stop-time request here orders the two requests, so
            // BusRouteRequest.finish sees this cycle's CarNoInfos.
            SetBusRouteRequest();
        }
    }

    /**
     * Second step of each refresh: resets AllRealDatas and requests the stop times from the same
     * source the position request used.
     */
    private void SetBusRouteRequest() {
        if(isFirstUpdate)
            pbUtil.count(50,20);

        AllRealDatas = new ArrayList<HashMap<Integer, Object>>();
        String Url = "";
        if(RouteNtpcRid.compareTo("noData") == 0) //上台北找
            Url = String.format(HttpGetURL.GetUrl_BusInfo_StopTime_Taipei(), GetUTF8EnCode(RouteName));
        else //上新北找
            Url = String.format(HttpGetURL.GetUrl_BusInfo_StopTime_Ntpd(), RouteNtpcRid);

        BusRouteRequest Request = new BusRouteRequest(Url);
        Request.execute();
    }

    private class BusRouteRequest extends MyAsyncHttpRequest {

        HashMap<Integer, Object> oneInfo;

        public BusRouteRequest(String Url) {
            super(Url);
            if(isFirstUpdate) {
                pbUtil.count(70, 20);
            }
        }

        @Override
        public void finish(String tmp) {
            // Bus selection is cleared because vehicles may have moved; ItemSelect is kept, so the
            // highlighted stop survives the refresh.
            routeAdapter[0].BusSelect = -1;
            routeAdapter[1].BusSelect = -1;
            // New lists are assigned rather than cleared; the adapters see them because getCount
            // and getView read RealInfos directly.
            routeAdapter[0].RealInfos = new ArrayList<HashMap<Integer, Object>>();
            routeAdapter[1].RealInfos = new ArrayList<HashMap<Integer, Object>>();

            // Stop rows are split on "_|" and fields on "_,", with fields stored under keys 1..n.
            // Right after the third field, key 4 receives the row index i. A row with fewer than
            // three fields never gets key 4 and is dropped, though i still advances.
            String[] Rows = tmp.split("_\\|");
            for (int i = 0; i < Rows.length; i++) {
                oneInfo = new HashMap<Integer, Object>();
                String[] Values = Rows[i].split("_,");
                for (int k = 0; k < Values.length; k++) {
                    oneInfo.put(k + 1, Values[k]);
                    if (k == 2)
                        oneInfo.put(4,i);
                }
                if (oneInfo.get(4) != null)
                    AllRealDatas.add(oneInfo);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isFirstUpdate) {
                        pbUtil.count(90, 20);
                    }
                }
            });

            // Rebuilt each refresh from the merged data; orderBus reads it.
            busList = new ArrayList<Bus>();
            Bus bus;

            for(int i=0;i < AllRealDatas.size();i++){
                String StopNo1 = AllRealDatas.get(i).get(4).toString();
                // Every vehicle whose stop index equals this row's key 4 is attached, and its Bus
                // takes the row's direction flag from key 3. With cars A (type 0) and B (type 1)
                // at the same index, key 5 becomes "A_,B" and key 6 becomes "0_,1".
                for(int k = 0 ; k < CarNoInfos.size() ; k ++){
                    String CarNo = CarNoInfos.get(k).get(1).toString();
                    String CarType = CarNoInfos.get(k).get(2).toString();
                    String StopNo2 = CarNoInfos.get(k).get(3).toString();
                    if(StopNo1.compareTo(StopNo2) == 0){
                        bus = new Bus(CarNo,StopNo1,AllRealDatas.get(i).get(3).toString());
                        busList.add(bus);

                        if(AllRealDatas.get(i).get(5) == null){ //第一個車號
                            AllRealDatas.get(i).put(5,CarNo);
                            AllRealDatas.get(i).put(6,CarType);
                        }
                        else {
                            String CarNoStr = AllRealDatas.get(i).get(5).toString();
                            CarNoStr = CarNoStr + "_," + CarNo;
                            AllRealDatas.get(i).put(5,CarNoStr);

                            String CarTypeStr = AllRealDatas.get(i).get(6).toString();
                            String newCarTypeStr = CarTypeStr + "_," + CarType;
                            AllRealDatas.get(i).put(6, newCarTypeStr);
                        }
                    }
                }
            }

            // Rows with direction flag "1" go to the go adapter and all others to the back
            // adapter, keeping response order.
            for (int i = 0; i < AllRealDatas.size(); i++) {
                HashMap<Integer, Object> oneInfo = AllRealDatas.get(i);
                if (oneInfo.get(3).toString().compareTo("1") == 0)
                    routeAdapter[0].RealInfos.add(oneInfo);
                else
                    routeAdapter[1].RealInfos.add(oneInfo);
            }

        }

        @Override
        public void updateview() {
            // The overlay is hidden once; later refreshes update the lists silently.
            if(isFirstUpdate){
                pbUtil.invisible();
                isFirstUpdate = false;
            }

            // Adapters are attached only on the first completed load; later loads just notify
            // them.
            if (isFirst) {

                isFirst = false;

                //去程
                GoListLv.setAdapter(routeAdapter[0]);
                GoListLv.setOnItemClickListener(routeAdapter[0]);

                //返程
                BackListLv.setAdapter(routeAdapter[1]);
                BackListLv.setOnItemClickListener(routeAdapter[1]);

                // Coming from a transit plan, the direction is chosen by where the plan's start
                // and end stops sit in the go list. A start index of 3 and an end index of 10
                // selects go. A stop that is not found stays at 0; if neither is found, 0 < 0 is
                // false and back is selected.
                if(ComeType.compareTo("TransitPlanResult") == 0){
                    int StopStartNo = 0,StopEndNo = 0;
                    for(int i = 0 ; i < routeAdapter[0].RealInfos.size() ; i++ ){
                        HashMap<Integer, Object> oneInfo = routeAdapter[0].RealInfos.get(i);
                        if(StopStart.compareTo(oneInfo.get(1).toString()) == 0){
                            StopStartNo = Integer.valueOf(oneInfo.get(4).toString());
                        }
                        if(StopEnd.compareTo(oneInfo.get(1).toString()) == 0){
                            StopEndNo = Integer.valueOf(oneInfo.get(4).toString());
                        }
                    }

                    if(StopStartNo < StopEndNo){
                        // setChecked also fires mRadioGroupChange whenever the checked state
                        // actually changes, which applies the same updates again.
                        GoRadioBtn.setChecked(true);
                        BackRadioBtn.setChecked(false);
                        GoBackId = "1";
                        RouteGoWhere = RouteEnd;
                        GoRadioBtn.setTextColor(Color.BLACK);
                        BackRadioBtn.setTextColor(Color.GRAY);
                        RouteDescTv.setText(RouteStart + " -> " + RouteEnd);
                        GoListLayout.setVisibility(View.VISIBLE);
                        BackListLayout.setVisibility(View.GONE);
                    }
                    else {
                        GoRadioBtn.setChecked(false);
                        BackRadioBtn.setChecked(true);
                        GoBackId = "2";
                        RouteGoWhere = RouteStart;
                        GoRadioBtn.setTextColor(Color.GRAY);
                        BackRadioBtn.setTextColor(Color.BLACK);
                        RouteDescTv.setText(RouteEnd + " -> " + RouteStart);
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
     * Shortcut for SendInformatToNext without the slide-in animation.
     */
    private void SendInformatToNext(Class<?> cls){
        SendInformatToNext(cls,false);
    }

    /**
     * Passes all shared route and selection state to the next screen, whichever fields that screen
     * reads. Values not yet set, such as CarPlate before a bus is chosen, go in as null.
     */
    private void SendInformatToNext(Class<?> cls,boolean backAnimat){
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("GoBackId",GoBackId);
        b.putString("RouteName",RouteName);
        b.putString("RouteGoWhere",RouteGoWhere);
        b.putString("CarPlate",CarPlate);
        b.putString("StopName",StopName);
        b.putString("RouteNtpcRid",RouteNtpcRid);
        b.putStringArray("StopArray_Alert",StopArray_Alert);
        b.putStringArray("BusNumArray",BusNumArray);
        b.putString("SetType","noSet");
        b.putBoolean("BackAnimat",backAnimat);
        b.putString("GoBackfg", "");
        intent.putExtras(b);
        intent.setClass(BusInfo_RouteStop.this, cls);
        // CLEAR_TOP reuses an existing instance of the target activity on the stack and finishes
        // the activities above it, instead of stacking a duplicate.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if(backAnimat)
            BusInfo_RouteStop.this.overridePendingTransition(R.animator.push_left_in, R.animator.push_left_out);
    }

    /**
     * Sets CarPlate from a "_,"-joined list. A single plate is taken directly, while several open
     * a picker. Closing the picker without a choice keeps the previous CarPlate.
     */
    public void GetOneCarNo(String CarNoList){

        final String[] CarNoArray = CarNoList.split("_,");
        if (CarNoArray.length == 1){
            CarPlate = CarNoList;
        }
        else {

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            mBuilder.setTitle(getString(R.string.Select_CarNo));
            mBuilder.setItems(CarNoArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CarPlate = CarNoArray[which];
                }
            });
            mBuilder.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            mBuilder.show();

        }
    }

    /**
     * One vehicle at a stop: its plate, its stop index as text, and the direction flag copied from
     * the stop row's key 3.
     */
    private class Bus {
        private String CarNo,StopNo,GoBackfg;

        public Bus(String CarNo,String StopNo,String GoBackfg){
            this.CarNo = CarNo;
            this.StopNo = StopNo;
            this.GoBackfg = GoBackfg;
        }

        public String getGoBackfg() {
            return GoBackfg;
        }

        public void setGoBackfg(String goBackfg) {
            this.GoBackfg = goBackfg;
        }

        public String getCarNo() {
            return CarNo;
        }

        public void setCarNo(String carNo) {
            this.CarNo = carNo;
        }

        public String getStopNo() {
            return StopNo;
        }

        public void setStopNo(String stopNo) {
            this.StopNo = stopNo;
        }
    }
}
