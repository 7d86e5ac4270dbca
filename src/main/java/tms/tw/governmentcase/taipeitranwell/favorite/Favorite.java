/*
 * Shows the user's saved favourite bus stops and bike stations, grouped, and keeps their live
 * arrival times and bike counts up to date while the screen is in front. The in-memory model is
 * mFavGroupList. It is filled from the "FavData" shared preferences after any legacy formats are
 * converted, and it is written back with updateSP. The UI thread, the start-up worker thread and
 * the network callbacks all read or change it. Start-up fills in missing stop ids over the network
 * while mIsUpdating is true, and only after that does the 30-second refresh loop (mRunnable →
 * SetRequest → updateUI) start. The same objects are drawn either in one flat list (FavAdapter) or
 * in a tabbed pager, depending on mUseOldStyle.
 */
package tms.tw.governmentcase.taipeitranwell.favorite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.tabs.TabLayout;
import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.AnalyticsUtil;
import tms.tw.governmentcase.taipeitranwell.BusInfo_RouteSelect_new;
import tms.tw.governmentcase.taipeitranwell.BusInfo_RouteStop3;
import tms.tw.governmentcase.taipeitranwell.ConnUtil;
import tms.tw.governmentcase.taipeitranwell.Info_OneInfo_Map_V2;
import tms.tw.governmentcase.taipeitranwell.Info_Youbike4;
import tms.tw.governmentcase.taipeitranwell.MainActivity2;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.vo.Fav;
import tms.tw.governmentcase.taipeitranwell.base.vo.FavBike;
import tms.tw.governmentcase.taipeitranwell.VO.FavBusStop;
import tms.tw.governmentcase.taipeitranwell.VO.FavGroup;
import tms.tw.governmentcase.taipeitranwell.VO.FavGroupDraggable;
import tms.tw.governmentcase.taipeitranwell._Favorite_All;
import tms.tw.governmentcase.taipeitranwell.busreminder.BusReminderWebApiHelper;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.ListPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.utils.PostRequest;
import tms.tw.governmentcase.taipeitranwell.utils.ScrollControlledPager;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;

/**
 * Each dialog, network callback and UI change in this activity ends by calling updateSP, updateUI
 * or both, so the saved data and the screen follow mFavGroupList.
 */
public class Favorite extends MainActivity2 {
    private static final String LOG_TAG = Favorite.class.getSimpleName();

    /**
     * Filled from resources in onCreate; getView uses entries 3 to 8 to label a bus stop's arrival
     * state.
     */
    String[] BusItemArray;
    String[] BikeItemArray;

    /**
     * Created only in pager mode, so in list mode dispatchTouchEvent passes every touch straight
     * through.
     */
    private GestureDetectorCompat mDetector;
    private SharedPreferences mSP;
    /**
     * Built when the activity is constructed on the main thread, so mRunnable and everything it
     * calls run on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * The shared model: each Pair holds a long id and a group, and each group holds its own
     * id/favourite pairs. Network responses write live values into these same objects, and
     * updateSP saves the whole list as JSON.
     */
    private List<Pair<Long, FavGroupDraggable>> mFavGroupList = new ArrayList<>();

    /**
     * In pager mode only mFavPageAdapter and mPager are set; in list mode only favAdapter is.
     * updateUI null-checks each one for this reason.
     */
    private FavoritePagerAdapter mFavPageAdapter;
    private ScrollControlledPager mPager;
    private FavAdapter favAdapter;

    /**
     * The order of these dialog labels matters, because handleItemClick switches on the chosen
     * index. For a group, 0 opens the bus add screen, 1 opens the bike add screen and 2 deletes
     * the group.
     */
    private final String[] groupOptions = {"新增公車動態", "新增微笑單車", "刪除群組"};
    private final String[] favAddOptions = {"新增公車動態", "新增微笑單車"};
    /**
     * For bus and bike items the index order is 0 open, 1 move to another group, 2 delete.
     */
    private final String[] busOptions = {"前往路線", "變更群組", "刪除"};
    private final String[] bikeOptions = {"前往租賃站", "變更群組", "刪除"};

