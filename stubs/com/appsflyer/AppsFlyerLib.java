package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the AppsFlyer attribution library: it keeps the dev key and flag it is given, and
 * tracking calls and the install referrer only go to the log. b(key) sets the dev key, a(flag)
 * the flag, a(context) tracks an app start.
 */
public class AppsFlyerLib extends BroadcastReceiver {
	static String devKey;
	static boolean flag;

	public static void b(String key) {
		devKey = key;
	}

	public static void a(boolean value) {
		flag = value;
	}

	public static void a(Context context) {
		Log.i("AppsFlyerLib", "app start " + context.getPackageName() + " key " + devKey);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("AppsFlyerLib", "referrer " + intent.getStringExtra("referrer"));
	}
}
