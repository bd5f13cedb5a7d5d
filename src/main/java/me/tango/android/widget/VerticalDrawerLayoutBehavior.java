/*
 * Keeps the content view of a VerticalDrawerLayout below any AppBarLayout sibling in a
 * CoordinatorLayout. Each time the app bar moves or resizes, the content is shifted down to the
 * bar's bottom edge and gets the same amount as its bottom margin.
 */
package me.tango.android.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Addition for {@link VerticalDrawerLayout}
 * <p>
 * Moves the content view of {@link VerticalDrawerLayout} below the bottom edge of an {@link AppBarLayout}.
 */
public class VerticalDrawerLayoutBehavior extends CoordinatorLayout.Behavior<VerticalDrawerLayout> {
    /**
     * CoordinatorLayout uses this two-argument constructor to create a behavior named in layout
     * XML; no attributes are read.
     */
    public VerticalDrawerLayoutBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, VerticalDrawerLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, VerticalDrawerLayout child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            View contentView = child.getContentView();
            // The bar's bottom edge: an app bar at y = -40 with a measured height of 120 gives 80.
            int diff = (int) dependency.getY() + dependency.getMeasuredHeight();
            contentView.setTranslationY(diff);
            ViewGroup.MarginLayoutParams lp =
                    (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // Translation does not change layout size, so the equal bottom margin, applied by the
            // requestLayout below, shortens the laid-out content by the same amount.
            lp.bottomMargin = diff;
            child.getContentView().requestLayout();
            return true;
        }
        return false;
    }
}
