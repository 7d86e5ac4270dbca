/*
 * Provides static shortcuts that build a new IntentImpl around the given activity on each call and
 * forward the same arguments to its matching method. No state is kept between calls.
 */
package com.draranix.base.util;

import android.app.Activity;
import android.os.Bundle;

import tms.tw.governmentcase.taipeitranwell.transfer.impl.IntentImpl;

/**
 * Static forms of IntentImpl: start an activity from the given one, with or without a Bundle and
 * a request code.
 */
public class IntentUtil {

    private IntentUtil() {
    }

    public static void intentStartToActivity(Activity activity, Class<?> toActivity) {
        new IntentImpl(activity).intentStartToActivity(toActivity);
    }

    /**
     * The Bundle variants accept only Activity subclasses as the target, while the plain variants
     * take any class.
     */
    public static void intentBundleStartToActivity(Activity activity, Class<? extends Activity> toActivity, Bundle bundle) {
        new IntentImpl(activity).intentBundleStartToActivity(toActivity, bundle);
    }

    public static void intentStartToActivityResult(Activity activity, Class<?> toActivity, int requestCode) {
        new IntentImpl(activity).intentStartToActivityResult(toActivity, requestCode);
    }

    public static void intentBundleStartToActivityResult(Activity activity, Class<? extends Activity> toActivity, Bundle bundle, int requestCode) {
        new IntentImpl(activity).intentBundleStartToActivityResult(toActivity, bundle, requestCode);
    }
}
