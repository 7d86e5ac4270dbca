/*
 * Runs one search per launch. initSubOnCreate finds the views, wires the back, home and
 * empty-result taps, then sends the search text to the start-stop search API. The reply is parsed
 * into stop names and wrapped as VIRPMStopByGPS items. The items are shown through a
 * VIRoutePlanMainAdapter that reports taps back to this activity. The voice and speech callbacks
 * from the base class are left empty here.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.adapter.VIRoutePlanMainAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPMStopByGPS;
import tms.tw.governmentcase.taipeitranwell.vim.api.VIApiList;

/**
 * Lists the boarding stops whose names contain the text typed on VIRoutePlanMainActivity
 * ("searchText"). Tapping one saves it to the stop history and opens VIRoutePlanGetOffActivity
 * with it as the starting stop.
 */
public class VIRoutePlanSearchActivity extends VIBaseActivity implements VIRoutePlanMainAdapter.OnItemClickListener {

    TextView title;
    TextView searchResultText;
    View emptyResultLayout;
    RecyclerView recycler_view;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_viroute_plan_search;
    }

    @Override
    protected void onTTSReady() {}

    @Override
    protected void onSpeechRecognizerBtTxt(String item) {}

    @Override
    protected void onSpeechToTxtResult(List<String> item) {}

    @Override
    public void initSubOnCreate() {
        title = findViewById(R.id.title);
        searchResultText = findViewById(R.id.search_result_text);
        emptyResultLayout = findViewById(R.id.empty_result_layout);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.backBtn).setOnClickListener((View v) -> finish());
        findViewById(R.id.homeBtn).setOnClickListener((View v) -> {
            Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
            // CLEAR_TOP finishes the activities above an existing VIMainActivity in the task and
            // returns to it, rather than stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        // Tapping the empty-result panel closes the screen, like the back button.
        emptyResultLayout.setOnClickListener((View v) -> finish());

        // A missing extra gives null, and that null is sent as the keyword unchanged.
        reqStartStopByKey(getIntent().getStringExtra("searchText"));
    }

    private void reqStartStopByKey(String keyword) {
        // Without a network the request is skipped after a toast, so the list and empty panel stay
        // as the layout sets them.
        if (!checkNetworkEnabled()) {
            Toast.makeText(this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("keyword", keyword);

        ApiRequest.connectionApiForJson(this, VIApiList.SEARCH_START_STOP, postData, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String result) {
                HashMap<String, String> response = JsonUtil.getMap(result);
                // The reply counts as success only if it parses to a map whose status is "true" in
                // any letter case. Otherwise the error is shown and the list is left untouched.
                if (response == null || !"true".equalsIgnoreCase(response.get("status"))) {
                    showError("出現錯誤，無法連線");
                    return;
                }
                // The stops value is a JSON array held as a string, so it is parsed a second time.
                // For example, ["A","B"] gives two names, and a missing value gives null.
                List<String> names = new Gson().fromJson(response.get("stops"), new TypeToken<List<String>>() {}.getType());
                List<VIRPMStopByGPS> items = new ArrayList<>();
                if (names != null) {
                    for (String name : names) {
                        // This search returns only stop names, so the second field stays null.
                        items.add(new VIRPMStopByGPS(name, null));
                    }
                }
                if (items.isEmpty()) {
                    searchResultText.setText("查詢結果 無符合 站牌");
                    recycler_view.setVisibility(View.GONE);
                    emptyResultLayout.setVisibility(View.VISIBLE);
                } else {
                    // With three matches the text reads 目前有3個站牌可設定, with the number formatted
                    // under Locale.TAIWAN.
                    searchResultText.setText(String.format(Locale.TAIWAN, "目前有%d個站牌可設定", items.size()));
                }
                // An adapter is set even for an empty list, replacing any earlier one.
                recycler_view.setAdapter(new VIRoutePlanMainAdapter(VIRoutePlanSearchActivity.this, items, VIRoutePlanSearchActivity.this));
            }

            @Override
            public void onConnectionError(int status, String result) {
                showError("出現錯誤，無法連線");
            }
        }, null);
    }

    @Override
    public void onItemClick(int position, VIRPMStopByGPS item) {
        // The stop is saved to the commonly used stops, by name only, before the next screen
        // opens.
        ToolUtil.saveCommonlyBusStopToProfileStorage(this, item.stopName);
        Bundle bundle = new Bundle();
        bundle.putSerializable("startStop", item.stopName);
        // Started for a result under request code 901, with the chosen stop name under the key
        // startStop.
        IntentUtil.intentBundleStartToActivityResult(this, VIRoutePlanGetOffActivity.class, bundle, 901);
    }
}
