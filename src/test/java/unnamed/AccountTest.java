/*
 * Robolectric tests of OTP and password login, registration, account status and the daily SMS box,
 * run through clicks against the stub server that AppTestBase starts. Each test starts
 * MainActivity, types into fields and clicks, then checks toasts, dialog text, the current screen
 * tag and the static AppState fields that the answers set. clickForOtp captures standard output
 * during one click to read the six-digit code the server prints, and the OTP tests type that code
 * back.
 */
package unnamed;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.belbefen.news.MainActivity;
import vn.vinaphone.spc.R;

public class AccountTest extends AppTestBase {
	/** Clicks the button and returns the code the server printed in place of an SMS. */
	static String clickForOtp(View button) {
		// Keeps the real System.out so the finally block can restore it even if the click throws;
		// otherwise later output would keep going into this buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			click(button);
		} finally {
			System.setOut(out);
		}
		// The pattern expects NUMBER in its 84 form, e.g. "OTP for 84912345678: 123456", even
		// though 0912345678 was typed, and exactly six digits; assertTrue fails the test when
		// nothing matched.
		Matcher m = Pattern.compile("OTP for " + NUMBER + ": (\\d{6})").matcher(printed.toString());
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void otpLoginChecksTheNumberThenTheCode() {
		MainActivity a = startMain();
		// The login menu entry opens screen tag "10".
		click(MainActivity.menuLayout.findViewById(R.id.menu_login));
		assertEquals("10", screen(a));
		View v = view(a);
		// A five-digit number is rejected with the invalid-number toast.
		type(v, R.id.et_sdt, "09123");
		click(v.findViewById(R.id.btn_login));
		assertEquals("Số điện thoại không hợp lệ", toast());
		type(v, R.id.et_sdt, "0912345678");
		String code = clickForOtp(v.findViewById(R.id.btn_login));
		// Once a code is sent, the OTP field shows and the button switches to its verify label.
		assertEquals(View.VISIBLE, v.findViewById(R.id.et_otp).getVisibility());
		assertEquals("Nhận thực SDT", text(v.findViewById(R.id.btn_login)));
		// Picks a code sure to differ from the real one: 111111 if the server sent 000000, else
		// 000000, so the wrong-code toast is certain.
		type(v, R.id.et_otp, code.equals("000000") ? "111111" : "000000");
		click(v.findViewById(R.id.btn_login));
		assertEquals("Mã OTP không đúng hoặc đã hết hạn, vui lòng thử lại.", toast());
		// A failed code leaves no logged-in number.
		assertNull(AppState.msisdn);

		click(MainActivity.menuLayout.findViewById(R.id.menu_login));
		// The menu opens the login screen anew, so its view is fetched again.
		v = view(a);
		type(v, R.id.et_sdt, "0912345678");
		type(v, R.id.et_otp, clickForOtp(v.findViewById(R.id.btn_login)));
		click(v.findViewById(R.id.btn_login));
		// showedToast looks at every toast shown, not only the latest, because the not-registered
		// toast follows right after.
		assertTrue(ShadowToast.showedToast("Nhận thực số điện thoại thành công ."));
		assertEquals(NUMBER, AppState.msisdn);
		assertEquals("Xin chào " + NUMBER, text(MainActivity.menuLayout.findViewById(R.id.menu_phone)));
		// The login is also saved under vas_msisdn.
		assertEquals(NUMBER, PrefsHelper.getString("vas_msisdn", RuntimeEnvironment.getApplication(), null));
		assertTrue(ShadowToast.showedToast("Bạn chưa đăng kí dịch vụ , vui lòng đăng kí dịch vụ để tiếp tục"));
		assertEquals("2", screen(a));
	}

	@Test
	public void passwordLoginKeepsTheNumberAndLinksToRegisterAndOtp() {
		// startOn(5) opens the password login screen directly.
		MainActivity a = startOn(5);
		View v = view(a);
		type(v, R.id.et_sdt, "0912345678");
		click(v.findViewById(R.id.btn_login));
		assertEquals("Không được để trống các trường .", toast());
		// sent is still the four requests from start-up, so an empty password field sends nothing.
		assertEquals(4, sent);
		type(v, R.id.et_mk, "secret");
		click(v.findViewById(R.id.btn_login));
		assertEquals("Đăng nhập thành công!", toast());
		assertEquals(NUMBER, AppState.msisdn);
		// The register button leads to screen "6", and back then btn_loginOtp leads to "10".
		click(v.findViewById(R.id.btn_regis));
		assertEquals("6", screen(a));
		a.onBackPressed();
		idle();
		click(view(a).findViewById(R.id.btn_loginOtp));
		assertEquals("10", screen(a));
	}

