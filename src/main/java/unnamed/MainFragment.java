/*
 * Drives the home list. The two-argument constructor builds HomeAdapter, shows the loading dialog
 * and sends requests 9, 0, 7 and 2 together. onCreateView later attaches the adapter and hooks up
 * pull-to-refresh. When request 2 answers, onResult hides loading, stops the refresh spinner and
 * redraws the list. onRefresh resends only request 2.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vn.belbefen.news.views.MyListView;
import vn.vinaphone.spc.R;

public class MainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
	/**
	 * Created in the two-argument constructor, so it exists before onCreateView. The no-argument
	 * constructor leaves it null.
	 */
	HomeAdapter adapter;
	public SwipeRefreshLayout swipeRefresh;
	public static View mainView;
	public MainFragment(){
		super();
	}
	public MainFragment(Context context, FragmentManager manager){
		super();
		this.context = context;
		this.fragmentManager = manager;
		createLoadingDialog();
		adapter = new HomeAdapter(context);
		setLoadingVisible(true, null);
		// Requests go out before any view exists, so their results may arrive before onCreateView.
		new ApiClient(this).sendRequest(9, null);
		new ApiClient(this).sendRequest(0, null);
		new ApiClient(this).sendRequest(7, null);
		new ApiClient(this).sendRequest(2, null);
	}
	// Called to have the fragment instantiate its user interface view. 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) { 
	     RelativeLayout rr = (RelativeLayout) inflater.inflate(R.layout.fm_main, container, false);
	     swipeRefresh = (SwipeRefreshLayout) rr.findViewById(R.id.swiprefresh1);
		 swipeRefresh.setOnRefreshListener(this);
	     MyListView lv = (MyListView) rr.findViewById(R.id.listView1);  
	     lv.setAdapter(adapter);  
	     mainView = rr;
	     return rr; 
	} 
	
    @Override  
    public void onResult(int apiCode) {
    	super.onResult(apiCode);
        switch (apiCode){  
            // list data loaded: stop refreshing and redraw the list
            case 2: 
            	setLoadingVisible(false, null);
        		// swipeRefresh is still null if result 2 arrives before the view is built.
        		if(swipeRefresh != null)
        			swipeRefresh.setRefreshing(false);
            	adapter.notifyDataSetChanged();
                break; 
                
        }  
    } 
	// pull-to-refresh callback
	@Override
	public void onRefresh() {
		// The spinner keeps running until onResult handles result 2.
		new ApiClient(this).sendRequest(2, null);
	     showToast("Refresh...");
	}
}
