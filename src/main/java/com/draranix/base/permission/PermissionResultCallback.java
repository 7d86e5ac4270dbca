/*
 * Callbacks reporting a permission request's outcome by request code: full grant, partial grant
 * with the granted list, denial, or never ask again.
 */
package com.draranix.base.permission;

import java.util.ArrayList;

public interface PermissionResultCallback {
    void permissionGranted(int requestCode);

    void partialPermissionGranted(int requestCode, ArrayList<String> grantedPermissionAry);

    void permissionDenied(int requestCode);

    void neverAskAgain(int requestCode);
}
