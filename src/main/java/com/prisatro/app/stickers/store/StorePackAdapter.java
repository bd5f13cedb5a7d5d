/*
 * Lists the packs of one store collection, chosen by the filter's collection type, from a
 * store-and-drawer manager. Counting and binding both look the collection up again on every call,
 * so the list shows what the manager holds whenever the RecyclerView asks. Every row uses the same
 * item layout and a single view type.
 */
package com.prisatro.app.stickers.store;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.stickers.StickersManager.CollectionFilter;
import com.prisatro.corefacade.stickers.StickersCollection;
import com.prisatro.corefacade.stickers.StickersPack;
import com.prisatro.corefacade.stickers.StoreCollectionAndDrawerManager;

public class StorePackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private StoreCollectionAndDrawerManager storeManager;
    private final CollectionFilter stickerKind;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        return createPackViewHolder(viewGroup, itemType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindPackViewHolder((StickerPackViewHolder)viewHolder, position);
    }

    public StorePackAdapter(StoreCollectionAndDrawerManager storeManager, CollectionFilter stickerKind) {
        this.storeManager = storeManager;
        this.stickerKind = stickerKind;
    }

    public StickerPackViewHolder createPackViewHolder(ViewGroup viewGroup, int itemType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_store_item, viewGroup, false);
        return new StickerPackViewHolder(view, storeManager);
    }

    public void bindPackViewHolder(StickerPackViewHolder holder, int position) {
        // Assumes the collection exists; this holds when getItemCount returned a positive count
        // from the same lookup.
        StickersCollection stickerCollection = storeManager.getStoreCollection(stickerKind.getCollectionType());
        final StickersPack pack = stickerCollection.getPackAtIndex(AppServices.getInstance().getStickersService(), position);
        holder.bind(pack, position);
    }

    @Override
    public int getItemCount() {
        // A missing manager or collection yields zero rows, so no bind is ever requested for them.
        if (storeManager == null) {
            return 0;
        }

        StickersCollection stickerCollection = storeManager.getStoreCollection(stickerKind.getCollectionType());
        if (stickerCollection == null) {
            return 0;
        }

        return stickerCollection.getPacksCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type lets every row share recycled holders.
        return 1;
    }
}
