/*
 * Contract for a view that shows one sticker pack and reports sticker clicks.
 */
package me.tango.android.chat.drawer.controller.sticker;

import android.view.View;

public interface IStickerPackView {
    void setStickerPack(InputControllerSticker.StickerPack data);
    void setOnStickerClickListener(OnStickerClickListener onStickerClickListener);
    View asView();

    void refreshViews();
}
