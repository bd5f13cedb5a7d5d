/*
 * Binds contact message bubbles by reusing the audio bubble binding while replacing the avatar
 * with the peer contact's thumbnail, which is loaded through ContactThumbnailBinder.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.prisatro.app.tc.bubble.AudioBubble;
import com.prisatro.app.tc.bubble.BaseBubble;

import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;

public class ContactBubbleBinder extends AudioBubbleBinder {
    public ContactBubbleBinder(@NonNull final Context context) {
        super(context);
    }

    @Override
    protected void onBindAvatar(@NonNull View avatarView, @NonNull MessageBubble item) {
        // The item is cast to AudioBubble and then to BaseBubble, so any bubble routed to this
        // binder must be both.
        bindThumbnail(avatarView, (AudioBubble) item);
    }

    protected void bindThumbnail(@NonNull View avatarView, @NonNull AudioBubble audio) {
        final SmartImageView thumbView = (SmartImageView) avatarView;
        ContactThumbnailBinder.bindContactThumbnail(((BaseBubble) audio).getPeerContact(), thumbView);
    }
}
