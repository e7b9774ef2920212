/*
 * Handles taps in the category menu. The row's tag holds a category id: id 13 leads to
 * switchFragment(1, null) and any other id to switchCategory with the row view. In both cases the
 * menu layout is then removed from its container.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import vn.belbefen.news.MainActivity;

public class CategoryMenuItemClickListener implements OnItemClickListener{

	final MainActivity activity;
	private final ViewGroup container;
	private final RelativeLayout layout;

	public CategoryMenuItemClickListener(MainActivity activity,
	                                     ViewGroup container,
	                                     RelativeLayout layout) {
		this.activity = activity;
		this.container = container;
		this.layout = layout;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(Integer.parseInt(view.getTag().toString()) == 13)
			activity.switchFragment(1, null);
		else
			activity.switchCategory(view); 

		container.removeView(layout); 

	}

}
