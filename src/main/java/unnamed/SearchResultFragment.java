/*
 * Shows search results with a search widget at the top and another at the bottom. Button clicks go
 * to searchFromButton and Enter keys go to submitSearch; both send request 4 with the keyword.
 * When onResult gets 4, showResults rebuilds the list from AppState.searchResults. Each row
 * carries its Article as a tag so SearchItemClickListener can open screen 4.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vn.belbefen.news.views.MyTextView;
import vn.vinaphone.spc.R;

public class SearchResultFragment extends BaseFragment{
	/**
	 * Static field read by bindViews and showResults. onCreateView must set it before calling
	 * either.
	 */
	public static View resultView;
	public SearchResultFragment(Context context, FragmentManager manager){
		super();
		this.context = context;
		this.fragmentManager = manager;
		createLoadingDialog();
	}
	
	public SearchResultFragment(){
		super();
	}
	
	// Called to have the fragment instantiate its user interface view. 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) { 
	     RelativeLayout rr = (RelativeLayout) inflater.inflate(R.layout.fm_result_search, container, false);
	     resultView = rr;
	     bindViews();
	     // Renders whatever AppState.searchResults already holds, so earlier results show up as
	     // soon as the view is built.
	     showResults();
	     return rr; 
	} 
	void bindViews(){
		// Both widgets use the same inner ids, so each lookup goes through its own widget
		// container to reach the right button or field.
		resultView.findViewById(R.id.widget_search_top).
	     findViewById(R.id.btn_search).setOnClickListener(new SearchTopClickListener(this));
		resultView.findViewById(R.id.widget_search_bottom).
	     findViewById(R.id.btn_search).setOnClickListener(new SearchBottomClickListener(this));
		EditText editTextTop = (EditText) (resultView.findViewById(R.id.widget_search_top).
			     findViewById(R.id.text_search));
		EditText editTextBottom = (EditText) (resultView.findViewById(R.id.widget_search_bottom).
			     findViewById(R.id.text_search));
		editTextTop.setOnKeyListener(new SearchTopKeyListener(this));
		editTextBottom.setOnKeyListener(new SearchBottomKeyListener(this));
	}
	/**
	 * v must be the EditText itself, because it is cast directly. A non-empty keyword sends
	 * request 4 and clears the field without showing loading. Empty input does nothing.
	 */
	public void submitSearch(View v){
		EditText edit = (EditText) v;
		String keyword = edit.getText().toString();
		if(!keyword.equals("")){
			new ApiClient(this).sendRequest(4, keyword);
			edit.setText("");
		}
	}
	void searchFromButton(View v){
		// The button and its text field share a RelativeLayout parent, so the keyword is found
		// through the button's parent. Unlike submitSearch, this leaves the field text in place
		// and shows the loading dialog.
		String keyword = ((EditText)(((RelativeLayout)v.getParent()).findViewById(R.id.text_search))).getText().toString();
		if(!keyword.equals("")){
			setLoadingVisible(true, "Đang tìm kiếm...");
			new ApiClient(this).sendRequest(4, keyword);
		}
	}
	void showResults(){
		final LinearLayout ll = (LinearLayout) resultView.findViewById(R.id.ll_result_search);
		// The list is cleared first so each result set replaces the previous one.
		ll.removeAllViews();
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for(int i=0; i<AppState.searchResults.size(); i++){
			Article a = AppState.searchResults.get(i);
			View v = vi.inflate(R.layout.view_item_search, null);
			MyTextView tx = (MyTextView)v.findViewById(R.id.textview);
			tx.setText(a.title);
			// The Article tag travels with the view to switchFragment(4, v).
			v.setTag(a);
			v.setOnClickListener(new SearchItemClickListener(this));
			ll.addView(v);
		}
	}

	
	
    @Override  
    public void onResult(int apiCode) {
    	super.onResult(apiCode);
        switch (apiCode){  
            // search results arrived
            case 4:  
            	showResults();
                break; 
                
        }  
    } 
}
