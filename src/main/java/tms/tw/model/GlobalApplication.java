package tms.tw.model;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application the older screens cast getApplication() to: one analytics tracker per kind.
 */
public class GlobalApplication extends Application {

	public enum TrackerName {
		APP_TRACKER,
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId))
			mTrackers.put(trackerId, new Tracker());
		return mTrackers.get(trackerId);
	}
}
