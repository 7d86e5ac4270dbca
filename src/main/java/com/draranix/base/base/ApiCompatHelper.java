/*
 * Thin static wrappers that forward straight to platform calls: a permission check on the given
 * activity, a NotificationChannel constructor and a KeyGenParameterSpec.Builder constructor, each
 * returning the platform result unchanged; noOp has an empty body.
 */
package com.draranix.base.base;

import android.app.NotificationChannel;
import android.security.keystore.KeyGenParameterSpec;

public final class ApiCompatHelper {
    public static int checkSelfPermission(BasePermissionActivity activity, String permission) {
        return activity.checkSelfPermission(permission);
    }

    public static NotificationChannel createNotificationChannel(String channelId, CharSequence channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static KeyGenParameterSpec.Builder createKeyGenParameterSpecBuilder(String keyAlias, int purposes) {
        return new KeyGenParameterSpec.Builder(keyAlias, purposes);
    }

    public static void noOp() {
        // do nothing
    }
}
