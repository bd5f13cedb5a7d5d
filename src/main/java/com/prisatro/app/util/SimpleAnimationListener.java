/*
 * Abstract base that implements all three animation callbacks as verbose log calls. Subclasses
 * override only the callbacks they need.
 */
package com.prisatro.app.util;

import android.view.animation.Animation;

import com.prisatro.util.Log;

public abstract class SimpleAnimationListener implements Animation.AnimationListener{

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.v("SimpleAnimationListener", "onAnimationEnd");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Log.v("SimpleAnimationListener", "onAnimationRepeat");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.v("SimpleAnimationListener", "onAnimationStart");
    }

}
