/*
 * Calls ResponseParser's parse methods directly with hand-written JSON, then checks the AppState
 * fields they set and the codes they pass to the callback. callback appends each code it receives
 * to answered, so a test can assert the order and the values of the callbacks. AppTestBase resets
 * AppState and the request counter before each test, so sent shows whether a parse queued a
 * follow-up request.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResponseParserTest extends AppTestBase {
	final List<Integer> answered = new ArrayList<Integer>();
	final ResultCallback callback = answered::add;

	@Test
	public void badAnswersHandOnWhatWasReadOrAnErrorButNeverALogin() {
		// The second category lacks most fields, and only the first is kept.
		ResponseParser.parseCategories("{\"code\":0,\"message\":\"\",\"data\":[{\"id\":1,\"name\":\"A\",\"bcatId\":\"0\","
				+ "\"status\":1,\"lastUpdate\":\"\",\"friendly_url\":\"a\"},{\"id\":2,\"name\":\"B\"}]}", 0, callback);
		assertEquals(1, AppState.categories.size());
		ResponseParser.parseRegisterStatus("{\"code\":0,\"message\":\"\"}", 8, callback);
		ResponseParser.parseOtpVerify("{\"code\":0,\"message\":\"\",\"data\":[0]}", 11, callback);
		ResponseParser.parseArticlePage("{\"data\":{\"current_page\":0,\"total_page\":0,\"articleList\":[]}}", 1, callback, 0);
		// Four parses give three callbacks, 0, -1 and 1 in that order.
		assertEquals(List.of(0, -1, 1), answered);
		answered.clear();

		AppState.msisdn = "84900000000";
		// A failed msisdn answer and invalid JSON each pass on the code they were given, clear
		// hasMsisdn and leave msisdn as it was.
		ResponseParser.parseMsisdn("{\"code\":1,\"message\":\"\"}", 7, callback);
		ResponseParser.parseSearchResults("not json", 4, callback);
		assertEquals(List.of(7, 4), answered);
		assertFalse(AppState.hasMsisdn);
		assertEquals("84900000000", AppState.msisdn);
	}

	@Test
	public void statusAnswersSetSubscriptionOnlyWithAPackage() {
		AppState.subscribed = true;
		// The second data element is a JSON array held in a string; status 2 with ["SPC"] clears
		// subscribed and sets the not-registered message.
		ResponseParser.parseSubscriptionStatus("{\"data\":[2,\"[\\\"SPC\\\"]\"]}", 12, callback);
		assertFalse(AppState.subscribed);
		assertEquals("Bạn chưa đăng kí dịch vụ , vui lòng đăng kí dịch vụ để tiếp tục", AppState.message);
		AppState.subscribed = true;
		// Status 0 with an empty list sets subscribed and the not-renewed message.
		ResponseParser.parseSubscriptionStatus("{\"data\":[0,\"[]\"]}", 12, callback);
		assertTrue(AppState.subscribed);
		assertEquals("Dịch vụ của bạn chưa được gia hạn.", AppState.message);
		assertEquals(List.of(12, 12), answered);
		// Each status parse queued one request.
		assertEquals(2, sent);
	}

	@Test
	public void billingCodesGiveTheirMessages() {
		// getErrorMessage maps a request type and a code to text, e.g. type 5 with code 10 or type
		// 6 with code 6; type 12 with code 0 gives an empty string.
		assertEquals("Đăng ký thành công dịch vụ", ResponseParser.getErrorMessage(5, 0));
		assertEquals("Thuê bao đang sử dụng gói khác", ResponseParser.getErrorMessage(5, 10));
		assertEquals("Đăng ký không thành công", ResponseParser.getErrorMessage(5, 11));
		assertEquals("Bạn đã Hủy nâng cấp gói thành công ", ResponseParser.getErrorMessage(6, 6));
		assertEquals("Thuê bao không tồn tại", ResponseParser.getErrorMessage(6, 1));
		assertEquals("Bạn đã Hủy đăng ký không thành công", ResponseParser.getErrorMessage(6, 5));
		assertEquals("", ResponseParser.getErrorMessage(12, 0));

		// error_code 1 for type 6 sets that message and leaves subscribed false.
		ResponseParser.parseErrorResult("{\"error_code\":1,\"error_desc\":\"\",\"extra_info\":\"\"}", 6, callback);
		assertEquals("Thuê bao không tồn tại", AppState.message);
		assertFalse(AppState.subscribed);
		// An answer with only error_code leaves the previous message in place.
		ResponseParser.parseErrorResult("{\"error_code\":5}", 5, callback);
		assertEquals("Thuê bao không tồn tại", AppState.message);
		assertEquals(List.of(6, 5), answered);
	}

	@Test
	public void otpAndDailySmsAnswersCarryTheirOutcome() {
		// A failed verify copies the server's text into message and does not mark the number
		// registered.
		ResponseParser.parseOtpVerify("{\"code\":1,\"message\":\"\",\"data\":[1,\"Sai mã\"]}", 11, callback);
		assertEquals("Sai mã", AppState.message);
		assertFalse(AppState.registered);
		ResponseParser.parseOtpRequest("{\"data\":[1]}", 10, callback);
		assertEquals("Có lỗi xảy ra trong quá trình lấy OTP, vui lòng thử lại sau.", AppState.message);
		ResponseParser.parseCheckResult("{\"data\":1,\"message\":\"Lỗi\"}", 13, callback);
		assertEquals("Lỗi", AppState.message);
		// None of these parses queued a request.
		assertEquals(0, sent);
		// dailySmsEnabled is true when data is 0 and false when it is 1.
		ResponseParser.parseDailySmsStatus("{\"data\":0}", 15, callback);
		assertTrue(AppState.dailySmsEnabled);
		ResponseParser.parseDailySmsStatus("{\"data\":1}", 15, callback);
		assertFalse(AppState.dailySmsEnabled);
		assertEquals(List.of(11, 10, 13, 15, 15), answered);
	}

	@Test
	public void aFirstPageReplacesTheListAndLaterPagesAppend() {
		String page = "{\"data\":{\"current_page\":%d,\"total_page\":3,\"articleList\":[{\"id\":%d,\"title\":\"t\","
				+ "\"sapo\":\"s\",\"img_url\":\"i\",\"video_url\":\"\",\"lastUpdate\":\"\"}]}}";
		AppState.currentCatId = 2;
		// Page 0 fills the list and page 1 appends, each article taking catId from currentCatId
		// (2); page and pageCount come from current_page and total_page.
		ResponseParser.parseArticlePage(String.format(page, 0, 1), 1, callback, 0);
		ResponseParser.parseArticlePage(String.format(page, 1, 2), 1, callback, 1);
		assertEquals(2, AppState.homeItems.size());
		assertEquals(2, AppState.homeItems.get(1).catId);
		assertEquals(1, CategoryFragment.page);
		assertEquals(3, CategoryFragment.pageCount);
		// Another page 0 replaces the list: one item, id 3.
		ResponseParser.parseArticlePage(String.format(page, 0, 3), 1, callback, 0);
		assertEquals(1, AppState.homeItems.size());
		assertEquals(3, AppState.homeItems.get(0).id);
	}
}
