/*
 * Four 500 ms translate slides, each moving a view by its own current height: hide upward, hide
 * downward, show from above, show from below. Each keeps its end position and attaches a listener
 * that sets MainActivity.isAnimating while it runs. The hide listeners also make the view GONE
 * when the slide ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {

	public static void hideSlideUp(View view) {

		// getHeight is 0 before the view is laid out, which makes this a zero-distance slide.
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
				-view.getHeight());
		anim.setDuration(500);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		anim.setAnimationListener(new SlideUpHideListener(view));
	}

	public static void showSlideDown(View view) {
		// Made VISIBLE first so the slide in is drawn at all.
		view.setVisibility(View.VISIBLE);
		TranslateAnimation anim = new TranslateAnimation(0, 0,
				-view.getHeight(), 0);
		anim.setDuration(500);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		anim.setAnimationListener(new SlideInListener());
	}

	public static void hideSlideDown(View view) {

		TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
				view.getHeight());
		anim.setDuration(500);
		anim.setFillAfter(true);
		view.startAnimation(anim);
		anim.setAnimationListener(new SlideDownHideListener(view));
	}

	public static void showSlideUp(View v) {
		v.setVisibility(View.VISIBLE);
		TranslateAnimation anim = new TranslateAnimation(0, 0, v.getHeight(), 0);
		anim.setDuration(500);
		anim.setFillAfter(true);
		v.startAnimation(anim);
		anim.setAnimationListener(new SlideInFromBottomListener());
	}

}
