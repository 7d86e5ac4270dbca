/*
 * Shows the stops of one bus route around a chosen stop, with a text filter, and opens route
 * detail when a stop is picked. initSubOnCreate sets up the list adapter and reads the route and
 * stop from the intent extras. It then starts the route-info request and hooks up the search
 * field. The request callback fills infoList and reorders it so the stops after the chosen stop
 * come first, and the chosen stop and those before it come last. The filter reads infoList, so
 * typing does nothing until that list has items. Back finishes the screen and home returns to the
 * main activity.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.util.IntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.adapter.VIStopItemAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.BusDynamicsVo;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.vo.InfoVo;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.VIRouteSearchDetailActivity;

/**
 * 公車動態資訊
 */
public class VINearStopNotifyActivity extends VIBaseActivity {


  @BindView(R.id.title)
  TextView title;

  //搜尋車站
  @BindView(R.id.search_input_text)
  EditText searchInputText;

  @BindView(R.id.notifyRecycler)
  RecyclerView notifyRecycler;

  /**
   * Route and stop this screen was opened for. It is null until initSubOnCreate reads the "data"
   * extra, and both the click handler and the request read it.
   */
  private BusDynamicsVo.DynamicInfoBean dataBean;
  /**
   * Full reordered stop list. The search filter always starts from this list, not from what the
   * adapter is currently showing.
   */
  ArrayList<InfoVo.ResultBean> infoList = new ArrayList<>();
  private VIStopItemAdapter adapter;

