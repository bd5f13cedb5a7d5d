/*
 * Abstract horizontal LinearLayout: each constructor call sets HORIZONTAL orientation through
 * init(), and clearChildViews() removes every child in one call.
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Horizontal row of child views.
 */
public abstract class CardRowLayout extends LinearLayout {
    public CardRowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    //-------------------------------------------------
    //
    //-------------------------------------------------

    private void init() {
        setOrientation(HORIZONTAL);
    }

    //-------------------------------------------------
    //
    //-------------------------------------------------

    public void clearChildViews() {
        final int n = getChildCount();
        // An empty row returns early, so removeViews is only called with a positive count.
        if (n <= 0) 
            return;

        removeViews(0, n);
    }

}
