/*
 * Menu click handler that casts the layout's context to MainActivity and opens fragment 11,
 * ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MenuLayout;

public class MenuServiceClickListener implements View.OnClickListener {
	final MenuLayout layout;

	public MenuServiceClickListener(MenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) layout.context).switchFragment(11, null);
	}
}
