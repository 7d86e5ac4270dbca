/*
 * Screen that lists the user's bus arrival notices and lets them remove some in an edit mode. On
 * each resume, getArrivalNoticeList posts the user id and language, parses the reply into
 * mBusArrivalNotice, and setAdapter shows it. The header button toggles mModifying. While editing,
 * OnItemDelete moves rows from the shown list into mDeleteNotice. Leaving edit mode sends those
 * rows' template ids through deleteNotice. On a "true" status the screen closes.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.ModifyGetOnReminder;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.adapter.BusArrivalNoticeAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.vo.BusArrivalNotice;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class BusArrivalNoticeMgrActivity extends BaseActivity implements BusArrivalNoticeAdapter.OnNoticeItemClickListener {

    @BindView(R.id.title_view)
    TextView mTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycle;
    @BindView(R.id.right_tv)
    TextView mSetting;

    /**
     * Backing list for the adapter, replaced wholesale by each successful fetch; OnItemDelete
     * removes from it by position.
     */
    private List<BusArrivalNotice> mBusArrivalNotice;
    private BusArrivalNoticeAdapter mAdapter;
    /**
     * True while the list is in delete mode; flipped only by OnSettingClick.
     */
    private boolean mModifying;
    /**
     * Pending removals collected during one edit session, sent to the server only when edit mode
     * is left.
     */
    private List<BusArrivalNotice> mDeleteNotice = new ArrayList<>();
    private ModifyGetOnReminder mModifyGetOnReminder;
    /**
     * Either "ZH" or "EN", set once in doOnCreate and sent with every list request.
     */
    private String local_language;

    @OnClick(R.id.right_tv)
    void OnSettingClick(){
        mModifying = !mModifying;

        Log.d("iisi", "mModifying :" + mModifying);
        if(mModifying){
            mSetting.setText(getString(R.string.bus_done));

            if(mDeleteNotice != null && !mDeleteNotice.isEmpty())
                mDeleteNotice.clear();

            if(mAdapter != null)
                mAdapter.changeMode(true);
        }else {
            mSetting.setText(getString(R.string.editor_default));

            if(mAdapter != null){
                mAdapter.changeMode(false);

                if(!mDeleteNotice.isEmpty()){
                    deleteNotice();
                }
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bus_arrival_notice_list;
    }

    /**
     * Any locale language other than zh, for example ja or en, maps to "EN", so the list request
     * only ever sees those two values.
     */
    @Override
    public void doOnCreate() {
        if(getResources().getConfiguration().locale.getLanguage().equals("zh")){
            local_language = "ZH";
        }else {
            local_language = "EN";
        }

        initView();
    }

    /**
     * Refetches on every resume, so returning to the screen replaces any locally removed rows with
     * the server's list.
     */
    @Override
    public void onResume() {
        super.onResume();
        getArrivalNoticeList();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, getString(R.string.menu_settings), null);

    }

    void initView(){
        mTitle.setText(getString(R.string.bus_get_on_reminder));
        mSetting.setVisibility(View.VISIBLE);
        mSetting.setText(getString(R.string.editor_default));

    }


    /**
     * Runs only when ToolUtil.getAuthCode(this) returns true. It POSTs uid and language, then
     * expects a JSON object whose "results" array maps to BusArrivalNotice items.
     */
    void getArrivalNoticeList(){
        if(ToolUtil.getAuthCode(this)){
            HashMap<String, String> obj = new HashMap<>();
            obj.put("uid", ToolUtil.getAuthCode());
            obj.put("language" ,local_language);

            ApiRequest.connectionApi(this, ApiList.BUS_GET_ALL_BUS_ARRIVAL_NOTICE, obj, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int type, String requestResult) {
                    try{
                        Log.d("ArrivalNoticeMgr", "requestResult = " + requestResult);

                        // An empty reply leaves the current list and adapter as they were.
                        if(TextUtils.isEmpty(requestResult) || requestResult.length() <= 0)
                            return;

                        JsonParser parser = new JsonParser();
                        JsonArray results = parser.parse(requestResult).getAsJsonObject().getAsJsonArray("results");
                        Gson gson = new Gson();
                        mBusArrivalNotice = gson.fromJson(results,
                                new TypeToken<List<BusArrivalNotice>>(){}.getType());

                        setAdapter();

                    }catch(Exception e){
                        Log.e("ArrivalNoticeMgr", "常用公車站牌等候時間查詢錯誤", e);
                    }
                }

                @Override
                public void onConnectionError(int type, String requestResult) {
                    Log.d("ArrivalNoticeMgr", "error status = " + type);
                    Log.d("ArrivalNoticeMgr", "error requestResult = " + requestResult);
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }

    /**
     * Sends the uid plus one templateID map per pending removal as a JSON body. It reads the first
     * element of the reply's "result" array as a ModifyGetOnReminder. Only a status of exactly
     * "true" counts as success. Any other value shows the failure toast and keeps the screen open.
     * A null status or an empty array throws and is caught below.
     */
    void deleteNotice(){
        if (ToolUtil.getAuthCode(this)) {
            HashMap<String, Object> obj = new HashMap<>();

            String authCode = ToolUtil.getAuthCode();
            obj.put("uid", authCode);

            List<HashMap<String, String>> datas = createDatas();
            obj.put("datas", datas);
            Log.e("jimmy","deleteNotice() delete datas:"+ datas.toString());

            ApiRequest.connectionApiForJson(this, ApiList.BUS_DELETE_BUS_ARRIVAL_NOTICE, obj, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int type, String requestResult) {
                    try{
                        Log.d("ArrivalNoticeMgr", "requestResult = " + requestResult);

                        JsonParser parser = new JsonParser();
                        JsonObject jObject = parser.parse(requestResult).getAsJsonObject();
                        JsonArray resultObj =  jObject .getAsJsonObject().getAsJsonArray("result");


                        Gson gson = new Gson();
                        mModifyGetOnReminder = gson.fromJson(resultObj.get(0), new TypeToken<ModifyGetOnReminder>() {
                        }.getType());

                        if (mModifyGetOnReminder.getStatus().equals("true")) {

                            Toast.makeText(BusArrivalNoticeMgrActivity.this, getString(R.string.action_success), Toast.LENGTH_LONG).show();
                            // On success the screen closes instead of refreshing, so the next
                            // visit's onResume fetch shows the server's updated list.
                            finish();
                        } else {
                            Log.e("jimmy","server return false");
                            Toast.makeText(BusArrivalNoticeMgrActivity.this, getString(R.string.action_fail), Toast.LENGTH_LONG).show();
                        }

                    }catch(Exception e){
                        LogUtil.e("ArrivalNoticeMgr", "常用公車站牌等候時間查詢錯誤", e);
                    }
                }

                @Override
                public void onConnectionError(int type, String requestResult) {
                    Log.d("BikeSearchActivity", "error status = " + type);
                    Log.d("BikeSearchActivity", "error requestResult = " + requestResult);
                }
            },null);
        }
    }

    /**
     * The layout manager is reset on every call. The adapter is created once with this activity as
     * its delete listener; later fetches hand the new list to updateData instead.
     */
    void setAdapter(){
        mRecycle.setLayoutManager(new LinearLayoutManager(this));

        if(mAdapter == null){
            mAdapter = new BusArrivalNoticeAdapter(this, mBusArrivalNotice, this);
            mRecycle.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }else {
            mAdapter.updateData(mBusArrivalNotice);
        }
    }

    /**
     * Builds the delete payload: one map per pending notice holding only its templateID. Order and
     * duplicates follow mDeleteNotice, and an empty pending list gives an empty array.
     */
    List<HashMap<String, String>> createDatas(){
        List<HashMap<String, String>> datas = new ArrayList<>();

        for(BusArrivalNotice input : mDeleteNotice){
            HashMap<String, String> data = new HashMap<>();
            data.put("templateID", input.getTemplateID());
            datas.add(data);
        }

        return datas;
    }

    /**
     * pos indexes the current shown list, so it must be in range or get and remove throw. Example:
     * list A, B, C with pos 1 leaves A, C shown and B pending.
     */
    @Override
    public void OnItemDelete(int pos) {
        Log.e("jimmy","pos: "+ pos);
        mDeleteNotice.add(mBusArrivalNotice.get(pos));
        mBusArrivalNotice.remove(pos);
        if(mAdapter != null)
            mAdapter.updateData(mBusArrivalNotice);
    }
}
