/*
 * Base for binders that turn one message type into a view. createView stores the hosting
 * MessageView and delegates to onCreateView. The stored view then backs the position queries, the
 * attached item, the context, the theme and update notifications. Before createView, positions are
 * -1, the item and theme are null, notifyItemUpdated does nothing, and getContext throws
 * NullPointerException.
 */
package me.tango.android.chat.history.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.tango.android.chat.history.R;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;
import me.tango.android.chat.history.ui.MessageView;

public abstract class MessageBinder<T extends MessageItem> {
    private MessageView mMessageView;

    public MessageBinder(@NonNull Context context) {
    }

    public final View createView(@NonNull MessageView parent) {
        mMessageView = parent;
        return onCreateView(mMessageView);
    }

    @Nullable
    private ChatHistoryAdapter.Theme getAdapterTheme() {
        return mMessageView == null ? null : mMessageView.getAdapterTheme();
    }

    protected void applyThemeForTextOnBackground(@NonNull TextView textView) {
        // The view's own color is saved once in a tag on the first call. Later calls keep that
        // saved value, so it can be restored after a theme is removed.
        if (textView.getTag(R.id.chat_history_text_color) == null) {
            textView.setTag(R.id.chat_history_text_color, textView.getCurrentTextColor());
        }
        ChatHistoryAdapter.Theme theme = getAdapterTheme();
        if (theme == null) {
            Integer color = (Integer) textView.getTag(R.id.chat_history_text_color);
            if (color != null) {
                textView.setTextColor(color);
                // Clearing the shadow undoes shadow styling a theme may have applied earlier to a
                // recycled view.
                textView.setShadowLayer(0, 0, 0, 0);
            }
        } else {
            theme.styleTextOnBackground(textView);
        }
    }

    public int getAdapterCount() {
        return mMessageView == null ? -1 : mMessageView.getAdapterCount();
    }

    public int getAdapterPosition() {
        return mMessageView == null ? -1 : mMessageView.getAdapterPosition();
    }

    public int getLayoutPosition() {
        return mMessageView == null ? -1 : mMessageView.getLayoutPosition();
    }

    @Nullable
    public T getAttachedMessage() {
        // The cast is unchecked, so a mismatched item type fails only where the caller uses it as
        // T.
        return mMessageView == null ? null : (T) mMessageView.getMessageItem();
    }

    public abstract View onCreateView(@NonNull ViewGroup parent);

    public abstract void onBind(@NonNull T item, @NonNull ChatHistoryAdapter.MessageItemContext context);

    /**
     * By default, payloads are ignored and a payload update becomes a full rebind.
     */
    public void onBind(@NonNull T item, @NonNull ChatHistoryAdapter.MessageItemContext context, List<Object> payloads) {
        onBind(item, context);
    }

    public abstract void setOnCreateContextMenuListener(View.OnCreateContextMenuListener onCreateContextMenuListener);

    public Context getContext() {
        return mMessageView.getContext();
    }

    /**
     * Before createView this call does nothing.
     */
    public final void notifyItemUpdated(Object payload) {
        if (mMessageView != null) {
            mMessageView.notifyItemUpdated(payload);
        }
    }
}
