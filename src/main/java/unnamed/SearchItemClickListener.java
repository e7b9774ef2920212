package unnamed;

import android.view.View;

class SearchItemClickListener implements View.OnClickListener{
	final SearchResultFragment owner;
	SearchItemClickListener(SearchResultFragment owner){
		this.owner = owner;
	}
	public void onClick(View v){
			// v carries the Article tag set in showResults and is passed on with menu view 4.
			owner.updateMenuView(4, v);
	}
}
