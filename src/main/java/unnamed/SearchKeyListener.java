/*
 * Starts a search through MainActivity when Enter goes down in the watched view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import vn.belbefen.news.MainActivity;

public class SearchKeyListener implements OnKeyListener{
	final MainActivity activity;

	public SearchKeyListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Checking ACTION_DOWN alone keeps one press from searching twice, once on down and again
		// on up.
		if(event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER){
			activity.search(v);  
	    }
		// False leaves the key event unconsumed, so the view's own key handling still runs.
		return false;
	}

}
