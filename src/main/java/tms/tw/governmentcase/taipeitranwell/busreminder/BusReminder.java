/*
 * Shows the user's on and off bus reminders in two swipeable tabs, kept in step with the server
 * through BusReminderWebApiHelper. Each change (a delete, a toggle, or an edit returned from a
 * detail screen) is sent to the server, and getBusReminder then reloads the same list. That
 * reload's callback passes the fresh items to the pager adapter through updateUI and dismisses the
 * shared progress dialog. While the activity is resumed, a handler reloads the visible tab every
 * 30 seconds and a local broadcast receiver reloads whichever list a push message names; onPause
 * stops both. Page 0 holds on reminders and page 1 holds off reminders.
 */
package tms.tw.governmentcase.taipeitranwell.busreminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.view.GestureDetectorCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.AnalyticsUtil;
import tms.tw.governmentcase.taipeitranwell.BusInfo_OrderBus;
import tms.tw.governmentcase.taipeitranwell.BusInfo_OrderStop;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetOffRemind;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetOnRemind;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetRemindDefault;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.ListPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.utils.NoFooterActivity;
import tms.tw.governmentcase.taipeitranwell.utils.ScrollControlledPager;

/**
 * The main UI for editing bus reminder. It contains "On" and "Off" sub-pages.
 */
public class BusReminder extends NoFooterActivity {
    /**
     * Set in onCreate. The refresh runnable reads its current page, so it must exist before
     * onResume posts the runnable.
     */
    private ScrollControlledPager mPager;
    /**
     * Null until the end of onCreate; dispatchTouchEvent checks for that.
     */
    private GestureDetectorCompat mDetector;
    private ReceivePushMsgBroadcastReceiver mReceiver = new ReceivePushMsgBroadcastReceiver();
    /**
     * Bound to the thread that creates the activity, so the refreshes run on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Reloads the visible tab (page 0 is On, any other page Off) and then reposts itself, giving a
     * 30000 ms = 30 s polling loop that runs until onPause removes it.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getBusReminder(mPager.getCurrentItem() == 0 ? "On" : "Off");
            mHandler.postDelayed(this, 30000);
        }
    };
    private BusReminderPagerAdapter mBRPageAdapter;
    /**
     * Request codes that tell onActivityResult whether an edited on or off reminder came back.
     */
    private static final int REQUEST_ON_REMIND = 1;
    private static final int REQUEST_OFF_REMIND = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityCollector.addActivity(this, BusReminder.class);
        AnalyticsUtil.sendGoogleAnalytics(this, "上下車提醒通知");
        mTitle.setText("上下車提醒通知");

        // Applied before inflating, so the tab style reaches the views inflated next.
        getTheme().applyStyle(R.style.InfoPageTab, true);
        View mainLayout = View.inflate(this, R.layout.tabs_pager, null);
        RelativeLayout contentLayout = (RelativeLayout)findViewById(R.id.content_layout);
        contentLayout.addView(mainLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Both lists are requested before the pager exists. Their results go to updateUI, which
        // does nothing while mBRPageAdapter is still null.
        getBusReminder("On");
        getBusReminder("Off");

        mPager = (ScrollControlledPager)mainLayout.findViewById(R.id.pager);
        mBRPageAdapter = new BusReminderPagerAdapter(this, mPager,
                new ListPagerAdapter.PagerListOnItemClickListener() {
            @Override
            public void onClick(String tabName, Object data, int position, int id) {
                // The casts below to the on or off subtype depend on the tab title matching the
                // list the item came from; a mismatch throws ClassCastException.
                ResponseGetRemindDefault.GetRemindDetail item = (ResponseGetRemindDefault.GetRemindDetail)data;
                // 0: item touched, 1: delete, 10: toggle on/off
                if (id == 0) {
                    if ("上車提醒".equals(tabName)) {
                        ResponseGetOnRemind.GetOnRemindDetail tempItem = (ResponseGetOnRemind.GetOnRemindDetail)item;
                        // Opens the on-reminder editor with the item's fields as extras. The
                        // edited reminder comes back in onActivityResult under REQUEST_ON_REMIND.
                        Intent intent = new Intent(BusReminder.this, BusInfo_OrderStop.class);
                        Bundle b = new Bundle();
                        b.putString("GoBackId", tempItem.GoBack);
                        b.putString("RouteName", tempItem.RouteName);
                        b.putString("StopName", tempItem.StationName);
                        b.putString("StopId", tempItem.StationID);
                        b.putString("TIME_REMIND", tempItem.TIME_REMIND);
                        b.putString("BEGIN_REMIND", tempItem.BEGIN_REMIND);
                        b.putString("END_REMIND", tempItem.END_REMIND);
                        b.putBoolean("From_Reminder_Page", true);
                        intent.putExtras(b);
                        // CLEAR_TOP closes any activities above an existing instance of the target
                        // in this task instead of stacking a new copy on top of them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, REQUEST_ON_REMIND);
                    } else {
                        ResponseGetOffRemind.GetOffRemindDetail tempItem = (ResponseGetOffRemind.GetOffRemindDetail)item;
                        // The off editor gets the bus ID as CarPlate but no time-window extras.
                        Intent intent = new Intent(BusReminder.this, BusInfo_OrderBus.class);
                        Bundle b = new Bundle();
                        b.putString("GoBackId", tempItem.GoBack);
                        b.putString("RouteName", tempItem.RouteName);
                        b.putString("CarPlate", tempItem.BusID);
                        b.putString("StopName", tempItem.StationName);
                        b.putBoolean("From_Reminder_Page", true);
                        intent.putExtras(b);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, REQUEST_OFF_REMIND);
                    }
                } else if (id == 1) {
                    // Any tab other than the on tab deletes from the Off list.
                    String onOff = "上車提醒".equals(tabName) ? "On" : "Off";
                    deleteBusReminder(onOff, item);
                } else if (id == 10) {
                    if ("上車提醒".equals(tabName)) {
                        // Sends the item's fields as they stand, IsOpen included, then reloads
                        // that list.
                        updateOnBusReminder((ResponseGetOnRemind.GetOnRemindDetail)item);
                    } else {
                        updateOffBusReminder((ResponseGetOffRemind.GetOffRemindDetail)item);
                    }
                }

            }
        });
        mPager.setAdapter(mBRPageAdapter);

