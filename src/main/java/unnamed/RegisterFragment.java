/*
 * Builds the registration form. bindViews gives the register button a RegisterSubmitClickListener
 * and prefills the phone from AppState.msisdn. The listener passes the same layout to validateForm
 * and uses the returned code to pick a toast or a submission path.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import vn.vinaphone.spc.R;

public class RegisterFragment extends BaseFragment {
	
	public RegisterFragment(){
		super();
	}
	public RegisterFragment(Context context, FragmentManager fragmentManager){
		super();
		this.context = context;
		this.fragmentManager = fragmentManager;
		createLoadingDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) {
		RelativeLayout rr = (RelativeLayout) inflater.inflate(R.layout.dialog_dangky, container, false); 
	     bindViews(rr);
		return rr; 
	}
	void bindViews(RelativeLayout rr){
		rr.findViewById(R.id.btn_regis).setOnClickListener(new RegisterSubmitClickListener(this,rr));
	    EditText sdtEditText = (EditText) rr.findViewById(R.id.et_sdt);
	    // && binds tighter than ||, so the field is filled when msisdn is non-null and either
	    // hasMsisdn or registered is true.
	    if(AppState.msisdn != null && AppState.hasMsisdn || AppState.msisdn != null && AppState.registered)
	    	sdtEditText.setText(AppState.msisdn);
	}
	
	// 0 when valid, -1 without a phone number, -2 when the terms are not accepted
	int validateForm(RelativeLayout rootLayout){
		CheckBox checkboxTermAgree = (CheckBox) rootLayout.findViewById(R.id.checkbox_meat);
		// The check reads AppState.msisdn, not the text in the field, so editing the field does
		// not change the result.
		if(AppState.msisdn == null){
			return -1;
		}
		// A present msisdn with an unchecked terms box returns -2. -1 wins when both checks would
		// fail.
		if(!checkboxTermAgree.isChecked()){
			return -2;
		}
		return 0;
	}
	
	@Override
	public void onResult(int apiCode) {
		super.onResult(apiCode);
	}
}
