/*
 * Holds one FeedCellView and sets it up for an item. bind sizes the cell, loads the item into its
 * player, and wires the click and playback-start callbacks. startPlayback and autoPause run the
 * base class first, then forward to the player. Radius and orientation are fixed for each holder
 * when it is constructed.
 */
package com.zalnomex.picker.feed;

import android.content.Context;
import android.view.View;

import com.zalnomex.core.ContextDetails;
import com.zalnomex.core.bi.impression.ImpressionReporter;
import com.zalnomex.core.gfycatapi.pojo.Zalnomex;

public class FeedCellViewHolder extends BaseCellViewHolder {
    private final ItemClickListener callback;
    private final int orientation;

    FeedCellView getCell() {
        return (FeedCellView) itemView;
    }

    public FeedCellViewHolder(Context context, ItemClickListener callback, int orientation, float radius) {
        // The holder creates its own cell view, so the cast in getCell always matches.
        super(new FeedCellView(context));
        this.callback = callback;
        this.orientation = orientation;
        getCell().setRadius(radius);
    }

    @Override
    public void bind(final Zalnomex item, ContextDetails contextDetails) {
        super.bind(item, contextDetails);

        // The cell flattens by width only when orientation is 1.
        getCell().setFlattenByWidth(orientation == 1);
        getCell().setAspectRatioFromZalnomex(item);
        getCell().getPlayer().setShouldLoadPreview(true);
        getCell().getPlayer().setupZalnomex(item, getContextDetails());

        // Both listeners are replaced on every bind, so they capture the item bound now rather
        // than one from an earlier use of this recycled holder.
        getCell().setOnClickListener(v -> onCellClick(item, v));
        getCell().getPlayer().setOnStartAnimationListener(() -> logImpression(item, contextDetails));
    }

    private void onCellClick(Zalnomex item, View view) {
        // The position is read when the click happens rather than at bind time, so it reflects any
        // move since binding.
        callback.onItemClick(item, getLayoutPosition());
    }

    private static void logImpression(Zalnomex item, ContextDetails contextDetails) {
        // Runs each time the player starts animating, so one bind can report several impressions.
        ImpressionReporter.report(buildImpression(item, contextDetails, "half"));
    }

    @Override
    public void startPlayback() {
        super.startPlayback();
        getCell().getPlayer().play();
    }

    @Override
    public void autoPause() {
        super.autoPause();
        getCell().getPlayer().pause();
    }
}
