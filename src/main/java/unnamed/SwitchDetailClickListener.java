/*
 * Opens a tapped related article by passing the row view, tagged with its Article, to
 * MainActivity.switchDetailView. The owner's context must be a MainActivity.
 */
package unnamed;

import android.view.View;

import vn.belbefen.news.MainActivity;

class SwitchDetailClickListener implements View.OnClickListener{
	final NewsDetailFragment owner;
	
	SwitchDetailClickListener(NewsDetailFragment owner){
		this.owner = owner;
	}
	public void onClick(View v){
		((MainActivity)owner.context).switchDetailView(v);
	}
}
