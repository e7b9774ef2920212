/*
 * Hides or shows the main action bar by comparing each first visible list position with the
 * previous one. A larger position hides the bar. A smaller one shows it only while items remain
 * below the visible window.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MyListView;

public class ScrollVisibilityListener implements AbsListView.OnScrollListener {

	final MyListView listView;

	public ScrollVisibilityListener(MyListView listView) {
		this.listView = listView;
	}

	private int lastFirstVisibleItem;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (lastFirstVisibleItem < firstVisibleItem) {
			Log.i("SCROLLING DOWN", "TRUE");
			((MainActivity) listView.context).toggleActionBar(View.GONE);
		}
		if (lastFirstVisibleItem > firstVisibleItem) {
			// Example: total 20, first 15, visible 5 gives 20 > 20, which is false, so the bar is
			// not shown.
			if (totalItemCount > (firstVisibleItem + visibleItemCount)) {
				Log.i("SCROLLING UP", "TRUE");
				((MainActivity) listView.context).toggleActionBar(View.VISIBLE);
			}
		}
		// Starts at 0 and is updated on every callback, so each comparison uses the last seen
		// position.
		lastFirstVisibleItem = firstVisibleItem;
	}
}
