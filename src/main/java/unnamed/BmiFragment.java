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
		// This constructor leaves context and fragmentManager unset before building the loading
		// dialog.
		showLoadingDialog();
	}

	public BmiFragment(Context c, FragmentManager fm) {
		context = c;
		fragmentManager = fm;
		showLoadingDialog();
	}

	public static View bmiView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ScrollView bmix = (ScrollView) inflater.inflate(
				R.layout.dialog_bmi, container, false);
		bmix.findViewById(R.id.calculation).setOnClickListener(new BmiCalculateListener(this,bmix));
		// Static, so it holds the most recently inflated view across all instances.
		bmiView = bmix;
		return bmix;
	}
}
