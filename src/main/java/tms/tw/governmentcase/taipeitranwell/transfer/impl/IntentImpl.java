/*
 * Wraps explicit screen changes for one held Activity. Each method builds an Intent aimed at the
 * given class, optionally carrying a Bundle as extras. The result variants use
 * startActivityForResult, so answers come back to the held activity's onActivityResult with the
 * given requestCode. All but the plain start call overridePendingTransition right after starting:
 * fades for two of them and slides for the bundled result call.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import tms.tw.governmentcase.taipeitranwell.transfer.IntentFacade;

public class IntentImpl implements IntentFacade {
    /**
     * All intents start from this activity, so it must still be alive when any method runs.
     */
    private Activity activity;

    public IntentImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void intentStartToActivity(Class<?> toActivity) {
        Intent intent = new Intent();
        intent.setClass(activity, toActivity);
        activity.startActivity(intent);
    }

    @Override
    public void intentBundleStartToActivity(Class<? extends Activity> toActivity, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, toActivity);
        activity.startActivity(intent);
        // Must follow startActivity directly to apply to this transition; fade-in for the new
        // screen, fade-out for the old.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void intentStartToActivityResult(Class<?> toActivity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, toActivity);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void intentBundleStartToActivityResult(Class<? extends Activity> toActivity, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(activity, toActivity);
        activity.startActivityForResult(intent, requestCode);
        // Unlike the other calls, this one slides the new screen in from the left and the old one
        // out to the right.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

}
