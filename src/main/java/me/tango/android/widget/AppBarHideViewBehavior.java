package me.tango.android.widget;

import android.content.Context;
import android.support.design.widget.AppBarViewBehavior;
import android.util.AttributeSet;

/**
 * Derive from this behavior to achieve AppBar scrolls FAB for hiding it.
 */
public class AppBarHideViewBehavior extends AppBarViewBehavior {

    /**
     * Adds nothing; all hide behaviour comes from the base class.
     */
    public AppBarHideViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
