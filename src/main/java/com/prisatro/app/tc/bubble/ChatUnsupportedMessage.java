/*
 * Placeholder for messages with no dedicated bubble. It extends BaseMessage rather than
 * BaseBubble, renders through MessageSeparatorBinder, and ignores both clicks and context menu
 * selections.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import com.prisatro.app.tc.bubble.binder.MessageSeparatorBinder;
import com.prisatro.corefacade.tc.TCDataMessage;

import me.tango.android.chat.history.binder.MessageBinder;

import android.support.annotation.NonNull;

public class ChatUnsupportedMessage extends BaseMessage {

    public ChatUnsupportedMessage(TCDataMessage message) {
        super(message);
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return MessageSeparatorBinder.class;
    }

    @Override
    public boolean isMessageClickable() {
        // Not clickable, which matches the empty onMessageClicked and onContextItemSelected
        // handlers.
        return false;
    }

    @Override
    public void onMessageClicked(@NonNull View v, @NonNull MessageBinder binder) {
    }

    @Override
    public void onContextItemSelected(Context context, MenuItem menuItem) {
    }
}