  @Override
  public void initSubOnCreate() {

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    notifyRecycler.setLayoutManager(layoutManager);
    // Picking a stop opens route detail with this screen's stop as the start and the picked stop
    // as the end. Route, start and end are passed as JSON strings under "bus_no", "start_stop" and
    // "end_stop"; the BusTable carries only route id, route name and city, with its other fields
    // null.
    adapter = new VIStopItemAdapter(new ArrayList<>(), (position, bean) -> {
      //跳卡片
      Gson gson = new Gson();
      InOutboundInfo inOutboundInfo = new InOutboundInfo();
      inOutboundInfo.setStopID(dataBean.getStopID());
      inOutboundInfo.setStopName(dataBean.getStopName());
      InOutboundInfo outboundInfo = new InOutboundInfo();
      outboundInfo.setStopID(bean.getStopID());
      outboundInfo.setStopName(bean.getName());
      BusTable busTable = new BusTable(dataBean.getRouteID(), dataBean.getRouteName(),
              null,null,null,null,null,
              null,dataBean.getCity());
      Bundle bundle = new Bundle();
      bundle.putString("bus_no", gson.toJson(busTable));
      bundle.putString("start_stop", gson.toJson(inOutboundInfo));
      bundle.putString("end_stop", gson.toJson(outboundInfo));
      IntentUtil.intentBundleStartToActivity(this, VIRouteSearchDetailActivity.class, bundle);

    });
    notifyRecycler.setAdapter(adapter);

    // Without extras, dataBean stays null and neither the request nor the search listener is set
    // up, so the list stays empty.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      dataBean = bundle.getParcelable("data");
      title.setText(dataBean.getRouteName());

      getInfoData();
      setEdit();
    }
  }

  private void setEdit() {
    searchInputText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        String filterStr = s.toString();
        // Typing before the request has filled infoList leaves the adapter unchanged.
        if (infoList == null || infoList.size() <= 0) return;
        filterStr(filterStr);
      }
    });
  }

  private void filterStr(String filterStr) {
    // An empty query restores the full list. Otherwise the match is a case-sensitive substring
    // test on the stop name, so "Sta" matches "Main Station" but "sta" does not.
    if (TextUtils.isEmpty(filterStr)) {
      adapter.updateData(infoList);
    } else {
      ArrayList<InfoVo.ResultBean> searchResults = new ArrayList<>();
      for (InfoVo.ResultBean item : infoList) {
        if (item.getName().contains(filterStr)) {
          searchResults.add(item);
        }
      }
      adapter.updateData(searchResults);
    }
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    // Focuses the title one second after each resume.
    Runnable task = () -> { if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };
    // Each resume posts its own delayed task, so quick repeated resumes queue several focus
    // events. The task checks title again because the field may be cleared before the second
    // passes.
    title.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
  }

  @OnClick(R.id.backBtn)
  public void backBtClick() {
    finish();
  }

  @OnClick(R.id.homeBtn)
  public void homeBtClick() {
    Intent intent = new Intent(getApplicationContext(), VIMainActivity.class);
    // With FLAG_ACTIVITY_CLEAR_TOP, an existing VIMainActivity in the task is brought forward, and
    // the activities above it, this one included, are finished.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  /**
   * 去撈站點資訊
   */
  private void getInfoData() {
    // POST form holds the route id, the city as text and a fixed language code "ZH".
    HashMap<String, String> form = new HashMap<>();
    form.put("routeId", dataBean.getRouteID());
    form.put("city", String.valueOf(dataBean.getCity()));
    form.put("language", "ZH");
    ApiRequest.connectionApi(this, ApiList.GET_BUS_ROUTE_INFO, form, new ApiRequest.Callback() {
      @Override
      public void onRequestResult(int status, String requestResult) {
        try {
          String jsonString = requestResult;
          Gson gson = new Gson();
          InfoVo infoVo = gson.fromJson(jsonString, new TypeToken<InfoVo>() {}.getType());
          // Results are appended, so infoList holds every stop before the reordering below
          // replaces its contents.
          infoList.addAll(infoVo.getResult());
          String stopStatus = "";
          ArrayList<InfoVo.ResultBean> zeroStatusList = new ArrayList<>();
          ArrayList<InfoVo.ResultBean> status1234List = new ArrayList<>();
          // One pass records the chosen stop's status, matched by stop id. It also splits the
          // stops into status "0" and all other statuses, keeping server order within each group.
          for (InfoVo.ResultBean item : infoList) {
            if (item.getStopID().equals(dataBean.getStopID())) {
              stopStatus = item.getStatus();
            }
            if (item.getStatus().equalsIgnoreCase("0")) {
              zeroStatusList.add(item);
            } else {
              status1234List.add(item);
            }
          }
          ArrayList<InfoVo.ResultBean> fontList = new ArrayList<>();
          ArrayList<InfoVo.ResultBean> backList = new ArrayList<>();
          // If the chosen stop's id was not found, stopStatus stays empty and the non-"0" branch
          // runs.
          if (stopStatus.equals("0")) {
            int postion = 0;
            // The chosen stop is found by name, ignoring case, and the first match wins. With no
            // match, postion stays 0 and only the first stop falls in the front part.
            for (int i = 0, x = zeroStatusList.size(); i < x; i++) {
              if (zeroStatusList.get(i).getName().equalsIgnoreCase(dataBean.getStopName())) {
                postion = i;
                break;
              }
            }
            // Example: group [A, B, C, D] with chosen stop C gives postion 2, front [A, B, C] and
            // back [D]. The final order is D, then the other group, then A, B, C.
            for (int i = 0, x = zeroStatusList.size(); i < x; i++) {
              if (i <= postion) {
                fontList.add(zeroStatusList.get(i));
              } else {
                backList.add(zeroStatusList.get(i));
              }
            }
            infoList.clear();
            infoList.addAll(backList);
            // The other group goes between; the front part, including the current stop, comes last.
            if (!status1234List.isEmpty()) {
              infoList.addAll(status1234List);
            }
            infoList.addAll(fontList);
          } else {
            int postion = 0;
            // Same split as above, but within the non-"0" group, with the status "0" stops placed
            // between back and front.
            for (int i = 0, x = status1234List.size(); i < x; i++) {
              if (status1234List.get(i).getName().equalsIgnoreCase(dataBean.getStopName())) {
                postion = i;
                break;
              }
            }
            for (int i = 0, x = status1234List.size(); i < x; i++) {
              if (i <= postion) {
                fontList.add(status1234List.get(i));
              } else {
                backList.add(status1234List.get(i));
              }
            }
            infoList.clear();
            infoList.addAll(backList);
            if (!zeroStatusList.isEmpty()) {
              infoList.addAll(zeroStatusList);
            }
            infoList.addAll(fontList);
          }
          adapter.updateData(infoList);
        } catch (Exception e) {
          e.printStackTrace();
        }

      }

      @Override
      public void onConnectionError(int status, String requestResult) {
        //未連上
        Log.d("TbsMainActivity.class", "error status = " + status);
        Log.d("TbsMainActivity.class", "error requestResult = " + requestResult);
      }
    }, ApiRequest.HttpConnectType.HTTP_POST, null);

  }

  @Override
  protected int setContentViewId() {
    return R.layout.activity_vi_near_stop_notify;
  }

  @Override
  protected void onTTSReady() {

  }

  @Override
  protected void onSpeechToTxtResult(List<String> item) {

  }

  @Override
  protected void onSpeechRecognizerBtTxt(String item) {

  }
}
