// A stand-in for otaliastudios' NestedScrollCoordinatorLayout (com.otaliastudios:nestedscrollcoordinatorlayout), not served by any registry reachable here.
// A CoordinatorLayout that is also a nested scrolling child: the nested scrolls of its children go on to its own parent.
package com.otaliastudios.nestedscrollcoordinatorlayout;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.view.View;

public class NestedScrollCoordinatorLayout extends CoordinatorLayout {
    /** Pre-scrolls go to this layout's behaviors first, then the rest to the parent. */
    public static final int PASS_MODE_BOTH = 0;
    /** Pre-scrolls go to the parent first, then the rest to this layout's behaviors. */
    public static final int PASS_MODE_PARENT_FIRST = 1;

    private final NestedScrollingChildHelper helper = new NestedScrollingChildHelper(this);
    private int passMode = PASS_MODE_BOTH;

    public NestedScrollCoordinatorLayout(Context context) {
        this(context, null);
    }

    public NestedScrollCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper.setNestedScrollingEnabled(true);
    }

    public void setPassMode(int passMode) {
        this.passMode = passMode;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        boolean own = super.onStartNestedScroll(child, target, axes, type);
        boolean parent = helper.startNestedScroll(axes, type);
        return own || parent;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        int[] step = new int[2];
        if (passMode == PASS_MODE_PARENT_FIRST) {
            helper.dispatchNestedPreScroll(dx, dy, step, null, type);
            super.onNestedPreScroll(target, dx - step[0], dy - step[1], consumed, type);
        } else {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
            helper.dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], step, null, type);
        }
        consumed[0] += step[0];
        consumed[1] += step[1];
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type);
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        super.onStopNestedScroll(target, type);
        helper.stopNestedScroll(type);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY) || super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        boolean own = super.onNestedFling(target, velocityX, velocityY, consumed);
        return helper.dispatchNestedFling(velocityX, velocityY, consumed || own) || own;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        helper.onDetachedFromWindow();
    }
}
