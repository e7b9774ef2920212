package unnamed;

import android.view.View;

class OpenRegisterClickListener implements View.OnClickListener {
	final LoginOtpFragment owner;
	OpenRegisterClickListener(LoginOtpFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Opens the same screen 6 as the register button on LoginFragment.
		owner.switchFragment(6, null);
	}
	
}
