/*
 * Animates a view's transformation from a source rectangle to a target rectangle, reporting each
 * frame's interpolated progress to an optional AnimationUpdateListener.
 */
package me.tango.android.anim;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates between two rectangles
 */
public final class RectToRectAnimation extends Animation {

	private AnimationUpdateListener mUpdateListener;
	private RectF mCurrent;
	private RectF mSrc;
	private RectF mTarget;
	
	/**
	 * Animate from src to target rects
	 */
	public RectToRectAnimation(RectF src, RectF target) {
		if (src == null || target == null) {
			throw new IllegalArgumentException("Both src and target must not be null. Provided[src=" + src + ", target=" + target + "]");
		}
		// Copies the rects so later changes to the caller's objects don't alter the animation.
		mSrc = new RectF(src);
		mTarget = new RectF(target);
		mCurrent = new RectF();
	}
	
	public AnimationUpdateListener getUpdateListener() {
		return mUpdateListener;
	}

	public void setUpdateListener(AnimationUpdateListener listener) {
		mUpdateListener = listener;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float left, top, bottom, right;
		// Each edge moves linearly and is then truncated toward zero: left 0 to 100 at time 0.25
		// gives 25.
		left = mSrc.left + (mTarget.left - mSrc.left) * interpolatedTime;
		bottom = mSrc.bottom + (mTarget.bottom - mSrc.bottom) * interpolatedTime;
		right = mSrc.right + (mTarget.right - mSrc.right) * interpolatedTime;
		top = mSrc.top + (mTarget.top - mSrc.top) * interpolatedTime;
		mCurrent.left = (int) left;
		mCurrent.bottom = (int) bottom;
		mCurrent.right = (int) (right);
		mCurrent.top = (int) (top);
		// FILL scales each axis separately so mSrc maps exactly onto mCurrent, which moves and
		// resizes the view.
		t.getMatrix().setRectToRect(mSrc, mCurrent, Matrix.ScaleToFit.FILL);
		if (mUpdateListener != null) {
			mUpdateListener.onAnimationProgressUpdate(this, interpolatedTime);
		}
	}
}
