/*
 * Robolectric tests of opening an article, the gate for unpaid numbers, and search from each
 * search box, all through MainActivity's UI. loadedUrl reads, through the Robolectric shadow, the
 * last URL that the detail WebView loaded. related returns the row_bottom group that holds the
 * related-article rows. Tests compare these against article ids held in AppState to tell which
 * content page opened.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import vn.belbefen.news.MainActivity;
import vn.vinaphone.spc.R;

public class ArticleTest extends AppTestBase {
	static String loadedUrl() {
		return shadowOf((WebView) MainActivity.detailFragment.rootLayout.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	static ViewGroup related() {
		return (ViewGroup) MainActivity.detailFragment.rootLayout.findViewById(R.id.row_bottom);
	}

	@Test
	public void paidReaderGetsArticlePageAndLatestOfCategory() {
		rememberLogin(true);
		MainActivity a = startMain();
		// Relies on featuredList entry 5 being the category-2 block, whose first headline is
		// clicked next.
		Article first = AppState.featuredList.get(5).articles.get(0);
		click(HomeTest.block(2).findViewById(R.id.title_news_hot1));
		assertEquals("4", screen(a));
		assertEquals("Sức khỏe", text(MainActivity.detailFragment.rootLayout.findViewById(R.id.cat_tittle)));
		assertEquals("http://portal.example/content/get?id=" + first.id, loadedUrl());
		// Four related rows show, and row 1 carries latestArticles item 1, whose click loads that
		// article in the same screen "4".
		assertEquals(4, related().getChildCount());
		Article next = AppState.latestArticles.get(1);
		assertEquals(next.title, text(related().getChildAt(1).findViewById(R.id.title)));
		click(related().getChildAt(1));
		assertEquals("4", screen(a));
		assertEquals("http://portal.example/content/get?id=" + next.id, loadedUrl());

		ViewGroup page = MainActivity.detailFragment.rootLayout;
		int children = page.getChildCount();
		// show_menu appends one overlay child to the page, and clicking that child removes it
		// again.
		click(page.findViewById(R.id.show_menu));
		assertEquals(children + 1, page.getChildCount());
		click(page.getChildAt(children));
		assertEquals(children, page.getChildCount());
	}

	@Test
	public void unpaidReaderIsOfferedRegistrationOrLogin() {
		rememberLogin(false);
		MainActivity a = startMain();
		click(HomeTest.block(2).findViewById(R.id.title_news_hot1));
		// An unpaid number stays on screen "2" and gets a toast plus a dialog with close and
		// register buttons.
		assertEquals("2", screen(a));
		assertTrue(ShadowToast.showedToast("Bạn chưa đăng kí dịch vụ , vui lòng đăng kí dịch vụ để tiếp tục !"));
		assertEquals("Đóng", text(dialog().findViewById(R.id.btn1)));
		assertEquals("Đăng kí", text(dialog().findViewById(R.id.btn2)));
		click(dialog().findViewById(R.id.btn2));
		assertEquals("Đăng ký không thành công do không đủ tiền trong tài khoản", dialogText());
		assertFalse(AppState.subscribed);

		// Without any number, the same headline leads to the login screen "10".
		AppState.msisdn = null;
		click(HomeTest.block(2).findViewById(R.id.title_news_hot1));
		assertEquals("10", screen(a));
	}

	@Test
	public void searchFromEveryBoxListsHitsAndOpensOne() {
		rememberLogin(true);
		MainActivity a = startMain();
		// Enter in the action-bar search box opens screen "9"; "vitamin" gives two hits.
		pressEnter(a.findViewById(R.id.text_search_bar), "vitamin");
		assertEquals("9", screen(a));
		ViewGroup results = (ViewGroup) SearchResultFragment.resultView.findViewById(R.id.ll_result_search);
		assertEquals(2, results.getChildCount());

		View top = SearchResultFragment.resultView.findViewById(R.id.widget_search_top);
		type(top, R.id.text_search, "bóng đá");
		click(top.findViewById(R.id.btn_search));
		// A keyword with no hits toasts and empties the result list.
		assertEquals("Không có kết quả nào cho từ khóa tìm kiếm ", toast());
		assertEquals(0, results.getChildCount());

		View bottom = SearchResultFragment.resultView.findViewById(R.id.widget_search_bottom);
		pressEnter(bottom.findViewById(R.id.text_search), "huyết áp");
		assertEquals(2, results.getChildCount());

		// Empty keywords from any box must send no request and leave no loading dialog open.
		int before = sent;
		pressEnter(MainActivity.menuLayout.findViewById(R.id.text_search), "");
		pressEnter(bottom.findViewById(R.id.text_search), "");
		type(top, R.id.text_search, "");
		click(top.findViewById(R.id.btn_search));
		assertEquals(before, sent);
		assertFalse(((BaseFragment) a.getCurrentFragment()).loadingDialog.isShowing());
		pressEnter(MainActivity.menuLayout.findViewById(R.id.text_search), "vitamin");
		assertEquals(2, results.getChildCount());
		// The action-bar search button reads the text_search field inside menuLayout.
		type(MainActivity.menuLayout, R.id.text_search, "bóng đá");
		click(a.findViewById(R.id.btn_search_bar));
		assertEquals(0, results.getChildCount());

		pressEnter(bottom.findViewById(R.id.text_search), "vitamin");
		// The first hit opens the page of searchResults item 0.
		click(results.getChildAt(0));
		assertEquals("4", screen(a));
		assertEquals("http://portal.example/content/get?id=" + AppState.searchResults.get(0).id, loadedUrl());
	}
}
