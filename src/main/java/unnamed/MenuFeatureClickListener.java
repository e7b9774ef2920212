/*
 * Menu click handler that opens fragment 12 through the layout's MainActivity, but only when
 * AppState.subscribed is true.
 */
package unnamed;

import android.view.View;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MenuLayout;

public class MenuFeatureClickListener implements View.OnClickListener {
	final MenuLayout layout;

	public MenuFeatureClickListener(MenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (AppState.subscribed) {
			((MainActivity) layout.context).switchFragment(12, null);
		}
	}

}
