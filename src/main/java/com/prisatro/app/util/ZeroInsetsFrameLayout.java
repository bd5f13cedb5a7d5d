/*
 * FrameLayout that fits system windows on Lollipop and later but zeroes the left, top and right
 * insets. Only the bottom inset still reaches the superclass, on both inset paths.
 */
package com.prisatro.app.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class ZeroInsetsFrameLayout extends FrameLayout{

    /**
     * Slots 0 to 2 receive the left, top and right insets in fitSystemWindows before they are
     * zeroed. Slot 3 is not written.
     */
    private int[] savedInsets = new int[4];

    public ZeroInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setFitsSystemWindows(true);
        }
    }

    @Override
    public WindowInsets computeSystemWindowInsets(WindowInsets in, Rect outLocalInsets) {
        // Bottom is left unchanged so the superclass still applies the bottom inset.
        outLocalInsets.left = 0;
        outLocalInsets.top = 0;
        outLocalInsets.right = 0;
        return super.computeSystemWindowInsets(in, outLocalInsets);
    }

    @Override
    final protected boolean fitSystemWindows(@NonNull Rect insets) {
        // Below Lollipop the insets pass through to the superclass unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            savedInsets[0] = insets.left;
            savedInsets[1] = insets.top;
            savedInsets[2] = insets.right;
            insets.left = 0;
            insets.top  = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }


}
