package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics: one instance per process, handing out trackers that log their
 * hits instead of sending them.
 */
public class GoogleAnalytics {
	static GoogleAnalytics instance;
	final Context context;
	final Logger logger = new Logger();

	GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics(context.getApplicationContext());
		return instance;
	}

	public Logger getLogger() {
		return logger;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	/**
	 * A tracker made from a settings file is named after that file.
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker(context.getResources().getResourceEntryName(configResId));
	}
}
