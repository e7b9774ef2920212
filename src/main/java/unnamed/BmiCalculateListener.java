/*
 * Reads height and weight from the BMI form, computes the BMI and shows it in a MainActivity
 * message dialog; empty or unparsable input gets a toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import vn.belbefen.news.MainActivity;
import vn.vinaphone.spc.R;

class BmiCalculateListener implements View.OnClickListener {
	final BmiFragment fragment;
	private final ScrollView view;

	BmiCalculateListener(BmiFragment fragment, ScrollView view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		String cmStr = ((EditText) view.findViewById(R.id.cm))
				.getText().toString();
		String kgStr = ((EditText) view.findViewById(R.id.kg))
				.getText().toString();
		if (cmStr.equals("") || cmStr == null || kgStr.equals("")
				|| kgStr == null)
			fragment.showToast("Bạn phải nhập đầy đủ thông tin !.");
		else
			try {
				// Centimetres become metres, so 175 and 70 give 70 / (1.75 × 1.75) ≈ 22.86. Weight
				// must be a whole number, because "70.5" fails parseInt and goes to the catch.
				float cm = Float.parseFloat(cmStr) / 100;
				int kg = Integer.parseInt(kgStr);
				float bmi = kg / (cm * cm);
				((MainActivity) fragment.context)
						.showMessageDialog("BMI của bạn là : "
								+ bmi);
			} catch (Exception e) {
				fragment.showToast("Bạn phải nhập đầy đủ thông tin !.");
			}
	}
}
