package tms.tw.governmentcase.taipeitranwell.utils;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The open screens of the older menu frame, one per class, so that a menu can close them all
 * before it opens its own page.
 */
public class ActivityCollector {

	private static final Map<Class<?>, Activity> activities = new LinkedHashMap<Class<?>, Activity>();

	public static void addActivity(Activity activity, Class<?> cls) {
		activities.put(cls, activity);
	}

	/** Whether a screen of this class was added and is not finishing. */
	public static boolean isActivityExist(Class<?> cls) {
		Activity activity = activities.get(cls);
		return activity != null && !activity.isFinishing();
	}

	/** Finishes every added screen and forgets them. */
	public static void removeAllActivity() {
		for (Activity activity : activities.values())
			if (!activity.isFinishing())
				activity.finish();
		activities.clear();
	}
}
