/*
 * Scroll listener for the category list: when scrolling stops near the end it asks the fragment
 * for the next page, and it hides or shows the action bar by scroll direction.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MyListView;

class CategoryScrollListener implements AbsListView.OnScrollListener {
	private final MyListView listView;
	private int previousFirstVisible;
	final CategoryFragment fragment;

	CategoryScrollListener(CategoryFragment fragment, MyListView listView) {
		this.fragment = fragment;
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean loadMore = false;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Triggers within the last three rows: with 20 items, a last visible index of 17 or
			// more loads more.
			if (listView.getLastVisiblePosition() >= listView.getCount() - 3)
				loadMore = true;
		}
		if (loadMore) {
			// page grows on every such idle stop, even when loadNextPage sends nothing because
			// page has reached pageCount.
			CategoryFragment.page++;
			fragment.loadNextPage();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (previousFirstVisible < firstVisibleItem) {
			Log.i("SCROLLING DOWN", "TRUE");
			((MainActivity) fragment.context)
					.toggleActionBar(View.GONE);
		}

		if (previousFirstVisible > firstVisibleItem) {
			// The bar reappears on upward scrolling only while items remain below the visible
			// window.
			if ((totalItemCount > firstVisibleItem + visibleItemCount)) {
				Log.i("SCROLLING UP", "TRUE");

				((MainActivity) fragment.context)
						.toggleActionBar(View.VISIBLE);
			}
		}
		// Stored so the next callback can tell the scroll direction.
		previousFirstVisible = firstVisibleItem;
	}
}
