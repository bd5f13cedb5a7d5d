/*
 * Static entry points for sticker UI code: turning a sticker into a surprise message, launching
 * the sticker store activity for a collection filter, and showing one pack in a dialog on the
 * caller's fragment manager.
 */
package com.prisatro.app.stickers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.social.stickers.StickersManager.CollectionFilter;
import com.prisatro.app.stickers.store.StickerPackDialog;
import com.prisatro.app.stickers.store.StickerStoreActivity;
import com.prisatro.corefacade.stickers.Sticker;
import com.prisatro.corefacade.stickers.SurpriseMessage;

public class StickerHelper {

    public static boolean isStickerSupported(FragmentActivity activity, Sticker sticker) {
        return false;
    }

    public static SurpriseMessage toSurpriseMessage(Sticker sticker) {
        return SurpriseMessage.cast(sticker.createMessage());
    }

    public static void openStickerStore(@NonNull Activity activity,
            @NonNull CollectionFilter filter) {

        // A finishing activity cannot usefully start the store for a result, so the call is
        // skipped.
        if (activity.isFinishing()) {
            return;
        }

        StickerStoreActivity.startStickerStore(activity, filter);
    }

    public static void showStickerPackDialog(Context context,
                                      String packId,
                                      CollectionFilter filter) {
        // The context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        StickerPackDialog.showPack(((FragmentActivity) context).getSupportFragmentManager(), packId);
    }

}
