/*
 * Inert history item that wraps a message and draws it with GroupChatHeaderBinder. It is not
 * clickable and ignores taps and context-menu choices, the same behavior BaseMessage already has.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.tc.bubble.binder.GroupChatHeaderBinder;
import com.prisatro.corefacade.tc.TCDataMessage;

import me.tango.android.chat.history.binder.MessageBinder;

public class UnsupportedMessage extends BaseMessage {
    public UnsupportedMessage(TCDataMessage message) {
        super(message);
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return GroupChatHeaderBinder.class;
    }

    @Override
    public boolean isMessageClickable() {
        // Restates the BaseMessage default, so changing the base alone does not make these items
        // clickable.
        return false;
    }

    @Override
    public void onMessageClicked(@NonNull View view, @NonNull MessageBinder binder) {
        // nothing
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem item) {
        // do nothing
    }
}
