/*
 * Dismisses its dialog on click; showChoiceDialog attaches it to the content area, so a tap there
 * closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DialogContentClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final BaseFragment fragment;

	DialogContentClickListener(BaseFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
