/*
 * Listener for the upward show slide; it only raises MainActivity.isAnimating at start and clears
 * it at the end.
 */
package unnamed;

import android.view.animation.Animation;

import vn.belbefen.news.MainActivity;

class SlideInFromBottomListener implements Animation.AnimationListener {

	SlideInFromBottomListener() {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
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
