package unnamed;

import android.view.View;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MenuLayout;

public class MenuCategoryTagClickListener implements View.OnClickListener {
	final MenuLayout layout;

	public MenuCategoryTagClickListener(MenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// The tag must parse as an integer; category 13 opens fragment 1, any other id goes to
		// switchCategory.
		int catId = Integer.parseInt(v.getTag().toString());
		if (catId == 13) {
			((MainActivity) layout.context).switchFragment(1, null);
		} else {

			((MainActivity) layout.context).switchCategory(v);
		}
	}
}
