package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for AppsFlyer's install receiver: the install referrer only goes to the log.
 */
public class MultipleInstallBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("MultipleInstallReceiver", "referrer " + intent.getStringExtra("referrer"));
	}
}
