/*
 * Drives the runtime-permission flow for one Activity. checkPermission requests whatever is not
 * yet granted, and reports allGranted at once when nothing is missing or the device predates
 * Android M. Otherwise the Activity must pass the system's result to onRequestPermissionsResult,
 * which sorts the outcomes into the callback. showRationale re-runs checkPermission for the denied
 * permissions on OK, and askPermission offers to open the app's system settings page.
 */
package com.draranix.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draranix.base.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    
    public interface PermissionResultCallback {
        
        void allGranted(List<String> permissions);
        void permissionDenied(List<String> grantedPerms, List<String> notGrantedPerms);
        void neverAskAgain(String permission);

    }
    
    private Activity mAct;
    private PermissionResultCallback mPrcb;
    
    public PermissionUtil(Activity act, PermissionResultCallback prcb) {
        mAct = act;
        mPrcb = prcb;
    }

    public void checkPermission(List<String> perms) {
        // Before Android M permissions are granted at install time, so the list is reported as
        // granted without checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A false result means a request dialog is now pending, and the outcome arrives later
            // through onRequestPermissionsResult.
            if (checkAndRequestPermissions(perms)) {
                mPrcb.allGranted(perms);
            }
        } else {
            // below android m
            mPrcb.allGranted(perms);
        }
    }

    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        List<String> grantedPerms = new ArrayList<>();
        List<String> notGrantedPerms = new ArrayList<>();
        // Relies on permissions and grantResults having the same length, as the system supplies
        // them.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean showRational = ActivityCompat.shouldShowRequestPermissionRationale(mAct, permissions[i]);
                // After a denial, a false rationale flag means the user chose not to be asked
                // again. neverAskAgain is reported for the first such permission and the method
                // returns, so no other callback fires for this result.
                if (!showRational) {
                    mPrcb.neverAskAgain(permissions[i]);
                    return;
                } else {
                    notGrantedPerms.add(permissions[i]);
                }
            } else {
                grantedPerms.add(permissions[i]);
            }
        }

        // allGranted is called only when nothing was denied, and it receives the granted subset of
        // the result.
        if (notGrantedPerms.size() > 0) {
            mPrcb.permissionDenied(grantedPerms, notGrantedPerms);
        } else {
            mPrcb.allGranted(grantedPerms);
        }
    }

    /**
     * A null msg falls back to the permissions_rationale string. The dialog cannot be dismissed by
     * back or an outside touch, so the user must choose OK, which requests notGrantedPerms again,
     * or Cancel, which runs re.
     */
    public void showRationale(String msg, final List<String> notGrantedPerms, DialogInterface.OnClickListener re) {
        if (msg == null) {
            msg = mAct.getString(R.string.permissions_rationale);
        }
        new AlertDialog.Builder(mAct)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermission(notGrantedPerms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, re)
                .setCancelable(false)
                .show();
    }

    /**
     * A null msg is built from the enable_permissions string with the permission name inserted. OK
     * opens the app's details page in system settings; with forceRequest the dialog has no Cancel
     * button and cannot be dismissed, otherwise Cancel just closes it.
     */
    public static void askPermission(final Context context, String msg, String permission, boolean forceRequest) {
        if (msg == null) {
            // Show dialog to send user to setting
            msg = context.getString(R.string.enable_permissions, permission);
        }

        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(i);
                    }
                });

        if (forceRequest) {
            b.setCancelable(false);
        } else {
            b.setNegativeButton(android.R.string.cancel, null);
        }

        b.show();
    }

    private boolean checkAndRequestPermissions(List<String> perms) {
        // A null or empty list skips the check and returns true, so checkPermission then reports
        // allGranted.
        int permCount = perms != null ? perms.size() : 0;
        if (permCount > 0) {
            List<String> requestPermissions = new ArrayList<>();
            for (int i = 0; i < permCount; i++) {
                String perm = perms.get(i);
                if (ContextCompat.checkSelfPermission(mAct, perm) != PackageManager.PERMISSION_GRANTED) {
                    // Duplicates are dropped: [CAMERA, CAMERA, LOCATION] with CAMERA already
                    // granted requests only [LOCATION] and returns false.
                    if (!requestPermissions.contains(perm)) {
                        requestPermissions.add(perm);
                    }
                }
            }

            if (!requestPermissions.isEmpty()) {
                // Request code 0 is fixed. onRequestPermissionsResult takes no code, so the
                // Activity must route the matching result to it.
                ActivityCompat.requestPermissions(mAct, requestPermissions.toArray(new String[0]), 0);
                return false;
            }
        }
        return true;
    }
}
