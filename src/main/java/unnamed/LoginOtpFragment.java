/*
 * Runs a two-step OTP login. bindViews hides the OTP field and gives the login button an
 * OtpSubmitClickListener. The first click requests an OTP with request 10. When onResult receives
 * 10, the OTP field appears and the button label changes, and the listener reads that label to
 * send the code instead. The fields and the button are package-visible so that the listener can
 * reach them.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import vn.vinaphone.spc.R;

public class LoginOtpFragment extends BaseFragment{
	EditText phoneField, otpField;
	Button loginButton;
	public LoginOtpFragment(){
		super();
		createLoadingDialog();
	}
	public LoginOtpFragment(Context context, FragmentManager fragmentManager){
		super();
		this.context = context;
		this.fragmentManager = fragmentManager;
		createLoadingDialog();
	}
	// Called to have the fragment instantiate its user interface view. 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  
	        Bundle savedInstanceState) {
		RelativeLayout rr = (RelativeLayout) inflater.inflate(R.layout.dialog_login_otp, container, false); 
	     bindViews(rr);
		return rr; 
	}
	void bindViews(View rr){
		rr.findViewById(R.id.btn_regis).setOnClickListener(new OpenRegisterClickListener(this));
		phoneField = (EditText) rr.findViewById(R.id.et_sdt);
		otpField = (EditText) rr.findViewById(R.id.et_otp);
		// Kept hidden until request 10 answers.
		otpField.setVisibility(View.GONE);
	    if(AppState.msisdn != null){
	    	phoneField.setText(AppState.msisdn);
	    }
	    loginButton = (Button) rr.findViewById(R.id.btn_login);
		loginButton.setOnClickListener(new OtpSubmitClickListener(this));
	}
	 @Override  
	    public void onResult(int apiCode) {
	    	super.onResult(apiCode);
	        switch (apiCode){  
	        // OTP requested: show the OTP field
	        case 10:
	        	otpField.setVisibility(View.VISIBLE);
	        	// This label change acts as the state switch: OtpSubmitClickListener asks for a
	        	// new OTP only while the button still shows its first label.
	        	loginButton.setText("Nhận thực SDT");
	        	setLoadingVisible(false, null);
	        	break;
	        }
	 }
}
