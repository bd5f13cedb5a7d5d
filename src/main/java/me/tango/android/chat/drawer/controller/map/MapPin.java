/*
 * Animates the location pin as a flip loop: its X scale shrinks to zero and expands back, each
 * half lasting MAP_PIN_FLIP_DURATION milliseconds, and it repeats while a location is being
 * resolved. startAnimation and stopAnimation only switch a flag, so stopping lets the running
 * cycle end at full width.
 */
package me.tango.android.chat.drawer.controller.map;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A pin view for selecting location.
 */
public class MapPin extends AppCompatImageView {

    private static final int MAP_PIN_FLIP_DURATION = 100;

    /**
     * Starts true, so the pin is idle until startAnimation; it is read only when an expand
     * finishes.
     */
    private boolean mStopAnimation;

    // A finished shrink always starts an expand; a finished expand starts
    // another shrink unless the animation has been stopped.

    private AnimatorListenerAdapter mShrinkEndAdapter;
    private AnimatorListenerAdapter mExpandEndAdapter;

    public MapPin(Context context) {
        super(context);
        initView(context);
    }

    public MapPin(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MapPin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mStopAnimation = true;

        mShrinkEndAdapter= new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                pinAnimationExpand();
            }
        };

        mExpandEndAdapter = new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                if (!mStopAnimation) {
                    pinAnimationShrink();
                }
            }
        };
    }

    private void pinAnimationExpand() {
        animate().scaleX(1f).setDuration(MAP_PIN_FLIP_DURATION).setListener(mExpandEndAdapter);
    }

    private void pinAnimationShrink() {
        animate().scaleX(0f).setDuration(MAP_PIN_FLIP_DURATION).setListener(mShrinkEndAdapter);
    }

    /**
     * Ignored while a loop is already running, so repeated starts do not stack extra cycles.
     */
    void startAnimation() {
        if (mStopAnimation) {
            mStopAnimation = false;
            pinAnimationShrink();
        }
    }

    void stopAnimation() {
        mStopAnimation = true;
    }
}
