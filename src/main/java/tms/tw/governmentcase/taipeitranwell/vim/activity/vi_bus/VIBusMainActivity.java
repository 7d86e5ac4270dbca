/*
 * Accessibility bus-route search screen. The user builds a route query either on an on-screen
 * simple keyboard (a category prefix plus typed digits, kept in busPath and busNumber) or in a
 * text field with the system soft keyboard. The label of bt_keyboard_show acts as the mode flag:
 * "一般鍵盤" means the simple keyboard is showing, and "簡易鍵盤" means the system keyboard is. The search
 * button runs a Room query on a worker thread and posts the result list through mHandler, which
 * opens VIBusRouteSearchActivity on the main thread. A route chosen from the adapter is forwarded
 * to VIRouteSearchTakeActivity for a result, and any returning result relaunches this screen with
 * fresh state.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.BusInfoSearchActivity;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.util.keyboard.KeyboardVisibilityEvent;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.adapter.VIBTSResAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.VIRouteSearchTakeActivity;

/**
 * 無障礙 - 公車主頁面
 */
public class VIBusMainActivity extends VIBaseActivity implements VIBTSResAdapter.OnItemClickListener {

    /**
     * Bound by ButterKnife; its text depends on actionNum, and it receives the first accessibility
     * focus after resume.
     */
    @BindView(R.id.title)
    TextView title;

    /**
     * These views are toggled together by the mode button: search_layout and
     * simple_keyboard_layout show in simple mode, and search_kb_layout shows in system-keyboard
     * mode.
     */
    private View simple_keyboard_layout, search_layout, search_kb_layout;
    private TextView bt_keyboard_show;
    private EditText search_input_text;

    /**
     * Shows busPath followed by busNumber; searchBus tests this text for emptiness.
     */
    public TextView search_text_show;

    private AppDatabase mAppDatabase;
    /**
     * When the query is empty, both searches return this list, or a new empty list while it is
     * null.
     */
    private List<BusTable> items;

    /**
     * busPath is the route prefix set by a category key, and busNumber holds the digits appended
     * after it; both are passed to queryByRouteName.
     */
    private String busPath = "";
    private String busNumber = "";

