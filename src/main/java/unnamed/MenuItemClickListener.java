/*
 * Menu click handler that casts the layout's context to MainActivity and switches to fragment 10,
 * ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MenuLayout;

public class MenuItemClickListener implements View.OnClickListener {
	final MenuLayout layout;

	public MenuItemClickListener(MenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) layout.context).switchFragment(10, null);
	}
}
