/*
 * Turns nearby traffic-signal beacons into spoken, vibrating and on-screen crossing guidance. On
 * each ranging cycle, the notifier from addNotifier takes the strongest beacon. It decodes that
 * beacon either as a database-listed signal beacon (event code and countdown) or as an iBeacon
 * (status, crosswalk and seconds), then calls the one registered OnBeaconFoundCallback. onStart
 * installs the callback that drives the cards, speech and looping audio, and onStop swaps in one
 * that only posts a throttled notification. Static fields keep last-seen beacon values, the beacon
 * kind, the iBeacon tap gate and timers across cycles. A separate GATT path writes twice to
 * devices whose name contains "traffic".
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_audible_sign;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.draranix.common.ILog;
import com.draranix.base.util.PermissionUtil;
import com.draranix.base.util.ProfileStorageUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.BeaconTransmitter;
import org.altbeacon.beacon.Region;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.room.AudibleSignData;
import tms.tw.governmentcase.taipeitranwell.vim.room.audibleSign.IBeaconData;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIDbTool;
import tms.tw.governmentcase.taipeitranwell.vim.util.VIToolUtil;

public class VIAudibleSignActivity extends VIBaseActivity {
    // 開關
    public static boolean sHasScanNotifier = false;
    private static final boolean SHOW_DEBUG_INFO = false;
    private static final boolean IS_FAKE_MODE = false;
    private static final boolean SHOW_DEBUG_IBEACON_INFO = false;
    /**
     * Marker put in front of the ids of beacons that neither database table knows; the foreground
     * callback tests nid and iid against it when deciding whether a beacon counts as found.
     */
    private static final String INVALID_BEACON_PREFIX = "";
    private static final String LOG_TAG = VIAudibleSignActivity.class.getSimpleName();
    // Status code
    private static final int STATUS_ALL_RED = -2;
    private static final int STATUS_ERROR = -3;
    private static final int STATUS_INIT = -1;
    // Resources
    private static final UUID BT_SERVICE = UUID.fromString(
            INVALID_BEACON_PREFIX);
    private static final UUID BT_CHARACTERISTIC = UUID.fromString(
            INVALID_BEACON_PREFIX);
    /**
     * Region with every identifier null, so ranging reports every beacon the registered parsers
     * can decode; stopScanning passes this same region to stop it.
     */
    private static final Region AS_REGION = new Region("AudibleSignRegion", null, null, null);
    /**
     * Distinct ids let the ongoing scanning notification and the found-beacon notification exist
     * side by side; stopScanning cancels both when isFull is set.
     */
    private static final int NOTIFICATION_ID_SCANNING = 1001;
    private static final int NOTIFICATION_ID_FOUND_BEACON = 1002;

    /**
     * Channel that getNotification creates once on Android O and later and then attaches to every
     * notification it builds.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "tms.tw.governmentcase.taipeitranwell.vim_AudibleSign";
    // Basic Data
    private final int AUDIO_NS = 100;
    private final int AUDIO_EW = 101;
    private final int AUDIO_ALL = 102;

    // iBeacon
    private static int beaconType = -1; // 0: audible sign beacon, 1: iBeacon
    /**
     * Gate for iBeacon decoding. While it is false, a database-matched iBeacon is reported only as
     * status -1 and the tap prompt shows. A tap in mode 10 sets it to true, and modes 20 and 30
     * keep it true.
     */
    private static boolean iBeaconSingleClick = false;
    /**
     * Values seen on the previous ranging cycle. The no-beacon branch clears all of them.
     * sLastIBeaconUuid and sLastMajorHighByte are also cleared when an iBeacon phase ends, which
     * lets the next match set beaconType to 1 again.
     */
    private static String sLastNid = "";
    private static String sLastIid = "";
    private static String sLastIBeaconUuid = "";
    private static String sLastMajorHighByte = "";
    private static String sLastCrossWalk = "";
    private static String sLastRssi = "";
    private static String sLastMajorId = "";
    /**
     * 30 s throttle for the background found-beacon notification. While it runs, further
     * detections post nothing; its onFinish sets it to null so the next detection notifies again.
     */
    private static CountDownTimer sCdt = null;
    /**
     * Repeating 5 s speech timer used for iBeacons in mode 20. The static range notifier also
     * cancels it when no database iBeacon matches, and onStop and the tab handlers cancel it too.
     */
    private static CountDownTimer mIBeaconContinueCdt = null;
    /**
     * Transmitter started by the most recent decoded iBeacon; it is stopped before a replacement
     * starts, and stopScanning stops it when isFull is set.
     */
    private static BeaconTransmitter sBeaconTransmitter = null;
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.tv_countdown)
    TextView mCountDown;
    @BindView(R.id.tv_countdown_sec)
    TextView mCountDownSec;
    @BindView(R.id.sec_beacon_exist)
    View mSecBeaconExist;
    @BindView(R.id.downDivider)
    View downDivider;
    @BindView(R.id.tv_crossroads)
    TextView mCrossRoads;
    @BindView(R.id.tv_green_light)
    View mGreenLight;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.tv_countdown_sec_txt)
    View mCountDownSecTxt;
    @BindView(R.id.noBeaconLayout)
    ConstraintLayout noBeaconLayout;

    @BindView(R.id.redLayout)
    ConstraintLayout redLayout;

    @BindView(R.id.greenLayout)
    ConstraintLayout greenLayout;

    @BindView(R.id.initLayout)
    ConstraintLayout initLayout;
    @BindView(R.id.sec_debug)
    View mSecDebug;
    @BindView(R.id.debug_event)
    TextView mDebugEvent;
    @BindView(R.id.debug_iid)
    TextView mDebugIid;
    @BindView(R.id.debug_nid)
    TextView mDebugNid;
    @BindView(R.id.debug_sec)
    TextView mDebugSec;

    @BindView(R.id.iBeaconDebugLightStatus)
    TextView iBeaconDebugLightStatus;
    @BindView(R.id.iBeaconDebugSecond)
    TextView iBeaconDebugSecond;
    @BindView(R.id.iBeaconDebugCrossWalk)
    TextView iBeaconDebugCrossWalk;
    @BindView(R.id.iBeaconDebugMajorId)
    TextView iBeaconDebugMajorId;
    @BindView(R.id.iBeaconDebugRssi)
    TextView iBeaconDebugRssi;
    @BindView(R.id.iBeaconDebugUuid)
    TextView iBeaconDebugUuid;
    @BindView(R.id.iBeaconDebugMajorHighByte)
    TextView iBeaconDebugMajorHighByte;
    @BindView(R.id.iBeaconDebugLayout)
    LinearLayout iBeaconDebugLayout;
    /**
     * Non-null exactly while continuous speech is scheduled. initContinueVoice creates it only
     * when it is null, and stopContinueVoice shuts it down and nulls it, so repeated starts never
     * stack tasks.
     */
    private ScheduledExecutorService scheduledExecutorService;

    // Variables
    private int fakeCount = 30;
    /**
     * Voice mode: 10 speaks only on tap, 20 repeats speech on a timer, 30 loops background sound.
     * initSubOnCreate restores it from ProfileStorageUtil, and each tab change saves it.
     */
    int voiceType = 10;
    // continuousMode

    MediaPlayer player;
    boolean isContinuousMode = false;
    /**
     * Seconds left in the current signal-beacon phase, or one of the STATUS_ sentinels. The beacon
     * callback sets it, and the 1 s ticker in mCdt lowers it between readings.
     */
    private int mCurCountDown = STATUS_INIT;
    /**
     * Set when a beacon reading has just written mCurCountDown, so the next ticker tick skips its
     * own decrement and the same second is not counted twice.
     */
    private boolean mIsCountDownUpdated = false;
    /**
     * Request to reload road rows from the database on the next beacon callback; while it is
     * false, beacons with another instance id are ignored. Taps, tab changes and, in modes 20 and
     * 30, waiting or all-red cards set it while mCdt is null. A red-to-green change sets it
     * regardless of mCdt.
     */
    private boolean mGetCrossRoadInfo = false;
    /**
     * Makes the long end-of-countdown vibration fire once per crossing; updateCardInfo resets it
     * when the count reaches 0.
     */
    private boolean mAlreadyLongVibrate = false;
    /**
     * True during the 3 s error hold, which blocks database reloads even while mGetCrossRoadInfo
     * is set.
     */
    private boolean mErrorCountDown = false;
    /**
     * Set when the event leaves 01 or 12 for another valid event. After the reload succeeds it
     * triggers an immediate announcement in the current mode and is then cleared.
     */
    private boolean mIsRedToGreen = false;
    /**
     * Two-character event code of the loaded phase. It is set in the same block as mCrossRoadInfo,
     * so a non-null mCrossRoadInfo means this is non-null for playBgSound's switch.
     */
    private String mCurEvent;
    /**
     * Holds either the 3 s error hold or the 256 s per-second ticker, and null means neither runs.
     * Many handlers test for null before requesting a reload, and updateCardInfo treats non-null
     * as being on the way.
     */
    private CountDownTimer mCdt;
    /**
     * Per-second countdown for an iBeacon green phase; while it is non-null, new readings neither
     * restart it nor repeat the announcement.
     */
    private CountDownTimer mIBeaconCdt;
    /**
     * First and optional second database row for the current instance id and event; the second row
     * supplies the other intersection in event 11 speech.
     */
    private AudibleSignData mCrossRoadInfo;
    private AudibleSignData mCrossRoadInfo2;
    /**
     * Rows loaded for the current beacon; each reload clears and refills it, and getDisplayName
     * reads it for the card title.
     */
    private ArrayList<AudibleSignData> mCrossRoadInfoList = new ArrayList<>();
    // Bluetooth Gatt
    private int mBtState = 0;
    private BluetoothLeScanner mBls;
    private BluetoothGatt mBtGatt;
    private OnBeaconFoundCallback beaconFoundCallback;

    // iBeacon values
    private String iBeaconRoadName = "";
    private String iBeaconRoadInfo = "";
    private String iBeaconStatus = "";
    private int iBeaconSecond = 0;
    /**
     * Direction from the decoder: 0 selects AUDIO_NS and any other value AUDIO_EW; the all-red
     * status resets it to -1.
     */
    private int iBeaconDirection = -1;

    // 連續模式邏輯
    private Handler continuePlayHandler;

    // Scanner
    private final ScanCallback mScb = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result != null ? result.getDevice() : null;
            if (device != null) {
                String name = device.getName();
                if (mBtGatt == null && name != null && name.toLowerCase().contains("traffic")) {
                    mBtGatt = result.getDevice().connectGatt(VIAudibleSignActivity.this, false,
                            mBgc);
                }
            }
        }
    };
    // Bluetooth GATT Callback
    private final BluetoothGattCallback mBgc = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A connection is followed by service discovery; a drop releases the GATT object so a
            // later scan result can connect again.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                finishBt();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // When discovery fails, or the service or characteristic is missing, nothing is
            // written and mBtState stays as it was.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService serv = gatt.getService(BT_SERVICE);
                if (serv != null) {
                    BluetoothGattCharacteristic ch = serv.getCharacteristic(BT_CHARACTERISTIC);
                    if (ch != null) {
                        // An empty payload is set before the write, and the result of the write
                        // arrives in onCharacteristicWrite.
                        ch.setValue(new byte[]{});
                        gatt.writeCharacteristic(ch);
                    }
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // Counted on every write callback whatever its status, so a failed write still
            // advances the two-step sequence.
            mBtState++;

            // The first completion writes the same characteristic again.
            if (mBtState == 1) {
                // Second write
                BluetoothGattService serv = gatt.getService(BT_SERVICE);
                if (serv != null) {
                    BluetoothGattCharacteristic ch = serv.getCharacteristic(BT_CHARACTERISTIC);
                    if (ch != null) {
                        ch.setValue(new byte[]{});
                        gatt.writeCharacteristic(ch);
                    }
                }
            } else if (mBtState == 2) {
                // Transfer done
                mBtState = 0;
                // After the second write completes, the counter returns to 0 so the next
                // connection starts the sequence fresh, and then the link is closed.
                finishBt();
            }
        }
    };
    /**
     * Crossroad name sent to the action-log API. Each signal-beacon callback overwrites it, and it
     * is empty while no road rows are loaded.
     */
    private String crossRoadNameForLog = "";
    /**
     * The first displayed name with a non-empty log name sends a log at once and starts logTimer;
     * later logs rely on the timer.
     */
    private boolean isFirstTimeCallRoadNameForLog = true;
    /**
     * One-shot 10 s timer that restarts itself from onFinish, so a log goes out every 10 s while a
     * name is set. An empty name skips the log but keeps the cycle going, and doOnDestroy cancels
     * it.
     */
    CountDownTimer logTimer = new CountDownTimer(10000, 10000) {

        public void onTick(long millisUntilFinished) {

        }

        public void onFinish() {
            if (!TextUtils.isEmpty(crossRoadNameForLog)) {
                getActionLogForSignTrigger(crossRoadNameForLog);
            }
            logTimer.start();
        }
    };

    @OnClick(R.id.backBt)
    public void backBtClick() {
        onBackPressed();
    }

    /**
     * Stops the looping sound before the usual back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
        }

        super.onBackPressed();
    }

    /**
     * Disconnects, closes and clears mBtGatt, which lets mScb connect again; does nothing when no
     * link is open.
     */
    private void finishBt() {
        if (mBtGatt != null) {
            mBtGatt.disconnect();
            mBtGatt.close();
            mBtGatt = null;
        }
    }

    @Override
    public void initSubOnCreate() {
        // 初始化播報判斷

        mCrossRoads.setOnClickListener(view -> {
            // Tapping the crossroad name speaks with isDisplayName true, which reads road widths
            // instead of seconds. Setting mGetCrossRoadInfo only when no timer runs lets the next
            // beacon reload road data without disturbing a live countdown.
            if (mCdt == null) {
                mGetCrossRoadInfo = true;
            }
            if (beaconType == 0) {// 0: audible sign beacon, 1: iBeacon
                if (mCrossRoadInfo != null) {
                    speak(
                            getSpeakContent(
                                    true,
                                    mCurEvent,
                                    mCrossRoadInfo,
                                    mCrossRoadInfo2,
                                    mCurCountDown),
                            false);
                }
            } else if (beaconType == 1) {
                speak(getSpeakIBeaconRoadStatus(iBeaconStatus, iBeaconRoadInfo), false);
            }
        });
        // Tapping the red or green card speaks the countdown wording (isDisplayName false) for
        // signal beacons, or the stored iBeacon road status.
        redLayout.setOnClickListener(
                view -> {
                    if (mCdt == null) {
                        mGetCrossRoadInfo = true;
                    }
                    if (beaconType == 0) {// 0: audible sign beacon, 1: iBeacon
                        if (mCrossRoadInfo != null) {
                            speak(
                                    getSpeakContent(
                                            false,
                                            mCurEvent,
                                            mCrossRoadInfo,
                                            mCrossRoadInfo2,
                                            mCurCountDown),
                                    false);
                        }
                    } else if (beaconType == 1) {
                        speak(getSpeakIBeaconRoadStatus(iBeaconStatus, iBeaconRoadInfo), false);
                    }
                });
        greenLayout.setOnClickListener(
                view -> {
                    if (mCdt == null) {
                        mGetCrossRoadInfo = true;
                    }
                    if (beaconType == 0) {// 0: audible sign beacon, 1: iBeacon
                        if (mCrossRoadInfo != null) {
                            speak(
                                    getSpeakContent(
                                            false,
                                            mCurEvent,
                                            mCrossRoadInfo,
                                            mCrossRoadInfo2,
                                            mCurCountDown),
                                    false);
                        }
                    } else if (beaconType == 1) {
                        speak(getSpeakIBeaconRoadStatus(iBeaconStatus, iBeaconRoadInfo), false);
                    }
                });


        // The start prompt speaks only in mode 10, and in mode 20 it just turns on continuous
        // mode. It always opens the iBeacon gate, so the next ranging cycle decodes a matched
        // iBeacon instead of reporting -1.
        initLayout.setOnClickListener(
                view -> {
                    if (mCdt == null) {
                        mGetCrossRoadInfo = true;
                    }
                    if (mCrossRoadInfo != null && voiceType == 10) {
                        speak(
                                getSpeakContent(
                                        false,
                                        mCurEvent,
                                        mCrossRoadInfo,
                                        mCrossRoadInfo2,
                                        mCurCountDown),
                                false);
                    }

                    if (voiceType == 20) {
                        isContinuousMode = true;
                    }

                    iBeaconSingleClick = true;
                });

        // Without an adapter, the dialog finishes the activity and the return skips tab setup.
        // With Bluetooth off, the system enable request is shown and mBls stays null, so onStart
        // fetches the scanner later.
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        if (ba == null) {
            // 無藍牙裝置
            new AlertDialog.Builder(this)
                    .setMessage(R.string.dialog_no_ble)
                    .setPositiveButton(
                            android.R.string.ok, (dialogInterface, i) -> VIAudibleSignActivity.this.finish())
                    .show();
            return;
        } else if (!ba.isEnabled()) {
            // 藍牙未啟動
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } else {
            mBls = ba.getBluetoothLeScanner();
        }
        // Replaces each tab label with a fixed-size custom view. Tab 0 is once-read, tab 1
        // continuous and tab 2 background sound, matching voice modes 10, 20 and 30.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            String s = "";
            switch (i) {
                case 0:
                    s = !getString(R.string.text_once_read_tab).isEmpty() ? getString(R.string.text_once_read_tab) : "";
                    break;
                case 1:
                    s = !getString(R.string.text_continuous_read_tab).isEmpty() ? getString(R.string.text_continuous_read_tab) : "";
                    break;
                case 2:
                    s = !getString(R.string.text_pure_bg_sound_tab).isEmpty() ? getString(R.string.text_pure_bg_sound_tab) : "";
                    break;

            }
            if (tab != null) {
                View t = ToolUtil.setTabVimBottomTabFixSize(this, s, R.color.tablayout_text_color_4, 28.0F);
                tab.setCustomView(t);
            }
        }

        // Selecting a tab switches the voice mode, saves it, and starts or stops the matching
        // output; these cases must stay aligned with the voiceType switch below.
        mTabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        switch (tab.getPosition()) {
                            // Once mode: stops the sound, continuous speech and the iBeacon repeat
                            // timer, and closes the iBeacon gate so the user must tap again.
                            case 0:


                                if (player != null) {
                                    if (player.isPlaying()) {
                                        player.stop();
                                    }
                                }
                                ProfileStorageUtil.getInstance().setVoiceSignType(10);
                                voiceType = 10;
                                isContinuousMode = false;
                                stopContinueVoice();
                                iBeaconSingleClick = false;
                                if (mIBeaconContinueCdt != null) {
                                    mIBeaconContinueCdt.cancel();
                                    mIBeaconContinueCdt = null;
                                }
                                break;
                            // Continuous mode: the 4 s speech task starts now only if road info is
                            // loaded; otherwise the beacon callback starts it after the next
                            // reload. The iBeacon gate opens and the tap prompt hides.
                            case 1:

                                if (player != null) {
                                    if (player.isPlaying()) {
                                        player.stop();
                                    }
                                }
                                ProfileStorageUtil.getInstance().setVoiceSignType(20);
                                voiceType = 20;

                                if (mCdt == null) {
                                    mGetCrossRoadInfo = true;
                                }
                                if (mCrossRoadInfo != null) {
                                    isContinuousMode = true;
                                    initContinueVoice();
                                }

                                iBeaconSingleClick = true;
                                initLayout.setVisibility(View.GONE);
                                break;
                            // Background mode: plays the signal-beacon sound when road info is
                            // loaded, and otherwise the iBeacon sound for the last iBeacon status.
                            case 2:
                                ProfileStorageUtil.getInstance().setVoiceSignType(30);
                                voiceType = 30;
                                isContinuousMode = false;
                                stopContinueVoice();

                                if (mCdt == null) {
                                    mGetCrossRoadInfo = true;
                                }
                                if (mCrossRoadInfo != null) {

                                    playBgSound();
                                }
                                iBeaconSingleClick = true;
                                if (mIBeaconContinueCdt != null) {
                                    mIBeaconContinueCdt.cancel();
                                    mIBeaconContinueCdt = null;
                                }
                                if (mCrossRoadInfo == null) {
                                    playIBeaconBgSound();
                                }
                                initLayout.setVisibility(View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

        // 設定語音模式
        voiceType = ProfileStorageUtil.getInstance().getVoiceSignType();
        // Restores the saved mode by selecting its tab. The listener is already attached, so a
        // selection change runs the same setup as a user tap; values other than 10, 20 or 30 leave
        // the tabs alone.
        switch (voiceType) {
            case 10:
                mTabLayout.selectTab(mTabLayout.getTabAt(0));
                iBeaconSingleClick = false;
                break;
            case 20:
                mTabLayout.selectTab(mTabLayout.getTabAt(1));
                iBeaconSingleClick = true;
                break;
            case 30:
                mTabLayout.selectTab(mTabLayout.getTabAt(2));
                iBeaconSingleClick = true;
                break;
        }
    }


    /**
     * Maps the current event to a looping sound: 04, 06, 13 and 15 to AUDIO_EW; 05, 07, 14 and 16
     * to AUDIO_NS; 11 to AUDIO_ALL. Any other event, such as 01, only stops the old player.
     * mCurEvent must be non-null, which callers meet by first checking mCrossRoadInfo or by
     * running right after it is loaded.
     */
    private void playBgSound() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
        }
        switch (mCurEvent) {
            case "04":
            case "06":
            case "13":
            case "15":
                playAudio(VIAudibleSignActivity.this.AUDIO_EW);
                break;

            case "05":
            case "07":
            case "14":
            case "16":
                playAudio(VIAudibleSignActivity.this.AUDIO_NS);
                break;
            case "11":
                playAudio(VIAudibleSignActivity.this.AUDIO_ALL);
                break;
        }
    }

    /**
     * Statuses 0 to 5 fall through to one directional sound picked by iBeaconDirection, and B and
     * D play AUDIO_ALL. C, -2 and any other status match no case, so the call only stops the
     * current player.
     */
    private void playIBeaconBgSound() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
        }
        switch (iBeaconStatus) {
            case "0":
            case "1":

            case "2":
            case "3":

            case "4":
            case "5":
                if (iBeaconDirection == 0) {
                    playAudio(VIAudibleSignActivity.this.AUDIO_NS);
                } else {
                    playAudio(VIAudibleSignActivity.this.AUDIO_EW);
                }
                break;


            case "B":
            case "D":
                playAudio(VIAudibleSignActivity.this.AUDIO_ALL);
                break;


        }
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

    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_audible_sign;
    }

    /**
     * Registers the foreground callback and, when allowed, starts the GATT scan. At API level R
     * and below, the SDK test lets the scan start without the BLUETOOTH_CONNECT check. If mBls was
     * null it is fetched here, but scanning starts only on a later onStart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sHasScanNotifier = true;


        // BLE scanning
        if ((
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)
                        == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (mBls != null) {
                mBls.startScan(mScb);
            } else {
                BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
                if (ba == null) {
                    // 無藍牙裝置
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.dialog_no_ble)
                            .setPositiveButton(
                                    android.R.string.ok, (dialogInterface, i) -> VIAudibleSignActivity.this.finish())
                            .show();
                    return;
                } else if (!ba.isEnabled()) {
                    // 藍牙未啟動
                    startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                }
                // Fetched after the checks even when Bluetooth is off, in which case the adapter
                // may hand back no scanner.
                mBls = ba.getBluetoothLeScanner();
            }
        }

        // Built on each onStart; addNotifier below replaces the background notifier with it, so
        // the screen reacts only while this callback is registered.
        beaconFoundCallback =
                new OnBeaconFoundCallback() {
                    @Override
                    public void onBeaconFound(String nid, String iid, String event, int cd) {


                        // The broadcast count is lowered by 2 before use: 10 becomes 8, 1 becomes
                        // 0, and the -1 of a no-beacon report stays -1.
                        if (cd >= 2) {
                            cd -= 2;
                        } else if (cd >= 0) {
                            cd = 0;
                        }

                        // Check NID and IID
                        if (!mGetCrossRoadInfo
                                && mCrossRoadInfo != null
                                && !mCrossRoadInfo.instance_id.equals(iid)) {
                            // Reached when road info is loaded, no reload is requested, and this
                            // beacon's instance id differs from the loaded row, so another beacon
                            // cannot take over the running countdown.
                            if (ILog.isLoggable(Log.DEBUG)) {
                                ILog.d(LOG_TAG, "Ignore other beacon");
                            }
                            return;
                        }

                        // Check EVT
                        if ("ff".equals(event) && cd != -1) {
                            // An ff event with a real count is dropped; only ff with -1, the
                            // no-beacon report, goes on to reset the card.
                            ILog.i(
                                    INVALID_BEACON_PREFIX,
                                    "Ignore FF c="
                                            + cd
                                            + ",mGetCrossRoadInfo="
                                            + mGetCrossRoadInfo
                                            + ",mCrossRoadInfo="
                                            + mCrossRoadInfo);
                            return;
                        }


                        // A beacon counts as found only when its instance id is present and
                        // neither id carries the invalid-beacon prefix the range notifier adds to
                        // unknown beacons.
                        boolean isBeaconFound =
                                (!TextUtils.isEmpty(iid)
                                        && !nid.startsWith(INVALID_BEACON_PREFIX)
                                        && !iid.startsWith(INVALID_BEACON_PREFIX));
                        // Without loaded rows the name is null, and updateCardInfo then shows the
                        // default crossroad label.
                        String crossRoadName = mCrossRoadInfo == null || mCrossRoadInfoList.isEmpty() ? null : getDisplayName(event, mCrossRoadInfoList);
                        crossRoadNameForLog = mCrossRoadInfo == null || mCrossRoadInfoList.isEmpty() ? "" : mCrossRoadInfoList.get(0).crossroad_name;
                        if (!TextUtils.isEmpty(crossRoadNameForLog)) {
                            Log.e("crossRoadNameForLog", crossRoadNameForLog);
                        }

                        // 待轉紅事件抓取

                        if (("01".equals(mCurEvent) || "12".equals(mCurEvent))
                                && isValidEvent(event)
                                && !event.equals(mCurEvent)) {
                            // Leaving event 01 or 12 for another valid event forces a reload and
                            // flags the change, so the new phase is announced right after the rows
                            // load.
                            mGetCrossRoadInfo = true;
                            mIsRedToGreen = true;
                        }


                        // Speech target for ViewPageTask in mode 20. It speaks only when TTS is
                        // idle, so a 4 s tick is skipped while an earlier utterance is still
                        // playing.
                        continuePlayHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (mCrossRoadInfo != null & !tts.isSpeaking()) {
                                    speak(getSpeakContent(false, mCurEvent, mCrossRoadInfo, mCrossRoadInfo2, mCurCountDown), false);
                                }
                            }
                        };

                        // Reload path. The event must map to a count or status and no error hold
                        // may be running; otherwise a 3 s error state is shown instead.
                        if (mGetCrossRoadInfo) {
                            int countDown = getCountDown(cd, event);
                            if (countDown != STATUS_ERROR && !mErrorCountDown) {
                                // Load road info
                                mCrossRoadInfoList.clear();
                                // Rows for this instance id and event from the local database. A
                                // single merged row for 13 or 15 also pulls the 04 rows, and one
                                // for 14 or 16 pulls the 05 rows, so a second row is available.
                                mCrossRoadInfoList.addAll(
                                        VIDbTool.getViAudibleSignDbGetData(VIAudibleSignActivity.this, iid, event));
                                // 如果僅有一筆，hold住以下
                                if (mCrossRoadInfoList.size() == 1
                                        && mCrossRoadInfoList.get(0).merge.equals("1")) {
                                    if (event.equals("13") || event.equals("15")) {
                                        mCrossRoadInfoList.addAll(
                                                VIDbTool.getViAudibleSignDbGetData(VIAudibleSignActivity.this, iid, "04"));

                                    } else if (event.equals("14") || event.equals("16")) {
                                        mCrossRoadInfoList.addAll(
                                                VIDbTool.getViAudibleSignDbGetData(VIAudibleSignActivity.this, iid, "05"));
                                    }
                                }

                                // An empty result leaves mGetCrossRoadInfo set, so the next
                                // callback tries the lookup again. On success mCdt is still null,
                                // so the card shows the waiting state, and the next reading with
                                // cd above 0 starts the ticker.
                                if (!mCrossRoadInfoList.isEmpty()) {
                                    mGetCrossRoadInfo = false;
                                    mCurCountDown = countDown;
                                    mIsCountDownUpdated = true;
                                    mCrossRoadInfo = mCrossRoadInfoList.get(0);
                                    if (mCrossRoadInfoList.size() > 1) {
                                        mCrossRoadInfo2 = mCrossRoadInfoList.get(1);
                                    }
                                    mCurEvent = event;

                                    // Mode 30 starts the sound only if nothing is playing, so
                                    // repeated reloads do not restart the loop; mode 20 makes sure
                                    // the speech task exists.
                                    if (voiceType == 30 && (player == null || !player.isPlaying())) {
                                        playBgSound();
                                    } else if (voiceType == 20) {
                                        initContinueVoice();
                                    }


                                    if (ILog.isLoggable(Log.DEBUG)) {
                                        ILog.i(LOG_TAG, "" + iid + "" + event);
                                    }

                                    updateCardInfo(isBeaconFound, crossRoadName, crossRoadNameForLog, mCurCountDown);
                                    // After a red-to-green change, the new phase is announced at
                                    // once: background sound in mode 30, continuous speech in mode
                                    // 20, and a single utterance otherwise.
                                    if (mIsRedToGreen && mCrossRoadInfo != null) {
                                        if (voiceType == 30) {
                                            playBgSound();
                                        } else if (voiceType == 20) {
                                            isContinuousMode = true;
                                            initContinueVoice();
                                        } else {
                                            speak(
                                                    getSpeakContent(
                                                            false,
                                                            mCurEvent,
                                                            mCrossRoadInfo,
                                                            mCrossRoadInfo2,
                                                            mCurCountDown),
                                                    false);
                                        }
                                        mIsRedToGreen = false;
                                    }
                                }
                            } else {
                                // Hold the error state for 3 seconds
                                if (mCdt == null) {
                                    // Error hold: the card shows STATUS_ERROR and reloads are
                                    // blocked for 3 s. onFinish also clears the reload request, so
                                    // loading resumes only when something sets mGetCrossRoadInfo
                                    // again. The mCdt check keeps only one hold running at a time.
                                    mErrorCountDown = true;
                                    updateCardInfo(isBeaconFound, crossRoadName, crossRoadNameForLog, STATUS_ERROR);
                                    mCdt =
                                            new CountDownTimer(3000, 3000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                }

                                                @Override
                                                public void onFinish() {
                                                    mErrorCountDown = false;
                                                    mGetCrossRoadInfo = false;
                                                    mCdt = null;
                                                }
                                            };
                                    mCdt.start();
                                }
                            }
                        } else {
                            // Steady state with a positive count: follow the countdown. Otherwise,
                            // with no info loaded or the count at 0 or a sentinel, the card shows
                            // getCountDown(STATUS_INIT, event): INIT for 04, ALL_RED for 01 and
                            // ERROR for ff. The placeholder event passed when nothing is loaded
                            // lands in the case that returns the count, which gives INIT.
                            if (mCurCountDown > 0 && mCrossRoadInfo != null) {
                                // A reading of 0 or 1 that arrives with a changed event steps the
                                // count down by one, for example from 3 to 2, instead of adopting
                                // the new event.
                                if ((cd == 1 || cd == 0) && !mCurEvent.equals(event)) {
                                    updateCardInfo(isBeaconFound, crossRoadName, crossRoadNameForLog, --mCurCountDown);
                                } else {
                                    // Same instance id with cd above 0: adopt the event, make sure
                                    // the ticker runs, then accept the reading if it does not
                                    // raise the count.
                                    if (cd > 0 && mCrossRoadInfo.instance_id.equals(iid)) {
                                        if (!mCurEvent.equals(event)) {
                                            mCurEvent = event;
                                        }

                                        // Start timer
                                        if (mCdt == null) {
                                            // Ticker of up to 256 one-second ticks. Each tick
                                            // lowers mCurCountDown by one unless a reading has
                                            // just set it, and updateCardInfo cancels and nulls
                                            // the ticker when the count reaches 0.
                                            mCdt =
                                                    new CountDownTimer(256000, 1000) {
                                                        @Override
                                                        public void onTick(long millisUntilFinished) {
                                                            if (mIsCountDownUpdated) {
                                                                mIsCountDownUpdated = false;
                                                            } else {
                                                                updateCardInfo(
                                                                        isBeaconFound, crossRoadName, crossRoadNameForLog, --mCurCountDown);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                        }
                                                    };
                                            mCdt.start();
                                        }

                                        // A reading can only lower or confirm the count: with 12
                                        // shown, a reading of 13 is ignored and a reading of 10
                                        // replaces it, and the flag makes the next tick skip its
                                        // decrement.
                                        if (cd <= mCurCountDown) {
                                            mCurCountDown = cd;
                                            mIsCountDownUpdated = true;
                                            updateCardInfo(isBeaconFound, crossRoadName, crossRoadNameForLog, mCurCountDown);
                                        }
                                    }
                                }
                            } else {
                                // Not on way, check String event
                                updateCardInfo(
                                        isBeaconFound,
                                        crossRoadName,
                                        crossRoadNameForLog,
                                        getCountDown(
                                                STATUS_INIT, mCrossRoadInfo != null ? event : ""));
                            }
                        }
                    }

                    @Override
                    public void onIBeaconFound(String status,
                                               String roadName,
                                               String roadWidth,
                                               String positionName,
                                               String roadInfo,
                                               int direction,
                                               int second) {
                        // Statuses 0 to 5, D and B are green phases with seconds: show the green
                        // card and start a countdown if none is running.
                        switch (status) {
                            //執行倒數
                            case "0":

                            case "1":

                            case "2":

                            case "3":

                            case "4":

                            case "5":
                            case "D":
                            case "B":

                                mSecBeaconExist.setVisibility(View.VISIBLE);
                                noBeaconLayout.setVisibility(View.GONE);
                                redLayout.setVisibility(View.GONE);
                                greenLayout.setVisibility(View.VISIBLE);
                                if (iBeaconSingleClick) {
                                    initLayout.setVisibility(View.GONE);
                                }
                                mCountDown.setVisibility(View.GONE);
                                mCountDownSecTxt.setVisibility(View.VISIBLE);
                                // Set values
                                iBeaconStatus = status;
                                iBeaconRoadName = roadName;
                                mCrossRoads.setText(roadName);
                                iBeaconRoadInfo = roadInfo;
                                iBeaconDirection = direction;

                                // Only the first reading of a phase announces and starts the
                                // countdown; readings that arrive every second while it runs just
                                // refresh the stored values.
                                if (mIBeaconCdt == null) {
                                    mCountDownSec.setText(String.valueOf(second));

                                    speak(getSpeakIBeaconPeopleStatus(status, second, roadName), false);
                                    // A count of zero starts no timer and clears the last-seen
                                    // iBeacon values, just as the timer's onFinish would.
                                    if (second > 0) {
                                        if (voiceType == 30) {
                                            playIBeaconBgSound();
                                        }
                                        // Timer spanning the whole phase, for example 10 s with
                                        // one tick per second; in mode 30 the directional loop is
                                        // started just before it.
                                        mIBeaconCdt = new CountDownTimer(second * 1000L, 1000) {
                                            @Override
                                            public void onTick(long l) {
                                                // l is the remaining milliseconds, so 7400 gives 7
                                                // minus 1, which is 6. This value drives the
                                                // vibration, the display and iBeaconSecond for the
                                                // mode 20 repeat.
                                                int sec = (int) (l / 1000) - 1;

                                                // From 6 to 10 seconds each tick gives a 500 ms
                                                // pulse. From 1 to 5 seconds the pulse lasts as many
                                                // seconds as remain, for example 3000 ms at 3.
                                                if (sec > 5 && sec <= 10) {
                                                    VIToolUtil.vibrate(VIAudibleSignActivity.this, 500);
                                                } else if (sec > 0 && sec <= 5) {
                                                    VIToolUtil.vibrate(VIAudibleSignActivity.this, sec * 1000);
                                                }
                                                iBeaconSecond = sec;
                                                // Keeps the display from ever showing more than the
                                                // announced starting count.
                                                if (second < sec) {
                                                    mCountDownSec.setText(String.valueOf(second));
                                                } else if (sec >= 0) {
                                                    mCountDownSec.setText(String.valueOf(sec));
                                                }

                                            }

                                            @Override
                                            public void onFinish() {
                                                // Clearing the timer and the last-seen values lets
                                                // the next reading start a fresh phase; in mode 10
                                                // the tap prompt returns and the gate closes.
                                                mIBeaconCdt.cancel();
                                                mIBeaconCdt = null;
                                                sLastIBeaconUuid = "";
                                                sLastMajorHighByte = "";
                                                if (voiceType == 10) {
                                                    initLayout.setVisibility(View.VISIBLE);
                                                    mSecBeaconExist.setVisibility(View.GONE);
                                                    iBeaconSingleClick = false;

                                                }
                                                iBeaconRoadName = "";
                                            }
                                        }.start();
                                    } else {
                                        sLastIBeaconUuid = "";
                                        sLastMajorHighByte = "";
                                    }

                                }
                                break;

                            //秒數為0，全紅燈
                            case "C":
                                // All red: speak only when TTS is idle, because this status
                                // arrives every cycle and has no timer to stop repeats. The
                                // direction is reset, and playIBeaconBgSound with status C only
                                // stops any loop.
                                if (!tts.isSpeaking()) {
                                    speak(getSpeakIBeaconPeopleStatus(status, second, roadName), false);
                                }
                                mSecBeaconExist.setVisibility(View.VISIBLE);
                                if (iBeaconSingleClick) {
                                    initLayout.setVisibility(View.GONE);
                                }
                                noBeaconLayout.setVisibility(View.GONE);
                                redLayout.setVisibility(View.VISIBLE);
                                greenLayout.setVisibility(View.GONE);
                                mCrossRoads.setText(roadName);
                                sLastIBeaconUuid = "";
                                sLastMajorHighByte = "";
                                iBeaconStatus = status;
                                playIBeaconBgSound();
                                iBeaconDirection = -1;
                                break;
                            case "-1":
                                // iBeacon found before the user tapped the screen
                                if (voiceType == 10 && initLayout.getVisibility() == View.GONE && mIBeaconCdt == null) {
                                    // Status -1 means a matched iBeacon was seen while the gate
                                    // was closed; in mode 10 with no countdown, the tap prompt
                                    // replaces the other cards.
                                    initLayout.setVisibility(View.VISIBLE);
                                    noBeaconLayout.setVisibility(View.GONE);
                                    mSecBeaconExist.setVisibility(View.GONE);
                                }
                                break;
                            case "-2":
                                // 搜尋不到Beacon
                                if (mIBeaconCdt == null && noBeaconLayout.getVisibility() == View.GONE) {
                                    // Status -2 means the previous kind was iBeacon but nothing
                                    // matched this cycle. Acting only when no countdown runs and
                                    // the no-beacon card is hidden makes the per-cycle repeats do
                                    // their work just once. Each mode clears the last-seen values
                                    // and shows the no-beacon card, and mode 20 also stops the
                                    // repeat timer.
                                    if (voiceType == 10) {
                                        sLastIBeaconUuid = "";
                                        sLastMajorHighByte = "";

                                        noBeaconLayout.setVisibility(View.VISIBLE);
                                        mSecBeaconExist.setVisibility(View.GONE);
                                        redLayout.setVisibility(View.GONE);
                                        greenLayout.setVisibility(View.GONE);

                                    } else if (voiceType == 20) {

                                        if (mIBeaconCdt != null) {
                                            mIBeaconCdt.cancel();
                                        }
                                        mIBeaconCdt = null;

                                        sLastIBeaconUuid = "";
                                        sLastMajorHighByte = "";

                                        noBeaconLayout.setVisibility(View.VISIBLE);
                                        mSecBeaconExist.setVisibility(View.GONE);
                                        redLayout.setVisibility(View.GONE);
                                        greenLayout.setVisibility(View.GONE);

                                        if (mIBeaconContinueCdt != null) {
                                            mIBeaconContinueCdt.cancel();
                                            mIBeaconContinueCdt = null;
                                        }


                                    } else {

                                        if (mIBeaconCdt != null) {
                                            mIBeaconCdt.cancel();
                                        }
                                        mIBeaconCdt = null;

                                        sLastIBeaconUuid = "";
                                        sLastMajorHighByte = "";

                                        noBeaconLayout.setVisibility(View.VISIBLE);
                                        mSecBeaconExist.setVisibility(View.GONE);
                                        redLayout.setVisibility(View.GONE);
                                        greenLayout.setVisibility(View.GONE);
                                        // Storing -2 as the status makes playIBeaconBgSound only
                                        // stop the loop, since -2 matches none of its cases.
                                        iBeaconStatus = status;
                                        playIBeaconBgSound();
                                    }
                                }
                                break;

                            default:
                                // Any other status: with no countdown running, show the no-beacon
                                // card; otherwise cancel the running countdown.
                                // CountDownTimer.cancel does not run onFinish, so that cleanup is
                                // skipped.
                                if (mIBeaconCdt == null) {


                                    sLastIBeaconUuid = "";
                                    sLastMajorHighByte = "";

                                    noBeaconLayout.setVisibility(View.VISIBLE);
                                    mSecBeaconExist.setVisibility(View.GONE);
                                    redLayout.setVisibility(View.GONE);
                                    greenLayout.setVisibility(View.GONE);
                                } else {
                                    mIBeaconCdt.cancel();
                                    mIBeaconCdt = null;
                                }
                                break;

                        }
                        // Mode 20 repeats the iBeacon announcement every 5 s; the timer restarts
                        // itself from onFinish until something cancels it and sets it to null.
                        if (voiceType == 20) {
                            initLayout.setVisibility(View.GONE);
                            if (mIBeaconContinueCdt == null) {
                                mIBeaconContinueCdt = new CountDownTimer(5000, 5000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // Speaks one second less than the last tick value, never
                                        // below 0: 7 gives 6, and 0 stays 0.
                                        int sec = Math.max(iBeaconSecond - 1, 0);

                                        speak(getSpeakIBeaconPeopleStatus(iBeaconStatus, sec, iBeaconRoadName), false);
                                        if (mIBeaconContinueCdt != null) {
                                            mIBeaconContinueCdt.start();
                                        }
                                    }
                                }.start();
                            }


                        }
                    }
                };
        // addNotifier removes the background notifier that onStop registered, so only this
        // callback receives ranging results from now on.
        addNotifier(this, beaconFoundCallback);

        // Resumes the saved mode's output when road info from an earlier visit is still loaded,
        // and otherwise requests a reload.
        if (voiceType == 30) {
            if (mCdt == null) {
                mGetCrossRoadInfo = true;
            }
            if (mCrossRoadInfo != null) {

                playBgSound();
            }
        } else if (voiceType == 20) {
            if (mCdt == null) {
                mGetCrossRoadInfo = true;
            }
            if (mCrossRoadInfo != null) {
                isContinuousMode = true;
                initContinueVoice();
            }
        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // One second after resuming, the title gets accessibility focus; the null check covers a
        // view that has gone away in the meantime.
        Runnable task = () -> {
            if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        title.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    protected void onStop() {

        // enable background scan
        addBeaconNotifier(this);
        // The background notifier has just replaced the screen callback, so ranging keeps posting
        // notifications after the screen stops. Then the GATT scan and link, continuous speech,
        // the sound and every timer are stopped.
        if (mBls != null) {
            mBls.stopScan(mScb);
        }
        if (mBtGatt != null) {
            mBtGatt.close();
            mBtGatt = null;
        }

        // 停止所有
        stopContinueVoice();
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
        }
        if (mCdt != null) {
            mCdt.cancel();
            mCdt = null;
        }
        if (mIBeaconCdt != null) {
            mIBeaconCdt.cancel();
            mIBeaconCdt = null;
        }
        if (mIBeaconContinueCdt != null) {
            mIBeaconContinueCdt.cancel();
            mIBeaconContinueCdt = null;
        }
        super.onStop();
    }

    /**
     * Stops the 10 s log cycle, which would otherwise keep restarting itself from its own
     * onFinish.
     */
    @Override
    protected void doOnDestroy() {
        if (logTimer != null) {
            logTimer.cancel();
        }
    }

    /**
     * Adds fine location, background location from Android Q, and the scan and connect permissions
     * from Android S to whatever the base class requires.
     */
    @Override
    protected ArrayList<String> getRequiredPermissions() {
        ArrayList<String> list = super.getRequiredPermissions();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return list;
    }

    @Override
    public void permissionDenied(List<String> grantedPerms, List<String> notGrantedPerms) {
        super.permissionDenied(grantedPerms, notGrantedPerms);
    }

    @Override
    public void neverAskAgain(String permission) {
        super.neverAskAgain(permission);
        // After a never-ask-again result, the base handling runs first and then PermissionUtil is
        // asked about that permission again.
        PermissionUtil.askPermission(this, null, permission, false);
    }

    /**
     * Schedules ViewPageTask every 4 s, after a first 4 s delay, on one background thread; does
     * nothing when the executor already exists.
     */
    private void initContinueVoice() {
        if (scheduledExecutorService == null) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleWithFixedDelay(
                    new ViewPageTask(),
                    4,
                    4,
                    TimeUnit.SECONDS);
        }
    }

    /**
     * Shutting down cancels later runs of the periodic task; setting the field to null lets
     * initContinueVoice create a fresh executor.
     */
    private void stopContinueVoice() {
        try {
            if (scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();
                scheduledExecutorService = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Central card renderer for signal beacons. It returns early when the window lacks focus, so
     * updates made during that time are dropped rather than queued. Otherwise it sets the name,
     * vibrates near the end, shows the on-the-way or waiting layout, and handles 0 and the
     * sentinels.
     */
    private void updateCardInfo(boolean isBeaconFound, String crossRoadName, String subRoadNameForLog, int countDown) {
        if (!hasWindowFocus()) {
            ILog.w(LOG_TAG, "[updateCardInfo] No window focus");
            return;
        }
        String curEvent = mCdt == null ? "null" : "event:" + mCurEvent;
        ILog.e(LOG_TAG, "[updateCardInfo]" + "countDown:" + countDown + "" + curEvent);
        // Beacon presence first chooses between the no-beacon card and the section header; the
        // countdown branches below then adjust the layouts further.
        noBeaconLayout.setVisibility(isBeaconFound ? View.GONE : View.VISIBLE);
        mSecBeaconExist.setVisibility(isBeaconFound ? View.VISIBLE : View.GONE);
        downDivider.setVisibility(isBeaconFound ? View.VISIBLE : View.INVISIBLE);

        //路口名稱
        if (crossRoadName == null) {
            mCrossRoads.setText(R.string.text_crossroad);
        } else {
            if (!crossRoadName.isEmpty()) {
                mCrossRoads.setText(crossRoadName);
                // The first shown name with a log name sends the log right away and starts the 10
                // s cycle; the flag limits this to once per activity instance.
                if (!TextUtils.isEmpty(subRoadNameForLog) && isFirstTimeCallRoadNameForLog) {
                    getActionLogForSignTrigger(subRoadNameForLog);
                    logTimer.start();
                    isFirstTimeCallRoadNameForLog = false;
                }
            }
        }

        // From 6 to 10, each update gives a 500 ms pulse. From 1 to 5, one long pulse lasts the
        // seconds left, for example 4000 ms at 4, and it fires once per crossing.
        if (countDown > 5 && countDown <= 10) {
            VIToolUtil.vibrate(this, 500);
        } else if (!mAlreadyLongVibrate && countDown > 0 && countDown <= 5) {
            mAlreadyLongVibrate = true;
            VIToolUtil.vibrate(this, countDown * 1000);
        }

        // On the way only while the ticker runs and seconds remain; in that case the number
        // replaces the status text and the green card shows.
        boolean isOnWay = mCdt != null && countDown > 0;
        mCountDown.setVisibility(isOnWay ? View.GONE : View.VISIBLE);
        mCountDownSecTxt.setVisibility(isOnWay ? View.VISIBLE : View.GONE);

        if (isOnWay) {
            mCountDownSec.setText(String.valueOf(countDown));
            greenLayout.setVisibility(View.VISIBLE);
            downDivider.setVisibility(View.VISIBLE);

            if (initLayout.getVisibility() == View.VISIBLE) {
                initLayout.setVisibility(View.GONE);
            }
            if (redLayout.getVisibility() == View.VISIBLE) {
                redLayout.setVisibility(View.GONE);
            }
        } else {
            greenLayout.setVisibility(View.GONE);
            downDivider.setVisibility(View.INVISIBLE);
        }
        // Zero ends the crossing: any mCdt timer stops and all loaded info and countdown state
        // reset. With mCrossRoadInfo null, later readings show the waiting card. Modes 20 and 30
        // then request a reload themselves, while mode 10 needs a tap.
        if (countDown == 0) {
            if (mCdt != null) {
                mCdt.cancel();
                mCrossRoads.setText(R.string.text_crossroad);
                mCdt = null;
            }
            mCurCountDown = STATUS_INIT;
            mIsCountDownUpdated = false;
            mAlreadyLongVibrate = false;
            mCrossRoadInfo = null;
            mCrossRoadInfo2 = null;


            initLayout.setVisibility(View.GONE);
            redLayout.setVisibility(View.GONE);
            greenLayout.setVisibility(View.VISIBLE);
            downDivider.setVisibility(View.VISIBLE);

            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
            }

        } else if (countDown == STATUS_INIT) {
            // Waiting state: mode 20 shows the red card with focus and requests a reload, mode 30
            // only requests one, and mode 10 shows the tap prompt when a beacon is present.
            mCountDown.setText(R.string.text_passenger_sec);
            redLayout.setVisibility(View.GONE);
            downDivider.setVisibility(View.INVISIBLE);

            if (voiceType == 20) {
                if (mCdt == null) {
                    mGetCrossRoadInfo = true;
                }
                redLayout.setVisibility(View.VISIBLE);
                downDivider.setVisibility(View.VISIBLE);
                redLayout.requestFocus();
            } else if (voiceType == 30) {
                if (mCdt == null) {
                    mGetCrossRoadInfo = true;
                }
            } else {
                if (isBeaconFound) {
                    initLayout.setVisibility(View.VISIBLE);
                    downDivider.setVisibility(View.INVISIBLE);
                    noBeaconLayout.setVisibility(View.GONE);
                    mSecBeaconExist.setVisibility(View.GONE);

                } else {
                    initLayout.setVisibility(View.GONE);
                    downDivider.setVisibility(View.INVISIBLE);
                }
            }
        } else if (countDown == STATUS_ALL_RED) {
            // All red: the red card shows the all-red text, mode 30 stops its loop, and modes 20
            // and 30 request a reload while no timer runs.
            initLayout.setVisibility(View.GONE);
            mCountDown.setText(R.string.text_all_red_light);
            redLayout.setVisibility(View.VISIBLE);
            downDivider.setVisibility(View.VISIBLE);
            if (voiceType == 30) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                }
            }

            if (voiceType == 20 || voiceType == 30) {
                if (mCdt == null) {
                    mGetCrossRoadInfo = true;
                }
            }
        } else if (countDown == STATUS_ERROR) {
            // Error: only the status text stays, and mode 30 stops its loop.
            initLayout.setVisibility(View.GONE);
            redLayout.setVisibility(View.GONE);
            downDivider.setVisibility(View.INVISIBLE);
            mCountDown.setText(R.string.text_connection_error);
            if (voiceType == 30) {
                if (player != null) {
                    if (player.isPlaying()) {
                        player.stop();
                    }
                }
            }
        }
    }

    /**
     * Start scanning
     */
    public static void startScanning(Activity act) {
        // Configures and starts ranging. When BLE is unavailable it shows a dialog that closes the
        // activity, and when a consumer is already bound it leaves the running setup unchanged.
        if (ILog.isLoggable(Log.INFO)) {
            ILog.i(LOG_TAG, "[startScanning]");
        }

        BeaconManager sBm = BeaconManager.getInstanceForApplication(act);
        if (!sBm.checkAvailability()) {
            new AlertDialog.Builder(act)
                    .setMessage(R.string.dialog_no_ble)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> act.finish())
                    .show();
        } else if (sBm.isAnyConsumerBound()) {
            ILog.i(LOG_TAG, "Already running");
        } else {

            // Bind beaconLayout
            BeaconParser sBp = new BeaconParser().setBeaconLayout("");
            // Two parsers replace the manager's parser list; the second one is there for iBeacon
            // frames.
            BeaconParser sBp2 = new BeaconParser().setBeaconLayout("");
            List<BeaconParser> sBpl = sBm.getBeaconParsers();
            sBpl.clear();
            sBpl.add(sBp);
            //  iBeacon故多增加工
            sBpl.add(sBp2);

            // Bind Notification
            sBm.enableForegroundServiceScanning(
                    getNotification(act, INVALID_BEACON_PREFIX, -1), NOTIFICATION_ID_SCANNING);

            // Bind Scheduler
            sBm.setEnableScheduledScanJobs(false);
            // The foreground-service notification is built with id -1, so getNotification returns
            // it without posting it and the manager shows it. Scheduled jobs are off, and every
            // scan and pause period is 1 s, giving ranging results about once a second.
            sBm.setBackgroundBetweenScanPeriod(1000L);
            sBm.setBackgroundScanPeriod(1000L);
            sBm.setForegroundBetweenScanPeriod(1000L);
            sBm.setForegroundScanPeriod(1000L);

            // Start scan and range
            sBm.startRangingBeacons(AS_REGION);
        }
    }

    /**
     * Add notifier for callback
     */
    public static void addBeaconNotifier(Context c) {

        // Background callback: any reading with an instance id, or an iBeacon in a listed status,
        // posts the found-beacon notification unless the 30 s throttle is running. Event and count
        // are ignored, and statuses -1 and -2 notify nothing.
        VIAudibleSignActivity.addNotifier(
                c, new OnBeaconFoundCallback() {
                    @Override
                    public void onBeaconFound(String nid, String iid, String event, int cd) {
                        if (!TextUtils.isEmpty(iid)) {
                            if (sCdt == null) {
                                sCdt = new CountDownTimer(30000, 30000) {
                                    @Override
                                    public void onTick(long l) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        sCdt = null;
                                    }
                                }.start();
                                VIAudibleSignActivity.getNotification(
                                        c,
                                        c.getString(R.string.notification_find_audible_sign),
                                        NOTIFICATION_ID_FOUND_BEACON);
                            }
                        }
                    }

                    @Override
                    public void onIBeaconFound(String status,
                                               String roadName,
                                               String roadWidth,
                                               String positionName,
                                               String roadInfo,
                                               int direction,
                                               int second) {
                        switch (status) {
                            //執行倒數
                            case "0":
                            case "1":
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                            case "B":
                            case "C":
                            case "D":
                                if (sCdt == null) {
                                    sCdt = new CountDownTimer(30000, 30000) {
                                        @Override
                                        public void onTick(long l) {

                                        }

                                        @Override
                                        public void onFinish() {
                                            sCdt = null;
                                        }
                                    }.start();
                                    VIAudibleSignActivity.getNotification(
                                            c,
                                            c.getString(R.string.notification_find_audible_sign),
                                            NOTIFICATION_ID_FOUND_BEACON);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Stop scanning: clear notifiers, <br>
     * and stop the region ranging process and the beacon advertising when isFull
     */
    public static void stopScanning(Context c, boolean isFull) {
        // Always removes every range notifier; only when isFull is set does it also stop ranging,
        // stop the current advertisement and cancel both notifications.
        if (ILog.isLoggable(Log.INFO)) {
            ILog.i(LOG_TAG, "[stopScanning] isFull=" + isFull);
        }
        BeaconManager sBm = BeaconManager.getInstanceForApplication(c);
        sBm.removeAllRangeNotifiers();
        if (isFull) {
            sBm.stopRangingBeacons(AS_REGION);
            if (sBeaconTransmitter != null) {
                sBeaconTransmitter.stopAdvertising();
            }
            NotificationManager nm = (NotificationManager) c.getSystemService(NOTIFICATION_SERVICE);
            nm.cancel(NOTIFICATION_ID_SCANNING);
            nm.cancel(NOTIFICATION_ID_FOUND_BEACON);
        }
    }

    /**
     * Installs the single range notifier; removing the others first means the foreground and
     * background callbacks never run together. On each cycle it filters and sorts the beacons,
     * decodes the strongest, and reports through cb.
     */
    private static void addNotifier(Context c, OnBeaconFoundCallback cb) {
        BeaconManager sBm = BeaconManager.getInstanceForApplication(c);
        sBm.removeAllRangeNotifiers();
        sBm.addRangeNotifier(
                (beacons, region) -> {
                    List<Beacon> beacons2 = new ArrayList<>();
                    for (Beacon b : beacons) {
                        // Readings weaker than -80 are dropped, and the rest are sorted strongest
                        // first, for example -62 before -75; only the first one is decoded.
                        if (b.getRssi() >= -80) {
                            beacons2.add(b);
                        }
                    }
                    Collections.sort(
                            beacons2, (o1, o2) -> Integer.compare(o2.getRssi(), o1.getRssi()));

                    // Defaults that reach the debug log when decoding fails early.
                    String nid = null;
                    String iid = null;
                    String event = "ff";
                    int cd = 0;

                    if (!beacons2.isEmpty()) {
                        // Extract NID, IID, EVT, C from ID1 ~ ID3
                        try {
                            // toHexString output starts with 0x, which substring(2) removes; ids
                            // are compared in upper case.
                            String beaconNid = beacons2.get(0).getId1().toHexString().substring(2).toUpperCase();
                            String beaconIid =
                                    beacons2.get(0).getId2().toHexString().substring(2).toUpperCase();


                            // Third id as lower-case hex: characters 2 and 3 are the event and the
                            // rest is the count, so 0x040a gives event 04 and count 10.
                            String id3 = beacons2.get(0).getId3().toHexString().toLowerCase();
                            event = id3.substring(2, 4);
                            cd = Integer.parseInt(id3.substring(4), 16);


                            // A non-empty name from the beacon table marks a signal beacon:
                            // beaconType becomes 0 and the callback receives the decoded ids.
                            String lowPowerBeaconName = VIDbTool.getBeaconData(
                                    c,
                                    beaconIid);
                            if (TextUtils.isEmpty(lowPowerBeaconName)) {
                                sLastNid = "";
                                sLastIid = "";
                            } else {
                                beaconType = 0;
                                if (!beaconNid.equals(sLastNid)
                                        || !beaconIid.equals(sLastIid)) {
                                    sLastNid = beaconNid;
                                    sLastIid = beaconIid;
                                }
                                nid = beaconNid;
                                iid = beaconIid;
                                if (cb != null) {
                                    cb.onBeaconFound(beaconNid, beaconIid, event, cd);
                                }
                            }

                            // iBeacon
                            String iBeaconUuid = beacons2.get(0).getId1()
                                    .toString()
                                    .toUpperCase();
                            // The same strongest beacon is also tried as an iBeacon: id1 as a UUID
                            // string, and major and minor as hex without the 0x.
                            String iBeaconMajor = beacons2.get(0).getId2().toHexString()
                                    .substring(2)
                                    .toUpperCase();
                            String iBeaconMinor = beacons2.get(0).getId3().toHexString()
                                    .substring(2)
                                    .toUpperCase();
                            sLastRssi = String.valueOf(beacons2.get(0).getRssi());
                            // default
                            if (iBeaconMinor.equals("FFFE")) {
                                // A minor of FFFE is treated as FFFF.
                                iBeaconMinor = "FFFF";
                            } else if (iBeaconMinor.equals("")) {
                                iBeaconMinor = "0000";
                            }


                            if (ILog.isLoggable(Log.DEBUG)) {
                                ILog.e("iBeacon uuid:", iBeaconUuid);
                                ILog.e("iBeacon major:", iBeaconMajor);
                                ILog.e("iBeacon minor:", iBeaconMinor);
                            }

                            // High byte of the major as a decimal string, so major 0312 gives 03
                            // and then 3; together with the UUID it is the key into the iBeacon
                            // table.
                            String major0 = String.valueOf(Integer.parseInt(
                                    iBeaconMajor.substring(
                                            0, 2),
                                    16));
                            Log.e("major0:", major0);
                            IBeaconData reaultBeacon = VIDbTool.getViAudibleSignIBeaconDbGetData(
                                    c,
                                    iBeaconUuid,
                                    Integer.parseInt(major0));
                            // Unknown iBeacon: clear its last-seen values, stop the mode 20 repeat
                            // timer, and in mode 10 close the tap gate.
                            if (reaultBeacon == null) {
                                sLastIBeaconUuid = "";
                                sLastMajorHighByte = "";

                                if (mIBeaconContinueCdt != null) {
                                    mIBeaconContinueCdt.cancel();
                                    mIBeaconContinueCdt = null;
                                }

                                if (ProfileStorageUtil.getInstance().getVoiceSignType() == 10) {
                                    iBeaconSingleClick = false;
                                }
                            } else if (iBeaconSingleClick) {
                                // Low byte of the major: its first hex digit is the light status,
                                // left blank when the minor is 0000, and its second is the 1-based
                                // crosswalk number. Major 0312 gives status 1 and crosswalk 2.
                                String crossRoadDirectionB = iBeaconMajor.substring(
                                        2);
                                String intersectionStatus = !iBeaconMinor.equals("0000")
                                        ? crossRoadDirectionB.substring(0, 1) : "";
                                String majorId = crossRoadDirectionB.substring(1);
                                sLastMajorId = majorId;
                                // Comma-separated lists from the matched row. The road name and
                                // width lists need at least four entries; a shorter list throws
                                // into the catch below, and the callback is skipped.
                                String[] crossWalks = reaultBeacon.crosswalks.split(",");
                                String[] roadNames = reaultBeacon.road_names.split(",");
                                String[] roadWidths = reaultBeacon.road_widths.split(",");
                                String[] positionNames = reaultBeacon.position_names.split(
                                        ",");

                                // Crosswalk entry for the 1-based number, so 2 reads
                                // crossWalks[1]; a hex digit above 9 fails parseInt and also lands
                                // in the catch.
                                String crossRoadDirection = crossWalks[Integer.parseInt(
                                        majorId)
                                        - 1];
                                sLastCrossWalk = crossRoadDirection;

                                String positionName = positionNames[0].equals("") ? ""
                                        : positionNames[Integer.parseInt(majorId) - 1];


                                // The literal text "(empty)" in a list stands for no value and
                                // becomes a blank string.
                                String roadName1 = roadNames[0].equals("(empty)") ? ""
                                        : roadNames[0];
                                String roadName2 = roadNames[1].equals("(empty)") ? ""
                                        : roadNames[1];
                                String roadName3 = roadNames[2].equals("(empty)") ? ""
                                        : roadNames[2];
                                String roadName4 = roadNames[3].equals("(empty)") ? ""
                                        : roadNames[3];
                                String roadWidth1 = roadWidths[0].equals("(empty)") ? ""
                                        : roadWidths[0];
                                String roadWidth2 = roadWidths[1].equals("(empty)") ? ""
                                        : roadWidths[1];
                                String roadWidth3 = roadWidths[2].equals("(empty)") ? ""
                                        : roadWidths[2];
                                String roadWidth4 = roadWidths[3].equals("(empty)") ? ""
                                        : roadWidths[3];
                                // High and low bytes of the minor: 0A00 gives 10 and 0, and 000F
                                // gives 0 and 15.
                                int minor0 = Integer.parseInt(iBeaconMinor.substring(0, 2), 16);
                                int minor1 = Integer.parseInt(iBeaconMinor.substring(2), 16);
                                if (ILog.isLoggable(Log.DEBUG)) {
                                    ILog.e("minor0:", String.valueOf(minor0));
                                    ILog.e("minor1:", String.valueOf(minor1));
                                }
                                // minor0 ends up holding the remaining seconds
                                int typeJudge;
                                // The non-zero byte decides both the direction and the seconds:
                                // 0A00 gives typeJudge 0 and 10 s, 000F gives typeJudge 1 and 15
                                // s, and 0000 gives -1 and 0.
                                if (minor0 > 0) {
                                    typeJudge = 0;
                                } else if (minor1 > 0) {
                                    minor0 = minor1;
                                    typeJudge = 1;
                                } else {
                                    typeJudge = -1;
                                    minor0 = 0;
                                }

                                int statusType;
                                // Status digit to case group: 2 to 5 become 0 to 3, and 0 and 1
                                // become 4 and 5. Anything else goes through the default check and
                                // otherwise becomes -1.
                                switch (intersectionStatus) {
                                    case "0":
                                        statusType = 4;
                                        break;
                                    case "1":
                                        statusType = 5;
                                        break;
                                    case "2":
                                        statusType = 0;
                                        break;
                                    case "3":
                                        statusType = 1;
                                        break;
                                    case "4":
                                        statusType = 2;
                                        break;
                                    case "5":
                                        statusType = 3;
                                        break;
                                    default:
                                        int statusHash = intersectionStatus.hashCode();
                                        if (statusHash == 66 && intersectionStatus.equals("")) {
                                            statusType = 6;
                                        } else if (statusHash == 68 && intersectionStatus.equals("")) {
                                            statusType = 7;
                                        } else if (statusHash == 67 && intersectionStatus.equals("")) {
                                            statusType = 8;
                                        } else {
                                            statusType = -1;
                                        }
                                        break;
                                }

                                // Index of the crosswalk when it has no "@" road list
                                int crossWalkIndex;
                                // Crosswalk labels 3, 6, 9 and 12 pick columns 0 to 3 for the
                                // plain lookup; other labels give -1 and, unless they contain @,
                                // blank names.
                                switch (crossRoadDirection) {
                                    case "3":
                                        crossWalkIndex = 0;
                                        break;
                                    case "6":
                                        crossWalkIndex = 1;
                                        break;
                                    case "9":
                                        crossWalkIndex = 2;
                                        break;
                                    case "12":
                                        crossWalkIndex = 3;
                                        break;
                                    default:
                                        crossWalkIndex = -1;
                                        break;
                                }

                                String crossRoadName;
                                String lightDirection;
                                String roadInfo = "";
                                // Groups 0 to 3 name one road: the first or third for typeJudge 0,
                                // the second or fourth otherwise, so column 1 with typeJudge 1
                                // gives road 2 and width 2. Labels containing @ are handed to
                                // getAtRoadInfo.
                                switch (statusType) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                        if (!crossRoadDirection.contains("@")) {
                                            switch (crossWalkIndex) {
                                                case 0:
                                                    crossRoadName = typeJudge == 0 ? roadName1 : roadName2;
                                                    lightDirection = typeJudge == 0 ? roadWidth1 : roadWidth2;
                                                    break;
                                                case 1:
                                                    crossRoadName = typeJudge == 0 ? roadName3 : roadName2;
                                                    lightDirection = typeJudge == 0 ? roadWidth3 : roadWidth2;
                                                    break;
                                                case 2:
                                                    crossRoadName = typeJudge == 0 ? roadName1 : roadName4;
                                                    lightDirection = typeJudge == 0 ? roadWidth1 : roadWidth4;
                                                    break;
                                                case 3:
                                                    crossRoadName = typeJudge == 0 ? roadName3 : roadName4;
                                                    lightDirection = typeJudge == 0 ? roadWidth3 : roadWidth4;
                                                    break;
                                                default:
                                                    crossRoadName = "";
                                                    lightDirection = "";
                                                    break;
                                            }
                                            roadInfo = crossRoadName + "" + lightDirection;
                                            if (ILog.isLoggable(Log.DEBUG)) {
                                                ILog.e("iBeacon roadInfo:", roadInfo);
                                            }
                                        } else {
                                            crossRoadName = getAtRoadInfo(intersectionStatus, 0, crossRoadDirection,
                                                    roadNames, roadWidths, typeJudge);
                                            lightDirection = getAtRoadInfo(intersectionStatus, 1, crossRoadDirection,
                                                    roadNames, roadWidths, typeJudge);
                                            roadInfo = getAtRoadInfo(intersectionStatus, 2, crossRoadDirection,
                                                    roadNames, roadWidths, typeJudge);
                                        }
                                        break;
                                    // Groups 4 and 5 pick the name the same way, but join both
                                    // widths of the crosswalk's road pair and build roadInfo from
                                    // the chosen road alone.
                                    case 4:
                                    case 5:
                                        if (!crossRoadDirection.contains("@")) {
                                            switch (crossWalkIndex) {
                                                case 0:
                                                    crossRoadName = typeJudge == 0 ? roadName1 : roadName2;
                                                    lightDirection = roadWidth1 + roadWidth2;
                                                    roadInfo = typeJudge == 0 ? roadName1 + "" + roadWidth1
                                                            : roadName2 + "" + roadWidth2;
                                                    break;
                                                case 1:
                                                    crossRoadName = typeJudge == 0 ? roadName3 : roadName2;
                                                    lightDirection = roadWidth3 + roadWidth2;
                                                    roadInfo = typeJudge == 0 ? roadName3 + "" + roadWidth3
                                                            : roadName2 + "" + roadWidth2;
                                                    break;
                                                case 2:
                                                    crossRoadName = typeJudge == 0 ? roadName1 : roadName4;
                                                    lightDirection = roadWidth1 + roadWidth4;
                                                    roadInfo = typeJudge == 0 ? roadName1 + "" + roadWidth1
                                                            : roadName4 + "" + roadWidth4;
                                                    break;
                                                case 3:
                                                    crossRoadName = typeJudge == 0 ? roadName3 : roadName4;
                                                    lightDirection = roadWidth3 + roadWidth4;
                                                    roadInfo = typeJudge == 0 ? roadName3 + "" + roadWidth3
                                                            : roadName4 + "" + roadWidth4;
                                                    break;
                                                default:
                                                    crossRoadName = "";
                                                    lightDirection = "";
                                                    roadInfo = "";
                                                    break;
                                            }
                                            if (ILog.isLoggable(Log.DEBUG)) {
                                                ILog.e("iBeacon roadInfo:", roadInfo);
                                            }
                                        } else {
                                            crossRoadName = getAtRoadInfo(intersectionStatus, 0, crossRoadDirection,
                                                    roadNames, roadWidths, typeJudge);
                                            lightDirection = getAtRoadInfo(intersectionStatus, 1, crossRoadDirection,
                                                    roadNames, roadWidths, typeJudge);
                                            roadInfo = getAtRoadInfo(intersectionStatus, 2, crossRoadDirection,
                                                    roadNames, roadWidths, typeJudge);
                                        }
                                        break;
                                    // Groups 6 to 8 name both roads, joined with "-" when both are
                                    // present, so A and B give A-B. In the plain lookup the
                                    // direction becomes 2, which playIBeaconBgSound treats like
                                    // any non-zero direction.
                                    case 6:
                                    case 7:
                                    case 8:
                                        if (!crossRoadDirection.contains("@")) {
                                            switch (crossWalkIndex) {
                                                case 0: {
                                                    String prefix = "" + roadName2;
                                                    crossRoadName = (!prefix.isEmpty() && !roadName1.isEmpty()
                                                            ? prefix + "-" : prefix) + roadName1;
                                                    lightDirection = roadWidth2 + roadWidth1;
                                                    roadInfo = roadName2 + "" + roadWidth2 + roadName1 + "" + roadWidth1;
                                                    break;
                                                }
                                                case 1: {
                                                    String prefix = "" + roadName2;
                                                    crossRoadName = (!prefix.isEmpty() && !roadName3.isEmpty()
                                                            ? prefix + "-" : prefix) + roadName3;
                                                    lightDirection = roadWidth2 + roadWidth3;
                                                    roadInfo = roadName2 + "" + roadWidth2 + roadName3 + "" + roadWidth3;
                                                    break;
                                                }
                                                case 2:
                                                    crossRoadName = (!roadName4.isEmpty() && !roadName1.isEmpty()
                                                            ? roadName4 + "-" : roadName4) + roadName1;
                                                    lightDirection = roadWidth4 + roadWidth1;
                                                    roadInfo = roadName4 + "" + roadWidth4 + roadName1 + "" + roadWidth1;
                                                    break;
                                                case 3:
                                                    crossRoadName = (!roadName4.isEmpty() && !roadName3.isEmpty()
                                                            ? roadName4 + "-" : roadName4) + roadName3;
                                                    lightDirection = roadWidth4 + roadWidth3;
                                                    roadInfo = roadName4 + "" + roadWidth4 + roadName3 + "" + roadWidth3;
                                                    break;
                                                default:
                                                    crossRoadName = "";
                                                    lightDirection = "";
                                                    break;
                                            }
                                            if (ILog.isLoggable(Log.DEBUG)) {
                                                ILog.e("iBeacon roadInfo:", roadInfo);
                                            }
                                            typeJudge = 2;
                                        } else {
                                            crossRoadName = getAtRoadInfo(intersectionStatus, 0, crossRoadDirection,
                                                    roadNames, roadWidths, typeJudge);
                                            lightDirection = getAtRoadInfo(intersectionStatus, 1, crossRoadDirection,
                                                    roadNames, roadWidths, typeJudge);
                                            roadInfo = getAtRoadInfo(intersectionStatus, 2, crossRoadDirection,
                                                    roadNames, roadWidths, typeJudge);
                                        }
                                        break;
                                    default:
                                        crossRoadName = "";
                                        lightDirection = "";
                                        roadInfo = "";
                                        break;
                                }

                                // beaconType switches to 1 only when both the UUID and the major
                                // high byte differ from the last stored pair; clearing them after
                                // a phase lets the same beacon switch it again.
                                if (!sLastIBeaconUuid.equals(iBeaconUuid) && !sLastMajorHighByte.equals(
                                        major0)) {
                                    beaconType = 1;
                                    sLastIBeaconUuid = iBeaconUuid;
                                    sLastMajorHighByte = major0;
                                }
                                // The callback receives the raw status digit rather than the group
                                // number, together with the seconds chosen above.
                                if (cb != null) {
                                    cb.onIBeaconFound(
                                            intersectionStatus,
                                            crossRoadName,
                                            lightDirection,
                                            positionName,
                                            roadInfo,
                                            typeJudge,
                                            minor0);
                                }

                                // The scanned ids are rebuilt into a beacon with a changed id1
                                // prefix and advertised from this device, replacing the previous
                                // advertisement on each decoded cycle.
                                String result = "78" + beacons2.get(0).getId1().toString()
                                        .substring(2);
                                String result2 = beacons2.get(0).getId2().toHexString();
                                String result3 = beacons2.get(0).getId3().toHexString();
                                Log.e("mUuid:", result + "\n" + result2 + "\n" + result3);


                                Beacon beacon2 = new Beacon.Builder().setId1(
                                                result)
                                        .setId2(result2)
                                        .setId3(result3)
                                        .setManufacturer(0x004C)
                                        .setTxPower(-78)
                                        .setDataFields(Collections.singletonList(0L))
                                        .build();

                                BeaconParser beaconParser = new BeaconParser()
                                        .setBeaconLayout("");
                                Log.e("result:",
                                        String.valueOf(BeaconTransmitter.checkTransmissionSupported(
                                                c)));
                                BeaconTransmitter beaconTransmitter = new BeaconTransmitter(c,
                                        beaconParser);
                                beaconTransmitter.setConnectable(true);
                                beaconTransmitter.setAdvertiseTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH);
                                AdvertiseCallback callback = new AdvertiseCallback() {
                                    @Override
                                    public void onStartFailure(int errorCode) {
                                        super.onStartFailure(errorCode);
                                        if (ILog.isLoggable(Log.DEBUG)) {
                                            ILog.e("onStartFailure:", String.valueOf(errorCode));
                                        }
                                    }

                                    @Override
                                    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                                        super.onStartSuccess(settingsInEffect);
                                        if (ILog.isLoggable(Log.DEBUG)) {
                                            ILog.e("onStartSuccess:",
                                                    settingsInEffect.toString());
                                        }
                                    }
                                };
                                // Stopping the old transmitter first keeps at most one
                                // advertisement running, and the static field lets stopScanning
                                // stop it later.
                                if (sBeaconTransmitter != null) {
                                    sBeaconTransmitter.stopAdvertising();
                                }
                                sBeaconTransmitter = beaconTransmitter;
                                beaconTransmitter.startAdvertising(beacon2, callback);
                            } else {
                                // Matched but gated: the -1 markers and status -1 make the screen
                                // show the tap prompt in mode 10.
                                sLastMajorHighByte = "-1";
                                sLastIBeaconUuid = "-1";
                                if (cb != null) {
                                    cb.onIBeaconFound("-1", "", "", "", "", -1, -1);
                                }
                            }

                            // Neither table matched, so the kind seen last decides the report. A
                            // signal beacon's ids are resent with the invalid prefix so the screen
                            // shows no beacon, an iBeacon reports -2, and with no known kind
                            // onBeaconFound gets null ids.
                            if (TextUtils.isEmpty(lowPowerBeaconName)
                                    && reaultBeacon == null) {
                                if (beaconType == 0) {
                                    nid = INVALID_BEACON_PREFIX + beaconNid;
                                    iid = INVALID_BEACON_PREFIX + beaconIid;
                                    if (cb != null) {
                                        cb.onBeaconFound(nid, iid, event, cd);
                                    }
                                } else if (beaconType == 1) {
                                    if (cb != null) {
                                        cb.onIBeaconFound("-2",
                                                "",
                                                "",
                                                "",
                                                "",
                                                -1,
                                                -1);
                                    }
                                } else {
                                    if (cb != null) {
                                        cb.onBeaconFound(null, null, event, cd);
                                    }

                                }
                            }

                        } catch (Exception e) {
                            // Any decoding error, such as short ids, non-hex text or short
                            // database lists, is logged and the count reset; callbacks already
                            // made in this cycle stand.
                            ILog.w(LOG_TAG, "Parse RFU fail", e);
                            cd = 0;
                        }

                        if (ILog.isLoggable(Log.DEBUG)) {
                            ILog.v(
                                    LOG_TAG,
                                    INVALID_BEACON_PREFIX
                                            + nid
                                            + INVALID_BEACON_PREFIX
                                            + iid
                                            + INVALID_BEACON_PREFIX
                                            + event
                                            + INVALID_BEACON_PREFIX
                                            + cd);
                        }


                    } else {

                        // No beacon found, reset IBeacon value
                        sLastNid = "";
                        // No beacon above the threshold: every last-seen value is cleared, so the
                        // check below always passes, the screen gets the ff and -1 no-beacon
                        // report, and beaconType resets.
                        sLastIid = "";
                        sLastIBeaconUuid = "";
                        sLastMajorHighByte = "";
                        if (ILog.isLoggable(Log.DEBUG)) {
                            ILog.v(LOG_TAG, "Beacon not found");
                        }

                        // No beacon
                        if (sLastNid.isEmpty()
                                && sLastIid.isEmpty()
                                && sLastIBeaconUuid.isEmpty()
                                && sLastMajorHighByte.isEmpty()) {
                            if (cb != null) {

                                cb.onBeaconFound(null, null, "ff", -1);

                            }
                            beaconType = -1; // clear
                        }
                    }
                });
    }


    /**
     * Handles crosswalk labels that contain @: the digits after @ are 1-based road numbers, the
     * first for direction 0 and the second otherwise. 3@24 with direction 1 reads road 4 at index
     * 3. getRoadType 0 returns the name, 1 the width, and anything else both joined.
     */
    private static String getAtRoadInfo(String status,
                                        int getRoadType,
                                        String crosswalk,
                                        String[] roadNames,
                                        String[] roadWidths,
                                        int direction) {
        String at = crosswalk.split("@")[1];
        // Both indices come from the same digit, so the name and the width always describe the
        // same road.
        int roadNumber1 = Integer.parseInt(String.valueOf(at.charAt(direction == 0 ? 0 : 1)));
        int roadNumber2 = Integer.parseInt(String.valueOf(at.charAt(direction == 0 ? 0 : 1)));
        roadNumber1--;
        roadNumber2--;
        String roadName1;
        String roadWidth1;
        if (status.equals("")) {
            roadName1 = (roadNames[1].equals(
                    "(empty)") ? "" : roadNames[1]) + "-" + (roadNames[0].equals(
                    "(empty)") ? "" : roadNames[0]);
        } else {
            roadName1 = roadNames[roadNumber1].equals(
                    "(empty)") ? "" : roadNames[roadNumber1];
        }

        if (status.equals("")) {
            roadWidth1 = (roadWidths[1].equals(
                    "(empty)") ? "" : roadWidths[1]) + "" + (roadWidths[0].equals(
                    "(empty)") ? "" : roadWidths[0]);
        } else {
            roadWidth1 = roadWidths[roadNumber2].equals(
                    "(empty)") ? "" : roadWidths[roadNumber2];
        }
        if (ILog.isLoggable(Log.DEBUG)) {
            ILog.e("iBeacon crosswalk:", crosswalk);
            ILog.e("iBeacon roadInfo:", roadName1 + "" + roadWidth1);
        }
        return getRoadType == 0 ? roadName1 : (getRoadType == 1 ? roadWidth1 : roadName1 + "" + roadWidth1);
    }
    /**
     * Get notification
     */
    private static Notification getNotification(Context c, String txt, int id) {
        // Basic infos
        String title = c.getString(R.string.module_name);
        // Builds an auto-cancelling notification that reopens this activity. It is posted only
        // when id is positive, and id -1 returns it unposted for the foreground scan.
        Notification.Builder b = new Notification.Builder(c);
        b.setSmallIcon(R.drawable.icon_vi_audible_sign);
        b.setContentTitle(title);
        b.setContentText(txt);
        b.setAutoCancel(true);

        // Intent
        PendingIntent pi = PendingIntent.getActivity(
                c,
                0,
                new Intent(c, VIAudibleSignActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT);
        // Android S and later get an immutable PendingIntent, while older versions update an
        // existing one.
        b.setContentIntent(pi);

        // Android O above
        NotificationManager nm = (NotificationManager) c.getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (nm.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
                // The channel, created only once, is named with the module title plus a suffix;
                // the notification keeps the plain title because its content title was set
                // earlier.
                title += c.getString(R.string.text_audible_sign);
                NotificationChannel ch = new NotificationChannel(
                        NOTIFICATION_CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT);
                ch.setDescription(title);
                nm.createNotificationChannel(ch);
            }

            b.setChannelId(NOTIFICATION_CHANNEL_ID);
        }

        // Build and send
        Notification n = b.build();
        if (id > 0) {
            if (ILog.isLoggable(Log.DEBUG)) {
                ILog.i(LOG_TAG, "Send notification=" + txt);
            }
            nm.notify(id, n);
        }

        return n;
    }

    /**
     * Events that count as a real phase when detecting a change away from 01 or 12; ff and unknown
     * codes do not.
     */
    private static boolean isValidEvent(String event) {
        switch (event) {
            case "01":
            case "04":
            case "05":
            case "06":
            case "07":
            case "11":
            case "13":
            case "14":
            case "15":
            case "16":
            case "12":
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Turns an event into what the card shows: the count for phase events and the placeholder
     * event, ALL_RED for 01 and 12, and ERROR for anything else, such as ff.
     */
    private static int getCountDown(int cd, String event) {
        switch (event) {
            case "04":
            case "05":
            case "06":
            case "07":
            case "13":
            case "14":
            case "15":
            case "16":
            case "11":
            case "":
                return cd;
            case "01":
            case "12":
                // 待轉紅
                return STATUS_ALL_RED;
        }
        return STATUS_ERROR;
    }

    /**
     * Get display name
     */
    private static String getDisplayName(String event, List<AudibleSignData> crossRoadInfoList) {
        // Needs at least one row, and merge must parse as an integer or this throws. Events 04 to
        // 07 show the intersection name. Events 13 to 16 show name plus direction when not merged,
        // and a paired name when merged (13 with 15, 14 with 16). Other events keep the crossroad
        // name.
        AudibleSignData as = crossRoadInfoList.get(0);
        int cId = as.crossroad_id;
        String cName = as.crossroad_name;
        String iName = as.intersection_name;
        int hasInfo2 = Integer.parseInt(as.merge);
        String displayName = cName;
        switch (event) {
            case "04":
            case "06":
            case "05":
            case "07":
                displayName = iName;
                break;

            case "15":
                displayName = hasInfo2 == 0
                        ? iName + as.direction + ""
                        : getInterSectionName(cId, event, "13", crossRoadInfoList);
                break;

            case "16":
                displayName = hasInfo2 == 0
                        ? iName + as.direction + ""
                        : getInterSectionName(cId, event, "14", crossRoadInfoList);
                break;

            case "13":
                displayName = hasInfo2 == 0
                        ? iName + as.direction + ""
                        : getInterSectionName(cId, event, "15", crossRoadInfoList);
                break;

            case "14":
                displayName = hasInfo2 == 0
                        ? iName + as.direction + ""
                        : getInterSectionName(cId, event, "16", crossRoadInfoList);
                break;
        }
        return displayName;
    }

    private static String getInterSectionName(int cId,
                                              String event,
                                              String eCode,
                                              List<AudibleSignData> crossRoadInfoList) {
        ArrayList<AudibleSignData> tmp = new ArrayList<>();

        // Collects rows of the same crossroad whose fourth event_code field is this event or its
        // partner; at least two must match, or tmp.get(1) throws.
        for (AudibleSignData a : crossRoadInfoList) {
            String s1 = a.event_code.split(",")[3];
            if (a.crossroad_id == cId && (event.equals(s1) || s1.equals(eCode))) {
                tmp.add(a);
            }
        }

        String name1 = tmp.get(0).intersection_name;
        String name2 = tmp.get(1).intersection_name;

        if (!name1.equals(name2)) {
            String e1 = tmp.get(0).event_code.split(",")[3];
            String e2 = tmp.get(1).event_code.split(",")[3];

            // Different names are joined with the 13 or 14 row first, so rows 15 X and 13 Y give
            // Y-X.
            return e1.equals("13") || e1.equals("14") ? name1 + "-" + name2 : name2 + "-" + name1;
        } else {
            return name1;
        }
    }

    private static String getSpeakContent(boolean isDisplayName,
                                          String event,
                                          AudibleSignData as,
                                          AudibleSignData as2,
                                          int cd) {
        // isDisplayName swaps the count for the road width, which gives the wording used when the
        // name is tapped.
        String sss = as.intersection_name;
        String cdStr = "" + cd + "";
        String cdStrEn = cdStr + "";
        String cdStrRoadWidth = "" + as.road_width + "";
        switch (event) {
            case "04":
            case "06":
            case "05":
            case "07":
                sss += isDisplayName ? cdStrRoadWidth : cdStr;
                break;

            case "15":
                sss += as.direction + "" + (isDisplayName ? cdStrRoadWidth : cdStrEn);
                break;

            case "16":
                sss += as.direction + "" + (isDisplayName ? cdStrRoadWidth : cdStrEn);
                break;

            case "13":
                sss += as.direction + "" + (isDisplayName ? cdStrRoadWidth : cdStrEn);
                break;

            case "14":
                sss += as.direction + "" + (isDisplayName ? cdStrRoadWidth : cdStrEn);
                break;

            // Event 11 with names reads both intersections and widths from as and as2; without
            // names it is just the count.
            case "11":
                sss = isDisplayName
                        ? sss
                        + cdStrRoadWidth
                        + ""
                        + (as2 != null ? as2.intersection_name : "")
                        + ""
                        + (as2 != null ? as2.road_width : "")
                        + ""
                        : cdStr;
                break;

            // Events 01 and 12 give the all-red phrase, and unknown events give an empty string.
            case "01":
            case "12":
                sss = "行人全面紅燈";
                break;

            default:
                sss = "";
        }
        return sss;
    }

    /**
     * get speak iBeacon status
     */
    private static String getSpeakIBeaconPeopleStatus(String status, int second, String road) {
        // Green statuses 0 to 5 give the road plus the seconds, C gives the all-red phrase, and B
        // and D give a fixed all-pass phrase with the seconds. Other statuses give an empty
        // string.
        String result;
        switch (status) {
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
                result = road
                        + ""
                        + second;
                break;
            case "C":
                result = "行人全面紅燈";
                break;
            case "B":
            case "D":
                result = "全面通行，綠燈" + second;
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Status-only wording used by taps: the stored road info for green statuses, the all-red
     * phrase for C, and empty otherwise.
     */
    private static String getSpeakIBeaconRoadStatus(String status, String road) {
        String result;
        switch (status) {
            case "0":
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "D":
            case "B":
                result = road;
                break;
            case "C":
                result = "行人全面紅燈";
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Opens the selected asset, prepares a new player synchronously and loops it; the caller must
     * already have stopped the previous player. An IOException is printed and nothing starts.
     */
    private void playAudio(int audioType) {
        try {
            AssetFileDescriptor assetFileDescriptor;
            if (audioType == VIAudibleSignActivity.this.AUDIO_NS) {
                assetFileDescriptor = getAssets().openFd(
                        "");
            } else if (audioType == VIAudibleSignActivity.this.AUDIO_EW) {
                assetFileDescriptor = getAssets().openFd(
                        "");
            } else {
                assetFileDescriptor = getAssets().openFd(
                        "");
            }
            player = new MediaPlayer();
            player.setDataSource(
                    assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            player.prepare();
            player.setLooping(true);
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Link from the range notifier to the screen or to the background notifier; a single ranging
     * cycle can call both methods.
     */
    interface OnBeaconFoundCallback {
        void onBeaconFound(String nid, String iid, String event, int countDown);

        void onIBeaconFound(String status,
                            String roadName,
                            String roadWidth,
                            String positionName,
                            String roadInfo,
                            int direction,
                            int second);
    }

    /**
     * Posts the crossroad name with the auth code only when ToolUtil.getAuthCode(this) is true;
     * results and errors are only logged.
     */
    private void getActionLogForSignTrigger(String crossRoadName) {
        boolean authCode = ToolUtil.getAuthCode(this);
        Log.e("getActionLogForSign", crossRoadName);
        if (authCode) {
            HashMap<String, String> param = new HashMap<>();
            param.put("authCode", ToolUtil.getAuthCode());
            param.put("roadName", crossRoadName);
            ApiRequest.connectionApi(
                    this,
                    ApiList.GET_ACTION_LOG_FOR_SIGN_TRIGGER,
                    param,
                    new ApiRequest.Callback() {

                        @Override
                        public void onRequestResult(int apiRequestId, String item) {
                            LogUtil.d("SIGN_TRIGGER", item);
                        }

                        @Override
                        public void onConnectionError(int apiRequestId, String item) {
                            LogUtil.d("SIGN_TRIGGER_ERROR", item);
                        }
                    },
                    ApiRequest.HttpConnectType.HTTP_POST,
                    null);
        }
    }

    /**
     * Runs every 4 s on the executor thread and only sends a message, so speak itself runs on the
     * handler's thread.
     */
    private class ViewPageTask implements Runnable {
        @Override
        public void run() {
            continuePlayHandler.sendEmptyMessage(0);
        }
    }
}
