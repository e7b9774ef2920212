/*
 * Robolectric tests of the sliding menu: toggling it, its category rows, the greeting and the
 * login and register entries, the BMI screen reached from category 13, and how subscription status
 * and a saved login show. menuRow scans menu_listview for the child whose tag equals the boxed
 * catId and throws an AssertionError when none does; menu finds a view inside menuLayout.
 */
package unnamed;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import newsserver.NewsServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vn.belbefen.news.MainActivity;
import vn.vinaphone.spc.R;

public class MenuTest extends AppTestBase {
	static View menuRow(int catId) {
		ViewGroup rows = (ViewGroup) MainActivity.menuLayout.findViewById(R.id.menu_listview);
		for (int i = 0; i < rows.getChildCount(); i++)
			if (rows.getChildAt(i).getTag().equals(catId))
				return rows.getChildAt(i);
		throw new AssertionError("no menu row for " + catId);
	}

	static View menu(int id) {
		return MainActivity.menuLayout.findViewById(id);
	}

	@Test
	public void menuTogglesListsCategoriesAndGreetsAPaidNumber() {
		rememberLogin(true);
		MainActivity a = startMain();
		click(a.findViewById(R.id.btn_menu));
		assertTrue(a.slidingMenu.isMenuShowing());
		assertEquals(View.VISIBLE, MainActivity.menuLayout.getVisibility());
		click(a.findViewById(R.id.btn_menu));
		assertFalse(a.slidingMenu.isMenuShowing());
		// One menu row per category.
		assertEquals(AppState.categories.size(),
				((ViewGroup) menu(R.id.menu_listview)).getChildCount());
		assertEquals("Xin chào " + NUMBER, text(menu(R.id.menu_phone)));
		// A paid number hides both the login and the register entries.
		assertEquals(View.GONE, menu(R.id.menu_login).getVisibility());
		assertEquals(View.GONE, menu(R.id.menu_regis).getVisibility());

		click(a.findViewById(R.id.btn_menu));
		click(menuRow(2));
		assertEquals("3", screen(a));
		assertEquals(2, AppState.currentCatId);
		assertFalse(a.slidingMenu.isMenuShowing());
	}

	@Test
	public void bmiFromCategory13GivesTheIndexOrAskForBothFields() {
		MainActivity a = startMain();
		click(menuRow(13));
		assertEquals("1", screen(a));
		View bmi = BmiFragment.bmiView;
		// 65 kg at 170 cm gives 65 / 1.70² = 65 / 2.89 ≈ 22.49, which starts the dialog text.
		type(bmi, R.id.cm, "170");
		type(bmi, R.id.kg, "65");
		click(bmi.findViewById(R.id.calculation));
		assertTrue(dialogText().startsWith("BMI của bạn là : 22.49"));
		// An empty weight field gives the missing-input toast.
		type(bmi, R.id.kg, "");
		click(bmi.findViewById(R.id.calculation));
		assertEquals("Bạn phải nhập đầy đủ thông tin !.", toast());
	}

	@Test
	public void statusShowsRegisterForUnpaidAndHidesItOncePaid() {
		rememberLogin(false);
		MainActivity a = startMain();
		View regis = (View) a.findViewById(R.id.btn_actionbar_regis).getParent();
		assertEquals(View.VISIBLE, regis.getVisibility());
		assertEquals(View.VISIBLE, menu(R.id.menu_regis).getVisibility());
		assertTrue(ShadowToast.showedToast("Bạn chưa đăng kí dịch vụ , vui lòng đăng kí dịch vụ để tiếp tục"));
		NewsServer.markPaid(NUMBER);
		// After the server marks the number paid, request 12 is sent by hand; its answer sets
		// subscribed and hides both register entries.
		new ApiClient(MainActivity.homeFragment).sendRequest(12, "");
		idle();
		assertTrue(AppState.subscribed);
		assertEquals(View.GONE, regis.getVisibility());
		assertEquals(View.GONE, menu(R.id.menu_regis).getVisibility());
	}

	@Test
	public void loginSavedTodayIsRestoredButNotOneFromAnotherDay() {
		rememberLogin(false);
		startMain();
		assertEquals(NUMBER, AppState.msisdn);
		assertEquals("Xin chào " + NUMBER, text(menu(R.id.menu_phone)));
		assertEquals(View.GONE, menu(R.id.menu_login).getVisibility());
		assertEquals(View.VISIBLE, menu(R.id.menu_regis).getVisibility());

		AppState.msisdn = null;
		// A day identity one below today's makes the saved number too old, so it is not restored.
		PrefsHelper.putInt("day_identity", new BaseFragment().getDayIdentity() - 1, RuntimeEnvironment.getApplication());
		startMain();
		assertNull(AppState.msisdn);
		assertEquals(View.VISIBLE, menu(R.id.menu_login).getVisibility());
	}
}
