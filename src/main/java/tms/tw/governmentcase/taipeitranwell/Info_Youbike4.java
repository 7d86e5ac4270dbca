/*
 * Shows bike stations as a list sorted by distance from a centre point, reloaded once a minute
 * while the screen is in front. onCreate builds the views, the adapter and the refresh timer. The
 * first onResume picks the centre and sends the first request through UbikeWebApi. SetRequest
 * turns each parsed station into a FavBike, sorts the stations and hands them to BikeAdapter.
 * BikeAdapter draws mFilteredBikeInfos, which holds either every station or the result of the
 * top-bar search. Tapping a row opens a single-station map screen, and the information button
 * offers icon help, a web page or a separate map activity.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.maps.MapView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tms.tw.governmentcase.taipeitranwell.base.vo.FavBike;
import tms.tw.governmentcase.taipeitranwell.transfer.util.ToastUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.youbike2016.UBikeMapActivity;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;

/**
 * Relies on members inherited from MainActivity2, such as Mapview, nMapController,
 * UserLong/UserLat, locationManager, vWidth/vHeight and the title-bar buttons, none of which are
 * declared here.
 */
@SuppressWarnings("deprecation")
public class Info_Youbike4 extends MainActivity2 {

    private static final String LOG_TAG = Info_Youbike4.class.getSimpleName();

    private RelativeLayout ListLayout,
                           loadingLayout,
                           MapLayout,
                           MapFunBtnLayout;

    private BikeAdapter bikeAdapter;

    /**
     * Reference point for every station's distance. It is set only on the first onResume and only
     * when OpenGPSSettings() returns true; otherwise both stay 0.0.
     */
    private double CenterLong,
                   CenterLat;

    /**
     * Every station from the latest successful response, nearest first. Each response clears and
     * refills it.
     */
    private ArrayList<FavBike> mAllBikeInfos = new ArrayList<>();
    /**
     * Rows the adapter shows. After a reload or an empty search this is the same object as
     * mAllBikeInfos, not a copy. A non-empty search gives it a new list, which the next reload
     * replaces, so a search result lasts until the next minute's refresh.
     */
    private ArrayList<FavBike> mFilteredBikeInfos = new ArrayList<>();

    /**
     * Limits the location setup and the first request to the first onResume; later resumes only
     * restart the timer.
     */
    private boolean isFirst = true;
    /**
     * Chooses which option set the information dialog offers; back() resets it to false.
     */
    private boolean isSwitchToMap = false;
    /**
     * Stays true until the first successful response. While it is true, SetRequest shows the
     * progress overlay and onError shows a toast.
     */
    private boolean listIsFirst = true;
    private CountDownTimer listRefreshTimer;

    private ProgressBar mProgressBar;
    private TextView mProgressPercent;
    private ProgressBarUtil pbUtil;
    private EditText listTopET;
    private TextView listTopSearch;
    private Bitmap BgBitmap;
    /**
     * getView uses entries 1 and 2 of this resource array as labels for the borrow count and the
     * parking count.
     */
    private String[] BikeItemArray;

    /**
     * Items for the information dialog when isSwitchToMap is true; youbikeOptions1 is used when it
     * is false. Their order must match the switch cases in SetEvent.
     */
    private final String[] youbikeOptions = new String[]{"微笑單車官網",
                                                         "地圖圖示資訊"};
    private final String[] youbikeOptions1 = new String[]{"YouBike圖示資訊",
                                                          "地圖圖示資訊"};

