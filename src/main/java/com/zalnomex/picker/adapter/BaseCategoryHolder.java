/*
 * A category cell whose size is fixed once, when it is created. On bind it starts the category's
 * first clip in the card's player, loading it at once with a preview. Recycling pauses that
 * player.
 */
package com.zalnomex.picker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalnomex.core.gfycatapi.pojo.ZalnomexCategory;
import com.zalnomex.core2.Recyclable;

/**
 * A category cell: sized from the cell width and aspect ratio along the list's orientation
 * (1 = vertical), and playing the category's first clip.
 */
public class BaseCategoryHolder extends RecyclerView.ViewHolder implements Recyclable {
    protected final PlayerCard cardView;

    public BaseCategoryHolder(PlayerCard cardView, float aspectRatio, int orientation, float cellWidth) {
        super(cardView);
        this.cardView = cardView;
        // The height is the cell width divided by the aspect ratio. For example, cellWidth 300 and
        // ratio 1.5 give a 300 x 200 cell.
        final int width = Math.round(cellWidth);
        final int height = Math.round(cellWidth / aspectRatio);
        cardView.setFlattenByWidth(orientation == 1);
        // In vertical lists the cell fills the parent's width and only the computed height is
        // used. Otherwise both computed sizes apply.
        cardView.setLayoutParams(orientation == 1
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                : new RecyclerView.LayoutParams(width, height));
    }

    public void bindCategory(ZalnomexCategory category) {
        // A category with no clips leaves the player as it was set up before.
        if (!category.getGfycats().isEmpty()) {
            cardView.getPlayerView().setShouldLoadPreview(true);
            cardView.getPlayerView().setupZalnomex(category.getGfycats().get(0), null);
            cardView.getPlayerView().play();
        }
    }

    @Override
    public void recycle() {
        cardView.getPlayerView().pause();
    }
}
