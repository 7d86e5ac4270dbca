/*
 * Wraps Firebase Analytics for screen tracking and select-content events. init lazily builds one
 * shared instance under the class lock. Both reporting methods use the static FirebaseAnalytics
 * handle that the constructor fills, so init must run before setScreen or sendLog.
 */
package tms.tw.governmentcase.taipeitranwell.ga;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

public class FirebaseAnalyticsMgr {
    private static FirebaseAnalyticsMgr Instance;
    /**
     * Static, so each construction replaces the handle that every instance uses.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseAnalyticsMgr(Context ctx) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(ctx);
    }

    public static synchronized FirebaseAnalyticsMgr init(Context ctx) {
        if (Instance == null) {
            Instance = new FirebaseAnalyticsMgr(ctx);
        }
        return Instance;
    }

    public void setScreen(Activity ac, String screenName) {
        LogUtil.i("GA", "Enter : " + screenName);
        mFirebaseAnalytics.setCurrentScreen(ac, screenName, null);
    }

    public void sendLog(Activity ac, String viewName) {
        LogUtil.i("GA", "Enter："+viewName);
        Bundle bundle = new Bundle();
        // The activity's simple class name becomes the item id, and viewName fills both the item
        // name and the content type.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ac.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, viewName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, viewName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
}
