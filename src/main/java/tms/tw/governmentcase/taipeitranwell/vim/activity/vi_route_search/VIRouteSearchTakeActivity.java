/*
 * Lets the user pick one stop of a bus route, in either direction, by tapping a list, typing a
 * filter or speaking. The route arrives as JSON under the "bus_no" extra, and "actionNum" chooses
 * the next screen: 0 opens VIRouteSearchToActivity with the whole stop list, and any other value
 * opens VIBusDynamicsDetailActivity for the picked stop. Stops are fetched on every resume and
 * again 25 seconds after each response while the screen stays resumed. The stops are split by
 * status into two adapters shown on a two-page ViewPager. Typed text and page changes re-filter
 * the visible page, and speech results confirm, go back, switch direction or look up a stop by
 * name.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.util.InputFilterUtils;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.CommonNavigator;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.VIBusDynamicsDetailActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.adapter.VISamplePagerAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.adapter.VISearchBusStationAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.page.VIRouteSearchTakePage;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIToolUtil;

public class VIRouteSearchTakeActivity extends VIBaseActivity implements VISearchBusStationAdapter.OnItemClickListener {
    /**
     * Stops whose status is not "0", shown on the second page; rebuilt by each successful response
     * and used as the unfiltered source for filterStr.
     */
    private List<InOutboundInfo> back_dataList;
    private CountDownTimer countDownTimer;
    EditText search_input_text;
    /**
     * Stops with status "0"; the first page's unfiltered source.
     */
    private List<InOutboundInfo> go_dataList;
    /**
     * Full parsed stop list from the last response; null until one parses, and it must be
     * non-empty before any filtering runs.
     */
    private List<InOutboundInfo> inOutboundInfos;
    private ProgressDialog progressDialog;
    /**
     * Created once by initFocus and reused, so each post sends the same focus event.
     */
    private Runnable task;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.txt_01)
    public TextView txt_01;
    private VISearchBusStationAdapter mVISearchBusStationAdapter_01 = null;
    private VISearchBusStationAdapter mVISearchBusStationAdapter_02 = null;

    private List<View> mPages = null;
    private List<String> mDataList = null;
    private BusTable mBusTable = null;
    /**
     * 0 means picking a boarding stop, and any other value means querying one stop's dynamic info;
     * read once from the extras.
     */
    private int actionNum = 0;
    private Gson gson = new Gson();
    /**
     * Stops matched by the last spoken stop name; kept between speech results so a later
     * confirmation word can act on a single match.
     */
    List<InOutboundInfo> switchInOutboundInfo = null;
    @BindView(R.id.magic_indicator)
    public TabLayout mTabLayout = null;
    @BindView(R.id.viewpager)
    public ViewPager viewpager = null;
    private CommonNavigator commonNavigator = null;
    private List<BadgePagerTitleView> mBadgePagerTitleViewList = null;
    private CommonNavigatorAdapter mCommonNavigatorAdapter = null;

    /**
     * Cancels polling on destroy, as onPause and onStop also do.
     */
    @Override
    public void doOnDestroy() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String txt) {
    }

    @Override
    protected void onTTSReady() {
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_route_search_take;
    }

    /**
     * Shows a non-cancelable progress dialog that stays until the first response or error, then
     * builds the two pages. Index 0 lists stops heading to mBusTable.destination and index 1 lists
     * those heading to departure.
     */
    @Override
    public void initSubOnCreate() {
        EditText editText = (EditText) findViewById(R.id.search_input_text);
        this.search_input_text = editText;
        // Caps the typed filter text at 10 characters.
        InputFilterUtils.setEditTextLength(editText, 10);
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("資料準備中，請稍候...");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        this.progressDialog.show();
        Bundle bundle = getIntent().getExtras();
        this.mBusTable = this.gson.fromJson(bundle.getString("bus_no"), BusTable.class);
        this.actionNum = bundle.getInt("actionNum");
        if (this.actionNum == 0) {
            this.txt_01.setText("設定上車站牌");
        } else {
            this.txt_01.setText("您要查詢哪一站公車動態資訊？");
        }
        this.mPages = new ArrayList<>();
        VIRouteSearchTakePage goPage = new VIRouteSearchTakePage(this);
        RecyclerView mRecyclerView_01 = (RecyclerView) goPage.getRootView().findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager_01 = new LinearLayoutManager(this);
        layoutManager_01.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView_01.setLayoutManager(layoutManager_01);
        // Both adapters start empty and are filled by getData; the activity itself is their item
        // click listener.
        this.mVISearchBusStationAdapter_01 = new VISearchBusStationAdapter(this, new ArrayList<>(), true, this);
        mRecyclerView_01.setAdapter(this.mVISearchBusStationAdapter_01);
        VIRouteSearchTakePage backPage = new VIRouteSearchTakePage(this);
        RecyclerView mRecyclerView_02 = (RecyclerView) backPage.getRootView().findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager_02 = new LinearLayoutManager(this);
        layoutManager_02.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView_02.setLayoutManager(layoutManager_02);
        this.mVISearchBusStationAdapter_02 = new VISearchBusStationAdapter(this, new ArrayList<>(), true, this);
        mRecyclerView_02.setAdapter(this.mVISearchBusStationAdapter_02);
        this.mPages.add(goPage);
        this.mPages.add(backPage);
        this.mDataList = new ArrayList<>();
        // Titles follow page order, so title 0 names the destination end and title 1 the departure
        // end; onSpeechToTxtResult relies on the same order.
        this.mDataList.add("往" + this.mBusTable.destination);
        this.mDataList.add("往" + this.mBusTable.departure);
        this.viewpager.setAdapter(new VISamplePagerAdapter(this.mPages, this.mDataList));
        this.viewpager.setCurrentItem(0);
        for (int i = 0; i < this.mDataList.size(); i++) {
            this.mTabLayout.addTab(this.mTabLayout.newTab().setText(this.mDataList.get(i)).setTag(Integer.valueOf(i)));
        }
        this.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                VIRouteSearchTakeActivity.this.viewpager.setCurrentItem(index);
            }
        });
        // Custom tab views are applied after this call, because setupWithViewPager repopulates the
        // tabs from the pager.
        this.mTabLayout.setupWithViewPager(this.viewpager);
        int tabCount = this.mTabLayout.getTabCount();
        // Tabs get fixed-size custom views only when there are fewer than 100; with the two tabs
        // here, both are replaced.
        int customTabCount = tabCount < 100 ? this.mTabLayout.getTabCount() : 0;
        for (int i = 0; i < customTabCount; i++) {
            TabLayout.Tab tab = this.mTabLayout.getTabAt(i);
            String mTabName = this.mDataList.get(i);
            if (tab != null) {
                tab.setCustomView(ToolUtil.setTabItemFixSize(this, mTabName, R.color.tablayout_text_color_5, 24.0f));
            }
        }
        this.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping re-applies the current search text to the newly shown page; nothing
                // happens until some stops have loaded.
                String text = VIRouteSearchTakeActivity.this.search_input_text.getText().toString();
                if (VIRouteSearchTakeActivity.this.inOutboundInfos != null && VIRouteSearchTakeActivity.this.inOutboundInfos.size() != 0) {
                    VIRouteSearchTakeActivity.this.filterStr(text);
                }
            }
        });
        this.title.setText(this.mBusTable.routeName);
        this.search_input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = VIRouteSearchTakeActivity.this.search_input_text.getText().toString();
                // Same guard as on page change: filtering waits until a response has produced at
                // least one stop.
                if (VIRouteSearchTakeActivity.this.inOutboundInfos != null && VIRouteSearchTakeActivity.this.inOutboundInfos.size() != 0) {
                    VIRouteSearchTakeActivity.this.filterStr(text);
                }
            }
        });
    }

    /**
     * Filters the list of whichever page is showing by a case-sensitive substring of the stop name
     * and leaves the other page's adapter as it was; empty text restores the full list. Example:
     * with go_dataList holding A1, B1 and A2, typing A on page 0 shows A1 and A2. Callers guard on
     * inOutboundInfos being non-empty, which also means both direction lists exist.
     */
    private void filterStr(String str) {
        if (this.viewpager.getCurrentItem() == 0) {
            List<InOutboundInfo> newInOutboundInfos = new ArrayList<>();
            if (TextUtils.isEmpty(str)) {
                this.mVISearchBusStationAdapter_01.setItems(this.go_dataList);
                return;
            }
            for (InOutboundInfo inOutboundInfo : this.go_dataList) {
                if (inOutboundInfo.getStopName().contains(str)) {
                    newInOutboundInfos.add(inOutboundInfo);
                }
            }
            this.mVISearchBusStationAdapter_01.setItems(newInOutboundInfos);
        } else if (TextUtils.isEmpty(str)) {
            this.mVISearchBusStationAdapter_02.setItems(this.back_dataList);
        } else {
            List<InOutboundInfo> newInOutboundInfos2 = new ArrayList<>();
            for (InOutboundInfo inOutboundInfo2 : this.back_dataList) {
                if (inOutboundInfo2.getStopName().contains(str)) {
                    newInOutboundInfos2.add(inOutboundInfo2);
                }
            }
            this.mVISearchBusStationAdapter_02.setItems(newInOutboundInfos2);
        }
    }

    /**
     * POSTs routeId, city and language ZH to the dynamic-info API. Success and error both end in
     * startCountDownTimer, which dismisses the first-load dialog and schedules the next poll.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("routeId", this.mBusTable.routeId);
        params.put("city", String.valueOf(this.mBusTable.city));
        params.put("language", "ZH");
        ApiRequest.connectionApi(this, ApiList.GET_BUS_V2_DYNAMIC_INFO, params, new ApiRequest.Callback() {
            @Override
            public void onConnectionError(int status, String requestResult) {
                Log.d("TbsMainActivity.class", "error status = " + status);
                Log.d("TbsMainActivity.class", "error requestResult = " + requestResult);
                VIRouteSearchTakeActivity.this.startCountDownTimer();
            }

            @Override
            public void onRequestResult(int status, String requestResult) {
                try {
                    Log.d("RouteIDStations.class", "requestResult = " + requestResult);
                    JsonParser parser = new JsonParser();
                    JsonArray jsonArray = parser.parse(requestResult).getAsJsonArray();
                    // Expects a JSON array whose first element holds the stop list under
                    // "dynamicInfo"; an empty array or missing key throws and is caught, leaving
                    // the previous lists in place.
                    JsonArray dynamicInfo = jsonArray.get(0).getAsJsonObject().getAsJsonArray("dynamicInfo");
                    Gson mGson = new Gson();
                    VIRouteSearchTakeActivity.this.inOutboundInfos = mGson.fromJson(dynamicInfo, new TypeToken<List<InOutboundInfo>>() {
                    }.getType());
                    if (VIRouteSearchTakeActivity.this.inOutboundInfos != null) {
                        VIRouteSearchTakeActivity.this.go_dataList = new ArrayList<>();
                        VIRouteSearchTakeActivity.this.back_dataList = new ArrayList<>();
                        for (InOutboundInfo inOutboundInfo : VIRouteSearchTakeActivity.this.inOutboundInfos) {
                            // Status "0" goes to the first page and every other status to the
                            // second; for example, statuses 0, 0, 1 give two go stops and one back
                            // stop.
                            if (inOutboundInfo.getStatus().equalsIgnoreCase("0")) {
                                VIRouteSearchTakeActivity.this.go_dataList.add(inOutboundInfo);
                            } else {
                                VIRouteSearchTakeActivity.this.back_dataList.add(inOutboundInfo);
                            }
                        }
                        // Setting the full lists replaces any filtered view on screen until the
                        // next text or page change.
                        VIRouteSearchTakeActivity.this.mVISearchBusStationAdapter_01.setItems(VIRouteSearchTakeActivity.this.go_dataList);
                        VIRouteSearchTakeActivity.this.mVISearchBusStationAdapter_02.setItems(VIRouteSearchTakeActivity.this.back_dataList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Restarts the timer after every response while resumed, even when parsing failed.
                VIRouteSearchTakeActivity.this.startCountDownTimer();
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Handles the recognized alternatives in three passes. First, the earliest item containing a
     * confirmation, back or close word decides: confirmation proceeds only when exactly one stop
     * was matched earlier, back finishes, and close does nothing. Second, an item naming a
     * direction moves to that page. Third, each item is compared, ignoring case, with every stop
     * name after VIToolUtil.filtration, keeping stops whose status equals the current page index.
     * For example, on page 1 a spoken name that matches one stop with status "1" triggers a spoken
     * question, and a following confirmation opens the next screen for that stop.
     */
    @Override
    protected void onSpeechToTxtResult(List<String> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        for (String item : items) {
            // confirmation words: go on with the single matched stop
            if (item.contains("是") || item.contains("對") || item.contains("沒錯")
                    || item.contains("下一步") || item.contains("next")) {
                // Needs exactly one match from an earlier utterance; after a multi-match reply, a
                // confirmation is refused.
                if (this.switchInOutboundInfo != null && this.switchInOutboundInfo.size() == 1) {
                    if (this.actionNum == 0) {
                        startToNext(this.switchInOutboundInfo.get(0));
                    } else {
                        startToNextSearch(this.switchInOutboundInfo.get(0));
                    }
                    return;
                }
                speak("無法辨識，請重新輸入", true);
                return;
            }
            // back words: leave this page
            if (item.contains("返回") || item.contains("上一層") || item.contains("上一步")
                    || item.contains("back") || item.contains("上一層")) {
                finish();
                return;
            }
            // close / home / menu words are ignored here
            if (item.contains("關閉") || item.contains("首頁") || item.contains("選單")) {
                return;
            }
        }
        // When commonNavigator is null, the pager index is used; it also serves as the status to
        // match, since page 0 holds status "0" stops.
        int itemSelectCount = this.commonNavigator != null ? this.commonNavigator.getItemSelectCount() : this.viewpager.getCurrentItem();
        String direction;
        if (itemSelectCount == 0) {
            direction = "往" + this.mBusTable.destination;
        } else {
            direction = "往" + this.mBusTable.departure;
        }
        // a spoken direction switches the tab
        for (String item : items) {
            if (item.contains("往" + this.mBusTable.destination)) {
                if (this.commonNavigator != null) {
                    this.commonNavigator.onPageSelected(0);
                    this.commonNavigator.notifyDataSetChanged();
                }
                this.viewpager.setCurrentItem(0);
                return;
            }
            if (item.contains("往" + this.mBusTable.departure)) {
                if (this.commonNavigator != null) {
                    this.commonNavigator.onPageSelected(1);
                    this.commonNavigator.notifyDataSetChanged();
                }
                this.viewpager.setCurrentItem(1);
                return;
            }
        }
        // otherwise look for stops of the current direction named like the spoken text
        this.switchInOutboundInfo = new ArrayList<>();
        for (String item : items) {
            // With no data loaded, the empty list sends every utterance to the unrecognized reply.
            for (InOutboundInfo inOutboundInfo : this.inOutboundInfos != null ? this.inOutboundInfos : new ArrayList<InOutboundInfo>()) {
                LogUtil.i("SpeekToText", VIToolUtil.filtration(inOutboundInfo.getStopName()));
                if (VIToolUtil.filtration(inOutboundInfo.getStopName()).equalsIgnoreCase(item)
                        && inOutboundInfo.getStatus().equalsIgnoreCase(String.valueOf(itemSelectCount))) {
                    this.switchInOutboundInfo.add(inOutboundInfo);
                }
            }
        }
        if (this.switchInOutboundInfo != null && this.switchInOutboundInfo.size() == 1) {
            if (this.actionNum == 0) {
                speak("是否搭乘" + this.switchInOutboundInfo.get(0).getStopName() + direction, true);
            } else {
                speak("是否查詢" + this.switchInOutboundInfo.get(0).getStopName() + direction, true);
            }
        } else if (this.switchInOutboundInfo != null && this.switchInOutboundInfo.size() > 1) {
            speak("查詢結果有多筆資訊，請從列表選擇。", false);
        } else {
            speak("無法辨識，請重新輸入", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        startActivity(getIntent());
        finish();
    }

    @OnClick({R.id.backBtn})
    public void backBtClick() {
        finish();
    }

    @OnClick({2131296948})
    public void homeBtnClick() {
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int Position, InOutboundInfo code) {
        if (this.actionNum == 0) {
            startToNext(code);
        } else {
            startToNextSearch(code);
        }
    }

    /**
     * Passes the route, the chosen stop and its status; request code 901 is shared with
     * startToNext.
     */
    private void startToNextSearch(InOutboundInfo code) {
        Bundle bundle = new Bundle();
        bundle.putString("bus_no", this.gson.toJson(this.mBusTable));
        bundle.putString("isStatus", code.getStatus());
        bundle.putString("bus_station", this.gson.toJson(code));
        IntentUtil.intentBundleStartToActivityResult(this, VIBusDynamicsDetailActivity.class, bundle, 901);
    }

    private void startToNext(InOutboundInfo code) {
        Bundle bundle = new Bundle();
        // Sends the full, unsplit stop list along with the chosen stop.
        bundle.putString("bus_datas", this.gson.toJson(this.inOutboundInfos));
        bundle.putString("bus_data", this.gson.toJson(code));
        bundle.putString("bus_no", this.gson.toJson(this.mBusTable));
        IntentUtil.intentBundleStartToActivityResult(this, VIRouteSearchToActivity.class, bundle, 901);
    }

    /**
     * Two seconds after each call, sends a focus accessibility event to the title; called after
     * every resume and once when the first response dismisses the loading dialog.
     */
    private void initFocus() {
        if (this.task == null) {
            this.task = () -> { if (this.title != null) this.title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };
        }
        if (this.title != null) this.title.postDelayed(this.task, TimeUnit.SECONDS.toMillis(2L));
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        initFocus();
    }

    /**
     * Runs after every response. The first call dismisses the loading dialog and nulls it, so
     * later calls skip that step. Any running timer is replaced, and nothing is scheduled while
     * isScreenResumed is false. After 25 seconds, ticking once per second, getData runs, and its
     * response calls back here, forming the refresh loop.
     */
    private void startCountDownTimer() {
        if (this.progressDialog != null) {
            this.progressDialog.cancel();
            this.progressDialog.dismiss();
            this.progressDialog = null;
            initFocus();
        }
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (!this.isScreenResumed) {
            return;
        }
        this.countDownTimer = new CountDownTimer(25000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("MyTag", (millisUntilFinished / 1000) + "-VIRouteSearchTakeActivity");
            }

            @Override
            public void onFinish() {
                try {
                    VIRouteSearchTakeActivity.this.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.countDownTimer.start();
    }
}
