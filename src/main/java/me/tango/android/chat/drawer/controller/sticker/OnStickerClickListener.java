/*
 * Callbacks for a sticker tap or long press, flagged by whether it happened in the gallery.
 */
package me.tango.android.chat.drawer.controller.sticker;

import android.view.View;

public interface OnStickerClickListener {
    void onStickerClick(View view, InputControllerSticker.Sticker data, boolean inGallery);
    boolean onStickerLongClick(View view, InputControllerSticker.Sticker data, boolean inGallery);
}
