/*
 * Robolectric tests of input and flow rules: phone number format, the second OTP step, sending the
 * daily SMS choice only on a change, paging that stops at the last page, registering by SMS on the
 * carrier network, and whole-number weights for BMI. Most checks compare sent before and after an
 * action, because that counter rises once for each queued request.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import vn.belbefen.news.MainActivity;
import vn.vinaphone.spc.R;

public class RulesTest extends AppTestBase {
	@Test
	public void phoneNumbersNeedTheirPrefixAndLength() {
		// A leading 0 with 10 or 11 digits passes, and 84 with 12 digits passes; 13 digits, 9
		// digits or a leading 1 give -2.
		assertEquals(0, AppUtils.validatePhoneNumber("0912345678"));
		assertEquals(0, AppUtils.validatePhoneNumber("09123456789"));
		assertEquals(-2, AppUtils.validatePhoneNumber("091234567890"));
		assertEquals(0, AppUtils.validatePhoneNumber("849123456789"));
		assertEquals(-2, AppUtils.validatePhoneNumber("8491234567890"));
		assertEquals(-2, AppUtils.validatePhoneNumber("091234567"));
		assertEquals(-2, AppUtils.validatePhoneNumber("1912345678"));
	}

	@Test
	public void secondOtpStepNeedsACodeAndFirstStepKeeps84Numbers() {
		MainActivity a = startOn(10);
		View v = view(a);
		// An 84-form number passes the first step and is stored as typed in inputMsisdn.
		type(v, R.id.et_sdt, NUMBER);
		click(v.findViewById(R.id.btn_login));
		assertEquals(NUMBER, AppState.inputMsisdn);
		int before = sent;
		// A second click with an empty code field toasts and sends nothing.
		click(v.findViewById(R.id.btn_login));
		assertEquals("Số điện thoại không đúng .", toast());
		assertEquals(before, sent);
	}

	@Test
	public void dailySmsBoxSendsOnlyAChange() {
		rememberLogin(true);
		MainActivity a = startOn(12);
		int before = sent;
		// Clicking with the box unchanged sends nothing and leaves no loading dialog.
		click(view(a).findViewById(R.id.btn_regis));
		assertEquals(before, sent);
		assertFalse(((BaseFragment) a.getCurrentFragment()).loadingDialog.isShowing());
		((CheckBox) view(a).findViewById(R.id.checkbox_meat)).setChecked(true);
		// Checking then unchecking sends each change, and the last answer turns daily SMS off.
		click(view(a).findViewById(R.id.btn_regis));
		((CheckBox) view(a).findViewById(R.id.checkbox_meat)).setChecked(false);
		click(view(a).findViewById(R.id.btn_regis));
		assertEquals("Bạn đã tắt nhận tin hằng ngày qua SMS.", toast());
		assertFalse(AppState.dailySmsEnabled);
	}

	@Test
	public void categoryPagingStopsAtTheLastPageAndOnlyWhenIdle() {
		MainActivity a = startMain();
		click(HomeTest.block(2).findViewById(R.id.btn_next));
		AbsListView list = (AbsListView) CategoryFragment.categoryView.findViewById(R.id.listView1);
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		int before = sent;
		// A fling does not load a page; only the idle state does.
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		assertEquals(before, sent);
		for (int i = 0; i < 3; i++) {
			list.setSelection(list.getCount() - 1);
			idle();
			scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			idle();
		}
		// Three scrolls to the bottom send only two requests, as no page follows the last one,
		// leaving twelve rows.
		assertEquals(before + 2, sent);
		assertEquals(12, list.getCount());
	}

	@Test
	public void onTheCarrierNetworkRegistrationGoesBySms() {
		rememberLogin(false);
		Context c = RuntimeEnvironment.getApplication();
		// Gives the device telephony and the carrier's operator name, then sets the msisdn and SMS
		// flags directly.
		shadowOf(c.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		shadowOf((TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("VinaPhone");
		MainActivity a = startMain();
		AppState.hasMsisdn = true;
		AppState.smsEnabled = true;
		int before = sent;
		// Registering from the action bar opens an SMS to AppState.service with regCommand as its
		// body and sends no request.
		click(a.findViewById(R.id.btn_actionbar_regis));
		Intent sms = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("sms:" + AppState.service, sms.getDataString());
		assertEquals(AppState.regCommand, sms.getStringExtra("sms_body"));
		assertEquals(before, sent);
		// AppTestBase does not reset smsEnabled, so the test clears it itself.
		AppState.smsEnabled = false;
	}

	@Test
	public void bmiNeedsWholeKilograms() {
		MainActivity a = startOn(1);
		type(BmiFragment.bmiView, R.id.cm, "170");
		// A decimal weight is refused with the same toast as a missing field.
		type(BmiFragment.bmiView, R.id.kg, "65.5");
		click(BmiFragment.bmiView.findViewById(R.id.calculation));
		assertEquals("Bạn phải nhập đầy đủ thông tin !.", toast());
	}
}
