/*
 * Checks a list of permissions, asks the system for the missing ones, and routes the answer to one
 * of four callback outcomes. check_permission must run first, because it stores the list, dialog
 * text and request code. onRequestPermissionsResult compares against those values and reuses them
 * when it asks again.
 */
package tms.tw.governmentcase.taipeitranwell.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Asks for a set of permissions and reports the outcome to a PermissionResultCallback. The activity
 * forwards its onRequestPermissionsResult here.
 */
public class PermissionUtils {

    private final Activity activity;
    private final PermissionResultCallback callback;
    /**
     * Set by the latest check_permission call; while it is null, results are ignored.
     */
    private ArrayList<String> permissionList;
    private String dialogContent;
    private int requestCode;

    public PermissionUtils(Activity activity, PermissionResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void check_permission(ArrayList<String> permissions, String dialogContent, int requestCode) {
        this.permissionList = permissions;
        this.dialogContent = dialogContent;
        this.requestCode = requestCode;
        ArrayList<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // When every permission is already held, success is reported at once and no system prompt
        // appears.
        if (needed.isEmpty()) {
            callback.PermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code, or results that arrive before any check, are dropped.
        if (requestCode != this.requestCode || permissionList == null) return;
        ArrayList<String> granted = new ArrayList<>();
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // A non-empty result is required, so a cancelled prompt, which returns no entries, falls
        // through to PermissionDenied.
        if (grantResults.length > 0 && denied.isEmpty()) {
            callback.PermissionGranted(requestCode);
        } else if (!granted.isEmpty()) {
            callback.PartialPermissionGranted(requestCode, granted);
        } else if (!denied.isEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(activity, denied.get(0))) {
            new AlertDialog.Builder(activity)
                    .setMessage(dialogContent)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> check_permission(permissionList, dialogContent, requestCode))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.PermissionDenied(requestCode))
                    .setCancelable(false)
                    .show();
        } else if (!denied.isEmpty()) {
            // Reached when every result is a denial and the system offers no rationale for the
            // first one.
            callback.NeverAskAgain(requestCode);
        } else {
            callback.PermissionDenied(requestCode);
        }
    }
}
