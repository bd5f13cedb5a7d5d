package me.tango.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A card view that can optionally clip its content and ignore touch events.
 */
public class InternalCardView extends CardView
{
	private float mClipPadding;
	private boolean mActive = true;
	private boolean mClipContent = false;
	private boolean mShadowOnScale = false;
	private final Paint mShadow = new Paint();


	public InternalCardView(Context context)
	{
		super(context);
		sharedConstructor();
	}


	public InternalCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		sharedConstructor();
	}


	public InternalCardView(Context context, AttributeSet attrs, int defaultStyleAttr)
	{
		super(context, attrs, defaultStyleAttr);
		sharedConstructor();
	}


	private void sharedConstructor()
	{
		// Without this, CardView, being a ViewGroup, skips onDraw, so the content clipping would
		// never run.
		setWillNotDraw(false);
		// 30dp in pixels; at density 2.0 this is 60px.
		mClipPadding = getResources().getDisplayMetrics().density * 30f;
		mShadow.setColor(0xFF000000);
		// Starts fully transparent, so no shadow shows until a scale below 1 raises the alpha.
		mShadow.setAlpha(0);
		mShadow.setStyle(Paint.Style.FILL);
	}


	public void setShadowOnScale(boolean shadow)
	{
		// The shadow is only enabled on Lollipop and later; on older versions a request for it is
		// ignored.
		mShadowOnScale = shadow && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}


	/**
	 * Sets whether view is active.
	 * Set to {@code false} if you want view not to handle touches.
	 */
	public void setTouchActive(boolean active)
	{
		mActive = active;
	}


	/**
	 * Sets whether this view should clip its content.
	 * Default is {@code false}.
	 */
	@SuppressWarnings("UnusedDeclaration")
	public void setClipContent(boolean clip)
	{
		if(mClipContent != clip) {
			mClipContent = clip;
			invalidate();
		}
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// While inactive, every touch is taken from the children, and onTouchEvent then declines
		// it.
		if(!mActive)
			return true;
		return false;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if(mActive)
			return super.onTouchEvent(event);
		return false;
	}


	/**
	 * If view should clip its content,
	 * clip it with padding mentioned in {@link #mClipPadding}
	 */
	@Override
	protected void onDraw(Canvas c)
	{
		if(mClipContent) {
			final float padding = mClipPadding;
			// DIFFERENCE removes the inner rectangle, so only a frame mClipPadding wide along the
			// edges stays drawable.
			c.clipRect(padding, padding, getMeasuredWidth() - padding, getMeasuredHeight() - padding, Region.Op.DIFFERENCE);
		}
		super.onDraw(c);
	}


	@Override
	public void setScaleX(float scaleX)
	{
		// Alpha comes from the scale before the new value is applied. A scale of 0.8 gives
		// (int)(255 * 0.2) = 51.
		if(mShadowOnScale && getScaleX() <= 1) {
			mShadow.setAlpha((int)(255 * (1 - getScaleX())));
			invalidate();
		}
		super.setScaleX(scaleX);
	}


	@Override
	public void draw(@NonNull Canvas canvas)
	{
		super.draw(canvas);
		// Drawn after super.draw so the shadow covers the card and its children.
		if(mShadowOnScale && mShadow.getAlpha() > 0)
			canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), mShadow);
	}


	void detachChild(@NonNull View view)
	{
		// Exposes the protected ViewGroup detach to this package; the view stays owned and must be
		// re-attached with attachChild.
		super.detachViewFromParent(view);
	}


	void attachChild(@NonNull View view, int pos)
	{
		super.attachViewToParent(view, pos, view.getLayoutParams());
	}
}