    private LinearLayout RightMapFunBtnsLayout;
    /**
     * onDestroy cancels any task here that is still running, then drops the list.
     */
    private List<AsyncTask> asyncControlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this, Info_Youbike4.class);


        setContentView(R.layout.mlayout02);

        WriteActivityLog(this, "YouBike");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // BikeItemArray and bikeAdapter must exist before CreateWidget, which binds the adapter to
        // the ListView and leads to getView reading the labels.
        BikeItemArray = getResources().getStringArray(R.array.BikeItemArray);
        bikeAdapter = new Info_Youbike4.BikeAdapter(this);
        asyncControlList = new ArrayList<>();

        sendGoogleAnalytics("微笑單車_列表");

        //menu
        initMenu(4);
        setMenuEvent();

        CreateWidget();
        SetEvent();
        // Creates the timer without starting it. onResume runs after onCreate and starts it, so
        // the timer is never null there.
        getCountBack();
    }

    private void getCountBack() {

        // The tick interval equals the full length, so onTick does nothing and only onFinish
        // matters.
        final long time =  60 * 1000; //1分鐘

        listRefreshTimer = new CountDownTimer(time, time)
        {
            public void onFinish() {

                // Reloads, then restarts the same countdown. This turns the one-shot timer into a
                // refresh every minute until onPause cancels it.
                SetRequest();
                getCountBackListener(true);
            }
            public void onTick(long millisUntilFinished) {
            }
        };
    }

    /**
     * true starts the countdown and false cancels it. onResume and onFinish pass true; onPause
     * passes false.
     */
    private void getCountBackListener(boolean countBackFlag) {

        if(countBackFlag) {
            listRefreshTimer.start();
        }
        else {
            listRefreshTimer.cancel();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirst)
        {
            isFirst = false;

            // When this check fails, the centre stays at 0.0/0.0 and distances are measured from
            // there, but the request below is still sent.
            if (OpenGPSSettings())
            {
                getNowLocation();

                // A ComeType extra equal to "isCityCome" selects fixed coordinates instead of the
                // user's position.
                if((getIntent().getExtras() != null) &&
                   (getIntent().getExtras().getString("ComeType", "").equals("isCityCome")))
                {
                    CenterLong = 121.5644327d;
                    CenterLat  = 25.0375417d;
                }
                else
                {
                    CenterLong = UserLong;
                    CenterLat  = UserLat;
                }
            }

            //Request
            SetRequest();
        }

        // Runs on every resume, so the minute refresh starts again after onPause cancelled it.
        getCountBackListener(true);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops location callbacks to this activity and the refresh timer while the screen is not
        // in front.
        if(locationManager != null) locationManager.removeUpdates(this);
        getCountBackListener(false);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees the background bitmap loaded in CreateWidget.
        BgBitmap.recycle();
        ComeType = "";

        // Only tasks still RUNNING are cancelled, with interruption. Pending or finished tasks are
        // left alone before the list is emptied and nulled.
        for(AsyncTask task : asyncControlList)
        {
            if(task != null && task.getStatus() == AsyncTask.Status.RUNNING)
                task.cancel(true);
        }

        asyncControlList.clear();
        asyncControlList = null;
    }

    private void CreateWidget()
    {
        RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
        // Each layout is added to ContentLayout before its children are looked up. The activity's
        // findViewById finds only views already attached, so R.id.ListLv and R.id.mapview resolve
        // only after these addView calls.
        ListLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_listview_ubike, null);
        ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(
                                          ViewGroup.LayoutParams.FILL_PARENT,
                                          ViewGroup.LayoutParams.FILL_PARENT));

        ListView ListLv = (ListView) findViewById(R.id.ListLv);
        ListLv.setAdapter(bikeAdapter);
        ListLv.setOnItemClickListener(bikeAdapter);

        MapLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_mapview, null);
        ContentLayout.addView(MapLayout, new ViewGroup.LayoutParams(
                                         ViewGroup.LayoutParams.FILL_PARENT,
                                         ViewGroup.LayoutParams.FILL_PARENT));
        // The map layout starts hidden. back() uses its visibility to tell whether the map or the
        // list is showing.
        MapLayout.setVisibility(View.GONE);

        Mapview = (MapView) findViewById(R.id.mapview);
        Mapview.setClickable(true);
        Mapview.setEnabled(true);
        Mapview.setBuiltInZoomControls(true);

        nMapController = Mapview.getController();
        nMapController.setZoom(17);
        setMapFunBtn();

        pageTitle.setText(getString(R.string.Title_Youbike_Sequence));
        setLeftBtnOnClick(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                back();
            }
        });

        btnSlide2.setImageResource(R.drawable.information);
        btnSlide2.setVisibility(View.VISIBLE);

        mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar2);
        mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
        loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);

        pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);

        //加入背景圖
        BgBitmap = GetBitmap(R.drawable.background02);
        ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

        AddMenuBtns(0);

        //top bar
        listTopET = (EditText) findViewById(R.id.listTopET);
        listTopSearch = (TextView) findViewById(R.id.listTopSearch);

        listTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The typed text is quoted, so characters such as '.' or '(' match literally. The
                // pattern is case-insensitive, and find() succeeds when the text appears anywhere
                // in the name. Example: "park" keeps "Central PARK Gate" and drops "Main St". An
                // empty field restores the full list.
                if(listTopET.getText().toString().length() > 0) {
                    String SearchWord = listTopET.getText().toString();

                    Pattern p = Pattern.compile(".*" + Pattern.quote(SearchWord) + ".*", Pattern.CASE_INSENSITIVE);
                    mFilteredBikeInfos = new ArrayList<>();

                    for (FavBike stop : mAllBikeInfos)
                    {
                        String name = stop.getTitleName();

                        Matcher m = p.matcher(name);
                        if (m.find())
                        {
                            mFilteredBikeInfos.add(stop);
                        }
                    }
                }
                else {
                    mFilteredBikeInfos = mAllBikeInfos;
                }

                // The adapter reads mFilteredBikeInfos on every call, so this notification makes
                // the list pick up the replaced reference.
                bikeAdapter.notifyDataSetChanged();

            }
        });
    }

    private void setMapFunBtn()
    {
        MapFunBtnLayout = (RelativeLayout) findViewById(R.id.MapFunBtnLayout);
        ViewGroup MapMenuLayout = (ViewGroup) View.inflate(this, R.layout.ctl_mapview_funbtns01, null);

        // The button bar's pixel height is a fraction of vHeight, chosen by isDirection(). With
        // vHeight 1920, the first branch gives (int)(1920*0.056)=107 and the second gives
        // (int)(1920*0.085)=163.
        if(isDirection())
        {
            MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    (int)((vHeight)*0.056)));
        }
        else
        {
            MapFunBtnLayout.addView(MapMenuLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    (int)((vHeight)*0.085)));
        }

        RightMapFunBtnsLayout = (LinearLayout) findViewById(R.id.RightMapFunBtnsLayout);
        RightMapFunBtnsLayout.setVisibility(View.GONE);
    }

    @Override
    protected void back() {

        // While the map is showing, Back returns to the list. It restores the title and slide
        // buttons, hides the loading overlay, clears isSwitchToMap and reloads the data. From the
        // list, Back closes the activity.
        if(MapLayout.getVisibility() == View.VISIBLE)
        {
            setTitleBarTitle(getString(R.string.Title_Youbike_Sequence));
            MapLayout.setVisibility(View.GONE);
            ListLayout.setVisibility(View.VISIBLE);

            btnSlideBack.setVisibility(View.INVISIBLE);
            btnSlide.setVisibility(View.VISIBLE);

            loadingLayout.setVisibility(View.INVISIBLE);

            isSwitchToMap = false;
            SetRequest();
        }else
        {
            finish();
        }

    }

    private void SetEvent()
    {
        btnSlideBackBtn.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                back();
            }
        });

        btnSlide2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Each case acts on the tapped item's index, so the cases must stay in the order
                // of youbikeOptions1 or youbikeOptions.
                if(!isSwitchToMap)
                    new AlertDialog.Builder(Info_Youbike4.this).setTitle("請選擇")
                            .setItems(youbikeOptions1, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    switch (which) {

                                        case 0:
                                            AddAlertImgLayout("", R.drawable.ubike_icon_info,
                                                    (int) (vWidth * 0.5), (int) (vHeight * 0.6));
                                            break;
                                        case 1:
                                            Intent intent = new Intent();
                                            intent.setClass(Info_Youbike4.this, UBikeMapActivity.class);
                                            // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already
                                            // in the task and clears the activities above it,
                                            // instead of stacking a new one.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            sendGoogleAnalytics("微笑單車_地圖");
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            }).show();
                else {


                    new AlertDialog.Builder(Info_Youbike4.this).setTitle("請選擇")
                            .setItems(youbikeOptions, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    switch (which) {

                                        case 0:
                                            AddAlertWebView(HttpGetURL.GetUrl_Youbike_About());
                                            break;
                                        case 1:
                                            AddAlertImgLayout("", R.drawable.icon_alert_bike,
                                                    (int) (vWidth * 0.5), (int) (vHeight * 0.6));
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            }).show();
                }
            }
        });

    }

    /**
     * Sends one station request. A success rebuilds, sorts and shows the stations and drops any
     * search filter. The overlay and the error toast appear only while listIsFirst is true, so
     * failed refreshes after the first load are silent.
     */
    private void SetRequest()
    {
        //1.資料請求
        if(listIsFirst)
        {
            pbUtil.visible();
            pbUtil.count(7000, 0, 100);
        }

        UbikeWebApi.getUbikeData(this, new UbikeWebApi.UbikeWebApiResponseListener() {
            @Override
            public void onResponse(UbikeWebApi.YouBikeData data) {
                // mFilteredBikeInfos may be this same list, so clearing it also empties the
                // adapter's data until it is refilled.
                mAllBikeInfos.clear();
                List<UbikeWebApi.YouBikeData.ResultBean.ResultsBean> list = data.result.results;
                for (UbikeWebApi.YouBikeData.ResultBean.ResultsBean bikeStop : list) {
                    FavBike bike = new FavBike();
                    bike.setStopId(bikeStop.sno);
                    bike.setTitleName(bikeStop.sna);
                    bike.setLat(bikeStop.lat);
                    bike.setLong(bikeStop.lng);
                    bike.setAddr(bikeStop.ar);
                    bike.setCanBorrow(bikeStop.sbi);
                    bike.setCanStopped(bikeStop.bemp);
                    bike.setUpdateTime(bikeStop.mday);

                    // A missing or non-numeric lat/lng throws, is logged, and leaves 0.0 here. The
                    // station is still listed, with a distance measured to that point.
                    double lng = 0.0D;
                    double lat = 0.0D;
                    try {
                        lng = Double.parseDouble(bikeStop.lng);
                        lat = Double.parseDouble(bikeStop.lat);
                    } catch (Exception e) {
                        Log.w(LOG_TAG, "[SetRequest]", e);
                    }

                    bike.setDistance(GetLocation.getDistance(CenterLong, CenterLat, lng, lat));
                    mAllBikeInfos.add(bike);
                }

                // Nearest first. A search keeps this order because it copies matches in sequence.
                Collections.sort(mAllBikeInfos, new UbikeDistanceComparator());
                mFilteredBikeInfos = mAllBikeInfos;
                bikeAdapter.notifyDataSetChanged();

                // listIsFirst is cleared only here. If the first request fails or cannot be
                // parsed, onError hides the progress overlay and the next request shows it again.
                if (listIsFirst) {
                    pbUtil.invisible();
                    listIsFirst = false;
                }
            }

            @Override
            public void onError() {
                if (listIsFirst) {
                    pbUtil.invisible();
                    ToastUtil.showShortToast(Info_Youbike4.this, getString(R.string.Network_Error));
                }
            }
        });

    }

    @SuppressWarnings("unused")
    private static class UbikeWebApi {

        private static final String LOG_TAG = UbikeWebApi.class.getSimpleName();


        /**
         * Queues a Volley StringRequest for HttpGetURL.UbikeUri through ConnUtil and reports the
         * outcome to listener.
         */
        private static void getUbikeData(Context context, final UbikeWebApiResponseListener listener) {

            // Null or unparsable responses and failed requests are logged and reported to the
            // listener's onError, and the list keeps its previous contents.
            StringRequest req = new StringRequest(HttpGetURL.UbikeUri,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if(response == null) {
                                Log.w(LOG_TAG, "response is null");
                                listener.onError();
                            }
                            else {
                                try {
                                    // Gson fills YouBikeData by matching JSON keys to field names,
                                    // so the fields below must keep those exact names.
                                    // listener.onResponse runs inside the same try, so an
                                    // exception thrown while the caller processes the data, such
                                    // as a missing result object, is also logged and ends in
                                    // onError.
                                    YouBikeData r = new Gson().fromJson(response, YouBikeData.class);
                                    listener.onResponse(r);
                                }
                                catch (Exception e) {
                                    Log.w(LOG_TAG, "Parse response error", e);
                                    listener.onError();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.w(LOG_TAG, "Get error=" + error);
                            listener.onError();
                        }
                    });

            ConnUtil.addToQueue(context, req);
        }

        /**
         * Mirrors the JSON reply: a result object with paging fields and a results array of
         * stations whose values are all strings. SetRequest copies only some station fields into
         * FavBike.
         */
        private static class YouBikeData {
            private YouBikeData.ResultBean result;

            private static class ResultBean {
                private int count;
                private int offset;
                private int limit;
                private String sort;
                private List<YouBikeData.ResultBean.ResultsBean> results;

                private static class ResultsBean {
                    private String updateTime;
                    private String sno;
                    private String sna;
                    private String tot;
                    private String sbi;
                    private String sarea;
                    private String bemp;
                    // 站點資料上次更新的時間
                    private String mday;
                    private String lat;
                    private String snaen;
                    private String lng;
                    private String act;
                    private String ar;
                    private String aren;
                    private String sareaen;
                }
            }
        }

        private interface UbikeWebApiResponseListener {

            void onResponse(YouBikeData data);

            void onError();
        }



    }

    private class UbikeDistanceComparator implements Comparator<FavBike> {

        @Override
        public int compare(FavBike lhs, FavBike rhs) {
            // Ascending by distance. Collections.sort is stable, so stations with equal distances
            // keep their response order.
            return Double.compare(lhs.getDistance(), rhs.getDistance());
        }
    }

    /**
     * Reads the outer activity's mFilteredBikeInfos directly and also serves as the ListView's
     * row-click listener.
     */
    public class BikeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        private String TAG = "Info_Youbike4|" + getClass().getSimpleName();

        Context ctx;
        boolean isNew = false;

        public BikeAdapter(Context ctx) {
            this.ctx = ctx;

        }

        @Override
        public int getCount() {
            return mFilteredBikeInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mFilteredBikeInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id; nothing here gives ids that last across reloads.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            String Addr;
            String CanStopped,
                    CanBorrow;
            String Name;
            String itemContent,
                    showContent,
                    showContent2;

            // Rows are recycled: a new view stores its child views in a ViewHolder tag, and a
            // reused view reads them back instead of searching again.
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(ctx, R.layout.item_youbike2, null);

                holder.ListImg = (ImageView) view.findViewById(R.id.ListImg);

                holder.Tv01 = (TextView) view.findViewById(R.id.ListTv01);
                holder.Tv02 = (TextView) view.findViewById(R.id.ListTv02);
                holder.Tv03 = (TextView) view.findViewById(R.id.ListTv03);
                holder.Tv04 = (TextView) view.findViewById(R.id.ListTv04);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            FavBike bike =  mFilteredBikeInfos.get(position);

            Name = bike.getTitleName();
            CanStopped = bike.getCanStopped();
            CanBorrow = bike.getCanBorrow();
            Addr = bike.getAddr();

            // Both counts must be integer strings, because the parseInt calls below throw
            // NumberFormatException otherwise. showContent joins the borrow part, "/", and the
            // parking part.
            itemContent = BikeItemArray[1] + CanBorrow;
            showContent2 =  BikeItemArray[2] + CanStopped;

            showContent = itemContent + "/" + showContent2;

            SpannableStringBuilder builder = new SpannableStringBuilder(showContent);

            // The borrow part is coloured [0, itemContent.length): the menu colour when bikes can
            // be borrowed, red at 0. Example: a 2-character label with CanBorrow "5" gives
            // itemContent length 3, so the span is 0..3, the '/' sits at index 3, star is 4, and a
            // 3-character parking part is coloured 4..7, which ends showContent.
            if(Integer.parseInt(CanBorrow)>0)
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.mainMenuTextColor )),
                    0,
                    itemContent.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            else
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red )),
                                0,
                                itemContent.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // start of the second part, after the "/" separator
            int star = itemContent.length() + 1;
            // The parking part is grey when spaces are free and red at 0.
            if(Integer.parseInt(CanStopped)>0)
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray)),
                        star,
                        star + showContent2.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            else
                builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red )),
                                star,
                                star + showContent2.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // A negative count empties the styled text.
            if (Integer.parseInt(CanBorrow)<0 || Integer.parseInt(CanStopped) < 0)
            {
                builder.clear();
            }

            holder.Tv01.setText(Name);
            holder.Tv02.setText(Addr);

            // The styled builder is shown only when isNew is true. Otherwise Tv03 gets plain text
            // with the parking part before the borrow part, in one colour. That colour is the menu
            // colour only when both counts are positive and red otherwise. Negative counts give
            // empty text.
            if(isNew){
                holder.Tv03.setText(builder);
            }else{

                if( (Integer.parseInt(CanBorrow) < 0 || Integer.parseInt(CanStopped) < 0) )
                {
                    holder.Tv03.setText("");
                    holder.Tv04.setVisibility(View.GONE);
                }
                else
                {
                    holder.Tv03.setText(showContent2 +"/"+itemContent);

                    if(Integer.parseInt(CanStopped)>0 && Integer.parseInt(CanBorrow)>0){
                        holder.Tv03.setTextColor(getResources().getColor(R.color.mainMenuTextColor));
                    }else
                        holder.Tv03.setTextColor(getResources().getColor(R.color.red));

                    holder.Tv04.setVisibility(View.GONE);
                }
            }

            // Icon by availability: both counts positive gives smile01; no bikes but free spaces
            // gives smile02; bikes but no free spaces gives smile03. Every other case, including
            // both zero or any negative count, gives smile04.
            if((Integer.parseInt(CanBorrow)>0) && (Integer.parseInt(CanStopped)>0))
            {
                holder.ListImg.setImageResource(R.drawable.ubk_smile01);
            }
            else if((Integer.parseInt(CanBorrow)==0) && (Integer.parseInt(CanStopped)>0))
            {
                holder.ListImg.setImageResource(R.drawable.ubk_smile02);
            }
            else if((Integer.parseInt(CanBorrow)>0) &&(Integer.parseInt(CanStopped)==0))
            {
                holder.ListImg.setImageResource(R.drawable.ubk_smile03);
            }
            else
            {
                holder.ListImg.setImageResource(R.drawable.ubk_smile04);
            }


            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Opens the single-station screen, passing the whole FavBike as a Serializable along
            // with ImageType "5" and the station title.
            FavBike bike =  mFilteredBikeInfos.get(position);
            Intent intent = new Intent(Info_Youbike4.this, Info_OneInfo_Map_V2.class);

            Bundle bundle = new Bundle();
            bundle.putString("ImageType", "5");
            bundle.putString("TitleName", bike.getTitleName());
            bundle.putSerializable("bike", bike);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        /**
         * Holds a recycled row's child views so getView skips repeated findViewById calls.
         */
        class ViewHolder {
            ImageView ListImg;
            TextView Tv01,
                    Tv02,
                    Tv03,
                    Tv04;
        }
    }
}
