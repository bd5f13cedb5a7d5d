package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.a_2;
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
     * The bubble must be a LocationBubble, or the cast throws.
     */
    @Override
    protected void onBindAvatar(@a_2 View view, @a_2 MessageBubble bubble) {
        bindAvatar(view, (LocationBubble)bubble);
    }

    public ChatAvatarBinder(@a_2 Context context) {
        super(context);
    }

    /**
     * The bubble must also be a BaseBubble to supply the peer contact, and the view must be a
     * SmartImageView.
     */
    protected void bindAvatar(@a_2 View view, @a_2 LocationBubble bubble) {
        ContactThumbnailBinder.bindContactThumbnail(((BaseBubble) bubble).getPeerContact(), (SmartImageView) view);
    }
}
