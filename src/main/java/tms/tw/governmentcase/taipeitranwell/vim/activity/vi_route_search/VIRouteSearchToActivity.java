/*
 * Lets the user pick the stop to get off at on a bus route, starting from the boarding stop passed
 * in the intent extras. initSubOnCreate parses the route, the boarding stop and all stops from
 * JSON, orders the stops into dataItems and shows them in a list. Typing in the search box narrows
 * that list, and tapping an item or confirming a spoken stop name picks a stop. The chosen stop
 * goes with the route and boarding stop to VIRouteSearchDetailActivity, and any result from it
 * restarts this screen with its original intent.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.util.InputFilterUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.adapter.VIStopNameAdapter;

public class VIRouteSearchToActivity extends VIBaseActivity implements VIStopNameAdapter.OnItemClickListener {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.txt_01)
    public TextView txt_01;

    private BusTable mBusTable;
    /**
     * All stops of the route from the "bus_datas" extra; status "0" marks one direction and any
     * other value marks the other.
     */
    private List<InOutboundInfo> inOutboundInfos;
    /**
     * Boarding stop from "bus_data"; its status decides which direction the list starts from.
     */
    private InOutboundInfo inOutboundInfo;

    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    private VIStopNameAdapter viStopNameAdapter;
    /**
     * Ordered list built once in initSubOnCreate; both the text filter and the voice search read
     * it, and an empty search restores it.
     */
    private List<InOutboundInfo> dataItems;

    private Gson gson = new Gson();

    /**
     * Single stop matched by the last spoken name, waiting for a spoken confirmation; it is reset
     * to null before each new name search.
     */
    private InOutboundInfo tmpChooseStation;

    EditText search_input_text;

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_route_search_to;
    }

    @Override
    public void initSubOnCreate() {
        search_input_text = (EditText) findViewById(R.id.search_input_text);
        InputFilterUtils.setEditTextLength(search_input_text, 10);

        // The extras must hold all three JSON strings, because the loop, the status check and the
        // title below dereference the parsed results.
        Bundle bundle = getIntent().getExtras();
        inOutboundInfos = gson.fromJson(bundle.getString("bus_datas"), new TypeToken<List<InOutboundInfo>>() {
        }.getType());
        inOutboundInfo = gson.fromJson(bundle.getString("bus_data"), InOutboundInfo.class);
        mBusTable = gson.fromJson(bundle.getString("bus_no"), BusTable.class);

        dataItems = new ArrayList<>();

        List<InOutboundInfo> goStops = new ArrayList<>();
        List<InOutboundInfo> backStops = new ArrayList<>();

        // Splits stops by direction, keeping their original order within each direction.
        for (InOutboundInfo inOutboundInfo : inOutboundInfos) {
            if (inOutboundInfo.getStatus().equalsIgnoreCase("0")) {
                goStops.add(inOutboundInfo);
            } else {
                backStops.add(inOutboundInfo);
            }
        }

        // List the stops after the boarding stop first; the other direction and the stops up to
        // the boarding stop follow only when the other direction has stops.
        List<InOutboundInfo> stopsUpToBoarding = new ArrayList<>();
        List<InOutboundInfo> stopsAfterBoarding = new ArrayList<>();
        if (inOutboundInfo.getStatus().equalsIgnoreCase("0")) {
            int position = 0;
            // The first stop whose name equals the boarding stop's name, ignoring case, sets
            // position; with no match, position stays 0 and only the first stop counts as already
            // passed.
            for (int i = 0; i < goStops.size(); i++) {
                if (goStops.get(i).getStopName().equalsIgnoreCase(inOutboundInfo.getStopName())) {
                    position = i;
                    break;
                }
            }

            // Example: go stops A, B, C, D with boarding at B and back stops E, F give position 1,
            // stopsUpToBoarding A, B and stopsAfterBoarding C, D, so dataItems becomes C, D, E, F,
            // A, B; with no back stops it is just C, D.
            for (int i = 0; i < goStops.size(); i++) {
                if (i <= position) {
                    stopsUpToBoarding.add(goStops.get(i));
                } else {
                    stopsAfterBoarding.add(goStops.get(i));
                }
            }

            dataItems.addAll(stopsAfterBoarding);
            if (!backStops.isEmpty()) {
                dataItems.addAll(backStops);
                dataItems.addAll(stopsUpToBoarding);
            }
        } else {
            // Same ordering with the directions swapped, used when the boarding stop has a status
            // other than "0".
            int position = 0;
            for (int i = 0; i < backStops.size(); i++) {
                if (backStops.get(i).getStopName().equalsIgnoreCase(inOutboundInfo.getStopName())) {
                    position = i;
                    break;
                }
            }

            for (int i = 0; i < backStops.size(); i++) {
                if (i <= position) {
                    stopsUpToBoarding.add(backStops.get(i));
                } else {
                    stopsAfterBoarding.add(backStops.get(i));
                }
            }

            dataItems.addAll(stopsAfterBoarding);
            if (!goStops.isEmpty()) {
                dataItems.addAll(goStops);
                dataItems.addAll(stopsUpToBoarding);
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        // The adapter starts with dataItems itself; filterStr later hands it either that list or a
        // filtered copy.
        viStopNameAdapter = new VIStopNameAdapter(this, dataItems, this);
        recycler_view.setAdapter(viStopNameAdapter);

        title.setText(mBusTable.routeName);

        search_input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String filterStr = search_input_text.getText().toString();
                // Filtering is skipped when the route has no stops.
                if (inOutboundInfos != null && inOutboundInfos.size() != 0) {
                    filterStr(filterStr);
                }
            }
        });


    }

    private void filterStr(String str) {
        // Empty text shows the full ordered list again; otherwise stop names are matched as
        // case-sensitive substrings, keeping the list order.
        if (TextUtils.isEmpty(str)) {
            viStopNameAdapter.setItems(dataItems);
        } else {
            List<InOutboundInfo> outboundInfos = new ArrayList<>();
            for (InOutboundInfo data : dataItems) {
                if (data.getStopName().contains(str)) {
                    outboundInfos.add(data);
                }
            }
            viStopNameAdapter.setItems(outboundInfos);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        final Runnable runnable = () -> { if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };
        // Announces focus on the title one second after resume, posted to the view so it runs on
        // the main thread.
        title.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected void onTTSReady() {
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String TxtStr) {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> txtResults) {
        if (txtResults != null && txtResults.size() != 0) {
            // Voice commands take precedence over a stop name search
            for (String result : txtResults) {
                // Results are checked in order, and the first command found ends the method: a
                // confirming word or "next" starts the detail screen for the held stop, a back
                // word closes the screen, and a close, home or menu word returns with no action.
                if (result.contains("是") || result.contains("對") || result.contains("沒錯") ||
                        result.contains("下一步") || result.contains("next")) {

                    if (tmpChooseStation == null) {
                        speak("無法辨識，請重新輸入", true);
                    } else {
                        startToNext(tmpChooseStation);
                    }
                    return;
                } else if (result.contains("返回") || result.contains("上一層") || result.contains("上一步") || result.contains("back") || result.contains("上一層")) {
                    finish();
                    return;
                } else if (result.contains("關閉") || result.contains("首頁") || result.contains("選單")) {
                    return;
                }
            }
            // With no command found, every result is matched against every stop name, so one stop
            // is added once per result it contains; two results that both match stop X give X
            // twice and so a size of 2.
            tmpChooseStation = null;
            List<InOutboundInfo> tmpList = new ArrayList<>();
            for (InOutboundInfo bus : dataItems) {
                for (String character : txtResults) {
                    if (bus.getStopName().contains(character)) {
                        tmpList.add(bus);
                    }
                }
            }
            // Exactly one match is held and spoken as a question for confirmation; several matches
            // or none are only announced.
            if (tmpList.size() == 1) {
                tmpChooseStation = tmpList.get(0);
                speak("是否於" + tmpList.get(0).getStopName() + " 下車？", true);
            } else if (tmpList.size() > 1) {
                speak("查詢結果有多筆資訊，請從列表選擇。", false);
            } else {
                speak("無法辨識，請重新輸入", true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the detail screen, whatever the request or result code, relaunches this
        // screen with the same extras and closes the current instance.
        startActivity(getIntent());
        finish();
    }

    @OnClick(R.id.backBtn)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.homeBtn)
    public void homeBtnClick() {
        Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing VIMainActivity in the task and closes
        // the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onItemClick(int position, InOutboundInfo goStation) {
        startToNext(goStation);
    }

    /**
     * Packs the route, boarding stop and alighting stop as JSON under "bus_no", "start_stop" and
     * "end_stop", and passes request code 901; onActivityResult handles whatever comes back.
     */
    private void startToNext(InOutboundInfo goStation) {
        Bundle bundle = new Bundle();
        bundle.putString("bus_no", gson.toJson(mBusTable));
        bundle.putString("start_stop", gson.toJson(inOutboundInfo));
        bundle.putString("end_stop", gson.toJson(goStation));
        IntentUtil.intentBundleStartToActivityResult(this, VIRouteSearchDetailActivity.class, bundle, 901);
    }
}
