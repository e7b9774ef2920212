/*
 * Shows a service-management screen whose checkbox mirrors AppState.dailySmsEnabled, with a button
 * handled by RegisterClickListener that sends request 13 or 14 only when the box differs from that
 * flag. onResult hides the loading dialog when 13 or 14 answers, and on 15 re-syncs the box from
 * the flag. The inflated root is also published through the static accountView. Only the
 * two-argument constructor sets context and fragmentManager and creates the loading dialog.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import vn.belbefen.news.views.MyTextView;
import vn.vinaphone.spc.R;

public class AccountFragment extends BaseFragment {
	/**
	 * Static, so it holds the most recently inflated root across instances and can be reached
	 * without a fragment reference.
	 */
	public static View accountView;
	/**
	 * RegisterClickListener reads this box to compare it with AppState.dailySmsEnabled. It stays
	 * null until onCreateView runs, which is why onResult checks it.
	 */
	CheckBox agreeCheckBox;
	public AccountFragment(){
		super();
	}
	public AccountFragment(Context context, FragmentManager manager){
		super();
		this.context = context;
		this.fragmentManager = manager;
		createLoadingDialog();
	}
	// Called to have the fragment instantiate its user interface view. 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) { 
	     LinearLayout rr = (LinearLayout) inflater.inflate(R.layout.fm_detailaccount, container, false);
	     accountView = rr;
	     MyTextView title = (MyTextView) rr.findViewById(R.id.title_cat);
	     title.setText("Quản lý dịch vụ");
	     agreeCheckBox = (CheckBox) rr.findViewById(R.id.checkbox_meat);
	     // The box starts from the shared flag, so each rebuild of the view shows the current
	     // setting.
	     if(AppState.dailySmsEnabled){
			agreeCheckBox.setChecked(true);
		}else{
			agreeCheckBox.setChecked(false);
		}
	     rr.findViewById(R.id.btn_regis).setOnClickListener(new RegisterClickListener(this));
	     return rr; 
	} 
	
    @Override  
    public void onResult(int apiCode) {
    	super.onResult(apiCode);
        switch (apiCode){  
            // 13 and 14 are sent by RegisterClickListener
            case 13:  
            case 14:
            	setLoadingVisible(false, "Vui lòng đợi...");
                break; 
            case 15:
            	// Result 15 can arrive before onCreateView has assigned the box.
            	if(agreeCheckBox != null){
            		if(AppState.dailySmsEnabled){
            			agreeCheckBox.setChecked(true);
            		}else{
            			agreeCheckBox.setChecked(false);
            		}
            	}
            	break;
                
        }  
    } 
}
