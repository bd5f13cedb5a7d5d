package com.prisatro.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * Check box of the live follow and watcher lists; its button drawable, set in the layout, animates
 * between the checked states.
 */
public class AnimatedVectorCheckBox extends AppCompatCheckBox {
    public AnimatedVectorCheckBox(Context context) {
        super(context);
    }

    public AnimatedVectorCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
