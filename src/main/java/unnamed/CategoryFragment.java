/*
 * Fragment that lists articles through HomeCategoryAdapter and loads pages with
 * ApiClient.fetchArticlePage(1, page). Swipe-to-refresh calls reload, and CategoryScrollListener
 * increments page and then calls loadNextPage. Result 1 refreshes the list and stops the loading
 * dialog and the swipe spinner. page and pageCount are static, so every instance shares them.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vn.belbefen.news.views.MyListView;
import vn.vinaphone.spc.R;

public class CategoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	HomeCategoryAdapter adapter;
	public SwipeRefreshLayout swipeRefresh;

	public CategoryFragment() {
		adapter = new HomeCategoryAdapter(context);
		createLoadingDialog();
	}

	public CategoryFragment(Context c, FragmentManager fm) {
		adapter = new HomeCategoryAdapter(c);
		context = c;
		fragmentManager = fm;
		createLoadingDialog();
	}

	public static View categoryView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.fm_category, container, false);
		swipeRefresh = (SwipeRefreshLayout) layout.findViewById(R.id.swiprefresh1);
		swipeRefresh.setOnRefreshListener(this);
		MyListView mlv = (MyListView) layout.findViewById(R.id.listView1);
		mlv.setAdapter(adapter);
		mlv.setOnScrollListener(new CategoryScrollListener(this,mlv));
		categoryView = layout;
		

		return layout;
	}

	/**
	 * CategoryScrollListener increments page before each call to loadNextPage, and reload resets
	 * it to 0.
	 */
	public static int page = 0;
	public static int pageCount = 0;

	public void reload() {
		page = 0;
		new ApiClient(this).fetchArticlePage(1, 0);
		// The blocking dialog is shown only before the view exists; after that the swipe spinner
		// shows progress.
		if (swipeRefresh == null)
			setLoadingVisible(true, null);
	}

	public void loadNextPage() {
		// With pageCount 3, pages 1 and 2 are fetched; once page reaches 3, nothing is requested.
		if (page < pageCount) {
			new ApiClient(this).fetchArticlePage(1, page);
			showToast("Tải thêm dữ liệu ....");
		}
	}

	@Override
	public void onResult(int responseType) {
		// Shared result codes are handled first, then code 1 is handled here.
		super.onResult(responseType);
		switch (responseType) {
		case 1:
			adapter.notifyDataSetChanged();
			setLoadingVisible(false, null);
			showToast("Tải dữ liệu thành công .");
			if (swipeRefresh != null)
				swipeRefresh.setRefreshing(false);
			break;
		}
	}

	@Override
	public void onRefresh() {
		reload();
		showToast("Refresh...");
	}

}