    /**
     * Spoken prompt built in initSubOnCreate and used as the content description of the query
     * display.
     */
    private String speakStr = "";
    /**
     * Read from the "action" extra: 0 selects route-search wording (搭乘), and any other value
     * selects bus-info wording (查詢); it is passed on to the next screen.
     */
    private int actionNum = 0;

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_bus_main;
    }

    /**
     * The speech callbacks from VIBaseActivity are left empty, so this screen takes input only
     * from the two keyboards.
     */
    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String txt) {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> result) {

    }

    /**
     * Looks up the views and wires the mode-toggle button, whose current label decides which way
     * it switches.
     */
    public void initView() {
        search_layout = findViewById(R.id.search_layout);
        search_kb_layout = findViewById(R.id.search_kb_layout);
        bt_keyboard_show = findViewById(R.id.bt_keyboard_show);
        search_text_show = findViewById(R.id.search_text_show);
        search_input_text = findViewById(R.id.search_input_text);
        simple_keyboard_layout = findViewById(R.id.simple_keyboard_layout);

        search_input_text.setFocusable(true);

        bt_keyboard_show.setOnClickListener((view) -> {
            if ("一般鍵盤".equals(bt_keyboard_show.getText().toString())) {
                search_layout.setVisibility(View.GONE);
                search_kb_layout.setVisibility(View.VISIBLE);

                // Switching to the system keyboard discards the simple-keyboard query and blanks
                // the display.
                busPath = "";
                busNumber = "";
                search_text_show.setText("");

                bt_keyboard_show.setText("簡易鍵盤");

                simple_keyboard_layout.setVisibility(View.GONE);
                // toggleSoftInput flips the keyboard's state, so it is called only when the
                // keyboard is hidden; calling it while the keyboard is shown would hide it.
                if (!KeyboardVisibilityEvent.isKeyboardVisible(VIBusMainActivity.this)) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                            0,
                            InputMethodManager.HIDE_NOT_ALWAYS
                    );
                    search_input_text.requestFocus();
                }
            } else {
                search_layout.setVisibility(View.VISIBLE);
                search_kb_layout.setVisibility(View.GONE);

                // Typed text is dropped when returning to simple mode, so each mode starts from an
                // empty query.
                search_input_text.setText("");

                bt_keyboard_show.setText("一般鍵盤");
                simple_keyboard_layout.setVisibility(View.VISIBLE);

                // Same toggle rule in reverse: the keyboard is toggled only if it is visible,
                // which hides it.
                if (KeyboardVisibilityEvent.isKeyboardVisible(VIBusMainActivity.this)) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                            0,
                            InputMethodManager.HIDE_NOT_ALWAYS
                    );
                }
            }
        });
    }

    @Override
    public void initSubOnCreate() {
        initView();
        // getExtras() must return non-null, so the launching intent has to carry the "action"
        // extra bundle or this line throws a NullPointerException.
        actionNum = getIntent().getExtras().getInt("action");
        title.setText(actionNum == 0 ? "路線搜尋" : "公車動態");
        LinearLayoutManager searchLayoutManage = new LinearLayoutManager(this);
        searchLayoutManage.setOrientation(RecyclerView.VERTICAL);

        speakStr = "您要"
                + (actionNum == 0 ? "搭乘" : "查詢")
                + "哪一線公車？請使用下方鍵盤查詢。";

        mAppDatabase = AppDatabase.getInstance(VIBusMainActivity.this);

        // Gives the initially empty display a spoken description, so the screen reader reads the
        // prompt instead of nothing.
        search_text_show.setContentDescription(speakStr);

        busPath = "";
        busNumber = "";
        // Starts in simple mode with an empty query shown.
        setKeyBoardShow();

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // One second after resume the title is sent a focus event so screen-reader focus starts on
        // the page title.
        Runnable task = () -> {
            if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        title.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In system-keyboard mode the soft keyboard is reopened 300 ms after resume when it is
        // hidden, and the empty branch leaves it alone when it is already up. The Timer runs on
        // its own thread, so the view work is posted back with runOnUiThread.
        if ("簡易鍵盤".equals(bt_keyboard_show.getText().toString())) {
            if (KeyboardVisibilityEvent.isKeyboardVisible(VIBusMainActivity.this)) {
            } else {
                new Timer().schedule(new TimerTask() {
                    public void run() {
                        runOnUiThread(() -> {
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            search_input_text.requestFocus();
                        });
                    }
                }, 300);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result, including from the request-code 901 launch in startToNext,
        // relaunches this activity with the same intent and finishes the current one, resetting
        // the query and mode.
        startActivity(getIntent());
        finish();
    }

    @OnClick(R.id.back_bt)
    public void backBtClick() {
        finish();
    }

    /**
     * Dispatches by mode: simple mode searches with busPath and busNumber, and system-keyboard
     * mode searches with the typed text.
     */
    @OnClick(R.id.simple_search_bt)
    void onSearchClick() {
        if ("一般鍵盤".equals(bt_keyboard_show.getText().toString())) {
            searchBus();
        } else {
            inputSearchBus();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onItemClick(int position, BusTable item) {
        startToNext(item);
    }

    /**
     * Sends the route as JSON under "bus_no" along with actionNum, and records it as a commonly
     * used route before launching. Request code 901 makes onActivityResult restart this screen
     * when the next screen returns.
     */
    private void startToNext(BusTable item) {
        Bundle bundle = new Bundle();
        bundle.putString("bus_no", new Gson().toJson(item));
        bundle.putInt("actionNum", actionNum);

        ToolUtil.saveCommonlyBusToProfileStorage(this, item);

        IntentUtil.intentBundleStartToActivityResult(VIBusMainActivity.this, VIRouteSearchTakeActivity.class, bundle, 901);
    }

    @OnClick({
            R.id.icon_color_01, R.id.icon_color_02, R.id.icon_color_03, R.id.icon_color_04, R.id.icon_color_05,
            R.id.icon_number_01, R.id.icon_number_02, R.id.icon_number_03, R.id.icon_number_04, R.id.icon_number_05,
            R.id.icon_number_06, R.id.icon_number_07, R.id.icon_number_08, R.id.icon_number_09, R.id.icon_number_00,
            R.id.icon_other_01, R.id.icon_other_02, R.id.icon_other_03, R.id.icon_other_04, R.id.icon_other_05,
            R.id.icon_other_06, R.id.icon_other_07, R.id.icon_other_08, R.id.icon_other_09, R.id.icon_other_10,
            R.id.icon_other_11, R.id.icon_other_12, R.id.icon_other_13, R.id.icon_other_14,
            R.id.icon_other_hn, R.id.icon_clear, R.id.icon_his
    })
    public void keyboardOnClick(View view) {
        // Category keys replace busPath and clear busNumber, while digit keys only append to
        // busNumber and keep the prefix. For example, 紅, 3, 0 displays "紅30", and pressing 藍 after
        // that displays "藍". Every case except icon_his refreshes the display.
        switch (view.getId()) {
            case R.id.icon_color_01:
                busPath = "藍";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_color_02:
                busPath = "紅";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_color_03:
                busPath = "棕";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_color_04:
                busPath = "綠";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_color_05:
                busPath = "橘";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_number_00:
                // Digits are appended with no length limit, and leading zeros are kept as typed.
                busNumber = busNumber + "0";
                setKeyBoardShow();
                break;
            case R.id.icon_number_01:
                busNumber = busNumber + "1";
                setKeyBoardShow();
                break;
            case R.id.icon_number_02:
                busNumber = busNumber + "2";
                setKeyBoardShow();
                break;
            case R.id.icon_number_03:
                busNumber = busNumber + "3";
                setKeyBoardShow();
                break;
            case R.id.icon_number_04:
                busNumber = busNumber + "4";
                setKeyBoardShow();
                break;
            case R.id.icon_number_05:
                busNumber = busNumber + "5";
                setKeyBoardShow();
                break;
            case R.id.icon_number_06:
                busNumber = busNumber + "6";
                setKeyBoardShow();
                break;
            case R.id.icon_number_07:
                busNumber = busNumber + "7";
                setKeyBoardShow();
                break;
            case R.id.icon_number_08:
                busNumber = busNumber + "8";
                setKeyBoardShow();
                break;
            case R.id.icon_number_09:
                busNumber = busNumber + "9";
                setKeyBoardShow();
                break;
            case R.id.icon_other_01:
                busPath = "市民";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_02:
                busPath = "南軟";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_03:
                busPath = "內科";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_04:
                busPath = "夜間";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_05:
                busPath = "幹線";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_06:
                busPath = "其他";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_07:
                busPath = "小";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_08:
                busPath = "活動";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_09:
                busPath = "觀光";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_10:
                busPath = "F";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_11:
                busPath = "跳蛙";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_12:
                busPath = "低地板";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_13:
                busPath = "快速";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_14:
                busPath = "通勤";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_other_hn:
                busPath = "懷恩";
                busNumber = "";
                setKeyBoardShow();
                break;
            // Empties both parts, which makes the next search fall back to the items list.
            case R.id.icon_clear:
                busPath = "";
                busNumber = "";
                setKeyBoardShow();
                break;
            case R.id.icon_his:
                // Opens the history screen without a result request and leaves the current query
                // untouched.
                startActivity(new Intent(VIBusMainActivity.this, VIBusRouteHistoryActivity.class));
                break;
        }
    }

    /**
     * Posted through runOnUiThread so it can be called from any thread; the display is always
     * busPath followed by busNumber.
     */
    private void setKeyBoardShow() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                search_text_show.setText(busPath + busNumber);
            }
        });
    }

    /**
     * Runs the lookup on a new thread. An empty display returns the fallback list; otherwise
     * queryByRouteName is called with the number first and the prefix second.
     */
    private void searchBus() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<BusTable> mRoutes;

                if (search_text_show.getText().toString().equalsIgnoreCase("")) {
                    if (items == null) {
                        mRoutes = new ArrayList<>();
                    } else {
                        mRoutes = items;
                    }
                } else {
                    mRoutes = mAppDatabase.BusTableDao().queryByRouteName(busNumber, busPath);
                }

                // Reorders the list in place, and only when busPath is 幹線.
                sortMetroBus(mRoutes);

                int size = mRoutes.size();
                LogUtil.d(BusInfoSearchActivity.class, "route size: " + size);
                // Hands the list to mHandler, which opens the results screen on the main thread.
                Message msg = new Message();
                msg.obj = mRoutes;
                mHandler.sendMessage(msg);

                mHandler.removeCallbacks(this);
            }
        });
        thread.start();
    }

    /**
     * Same flow as searchBus, but it uses the typed text as the single query argument. Switching
     * to the system keyboard clears busPath, so sortMetroBus keeps these results in query order.
     */
    private void inputSearchBus() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<BusTable> mRoutes;
                String Str = search_input_text.getText().toString();

                if (Str.equalsIgnoreCase("")) {
                    if (items == null) {
                        mRoutes = new ArrayList<>();
                    } else {
                        mRoutes = items;
                    }
                } else {
                    mRoutes = mAppDatabase.BusTableDao().queryByRouteName(Str);
                }

                sortMetroBus(mRoutes);

                int size = mRoutes.size();
                LogUtil.d(BusInfoSearchActivity.class, "route size: " + size);
                Message msg = new Message();
                msg.obj = mRoutes;
                mHandler.sendMessage(msg);

                mHandler.removeCallbacks(this);
            }
        });
        thread.start();
    }

    /**
     * A Handler built with no Looper attaches to the thread that creates it, which is the main
     * thread here because the field is initialized with the activity. Every message opens
     * VIBusRouteSearchActivity with the list serialized under "dataJson", so an empty result still
     * opens it with an empty JSON array.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<BusTable> mRoutes = (List<BusTable>) msg.obj;
            Intent intent = new Intent(VIBusMainActivity.this, VIBusRouteSearchActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("dataJson", new Gson().toJson(mRoutes));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * For the 幹線 category, routes whose name contains 幹線 move to the front and all others follow,
     * each group keeping its relative order. For example, [A, 幹線X, B, 幹線Y] becomes [幹線X, 幹線Y, A,
     * B]. The list must be mutable, and when the fallback items list is passed, that list itself
     * is reordered.
     */
    private void sortMetroBus(List<BusTable> mRoutes) {
        if (TextUtils.equals(busPath, "幹線") && mRoutes != null && mRoutes.size() != 0) {
            List<BusTable> normalBusList = new ArrayList<>();
            List<BusTable> superBusList = new ArrayList<>();
            for (BusTable busTable : mRoutes) {
                if (busTable.routeName.contains("幹線")) {
                    normalBusList.add(busTable);
                    continue;
                }
                superBusList.add(busTable);
            }
            // Both groups are copied out before clearing, so the clear does not lose elements; the
            // list is then refilled in the new order.
            mRoutes.clear();
            mRoutes.addAll(normalBusList);
            mRoutes.addAll(superBusList);
        }
    }
}
