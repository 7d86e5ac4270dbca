/*
 * Lets the user create or edit a bus get-on reminder for one route stop, then sends it to the
 * server. doOnCreate reads the route and stop extras and calls initView first, because initView
 * builds the time pickers and looks up the child views that every later step uses. It then fills
 * defaults for a new reminder or restores the passed values in edit mode. The choices live in
 * shared fields: the lead minutes, the seven weekday flags, the today flag and 24-hour start and
 * stop strings. The done button turns these into request parameters and posts them, closing the
 * screen when the first result reports status "true".
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.draranix.base.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.GetOnRemind;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.ModifyGetOnReminder;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.vo.BusArrivalNotice;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import com.draranix.lite.util.DateUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ProgressDialogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class GetOnReminderActivity extends BaseActivity {

	@BindView(R.id.geton_reminder_route_name_vw)
	View mRouteNameVw;
	@BindView(R.id.geton_reminder_direction)
	View mDirectionVw;
	@BindView(R.id.geton_reminder_stop_name)
	View mStopNameVw;
	@BindView(R.id.bus_alert_5min_view)
	View mBusAlert5minVw;
	@BindView(R.id.bus_alert_10min_view)
	View mBusAlert10minVw;
	@BindView(R.id.bus_alert_15min_view)
	View mBusAlert15minVw;
	@BindView(R.id.start_reminder_hour)
	TextView mStartReminderHourTxt;
	@BindView(R.id.start_reminder_min)
	TextView mStartReminderMinTxt;
	@BindView(R.id.start_meridiem)
	TextView mStartMeridiemTxt;
	@BindView(R.id.stop_reminder_hour)
	TextView mStopReminderHourTxt;
	@BindView(R.id.stop_reminder_min)
	TextView mStopReminderMinTxt;
	@BindView(R.id.stop_meridiem)
	TextView mStopMeridiemTxt;
	@BindView(R.id.bus_geton_reminder_sunday)
	TextView mSunday;
	@BindView(R.id.bus_geton_reminder_monday)
	TextView mMonday;
	@BindView(R.id.bus_geton_reminder_tuesday)
	TextView mTuesday;
	@BindView(R.id.bus_geton_reminder_wednesday)
	TextView mWednesday;
	@BindView(R.id.bus_geton_reminder_thursday)
	TextView mThursday;
	@BindView(R.id.bus_geton_reminder_friday)
	TextView mFriday;
	@BindView(R.id.bus_geton_reminder_saturday)
	TextView mSaturday;
	@BindView(R.id.reminder_today)
	View mReminderTodayVw;

	@BindView(R.id.titleVw)
	View mTitle;
	@BindView(R.id.title_view)
	TextView title_text;
	@BindView(R.id.title_left_img)
	ImageView title_left_image;
	@BindView(R.id.left_tv)
	TextView title_left_text;
	@BindView(R.id.right_tv)
	TextView title_right_text;

	private ProgressDialogUtil mPgDiaU;
	private TimePickerDialog mStartTPicker, mStopTPicker;
	private TimePickerDialog.OnTimeSetListener mStartTSetListener, mStopTSetListener;
	private AlertDialog mAlertDialog;

	private String mRouteId, mCity, mStopId, mDirection, mRouteName, mStopName;
	/**
	 * One flag per weekday, where 1 means selected. Index 0 is Sunday and index 6 is Saturday, the
	 * same order as the id names and mWeek.
	 */
	private int[] mSetDate = new int[7];
	/**
	 * mReminderInterval holds the lead time in minutes as "5", "10" or "15" and is sent as
	 * lessMin. The hour and minute strings are two-digit 24-hour values written by
	 * militaryTimeToAMPM and read by genTimeOBj.
	 */
	private String mReminderInterval = "0", mLessMin, mStartMinute, mStartReminderHour, mStopMinute, mStopReminderHour;
	private BusArrivalNotice.CycleBean mCycle;
	private GetOnRemind mGetOnRemind;
	private ModifyGetOnReminder mModifyGetOnReminder;
	private TextView[] mWeek = new TextView[7];
	/**
	 * Resource-id names that initView resolves at runtime to fill mWeek. Their position sets each
	 * day's index in mSetDate.
	 */
	private String[] id = { "bus_geton_reminder_sunday", "bus_geton_reminder_monday", "bus_geton_reminder_tuesday",
			"bus_geton_reminder_wednesday", "bus_geton_reminder_thursday", "bus_geton_reminder_friday",
			"bus_geton_reminder_saturday" };
	private String local_language;
	/**
	 * True means a one-off reminder for today instead of a weekly cycle. genCycleOBj then returns
	 * null, and the weekday flags are ignored.
	 */
	private boolean isTodaySelected;
	private boolean mEditMode;
	private String mStartTime, mEndTime, mTemplateID;
	private ImageView mBusAlert5minImg;
	private TextView mBusAlert5minTxVw;
	private ImageView mBusAlert10minImg;
	private TextView mBusAlert10minTxVw;
	private ImageView mBusAlert15minImg;
	private TextView mBusAlert15minTxVw;
	private ImageView mReminderToadyImg;
	private TextView mReminderToadyTxVw;

	@Override
	protected int getContentViewId() { return R.layout.activity_get_on_reminder; }

	@Override
	public void doOnCreate() {

		// 偵測系統語系
		if (getResources().getConfiguration().locale.getLanguage().equals("zh")) {
			local_language = "ZH";
		} else { local_language = "EN"; }

		Intent intent = getIntent();
		mEditMode = intent.getBooleanExtra("editMode", false);
		mRouteId = getIntent().getExtras().getString("routeId");
		mCity = getIntent().getExtras().getString("city");
		mStopId = getIntent().getExtras().getString("stopId");
		mDirection = getIntent().getExtras().getString("direction");
		mRouteName = getIntent().getExtras().getString("routeName");
		mStopName = getIntent().getExtras().getString("stopName");

		// initView has to run before either branch below, because both call militaryTimeToAMPM and
		// reminderSelect on views that initView looks up, and initDefaultSetting also updates the
		// pickers it creates.
		initView();

		if(!mEditMode){
			initDefaultSetting();
		}

		// In edit mode the stored times, cycle, lead minutes and template id come from the extras,
		// and setDataToUI copies them onto the screen. The template id is only sent by
		// modifyNotice.
		if (mEditMode) {
			mStartTime = intent.getStringExtra("startTime");
			mEndTime = intent.getStringExtra("endTime");
			mCycle = (BusArrivalNotice.CycleBean) intent.getSerializableExtra("cycle");
			// This overwrites the initial "0". Any value other than "5" or "10" is shown as the
			// 15-minute choice by setDataToUI.
			mReminderInterval = intent.getStringExtra("lessMin");
			mTemplateID = intent.getStringExtra("templateID");
			setDataToUI();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		FirebaseAnalytics.getInstance(this).setCurrentScreen(this, this.getString(R.string.main_item_bus), null);
	}

	/**
	 * Each case redraws only when the choice actually changes. The first image and the first text
	 * passed to reminderSelect mark the chosen option, and the other two are cleared.
	 */
	@OnClick({R.id.bus_alert_5min_view, R.id.bus_alert_10min_view, R.id.bus_alert_15min_view}) void OnReminderBeforeClick(View v) {
		switch (v.getId()) {
			case R.id.bus_alert_5min_view:
				if(!mReminderInterval.equals("5")){
					mReminderInterval = "5";
					reminderSelect(mBusAlert5minImg, mBusAlert10minImg, mBusAlert15minImg, mBusAlert5minTxVw, mBusAlert10minTxVw, mBusAlert15minTxVw);
				}
				break;
			case R.id.bus_alert_10min_view:
				if(!mReminderInterval.equals("10")){
					mReminderInterval = "10";
					reminderSelect(mBusAlert10minImg, mBusAlert5minImg, mBusAlert15minImg, mBusAlert10minTxVw, mBusAlert5minTxVw, mBusAlert15minTxVw);
				}
				break;
			case R.id.bus_alert_15min_view:
				if(!mReminderInterval.equals("15")){
					mReminderInterval = "15";
					reminderSelect(mBusAlert15minImg, mBusAlert5minImg, mBusAlert10minImg, mBusAlert15minTxVw, mBusAlert5minTxVw, mBusAlert10minTxVw);
				}
				break;
		}
	}

	@OnClick({R.id.reminder_today, R.id.bus_geton_reminder_sunday, R.id.bus_geton_reminder_monday,
			R.id.bus_geton_reminder_tuesday, R.id.bus_geton_reminder_wednesday,
			R.id.bus_geton_reminder_thursday, R.id.bus_geton_reminder_friday,
			R.id.bus_geton_reminder_saturday})
	void OnSetIntervalClick(View view) {
		switch (view.getId()) {
			case R.id.reminder_today:
				// "Today" and the weekdays are mutually exclusive, so choosing today clears every
				// weekday slot. isTodaySelected is set, matching the image that is shown.
				mReminderToadyImg.setVisibility(View.VISIBLE);
				mReminderToadyTxVw.setTextColor(getResources().getColor(R.color.text_color_purple_2));
				isTodaySelected = true;
				for (int i = 0; i < mWeek.length; i++) {
					mSetDate[i] = 0;
					mWeek[i].setBackgroundResource(R.drawable.bg_reminder_day);
					mWeek[i].setTextColor(getResources().getColor(R.color.text_color_purple_2));
				}
				break;
			// Choosing any weekday hides the today mark. setDate then clears isTodaySelected and
			// toggles that day, so a second tap on the same day deselects it.
			case R.id.bus_geton_reminder_sunday:
				mReminderToadyImg.setVisibility(View.GONE);
				mReminderToadyTxVw.setTextColor(getResources().getColor(R.color.black));
				setDate(0);
				break;
			case R.id.bus_geton_reminder_monday:
				mReminderToadyImg.setVisibility(View.GONE);
				mReminderToadyTxVw.setTextColor(getResources().getColor(R.color.black));
				setDate(1);
				break;
			case R.id.bus_geton_reminder_tuesday:
				mReminderToadyImg.setVisibility(View.GONE);
				mReminderToadyTxVw.setTextColor(getResources().getColor(R.color.black));
				setDate(2);
				break;
			case R.id.bus_geton_reminder_wednesday:
				mReminderToadyImg.setVisibility(View.GONE);
				mReminderToadyTxVw.setTextColor(getResources().getColor(R.color.black));
				setDate(3);
				break;
			case R.id.bus_geton_reminder_thursday:
				mReminderToadyImg.setVisibility(View.GONE);
				mReminderToadyTxVw.setTextColor(getResources().getColor(R.color.black));
				setDate(4);
				break;
			case R.id.bus_geton_reminder_friday:
				mReminderToadyImg.setVisibility(View.GONE);
				mReminderToadyTxVw.setTextColor(getResources().getColor(R.color.black));
				setDate(5);
				break;
			case R.id.bus_geton_reminder_saturday:
				mReminderToadyImg.setVisibility(View.GONE);
				mReminderToadyTxVw.setTextColor(getResources().getColor(R.color.black));
				setDate(6);
				break;
		}
	}

	/**
	 * The pickers are built in initView, so these handlers depend on doOnCreate having run. The
	 * chosen time reaches the screen through each picker's OnTimeSetListener.
	 */
	@OnClick(R.id.bt_start_reminder_time) public void btStartReminderTimeClick(){ mStartTPicker.show(); }

	@OnClick(R.id.bt_stop_reminder_time) public void btStopReminderTimeClick(){ mStopTPicker.show(); }

	@OnClick(R.id.title_left_text) public void btCancelClick(){ finish(); }

	/**
	 * A new reminder is created through setFCM, while edit mode updates the existing template
	 * through modifyNotice.
	 */
	@OnClick(R.id.title_right_text) public void btFinishClick(){
		if(!mEditMode){
			setFCM();
		}
		else { modifyNotice(); }
	}

	void initView(){
		mPgDiaU = new ProgressDialogUtil(this);
		// Both pickers open at the current device time in 12-hour mode. initDefaultSetting or
		// setDataToUI later moves them or relabels the text.
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// Each listener passes the picked 24-hour time to militaryTimeToAMPM. A selector of 0
		// targets the start fields and 1 targets the stop fields.
		mStartTSetListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				militaryTimeToAMPM(hourOfDay, minute, 0);
			}
		};

		// This override only calls super, so it adds no behaviour of its own.
		mStartTPicker = new TimePickerDialog(this, mStartTSetListener, hour, minute, false) {
			@Override
			public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
				super.onTimeChanged(timePicker, hourOfDay, minute);
			}
		};

		mStopTSetListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				militaryTimeToAMPM(hourOfDay, minute, 1);
			}
		};

		mStopTPicker = new TimePickerDialog(this, mStopTSetListener, hour, minute, false) {
			@Override
			public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
				super.onTimeChanged(timePicker, hourOfDay, minute);
			}
		};

		title_text.setText(R.string.bus_get_on_reminder);
		title_left_image.setVisibility(View.GONE);
		title_left_text.setVisibility(View.VISIBLE);
		title_left_text.setTextSize(18f);
		title_left_text.setTextColor(getResources().getColor(R.color.text_color_purple_2));
		title_left_text.setText(R.string.action_cancel);
		title_right_text.setVisibility(View.VISIBLE);
		title_right_text.setTextSize(18f);
		title_right_text.setTextColor(getResources().getColor(R.color.text_color_purple_2));
		title_right_text.setText(R.string.action_done);

		((TextView) mRouteNameVw.findViewById(R.id.textVw)).setText(getResources().getString(R.string.bus_route_name_text));
		((TextView) mRouteNameVw.findViewById(R.id.textVw2)).setText(mRouteName);
		((TextView) mDirectionVw.findViewById(R.id.textVw)).setText(getResources().getString(R.string.bus_direction));
		((TextView) mDirectionVw.findViewById(R.id.textVw2)).setText(mDirection);
		((TextView) mStopNameVw.findViewById(R.id.textVw)).setText(getResources().getString(R.string.bus_get_on_station_text));
		((TextView) mStopNameVw.findViewById(R.id.textVw2)).setText(mStopName);
		mBusAlert5minTxVw = mBusAlert5minVw.findViewById(R.id.textVw);
		mBusAlert5minTxVw.setText(R.string.bus_reminder_5min);
		mBusAlert5minImg = mBusAlert5minVw.findViewById(R.id.img);
		mBusAlert10minTxVw = mBusAlert10minVw.findViewById(R.id.textVw);
		mBusAlert10minTxVw.setText(R.string.bus_reminder_10min);
		mBusAlert10minImg = mBusAlert10minVw.findViewById(R.id.img);
		mBusAlert15minTxVw = mBusAlert15minVw.findViewById(R.id.textVw);
		mBusAlert15minTxVw.setText(R.string.bus_reminder_15min);
		mBusAlert15minImg = mBusAlert15minVw.findViewById(R.id.img);
		mReminderToadyTxVw = mReminderTodayVw.findViewById(R.id.textVw);
		mReminderToadyTxVw.setText(R.string.bus_reminder_today);
		mReminderTodayVw.findViewById(R.id.textVw2).setVisibility(View.GONE);
		mReminderToadyImg = mReminderTodayVw.findViewById(R.id.img);


		// Each name in id is turned into a view id through getIdentifier and looked up in this
		// activity's layout. Renaming a weekday id in the layout without changing this array would
		// leave that mWeek slot unresolved.
		for (int i = 0; i < id.length; i++) {
			int current = getResources().getIdentifier(id[i], "id", getPackageName());
			mWeek[i] = findViewById(current);
		}

	}

	/**
	 * Toggles weekday i between selected (1, highlighted background) and not selected (0, plain
	 * background). It always clears isTodaySelected, so picking a day switches the reminder to
	 * weekly mode.
	 */
	void setDate(int i){
		isTodaySelected = false;
		if (mSetDate[i] == 0) {
			mSetDate[i] = 1;
			mWeek[i].setBackgroundResource(R.drawable.bg_reminder_day_select);
			mWeek[i].setTextColor(getResources().getColor(R.color.setting_title_bg));
		}
		else {
			mSetDate[i] = 0;
			mWeek[i].setBackgroundResource(R.drawable.bg_reminder_day);
			mWeek[i].setTextColor(getResources().getColor(R.color.text_color_purple_2));
		}
	}

	void setFCM(){
		// The request is built only when ToolUtil.getAuthCode(this) returns true. Otherwise the
		// tap does nothing here.
		if(ToolUtil.getAuthCode(this)){
			HashMap<String, String> params = new HashMap<>();
			params.put("routeID", mRouteId);
			params.put("city", mCity);
			params.put("stopID", mStopId);
			// The request is refused with a dialog when neither today nor any weekday is selected.
			// Checking this first means no request is made for an empty schedule.
			if (!checkRemindIntervalSet()) {
				mAlertDialog = mPgDiaU.newProgressDialogType(0, getString(R.string.bus_missing_error),
						getString(R.string.bus_no_reminder_period));
				mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.action_confirm), (dialog, which) -> {
					dialog.dismiss();
				});
				mAlertDialog.show();
				return;
			}
			params.put("lessMin", mReminderInterval);
			JsonObject cycle = genCycleOBj();
			JsonObject time = genTimeOBj();
			// When today is selected, genCycleOBj returns null and the literal text "null" is sent
			// as the cycle.
			if(cycle != null) params.put("cycle", cycle.toString());
			else params.put("cycle", "null");
			params.put("period", time.toString());
			params.put("uid", ToolUtil.getAuthCode());
			params.put("language", local_language);
			ApiRequest.connectionApi(this, ApiList.BUS_GET_ON_REMINDER, params, new ApiRequest.Callback() {
				@Override
				public void onRequestResult(int status, String requestResult) {
					try {
						Log.d("GetOnReminder setFCM", "status = " + status);
						Log.d("GetOnReminder setFCM", "requestResult = " + requestResult);
						// The response is read as an object holding a "result" array, and only its
						// first element is mapped to GetOnRemind. A malformed body, an empty array
						// or a missing status throws into the catch below, so the screen just
						// stays open.
						JsonArray array = new JsonParser().parse(requestResult).getAsJsonObject().getAsJsonArray("result");
						Gson gson = new Gson();
						mGetOnRemind = gson.fromJson(array.get(0), new TypeToken<GetOnRemind>() {
						}.getType());
						// Only the text "true" counts as success. The success dialog's confirm
						// button closes the activity.
						if(mGetOnRemind.getStatus().equals("true")){
							LogUtil.d("iisi", "設定完成");
							AlertDialog dialog = new ProgressDialogUtil(GetOnReminderActivity.this).newProgressDialogType(0, getString(R.string.action_success),
									getString(R.string.bus_reminder_add_success));
							dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.action_confirm), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									finish();
								}
							});
							dialog.show();

						}
						else{
							LogUtil.e("iisi", "錯誤");
						}
					} catch (Exception e) {
						LogUtil.e("GetOnReminderActivity",e.toString());
					}

				}

				@Override
				public void onConnectionError(int status, String requestResult) {
					LogUtil.e("jimmy", "error status = " + status);
					LogUtil.e("jimmy", "error requestResult = " + requestResult);
				}
			}, ApiRequest.HttpConnectType.HTTP_POST, null);
		}

	}

	void modifyNotice(){
		// Builds the same parameters as setFCM and adds templateID, so the server updates the
		// existing reminder instead of creating a new one.
		if(ToolUtil.getAuthCode(this)){
			HashMap<String, String> params = new HashMap<>();
			params.put("routeID", mRouteId);
			params.put("city", mCity);
			params.put("stopID", mStopId);
			if(!checkRemindIntervalSet()){
				mAlertDialog = mPgDiaU.newProgressDialogType(0, getString(R.string.bus_missing_error),
						getString(R.string.bus_no_reminder_period));
				// The listener is empty, so clicking the button just closes the dialog with
				// AlertDialog's default dismissal.
				mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.action_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) { }
				});
				mAlertDialog.show();
				return;
			}
			params.put("lessMin", mReminderInterval);
			JsonObject cycle = genCycleOBj();
			JsonObject time = genTimeOBj();
			if(cycle != null) params.put("cycle", cycle.toString());
			else params.put("cycle", "null");
			params.put("period", time.toString());
			params.put("uid", ToolUtil.getAuthCode());
			params.put("templateID", mTemplateID);
			params.put("language", local_language);
			ApiRequest.connectionApi(this, ApiList.BUS_MODIFY_BUS_ARRIVAL_NOTICE, params, new ApiRequest.Callback() {
				@Override
				public void onRequestResult(int status, String requestResult) {
					try {
						Log.d("GetOnReminder modify", "status = " + status);
						Log.d("GetOnReminder modify", "requestResult = " + requestResult);
						JsonArray array = new JsonParser().parse(requestResult).getAsJsonObject().getAsJsonObject().getAsJsonArray("result");
						Gson gson = new Gson();
						mModifyGetOnReminder = gson.fromJson(array.get(0), new TypeToken<ModifyGetOnReminder>() {
						}.getType());
						// Unlike setFCM, a successful update closes the screen at once without a
						// confirmation dialog.
						if (mModifyGetOnReminder.getStatus().equals("true")) {
							LogUtil.d("iisi", "設定完成");
							finish();
						} else {
							LogUtil.e("iisi", "錯誤");
						}
					}catch (Exception e){
						Log.e("GetOnReminderActivity",e.toString());
					}
				}

				@Override
				public void onConnectionError(int status, String requestResult) {
					Log.d("jimmy", "error status = " + status);
					Log.d("jimmy", "error requestResult = " + requestResult);
				}
			}, ApiRequest.HttpConnectType.HTTP_POST, null);
		}

	}

	/**
	 * Maps the weekday flags to on/off strings, for example Monday and Wednesday selected gives
	 * {"Sun":"off","Mon":"on","Tue":"off","Wed":"on","Thu":"off","Fri":"off","Sat":"off"}. The
	 * result is null when today is selected.
	 */
	JsonObject genCycleOBj(){
		JsonObject jsonObject = new JsonObject();
		if(isTodaySelected){
			jsonObject = null;
		}
		else {
			if (mSetDate[0] == 0) jsonObject.addProperty("Sun","off");
			else jsonObject.addProperty("Sun","on");
			if (mSetDate[1] == 0) jsonObject.addProperty("Mon","off");
			else jsonObject.addProperty("Mon","on");
			if (mSetDate[2] == 0) jsonObject.addProperty("Tue","off");
			else jsonObject.addProperty("Tue","on");
			if (mSetDate[3] == 0) jsonObject.addProperty("Wed","off");
			else jsonObject.addProperty("Wed","on");
			if (mSetDate[4] == 0) jsonObject.addProperty("Thu","off");
			else jsonObject.addProperty("Thu","on");
			if (mSetDate[5] == 0) jsonObject.addProperty("Fri","off");
			else jsonObject.addProperty("Fri","on");
			if (mSetDate[6] == 0) jsonObject.addProperty("Sat","off");
			else jsonObject.addProperty("Sat","on");
		}
		Log.d("jimmy", "genCycleOBj = "+jsonObject);
		return jsonObject;
	}

	/**
	 * Joins the stored 24-hour strings. For example, a start of 08:05 and a stop of 15:20 give
	 * {"start":"08:05","end":"15:20"}, whatever 12-hour form is shown on screen.
	 */
	JsonObject genTimeOBj(){
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("start",mStartReminderHour+":"+mStartMinute);
		jsonObject.addProperty("end",mStopReminderHour+":"+mStopMinute);
		Log.d("jimmy", "genTimeOBj = "+jsonObject);
		return jsonObject;
	}

	/**
	 * Restores an existing reminder. The direction row is hidden in edit mode.
	 */
	void setDataToUI(){
		mDirectionVw.setVisibility(View.GONE);
		// setDate toggles, so each "on" day ends up selected only because every mSetDate slot
		// starts at 0 when this runs once from doOnCreate.
		if (mCycle.getSun().equals("on")) setDate(0);
		if (mCycle.getMon().equals("on")) setDate(1);
		if (mCycle.getTue().equals("on")) setDate(2);
		if (mCycle.getWed().equals("on")) setDate(3);
		if (mCycle.getThu().equals("on")) setDate(4);
		if (mCycle.getFri().equals("on")) setDate(5);
		if (mCycle.getSat().equals("on")) setDate(6);
		// Only the today image is shown here, and its text colour is left unchanged. If weekdays
		// are also on, the today flag set after them wins, and genCycleOBj then sends null.
		if (mCycle.getTody().equals("on")) {
			mReminderToadyImg.setVisibility(View.VISIBLE);
			isTodaySelected = true;
		}
		if(mReminderInterval.equals("5")){
			reminderSelect(mBusAlert5minImg, mBusAlert10minImg, mBusAlert15minImg, mBusAlert5minTxVw, mBusAlert10minTxVw, mBusAlert15minTxVw);
		}
		else if (mReminderInterval.equals("10")){
			reminderSelect(mBusAlert10minImg, mBusAlert5minImg, mBusAlert15minImg, mBusAlert10minTxVw, mBusAlert5minTxVw, mBusAlert15minTxVw);
		}
		else{
			reminderSelect(mBusAlert15minImg, mBusAlert5minImg, mBusAlert10minImg, mBusAlert15minTxVw, mBusAlert5minTxVw, mBusAlert10minTxVw);
		}
		// The times are expected as "HH:mm". For example, "08:05" splits into "08" and "05",
		// Integer.valueOf turns them into 8 and 5, and militaryTimeToAMPM formats them back to two
		// digits.
		String [] startTime = mStartTime.split(":");
		mStartReminderHour = startTime[0];
		mStartMinute = startTime[1];
		militaryTimeToAMPM(Integer.valueOf(mStartReminderHour),Integer.valueOf(mStartMinute),0);
		String [] endTime = mEndTime.split(":");
		mStopReminderHour = endTime[0];
		mStopMinute = endTime[1];
		militaryTimeToAMPM(Integer.valueOf(mStopReminderHour),Integer.valueOf(mStopMinute),1);
	}
	private boolean checkRemindIntervalSet() {
		int sum = 0;
		for (int i = 0; i < mSetDate.length; i++) {
			sum += mSetDate[i];
		}

        // Valid when the today flag is set or when the weekday flags sum above zero. For example,
        // only Friday selected gives a sum of 1.
        return isTodaySelected || sum != 0;
	}
	/**
	 * Shows the check image and the purple text for the chosen lead-time option. It hides the
	 * other two images (INVISIBLE keeps their space) and turns their text black.
	 */
	private void reminderSelect(ImageView select, ImageView noSelect1, ImageView noSelect2, TextView selectTxVw, TextView noSelect1TxVw, TextView noSelect2TxVw){
		select.setVisibility(View.VISIBLE);
		noSelect1.setVisibility(View.INVISIBLE);
		noSelect2.setVisibility(View.INVISIBLE);
		selectTxVw.setTextColor(getResources().getColor(R.color.text_color_purple_2));
		noSelect1TxVw.setTextColor(getResources().getColor(R.color.black));
		noSelect2TxVw.setTextColor(getResources().getColor(R.color.black));
	}

	/**
	 * Defaults for a new reminder: 5 minutes' lead, today only, and a window from now to ten
	 * minutes later.
	 */
	private void initDefaultSetting(){
		mReminderInterval = "5";
		reminderSelect(mBusAlert5minImg, mBusAlert10minImg, mBusAlert15minImg, mBusAlert5minTxVw, mBusAlert10minTxVw, mBusAlert15minTxVw);
		mReminderToadyImg.setVisibility(View.VISIBLE);
		mReminderToadyTxVw.setTextColor(getResources().getColor(R.color.text_color_purple_2));
		isTodaySelected = true;
		String time = DateUtil.dateToString(new Date(), "HH:mm");
		String[] t = time.split(":");
		int start_hour = Integer.valueOf(t[0]);
		int start_minute = Integer.valueOf(t[1]);
		mStartTPicker.updateTime(start_hour, start_minute);
		// Adds ten minutes and carries into the hour when needed. For example, 14:55 gives 65
		// minutes, so the else branch makes the stop time 15:05, since 55 - 50 = 5.
		int stop_minute = start_minute + 10;
		int stop_hour;

		if (stop_minute < 60) {
			stop_hour = start_hour;
			militaryTimeToAMPM(start_hour, start_minute, 0);
			militaryTimeToAMPM(stop_hour, stop_minute, 1);
		}
		else {
			stop_minute = start_minute - 50; // EX: 00:50 + 10分 = (00+1):(50+10 - 60)
			stop_hour = start_hour + 1;
			// If the carry would reach hour 24 (for example 23:55), the stop time is set equal to
			// the start time instead of rolling past midnight.
			if(stop_hour >= 24){
				militaryTimeToAMPM(start_hour, start_minute, 0);
				militaryTimeToAMPM(start_hour, start_minute, 1);
			} else {
				militaryTimeToAMPM(start_hour, start_minute, 0);
				militaryTimeToAMPM(stop_hour, stop_minute, 1);
			}
		}

		// Reads back the stop strings that militaryTimeToAMPM just stored, so the stop picker
		// opens at the same time the screen shows, including the midnight case.
		mStopTPicker.updateTime(Integer.valueOf(mStopReminderHour), Integer.valueOf(mStopMinute));
	}

	/**
	 * Shows a 24-hour time in 12-hour form and stores it. A selector of 0 writes the start fields
	 * and any other value writes the stop fields. The stored hour always stays two-digit 24-hour
	 * for genTimeOBj.
	 */
	void militaryTimeToAMPM(int hour, int min, int i) {
		String hourStr = String.format("%02d", hour);
		String minStr = String.format("%02d", min);

		// AM 轉換
		if (hour < 12) {
			if (i == 0) {
				mStartMeridiemTxt.setText(R.string.bus_reminder_am);
				mStartReminderHour = hourStr;
				mStartReminderHourTxt.setText(hourStr);
				mStartReminderMinTxt.setText(minStr);
			}
			else {
				mStopMeridiemTxt.setText(R.string.bus_reminder_am);
				mStopReminderHour = hourStr;
				mStopReminderHourTxt.setText(hourStr);
				mStopReminderMinTxt.setText(minStr);
			}
		}
		else {
			if (i == 0) {
				mStartMeridiemTxt.setText(R.string.bus_reminder_pm);

			} else {
				mStopMeridiemTxt.setText(R.string.bus_reminder_pm);
			}
			// PM 轉換
			if (hour >= 13) {
				if (i == 0) {
					mStartMeridiemTxt.setText(R.string.bus_reminder_pm);

					mStartReminderHour = hourStr;
					mStartReminderHourTxt.setText(String.format(Integer.toString(hour - 12)));
				} else {
					mStopMeridiemTxt.setText(R.string.bus_reminder_pm);

					mStopReminderHour = hourStr;
					mStopReminderHourTxt.setText(String.format(Integer.toString(hour - 12)));
				}
			}

			// PM 12 狀況
			else {
				if (i == 0) {
					mStartMeridiemTxt.setText(R.string.bus_reminder_pm);

					mStartReminderHour = hourStr;
					mStartReminderHourTxt.setText(hourStr);
				} else {
					mStopMeridiemTxt.setText(R.string.bus_reminder_pm);

					mStopReminderHour = hourStr;
					mStopReminderHourTxt.setText(hourStr);
				}
			}
		}

		// 共用方法
		if (i == 0) {
			mStartMinute = minStr;
			mStartReminderMinTxt.setText(minStr);
		}
		else {
			mStopMinute = minStr;
			mStopReminderMinTxt.setText(minStr);
		}
	}
}
