/*
 * Contract for a sticker source in the chat drawer. It combines pack-fetch callbacks and sticker
 * clicks with access to the underlying StickerProvider, the collection filter, pack listing,
 * broadcast receiver registration and teardown. DrawerStickerProvider implements it and returns
 * itself as the provider.
 */
package com.prisatro.app.tc.drawer.sticker;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.app.social.stickers.StickerPacksListener;
import com.prisatro.app.social.stickers.StickersManager.CollectionFilter;

import java.util.List;

import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;
import me.tango.android.chat.drawer.controller.sticker.StickerProvider;

public interface StickerController extends StickerPacksListener, StickerClickListener {

    @NonNull
    StickerProvider getStickerProvider();

    void notifyAllPacksChanged();

    CollectionFilter getStickerMode();

    void updateStickerMode();

    void registerReceiver(@NonNull Context applicationContext);

    void unregisterReceiver(@NonNull Context applicationContext);

    List<InputControllerSticker.StickerPack> getStickerPacks();

    void onDestroy();

}
