/*
 * Lists AppState.homeItems for the current category. Position 0 uses a large card with a menu
 * button and the category's name as heading; every later position uses a compact card. Each card
 * is tagged with its homeItems entry and opens it through a listener that calls
 * MainActivity.switchFragment with 4. The menu button comes back to this adapter's onClick, which
 * opens the category menu over CategoryFragment.categoryView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MyTextView;
import vn.vinaphone.spc.R;

public class HomeCategoryAdapter extends BaseAdapter implements OnClickListener{
	final int typeHot = 0, typeMini = 1, typeExtra = 2;


	Context context; 

	public HomeCategoryAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() { 
		return AppState.homeItems.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts, matching the two codes getItemViewType returns.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if(position == 0)
			return typeHot;
		else
			return typeMini; 
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		int type = getItemViewType(position); 
		// Inflate only when nothing is recycled; a recycled view already has the right layout
		// because recycling is per view type.
		if(v == null){
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if(type == typeHot)
				v = inflater.inflate(R.layout.view_cat_item_hot, parent, false);
			else
				v = inflater.inflate(R.layout.view_home_mini_item_cat, parent, false);
		}
		if(type == typeHot){
			bindHotCategory(v);
		}
		else{
			bindCategory(v, position);
		}
		return v;
	}
	/**
	 * Reads homeItems entry 0 without a check, so it needs a non-empty list; getView calls it only
	 * for position 0, which exists only then.
	 */
	private void bindHotCategory(View v) {
		v.findViewById(R.id.show_menu).setOnClickListener(this);
		MyTextView title = (MyTextView) v.findViewById(R.id.home_cat_tittle);
		MyTextView hotNewsTitle = (MyTextView) v.findViewById(R.id.home_cat_news1_title);
		ImageView image = (ImageView) v.findViewById(R.id.home_cat_new1_image);
		MyTextView hotNewsContent = (MyTextView) v.findViewById(R.id.home_cat_news1_content); 
		v.setTag(AppState.homeItems.get(0));
		v.setOnClickListener(new HotCategoryClickListener(this)); 
		// The heading names the current category, not the item shown below it.
		title.setText(AppUtils.getNameById(AppState.currentCatId)); 
		hotNewsTitle.setText(AppState.homeItems.get(0).title);
		hotNewsContent.setText(AppState.homeItems.get(0).sapo);
		String imageUrl = AppState.imageBaseUrl+AppState.homeItems.get(0).imgUrl;

		Picasso
		.with(context)
		.load(imageUrl).fit().centerCrop()
		.into(image);


		AppUtils.setViewHeightByRatio(image, 1, 7, context); 

	}
	private void bindCategory(View v, int position) {
		MyTextView title = (MyTextView) v.findViewById(R.id.title);
		MyTextView content = (MyTextView) v.findViewById(R.id.content);
		ImageView image = (ImageView) v.findViewById(R.id.image);  
		v.setTag(AppState.homeItems.get(position));
		v.setOnClickListener(new CategoryItemClickListener(this)); 
		title.setText(AppState.homeItems.get(position).title);
		content.setText(AppState.homeItems.get(position).sapo);
		String imageUrl = AppState.imageBaseUrl+AppState.homeItems.get(position).imgUrl;

		Picasso
		.with(context)
		.load(imageUrl).fit().centerCrop()
		.into(image);


		AppUtils.setViewHeightByRatio(image, 0.45f, 9, context); 

	}

	@Override
	public void onClick(View v) {
		// Only show_menu is wired to this listener; the cards use their own listeners.
		switch (v.getId()) {
		case R.id.show_menu:
			((MainActivity)context).addMenuView((ViewGroup)CategoryFragment.categoryView); 
			break; 
		default:
			break;
		}

	} 

}
