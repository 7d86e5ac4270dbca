/*
 * Base activity that requests the subclass's required runtime permissions each time it starts and
 * sends the results to a PermissionUtil. onStart shows a non-cancelable location notice dialog
 * before asking for ACCESS_FINE_LOCATION, and lets the user go on without that one permission.
 * PermissionUtil is created in initBase and reports back through allGranted, permissionDenied and
 * neverAskAgain, which here only log. The request result callback is passed straight to that same
 * helper.
 */
package com.draranix.base.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.draranix.common.ILog;
import com.draranix.base.util.LogUtil;
import com.draranix.base.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePermissionActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, PermissionUtil.PermissionResultCallback {
    private PermissionUtil mPu;

    /**
     * Does nothing until initBase has created the helper.
     */
    protected void checkPermission(List<String> permissions) {
        if (mPu != null) {
            mPu.checkPermission(permissions);
        }
    }

    protected void showRationale(String message, List<String> permissions, DialogInterface.OnClickListener onOKClickListener) {
        if (mPu != null) {
            mPu.showRationale(message, permissions, onOKClickListener);
        }
    }

    @Override
    protected void initBase() {
        super.initBase();

        // The activity serves both as the host that asks for permissions and as the callback that
        // gets the results.
        mPu = new PermissionUtil(this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, so returning to the activity checks the required permissions
        // again.
        List<String> perms = getRequiredPermissions();
        if (ILog.isLoggable(Log.DEBUG)) {
            ILog.i(LOG_TAG, "checkPermission=" + perms);
        }

        if (perms != null && perms.size() > 0) {
            if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The notice is only shown when fine location is still missing; if it is already
                // granted, the full list is checked directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        ApiCompatHelper.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("使用位置聲明")
                            .setMessage("當您使用服務時，我們會收集並處理您實際所在位置的相關資訊。我們會使用Google的定位服務來判斷您的所在位置。")
                            .setCancelable(false)
                            .setPositiveButton("開啟",
                                    (dialog, which) -> mPu.checkPermission(perms))
                            .setNegativeButton("不開啟", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    List<String> noLocPerms = new ArrayList<>();

                                    // Declining removes only ACCESS_FINE_LOCATION; for example a
                                    // list of fine location and camera becomes just camera, and an
                                    // empty list is still passed to the helper.
                                    for (String perm : perms) {
                                        if (perm.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                            continue;
                                        }
                                        noLocPerms.add(perm);
                                    }
                                    mPu.checkPermission(noLocPerms);
                                }
                            });
                    builder.show();
                } else {
                    mPu.checkPermission(perms);
                }
            } else {
                mPu.checkPermission(perms);
            }

        }
    }

    @Override
    public void allGranted(List<String> grantedPerms) {
        LogUtil.i("PERMISSION", "GRANTED");
        if (ILog.isLoggable(Log.DEBUG)) {
            ILog.i(LOG_TAG, "[allGranted] grantedPerms=" + grantedPerms);
        }
    }

    @Override
    public void permissionDenied(List<String> grantedPerms, List<String> notGrantedPerms) {
        LogUtil.i("PERMISSION", "DENIED");
        if (ILog.isLoggable(Log.DEBUG)) {
            ILog.i(LOG_TAG, "[permissionDenied] notGrantedPerms=" + notGrantedPerms);
        }
    }

    @Override
    public void neverAskAgain(String permission) {
        LogUtil.i("PERMISSION", "NEVER ASK AGAIN");
        if (ILog.isLoggable(Log.DEBUG)) {
            ILog.i(LOG_TAG, "[neverAskAgain] permission=" + permission);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not passed on, so the helper receives the results of every
        // permission request the same way.
        mPu.onRequestPermissionsResult(permissions, grantResults);
    }

    /**
     * Returning null or an empty list skips the permission check in onStart.
     */
    protected abstract List<String> getRequiredPermissions();
}
