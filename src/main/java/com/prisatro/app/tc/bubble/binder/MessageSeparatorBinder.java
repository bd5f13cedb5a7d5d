/*
 * Supplies the fixed separator row that marks new messages in the chat history. The view is
 * inflated once in onCreateView, and binding changes nothing, since the layout carries all its
 * content.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.tc.bubble.ChatUnsupportedMessage;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

public class MessageSeparatorBinder extends MessageBinder {

    private View mView;

    @Override
    public void onBind(@NonNull MessageItem item, @NonNull ChatHistoryAdapter.MessageItemContext ctx) {
        // The item must be a ChatUnsupportedMessage; any other type fails the cast.
        bindSeparator((ChatUnsupportedMessage) item, ctx);
    }

    public MessageSeparatorBinder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_new_message_separator, parent, false);
        return mView;
    }

    @Override
    public Context getContext() {
        // Returns null until onCreateView has run, since there is no view to take a context from
        // yet.
        return mView == null ? null : mView.getContext();
    }

    /**
     * Left empty so separator rows get no context menu.
     */
    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {
        // DO NOTHING
    }

    public void bindSeparator(@NonNull ChatUnsupportedMessage item, @NonNull ChatHistoryAdapter.MessageItemContext ctx) {
        // do nothing
    }

}
