/*
 * Click handler that only dismisses the dialog it was built with; it neither starts nor finishes
 * any activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import vn.belbefen.news.SplashActivity;

public class DismissDialogClickListener implements OnClickListener{
	final SplashActivity activity;
	private final Dialog dialog;

	public DismissDialogClickListener(SplashActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss(); 
	}

}
