/*
 * Robolectric tests of the home list, pull-to-refresh, category pages with paging, and the
 * category overlay menu. list and row build a row straight from the adapter, so rows outside the
 * screen can be checked. block walks featuredList to the first non-featured entry with the given
 * catId and returns that row. pullToRefresh sets the layout to refreshing, calls its listener read
 * from the private mListener field by reflection, and checks that the refresh ended and its toast
 * was shown.
 */
package unnamed;

import static org.junit.Assert.*;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import vn.belbefen.news.MainActivity;
import vn.vinaphone.spc.R;

public class HomeTest extends AppTestBase {
	static ListView list(View root) {
		return (ListView) root.findViewById(R.id.listView1);
	}

	static View row(View root, int position) {
		ListView list = list(root);
		// A null convertView makes the adapter build a new row on each call.
		return list.getAdapter().getView(position, null, list);
	}

	/** The home row of the category block for catId. */
	static View block(int catId) {
		// If no entry matches, get throws IndexOutOfBoundsException and the test fails.
		int i = 0;
		while (AppState.featuredList.get(i).isFeatured || AppState.featuredList.get(i).catId != catId)
			i++;
		return row(MainFragment.mainView, i);
	}

	static void pullToRefresh(View root) {
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) root.findViewById(R.id.swiprefresh1);
		// Set first so the later assertFalse proves the app itself ended the refresh.
		swipe.setRefreshing(true);
		((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
		idle();
		assertFalse(swipe.isRefreshing());
		assertTrue(ShadowToast.showedToast("Refresh..."));
	}

	@Test
	public void homeShowsFeaturedHotNewsCategoryBlocksAndBanner() {
		startMain();
		// Start-up sends four requests.
		assertEquals(4, sent);
		assertEquals("http://news.example/images/", AppState.imageBaseUrl);
		ListAdapter adapter = list(MainFragment.mainView).getAdapter();
		int n = AppState.featuredList.size();
		// One extra row follows the featured entries: type 0 first, then one type-1 row, five
		// type-2 blocks and a final type-3 row.
		assertEquals(n + 1, adapter.getCount());
		assertEquals(0, adapter.getItemViewType(0));
		int hot = 0, blocks = 0;
		for (int i = 0; i < n; i++) {
			hot += adapter.getItemViewType(i) == 1 ? 1 : 0;
			blocks += adapter.getItemViewType(i) == 2 ? 1 : 0;
		}
		assertEquals(1, hot);
		assertEquals(5, blocks);
		assertEquals(3, adapter.getItemViewType(n));
		View card = row(MainFragment.mainView, 0);
		// Measured at exactly 480 by 270, the card's title must take exactly two lines.
		card.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(270, MeasureSpec.EXACTLY));
		TextView title = (TextView) card.findViewById(R.id.title);
		assertEquals(2 * title.getLineHeight(), title.getMeasuredHeight());
		View block = row(MainFragment.mainView, n - 1);
		assertEquals(AppState.featuredList.get(n - 1).categoryName, text(block.findViewById(R.id.title_cat)));
		assertFalse(MainActivity.homeFragment.loadingDialog.isShowing());
	}

	@Test
	public void pullToRefreshReloadsHomeAndCategoryPageZero() {
		MainActivity a = startMain();
		// Clearing the list first proves the refresh fills it again.
		AppState.featuredList.clear();
		pullToRefresh(MainFragment.mainView);
		assertFalse(AppState.featuredList.isEmpty());
		a.switchFragment(3, block(2).findViewById(R.id.btn_next));
		idle();
		// Page 2 is set by hand so the refresh can be seen resetting it to 0.
		CategoryFragment.page = 2;
		pullToRefresh(CategoryFragment.categoryView);
		assertEquals(0, CategoryFragment.page);
		assertEquals(AppState.homeItems.size(), list(CategoryFragment.categoryView).getAdapter().getCount());
	}

	@Test
	public void blockHeaderOpensCategoryPageThatPagesOnScroll() {
		// Keeps the controller so the activity can be recreated at the end.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		MainActivity a = c.get();
		click(block(2).findViewById(R.id.lt_cat));
		assertEquals("3", screen(a));
		assertEquals(2, AppState.currentCatId);
		ListView list = list(CategoryFragment.categoryView);
		// The first category page has five rows; selecting row 4 and going idle loads the next
		// page, giving ten rows and page 1.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(0, list.getAdapter().getItemViewType(0));
		assertNotNull(row(CategoryFragment.categoryView, 0).findViewById(R.id.home_cat_tittle));
		android.widget.AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		list.setSelection(4);
		idle();
		scroll.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(1, CategoryFragment.page);

		a.onBackPressed();
		idle();
		// The extra last row's image opens category 3.
		click(row(MainFragment.mainView, AppState.featuredList.size()).findViewById(R.id.image));
		assertEquals("3", screen(a));
		assertEquals(3, AppState.currentCatId);

		// After recreation there is a single fragment and the screen is "2", so the category page
		// is not restored.
		c.recreate();
		idle();
		assertEquals(1, c.get().getFragmentManager().getFragments().size());
		assertEquals("2", screen(c.get()));
	}

	@Test
	public void overlayMenuListsOtherCategoriesAndReloadsInPlace() {
		MainActivity a = startMain();
		click(block(2).findViewById(R.id.btn_next));
		ViewGroup page = (ViewGroup) CategoryFragment.categoryView;
		int children = page.getChildCount();
		click(row(page, 0).findViewById(R.id.show_menu));
		RelativeLayout overlay = (RelativeLayout) page.getChildAt(children);
		ListView cats = (ListView) overlay.getChildAt(0);
		// The overlay lists every category but one.
		assertEquals(AppState.categories.size() - 1, cats.getAdapter().getCount());
		int pick = 0;
		// Searches the rows for tag 5; if none has it, getView fails past the end.
		while (!cats.getAdapter().getView(pick, null, cats).getTag().equals(5))
			pick++;
		cats.performItemClick(cats.getAdapter().getView(pick, null, cats), pick, pick);
		idle();
		assertEquals("3", screen(a));
		assertEquals(5, AppState.currentCatId);
		// Picking a category removes the overlay and reloads the same page in place.
		assertEquals(children, page.getChildCount());
		assertEquals(AppState.homeItems.get(0).title, text(row(page, 0).findViewById(R.id.home_cat_news1_title)));

		click(row(page, 0).findViewById(R.id.show_menu));
		// Tapping the overlay itself closes it.
		click(page.getChildAt(children));
		assertEquals(children, page.getChildCount());

		click(row(page, 0).findViewById(R.id.show_menu));
		cats = (ListView) ((ViewGroup) page.getChildAt(children)).getChildAt(0);
		pick = 0;
		while (!cats.getAdapter().getView(pick, null, cats).getTag().equals(13))
			pick++;
		cats.performItemClick(cats.getAdapter().getView(pick, null, cats), pick, pick);
		idle();
		// Picking category 13 switches to screen "1" in place of a category page.
		assertEquals("1", screen(a));
	}
}
