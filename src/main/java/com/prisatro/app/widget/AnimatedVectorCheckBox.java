package com.prisatro.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * A check box whose button drawable (an animated selector) animates between the checked and
 * unchecked states; jumpToCurrentState shows a state without the animation.
 */
public class AnimatedVectorCheckBox extends AppCompatCheckBox {

    public AnimatedVectorCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
