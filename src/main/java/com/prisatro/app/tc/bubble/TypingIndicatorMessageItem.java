/*
 * Models the typing indicator row as a bubble drawn by TypingIndicatorBinder2. Nearly every
 * interaction is off: no tap, long press, context menu, like, forward, delete or caption, and the
 * avatar is clickable only when the peer has an account id. In group chats getAvatarName lists who
 * is typing.
 */
package com.prisatro.app.tc.bubble;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.model.contacts.ContactNames;
import com.prisatro.app.tc.bubble.binder.TypingIndicatorBinder2;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataContactVector;
import com.prisatro.corefacade.tc.TCDataMessage;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.binder.TypingIndicatorBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.model.MessageTypingIndicator;

public class TypingIndicatorMessageItem extends BaseBubble implements MessageTypingIndicator {
    public TypingIndicatorMessageItem(@NonNull TCDataMessage tcDataMessage) {
        super(tcDataMessage);
    }

    @Override
    public Class<? extends TypingIndicatorBinder> getBinder() {
        return TypingIndicatorBinder2.class;
    }

    @Override
    public boolean isAvatarClickable() {
        // Both checks must pass; a missing contact or empty account id disables the click before
        // the base class is asked.
        return !isAccountIdMissing() && super.isAvatarClickable();
    }

    @Override
    public String[] getAvatarUrls(@NonNull MessageBinder binder) {
        // Avatars for this row are drawn by its binder, so this path must not be reached.
        throw new IllegalStateException("Displaying avatar message is handled by TCTypingIndicatorBinder");
    }

    public boolean isAccountIdMissing() {
        TCDataContact contact = getPeerContact();
        return ((contact == null) || TextUtils.isEmpty(contact.getAccountId()));
    }

    @Override
    public boolean canForward() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    @MessageBubble.Likeable
    public int canLike() {
        return MessageBubble.Likeable.NOT_AVAILABLE;
    }

    @Override
    public CharSequence getAvatarName() {
        // A selected row shows no name.
        if (isSelected()) {
            return null;
        }
        if (message.getIsGroupChat()) {
            TCDataContactVector contacts = message.getPeers();
            final StringBuilder sb = new StringBuilder();
            // Up to three names joined by commas, then a count of the rest: five peers A to E give
            // "A, B, C +2", while exactly three give "A, B, C" with no count.
            for (int i = 0; i < contacts.size(); ++i) {
                if(i == 3) {
                    sb.append(" +");
                    sb.append(contacts.size() - 3);
                    break;
                }
                if(i > 0) {
                    sb.append(", ");
                }
                sb.append(ContactNames.getBestName(contacts.get(i)));
            }

            return sb;
        } else {
            // One-on-one chats show no name.
            return null;
        }
    }

    @Override
    public String getCaption() {
        return null;
    }

    @Override
    public boolean haveContextMenu() {
        return false;
    }

    @Override
    public boolean isAvatarLongClickable() {
        return false;
    }

    @Override
    public boolean isBubbleClickable() {
        return false;
    }
}
