/*
 * Handles both OTP steps and chooses by the login button's current label. While the button shows
 * the label compared here, the listener turns a leading 0 into 84, checks the number, stores it
 * and sends request 10. After onResult changes the label, it sends request 11 with the typed OTP.
 */
package unnamed;

import android.view.View;

class OtpSubmitClickListener implements View.OnClickListener{
	final LoginOtpFragment owner;
	OtpSubmitClickListener(LoginOtpFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if(owner.loginButton.getText().equals("Nhận mã OTP")){
			String sdt = owner.phoneField.getText().toString();
			if(sdt.startsWith("0")){
				sdt = sdt.replaceFirst("0", "84");
			}
			// A return value of 0 is taken to mean the number is valid.
			if(AppUtils.validatePhoneNumber(sdt) == 0){
				AppState.inputMsisdn = sdt;
		    	new ApiClient(owner).sendRequest(10, "");
		    	owner.setLoadingVisible(true, "Vui lòng đợi...");
			}else{
				owner.showToast("Số điện thoại không hợp lệ");
			}
		}else{
			// This branch checks the phone text as typed, without the 0-to-84 change, and also
			// requires a non-empty OTP.
			if(AppUtils.validatePhoneNumber(owner.phoneField.getText().toString()) == 0 && owner.otpField.getText() != null && !owner.otpField.getText().toString().equals("")){
				new ApiClient(owner).sendRequest(11, owner.otpField.getText().toString());
			}else{
				owner.showToast("Số điện thoại không đúng .");
			}
		}
	}
}
