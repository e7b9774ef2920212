/*
 * Broadcast receiver that handles only the Play Store INSTALL_REFERRER action. It forwards that
 * same intent in turn to the analytics campaign receiver and then to two AppsFlyer receivers.
 */
package vn.belbefen.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MultipleInstallBroadcastReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class Receiver extends BroadcastReceiver {

	String tag = "BroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception, including one from a null action, is caught and logged. A failing
		// forwarder therefore skips the ones after it without crashing the app.
		try {

			String action = intent.getAction();
			if (action.equals("com.android.vending.INSTALL_REFERRER")) {
				new CampaignTrackingReceiver().onReceive(context, intent);

				// Receiver for App Flyer
				new MultipleInstallBroadcastReceiver().onReceive(context, intent);

				new AppsFlyerLib().onReceive(context, intent);

			}

		} catch (Exception e) {
			Log.e("TrackingReceiver", "Error: " + e.getMessage());
		}
	}
}
