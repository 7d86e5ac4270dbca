/*
 * Shows the bus routes kept in profile storage as a list and lets the user reopen one or clear
 * them all. On create it reads the stored list; a non-empty list fills the RecyclerView through
 * VIBTSResAdapter, with this activity as click listener, while a null or empty one switches to the
 * empty layout. Picking a row stores that route and opens VIRouteSearchTakeActivity for a result,
 * passing the route as JSON; the clear button asks for confirmation before deleting every record.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.adapter.VIBTSResAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.VIRouteSearchTakeActivity;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

public class VIBusRouteHistoryActivity extends VIBaseActivity implements VIBTSResAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.empty_result_layout)
    View emptyResultLayout;

    @BindView(R.id.search_result_text)
    TextView searchResultText;

    @BindView(R.id.bottom_layout)
    View bottom_layout;

    /**
     * Stays null when the stored list is null or empty, because it is only created in the
     * non-empty branch.
     */
    private VIBTSResAdapter mVIBTSResAdapter;
    @Override
    protected int setContentViewId() {
        return R.layout.activity_vibus_route_history;
    }

    @Override
    protected void onTTSReady() {}

    @Override
    protected void onSpeechRecognizerBtTxt(String data) {}
    @Override
    protected void onSpeechToTxtResult(List<String> list) {}

    @Override
    public void initSubOnCreate() {
        List<BusTable> commonlyBusList = ToolUtil.getCommonlyBusFromProfileStorage(this);

        if(commonlyBusList != null && commonlyBusList.size() > 0) {
            recycler_view.setLayoutManager(new LinearLayoutManager(this));

            mVIBTSResAdapter = new VIBTSResAdapter(this, commonlyBusList, this);

            recycler_view.setAdapter(mVIBTSResAdapter);

            // Formats the count with the Taiwan locale; for example, three stored routes put the
            // number 3 in the header text.
            searchResultText.setText(String.format(Locale.TAIWAN, "查詢歷史有 %d筆路線",
                    commonlyBusList.size()));

        }else{
            showEmptyLayout();
        }
    }

    @Override
    protected void onPostResume() {
        // Each resume posts a task that, one second later, sends a focus accessibility event from
        // the result text so a screen reader moves to it; the null check inside covers the field
        // being cleared by unbind before the delay ends.
        super.onPostResume();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (searchResultText != null) searchResultText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        };

        searchResultText.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public void onItemClick(int position, BusTable history) {
        // 將路線資料傳至路線搜尋頁面
        Bundle bundle = new Bundle();
        // The route is passed as a JSON string under bus_no together with actionNum 0, and 901 is
        // the request code for the returned result.
        bundle.putString("bus_no", new Gson().toJson(history));
        bundle.putInt("actionNum", 0 );

        // Saves the chosen route to profile storage before leaving this screen.
        ToolUtil.saveCommonlyBusToProfileStorage(this, history);

        IntentUtil.intentBundleStartToActivityResult(this, VIRouteSearchTakeActivity.class, bundle, 901);
    }

    /**
     * Hides both the list and the bottom bar; the adapter, if any, stays attached but out of
     * sight.
     */
    private void showEmptyLayout() {
        searchResultText.setText("查詢結果 無符合 路線");
        recycler_view.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.GONE);
        emptyResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The empty layout is itself a back target, so tapping it closes the screen.
     */
    @OnClick({R.id.back_bt, R.id.empty_result_layout})
    void back() {
        finish();
    }

    @OnClick(R.id.bt_01)
    void clearHis() {
        // 清除所有路線搜尋紀錄
        new CustomDialogUtil(1, null, "清除所有搜尋紀錄？",
                "確定", "關閉", new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                // Only the positive button deletes; the negative callback does nothing and the
                // list stays as it was.
                ToolUtil.deleteBusSearchAllFromProfileStorage(VIBusRouteHistoryActivity.this);
                showEmptyLayout();
            }

            @Override
            public void OnNegativeClick() {}
        }).show(getSupportFragmentManager(), "dialog");
    }
}
