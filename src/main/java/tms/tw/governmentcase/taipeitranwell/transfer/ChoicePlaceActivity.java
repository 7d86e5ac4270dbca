/*
 * Lets the user pick a trip origin or destination in one of four ways: a typed place query, their
 * own location, a bus-stop search or a point on a map. The choice goes back to the caller through
 * setResult. Text edits are debounced through mHandler into runThread, which queries the
 * place-search endpoint off the main thread and posts the parsed reply to handler. While there are
 * no results, three header rows sit at list positions 0 to 2. When results arrive the headers are
 * removed, and isSearchResultEmpty tells the click listener which layout the positions refer to.
 * The bus-stop and map options open child activities, whose results onActivityResult repackages
 * and passes up.
 */
package tms.tw.governmentcase.taipeitranwell.transfer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.transfer.adapter.ChangePlaceListAdapter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.SearchLocationResult;

public class ChoicePlaceActivity extends Activity {

    /**
     * Message code for the debounced search on mHandler, distinct from the 0 used by handler for
     * replies.
     */
    private final int UPDATE_CONTENT = 10001;
    /**
     * Request codes for the two child activities, matched again in onActivityResult.
     */
    private final static int CHOICE_MAP_PLACE = 2;
    private final static int CHOICE_BUS_STOP_PLACE = 3;

    private Activity activity;
    private ListView listView;
    private View view;
    private View view2;
    private View view3;
    private EditText textInput;
    private ImageView backBtn;
    private ImageView cancelBtn;
    private Handler mHandler;
    private ChangePlaceListAdapter adapter;
    private ProgressDialog loadingPage;
    private SearchLocationResult searchLocationResult;

    private boolean isFromStartInput;
    /**
     * True while the three header rows are in the list; the click listener uses it to decide
     * whether positions 0 to 2 are header rows or result rows.
     */
    private boolean isSearchResultEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        isSearchResultEmpty = true;
        // The extra read here is named "isFromStartInput", while results and the bus-stop screen
        // use "fromStartInput"; without the extra, the screen chooses the start point.
        isFromStartInput = getIntent().getExtras().getBoolean("isFromStartInput", true);

