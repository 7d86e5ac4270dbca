// Stand-in for the GCM client library's GCMRegistrar: no push service here, so the device never
// gets a registration id and register() does nothing.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    private GCMRegistrar() {}

    public static void checkDevice(Context context) {}

    public static void checkManifest(Context context) {}

    public static String getRegistrationId(Context context) { return ""; }

    public static void register(Context context, String... senderIds) {}
}
