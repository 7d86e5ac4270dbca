/*
 * Settings screen that shows and changes push-message districts, language, text size and default
 * home page, and links to favorites, arrival notices, search-history clearing and system info.
 * initView reads stored state from shared preferences (the selected district ids as a JSON list,
 * text size, home page) and from the first SystemSetting row in Room, then fills each row's title
 * and description. Turning the message switch on opens a district picker; its result is saved and
 * split into queues of ids to unsubscribe and subscribe. subDistChannel sends one request from
 * those queues, and each district reply in setChannelToFTIT sends the next until both are empty.
 * The master channel "2" is sent from the same switch change, and its reply either writes the msg
 * setting or reverts the switch.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.reflect.TypeToken;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.draranix.base.base.BaseActivity;
import com.draranix.base.util.LanguageUtil;
import com.draranix.base.util.ProfileStorageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity.BikeFavoriteCategoryActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FavoriteCategoryActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CctvFavoriteCategoryActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.adapter.SettingNotiDistAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.util.SetChannelDialogUtil;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.setting_table.SystemSetting;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ProgressDialogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class SettingsActivity extends BaseActivity {
    /**
     * Each bound ConstraintLayout is an included row; findView reaches into it with shared child
     * ids such as txtView, desc, switch_btn and recycler_view, so every row layout must keep those
     * ids or the lookups return null.
     */
    @BindView(R.id.title_view)
    TextView mTitle;
    @BindView(R.id.msg_setting_title)
    ConstraintLayout mMsgSettingTitle;
    @BindView(R.id.msg_setting)
    ConstraintLayout mMsgSetting;
    @BindView(R.id.language_setting_title)
    ConstraintLayout mLanguageSettingTitle;
    @BindView(R.id.language_setting)
    ConstraintLayout mLanguageSetting;
    @BindView(R.id.text_size_setting_title)
    ConstraintLayout mTextSizeSettingTitle;
    @BindView(R.id.text_size_setting)
    ConstraintLayout mTextSizeSetting;
    @BindView(R.id.home_setting_title)
    ConstraintLayout mHomeSettingTitle;
    @BindView(R.id.home_setting)
    ConstraintLayout mHomeSetting;
    @BindView(R.id.other_title)
    ConstraintLayout mOtherTitle;
    @BindView(R.id.bus_fav_setting)
    ConstraintLayout mBusFavSetting;
    @BindView(R.id.bus_nty_setting)
    ConstraintLayout mBusNtySetting;
    @BindView(R.id.bike_2_fav_setting)
    ConstraintLayout mBike2FavSetting;
    @BindView(R.id.cctv_fav_setting)
    ConstraintLayout mCctvFavSetting;
    @BindView(R.id.search_clear)
    ConstraintLayout mSearchClearSetting;
    @BindView(R.id.system_info)
    ConstraintLayout mSystemInfoSetting;
    private SwitchCompat mSCMsg;
    private CustomTextView mMsgTxt, mMsgDesc;
    private CustomTextView mLanguageTxt, mLanguageDesc;
    private CustomTextView mTextSizeSettingTxt, mTextSizeSettingDesc;
    private CustomTextView mHomeSettingTxt, mHomeSettingDesc;
    private CustomTextView mOtherTxt;
    private CustomTextView mBusFavSettingDesc, mBusNtuSettingDesc, mBike2FavSettingDesc, mCctvFavSettingDesc, mSearchClearSettingDesc, mSystemInfoSettingDesc;
    /**
     * Tapping this overlay, not the grid itself, opens the district picker again.
     */
    private View mMsgRecyclerClickView;
    private RecyclerView mMsgRecyclerView;
    private View mMsgDivider;
    /**
     * Shared progress dialog: subDistChannel shows it and setChannelToFTIT's callbacks dismiss it.
     * Local variables named dialog in the bottom-sheet and clear-search handlers hide this field
     * inside their own scopes.
     */
    private AlertDialog dialog;

    /**
     * Copies of the SystemSetting columns, where 1 means on. Only mMsgSwitch drives a view; the
     * other five are kept in step by the listeners that write their columns.
     */
    private int mMsgSwitch;
    private int mMRTSwitch;
    private int mBusSwitch;
    private int mRailSwitch;
    private int mTransitSwitch;
    private int mBikeSwitch;

    private SystemSetting mSystemSetting;

    /**
     * District ids the user picked, saved as a JSON array of strings under
     * DB_SETTING_NOTI_DIST_JSON and rebuilt from it in initView.
     */
    private List<String> selectedDistIdList = new ArrayList<>();
    /**
     * Work queues for subDistChannel: ids still to unsubscribe and ids still to subscribe. Each
     * request drops the id it sent, so the queues empty as the chain advances; every new pick or
     * switch-off replaces them.
     */
    private List<String> removeDistIdList = new ArrayList<>();
    private List<String> addDistIdList = new ArrayList<>();

    private AppDatabase mAppDatabase;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_settings;
    }

    @Override
    public void doOnCreate() {
        // findView must run first, because initView writes to the child views it looks up.
        findView();
        initView();
    }

    private void findView() {
        mMsgTxt = mMsgSettingTitle.findViewById(R.id.txtView);
        mMsgDesc = mMsgSetting.findViewById(R.id.desc);
        mMsgRecyclerView = mMsgSetting.findViewById(R.id.recycler_view);
        mMsgRecyclerClickView = mMsgSetting.findViewById(R.id.recycler_click_view);
        mMsgDivider = mMsgSetting.findViewById(R.id.divider);
        mSCMsg = mMsgSetting.findViewById(R.id.switch_btn);
        mLanguageTxt = mLanguageSettingTitle.findViewById(R.id.txtView);
        mLanguageDesc = mLanguageSetting.findViewById(R.id.desc);
        mTextSizeSettingTxt = mTextSizeSettingTitle.findViewById(R.id.txtView);
        mTextSizeSettingDesc = mTextSizeSetting.findViewById(R.id.desc);
        mHomeSettingTxt = mHomeSettingTitle.findViewById(R.id.txtView);
        mHomeSettingDesc = mHomeSetting.findViewById(R.id.desc);
        mOtherTxt = mOtherTitle.findViewById(R.id.txtView);
        mBusFavSettingDesc = mBusFavSetting.findViewById(R.id.desc);
        mBusNtuSettingDesc = mBusNtySetting.findViewById(R.id.desc);
        mBike2FavSettingDesc = mBike2FavSetting.findViewById(R.id.desc);
        mCctvFavSettingDesc = mCctvFavSetting.findViewById(R.id.desc);
        mSearchClearSettingDesc = mSearchClearSetting.findViewById(R.id.desc);
        mSystemInfoSettingDesc = mSystemInfoSetting.findViewById(R.id.desc);
    }

    private void initView() {
        mTitle.setText(R.string.menu_settings);
        mMsgTxt.setText(R.string.setting_msg_title);
        mMsgDesc.setText(R.string.setting_msg);
        mMsgDivider.setVisibility(View.GONE);

        // Built once here and reused by every district chain started from this screen.
        dialog = new ProgressDialogUtil(this).newProgressDialogType(1, true, null, null);
        selectedDistIdList = new ArrayList<>();
        String distIdListJson = ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_SETTING_NOTI_DIST_JSON);
        // An empty stored string means no districts were ever saved, so the list stays empty and
        // Gson is not called.
        if (!distIdListJson.isEmpty()) {
            Gson gson = new Gson();
            selectedDistIdList = gson.fromJson(distIdListJson, new TypeToken<List<String>>() {
            }.getType());
            if (!selectedDistIdList.isEmpty())
                mMsgRecyclerView.setVisibility(View.VISIBLE);
        }
        // Three district names per grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mMsgRecyclerView.setLayoutManager(manager);
        mMsgRecyclerView.setClickable(true);
        // Creates the adapter on first use, so later picks only swap its data.
        showDist(selectedDistIdList);
        mMsgRecyclerClickView.setOnClickListener(view -> {
            SetChannelDialogUtil setChannelDialogUtil = new SetChannelDialogUtil();
            // The lambda parameter hides the field of the same name; this.selectedDistIdList still
            // holds the previous pick until it is reassigned below.
            setChannelDialogUtil.setOnItemClickListener(selectedDistIdList -> {
                // Both queues are filled before the field is replaced: every old id gets an
                // unsubscribe and every new id a subscribe, so an id in both gets off then on.
                // Example: old [A, B], new [B, C] sends A off, B off, B on, C on.
                removeDistIdList = new ArrayList<>(this.selectedDistIdList);
                addDistIdList = new ArrayList<>(selectedDistIdList);

                this.selectedDistIdList = selectedDistIdList;
                Gson gson1 = new Gson();
                // The new list is saved before any request runs, so the stored ids do not wait on
                // the requests' replies.
                ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_SETTING_NOTI_DIST_JSON, gson1.toJson(selectedDistIdList));
                LogUtil.i("DistIdList", "removeDistIdList:" + gson1.toJson(removeDistIdList));
                LogUtil.i("DistIdList", "addDistIdList:" + gson1.toJson(addDistIdList));
                subDistChannel();
                // An empty pick hides the grid instead of showing an empty adapter.
                if (!selectedDistIdList.isEmpty())
                    showDist(selectedDistIdList);
                else
                    mMsgRecyclerView.setVisibility(View.GONE);

            });
            setChannelDialogUtil.show(getSupportFragmentManager(), "SetChannelDialogUtil");
        });

        mAppDatabase = AppDatabase.getInstance(this);
        // Reads the first settings row; each toggle counts as on only when it equals 1.
        mSystemSetting = mAppDatabase.SystemSettingDao().queryFirstPK();
        mMsgSwitch = mSystemSetting.msg;
        mMRTSwitch = mSystemSetting.mrt;
        mBusSwitch = mSystemSetting.bus;
        mRailSwitch = mSystemSetting.rail;
        mTransitSwitch = mSystemSetting.transit;
        mBikeSwitch = mSystemSetting.bike;

        mSCMsg.setChecked(mMsgSwitch == 1);
        // The listener is attached after setChecked, so restoring the stored state sends no
        // request and changes no topic.
        mSCMsg.setOnCheckedChangeListener(msgCheckedListener);

        mLanguageTxt.setText(R.string.setting_language_title);
        // Codes other than these four leave the description as the layout sets it.
        switch (StartApplication.local_language) {
            case "ZH":
                mLanguageDesc.setText(R.string.setting_language_chinese);
                break;
            case "EN":
                mLanguageDesc.setText(R.string.setting_language_english);
                break;
            case "JA":
                mLanguageDesc.setText(R.string.setting_language_japanese);
                break;
            case "KO":
                mLanguageDesc.setText(R.string.setting_language_korean);
                break;
        }

        mTextSizeSettingTxt.setText(getString(R.string.text_size_setting));
        // Stored sizes are 0 small, 1 medium, 2 large, the same values the text size dialog
        // writes; any other value leaves the description unset.
        switch (ProfileStorageUtil.getInstance().getTextSizeType()) {
            case 0:
                mTextSizeSettingDesc.setText(getString(R.string.small));
                break;
            case 1:
                mTextSizeSettingDesc.setText(getString(R.string.medium));
                break;
            case 2:
                mTextSizeSettingDesc.setText(getString(R.string.large));
                break;
        }

        mHomeSettingTxt.setText(getString(R.string.setting_home_page));
        String defaultHomePage = ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE);
        // No stored choice counts as the normal home page, the same string the normal option
        // writes.
        if (TextUtils.isEmpty(defaultHomePage)) defaultHomePage = "TrafficMain";
        switch (defaultHomePage) {
            case "TrafficMain":
                mHomeSettingDesc.setText(getString(R.string.setting_home_normal));
                break;
            case "VIMain":
                mHomeSettingDesc.setText(getString(R.string.setting_home_visual));
                break;
        }

        mOtherTxt.setText(R.string.setting_other_title);
        mBusFavSettingDesc.setText(R.string.setting_other_fav_bus);
        mBusNtuSettingDesc.setText(R.string.setting_other_bus_nty);
        mBike2FavSettingDesc.setText(getString(R.string.setting_other_fav_bike_2));
        mCctvFavSettingDesc.setText(R.string.setting_other_fav_cctv);
        mSearchClearSettingDesc.setText(R.string.setting_other_clear_search);
        mSystemInfoSettingDesc.setText(R.string.setting_other_system);
    }

    /**
     * Closes this instance and opens a new one, so initView runs again and reads the text size
     * just stored.
     */
    private void restartActivity() {
        finish();
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen name to Analytics on every resume, including returns from the
        // screens opened here.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, getString(R.string.menu_settings), null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Runs on every switch change, including row taps that call toggle. Turning on opens the
     * picker; its callback updates the grid first, then queues the old ids off and the new ids on
     * and starts the chain. Turning off queues every selected id for unsubscribe, saves an empty
     * list and starts the chain. With nothing selected, no district request is sent.
     */
    CompoundButton.OnCheckedChangeListener msgCheckedListener = (buttonView, isChecked) -> {
        if (isChecked) {
            SetChannelDialogUtil setChannelDialogUtil = new SetChannelDialogUtil();
            setChannelDialogUtil.setOnItemClickListener(selectedDistIdList -> {
                if (!selectedDistIdList.isEmpty())
                    showDist(selectedDistIdList);
                else
                    mMsgRecyclerView.setVisibility(View.GONE);
                // Same queue rule as the grid-click path: copy the old ids before the field is
                // replaced, then the picked ids.
                removeDistIdList = new ArrayList<>(this.selectedDistIdList);
                addDistIdList = new ArrayList<>(selectedDistIdList);
                this.selectedDistIdList = selectedDistIdList;
                Gson gson1 = new Gson();
                ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_SETTING_NOTI_DIST_JSON, gson1.toJson(this.selectedDistIdList));
                LogUtil.i("DistIdList", "removeDistIdList:" + gson1.toJson(removeDistIdList));
                LogUtil.i("DistIdList", "addDistIdList:" + gson1.toJson(addDistIdList));
                subDistChannel();
            });
            setChannelDialogUtil.show(getSupportFragmentManager(), "SetChannelDialogUtil");
        } else {
            // Skips the chain when nothing is subscribed; the grid is hidden either way.
            if (selectedDistIdList != null && !selectedDistIdList.isEmpty()) {
                removeDistIdList = new ArrayList<>(selectedDistIdList);
                // clear empties the list in place, so the array saved next is empty; clearing the
                // add queue limits the chain to unsubscribes.
                selectedDistIdList.clear();
                addDistIdList.clear();
                Gson gson = new Gson();
                ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_SETTING_NOTI_DIST_JSON, gson.toJson(selectedDistIdList));
                LogUtil.i("removeDistIdList", gson.toJson(removeDistIdList));
                LogUtil.i("addDistIdList", gson.toJson(addDistIdList));
                subDistChannel();
            }
            mMsgRecyclerView.setVisibility(View.GONE);

        }

        // The master channel request is sent at once, without waiting for the picker; the stored
        // msg setting changes only from its reply.
        setChannelToFTIT("2", isChecked);
        // The Firebase topic follows the switch immediately; revertMsgSwitch undoes this if the
        // server reply is rejected or the connection fails.
        if (isChecked)
            FirebaseMessaging.getInstance().subscribeToTopic("MASTER_NOTIFY");
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic("MASTER_NOTIFY");

    };


    /**
     * Each of these five listeners maps the checked state to 1 or 0, keeps it in its field, shows
     * it in a toast and writes that column through SystemSettingDao; they differ only in field,
     * label and column.
     */
    CompoundButton.OnCheckedChangeListener mrtCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mMRTSwitch = isChecked ? 1 : 0;
            Toast.makeText(getApplicationContext(), "捷運: " + mMRTSwitch, Toast.LENGTH_SHORT).show();

            mAppDatabase.SystemSettingDao().updateMRTSetting(mMRTSwitch);
        }
    };

    CompoundButton.OnCheckedChangeListener busCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mBusSwitch = isChecked ? 1 : 0;
            Toast.makeText(getApplicationContext(), "公車: " + mBusSwitch, Toast.LENGTH_SHORT).show();

            mAppDatabase.SystemSettingDao().updateBusSetting(mBusSwitch);
        }
    };

    CompoundButton.OnCheckedChangeListener railCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mRailSwitch = isChecked ? 1 : 0;
            Toast.makeText(getApplicationContext(), "火車站: " + mRailSwitch, Toast.LENGTH_SHORT).show();

            mAppDatabase.SystemSettingDao().updateRailSetting(mRailSwitch);
        }
    };

    CompoundButton.OnCheckedChangeListener transitCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mTransitSwitch = isChecked ? 1 : 0;
            Toast.makeText(getApplicationContext(), "轉運站: " + mTransitSwitch, Toast.LENGTH_SHORT).show();

            mAppDatabase.SystemSettingDao().updateTransitSetting(mTransitSwitch);
        }
    };

    CompoundButton.OnCheckedChangeListener bikeCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            mBikeSwitch = isChecked ? 1 : 0;
            Toast.makeText(getApplicationContext(), "微笑單車: " + mBikeSwitch, Toast.LENGTH_SHORT).show();

            mAppDatabase.SystemSettingDao().updateBikeSetting(mBikeSwitch);
        }
    };

    @OnClick(R.id.msg_setting)
    public void onLBSSettingClick(View view) {
        // A tap anywhere on the message row toggles the switch, which fires msgCheckedListener
        // just as a direct tap on the switch does.
        switch (view.getId()) {
            case R.id.msg_setting:
                mSCMsg.toggle();
                break;
        }
    }

    // 語言設定
    @OnClick(R.id.language_setting)
    public void onLanguageSettingClick() {
        // Set Dialog View
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // The local dialog hides the progress dialog field for the rest of this method.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_language_choose, null);
        dialog.setContentView(dialogView);
        // A peek height of 2000 pixels lets the sheet open showing all options unless its content
        // is taller.
        dialog.getBehavior().setPeekHeight(2000);

        TextView chinese = dialogView.findViewById(R.id.chinese);
        TextView english = dialogView.findViewById(R.id.english);
        TextView japanese = dialogView.findViewById(R.id.japanese);
        TextView korean = dialogView.findViewById(R.id.korean);
        ImageView close = dialogView.findViewById(R.id.close);

        // Set Listener
        chinese.setOnClickListener(view -> {
            // Each option stores the language code that initView and showDist read, applies the
            // locale, then opens the main screen with FLAG_ACTIVITY_CLEAR_TOP, so if that screen
            // is already in the task, every activity above it, this screen included, is finished.
            dialog.dismiss();
            StartApplication.local_language = "ZH";
            LanguageUtil.setLanguage(this, Locale.TRADITIONAL_CHINESE);

            Intent mainIntent = new Intent(this, TrafficInfoMainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        });
        english.setOnClickListener(view -> {
            dialog.dismiss();
            StartApplication.local_language = "EN";
            LanguageUtil.setLanguage(this, Locale.ENGLISH);

            Intent mainIntent = new Intent(this, TrafficInfoMainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        });
        japanese.setOnClickListener(view -> {
            dialog.dismiss();
            StartApplication.local_language = "JA";
            LanguageUtil.setLanguage(this, Locale.JAPAN);

            Intent mainIntent = new Intent(this, TrafficInfoMainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        });
        korean.setOnClickListener(view -> {
            dialog.dismiss();
            StartApplication.local_language = "KO";
            LanguageUtil.setLanguage(this, Locale.KOREA);

            Intent mainIntent = new Intent(this, TrafficInfoMainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        });
        close.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    // 其他選項
    @OnClick({R.id.bus_fav_setting, R.id.bus_nty_setting, R.id.bike_2_fav_setting, R.id.cctv_fav_setting, R.id.search_clear, R.id.system_info})
    public void onOtherSettingClick(View view) {
        // Each favorites screen gets the boolean extra edit set to true; the bike screen also gets
        // its type constant.
        switch (view.getId()) {
            case R.id.bus_fav_setting: // 公車收藏設定
                Intent intent = new Intent(this, FavoriteCategoryActivity.class);
                intent.putExtra("edit", true);
                startActivity(intent);
                break;
            case R.id.bus_nty_setting: // 即時到站通知
                startActivity(new Intent(this, BusArrivalNoticeMgrActivity.class));
                break;
            case R.id.bike_2_fav_setting: // Youbike2.0收藏設定(V2)
                Intent bike2FavIntent = new Intent(this, BikeFavoriteCategoryActivity.class);
                bike2FavIntent.putExtra("edit", true);
                bike2FavIntent.putExtra("type", BikeFavoriteCategoryActivity.FAV_BIKE_TYPE_2);
                startActivity(bike2FavIntent);
                break;
            case R.id.cctv_fav_setting: // 路況影像收藏設定
                Intent cctvFavIntent = new Intent(this, CctvFavoriteCategoryActivity.class);
                cctvFavIntent.putExtra("edit", true);
                startActivity(cctvFavIntent);
                break;
            case R.id.search_clear: // 清除所有搜尋紀錄
                // Confirming deletes every row from the five search-history tables together;
                // cancelling leaves them untouched.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.setting_other_clear_search)
                        .setMessage(R.string.setting_clear_search_records)
                        .setPositiveButton(R.string.action_clear, (dialog, whichButton) -> {
                            // The lambda's dialog is the alert itself, not the progress dialog
                            // field.
                            mAppDatabase.BusSearchHisDao().deleteAll();
                            mAppDatabase.BusSearchTimesHisDao().deleteAll();
                            mAppDatabase.BikeSearchHisDao().deleteAll();
                            mAppDatabase.TransitSearchHisDao().deleteAll();
                            mAppDatabase.TransitSearchTimesHisDao().deleteAll();
                            dialog.dismiss();
                        })
                        .setNegativeButton(android.R.string.cancel, (dialog, whichButton) -> dialog.cancel()).show();
                break;
            case R.id.system_info: // 系統資訊
                startActivity(new Intent(this, SystemInfoActivity.class));
                break;
        }
    }

    // 字體大小設定
    @OnClick(R.id.text_size_setting)
    public void onTextSizeSettingClick() {
        // Set Dialog View
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        // The local dialog hides the progress dialog field here as well.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_text_size_choose, null);
        dialog.setContentView(dialogView);
        dialog.getBehavior().setPeekHeight(2000);

        TextView large = dialogView.findViewById(R.id.large);
        TextView medium = dialogView.findViewById(R.id.medium);
        TextView small = dialogView.findViewById(R.id.small);
        ImageView close = dialogView.findViewById(R.id.close);

        large.setOnClickListener(view -> {
            // The size is stored before restartActivity because the new instance reads it in
            // initView; the description is set on the instance that is closing.
            ProfileStorageUtil.getInstance().setTextSizeType(2);
            mTextSizeSettingDesc.setText(getString(R.string.large));
            restartActivity();
            dialog.dismiss();
        });
        medium.setOnClickListener(view -> {
            ProfileStorageUtil.getInstance().setTextSizeType(1);
            mTextSizeSettingDesc.setText(getString(R.string.medium));
            restartActivity();
            dialog.dismiss();
        });
        small.setOnClickListener(view -> {
            ProfileStorageUtil.getInstance().setTextSizeType(0);
            mTextSizeSettingDesc.setText(getString(R.string.small));
            restartActivity();
            dialog.dismiss();
        });
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    // 預設首頁
    @OnClick(R.id.home_setting)
    public void onHomeSettingClick() {
        // Set Dialog View
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_home_options_choose, null);
        dialog.setContentView(dialogView);
        dialog.getBehavior().setPeekHeight(2000);

        TextView normal = dialogView.findViewById(R.id.normal);
        TextView visual = dialogView.findViewById(R.id.visual);
        ImageView close = dialogView.findViewById(R.id.close);

        normal.setOnClickListener(view -> {
            // Writes the same string initView switches on, so reopening settings shows this
            // choice.
            ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");
            mHomeSettingDesc.setText(getString(R.string.setting_home_normal));
            // The result reaches the caller only when this screen finishes; a later choice in the
            // same visit overwrites it.
            setResult(RESULT_CANCELED);
            dialog.dismiss();
        });
        visual.setOnClickListener(view -> {
            ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "VIMain");
            mHomeSettingDesc.setText(getString(R.string.setting_home_visual));
            // The main screen switches to VI mode on this result (request 1011).
            setResult(RESULT_OK);
            dialog.dismiss();
        });
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Sends one subscribe or unsubscribe request for a channel id. Channel "2" is the master
     * message channel sent by msgCheckedListener; any other id is a district from the queues,
     * whose reply moves the chain on.
     */
    public void setChannelToFTIT(String channel_id, boolean isChecked) {
        // Without an auth code nothing is sent and no callback runs. Neither the stored msg
        // setting nor the district chain moves on, and the district chain's dialog is dismissed.
        if (ToolUtil.getAuthCode(this)) {
            String auth_code = ToolUtil.getAuthCode();
            LogUtil.d(SettingsActivity.class, "設定 頻道");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("channel_id", channel_id);
            // The subscride value is "0" when subscribing and "1" when unsubscribing.
            hashMap.put("subscride", isChecked ? "0" : "1");
            hashMap.put("auth_code", auth_code);

            ApiRequest.connectionApi(this, ApiList.USER_SET_NOTIFY_CHANNEL, hashMap, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int responseCode, String json) {
                    if (channel_id.equals("2")) {
                        try {
                            HashMap<String, String> map = JsonUtil.getMap(json);
                            // A 200 status stores the switch's new state. Otherwise, a msg saying
                            // the channel is already subscribed stores 1, one saying it is not yet
                            // subscribed stores 0, and anything else shows a toast and reverts the
                            // switch.
                            if (map.get("status") != null && map.get("status").equals("200")) {
                                AppDatabase.getInstance(SettingsActivity.this).SystemSettingDao().updateMsgSetting(isChecked ? 1 : 0);
                            } else if (map.get("msg") != null && map.get("msg").contains("已訂閱此頻道")) {
                                AppDatabase.getInstance(SettingsActivity.this).SystemSettingDao().updateMsgSetting(1);
                            } else if (map.get("msg") != null && map.get("msg").contains("此頻道尚未訂閱")) {
                                AppDatabase.getInstance(SettingsActivity.this).SystemSettingDao().updateMsgSetting(0);
                            } else {
                                Toast.makeText(SettingsActivity.this, "推播訊息設定失敗，請稍後再試！", Toast.LENGTH_SHORT).show();
                                LogUtil.e("USER_SET_NOTIFY_CHANNEL", json);
                                // mMsgSwitch is read only in initView, so the switch returns to
                                // the state the screen opened with. msgCheckedListener is
                                // detached during the revert, so it does not run again.
                                revertMsgSwitch();
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed lands here and reverts the switch
                            // without a toast.
                            revertMsgSwitch();

                        }
                    } else {
                        // A district reply is not inspected: whatever its status, the chain moves
                        // to the next queued id. Example: remove [A], add [B] sends A off; A's
                        // reply sends B on; B's reply finds both queues empty and closes the
                        // progress dialog.
                        if (removeDistIdList.isEmpty() && addDistIdList.isEmpty())
                            dialog.dismiss();
                        else
                            subDistChannel();
                    }
                }

                @Override
                public void onConnectionError(int responseCode, String json) {
                    // A failed connection ends the chain here: subDistChannel is not called, so
                    // ids still queued stay unsent until the next pick or switch-off replaces the
                    // queues.
                    Toast.makeText(SettingsActivity.this, "推播訊息設定失敗，請稍後再試！", Toast.LENGTH_SHORT).show();
                    LogUtil.e("USER_SET_NOTIFY_CHANNEL", json);
                    // The progress dialog closes for both master and district failures.
                    dialog.dismiss();
                    if (channel_id.equals("2"))
                        revertMsgSwitch();

                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        } else if (!channel_id.equals("2")) {
            dialog.dismiss();
        }
    }

    /**
     * Also brings the Firebase topic back in line with the opening state, undoing what
     * msgCheckedListener already did; the saved district list and any district requests are left
     * as they are.
     */
    private void revertMsgSwitch() {
        mSCMsg.setOnCheckedChangeListener(null);
        mSCMsg.setChecked(mMsgSwitch == 1);
        mSCMsg.setOnCheckedChangeListener(msgCheckedListener);
        if (mMsgSwitch == 1)
            FirebaseMessaging.getInstance().subscribeToTopic("MASTER_NOTIFY");
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic("MASTER_NOTIFY");
    }

    /**
     * Turns ids into display names for the current language: ZH, JA and KO use their own lookups,
     * and any other code, EN included, uses English names. The first call creates the adapter and
     * later calls pass it the new names, so the adapter on this recycler must stay a
     * SettingNotiDistAdapter.
     */
    private void showDist(List<String> selectedDistIdList) {
        mMsgRecyclerView.setVisibility(View.VISIBLE);
        List<String> selectDistNameList = new ArrayList<>();
        if (StartApplication.local_language.equals("ZH")) {
            for (String selectDistId : selectedDistIdList) {
                selectDistNameList.add(SetChannelDialogUtil.getZhChannelName(selectDistId));
            }
        } else if (StartApplication.local_language.equals("JA")) {
            for (String selectDistId : selectedDistIdList) {
                selectDistNameList.add(SetChannelDialogUtil.getJaChannelName(selectDistId));
            }
        } else if (StartApplication.local_language.equals("KO")) {
            for (String selectDistId : selectedDistIdList) {
                selectDistNameList.add(SetChannelDialogUtil.getKoChannelName(selectDistId));
            }
        } else {
            for (String selectDistId : selectedDistIdList) {
                selectDistNameList.add(SetChannelDialogUtil.getEnChannelName(selectDistId));
            }
        }
        if (mMsgRecyclerView.getAdapter() == null) {
            SettingNotiDistAdapter adapter = new SettingNotiDistAdapter(selectDistNameList);
            mMsgRecyclerView.setAdapter(adapter);
        } else {
            ((SettingNotiDistAdapter) mMsgRecyclerView.getAdapter()).updateData(selectDistNameList);
        }
    }

    /**
     * Sends at most one request per call, draining the remove queue before the add queue, and
     * drops the id it sent. The next call comes from that request's reply in setChannelToFTIT, so
     * districts go out one after another rather than all at once.
     */
    private void subDistChannel() {
        dialog.show();
        if (!removeDistIdList.isEmpty()) {
            setChannelToFTIT(removeDistIdList.get(0), false);
            removeDistIdList.remove(0);
        } else if (!addDistIdList.isEmpty()) {
            setChannelToFTIT(addDistIdList.get(0), true);
            addDistIdList.remove(0);
        }
    }

}
