/*
 * History item for a contact message that exposes the message peer and is drawn by
 * StrangerBubbleBinder. It declares no avatar, like or context-menu behaviour of its own.
 */
package com.prisatro.app.tc.bubble;

import android.support.annotation.NonNull;

import com.prisatro.app.tc.bubble.binder.StrangerBubbleBinder;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataMessage;

import me.tango.android.chat.history.binder.MessageBinder;

public class ContactMessageItem extends BaseMessage {

    public ContactMessageItem(@NonNull TCDataMessage message) {
        super(message);
    }

    public TCDataContact getPeer() {
        return message.getPeer();
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return StrangerBubbleBinder.class;
    }
}
