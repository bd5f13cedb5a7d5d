/*
 * Plays a tapped surprise sticker through the host and then logs a user-play event for it.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.TCMessageWrapperSurprise;
import com.prisatro.app.social.stickers.StickerAnalytics;
import com.prisatro.corefacade.stickers.StickersBIEventsLogger;

public class StickerPlayController extends ConversationMessageController {

    public StickerPlayController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {
        // Playback is requested before the analytics event, and both steps cast the message to
        // TCMessageWrapperSurprise, so any other message type fails here.
        playSurpriseSticker(message);
        // Log sticker play
        StickerAnalytics.logSurprisePlay((TCMessageWrapperSurprise) message, StickersBIEventsLogger.StickerEventType.UserPlay);
    }

    private void playSurpriseSticker(MessageWrapper wrapper) {
        // The sender flag tells the host whether the sticker came from this user.
        host.playSticker((TCMessageWrapperSurprise) wrapper, wrapper.getMessage().getIsFromMe());
    }
}
