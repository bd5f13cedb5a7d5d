/*
 * Binds video bubbles as the base VideoBinder does, replacing only the avatar step so that it
 * shows the peer's contact thumbnail.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.prisatro.app.tc.bubble.BaseBubble;
import com.prisatro.corefacade.tc.TCDataContact;

import me.tango.android.chat.history.binder.VideoBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.model.MessageVideo;
import me.tango.android.widget.SmartImageView;

public class VideoBubbleBinder extends VideoBinder {

    public VideoBubbleBinder(@NonNull Context context) {
        super(context);
    }

    /**
     * Casts the bubble to BaseBubble to get its peer contact, then loads that contact's thumbnail
     * into the avatar, which must be a SmartImageView.
     */
    protected void bindVideo(@NonNull View avatar, @NonNull MessageVideo bubble) {
        TCDataContact contact = ((BaseBubble) bubble).getPeerContact();

        ContactThumbnailBinder.bindContactThumbnail(contact, (SmartImageView)avatar);
    }

    @Override
    protected void onBindAvatar(@NonNull View avatar, @NonNull MessageVideo bubble) {
        bindVideo(avatar, bubble);
    }
}
