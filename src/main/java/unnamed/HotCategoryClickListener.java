/*
 * Opens the large card's item by calling switchFragment with 4 and the tapped view, which
 * HomeCategoryAdapter tagged with homeItems entry 0.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import vn.belbefen.news.MainActivity;

class HotCategoryClickListener implements OnClickListener {
	final HomeCategoryAdapter adapter;
    HotCategoryClickListener(HomeCategoryAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
    public void onClick(View v) {
      ((MainActivity)adapter.context).switchFragment(4, v);
    }
}
