/*
 * Calls MainActivity.search on an Enter key-down in the watched view. It returns false, so the
 * event still gets its default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import vn.belbefen.news.MainActivity;

public class MainKeyListener implements View.OnKeyListener{
	final MainActivity activity;
	public MainKeyListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){
			activity.search(v);
		}
		return false;
	}

}
