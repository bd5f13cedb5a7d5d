package me.tango.android.anim;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import me.tango.android.widget.CardsAnimator;
import me.tango.android.widget.TangoCards;

/**
 * Moves a card from its hit rect to a rect chosen by the locator. Start, progress and end are
 * forwarded to the CardsAnimator notify methods.
 */
public class CardOutAnimator extends CardsAnimator implements Animation.AnimationListener, AnimationUpdateListener {

	private final static float SCALE_FACTOR = 0.25f;
	private final static int DEFAULT_DURATION = 400;
	
	protected final long mAnimationDuration;
	protected final Rect mOriginalRect = new Rect();
	protected final RectF mTargetRect = new RectF();
	protected TargetRectLocator mRectLocator;
	
	private RectToRectAnimation mAnim;

	/**
	 * Initialize with default delay
	 */
	public CardOutAnimator() {
		this(DEFAULT_DURATION);
		// this(long) leaves the locator null, so it is set after delegating.
		mRectLocator = new DefaultLocator();
	}

	/**
	 * Initialize with specified animation delay
	 * @param delay animation delay
	 */
	public CardOutAnimator(long delay) {
		// Sets no locator. mRectLocator must be assigned before start() is called.
		mAnimationDuration = delay;
	}
	
	/**
	 * Initialize with default delay and specified target rect locator
	 * @param locator locator of the target rect
	 */
	public CardOutAnimator(TargetRectLocator locator) {
		this(DEFAULT_DURATION);
		mRectLocator = locator;
	}

	@Override
	public void start(View card, TangoCards parent) {
		mView = card;
		mParent = parent;
		mView.getHitRect(mOriginalRect);
		final float scale = SCALE_FACTOR;
		// Each inset is 25% of the card size and is passed as the card's size at the target.
		// Example: a 200x400 card gives wInset 50 and hInset 100.
		final float hInset = mOriginalRect.height() * scale;
		final float wInset =  mOriginalRect.width() * scale ;
		mRectLocator.fillLocationRect(mTargetRect, mOriginalRect, wInset, hInset);
		mAnim = new RectToRectAnimation(new RectF(mOriginalRect), new RectF(mTargetRect));
		mAnim.setDuration(mAnimationDuration);
		mAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		mAnim.setAnimationListener(this);
		mAnim.setUpdateListener(this);
		// Keeps the final frame visible until onAnimationEnd calls clearAnimation.
		mAnim.setFillAfter(true);
		mView.startAnimation(mAnim);
	}
	
	@Override
	public void onDetachedFromWindow() {
		// Cancels only an animation that has started and not yet ended. Otherwise nothing happens.
		if (mView != null && mAnim != null && mAnim.hasStarted() && !mAnim.hasEnded()) {
			mAnim.cancel();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		notifyStart();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		notifyEnd();
		mView.clearAnimation();
		// Once these are cleared, a later onDetachedFromWindow does nothing.
		mAnim = null;
		mView = null;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationProgressUpdate(Animation animation, float progress) {
		notifyUpdate(progress);
	}
	
	/**
	 * Used for calculating target rectangle where the card will be moved
	 * during the animation
	 */
	public interface TargetRectLocator {

		/**
		 * Sets where the card should be moved during animation
		 *
		 * @param targetRect where the card will be moved to
		 * @param originalRect where the card located right now
		 * @param originWidth width the card should have at the target
		 * @param originHeight height the card should have at the target
		 */
		void fillLocationRect(RectF targetRect, Rect originalRect, float originWidth, float originHeight);
	}
	
	/**
	 * Reads mParent and mOriginalRect, which start() sets before calling the locator.
	 */
	private class DefaultLocator implements TargetRectLocator {
		@Override
		public void fillLocationRect(RectF targetRect, Rect originalRect, float originWidth, float originHeight) {
			// Left edge sits at 75% of the parent's content width. Example: width 1000 with no
			// padding gives 750.
			final float left = (mParent.getWidth() - mParent.getPaddingRight() - mParent.getPaddingLeft()) * (1 - SCALE_FACTOR);
			targetRect.left = left;
			// Reads mTargetRect.left. This matches targetRect.left only because start() passes
			// mTargetRect as targetRect.
			targetRect.right = mTargetRect.left + originWidth;
			targetRect.bottom = -mParent.getTop();
			// Places the card above the parent's top, 25% of the card's height tall.
			targetRect.top = -(mOriginalRect.height() * SCALE_FACTOR + mParent.getTop());
		}
	}
}
