/*
 * Feeds sticker packs to the chat drawer's sticker panel. A StickersManager fetches packs with the
 * current collection filter and reports back through the listener methods here. Each result
 * replaces the cached pack list, records whether a recent pack leads it, and tells the drawer what
 * changed. Clicking a sticker marks it used and inserts or replaces the recent pack at index 0.
 * Fetch callbacks are also passed on to socialListener when one is set, and each broadcast the
 * registered receiver gets triggers a refresh.
 */
package com.prisatro.app.tc.drawer.sticker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.stickers.StickerPacksListener;
import com.prisatro.app.social.stickers.StickersManager;
import com.prisatro.app.social.stickers.StickersManager.CollectionFilter;
import com.prisatro.corefacade.stickers.StickersPack;

import java.util.ArrayList;
import java.util.List;

import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;
import me.tango.android.chat.drawer.controller.sticker.StickerProvider;
import me.tango.android.widget.SmartImageView;

public class DrawerStickerProvider extends StickerProvider implements StickerController {

    /**
     * True selects the MIXED filter and false the STICKER filter; fixed at construction.
     */
    private final boolean mixedMode;

    private StickersManager stickerManager;

    private CollectionFilter stickerMode;

    /**
     * Null until the drawer first asks for packs; that first request creates an empty list and
     * starts a refresh, and onPacksReceived replaces the list with built items.
     */
    private List<InputControllerSticker.StickerPack> packs = null;

    /**
     * True when index 0 of packs holds the recent pack; onStickerClick and
     * getStickerDefaultPackIndex both depend on it.
     */
    private boolean recentsActive = false;

    private final RefreshReceiver refreshReceiver = new RefreshReceiver();

    private StickerPacksListener socialListener;

    public DrawerStickerProvider() {
        // Defaults to mixed mode.
        this(true);
    }

    public DrawerStickerProvider(boolean mixedMode) {
        this.mixedMode = mixedMode;
        stickerMode = getStickerMode();

        stickerManager = new StickersManager();
        // Registers this object so that fetch results arrive in onPacksReceived, onFetchStarted
        // and onFetchError.
        stickerManager.addListener(this);
    }

    @Override
    public CollectionFilter getStickerMode() {
        return mixedMode ? CollectionFilter.MIXED : CollectionFilter.STICKER;
    }

    public void refresh() {
        // The filter is applied before every refresh, so each fetch uses the current mode.
        stickerManager.setFilter(stickerMode);
        stickerManager.refresh();
    }

    @Override
    public void updateStickerMode() {
        // Recomputes the filter from getStickerMode and then fetches again.
        stickerMode = getStickerMode();
        refresh();
    }

    @Override
    public void registerReceiver(@NonNull Context applicationContext) {
        StickersManager.registerPacksReceiver(applicationContext, refreshReceiver);
    }

    @Override
    public void unregisterReceiver(@NonNull Context applicationContext) {
        StickersManager.unregisterPacksReceiver(applicationContext, refreshReceiver);
    }

    @Override
    public void onDestroy() {
        stickerManager.destroy();
    }

    @Override
    public boolean hasStickerSupport() {
        return true;
    }

    @Override
    public boolean hasEmojiSupport() {
        return false;
    }

    @Override
    public List<InputControllerSticker.StickerPack> getStickerPacks() {

        // The list returned is whatever packs holds after refresh, which is the empty list unless
        // onPacksReceived has already replaced it.
        if (packs == null) {
            packs = new ArrayList<>();
            stickerMode = getStickerMode();
            refresh();
        }

        return packs;
    }

    @Override
    public boolean hasStickerGalleryBadge() {
        return false;
    }

    @Override
    public void notifyAllPacksChanged() {
        // We need to notify super class that all is changed
        onAllPacksChanged(false, 0);
    }

    @Override
    public int getStickerDefaultPackIndex() {
        // By default we pick the first sticker pack.
        // If the recent pack is active it sits at index 0, so the first regular pack is at index 1.
        if (recentsActive) {
            return 1;
        }
        return 0;
    }

    @Override
    public List<InputControllerSticker.StickerPack> getEmojiPacks() {
        return null;
    }

    @Override
    public int getEmojiDefaultPackIndex() {
        return 0;
    }

    @Override
    public Uri getStickerIconUri() {
        return Uri.parse(SmartImageView.resourceIdToUri(R.drawable.toggle_sticker_inactive));
    }

    @Override
    public Uri getEmojiIconUri() {
        return null;
    }

    @Override
    public void onPacksReceived(List<StickersPack> packs, boolean hasRecents) {
        // When hasRecents is true, pack 0 is built as the recent pack with the recents icon.
        this.packs = StickerPackItem.createPacks(packs, hasRecents);
        recentsActive = hasRecents;
        // Passes 1 when a recent pack leads the list and 0 otherwise, matching
        // getStickerDefaultPackIndex.
        onAllPacksChanged(false, hasRecents ? 1 : 0);

        // Duplicate callback to socialListener (if any).
        if (socialListener != null) {
            socialListener.onPacksReceived(packs, hasRecents);
        }

    }

    @Override
    public void onFetchStarted() {
        // Duplicate callback to socialListener (if any).
        if (socialListener != null) {
            socialListener.onFetchStarted();
        }
    }

    @Override
    public void onFetchError() {
        // Duplicate callback to socialListener (if any).
        if (socialListener != null) {
            socialListener.onFetchError();
        }
    }

    @Override
    public void onStickerClick(InputControllerSticker.Sticker sticker) {

        // Mark sticker used.
        ((StickerItem) sticker).getSticker().touch(AppServices.getInstance().getStickersService());

        // Then we could query "recent pack".
        final StickersPack stickersPack = StickersManager.getRecentStickers(getStickerMode());
        // The count is read from the recent pack fetched after the touch; a count of zero leaves
        // the list and recentsActive untouched.
        final int count = stickersPack.getStickersCount();
        if (count == 0) {
            // Recent pack is empty now. Do not add it to list.
            return;
        }

        // Built with the recents icon, because index 0 is the only slot the recent pack occupies.
        final InputControllerSticker.StickerPack pack = StickerPackItem.fromStickersPack(stickersPack, true);
        if (!recentsActive) {
            // Recent pack activation for user.
            packs.add(0, pack);
            // The pack is inserted before the drawer is told, and recentsActive is set afterwards,
            // so the next click takes the replace branch.
            onNewPackInserted(false);
            recentsActive = true;
        } else {
            // Recent pack is already active for user. Replace it.
            packs.remove(0);
            packs.add(0, pack);
            onPackChanged(false, 0);
        }

    }

    @Override
    public void setStickerController(InputControllerSticker stickerController) {
        super.setStickerController(stickerController);
    }

    @Override
    public StickerProvider getStickerProvider() {
        return this;
    }

    private final class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast this receiver gets triggers a full fetch with the current filter.
            refresh();
        }

    }

}
