/*
 * Supplies the rows of a category menu. The constructor copies every AppState.categories entry
 * except the current category into its own list. Each row shows that category's name and is tagged
 * with its id, which the click listener reads. The list is fixed at construction, so a later
 * change to currentCatId needs a new adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.belbefen.news.views.MyTextView;
import vn.vinaphone.spc.R;

public class CategoryMenuAdapter extends BaseAdapter {
	Context context;
	List<Category> items = new ArrayList<Category>();
	int columnCount = 4;
	public CategoryMenuAdapter(Context context) { 
		this.context = context; 
		for(int i = 0; i < AppState.categories.size(); i++){
			if(AppState.categories.get(i).categoryId != AppState.currentCatId){
				items.add(AppState.categories.get(i));
			}
		}
	} 

	@Override 
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) { 
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if(view == null){
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.view_cat_menu_item, parent, false);
		}
		MyTextView text = (MyTextView) view.findViewById(R.id.menu_text);
		text.setText(items.get(position).name);
		view.setTag(items.get(position).categoryId);
		return view;
	}

}
