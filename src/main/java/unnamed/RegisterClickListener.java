/*
 * Compares the AccountFragment checkbox with AppState.dailySmsEnabled. A newly checked box sends
 * request 13 and a newly unchecked one sends 14. An unchanged state sends nothing and shows no
 * loading.
 */
package unnamed;

import android.view.View;

class RegisterClickListener implements View.OnClickListener{
	final AccountFragment owner;
	RegisterClickListener(AccountFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		if(owner.agreeCheckBox.isChecked() != AppState.dailySmsEnabled){
			owner.setLoadingVisible(true, "Vui lòng đợi...");
			if(!owner.agreeCheckBox.isChecked()){
				new ApiClient(owner).sendRequest(14, "");
			}else{
				new ApiClient(owner).sendRequest(13, "");
			}
		}
	}
}
