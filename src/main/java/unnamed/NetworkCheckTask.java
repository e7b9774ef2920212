/*
 * Timer tick that polls connectivity for the splash screen. Once connected, it dismisses the
 * dialog, opens MainActivity, cancels its own Timer so no further ticks run, and finishes the
 * splash. An offline tick does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.SplashActivity;

public class NetworkCheckTask extends TimerTask {
	final SplashActivity activity;
	private final Dialog dialog;
	private final Timer timer;

	public NetworkCheckTask(SplashActivity activity, Dialog dialog, Timer timer) {
		this.activity = activity;
		this.dialog = dialog; 
		this.timer = timer;
	}

	@Override
	public void run() {
		if(AppUtils.isNetworkConnected(activity)){
			dialog.dismiss();
			Intent i = new Intent(activity, MainActivity.class);
			activity.startActivity(i);
			timer.cancel();
			activity.finish(); 
		}
	}

}
