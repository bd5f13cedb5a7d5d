package me.tango.android.chat.drawer.controller.sticker;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * Source of sticker and emoji packs. Change notifications are forwarded to the controller once it
 * is set.
 */
public abstract class StickerProvider {
    private InputControllerSticker mStickerController;

    /**
     * call this when all the sticker packs are changed
     *
     * @param isCurrentKeyboardTypeConcerned true is current keyboard type covered by the change
     * @param defaultShowingPackIndex        default showing index
     */
    public void onAllPacksChanged(boolean isCurrentKeyboardTypeConcerned, int defaultShowingPackIndex) {
        // Before setStickerController is called these notifications are silently dropped.
        if (mStickerController != null) {
            mStickerController.onAllPacksUpdated(isCurrentKeyboardTypeConcerned, defaultShowingPackIndex);
        }
    }

    /**
     * call this when the sticker packs are changed
     *
     * @param isCurrentKeyboardTypeConcerned true is current keyboard type covered by the change
     * @param changedTabIndex                index of tab was changed
     */
    public void onPackChanged(boolean isCurrentKeyboardTypeConcerned, int changedTabIndex) {
        if (mStickerController != null) {
            mStickerController.onPackChanged(isCurrentKeyboardTypeConcerned, changedTabIndex);
        }
    }

    /**
     * call when a new pack is inserted
     *
     * @param autoSelectAndScrollTo true is to scroll to new pack
     */
    public void onNewPackInserted(boolean autoSelectAndScrollTo) {
        if (mStickerController != null) {
            mStickerController.onNewPackInserted(autoSelectAndScrollTo);
        }
    }

    /**
     * Only one controller is held; a later call replaces the earlier one.
     */
    protected void setStickerController(InputControllerSticker controllerSticker) {
        mStickerController = controllerSticker;
    }

    @Nullable
    public abstract List<InputControllerSticker.StickerPack> getStickerPacks();

    @Nullable
    public abstract List<InputControllerSticker.StickerPack> getEmojiPacks();

    /**
     * @return uri that identify the icon, and return null if no icon  when sticker support
     */
    @Nullable
    public abstract Uri getStickerIconUri();

    /**
     * @return uri that identify the icon, and return null if no icon  when emoji support
     */
    @Nullable
    public abstract Uri getEmojiIconUri();

    /**
     * @return must return true when sticker is support
     */
    public abstract boolean hasStickerSupport();

    /**
     * @return must return true when emoji is support
     */
    public abstract boolean hasEmojiSupport();

    public abstract int getEmojiDefaultPackIndex();

    public abstract int getStickerDefaultPackIndex();

    /**
     * return true when the sticker gallery should show a badge for new packs
     */
    public abstract boolean hasStickerGalleryBadge();
}
