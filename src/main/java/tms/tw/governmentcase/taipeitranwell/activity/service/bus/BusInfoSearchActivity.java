/*
 * Lets the user find a bus route by typing on the system keyboard or on an on-screen route
 * keyboard of category and digit buttons, and shows either matching routes or the recent and
 * frequent history. Every text change runs searchBusCate, which queries the Room database on a new
 * thread and posts the result back through mHandler. A sequence number there drops stale answers
 * before mRoutes is replaced and the list is redrawn. Choosing a row records it in both history
 * tables and opens DetailBusInfoActivity. When that screen returns, onActivityResult restarts this
 * one with an "_action" extra, so doOnCreate skips the entry animation and reloads the history.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.draranix.base.base.BaseWarnActivity;
import com.draranix.base.util.InputFilterUtils;
import com.draranix.base.util.ProfileStorageUtil;
import com.draranix.widget.floatinggrouplist.FloatingGroupList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.SearchResultAdaptor;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.holder.BusKeyBoardHolder;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.AllBusRoutesInfo;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusSearchTimesHis;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.SettingUtil;
import tms.tw.governmentcase.taipeitranwell.util.keyboard.KeyboardVisibilityEvent;

/**
 * The same click and delete steps also appear in the lambda handed to the adapter in doOnCreate,
 * so a change to one should be mirrored in the other.
 */
public class BusInfoSearchActivity extends BaseWarnActivity implements SearchResultAdaptor.OnItemClickListener{

    @Override
    public void onBackPressed() {
        // Calls finish directly instead of super.onBackPressed, so the back key closes this screen
        // at once whatever the keyboards are doing.
        super.finish();
        overridePendingTransition(0, 0);// 取消轉場動畫
    }
    public RelativeLayout content_layout;
    public RelativeLayout menu_bt;
    public ImageView right_arrow;
    public ImageView inputSwBtn;
    public EditText mSearchEdit;
    public View mNoResultTxt_layout;
    public TextView mSearchResultNum;
    public RelativeLayout keyboardLayout;
    public View busLayout;
    public RelativeLayout search_bar;
    private BusKeyBoardHolder busKeyBoardHolder;

    /**
     * busPath holds the category key chosen on the route keyboard, one of the Chinese keys
     * chinese2Engbylocale understands or "" for none, and busNumber holds the digits typed after
     * it; together they drive both the text shown and the database query.
     */
    private String busPath="", busNumber = "";

    private List<BusTable> mRoutes = new ArrayList<>();
    /**
     * Incremented on the main thread by each searchBusCate call; a background result is applied
     * only if its captured value still equals this field, so only the latest search reaches the
     * list.
     */
    private int mSearchSeq = 0;
    /**
     * keyBoardAction's record of whether keyboardLayout is shown; it starts true, so a first
     * keyBoardAction(true) starts no animation.
     */
    private boolean isOpen = true;
    /**
     * mAnimator is shared by the entry slide in doOnCreate and by keyBoardAction, so
     * keyBoardAction also cancels the entry slide if it is still running.
     */
    private ObjectAnimator mAnimator, mAnimator_menu, mAnimator_search;
    private SearchResultAdaptor mSearchResultAdaptor;
    /**
     * Each value is used twice: as the message code sent to mHandler and as the mode passed to
     * SearchResultAdaptor.setBusTable.
     */
    private static final int UPDATE_LIST_FROM_SEARCH_HISTORY = 0;
    private static final int UPDATE_LIST_FROM_SEARCH_RESULT = 1;

    /**
     * 最近和常用
     */
    private List<Object> mHistoryList;
    private AppDatabase mAppDatabase;
    /**
     * Filled in doOnCreate from the "lightRouteList" preference, each string mapped to "true", and
     * handed to the adapter.
     */
    HashMap<String,String> lightRouteMap;

