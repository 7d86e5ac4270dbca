/*
 * Reports one use of a feature, named by type, to the server with a GET to
 * ApiList.REPORT_FUN_USAGE_OF_FREQUENCE with type formatted into it; nothing is returned to the
 * caller.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.content.Context;

import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;

/**
 * 功能使用次數回報
 */
public class AnalysisUtil {

    public static void usageFrequency(Context context, String type) {
        ApiRequest.connectionApi(context, String.format(ApiList.REPORT_FUN_USAGE_OF_FREQUENCE, type), null,
                new ApiRequest.Callback() {
                    @Override
                    public void onRequestResult(int status, String result) {
                        // The answer and the error are only logged, with type in each line to tell
                        // which report it was.
                        LogUtil.d(AnalysisUtil.class, type + ": " + result);
                    }

                    @Override
                    public void onConnectionError(int status, String result) {
                        LogUtil.d(AnalysisUtil.class, type + " error: " + result);
                    }
                }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }
}
