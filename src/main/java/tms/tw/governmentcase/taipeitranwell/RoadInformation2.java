/*
 * Shows live traffic speeds for one road, named by the launching intent, as a list of rows that
 * each pair a north/west link with its south/east link. onCreate builds the title bar and list,
 * then SetRequest starts a SpeedRequest. Its finish splits the reply into rows, sorts them into
 * RightArray and LeftArray by direction, and merges them into Info objects in AllInfos, adding
 * camera and sign lookups from two CSV-backed tables. updateview then attaches RouteAdapter, which
 * colours each speed using the peak/off-peak state and wires icon taps either to ShowCCTV or to a
 * CMSRequest whose text is shown in a popup.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

/**
 * RoadInformation2
 * 封裝路段式顯示資訊以及相關事件
 */
public class RoadInformation2 extends _MainFrame {
    //其他
    ArrayList<HashMap<Integer, Object>> RightArray;
    /**
     * Like RightArray, each entry is one reply row as a map from 1-based field position to the
     * field text; this list takes rows whose fifth field is anything other than 北 or 西.
     */
    ArrayList<HashMap<Integer, Object>> LeftArray;
    /**
     * Holds one Info per RightArray row plus an optional trailing end row; SpeedRequest.finish
     * fills it and RouteAdapter reads it by position.
     */
    ArrayList<Info> AllInfos;

    /**
     * Built in onCreate but attached to ListLv only in SpeedRequest.updateview, so the list stays
     * empty until the speed reply has been handled.
     */
    RouteAdapter routeAdapter;
    ListView ListLv;

    String RoadName;                    //道路名稱

    /**
     * "1" selects the peak speed thresholds and "0" the off-peak ones; with any other value the
     * info button does nothing and row icons and colours are left as inflated or recycled.
     */
    String state;                     //目前系統尖離峰狀態
    //進度條
    ProgressDialog mDialog;

    //CCTV
    _CsvDbKit _CsvDbKitCCTV;

    //CMS
    _CsvDbKit _CsvDbKitCMS;

    String[] listMajorRoad;
    String[] listOutsideRoad;
    String[] listViaduct;

    //按鈕
    ImageButton Information;
    /**********************************************************************************************************************/

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RightArray = new ArrayList<HashMap<Integer, Object>>();
        LeftArray = new ArrayList<HashMap<Integer, Object>>();
        AllInfos = new ArrayList<Info>();

        setContentView(R.layout.adr11);
        // The launching intent must carry extras with "state" and "RoadName"; with no extras b is
        // null and onCreate cannot continue.
        Bundle b = this.getIntent().getExtras();
        state = b.getString("state");
        RoadName = b.getString("RoadName");

