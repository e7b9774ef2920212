/*
 * Calls submitSearch on an Enter key-down in the bottom search field. It returns false, so the key
 * still gets its default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class SearchBottomKeyListener implements View.OnKeyListener{
	final SearchResultFragment owner;
	SearchBottomKeyListener(SearchResultFragment owner){
		this.owner = owner;
	}
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event){
		if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){
			owner.submitSearch(view);
		}
		return false;
	}
}
