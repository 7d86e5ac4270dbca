/*
 * Lets the user pick a bus by its car number on a route and reserve getting off it. On creation
 * the route, city and stop IDs come from the intent extras, the route's car list is fetched, and
 * the flattened list fills the adapter. Tapping a car opens a confirm dialog whose positive button
 * posts the reservation with that car's number. A parsed reply opens a second dialog leading
 * either to the reservation status screen or back to the main screen, while network failures are
 * only logged with nothing shown.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import com.draranix.base.util.IntentUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reservation_status.VIReservationStatusMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

public class VIReverseGetOffActivity extends VIBaseActivity {

    @BindView(R.id.carNumRecycler)
    RecyclerView carNumRecycler;
    @BindView(R.id.title)
    TextView title;

    /**
     * Values for the "type" extra; when the extra is absent the screen falls back to
     * REVERSE_NORMAL_TYPE.
     */
    public static final int REVERSE_NORMAL_TYPE = 1001;
    public static final int REVERSE_GET_BUS_TYPE = 1002;

    private int type;
    private VICarNumAdapter adapter;
    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_reverse_get_off;
    }

    @Override
    protected void onSpeechToTxtResult(List<String> result) {

    }

    @Override
    protected void onSpeechRecognizerBtTxt(String txt) {

    }

    @Override
    protected void onTTSReady() {

    }

    @Override
    public void initSubOnCreate() {
        Bundle bundle = getIntent().getExtras();
        // Without intent extras nothing below runs: the recycler gets no layout manager or adapter
        // and no request is sent.
        if(bundle != null){
            type = bundle.getInt("type",REVERSE_NORMAL_TYPE);
            // Missing string extras become empty strings, which are then sent as they are in the
            // requests.
            String routeId = bundle.getString("routeId","");
            String city = bundle.getString("city","");
            String startStop = bundle.getString("startStop","");
            String endStop= bundle.getString("endStop","");

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            carNumRecycler.setLayoutManager(layoutManager);

            // The adapter starts with an empty list; rows appear only after getCarNum's reply
            // calls updateData.
            adapter = new VICarNumAdapter(new ArrayList<>(), (position, bean) -> {
                CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,
                        getString(R.string.text_get_off_remind), getString(R.string.text_confirm_reverse_get_off), getString(R.string.text_confirm), getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                    @Override
                    public void OnPositiveClick() {
                        // routeId, startStop and endStop are the values read from the extras
                        // above; only the car number comes from the tapped row.
                        getOffReservationBus(routeId,bean.getCarNumber(),startStop,endStop);
                    }

                    @Override
                    public void OnNegativeClick() {

                    }
                });

                // The confirm dialog appears only after a row tap; its negative button does
                // nothing, so closing it leaves the list as it is.
                customDialogUtil.show(getSupportFragmentManager(),"dialog");
            });
            carNumRecycler.setAdapter(adapter);

            getCarNum(routeId,city);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Move accessibility focus to the title shortly after the screen resumes
        Runnable runnable = () -> {
            if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        // The focus event is posted to the title on the UI thread and sent one second later.
        title.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @OnClick(R.id.backBtn)
    public void backBtClick(){
        // Closes only this screen, returning to whatever started it.
        finish();
    }

    @OnClick(R.id.homeBtn)
    public void homeBtClick(){
        // With FLAG_ACTIVITY_CLEAR_TOP, if VIMainActivity is already in the task, the activities
        // above it, this one included, are closed instead of stacking another copy on top.
        Intent intent = new Intent(getApplicationContext(),VIMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Requests the inbound/outbound data for a route by HTTP POST, with the language fixed to ZH,
     * and loads every car of that route into the adapter.
     */
    private void getCarNum(String routeID,String city){
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("routeId", routeID);
        parameters.put("city", city);
        parameters.put("language", "ZH");
        ApiRequest.connectionApi(this, ApiList.GET_INOUT_BOUND_ROUTE_DATA, parameters, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int apiId, String requestResult) {
                try {
                    Log.d("VIReverseGetOff.class", "requestResult = " + requestResult);

                    JsonParser parser = new JsonParser();
                    // The reply must be a JSON array whose first element holds a "dynamicInfo"
                    // array; an empty array, a non-array reply or a missing key ends in the catch
                    // below, which prints the error and leaves the list on screen as it was.
                    JsonArray jsonArray = parser.parse(requestResult).getAsJsonArray();
                    JsonElement jsonElement = jsonArray.get(0);
                    JsonObject jsonObject = jsonElement.getAsJsonObject();
                    JsonArray dynamicInfo = jsonObject.getAsJsonArray("dynamicInfo");

                    Gson gson = new Gson();
                    ArrayList<InOutboundInfo> infoList = gson.fromJson(dynamicInfo, new TypeToken<List<InOutboundInfo>>() {
                    }.getType());

                    ArrayList<InOutboundInfo.CarInfoBean> beanArrayList = new ArrayList<>();

                    // The car lists of all entries are joined in order and entries with no car
                    // info are skipped; for example, entries holding 2 cars, null and 1 car give 3
                    // rows.
                    for (InOutboundInfo info : infoList) {
                        if(info.getCarInfo() != null){
                            beanArrayList.addAll(info.getCarInfo());
                        }
                    }
                    adapter.updateData(beanArrayList);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionError(int apiId, String requestResult) {
                Log.d("VIReverseGetOff.class", "error status = " + apiId);
                Log.d("VIReverseGetOff.class", "error requestResult = " + requestResult);
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }



    /**
     * Posts the get-off reservation for the chosen car only when ToolUtil.getAuthCode(this)
     * returns true; otherwise nothing is sent and the user gets no feedback.
     */
    private void getOffReservationBus(String routeID,String carNum,String startStop,String endStop){
        if (ToolUtil.getAuthCode(this)) {
            // The auth code read here is sent along with the route, car number and start and end
            // stop IDs.
            String authCode = ToolUtil.getAuthCode();
            HashMap<String, String> parameters = new HashMap<>();
            parameters.put("authCode", authCode);
            parameters.put("routeID", routeID);
            parameters.put("carNumber", carNum);
            parameters.put("startStopID", startStop);
            parameters.put("endStopID", endStop);
            ApiRequest.connectionApi(this, ApiList.GET_OFF_RESERVATION_BUS, parameters, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int apiId, String requestResult) {
                    Gson gson = new Gson();
                    ReserVationVo reserVationVo = null;
                    // Any reply that Gson cannot turn into a ReserVationVo leaves it null, and
                    // then no dialog is shown.
                    try {
                        reserVationVo = gson.fromJson(requestResult, new TypeToken<ReserVationVo>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(reserVationVo != null){
                        CustomDialogUtil customDialogUtil = new CustomDialogUtil(1,null, getString(R.string.text_reverse_done_2)
                                , getString(R.string.text_goto_appointment_status), getString(R.string.text_goto_main_page), new CustomDialogUtil.OnItemClickListener() {
                            @Override
                            public void OnPositiveClick() {
                                // The status screen is opened for a result with request code 901
                                // and receives go_home=1 and homeVis=true.
                                Bundle bundle = new Bundle();
                                bundle.putInt("go_home",1);
                                bundle.putBoolean("homeVis",true);
                                IntentUtil.intentBundleStartToActivityResult(VIReverseGetOffActivity.this,VIReservationStatusMainActivity.class,bundle,901);
                            }

                            @Override
                            public void OnNegativeClick() {
                                Intent intent = new Intent(getApplicationContext(),VIMainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            }
                        });
                        customDialogUtil.show(getSupportFragmentManager(),"dialog");
                    }

                }

                @Override
                public void onConnectionError(int apiId, String requestResult) {
                    Log.d("VIReverseGetOff.class", "error status = " + apiId);
                    Log.d("VIReverseGetOff.class", "error requestResult = " + requestResult);
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }

}
