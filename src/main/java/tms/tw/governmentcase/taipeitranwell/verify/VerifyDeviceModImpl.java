/*
 * Answers whether location and network are on by asking Android system services. Each boolean
 * result can also be turned into one of the fixed status messages declared on the interface. The
 * message methods simply call the boolean checks, so each message always matches the check it
 * wraps.
 */
package tms.tw.governmentcase.taipeitranwell.verify;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class VerifyDeviceModImpl implements VerifyDeviceMod {
    @Override
    public boolean isOpenGPS(Context context) {
        LocationManager alm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判斷是否有開啟GPS或網路定位
        return alm.isProviderEnabled(LocationManager.GPS_PROVIDER) || alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public boolean isOpenNetwork(Context context) {
        //取得連線管理器
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr != null) {
            NetworkInfo[] networkInfos = conMgr.getAllNetworkInfo();
            if (networkInfos != null) {
                // Returns true at the first network whose state is CONNECTED. A missing manager, a
                // null array or an empty array all fall through to false.
                for (int i = 0; i < networkInfos.length; i++) {
                    //判斷是否網路已連結
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String isOpenGPSReturnMSG(Context context) {
        return isOpenGPS(context) ? GPS_OPEN_MESSAGE : GPS_NOT_OPEN_MESSAGE;
    }

    @Override
    public String isOpenNetworkReturnMSG(Context context) {
        return isOpenNetwork(context) ? NETWORK_OPEN_MESSAGE : NETWORK_NOT_OPEN_MESSAGE;
    }
}
