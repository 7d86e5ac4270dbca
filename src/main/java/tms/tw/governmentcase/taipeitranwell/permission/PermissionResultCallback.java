/*
 * Receives the outcome of a permission request by its request code: all granted, denied, never ask
 * again, or only some granted with their list.
 */
package tms.tw.governmentcase.taipeitranwell.permission;

import java.util.ArrayList;

public interface PermissionResultCallback {
    void PermissionGranted(int requestCode);

    void PermissionDenied(int requestCode);

    void NeverAskAgain(int requestCode);

    void PartialPermissionGranted(int requestCode, ArrayList<String> grantedPermissions);
}
