package me.tango.android.anim;

import android.view.animation.Animation;

/**
 * Called back during animation process
 */
public interface AnimationUpdateListener {
	/**
	 * RectToRectAnimation calls this on every transformation, passing the interpolated time as
	 * progress.
	 */
	void onAnimationProgressUpdate(Animation animation, float progress);
}
