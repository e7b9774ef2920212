/*
 * Click listener that dismisses the dialog it was built with when its view is tapped.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import vn.belbefen.news.BaseActivity;

public class DismissDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final BaseActivity activity;

	public DismissDialogListener(BaseActivity a, Dialog d) {
		activity = a;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
