/*
 * Callback for the progress and result of a sticker pack fetch.
 */
package com.prisatro.app.social.stickers;

import com.prisatro.corefacade.stickers.StickersPack;

import java.util.List;

public interface StickerPacksListener {
    void onFetchStarted();
    void onFetchError();
    void onPacksReceived(List<StickersPack> packs, boolean hasRecentItems);
}
