/*
 * Fragment for the BMI form; it inflates the layout, attaches the calculate listener and keeps the
 * view in a static field.
 */
package unnamed;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import vn.vinaphone.spc.R;

public class BmiFragment extends BaseFragment {
	public BmiFragment() {
		createLoadingDialog();
	}

	/**
	 * context is assigned before createLoadingDialog, which needs it to build the dialog.
	 */
	public BmiFragment(Context c, FragmentManager fm) {
		context = c;
		fragmentManager = fm;
		createLoadingDialog();
	}

	/**
	 * Static, so it is shared by all instances and holds the most recently inflated view.
	 */
	public static View bmiView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ScrollView layout = (ScrollView) inflater.inflate(
				R.layout.dialog_bmi, container, false);
		layout.findViewById(R.id.calculation).setOnClickListener(new BmiCalculateListener(this,layout));
		bmiView = layout;
		return layout;
	}
}
