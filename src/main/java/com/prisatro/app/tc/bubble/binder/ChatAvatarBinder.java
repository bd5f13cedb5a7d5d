/*
 * Shows a location bubble's avatar. The framework's generic bubble is cast down to a location
 * bubble, and its peer contact is passed to the shared thumbnail binder, which loads the picture
 * into the avatar view.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.prisatro.app.tc.bubble.LocationBubble;
import com.prisatro.app.tc.bubble.BaseBubble;

import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;

/**
 * Binds the peer's contact thumbnail as the avatar of a bubble.
 */
public class ChatAvatarBinder extends LocationBubbleBinder {
    /**
     * The casts throw ClassCastException unless the bubble is a LocationBubble that is also a
     * BaseBubble, and unless the view is a SmartImageView.
     */
    @Override
    protected void onBindAvatar(@NonNull View view, @NonNull MessageBubble bubble) {
        bindAvatar(view, (LocationBubble)bubble);
    }

    public ChatAvatarBinder(@NonNull Context context) {
        super(context);
    }

    /**
     * Every avatar bind goes through this method, so a subclass can override it to change the
     * avatar.
     */
    protected void bindAvatar(@NonNull View view, @NonNull LocationBubble bubble) {
        ContactThumbnailBinder.bindContactThumbnail(((BaseBubble) bubble).getPeerContact(), (SmartImageView) view);
    }
}
