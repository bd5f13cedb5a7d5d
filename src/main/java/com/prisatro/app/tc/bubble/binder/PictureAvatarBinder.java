/*
 * Shows a picture bubble's avatar. The bubble's peer contact is taken from it and handed to the
 * shared thumbnail binder, which loads the contact's picture into the avatar view.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.prisatro.app.tc.bubble.BaseBubble;

import me.tango.android.chat.history.binder.PictureBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.chat.history.model.MessagePicture;
import me.tango.android.widget.SmartImageView;

/**
 * Binds the peer's contact thumbnail as the avatar of a picture bubble.
 */
public class PictureAvatarBinder extends PictureBinder {
    /**
     * Every avatar bind goes through bindAvatar, so a subclass can override it to change the
     * avatar.
     */
    @Override
    protected void onBindAvatar(@NonNull View view, @NonNull MessagePicture bubble) {
        bindAvatar(view, bubble);
    }

    public PictureAvatarBinder(@NonNull Context context) {
        super(context);
    }

    /**
     * The picture bubble must also be a BaseBubble, or the cast throws ClassCastException. The
     * view must also be a SmartImageView.
     */
    protected void bindAvatar(@NonNull View view, @NonNull MessagePicture bubble) {
        ContactThumbnailBinder.bindContactThumbnail(((BaseBubble) bubble).getPeerContact(), (SmartImageView) view);
    }
}
