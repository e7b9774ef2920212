/*
 * Retry handler for the splash screen's network dialog. With a connection it closes the dialog,
 * opens MainActivity and finishes the splash. Without one it closes the dialog and asks the
 * activity to start its retry timer with that same dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.SplashActivity;

public class NetworkCheckClickListener implements OnClickListener{
	final SplashActivity activity;
	private final Dialog dialog;

	public NetworkCheckClickListener(SplashActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) { 
		if(AppUtils.isNetworkConnected(activity)){
			dialog.dismiss(); 
			Intent i = new Intent(activity, MainActivity.class);
			activity.startActivity(i); 
			activity.finish();
		}
		else{
			dialog.dismiss(); 
			activity.startRetryTimer(dialog);
		}
	}

}