    /**
     * This is created on the main thread, so messages sent from the search thread update the views
     * there. Both branches read mRoutes, which is replaced on the main thread before sending.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case UPDATE_LIST_FROM_SEARCH_HISTORY:
                    LogUtil.e("jimmy", "update from search history");
                    // mHistoryList always starts with two group headers, so a size above 2 means
                    // at least one stored record; e.g. one recent and no frequent route gives size
                    // 3 and the history is shown.
                    if (mHistoryList != null && mHistoryList.size() > 2) {
                        mSearchResultNum.setText(getString(R.string.search_bike_history_default));
                        if (mNoResultTxt_layout != null)
                            mNoResultTxt_layout.setVisibility(View.GONE);
                        if (mSearchResultAdaptor != null)
                            mSearchResultAdaptor.setBusTable(mHistoryList, UPDATE_LIST_FROM_SEARCH_HISTORY);
                    } else if (mRoutes != null && mRoutes.size() == 0) {
                        // Reached with no history records and an empty mRoutes, the state before
                        // any search has returned; the adapter gets the empty list and the
                        // no-result layout is shown.
                        if (mSearchResultNum != null)
                            mSearchResultNum.setText(R.string.search_bike_history_no_data);
                        if (mSearchResultAdaptor != null)
                            mSearchResultAdaptor.setBusTable(mRoutes, UPDATE_LIST_FROM_SEARCH_RESULT);
                        if (mNoResultTxt_layout != null)
                            mNoResultTxt_layout.setVisibility(View.VISIBLE);
                    } else {
                        // No history, but mRoutes still holds the last search result, e.g. after
                        // the text was cleared, so that result stays listed with its count.
                        if (mSearchResultNum != null)
                            mSearchResultNum.setText(getString(R.string.search_result_num, mRoutes.size()));
                        if (mSearchResultAdaptor != null)
                            mSearchResultAdaptor.setBusTable(mRoutes, UPDATE_LIST_FROM_SEARCH_HISTORY);
                    }
                    break;
                case UPDATE_LIST_FROM_SEARCH_RESULT:
                    // The no-result layout is hidden even when mRoutes is empty; the count text is
                    // then formatted with 0.
                    if (mNoResultTxt_layout != null)
                        mNoResultTxt_layout.setVisibility(View.GONE);
                    if (mSearchResultNum != null)
                        mSearchResultNum.setText(getString(R.string.search_result_num, mRoutes.size()));
                    if (mSearchResultAdaptor != null)
                        mSearchResultAdaptor.setBusTable(mRoutes, UPDATE_LIST_FROM_SEARCH_RESULT);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bus_info_search;
    }

    @Override
    protected int getRequiredCheck() {
        return 2;
    }

    /**
     * Turns a busPath key into the localized format string that the digit buttons fill with
     * busNumber; "夜" and "夜間" share one string. Any other key, including "" when no category is
     * chosen, yields "%1s", so the text is just the digits, e.g. busNumber "12" gives "12".
     */
    String chinese2Engbylocale(String chinese){
        String temp = "%1s";
        switch (chinese) {
            case "藍":
                temp= this.getString(R.string.bus_search_keyword_blue);
                break;
            case "綠":
                temp= this.getString(R.string.bus_search_keyword_green);
                break;
            case "紅":
                temp= this.getString(R.string.bus_search_keyword_red);
                break;
            case "棕":
                temp= this.getString(R.string.bus_search_keyword_brown);
                break;
            case "橘":
                temp= this.getString(R.string.bus_search_keyword_orange);
                break;
            case "小":
                temp= this.getString(R.string.bus_search_keyword_mini);
                break;
            case "懷恩":
                temp= this.getString(R.string.bus_search_keyword_hn);
                break;
            case "其他":
                temp= this.getString(R.string.bus_search_keyword_other);
                break;
            case "F":
                temp= this.getString(R.string.bus_search_keyword_f);
                break;
            case "市民":
                temp= this.getString(R.string.bus_search_keyword_city_mini);
                break;
            case "內科":
                temp= this.getString(R.string.bus_search_keyword_nh);
                break;
            case "幹線":
                temp= this.getString(R.string.bus_search_keyword_main_line);
                break;
            case "跳蛙":
                temp= this.getString(R.string.bus_search_keyword_Frog);
                break;
            case "觀光":
                temp= this.getString(R.string.bus_search_keyword_sightseeing);
                break;
            case "快速":
                temp= this.getString(R.string.bus_search_keyword_express);
                break;
            case "夜":
            case "夜間":
                temp= this.getString(R.string.bus_search_keyword_night);
                break;
            case "南軟":
                temp= this.getString(R.string.bus_search_keyword_NK);
                break;
            case "活動":
                temp= this.getString(R.string.bus_search_keyword_event);
                break;
            case "通勤":
                temp= this.getString(R.string.bus_search_keyword_commuting);
                break;
            case "低地板":
                temp= this.getString(R.string.bus_search_keyword_low_chassis);
                break;
            default:
                temp = "%1s";
                break;
        }
        return temp;
    }

