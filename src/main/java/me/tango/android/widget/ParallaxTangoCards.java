/*
 * Adds a parallax shift to the top three cards of the stack and sits between the base class and
 * the caller's card listener. The base class reports events to this object, which tracks whether
 * the user is dragging the top card and then forwards the event. setParallax uses that flag so it
 * does not move the first card while the finger is holding it.
 */
package me.tango.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Provides parallax effect to cards.
 */
public class ParallaxTangoCards extends TangoCards implements TangoCards.CardListener
{
	private static final String TAG = "ParallaxTangoCards";
	private boolean mUserDraggingFirstCard;
	private boolean mDone;
	private TangoCards.CardListener mListener;


	public ParallaxTangoCards(Context context)
	{
		super(context);
		init();
	}


	public ParallaxTangoCards(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}


	public ParallaxTangoCards(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}


	private void init()
	{
		// The base class keeps this object as its listener. The override below only stores the
		// caller's listener, so the caller can never replace this one.
		super.setCardListener(this);
	}


	@Override
	public void setCardListener(CardListener listener)
	{
		mListener = listener;
	}


	/**
	 * Updates parallax effect for the cards on the stack.
	 *
	 * @param dx         movement relative to current card position, as a fraction of the card width
	 * @param movedCardW moved card width in pixels
	 */
	public void setParallax(float dx, int movedCardW)
	{
		// The back cards move by one half and one third of the top card's shift. For example,
		// dx=0.5 and width 400 give -200, -100 and -66, because the cast truncates -66.67.
		int tranlateParentForegroundCards = (int) (dx * movedCardW * -1);
		int translateBackCard = (int) ((movedCardW * dx * -1) / 2f);
		int translateBackBackCards = (int) ((movedCardW * dx * -1) / 3f);

		// A shift below one pixel counts as back at rest. For example, dx=0.002 and width 400 give
		// -0.8, which truncates to 0.
		if(Math.abs(tranlateParentForegroundCards) >= 1) {
			mDone = false;
			// The first card's drawing cache is used as a flag, so the setup below runs once per
			// movement rather than on every call.
			if(!getCardContainer(FIRST_CARD).isDrawingCacheEnabled()) {
				getCardContainer(FOURTH_CARD).setVisibility(GONE);
				getCardContainer(SECOND_CARD).setClipContent(false);
				getCardContainer(THIRD_CARD).setClipContent(false);

				getCardContainer(FIRST_CARD).setDrawingCacheEnabled(true);
				getCardContainer(SECOND_CARD).setDrawingCacheEnabled(true);
				getCardContainer(THIRD_CARD).setDrawingCacheEnabled(true);
			}
			if(!mUserDraggingFirstCard) {
				getCardContainer(FIRST_CARD).setTranslationX(tranlateParentForegroundCards);
			}
			getCardContainer(SECOND_CARD).setTranslationX(translateBackCard);
			getCardContainer(THIRD_CARD).setTranslationX(translateBackBackCards);
		} else if(!mDone) { //rollbacked back
			mDone = true;

			if(!mUserDraggingFirstCard) {
				getCardContainer(FIRST_CARD).setTranslationX(0);
			}
			getCardContainer(SECOND_CARD).setTranslationX(0);
			getCardContainer(THIRD_CARD).setTranslationX(0);

			getCardContainer(THIRD_CARD).setClipContent(true);
			getCardContainer(FIRST_CARD).setDrawingCacheEnabled(false);
			getCardContainer(SECOND_CARD).setDrawingCacheEnabled(false);
			getCardContainer(THIRD_CARD).setDrawingCacheEnabled(false);
		}
	}


	@Override
	public void onSkip(ViewHolder holder)
	{
		mUserDraggingFirstCard = false;
		if(mListener != null) {
			mListener.onSkip(holder);
		}
	}


	@Override
	public void onReset(ViewHolder holder)
	{
		mUserDraggingFirstCard = false;
		if(mListener != null) {
			mListener.onReset(holder);
		}
	}


	@Override
	public void onDrag(ViewHolder holder, float progress)
	{
		// onDrag sets the flag; onSkip, onReset and onSwipePrevented clear it, while onAnimate and
		// onTopChanged leave it unchanged.
		mUserDraggingFirstCard = true;
		if(mListener != null) {
			mListener.onDrag(holder, progress);
		}
	}


	@Override
	public void onAnimate(ViewHolder holder, float dx)
	{
		if(mListener != null) {
			mListener.onAnimate(holder, dx);
		}
	}


	@Override
	public void onSwipePrevented(ViewHolder holder)
	{
		mUserDraggingFirstCard = false;
		if(mListener != null) {
			mListener.onSwipePrevented(holder);
		}
	}


	@Override
	public void onTopChanged(ViewHolder old, ViewHolder holder)
	{
		if(mListener != null) {
			mListener.onTopChanged(old, holder);
		}
	}
}
