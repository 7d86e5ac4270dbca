/*
 * Lets the user pick an alighting stop for a route plan that starts at a stop given by the caller.
 * After each change to the search box, the start stop and the box's full text go to a search
 * service. Only a reply whose keyword still equals the box text replaces the list, the count line
 * and the box's spoken description. Tapping a stop asks a second service for routes between the
 * two stops and opens either a single-result screen or a multi-result screen. Coming back from
 * either one relaunches this screen.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.util.InputFilterUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.adapter.VIRoutePlanMainAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPMStopByGPS;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPRsObject;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;

public class VIRoutePlanGetOffActivity extends VIBaseActivity implements VIRoutePlanMainAdapter.OnItemClickListener{

    //規範xml
    RecyclerView recycler_view;
    EditText search_text_show;
    TextView search_result_text;
    CircularProgressIndicator loadingProgressBar;


    //其他參數
    private List<VIRPMStopByGPS> items;
    /**
     * Read once from the launching intent and sent unchanged with every request.
     */
    private String startStop;
    /**
     * Replaced by a new adapter on each successful search, not updated in place.
     */
    private VIRoutePlanMainAdapter mVIBTSResAdapter;
    private AppDatabase mAppDatabase;


    @Override
    public void initSubOnCreate() {
        setFindView();

        // The launching intent must carry extras; a missing startStop entry yields null.
        startStop = getIntent().getExtras().getString("startStop");

        mAppDatabase = AppDatabase.getInstance(this);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);

        search_text_show.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change sends a new search with the full current text. Only a response
                // whose keyword still matches the box replaces the adapter.
                reqEndStopByKey(startStop, search_text_show.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the spoken description current while typing; the focus listener below
                // switches to the wording for the unfocused box.
                String keyword = editable.toString();

                if(keyword.length() > 0){
                    search_text_show.setContentDescription("編輯中目前輸入" + keyword);
                } else {
                    search_text_show.setContentDescription("編輯中目前尚未輸入");
                }

            }
        });
        search_text_show.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                String keyword = search_text_show.getText().toString();
                if(hasFocus) {
                    if(keyword.length() > 0){
                        search_text_show.setContentDescription("編輯中目前輸入" + keyword);
                    } else {
                        search_text_show.setContentDescription("編輯中目前尚未輸入");
                    }
                } else {
                    // Losing focus hides the keyboard and uses the wording that tells how to
                    // reopen it.
                    ToolUtil.hideKeyboard(VIRoutePlanGetOffActivity.this);
                    if(keyword.length() > 0){
                        search_text_show.setContentDescription("目前輸入" + keyword + " ，點擊兩下開啟鍵盤");
                    } else {
                        search_text_show.setContentDescription("目前尚未輸入，點擊兩下開啟鍵盤");
                    }
                }
            }
        });


        //增加滑動聆聽
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Every scroll state change, including settling to idle, hides the keyboard and takes
            // focus from the search box, which also fires the box's focus listener.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //禮貌性收鍵盤
                ToolUtil.hideKeyboard(VIRoutePlanGetOffActivity.this);
                search_text_show.clearFocus();
                // Making the list focusable gives focus somewhere to move when the box gives it
                // up.
                recycler_view.setFocusableInTouchMode(true);
                recycler_view.setFocusable(true);
                search_text_show.clearFocus();
            }
        });

        search_text_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToolUtil.showKeyboard(VIRoutePlanGetOffActivity.this);
            }
        });


        // The first load sends an empty keyword to match the empty box, so its reply passes the
        // keyword check.
        reqEndStopByKey(startStop,"");

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_route_plan_get_off;
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> mTexts) {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String item) {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request code, relaunches this screen with the same intent and
        // closes this instance, so the list starts over from an empty search.
        startActivity(getIntent());
        finish();
    }

    //View find
    private void setFindView() {

        recycler_view = findViewById(R.id.recycler_view);
        search_text_show = findViewById(R.id.search_text_show);
        search_result_text = findViewById(R.id.search_result_text);
        loadingProgressBar = findViewById(R.id.loadingProgressBar);

        // Applies the helper's limit of 10 to the search box, which also bounds the keyword sent.
        InputFilterUtils.setEditTextLength(search_text_show, 10);

        findViewById(R.id.backBtn).setOnClickListener(view -> backBtClick());
        findViewById(R.id.homeBtn).setOnClickListener(view -> homeBtClick());

    }

    public void homeBtClick(){
            Intent i = new Intent(getApplicationContext(), VIMainActivity.class);
            // CLEAR_TOP reuses a main screen already in the task and removes the screens above it.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

    }

    public void backBtClick(){
        finish();
    }

    private void reqEndStopByKey(String startStop, String keyword){
        // Without a network only a toast is shown; the list and the progress indicator keep their
        // current state.
        if(!checkNetworkEnabled()){
            Toast.makeText(this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }


        HashMap<String, Object> postData = new HashMap<>();
        postData.put("startStop", startStop);
        postData.put("keyword", keyword);

        // Shown before each search; a stale reply returns early without hiding it and leaves that
        // to the reply that matches.
        loadingProgressBar.setVisibility(View.VISIBLE);

        ApiRequest.connectionApiForJson(this, VIApiList.SEARCH_END_STOP, postData, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String notifyString) {
                // Replies can arrive out of order. Typing a, then ab, sends two requests, and a
                // late reply for a is dropped because the box now holds ab.
                if(!keyword.equals(search_text_show.getText().toString())) return;
                HashMap<String,String> respone = JsonUtil.getMap(notifyString);
                // Failure means an unparsable reply, an empty map, or a status not equal to true
                // in any letter case.
                if(respone ==null ||respone.size()==0 || !respone.get("status").equalsIgnoreCase("true")){
                    showError("出現錯誤，無法連線");
                } else {
                    // The stops field is itself a JSON string holding an array of stop names, so
                    // it is parsed a second time.
                    String stopsStr = respone.get("stops");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<String>>() {}.getType();
                    List<String> dataList = gson.fromJson(stopsStr, listType);

                    items = new ArrayList<>();

                    // A null stops value gives an empty list instead of an error.
                    if(dataList != null){
                        for(String str : dataList){
                            items.add(new VIRPMStopByGPS(str, null));
                        }
                    }

                    // Either branch builds an adapter, so an empty result shows no rows instead of
                    // the previous list.
                    if(items.size()!=0) {
                        mVIBTSResAdapter = new VIRoutePlanMainAdapter(VIRoutePlanGetOffActivity.this, items, VIRoutePlanGetOffActivity.this);
                    } else {
                        mVIBTSResAdapter = new VIRoutePlanMainAdapter(VIRoutePlanGetOffActivity.this, new ArrayList<>(), VIRoutePlanGetOffActivity.this);
                    }
                    // The count comes from the parsed list; three stops put 3 in the sentence.
                    search_result_text.setText(String.format(Locale.TAIWAN, "目前有%d個站牌可設定",items.size()));
                    // Refreshes the search box's spoken description after every successful search.
                    String desc;
                    if(search_text_show.hasFocus()) {
                        desc = keyword.length() > 0 ? "編輯中目前輸入" + keyword : "編輯中目前尚未輸入";
                    } else {
                        desc = keyword.length() > 0 ? "目前輸入" + keyword + " ，點擊兩下開啟鍵盤" : "目前尚未輸入，點擊兩下開啟鍵盤";
                    }
                    search_text_show.setContentDescription(desc);
                    recycler_view.setAdapter(mVIBTSResAdapter);
                }

                loadingProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onConnectionError(int status, String notifyString) {
                // Connection errors skip the keyword check, so a failure from any request shows
                // the error and hides the progress indicator.
                showError("出現錯誤，無法連線");
                loadingProgressBar.setVisibility(View.GONE);
            }
        }, null);

    }

    @Override
    public void onItemClick(int position, VIRPMStopByGPS data) {
        // The tapped stop's name becomes the end stop; the start stop stays the one the caller
        // passed in.
        reqSearchRouteResult(startStop, data.stopName);
    }

    private void reqSearchRouteResult(String startStop, String endStop){
        if(!checkNetworkEnabled()){
            Toast.makeText(this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, Object> postData = new HashMap<>();
        postData.put("startStop", startStop);
        postData.put("endStop", endStop);

        // Unlike the search, this request shows no progress indicator and is not tied to the
        // search box text.
        ApiRequest.connectionApiForJson(this, VIApiList.SEARCH_ROUTE_RESULT, postData, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String notifyString) {
                HashMap<String,String> respone = JsonUtil.getMap(notifyString);
                // Failure here shows an error message and opens nothing.
                if(respone ==null ||respone.size()==0 || !respone.get("status").equalsIgnoreCase("true")){
                    showError("出現錯誤，無法連線");
                    return;
                } else {
                    // The route results also come as a JSON string under stops, parsed here into
                    // route objects.
                    String stopsStr = respone.get("stops");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<VIRPRsObject>>() {}.getType();
                    List<VIRPRsObject> routeResultLists = gson.fromJson(stopsStr, listType);

                    // With no routes nothing opens and no message is shown.
                    if(routeResultLists == null || routeResultLists.isEmpty()) return;

                    // One route goes straight to the single-result screen under tranData. Two or
                    // more go as a JSON array under bus_stop_data to the list screen. Both screens
                    // are started with request code 901, and their return reaches
                    // onActivityResult.
                    if(routeResultLists.size() == 1){
                        Bundle bundle = new Bundle();
                        bundle.putString("tranData", gson.toJson(routeResultLists.get(0)));
                        IntentUtil.intentBundleStartToActivityResult(VIRoutePlanGetOffActivity.this, VIRoutePlanResultActivity.class, bundle, 901);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("bus_stop_data", gson.toJson(routeResultLists));
                        IntentUtil.intentBundleStartToActivityResult(VIRoutePlanGetOffActivity.this, VIRoutePlanResultsActivity.class, bundle, 901);
                    }
                }
            }

            @Override
            public void onConnectionError(int status, String notifyString) {
                // Shows the same error as a failed reply and opens nothing.
                showError("出現錯誤，無法連線");
            }
        }, new HashMap<>());
    }
}
