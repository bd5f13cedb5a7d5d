/*
 * Photo-style external bubble for a video mail. Taps and the View menu entry start
 * ViewVideomailActivity with the stored media location. Save stays inherited from
 * ExternalPhotoMessage.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.text.TextUtils;

import com.prisatro.app.screens.videomail.ViewVideomailActivity;
import com.prisatro.app.tc.bubble.binder.ExternalMessageMaskBinder;
import com.prisatro.corefacade.tc.TCDataMessage;

import me.tango.android.chat.history.binder.MessageBinder;

public class VideomailMessage extends ExternalPhotoMessage {
    private final String mediaUrl;

    public VideomailMessage(@android.support.annotation.NonNull TCDataMessage message) {
        super(message);

        // A non-empty local path wins over the URL. When both are empty, mediaUrl stays empty or
        // null and the bubble is not clickable.
        this.mediaUrl = !TextUtils.isEmpty(message.getPath()) ? message.getPath() : message.getUrl();
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return ExternalMessageMaskBinder.class;
    }

    @Override
    public boolean isBubbleClickable() {
        return !TextUtils.isEmpty(mediaUrl);
    }

    @Override
    protected void openAction(Context context) {
        ViewVideomailActivity.start(context, mediaUrl);
    }
}
