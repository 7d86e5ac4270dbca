/*
 * Shows speed rows for one road, which is named by the launching intent. It POSTs the road name
 * and a ZH/EN language code, parses the JSON "results" array into RoadDetailInfo objects and gives
 * that list to a RecyclerView adapter. The request is posted from onResume, so the list reloads
 * each time the screen returns. doOnCreate must run first, because it sets the road name, language
 * and CSV tables that the request and parsers read. The adapter reports CCTV and CMS taps back
 * here, and those handlers read the same mRoadDetailInfo list by position.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.RoadInfoSpeedAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.util._CsvDbKit_Text;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CCTV;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.RoadDetailInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

/**
 * The activity is its own item-click listener, so the adapter built in setAdapter reports camera
 * and sign taps here.
 */
public class RoadInfoSpeedActivity extends BaseActivity implements RoadInfoSpeedAdapter.OnItemClickLinser {

    /**
     * RoadInfoSpeedActivity_ViewBinding fills these fields by resource id and sets them back to
     * null in unbind.
     */
    @BindView(R.id.road_info_speed_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.road_speed_black_transparent)
    View mBlackTransparent;
    @BindView(R.id.road_speed_hint_view)
    View mHintView;
    @BindView(R.id.hint1)
    View mSpeedHintVw1;
    @BindView(R.id.hint2)
    View mSpeedHintVw2;
    @BindView(R.id.hint3)
    View mSpeedHintVw3;
    @BindView(R.id.hint4)
    View mSpeedHintVw4;
    @BindView(R.id.cms_detailVw)
    View mCMSBTSVw;
    @BindView(R.id.cms_titleVw)
    View mCMSBTSTitleVw;
    @BindView(R.id.cms_detail_content)
    TextView mCMSBTSContent;
    @BindView(R.id.title_view)
    TextView mTitleVw;
    @BindView(R.id.right_img)
    ImageView title_right_image;

    /**
     * Title text inside mCMSBTSTitleVw. It is looked up by hand in doOnCreate because it has no
     * binding of its own.
     */
    private TextView mCMSBTSTitle;

    private RoadInfoSpeedAdapter mRoadInfoSpeedAdapter;
    /**
     * Rows from the latest parsed reply. The field is null until a reply parses, and each parsed
     * reply replaces the whole list. The CCTV and CMS handlers index it by adapter position.
     */
    private List<RoadDetailInfo> mRoadDetailInfo;
    private String mRoadName;
    private String mRouteType;

    /**
     * Holds either "ZH" or "EN" and is sent as the language request parameter.
     */
    private String local_language;
    private ImageView mCMSCBTSCancel;

    @OnClick(R.id.title_left_img)
    void OnBackClick() {
        finish();
    }

    /**
     * The body is empty, but having a click listener makes the dim overlay clickable, so it
     * consumes taps instead of passing them to the list beneath.
     */
    @OnClick(R.id.road_speed_black_transparent)
    public void OnbackgroundClick() {

    }

