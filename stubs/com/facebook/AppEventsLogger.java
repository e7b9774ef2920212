package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Facebook's app-events logger: activation and deactivation only go to the log.
 */
public class AppEventsLogger {
	public static void activateApp(Context context) {
		Log.i("AppEventsLogger", "activateApp " + context.getPackageName());
	}

	public static void deactivateApp(Context context) {
		Log.i("AppEventsLogger", "deactivateApp " + context.getPackageName());
	}
}
