/*
 * Creates one analytics Tracker per TrackerType on first request and caches it in a map.
 * getTracker is synchronized so concurrent callers see a single instance per type. On low memory
 * it logs a line and requests garbage collection.
 */
package vn.belbefen.news;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import unnamed.TrackerType;

import vn.vinaphone.spc.R;

public class MyApplication extends Application {

	public static int instanceCount = 0;
	/**
	 * Map from TrackerType to Tracker; entries are never removed.
	 */
	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	// Hint the garbage collector when the system runs low on memory.
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.out.println("ON LOW MEMORY");
		System.gc();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	synchronized public Tracker getTracker(TrackerType trackerId) {

		if (!trackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.getLogger().setLogLevel(0);
			Tracker t = null;
			// APP_TRACKER is built from a property id string, GLOBAL_TRACKER from the
			// global_tracker XML config, and any other type from the ecommerce config.
			if (trackerId == TrackerType.APP_TRACKER) {
				t = analytics.newTracker("UA-00000000-0");

			} else if (trackerId == TrackerType.GLOBAL_TRACKER) {

				t = analytics.newTracker(R.xml.global_tracker);

			} else {

				t = analytics.newTracker(R.xml.ecommerce_tracker);

			}
			// Advertising id collection is enabled on each new tracker before it is cached, so
			// later calls get it already configured.
			t.enableAdvertisingIdCollection(true);
			trackers.put(trackerId, t);

		}
		return trackers.get(trackerId);
	}
}
