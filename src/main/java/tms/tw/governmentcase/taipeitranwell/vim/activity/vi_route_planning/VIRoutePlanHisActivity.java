/*
 * Lists the bus stops saved in profile storage as a search history, opens route planning from a
 * chosen stop, and can clear that history. `initSubOnCreate` binds the views through `setFindView`
 * and then builds one `VIRPMStopByGPS` per stored string. If there are no stored stops, it shows
 * the empty layout instead of the list. Tapping a row checks the network and then starts
 * `VIRoutePlanGetOffActivity` for a result. Clearing asks for confirmation in a dialog, deletes
 * the stored stops and switches to the empty layout.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.adapter.VIRoutePlanMainAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPMStopByGPS;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

/**
 * Passes itself to the adapter as the row click listener, so taps arrive in `onItemClick`.
 */
public class VIRoutePlanHisActivity extends VIBaseActivity implements VIRoutePlanMainAdapter.OnItemClickListener {

    @BindView(R.id.title)
    TextView title;
    View bottom_layout;
    View emptyResultLayout;
    TextView searchResultText;
    RecyclerView recycler_view;
    /**
     * Built once in `initSubOnCreate`. Clearing the history hides the list but leaves this list
     * and the adapter unchanged.
     */
    private List<VIRPMStopByGPS> items;
    private VIRoutePlanMainAdapter mVIBTSResAdapter;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_viroute_plan_his;
    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String item) {}

    @Override
    protected void onSpeechToTxtResult(List<String> item) {}

    @Override
    public void initSubOnCreate(){
        // Must run first, because the lines below use `recycler_view` and `searchResultText`,
        // which it assigns.
        setFindView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        // A null result is handled like an empty one, and each stored string becomes a stop name
        // with a null second argument.
        List<String> list = ToolUtil.getCommonlyBusStopFromProfileStorage(this);
        items = new ArrayList<>();
        if (list != null) {
            for (String item : list) {
                items.add(new VIRPMStopByGPS(item, null));
            }
        }

        // With three stored stops, the header is formatted with 3 under `Locale.TAIWAN`. With
        // none, an adapter over an empty list is still attached and the empty layout is shown.
        if (items.size() != 0) {
            mVIBTSResAdapter = new VIRoutePlanMainAdapter(this, items, this);
            searchResultText.setText(String.format(Locale.TAIWAN, getString(R.string.text_search_his_result), items.size()));
        } else {
            mVIBTSResAdapter = new VIRoutePlanMainAdapter(this, new ArrayList<VIRPMStopByGPS>(), this);
            showEmptyLayout();
        }

        recycler_view.setAdapter(mVIBTSResAdapter);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Runnable task = () -> {
            title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        // Sends the focused accessibility event on the title 1000 ms after `onPostResume`, through
        // the view's message queue.
        title.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * Called both when no history exists and after a confirmed clear. It hides the list and the
     * bottom bar, and shows the empty layout, which also finishes the screen when tapped.
     */
    private void showEmptyLayout() {
        searchResultText.setText("查詢結果 無符合 路線");
        recycler_view.setVisibility(View.GONE);
        bottom_layout.setVisibility(View.GONE);
        emptyResultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, VIRPMStopByGPS item) {
        // Without a network, only a short toast is shown and no screen is opened.
        if (!checkNetworkEnabled()) {
            Toast.makeText(this, "網路異常，請檢查網路連線", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        // The stop name travels as a `Serializable` under the key `"startStop"`, and the request
        // code is 901.
        bundle.putSerializable("startStop", item.stopName);
        IntentUtil.intentBundleStartToActivityResult(this, VIRoutePlanGetOffActivity.class, bundle, 901);
    }

    private void setFindView() {
        title = findViewById(R.id.title);
        recycler_view = findViewById(R.id.recycler_view);
        searchResultText = findViewById(R.id.search_result_text);
        bottom_layout = findViewById(R.id.bottom_layout);
        emptyResultLayout = findViewById(R.id.empty_result_layout);

        findViewById(R.id.backBtn).setOnClickListener((View v) -> back());

        findViewById(R.id.homeBtn).setOnClickListener((View v) -> {
            Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
            // `FLAG_ACTIVITY_CLEAR_TOP` finishes any activities above an existing `VIMainActivity`
            // in the task, instead of stacking a new copy on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        emptyResultLayout.setOnClickListener((View v) -> back());

        // The `bt_01` button starts the confirm-then-delete flow in `clearHis`.
        findViewById(R.id.bt_01).setOnClickListener((View v) -> clearHis());
    }

    void back() {finish();}

    void clearHis() {
        String title = "清除所有搜尋紀錄？";
        CustomDialogUtil.OnItemClickListener listener = new CustomDialogUtil.OnItemClickListener() {
            @Override
            public void OnPositiveClick() {
                ToolUtil.deleteBusStopSearchAllFromProfileStorage(VIRoutePlanHisActivity.this);
                showEmptyLayout();
            }

            @Override
            public void OnNegativeClick() {}
        };
        // The positive button deletes all stored stops before showing the empty layout. The
        // negative button does nothing.
        new CustomDialogUtil(1, null, title, "確定", "關閉", listener).show(getSupportFragmentManager(), "dialog");
    }
}
