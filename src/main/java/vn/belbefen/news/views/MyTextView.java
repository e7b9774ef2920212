/*
 * A TextView whose constructors each set a typeface loaded from a font file in the app's assets;
 * the load is skipped when isInEditMode() is true.
 */
package vn.belbefen.news.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyCustomFont();
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCustomFont();
	}

	public MyTextView(Context context) {
		super(context);
		applyCustomFont();
	}

	private void applyCustomFont() {
		if (this.isInEditMode()) {
			// do some check to avoid errors in the android view editor
		} else {
			// createFromAsset runs once per instance, so each new view reads the font file again.
			Typeface customFont = Typeface.createFromAsset(getContext()
					.getAssets(), "fonts/fontdep_com_geoslabm.ttf");
			setTypeface(customFont, Typeface.NORMAL);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		super.onDraw(canvas);
	}
}
