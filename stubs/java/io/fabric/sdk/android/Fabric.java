// Stand-in for Fabric's entry point: with() takes the kits and starts nothing (no network).
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {}

    public static void with(Context context, Object... kits) {}
}
