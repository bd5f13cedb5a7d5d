/*
 * Adapts a core Sticker to the drawer's sticker type, with an image URI for a square of the given
 * pixel size, its alt text and its unicode value. The original sticker stays reachable through
 * getSticker.
 */
package com.prisatro.app.tc.drawer.sticker;

import android.net.Uri;

import com.prisatro.corefacade.stickers.Sticker;

import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;

public class StickerItem extends InputControllerSticker.Sticker {

    private Sticker sticker;

    public StickerItem(Sticker sticker, int size) {
        super(Uri.parse(sticker.getImageUrl(size, size)),
                sticker.getAltText(),
                sticker.getUnicodeValue());

        this.sticker = sticker;
    }

    public Sticker getSticker() {
        return sticker;
    }

}
