/*
 * Animates a view's layout height, requesting a layout on every frame. Expand grows the height
 * from 0 to the given value. Collapse shrinks it from the current layout height to 0 and ends with
 * the view GONE.
 */
package com.prisatro.app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation to expand or collapse a view.
 */
public class ExpandCollapseAnimation extends Animation {

    public static Animation expand(View v, int height) {
        return new ExpandCollapseAnimation(v, ExpandCollapseMode.Expand, height);
    }

    public static Animation collapse(View v) {
        return new ExpandCollapseAnimation(v, ExpandCollapseMode.Collapse, v.getLayoutParams().height);
    }

    private enum ExpandCollapseMode {
        Expand,
        Collapse;
    }

    private final View targetView;
    private final ExpandCollapseMode mode;
    private final int m_height;

    private ExpandCollapseAnimation(View targetView, ExpandCollapseMode mode, int targetHeight) {
        super();
        this.targetView = targetView;
        this.mode = mode;

        this.m_height = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        // Before the end the height scales linearly: with target 200 and time 0.25, expand sets 50
        // and collapse sets 150.
        if (interpolatedTime < 1f) {
            if (mode == ExpandCollapseMode.Expand) {
                targetView.getLayoutParams().height = (int) (m_height * interpolatedTime);
            } else {
                targetView.getLayoutParams().height = m_height - (int) ((m_height * interpolatedTime));
            }

            targetView.setVisibility(View.VISIBLE);
            targetView.requestLayout();
        } else {
            if (mode == ExpandCollapseMode.Expand) {
                targetView.getLayoutParams().height = m_height;
                targetView.setVisibility(View.VISIBLE);
                targetView.requestLayout();
            } else {
                // The view is laid out at 0 and hidden, then the old height is written back
                // without another layout request. The layout params therefore keep the
                // pre-collapse height while the view stays GONE.
                targetView.getLayoutParams().height = 0;
                targetView.setVisibility(View.GONE);
                targetView.requestLayout();
                targetView.getLayoutParams().height = m_height;
            }
        }
    }

}
