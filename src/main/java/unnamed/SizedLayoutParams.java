package unnamed;

import android.view.ViewGroup;

public class SizedLayoutParams extends ViewGroup.LayoutParams {
	/**
	 * FlowLayout's gaps after a child; the inherited width and height stay 0 from super(0, 0).
	 */
	public final int horizontalSpacing, verticalSpacing;

	public SizedLayoutParams(int w, int h) {
		super(0, 0);
		this.horizontalSpacing = w;
		this.verticalSpacing = h;
	}

}
