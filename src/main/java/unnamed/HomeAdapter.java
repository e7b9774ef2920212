/*
 * Builds the home screen list from AppState.featuredList, which every method reads afresh on each
 * call. getItemViewType picks one of four layouts per row. getView inflates only when no recycled
 * view is given and then hands the row to exactly one bind method. The binders tag every clickable
 * view and point it back at this adapter's onClick, or at SwitchCategoryClickListener for the
 * banner. Clicks end in MainActivity calls, so context must be a MainActivity.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MyTextView;
import vn.vinaphone.spc.R;

/**
 * Home list adapter: one row per AppState.featuredList entry plus a final banner row. Entries with
 * isFeatured use the hot layout, those with hasHotNews the long block, all others the short block.
 */
public class HomeAdapter extends BaseAdapter implements OnClickListener{ 
	/**
	 * getItemViewType returns only the codes 0 to 3, which stay within the count of 4 that
	 * getViewTypeCount reports.
	 */
	final int typeHot = 0, 
	typeHotCategory = 1, typeCategory3 = 2, typeBottom = 3, typeMenu = 4;


	public Context context;
	public HomeAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() { 
		// One row per section plus the banner row; with 5 sections the count is 6 and position 5
		// is the banner.
		return AppState.featuredList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public int getItemViewType(int position) {   
		// Checked first because featuredList.get(size) would throw at the banner position.
		if(position == AppState.featuredList.size()){ 
			return typeBottom; 
		}
		else if(AppState.featuredList.get(position).isFeatured){
			return typeHot;
		}
		else if(AppState.featuredList.get(position).hasHotNews)
			return typeHotCategory;
		else
			return typeCategory3;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Tells the binders whether the row was just inflated, so one-time sizing and the banner
		// image load happen only once per view.
		boolean newView = false;
		int type = getItemViewType(position);

		if(v == null){

			newView = true; 

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			if(type == typeHot)
				v = inflater.inflate(R.layout.view_home_item_hot, parent, false);
			else if(type == typeCategory3)
				v = inflater.inflate(R.layout.view_home_item_cat_3, parent, false);
			else if(type == typeHotCategory)
				v = inflater.inflate(R.layout.view_home_item_cat_hot, parent, false);  
			else if(type == typeBottom)  
				v = inflater.inflate(R.layout.view_home_item_bottom, parent, false);
		} 
		// A recycled view always matches the type because ListView recycles per view type, so the
		// casts in the binders hold.
		if(type == typeHot){
			bindHotNewsItem(v, position, newView);
		} 
		else if(type == typeHotCategory){
			bindCategoryBlock((LinearLayout)v, position, newView);
		} 
		else if(type == typeBottom){
			bindBannerItem(v, position, newView);
		}
		else {
			bindCategoryBlockSmall((LinearLayout)v, position, newView);
		}
		return v;
	}

	/**
	 * Fills one image slot with an article's title and image and tags the slot with the Article
	 * for onClick; the image height is set only on a freshly inflated row, and a recycled row
	 * keeps its earlier size.
	 */
	void bindNewsItem(View v, Article item, boolean newView){
		MyTextView title = (MyTextView) v.findViewById(R.id.title);
		ImageView image = (ImageView) v.findViewById(R.id.image); 

		title.setText(item.title); 
		v.setTag(item); 
		String imageUrl = AppState.imageBaseUrl+item.imgUrl; 

		Picasso.with(context).load(imageUrl).fit().centerCrop().into(image);


		if(newView){
			AppUtils.setViewHeightByRatio(image, 0.45f, 9, context);

		}
	}
	/**
	 * Title-only slot: sets the text and the Article tag, with no image or sizing.
	 */
	private void bindTitleItem(View v, Article item, boolean newView){
		MyTextView title = (MyTextView) v.findViewById(R.id.title); 
		title.setText(item.title); 
		v.setTag(item); 
	}
	/**
	 * Binds a hasHotNews section. Article 0 fills the lead title, image and summary, articles 1 to
	 * 4 fill the four image slots, and articles 5 to 13 fill title-only slots. The section needs
	 * at least one article, since article 0 is read without a check.
	 */
	void bindCategoryBlock(LinearLayout v, int position, boolean newView){
		LinearLayout lt_cat= (LinearLayout) v.findViewById(R.id.lt_cat);
		Button btn_next = (Button) v.findViewById(R.id.btn_next);
		MyTextView title_cat = (MyTextView) v
				.findViewById(R.id.title_cat);
		MyTextView title = (MyTextView) v
				.findViewById(R.id.title_news_hot1);
		ImageView image = (ImageView) v
				.findViewById(R.id.image_news_hot1);
		MyTextView desc = (MyTextView) v
				.findViewById(R.id.content_news_hot1);


		// Slot order matters: slot i-1 takes article i, so the four hotnews slots must come first.
		List<LinearLayout> newsBlocks = new ArrayList<LinearLayout>();
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_hotnews1));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_hotnews2));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_hotnews3));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_hotnews4));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news1));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news2));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news3));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news4));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news5));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news6));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news7));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news8));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news9));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news10));


		// Hides all slots first, since a recycled row may still show slots from a longer list, and
		// gives back the background that the last slot of an earlier list turned white.
		for(int i = 0; i < newsBlocks.size(); i++){
			newsBlocks.get(i).setVisibility(View.GONE);
			newsBlocks.get(i).setBackgroundColor(context.getResources().getColor(R.color.row_bg));
		}

		CategorySection item = AppState.featuredList.get(position); 

		// Example: 7 articles give i = 1 to 6. Slots 0 to 3 get images and slots 4 and 5 get
		// titles only. Slot 5 is the last one shown and turns white.
		for(int i = 1; i < item.articles.size(); i++){
			// Stops after article 13, which lands in slot 12.
			if(i > 13)
				break;
			if(i < 5)
				bindNewsItem(newsBlocks.get(i-1), item.articles.get(i), newView);
			else
				bindTitleItem(newsBlocks.get(i-1), item.articles.get(i), newView);
			newsBlocks.get(i-1).setOnClickListener(this);
			newsBlocks.get(i-1).setVisibility(View.VISIBLE); 
			if(i == item.articles.size() - 1){
				newsBlocks.get(i-1).setBackgroundColor(context.getResources().getColor(R.color.white)); 
			}
		} 
		// The lead title and image carry the lead Article, so onClick can pass them on like any
		// slot.
		title.setTag(item.articles.get(0));
		image.setTag(item.articles.get(0));

		String imageUrl = AppState.imageBaseUrl+item.articles.get(0).imgUrl;  
		Picasso
		.with(context)
		.load(imageUrl).fit().centerCrop()
		.into(image);

		// Both category targets carry the section's catId; onClick sends them to switchFragment
		// with 3.
		btn_next.setTag(item.catId); 
		lt_cat.setTag(item.catId); 
		title_cat.setText(item.categoryName); 
		title.setText(item.articles.get(0).title);
		desc.setText(item.articles.get(0).sapo); 
		title.setOnClickListener(this); 
		image.setOnClickListener(this); 
		lt_cat.setOnClickListener(this); 
		btn_next.setOnClickListener(this);
		// Applied on every bind, unlike the slot images, which are sized only when the row is new.
		AppUtils.setViewHeightByRatio(image, 1, 7, context);

	}
	/**
	 * Binds the same way as bindCategoryBlock for sections without hot news, but with ten
	 * title-only slots and no image slots, so articles 1 to 9 are shown. Example: 3 articles fill
	 * slots 0 and 1, and slot 1 turns white.
	 */
	void bindCategoryBlockSmall(LinearLayout v, int position, boolean newView){
		LinearLayout lt_cat= (LinearLayout) v.findViewById(R.id.lt_cat);
		Button btn_next = (Button) v.findViewById(R.id.btn_next);
		MyTextView title_cat = (MyTextView) v
				.findViewById(R.id.title_cat);
		MyTextView title = (MyTextView) v
				.findViewById(R.id.title_news_hot1);
		ImageView image = (ImageView) v
				.findViewById(R.id.image_news_hot1);
		MyTextView desc = (MyTextView) v
				.findViewById(R.id.content_news_hot1);


		List<LinearLayout> newsBlocks = new ArrayList<LinearLayout>();  
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news1));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news2));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news3));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news4));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news5));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news6));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news7));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news8));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news9));
		newsBlocks.add((LinearLayout) v.findViewById(R.id.item_news10));


		// Same reset of visibility and background as the longer block, for the same reason.
		for(int i = 0; i < newsBlocks.size(); i++){
			newsBlocks.get(i).setVisibility(View.GONE);
			newsBlocks.get(i).setBackgroundColor(context.getResources().getColor(R.color.row_bg));
		}

		CategorySection item = AppState.featuredList.get(position); 

		for(int i = 1; i < item.articles.size(); i++){
			// Stops after article 9, which lands in slot 8.
			if(i > 9)
				break;   
			bindTitleItem(newsBlocks.get(i-1), item.articles.get(i), newView);
			newsBlocks.get(i-1).setOnClickListener(this);
			newsBlocks.get(i-1).setVisibility(View.VISIBLE); 
			if(i == item.articles.size() - 1){
				newsBlocks.get(i-1).setBackgroundColor(context.getResources().getColor(R.color.white)); 
			}
		} 
		title.setTag(item.articles.get(0));
		image.setTag(item.articles.get(0));

		String imageUrl = AppState.imageBaseUrl+item.articles.get(0).imgUrl;  
		Picasso
		.with(context)
		.load(imageUrl).fit().centerCrop()
		.into(image);

		btn_next.setTag(item.catId); 
		lt_cat.setTag(item.catId); 
		title_cat.setText(item.categoryName); 
		title.setText(item.articles.get(0).title);
		desc.setText(item.articles.get(0).sapo); 
		title.setOnClickListener(this); 
		image.setOnClickListener(this); 
		lt_cat.setOnClickListener(this); 
		btn_next.setOnClickListener(this);
		AppUtils.setViewHeightByRatio(image, 1, 7, context);

	}

	/**
	 * Binds an isFeatured entry; the whole RelativeLayout is the click target, tagged with its
	 * CategorySection.
	 */
	private void bindHotNewsItem(View v, int position, boolean newView) {
		RelativeLayout hotNews = (RelativeLayout) v
				.findViewById(R.id.rl_item_news_hot);
		MyTextView title = (MyTextView) v.findViewById(R.id.title);
		ImageView image = (ImageView) v.findViewById(R.id.image);

		CategorySection item = AppState.featuredList.get(position);
		// Uses the section's own title and featureImg rather than any of its articles.
		title.setText(item.title);
		hotNews.setTag(item);
		hotNews.setOnClickListener(this);
		String imageUrl = AppState.imageBaseUrl+item.featureImg;

		Picasso
		.with(context)
		.load(imageUrl).fit().centerCrop()
		.into(image);


		// Sizes the whole card rather than only the image.
		AppUtils.setViewHeightByRatio(hotNews, 1, 9, context);
		// Fixes the title box at two lines' height, so cards keep one height whatever the title
		// length.
		title.setHeight(2 * title.getLineHeight()); 
	}


	/**
	 * Binds the final row: the banner image links to a category whose id is looked up by name. The
	 * drawable is loaded only when the view is first inflated, because a recycled banner view
	 * already shows it.
	 */
	private void bindBannerItem(View v, int position, boolean newView) {
		ImageView image = (ImageView) v.findViewById(R.id.image);  

		int catId = 0;
		if(position == AppState.featuredList.size()){
			catId = AppUtils.getIdByName("gap-go-chuyen-gia"); 
			if(newView){ 
				Picasso
				.with(context)
				.load(R.drawable.banner_gapgochuyengia).fit().centerCrop()
				.into(image);
			}
		}
		else{
			catId = AppUtils.getIdByName("goc-chia-se");  
			if(newView){ 
				Picasso
				.with(context)
				.load(R.drawable.banner_gocchiase).fit().centerCrop()
				.into(image);
			}
		}
		// SwitchCategoryClickListener hands this tagged view to switchCategory.
		image.setTag(catId); 
		image.setOnClickListener(new SwitchCategoryClickListener(this)); 
		AppUtils.setViewHeightByRatio(image, 1, 9, context); 
	}


	@Override
	public void onClick(View v) {
		// Routes by view id, not by tag. Every article view goes to switchFragment with 4 and the
		// view, whose tag is the Article, or the CategorySection for the hot card. The category
		// header and next button go with 3 and carry a catId.
		switch (v.getId()) { 

		case R.id.rl_item_news_hot:
		case R.id.image_news_hot1:
		case R.id.title_news_hot1:
		case R.id.item_hotnews1:
		case R.id.item_hotnews2:
		case R.id.item_hotnews3:
		case R.id.item_hotnews4:
		case R.id.item_news1:
		case R.id.item_news2:
		case R.id.item_news3:
		case R.id.item_news4:
		case R.id.item_news5:
		case R.id.item_news6:
		case R.id.item_news7:
		case R.id.item_news8:
		case R.id.item_news9:
		case R.id.item_news10:
			((MainActivity)context).switchFragment(4, v);
			break; 
		case R.id.lt_cat: 
		case R.id.btn_next: 
			((MainActivity)context).switchFragment(3, v);
			break;
		// Views with any other id are ignored.
		default:
			break;
		}

	}



}
