/*
 * Keeps link navigation inside the detail WebView and scrolls the owner's scrollView back to the
 * top after each page load.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient{
	final NewsDetailFragment owner;
	DetailWebViewClient(NewsDetailFragment owner){
		this.owner = owner;
	}
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
    	// Loading the URL here and returning true means the WebView handles the link itself.
    	// History and cache are wiped on every link.
    	view.loadUrl(url);
    	view.clearHistory();
    	view.clearCache(true);
        return true;
    }
    @Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.scrollView.scrollTo(0, 0);
	}
}
