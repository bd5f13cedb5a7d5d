/*
 * Turns sticker drawer UI events into analytics calls on StickerAnalytics. Pack impressions are
 * logged with the pack's badge state, read from the stickers service. Opening the sticker drawer
 * is logged with the STICKER filter, and emoji drawer opens are not logged.
 */
package com.prisatro.app.social.stickers;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.drawer.sticker.StickerPackItem;
import com.prisatro.corefacade.stickers.StickersPack;

import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;

public class StickerDrawerEventListener implements InputControllerSticker.OnEventListener {

    @Override
    public void onPackImpression(InputControllerSticker.StickerPack pack, boolean isSwipe) {
        // The cast assumes the drawer only hands out StickerPackItem packs; any other type throws
        // ClassCastException.
        final StickersPack stickersPack = ((StickerPackItem) pack).getStickersPack();
        if (stickersPack != null) {
            StickerAnalytics.logPackImpression(stickersPack,
                    stickersPack.hasBadge(AppServices.getInstance().getStickersService()),
                    isSwipe);
        }
    }

    @Override
    public void onStickerDrawerOpen(int sessionId) {
        // This listener only serves the sticker drawer, so the filter is fixed to STICKER.
        StickerAnalytics.logStickerDrawerOpen(sessionId, StickersManager.CollectionFilter.STICKER);
    }

    @Override
    public void onEmojiDrawerOpen(int sessionId) {
    }
}
