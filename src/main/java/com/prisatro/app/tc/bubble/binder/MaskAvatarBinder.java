/*
 * Gives each mask bubble binder built on it the same avatar: the bubble's peer contact thumbnail,
 * loaded into the avatar view by the shared thumbnail binder.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.prisatro.app.tc.bubble.BaseBubble;

import me.tango.android.chat.history.binder.MaskBubbleBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;

/**
 * Binds the peer's contact thumbnail as the avatar of a mask bubble.
 */
abstract class MaskAvatarBinder<T extends MessageBubble> extends MaskBubbleBinder<T> {
    MaskAvatarBinder(@NonNull Context context) {
        super(context);
    }

    /**
     * T is bounded only by MessageBubble, so the cast throws ClassCastException for a bubble that
     * is not a BaseBubble. The view must also be a SmartImageView.
     */
    @Override
    protected void onBindAvatar(@NonNull View view, @NonNull T bubble) {
        ContactThumbnailBinder.bindContactThumbnail(((BaseBubble) bubble).getPeerContact(), (SmartImageView)view);
    }
}
