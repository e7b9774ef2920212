/*
 * Listener for the downward hide. It raises MainActivity.isAnimating at start; at the end it sets
 * the held view GONE and clears the flag, letting toggleActionBar accept requests again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import vn.belbefen.news.MainActivity;

class SlideDownHideListener implements Animation.AnimationListener {
	private final View view;

	SlideDownHideListener(View v) {
		view = v;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
		MainActivity.isAnimating = false;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		MainActivity.isAnimating = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
