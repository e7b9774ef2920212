/*
 * Shows a package-registration screen that only inflates dialog_dangky_goi. bindViews attaches
 * nothing, and onResult just defers to BaseFragment. Only the two-argument constructor sets
 * context and fragmentManager and creates the loading dialog.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import vn.vinaphone.spc.R;

public class RegisterPackageFragment extends BaseFragment {
	
	public RegisterPackageFragment(){
		super();
	}
	public RegisterPackageFragment(Context context, FragmentManager fragmentManager){
		super();
		this.context = context;
		this.fragmentManager = fragmentManager;
		createLoadingDialog();
	}
	// Called to have the fragment instantiate its user interface view. 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) {
		RelativeLayout rr = (RelativeLayout) inflater.inflate(R.layout.dialog_dangky_goi, container, false); 
	     bindViews(rr);
		return rr; 
	}
	/**
	 * Empty, so no control in this layout gets a listener.
	 */
	void bindViews(View rr){
	}
	 @Override  
	    public void onResult(int apiCode) {
	    	super.onResult(apiCode);
	 }
}