	@Test
	public void registerNeedsNumberAndTermsThenSubscribesAndAsksForDailySms() {
		MainActivity a = startOn(6);
		View v = view(a);
		click(v.findViewById(R.id.btn_regis));
		// With no number known, registering is refused with a toast.
		assertEquals("Không nhận diện được số điện thoại .", toast());
		// Sets the number directly to skip the login steps.
		AppState.msisdn = NUMBER;
		click(v.findViewById(R.id.btn_regis));
		assertEquals("Bạn chưa đồng ý các điều khoản .", toast());
		((CheckBox) v.findViewById(R.id.checkbox_meat)).setChecked(true);
		((CheckBox) v.findViewById(R.id.checkbox_receiversms)).setChecked(true);
		// With both boxes checked, the stub answers with the insufficient-funds dialog.
		click(v.findViewById(R.id.btn_regis));
		assertEquals("Đăng ký không thành công do không đủ tiền trong tài khoản", dialogText());
		// No screen was pushed on the back stack, subscribed stays false, yet dailySmsEnabled ends
		// true.
		assertEquals(0, a.getFragmentManager().getBackStackEntryCount());
		assertFalse(AppState.subscribed);
		assertTrue(AppState.dailySmsEnabled);
	}

	@Test
	public void registerFromActionBarSubscribesOrAsksForLogin() {
		// An unpaid number that the app finds saved today.
		rememberLogin(false);
		MainActivity a = startMain();
		click(a.findViewById(R.id.btn_actionbar_regis));
		assertEquals("Đăng ký không thành công do không đủ tiền trong tài khoản", dialogText());
		String url = AppState.subscribeUrl;
		// Points subscribeUrl at a path the stub does not serve, to make the request fail; the
		// finally block restores it so later steps and tests use the real URL.
		AppState.subscribeUrl = url + "-gone";
		try {
			click(a.findViewById(R.id.btn_actionbar_regis));
		} finally {
			AppState.subscribeUrl = url;
		}
		assertEquals("Có lỗi xảy ra, vui lòng thử lại sau.", toast());
		// The loading dialog must be closed after the failure too.
		assertFalse(MainActivity.homeFragment.loadingDialog.isShowing());
		AppState.msisdn = null;
		// Without a number, the menu's register entry sends the user to the login screen.
		click(MainActivity.menuLayout.findViewById(R.id.menu_regis));
		assertEquals("10", screen(a));
	}

	@Test
	public void accountStatusHintsUnpaidAndCancelsPaid() {
		MainActivity a = startMain();
		click(MainActivity.menuLayout.findViewById(R.id.btn_detailapp));
		assertEquals("11", screen(a));
		// Without a login, screen "11" shows a hint in place of the package line.
		assertEquals("Bạn phải đăng nhập để xem thông tin tài khoản .", text(view(a).findViewById(R.id.txt_packageName)));

		rememberLogin(true);
		a = startMain();
		click(MainActivity.menuLayout.findViewById(R.id.btn_detailapp));
		TextView line = (TextView) view(a).findViewById(R.id.txt_packageName);
		// For a paid number the line names the package followed by a clickable cancel word.
		assertTrue(text(line).contains("SONG PHONG CACH - Hủy"));
		Spanned spanned = (Spanned) line.getText();
		ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
		// The first clickable span must start on that three-character cancel word.
		assertEquals("Hủy", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanStart(spans[0]) + 3).toString());
		// Fires the span's onClick directly, then idles so the confirm dialog appears.
		spans[0].onClick(line);
		idle();
		assertEquals("Bạn có chắc chắn muốn hủy dịch vụ ?", dialogText());
		assertEquals("Đồng ý", text(dialog().findViewById(R.id.btn2)));
		// btn2 confirms; the cancel succeeds, subscribed drops to false and the action-bar
		// register button shows again.
		click(dialog().findViewById(R.id.btn2));
		assertEquals("Bạn đã Hủy dịch vụ thành công", dialogText());
		assertFalse(AppState.subscribed);
		assertEquals(View.VISIBLE, ((View) a.findViewById(R.id.btn_actionbar_regis).getParent()).getVisibility());
	}

	@Test
	public void dailySmsBoxSendsItsChangeAndFollowsTheServer() {
		rememberLogin(true);
		MainActivity a = startMain();
		// The phone greeting in the menu opens screen "12".
		click(MainActivity.menuLayout.findViewById(R.id.menu_phone));
		assertEquals("12", screen(a));
		CheckBox box = (CheckBox) view(a).findViewById(R.id.checkbox_meat);
		assertFalse(box.isChecked());
		box.setChecked(true);
		// Checks the box and clicks without idling, then unchecks it before the queued request
		// runs; the box ends checked only because the server's answer sets it.
		view(a).findViewById(R.id.btn_regis).performClick();
		box.setChecked(false);
		idle();
		assertEquals("Bạn đã bật nhận tin hằng ngày qua SMS.", toast());
		assertTrue(AppState.dailySmsEnabled);
		assertTrue(box.isChecked());
	}
}
