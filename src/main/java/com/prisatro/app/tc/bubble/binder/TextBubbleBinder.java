/*
 * Extends the text binder so that a message made of a single emoji is drawn larger and with no
 * bubble background. The constructor reads both pixel sizes once. onBindBubble records whether the
 * current text is a single emoji, and getTextBubbleBackground reads that flag, so the background
 * must be requested after binding the same message.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.util.EmojiUtils;

import me.tango.android.chat.history.binder.TextBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.model.MessageText;

/**
 * Binder which customizes TextBinder by adding single emoji message feature.
 */
public class TextBubbleBinder<T extends MessageText> extends TextBinder {
    private final int normalTextSize;
    private final int singleEmojiTextSize;

    /**
     * State from the most recent bind, shared between text sizing and the background choice.
     */
    private boolean singleEmoji;

    @Override
    public Drawable getBubbleBackground(boolean isMine, @NonNull MessageBubble bubble, boolean filterColor) {
        return getTextBubbleBackground(isMine, (T) (MessageText) bubble, filterColor);
    }

    @Override
    public void onBindBubble(@NonNull MessageBubble bubble) {
        // Routes the untyped callback to the MessageText overload, which subclasses such as
        // DeeplinkTextBinder override. Only the MessageText cast is checked at runtime, since T is
        // erased.
        onBindBubble((T) (MessageText) bubble);
    }

    /**
     * Package-private, so only classes in this package can create or extend it.
     */
    TextBubbleBinder(@NonNull Context context) {
        super(context);

        final Resources resources = context.getResources();
        normalTextSize = resources.getDimensionPixelSize( R.dimen.tc_bubble_text_size );
        singleEmojiTextSize = resources.getDimensionPixelSize( R.dimen.tc_bubble_single_emoji_size );
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        final View res = LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_text_message, parent, false);
        mTextView = (TextView) res.findViewById(R.id.text);
        return res;
    }

    @Override
    public void onBindBubble(@NonNull MessageText message) {
        // call super first, and then override
        super.onBindBubble((T) message);
        if (normalTextSize == -1) {
            throw new IllegalStateException("Please call EmojiTextBinder.init(context)");
        }
        singleEmoji = EmojiUtils.isSingleEmoji(message.getText());
        if (singleEmoji) {
            // Both sizes are already in pixels, so COMPLEX_UNIT_PX keeps them from being scaled
            // again.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, singleEmojiTextSize);
        } else {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }
    }

    protected boolean isSingleEmoji() {
        return singleEmoji;
    }

    public Drawable getTextBubbleBackground(boolean isMine, @NonNull T message, boolean filterColor) {
        if (singleEmoji) {
            // A null background leaves the single emoji without a bubble.
            return null;
        }
        return super.getBubbleBackground(isMine, message, filterColor);
    }
}
