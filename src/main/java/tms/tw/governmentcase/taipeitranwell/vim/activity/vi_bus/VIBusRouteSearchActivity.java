/*
 * Shows the bus routes passed in under the "dataJson" extra as a tappable list, and hands the
 * chosen route on to the next step. On create, the JSON array is parsed with Gson into BusTable
 * rows and given to VIBTSResAdapter, which reports taps back through onItemClick. A missing extra,
 * or a null or empty list, shows the empty layout instead. A tap goes ahead only when the network
 * is available: the route is re-serialized, passed to ToolUtil, and VIRouteSearchTakeActivity is
 * started for a result. After each resume, accessibility focus is moved to the title.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.adapter.VIBTSResAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.VIRouteSearchTakeActivity;

public class VIBusRouteSearchActivity extends VIBaseActivity implements VIBTSResAdapter.OnItemClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty_result_layout)
    View emptyResultLayout;
    @BindView(R.id.search_result_text)
    TextView searchResultText;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Not changed anywhere in this class, so onItemClick always forwards 0 under "actionNum".
     */
    private int actionNum =0;
    private VIBTSResAdapter mVIBTSResAdapter;

    @Override
    public void initSubOnCreate() {
        // Without any extras the screen goes straight to the empty state. If extras exist but lack
        // "dataJson", Gson parses the null string to null, and the size check below catches it.
        if (getIntent().getExtras() != null){
            String dataJsonString =getIntent().getStringExtra("dataJson");
            Gson gson =new Gson();
            // The anonymous TypeToken keeps the generic type List<BusTable>, so Gson builds
            // BusTable objects rather than generic maps.
            List<BusTable> data =gson.fromJson(dataJsonString,new TypeToken<List<BusTable>>(){}.getType());
            if (data != null && data.size() > 0) {
                recycler_view.setLayoutManager(new LinearLayoutManager(this));
                mVIBTSResAdapter = new VIBTSResAdapter(this,data,this);
                recycler_view.setAdapter(mVIBTSResAdapter);
                // For example, three routes produce "查詢結果3筆路線"; the count comes from the same list
                // the adapter shows.
                searchResultText.setText(String.format(Locale.TAIWAN,"查詢結果%d筆路線",data.size()));
            } else {
                showEmptyLayout();
            }
        }else {
            showEmptyLayout();
        }

    }

    /**
     * The empty layout is also bound to backBtClick, so tapping it closes this screen.
     */
    private void showEmptyLayout() {
        searchResultText.setText("查詢結果 無符合 路線");
        recycler_view.setVisibility(View.GONE);
        emptyResultLayout.setVisibility(View.VISIBLE);
    }
    @Override
    protected int setContentViewId() {
        return R.layout.activity_vibus_route_search;
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> results) {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String txt) {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every post-resume, so returning from the next screen moves focus back to the
        // title again.
        initFocues();
    }
    private void initFocues() {
        // After one second, accessibility focus moves to the title so that screen readers start
        // there.
        Runnable runnable = () -> {
            if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        // The runnable checks title again when it runs, because unbind sets it to null and the
        // one-second delay can outlast the view binding.
        title.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }


    @OnClick({R.id.backBtn, R.id.empty_result_layout})
    public void backBtClick() {
        finish();
    }
    @Override
    public void onItemClick(int pos, BusTable data) {
        // When the network check fails, the method returns after the toast, before anything is
        // saved or any screen is started.
        if (!checkNetworkEnabled()){
            Toast.makeText(this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        // The whole BusTable is serialized, not only its number, even though the key is "bus_no".
        String json = new Gson().toJson(data);
        bundle.putString("bus_no", json);
        bundle.putInt("actionNum",actionNum);
        ToolUtil.saveCommonlyBusToProfileStorage(this,data);
        // Request code 901 tags the result that VIRouteSearchTakeActivity returns to this
        // activity.
        IntentUtil.intentBundleStartToActivityResult(this, VIRouteSearchTakeActivity.class, bundle, 901);

    }
    @OnClick(R.id.homeBtn)
    public void homeBtnClick() {
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        // With CLEAR_TOP, if VIMainActivity is already in the task, the activities above it
        // (including this one) are closed rather than stacking another main screen on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
