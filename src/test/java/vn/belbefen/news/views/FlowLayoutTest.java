/*
 * Checks how FlowLayout places fixed-size children inside a 100-pixel width. The expected numbers
 * show a 5-pixel horizontal gap and a 4-pixel vertical gap from SizedLayoutParams(5, 4).
 */
package vn.belbefen.news.views;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SizedLayoutParams;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {
	/**
	 * A view whose measured size is always w by h, whatever specs it is given.
	 */
	static View child(Context c, final int w, final int h) {
		return new View(c) {
			@Override
			protected void onMeasure(int ws, int hs) {
				setMeasuredDimension(w, h);
			}
		};
	}

	@Test
	public void childrenFlowLeftToRightAndWrapPastTheWidth() {
		Context c = RuntimeEnvironment.getApplication();
		FlowLayout flow = new FlowLayout(c, null);
		View[] kids = { child(c, 40, 20), child(c, 40, 30), child(c, 40, 20) };
		for (View k : kids)
			flow.addView(k, new SizedLayoutParams(5, 4));
		flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, 100, flow.getMeasuredHeight());
		assertEquals(0, kids[0].getLeft());
		// The second child starts at 40 + 5 = 45. A third child would end at 90 + 40 = 130 > 100,
		// so it wraps to 30 + 4 = 34, below the taller child. The height is two rows of 34, which
		// is 68.
		assertEquals(45, kids[1].getLeft());
		assertEquals(0, kids[1].getTop());
		assertEquals(0, kids[2].getLeft());
		assertEquals(34, kids[2].getTop());
		assertEquals(68, flow.getMeasuredHeight());

		View tall = child(c, 40, 60);
		flow.addView(tall, new SizedLayoutParams(5, 4));
		flow.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, 100, flow.getMeasuredHeight());
		// A 60-high child joining row two raises the row pitch to 60 + 4 = 64, giving a height of
		// 128. Every row is expected to take the height of the tallest child.
		assertEquals(64, tall.getTop());
		assertEquals(128, flow.getMeasuredHeight());
	}
}
