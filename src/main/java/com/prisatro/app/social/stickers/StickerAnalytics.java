/*
 * Static helpers that report sticker and pack analytics events to the BI events logger of the
 * app's stickers service. Each one checks its inputs and does nothing when they are missing, so
 * callers can pass nullable values without checking first. Some helpers convert their arguments
 * first: a placement id becomes a StickerMessage, and a surprise wrapper becomes its surprise
 * message.
 */
package com.prisatro.app.social.stickers;

import android.content.Context;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.TCMessageWrapperSurprise;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.stickers.ImpressionContext;
import com.prisatro.corefacade.stickers.Message;
import com.prisatro.corefacade.stickers.Sticker;
import com.prisatro.corefacade.stickers.StickerMessage;
import com.prisatro.corefacade.stickers.StickersBIEventsLogger;
import com.prisatro.corefacade.stickers.StickersPack;

/**
 * Analytics wrapper for stickers
 */
public class StickerAnalytics {

    /**
     * A null pack is dropped silently. isSwipe picks the navigation type: true logs Swipe, false
     * logs Tap.
     */
    public static void logPackImpression(StickersPack stickersPack, boolean hasBadge, boolean isSwipe) {
        if (stickersPack != null) {
            AppServices.getInstance().getStickersService().getBIEventsLogger()
                    .PackImpression(stickersPack, hasBadge,
                            isSwipe ? StickersBIEventsLogger.NavigationType.Swipe :
                                    StickersBIEventsLogger.NavigationType.Tap);
        }
    }

    public static void logStickerImpression(final ImpressionContext context, final String stickerPlacementId) {
        // The placement id is wrapped in a StickerMessage; if create yields null, the overload
        // below skips logging.
        logStickerImpression(context, StickerMessage.create(stickerPlacementId));
    }

    public static void logStickerImpression(final ImpressionContext context, final Message message) {
        if (TangoUtils.allNonNull(context, message)) {
            AppServices.getInstance().getStickersService().getBIEventsLogger().StickerImpression(context, message);
        }
    }

    public static void logStickerSent(final Sticker sticker, final Context context) {
        // Both arguments must be non-null, although only the sticker is passed to the logger.
        if (TangoUtils.allNonNull(sticker, context)) {
            AppServices.getInstance().getStickersService().getBIEventsLogger().StickerSent(sticker);
        }
    }

    public static void logStickerPlay(final Message message, StickersBIEventsLogger.StickerEventType eventType) {
        if (TangoUtils.allNonNull(message, eventType)) {
            AppServices.getInstance().getStickersService().getBIEventsLogger().StickerPlay(message, eventType);
        }
    }

    public static void logStickerLinkTapped(final String placementId) {
        // Creating the message first lets a placement id that yields no message be skipped instead
        // of logged.
        final StickerMessage message = StickerMessage.create(placementId);
        if (message != null) {
            AppServices.getInstance().getStickersService().getBIEventsLogger().StickerLinkTapped(message);
        }
    }

    public static void logSurprisePlay(final TCMessageWrapperSurprise message, StickersBIEventsLogger.StickerEventType eventType) {
        if (message != null) {
            // Only the wrapper is checked here; a null surpriseMessage or event type is then
            // dropped by logStickerPlay.
            logStickerPlay(message.getSurpriseInfo().surpriseMessage, eventType);
        }
    }

    public static void logStickerDrawerOpen(int sessionId, StickersManager.CollectionFilter filter) {
        // There is no null check, so filter must be non-null or getCollectionType() throws.
        AppServices.getInstance().getStickersService().getBIEventsLogger().StickerDrawerOpen(sessionId, filter.getCollectionType());
    }
}
