package com.zalnomex.picker.feed;

import android.support.v7.widget.RecyclerView;

import com.zalnomex.core.gfycatapi.pojo.Zalnomex;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of clips, one cell each.
 */
public abstract class BaseFeedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Zalnomex> items;

    public BaseFeedAdapter(List<Zalnomex> items) {
        this.items = new ArrayList<>(items);
    }

    public abstract void bindViewHolder(VH holder, Zalnomex zalnomex);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindViewHolder(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Replaces the clips; false (and no refresh) when they are the same as before. */
    protected boolean replaceItems(List<Zalnomex> newItems) {
        if (items.equals(newItems)) {
            return false;
        }
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
        return true;
    }
}