    /**
     * Starts false and this class never assigns it again, so CreateWidget builds the tabbed pager.
     */
    private boolean mUseOldStyle = false;
    /**
     * True from just before the start-up worker thread starts until its UI callback finishes.
     * While it is true, onResume neither reloads mFavGroupList nor starts the refresh loop.
     */
    private boolean mIsUpdating = false;
    /**
     * Tells the worker thread's completion callback whether the screen is in front, so it only
     * starts the refresh loop when onResume has already run.
     */
    private boolean mIsResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this,Favorite.class);
        setContentView(R.layout.mlayout02);
        BusItemArray = getResources().getStringArray(R.array.BusItemArray);//公車時間
        BikeItemArray = getResources().getStringArray(R.array.BikeItemArray);//微笑單車時間
        AnalyticsUtil.sendGoogleAnalytics(this, "我的最愛");
        // Has to be set before SetFavoriteData, which writes legacy favourites through it.
        mSP = getFavoriteSP(this);

        // Builds the list or the pager and its adapter before the button listeners are attached,
        // because those listeners read mFavPageAdapter and mPager.
        CreateWidget();

        final View btnSlideBackBtn = findViewById(R.id.btnSlideBackBtn);
        final TextView btnSlideText = (TextView)findViewById(R.id.btnSlideText);
        // In pager mode this text button switches drag editing on and off. In list mode it opens
        // FavoriteAdd with the delFavGroup flag.
        btnSlideText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUseOldStyle) {
                    Intent intent = new Intent(Favorite.this, FavoriteAdd.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("delFavGroup", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    if (mFavPageAdapter != null) {
                        // Example: drag is off, so a tap turns drag on, shows the done label and
                        // disables paging. The next tap reverses all three and saves.
                        boolean newDragEnabled = !mFavPageAdapter.getDragEnabled();
                        btnSlideText.setText(newDragEnabled ? "完成" : "編輯");
                        mFavPageAdapter.setDragEnabled(newDragEnabled);
                        if (mPager != null) {
                            // Paging is disabled while items can be dragged, so a drag gesture
                            // cannot also change the page.
                            mPager.setScrollEnabled(!newDragEnabled);
                        }
                        // The list is saved only when editing ends, so all changes made while
                        // dragging are written in one call.
                        if (!newDragEnabled) {
                            updateSP();
                        }
                    }
                }
            }
        });
        btnSlideBackBtn.setVisibility(View.GONE);
        btnSlideText.setVisibility(View.VISIBLE);

        // Opens FavoriteAdd. In list mode it also passes the delFavGroup flag.
        final View groupTv = findViewById(R.id.actionbar_left_text);
        if (!mUseOldStyle) {
            groupTv.setVisibility(View.VISIBLE);
        }
        groupTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Favorite.this, FavoriteAdd.class);
                if (mUseOldStyle) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("delFavGroup", true);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        });

        //強制轉換資料格式
        if(mSP.getBoolean("checkData",true) ) {
            // One-time legacy import. "checkData" defaults to true, and it is cleared only after
            // SetFavoriteData returns. If SetFavoriteData throws, the import runs again on the
            // next launch.
            SetFavoriteData();
            mSP.edit().putBoolean("checkData",false).apply();
        }

        // The loading overlay stays visible until the worker thread's UI callback hides it.
        final ProgressBarUtil pbu = new ProgressBarUtil(
                (ProgressBar) findViewById(R.id.mProgressBar2),
                (TextView) findViewById(R.id.mProgressPercent2),
                (RelativeLayout) findViewById(R.id.LoadingLayout)
        );
        pbu.visible();
        pbu.count(3000, 0, 100);

        // Set before the thread starts. The onResume that follows onCreate therefore sees true and
        // skips its own reload, so it cannot race with the worker over mFavGroupList.
        mIsUpdating = true;
        new Thread(new Runnable() { // update old data
            @Override
            public void run() {
                // Reads and converts the saved favourites off the main thread, filling
                // mFavGroupList in place.
                getFavoriteGroupList(Favorite.this, mFavGroupList);
                boolean needUpdate = false;
                // handle old data
                for(Pair<Long, FavGroupDraggable> group : mFavGroupList) {
                    // Each favourite saved without a stop id gets one looked up here, one blocking
                    // request at a time.
                    for(Pair<Long, Fav> item : group.second.getFavList()) {
                        Fav fav = item.second;
                        if (fav instanceof FavBusStop) {
                            FavBusStop bus = (FavBusStop) fav;
                            // needUpdate becomes true even if the lookup below fails. A failed
                            // lookup leaves the id null, so that entry is skipped by
                            // getFavoriteData and tried again on the next launch.
                            if (bus.getStopId() == null) {
                                needUpdate = true;
                                try {
                                    // The lookup URL is built from the route name, the stop name
                                    // and the direction id. The whole response body is taken as
                                    // the stop id.
                                    String uri = String.format(HttpGetURL.BusStopIdUri,
                                            bus.getRouteName(), bus.getStopName(), bus.getGoBackId());
                                    RequestFuture<String> future = RequestFuture.newFuture();
                                    StringRequest req = new StringRequest(uri, future, future);
                                    ConnUtil.addToQueue(Favorite.this, req);
                                    // future.get() blocks this worker thread until Volley gives
                                    // back a response or an error. An error comes out as an
                                    // exception, which is caught and logged below.
                                    bus.setStopId(future.get());
                                } catch (Exception e) {
                                    Log.w(LOG_TAG, "update fav (bus)", e);
                                }
                            }
                        } else if (fav instanceof FavBike) {
                            FavBike bike = (FavBike) fav;
                            if (bike.getStopId() == null) {
                                needUpdate = true;
                                try {
                                    String uri = String.format(HttpGetURL.BikeStopIdUri,
                                            bike.getTitleName());
                                    RequestFuture<String> future = RequestFuture.newFuture();
                                    StringRequest req = new StringRequest(uri, future, future);
                                    ConnUtil.addToQueue(Favorite.this, req);
                                    bike.setStopId(future.get());
                                } catch (Exception e) {
                                    Log.w(LOG_TAG, "update fav (bike)", e);
                                }
                            }
                        }
                    }
                }
                // The list is written back only when at least one entry lacked an id, so a normal
                // launch does not rewrite the saved data.
                if (needUpdate) {
                    updateSP();
                }
                // Views may only be touched on the UI thread, so the redraw and the hiding of the
                // overlay are handed back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passing true hands the whole freshly loaded list to the pager adapter.
                        updateUI(true);
                        // The refresh loop starts only after the list has been loaded and drawn,
                        // and only while the screen is in front; otherwise onResume starts it.
                        if (mIsResumed) {
                            mHandler.postDelayed(mRunnable, 0);
                        }
                        pbu.invisible();
                        // Cleared last, so any later onResume reloads and refreshes normally.
                        mIsUpdating = false;
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onResume() {
        // The list is reloaded from preferences on every resume, so changes saved by other screens
        // show up here. The loop is then started at once; onPause cancels it.
        super.onResume();
        mIsResumed = true;
        if (mIsUpdating) {
            return;
        }
        getFavoriteGroupList(this, mFavGroupList);
        updateUI(true);
        mHandler.postDelayed(mRunnable, 0);
    }

    @Override
    protected void onPause() {
        mIsResumed = false;
        // Stops the refresh chain, so no requests are sent while the screen is hidden. A later
        // onResume posts it again.
        mHandler.removeCallbacks(mRunnable);
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pager gesture detector sees each touch first. When it consumes one, the views
        // underneath never receive it.
        if (mDetector != null) {
            boolean result = mDetector.onTouchEvent(ev);
            if (result) {
                return result;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //建立列表畫面
    private void CreateWidget() {
        View listLayout;
        // List mode shows everything in one ListView, and favAdapter handles both drawing and
        // clicks.
        if (mUseOldStyle) {
            listLayout = View.inflate(this, R.layout.ctl_listview, null);
            favAdapter = new FavAdapter(this);

            final ListView list = (ListView) listLayout.findViewById(R.id.ListLv);
            list.setAdapter(favAdapter);
            list.setOnItemClickListener(favAdapter);
        } else {
            // The tab style is applied to the theme before tabs_pager is inflated, so the
            // TabLayout picks up its attributes.
            getTheme().applyStyle(R.style.FavoritePageTab, true);
            listLayout = View.inflate(this, R.layout.tabs_pager, null);
            mPager = (ScrollControlledPager) listLayout.findViewById(R.id.pager);
            // The pager adapter reports clicks with a type code: 0 opens the item, 1 deletes it, 2
            // moves it to another group. The item is the id/favourite Pair.
            mFavPageAdapter = new FavoritePagerAdapter(this, mPager, new ListPagerAdapter.PagerListOnItemClickListener() {
                @Override
                public void onClick(String group, Object item, int position, int type) {
                    final int TYPE_BUS = 1;
                    final int TYPE_BIKE = 2;
                    int favType = -1;
                    // Assumes the adapter always passes an id/favourite Pair. An entry that is
                    // neither bus nor bike gets favType -1 and is ignored by the open branch.
                    Fav favItem = ((Pair<Long, Fav>) item).second;
                    if (favItem instanceof FavBusStop) {
                        favType = TYPE_BUS;
                    } else if (favItem instanceof FavBike) {
                        favType = TYPE_BIKE;
                    }
                    if (type == 0) {
                        switch (favType) {
                            case TYPE_BUS:
                                Send_RouteStop((FavBusStop) favItem);
                                break;

                            case TYPE_BIKE:
                                gotoBikeSite((FavBike) favItem);
                                break;

                            default:
                                break;
                        }
                    } else if (type == 1) {
                        // The list is saved and redrawn only when delFav reports that an entry was
                        // actually removed.
                        if (delFav(favItem, mFavGroupList)) {
                            updateSP();
                            updateUI(true);
                        }
                    }
                    else if (type == 2) {
                        favChangeGroup(favItem);
                    }
                }
            });
            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // SetRequest fetches only the group on the current tab, so a page change
                    // refreshes at once. The pending post is removed first, so the restart does
                    // not add a second running chain.
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 0);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // The adapter is set before setupWithViewPager, so the tabs take their titles from its
            // page titles.
            mPager.setAdapter(mFavPageAdapter);
            TabLayout tabs = (TabLayout) listLayout.findViewById(R.id.tabs);
            tabs.setupWithViewPager(mPager);
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabs.setBackgroundColor(getResources().getColor(R.color.info_category_item_bg));

            // The detector uses the adapter's inner gesture class bound to this pager.
            // dispatchTouchEvent feeds it every touch.
            mDetector = new GestureDetectorCompat(this, mFavPageAdapter.new ListPagerGestureDetector(mPager));
        }
        ((RelativeLayout)findViewById(R.id.ContentLayout)).addView(listLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView mTvTitle = (TextView) findViewById(R.id.pageTitle);
        mTvTitle.setText(getString(R.string.Title_Favorite));
        AddMenuBtns(3);
    }

    /**
     * Imports favourites stored by _Favorite_All into the older "favList" format. Every imported
     * entry goes into the first group, and that JSON is written only if something was imported.
     * getFavoriteGroupList later turns "favList" into the current draggable format.
     */
    private void SetFavoriteData(){
        //收藏資料
        _Favorite_All _favorite_all = new _Favorite_All(this);
        // Each row is a map keyed by integers. For stops, keys 2 to 7 hold route name, start, end,
        // stop name, direction and the value stored as RouteNtpcRid. For bikes, key 2 holds the
        // title.
        List<Map<Integer, Object>>  j_stop2 = _favorite_all.GetStopArray();
        List<Map<Integer, Object>>  j_bike2 = _favorite_all.GetBikeArray();

        List<FavGroup> _favGroupList;
        boolean isUpdate = false;

        String spOldFavList = getFavoriteSP(this).getString("favList", null);
        if(spOldFavList!=null){
            Type listType = new TypeToken<List<FavGroup>>(){}.getType();
            _favGroupList = new Gson().fromJson(spOldFavList, listType);
        }else{
            // If there is no earlier "favList", four default groups are created, and imported
            // items go into the first of them.
            String[] defGroup = {"不分類", "上班群組", "下班群組", "假日群組"};
            _favGroupList = new ArrayList<>();
            for(String s : defGroup)
            {
                FavGroup group = new FavGroup();
                group.setFavName(s);
                _favGroupList.add(group);
            }
        }

        if(j_stop2!=null && !j_stop2.isEmpty())
        {
            // The first group's lists may be null, whether freshly built or read by Gson, so they
            // are created before anything is appended.
            if (_favGroupList.get(0).getFavBusStop()==null)
            {
                List<FavBusStop> stopList = new ArrayList<>();
                _favGroupList.get(0).setFavBusStop(stopList);
            }

            for(int i=0;i<j_stop2.size();i++)
            {
                FavBusStop newBus = new FavBusStop();
                // Each row must contain keys 2 through 7. A missing key makes get return null, and
                // calling toString on it throws.
                newBus.setRouteName(j_stop2.get(i).get(2).toString());
                newBus.setRouteStart(j_stop2.get(i).get(3).toString());
                newBus.setRouteEnd(j_stop2.get(i).get(4).toString());
                newBus.setStopName(j_stop2.get(i).get(5).toString());
                newBus.setGoBackId(j_stop2.get(i).get(6).toString());
                newBus.setRouteNtpcRid(j_stop2.get(i).get(7).toString());

                _favGroupList.get(0).getFavBusStop().add(newBus);
            }
            isUpdate = true;
        }

        if(j_bike2!=null && !j_bike2.isEmpty())
        {
            if (_favGroupList.get(0).getFavBike()==null)
            {
                List<FavBike> bikeList = new ArrayList<>();
                _favGroupList.get(0).setFavBike(bikeList);
            }

            for(int i=0;i<j_bike2.size();i++)
            {
                FavBike newBike = new FavBike();
                newBike.setTitleName(j_bike2.get(i).get(2).toString());
                _favGroupList.get(0).getFavBike().add(newBike);
            }
            isUpdate = true;
        }

        // Nothing is written when both legacy lists are null or empty, so an install without
        // legacy data keeps its preferences unchanged.
        if (isUpdate) {
            mSP.edit().putString("favList", new Gson().toJson(_favGroupList)).apply();
        }
    }

    /**
     * One private preferences file, "FavData", holds every favourite key used here ("favList",
     * "favDraggableList", "checkData"). It is package-visible so other screens in the package
     * reach the same file.
     */
    static SharedPreferences getFavoriteSP(Context context) {
        return context.getSharedPreferences("FavData", MODE_PRIVATE);
    }

    /**
     * get group list from shared preference
     * @param context context
     * @param favGroupList to receive group list
     */
    static void getFavoriteGroupList(Context context, List<Pair<Long, FavGroupDraggable>> favGroupList) {
        // Fills favGroupList in place, in this order of preference: the current "favDraggableList"
        // JSON; otherwise the legacy "favList", converted and saved; otherwise three default
        // groups that are not saved. With a null context both strings stay null, so the defaults
        // are used.
        String spFavList = null;
        String spOldFavList = null;
        if (context != null) {
            spFavList = getFavoriteSP(context).getString("favDraggableList", null);
            if(spFavList == null) {
                spOldFavList = getFavoriteSP(context).getString("favList", null);
            }
        }
        if(spFavList != null){
            // The TypeToken keeps the generic Pair and group types for Gson. The custom
            // deserializer picks the concrete favourite class from the fields present.
            Type listType = new TypeToken<List<Pair<Long, FavGroupDraggable>>>(){}.getType();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Fav.class, new JsonDeserializer<Fav>() {
                        @Override
                        public Fav deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            JsonObject jo = json.getAsJsonObject();
                            Fav fav;
                            // Example: an object with a "RouteName" field becomes a FavBusStop,
                            // and one with "titleName" becomes a FavBike. Any other object is
                            // logged and kept as a null entry in its group.
                            if (jo.has("RouteName")) {
                                fav = context.deserialize(json, FavBusStop.class);
                            } else if (jo.has("titleName")) {
                                fav = context.deserialize(json, FavBike.class);
                            } else {
                                Log.w(LOG_TAG, "[deserialize] Invalid type=" + jo);
                                fav = null;
                            }
                            return fav;
                        }
                    })
                    .create();
            // The caller's list is cleared only after parsing succeeds, so if parsing throws, the
            // list keeps its old contents.
            List<Pair<Long, FavGroupDraggable>> l = gson.fromJson(spFavList, listType);
            favGroupList.clear();
            favGroupList.addAll(l);
        }else if(spOldFavList != null){
            // Legacy groups are converted one by one into draggable groups, with bus stops added
            // before bikes.
            Type listType = new TypeToken<List<FavGroup>>(){}.getType();
            List<FavGroup> l = new Gson().fromJson(spOldFavList, listType);
            favGroupList.clear();
            for (int i=0; i < l.size(); i++){
                FavGroup oldGroup = l.get(i);
                FavGroupDraggable group = new FavGroupDraggable(oldGroup.getFavName());
                List<FavBusStop> busStopList = oldGroup.getFavBusStop();
                if (busStopList != null) {
                    for (FavBusStop busStop : busStopList) {
                        String oldGoback = busStop.getGoBackId();
                        // The legacy direction ids are shifted down by one: "1" becomes "0" and
                        // "2" becomes "1". Any other value is kept. This happens only on this
                        // path, so ids already in "favDraggableList" are not shifted again.
                        if ("1".equals(oldGoback)) {
                            busStop.setGoBackId("0");
                        } else if ("2".equals(oldGoback)) {
                            busStop.setGoBackId("1");
                        }
                        group.addFav(busStop);
                    }
                }
                List<FavBike> bikeStopList = oldGroup.getFavBike();
                if (bikeStopList != null) {
                    for (FavBike bikeStop : bikeStopList) {
                        group.addFav(bikeStop);
                    }
                }
                // A converted group's id is its index in the legacy list, for example 0, 1, 2, 3
                // for four legacy groups.
                favGroupList.add(new Pair<>((long)i, group));
            }
            // Saving under "favDraggableList" means the next read takes the first branch, so the
            // conversion happens only once.
            saveFavoriteGroupList(context, favGroupList);
        }else{
            // The default groups get ids 0 to 2. They are stored only when something later calls
            // updateSP or saveFavoriteGroupList.
            String[] defGroup = {"上班群組", "下班群組", "假日群組"};
            favGroupList.clear();
            for (int i = 0; i < defGroup.length; i++) {
                favGroupList.add(new Pair<>((long) i, new FavGroupDraggable(defGroup[i])));
            }
        }
    }

    /**
     * Writes under the same key that getFavoriteGroupList reads first. apply() writes in the
     * background, so the call returns before the data reaches disk.
     */
    static void saveFavoriteGroupList(Context context, List<Pair<Long, FavGroupDraggable>> favGroupList) {
        getFavoriteSP(context).edit()
                .putString("favDraggableList", new Gson().toJson(favGroupList)).apply();
    }

    /**
     * Same write as saveFavoriteGroupList, but for this activity's own list. It is called after
     * every change the user confirms and after the start-up id lookup.
     */
    private void updateSP() {
        mSP.edit()
                .putString("favDraggableList", new Gson().toJson(mFavGroupList)).apply();
    }

    /**
     * Gathers the favourites to refresh: in pager mode only the group whose name matches the
     * current tab title, in list mode every group. It posts them in one request. The callback
     * writes the results into those same objects, which are the ones mFavGroupList holds, and then
     * redraws.
     */
    private void SetRequest()
    {
        final List<FavBike> bikeList = new ArrayList<>();
        final List<FavBusStop> busList = new ArrayList<>();

        for(Pair<Long, FavGroupDraggable> group : mFavGroupList) {
            // Groups are matched by name, which works because addNewGroup refuses a name that
            // another group already has.
            if(mUseOldStyle || group.second.getFavName().equals(
                            mFavPageAdapter.getPageTitle(mPager.getCurrentItem()).toString())) {
                for (Pair<Long, Fav> fav : group.second.getFavList()) {
                    Fav favItem = fav.second;
                    if (favItem instanceof FavBusStop) {
                        busList.add((FavBusStop) favItem);
                    } else if (favItem instanceof FavBike) {
                        bikeList.add((FavBike) favItem);
                    }
                }
            }
        }

        // When both lists are empty, getFavoriteData returns without sending anything, and this
        // callback is never called.
        FavWebApiRequest.getFavoriteData(this, bikeList, busList,
                new FavWebApiRequest.FavWebApiResponseListener() {
                    @Override
                    public void onResponse(FavWebApiRequest.ResponseFavorite data) {
                        // Example: a returned entry has Id "123" and goBack "0", so every selected
                        // favourite whose stop id is "123" gets that time as its go-trip time. Any
                        // other goBack value sets the back-trip time. Anything thrown here is
                        // caught by the try around listener.onResponse and only logged.
                        for (FavWebApiRequest.FavoriteBusStop stopData : data.Bus) {
                            for (FavBusStop stop : busList) {
                                if (stopData.Id.equals(stop.getStopId())) {
                                    if ("0".equals(stopData.goBack)) {
                                        stop.setGoTripTime(stopData.time);
                                    } else {
                                        stop.setBackTripTime(stopData.time);
                                    }
                                }
                            }
                        }

                        // Bike entries are matched on sno against the stored stop id. Each match
                        // gets the address, coordinates, bikes to borrow (sbi) and free docks
                        // (bemp).
                        for (FavWebApiRequest.FavoriteBike bikeData : data.UBike) {
                            for (FavBike bike : bikeList) {
                                if (bikeData.sno.equals(bike.getStopId())) {
                                    bike.setAddr(bikeData.ar);
                                    bike.setLong(bikeData.lng);
                                    bike.setLat(bikeData.lat);
                                    bike.setCanBorrow(bikeData.sbi);
                                    bike.setCanStopped(bikeData.bemp);
                                    bike.setUpdateTime("");
                                }
                            }
                        }

                        // false means only the values inside existing items changed, so the group
                        // list is not handed to the pager again.
                        updateUI(false);
                    }
                });
    }

    //前往公車動態(路線)
    private void Send_RouteStop(FavBusStop bus)
    {
        // Route ids are looked up lazily when a bus item is opened, and the result is stored on
        // the favourite for later opens. It reaches preferences only with the next updateSP.
        if (TextUtils.isEmpty(bus.getRouteId())) {
            bus.setRouteId(BusReminderWebApiHelper.getRouteID(Favorite.this, bus.getRouteName()));
        }

        Intent intent = new Intent(this, BusInfo_RouteStop3.class);
        Bundle b = new Bundle();
        b.putSerializable("busStop", bus);
        intent.putExtras(b);
        // CLEAR_TOP means that if the route screen is already in the task, it and everything above
        // it are replaced instead of another copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Appends to favList without clearing it. With a null group name, every group is appended
     * followed by its favourites. With a name, only the favourites of the first group with that
     * name are appended. Example: groups A[x, y] and B[z] with a null name give [A, x, y, B, z];
     * with "B" they give [z]. A null favList does nothing, and a null favGroupList means
     * mFavGroupList.
     */
    void setFavList(List<Fav> favList, List<Pair<Long, FavGroupDraggable>> favGroupList, String groupName)
    {
        if(favList != null) {
            if (favGroupList == null) {
                favGroupList = mFavGroupList;
            }

            for (Pair<Long, FavGroupDraggable> favGroup : favGroupList) {
                if (groupName == null || groupName.equals(favGroup.second.getFavName())) {
                    if (groupName == null) {
                        favList.add(favGroup.second);
                    }

                    for (Pair<Long, Fav> fav : favGroup.second.getFavList()) {
                        favList.add(fav.second);
                    }

                    if (groupName != null) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each run sends one refresh and queues the next one 30 seconds later. The chain ends only
     * when removeCallbacks runs, in onPause or before a page-change restart.
     */
    private Runnable mRunnable = new Runnable()
    {
        @Override
        public void run()
        { // refresh data, then repeat every 30 seconds
            SetRequest();
            mHandler.postDelayed(this, 30000);
        }
    };

    /**
     * true hands mFavGroupList to the pager so it can rebuild its pages; false passes null, for
     * changes only to values inside existing items. Both modes keep the current page index.
     */
    private void updateUI(boolean listItemChanged) {
        if (favAdapter != null) {
            favAdapter.UpDate();
        }
        if (mFavPageAdapter != null) {
            mFavPageAdapter.update((listItemChanged ? mFavGroupList : null), mPager.getCurrentItem());
        }
    }

    /**
     * Called only from FavAdapter.onItemClick with the row's view type. 0 is a group header, 1 a
     * bus stop, 2 a bike station and 3 an add row; isAddGroup tells the add-group row from the
     * add-favourite row. The spacer row (type 4) reaches default and is only logged.
     */
    private void handleItemClick(int type, final Object obj, boolean isAddGroup) {
        final int TYPE_NEW_FIRST_GROUP = 3;
        final int TYPE_GROUP = 0;
        final int TYPE_BUS = 1;
        final int TYPE_BIKE = 2;

        switch (type) {
            case TYPE_NEW_FIRST_GROUP:
                if (isAddGroup) {
                    // The listener runs only after a name has been accepted and added, and it then
                    // saves and redraws.
                    addNewGroup(this, mFavGroupList, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            updateSP();
                            updateUI(true);
                        }
                    });
                } else {
                    // The add-favourite row offers only the two add screens. Nothing changes here;
                    // new favourites appear when onResume reloads preferences.
                    new AlertDialog.Builder(Favorite.this)
                            .setTitle("請選擇")
                            .setItems(favAddOptions, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0: {
                                            Intent intent = new Intent(Favorite.this, BusInfo_RouteSelect_new.class);
                                            startActivity(intent);
                                            break;
                                        }

                                        case 1: {
                                            Intent intent2 = new Intent(Favorite.this, Info_Youbike4.class);
                                            startActivity(intent2);
                                            break;
                                        }
                                    }
                                }
                            })
                            .show();
                }
                break;

            case TYPE_GROUP:
                new AlertDialog.Builder(Favorite.this)
                        .setTitle("請選擇")
                        .setItems(groupOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0: {
                                        Intent intent = new Intent(Favorite.this, BusInfo_RouteSelect_new.class);
                                        startActivity(intent);
                                        break;
                                    }

                                    case 1: {
                                        Intent intent2 = new Intent(Favorite.this, Info_Youbike4.class);
                                        startActivity(intent2);
                                        break;
                                    }

                                    case 2:
                                        // obj is the group taken from the flat list, and deletion
                                        // waits for the user's confirmation in delGroup.
                                        delGroup(Favorite.this, mFavGroupList, (FavGroupDraggable) obj, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                updateSP();
                                                updateUI(true);
                                            }
                                        });
                                        break;
                                }
                            }
                        })
                        .show();
                break;

            case TYPE_BUS:
                final FavBusStop busStop = ((FavBusStop) obj);
                // obj is cast to the favourite type that getItemViewType reported for this row.
                new AlertDialog.Builder(Favorite.this)
                        .setTitle("請選擇")
                        .setItems(busOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        Send_RouteStop(busStop);
                                        break;

                                    case 1:
                                        favChangeGroup(busStop);
                                        break;

                                    case 2:
                                        // The list is saved and redrawn only when the entry was
                                        // found and removed.
                                        if (delFav(busStop, mFavGroupList)) {
                                            updateSP();
                                            updateUI(true);
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
                break;

            case TYPE_BIKE:
                final FavBike bike = ((FavBike) obj);
                new AlertDialog.Builder(Favorite.this)
                        .setTitle("請選擇")
                        .setItems(bikeOptions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        gotoBikeSite(bike);
                                        break;

                                    case 1:
                                        favChangeGroup(bike);
                                        break;

                                    case 2:
                                        if (delFav(bike, mFavGroupList)) {
                                            updateSP();
                                            updateUI(true);
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
                break;

            default:
                Log.w(LOG_TAG, "Unknown type=" + type);
                break;
        }
    }

    /**
     * Adds a group only after the user presses OK. The name is checked after trimming spaces: it
     * needs at least two characters, and no existing group may have the same name. On success the
     * listener is called with a null dialog and 0. On failure a toast is shown, nothing is added
     * and the listener is not called.
     */
    static void addNewGroup(Context context, List<Pair<Long, FavGroupDraggable>> favGroupList,
                            DialogInterface.OnClickListener l) {
        final EditText editText = new EditText(context);
        AlertDialog.Builder editDialog = new AlertDialog.Builder(context);
        editDialog.setTitle("請輸入新建群組名稱")
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        boolean isExist = false;
                        // Example: "  A  " trims to "A", which is one character, so the too-short
                        // toast is shown.
                        if (editText.getText().toString().trim().length() > 1) {
                            for (Pair<Long, FavGroupDraggable> group : favGroupList) {
                                if (group.second.getFavName().equals(editText.getText().toString().trim())) {
                                    isExist = true;
                                }
                            }

                            if (!isExist) {
                                // The new group's id is the list size at the moment it is added,
                                // for example 3 when three groups exist.
                                favGroupList.add(new Pair<>((long) favGroupList.size(),
                                        new FavGroupDraggable(editText.getText().toString())));
                                if (l != null) {
                                    l.onClick(null, 0);
                                }
                            } else {
                                Toast.makeText(context, "名稱重複", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "字數過少", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        AlertDialog d = editDialog.create();
        // The dialog window resizes when the keyboard opens, so the text field stays visible. The
        // window exists once create() has run, which is why this comes before show().
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        d.show();
    }

    /**
     * With a null group, this only logs and shows no dialog. Otherwise, on confirmation it calls
     * remove on the list with the group, shows a toast and calls the listener with a null dialog.
     * Callers use that call to save and redraw.
     */
    static void delGroup(final Context context, final List<Pair<Long, FavGroupDraggable>> favGroupList, final FavGroupDraggable group,
                         final DialogInterface.OnClickListener l) {
        if (group == null) {
            Log.w(LOG_TAG, "[delGroup] group is null");
        } else {
            new AlertDialog.Builder(context)
                    .setTitle("請選擇")
                    .setMessage("是否將群組從我的最愛中移除?")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            favGroupList.remove(group);
                            Toast.makeText(context, "刪除成功", Toast.LENGTH_SHORT).show();
                            if (l != null) {
                                l.onClick(null, 0);
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    /**
     * The dialog lists the group names in the same order as mFavGroupList, so the chosen index can
     * be used directly on the list.
     */
    private void favChangeGroup(final Fav fav) {
        String[] groupStr = new String[mFavGroupList.size()];
        for (int i = 0; i < mFavGroupList.size(); i++) {
            groupStr[i] = mFavGroupList.get(i).second.getFavName();
        }
        new AlertDialog.Builder(Favorite.this)
                .setTitle("請選擇新群組")
                .setItems(groupStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The favourite is taken out of its current group, found through the group
                        // name it carries, and then added to the chosen group. The list is saved
                        // and redrawn only when both steps report success.
                        if (delFav(fav, mFavGroupList) && addFav(mFavGroupList.get(which).second, fav)) {
                            updateSP();
                            updateUI(true);
                        }
                    }
                }).show();
    }

    /**
     * A null favourite is logged and reported as false. Otherwise the group's own addFav decides
     * the result.
     */
    static boolean addFav(FavGroupDraggable group, Fav fav) {
        boolean result;
        if (fav == null) {
            Log.w(LOG_TAG, "[addFav] fav is null");
            result = false;
        } else {
            result = group.addFav(fav);
        }
        return result;
    }

    /**
     * Finds the first group whose name equals the group name stored in the favourite, and returns
     * what that group's delFav returns. It returns false when the favourite is null or no group
     * matches.
     */
    private static boolean delFav(Fav fav, List<Pair<Long, FavGroupDraggable>> favGroupList) {
        if(fav != null) {
            for (Pair<Long, FavGroupDraggable> favGroup : favGroupList) {
                if (favGroup.second.getFavName().equals(fav.getFavName())) {
                    return favGroup.second.delFav(fav);
                }
            }
        }else{
            Log.w(LOG_TAG, "[delFav] fav is null");
        }

        return false;
    }

    //前往單車租賃站
    private void gotoBikeSite(FavBike bike)
    {
        // canBorrow is set only by a refresh response, so until one arrives the map screen is not
        // opened and a not-loaded toast is shown.
        if(bike.getCanBorrow()!=null) {
            Intent intent = new Intent(this, Info_OneInfo_Map_V2.class);
            Bundle b = new Bundle();
            b.putString("ImageType", "5");
            b.putSerializable("bike", bike);
            intent.putExtras(b);
            startActivity(intent);
        } else
            Toast.makeText(getBaseContext()
                    , R.string.Data_not_loaded, Toast.LENGTH_LONG).show();
    }

    /**
     * Starts the bus or bike add screen for the two add button ids; any other view id starts
     * nothing.
     */
    public void onClickView(View v) {
        Intent intent = null;

        switch(v.getId()) {
            case R.id.add_bus:
                intent = new Intent(this, BusInfo_RouteSelect_new.class);
                break;

            case R.id.add_bike:
                intent = new Intent(this, Info_Youbike4.class);
                break;
        }

        if (intent != null) {
            this.startActivity(intent);
        }
    }


    /**
     * A Volley POST whose JSON body is fixed at construction. The nested classes mirror the
     * reply's JSON keys so that Gson can fill them by field name.
     */
    private static class FavWebApiRequest extends PostRequest {
        private static final boolean DEBUG = false;
        private static final String LOG_TAG = FavWebApiRequest.class.getSimpleName();

        /**
         * Id is matched against a favourite's stop id. goBack "0" selects the go trip. time is
         * later parsed as an integer by getView.
         */
        private static class FavoriteBusStop {
            private String Id;
            private String goBack;
            private String time;
            private String color;
            private String routeId;
        }

        /**
         * sno is matched against a bike favourite's stop id. ar, lat, lng, sbi and bemp are copied
         * onto it; the other fields are parsed but not read in this class.
         */
        private static class FavoriteBike {
            private String sno;
            private String tot;
            private String sbi;
            private String sna;
            private String ar;
            private String bemp;
            private String lat;
            private String lng;
        }

        /* response */
        private static class ResponseFavorite {
            /**
             * IsSuccess false is only logged; the listener still receives the object and whatever
             * lists it holds.
             */
            private boolean IsSuccess;
            private String ErrorMsg;
            private List<FavoriteBusStop> Bus;
            private List<FavoriteBike> UBike;
        }

        /**
         * Called on a successful HTTP reply once the body has been parsed. Failed requests never
         * reach it.
         */
        private interface FavWebApiResponseListener {
            void onResponse(ResponseFavorite response);
        }

        /* request body */
        private String mRequestBody;

        /**
         * Errors are only logged, so a failed refresh keeps the previous values on screen until
         * the next 30-second run tries again.
         */
        private FavWebApiRequest(String url, String requestBody, Response.Listener<String> listener) {
            super(url, listener, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.w(LOG_TAG, "Get error=" + error);
                }
            });

            mRequestBody = requestBody;
        }

        @Override
        public String getBodyContentType() {
            // Tells the server the body is UTF-8 JSON, matching the encoding used in getBody.
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            // A null body, or a failure while encoding, makes getBody return null.
            byte[] bs = null;
            try {
                if (mRequestBody != null) {
                    bs = mRequestBody.getBytes("utf-8");
                }
            } catch (Exception e) {
                Log.w(LOG_TAG, "[getBody]", e);
            }
            return bs;
        }

        /**
         * Builds a body such as {"UBike":[{"sno":"12"}],"Bus":[{"id":"34"}]} from the favourites'
         * stop ids and enqueues the request. The reply is parsed and passed to the listener.
         */
        private static void getFavoriteData(Context context, List<FavBike> bikeList,
                                            List<FavBusStop> stopList, final FavWebApiResponseListener listener) {
            // check parameter
            if ((bikeList == null || bikeList.size() == 0) && (stopList == null || stopList.size() == 0)) {
                // Nothing is sent when both lists are null or empty.
                return;
            }

            // generate json string
            String requestBody = "";
            // Favourites with a null or empty stop id are left out of the body, so entries still
            // waiting for the id lookup are not refreshed.
            try {
                JSONObject content = new JSONObject();
                JSONArray jsonArr  = new JSONArray();
                if (bikeList != null) {
                    for (FavBike bike : bikeList) {
                        String stopId = bike.getStopId();
                        if (!TextUtils.isEmpty(stopId)) {
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("sno", stopId);
                            jsonArr.put(jsonObj);
                        }
                    }
                }
                // The "UBike" array is always added, even when empty, and the same holds for "Bus"
                // below.
                content.put("UBike", jsonArr);

                JSONArray jsonArr1 = new JSONArray();
                if (stopList != null) {
                    for (FavBusStop busStop : stopList) {
                        String stopId = busStop.getStopId();
                        if (!TextUtils.isEmpty(stopId)) {
                            JSONObject jsonObj = new JSONObject();
                            jsonObj.put("id", stopId);
                            jsonArr1.put(jsonObj);
                        }
                    }
                }
                content.put("Bus", jsonArr1);
                requestBody = content.toString();
            } catch (Exception e) {
                Log.w(LOG_TAG, "[getFavoriteData]", e);
            }

            // requestBody stays an empty string only when building the JSON throws, and this check
            // stops the send in that case. A body holding both array keys is always longer than
            // two characters.
            if (requestBody.length() <= 2) { // {}
                Log.w(LOG_TAG, "invalid requestBody=" + requestBody);
                return;
            }

            // send request
            FavWebApiRequest req = new FavWebApiRequest(
                    HttpGetURL.FavoriteUri, requestBody,
                    new Response.Listener<String>() {
                        // Volley delivers this callback on the main thread, so the listener can
                        // update views directly.
                        @Override
                        public void onResponse(String response) {
                            if (response == null) {
                                Log.w(LOG_TAG, "response is null");
                            } else {
                                try {
                                    // Parse errors, and anything the listener throws, land in the
                                    // catch below and are only logged.
                                    ResponseFavorite r = new Gson().fromJson(response, ResponseFavorite.class);
                                    if (!r.IsSuccess) {
                                        Log.w(LOG_TAG, "ErrorMsg=" + r.ErrorMsg);
                                    }
                                    listener.onResponse(r);
                                } catch (Exception e) {
                                    Log.w(LOG_TAG, "Parse response error", e);
                                }
                            }
                        }
                    }
            );
            // The request is handed to the app's shared queue through ConnUtil, and this method
            // returns without waiting for the reply.
            ConnUtil.addToQueue(context, req);
        }
    }

    /***
     * 顯示收藏列表
     */
    private class FavAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        /**
         * A flat copy of groups and their favourites, rebuilt by setFavList with a null group
         * name. Three extra rows follow it: a spacer, the add-group row and the add-favourite row.
         */
        private List<Fav> mFavList;
        private LayoutInflater myInflater;

        /**
         * Used both for group headers and for the two add rows, since each has a single title
         * view.
         */
        private class TitleViewHolder {
            private TextView TitleTypeTv;
        }

        private class BusViewHolder {
            private ImageView ListItemImg;
            private TextView  ListTv01;
        }

        private class BikeViewHolder {
            private TextView OneInfo_AddressTV;
            private TextView OneInfo_UseNumTV;
            private TextView OneInfo_CapNumTV;
            private ImageView ListImg;
        }

        private FavAdapter(Activity activity) {
            mFavList = new ArrayList<>();
            myInflater = LayoutInflater.from(activity);
            // Built before any data has been loaded, so it starts from the empty mFavGroupList.
            // UpDate rebuilds it after each load.
            setFavList(mFavList, mFavGroupList, null);
        }

        /**
         * The list is cleared before it is refilled, because setFavList only appends.
         */
        public void UpDate() {
            mFavList.clear();
            setFavList(mFavList, mFavGroupList, null);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Example: 5 entries give 8 rows. Row 5 is the spacer, row 6 adds a group and row 7
            // adds a favourite.
            return mFavList.size() + 3; // list + space + add group + add favorite
        }

        /**
         * Only positions below the entry count are valid; onItemClick passes null for the three
         * trailing rows.
         */
        @Override
        public Object getItem(int position) {
            return mFavList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The spacer row is type 4 and both add rows are type 3. Entry rows are 0 for a group,
            // 1 for a bus stop and 2 for anything else. Example: with 5 entries, position 5 is 4,
            // positions 6 and 7 are 3, and a bike at position 2 is 2.
            return position >= mFavList.size() ?
                    (position == mFavList.size() ? 4 : 3) :
                    (mFavList.get(position) instanceof FavGroup ?
                        0 : ((mFavList.get(position) instanceof FavBusStop) ? 1 : 2));
        }

        @Override
        public int getViewTypeCount() {
            // Must cover all five codes returned by getItemViewType, so the ListView only recycles
            // a view into a row of the same type.
            return 5;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated with its holder stored as the view's tag. A recycled row
            // of the same type reuses that holder. The spacer row is inflated again each time.
            int type = getItemViewType(position);
            TitleViewHolder titleViewHolder = null;
            BusViewHolder busViewHolder = null;
            BikeViewHolder bikeViewHolder = null;
            int isMoveItem = -1;
            // This placeholder stays in a bus row until the refresh has stored arrival times.
            String Loading = getString(R.string.Loading2);

            if(convertView == null)
                switch(type) {
                    case 0:
                        convertView = myInflater.inflate(R.layout.favorite_group_item, null);
                        titleViewHolder = new TitleViewHolder();
                        titleViewHolder.TitleTypeTv = (TextView)convertView.findViewById(R.id.TitleTypeTv);
                        convertView.setTag(titleViewHolder);
                        break;

                    case 1:
                        convertView = myInflater.inflate(R.layout.favorite_list_item_busstop, null);
                        busViewHolder = new BusViewHolder();
                        busViewHolder.ListItemImg = (ImageView)convertView.findViewById(R.id.ListItemImg);
                        busViewHolder.ListTv01 = (TextView)convertView.findViewById(R.id.ListTv01);
                        convertView.setTag(busViewHolder);
                        break;

                    case 2:
                        convertView = myInflater.inflate(R.layout.favorite_list_item_bike, null);
                        bikeViewHolder = new BikeViewHolder();
                        bikeViewHolder.OneInfo_AddressTV = (TextView)convertView.findViewById(R.id.OneInfo_AddressTV);
                        bikeViewHolder.OneInfo_UseNumTV = (TextView)convertView.findViewById(R.id.OneInfo_UseNumTV);
                        bikeViewHolder.OneInfo_CapNumTV = (TextView)convertView.findViewById(R.id.OneInfo_CapNumTV);
                        bikeViewHolder.ListImg = (ImageView)convertView.findViewById(R.id.OneInfo_ListImg);
                        convertView.setTag(bikeViewHolder);
                        break;

                    case 3:
                        convertView = myInflater.inflate(R.layout.favorite_add_item, null);
                        titleViewHolder = new TitleViewHolder();
                        titleViewHolder.TitleTypeTv = (TextView)convertView.findViewById(R.id.TitleTypeTv);
                        convertView.setTag(titleViewHolder);
                        break;

                    case 4:
                        convertView = myInflater.inflate(R.layout.favorite_space_item, null);
                        break;
                    default:
                        break;
                }
            else
                switch(type) {
                    case 0:
                        titleViewHolder = (TitleViewHolder) convertView.getTag();
                        break;

                    case 1:
                        busViewHolder = (BusViewHolder) convertView.getTag();
                        break;

                    case 2:
                        bikeViewHolder = (BikeViewHolder) convertView.getTag();
                        break;

                    case 3:
                        titleViewHolder = (TitleViewHolder) convertView.getTag();
                        break;

                    case 4: // empty list item
                        convertView = myInflater.inflate(R.layout.favorite_space_item, null);
                        break;

                    default:
                        break;
                }

            switch(type) {
                case 0:
                {
                    final FavGroup group = (FavGroup) mFavList.get(position);
                    titleViewHolder.TitleTypeTv.setText(group.getFavName());
                }
                    break;

                case 1:
                {
                    // Bus rows show no image, so the image view is hidden even when the row view
                    // is recycled.
                    busViewHolder.ListItemImg.setVisibility(View.GONE);
                    FavBusStop _busInfo = (FavBusStop) mFavList.get(position);
                    String RouteName = _busInfo.getRouteName();
                    String RouteStart = _busInfo.getRouteStart();
                    String RouteEnd = _busInfo.getRouteEnd();
                    String StopName = _busInfo.getStopName();

                    String GoBackId = _busInfo.getGoBackId();

                    // Direction "1" shows the route's end point in green; any other value shows
                    // its start point in blue. The loading text is used until times arrive.
                    if (GoBackId.compareTo("1") == 0) {
                        busViewHolder.ListTv01.setText(String.format(
                                getString(R.string.Favorite_ItemBus), RouteName, StopName, RouteEnd, Loading));
                        busViewHolder.ListTv01.setTextColor(getResources().getColor(R.color.green));
                    } else {
                        busViewHolder.ListTv01.setText(String.format(
                                getString(R.string.Favorite_ItemBus), RouteName, StopName, RouteStart, Loading));
                        busViewHolder.ListTv01.setTextColor(getResources().getColor(R.color.blue));
                    }

                    final String Mode;
                    if (isMoveItem == position) {
                        busViewHolder.ListTv01.setText("");
                    } else {
                        // Times exist only after a refresh response. Both the go and back values
                        // are parsed here whichever direction is shown, so both must be numeric
                        // strings.
                        if (_busInfo.getGoTripTime() != null && !_busInfo.getGoTripTime().equals("")) {
                            int GoTripTime = Integer.valueOf(_busInfo.getGoTripTime());
                            int BackTripTime = Integer.valueOf(_busInfo.getBackTripTime());
                            if (GoBackId.compareTo("1") == 0) {
                                // Negative codes choose fixed labels: -4 uses entry 8, -3 entry 3,
                                // -2 entry 7 and -1 entry 4. Values 0 and 1 use entry 5. Anything
                                // else is shown as the number followed by entry 6; for example 7
                                // gives "7" plus BusItemArray[6].
                                if (GoTripTime == -4)
                                    Mode = BusItemArray[8];
                                else if (GoTripTime == -3)
                                    Mode = BusItemArray[3];
                                else if (GoTripTime == -2)
                                    Mode = BusItemArray[7];
                                else if (GoTripTime == -1)
                                    Mode = BusItemArray[4];
                                else if (GoTripTime >= 0 && GoTripTime < 2)
                                    Mode = BusItemArray[5];
                                else Mode = GoTripTime + BusItemArray[6];

                                busViewHolder.ListTv01.setText(String.format(
                                        getString(R.string.Favorite_ItemBus), RouteName, StopName, RouteEnd, Mode));
                                busViewHolder.ListTv01.setTextColor(getResources().getColor(R.color.green));

                            } else {
                                // The same mapping as the go-trip case, applied to the back-trip
                                // time for any direction other than "1".
                                if (BackTripTime == -4)
                                    Mode = BusItemArray[8];
                                else if (BackTripTime == -3)
                                    Mode = BusItemArray[3];
                                else if (BackTripTime == -2)
                                    Mode = BusItemArray[7];
                                else if (BackTripTime == -1)
                                    Mode = BusItemArray[4];
                                else if (BackTripTime >= 0 && BackTripTime < 2)
                                    Mode = BusItemArray[5];
                                else Mode = BackTripTime + BusItemArray[6];

                                busViewHolder.ListTv01.setText(String.format(
                                        getString(R.string.Favorite_ItemBus), RouteName, StopName, RouteStart, Mode));
                                busViewHolder.ListTv01.setTextColor(getResources().getColor(R.color.blue));
                            }
                        }
                    }
                }
                    break;

                case 2:
                {
                    FavBike _bikeInfo = (FavBike) mFavList.get(position);
                    // A title equal to this literal shows only the loading text; any other title
                    // shows the title followed by the loading text.
                    if(_bikeInfo.getTitleName().equals("|_"))
                        bikeViewHolder.OneInfo_AddressTV.setText(" 讀取中..");
                    else
                        bikeViewHolder.OneInfo_AddressTV.setText((_bikeInfo.getTitleName()+" 讀取中.."));

                    // The counts exist only after a refresh, and both must be numeric strings
                    // here. The icon is chosen by availability: bikes and docks gives smile01,
                    // docks only gives smile02, bikes only gives smile03, and anything else gives
                    // smile04. Example: 0 to borrow and 7 free docks give smile02.
                    if (_bikeInfo.getCanStopped() != null) {
                        bikeViewHolder.OneInfo_AddressTV.setText(_bikeInfo.getTitleName());
                        bikeViewHolder.OneInfo_CapNumTV.setText(_bikeInfo.getCanStopped());
                        bikeViewHolder.OneInfo_UseNumTV.setText(_bikeInfo.getCanBorrow());
                        if (Integer.parseInt(_bikeInfo.getCanBorrow()) > 0 && Integer.parseInt(_bikeInfo.getCanStopped()) > 0)
                            bikeViewHolder.ListImg.setImageResource(R.drawable.smile01);
                        else if (Integer.parseInt(_bikeInfo.getCanBorrow()) == 0 && Integer.parseInt(_bikeInfo.getCanStopped()) > 0)
                            bikeViewHolder.ListImg.setImageResource(R.drawable.smile02);
                        else if (Integer.parseInt(_bikeInfo.getCanBorrow()) > 0 && Integer.parseInt(_bikeInfo.getCanStopped()) == 0)
                            bikeViewHolder.ListImg.setImageResource(R.drawable.smile03);
                        else
                            bikeViewHolder.ListImg.setImageResource(R.drawable.smile04);
                    }
                }
                    break;

                case 3:
                    // Position size + 1 is the add-group row, and size + 2 is the add-favourite
                    // row.
                    if (position == mFavList.size() + 1) {
                        titleViewHolder.TitleTypeTv.setText("點選新增群組");
                    } else {
                        titleViewHolder.TitleTypeTv.setText("點選新增我的最愛");
                    }
                    break;

                default:
                    break;
            }

            return convertView;
        }

        /**
         * The row's view type becomes handleItemClick's type code, and isAddGroup is true only for
         * the add-group row at position size + 1.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the trailing space / add items have no list entry
            handleItemClick(getItemViewType(position),
                    position < mFavList.size() ? mFavList.get(position) : null,
                    (position == mFavList.size() + 1));
        }
    }
}
