/*
 * Base fragment that turns numbered ApiClient results into UI updates: toasts, dialogs, menu
 * changes, back-stack clearing and follow-up requests, all driven by the shared AppState fields.
 * context must be a MainActivity and must be set before createLoadingDialog or any helper runs,
 * because each helper uses it directly. Pending text in AppState.message is shown once and then
 * set to null, so a later result does not show it again. The file also saves a login for the
 * current day in preferences and starts the SMS or API login.
 */
package unnamed;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.format.Time;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MyTextView;
import vn.vinaphone.spc.R;

public class BaseFragment extends Fragment implements ResultCallback {
	/**
	 * Stays null until createLoadingDialog runs; setLoadingVisible uses it without a null check.
	 */
	Dialog loadingDialog = null;
	Context context;
	FragmentManager fragmentManager;
	boolean receiveDailySms = false;

	/**
	 * The dialog cannot be cancelled, so only setLoadingVisible(false, ...) removes it.
	 */
	public void createLoadingDialog() {
		loadingDialog = new Dialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		loadingDialog.setContentView(R.layout.dialog_loading);
		loadingDialog.setCancelable(false);
	}

	/**
	 * Uses the window token of the activity's focused view, so nothing happens when no view has
	 * focus.
	 */
	public void hideKeyboard() {
		View v = getActivity().getCurrentFocus();
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onResult(int responseType) {
		// Result codes not listed here are ignored; subclasses override onResult, call super first
		// and then handle their own codes.
		switch (responseType) {
		case -1: // a request got no answer
			setLoadingVisible(false, null);
			showToast("Có lỗi xảy ra, vui lòng thử lại sau.");
			break;
		case 0:
			MainActivity.menuLayout.populateMenu();
			break;
		case 4:
			hideKeyboard();
			setLoadingVisible(false, null);
			if (AppState.searchResults.size() == 0)
				showToast("Không có kết quả nào cho từ khóa tìm kiếm ");
			// Screen 9 opens even when there are no results, after the empty-result toast.
			switchFragment(9, null);
			break;
		case 5:
		case 6:
			hideKeyboard();
			setLoadingVisible(false, null);
			// Pops every back-stack entry, returning to the root screen before the status dialog
			// appears.
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			if (AppState.message != null)
				showStatus(AppState.message);
			AppState.message = null;
			new ApiClient(this).sendRequest(12, "");

			// The follow-up request 13 goes out only for code 5, and only when receiveDailySms is
			// set.
			if (receiveDailySms && responseType == 5)
				new ApiClient(this).sendRequest(13, "");
			break;
		case 7:
			// Uses a number already known for this session; otherwise it tries today's saved
			// login. If neither exists, nothing changes.
			if (AppState.hasMsisdn && AppState.msisdn != null) {
				MainActivity.menuLayout.showGreeting();
				MainActivity.menuLayout.findViewById(R.id.menu_login)
						.setVisibility(View.GONE);
				new ApiClient(this).sendRequest(12, "");
			} else if (restoreSavedLogin()) {
				MainActivity.menuLayout.showGreeting();
				MainActivity.menuLayout.findViewById(R.id.menu_login)
						.setVisibility(View.GONE);
				new ApiClient(this).sendRequest(12, "");
			}
			break;
		case 8:
			AppState.msisdn = AppState.inputMsisdn;
			showToast("Đăng nhập thành công!");
			break;
		case 10:
			if (AppState.message != null)
				showToast(AppState.message);
			AppState.message = null;
			break;
		case 11:
			// The greeting, request 12 and the saved login happen only on a registered result with
			// a message; the toast and clearing below run in every case.
			if (AppState.message != null && AppState.registered) {
				MainActivity.menuLayout.showGreeting();
				MainActivity.menuLayout.findViewById(R.id.menu_login)
						.setVisibility(View.GONE);
				new ApiClient(this).sendRequest(12, "");
				saveLoginState();
			}
			showToast(AppState.message);
			AppState.message = null;
			hideKeyboard();
			fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			break;
		case 12:
			// Shows or hides the register menu entry and button according to AppState.subscribed.
			if (AppState.subscribed) {
				MainActivity.menuLayout.showGreeting();
				MainActivity.menuLayout.findViewById(R.id.menu_regis)
						.setVisibility(View.GONE);
				((MainActivity) context).setRegisterButtonVisibility(View.GONE);
			} else {
				MainActivity.menuLayout.findViewById(R.id.menu_regis)
						.setVisibility(View.VISIBLE);
				((MainActivity) context)
						.setRegisterButtonVisibility(View.VISIBLE);
			}
			if (AppState.message != null)
				showToast(AppState.message);
			AppState.message = null;
			break;
		case 13:
		case 14:
			if (AppState.message != null)
				showToast(AppState.message);
			AppState.message = null;
			break;
		}
	}

	public void showToast(String content) {
		((MainActivity) context).showToast(content, Toast.LENGTH_LONG);
	}

	public void showStatus(String content) {
		((MainActivity) context).showMessageDialog(content);
	}

	public void switchFragment(int index, View view) {
		((MainActivity) context).switchFragment(index, view);
	}

	/**
	 * A null text falls back to the default loading label.
	 */
	public void setLoadingVisible(Boolean flag, String text) {
		if (flag) {
			if (text == null)
				text = "Đang tải...";
			MyTextView t = (MyTextView) loadingDialog
					.findViewById(R.id.text_loading);
			t.setText(text);
			loadingDialog.show();
		} else
			loadingDialog.dismiss();
	}

	/**
	 * button1 and button2 are type codes that pick each label and click action and are stored as
	 * tags; tapping the content area closes the dialog.
	 */
	public void showChoiceDialog(String title, String content, int button1,
								 int button2) {
		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Translucent);
		dialog.setContentView(R.layout.dialog_message2);
		MyTextView c = (MyTextView) dialog.findViewById(R.id.content);
		c.setText(content);
		RelativeLayout cl = (RelativeLayout) dialog
				.findViewById(R.id.rl_content);
		cl.setOnClickListener(new DialogContentClickListener(this, dialog));
		Button b1 = (Button) dialog.findViewById(R.id.btn1);
		Button b2 = (Button) dialog.findViewById(R.id.btn2);
		b1.setTag(button1);
		b2.setTag(button2);
		b1.setOnClickListener(new DialogButtonListener(this, dialog, button1));
		b2.setOnClickListener(new DialogButtonListener(this, dialog, button2));
		setButtonLabel(button1, b1);
		setButtonLabel(button2, b2);
		dialog.show();
	}

