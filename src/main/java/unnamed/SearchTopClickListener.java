/*
 * Sends clicks on the top search button to searchFromButton, which finds the keyword through the
 * button's parent.
 */
package unnamed;

import android.view.View;

class SearchTopClickListener implements View.OnClickListener{
	final SearchResultFragment owner;
	SearchTopClickListener(SearchResultFragment owner){
		this.owner = owner;
	}
	
	public void onClick(View v){
		owner.searchFromButton(v);
	}
}
