/*
 * Lets the user search bus stops by text and sends the chosen stop's coordinates and name back to
 * the caller. Each edit in the input box restarts a 300 ms timer on mHandler. When the timer
 * fires, runThread bumps searchSeq and queries the stop-search endpoint on a background thread.
 * The parsed SearchLocationResult goes to handler, which rebuilds the list adapter on the main
 * thread only if the reply carries the latest sequence number. The list has one header card at
 * position 0, so a tap at position n maps to location n-1, which is returned through setResult
 * before the activity finishes.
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

import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.transfer.adapter.ChangePlaceListAdapter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.SearchLocationResult;

public class ChoiceBusStopPlaceActivity extends Activity {

    /**
     * Message code for the debounced search on mHandler, kept apart from the 0 that handler uses
     * for search replies.
     */
    private final int UPDATE_CONTENT = 10001;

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
    /**
     * Last accepted search reply; item taps read their locations from it, so it has to match the
     * adapter currently on the list.
     */
    private SearchLocationResult searchLocationResult;

    private boolean isFromStartInput;

    private String textInputText;

    /**
     * Counts the searches started; only a reply whose arg1 equals the current value is shown, so
     * an older, slower request cannot overwrite a newer one. For example, typing "ab" then "abc"
     * starts searches 1 and 2; if search 1 answers last, its arg1 of 1 no longer matches and it is
     * dropped.
     */
    private int searchSeq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        // The launching intent must carry extras because getExtras() is used directly;
        // ChoicePlaceActivity always puts fromStartInput but puts textInputText only for a
        // non-blank query, so the "" default covers its absence.
        isFromStartInput = getIntent().getExtras().getBoolean("fromStartInput", true);
        textInputText = getIntent().getExtras().getString("textInputText", "");

        // findView must run before setEvent, which attaches listeners to the views it looks up;
        // the prefilled text is set before the TextWatcher exists, so the prefill does not start a
        // search.
        findView();
        setEvent();
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 0:
                    if (loadingPage != null && loadingPage.isShowing()) {
                        loadingPage.dismiss();
                    }
                    // A reply tagged with an older sequence, or one that did not parse into an
                    // object, leaves the current list untouched.
                    if (msg.arg1 == searchSeq && msg.obj != null) {
                        searchLocationResult = (SearchLocationResult) msg.obj;
                        // A failed search replaces the list with an adapter built with no
                        // locations instead of keeping the old rows.
                        if (searchLocationResult.getSuccess()) {
                            adapter = new ChangePlaceListAdapter(activity, searchLocationResult.getLocations());
                            adapter.notifyDataSetChanged();
                            listView.setAdapter(adapter);

                        } else {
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
        // Incremented here on the main thread, because runThread is only called from mHandler; the
        // worker thread tags its reply with the copy held in seq.
        final int seq = ++searchSeq;
        new Thread() {
            public void run() {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = seq;
                // {location} is a placeholder that is replaced below with the URL-encoded query.
                String url = ApiList.getDomain() + "/travelplan/GetSearchQuertStop.aspx?location={location}&lan=tw";

                String parameter = textInput.getText().toString();
                String parameterNew = null;
                try {
                    // UTF-8 form encoding keeps spaces and non-ASCII text valid in the query
                    // string; for example "a b" becomes "a+b".
                    parameterNew = URLEncoder.encode(parameter, "utf-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();

                }
                url = url.replace("{location}", parameterNew);
                Type type2 = new TypeToken<SearchLocationResult>() {
                }.getType();
                // Blocking network fetch, which is why this runs off the main thread; the
                // TypeToken above gives Gson the target type SearchLocationResult.
                String strJsonProc = JsonParserUtil.getHttpsJsonStringNew(url);
                msg.obj = JsonParserUtil.getDataofGson(strJsonProc, type2);
                // The result travels with the message; the handler keeps it only if it is the latest search.
                handler.sendMessage(msg);
            }
        }.start();
    }

    private void findView() {

        setContentView(R.layout.activity_choice_place);

        textInput = (EditText) findViewById(R.id.textInput);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        cancelBtn = (ImageView) findViewById(R.id.pathResultCancelBtn);
        listView = (ListView) findViewById(R.id.listView);

        // The same screen serves both origin and destination choice; the hint asks for a start
        // point or an end point depending on isFromStartInput.
        textInput.setHint(isFromStartInput ? "選擇起點..." : "選擇迄點...");
        if (!textInputText.equals("")) {
            textInput.setText(textInputText);
        }
        LinearLayout.LayoutParams lParams_wc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lParams_fp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 取得stopName清單的cardview
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with the list as parent but not attached (false), so it takes the list's layout
        // params before being added as a header.
        view = inflater.from(listView.getContext()).inflate(R.layout.choice_bus_stop_place_card_item, listView, false);

        // 加入列表標頭view
        listView.addHeaderView(view);

        // Starts with an adapter that has no locations, so only the header card shows until the
        // first reply; from here on the header holds position 0.
        adapter = new ChangePlaceListAdapter(activity, null);
        listView.setAdapter(adapter);


    }

    private void setEvent () {

        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Debounce: each change cancels the pending search and schedules a new one 300 ms
                // out, so three characters typed 100 ms apart produce one search, 300 ms after the
                // last keystroke.
                mHandler.removeMessages(UPDATE_CONTENT);
                mHandler.sendEmptyMessageDelayed(UPDATE_CONTENT, 300);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Created after the watcher is registered, but still inside onCreate, before any user edit
        // can fire onTextChanged.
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
                // Position 0 is the header card and is ignored; result rows start at 1, hence the
                // position - 1 index into the locations list.
                if (position > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // These keys are the ones ChoicePlaceActivity reads in onActivityResult and
                    // forwards under the same names.
                    bundle.putString("position", "other");
                    bundle.putBoolean("fromStartInput", isFromStartInput);
                    bundle.putDouble("lng", searchLocationResult.getLocations().get(position - 1).getLon());
                    bundle.putDouble("lat", searchLocationResult.getLocations().get(position - 1).getLat());
                    bundle.putString("addressName", searchLocationResult.getLocations().get(position - 1).getContent());
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires onTextChanged, so a search for the empty string
                // gets scheduled.
                textInput.setText(null);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the result as RESULT_CANCELED, which
                // ChoicePlaceActivity does not act on.
                finish();
            }
        });
    }
}
