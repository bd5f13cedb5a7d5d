/*
 * Base for bubbles drawn without background or foreground drawables. It reports rounded corners
 * for every item and context, and subclasses still supply the bubble content and binding.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

public abstract class MaskBubbleBinder<T extends MessageBubble> extends BubbleBinder<T> {
    public MaskBubbleBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public Drawable getBubbleBackground(boolean isMine, @NonNull MessageBubble item, boolean stackedToCorners) {
        return null;
    }

    @Override
    public Drawable getBubbleForeground(@NonNull T item, boolean reverseLayout) {
        return null;
    }

    @Override
    public boolean hasRoundedCorner(@NonNull T item, @NonNull ChatHistoryAdapter.MessageItemContext context) {
        return true;
    }
}
