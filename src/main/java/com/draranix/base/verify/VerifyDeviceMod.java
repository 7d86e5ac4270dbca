/*
 * Declares checks for whether location and network are on, each available as a boolean or as one
 * of the fixed status message constants defined below.
 */
package com.draranix.base.verify;

import android.content.Context;

public interface VerifyDeviceMod {
    final String GPS_OPEN_MESSAGE = "GPS已開啟";
    final String NETWORK_OPEN_MESSAGE = "網路已開啟";
    final String GPS_NOT_OPEN_MESSAGE = "GPS未開啟";
    final String NETWORK_NOT_OPEN_MESSAGE = "網路未開啟";

    boolean isOpenGPS(Context context);

    boolean isOpenNetwork(Context context);

    String isOpenGPSReturnMSG(Context context);

    String isOpenNetworkReturnMSG(Context context);
}
