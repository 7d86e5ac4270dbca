/*
 * Shows a non-cancelable horizontal progress dialog while Play Core installs an on-demand module,
 * then opens an activity from that module. The constructor builds the dialog and the
 * SplitInstallManager. Updates reach the dialog only after setRegisterListener has been called,
 * and setUnregisterListener detaches the listener. loadFeature shows the dialog and starts the
 * install; its success callback stores the session id, which the listener then uses to pick out
 * its own updates. On INSTALLED the listener refreshes SplitCompat, launches the module's activity
 * and cancels the dialog.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;

import java.util.Set;

public class DownLoadBundleDialog {
    /**
     * Created in init and reused for every loadFeature call; the listener and the failure callback
     * change its message, progress and visibility.
     */
    private ProgressDialog progressDialog;
    private Activity mActivity;
    private SplitInstallManager mSplitInstallManager = null;
    private Set<String> mInstalledModules = null;
    /**
     * Set from the startInstall success callback; updates that arrive before that callback are
     * compared against the previous value, which is 0 at first.
     */
    private int mMySessionId = 0;

    /** Listener used to handle changes in state for install requests. */
    SplitInstallStateUpdatedListener mSplitInstallStateUpdatedListener =
            new SplitInstallStateUpdatedListener() {
                @Override
                public void onStateUpdate(SplitInstallSessionState state) {
                    /**
                     * This listener is global. Therefore, it may report states for
                     * requests other than the one just started, so only the session
                     * tracked by mMySessionId is handled.
                     */

                    if (state.status() == SplitInstallSessionStatus.FAILED
                            && state.errorCode() == -9) {
                        Log.i("", "SplitInstallSessionStatus.FAILED");
                        return;
                    }

                    if (state.sessionId() == mMySessionId) {
                        switch (state.status()) {
                            case SplitInstallSessionStatus.PENDING:
                                progressDialog.setMessage("安裝中");
                                break;
                            case SplitInstallSessionStatus.DOWNLOADING:
                                // Byte counts are narrowed to int for the bar; e.g. 4,000,000
                                // total and 1,000,000 downloaded set max 4,000,000 and progress
                                // 1,000,000, a quarter-full bar.
                                long totalBytes1 = state.totalBytesToDownload();
                                long progress1 = state.bytesDownloaded();
                                progressDialog.setMax((int) totalBytes1);
                                progressDialog.setProgress((int) progress1);
                                break;
                            case SplitInstallSessionStatus.DOWNLOADED:
                                progressDialog.setMessage("下載完成");
                                break;
                            case SplitInstallSessionStatus.INSTALLING:
                                progressDialog.setMessage("安裝中");
                                break;
                            case SplitInstallSessionStatus.INSTALLED:
                                progressDialog.setMessage("準備完成，開始安裝");
                                // We use split compat to access activities in features that were just installed.
                                SplitCompat.install(mActivity);
                                SplitCompat.installActivity(mActivity);
                                // The target is named by a string, so the class is looked up only
                                // when the intent is resolved, after SplitCompat has exposed the
                                // installed module; the fromTMActivity extra is the string "true",
                                // not a boolean.
                                Intent intent = new Intent().setClassName(mActivity.getPackageName(), "tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity");
                                Bundle bundle = new Bundle();
                                bundle.putString("fromTMActivity", "true");
                                intent.putExtras(bundle);
                                mActivity.startActivity(intent);
                                if (progressDialog != null) {
                                    progressDialog.cancel();
                                }
                                break;
                            case SplitInstallSessionStatus.FAILED:
                                progressDialog.setMessage("下載失敗: " + state.errorCode());
                                break;
                            case SplitInstallSessionStatus.CANCELED:
                                progressDialog.setMessage("安裝中");
                                break;
                            case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                                progressDialog.setMessage("安裝中");
                                // REQUIRES_USER_CONFIRMATION requires your app to trigger and explicit user confirmation.
                                try {
                                    // The result of the confirmation screen comes back to
                                    // mActivity carrying DOWNLOAD_REQUEST_CODE as its request
                                    // code.
                                    mSplitInstallManager.startConfirmationDialogForResult(state, mActivity, DOWNLOAD_REQUEST_CODE);
                                } catch (IntentSender.SendIntentException e) {
                                    progressDialog.setMessage("Confirmation Request Failed.");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
    /**
     * Request code passed with the confirmation dialog so the activity can match its result.
     */
    private static final int DOWNLOAD_REQUEST_CODE = 8888;
    private static final String FEATURE_NAME = "VisuallyImpairedModule";

    public DownLoadBundleDialog(Activity activity) {
        this.mActivity = activity;
        this.init();
    }

    /**
     * Sets up the dialog without showing it; loadFeature is what calls show.
     */
    private void init() {
        progressDialog = new ProgressDialog(mActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("確認友善服務是否安裝...");
        reload();
    }

    /**
     * Binds the manager to mActivity and takes a snapshot of the modules already installed at
     * construction time.
     */
    private void reload() {
        // 2. 建立 SplitInstallManager
        mSplitInstallManager = SplitInstallManagerFactory.create(mActivity);
        // 3. 取得已安裝的模組
        mInstalledModules = mSplitInstallManager.getInstalledModules();
    }

    /** Use framework to load a feature by its name. */
    public void loadFeature(String featureName) {
        // 4. 使用 DynamicInstall，請求安裝模組
        // 建立安裝模組的請求
        SplitInstallRequest request = SplitInstallRequest
                .newBuilder()
                .addModule(featureName)
                .build();

        // The dialog is shown before the request is sent, so when startInstall itself fails the
        // failure callback is what cancels it; the request names only the one module passed in.
        progressDialog.show();
        // 開始安裝模組
        mSplitInstallManager
                .startInstall(request)
                .addOnSuccessListener(new OnSuccessListener<Integer>() {
                    @Override
                    public void onSuccess(Integer sessionId) {
                        // Links later listener updates to this request; until this runs,
                        // onStateUpdate cannot recognise the new session.
                        mMySessionId = sessionId;
                        Toast.makeText(mActivity,
                                "友善服務下載中，請稍候！", Toast.LENGTH_SHORT)
                                .show();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        // Cancelling hides the dialog, which the user cannot dismiss because init
                        // made it non-cancelable.
                        if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                        Toast.makeText(mActivity, "友善服務資料下載失敗！"+ exception.toString(), Toast.LENGTH_SHORT)
                                .show();
                        LogUtil.e("IISI_Tag", "error:", exception);

                        ((SplitInstallException) exception).getErrorCode();
                    }
                });
    }

    /**
     * Registers the shared listener on the manager; updates for any session then arrive, and
     * onStateUpdate filters them by mMySessionId.
     */
    public void setRegisterListener(){
        // 5. 註冊 Listener，監聽安裝模組的狀態
        // 註冊一個 Listener，收下 SplitInstallStateUpdatedListener
        mSplitInstallManager.registerListener(mSplitInstallStateUpdatedListener);
    }

    /**
     * Detaches the listener; it passes the same instance that setRegisterListener registered.
     */
    public void setUnregisterListener(){
        // 6. 放棄 Listener
        mSplitInstallManager.unregisterListener(mSplitInstallStateUpdatedListener);
    }
}
