/*
 * Single callback for reacting to a sticker picked in the drawer.
 */
package com.prisatro.app.tc.drawer.sticker;

import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;

public interface StickerClickListener {
    void onStickerClick(InputControllerSticker.Sticker sticker);
}
