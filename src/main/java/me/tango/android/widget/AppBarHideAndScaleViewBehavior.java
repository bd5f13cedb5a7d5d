/*
 * Extends the app-bar-driven view behavior so that, on top of whatever hiding and showing the base
 * class performs, the view is also scaled to zero when hidden and back to full size when shown.
 * The static state setters and the animator configurators are overridden in matching pairs, so
 * jumps and animations reach the same end scale.
 */
package me.tango.android.widget;

import android.content.Context;
import android.support.design.widget.AppBarViewBehavior;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Derive from this behavior to achieve AppBar scrolls FAB to hide it, also scales FAB
 */

public class AppBarHideAndScaleViewBehavior extends AppBarViewBehavior {

    public AppBarHideAndScaleViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setViewHiddenState(View child) {
        super.setViewHiddenState(child);
        child.setScaleX(0);
        child.setScaleY(0);
    }

    @Override
    protected void setViewShownState(View child) {
        super.setViewShownState(child);
        child.setScaleY(1);
        child.setScaleX(1);
    }

    @Override
    protected ViewPropertyAnimator configureAnimatorToHide(ViewPropertyAnimator animator) {
        // The base configuration runs first and scale targets are chained onto the animator it
        // returns, so the scale plays as part of the same animation.
        animator = super.configureAnimatorToHide(animator);
        return animator.scaleX(0).scaleY(0);
    }

    @Override
    protected ViewPropertyAnimator configureAnimatorToShow(ViewPropertyAnimator animator) {
        animator = super.configureAnimatorToShow(animator);
        return animator.scaleX(1).scaleY(1);
    }
}