        routeAdapter = new RouteAdapter(this);
        // Two CSV-backed lookup tables that SpeedRequest queries by link id, one for cameras and
        // one for message signs.
        _CsvDbKitCCTV = new _CsvDbKit(this, R.raw.linkcctv);
        _CsvDbKitCMS = new _CsvDbKit(this, R.raw.linkcms);
        // Order matters: CreateWidget uses RoadName for the title, and SetRequest needs ListLv and
        // routeAdapter to exist before its updateview runs.
        CreateWidget();
        SetEvent();
        SetRequest();
    }

    //生成元件和初始化
    private void CreateWidget() {
        // Child 1 of this inflated bar is a ScrollView that is hidden a few lines below.
        LinearLayout Top = (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);
        ((RelativeLayout) findViewById(R.id.toplayout)).addView(Top, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The list is created in code and fills contextlayout.
        ListLv = new ListView(this);
        ((RelativeLayout) findViewById(R.id.contextlayout))
                .addView(ListLv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));

        // A transparent cache colour hint keeps the background from turning solid while the list
        // scrolls.
        ListLv.setCacheColorHint(getResources().getColor(R.color.transparent));
        // Zero divider height lets the row drawings join without gaps.
        ListLv.setDividerHeight(0);

        //關閉功能項目
        ((ScrollView) Top.getChildAt(1)).setVisibility(View.GONE);
        ((ImageView) (findViewById(R.id.titleiv))).setVisibility(View.GONE);
        ((ImageButton) (findViewById(R.id.titleiv2))).setVisibility(View.GONE);
        ((TextView) (findViewById(R.id.titletv))).setText(RoadName);
        //放置資訊按鈕

        Information = ((ImageButton) (findViewById(R.id.titleiv3)));
        // The third title icon becomes the info button; its click handler is set in SetEvent.
        Information.setVisibility(View.VISIBLE);
        this.addBottomFunction();
    }

    //設定各種畫面元件事件
    private void SetEvent() {
        Information.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Peak ("1") and off-peak ("0") each pass their own code to ChangeToastShow.
                if (state.compareTo("1") == 0) {        //尖峰
                    ChangeToastShow(1);
                } else if (state.compareTo("0") == 0) { //離峰
                    ChangeToastShow(0);
                }
            }
        });
    }

    //建立網路要求項目
    private void SetRequest() {
        // The road name is URL-encoded into LinkName. The language is joined in before
        // String.format runs, so only the single %s takes an argument.
        String url = String.format(HttpGetURL._Roadspeedclass + "?phone=android&LinkName=%s&ver=2&lang=" + DB.lang, HttpRequest.UTF8EnCode(RoadName));
        // The dialog stays up until SpeedRequest.updateview dismisses it.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage((getResources().getString(R.string.Loading)));
        mDialog.show();

        // Both direction lists are replaced, so finish sorts rows into empty lists. AllInfos is
        // not replaced here.
        RightArray = new ArrayList<HashMap<Integer, Object>>();
        LeftArray = new ArrayList<HashMap<Integer, Object>>();

        // The request is handed off here; its reply is handled in SpeedRequest.finish and
        // updateview below.
        SpeedRequest Request = new SpeedRequest(url);
        Request.start();
    }

    //傳送至另一個class
    private void SendInformatToNext(Info SelectInfo, int Position) {
        ArrayList<HashMap<String, String>> SelectCCTVs = new ArrayList<HashMap<String, String>>();

        // Position 0 takes the right-hand (north/west) cameras; any other value takes the
        // left-hand ones.
        if (Position == 0) {
            SelectCCTVs = SelectInfo.RightCCTVs;
        } else {
            SelectCCTVs = SelectInfo.LeftCCTVs;
        }

        // Locations and URLs are parallel arrays, so index x in each refers to the same camera.
        String[] CCTVLocations = new String[SelectCCTVs.size()];
        String[] CCTVUrls = new String[SelectCCTVs.size()];
        boolean isUseWebView = false;

        for (int x = 0; x < SelectCCTVs.size(); x++) {
            HashMap<String, String> oneCCTV = SelectCCTVs.get(x);
            CCTVLocations[x] = oneCCTV.get("Location");
            CCTVUrls[x] = oneCCTV.get("URL");

            // Each camera with a non-null flag overwrites isUseWebView, so the last such camera
            // decides. For flags "webview" then "other", the result is false.
            if (null != oneCCTV.get("UseWebView"))
                isUseWebView = oneCCTV.get("UseWebView").equals("webview");
            Log.v("", oneCCTV.get("Id") + "," + oneCCTV.get("Location") + "," + oneCCTV.get("URL") + "," + isUseWebView);
        }

        Intent intent = new Intent();
        Bundle b = new Bundle();
        intent.setClass(this, ShowCCTV.class);
        b.putStringArray("CCTVLocation", CCTVLocations);
        b.putStringArray("CCTVUrl", CCTVUrls);

        // The extra is added only when true, so the receiver sees no UseWebView key rather than a
        // false value.
        if (isUseWebView)
            b.putBoolean("UseWebView", isUseWebView);

        intent.putExtras(b);
        startActivity(intent);
    }

    //自定義 ROUTE 資料轉換成 PAIR
    private class Info {
        /**
         * -1 marks a missing speed; RouteAdapter treats any speed at or below zero as no data,
         * hiding the number and showing the grey icon.
         */
        int RightSpeed = -1;
        int LeftSpeed = -1;
        String FreewayName = "";
        String RightLinkId = "";
        String LeftLinkId = "";

        boolean isRightCCTV = false;
        boolean isLeftCCTV = false;
        boolean isRightCMS = false;
        boolean isLeftCMS = false;

        /**
         * Each camera map carries the keys Id, Location, URL and UseWebView, as built in
         * SpeedRequest.finish.
         */
        ArrayList<HashMap<String, String>> RightCCTVs = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> LeftCCTVs = new ArrayList<HashMap<String, String>>();

        /**
         * Sign maps hold only an Id, and the click handlers read only the first entry.
         */
        ArrayList<HashMap<String, String>> RightCMSs = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> LeftCMSs = new ArrayList<HashMap<String, String>>();
    }

    /***********************************************************************************************************************************/

    //路線顯示
    private class RouteAdapter extends BaseAdapter {
        Context ctx;

        public RouteAdapter(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * The count includes the trailing end row that finish adds when LeftArray is non-empty.
         */
        public int getCount() {
            return AllInfos.size();
        }

        public Object getItem(int arg0) {
            return AllInfos.get(arg0);
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        //繪製路線
        int Select = -1;        //目前顯示的位置

        /**
         * Recycles convertView when one is given, so every visibility, image and colour must be
         * set again for each call, or values from an earlier row would remain.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout baselayout;

            //取得 layout
            if (convertView == null) {
                baselayout = (LinearLayout) LinearLayout.inflate(ctx, R.layout.item_freeway, null);
            } else {
                baselayout = (LinearLayout) convertView;
            }
            //取得 object
            LinearLayout SpeedLayout = (LinearLayout) baselayout.findViewById(R.id.SpeedLayout);
            TextView FreewayNameTv = (TextView) baselayout.findViewById(R.id.FreewayNameTv);
            TextView RightSpeedTv = (TextView) baselayout.findViewById(R.id.RightSpeedTv);
            TextView LeftSpeedTv = (TextView) baselayout.findViewById(R.id.LeftSpeedTv);
            TextView RightTv_KM = (TextView) baselayout.findViewById(R.id.RightTv_KM);
            TextView LeftTv_KM = (TextView) baselayout.findViewById(R.id.LeftTv_KM);
            ImageView RightImgCCTV = (ImageView) baselayout.findViewById(R.id.RightImgCCTV);
            ImageView LeftImgCCTV = (ImageView) baselayout.findViewById(R.id.LeftImgCCTV);
            ImageView RightSpeedImg = (ImageView) baselayout.findViewById(R.id.RightSpeedImg);
            ImageView LeftSpeedImg = (ImageView) baselayout.findViewById(R.id.LeftSpeedImg);
            ImageView RightImgCMS = (ImageView) baselayout.findViewById(R.id.RightImgCMS);
            ImageView LeftImgCMS = (ImageView) baselayout.findViewById(R.id.LeftImgCMS);

            //取得 info
            Info oneInfo = AllInfos.get(position);
            String FreewayName = oneInfo.FreewayName;
            int RightSpeed = oneInfo.RightSpeed;
            int LeftSpeed = oneInfo.LeftSpeed;

            //如果是最後一項要特殊顯示
            if (position == AllInfos.size() - 1) {
                // The last row is drawn as a road end. The camera visibility set here is
                // overridden by the flag checks further down, and the synthetic end row keeps both
                // camera flags false, so its camera icons stay hidden.
                SpeedLayout.setVisibility(View.GONE);
                LeftImgCCTV.setVisibility(View.GONE);
                RightImgCCTV.setVisibility(View.GONE);
            } else {
                SpeedLayout.setVisibility(View.VISIBLE);
                LeftImgCCTV.setVisibility(View.VISIBLE);
                RightImgCCTV.setVisibility(View.VISIBLE);
            }
            //顯示速率
            FreewayNameTv.setText(FreewayName);
            // The number is always set, even for -1; the checks below hide it when it carries no
            // data.
            RightSpeedTv.setText(RightSpeed + "");
            LeftSpeedTv.setText(LeftSpeed + "");

            // Zero or negative speeds hide both the number and its km unit label.
            if (RightSpeed <= 0) {
                RightSpeedTv.setVisibility(View.GONE);
                RightTv_KM.setVisibility(View.GONE);
            } else {
                RightSpeedTv.setVisibility(View.VISIBLE);
                RightTv_KM.setVisibility(View.VISIBLE);
            }
            if (LeftSpeed <= 0) {
                LeftSpeedTv.setVisibility(View.GONE);
                LeftTv_KM.setVisibility(View.GONE);
            } else {
                LeftSpeedTv.setVisibility(View.VISIBLE);
                LeftTv_KM.setVisibility(View.VISIBLE);
            }

            // Peak colours: speed at or below 0 is grey, below 30 red, below 55 orange, otherwise
            // green. For example, 42 is orange at peak but green off-peak.
            if (state.compareTo("1") == 0) {        //尖峰
                if (RightSpeed <= 0) {
                    RightSpeedImg.setImageResource(R.drawable.up_ash);
                    RightSpeedTv.setTextColor(getResources().getColor(R.color.gray));
                } else if (RightSpeed < 30) {
                    RightSpeedImg.setImageResource(R.drawable.up_red);
                    RightSpeedTv.setTextColor(getResources().getColor(R.color.red));
                } else if (RightSpeed < 55) {
                    RightSpeedImg.setImageResource(R.drawable.up_orange);
                    RightSpeedTv.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    RightSpeedImg.setImageResource(R.drawable.up_green);
                    RightSpeedTv.setTextColor(getResources().getColor(R.color.green));
                }

                if (LeftSpeed <= 0) {
                    LeftSpeedImg.setImageResource(R.drawable.down_ash);
                    LeftSpeedTv.setTextColor(getResources().getColor(R.color.gray));
                } else if (LeftSpeed < 30) {
                    LeftSpeedImg.setImageResource(R.drawable.down_red);
                    LeftSpeedTv.setTextColor(getResources().getColor(R.color.red));
                } else if (LeftSpeed < 55) {
                    LeftSpeedImg.setImageResource(R.drawable.down_orange);
                    LeftSpeedTv.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    LeftSpeedImg.setImageResource(R.drawable.down_green);
                    LeftSpeedTv.setTextColor(getResources().getColor(R.color.green));
                }
            } else if (state.compareTo("0") == 0) { //離峰

                // Off-peak uses lower cut-offs: below 15 red, below 30 orange, 30 and up green.
                if (RightSpeed <= 0) {
                    RightSpeedImg.setImageResource(R.drawable.up_ash);
                    RightSpeedTv.setTextColor(getResources().getColor(R.color.gray));
                } else if (RightSpeed < 15) {
                    RightSpeedImg.setImageResource(R.drawable.up_red);
                    RightSpeedTv.setTextColor(getResources().getColor(R.color.red));
                } else if (RightSpeed < 30) {
                    RightSpeedImg.setImageResource(R.drawable.up_orange);
                    RightSpeedTv.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    RightSpeedImg.setImageResource(R.drawable.up_green);
                    RightSpeedTv.setTextColor(getResources().getColor(R.color.green));
                }

                if (LeftSpeed <= 0) {
                    LeftSpeedImg.setImageResource(R.drawable.down_ash);
                    LeftSpeedTv.setTextColor(getResources().getColor(R.color.gray));
                } else if (LeftSpeed < 15) {
                    LeftSpeedImg.setImageResource(R.drawable.down_red);
                    LeftSpeedTv.setTextColor(getResources().getColor(R.color.red));
                } else if (LeftSpeed < 30) {
                    LeftSpeedImg.setImageResource(R.drawable.down_orange);
                    LeftSpeedTv.setTextColor(getResources().getColor(R.color.orange));
                } else {
                    LeftSpeedImg.setImageResource(R.drawable.down_green);
                    LeftSpeedTv.setTextColor(getResources().getColor(R.color.green));
                }
            }
            //如果有 CCTV 則顯示
            if (oneInfo.isRightCCTV) {
                RightImgCCTV.setVisibility(View.VISIBLE);
            } else {
                RightImgCCTV.setVisibility(View.GONE);
            }
            if (oneInfo.isLeftCCTV) {
                LeftImgCCTV.setVisibility(View.VISIBLE);
            } else {
                LeftImgCCTV.setVisibility(View.GONE);
            }
            if (oneInfo.isRightCMS) {
                RightImgCMS.setVisibility(View.VISIBLE);
            } else {
                RightImgCMS.setVisibility(View.GONE);
            }
            if (oneInfo.isLeftCMS) {
                LeftImgCMS.setVisibility(View.VISIBLE);
            } else {
                LeftImgCMS.setVisibility(View.GONE);
            }

            //CCTV 觸發事件
            Select = position;

            // The tags are set, but the listeners use their captured isSelect, not the tag.
            RightImgCCTV.setTag(position);
            RightImgCCTV.setOnClickListener(new View.OnClickListener() {
                int isSelect = Select;

                public void onClick(View v) {
                    Info oneInfo = AllInfos.get(isSelect);
                    // 0 opens the right-hand cameras; the left listener passes 1.
                    SendInformatToNext(oneInfo, 0);
                }
            });

            LeftImgCCTV.setTag(position);
            LeftImgCCTV.setOnClickListener(new View.OnClickListener() {
                int isSelect = Select;

                public void onClick(View v) {
                    Info oneInfo = AllInfos.get(isSelect);
                    SendInformatToNext(oneInfo, 1);
                }
            });
            //CMS 觸發事件
            RightImgCMS.setTag(position);
            RightImgCMS.setOnClickListener(new View.OnClickListener() {
                int isSelect = Select;

                public void onClick(View arg0) {
                    Info oneInfo = AllInfos.get(isSelect);
                    // Only the first sign Id is requested. The icon is visible only when
                    // isRightCMS is true, and GetCMS sets that flag only after adding an entry, so
                    // the list is not empty here.
                    CMSRequest CMS = new CMSRequest(oneInfo.RightCMSs.get(0).get("Id"));
                    CMS.start();
                }
            });

            LeftImgCMS.setTag(position);
            LeftImgCMS.setOnClickListener(new View.OnClickListener() {
                int isSelect = Select;

                public void onClick(View arg0) {
                    Info oneInfo = AllInfos.get(isSelect);
                    // Same as the right-hand sign, using the first left-hand sign Id.
                    CMSRequest CMS = new CMSRequest(oneInfo.LeftCMSs.get(0).get("Id"));
                    CMS.start();
                }
            });
            return baselayout;
        }
    }

    //路線要求
    private class SpeedRequest extends HttpRequest {
        /**
         * Scratch list of camera lookup results, replaced before each right-hand and left-hand
         * link.
         */
        ArrayList<HashMap<String, String>> CCTVs = new ArrayList<HashMap<String, String>>();
        /**
         * Field map for the row being parsed, keyed from 1 so that key n is the nth field.
         */
        HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();

        public SpeedRequest(String url) {
            super(url);
        }

        public void finish(String tmp) {
            // Rows are split on "|_" (pipe escaped for the regex) and fields on ",_". For example,
            // "a,_b" becomes keys 1→"a" and 2→"b".
            String[] Rows = tmp.split("\\|_");
            for (String str : Rows) {
                oneInfo = new HashMap<Integer, Object>();

                String[] values = str.split(",_");
                for (int i = 0; i < values.length; i++) {
                    oneInfo.put(i + 1, values[i]);
                }

                // Every row needs at least five fields, or get(5) returns null and toString fails.
                // An empty reply still yields one row, with a single field.
                String Norh = oneInfo.get(5).toString();
                if (Norh.compareTo("北") == 0 || Norh.compareTo("西") == 0) {   //北+西向
                    RightArray.add(oneInfo);
                } else {                                                        //南+東向
                    LeftArray.add(oneInfo);
                }
            }

            // Each right-hand row becomes one Info. Its left side is filled from every LeftArray
            // row whose field 3 equals the right row's field 4. If several match, the last one
            // sets LeftSpeed and LeftLinkId, while cameras and signs are added for all of them.
            for (int i = 0; i < RightArray.size(); i++) {
                CCTVs = new ArrayList<HashMap<String, String>>();
                Info newInfo = new Info();
                //設定速率
                String RightId = RightArray.get(i).get(1).toString();
                String RightName = RightArray.get(i).get(4).toString();

                newInfo.RightLinkId = RightId;
                newInfo.FreewayName = RightName;
                // Field 13 must be an integer string, or Integer.valueOf throws and the parse
                // stops.
                newInfo.RightSpeed = Integer.valueOf(RightArray.get(i).get(13).toString());
                //設定CMS
                GetCMS(newInfo, RightId, 0);
                //設定CCTV
                CCTVs.addAll(GetCCTV_link_id(RightId));
                for (int j = 0; j < CCTVs.size(); j++) {
                    HashMap<String, String> oneCCTV = CCTVs.get(j);
                    // Keeps only lookup records whose link_id matches this link, ignoring case.
                    if (oneCCTV.get("link_id").compareToIgnoreCase(newInfo.RightLinkId) == 0) {
                        HashMap<String, String> newCCTV = new HashMap<String, String>();
                        newCCTV.put("Id", oneCCTV.get("cctv_id"));
                        newCCTV.put("Location", oneCCTV.get("roadsection"));
                        newCCTV.put("URL", oneCCTV.get("url"));
                        newCCTV.put("UseWebView", oneCCTV.get("usewebview"));

                        newInfo.RightCCTVs.add(newCCTV);
                        newInfo.isRightCCTV = true;
                    }
                }

                for (int x = 0; x < LeftArray.size(); x++) {
                    CCTVs = new ArrayList<HashMap<String, String>>();

                    String LeftName = LeftArray.get(x).get(3).toString();
                    if (RightName.compareTo(LeftName) == 0) {         //相同快速道路
                        // Field 13 is the left row's speed, parsed the same way as on the right
                        // side.
                        newInfo.LeftSpeed = Integer.valueOf(LeftArray.get(x).get(13).toString());
                        String LeftId = LeftArray.get(x).get(1).toString();
                        //設定CMS
                        newInfo.LeftLinkId = LeftId;
                        // 1 files any found sign under the left side of this Info.
                        GetCMS(newInfo, LeftId, 1);
                        //設定CCTV
                        CCTVs.addAll(GetCCTV_link_id(LeftId));

                        for (int y = 0; y < CCTVs.size(); y++) {
                            HashMap<String, String> oneCCTV = CCTVs.get(y);
                            if (oneCCTV.get("link_id").compareToIgnoreCase(newInfo.LeftLinkId) == 0) {
                                HashMap<String, String> newCCTV = new HashMap<String, String>();
                                newCCTV.put("Id", oneCCTV.get("cctv_id"));
                                newCCTV.put("Location", oneCCTV.get("roadsection"));
                                newCCTV.put("URL", oneCCTV.get("url"));
                                newCCTV.put("UseWebView", oneCCTV.get("usewebview"));

                                newInfo.LeftCCTVs.add(newCCTV);
                                newInfo.isLeftCCTV = true;
                            }
                        }
                    }
                }
                // Infos are appended in RightArray order, which is the order of the reply.
                AllInfos.add(newInfo);
            }

            //要直接顯示的結束
            if (LeftArray.size() != 0) {
                Info LastInfo = new Info();
                LastInfo.FreewayName = LeftArray.get(0).get(4).toString();
                AllInfos.add(LastInfo);
            }
        }

        public void updateview() {
            // Dismissing first and then setting the adapter shows the rows built in finish in one
            // pass.
            mDialog.dismiss();
            ListLv.setAdapter(routeAdapter);
        }

        //路線要求 -> CMS 要求
        private void GetCMS(Info info, String Linkid, int Position) {
            ArrayList<HashMap<String, String>> CMSs = new ArrayList<HashMap<String, String>>();
            // sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so
            // the id is compared as a literal string.
            CMSs = _CsvDbKitCMS.SelectUseHashMap(new String[]{"linkid", "cmsid", "location"}, "linkid=" + DatabaseUtils.sqlEscapeString(Linkid));

            try {
                HashMap<String, String> newCMS = new HashMap<String, String>();
                newCMS.put("Id", CMSs.get(0).get("cmsid").toString());

                if (Position == 0) {    //右邊
                    info.RightCMSs.add(newCMS);
                    info.isRightCMS = true;
                } else {                //左邊
                    info.LeftCMSs.add(newCMS);
                    info.isLeftCMS = true;
                }
            }
            //如果有任何錯誤就取消
            catch (Exception e) {
            }
        }

        /**
         * Returns every camera record for the escaped link id; the caller rechecks link_id before
         * using each one.
         */
        private ArrayList<HashMap<String, String>> GetCCTV_link_id(String link_id) {
            return _CsvDbKitCCTV.SelectUseHashMap(new String[]{"cctv_id", "link_id", "roadsection", "url", "usewebview"}, "link_id=" + DatabaseUtils.sqlEscapeString(link_id));
        }
    }

    /*************************************************************************************************************************/
    //CMS 要求
    private class CMSRequest extends HttpRequest {
        /**
         * Holds the parsed sign fields between finish and updateview.
         */
        String _CMS[];

        public CMSRequest(String CMSID) {
            // The format string has one %s, which receives the sign id; String.format ignores the
            // two extra arguments.
            super(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/Favorites.aspx?mode=4&phone=android&poiid=%s", CMSID, HttpRequest.UTF8EnCode(RoadName), "infotxt"));
        }

        public void finish(String tmp) {
            // The reply must contain "&_"; its second part is then split on ",_". For example,
            // "x&_a,_b,_c" gives ["a","b","c"].
            _CMS = tmp.split("&_");
            _CMS = _CMS[1].split(",_");
        }

        public void updateview() {
            // Shows fields 1 and 2 of that split on two lines, "b" then "c" in the example above,
            // so at least three fields are required.
            RoadInformation2.this.show(_CMS[1] + "\n" + _CMS[2]);
        }
    }
}
