/*
 * Shows an enlarged copy of a touched SmartImageView as a card that springs open over a dimmed
 * parent view while a long press is held. PopupImage sets touchedView and forwards touch events to
 * gestureDetector; onLongPress calls open, which sizes the inner photo to fit the screen minus
 * margins and drives the spring toward 1, and close drives it back toward 0 with overshoot
 * clamped. The spring listener maps the spring value to card scale and alpha, photo alpha and the
 * dim view's background alpha, and hides the dim view and resets the photo once the spring rests
 * at 0. Attaching or detaching snaps the spring to 0 and clears the open and long-press flags.
 */
package me.tango.android.widget.photos;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import me.tango.android.widget.R;
import me.tango.android.widget.SmartImageView;

public class InternalPopupImageView extends CardView implements GestureDetector.OnGestureListener {
    @NonNull
    private final Spring mSpring;
    @NonNull
    private AccelerateInterpolator mAccelerateInterpolator;
    @Nullable
    private View mDimView;
    @Nullable
    SmartImageView touchedView;
    @NonNull
    private final SmartImageView mPhoto;
    @NonNull
    final GestureDetector gestureDetector;
    /**
     * Set only when a long press actually opened the popup and cleared on each onDown; onScroll
     * returns it, so scrolls during an open popup are reported as handled.
     */
    private boolean mLongPress;
    private boolean mOpen;
    private final int mInternalPopupMargin;

    public InternalPopupImageView(Context context) {
        this(context, null);
    }

    public InternalPopupImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InternalPopupImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mInternalPopupMargin = getResources().getDimensionPixelSize(R.dimen.internal_popup_margin);
        mSpring = SpringSystem.create().createSpring();
        mAccelerateInterpolator = new AccelerateInterpolator();
        // The inner photo gets the same attrs and default style as this card and fills it through
        // MATCH_PARENT until open gives it an explicit pixel size.
        mPhoto = new SmartImageView(getContext(), attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, this);

        addView(mPhoto, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(93, 9));
        mSpring.addListener(new SpringListener());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent is used as the dim view: its background alpha is animated and its visibility
        // toggled, so this card must sit inside a view that has a background.
        mDimView = (View) getParent();
        reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDimView = null;
        reset();
    }

    private void reset() {
        // Passing true puts the spring at rest at 0, so no animation is left running.
        mSpring.setCurrentValue(0, true);
        mOpen = false;
        mLongPress = false;
    }

    private boolean open() {
        if (!mOpen && touchedView != null) {
            // Keeps the touched view's parent from intercepting the rest of the gesture while the
            // popup is held.
            touchedView.getParent().requestDisallowInterceptTouchEvent(true);

            final RectF actualImageRect = new RectF();
            touchedView.getActualImageBounds(actualImageRect);

            // Opens only when the touched view has image sources and a non-empty drawn image;
            // otherwise mOpen stays false and onLongPress does not set mLongPress.
            if (touchedView.getImageSourceDescs() != null && actualImageRect.width() > 0 && actualImageRect.height() > 0) {
                final int horzMargins = mInternalPopupMargin * 2;
                final int vertMargins = mInternalPopupMargin * 2;
                final float maxWidth = getResources().getDisplayMetrics().widthPixels - horzMargins;
                final float maxHeight = getResources().getDisplayMetrics().heightPixels - vertMargins;
                final float w = actualImageRect.width();
                final float h = actualImageRect.height();
                // Fits the image inside the screen less a margin on each side, keeping its aspect
                // ratio, and may scale up; e.g. a 100x200 image on a 1080x1920 screen with 40 px
                // margins gives min(1000/100, 1840/200) = 9.2, so 920x1840.
                final float scale = Math.min(maxWidth / w, maxHeight / h);

                mPhoto.getLayoutParams().width = (int) (w * scale);
                mPhoto.getLayoutParams().height = (int) (h * scale);
                mPhoto.requestLayout();
                mPhoto.smartSetImageSourceDescs(touchedView.getImageSourceDescs(), touchedView.getFlags(), null);

                // Starting from 0 with overshoot allowed lets the card bounce slightly past full
                // size.
                mSpring.setCurrentValue(0, false);
                mSpring.setOvershootClampingEnabled(false);
                mSpring.setEndValue(1);
                mOpen = true;
            }
        }
        return mOpen;
    }

    public void close() {
        if (mOpen && touchedView != null) {
            // Clamping overshoot on the way down stops the spring at 0 instead of swinging past
            // it.
            mSpring.setCurrentValue(1, false);
            mSpring.setOvershootClampingEnabled(true);
            mSpring.setEndValue(0);
            touchedView.getParent().requestDisallowInterceptTouchEvent(false);
            mOpen = false;
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Nothing
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (open()) {
            mLongPress = true;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mLongPress = false;
        // Returning true is what makes GestureDetector keep reporting the rest of the gesture,
        // including the long press.
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (touchedView != null) {
            touchedView.performClick();
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return mLongPress;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private class SpringListener extends SimpleSpringListener {
        @Override
        public void onSpringUpdate(Spring spring) {
            if (mDimView != null) {
                final float progress = (float) spring.getCurrentValue();
                // The photo alpha follows an accelerating curve of the spring value, so it fades
                // in after the card has started scaling; alpha values are clamped to 0..1 because
                // the spring can overshoot, while scale is left to overshoot.
                final float imageProgress = mAccelerateInterpolator.getInterpolation(progress);

                InternalPopupImageView.this.setScaleX(progress);
                InternalPopupImageView.this.setScaleY(progress);
                InternalPopupImageView.this.setAlpha(Math.min(1.0f, Math.max(0.0f, imageProgress)));
                mPhoto.setImageAlpha((int) (Math.min(1.0f, Math.max(0.0f, imageProgress)) * 255));
                mDimView.getBackground().setAlpha((int) (Math.min(1.0f, Math.max(0.0f, progress)) * 255));

                // The dim view becomes visible as soon as the spring leaves 0.
                if (spring.getCurrentValue() > 0.0 && mDimView.getVisibility() != View.VISIBLE) {
                    mDimView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onSpringAtRest(Spring spring) {
            // The dim view is hidden and the photo's image released only once the spring has
            // settled at 0.
            if (mDimView != null && spring.getCurrentValue() == 0.0) {
                mDimView.setVisibility(View.GONE);
                mPhoto.smartResetImage();
            }
        }
    }
}
