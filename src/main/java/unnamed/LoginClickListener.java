/*
 * Reads the phone and password fields, stores both in AppState, and sends login request 8 when
 * both are non-empty. Otherwise it shows a toast through the owner.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import vn.vinaphone.spc.R;

class LoginClickListener implements View.OnClickListener{
	final LoginFragment owner;
	private final View layout;
	private final EditText phoneField;
	LoginClickListener(LoginFragment owner, View layout, EditText phoneField){
		this.owner = owner;
		this.phoneField = phoneField;
		this.layout = layout;
	}
	@Override
	public void onClick(View v) {
		EditText passWd = (EditText) layout.findViewById(R.id.et_mk);
		String sdt = phoneField.getText().toString();
		
		// The leading 0 becomes 84, so "0912345678" turns into "84912345678". Only that first 0 is
		// replaced.
		if(sdt.startsWith("0")){
			sdt = sdt.replaceFirst("0", "84");
		}
		// The values are stored before the emptiness check, so AppState keeps them even when no
		// request is sent.
		AppState.inputMsisdn = sdt;
		AppState.password = passWd.getText().toString();
		if(AppState.inputMsisdn != null && AppState.password != null && !AppState.inputMsisdn.equals("") && !AppState.password.equals("")){
			// login request
			new ApiClient(owner).sendRequest(8, null);
		}else{
			owner.showToast("Không được để trống các trường .");
		}
	}
}
