/*
 * Wraps a data message as a history item that is always drawn by DebugMessageBinder, the
 * diagnostic red text row.
 */
package com.prisatro.app.tc.bubble;

import android.support.annotation.NonNull;

import com.prisatro.corefacade.tc.TCDataMessage;

import me.tango.android.chat.history.binder.MessageBinder;

public class DebugMessageItem extends BaseMessage {
    public DebugMessageItem(@NonNull TCDataMessage tcDataMessage) {
        super(tcDataMessage);
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return DebugMessageBinder.class;
    }
}
