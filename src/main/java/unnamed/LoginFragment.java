/*
 * Wires the password login screen. bindViews makes this fragment the click handler for the
 * register and OTP buttons, and gives the login button a LoginClickListener. The phone field is
 * prefilled from AppState.msisdn. onClick routes by view id to switchFragment.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import vn.vinaphone.spc.R;

/**
 * Password login screen. The register button opens screen 6, and the OTP button opens screen
 * 10.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener{
	
	/**
	 * Unlike the two-argument constructor, this one leaves context and fragmentManager unset.
	 */
	public LoginFragment(){
		super();
		createLoadingDialog();
	}
	public LoginFragment(Context context, FragmentManager fragmentManager){
		super();
		this.context = context;
		this.fragmentManager = fragmentManager;
		createLoadingDialog();
	}
	// Called to have the fragment instantiate its user interface view. 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) {
		RelativeLayout rr = (RelativeLayout) inflater.inflate(R.layout.dialog_login, container, false); 
	     bindViews(rr);
		return rr; 
	}
	/**
	 * rr must be the dialog_login layout, because every lookup assumes its ids exist.
	 */
	void bindViews(View rr){
		rr.findViewById(R.id.btn_regis).setOnClickListener(this);
		rr.findViewById(R.id.btn_loginOtp).setOnClickListener(this);
	    EditText sdtEditText = (EditText) rr.findViewById(R.id.et_sdt);
	    if(AppState.msisdn != null){
	    	sdtEditText.setText(AppState.msisdn);
	    }
		// The layout and the phone field are passed in so that the listener reads their text at
		// click time, not at bind time.
		rr.findViewById(R.id.btn_login).setOnClickListener(new LoginClickListener(this,rr,sdtEditText));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_regis:
			switchFragment(6, null);
			break;
		case R.id.btn_loginOtp:
			// Last case, so the missing break changes nothing. Any other id is ignored.
			switchFragment(10, null);
		}
	}
}
