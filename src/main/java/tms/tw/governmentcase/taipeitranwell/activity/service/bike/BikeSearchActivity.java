/*
 * Runs a live search for bike stations. On creation it reads the bike type from the launching
 * intent and shows the stations saved in local storage for that type. Each text change either
 * restores that saved list (empty input) or posts the keyword to a server API and parses the JSON
 * reply on a worker thread. Worker threads only set mBikeStationByKeyWord and send a message;
 * mHandler then updates the adapter, list, empty view and count on the main thread. Tapping a row
 * saves it and opens the detail screen; deleting a row removes it from storage and the list.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.draranix.base.util.InputFilterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter.BikeSearchResultAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class BikeSearchActivity extends BaseActivity implements BikeSearchResultAdapter.OnItemClickListener {

    @BindView(R.id.searchEdit)
    EditText mSearchEdit;

    @BindView(R.id.search_result_list)
    public RecyclerView mSearchResultView;

    @BindView(R.id.no_result)
    public View mNoResultView;

    @BindView(R.id.search_result_num)
    public TextView mSearchResult;

    /**
     * Bike type read from the "youBike" extra; it keys saved-station storage and is forwarded to
     * the detail screen, so it must be set before any storage call.
     */
    private int bike;
    /**
     * Stations loaded from local storage, shown again whenever the search text becomes empty.
     */
    private List<BikeStationByLBS> items;
    private String local_language;
    private String mUserInput;

    private static final int REFRESH_SEARCH_RESULT_FROM_DB = 0;
    private static final int REFRESH_SEARCH_RESULT_FROM_SERVER = 1;

    /**
     * Rows currently shown. Background threads assign it before sending a message, and the handler
     * reads it on the main thread.
     */
    private List<BikeStationByLBS> mBikeStationByKeyWord;
    BikeSearchResultAdapter mSearchResultAdapter;

    /**
     * Created on the main thread with no explicit Looper, so it is bound to the main looper and
     * all view updates here run on the UI thread even when messages come from worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == REFRESH_SEARCH_RESULT_FROM_DB) {

                // The adapter is built on the first message only; later messages swap data into it
                // and pass the source flag (0 = storage, 1 = server).
                if (mSearchResultAdapter == null) {

                    mSearchResultAdapter = new BikeSearchResultAdapter(BikeSearchActivity.this, mBikeStationByKeyWord, BikeSearchActivity.this, REFRESH_SEARCH_RESULT_FROM_DB);
                    mSearchResultView.setAdapter(mSearchResultAdapter);

                } else {

                    mSearchResultAdapter.setData(mBikeStationByKeyWord, REFRESH_SEARCH_RESULT_FROM_DB);
                }
            } else if (msg.what == REFRESH_SEARCH_RESULT_FROM_SERVER) {

                if (mSearchResultAdapter == null) {

                    mSearchResultAdapter = new BikeSearchResultAdapter(BikeSearchActivity.this, mBikeStationByKeyWord, BikeSearchActivity.this, REFRESH_SEARCH_RESULT_FROM_SERVER);
                    mSearchResultView.setAdapter(mSearchResultAdapter);

                } else {
                    mSearchResultAdapter.setData(mBikeStationByKeyWord, REFRESH_SEARCH_RESULT_FROM_SERVER);
                }
            }

            // With no rows, the empty view replaces the list. In the other branch the count text
            // is made visible with the number of rows.
            if (mSearchResultAdapter == null || mSearchResultAdapter.getItemCount() == 0) {

                if (mNoResultView != null) {
                    mNoResultView.setVisibility(View.VISIBLE);
                }

                if (mSearchResultView != null) {
                    mSearchResultView.setVisibility(View.GONE);
                }

                if (mSearchResult != null) {
                    mSearchResult.setText(getString(R.string.search_bike_history_no_data));
                }

            } else {

                if (mNoResultView != null) {
                    mNoResultView.setVisibility(View.GONE);
                }

                if (mSearchResultView != null) {
                    mSearchResultView.setVisibility(View.VISIBLE);
                }

                if (mSearchResult != null) {
                    // For example, with 3 rows the count text is R.string.search_result_num
                    // formatted with 3.
                    mSearchResult.setText(getString(R.string.search_result_num, mSearchResultAdapter.getItemCount()));
                    mSearchResult.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Every keystroke starts a new lookup; nothing here debounces or cancels earlier
            // requests.
            mUserInput = s.toString();

            searchFromInternet();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick(R.id.searchEdit)
    public void OnSearchEditClick() {
        // Tapping the search field runs initView again, re-reading the extras and resetting the
        // count text to GONE.
        initView();
    }

    @Override
    public void doOnCreate() {

        // Any language other than "zh" falls back to "EN" in the API request.
        if(this.getResources().getConfiguration().locale.getLanguage().equals("zh")){

            local_language = "ZH";

        }else{

            local_language = "EN";
        }

        // initView must run first because it sets bike, which getDataFromDB uses as the storage
        // key.
        initView();

        getDataFromDB();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bike_search;
    }

    @Override
    public void onResume() {
        super.onResume();

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, getString(R.string.main_item_bike), null /* class override */);

        // Fires once after 500 ms (the tick interval equals the total, so onTick does nothing
        // useful), then toggles the soft keyboard and focuses the search field.
        CountDownTimer timer = new CountDownTimer(500, 500) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                mSearchEdit.requestFocus();
            }

        };

        timer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard when the screen leaves the foreground, using the search field's
        // window token.
        manager.hideSoftInputFromWindow(mSearchEdit.getWindowToken(), 0);
    }

    void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 2 when the key is missing; with no extras at all, bike keeps its
            // previous value (0 on first run).
            bike = bundle.getInt("youBike", 2);
        }

        mSearchEdit.setFocusable(true);
        mSearchEdit.setFocusableInTouchMode(true);
        mSearchEdit.addTextChangedListener(mTextWatcher);

        InputFilterUtils.setEditTextInhibitInputSpeChat(mSearchEdit, 10);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mSearchResultView.setLayoutManager(layoutManager);
        mSearchResultView.hasFixedSize();

        mSearchResult.setVisibility(View.GONE);
    }

    private void getDataFromDB() {

        if (items != null && items.size() > 0) {
            items.clear();
        }

        // Replaces items with a fresh list from storage; the clear above only empties the old list
        // object.
        items = ToolUtil.getCommonlyBikeFromProfileStorage(this, bike);

        if (items != null && items.size() != 0) {

            LogUtil.d("devuser", "items size = " + items.size());

            mBikeStationByKeyWord = items;

            // Only a non-empty list is posted, so with nothing saved the views stay as the layout
            // left them.
            Message msg = new Message();
            msg.what = REFRESH_SEARCH_RESULT_FROM_DB;
            mHandler.sendMessage(msg);
        }
    }

    void searchFromInternet() {

        // Empty input skips the network and re-shows the saved list, or an empty list so the empty
        // view appears.
        if (TextUtils.isEmpty(mUserInput)) {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    if (items != null && items.size() > 0) {
                        mBikeStationByKeyWord = items;

                    } else {
                        mBikeStationByKeyWord = new ArrayList<>();
                    }

                    Message msg = new Message();
                    msg.what = REFRESH_SEARCH_RESULT_FROM_DB;
                    mHandler.sendMessage(msg);
                    mHandler.removeCallbacks(this);
                }
            }).start();

        } else {

            // Searches by station name only; lng and lat are sent empty and language follows the
            // device locale.
            HashMap<String, String> formData = new HashMap<>();
            formData.put("stationName", mUserInput);
            formData.put("lng", "");
            formData.put("lat", "");
            formData.put("language", local_language);

            ApiRequest.connectionApi(BikeSearchActivity.this, ApiList.GET_BIKE_2_LIST_BY_KEYWORD, formData, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int type, final String requestResult) {

                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                List<BikeStationByLBS> stationList = null;

                                // Parsing runs on a new thread; the callback expects a JSON object
                                // holding a "stations" array.
                                JsonObject jsonObject = new JsonParser().parse(requestResult).getAsJsonObject();
                                JsonArray jsonArray = jsonObject.getAsJsonArray("stations");

                                Gson gson = new Gson();

                                // The TypeToken keeps the generic List<BikeStationByLBS> type so
                                // Gson builds typed elements.
                                stationList = gson.fromJson(jsonArray, new TypeToken<List<BikeStationByLBS>>() {
                                }.getType());
                                mBikeStationByKeyWord = stationList;

                                Message msg = new Message();
                                msg.what = REFRESH_SEARCH_RESULT_FROM_SERVER;
                                mHandler.sendMessage(msg);
                                mHandler.removeCallbacks(this);

                            } catch (Exception e) {
                                // On any parse failure no message is sent, so the previously shown
                                // rows remain.
                                LogUtil.e("BikeSearchActivity", "常用公車站牌等候時間查詢錯誤", e);
                            }
                        }
                    }).start();
                }

                @Override
                public void onConnectionError(int type, String requestResult) {

                    // Connection errors are only logged; the UI is not changed.
                    LogUtil.d("BikeSearchActivity", "error status = " + type);
                    LogUtil.d("BikeSearchActivity", "error requestResult = " + requestResult);
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }

    @Override
    public void onItemClick(int position, BikeStationByLBS bikeStationByKeyWord) {

        // The tapped station is stored as commonly used under the current bike type before
        // navigating.
        ToolUtil.saveCommonlyBikeToProfileStorage(this, bikeStationByKeyWord, bike);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putSerializable("station", bikeStationByKeyWord);
        bundle.putInt("type", bike);
        intent.putExtras(bundle);

        intent.setClass(this, BikeDetailInfoActivity.class);
        startActivity(intent);
        // Finishes this screen so back navigation skips the search.
        finish();
    }

    @Override
    public void onItemDeleteClick(int position) {

        // The storage entry is deleted by station ID before the row is removed, since the index is
        // only valid while the row is still present.
        ToolUtil.deleteBikeSearchItemFromStorage(this, mBikeStationByKeyWord.get(position).getStationID(), bike);

        // When the rows came from storage, mBikeStationByKeyWord is the same list object as items,
        // so this also shrinks items.
        mBikeStationByKeyWord.remove(position);
        Message msg = new Message();
        msg.what = REFRESH_SEARCH_RESULT_FROM_DB;
        mHandler.sendMessage(msg);
    }
}
