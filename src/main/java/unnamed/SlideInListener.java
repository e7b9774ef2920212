/*
 * Listener for the downward show slide; it sets MainActivity.isAnimating at start and clears it at
 * the end.
 */
package unnamed;

import android.view.animation.Animation;

import vn.belbefen.news.MainActivity;

class SlideInListener implements Animation.AnimationListener {

	SlideInListener() {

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
