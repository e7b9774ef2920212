/*
 * Starts MainActivity from the splash screen and finishes the splash activity, so Back does not
 * return to it.
 */
package unnamed;

import android.content.Intent;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.SplashActivity;

public class LaunchMainRunnable implements Runnable{
	final SplashActivity activity;

	public LaunchMainRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		 Intent i = new Intent(activity, MainActivity.class);
		 activity.startActivity(i); 
		 activity.finish();
	}

}
