/*
 * Shows a typing-indicator bubble with no background or foreground. Each loop of the
 * rising-bubbles animation bounces the avatar up by the typing_indicator_jump dimension and back
 * down. Nothing is bound per item, so the view does not depend on the message.
 */
package me.tango.android.chat.history.binder;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessageTypingIndicator;
import me.tango.android.widget.TypingIndicatorViewRisingBubbles;

public class TypingIndicatorBinder extends BubbleBinder<MessageTypingIndicator> {
    public TypingIndicatorBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.bubble_typing_indicator, parent, false);
        final TypingIndicatorViewRisingBubbles typingIndicator = (TypingIndicatorViewRisingBubbles) root.findViewById(R.id.typingIndicator);
        // The listener is registered once, when the view is created, so recycling does not add
        // more listeners.
        typingIndicator.setListener(new TypingIndicatorViewRisingBubbles.Listener() {
            @Override
            public void onLoop() {
                // The offset is read as whole pixels and then used as a float. A negative
                // translationY moves the avatar up.
                float jump = getContext().getResources().getDimensionPixelOffset(R.dimen.typing_indicator_jump);
                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(getAvatarView(), "translationY", 0f, -jump, 0f);
                animator.start();
            }
        });
        return root;
    }

    @Override
    public void onBindBubble(@NonNull MessageTypingIndicator item) {

    }

    @Override
    public Drawable getBubbleBackground(boolean isMine, @NonNull MessageTypingIndicator item, boolean stackedToCorners) {
        return null; // Invisible background
    }

    @Override
    public Drawable getBubbleForeground(@NonNull MessageTypingIndicator item, boolean reverseLayout) {
        return null;
    }
}
