package unnamed;

import android.view.View;

class SearchItemClickListener implements View.OnClickListener{
	final SearchResultFragment owner;
	SearchItemClickListener(SearchResultFragment owner){
		this.owner = owner;
	}
	public void onClick(View v){
			// v carries the Article tag set in showResults and is passed on to screen 4.
			owner.switchFragment(4, v);
	}
}
