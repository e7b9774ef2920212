/*
 * Menu click handler that calls handleRegistration(true) on the layout's MainActivity, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MenuLayout;

public class MenuRegisterClickListener implements View.OnClickListener {
	final MenuLayout layout;

	public MenuRegisterClickListener(MenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) layout.context).handleRegistration(true);
	}
}
