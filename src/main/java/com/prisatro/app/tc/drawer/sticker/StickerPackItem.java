/*
 * Adapts a core StickersPack to the drawer's pack type. fromStickersPack copies the pack's
 * stickers into a list and picks an icon: a bundled drawable for the recent pack, or the pack's
 * own image URL sized to the tab height otherwise. createPacks applies this to a whole list and
 * treats only the first entry as recents. A StickerItem is built for a position only when that
 * position is requested. The source pack is held weakly.
 */
package com.prisatro.app.tc.drawer.sticker;

import android.content.Context;
import android.net.Uri;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.corefacade.stickers.Sticker;
import com.prisatro.corefacade.stickers.StickersPack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.tango.android.chat.drawer.controller.sticker.IStickerPackView;
import me.tango.android.chat.drawer.controller.sticker.InputControllerSticker;

public class StickerPackItem implements InputControllerSticker.StickerPack {

    /**
     * Reference to {@link com.prisatro.corefacade.stickers.StickersPack} used to create
     * this pack.
     */
    private WeakReference<StickersPack> packRef;
    private Uri iconUri;
    /**
     * Filled once at creation from the source pack, so getCount and getStickerAt never consult the
     * pack again.
     */
    private List<Sticker> stickers;

    private StickerPackItem() {
    }

    @Override
    public InputControllerSticker.Sticker getStickerAt(int position) {
        // A new StickerItem is created on every call, sized to the drawer's sticker item dimension
        // in pixels.
        final int size = MainApplication.getInstance2().getResources().getDimensionPixelSize(R.dimen.drawer_sticker_item_size_sticker);
        return new StickerItem(stickers.get(position), size);
    }

    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public boolean isEmoji() {
        return false;
    }

    @Override
    public Uri getPackIconUri() {
        return iconUri;
    }

    @Override
    public IStickerPackView createCustomView(Context context) {
        return null;
    }

    @Override
    public InputControllerSticker.StickerPack clone() {

        final StickerPackItem item = new StickerPackItem();
        item.stickers = new ArrayList<>();
        item.stickers.addAll(stickers);
        item.iconUri = iconUri;
        // The copy shares the icon and sticker objects but gets its own list and its own weak
        // reference to the same pack.
        item.packRef = new WeakReference<>(packRef.get());
        return item;

    }

    public StickersPack getStickersPack() {
        // Returns null if no reference was set or if the pack has been garbage collected.
        return packRef == null ? null : packRef.get();
    }

    public static List<InputControllerSticker.StickerPack> createPacks(List<StickersPack> packs, boolean hasRecents) {

        final List<InputControllerSticker.StickerPack> items = new ArrayList<>();
        for (int i = 0; i < packs.size(); i++) {
            // Only index 0 gets the recents icon, and only when hasRecents is true; three packs
            // with hasRecents true give recents, normal, normal.
            items.add(fromStickersPack(packs.get(i), hasRecents && i == 0));
        }
        return items;
    }

    public static InputControllerSticker.StickerPack fromStickersPack(final StickersPack pack, boolean recents) {
        final StickerPackItem item = new StickerPackItem();
        if (recents) {
            // A res-scheme URI whose path is the drawable's resource id.
            item.iconUri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.recents_icon))
                    .build();
        } else {
            // The tab height in pixels is used for both sides of the requested icon image.
            final long iconSize = MainApplication.getInstance2().getResources().getDimensionPixelSize(R.dimen.drawer_sticker_bottom_tab_height);
            item.iconUri = Uri.parse(pack.getImageUrl(iconSize, iconSize));
        }

        item.stickers = new ArrayList<>();
        for (int k = 0; k < pack.getStickersCount(); k++) {
            item.stickers.add(pack.getStickerAtIndex(k));
        }

        item.packRef = new WeakReference<>(pack);
        return item;
    }

}
