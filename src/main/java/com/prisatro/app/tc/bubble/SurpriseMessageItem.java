/*
 * Presents a surprise sticker message as a playable, clickable sticker bubble drawn by
 * StickerBubbleBinder. The constructor builds a SurpriseMessage either from the message's payload
 * buffer or, without payload, from an asset id parsed out of the media id; picture URL and pack
 * placement are then read from that object. A tap passes the message to the incoming-message
 * handler and logs a user play event.
 */
package com.prisatro.app.tc.bubble;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.app.tc.bubble.binder.StickerBubbleBinder;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.corefacade.stickers.StickersBIEventsLogger;
import com.prisatro.corefacade.stickers.SurpriseMessage;
import com.prisatro.corefacade.tc.TCDataMessage;

import java.util.Scanner;

import me.tango.android.chat.history.binder.MessageBinder;
import me.tango.android.chat.history.binder.StickerBinder;

public class SurpriseMessageItem extends ChatStickerMessage {

    private final SurpriseMessage surpriseMessage;
    private final String assetId;

    public SurpriseMessageItem(@NonNull TCDataMessage tcDataMessage) {
        super(tcDataMessage);

        final String payloadData = tcDataMessage.getPayloadData();
        // Null and empty payloads both take this branch.
        if(TextUtils.isEmpty(payloadData)) {
            // no payload: the asset id is the first number of the media id
            Scanner scanner = new Scanner(tcDataMessage.getMediaId()).useDelimiter(":");
            // Only a leading numeric token counts: a media id of 123:abc yields 123, while abc:123
            // yields 0.
            assetId = scanner.hasNextLong() ? String.valueOf(scanner.nextLong()) : "0";
            surpriseMessage = SurpriseMessage.createWithAssetId(assetId);
            scanner.close();
        } else {
            surpriseMessage = SurpriseMessage.createWithBuffer(payloadData);
            // Here the asset id comes from the parsed buffer instead of the media id.
            assetId = surpriseMessage.getAssetId();
        }
    }

    @Override
    public Class<? extends StickerBinder> getBinder() {
        return StickerBubbleBinder.class;
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }
    @Override
    public String getPictureUrl() {
        return surpriseMessage.getImageUrl(232L, 232L);
    }

    @Override
    public boolean isPlayable() {
        return true;
    }

    @Override
    protected String getPackPlacementId() {
        return surpriseMessage.getPackPlacementId();
    }

    public SurpriseMessage getSurpriseMessage() {
        return surpriseMessage;
    }

    @Override
    public void onBubbleClicked(@NonNull View v, @NonNull MessageBinder binder) {
        ConversationChatUtils.MessageNotifier.handleIncomingMessage(v.getContext(), message);
        StickerAnalytics.logStickerPlay(getSurpriseMessage(), StickersBIEventsLogger.StickerEventType.UserPlay);
    }

    /**
     * Returns the same object as getSurpriseMessage.
     */
    public SurpriseMessage getSurpriseMessageData() {
        return surpriseMessage;
    }

    @Override
    public boolean hasStickerLink() {
        return false;
    }
}