	/**
	 * Any type other than 0, 1 or 2 leaves the button text unchanged.
	 */
	void setButtonLabel(int type, Button b) {
		switch (type) {
		case 0:
			b.setText("Đóng");
			break;
		case 1:
			b.setText("Đồng ý");
			break;
		case 2:
			b.setText("Đăng kí");
			break;
		}
	}

	// *** AUTOLOGIN HANDLER *** //
	public void saveLoginState() {
		PrefsHelper.putString("vas_msisdn", AppState.msisdn, context);
		PrefsHelper.putInt("day_identity", getDayIdentity(), context);
	}

	// Year followed by day of year; a saved login is only valid on the same day
	int getDayIdentity() {
		// Depends on the device's current timezone, so the identity changes at local midnight.
		Time t = new Time(Time.getCurrentTimezone());
		t.setToNow();
		// The digits of the year are followed by yearDay without padding; a yearDay of 41 appends
		// "41".
		return Integer.parseInt(String.valueOf(t.year) + t.yearDay);
	}

	public boolean restoreSavedLogin() {
		// A missing day identity defaults to 0, and a saved number without a matching identity for
		// today is not restored.
		String savedMsisdn = PrefsHelper.getString("vas_msisdn", context, null);
		if (savedMsisdn != null
				&& PrefsHelper.getInt("day_identity", context, 0) == getDayIdentity()) {
			AppState.msisdn = savedMsisdn;
			return true;
		} else
			return false;

	}

	// *** SMS HANDLER*** //
	public void sendSms(String phoneNumber, String message) {
		try {
			// Opens the SMS composer with the recipient in an sms: URI and the text in sms_body. A
			// failure to start it ends in the toast below.
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri
					.parse("sms:" + phoneNumber));
			sendIntent.putExtra("sms_body", message);
			context.startActivity(sendIntent);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("EXCEPTION");
			showToast("Thiết bị không gửi dc tin nhắn SMS, xin vui lòng chuyển sang dùng thẻ cào.");
		}

	}

	public boolean isSupportedNetwork() {
		boolean result = false;
		// Returns false on devices without telephony. Otherwise it returns true when the operator
		// name contains "vin", ignoring case.
		if (context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_TELEPHONY)) {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String operatorName = telephonyManager.getNetworkOperatorName();
			System.out.println("Nhà Mạng:" + operatorName);
			result = (operatorName != null && operatorName.toLowerCase()
					.contains("vin"));
		}
		return result;
	}

	public void startVasLogin() {
		// SMS login needs all three conditions; otherwise the loading dialog is shown and API
		// request 5 is sent.
		if (isSupportedNetwork() && AppState.smsEnabled && AppState.hasMsisdn)
			sendSms(AppState.service, AppState.regCommand);
		else {
			setLoadingVisible(true, "Vui lòng đợi...");
			new ApiClient(this).sendRequest(5, "");
		}
	}

}
