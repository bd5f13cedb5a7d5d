/*
 * Binds sticker bubbles through the parent binder and then logs a sticker impression. Surprise
 * messages log their surprise data, chat sticker messages log their sticker message only when it
 * is non-null, and other items log nothing. Each bind logs again, so a rebound bubble reports
 * another impression.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.app.tc.bubble.ChatStickerMessage;
import com.prisatro.app.tc.bubble.SurpriseMessageItem;
import com.prisatro.corefacade.stickers.StickerMessage;
import com.prisatro.corefacade.stickers.SurpriseMessage;

import me.tango.android.chat.history.model.MessageSticker;

public class StickerBubbleBinder extends StickerLinkBinder {

    public StickerBubbleBinder(@NonNull final Context context) {
        super(context);
    }

    @Override
    public void onBindBubble(@NonNull final MessageSticker item) {
        // The parent binding runs before logging, so the bubble is drawn even if logging is
        // skipped.
        super.onBindBubble(item);
        // Checked first, so an item of both types is logged only as a surprise.
        if (item instanceof SurpriseMessageItem) {
            SurpriseMessageItem surpriseBubble = (SurpriseMessageItem) item;
            SurpriseMessage surpriseMessageData = surpriseBubble.getSurpriseMessageData();
            // The impression context is built with this binder passed in.
            StickerAnalytics.logStickerImpression(surpriseBubble.getImpressionContext(this), surpriseMessageData);
        } else if (item instanceof ChatStickerMessage) {
            final ChatStickerMessage stickerMessage = (ChatStickerMessage) item;
            final StickerMessage message = stickerMessage.getStickerMessage();
            // Chat sticker messages without sticker data are not logged.
            if (message != null) {
                StickerAnalytics.logStickerImpression(stickerMessage.getImpressionContext(this), message);
            }
        }
    }
}
