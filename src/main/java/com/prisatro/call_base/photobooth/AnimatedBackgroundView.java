/*
 * Paints a confetti overlay behind this view's children and ties the overlay's animation to window
 * attachment: attaching resumes it, detaching pauses it.
 */
package com.prisatro.call_base.photobooth;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.prisatro.app.invite.popover.ConfettiOverlay;

public class AnimatedBackgroundView extends View {

    private final ConfettiOverlay confettiOverlay;

    public AnimatedBackgroundView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        confettiOverlay = new ConfettiOverlay(this);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // The overlay is drawn before super.dispatchDraw so any child views paint on top of the
        // confetti.
        confettiOverlay.draw(this, canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        confettiOverlay.resume();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pausing on detach pairs with the resume in onAttachedToWindow.
        confettiOverlay.pause();
    }
}
