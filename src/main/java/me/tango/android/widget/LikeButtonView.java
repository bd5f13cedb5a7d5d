/*
 * Draws an empty heart that fills the view and a filled heart that grows from the center, both
 * driven by one spring whose value runs from 0 (not liked) to 1 (liked). The spring listener turns
 * each value into the filled heart's bounds (radius times value) and the empty heart's alpha (255
 * times one minus value), then redraws. onSizeChanged supplies the center and radius those bounds
 * use. A click toggles the state, animates the spring toward the new end value, and then calls the
 * listener the caller registered.
 */
package me.tango.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.tango.android.Widgets;
import me.tango.android.utils.SpringSystemProvider;

/**
 * Like button view
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
@SuppressWarnings("UnusedDeclaration")
public class LikeButtonView extends View implements View.OnClickListener
{
	@Retention(RetentionPolicy.SOURCE)
	public @interface ButtonState {}


	private static final String TAG = "LikeButtonView";
	private static final int DEFAULT_TENSION = 500;
	private static final int DEFAULT_FRICTION = 14;
	private static final int NOT_LIKE = 0;
	private static final int LIKE = 1;

	@ButtonState
	private int mState;

	private final Point mCenter = new Point();
	private int mRadius;

	private Spring mSpring;
	private Drawable mEmptyHeartDrawable;
	private Drawable mPlainHeart;
	private View.OnClickListener mUserClickListener;


	public LikeButtonView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs);
	}


	public LikeButtonView(Context context)
	{
		this(context, null);
	}


	public LikeButtonView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	private void init(AttributeSet attrs)
	{
		int tension = DEFAULT_TENSION;
		if(attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LikeButtonView);
			tension = a.getInteger(R.styleable.LikeButtonView_lbv_tension, DEFAULT_TENSION);
			final int friction = a.getInteger(R.styleable.LikeButtonView_lbv_friction, DEFAULT_FRICTION);
			a.recycle();
			
			initLikeAnimation(tension, friction);
		} else
			initLikeAnimation(DEFAULT_TENSION, DEFAULT_FRICTION);
		// mutate() gives this view its own drawable state, so the alpha changes made during
		// animation do not reach other users of the same drawable resource.
		mEmptyHeartDrawable = getResources().getDrawable(R.drawable.tc_like_icon_selector).mutate();
		mPlainHeart = getResources().getDrawable(R.drawable.tc_liked_icon_selector).mutate();
		setLiked(false);
		// Passing null clears any caller listener; the override below always registers this view
		// itself as the click listener.
		setOnClickListener(null); //activates this as OnclickListener
	}


	private void initLikeAnimation(int tension, int friction)
	{
		mSpring = createSpringSystem().createSpring();
		mSpring.setSpringConfig(new SpringConfig(tension, friction));
		mSpring.addListener(new SimpleSpringListener()
		{
			@Override
			public void onSpringUpdate(Spring spring)
			{
				float v = (float) spring.getCurrentValue();
				// When unliking, a value at or below 0 stops the spring and is held at 0. Without
				// this, an overshoot such as -0.1 would give the filled heart inverted bounds and
				// push the empty heart's alpha above 255 before clamping.
				if(spring.getCurrentValue() <= 0 && mState == NOT_LIKE) {
					spring.setAtRest();
					v = 0f;
				}
				Widgets.Log.d(TAG, "Spring value = " + v);
				updateLikedDrawableBounds(v);
				invalidate();
			}

			private void updateLikedDrawableBounds(float value)
			{
				mPlainHeart.setBounds(
						mCenter.x - (int) (mRadius * value),
						mCenter.y - (int) (mRadius * value),
						mCenter.x + (int) (mRadius * value),
						mCenter.y + (int) (mRadius * value)
				);
				// For example, 0.25 gives alpha 191, and an overshoot of 1.1 gives -25, which is
				// clamped to 0.
				final int alpha = Math.max(0, Math.min(255, (int) (255 * (1 - value))));
				mEmptyHeartDrawable.setAlpha(alpha);
			}
		});
	}


	private BaseSpringSystem createSpringSystem()
	{
		final Context context = getContext().getApplicationContext();
		// An application context that implements SpringSystemProvider supplies the spring system;
		// otherwise a new default system is created.
		return context instanceof SpringSystemProvider ? ((SpringSystemProvider) context).create() : SpringSystem.create();
	}


	Drawable getHeartDrawable()
	{
		return mEmptyHeartDrawable;
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		mCenter.x = w/2;
		// The radius is half the height, so at value 1 the filled heart is a square as tall as the
		// view. For example, w=120 and h=100 give center (60,50), radius 50 and bounds
		// (10,0,110,100).
		mCenter.y = mRadius = h/2;
		mEmptyHeartDrawable.setBounds(0, 0, w, h);

		// On the first layout the old size is 0, so the spring is set to match the current state
		// once real dimensions are known.
		if(oldh != h || oldw != w)
			mSpring.setCurrentValue(isLiked()?1:0);
	}


	@Override
	protected void onDraw(Canvas canvas)
	{
		// The empty heart is drawn first, so the filled heart appears on top of it.
		mEmptyHeartDrawable.draw(canvas);
		mPlainHeart.draw(canvas);
	}


	/**
	 * Possibility to attach click listener in java code
	 */
	@Override
	public void setOnClickListener(View.OnClickListener listener)
	{
		mUserClickListener = listener;
		super.setOnClickListener(this);
	}


	/**
	 * Toggles the like state and notifies the user click listener.
	 */
	@Override
	public void onClick(View v)
	{
		// The state changes before the caller's listener runs, so isLiked() inside that listener
		// already returns the new state.
		if(mState == LIKE) {
			setLikedAnimated(false);
		} else if(mState == NOT_LIKE) {
			setLikedAnimated(true);
		}

		if(mUserClickListener != null) {
			mUserClickListener.onClick(this);
		}
	}


	/**
	 * Sets state as liked/disliked w/o animation.
	 */
	public void setLiked(boolean isLiked)
	{
		if(isLiked) {
			Widgets.Log.d(TAG, "Setting to liked...");
			mSpring.setCurrentValue(1);
			mState = LIKE;
		} else {
			Widgets.Log.d(TAG, "Setting to unliked...");
			mSpring.setCurrentValue(0);
			mState = NOT_LIKE;
		}
	}


	/**
	 * Convenience method to obtain knowledge of state.
	 *
	 * @return whether like button was already liked.
	 */
	public boolean isLiked()
	{
		return mState == LIKE;
	}


	/**
	 * Sets state for like button with animation.
	 */
	public void setLikedAnimated(boolean isLiked)
	{
		if(isLiked) {
			mState = LIKE;
			// The spring jumps to the opposite end before animating, so every animation runs the
			// full range even if an earlier one is still in progress.
			mSpring.setCurrentValue(0);
			mSpring.setEndValue(1);
		} else {
			mState = NOT_LIKE;
			mSpring.setCurrentValue(1);
			mSpring.setEndValue(0);
		}
	}
}
