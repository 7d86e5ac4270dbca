/*
 * Runs the launch screen: it records accessibility state, sets up the notification channel and
 * asks for notification permission on newer Android, then checks the network before handing off to
 * a main screen. With the network available, it opens the main screen after a short delay. Without
 * it, it requests location permissions and shows a network warning. The main screen then opens
 * only once two things have happened: the warning is dismissed (through checkApi and
 * dataFinishHandler), and a two-second countdown started by a permission result has ended.
 * openMain picks VIMainActivity or TrafficInfoMainActivity from the accessibility flags and the
 * stored home-page choice.
 */
package tms.tw.governmentcase.taipeitranwell.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.MapsInitializer;
import com.google.gson.Gson;
import com.draranix.base.base.BaseActivity;
import com.draranix.base.util.ProfileStorageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.fcm.MessagingService;
import tms.tw.governmentcase.taipeitranwell.permission.PermissionResultCallback;
import tms.tw.governmentcase.taipeitranwell.permission.PermissionUtils;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.verify.VerifyDeviceMod;
import tms.tw.governmentcase.taipeitranwell.verify.VerifyDeviceModImpl;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;

public class StartActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback {

    private Activity activity;
    private Gson gson;
    private Set<String> mInstalledModules = null;
    private VerifyDeviceMod verifyDeviceMod;
    /**
     * Handshake between the dismissed network dialog and the countdown: whichever side finishes
     * second finds the other's flag already set and calls openMain.
     */
    private boolean dataAllFinish = false, countdownTimerFinish = false;
    /**
     * Snapshot of accessibility state taken in doOnCreate; openMain sends the user to
     * VIMainActivity whenever both are true.
     */
    boolean isAccessibilityEnabled = false, isExploreByTouchEnabled = false;
    /**
     * Number of pending steps that checkApi waits for; the network dialog resets it to 1 before
     * each checkApi call.
     */
    private int apiCount = 1;
    private ConstraintLayout content_view;
    /**
     * Created only in the offline branch of checkNetWork; it stays null otherwise, so
     * onRequestPermissionsResult then forwards nothing.
     */
    private PermissionUtils permissionUtils;

    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires. Every outcome leads on to checkNetWork, except the
     * rationale dialog's confirm button, which asks again and comes back here.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    checkNetWork();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // When the system reports that no rationale should be shown, startup
                        // simply continues; otherwise a dialog explains why notifications are
                        // wanted.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                            checkNetWork();
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setTitle(getResources().getText(R.string.network_error_remind))
                                    .setMessage("請開啟通知權限，以利我們發送通知")
                                    .setPositiveButton(getResources().getText(R.string.action_confirm), (dialogInterface, i) -> askPushPermission())
                                    .setOnCancelListener(dialog -> checkNetWork())
                                    .show();
                        }
                    } else {
                        checkNetWork();
                    }

                }
            });

    /**
     * Handler created on the thread that builds the activity, so handleMessage and the openMain
     * posted in checkNetWork run on that thread.
     */
    private Handler dataFinishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // If the countdown is already done, this side arrives second and opens the main
            // screen; otherwise it only records completion for the countdown's onFinish to pick
            // up.
            if (countdownTimerFinish) {
                dataAllFinish = true;
                countdownTimerFinish = true;
                openMain();
            } else {
                dataAllFinish = true;
            }
        }
    };


    @Override
    protected void doOnCreate() {
        super.doOnCreate();
        // instance Gson
        gson = new Gson();
        // Initialize google map
        try {
            // A failure to initialize maps is only logged, so startup carries on.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 重置 app update 略過旗標
        ProfileStorageUtil.getInstance().setSkipAppUpdateFlag(false);

        content_view = findViewById(R.id.content_view);
        // Hides the splash layout and all its children from accessibility services.
        content_view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);


        // activity serves as the Context for dialogs and toasts; both handshake flags start false
        // on every creation.
        activity = this;
        dataAllFinish = false;
        countdownTimerFinish = false;
        verifyDeviceMod = new VerifyDeviceModImpl();

        // Read once here; later changes to accessibility settings do not affect which main screen
        // openMain chooses.
        final AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        final boolean isAccessibilityEnabled = am.isEnabled();
        final boolean isExploreByTouchEnabled = am.isTouchExplorationEnabled();

        this.isAccessibilityEnabled = isAccessibilityEnabled;
        this.isExploreByTouchEnabled = isExploreByTouchEnabled;

        // Notification channels exist only from Android 8.0, so the channel is created only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MessagingService.settingNotifyChannel(this);
        }

        // POST_NOTIFICATIONS is a runtime permission from Android 13; older versions go straight
        // to the network check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                checkNetWork();
            } else {
                askPushPermission();
            }

        } else {
            checkNetWork();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_start;
    }

    /**
     * Does nothing below Android 13; the result arrives in requestPermissionLauncher.
     */
    private void askPushPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    private void checkNetWork() {
        // Offline path: the main screen is not opened here but waits for both the dialog's
        // dismissal and the countdown started by the permission result.
        if (!verifyDeviceMod.isOpenNetwork(activity)) {
            // The permission result starts the countdown (startMain) that the dialog's path waits on.
            permissionUtils = new PermissionUtils(this, this);
            permissionUtils.check_permission(new ArrayList<>(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)), getString(R.string.open_permissions), 1);

            //提醒使用者開啟網路
            new AlertDialog.Builder(activity)
                    .setTitle(getResources().getText(R.string.network_error_remind))
                    .setMessage(getResources().getText(R.string.network_error))
                    .setPositiveButton(getResources().getText(R.string.dialog_bt_close), (dialogInterface, i) -> {
                        // Closing the dialog or cancelling it both reset the counter, so checkApi
                        // takes it from 1 to 0 and signals dataFinishHandler.
                        apiCount = 1;
                        checkApi();
                    })
                    .setOnCancelListener(dialog -> {
                        apiCount = 1;
                        checkApi();
                    })
                    .show();

            return;
        }

        LogUtil.e("jimmy", "startActivity() skip download");
        // Online path skips the handshake: openMain runs after 100 ms whatever the flags hold.
        dataFinishHandler.postDelayed(() -> openMain(), 100);
    }

    //檢查是否執行完所有api
    private synchronized void checkApi() {
        // Pre-decrement, then compare. With apiCount 1, the call leaves 0 and sends the message; a
        // further call without a reset leaves -1 and does nothing. synchronized keeps the
        // read-modify-write atomic.
        if (--apiCount != 0) return;
        dataFinishHandler.sendMessage(new Message());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PermissionUtils, which in turn calls one of the
        // PermissionResultCallback methods below.
        if (permissionUtils != null) permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void PermissionGranted(int request_code) {
        LogUtil.i("PERMISSION", "GRANTED");
        // Each of the four permission outcomes starts the countdown, so a refusal does not stop
        // startup.
        startMain();
    }

    private void openMain() {
        // Accessibility with touch exploration overrides any stored home page and opens
        // VIMainActivity.
        if (isAccessibilityEnabled && isExploreByTouchEnabled) {
            startActivity(new Intent(this, VIMainActivity.class));
            finish();
        } else if (ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE).isEmpty()) {
            if (isAccessibilityEnabled && isExploreByTouchEnabled) {
                ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "VIMain");
                startActivity(new Intent(this, VIMainActivity.class));
            } else {
                ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");
                Intent intent = new Intent();
                intent.setClass(this, TrafficInfoMainActivity.class);
                startActivity(intent);
            }
            finish();
        } else if (ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE).equals("TrafficMain")) {
            startActivity(new Intent(this, TrafficInfoMainActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, VIMainActivity.class));
            finish();
        }
    }

    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
        LogUtil.i("PERMISSION PARTIALLY", "GRANTED");
        // A partial grant shows a reminder toast and still continues.
        Toast.makeText(activity, getResources().getText(R.string.open_permissions), Toast.LENGTH_LONG).show();
        startMain();
    }

    @Override
    public void PermissionDenied(int request_code) {
        LogUtil.i("PERMISSION", "DENIED");
        Toast.makeText(activity, getResources().getText(R.string.open_permissions), Toast.LENGTH_LONG).show();
        startMain();
    }

    @Override
    public void NeverAskAgain(int request_code) {
        LogUtil.i("PERMISSION", "NEVER ASK AGAIN");
        Toast.makeText(activity, getResources().getText(R.string.open_permissions), Toast.LENGTH_LONG).show();
        startMain();
    }

    private void startMain() {

        // Two-second timer with one-second ticks; only onFinish matters, since onTick is empty.
        CountDownTimer countDownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {


            }

            @Override
            public void onFinish() {

                // If the data side is already done, this side arrives second and opens the main
                // screen; otherwise it only sets its flag so dataFinishHandler opens the screen
                // later.
                if (dataAllFinish) {
                    dataAllFinish = true;
                    countdownTimerFinish = true;
                    openMain();
                } else {
                    countdownTimerFinish = true;
                }
            }
        };
        countDownTimer.start();

    }

}