    /**
     * Whatever row type was clicked, builds the same three objects: the AllBusRoutesInfo passed to
     * the detail screen, a recent record stamped with the current Date, and a frequency record.
     * The clicked record itself is reused for its own table. An object of any other type leaves
     * all three null.
     */
    @Override
    public void onItemClick(int position, Object object) {
        Intent intent = new Intent();
        AllBusRoutesInfo info = null;
        BusSearchHis history = null;
        BusSearchTimesHis times = null;

        if (object instanceof BusTable) {
            Log.e("jimmy", "搜尋 click");
            BusTable mRouteData = (BusTable) object;
            info = new AllBusRoutesInfo(mRouteData.routeId, mRouteData.routeName, mRouteData.routeNameEn, mRouteData.departure,
                    mRouteData.departureEn, mRouteData.destination, mRouteData.destinationEn, String.valueOf(mRouteData.city), "0", null);
            history = new BusSearchHis(mRouteData.routeId, mRouteData.routeName, mRouteData.routeNameEn,
                    mRouteData.departure, mRouteData.destination, mRouteData.departureEn, mRouteData.destinationEn, mRouteData.routeType, mRouteData.city, new Date());
            times = new BusSearchTimesHis(mRouteData.routeId, mRouteData.routeName, mRouteData.routeNameEn,
                    mRouteData.departure, mRouteData.departureEn, mRouteData.destination, mRouteData.destinationEn, mRouteData.routeType, mRouteData.city, null, 0);
        } else if (object instanceof BusSearchHis) {
            Log.e("jimmy", "最近 click");
            history = (BusSearchHis) object;
            info = new AllBusRoutesInfo(history.routeId, history.routeName, history.routeNameEn,
                    history.departure, history.departureEn, history.destination, history.destinationEn,
                    String.valueOf(history.city), "0", null);
            times = new BusSearchTimesHis(history.routeId, history.routeName, history.routeNameEn,
                    history.departure, history.departureEn, history.destination, history.destinationEn, history.routeType, history.city, null, 0);
        } else if (object instanceof BusSearchTimesHis) {
            Log.e("jimmy", "常用 click");
            times = (BusSearchTimesHis) object;
            info = new AllBusRoutesInfo(times.routeId, times.routeName, times.routeNameEn,
                    times.departure, times.departureEn, times.destination, times.destinationEn,
                    String.valueOf(times.city), "0", null);
            history = new BusSearchHis(times.routeId, times.routeName, times.routeNameEn,
                    times.departure, times.destination, times.departureEn, times.destinationEn, times.routeType, times.city, new Date());
        }
        intent.putExtra("busInfo", info);
        // Both tables are written before the detail screen opens, so the history rebuilt when this
        // activity restarts already includes the route.
        mAppDatabase.BusSearchHisDao().insertRecord(history);//更新最近
        mAppDatabase.BusSearchTimesHisDao().updateSearchTimes(times, SettingUtil.SEARCH_HIS_COUNT_LESS_THAN);//更新常用
        intent.setClass(BusInfoSearchActivity.this, DetailBusInfoActivity.class);
        // onActivityResult does not check this request code; any return restarts this screen.
        startActivityForResult(intent, 999);
    }

    /**
     * Deletes by routeId from the table matching the record type, then drops the row from the
     * adapter; an object of another type only reaches the adapter removal.
     */
    @Override
    public void onItemDeleteClick(Object object) {
        Log.e("jimmy", "onItemDeleteClick");
        if (object instanceof BusSearchHis) {
            Log.e("jimmy", "最近 want to delete");
            mAppDatabase.BusSearchHisDao().deleteItem(((BusSearchHis) object).routeId);
        } else if (object instanceof BusSearchTimesHis) {
            Log.e("jimmy", "常用 want to delete");
            mAppDatabase.BusSearchTimesHisDao().deleteItem(((BusSearchTimesHis) object).routeId);
        }
        mSearchResultAdaptor.removeItem(object);
    }