        findView();
        setEvent();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (loadingPage != null && loadingPage.isShowing()) {
                        loadingPage.dismiss();
                    }
                    // Every non-null reply is applied in the order it arrives; a reply that did
                    // not parse leaves the list as it is.
                    if (msg.obj != null) {
                        searchLocationResult = (SearchLocationResult) msg.obj;
                        if (searchLocationResult.getSuccess()) {
                            // Headers are hidden only for a successful reply with at least one
                            // location; an empty or failed reply brings them back so the other
                            // ways of choosing stay available.
                            if (searchLocationResult.getLocations() != null && searchLocationResult.getLocations().size() > 0) {
                                showHideListViewHeader(false);
                            } else {
                                showHideListViewHeader(true);
                            }
                            // The header state is settled just above, before the new adapter goes
                            // on, so positions match what the click listener expects.
                            adapter = new ChangePlaceListAdapter(activity, searchLocationResult.getLocations());
                            adapter.notifyDataSetChanged();
                            listView.setAdapter(adapter);

                        } else {
                            showHideListViewHeader(true);
                            adapter = new ChangePlaceListAdapter(activity, null);
                            adapter.notifyDataSetChanged();
                            listView.setAdapter(adapter);

                        }
                    }
                    break;
            }
        }
    };

    private void runThread() {
        new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                // Same flow as the bus-stop search but against the general place endpoint;
                // {location} is replaced with the UTF-8 URL-encoded text, e.g. "a b" as "a+b".
                String url = ApiList.getDomain() + "/travelplan/GetSearchQuertOther.aspx?location={location}&lan=tw";

                String parameter = textInput.getText().toString();
                String parameterNew = null;
                try {
                    parameterNew = URLEncoder.encode(parameter, "utf-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();

                }
                url = url.replace("{location}", parameterNew);
                Type type2 = new TypeToken<SearchLocationResult>() {
                }.getType();
                // Blocking fetch and Gson parse, both on this worker thread; the result reaches
                // the main thread only through handler.
                String strJsonProc = JsonParserUtil.getHttpsJsonStringNew(url);
                msg.obj = (SearchLocationResult) JsonParserUtil.getDataofGson(strJsonProc, type2);
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * true shows the three header rows and false hides them, and isSearchResultEmpty is updated to
     * match. Removing all three before re-adding means repeated empty replies never add a header
     * twice, and the order stays view, view2, view3 at positions 0, 1, 2.
     */
    private void showHideListViewHeader(boolean state) {
        if (state) {
            listView.removeHeaderView(view);
            listView.removeHeaderView(view2);
            listView.removeHeaderView(view3);
            listView.addHeaderView(view);
            listView.addHeaderView(view2);
            listView.addHeaderView(view3);
            isSearchResultEmpty = true;
        } else {
            listView.removeHeaderView(view);
            listView.removeHeaderView(view2);
            listView.removeHeaderView(view3);
            isSearchResultEmpty = false;
        }
    }

    private void findView() {

        setContentView(R.layout.activity_choice_place);

        textInput = (EditText) findViewById(R.id.textInput);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        cancelBtn = (ImageView) findViewById(R.id.pathResultCancelBtn);
        listView = (ListView) findViewById(R.id.listView);

        textInput.setHint(isFromStartInput ? "選擇起點..." : "選擇迄點...");

        LinearLayout.LayoutParams lParams_wc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lParams_fp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 取得列表標頭view
        LayoutInflater inflater = getLayoutInflater();
        // Three rows from the same layout: your location, search by bus stop and choose on the
        // map, in that order; the click listener depends on this order.
        view = inflater.inflate(R.layout.choice_place_item, listView, false);
        ImageView image = (ImageView) view.findViewById(R.id.itemIcon);
        TextView text = (TextView) view.findViewById(R.id.itemText);
        image.setImageResource(R.drawable.icon_mylocation);
        text.setText("你的位置");

        view2 = inflater.inflate(R.layout.choice_place_item, listView, false);
        ImageView image2 = (ImageView) view2.findViewById(R.id.itemIcon);
        TextView text2 = (TextView) view2.findViewById(R.id.itemText);
        image2.setImageResource(R.drawable.icon_bus_stop);
        text2.setText("使用站牌查詢");

        view3 = inflater.inflate(R.layout.choice_place_item, listView, false);
        ImageView image3 = (ImageView) view3.findViewById(R.id.itemIcon);
        TextView text3 = (TextView) view3.findViewById(R.id.itemText);
        image3.setImageResource(R.drawable.icon_position_select);
        text3.setText("在地圖上選擇位置");

        // 加入列表標頭view
        listView.addHeaderView(view);
        listView.addHeaderView(view2);
        listView.addHeaderView(view3);

        // Starts with an empty adapter, so only the headers show, which matches
        // isSearchResultEmpty being set true in onCreate.
        adapter = new ChangePlaceListAdapter(activity, null);
        listView.setAdapter(adapter);


    }

    private void setEvent() {

        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Debounce: each edit cancels the pending search and reschedules it 300 ms later,
                // so only a pause in typing starts a query.
                mHandler.removeMessages(UPDATE_CONTENT);
                mHandler.sendEmptyMessageDelayed(UPDATE_CONTENT, 300);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Created after the watcher is registered, but still inside onCreate, before any edit can
        // reach onTextChanged.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_CONTENT:
                        runThread();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 mean the header rows only while they are shown; when results
                // are shown, every position is a location index.
                if (isSearchResultEmpty && position == 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // pos1 carries no coordinates, only the marker and fromStartInput.
                    bundle.putString("position", "pos1"); // 你的位置
                    bundle.putBoolean("fromStartInput", isFromStartInput);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }  else if (isSearchResultEmpty && position == 1) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ChoiceBusStopPlaceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("fromStartInput", isFromStartInput);
                    // The current query is passed on only when it is not blank, so the bus-stop
                    // screen starts prefilled with it; otherwise that screen defaults to "".
                    if (!textInput.getText().toString().trim().equals("")) {
                        bundle.putString("textInputText", textInput.getText().toString());
                    }
                    intent.putExtras(bundle);
                    startActivityForResult(intent, CHOICE_BUS_STOP_PLACE);
                } else if (isSearchResultEmpty && position == 2) {
                    Intent intent = new Intent();
                    // The map picker gets no extras; its answer comes back under request code
                    // CHOICE_MAP_PLACE.
                    intent.setClass(activity, MapChoicePlaceActivity.class);
                    startActivityForResult(intent, CHOICE_MAP_PLACE);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("position", "other");
                    bundle.putBoolean("fromStartInput", isFromStartInput);
                    // When no result list is held, the bundle still returns position "other", but
                    // with no lng, lat or addressName.
                    if (searchLocationResult != null && searchLocationResult.getLocations() != null) {
                        // The raw position is the index because the headers are removed whenever
                        // results are shown; e.g. tapping the first row (position 0) returns
                        // locations[0].
                        bundle.putDouble("lng", searchLocationResult.getLocations().get(position).getLon());
                        bundle.putDouble("lat", searchLocationResult.getLocations().get(position).getLat());
                        bundle.putString("addressName", searchLocationResult.getLocations().get(position).getContent());
                    }
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text triggers onTextChanged and so schedules a search for the empty
                // string.
                textInput.setText(null);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK answers are handled; a canceled child leaves this screen open for another
        // choice.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOICE_MAP_PLACE: {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Map picks return pos3 with the child's lng and lat (0 when absent) and no
                    // addressName.
                    bundle.putString("position", "pos3"); // 地圖選點
                    bundle.putBoolean("fromStartInput", isFromStartInput);
                    bundle.putDouble("lng", data.getExtras().getDouble("lng", 0));
                    bundle.putDouble("lat", data.getExtras().getDouble("lat", 0));
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } break;
                case CHOICE_BUS_STOP_PLACE: {
                    // The bus-stop screen echoes back the fromStartInput this screen sent it, so
                    // the value is taken from its reply; its place is returned under the same
                    // "other" keys as a direct search pick.
                    boolean fromStartInput = data.getExtras().getBoolean("fromStartInput", true);
                    String addressName = data.getExtras().getString("addressName", "");
                    double lat = data.getExtras().getDouble("lat", 0);
                    double lng = data.getExtras().getDouble("lng", 0);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("position", "other"); // 從站牌點選
                    bundle.putBoolean("fromStartInput", fromStartInput);
                    bundle.putDouble("lng", lng);
                    bundle.putDouble("lat", lat);
                    bundle.putString("addressName", addressName);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } break;
            }
        }
    }
}
