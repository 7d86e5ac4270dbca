/*
 * Lets a rider set up a boarding reminder for one bus stop: how many minutes of warning to get,
 * and a daily time window. When an existing push entry is being edited, it also sets the weekdays
 * and an on/off switch. Route and stop details come from the launching Intent, and a missing route
 * ID or stop ID is looked up through BusReminderWebApiHelper, the stop ID asynchronously. Five
 * seek bars write into shared fields through their listeners, and the OK handler checks the window
 * using those fields. In "isSet" mode the settings are sent to a server URL by SetPushRequest;
 * otherwise StartArrival either hands a reminder back to the calling page or registers it through
 * the helper.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.volley.Response;

import java.util.Calendar;

import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetOnRemind;
import tms.tw.governmentcase.taipeitranwell.busreminder.BusReminderWebApiHelper;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;

/**
 * 公車資訊：約定提醒
 */
public class BusInfo_OrderStop extends MainActivity2 {
    // 從哪邊傳送過來的資料
    private String RouteName;
    /**
     * Direction flag from the extras: "1" shows the outbound-trip label and anything else shows
     * the return-trip label. It is also passed unchanged into the edit URL and the helper calls.
     */
    private String GoBackId;
    private String StopName;
    private String RouteStart;
    private String RouteEnd;
    private String RouteGoWhere;
    private String RouteNtpcRid;

    private TextView RouteNameTv;
    private TextView DestinationTv; // 去程或返程
    private TextView StopNameTv;
    private TextView RemindTimeTv;
    private TextView RemindAmTv;
    private TextView RemindPmTv;
    private SeekBar SeekBarMain;
    private SeekBar SeekBarAm;
    private SeekBar SeekBarPm;
    private SeekBar SeekBarAm_Min;
    private SeekBar SeekBarPm_Min;
    private TextView OK_Btn;
    private TextView Cancel_Btn;
    private ImageView PushOpenBtn;
    private ImageView PushCloseBtn;
    private LinearLayout SeekBar_MinLayout;
    private TextView[] DayBtns = new TextView[7];
    private LinearLayout SelectWeekLayout, PushBtnsLayout;
    private ToggleButton soundButton, shakeButton;

    private ProgressDialog mDialog;
    private Bitmap BgBitmap;

    /**
     * EndTime is the end hour taken straight from SeekBarPm progress. EndTime_Min is the minute
     * seek bar's tick index, so the real minutes are the index times 10.
     */
    private int EndTime, EndTime_Min; //程式用

    /**
     * Raw strings read from the extras only in "isSet" mode. SetData converts them into seek bar
     * positions, weekday selections and the on/off state.
     */
    private String GetWeekStr, GetStartTime, GetStartTime_Min, GetEndTime, GetEndTime_Min, GetSetTime;
    private String StartTime_MinStr = "00", EndTime_MinStr = "00"; //上車提醒：分鐘為0時顯示成00
    private String isOpen = "0"; //0 = 關閉、1 = 開啟
    /**
     * Same scheme as the end fields: StartTime is the hour value, and StartTime_Min counts tens of
     * minutes (tick 3 means 30).
     */
    private int StartTime, StartTime_Min; //程式用
    /**
     * Minutes of warning before the bus arrives, mirrored from SeekBarMain. It becomes TIME_REMIND
     * or the set-time parameter of the URL.
     */
    private int SetTime; //程式用
    /**
     * Selected weekday indices joined by commas, for example "1,3,5". It is rebuilt from DayType
     * after each day click and in SetData, and stays null until one of those runs.
     */
    private String WeekStr;

    /**
     * "isSet" switches the page to editing a server push entry: the weekday and push switch rows
     * are shown and OK sends a URL. Any other value creates a reminder instead.
     */
    private String SetType; //哪一種狀態

    private String mRouteID;
    private String mStationID;
    /**
     * True when the caller wants the reminder handed back as an activity result instead of being
     * registered here.
     */
    private boolean mIsFromReminderPage;

