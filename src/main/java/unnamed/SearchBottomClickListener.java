/*
 * Sends clicks on the bottom search button to searchFromButton, which finds the keyword through
 * the button's parent.
 */
package unnamed;

import android.view.View;

class SearchBottomClickListener implements View.OnClickListener{
	final SearchResultFragment owner;
	SearchBottomClickListener(SearchResultFragment owner){
		this.owner = owner;
	}
	
	public void onClick(View v){
		owner.searchFromButton(v);
	}
}
