/*
 * Shows one article. setNewsItem stores the article and sends request 3. When onResult gets 3, it
 * fills the header, loads the article page into the WebView and lists AppState.latestArticles as
 * tappable rows below. DetailWebViewClient uses scrollView to return to the top after each page
 * load. Each related row passes its Article tag to MainActivity.switchDetailView, and the menu
 * button calls MainActivity.addMenuView with rootLayout.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import vn.belbefen.news.MainActivity;
import vn.belbefen.news.views.MyScrollView;
import vn.belbefen.news.views.MyTextView;
import vn.belbefen.news.views.MyWebView;
import vn.vinaphone.spc.R;

public class NewsDetailFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Null until setNewsItem runs. While it is null, loadWebView configures the WebView but loads
	 * no page.
	 */
	Article newsItem;
	MyScrollView scrollView;
	/**
	 * Set in onCreateView. setNewsItem checks it for null to tell whether the view exists yet.
	 */
	RelativeLayout rootLayout;
	MyWebView webView;
	
	public NewsDetailFragment(){
		super();
		createLoadingDialog();
	}
	public NewsDetailFragment(Context context, FragmentManager fragmentManager){
		super();
		this.context = context;
		this.fragmentManager = fragmentManager;
		createLoadingDialog();
	}
	// Called to have the fragment instantiate its user interface view. 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) {
		RelativeLayout rr = (RelativeLayout) inflater.inflate(R.layout.fm_detail2, container, false); 
	     scrollView = (MyScrollView) rr.findViewById(R.id.scrollview);
	     rootLayout = rr;
		return rr; 
	}
	/**
	 * If called before onCreateView, only the request goes out, and the view work waits for result
	 * 3. If called after, the header and the page load at once and are loaded again when result 3
	 * arrives.
	 */
	public void setNewsItem(Article item){
		newsItem = item;
		// request 3 is answered in onResult, which fills the detail view
		new ApiClient(this).sendRequest(3, null);
		setLoadingVisible(true, null);
		if(rootLayout != null){
			bindHeader();
			loadWebView();
		}
	}
	/**
	 * Only the category title stays visible; the title, date and like-count views are hidden. The
	 * category name comes from AppState.currentCatId, not from newsItem.
	 */
	private void bindHeader(){
		LinearLayout rowTop = (LinearLayout) rootLayout.findViewById(R.id.row_top);
		MyTextView catTitle = (MyTextView) rowTop.findViewById(R.id.cat_tittle),
				newsTitle = (MyTextView) rowTop.findViewById(R.id.news_title),
				newsDate = (MyTextView) rowTop.findViewById(R.id.news_date),
				newsNumbLike = (MyTextView) rowTop.findViewById(R.id.news_numb_like);
		newsTitle.setVisibility(View.GONE);
		newsDate.setVisibility(View.GONE);
		newsNumbLike.setVisibility(View.GONE);
		catTitle.setText(AppUtils.getNameById(AppState.currentCatId));
		rowTop.findViewById(R.id.show_menu).setOnClickListener(this);
	}
	/**
	 * Each call looks up the WebView again, applies its settings after loadUrl and sets a new
	 * DetailWebViewClient.
	 */
	private void loadWebView(){
		webView = (MyWebView) rootLayout.findViewById(R.id.webview);
		if(newsItem != null){
			// The page address is built by appending the article id.
			webView.loadUrl("http://portal.example/content/get?id=" + newsItem.id);
		}
		webView.getSettings().setJavaScriptEnabled(false);
		webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
		webView.setWebViewClient(new DetailWebViewClient(this));
	}
	/**
	 * Rebuilds the bottom row on each call. removeAllViews runs first, so repeated results do not
	 * stack duplicate rows. Each row shows the title and sapo, plus an image from
	 * AppState.imageBaseUrl joined with the article's imgUrl.
	 */
	private void bindRelatedItems(){
		LinearLayout rowBottom = (LinearLayout) rootLayout.findViewById(R.id.row_bottom);
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rowBottom.removeAllViews();
		for(int i =0; i<AppState.latestArticles.size(); ++i){
			View rr = vi.inflate(R.layout.view_home_mini_item_cat, null);
			rr.setTag(i);
			if(rr != null){
				MyTextView title = (MyTextView) rr.findViewById(R.id.title),
						content = (MyTextView) rr.findViewById(R.id.content);
				ImageView img = (ImageView)  rr.findViewById(R.id.image);
				// This Article tag replaces the index tag set above. It is what the view handed to
				// switchDetailView carries.
				rr.setTag(AppState.latestArticles.get(i));
				rr.setOnClickListener(new SwitchDetailClickListener(this));
				
				title.setText(AppState.latestArticles.get(i).title);
				content.setText(AppState.latestArticles.get(i).sapo);
				Picasso.with(context).load(AppState.imageBaseUrl + AppState.latestArticles.get(i).imgUrl).fit().into(img);
				AppUtils.setViewHeightByRatio(img, 0.45f, 9, context);
				rowBottom.addView(rr);
				rowBottom.invalidate();
			}
		}
	}
	
    @Override  
    public void onResult(int apiCode) {
    	super.onResult(apiCode);
        switch (apiCode){  
            case 3:  
            	bindHeader();
            	loadWebView();
            	bindRelatedItems();
            	// Loading is hidden only after all three binding steps have run.
            	setLoadingVisible(false, null);
                break; 
                
        }  
    } 

	@Override
	public void onClick(View v) {
		// Only show_menu is handled. The cast below needs context to be a MainActivity, or it
		// throws ClassCastException.
		switch(v.getId()){
		case R.id.show_menu:
			((MainActivity)context).addMenuView(rootLayout);
			break;
		}
		
	}
}