    private boolean soundOn = false;
    private boolean shakeOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlayout02);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mRouteID = bundle.getString("RouteId");
            GoBackId = bundle.getString("GoBackId");
            RouteName = bundle.getString("RouteName");
            mStationID = bundle.getString("StopId");
            StopName = bundle.getString("StopName");
            RouteStart = bundle.getString("RouteStart");
            RouteEnd = bundle.getString("RouteEnd");
            RouteGoWhere = bundle.getString("RouteGoWhere");
            // Defaulting to "" lets the later compareTo("isSet") checks run even when the extra is
            // absent.
            SetType = bundle.getString("SetType", "");
            mIsFromReminderPage = bundle.getBoolean("From_Reminder_Page", false);
        }

        // With no route ID in the extras, it is resolved from the route name through the helper.
        if (mRouteID == null) {
            mRouteID = BusReminderWebApiHelper.getRouteID(this, RouteName);
        }

        // The stop ID arrives later through the listener. Until it does, OK in create mode only
        // shows an "updating" toast instead of saving.
        if (mStationID == null) {
            BusReminderWebApiHelper.getBusStopID(this, RouteName, GoBackId, StopName, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    mStationID = response;
                }
            });
        }

        //--------------------------Google
        sendGoogleAnalytics("上車提醒_" + RouteName);


        //建立選單
        initMenu(-1);

        //建立會使用到的物件
        CreateWidget();

        //建立會使用到的事件
        SetEvent();


        // Built here but shown only by AddPushData and dismissed by SetPushRequest.updateview.
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.Data_Updating));
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(true);


        // Edit mode. These extras are read only after CreateWidget and SetEvent have run, so
        // SetData can move seek bars whose listeners already exist.
        if (SetType.compareTo("isSet") == 0) {
            GetWeekStr = bundle.getString("GetWeekStr");
            GetStartTime = bundle.getString("GetStartTime");
            GetStartTime_Min = bundle.getString("GetStartTime_Min");
            GetEndTime = bundle.getString("GetEndTime");
            GetEndTime_Min = bundle.getString("GetEndTime_Min");
            GetSetTime = bundle.getString("GetSetTime");
            isOpen = bundle.getString("isOpen");

            SetData();
        }

        // Restores a reminder from its stored strings. "0830" splits into hour 8 and minute 30,
        // which becomes minute tick 3. A stored minute of 45 would become tick 4, shown as 40.
        // Calling setProgress after SetEvent lets the listeners refresh the labels and the shared
        // time fields.
        if (mIsFromReminderPage) {
            String lessMinStr = bundle.getString("TIME_REMIND", "0");
            String startTimeStr = bundle.getString("BEGIN_REMIND", "0800");
            String endTimeStr = bundle.getString("END_REMIND", "1000");
            int lessMin = Integer.valueOf(lessMinStr);
            int startTimeHr = Integer.valueOf(startTimeStr.substring(0, 2));
            int startTimeMin = Integer.valueOf(startTimeStr.substring(2, 4));
            int endTimeHr = Integer.valueOf(endTimeStr.substring(0, 2));
            int endTimeMin = Integer.valueOf(endTimeStr.substring(2, 4));
            SeekBarMain.setProgress(lessMin);
            SeekBarAm.setProgress(startTimeHr);
            SeekBarPm.setProgress(endTimeHr);
            SeekBarAm_Min.setProgress(startTimeMin / 10);
            SeekBarPm_Min.setProgress(endTimeMin / 10);
        }

        // Hides the menu slide button and shows a back button that simply closes the page.
        btnSlide.setVisibility(View.INVISIBLE);
        btnSlideBack.setVisibility(View.VISIBLE);
        btnSlideBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the background bitmap decoded in CreateWidget, which the activity owns.
        BgBitmap.recycle();
    }

    /**
     * Loads an existing push entry into the controls. Setting the hour seek bars first means the
     * minute listeners format the labels using the restored hours.
     */
    private void SetData() {
        SeekBarMain.setProgress(Integer.valueOf(GetSetTime));
        SeekBarAm.setProgress(Integer.valueOf(GetStartTime));
        SeekBarPm.setProgress(Integer.valueOf(GetEndTime));
        //上下車時間的00 要避免無法正常抓到index value
        if (GetStartTime_Min.compareTo("0") != 0) {
            StartTime_MinStr = GetStartTime_Min;
            // Minute strings hold real minutes, so "40" becomes tick 4. A "0" leaves the minute
            // seek bar where it is and forces the "00" label text.
            SeekBarAm_Min.setProgress(Integer.valueOf(GetStartTime_Min) / 10);
        } else
            StartTime_MinStr = "00";

        if (GetEndTime_Min.compareTo("0") != 0) {
            EndTime_MinStr = GetEndTime_Min;
            SeekBarPm_Min.setProgress(Integer.valueOf(GetEndTime_Min) / 10);
        } else
            EndTime_MinStr = "00";

        //檢查是否為開啟
        if (isOpen.compareTo("1") == 0) {
            // isOpen "1" selects the open button and any other value selects the close button. The
            // same string is later sent back in the edit URL.
            PushOpenBtn.setSelected(true);
            PushCloseBtn.setSelected(false);
        } else {
            PushOpenBtn.setSelected(false);
            PushCloseBtn.setSelected(true);
        }

        //檢查上傳的星期
        if (GetWeekStr.compareTo("-1") != 0) {
            // Stored weekdays are separated by "|" (escaped because split takes a regex), and "-1"
            // means none. Each part must be an index from 0 to 6, or DayType and DayBtns go out of
            // bounds.
            String[] Days = GetWeekStr.split("\\|");
            for (int i = 0; i < Days.length; i++)
                SetWeekBtn(Integer.valueOf(Days[i]));
        }

        // Rebuilds WeekStr and the button colours from DayType, in the same way as DayBtnsClick.
        // With days 1 and 4 set, this gives "1,4," and then "1,4" once the trailing comma is cut.
        WeekStr = "";
        for (int i = 0; i < DayType.length; i++) {
            //現在狀態為打開，則要加入星期
            if (DayType[i]) {
                DayBtns[i].setTextColor(Color.BLACK);
                DayBtns[i].setBackgroundColor(getResources().getColor(R.color.darkorange));
                String oneStr = i + ",";
                WeekStr += oneStr;
            }
            else {
                DayBtns[i].setTextColor(Color.WHITE);
                DayBtns[i].setBackgroundColor(getResources().getColor(R.color.darkblue2));
            }
        }
        if (WeekStr.compareTo("") != 0)
            WeekStr = WeekStr.substring(0, WeekStr.length() - 1);
    }

    /**
     * 設定時是否設為星期
     *
     * @param index 星期按鈕的索引
     */
    private void SetWeekBtn(int index) {
        // Only turns a day on; switching days off happens in DayBtnsClick.
        DayType[index] = true;
        DayBtns[index].setTextColor(Color.BLACK);
        DayBtns[index].setBackgroundColor(getResources().getColor(R.color.darkorange));
    }

    /**
     * Selection state for the seven weekday buttons, in the same order as DayBtns and the indices
     * in WeekStr.
     */
    private boolean[] DayType = {false, false, false, false, false, false, false};

    private void CreateWidget() {
        // Inflates the page content into the base layout's ContentLayout before any findViewById
        // call below, because those IDs live in the inflated content.
        RelativeLayout Content = (RelativeLayout) View.inflate(this, R.layout.ctl_info_bus_orderstop, null);
        RelativeLayout MainLayout = findViewById(R.id.ContentLayout);
        MainLayout.addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RouteNameTv = findViewById(R.id.RouteNameTv);
        DestinationTv = findViewById(R.id.DestinationTv);
        StopNameTv = findViewById(R.id.StopNameTv);
        RemindTimeTv = findViewById(R.id.RemindTimeTv);
        RemindAmTv = findViewById(R.id.RemindAmTv);
        RemindPmTv= findViewById(R.id.RemindPmTv);

        SeekBarMain= findViewById(R.id.SeekBarMain);
        SeekBarAm= findViewById(R.id.SeekBarAm);
        SeekBarPm= findViewById(R.id.SeekBarPm);
        SeekBarAm_Min= findViewById(R.id.SeekBarAm_Min);
        SeekBarPm_Min= findViewById(R.id.SeekBarPm_Min);

        OK_Btn = findViewById(R.id.OK_Btn);
        Cancel_Btn = findViewById(R.id.Cancel_Btn);
        PushOpenBtn = findViewById(R.id.PushOpenBtn);
        PushCloseBtn = findViewById(R.id.PushCloseBtn);

        SeekBar_MinLayout= findViewById(R.id.SeekBar_MinLayout);
        SelectWeekLayout= findViewById(R.id.SelectWeekLayout);
        PushBtnsLayout= findViewById(R.id.PushBtnsLayout);

        soundButton = findViewById(R.id.soundButton);
        shakeButton = findViewById(R.id.shakeButton);

        View chooseHint = findViewById(R.id.choose_hint);
        if (chooseHint != null) chooseHint.setVisibility(View.GONE);

        DayBtns[0] = findViewById(R.id.DayBtn00);
        DayBtns[1] = findViewById(R.id.DayBtn01);
        DayBtns[2] = findViewById(R.id.DayBtn02);
        DayBtns[3] = findViewById(R.id.DayBtn03);
        DayBtns[4] = findViewById(R.id.DayBtn04);
        DayBtns[5] = findViewById(R.id.DayBtn05);
        DayBtns[6] = findViewById(R.id.DayBtn06);

        // Clears every weekday before SetData or user clicks mark any of them.
        DayType[0] = false;
        DayType[1] = false;
        DayType[2] = false;
        DayType[3] = false;
        DayType[4] = false;
        DayType[5] = false;
        DayType[6] = false;
        //-----------------------------------------------------------------------------------------
        pageTitle.setText("上車提醒");
        RouteNameTv.setText(RouteName);
        StopNameTv.setText(StopName);

        DestinationTv.setText("1".equals(GoBackId) ?
                getString(R.string.GoTrip)
                : getString(R.string.BackTrip));

        // Seeds the shared fields and labels from the seek bars' initial progress, since the
        // listeners are attached later and do not fire for these initial values.
        SetTime = SeekBarMain.getProgress();
        RemindTimeTv.setText(String.format(getString(R.string.Order_Stop_Remind_Tv6), SetTime + ""));

        StartTime = SeekBarAm.getProgress();
        // Hours up to 12 use the morning label. Later hours take the afternoon label minus 12, so
        // progress 15 shows as afternoon 3. Only the start label adds the trailing "到".
        if (StartTime <= 12)
            RemindAmTv.setText(getString(R.string.Order_Stop_Remind_am) + " " + StartTime + "：" + StartTime_MinStr + " 到");
        else
            RemindAmTv.setText(getString(R.string.Order_Stop_Remind_pm) + " " + (StartTime - 12) + "：" + StartTime_MinStr);

        EndTime = SeekBarPm.getProgress();
        if (EndTime <= 12)
            RemindPmTv.setText(getString(R.string.Order_Stop_Remind_am) + " " + EndTime + "：" + EndTime_MinStr);
        else
            RemindPmTv.setText(getString(R.string.Order_Stop_Remind_pm) + " " + (EndTime - 12) + "：" + EndTime_MinStr);

        BgBitmap = GetBitmap(R.drawable.appbg);
        ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

        //設置主選單
        AddMenuBtns(-1);
        // The left-hand menus are added only when isDirection() returns false.
        if (!isDirection()) {
            AddLeft1MenuBtns();
            AddLeft2Menu_SearchStop();
        }

        // The weekday picker, the push on/off buttons and StopRemindTv8 appear only when editing
        // an existing push entry.
        if (SetType.compareTo("isSet") == 0) {
            SelectWeekLayout.setVisibility(View.VISIBLE);
            PushBtnsLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.StopRemindTv8)).setVisibility(View.VISIBLE);
        } else {
            SelectWeekLayout.setVisibility(View.GONE);
            PushBtnsLayout.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.StopRemindTv8)).setVisibility(View.GONE);
        }
    }


    private void SetEvent() {
        // All seven day buttons share one listener, which works out the day from the view ID.
        for (TextView oneBtn : DayBtns)
            oneBtn.setOnClickListener(DayBtnsClick);

        SeekBarMain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps SetTime in step with the seek bar so the OK handler and StartArrival see
                // the latest value.
                SetTime = seekBar.getProgress(); //保存程式用時間

                RemindTimeTv.setText(String.format(getString(R.string.Order_Stop_Remind_Tv6), progress + ""));

            }
        });

        SeekBarAm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Hour changes reformat the label using whichever minute value is current. The
                // "00" string must be used directly because tick 0 times 10 would print "0".
                StartTime = seekBar.getProgress(); //保存程式用時間

                //00要單獨處理，而13以上則要設成1~12，否則會變成 上午 13
                if (StartTime_MinStr.compareTo("00") == 0) {
                    if (StartTime <= 12)
                        RemindAmTv.setText(getString(R.string.Order_Stop_Remind_am) + " " + StartTime + "：" + StartTime_MinStr + " 到");
                    else
                        RemindAmTv.setText(getString(R.string.Order_Stop_Remind_pm) + " " + (StartTime - 12) + "：" + StartTime_MinStr + " 到");
                }
                else {
                    // StartTime_Min is a tick index, so tick 2 prints as 20.
                    if (StartTime <= 12)
                        RemindAmTv.setText(getString(R.string.Order_Stop_Remind_am) + " " + StartTime + "：" + String.valueOf(StartTime_Min * 10) + " 到");
                    else
                        RemindAmTv.setText(getString(R.string.Order_Stop_Remind_pm) + " " + (StartTime - 12) + "：" + String.valueOf(StartTime_Min * 10) + " 到");
                }
            }
        });

        SeekBarAm_Min.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Minutes are stored as a tick and shown as the tick times ten: tick 0 shows "00"
                // and tick 5 shows "50".
                StartTime_Min = seekBar.getProgress(); //保存程式用時間

                //分鐘：0 顯示為 00，其餘為刻度乘以 10
                if (StartTime_Min == 0)
                    StartTime_MinStr = "00";
                else
                    StartTime_MinStr = String.valueOf(StartTime_Min * 10);

                if (StartTime <= 12)
                    RemindAmTv.setText(getString(R.string.Order_Stop_Remind_am) + " " + StartTime + "：" + StartTime_MinStr + " 到");
                else
                    RemindAmTv.setText(getString(R.string.Order_Stop_Remind_pm) + " " + (StartTime - 12) + "：" + StartTime_MinStr + " 到");
            }
        });

        SeekBarPm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the start-hour logic for the end of the window, but without the "到"
                // suffix.
                EndTime = seekBar.getProgress(); //保存程式用時間

                //00要單獨處理，而13以上則要設成1~12，否則會變成 上午 13
                if (EndTime_MinStr.compareTo("00") == 0) {
                    if (EndTime <= 12)
                        RemindPmTv.setText(getString(R.string.Order_Stop_Remind_am) + " " + EndTime + "：" + EndTime_MinStr);
                    else
                        RemindPmTv.setText(getString(R.string.Order_Stop_Remind_pm) + " " + (EndTime - 12) + "：" + EndTime_MinStr);
                }
                else {
                    if (EndTime <= 12)
                        RemindPmTv.setText(getString(R.string.Order_Stop_Remind_am) + " " + EndTime + "：" + String.valueOf(EndTime_Min * 10));
                    else
                        RemindPmTv.setText(getString(R.string.Order_Stop_Remind_pm) + " " + (EndTime - 12) + "：" + String.valueOf(EndTime_Min * 10));
                }
            }
        });

        SeekBarPm_Min.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // End minute uses the same ten-minute scale as the start minute.
                EndTime_Min = seekBar.getProgress(); //保存程式用時間

                //分鐘：0 顯示為 00，其餘為刻度乘以 10
                if (EndTime_Min == 0)
                    EndTime_MinStr = "00";
                else
                    EndTime_MinStr = String.valueOf(EndTime_Min * 10);

                if (EndTime <= 12)
                    RemindPmTv.setText(getString(R.string.Order_Stop_Remind_am) + " " + EndTime + "：" + EndTime_MinStr);
                else
                    RemindPmTv.setText(getString(R.string.Order_Stop_Remind_pm) + " " + (EndTime - 12) + "：" + EndTime_MinStr);
            }
        });

        OK_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode. If WeekStr was never built, it falls back to today:
                // Calendar.DAY_OF_WEEK minus 1 gives 0 for Sunday, so a Wednesday becomes "3,".
                if (SetType.compareTo("isSet") == 0) {//修改
                    //抓取今天是星期幾
                    if (WeekStr == null)
                        WeekStr = Integer.toString(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1) + ",";
                    // The URL is formatted before validation, but AddPushData sends it only when
                    // every check below passes. Route, stop and destination names are encoded,
                    // while hours, minute strings, set time, isOpen and WeekStr are inserted as
                    // they are.
                    String Url = String.format(HttpGetURL.GetUrl_Edit_onePushData(), "1", Token, GetUTF8EnCode(RouteName),
                            GetUTF8EnCode(StopName), GetUTF8EnCode(RouteGoWhere), GoBackId,
                            StartTime, StartTime_MinStr, EndTime, EndTime_MinStr,
                            SetTime, isOpen, WeekStr);
                    // The window has to end after it starts. 9:30 to 9:30 is rejected by the
                    // equal-hour minute check, and 9:30 to 8:50 by the hour check.
                    if (StartTime > EndTime) {
                        AddAlertDialog(getString(R.string.Prompt_message), getString(R.string.Select_Time_Error), getString(R.string.Check));
                    }
                    else if (StartTime == EndTime && StartTime_Min >= EndTime_Min) {
                        AddAlertDialog(getString(R.string.Prompt_message), getString(R.string.Select_Time_Error), getString(R.string.Check));
                    }
                    else if ("1".equals(isOpen) && "".equals(WeekStr))
                        toastShowShort(getString(R.string.Select_Days));
                    else
                        AddPushData(Url);
                }//設定
                else {
                    // Create mode applies the same window checks, then waits for the
                    // asynchronously resolved stop ID before calling StartArrival.
                    if (StartTime > EndTime) {
                        AddAlertDialog(getString(R.string.Prompt_message), getString(R.string.Select_Time_Error), getString(R.string.Check));
                    }
                    else if (StartTime == EndTime && StartTime_Min >= EndTime_Min) {
                        AddAlertDialog(getString(R.string.Prompt_message), getString(R.string.Select_Time_Error), getString(R.string.Check));
                    }
                    else if (mStationID == null) {
                        toastShowShort(getString(R.string.Data_Updating));
                    }
                    else {
                        StartArrival();
                    }
                }
            }
        });

        Cancel_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Open and close act as a two-way choice: each click selects one, deselects the other, and
        // records "1" or "0" in isOpen.
        PushOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushOpenBtn.setSelected(true);
                PushCloseBtn.setSelected(false);
                isOpen = "1";
            }
        });

        PushCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PushOpenBtn.setSelected(false);
                PushCloseBtn.setSelected(true);
                isOpen = "0";
            }
        });

        soundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // These toggles only record their state in soundOn and shakeOn.
                soundOn = isChecked;
            }
        });

        shakeButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                shakeOn = isChecked;
            }
        });
    }

    /**
     * Maps the clicked view ID to its weekday index, flips that day, and then rebuilds every
     * button colour and WeekStr from the full DayType array.
     */
    View.OnClickListener DayBtnsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int Select = -1;
            switch (v.getId()) {
                case R.id.DayBtn00:
                    Select = 0;
                    break;
                case R.id.DayBtn01:
                    Select = 1;
                    break;
                case R.id.DayBtn02:
                    Select = 2;
                    break;
                case R.id.DayBtn03:
                    Select = 3;
                    break;
                case R.id.DayBtn04:
                    Select = 4;
                    break;
                case R.id.DayBtn05:
                    Select = 5;
                    break;
                case R.id.DayBtn06:
                    Select = 6;
                    break;
            }
            // Clicking a day twice deselects it, and its index drops out of the rebuilt WeekStr.
            DayType[Select] = !DayType[Select]; //切換選取狀態

            WeekStr = "";
            for (int i = 0; i < DayType.length; i++) {
                //現在狀態為打開，則要加入星期
                if (DayType[i]) {
                    DayBtns[i].setTextColor(Color.BLACK);
                    DayBtns[i].setBackgroundColor(getResources().getColor(R.color.darkorange));
                    String oneStr = i + ",";
                    WeekStr += oneStr;
                }
                else {
                    DayBtns[i].setTextColor(Color.WHITE);
                    DayBtns[i].setBackgroundColor(getResources().getColor(R.color.darkblue2));
                }
            }
            if (WeekStr.compareTo("") != 0)
                WeekStr = WeekStr.substring(0, WeekStr.length() - 1);
        }
    };


    /**
     * Turns the shared fields into the stored string formats: minutes before arrival as plain
     * digits, and the window as HHMM.
     */
    private void StartArrival() {
        String lessMinStr = Integer.toString(SetTime);
        // Zero-padded hour and minute: hour 8 with tick 3 gives "0830", and hour 17 with tick 0
        // gives "1700".
        String startTimeStr = String.format("%02d%02d", StartTime, StartTime_Min * 10);
        String endTimeStr = String.format("%02d%02d", EndTime, EndTime_Min * 10);

        if (mIsFromReminderPage) {
            ResponseGetOnRemind.GetOnRemindDetail reminder = new ResponseGetOnRemind.GetOnRemindDetail();
            Bundle bundle = getIntent().getExtras();
            // The ID extra identifies which reminder the returned object replaces. A missing key
            // falls back to "", while "(empty)" is used only when there are no extras at all.
            reminder.ID = (bundle != null) ? bundle.getString("ID", "") : "(empty)";
            reminder.Route = mRouteID;
            reminder.StationID = mStationID;
            // A reminder returned to the reminder page is always marked open.
            reminder.IsOpen = "Y";
            reminder.TIME_REMIND = lessMinStr;
            reminder.BEGIN_REMIND = startTimeStr;
            reminder.END_REMIND = endTimeStr;
            Intent resultIntent = new Intent();
            resultIntent.putExtra("Reminder", reminder);
            setResult(Activity.RESULT_OK, resultIntent);
        } else {
            // Outside the reminder-page flow, the reminder is handed to the helper along with the
            // route, stop and direction. In both branches the page then closes.
            BusReminderWebApiHelper.onCreate(getBaseContext(), mRouteID, mStationID, GoBackId, lessMinStr, startTimeStr, endTimeStr);
        }
        finish();
    }

    /**
     * Shows the progress dialog, then runs the request. SetPushRequest.updateview dismisses the
     * dialog.
     */
    private void AddPushData(String Url) {
        mDialog.show();
        SetPushRequest Request = new SetPushRequest(Url);
        Request.execute();
    }

    /**
     * Request for the edit URL. finish(String) stores the server's reply and updateview acts on
     * it.
     */
    private class SetPushRequest extends MyAsyncHttpRequest {
        private SetPushRequest(String Url) {
            super(Url);
        }

        /**
         * Starts out empty, so if updateview runs before any reply has been stored, the failure
         * toast is shown.
         */
        String GetTmp = "";

        @Override
        public void finish(String tmp) {
            GetTmp = tmp;
        }

        @Override
        public void updateview() {
            mDialog.dismiss();
            // Only an exact "1" reply counts as success and closes the page. Any other text leaves
            // the page open with a failure toast.
            if (GetTmp.compareTo("1") == 0) {
                toastShowShort(getString(R.string.Data_Updating_Success));
                // The call must be qualified with the outer instance, because this inner class
                // declares its own method named finish and an unqualified finish() would not reach
                // the Activity.
                BusInfo_OrderStop.this.finish();
            }
            else
                toastShowShort(getString(R.string.Data_Updating_Failure));
        }
    }
}
