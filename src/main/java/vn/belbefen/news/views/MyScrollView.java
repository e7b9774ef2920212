/*
 * A ScrollView that hides the host activity's action bar while scrolling down and shows it while
 * scrolling up, but only while the scroll position is in the upper half of an estimated document
 * height. getContext() must be a MainActivity, or the cast throws.
 */
package vn.belbefen.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import unnamed.AppUtils;

import vn.belbefen.news.MainActivity;

public class MyScrollView extends ScrollView {
	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onScrollChanged(int x, int t, int oldx, int oldt) {
		super.onScrollChanged(x, t, oldx, oldt);
		Log.e("", "t:" + t + " - oldt:" + oldt + "- meaH:"
				+ getMeasuredHeight() + " - contentH" + getDocumentHeight());

		if (t < this.getDocumentHeight() / 2) {
			if (t > oldt) {
				((MainActivity) getContext()).toggleActionBar(View.GONE);
			} else {
				((MainActivity) getContext()).toggleActionBar(View.VISIBLE);

			}
		}
	}

	public float getDocumentHeight() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float screenHeight = dm.heightPixels
				- AppUtils.dpToPx(getContext(), 80);

		int max = computeVerticalScrollRange();
		int extent = computeVerticalScrollExtent();
		// The usable screen height is the display height minus 80 dp, scaled by range over extent;
		// for example 1000 px usable, range 3000 and extent 1000 give 3000, and an extent of 0
		// yields Infinity or NaN from the float division.
		return screenHeight * max / extent;
	}

	public float getTopY() {
		int scroll = computeVerticalScrollOffset();
		// Maps the scroll offset onto that estimated height; for example offset 1500 of range 3000
		// on a height of 3000 gives 1500.
		return getDocumentHeight() * scroll / computeVerticalScrollRange();
	}
}
