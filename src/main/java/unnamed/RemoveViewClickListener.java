/*
 * Detaches the given RelativeLayout from its container on click: the same removal
 * CategoryMenuItemClickListener does after a choice, but with no content switch.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vn.belbefen.news.MainActivity;

public class RemoveViewClickListener implements OnClickListener{
	final MainActivity activity;
	private final ViewGroup container;
	private final RelativeLayout layout;

	public RemoveViewClickListener(MainActivity activity, ViewGroup container,
	                               RelativeLayout layout) {
		this.activity = activity;
		this.container = container;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		container.removeView(layout); 
	}

}
