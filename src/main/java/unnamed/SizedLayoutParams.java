package unnamed;

import android.view.ViewGroup;

public class SizedLayoutParams extends ViewGroup.LayoutParams {
	/**
	 * These final fields shadow the inherited width and height, which stay 0 from super(0, 0).
	 */
	public final int width, height;

	public SizedLayoutParams(int w, int h) {
		super(0, 0);
		this.width = w;
		this.height = h;
	}

}
