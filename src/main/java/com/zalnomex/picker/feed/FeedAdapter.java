/*
 * Adapts a list of Zalnomex items into feed cells for a RecyclerView. The base adapter's create
 * and bind callbacks are routed to createCell and bindCell. createCell builds a FeedCellViewHolder
 * from the stored callback, orientation and radius, and bindCell binds it with the adapter's
 * current ContextDetails. updateData swaps the details and the items together, so later binds see
 * both.
 */
package com.zalnomex.picker.feed;

import android.view.ViewGroup;

import com.zalnomex.core2.Recyclable;
import com.zalnomex.util.DebugLog;
import com.zalnomex.core.ContextDetails;
import com.zalnomex.core.bi.ImpressionTracker;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;

import java.util.List;
import java.util.Set;

public class FeedAdapter extends BaseFeedAdapter<FeedCellViewHolder> {
    private static final String LOG_TAG = "h";
    private final ItemClickListener callback;
    private int orientation;
    private ContextDetails details;
    private final ImpressionTracker impressionTracker;
    private final float radius;
    /**
     * Supplied by the caller and shared with it. Every holder this adapter creates is added here,
     * and nothing in this adapter removes them.
     */
    private final Set<Recyclable> holders;

    @Override
    public void bindViewHolder(FeedCellViewHolder holder, Zalnomex zalnomex) {
        bindCell(holder, zalnomex);
    }

    @Override
    public FeedCellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCell(parent, viewType);
    }

    @Override
    public boolean onFailedToRecycleView(FeedCellViewHolder holder) {
        // Returning true tells RecyclerView to recycle the holder even though it still has
        // transient state. canRecycle answers true for every holder.
        return canRecycle(holder);
    }

    public FeedAdapter(ContextDetails details, int orientation, float radius, List<Zalnomex> items, ItemClickListener callback, ImpressionTracker impressionTracker, Set<Recyclable> holders) {
        super(items);
        this.details = details;
        this.orientation = orientation;
        this.radius = radius;
        this.callback = callback;
        this.impressionTracker = impressionTracker;
        this.holders = holders;
    }


    /**
     * Logs the holder and item, then hands the item and the adapter's current details to the
     * holder, which sizes the cell and sets up its player and listeners.
     */
    public void bindCell(final FeedCellViewHolder holder, Zalnomex item) {
        DebugLog.debugFormat(LOG_TAG, "onBindViewHolder(", holder.hashCode(), ", ", item, ") ");
        holder.bind(item, details);
    }

    public FeedCellViewHolder createCell(ViewGroup parent, int viewType) {
        final FeedCellViewHolder holder = new FeedCellViewHolder(parent.getContext(), callback, orientation, radius);
        DebugLog.debugFormat(LOG_TAG, "onCreateViewHolder(", viewType, ") ", holder.hashCode());
        // The holder is registered before it is returned, so the shared set holds every holder
        // this adapter has created.
        holders.add(holder);
        return holder;
    }

    public boolean canRecycle(FeedCellViewHolder holder) {
        return true;
    }

    public boolean updateData(ContextDetails details, List<Zalnomex> newItems) {
        // The details are assigned before the items are replaced, so any bind that follows the
        // replacement uses the new details. The return value is whatever replaceItems reports.
        this.details = details;
        return replaceItems(newItems);
    }
}
