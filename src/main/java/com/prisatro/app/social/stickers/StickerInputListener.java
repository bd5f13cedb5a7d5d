/*
 * Base handler for sticker drawer input actions. Subclasses supply the context and decide what to
 * do with a chosen sticker. Submitted items reach onStickerChosen only when they are StickerItem
 * instances. The gallery button opens the sticker store from the Activity found for the subclass's
 * context, and emoji selection and long clicks are left unhandled.
 */
package com.prisatro.app.social.stickers;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.prisatro.app.stickers.StickerHelper;
import com.prisatro.app.tc.drawer.sticker.StickerItem;
import com.prisatro.corefacade.stickers.Sticker;

import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;
import me.tango.android.utils.ContextUtils;

public abstract class StickerInputListener implements InputControllerSticker.OnInputActionListener {
    /**
     * Must return a context that ContextUtils.getContextRoot can resolve to an Activity, or the
     * store is opened with whatever that lookup returns.
     */
    protected abstract Context getContext();
    protected abstract void onStickerChosen(Sticker sticker);

    @Override
    public void onStickerSubmitted(InputControllerSticker.Sticker sticker) {
        // Other sticker types, such as emoji items, are ignored silently.
        if (sticker instanceof StickerItem) {
            final Sticker stickersSticker = ((StickerItem) sticker).getSticker();
            onStickerChosen(stickersSticker);
        }
    }

    @Override
    public void onStickerGalleryButtonClick(View v) {
        final Activity activityContext = ContextUtils.getContextRoot(getContext(), Activity.class);
        // The store always opens on the stickers-only collection, matching this drawer.
        StickerHelper.openStickerStore(activityContext, StickersManager.CollectionFilter.STICKER);
    }

    @Override
    public void onEmojiSelected(InputControllerSticker.Sticker emoji) {
        // do nothing
    }

    @Override
    public boolean onStickerLongClick(View v, InputControllerSticker.Sticker sticker) {
        // do nothing
        return false;
    }
}
