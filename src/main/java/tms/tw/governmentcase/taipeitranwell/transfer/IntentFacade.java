package tms.tw.governmentcase.taipeitranwell.transfer;

import android.app.Activity;
import android.os.Bundle;

/**
 * Declares four ways to start an activity by class, with or without a Bundle of extras and with or
 * without a request code for a result; only the Bundle variants restrict the class to Activity
 * subclasses.
 */
public interface IntentFacade {

    void intentBundleStartToActivityResult(Class<? extends Activity> activityClass, Bundle bundle, int requestCode) ;
    void intentBundleStartToActivity(Class<? extends Activity> activityClass, Bundle bundle);
    void intentStartToActivityResult(Class<?> activityClass, int requestCode) ;
    void intentStartToActivity(Class<?> activityClass) ;
}
