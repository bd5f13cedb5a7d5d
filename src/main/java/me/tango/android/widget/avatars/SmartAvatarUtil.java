/*
 * Chooses how a SmartImageView shows a group avatar: no URIs resets it, one URI without a mask
 * loads directly, and anything else goes through GroupAvatarBitmapGenerator with a white
 * background.
 */
package me.tango.android.widget.avatars;

import android.graphics.Color;

import me.tango.android.widget.SmartImageView;

public class SmartAvatarUtil {

    // SmartImageView util method
    /**
     * can handle 0 or more image uris case
     * @param view
     * @param advanceUris
     * @param maskResId
     * @param resultHandler
     */
    public static void smartSetGroupAvatarImage(SmartImageView view, final String[] advanceUris, final int maskResId, final int avatarPlaceHolderResId, final SmartImageView.LoadResultHandler resultHandler) {
        if (advanceUris == null || advanceUris.length == 0) {
            view.smartResetImage();
        }
        else if (advanceUris.length == 1 && maskResId == 0) {
            view.smartSetImageUri(advanceUris[0]);
        }
        else {
            GroupAvatarBitmapGenerator generator = new GroupAvatarBitmapGenerator();
            GroupAvatarBitmapGenerator.AvatarPara para = new GroupAvatarBitmapGenerator.AvatarPara(advanceUris, maskResId, avatarPlaceHolderResId, Color.WHITE);
            view.setResizeToFit(true);
            view.smartSetBitmapGenerator(generator, para, null, resultHandler);
        }
    }
}
