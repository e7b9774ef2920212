/*
 * Sends the tapped banner, which HomeAdapter tagged with a category id, to
 * MainActivity.switchCategory through the adapter's context.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import vn.belbefen.news.MainActivity;

class SwitchCategoryClickListener implements OnClickListener {
	final HomeAdapter adapter;
    SwitchCategoryClickListener(HomeAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
    public void onClick(View v) {
		((MainActivity) adapter.context).switchCategory(v);
    }
}
