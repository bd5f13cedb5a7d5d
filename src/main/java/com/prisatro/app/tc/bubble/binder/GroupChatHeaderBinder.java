/*
 * Shows a fixed header view in the chat history: it inflates one layout and binds nothing into it,
 * so every item it handles looks the same.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.tc.bubble.UnsupportedMessage;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.model.MessageItem;
import me.tango.android.chat.history.ui.ChatHistoryAdapter;

public class GroupChatHeaderBinder extends MessageBinder {
    /**
     * Kept from the constructor so getContext works before any view is inflated.
     */
    private final Context context;

    @Override
    public void onBind(@NonNull MessageItem item,  @NonNull ChatHistoryAdapter.MessageItemContext context) {
        // The cast throws ClassCastException for any item that is not an UnsupportedMessage.
        bindHeaderItem((UnsupportedMessage) item, context);
    }

    public GroupChatHeaderBinder(@NonNull Context context){
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.tc_group_chat_header_stub_family, parent, false);
    }

    public void bindHeaderItem(@NonNull UnsupportedMessage item, @NonNull ChatHistoryAdapter.MessageItemContext context) {
    }

    /**
     * The listener is dropped, so this row gets no context menu from it.
     */
    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener listener) {

    }

    @Override
    public Context getContext() {
        return context;
    }

}