    @OnClick(R.id.right_layout)
    public void OnHintClick() {

        // Shows the dim overlay and slides the legend panel up. OnCancelC reverses both steps.
        mBlackTransparent.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_up);
        mHintView.startAnimation(animation);

    }

    @OnClick(R.id.cancel)
    public void OnCancelC() {

        // Starts the slide-down on the panel, then hides the overlay at once.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.translate_down);
        mHintView.startAnimation(animation);
        mBlackTransparent.setVisibility(View.GONE);
    }

    @Override
    public void doOnCreate() {

        // Any locale whose language is zh, such as zh-TW or zh-CN, requests Chinese. Every other
        // language falls back to English.
        Locale cc = this.getResources().getConfiguration().locale;
        String Language = cc.getLanguage();
        if (Language.equals("zh")) local_language = "ZH";
        else local_language = "EN";

        // Either extra is null if the intent omits it. RoadName is shown as the title and sent as
        // the roadName parameter.
        mRoadName = getIntent().getStringExtra("RoadName");
        mRouteType = getIntent().getStringExtra("RouteType");
        // CSV lookup tables read from raw resources. Only GetCCTV_link_id and GetCMS query them.
        _CsvDbKitCCTV = new _CsvDbKit_Text(RoadInfoSpeedActivity.this, R.raw.linkcctv);
        _CsvDbKitCMS = new _CsvDbKit_Text(RoadInfoSpeedActivity.this, R.raw.linkcms);

        // The four legend rows each hold an img and a txVw child: green for smooth, orange for
        // light, red for heavy and gray for no data.
        mTitleVw.setText(mRoadName);
        ((ImageView) mSpeedHintVw1.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_green);
        ((TextView) mSpeedHintVw1.findViewById(R.id.txVw)).setText(getString(R.string.traffic_smooth));
        ((ImageView) mSpeedHintVw2.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_orange);
        ((TextView) mSpeedHintVw2.findViewById(R.id.txVw)).setText(getString(R.string.traffic_light));
        ((ImageView) mSpeedHintVw3.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_red);
        ((TextView) mSpeedHintVw3.findViewById(R.id.txVw)).setText(getString(R.string.traffic_heavy));
        ((ImageView) mSpeedHintVw4.findViewById(R.id.img)).setImageResource(R.drawable.road_info_speed_up_gray);
        ((TextView) mSpeedHintVw4.findViewById(R.id.txVw)).setText(getString(R.string.road_detail_rate_no_data));

        title_right_image.setImageResource(R.drawable.title_info_icon);
        title_right_image.setVisibility(View.VISIBLE);



        // The close icon in the CMS panel's title row hides the whole panel.
        mCMSCBTSCancel = mCMSBTSTitleVw.findViewById(R.id.img);
        mCMSCBTSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCMSBTSVw.setVisibility(View.GONE);
            }
        });

        mCMSBTSTitle = mCMSBTSTitleVw.findViewById(R.id.text);
    }

    /**
     * Created with the constructing thread's looper, so sendRequest is posted to the activity's
     * main thread.
     */
    private Handler mHandler = new Handler();
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            sendRequest();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // A zero delay still defers the request until after onResume returns. Returning from
        // CCTVListActivity therefore refetches the rows and rebuilds the list.
        mHandler.postDelayed(mRunnable, 0);
        // Reports the road screen name to analytics on every resume.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this,getString(R.string.main_item_road),null);
    }

    @Override
    public void doOnDestroy() {
        LogUtil.e("robin", "initOnDestroy");
    }

    @Override
    protected void onPause() {
        LogUtil.e("robin", "onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.e("robin", "destroy");
    }


    @Override
    public void onCCTVClick(RoadDetailInfo info, int position, String side) {
        Log.d("robin", "onLeftCCTVClick");
        List<CCTV> list = new ArrayList<CCTV>();
        try {

            for(int i = 0; i< mRoadDetailInfo.size(); i++) {
                if (!mRoadDetailInfo.get(i).getLeftCCTVId().isEmpty()) {
                    CCTV cctv = new CCTV();
                    cctv.setCctvId(mRoadDetailInfo.get(i).getLeftCCTVId());
                    cctv.setCctvName(mRoadDetailInfo.get(i).getLeftCCTVName());
                    cctv.setVideoStreamURL(mRoadDetailInfo.get(i).getLeftCCTVURL());
                    cctv.setVideoPreviewImgUrl(mRoadDetailInfo.get(i).getLeftCCTVPreviewImgUrl());
                    list.add(cctv);
                }
                if (!mRoadDetailInfo.get(i).getRightCCTVId().isEmpty()) {
                    CCTV cctv = new CCTV();
                    cctv.setCctvId(mRoadDetailInfo.get(i).getRightCCTVId());
                    cctv.setCctvName(mRoadDetailInfo.get(i).getRightCCTVName());
                    cctv.setVideoStreamURL(mRoadDetailInfo.get(i).getRightCCTVURL());
                    cctv.setVideoPreviewImgUrl(mRoadDetailInfo.get(i).getRightCCTVPreviewImgUrl());
                    list.add(cctv);
                }
            }

            Intent intent = new Intent(RoadInfoSpeedActivity.this, CCTVListActivity.class);
            Bundle bundle = new Bundle();
            // The cast relies on ArrayList being Serializable, and the CCTV elements must be
            // serializable too for the bundle to be written.
            bundle.putSerializable("CCTVList", (Serializable) list);

            if(side .equals("left")) {

                bundle.putString("url", info.getLeftCCTVURL());
                bundle.putString("title", info.getLeftCCTVName());
                bundle.putString("imgUrl", info.getLeftCCTVPreviewImgUrl());
                bundle.putString("cctvId", info.getLeftCCTVId());
            } else {
                bundle.putString("url", info.getRightCCTVURL());
                bundle.putString("title", info.getRightCCTVName());
                bundle.putString("imgUrl", info.getRightCCTVPreviewImgUrl());
                bundle.putString("cctvId", info.getRightCCTVId());
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }
        catch (Exception ex) {
            LogUtil.e("robin","error: " +ex.toString());
        }
    }

    @Override
    public void onLeftCMSClick(final int position) {

        Log.d("robin", "onLeftCMSClick");
        mCMSBTSVw.setVisibility(View.VISIBLE);
        mCMSBTSTitle.setText(mRoadDetailInfo.get(position).getLeftCmsName());
        mCMSBTSContent.setText(mRoadDetailInfo.get(position).getLeftCmsMsg());
    }

    @Override
    public void onRightCMSClick(final int position) {

        Log.d("robin", "onRightCMSClick");
        mCMSBTSVw.setVisibility(View.VISIBLE);
        mCMSBTSTitle.setText(mRoadDetailInfo.get(position).getRightCmsName());
        mCMSBTSContent.setText(mRoadDetailInfo.get(position).getRightCmsMsg());

    }


    /**
     * Both callbacks run the same parse-then-rebuild path. In the error callback the message text
     * is parsed as if it were a reply body, so a non-JSON message throws, gets logged, and the
     * previous list stays shown.
     */
    void sendRequest() {
        HashMap<String, String> parms = new HashMap<String, String>();

        parms.put("roadName", mRoadName);
        parms.put("language", local_language);

        ApiRequest.connectionApi(this, ApiList.GET_SIMPLE_SEARCH_ROAD_DETAIL, parms,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int requestCode, String requestResult) {

                        try {
                            LogUtil.d("RoadInfoSpeedActivity", "requestResult = " + requestResult);
                            parserRoadInfo(requestResult);
                            // Runs only if parsing did not throw, replacing the previous adapter
                            // with one built over the new list.
                            setAdapter();
                        } catch (Exception e) {
                            LogUtil.e("TbsMainActivity.class", "簡易路況查詢錯誤", e);
                        }
                    }
                    @Override
                    public void onConnectionError(int errorCode, String message) {
                        LogUtil.d("RoadInfoSpeedActivity", "error status = " + errorCode);
                        LogUtil.d("RoadInfoSpeedActivity", "error requestResult = " + message);
                        try {
                            parserRoadInfo(message);
                            setAdapter();
                        } catch (Exception e) {
                            LogUtil.e("TbsMainActivity.class", "簡易路況查詢錯誤", e);
                        }
                    }
                }
                , ApiRequest.HttpConnectType.HTTP_POST
                , null);
    }

    /**
     * Turns a string into its UTF-8 bytes written as decimals, each followed by a comma. Negative
     * bytes get 256 added, so "é" (bytes -61, -87) gives "195,169,". A null input throws inside
     * the try and returns an empty string.
     */
    private String UTF8EnCode(String tmp) {
        byte[] bstr;
        StringBuffer foo = new StringBuffer();

        try {
            bstr = tmp.getBytes("UTF-8");
            for (int i = 0; i < bstr.length; i++) {
                foo.append((bstr[i] <= 0) ? bstr[i] + 256  : bstr[i] + 0).append(",");
            }
        } catch(Exception e) {}

        return foo.toString();
    }

    /**
     * Installs a new layout manager and adapter over the current list, which is still null if no
     * reply has parsed.
     */
    void setAdapter() {
        Log.d("robin","setAdapter : " + mRoadDetailInfo);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mRoadInfoSpeedAdapter = new RoadInfoSpeedAdapter(RoadInfoSpeedActivity.this, mRoadDetailInfo, this);
        mRecyclerView.setAdapter(mRoadInfoSpeedAdapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_road_info_speed;
    }

    /**
     * parserData appends to these two buckets without clearing them, while it does clear AllInfos.
     */
    private ArrayList<HashMap<Integer, Object>> RightArray = new ArrayList<HashMap<Integer, Object>>();
    private ArrayList<HashMap<Integer, Object>> LeftArray = new ArrayList<HashMap<Integer, Object>>();
    private ArrayList<Info> AllInfos = new ArrayList<Info>();
    /**
     * Both tables are created in doOnCreate. The lookup helpers dereference them, so calling the
     * helpers earlier throws.
     */
    private _CsvDbKit_Text _CsvDbKitCCTV;
    private _CsvDbKit_Text _CsvDbKitCMS;

    /**
     * One road row that pairs a right-direction segment with left-direction segments whose field 3
     * equals its name, with camera and sign lists per side. A speed of -1 marks a side with no
     * matched segment. Each is* flag turns true once its list gets an entry.
     */
    public class Info {
        int RightSpeed = -1;
        int LeftSpeed = -1;
        String FreewayName = "";
        String RightLinkId = "";
        String LeftLinkId = "";
        boolean isRightCCTV = false;
        boolean isLeftCCTV = false;
        boolean isRightCMS = false;
        boolean isLeftCMS = false;
        ArrayList<HashMap<String, String>> RightCCTVs = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> LeftCCTVs = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> RightCMSs = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> LeftCMSs = new ArrayList<HashMap<String, String>>();

        public int getRightSpeed() {
            return RightSpeed;
        }

        public int getLeftSpeed() {
            return LeftSpeed;
        }

        public boolean getisRightCCTV() {
            return isRightCCTV;
        }

        public boolean getisLeftCCTV() {
            return isLeftCCTV;
        }

        public boolean getisRightCMS() {
            return isRightCMS;
        }

        public boolean getisLeftCMS() {
            return isLeftCMS;
        }

        public String getFreewayName() {
            return FreewayName;
        }

        public String getRightLinkId() {
            return RightLinkId;
        }

        public String getLeftLinkId() {
            return LeftLinkId;
        }

        /**
         * Each indexed getter throws when idx is past its list, so check the matching is* flag
         * first.
         */
        public HashMap<String, String> getRightCCTVs(int idx) {
            return RightCCTVs.get(idx);
        }

        public HashMap<String, String> LeftCCTVs(int idx) {
            return LeftCCTVs.get(idx);
        }

        public HashMap<String, String> getRightCMSs(int idx) {
            return RightCMSs.get(idx);
        }

        public HashMap<String, String> getLeftCMSs(int idx) {
            return LeftCMSs.get(idx);
        }
    }

    /**
     * Parses a delimited text reply, not JSON, into AllInfos. Records whose field 5 is neither 北
     * (north) nor 西 (west) go to LeftArray, and the rest go to RightArray. Each right record then
     * becomes an Info with link id (field 1), name (field 4), speed (field 13), signs and cameras.
     * A last Info carrying only the first left record's field 4 name is added whenever any left
     * record exists.
     */
    void parserData(String Result) {
        AllInfos.clear();

        final ArrayList<HashMap<Integer, Object>> LocalRightArray = new ArrayList<HashMap<Integer, Object>>();

        // Records are separated by "|_", fields by ",_"; field keys start at 1
        String[] LocalResult = Result.split("\\|_");
        for (String result2 : LocalResult) {
            HashMap<Integer, Object> temp = new HashMap<Integer, Object>();
            // A record "A,_B" maps to {1:"A", 2:"B"}. A record with fewer than five fields has no
            // key 5, and the get below throws.
            String[] m = result2.split(",_");
            for (int i = 0; i < m.length; i++) {
                temp.put(i + 1, m[i]);
            }
            if ((temp.get(5).toString().compareTo("北") != 0)
                    && (temp.get(5).toString().compareTo("西") != 0)) {
                LeftArray.add(temp);
            } else {
                RightArray.add(temp);
            }
        }

        ArrayList<HashMap<String, String>> tempCCTVs;


        for (int i = 0; i < RightArray.size(); i++) {
            tempCCTVs = new ArrayList<HashMap<String, String>>();

            Info newInfo = new Info();
            String RightLinkId = RightArray.get(i).get(1).toString();
            String Name = RightArray.get(i).get(4).toString();

            newInfo.RightLinkId = RightLinkId;
            newInfo.FreewayName = Name;
            // Field 13 must be an integer string, or valueOf throws and parsing stops.
            newInfo.RightSpeed = Integer.valueOf(RightArray.get(i).get(13).toString()).intValue();

            // A third argument of 0 files the sign on the right side in GetCMS.
            GetCMS(newInfo, RightLinkId, 0);
            tempCCTVs.addAll(GetCCTV_link_id(RightLinkId));
            for (int t = 0; t < tempCCTVs.size(); t++) {
                HashMap<String, String> tempCCTV = tempCCTVs.get(t);
                // Rechecks each CSV row's link_id against the segment, ignoring case. Each match
                // is copied into a map with keys Id, Location, URL and UseWebView.
                if (tempCCTV.get("link_id").compareToIgnoreCase(newInfo.RightLinkId) == 0) {
                    HashMap<String, String> CCTVArray = new HashMap<String, String>();
                    CCTVArray.put("Id", tempCCTV.get("cctv_id"));
                    CCTVArray.put("Location", tempCCTV.get("roadsection"));
                    CCTVArray.put("URL", tempCCTV.get("url"));
                    CCTVArray.put("UseWebView", tempCCTV.get("usewebview"));

                    newInfo.RightCCTVs.add(CCTVArray);

                    newInfo.isRightCCTV = true;
                }
            }
            for (int j = 0; j < LeftArray.size(); j++) {
                tempCCTVs = new ArrayList<HashMap<String, String>>();

                // If several left records match, each later match overwrites the left speed and
                // link id, but its signs and cameras are appended.
                if (Name.compareTo(LeftArray.get(j).get(3).toString()) == 0) {
                    newInfo.LeftSpeed = Integer.valueOf(LeftArray.get(j).get(13).toString()).intValue();
                    String LeftLinkId = LeftArray.get(j).get(1).toString();
                    newInfo.LeftLinkId = LeftLinkId;

                    GetCMS(newInfo, LeftLinkId, 1);
                    tempCCTVs.addAll(GetCCTV_link_id(LeftLinkId));
                    for (int t = 0; t < tempCCTVs.size(); t++) {
                        HashMap<String, String> tempCCTV = tempCCTVs.get(t);
                        if (tempCCTV.get("link_id").compareToIgnoreCase(newInfo.LeftLinkId) == 0) {
                            HashMap<String, String> CCTVArray = new HashMap<String, String>();
                            CCTVArray.put("Id", tempCCTV.get("cctv_id"));
                            CCTVArray.put("Location", tempCCTV.get("roadsection"));
                            CCTVArray.put("URL", tempCCTV.get("url"));
                            CCTVArray.put("UseWebView", tempCCTV.get("usewebview"));

                            newInfo.LeftCCTVs.add(CCTVArray);

                            newInfo.isLeftCCTV = true;
                        }
                    }
                }
            }

            AllInfos.add(newInfo);
        }

        if (LeftArray.size() != 0) {
            Info newInfo = new Info();
            String Name = LeftArray.get(0).get(4).toString();
            newInfo.FreewayName = Name;
            AllInfos.add(newInfo);
        }
    }

    /**
     * Reads the top-level "results" array into mRoadDetailInfo. Null or empty input leaves the
     * previous list. A body that is not a JSON object throws to the caller's catch.
     */
    private void parserRoadInfo(String requestResult){

        if ((requestResult != null) && (requestResult.length() > 0)) {
            JsonParser jp = new JsonParser();
            JsonObject resultObject = jp.parse(requestResult).getAsJsonObject();
            JsonArray fieldArray = resultObject.getAsJsonArray("results");

            Gson gson = new Gson();
            mRoadDetailInfo = gson.fromJson(fieldArray, new TypeToken<List<RoadDetailInfo>>() {}.getType());
        }
    }

    /**
     * Records only the first CMS table row's cmsid for the link: on the right side for 0 and the
     * left for any other value. With no row, get(0) throws, the empty catch swallows it, and the
     * Info stays unchanged.
     */
    private void GetCMS(Info CurrentInfo, String LinkId, int left_right) {
        ArrayList<HashMap<String, String>> tempCMS = _CsvDbKitCMS.SelectUseHashMap(
                new String[]{"linkid", "cmsid", "location"},
                "linkid='" + LinkId + "'");

        try {
            HashMap<String, String> CMSArray = new HashMap<String, String>();
            CMSArray.put("Id", tempCMS.get(0).get("cmsid").toString());

            if (left_right == 0) {
                CurrentInfo.RightCMSs.add(CMSArray);
                CurrentInfo.isRightCMS = true;
            } else {
                CurrentInfo.LeftCMSs.add(CMSArray);
                CurrentInfo.isLeftCMS = true;
            }
        } catch (Exception ee) {
        }
    }

    /**
     * Returns every CCTV table row whose link_id equals the argument. Callers pass a segment link
     * id here.
     */
    private ArrayList<HashMap<String, String>> GetCCTV_link_id(String CCTV_ID) {

        ArrayList<HashMap<String, String>> _CCTV_URL_Tab = _CsvDbKitCCTV.SelectUseHashMap(
                new String[]{"cctv_id", "link_id", "roadsection", "url", "usewebview"},
                "link_id = '" + CCTV_ID + "'");

        return _CCTV_URL_Tab;
    }
}
