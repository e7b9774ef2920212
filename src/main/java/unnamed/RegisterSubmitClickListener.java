package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import vn.vinaphone.spc.R;

class RegisterSubmitClickListener implements View.OnClickListener{
	final RegisterFragment owner;
	private final RelativeLayout layout;
	RegisterSubmitClickListener(RegisterFragment owner, RelativeLayout layout){
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		switch(owner.validateForm(layout)){
		case -1: owner.showToast("Không nhận diện được số điện thoại .");break;
		case -2: owner.showToast("Bạn chưa đồng ý các điều khoản .");break;
		case 0:
			// When isSupportedNetwork(), smsEnabled and hasMsisdn all hold, registration goes by
			// SMS. Otherwise it goes through request 5.
			if(owner.isSupportedNetwork() && AppState.smsEnabled && AppState.hasMsisdn){
				owner.sendSms(AppState.service, AppState.regCommand);
			}else{			
				CheckBox checkboxReceiveSms = (CheckBox) layout.findViewById(R.id.checkbox_receiversms);
				// Only a checked box sets receiveDailySms. An unchecked box leaves its previous
				// value.
				if(checkboxReceiveSms.isChecked()){
					owner.receiveDailySms = true;
				}
				owner.setLoadingVisible(true, "Vui lòng đợi...");
				new ApiClient(owner).sendRequest(5, "");
			}
		}
	}
}