    /**
     * Binds the views, loads the lightRouteList strings and both histories, and builds the list.
     * It then either plays the entry animation or, when restarted with an "_action" extra, jumps
     * to its end state. initView runs last, and its listeners start all later searches.
     */
    @Override
    public void doOnCreate() {
        mSearchEdit = findViewById(R.id.searchEdit);
        mNoResultTxt_layout = findViewById(R.id.no_result);
        mSearchResultNum =  findViewById(R.id.search_result_num);
        keyboardLayout= (RelativeLayout)findViewById(R.id.keyboard_relativelayout);
        content_layout= (RelativeLayout)findViewById(R.id.content_layout);
        menu_bt= (RelativeLayout)findViewById(R.id.menu_bt);
        right_arrow= (ImageView) findViewById(R.id.right_arrow);
        inputSwBtn = findViewById(R.id.inputSwBtn);
        search_bar= (RelativeLayout)findViewById(R.id.search_bar);
        busLayout = findViewById(R.id.busLayout);
        lightRouteMap= new HashMap<>();
        String lightList=ProfileStorageUtil.getInstance().getSharedPreferencesData("lightRouteList");
        // The preference is a JSON array; a missing or empty value leaves the map empty. A null
        // list or a non-String element throws inside the try, and the exception is swallowed,
        // keeping any entries added before it.
        if(!TextUtils.isEmpty(lightList)){
            List list= JsonUtil.jsonStringToArray(lightList);
            try {
                for(String item: (List<String>) list){
                    lightRouteMap.put(item,"true");
                }
            } catch (Exception e) {
            }

        }
        LogUtil.i("myTag", new Gson().toJson(lightRouteMap));
        mAppDatabase = AppDatabase.getInstance(this);
        // Both reads run synchronously on the main thread, each capped by its SettingUtil count.
        List<BusSearchHis> busHisList = mAppDatabase.BusSearchHisDao().queryOrderByTimeDescAndLimit(SettingUtil.SEARCH_RECENT_HIS_COUNT);
        List<BusSearchTimesHis> busHisTimesList = mAppDatabase.BusSearchTimesHisDao().queryOrderbyDESCAndLimit(SettingUtil.SEARCH_FREQUENCY_HIS_COUNT);
        // The list is laid out as header, recent records, header, frequent records; the two
        // FloatingGroupItem headers are what the size check in mHandler discounts.
        if (mHistoryList == null) {
            mHistoryList = new ArrayList<>();
            mHistoryList.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.bus_search_history_recent)));
            mHistoryList.addAll(busHisList);
            mHistoryList.add(new FloatingGroupList.FloatingGroupItem(getString(R.string.bus_search_history_frequency)));
            mHistoryList.addAll(busHisTimesList);
        }

        FloatingGroupList listView = findViewById(R.id.search_result_list);
        // The RecyclerView is created in code and handed to FloatingGroupList.init together with
        // the adapter, the layout manager and the group header layout.
        RecyclerView rvList = new RecyclerView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);

        // TYPE_CLICK opens the route detail, recording the route in recent and frequent first, like
        // onItemClick. TYPE_DELETE deletes the record from its table and then from the adapter.
        mSearchResultAdaptor = new SearchResultAdaptor(listView, lightRouteMap, (object, position, type) -> {
            if (type == SearchResultAdaptor.TYPE_CLICK) {
                Intent intent = new Intent();
                AllBusRoutesInfo info = null;
                BusSearchHis history = null;
                BusSearchTimesHis times = null;

                if (object instanceof BusTable) {
                    BusTable mRouteData = (BusTable) object;
                    info = new AllBusRoutesInfo(mRouteData.routeId, mRouteData.routeName, mRouteData.routeNameEn, mRouteData.departure,
                            mRouteData.departureEn, mRouteData.destination, mRouteData.destinationEn, String.valueOf(mRouteData.city), "0", null);
                    history = new BusSearchHis(mRouteData.routeId, mRouteData.routeName, mRouteData.routeNameEn,
                            mRouteData.departure, mRouteData.destination, mRouteData.departureEn, mRouteData.destinationEn, mRouteData.routeType, mRouteData.city, new Date());
                    times = new BusSearchTimesHis(mRouteData.routeId, mRouteData.routeName, mRouteData.routeNameEn,
                            mRouteData.departure, mRouteData.departureEn, mRouteData.destination, mRouteData.destinationEn, mRouteData.routeType, mRouteData.city, null, 0);
                } else if (object instanceof BusSearchHis) {
                    history = (BusSearchHis) object;
                    info = new AllBusRoutesInfo(history.routeId, history.routeName, history.routeNameEn,
                            history.departure, history.departureEn, history.destination, history.destinationEn, String.valueOf(history.city), "0", null);
                    times = new BusSearchTimesHis(history.routeId, history.routeName, history.routeNameEn,
                            history.departure, history.departureEn, history.destination, history.destinationEn, history.routeType, history.city, null, 0);
                } else if (object instanceof BusSearchTimesHis) {
                    times = (BusSearchTimesHis) object;
                    info = new AllBusRoutesInfo(times.routeId, times.routeName, times.routeNameEn,
                            times.departure, times.departureEn, times.destination, times.destinationEn, String.valueOf(times.city), "0", null);
                    history = new BusSearchHis(times.routeId, times.routeName, times.routeNameEn,
                            times.departure, times.destination, times.departureEn, times.destinationEn, times.routeType, times.city, new Date());
                }
                intent.putExtra("busInfo", info);
                try {
                    mAppDatabase.BusSearchHisDao().insertRecord(history);//更新最近
                    mAppDatabase.BusSearchTimesHisDao().updateSearchTimes(times, SettingUtil.SEARCH_HIS_COUNT_LESS_THAN);//更新常用
                    intent.setClass(this, DetailBusInfoActivity.class);
                    startActivityForResult(intent, 999);
                } catch (Exception e) {
                }
            } else if (type == SearchResultAdaptor.TYPE_DELETE) {
                if (object instanceof BusSearchHis) {
                    mAppDatabase.BusSearchHisDao().deleteItem(((BusSearchHis) object).routeId);
                } else if (object instanceof BusSearchTimesHis) {
                    mAppDatabase.BusSearchTimesHisDao().deleteItem(((BusSearchTimesHis) object).routeId);
                }
                mSearchResultAdaptor.removeItem(object);
            }
        });
        rvList.setAdapter(mSearchResultAdaptor);
        listView.init(R.layout.view_bus_suspended_group, rvList, mSearchResultAdaptor, linearLayoutManager);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change first closes the route keyboard if it is open, otherwise
                // hides a visible soft keyboard, so the list is not covered while browsing.
                if(busLayout.getVisibility() == View.VISIBLE) {
                    busLayout.setVisibility(View.GONE);
                }
                else if(KeyboardVisibilityEvent.isKeyboardVisible(BusInfoSearchActivity.this)){
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // mHistoryList holds at least the two headers here, so this message is sent on every
        // create; mHandler then picks between history, last results and the empty state.
        if (mHistoryList != null && mHistoryList.size() != 0) {
            mHandler.sendEmptyMessage(UPDATE_LIST_FROM_SEARCH_HISTORY);
        }
        String _action="";
        try {
            // Without extras getExtras() returns null and the NullPointerException is caught, so a
            // normal launch gets "" and plays the entry animation.
            _action=getIntent().getExtras().get("_action").toString();
        }catch (Exception e){
            _action="";
        }
        if(TextUtils.isEmpty(_action)){
            // Content slides in from translationY 9999 to 0 over 500 ms while menu_bt slides 200
            // px left; when that slide ends, menu_bt and right_arrow are hidden.
            mAnimator = ObjectAnimator.ofFloat(content_layout, "translationY", 9999,0);
            mAnimator.setDuration((long)(500)).start();


            mAnimator_menu = ObjectAnimator.ofFloat(menu_bt, "translationX", 0,-200);
            mAnimator_menu.setDuration((long)(500)).start();

            mAnimator_menu.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                }
            });

            mAnimator_menu.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationResume(Animator animation) {
                            super.onAnimationResume(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if(menu_bt!=null){
                                menu_bt.setVisibility(View.GONE);
                            }
                            if(right_arrow!=null){
                                right_arrow.setVisibility(View.GONE);
                            }
                        }
                    }
            );
        }else{
            // On a restart from onActivityResult the views are put straight into the state the
            // entry animation would end in.
            menu_bt.setVisibility(View.GONE);
            right_arrow.setVisibility(View.GONE);
            content_layout.setTranslationY(0);
        }
        initView();
    }

    /**
     * Reports the screen to Firebase Analytics under the bus screen name on every resume,
     * including after the restart from onActivityResult.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(BusInfoSearchActivity.class, "BusInfoSearchActivity initOnResume");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(BusInfoSearchActivity.this, getString(R.string.main_item_bus), null);
    }

    /**
     * Ignores the request and result codes: starts this activity again from its own intent marked
     * with "_action" "0" and finishes the current instance, so the history is reloaded and the
     * entry animation skipped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent mIntent = this.getIntent();
        mIntent.putExtra("_action", "0");
        this.startActivity(mIntent);
        this.finish();
    }

    /**
     * Pins inputSwBtn to the parent top while the soft keyboard is up and releases that rule
     * otherwise; setLayoutParams is called so the changed rule takes effect.
     */
    private void adjustButtonPosition(boolean isKeyboardVisible) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inputSwBtn.getLayoutParams();
        if (isKeyboardVisible) {
            // 当软键盘弹出时，将按钮移动到最上面。
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        inputSwBtn.setLayoutParams(params);
    }

    private void initView(){
        InputFilterUtils.setEditTextInhibitInputSpeChat(mSearchEdit,10);
        // The field is focused at start and takes focus back whenever it loses it, while its touch
        // listener consumes every touch, so text only arrives through the soft keyboard opened by
        // inputSwBtn or through the route keyboard buttons.
        mSearchEdit.setFocusable(true);
        mSearchEdit.setFocusableInTouchMode(true);
        mSearchEdit.requestFocus();
        mSearchEdit.setOnTouchListener((v, event) -> true);
        mSearchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                mSearchEdit.requestFocus();
            }
        });
        // Consumes the Enter key-down so it never reaches the field's own key handling.
        mSearchEdit.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
                return true;
            return false;
        });
        // The lambda parameter shadows the isOpen field, which it does not change; 100 ms after
        // the soft keyboard closes, inputSwBtn is released from the top.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if(!isOpen) {
                new Handler().postDelayed(() -> adjustButtonPosition(false), 100);

            }
        });

        // Each tap clears busPath, busNumber and the text, which brings the history back through
        // the watcher, then switches input. If the soft keyboard is showing, it is hidden and the
        // route keyboard shown. If the route keyboard is showing, it is hidden and the soft
        // keyboard shown with the field refocused. Otherwise the route keyboard is shown. The icon
        // follows the mode.
        inputSwBtn.setOnClickListener(v -> {
            busPath = "";
            busNumber = "";
            mSearchEdit.setText("");
            if (KeyboardVisibilityEvent.isKeyboardVisible(this)) {
                adjustButtonPosition(false);
                inputSwBtn.setImageResource(R.drawable.icon_route_keyboard);
                busLayout.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            else if (busLayout.getVisibility() == View.VISIBLE) {
                adjustButtonPosition(true);
                inputSwBtn.setImageResource(R.drawable.icon_route_keyboard_bus);
                busLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, 1);
                mSearchEdit.requestFocus();
            }
            else {
                adjustButtonPosition(false);
                inputSwBtn.setImageResource(R.drawable.icon_route_keyboard);
                busLayout.setVisibility(View.VISIBLE);
            }
        });
        // From here on every text change, typed or set by a button, runs searchBusCate.
        mSearchEdit.addTextChangedListener(mTextWatcher);

        // Each category button below sets busPath to its key, resets busNumber and shows its
        // localized string formatted with an empty number.
        busKeyBoardHolder = new BusKeyBoardHolder(this);

        busKeyBoardHolder.btnBusBlue.setOnClickListener(v -> {
            busPath = "藍";
            busNumber = "";
            mSearchEdit.setText(String.format(getResources().getString(R.string.bus_search_keyword_blue), busNumber));
        });
        busKeyBoardHolder.btnBusRed.setOnClickListener(v -> {
            busPath = "紅";
            busNumber = "";
            mSearchEdit.setText(String.format(getResources().getString(R.string.bus_search_keyword_red), busNumber));
        });
        busKeyBoardHolder.btnBusBrown.setOnClickListener(v -> {
            busPath = "棕";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_brown), busNumber));
        });
        busKeyBoardHolder.btnBusGreen.setOnClickListener(v -> {
            busPath = "綠";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_green), busNumber));
        });
        busKeyBoardHolder.btnBusSmall.setOnClickListener(v -> {
            busPath = "小";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_mini), busNumber));
        });
        busKeyBoardHolder.btnBusF.setOnClickListener(v -> {
            busPath = "F";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_f), busNumber));
        });
        busKeyBoardHolder.btnBusHN.setOnClickListener(v -> {
            busPath = "懷恩";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_hn), busNumber));
        });
        busKeyBoardHolder.btnBusOrg.setOnClickListener(v -> {
            busPath = "橘";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_orange), busNumber));
        });

        // Digit buttons append to busNumber and rebuild the text from the busPath format, e.g.
        // blue, then 1, then 2 gives busPath "藍", busNumber "12" and the blue string formatted
        // with "12"; with no category the text is just "12".
        busKeyBoardHolder.btnBus1.setOnClickListener(v -> {
            busNumber = busNumber + "1";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });
        busKeyBoardHolder.btnBus2.setOnClickListener(v -> {
            busNumber = busNumber + "2";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });
        busKeyBoardHolder.btnBus3.setOnClickListener(v -> {
            busNumber = busNumber + "3";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });
        busKeyBoardHolder.btnBus4.setOnClickListener(v -> {
            busNumber = busNumber + "4";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });
        busKeyBoardHolder.btnBus5.setOnClickListener(v -> {
            busNumber = busNumber + "5";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });
        busKeyBoardHolder.btnBus6.setOnClickListener(v -> {
            busNumber = busNumber + "6";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });
        busKeyBoardHolder.btnBus7.setOnClickListener(v -> {
            busNumber = busNumber + "7";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });
        busKeyBoardHolder.btnBus8.setOnClickListener(v -> {
            busNumber = busNumber + "8";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });
        busKeyBoardHolder.btnBus9.setOnClickListener(v -> {
            busNumber = busNumber + "9";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });
        busKeyBoardHolder.btnBus0.setOnClickListener(v -> {
            busNumber = busNumber + "0";
            mSearchEdit.setText(String.format(chinese2Engbylocale(busPath), busNumber));
        });

        // Backspace drops the last digit, or, with no digits left, clears the category as well.
        // The text is then set to the raw busPath key plus digits rather than the localized
        // format, e.g. "藍1" after deleting the 2 of "藍" and "12".
        busKeyBoardHolder.btnBusClear.setOnClickListener(v -> {
            if(busNumber.length() > 0) {
                busNumber = busNumber.substring(0, busNumber.length() - 1);
            } else {
                busPath = "";
                busNumber = "";
            }
            mSearchEdit.setText(busPath + busNumber);
        });

        // These category buttons work like the ones above; "夜" is the key set here, while
        // chinese2Engbylocale also accepts "夜間".
        busKeyBoardHolder.btnBusOther1.setOnClickListener(v -> {
            busPath = "市民";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_city_mini), busNumber));
        });
        busKeyBoardHolder.btnBusOther2.setOnClickListener(v -> {
            busPath = "內科";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_nh), busNumber));
        });
        busKeyBoardHolder.btnBusOther3.setOnClickListener(v -> {
            busPath = "幹線";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_main_line), busNumber));
        });
        busKeyBoardHolder.btnBusOther4.setOnClickListener(v -> {
            busPath = "跳蛙";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_Frog), busNumber));
        });
        busKeyBoardHolder.btnBusOther5.setOnClickListener(v -> {
            busPath = "觀光";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_sightseeing), busNumber));
        });
        busKeyBoardHolder.btnBusOther6.setOnClickListener(v -> {
            busPath = "南軟";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_NK), busNumber));
        });
        busKeyBoardHolder.btnBusOther7.setOnClickListener(v -> {
            busPath = "夜";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_night), busNumber));
        });
        busKeyBoardHolder.btnBusOther8.setOnClickListener(v -> {
            busPath = "低地板";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_low_chassis), busNumber));
        });
        busKeyBoardHolder.btnBusOther9.setOnClickListener(v -> {
            busPath = "其他";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_other), busNumber));
        });
        busKeyBoardHolder.btnBusOther10.setOnClickListener(v -> {
            busPath = "活動";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_event), busNumber));
        });
        busKeyBoardHolder.btnBusOther11.setOnClickListener(v -> {
            busPath = "通勤";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_commuting), busNumber));
        });
        busKeyBoardHolder.btnBusOther12.setOnClickListener(v -> {
            busPath = "快速";
            busNumber = "";
            mSearchEdit.setText(String.format(getString(R.string.bus_search_keyword_express), busNumber));
        });
    }

    /**
     * Acts only for the "幹線" category: it moves routes whose routeName contains "幹線" ahead of the
     * rest, keeping order within each group, e.g. [A, 幹線X, B, 幹線Y] becomes [幹線X, 幹線Y, A, B]. A
     * null or empty list is left as it is. mRoutes is cleared and refilled in place; it is called
     * on the main thread before the redraw message is sent.
     */
    private void sortMetroBus() {
        if (TextUtils.equals(busPath, "幹線")) {
            if (mRoutes == null || mRoutes.size() == 0) {
                return;
            }
            List<BusTable> metroList = new ArrayList<>();
            List<BusTable> busList = new ArrayList<>();
            for (BusTable route : mRoutes) {
                if (route.routeName.contains("幹線")) {
                    metroList.add(route);
                } else {
                    busList.add(route);
                }
            }
            mRoutes.clear();
            mRoutes.addAll(metroList);
            mRoutes.addAll(busList);
        }
    }

    /**
     * Slides keyboardLayout in from or out to translationY 9999. Any running mAnimator is
     * cancelled first, even when the requested state already equals isOpen and nothing new starts.
     * Showing makes the layout visible as the slide starts; hiding sets it GONE only when the
     * slide ends.
     */
    private void keyBoardAction(boolean run){
        if (mAnimator != null && mAnimator.isRunning()){
            mAnimator.cancel();
        }
        if(isOpen==run){
            return;
        }
        if (run) {
            isOpen=true;
            mAnimator = ObjectAnimator.ofFloat(keyboardLayout, "translationY", 9999,0);
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if(keyboardLayout!=null)
                        keyboardLayout.setVisibility(View.VISIBLE);
                }
            });
        } else {
            isOpen=false;
            mAnimator = ObjectAnimator.ofFloat(keyboardLayout, "translationY", 0,9999);
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if(keyboardLayout!=null)
                        keyboardLayout.setVisibility(View.GONE);
                }
            });
        }
        mAnimator.start();
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs a search after every change and then moves the cursor to the end, so text set
            // by the route keyboard leaves the caret after the last character.
            searchBusCate();
            mSearchEdit.setSelection(mSearchEdit.getText().toString().length());
        }
    };

    /**
     * 搜尋公車資料
     */
    void searchBusCate(){
        // Text, category and digits are copied before the thread starts, so the worker never reads
        // fields that later clicks change; seq tags this search.
        final int seq = ++mSearchSeq;
        final String text = mSearchEdit.getText().toString();
        final String path = busPath;
        final String number = busNumber;
        Thread th = new Thread() {
            @Override
            public void run() {
                LogUtil.e("jimmy", "searchBusCate");
                // Empty text posts a history refresh, which is skipped if a newer search started
                // in the meantime.
                if (TextUtils.isEmpty(text)) {
                    mHandler.post(() -> {
                        if (seq == mSearchSeq)
                            mHandler.sendEmptyMessage(UPDATE_LIST_FROM_SEARCH_HISTORY);
                    });
                } else {
                    Log.d("jimmy", "search db :" + text);
                    final List<BusTable> routes;
                    // With a category chosen, the query gets the digits and the category key;
                    // otherwise the whole text goes to the single-argument query.
                    if(!path.isEmpty()){
                        routes = mAppDatabase.BusTableDao().queryByRouteName(number,path);
                    }else {
                        routes = mAppDatabase.BusTableDao().queryByRouteName(text);
                    }
                    // Applied on the main thread only if no newer search started: typing "2" then
                    // "23" gives seq 1 and 2, and if the first query finishes last it is dropped.
                    // mRoutes is replaced and sorted before the message is sent, since mHandler
                    // reads it.
                    mHandler.post(() -> {
                        if (seq != mSearchSeq)
                            return;
                        mRoutes = routes;
                        sortMetroBus();
                        mHandler.sendEmptyMessage(UPDATE_LIST_FROM_SEARCH_RESULT);
                    });
                }
                mHandler.removeCallbacks(this);
            }
        };
        th.start();
    }

}