        TabLayout tabs = (TabLayout)mainLayout.findViewById(R.id.tabs);
        // Tab titles come from the adapter's page titles.
        tabs.setupWithViewPager(mPager);
        mBRPageAdapter.setTabLayout(tabs);

        // The detector uses the adapter's inner gesture class bound to this pager, and
        // dispatchTouchEvent feeds it every touch first.
        mDetector = new GestureDetectorCompat(this, mBRPageAdapter.new ListPagerGestureDetector(mPager));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered only while resumed and paired with the unregister in onPause, so this
        // receiver gets no push messages while the activity is in the background.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter(ReceivePushMsgBroadcastReceiver.ACTION_PUSH_MSG));
        // A delay of 0 refreshes the visible tab right away and then every 30 s.
        mHandler.postDelayed(mRunnable, 0);
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // Removing the callback stops polling. Without it the runnable would keep reposting itself
        // after the activity leaves the screen.
        mHandler.removeCallbacks(mRunnable);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled edit, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_ON_REMIND) {
                Bundle b = data.getExtras();
                if (b != null) {
                    // The editor returns the changed item serialized under Reminder. It is pushed
                    // to the server, and the On list is then reloaded.
                    ResponseGetOnRemind.GetOnRemindDetail item = (ResponseGetOnRemind.GetOnRemindDetail)b.getSerializable("Reminder");
                    updateOnBusReminder(item);
                }
            } else if (requestCode == REQUEST_OFF_REMIND) {
                Bundle b = data.getExtras();
                if (b != null) {
                    ResponseGetOffRemind.GetOffRemindDetail item = (ResponseGetOffRemind.GetOffRemindDetail)b.getSerializable("Reminder");
                    updateOffBusReminder(item);
                }
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch the detector consumes never reaches the child views. The null check covers
        // touches that arrive before onCreate sets the detector.
        if (mDetector != null && mDetector.onTouchEvent(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onClickRightText() {
        super.onClickRightText();

        // Reads mIsEditMode after the base class has handled the tap. In edit mode list dragging
        // turns on and paging swipes turn off, and the reverse applies outside edit mode, so a
        // drag is not taken for a page swipe.
        if (mBRPageAdapter != null) {
            mBRPageAdapter.setDragEnabled(mIsEditMode);
        }

        if (mPager != null) {
            mPager.setScrollEnabled(!mIsEditMode);
        }
    }

    /**
     * Get the reminder list from server.
     * @param onOff Accept "On" or "Off". "On" means get "Bus On" reminder list, "Off" means get "Bus Off" reminder list.
     */
    private void getBusReminder(final String onOff) {
        // Every request shares this dialog. Showing it only when hidden avoids a second show when
        // requests overlap, and any response handler may dismiss it.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        BusReminderWebApiHelper.queryReminder(getBaseContext(), onOff, CommonUtil.token,
                new BusReminderWebApiHelper.BusReminderWebApiResponseListener() {
            @Override
            public void onResponse(ResponseGetRemindDefault response) {
                List<? extends ResponseGetRemindDefault.GetRemindDetail> items = null;
                int pagerPos = 0;
                // Items are used only when the response subtype matches the requested list, with
                // On filling page 0 and Off page 1. A mismatched or null response leaves items
                // null.
                if ("On".equals(onOff) && response instanceof ResponseGetOnRemind) {
                    items = ((ResponseGetOnRemind)response).Details;
                    pagerPos = 0;
                } else if ("Off".equals(onOff) && response instanceof ResponseGetOffRemind) {
                    items = ((ResponseGetOffRemind)response).Details;
                    pagerPos = 1;
                }

                // On a bad response the dialog closes at once and the pager keeps its old items.
                if (items == null) {
                    Log.w("BusReminder", "Invalid response=" + response);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
                else {
                    // Copies into a list of the base type, because a List<? extends
                    // GetRemindDetail> cannot be passed where updateUI expects a
                    // List<GetRemindDetail>.
                    List<ResponseGetRemindDefault.GetRemindDetail> list = new ArrayList<ResponseGetRemindDefault.GetRemindDetail>(items.size());
                    list.addAll(items);
                    updateUI(list, pagerPos);

                    // Dismissal waits 1000 ms after the list is updated.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * Delete a reminder on server
     * @param onOff Accept "On" or "Off". "On" means delete from "Bus On" reminder list. "Off" means delete from "Bus Off" reminder list.
     * @param item The reminder item to be deleted.
     */
    private void deleteBusReminder(final String onOff, ResponseGetRemindDefault.GetRemindDetail item) {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        // The reload runs whatever the response says, so a failed delete still refreshes the list
        // from the server. The dialog stays open until that reload's handler closes it.
        BusReminderWebApiHelper.deleteReminder(getBaseContext(), onOff, item.ID,
                new BusReminderWebApiHelper.BusReminderWebApiResponseListener() {
            @Override
            public void onResponse(ResponseGetRemindDefault response) {
                getBusReminder(onOff);
            }
        });
    }

    /**
     * Update a "Bus On" reminder item on server
     * @param item The "Bus On" reminder item to be updated
     */
    private void updateOnBusReminder(ResponseGetOnRemind.GetOnRemindDetail item) {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        // Sends the time-window fields along with IsOpen, then reloads the On list, which also
        // dismisses the dialog.
        BusReminderWebApiHelper.onUpdate(getBaseContext(), item.ID, item.Route,
                item.StationID, item.IsOpen, item.TIME_REMIND,
                item.BEGIN_REMIND, item.END_REMIND,
                new BusReminderWebApiHelper.BusReminderWebApiResponseListener() {
            @Override
            public void onResponse(ResponseGetRemindDefault response) {
                getBusReminder("On");
            }
        });
    }

    /**
     * Update a "Bus Off" reminder item on server
     * @param item The "Bus Off" reminder item to be updated
     */
    private void updateOffBusReminder(ResponseGetOffRemind.GetOffRemindDetail item) {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

        // Sends BusID with IsOpen, then reloads the Off list.
        BusReminderWebApiHelper.offUpdate(getBaseContext(), item.ID,
                item.Route, item.BusID, item.StationID,
                item.IsOpen, new BusReminderWebApiHelper.BusReminderWebApiResponseListener() {
            @Override
            public void onResponse(ResponseGetRemindDefault response) {
                getBusReminder("Off");
            }
        });
    }

    /**
     * pagerPos chooses the page to fill, and a negative value means the pager's current page.
     * getBusReminder passes only 0 or 1, and nothing happens before the adapter exists.
     */
    private void updateUI(List<ResponseGetRemindDefault.GetRemindDetail> items, int pagerPos) {
        if (mBRPageAdapter != null) {
            // Get pager current position
            if (pagerPos < 0) {
                pagerPos = mPager.getCurrentItem();
            }
            mBRPageAdapter.update(items, pagerPos);
        }

    }

    /**
     * A non-static inner receiver, so it reloads lists on this activity. LocalBroadcastManager
     * delivers only broadcasts sent within this app.
     */
    public class ReceivePushMsgBroadcastReceiver extends BroadcastReceiver {

        public static final String ACTION_PUSH_MSG = "tms.tw.governmentcase.taipeitranwell.action.PUSH_MESSAGE";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && ACTION_PUSH_MSG.equals(intent.getAction())) {
                Bundle b = intent.getExtras();
                if (b != null) {
                    // TYPE names the list to reload. A missing TYPE defaults to the empty string
                    // and, like any value other than On or Off, is ignored.
                    String onOff = b.getString("TYPE", "");
                    if ("On".equals(onOff) || "Off".equals(onOff)) {
                        getBusReminder(onOff);
                    }
                }
            }
        }
    }

}
