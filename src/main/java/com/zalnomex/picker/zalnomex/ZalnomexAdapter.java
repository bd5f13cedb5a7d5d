package com.zalnomex.picker.zalnomex;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalnomex.core.ContextDetails;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;
import com.zalnomex.core2.util.ContactListFragment;
import com.zalnomex.picker.feed.FeedCellViewHolder;
import com.zalnomex.picker.feed.ItemClickListener;

/**
 * Single-item adapter holding one zalnomex. The count is 0 when the zalnomex is null, otherwise 1.
 */
public class ZalnomexAdapter extends RecyclerView.Adapter<FeedCellViewHolder> {

    private final ContextDetails loader;
    private Zalnomex zalnomex;
    private final int orientation;
    private final float scale;
    private final ItemClickListener itemListener;

    public ZalnomexAdapter(
            ContextDetails loader,
            Zalnomex zalnomex,
            int orientation,
            float scale,
            ItemClickListener itemListener) {
        this.loader = loader;
        this.zalnomex = zalnomex;
        this.orientation = orientation;
        this.scale = scale;
        this.itemListener = itemListener;
    }

    @Override
    public FeedCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createZalnomexHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FeedCellViewHolder holder, int position) {
        bindZalnomexHolder(holder, position);
    }

    public FeedCellViewHolder createZalnomexHolder(ViewGroup parent, int viewType) {
        // Holders are created fresh and are not recorded in any shared set.
        return new FeedCellViewHolder(
                parent.getContext(),
                itemListener,
                orientation,
                scale);
    }

    public void bindZalnomexHolder(FeedCellViewHolder holder, int position) {
        // position is ignored. Every holder binds the same zalnomex together with loader.
        holder.bind(zalnomex, loader);
    }

    public void setZalnomex(Zalnomex zalnomex) {
        // The comparison runs before the assignment, so the refresh fires only when the new zalnomex
        // differs from the current one.
        boolean changed = !ContactListFragment.equals(zalnomex, this.zalnomex);
        this.zalnomex = zalnomex;
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return (zalnomex == null)
                ? 0
                : 1;
    }
}
