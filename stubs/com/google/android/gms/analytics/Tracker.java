package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for an analytics tracker: each hit goes to the log, tagged "Tracker", with the
 * tracker's id and the screen name set before it.
 */
public class Tracker {
	final String trackingId;
	String screenName;
	boolean advertisingIdCollection;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", trackingId + " " + hit.get("&t") + " " + screenName);
	}
}
