package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the AppsFlyer attribution library: it keeps the dev key and flag it is given, and
 * tracking calls and the install referrer only go to the log. a(flag) keeps a flag that the app
 * turns off; its one call does not show what the flag means.
 */
public class AppsFlyerLib extends BroadcastReceiver {
	static String devKey;
	static boolean flag;

	public static void setAppsFlyerKey(String key) {
		devKey = key;
	}

	public static void a(boolean value) {
		flag = value;
	}

	public static void sendTracking(Context context) {
		Log.i("AppsFlyerLib", "app start " + context.getPackageName() + " key " + devKey);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("AppsFlyerLib", "referrer " + intent.getStringExtra("referrer"));
	}
}
