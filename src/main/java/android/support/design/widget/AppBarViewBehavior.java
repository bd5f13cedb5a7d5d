/*
 * Fades the child out once an AppBarLayout in the same CoordinatorLayout has scrolled more than
 * half its range away, and fades it back in when the bar returns. CoordinatorLayout calls
 * onDependentViewChanged whenever the bar moves. The behavior acts only when the hidden state
 * flips, either by starting an alpha animation or by setting alpha directly. Subclasses can change
 * the effect through the four protected hooks.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Hides the view it is set on while the AppBarLayout it depends on is scrolled more than half away, and shows it
 * again when the bar comes back. The app bar's tag {@link #behavior_animated} = false makes the change immediate.
 */
public class AppBarViewBehavior extends CoordinatorLayout.Behavior<View> {
    public static final int behavior_animated = me.tango.android.widget.R.id.behavior_animated;

    /**
     * Null until the first callback, so the first call always applies a state, even when the bar
     * starts out shown.
     */
    private Boolean mHidden;

    public AppBarViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        AppBarLayout appBar = (AppBarLayout) dependency;
        int range = appBar.getTotalScrollRange();
        // getTop() goes negative as the bar scrolls up. With a range of 151, range / 2 is 75, so
        // the view hides from 76 pixels scrolled; a range of 0 never hides.
        boolean hide = range > 0 && -appBar.getTop() > range / 2;
        if (mHidden == null || mHidden != hide) {
            mHidden = hide;
            // Only a Boolean false tag turns animation off; a missing tag or any other value
            // animates.
            boolean animate = mHidden != null && !Boolean.FALSE.equals(appBar.getTag(behavior_animated));
            // Any running fade is cancelled first, so a half-done hide cannot finish after a show.
            child.animate().cancel();
            if (animate) {
                (hide ? configureAnimatorToHide(child.animate()) : configureAnimatorToShow(child.animate())).start();
            } else if (hide) {
                setViewHiddenState(child);
            } else {
                setViewShownState(child);
            }
        }
        // Returning false tells CoordinatorLayout that the child's size and position were not
        // changed.
        return false;
    }

    protected void setViewHiddenState(View child) {
        child.setAlpha(0f);
    }

    protected void setViewShownState(View child) {
        child.setAlpha(1f);
    }

    protected ViewPropertyAnimator configureAnimatorToHide(ViewPropertyAnimator animator) {
        return animator.alpha(0f);
    }

    protected ViewPropertyAnimator configureAnimatorToShow(ViewPropertyAnimator animator) {
        return animator.alpha(1f);
    }
}
