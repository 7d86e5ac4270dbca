package tms.tw.governmentcase.taipeitranwell.verify;

import android.content.Context;

/**
 * 檢查定位(GPS)是否開啟
 * 檢查網路是否開啟
 * */
public interface VerifyDeviceMod {
    /**
     * Texts returned by the ReturnMSG methods. Each method returns exactly one of its open or
     * not-open pair and never null.
     */
    String GPS_OPEN_MESSAGE = "GPS已開啟";
    String NETWORK_OPEN_MESSAGE = "網路已開啟";
    String GPS_NOT_OPEN_MESSAGE = "GPS未開啟";
    String NETWORK_NOT_OPEN_MESSAGE = "網路未開啟";

    /**
     *  若回傳True 就是定位開啟
     * */
    public boolean isOpenGPS(Context context);

    /**
     *  若回傳True 就是網路開啟
     * */
    public boolean isOpenNetwork(Context context);

    /**
     * 回傳 GPS 開啟或關閉的 訊息
     * */
    public String isOpenGPSReturnMSG(Context context);

    /**
     * 回傳 網路 開啟或關閉的 訊息
     * */
    public String isOpenNetworkReturnMSG(Context context);
}
