/*
 * Chat bubble for a shared profile that reads the profile id and summary text from the message's
 * profile info. A click opens that profile and records the messages page as the source. The
 * message can be deleted but not forwarded.
 */
package com.prisatro.app.tc.bubble;

import android.view.View;

import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.tc.bubble.binder.ProfileMessageBinder;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.util.ContactDetailPayload;

import me.tango.android.chat.history.binder.MessageBinder;

import android.support.annotation.NonNull;

public class ChatProfileMessage extends BaseBubble implements ShareMessageItem {

    public ChatProfileMessage(@NonNull TCDataMessage message) {
        super(message);
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return ProfileMessageBinder.class;
    }

    public String getProfileId() {
        // Dereferences the profile info without a null check, and getSummaryText does the same.
        return message.getProfileInfo().getProfileId();
    }

    public String getSummaryText() {
        return message.getProfileInfo().getSummaryText();
    }

    @Override
    public void onBubbleClicked(@NonNull View v, @NonNull MessageBinder binder) {
        SocialUtils.openTangoProfile(v.getContext(), getProfileId(), ContactDetailPayload.Source.FROM_MESSAGES_PAGE);
    }

    @Override
    public boolean canForward() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }

}
