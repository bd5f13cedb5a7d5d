/*
 * Sticker provider that reports no emoji support and returns null for the emoji packs and the
 * emoji icon.
 */
package com.prisatro.call_base.incalloverlay;

import android.net.Uri;

import java.util.List;

import com.prisatro.app.tc.drawer.sticker.DrawerStickerProvider;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;

public class NoEmojiProvider extends DrawerStickerProvider {
    @Override
    public boolean hasEmojiSupport() {
        return false;
    }

    @Override
    public List<InputControllerSticker.StickerPack> getEmojiPacks() {
        return null;
    }

    @Override
    public Uri getEmojiIconUri() {
        return null;
    }
}
