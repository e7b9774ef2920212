/*
 * Base activity providing shared helpers: screen tracking through the application's analytics
 * tracker, toasts, a translucent message dialog, and an empty click handler that subclasses
 * extend. onActivityResult turns a result for request code 0 into a long toast. Other request
 * codes and unlisted result codes show nothing.
 */
package vn.belbefen.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import unnamed.CloseDialogListener;
import unnamed.DismissDialogListener;
import unnamed.TrackerType;

import vn.belbefen.news.views.MyTextView;
import vn.vinaphone.spc.R;

public class BaseActivity extends Activity implements View.OnClickListener {

	public final int initialState = 0;

	public void trackScreen(String screenName) {

		// The application object must be a MyApplication, which builds the tracker on first
		// request and reuses it afterwards.
		Tracker t = ((MyApplication) getApplication())
				.getTracker(TrackerType.APP_TRACKER);

		// set screen name.
		t.setScreenName(screenName);
		// send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());

	}

	public void showToast(String message, int duration) {
		Toast.makeText(this, message, duration).show();
	}

	public void showMessageDialog(String message) {
		Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
		dialog.setContentView(R.layout.dialog_message1);
		MyTextView content = (MyTextView) dialog.findViewById(R.id.content);
		content.setText(message);
		// The content area and the close view each receive a listener holding this dialog.
		RelativeLayout cont = (RelativeLayout) dialog
				.findViewById(R.id.rl_content);
		cont.setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.findViewById(R.id.close).setOnClickListener(
				new CloseDialogListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String result;
		switch (requestCode) {
		// Request 0 maps RESULT_OK and three SmsManager error codes to labels; for example,
		// RESULT_ERROR_RADIO_OFF shows "Radio Off".
		case 0:
			switch (resultCode) {
			case Activity.RESULT_OK:
				result = "OK";
				break;
			case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
				result = "Generic Failure";
				break;
			case SmsManager.RESULT_ERROR_RADIO_OFF:
				result = "Radio Off";
				break;
			case SmsManager.RESULT_ERROR_NULL_PDU:
				result = "Null Pdu";
				break;
			default:
				result = null;
				break;
			}
			break;
		default:
			result = null;
			break;
		}
		// null marks a result with no label, so no toast appears.
		if (result != null) {
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		}
	}

}
