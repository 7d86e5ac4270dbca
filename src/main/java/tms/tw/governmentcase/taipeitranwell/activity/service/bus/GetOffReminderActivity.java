/*
 * Lets the user set a get-off reminder for one bus route. It reads the route, stop, plate lists,
 * station list and station-to-stop mapping from the launching intent and shows them. The user
 * picks a bus plate from a two-tab pager inside a bottom sheet and a destination from a spinner
 * dialog; the public setChooseCar writes a chosen plate and hides the sheet. Pressing done posts
 * route, city, status, plate, the destination's stop id and a uid to the reminder API. The screen
 * closes only when the first result entry reports status "true".
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.BusCarNumberPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment.BusCarNumberFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.GetOnRemind;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.util.CustomizeDialogUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.util.custom_spinner.SpinnerFragment;

public class GetOffReminderActivity extends BaseActivity {

    @BindView(R.id.bus_getoff_reminder_route_name)
    TextView mRouteNameTxt;
    @BindView(R.id.bus_getoff_reminder_direction)
    TextView mDirectionTxt;
    @BindView(R.id.bus_geton_reminder_stop_name)
    TextView mStopNameTxt;
    @BindView(R.id.get_off_cat_number)
    TextView mCarNumberTxt;
    @BindView(R.id.get_off_destination_station)
    TextView mDestinationTxt;

    @BindView(R.id.title_view)
    TextView title_text;

    @BindView(R.id.left_tv)
    TextView title_left_text;

    @BindView(R.id.right_tv)
    TextView title_right_text;

    @BindView(R.id.title_left_img)
    ImageView title_left_image;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    @BindView(R.id.pager)
    ViewPager2 pager;

    /**
     * Not bound by annotation; it is looked up in doOnCreate so its BottomSheetBehavior exists
     * before any click handler uses it.
     */
    LinearLayout mBottomSheet;

    private BottomSheetBehavior<View> mBtSBehavior;

    private SpinnerFragment mStaionSpinnerFragment;

    private GetOnRemind mGetOnRemind;

    /**
     * Indices of the last spinner picks; mDestinationSeleted starts at 0, so onResume shows the
     * first station until the user picks another.
     */
    private int mLicensePlateSeleted = 0, mDestinationSeleted = 0;

    /**
     * All of these come from intent extras in doOnCreate; mDeparture and mDestination label the
     * tabs, and mDirection is compared with mDeparture to choose the first tab.
     */
    private String mStatus, mCity, mRouteId, mDirection, mDeparture, mDestination, mRouteName, mStopName, mStopId;

    private ArrayList<String> mInLicensePlate, mOutLicensePlate, mStation;

    private TabLayoutMediator tabLayoutMediator;

    /**
     * Maps a displayed destination station name to the stop id that sendRequest sends as "stopID".
     */
    private HashMap<String, String> mStationMapping;

    @OnClick(R.id.get_off_license_plate_number_view)
    public void btLicensePlateClick() {
        try {
            // Half-expanding the sheet reveals the plate pager; any exception is only printed and
            // the tap has no other effect.
            mBtSBehavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.get_off_destination_view)
    public void btDestinationClick() {
        try {
            // The dialog is created in onResume; any exception from showing it is printed and the
            // tap does nothing.
            mStaionSpinnerFragment.show(getFragmentManager(), "dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.left_layout)
    public void btCancelClick() {
        finish();
    }

    @OnClick(R.id.right_layout)
    public void btDoneClick() {
        sendRequest();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_get_off_reminder;
    }

    @Override
    public void doOnCreate() {
        mBottomSheet = findViewById(R.id.bottom_sheet);
        mBtSBehavior = BottomSheetBehavior.from(mBottomSheet);

        // getExtras() is dereferenced directly, so the launching intent must carry an extras
        // bundle or this line throws.
        mRouteId = getIntent().getExtras().getString("routeId");
        mCity = getIntent().getExtras().getString("city");
        mStatus = getIntent().getExtras().getString("status");
        mDirection = getIntent().getExtras().getString("direction");
        mDeparture = getIntent().getExtras().getString("departure");
        mDestination = getIntent().getExtras().getString("destination");
        mRouteName = getIntent().getExtras().getString("routeName");
        mStopName = getIntent().getExtras().getString("stopName");
        mStopId = getIntent().getExtras().getString("stopId");
        mInLicensePlate = getIntent().getStringArrayListExtra("inLicensePlate");
        mOutLicensePlate = getIntent().getStringArrayListExtra("outLicensePlate");
        mStation = getIntent().getStringArrayListExtra("station");
        // Unchecked cast: the extra must hold a HashMap of String to String, or the cast fails
        // here.
        mStationMapping = (HashMap<String, String>) getIntent().getSerializableExtra("stopStationMapping");

        title_text.setText(getResources().getString(R.string.bus_get_off_reminder));
        title_left_image.setVisibility(View.GONE);
        title_left_text.setVisibility(View.VISIBLE);
        title_left_text.setTextSize(18);
        title_left_text.setTextColor(getResources().getColor(R.color.text_color_purple_2));
        title_left_text.setText(getResources().getString(R.string.bus_cancel));
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setTextSize(18);
        title_right_text.setTextColor(getResources().getColor(R.color.text_color_purple_2));
        title_right_text.setText(getResources().getString(R.string.bus_done));
        // Runs last because it reads the route texts, both plate lists, mDeparture and mDirection
        // set above.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, this.getString(R.string.main_item_bus), null);
        try {
            // Runs on every resume, so the shown destination follows mDestinationSeleted. If
            // mStation is null or the index is out of range, the exception is ignored and the
            // spinner below is not built either.
            mDestinationTxt.setText(mStation.get(mDestinationSeleted));
            mStaionSpinnerFragment = new SpinnerFragment(mStation, mStationClickListener);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void doOnDestroy() {
        super.doOnDestroy();
        // tabLayoutMediator is set only in initView, so doOnCreate must have completed before this
        // runs.
        tabLayoutMediator.detach();
    }


    void initView(){

        mRouteNameTxt.setText(mRouteName);
        mDirectionTxt.setText(mDirection);
        mStopNameTxt.setText(mStopName);


        BusCarNumberFragment goSide = new BusCarNumberFragment();
        BusCarNumberFragment comeSide = new BusCarNumberFragment();

        Fragment[] fragmentList = {goSide, comeSide};

        BusCarNumberPagerAdapter adapter = new BusCarNumberPagerAdapter(this, fragmentList);
        pager.setAdapter(adapter);
        // A limit of 2 keeps both direction pages alive, so neither fragment is rebuilt when the
        // user switches tabs.
        pager.setOffscreenPageLimit(2);


        // Page 0 gets the "in" plate list and page 1 the "out" list. The tab labels follow the
        // same order: towards the destination, then towards the departure.
        Bundle goSide_licensePlateCar = new Bundle();
        goSide_licensePlateCar.putStringArrayList("licensePlate", mInLicensePlate);
        goSide.setArguments(goSide_licensePlateCar);

        Bundle comeSide_licensePlateCar = new Bundle();
        comeSide_licensePlateCar.putStringArrayList("licensePlate", mOutLicensePlate);
        comeSide.setArguments(comeSide_licensePlateCar);

        // The mediator builds each tab's custom view from the R.string.go format: position 0 uses
        // the destination name and position 1 the departure name, matching the plate lists given
        // to the pages.
        tabLayoutMediator = new TabLayoutMediator(mTabLayout, pager, (tab, position) -> (tab).setCustomView(
                ToolUtil.setTabItem(this,
                        position == 0 ?
                                String.format(getString(R.string.go), mDestination) :
                                String.format(getString(R.string.go), mDeparture),
                        R.color.tablayout_text_color_2)));
        // attach creates the tabs, so the getTabAt lookup below must come after it.
        tabLayoutMediator.attach();
        // When the current direction equals the departure name, the second tab (labelled with the
        // departure) opens first. mDeparture must be non-null here.
        if (mDeparture.equals(mDirection)) {
            TabLayout.Tab tab = mTabLayout.getTabAt(1);
            if (tab != null) {
                tab.select();
            }
        }
    }

    SpinnerFragment.OnSpinnerItemClickListener mLicensesPlateClickListener = (position, item) -> {
        mLicensePlateSeleted = position;
        mCarNumberTxt.setText(item);
    };

    /**
     * Stores the index so onResume restores the same station, and shows the name that sendRequest
     * later maps to a stop id.
     */
    SpinnerFragment.OnSpinnerItemClickListener mStationClickListener = (position, item) -> {
        mDestinationSeleted = position;
        mDestinationTxt.setText(item);
    };

    public void setChooseCar(String title) {
        // Hiding the sheet and writing the plate text gives sendRequest its carNumber, since it
        // reads the plate from mCarNumberTxt.
        mBtSBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mCarNumberTxt.setText(title);
    }

    void sendRequest() {
        // When check is false, no request is sent and no message is shown.
        boolean check = ToolUtil.getAuthCode(this);
        // hasLicensePlate is true when the plate text is empty; then a dialog asks for a plate and
        // nothing is sent.
        boolean hasLicensePlate = mCarNumberTxt.getText().toString().isEmpty();
        if (hasLicensePlate) {
            CustomizeDialogUtil.INSTANCE.showOKDialog(this,
                    "", this.getString(R.string.please_select_license_plate),
                    this.getString(R.string.action_confirm), null, false);
            return;
        }
        if (check) {
            HashMap<String, String> map = new HashMap();
            map.put("routeId", mRouteId);
            map.put("city", mCity);
            map.put("status", mStatus);
            map.put("carNumber", mCarNumberTxt.getText().toString());
            // The destination text is looked up in mStationMapping; a name without an entry puts
            // null under "stopID".
            map.put("stopID", mStationMapping.get(mDestinationTxt.getText()));
            map.put("uid", ToolUtil.getAuthCode());
            LogUtil.d("devtag", "mRouteId : " + mRouteId);
            // The result arrives through the callback below, so this method returns before the
            // server answers.
            ApiRequest.connectionApi(this, ApiList.BUS_GET_OFF_REMINDER, map, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int requestTag, String requestResult) {
                    try {
                        LogUtil.d("GetOnReminderActivity", "requestResult = " + requestResult);
                        JsonParser parser = new JsonParser();
                        // The response must be an object with a "result" array; its first element
                        // is read as GetOnRemind. A parse failure, missing key or empty array
                        // lands in the catch, is only logged, and the screen stays open.
                        JsonObject jsonObject = parser.parse(requestResult).getAsJsonObject();
                        JsonArray newJsonArray = jsonObject.getAsJsonArray("result");
                        Gson gson = new Gson();
                        mGetOnRemind = gson.fromJson(newJsonArray.get(0), new TypeToken<GetOnRemind>() {
                        }.getType());
                        // Only the exact string "true" closes the screen; "false", for example, is
                        // logged and the user may press done again.
                        if (mGetOnRemind.getStatus().equals("true")) {
                            LogUtil.d("GetOnReminderActivity", "設定完成");
                            GetOffReminderActivity.this.finish();
                        } else {
                            LogUtil.d("GetOnReminderActivity", "設定錯誤");
                        }
                    } catch (Exception e) {
                        LogUtil.e("GetOnReminderActivity", e.toString());
                    }
                }

                @Override
                public void onConnectionError(int requestTag, String requestResult) {
                    // Connection errors are only logged; the screen stays open so the request can
                    // be retried.
                    LogUtil.d("devtag", "error status = " + requestTag);
                    LogUtil.d("devtag", "error requestResult = " + requestResult);
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }
}
